package kr.co.beltaro.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Process;
import android.util.Log;

import kr.co.beltaro.BuildConfig;

public class AppUtils {
    private static final String TAG = "AppUtils";

    private static final String FLAVOR_LITE = "lite";

    /**
     * Finishes every activity of the task, then ends the process.
     */
    public static void forceKillApp(Activity activity) {
        activity.finishAffinity();
        Process.killProcess(Process.myPid());
    }

    /**
     * Starts the launcher activity again in a new, cleared task, then ends the current process.
     */
    public static void restartApp(Context context) {
        Intent launchIntent = context.getPackageManager()
                .getLaunchIntentForPackage(context.getPackageName());
        Intent restartIntent = Intent.makeRestartActivityTask(launchIntent.getComponent());
        context.startActivity(restartIntent);
        Process.killProcess(Process.myPid());
    }

    public static boolean isLiteVersion() {
        return FLAVOR_LITE.equals(BuildConfig.FLAVOR);
    }

    /**
     * The installed version code, or 0 if the package info cannot be read.
     */
    @SuppressWarnings("deprecation")
    public static int getApplicationCode(Context context) {
        PackageInfo packageInfo = getPackageInfo(context);
        return packageInfo == null ? 0 : packageInfo.versionCode;
    }

    /**
     * The installed version name, or "" if the package info cannot be read.
     */
    public static String getApplicationVersion(Context context) {
        PackageInfo packageInfo = getPackageInfo(context);
        return packageInfo == null ? "" : packageInfo.versionName;
    }

    public static boolean isDebuggable(Context context) {
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(TAG, "getPackageInfo: " + e.getMessage());
            return null;
        }
    }
}
