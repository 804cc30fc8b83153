/*
 * Stand-in for the app's obfuscated fork of the EasyPermissions runtime-permission library, which
 * can't be had: asks the platform which permissions are granted and requests the others. No
 * activity hands its onRequestPermissionsResult on, so the callback reports what is granted at the
 * time of the request; a permission the user grants in the system dialog counts from the next call.
 */
package pub.devrel.easypermissions.moa;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class c_2 {

    private static final int REQUEST_CODE = 0x2c2;

    private static final c_2 INSTANCE = new c_2();

    public static c_2 j() {
        return INSTANCE;
    }

    /** hasPermission only when all the permissions are granted, else noPermission. */
    public void b(Activity activity, List<String> permissions, d_2 callback) {
        c(activity, permissions, callback, true);
    }

    /**
     * With requireAll false, hasPermission as soon as one of the permissions is granted, and
     * noPermission only when none is.
     */
    public void c(Activity activity, List<String> permissions, d_2 callback, boolean requireAll) {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
                granted.add(permission);
            } else {
                denied.add(permission);
            }
        }
        if (!denied.isEmpty()) {
            ActivityCompat.requestPermissions(activity, denied.toArray(new String[0]), REQUEST_CODE);
        }
        if (denied.isEmpty() || (!requireAll && !granted.isEmpty())) {
            callback.hasPermission(granted, denied.isEmpty());
        } else {
            callback.noPermission();
        }
    }
}
