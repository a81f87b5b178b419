package com.elvotec.kris.easyrent.ui.mystore;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elvotec.kris.easyrent.TestSupport;
import com.elvotec.kris.easyrent.api.AppModel;
import com.elvotec.kris.easyrent.entity.UserProfile;
import com.elvotec.kris.easyrent.prefs.UserProfilePrefs;
import com.xw.common.prefs.LoginInfoPrefs;

import rx.Subscriber;

/** Steps the store and pay tests share. */
public final class Steps {
    private Steps() {
    }

    /** Signs a seeded user in through AppModel.login and keeps the prefs as LoginActivity does. */
    public static void signIn(String phone, String password) {
        UserProfile[] got = new UserProfile[1];
        AppModel.model().login(phone, password, new Subscriber<UserProfile>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                throw new AssertionError(e);
            }

            @Override
            public void onNext(UserProfile p) {
                got[0] = p;
            }
        });
        TestSupport.waitUntil(() -> got[0] != null);
        UserProfilePrefs prefs = UserProfilePrefs.getInstance();
        prefs.setUserToken(got[0].getKey());
        prefs.setUserId(got[0].getMember_id());
        prefs.setStoreId(TextUtils.isEmpty(got[0].getStore_id()) ? -1 : Integer.parseInt(got[0].getStore_id()));
        prefs.setUserProfile(got[0]);
        LoginInfoPrefs.getInstance(TestSupport.app()).setUserName(phone);
    }

    /** The shown view under root whose text is the given one. */
    public static View withText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString()) && root.isShown()) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = withText(((ViewGroup) root).getChildAt(i), text);
                if (v != null) return v;
            }
        }
        return null;
    }

    public static View dialogView() {
        return org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }
}
