package com.elvotec.kris.easyrent.ui.mystore;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;



/** Steps the store and pay tests share. */
public final class Steps {
    private Steps() {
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
