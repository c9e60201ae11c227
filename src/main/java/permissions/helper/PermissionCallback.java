/*
 * The three outcomes a PermissionFragment reports for one permission request.
 */
package permissions.helper;

/**
 * Result of PermissionFragment.askPermissions.
 */
public interface PermissionCallback {
    void onGranted();

    void onDenied();

    void onNeverAskAgain();
}
