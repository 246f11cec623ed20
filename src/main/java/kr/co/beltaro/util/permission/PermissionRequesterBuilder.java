/*
 * Collects the activity, permissions and listener through chained setters, each returning the
 * builder. build() hands them to the package-private PermissionRequester constructor, which does
 * the validation.
 */
package kr.co.beltaro.util.permission;

import android.app.Activity;

import java.util.Arrays;

/**
 * Permission request를 위한 PermissionRequester 생성을 지원하는 Builder
 */
public class PermissionRequesterBuilder {
    private Activity activity;
    private String[] permissions;
    private PermissionRequesterListener permissionRequesterListener;

    public PermissionRequesterBuilder activity(Activity activity) {
        this.activity = activity;
        return this;
    }

    public PermissionRequester build() {
        return new PermissionRequester(activity, permissions, permissionRequesterListener);
    }

    public PermissionRequesterBuilder listener(PermissionRequesterListener permissionRequesterListener) {
        this.permissionRequesterListener = permissionRequesterListener;
        return this;
    }

    public PermissionRequesterBuilder permissions(String... permissions) {
        if (permissions != null) {
            // Copies the array so later changes to the caller's array do not reach the built
            // requester; null stays null and is rejected by build().
            this.permissions = Arrays.copyOf(permissions, permissions.length);
        } else {
            this.permissions = null;
        }
        return this;
    }

}
