/*
 * Asks the user for a fixed set of runtime permissions and reports the outcome to a listener,
 * driven by the host Activity's lifecycle. The Activity forwards its onResume and
 * onRequestPermissionsResult calls here. onResume then reports an earlier grant, delivers a result
 * stored by onRequestPermissionsResult, reports that nothing is missing, or opens the system
 * dialog for the permissions not yet held. Results are stored rather than delivered at once, so
 * the listener hears them on the next onResume.
 */
package kr.co.beltaro.util.permission;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

import kr.co.beltaro.util.StringUtils;

/**
 * Permission 요청을 수행하는 유틸리티 클래스
 */
public class PermissionRequester {
    private static final String TAG = "PermissionRequester";
    private Activity activity;
    private String[] permissions;
    /**
     * Set once the listener has been told onGranted; later onResume calls then report
     * onGrantedResume instead.
     */
    private boolean granted;
    private PermissionRequesterListener permissionRequesterListener;
    /**
     * Outcome built by onRequestPermissionsResult and run, then cleared, by the next onResume.
     */
    private Runnable pendingRunnable;
    /**
     * Passed to requestPermissions and matched in onRequestPermissionsResult; results carrying any
     * other code are ignored.
     */
    public static final int REQUEST_CODE = 0xAAA1;

    PermissionRequester(final Activity activity, final String[] permissions, final PermissionRequesterListener permissionRequesterListener) {
        // Reached only through PermissionRequesterBuilder; a null array, or one that
        // StringUtils.isEmptyMoreThanOne flags, ends in an IllegalStateException after logging.
        if (permissions == null || StringUtils.isEmptyMoreThanOne(permissions)) {
            try {
                throw new IllegalStateException("요청된 permission 중 빈값이 있습니다. " + permissions);
            } catch (Exception e) {

                Log.e("PermissionRequester", "예외발생:PermissionRequester...");
                throw e;
            }
        }

        this.activity = activity;
        this.permissions = permissions;
        this.permissionRequesterListener = permissionRequesterListener;
    }

    /**
     * Opens this app's details page in system settings. NEW_TASK lets it start from a non-Activity
     * context, while NO_HISTORY and EXCLUDE_FROM_RECENTS keep that screen out of the back stack
     * and recents.
     */
    public static Intent createIntentPermissionSetting(Context context) {
        Intent intent = new Intent();
        intent.setAction(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setData(Uri.parse("package:" + context.getPackageName()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        return intent;
    }

    /**
     * 지정된 권한 중, 이미 획득한 권한을 제외한 권한 목록을 얻어옴
     *
     * @param permissions 목록에서 제거할 권한 목록
     * @return 요청할 권한 목록
     */
    public String[] excludeAlreadyGranted(String... permissions) {
        final List<String> permissionToRequest = new ArrayList<>();
        for (String permission : permissions) {
            // Keeps only permissions not yet held, so an empty result means all of them are
            // granted.
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                permissionToRequest.add(permission);
            }
        }
        return permissionToRequest.toArray(new String[0]);
    }

    /**
     * True when at least one permission is not yet held, whether or not the user has refused it.
     */
    public boolean existsDeniedPermissions(String... permissions) {
        return excludeAlreadyGranted(permissions).length > 0;
    }

    public String[] extractAlreadyDenied(String... permissions) {
        final List<String> deniedList = new ArrayList<>();
        for (String permission : permissions) {
            // Lists the permissions for which the platform advises showing a rationale, which it
            // does after an earlier refusal.
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                deniedList.add(permission);
            }
        }
        return deniedList.toArray(new String[0]);
    }

    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        if (requestCode == REQUEST_CODE) {
            Log.d(TAG, "onRequestPermissionsResult: grantResults.length? " + grantResults.length);
            for (int grantResult : grantResults)
                Log.d(TAG, "onRequestPermissionsResult: for - " + grantResult);
            // Granted only when every result is, so one refusal among several permissions is
            // reported as a denial.
            boolean allGranted = grantResults.length != 0;
            for (int grantResult : grantResults)
                allGranted &= grantResult == PackageManager.PERMISSION_GRANTED;
            final boolean granted = allGranted;
            // Defers the outcome to onResume; e.g. results [GRANTED, DENIED] give false, so
            // onDenied runs then.
            pendingRunnable = () -> {
                if (granted) {
                    this.granted = true;
                    permissionRequesterListener.onGranted();
                } else {
                    permissionRequesterListener.onDenied();
                }
            };
        }
    }

    public void onResume() {
        // Order matters: an earlier grant wins, then a stored dialog result, then a fresh check.
        // The dialog opens again only when something is still missing and no result is waiting.
        if (granted) {
            permissionRequesterListener.onGrantedResume();
        } else if (pendingRunnable != null) {
            pendingRunnable.run();
            pendingRunnable = null;
        } else if (!existsDeniedPermissions(permissions)) {
            granted = true;
            permissionRequesterListener.onGranted();
        } else {
            request();
        }
    }

    public void request() {

        Log.d(TAG, "request: " + TextUtils.join(", ", permissions));
        final String[] permissionToRequest = excludeAlreadyGranted(permissions);
        showRequestDialog(activity, permissionToRequest);
    }

    public int showRequestDialog(Activity activity, String... permissions) {
        ActivityCompat.requestPermissions(activity, permissions, REQUEST_CODE);
        return REQUEST_CODE;
    }

}
