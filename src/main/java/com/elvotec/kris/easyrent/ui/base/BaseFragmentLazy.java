/*
 * Base fragment that inflates and binds its layout once, keeps the root view when the view is
 * rebuilt, and turns the pager's visibility hints into first-visible, visible and invisible
 * callbacks. The first-visible callback needs two events, in either order: the host activity being
 * created and the first visible hint. Each of these calls initPrepare; the first call only sets
 * isPrepared and the second fires onFirstUserVisible. Later hints go to the overridable visible
 * and invisible hooks, and the first hidden hint has its own hook. Shared helpers cover launching
 * activities, toasts, a loading dialog built on first use, and login state read from the user
 * prefs.
 */
package com.elvotec.kris.easyrent.ui.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.elvotec.kris.easyrent.R;
import com.elvotec.kris.easyrent.jmessage.utils.photovideo.takevideo.utils.LogUtils;
import com.elvotec.kris.easyrent.prefs.UserProfilePrefs;
import com.xw.common.AppToast;
import com.xw.dialog.lib.LoadingDialog;

/**
 * 懒加载fragment的基类
 */

public abstract class BaseFragmentLazy extends Fragment {

    protected String TAG = getClass().getSimpleName();

    protected View mRootView;
    protected Context mContext;
    protected Activity mActivity;
    Unbinder unbinder;
    protected abstract int getContentLayout();


    protected boolean isPrepared;
    private boolean isFirstVisible = true;
    private boolean isFirstInvisible = true;
    private LoadingDialog loadingDialog;


    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mContext = getContext();
        mActivity = getActivity();
        // The root view is inflated, bound and passed to initView only on the first call; later
        // calls reuse it, so initView runs once per instance.
        if (mRootView == null) {
            mRootView = inflater.inflate(getContentLayout(), container, false);
            unbinder = ButterKnife.bind(this, mRootView);
            initView(mRootView);
        } else {
            unbinder = ButterKnife.bind(this, mRootView);
            // A reused root view may still be attached to the container of an earlier view, and
            // Android will not add a view that already has a parent, so it is detached before
            // being returned.
            ViewGroup parent = (ViewGroup) mRootView.getParent();
            if (parent != null) {
                parent.removeView(mRootView);
            }
        }
        return mRootView;
    }

    protected abstract void initView(View view);

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Log.i(TAG, "initPrepare==" + isPrepared);
        mActivity = getActivity();
        initPrepare();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // The first visible hint goes through initPrepare instead of onUserVisible, so it
            // counts as one of the two events that lead to onFirstUserVisible.
            if (isFirstVisible) {
                isFirstVisible = false;
                initPrepare();
            } else {
                onUserVisible();
            }
        } else {
            if (isFirstInvisible) {
                isFirstInvisible = false;
                onFirstUserInvisible();
            } else {
                onUserInvisible();
            }
        }
    }


    /**
     * Synchronized so the flag check and the flag set act as one step. Once isPrepared is true it
     * stays true, so any later call, such as onActivityCreated after the view is rebuilt, fires
     * onFirstUserVisible again.
     */
    private synchronized void initPrepare() {
        if (isPrepared) {
            onFirstUserVisible();
            Log.i(TAG, "onFirstUserVisible==" + isPrepared);
        } else {
            isPrepared = true;
        }
    }

    /**
     * 当界面第一次显示给用户
     */
    protected abstract void onFirstUserVisible();

    public void onUserVisible() {
    }


    public void onFirstUserInvisible() {
    }

    public void onUserInvisible() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    /**
     * Log
     *
     * @param msg 信息
     */
    protected void log(String msg) {
        LogUtils.e(TAG, msg);
    }

    public void launch(Class clazz) {
        mContext.startActivity(new Intent(mContext, clazz));
    }
    public void launch(Intent intent) {
        mContext.startActivity(intent);
    }

    /**
     * toast
     *
     * @param text 文本
     */
    public void showToast(String text) {
        AppToast.makeText(mContext, text);
    }

    public void showProgressDialog() {
        showProgressDialog(null);
    }

    public void showProgressDialog(String loadingText) {
        showProgressDialog(loadingText, true);
    }

    /**
     * The dialog is built with mContext on first use and then reused, and a call made while it is
     * showing changes nothing. A null text falls back to the network_loading_text string, and the
     * shorter overloads make the dialog cancelable.
     */
    public void showProgressDialog(String loadingText, boolean isCanCanced) {
        if (null == loadingDialog) {
            loadingDialog = new LoadingDialog(mContext);
        }
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            if (loadingText != null) {
                loadingDialog.setLoadingText(loadingText);
            } else {
                loadingDialog.setLoadingText(getString(R.string.network_loading_text));
            }
            loadingDialog.setCancelable(isCanCanced);
            loadingDialog.show();
        }
    }

    public void dismissProgressDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Logged in means the stored user token is neither null nor empty.
     */
    public boolean isLogin() {
        return !TextUtils.isEmpty(UserProfilePrefs.getInstance().getUserToken());
    }

    public int getUserIdCurrent() {
        return UserProfilePrefs.getInstance().getUserId();
    }


}
