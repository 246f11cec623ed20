/*
 * Callbacks through which PermissionRequester reports a grant, later resumes while granted, and a
 * denial.
 */
package kr.co.beltaro.util.permission;

public interface PermissionRequesterListener {
    void onGranted();
    void onGrantedResume();
    void onDenied();
}
