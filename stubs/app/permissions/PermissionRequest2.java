package app.permissions;

import android.app.Activity;

import pub.devrel.easypermissions.PermissionRequest;

/**
 * Stand-in: easypermissions' PermissionRequest and its builder under the names the code calls;
 * each member hands on to PermissionRequest.Builder.
 */
public class PermissionRequest2 {

    final PermissionRequest request;

    PermissionRequest2(PermissionRequest request) {
        this.request = request;
    }

    public static class PermissionRequestBuilder {

        private final PermissionRequest.Builder builder;

        public PermissionRequestBuilder(Activity activity, int requestCode, String... perms) {
            builder = new PermissionRequest.Builder(activity, requestCode, perms);
        }

        public PermissionRequestBuilder setRationale(int resId) {
            builder.setRationale(resId);
            return this;
        }

        public PermissionRequestBuilder setPositiveButtonText(int resId) {
            builder.setPositiveButtonText(resId);
            return this;
        }

        public PermissionRequestBuilder setNegativeButtonText(int resId) {
            builder.setNegativeButtonText(resId);
            return this;
        }

        public PermissionRequest2 build() {
            return new PermissionRequest2(builder.build());
        }
    }
}
