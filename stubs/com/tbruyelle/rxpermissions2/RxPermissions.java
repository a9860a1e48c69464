// Stand-in for RxPermissions (com.github.tbruyelle:rxpermissions 0.10.x, rxjava2 flavour):
// asks for runtime permissions through the Activity permission API, using a headless fragment
// to receive the answer, and emits true only if every requested permission is granted.
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

public class RxPermissions {
    static final String TAG = RxPermissions.class.getSimpleName();
    private static final int REQUEST_CODE = 42;

    private final FragmentActivity activity;

    public RxPermissions(@NonNull FragmentActivity activity) {
        this.activity = activity;
    }

    /** Emits one value once every permission is answered: true if all of them are granted. */
    public Observable<Boolean> request(final String... permissions) {
        return Observable.defer(() -> {
            List<String> missing = new ArrayList<>();
            for (String permission : permissions) {
                if (!isGranted(permission)) {
                    missing.add(permission);
                }
            }
            // With no permissions at all this stub emits true, unlike RxPermissions, which throws
            // IllegalArgumentException when given none.
            if (missing.isEmpty()) {
                return Observable.just(true);
            }
            // Below Android M this stub checks each permission and can emit false, unlike
            // RxPermissions, which counts every permission as granted there.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                // before runtime permissions a permission not granted at install stays denied
                return Observable.just(false);
            }
            return fragment().request(missing.toArray(new String[0]))
                    .map(results -> {
                        for (Boolean granted : results.values()) {
                            if (!granted) {
                                return false;
                            }
                        }
                        return true;
                    });
        });
    }

    private boolean isGranted(String permission) {
        return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    private PermissionsFragment fragment() {
        FragmentManager fm = activity.getSupportFragmentManager();
        PermissionsFragment fragment = (PermissionsFragment) fm.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new PermissionsFragment();
            fm.beginTransaction().add(fragment, TAG).commitNow();
        }
        return fragment;
    }

    /** Headless fragment that makes the request and receives the system's answer. */
    public static class PermissionsFragment extends Fragment {
        private PublishSubject<Map<String, Boolean>> pending;

        public PermissionsFragment() {
            setRetainInstance(true);
        }

        Observable<Map<String, Boolean>> request(String[] permissions) {
            PublishSubject<Map<String, Boolean>> subject = PublishSubject.create();
            // Only one request waits at a time: a second one before the answer replaces this
            // subject and the first never emits, unlike RxPermissions, which keeps a subject per
            // permission.
            pending = subject;
            requestPermissions(permissions, REQUEST_CODE);
            return subject.take(1);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                               @NonNull int[] grantResults) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            if (requestCode != REQUEST_CODE || pending == null) {
                return;
            }
            Map<String, Boolean> results = new HashMap<>();
            for (int i = 0; i < permissions.length; i++) {
                results.put(permissions[i], i < grantResults.length
                        && grantResults[i] == PackageManager.PERMISSION_GRANTED);
            }
            PublishSubject<Map<String, Boolean>> subject = pending;
            pending = null;
            subject.onNext(results);
            subject.onComplete();
        }
    }
}
