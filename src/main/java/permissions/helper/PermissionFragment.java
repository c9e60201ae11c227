/*
 * Fragment-side entry to permission requests. It forwards to its host PermissionActivity and wraps
 * the caller's callback, passing each outcome through and reporting onForeverDenied as
 * onNeverAskAgain.
 */
package permissions.helper;

import androidx.fragment.app.Fragment;

import runtime.permission.request.base.PermissionActivity;

/**
 * Fragment that asks for permissions through its host PermissionActivity.
 */
public class PermissionFragment extends Fragment {

    /**
     * The fragment must be attached to a PermissionActivity, since getActivity() is cast directly.
     */
    public void askPermissions(String[] permissions, final PermissionCallback callback) {
        ((PermissionActivity) getActivity()).askPermissions(permissions,
                new runtime.permission.request.base.PermissionCallback() {
                    @Override
                    public void onGranted() {
                        callback.onGranted();
                    }

                    @Override
                    public void onDenied() {
                        callback.onDenied();
                    }

                    @Override
                    public void onForeverDenied() {
                        callback.onNeverAskAgain();
                    }
                });
    }
}
