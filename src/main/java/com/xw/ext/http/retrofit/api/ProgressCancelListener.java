/*
 * Callback for when the user cancels a progress dialog.
 */
package com.xw.ext.http.retrofit.api;

public interface ProgressCancelListener {
    void onCancelProgress();
}
