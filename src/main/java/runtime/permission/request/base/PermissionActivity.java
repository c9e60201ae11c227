/*
 * Activity base that asks for runtime permissions and turns the system's answer into one of three
 * callback calls. askPermissions either answers at once or stores the callback and starts a
 * request. onRequestPermissionsResult later reads that stored callback, so a second request made
 * before the answer replaces the first callback.
 */
package runtime.permission.request.base;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * Asks for runtime permissions and reports the outcome to a callback. Only the callback of the
 * latest request is kept.
 */
public class PermissionActivity extends AppCompatActivity {
    /**
     * Tells this class's requests apart from other results delivered to the activity.
     */
    private static final int PERMISSION_REQUEST_CODE = 1;
    private PermissionCallback callback;

    /**
     * Calls onGranted at once when every permission is already held, otherwise asks the system.
     */
    public void askPermissions(String[] permissions, PermissionCallback callback) {
        for (String permission : permissions) {
            // One missing permission is enough to request the whole array, already-held ones
            // included.
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                this.callback = callback;
                ActivityCompat.requestPermissions(this, permissions, PERMISSION_REQUEST_CODE);
                return;
            }
        }
        // Also reached for an empty array; no callback is stored in that case.
        callback.onGranted();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != PERMISSION_REQUEST_CODE) {
            return;
        }
        // An interrupted request answers with empty arrays: nothing was granted.
        if (grantResults.length == 0) {
            callback.onDenied();
            return;
        }
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                // The first refused permission decides. If a rationale can still be shown, the
                // user may be asked again, so this is a plain denial; otherwise the system will
                // not ask again.
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[i])) {
                    callback.onDenied();
                } else {
                    callback.onForeverDenied();
                }
                return;
            }
        }
        // Reached only when every entry is granted.
        callback.onGranted();
    }

    /** Opens this app's page in the system settings. */
    public void openAppSettings(Context context) {
        // Uses the given context's package name for the settings page.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.parse("package:" + context.getPackageName()));
        startActivity(intent);
    }
}
