/*
 * Base fragment that holds back data loading until its view is set up and it is visible to the
 * user, then calls lazyLoadData each time both conditions hold.
 */
package com.elvotec.kris.easyrent.ui.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * 懒加载
 */

public abstract class LazyBaseFragment extends BaseNativeFragment {

    protected boolean isVisible;//true为对用户可见
    private boolean isPrepared;//false为未初始化完成
    protected View mRootView;
    public  abstract View getFragmentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);
    public  abstract void init(Bundle savedInstanceState);
    public  abstract void lazyLoadData();

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint()) {
            isVisible = true;
            lazyLoad();
        } else {
            isVisible = false;
            onInvisible();
        }
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The subclass view is created on the first call and reused on later calls.
        if (mRootView == null) {
            mRootView = getFragmentView(inflater, container, savedInstanceState);
        }
        return mRootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        isPrepared = true;
        init(savedInstanceState);
        lazyLoad();
    }

    /**
     * This is reached from both the visible hint and onActivityCreated, so whichever of the two
     * comes last triggers the load. Because isVisible is reset by every hidden hint, lazyLoadData
     * runs again each time the page becomes visible while prepared.
     */
    protected void lazyLoad() {
        if (!isPrepared || !isVisible) {
            return;
        }
        lazyLoadData();
    }

    /**
     * 对用户不可见
     */
    protected void onInvisible(){}

    @Override
    public void onDestroyView() {
        // Clearing isPrepared stops visible hints from loading data while there is no view, until
        // onActivityCreated runs again.
        super.onDestroyView();
        isPrepared = false;
    }
}
