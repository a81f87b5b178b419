/*
 * Shows and hides a ProgressDialog for ProgressSubscriber through Handler messages, so the dialog
 * is handled on the thread whose Looper this Handler uses, which is the thread that constructed
 * it. showProgressDialog and dismissProgressDialog post SHOW and DISMISS messages. handleMessage
 * rebuilds the dialog on each SHOW and dismisses it on DISMISS. The hint, cancelable flag and
 * cancel listener held in fields configure each newly built dialog.
 */
package com.xw.ext.http.retrofit.api;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;

import com.xw.ext.http.retrofit.R;

class ProgressDialogHandler extends Handler implements ProgressSubscriber.ProgressDialogHandle {
    /**
     * These are the message what codes that handleMessage switches on.
     */
    public static final int SHOW_PROGRESS_DIALOG = 1;
    public static final int DISMISS_PROGRESS_DIALOG = 2;

    private ProgressDialog progressDialog;

    private Context context;
    private ProgressCancelListener mProgressCancelListener;
    private boolean cancelable;

    /**
     * Null means the default string resource is shown. showProgressDialog(String) updates it, and
     * the new hint stays for later shows.
     */
    private String loadHint;

    ProgressDialogHandler(Context context, ProgressCancelListener mProgressCancelListener,
                          boolean cancelable) {
        this(context, null, mProgressCancelListener, cancelable);
    }

    ProgressDialogHandler(Context context, String loadHint, ProgressCancelListener mProgressCancelListener,
                          boolean cancelable) {
        this.context = context;
        this.mProgressCancelListener = mProgressCancelListener;
        this.loadHint = loadHint;
        this.cancelable = cancelable;
    }

    /**
     * Leaves the cancel listener unset; setProgressCancelListener supplies it later.
     */
    public ProgressDialogHandler(Context context, String loadHint, boolean cancelable) {
        this.context = context;
        this.loadHint = loadHint;
        this.cancelable = cancelable;
    }

    private void showDialog() {
        if (progressDialog == null) {
            initDialog();
        }
        if (progressDialog != null && !progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    private void initDialog() {
        progressDialog = onCreateProgressDialog(context);
        if (loadHint != null) {
            progressDialog.setMessage(loadHint);
        } else {
            //未设置自定义加载提示则显示缺省提示
            progressDialog.setMessage(context.getString(R.string.http__network_loading_hint));
        }
        progressDialog.setCancelable(cancelable);
        // The cancel listener is attached only to a cancelable dialog. It reads the listener field
        // when the cancel happens, not when the dialog is built.
        if (cancelable) {
            progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    mProgressCancelListener.onCancelProgress();
                }
            });
        }
    }

    /**
     * Lets a subclass supply its own dialog; initDialog then sets its message and cancel
     * behaviour.
     */
    protected ProgressDialog onCreateProgressDialog(Context context) {
        return new ProgressDialog(context);
    }

    private void dismissDialog() {
        // The field is cleared only when a showing dialog is dismissed.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    public ProgressCancelListener getProgressCancelListener() {
        return mProgressCancelListener;
    }

    @Override
    public void setProgressCancelListener(ProgressCancelListener progressCancelListener) {
        mProgressCancelListener = progressCancelListener;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case SHOW_PROGRESS_DIALOG:
                // Every show request closes a showing dialog and rebuilds it, so a hint set since the
                // last show takes effect.
                dismissDialog();
                initDialog();
                showDialog();
                break;
            case DISMISS_PROGRESS_DIALOG:
                dismissDialog();
                break;
            default:
        }
    }

    @Override
    public void showProgressDialog() {
        // Posts a message so the dialog is built on the Handler's thread even when this is called
        // from another thread.
        obtainMessage(SHOW_PROGRESS_DIALOG).sendToTarget();
    }

    @Override
    public void showProgressDialog(String hint) {
        // A null hint keeps the current loadHint rather than resetting to the default.
        if (hint != null) {
            loadHint = hint;
        }
        showProgressDialog();
    }

    @Override
    public void dismissProgressDialog() {
        obtainMessage(DISMISS_PROGRESS_DIALOG).sendToTarget();
    }
}
