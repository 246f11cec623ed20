/*
 * Callback that receives the text of a barcode the camera controller decoded.
 */
package kr.co.beltaro.camera;

public interface OnScannedListener {
    public void onScanned(String bc);
}
