/*
 * Stand-in for the app's obfuscated fork of the EasyPermissions runtime-permission library, which
 * can't be had: the callbacks of a c_2 request.
 */
package pub.devrel.easypermissions.moa;

import java.util.List;

public abstract class d_2 {

    /** Enough of the permissions are granted; granted lists them, allGranted tells whether all are. */
    public abstract void hasPermission(List<String> granted, boolean allGranted);

    public abstract void noPermission();
}
