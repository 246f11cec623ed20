/*
 * Decodes a QR code from a YUV camera frame, reading only the luminance inside previewFrame
 * through ZXing's hybrid binarizer and QR reader. read() returns null when the image is null or
 * decoding throws, so callers test the result for null instead of catching exceptions.
 */
package kr.co.beltaro.camera;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.util.Log;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Reader;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

public class BarcodeReader {
    private static final String TAG = "BarcodeReader";

    private Reader reader;

    public BarcodeReader() {
        this.reader = new QRCodeReader();
    }

    private int[] getIntegerArray(Bitmap bitmap) {
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        // Copies the pixels row by row with stride w, so the array holds w*h ARGB values.
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        return pixels;
    }

    /**
     * Read barcode
     * @return return null if it can not read qr code.
     */
    public Result read(YuvImage image, Rect previewFrame) {
        Result result = null;

        if (image == null) {
            Log.e(TAG, "Input image is null");
            return result;
        }

        // previewFrame is a crop in image pixel coordinates and must lie inside the frame; false
        // means the luminance is not mirrored horizontally.
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(image.getYuvData(),
                image.getWidth(), image.getHeight(), previewFrame.left, previewFrame.top,
                previewFrame.width(), previewFrame.height(),false);
        BinaryBitmap binaryBitmap = new BinaryBitmap(new HybridBinarizer(source));

        try {
            // ZXing reports a frame with no readable code by throwing, so the catches below are
            // the usual no-code path and leave result null.
            result = reader.decode(binaryBitmap);

        } catch (IllegalArgumentException e) {
            Log.e(TAG, "Invalid argument: " + e.getMessage());

        } catch (NullPointerException e) {
            Log.e(TAG, "Null value encountered: " + e.getMessage());

        } catch (Exception e) {
            Log.e(TAG, "Unexpected error: " + e.getMessage());
        }

        return result;
    }
}
