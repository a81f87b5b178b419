package com.elvotec.kris.easyrent.ui.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.elvotec.kris.easyrent.R;
import com.xw.dialog.lib.LoadingDialog;

/**
 * Fragment base with a loading dialog and visibility callbacks driven by setUserVisibleHint, as in
 * BaseFragmentLazy: onFirstUserVisible runs once, when the fragment is both created and shown.
 */
public class BaseNativeFragment extends Fragment {

    private boolean isPrepared;
    private boolean isFirstVisible = true;
    private boolean isFirstInvisible = true;
    private LoadingDialog loadingDialog;

    public FragmentActivity getMyActivity() {
        return getActivity();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initPrepare();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (isFirstVisible) {
                isFirstVisible = false;
                initPrepare();
            }
        } else if (isFirstInvisible) {
            // The pager's first hint comes before the view exists; it is not a hide.
            isFirstInvisible = false;
        } else {
            onUserInvisible();
        }
    }

    /**
     * Called from onActivityCreated and from the first visible hint, in either order; the second
     * call fires onFirstUserVisible.
     */
    private synchronized void initPrepare() {
        if (isPrepared) {
            onFirstUserVisible();
        } else {
            isPrepared = true;
        }
    }

    protected void onFirstUserVisible() {
    }

    public void onUserInvisible() {
    }

    public void showProgressDialog() {
        showProgressDialog(null);
    }

    public void showProgressDialog(String loadingText) {
        if (getActivity() == null) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(getActivity());
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.setLoadingText(loadingText != null ? loadingText : getString(R.string.network_loading_text));
            loadingDialog.show();
        }
    }

    public void dismissProgressDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }
}
