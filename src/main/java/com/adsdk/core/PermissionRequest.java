/*
 * One shared instance in Holder.instance asks for a single permission with request code 0 and
 * skips the request when it is already granted; the answer arrives in the activity's
 * onRequestPermissionsResult.
 */
package com.adsdk.core;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

/** Asks for one runtime permission when it is not granted yet (otk screens). */
public class PermissionRequest {

    public static final class Holder {
        public static final PermissionRequest instance = new PermissionRequest();

        private Holder() {
        }
    }

    public void request(Activity activity, String permission) {
        if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, new String[]{permission}, 0);
        }
    }
}
