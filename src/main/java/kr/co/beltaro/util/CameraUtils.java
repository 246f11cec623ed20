package kr.co.beltaro.util;

import android.content.Context;
import android.content.pm.PackageManager;

public class CameraUtils {

    /**
     * True when the device has the back-facing camera that Camera.open() opens.
     */
    public static boolean isSupportCamera(Context context) {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA);
    }
}
