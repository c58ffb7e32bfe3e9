package app.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;

/**
 * Runtime permission flow that tells apart a first request, a previous denial and a permanent
 * denial.
 */
public class PermissionHelper {

    /**
     * The context must be an Activity, or the cast throws ClassCastException. Exactly one callback
     * method is invoked per call.
     */
    public static void checkPermission(Context context, String permission, PermissionCallback permissionCallback) {
        // Checking permission status
        if (shouldAskPermission(context, permission)) {
            //If permission is not granted
            if (((Activity) context).shouldShowRequestPermissionRationale(permission)) {
                //This is called if user has denied the permission before
                permissionCallback.onPermissionPreviouslyDeniedOnly();
            } else {
                // When there is no rationale, this is either the first request or "don't ask
                // again". The stored flag, keyed by the permission name, tells the two apart.
                if (isFirstTimeAskingPermission(context, permission)) {
                    // Storing in shared preference that the permission has now been asked once
                    firstTimeAskingPermission(context, permission, false);
                    permissionCallback.onNeedPermission();
                } else {
                    permissionCallback.onPermissionDisabled();
                }
            }
        } else {
            permissionCallback.onPermissionGranted();
        }
    }

    /**
     * Stores the flag under the raw permission string in the shared "VARIABLES" file, so a key
     * with the same name from other code would collide with it.
     */
    public static void firstTimeAskingPermission(Context context, String permission, boolean isFirstTime) {
        //PreferenceHelper has been used for shared preference
        PreferenceHelper.writeBoolean(context, permission, isFirstTime);
    }

    public static boolean isFirstTimeAskingPermission(Context context, String permission) {
        return PreferenceHelper.readBoolean(context, permission, true);
    }

    public static boolean shouldAskPermission(Context context, String permission) {
        if (shouldAskPermissionInRuntime()) {
            //Checking if permission is not granted
            return ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED;
        }
        return false;
    }

    public static boolean shouldAskPermissionInRuntime() {
        //Checking if the Build version is equal or greater than Build.VERSION_CODES.M on which the Runtime permissions came
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;

    }

    public interface PermissionCallback {
        void onPermissionPreviouslyDeniedOnly();

        void onNeedPermission();

        void onPermissionGranted();

        void onPermissionDisabled();
    }

}
