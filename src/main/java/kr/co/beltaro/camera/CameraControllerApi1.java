/*
 * Drives the legacy android.hardware.Camera to show a preview on a TextureView and to scan
 * barcodes from its frames. setTextureView registers the controller for surface events.
 * startPreview opens the camera, waits for a surface if none exists yet, and then sets up the
 * parameters, the view transform and the scan region before starting the preview. Each preview
 * frame is throttled and posted as message 0 to a background handler thread, where handleMessage
 * decodes it and reads a barcode inside innerFrameRect. On a hit, the main-thread handler drops
 * queued frames, stops the preview and passes the text to the scanned listener; the previewing and
 * stopParsing flags gate these paths across threads.
 */
package kr.co.beltaro.camera;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.SurfaceTexture;
import android.graphics.YuvImage;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.Surface;
import android.view.TextureView;
import android.view.WindowManager;

import com.google.zxing.Result;
import com.google.zxing.client.android.camera.CameraConfigurationUtils;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

import kr.co.beltaro.exceptions.CameraNotSupportedException;
import kr.co.beltaro.os.HandlerThreadHelper;
import kr.co.beltaro.os.MessageHandler;
import kr.co.beltaro.util.CameraUtils;

public class CameraControllerApi1 extends CameraController
    implements TextureView.SurfaceTextureListener, MessageHandler,
               Camera.PreviewCallback, Camera.AutoFocusMoveCallback, Camera.AutoFocusCallback {

    private static final String TAG = "CameraControllerApi1";

    /**
     * Builds one metering area of weight 1 centred on the frame; camera areas use coordinates from
     * -1000 to 1000, so 400 spans the middle 800 of 2000 units on each axis.
     */
    private static List<Camera.Area> buildMiddleArea(int areaSize) {
        return Collections.singletonList(
                new Camera.Area(new Rect(-areaSize, -areaSize, areaSize, areaSize), 1));
    }

    /**
     * The open camera, or null before openCamera and after closeCamera.
     */
    Camera camera;

    /**
     * Surface from the TextureView; it is null until onSurfaceTextureAvailable and after the
     * surface is destroyed, and startPreview defers while it is null.
     */
    SurfaceTexture surface;

    private int displayRotation;
    private int previewWidth, previewHeight;
    /**
     * Set by configureTransform; onPreviewFrame drops frames while it is null, so no frame is
     * decoded before the transform exists.
     */
    private RectF viewRect;
    /**
     * Scan region in preview pixel coordinates, passed to the reader with every frame.
     */
    Rect innerFrameRect;

    private Point cameraResolution;
    private Point screenResolution;

    Handler foregroundHandler;

    /**
     * Set when startPreview found no surface, so that onSurfaceTextureAvailable runs it again.
     */
    boolean pendingStartPreview;
    /**
     * True from the start of configuration until stopPreview; it makes repeated startPreview and
     * stopPreview calls no-ops.
     */
    boolean previewing;

    public CameraControllerApi1(Context context) {
        super(context);

        // The rotation is read once here, so getCameraDisplayOrientation uses the rotation at
        // construction time.
        displayRotation = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE))
                .getDefaultDisplay().getRotation();

        focusedFrameQueue = new FrameByteArrayQueue(3);

        decoder = new ImageDecoder();
        reader = new BarcodeReader();

        handlerThreadHelper = new HandlerThreadHelper("camera-controller-thread");
    }

    @Override
    public void closeCamera() {
        foregroundHandler = null;

        if (camera != null) {
            // Releasing does not stop the preview or the decoder thread; onSurfaceTextureDestroyed
            // calls stopPreview first.
            camera.release();
            camera = null;
        }
    }

    /**
     * Centres a rect of half the preview width and height in the preview frame. For example, with
     * 1920x1080, w=960 and h=540; the rect 0..960 x 0..540 has centre (480, 270) and is shifted by
     * (480, 270) to 480..1440 x 270..810.
     */
    private void configureInnerFrameRect() {
        innerFrameRect = new Rect();
        final int w = previewWidth / 2;
        final int h = previewHeight / 2;
        innerFrameRect.set(0, 0, w, h);

        final int rectCenterX = innerFrameRect.centerX();
        final int rectCenterY = innerFrameRect.centerY();
        final int offX = w - rectCenterX;
        final int offY = h - rectCenterY;
        innerFrameRect.offset(offX, offY);
    }

    /**
     * Builds the matrix that makes the preview fill the view without distortion, cropping whatever
     * overflows. It returns early when there is no view or before the preview size is known.
     */
    private void configureTransform() {
        final TextureView textureView = getTextureView();
        if (textureView == null) return;

        if (previewWidth == 0 || previewHeight == 0) return;

        final int viewWidth = textureView.getWidth();
        final int viewHeight = textureView.getHeight();

        viewRect = new RectF(0, 0, viewWidth, viewHeight);
        // Width and height are swapped, so the preview buffer is treated as turned 90 degrees
        // against the view.
        final RectF previewRect =
                new RectF(0, 0, previewHeight, previewWidth);
        final Matrix matrix = new Matrix();

        Log.d(TAG, "configureTransform: view rect: " + viewRect.width() + ", " + viewRect.height());
        Log.d(TAG, "configureTransform: preview rect: " + previewRect.width() + ", " + previewRect.height());

        final float centerX = viewRect.centerX();
        final float centerY = viewRect.centerY();

        previewRect.offset(centerX - previewRect.centerX(), centerY - previewRect.centerY());

        matrix.setRectToRect(viewRect, previewRect, Matrix.ScaleToFit.FILL);

        // setRectToRect maps the view onto the centred preview rect, and the larger ratio then
        // scales about the centre so the preview covers the whole view. For example, with a
        // 1080x2160 view and a 1280x720 preview, previewRect is 720x1280 and the ratios are 1.6875
        // and 1.5; the scale is 1.6875, so the width overflows and is cropped.
        final float scale = Math.max(
            (float) viewHeight / previewRect.height(),
            (float) viewWidth / previewRect.width());

        Log.d(TAG, "configureTransform: width scale -> " + ((float) viewWidth / previewRect.width()));
        Log.d(TAG, "configureTransform: height scale -> " + ((float) viewHeight / previewRect.height()));

        matrix.postScale(scale, scale, centerX, centerY);
        textureView.setTransform(matrix);
    }

    /**
     * Gives the degrees for setDisplayOrientation from the sensor orientation and the display
     * rotation. A back camera with orientation 90 at ROTATION_0 gives 90. A front camera with
     * orientation 270 gives (270+0)%360=270 and then 360-270=90, which accounts for its mirrored
     * image.
     */
    private int getCameraDisplayOrientation(int cameraId, Camera camera) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        int degrees = 0;
        switch (displayRotation) {
            case Surface.ROTATION_0:
                degrees = 0;
                break;
            case Surface.ROTATION_90:
                degrees = 90;
                break;
            case Surface.ROTATION_180:
                degrees = 180;
                break;
            case Surface.ROTATION_270:
                degrees = 270;
                break;
        }

        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            int result;
            result = (info.orientation + degrees) % 360;
            result = (360 - result) % 360;

            return result;
        } else {
            // Adding 360 keeps the result non-negative; for example, orientation 0 at 90 degrees
            // gives 270.
            return (info.orientation - degrees + 360) % 360;
        }
    }

    /**
     * Runs on the handler thread with a frame in msg.obj. It returns quietly when the frame can't
     * be wrapped or no barcode is found, so the next throttled frame gets a try.
     */
    @Override
    public void handleMessage(Message msg) {
        byte[] currentFrame = (byte[]) msg.obj;
        final YuvImage source = decoder.toYuvImage(currentFrame);
        if (source == null) return;

        final Result result = reader.read(source, innerFrameRect);
        if (result == null) return;

        // The stop and the listener call run on the main thread; removing message 0 discards
        // frames still queued for decoding.
        foregroundHandler.post(() -> {
            if(handlerThreadHelper.getHandler() != null)
                handlerThreadHelper.getHandler().removeMessages(0);
            stopPreview();
            getOnScannedListener().onScanned(result.getText());
        });
    }

    @Override
    public void onAutoFocus(boolean success, Camera camera) {
        Log.d(TAG, "autoFocus: " + success);
    }

    @Override
    public void onAutoFocusMoving(boolean start, Camera camera) {
        Log.d(TAG, "onAutoFocusMoving: start? " + start);
    }

    /**
     * Time of the last frame handed to the decoder thread, in milliseconds.
     */
    long latestGatherTime;
    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        if(stopParsing) return;

        // only hand a frame to the decoder thread every 300 ms
        final long currentTime = System.currentTimeMillis();
        if(currentTime <= latestGatherTime + 300) return;

        if(data.length == 0) return;

        if(viewRect == null) return;

        // Frames are dropped while the handler thread is stopped, for example between stopPreview
        // and the next startPreview.
        if(handlerThreadHelper.isRunning() == false) return;

        // The timestamp moves only after every check passes, so a dropped frame does not delay the
        // next accepted one.
        latestGatherTime = currentTime;
        if(handlerThreadHelper.getHandler() != null)
            handlerThreadHelper.getHandler().obtainMessage(0, data).sendToTarget();
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        // The camera was opened by startPreview. A startPreview that came in while no surface
        // existed runs now.
        this.surface = surface;

        if(pendingStartPreview) {
            try {
                startPreview();
            } catch (SecurityException e) {
                Log.e(TAG, "Security exception: " + e.getMessage());
            } catch (IllegalStateException | IllegalArgumentException e) {
                Log.e(TAG, "Illegal camera state: " + e.getMessage());
            } catch (Exception e) {
                Log.e(TAG, "Unexpected error: " + e.getClass().getSimpleName());
            }
        }
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // The preview is stopped before the camera is released, and the surface is cleared so the
        // next startPreview waits for a new one.
        stopPreview();
        closeCamera();
        this.surface = null;

        // Returning true lets the TextureView release the SurfaceTexture itself.
        return true;
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {

    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }

    @Override
    public void openCamera() throws CameraNotSupportedException {
        // Repeated calls are no-ops while a camera is open. When Camera.open fails, the error is
        // logged and thrown to the caller as CameraNotSupportedException; camera stays null.
        if(camera != null) return;

        // The main-looper handler that handleMessage uses to deliver results is created here,
        // before the support check.
        foregroundHandler = new Handler(Looper.getMainLooper());

        // 카메라를 지원하는 지에 대한 Exception
        if (!CameraUtils.isSupportCamera(getContext())) {
            throw new CameraNotSupportedException();
        }

        try {
            // Camera.open() opens the first back-facing camera.
            camera = Camera.open();

        } catch (SecurityException e) {
            Log.e(TAG, "Security Exception: Camera permission required", e);
            throw new CameraNotSupportedException();
        } catch (RuntimeException e) {
            if (e.getMessage() != null && e.getMessage().contains("Camera is being used")) {
                Log.e(TAG, "Camera resource conflict: " + e.getMessage());
                // 다른 앱이 카메라 사용 중
            } else {
                Log.e(TAG, "Critical camera error: " + e.getMessage(), e);
                // 카메라 하드웨어 문제
            }
            throw new CameraNotSupportedException();
        } catch (Exception e) {
            Log.e(TAG, "Unexpected error: " + e.getClass().getSimpleName());
            throw new CameraNotSupportedException();
        }
    }
    /**
     * While true, onPreviewFrame drops every frame even though the preview keeps running;
     * stopParsing sets it and resumeParsing clears it.
     */
    boolean stopParsing;
    public void resumeParsing() {
        stopParsing = false;
    }

    @Override
    public void setTextureView(TextureView textureView) {
        super.setTextureView(textureView);
        // surface 생성 및 파괴에 대한 listener 등록
        textureView.setSurfaceTextureListener(this);
    }

    @Override
    public void startPreview() {
        Log.d(TAG, "startPreview: ");

        // previewing is set before configuration; a failure below that is not caught here still
        // leaves it true until stopPreview.
        if(previewing) {
            Log.d(TAG, "startPreview: already previewing.");
            return;
        }

        // Opened here, so an unsupported camera throws to the caller of startPreview.
        openCamera();

        if(surface == null) {
            Log.d(TAG, "startPreview: surface is unavailable.");
            pendingStartPreview = true;
            return;
        }

        Log.d(TAG, "startPreview: initializing... ");

        previewing = true;

        // The decoder thread runs before the preview callback is registered, so the first accepted
        // frame has a handler to go to.
        handlerThreadHelper.setMessageHandler(this);
        handlerThreadHelper.start();

        try {
            final Camera.Parameters parameters = camera.getParameters();

            CameraConfigurationUtils.setBestExposure(parameters, true);
            CameraConfigurationUtils.setFocus(parameters, true, true, false);
            CameraConfigurationUtils.setBarcodeSceneMode(parameters);
            CameraConfigurationUtils.setVideoStabilization(parameters);
            // The centre metering area is set only when the device supports metering areas, before
            // setMetering runs.
            if (parameters.getMaxNumMeteringAreas() > 0) parameters.setMeteringAreas(buildMiddleArea(400));
            CameraConfigurationUtils.setMetering(parameters);

            Camera.Size previewSize;
            // The first supported size is used, and the size actually applied is read back after
            // setParameters.
            previewSize = parameters.getSupportedPreviewSizes().get(0);
            parameters.setPreviewSize(previewSize.width, previewSize.height);
            camera.setParameters(parameters);

            previewSize = parameters.getPreviewSize();
            previewWidth = previewSize.width;
            previewHeight = previewSize.height;
            // The preview size is set before the visible size, because setVisibleSize centres on
            // the preview rect.
            decoder.setPreviewSize(previewWidth, previewHeight);
            decoder.setPreviewFormat(parameters.getPreviewFormat());

            decoder.setVisibleSize(getTextureView().getWidth(), getTextureView().getHeight());

            // Both use the preview size read just above; the transform also uses the view's
            // current size.
            configureTransform();
            configureInnerFrameRect();

            // Continuous-picture focus runs by itself; otherwise an AutoFocusManager drives focus
            // and is started after the preview begins.
            if(parameters.getSupportedFocusModes()
                    .contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                Log.d(TAG, "startPreview: supports FOCUS_MODE_CONTINUOUS_PICTURE");
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
            } else {
                Log.d(TAG, "startPreview: doesn't support FOCUS_MODE_CONTINUOUS_PICTURE");
                autoFocusManager = new AutoFocusManager(camera, this);
            }

            // A second setParameters applies the focus mode chosen above.
            camera.setParameters(parameters);

            int cameraId = 0;
            final int orientation = getCameraDisplayOrientation(cameraId, camera);
            camera.setDisplayOrientation(orientation);

            // The texture and callbacks are set before camera.startPreview, after which
            // onPreviewFrame starts receiving frames.
            camera.setPreviewTexture(surface);

            camera.setPreviewCallback(this);
            camera.setAutoFocusMoveCallback(this);

            camera.startPreview();
            if(autoFocusManager != null) autoFocusManager.start();

        } catch (IOException e) {
            // Configuration failures are logged and the preview is stopped again, so a later
            // startPreview starts over.
            Log.e(TAG, "예외발생:startPreview IOException : " + e.getMessage());
            stopPreview();
        }catch(NullPointerException e){
            Log.e(TAG, "예외발생:startPreview NullPointerException : " + e.getMessage());
            stopPreview();
        }
    }

    /**
     * Drops queued frames as well as future ones, while the preview and the handler thread keep
     * running.
     */
    public void stopParsing() {
        stopParsing = true;
        if(handlerThreadHelper.getHandler() != null)
            handlerThreadHelper.getHandler().removeMessages(0);
    }

    @Override
    public void stopPreview() {
        Log.d(TAG, "stopPreview: ");
        if(previewing == false) {
            Log.d(TAG, "stopPreview: already preview stopped.");
            return;
        }

        // The decoder thread stops first so that no more frames are decoded; the camera stays open
        // until closeCamera.
        handlerThreadHelper.stop();

        if(autoFocusManager != null) {
            autoFocusManager.stop();
            autoFocusManager = null;
        }

        if(camera != null) camera.stopPreview();
        previewing = false;
    }


    byte[] currentFrame;

    FrameByteArrayQueue focusedFrameQueue;
    ImageDecoder decoder;
    /**
     * Reads a barcode from a YuvImage within a rect; a null Result means none was found.
     */
    BarcodeReader reader;


    /**
     * Non-null only while the preview runs without continuous-picture focus.
     */
    AutoFocusManager autoFocusManager;
    /**
     * Background thread that receives frames as message 0 and hands them to handleMessage.
     */
    HandlerThreadHelper handlerThreadHelper;
}
