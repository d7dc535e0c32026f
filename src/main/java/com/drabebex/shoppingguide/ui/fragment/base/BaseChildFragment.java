/*
 * Base for the bottom tab pages. onCreateView calls initPresenter, then inflateLayout, which must
 * set rootView before ButterKnife binds to it, then initViews, and finally sets isInitialized.
 * Visibility comes from two paths: onHiddenChanged when tabs switch by show and hide, and onResume
 * when the page comes back while not hidden. Both paths call onVisible, which runs onLazyLoad, so
 * a page can load again on each return.
 */
package com.drabebex.shoppingguide.ui.fragment.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * 首页底部各 Tab 的基类：可见性来自 onHiddenChanged（切换 Tab）与 onResume（回到页面），可见时 onLazyLoad
 */
public abstract class BaseChildFragment extends Fragment {

    protected Activity activity;
    protected View rootView;
    protected boolean isPrepared;
    protected boolean isVisibleToUser;
    // initViews 已执行
    protected boolean isInitialized;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity is cached at attach for subclasses to use.
        activity = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        initPresenter();
        inflateLayout(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        initViews();
        isInitialized = true;
        return rootView;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The flag is updated before onVisible or onInvisible runs, so those hooks see the new
        // state.
        isVisibleToUser = !hidden;
        if (hidden) {
            onInvisible();
        } else {
            onVisible();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A tab hidden behind another one is skipped here, so only the shown tab loads on resume.
        if (!isHidden()) {
            isVisibleToUser = true;
            onVisible();
        }
    }

    protected void onVisible() {
        onLazyLoad();
    }

    protected void onInvisible() {
    }

    protected abstract void inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    protected abstract void initViews();

    public abstract void initPresenter();

    protected abstract void onLazyLoad();

    public abstract void onNewIntent(Intent intent);
}
