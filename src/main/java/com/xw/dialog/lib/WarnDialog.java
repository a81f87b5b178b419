package com.xw.dialog.lib;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * A message with 确定 and 取消; only 确定 calls the listener. Both close the dialog.
 */
public class WarnDialog extends AlertDialog {

    protected WarnDialog(Context context) {
        super(context);
    }

    public static WarnDialog submitWarn(Context context, String message, DialogInterface.OnClickListener onSure) {
        WarnDialog dialog = new WarnDialog(context);
        dialog.setTitle("提示");
        dialog.setMessage(message);
        dialog.setButton(BUTTON_POSITIVE, "确定", onSure);
        dialog.setButton(BUTTON_NEGATIVE, "取消", (DialogInterface.OnClickListener) null);
        return dialog;
    }
}
