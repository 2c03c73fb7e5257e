// Stand-in for RxPermissions (not served here): only the members this app calls.
// requestEachCombined asks the system (through a headless fragment) for the permissions not yet
// granted and emits one Permission for the whole set, then completes.
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

public class RxPermissions {

    private final FragmentActivity mActivity;
    private final FragmentManager mFragmentManager;

    public RxPermissions(@NonNull FragmentActivity activity) {
        mActivity = activity;
        mFragmentManager = activity.getSupportFragmentManager();
    }

    public RxPermissions(@NonNull Fragment fragment) {
        mActivity = fragment.requireActivity();
        mFragmentManager = fragment.getChildFragmentManager();
    }

    public Observable<Permission> requestEachCombined(final String... permissions) {
        return Observable.defer(() -> {
            final String name = TextUtils.join(", ", permissions);
            List<String> missing = new ArrayList<>();
            for (String p : permissions) {
                if (ContextCompat.checkSelfPermission(mActivity, p) != PackageManager.PERMISSION_GRANTED) {
                    missing.add(p);
                }
            }
            if (missing.isEmpty()) {
                return Observable.just(new Permission(name, true));
            }
            // A new headless fragment is added for each request, while the library keeps one
            // fragment under a fixed tag and reuses it.
            RequestFragment fragment = new RequestFragment();
            fragment.permissions = missing.toArray(new String[0]);
            fragment.name = name;
            mFragmentManager.beginTransaction().add(fragment, "RxPermissions" + System.identityHashCode(fragment)).commitAllowingStateLoss();
            return fragment.subject;
        });
    }

    /** Headless fragment that asks the system and emits the combined answer. */
    public static class RequestFragment extends Fragment {
        static final int CODE = 0x4e2;
        final PublishSubject<Permission> subject = PublishSubject.create();
        String[] permissions;
        String name;

        @Override
        public void onCreate(android.os.Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // The library's fragment is retained across recreation, but this one is not, so a
            // recreated instance has no permissions, removes itself and never emits.
            if (permissions == null) {
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            requestPermissions(permissions, CODE);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] perms, @NonNull int[] grantResults) {
            if (requestCode != CODE) {
                return;
            }
            boolean all = grantResults.length > 0;
            for (int r : grantResults) {
                if (r != PackageManager.PERMISSION_GRANTED) {
                    all = false;
                }
            }
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            subject.onNext(new Permission(name, all));
            subject.onComplete();
        }
    }
}
