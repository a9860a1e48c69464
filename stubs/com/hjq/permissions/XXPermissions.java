// Stand-in for XXPermissions 26.x (com.hjq.permissions): checks runtime permissions with the
// Context API and requests the missing ones through a headless fragment of the Activity.
package com.hjq.permissions;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import com.hjq.permissions.permission.base.IPermission;

import java.util.ArrayList;
import java.util.List;

public final class XXPermissions {
    private static final String FRAGMENT_TAG = "XXPermissions.RequestFragment";
    private static final int REQUEST_CODE = 1025;

    private final Activity activity;
    private final List<IPermission> permissions = new ArrayList<>();

    private XXPermissions(Activity activity) {
        this.activity = activity;
    }

    public static XXPermissions with(Activity activity) {
        return new XXPermissions(activity);
    }

    public XXPermissions permissions(List<IPermission> permissions) {
        if (permissions != null) {
            for (IPermission permission : permissions) {
                if (!this.permissions.contains(permission)) {
                    this.permissions.add(permission);
                }
            }
        }
        return this;
    }

    public static boolean isGrantedPermissions(Context context, List<IPermission> permissions) {
        for (IPermission permission : permissions) {
            if (!isGranted(context, permission)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Every permission, special ones included, is checked here only with Context.checkPermission,
     * and request puts each missing one to the runtime dialog. XXPermissions itself checks and
     * requests special permissions, such as drawing over other apps or all-files access, through
     * their own system APIs and settings pages. In this stub those can come back denied where the
     * library would grant them.
     */
    private static boolean isGranted(Context context, IPermission permission) {
        return context.checkPermission(permission.getPermissionName(), android.os.Process.myPid(),
                android.os.Process.myUid()) == PackageManager.PERMISSION_GRANTED;
    }

    /** Answers at once when nothing is missing, else after the system dialog. */
    public void request(final OnPermissionCallback callback) {
        // Unlike XXPermissions, which in debug builds checks the requested permissions against the
        // manifest and throws for any that are not declared there, this stub runs no such check
        // and asks for whatever is missing.
        final List<IPermission> granted = new ArrayList<>();
        final List<IPermission> missing = new ArrayList<>();
        for (IPermission permission : permissions) {
            (isGranted(activity, permission) ? granted : missing).add(permission);
        }
        if (missing.isEmpty() || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            if (callback != null) {
                callback.onResult(granted, missing);
            }
            return;
        }
        String[] names = new String[missing.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = missing.get(i).getPermissionName();
        }
        RequestFragment fragment = new RequestFragment();
        fragment.granted = granted;
        fragment.asked = missing;
        fragment.names = names;
        fragment.callback = callback;
        FragmentManager fm = activity.getFragmentManager();
        fm.beginTransaction().add(fragment, FRAGMENT_TAG).commitAllowingStateLoss();
    }

    /** Headless fragment that asks once when attached and removes itself after the answer. */
    public static final class RequestFragment extends Fragment {
        List<IPermission> granted;
        List<IPermission> asked;
        String[] names;
        OnPermissionCallback callback;

        @Override
        public void onResume() {
            super.onResume();
            if (names != null) {
                String[] request = names;
                names = null;
                requestPermissions(request, REQUEST_CODE);
            }
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            if (requestCode != REQUEST_CODE || asked == null) {
                return;
            }
            List<IPermission> grantedList = new ArrayList<>(granted);
            List<IPermission> deniedList = new ArrayList<>();
            for (IPermission permission : asked) {
                boolean ok = false;
                for (int i = 0; i < permissions.length; i++) {
                    if (permissions[i].equals(permission.getPermissionName())) {
                        ok = i < grantResults.length && grantResults[i] == PackageManager.PERMISSION_GRANTED;
                        break;
                    }
                }
                (ok ? grantedList : deniedList).add(permission);
            }
            OnPermissionCallback answer = callback;
            asked = null;
            callback = null;
            if (getFragmentManager() != null) {
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            }
            if (answer != null) {
                answer.onResult(grantedList, deniedList);
            }
        }
    }
}
