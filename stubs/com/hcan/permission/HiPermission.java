/*
 * Stand-in for the HiPermission runtime-permission library, which no package registry serves.
 * It answers a granted permission at once, and asks the system for any other through a headless
 * fragment. Each answer comes on the main thread once the calling screen is up, never from inside
 * checkSinglePermission.
 */
package com.hcan.permission;

import android.app.Activity;
import android.app.Fragment;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;

public class HiPermission {
    private final Activity activity;

    private HiPermission(Activity activity) {
        this.activity = activity;
    }

    public static HiPermission create(Activity activity) {
        return new HiPermission(activity);
    }

    public void checkSinglePermission(String permission, PermissionCallback callback) {
        activity.getWindow().getDecorView().post(() -> {
            if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
                callback.onGuarantee(permission, 0);
                return;
            }
            RequestFragment request = new RequestFragment();
            request.permission = permission;
            request.callback = callback;
            activity.getFragmentManager().beginTransaction().add(request, permission).commit();
        });
    }

    /** Asks the system for one permission and hands the result to the callback. */
    public static class RequestFragment extends Fragment {
        private String permission;
        private PermissionCallback callback;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            requestPermissions(new String[]{permission}, 1);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            getFragmentManager().beginTransaction().remove(this).commit();
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                callback.onGuarantee(permission, 0);
            } else {
                callback.onDeny(permission, 0);
            }
        }
    }
}
