/*
 * Checks the camera permission and asks for it when it is missing; the answer comes later to the
 * activity's permission result under CAMERA_REQUEST_CODE.
 */
package helpers;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/** Whether the camera may be used; asks for it when not. */
public class CameraPermissions {

    public static final int CAMERA_REQUEST_CODE = 1002;

    public static boolean isGranted(Activity activity) {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED)
            return true;
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, CAMERA_REQUEST_CODE);
        // false means only that the request is pending, not that it was refused.
        return false;
    }
}
