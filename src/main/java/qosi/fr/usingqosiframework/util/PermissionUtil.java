/*
 * Checks and requests the splash's runtime permissions. checkMultiplePermissions asks
 * ContextCompat about each permission in turn. requestPermission starts the system prompt, whose
 * answer comes back to the activity. isPermissionGranted reads that answer out of the result
 * arrays.
 */
package qosi.fr.usingqosiframework.util;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * Runtime permission helpers.
 */
public class PermissionUtil {
    /**
     * What the splash asks for: the location finds the department, the phone state the network.
     */
    public static final String[] mHautsDeFrancePermissions = {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.READ_PHONE_STATE
    };

    /**
     * True when every permission of the array is already granted.
     */
    public static boolean checkMultiplePermissions(Activity activity, String[] permissions) {
        for (String permission : permissions) {
            // Stops at the first permission not granted; an empty array returns true.
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Asks for one permission; the answer reaches the activity's onRequestPermissionsResult with
     * requestId. finishActivity is not used: the request is the same either way.
     */
    public static void requestPermission(Activity activity, int requestId, String permission, boolean finishActivity) {
        ActivityCompat.requestPermissions(activity, new String[]{permission}, requestId);
    }

    /**
     * True when permission is among the answered permissions and was granted.
     */
    public static boolean isPermissionGranted(String[] grantPermissions, int[] grantResults, String permission) {
        // The two arrays run in parallel, as onRequestPermissionsResult delivers them, and the
        // first entry equal to permission decides. Example: {FINE_LOCATION, READ_PHONE_STATE} with
        // {GRANTED, DENIED} gives true for location and false for phone state; empty arrays give
        // false.
        for (int i = 0; i < grantPermissions.length; i++) {
            if (permission.equals(grantPermissions[i])) {
                return grantResults[i] == PackageManager.PERMISSION_GRANTED;
            }
        }
        return false;
    }
}
