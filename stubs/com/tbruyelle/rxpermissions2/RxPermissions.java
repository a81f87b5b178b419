// Stand-in for RxPermissions (com.tbruyelle.rxpermissions2): asks through the framework permission API.
package com.tbruyelle.rxpermissions2;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;

public class RxPermissions {
    private final FragmentActivity activity;
    private final Fragment fragment;

    public RxPermissions(FragmentActivity activity) {
        this.activity = activity;
        this.fragment = null;
    }

    public RxPermissions(Fragment fragment) {
        this.activity = null;
        this.fragment = fragment;
    }

    /** Requests the ungranted ones, then emits true only if every permission is granted. */
    public Observable<Boolean> request(final String... permissions) {
        return Observable.fromCallable(() -> {
            Activity a = activity != null ? activity : fragment.getActivity();
            List<String> missing = missing(a, permissions);
            if (!missing.isEmpty()) {
                ActivityCompat.requestPermissions(a, missing.toArray(new String[0]), 0);
                missing = missing(a, permissions);
            }
            return missing.isEmpty();
        });
    }

    private static List<String> missing(Activity a, String[] permissions) {
        List<String> out = new ArrayList<>();
        for (String p : permissions) {
            if (ContextCompat.checkSelfPermission(a, p) != PackageManager.PERMISSION_GRANTED) {
                out.add(p);
            }
        }
        return out;
    }
}
