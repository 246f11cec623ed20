/*
 * Abstract base for camera backends: it holds the context, an optional TextureView for the preview
 * and the listener for scan results. Subclasses implement opening, closing, and starting and
 * stopping the preview.
 */
package kr.co.beltaro.camera;

import android.content.Context;
import android.view.TextureView;

import kr.co.beltaro.exceptions.CameraNotSupportedException;

public abstract class CameraController {

    private Context context;
    private TextureView textureView;
    private boolean decodable;
    private OnScannedListener onScannedListener;

    public CameraController(Context context) {
        // With this constructor the view stays null until setTextureView is called.
        this(context, null);
    }

    public CameraController(Context context, TextureView textureView) {
        this.context = context;
        this.textureView = textureView;
    }

    protected Context getContext() {
        return context;
    }

    protected TextureView getTextureView() {
        return textureView;
    }

    public void setTextureView(TextureView textureView) {
        this.textureView = textureView;
    }

    public OnScannedListener getOnScannedListener() {
        return onScannedListener;
    }

    public void setOnScannedListener(OnScannedListener onScannedListener) {
        this.onScannedListener = onScannedListener;
    }

    /**
     * Subclasses throw CameraNotSupportedException when they cannot open a camera.
     */
    public abstract void openCamera() throws CameraNotSupportedException;

    public abstract void closeCamera();

    public abstract void startPreview();

    public abstract void stopPreview();

}
