/*
 * Wraps camera preview frames as YuvImage objects, using the preview size and format set by the
 * controller. setVisibleSize centres a view-sized rect on the preview rect, so setPreviewSize must
 * come first. toYuvImage returns null while the data or either rect is empty.
 */
package kr.co.beltaro.camera;

import android.graphics.Rect;
import android.graphics.YuvImage;

class ImageDecoder {

    private int previewFormat;

    private Rect previewRect = new Rect();
    private Rect visibleRect = new Rect();

    public ImageDecoder() {

    }

    public void setPreviewFormat(int previewFormat) {
        this.previewFormat = previewFormat;
    }

    public void setPreviewSize(int previewWidth, int previewHeight) {
        previewRect.set(0, 0, previewWidth, previewHeight);
    }

    /**
     * For example, a 1920x1080 preview and a 1080x1920 view give dx=960-540=420 and
     * dy=540-960=-420, so the rect becomes 420..1500 x -420..1500.
     */
    public void setVisibleSize(int outputWidth, int outputHeight) {
        visibleRect.set(0, 0, outputWidth, outputHeight);

        int dx = previewRect.centerX() - visibleRect.centerX();
        int dy = previewRect.centerY() - visibleRect.centerY();

        visibleRect.offset(dx, dy);
    }

    public YuvImage toYuvImage(byte[] pictureData) {
        YuvImage image = null;

        do {
            if (pictureData == null || pictureData.length == 0
                    || previewRect.width() == 0 || previewRect.height() == 0
                    || visibleRect.width() == 0 || visibleRect.height() == 0)
                break;

            image = new YuvImage(
                    pictureData, previewFormat,
                    previewRect.width(), previewRect.height(),
                    null);

        } while (false);

        return image;
    }
}
