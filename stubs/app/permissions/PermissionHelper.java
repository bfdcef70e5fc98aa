package app.permissions;

import android.content.Context;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Stand-in: the permissions library (pub.devrel:easypermissions) under the name the code calls;
 * each member hands on to EasyPermissions.
 */
public class PermissionHelper {

    public static boolean hasPermissions(Context context, String... perms) {
        return EasyPermissions.hasPermissions(context, perms);
    }

    public static void requestPermissions(PermissionRequest2 request) {
        EasyPermissions.requestPermissions(request.request);
    }
}
