// Stand-in for XXPermissions (not served here): only the members this app calls.
// Asks the system for the runtime permissions that are not yet granted (through a headless
// fragment when the activity is a FragmentActivity) and reports the outcome to OnPermission.
package com.hjq.permissions;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public final class XXPermissions {

    private final Activity mActivity;
    private final Set<String> mPermissions = new LinkedHashSet<>();

    private XXPermissions(Activity activity) {
        mActivity = activity;
    }

    public static XXPermissions with(Activity activity) {
        return new XXPermissions(activity);
    }

    public XXPermissions permission(String... permissions) {
        if (permissions != null) {
            mPermissions.addAll(Arrays.asList(permissions));
        }
        return this;
    }

    public void request(OnPermission callback) {
        List<String> asked = new ArrayList<>(mPermissions);
        List<String> missing = new ArrayList<>();
        for (String p : asked) {
            if (ContextCompat.checkSelfPermission(mActivity, p) != PackageManager.PERMISSION_GRANTED) {
                missing.add(p);
            }
        }
        if (missing.isEmpty()) {
            if (callback != null) {
                callback.hasPermission(asked, true);
            }
            return;
        }
        if (!(mActivity instanceof FragmentActivity)) {
            // No fragment to receive the answer: the system dialog is shown and the current
            // state is reported.
            ActivityCompat.requestPermissions(mActivity, missing.toArray(new String[0]), RequestFragment.CODE);
            // Unlike XXPermissions, which waits for the user's answer whatever the activity, this
            // stub reports here, before the system dialog is answered, whenever the activity is
            // not a FragmentActivity, so the callback sees the grants as they stood before the
            // request.
            report(mActivity, asked, callback);
            return;
        }
        FragmentManager fm = ((FragmentActivity) mActivity).getSupportFragmentManager();
        RequestFragment fragment = new RequestFragment();
        fragment.asked = asked;
        fragment.missing = missing;
        fragment.callback = callback;
        fm.beginTransaction().add(fragment, RequestFragment.TAG + System.identityHashCode(fragment)).commitAllowingStateLoss();
    }

    static void report(Activity activity, List<String> asked, OnPermission callback) {
        if (callback == null) {
            return;
        }
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (String p : asked) {
            if (ContextCompat.checkSelfPermission(activity, p) == PackageManager.PERMISSION_GRANTED) {
                granted.add(p);
            } else {
                denied.add(p);
            }
        }
        if (!granted.isEmpty()) {
            callback.hasPermission(granted, denied.isEmpty());
        }
        if (!denied.isEmpty()) {
            boolean never = false;
            for (String p : denied) {
                if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, p)) {
                    never = true;
                }
            }
            callback.noPermission(denied, never);
        }
    }

    /** Headless fragment that asks for the missing permissions and reports the answer. */
    public static class RequestFragment extends Fragment {
        static final int CODE = 0x5e7;
        static final String TAG = "XXPermissions.request";
        List<String> asked;
        List<String> missing;
        OnPermission callback;

        @Override
        public void onCreate(android.os.Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (missing == null) {
                // Re-created by the system after a restart: the callback is gone.
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            requestPermissions(missing.toArray(new String[0]), CODE);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            if (requestCode != CODE) {
                return;
            }
            Activity activity = getActivity();
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (activity != null) {
                report(activity, asked, callback);
            }
        }
    }
}
