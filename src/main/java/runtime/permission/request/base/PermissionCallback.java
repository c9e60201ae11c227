/*
 * Outcomes PermissionActivity reports once a permission request is answered or needs no asking.
 */
package runtime.permission.request.base;

/**
 * Result of PermissionActivity.askPermissions.
 */
public interface PermissionCallback {
    void onGranted();

    void onDenied();

    /** Denied with "don't ask again": only the app settings can grant it now. */
    void onForeverDenied();
}
