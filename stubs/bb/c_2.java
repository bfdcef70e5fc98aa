package bb;

import android.app.Activity;

import pub.devrel.easypermissions.PermissionRequest;

/**
 * Stand-in: easypermissions' PermissionRequest and its builder under the shortened names that the
 * code calls; each member hands on to PermissionRequest.Builder.
 */
public class c_2 {

    final PermissionRequest request;

    c_2(PermissionRequest request) {
        this.request = request;
    }

    public static class b_2 {

        private final PermissionRequest.Builder builder;

        public b_2(Activity activity, int requestCode, String... perms) {
            builder = new PermissionRequest.Builder(activity, requestCode, perms);
        }

        /** The rationale text. */
        public b_2 d(int resId) {
            builder.setRationale(resId);
            return this;
        }

        /** The positive button's text. */
        public b_2 c(int resId) {
            builder.setPositiveButtonText(resId);
            return this;
        }

        /** The negative button's text. */
        public b_2 b(int resId) {
            builder.setNegativeButtonText(resId);
            return this;
        }

        /** The rationale dialog's theme. */
        public b_2 f(int themeResId) {
            builder.setTheme(themeResId);
            return this;
        }

        public c_2 a() {
            return new c_2(builder.build());
        }
    }
}
