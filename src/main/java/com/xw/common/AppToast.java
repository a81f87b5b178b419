package com.xw.common;

import android.content.Context;
import android.widget.Toast;

public class AppToast {

    /**
     * Shows a short toast at once; a null context shows nothing.
     */
    public static void makeText(Context context, String text) {
        if (context == null) {
            return;
        }
        Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT).show();
    }
}
