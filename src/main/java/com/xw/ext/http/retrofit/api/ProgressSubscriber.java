/*
 * Subscriber base that ties a loading dialog to one request's lifetime: onStart shows it,
 * completion or an ApiException hides it, and cancelling it unsubscribes. Subclasses that override
 * these callbacks must call super to keep the dialog in step.
 */
package com.xw.ext.http.retrofit.api;

import android.content.Context;

import com.xw.ext.http.retrofit.api.error.ApiException;
import com.xw.ext.http.retrofit.api.error.ErrorSubscriber;

/**
 * Shows a loading dialog from start until completion or failure; cancelling the dialog
 * unsubscribes. Create it on the main thread.
 */
public abstract class ProgressSubscriber<T> extends ErrorSubscriber<T> implements ProgressCancelListener {

    private final ProgressDialogHandle handle;

    public ProgressSubscriber(Context context) {
        this(context, null);
    }

    public ProgressSubscriber(Context context, String loadHint) {
        // Passes itself as the listener so the handler can reach onCancelProgress.
        handle = new ProgressDialogHandler(context, loadHint, this, true);
    }

    @Override
    public void onStart() {
        handle.showProgressDialog();
    }

    @Override
    public void onCompleted() {
        handle.dismissProgressDialog();
    }

    @Override
    protected void onError(ApiException e) {
        handle.dismissProgressDialog();
    }

    @Override
    public void onCancelProgress() {
        // Guarded so that a cancel after the request has ended does nothing.
        if (!isUnsubscribed()) {
            unsubscribe();
        }
    }

    public interface ProgressDialogHandle {
        void showProgressDialog();

        void showProgressDialog(String hint);

        void dismissProgressDialog();

        void setProgressCancelListener(ProgressCancelListener progressCancelListener);
    }
}
