package bb;

import java.util.List;

import android.content.Context;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Stand-in: the permissions library (pub.devrel:easypermissions) under the shortened name that the
 * code calls; each member hands on to EasyPermissions.
 */
public class b_2 {

    /** Granted (X) and denied (h) callbacks, reached through EasyPermissions' own callbacks. */
    public interface a extends EasyPermissions.PermissionCallbacks {

        void X(int requestCode, List<String> perms);

        void h(int requestCode, List<String> perms);

        @Override
        default void onPermissionsGranted(int requestCode, List<String> perms) {
            X(requestCode, perms);
        }

        @Override
        default void onPermissionsDenied(int requestCode, List<String> perms) {
            h(requestCode, perms);
        }
    }

    public static boolean a(Context context, String... perms) {
        return EasyPermissions.hasPermissions(context, perms);
    }

    public static void f(c_2 request) {
        EasyPermissions.requestPermissions(request.request);
    }

    public static void d(int requestCode, String[] permissions, int[] grantResults, Object... receivers) {
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, receivers);
    }
}
