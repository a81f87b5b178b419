package com.elvotec.kris.easyrent.ui.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import com.elvotec.kris.easyrent.R;
import com.elvotec.kris.easyrent.prefs.UserProfilePrefs;
import com.xw.common.AppToast;
import com.xw.dialog.lib.LoadingDialog;

/**
 * Base of the app's screens: loading dialog, toast, launch and the current user id. It does not
 * register with EventBus; subclasses that subscribe do that themselves.
 */
public class BaseActivity extends AppCompatActivity {

    protected Context mContext;
    private LoadingDialog loadingDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
    }

    public void launch(Class clazz) {
        startActivity(new Intent(this, clazz));
    }

    public void launch(Intent intent) {
        startActivity(intent);
    }

    public void showToast(String text) {
        AppToast.makeText(this, text);
    }

    public void showProgressDialog() {
        showProgressDialog(null);
    }

    /**
     * A null text shows the network loading text. A dialog already showing is left as it is.
     */
    public void showProgressDialog(String loadingText) {
        if (isFinishing()) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.setLoadingText(loadingText != null ? loadingText : getString(R.string.network_loading_text));
            loadingDialog.setCancelable(true);
            loadingDialog.show();
        }
    }

    public void dismissProgressDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public int getUserIdCurrent() {
        return UserProfilePrefs.getInstance().getUserId();
    }

    @Override
    protected void onDestroy() {
        // A dialog still showing would leak the window.
        dismissProgressDialog();
        super.onDestroy();
    }
}
