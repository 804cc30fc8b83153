/*
 * Stand-in for the app's obfuscated fork of the EasyPermissions runtime-permission library, which
 * can't be had: asks the platform which permissions are granted and requests the others. Since no
 * activity hands its onRequestPermissionsResult on, the request goes through a small headless
 * fragment it adds to the FragmentActivity, and the callback comes when the platform answers.
 */
package pub.devrel.easypermissions.moa;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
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
    public void b(FragmentActivity activity, List<String> permissions, d_2 callback) {
        c(activity, permissions, callback, true);
    }

    /**
     * With requireAll false, hasPermission as soon as one of the permissions is granted, and
     * noPermission only when none is. Permissions not yet granted are asked for first, and the
     * callback comes once the platform has answered.
     */
    public void c(FragmentActivity activity, List<String> permissions, d_2 callback, boolean requireAll) {
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        if (denied.isEmpty()) {
            answer(activity, permissions, callback, requireAll);
            return;
        }
        RequestFragment request = new RequestFragment();
        request.permissions = permissions;
        request.callback = callback;
        request.requireAll = requireAll;
        activity.getSupportFragmentManager().beginTransaction().add(request, RequestFragment.TAG).commitNowAllowingStateLoss();
        request.requestPermissions(denied.toArray(new String[0]), REQUEST_CODE);
    }

    static void answer(Context context, List<String> permissions, d_2 callback, boolean requireAll) {
        List<String> granted = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED) {
                granted.add(permission);
            }
        }
        boolean allGranted = granted.size() == permissions.size();
        if (allGranted || (!requireAll && !granted.isEmpty())) {
            callback.hasPermission(granted, allGranted);
        } else {
            callback.noPermission();
        }
    }

    /** Holds one request until the platform answers it, then calls back and removes itself. */
    public static class RequestFragment extends Fragment {

        static final String TAG = "pub.devrel.easypermissions.moa.request";

        List<String> permissions;
        d_2 callback;
        boolean requireAll;

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] names, @NonNull int[] results) {
            if (requestCode != REQUEST_CODE || getFragmentManager() == null) {
                return;
            }
            Context context = getContext();
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            // A request whose screen was recreated meanwhile has lost its callback.
            if (callback != null && context != null) {
                answer(context, permissions, callback, requireAll);
            }
        }
    }
}
