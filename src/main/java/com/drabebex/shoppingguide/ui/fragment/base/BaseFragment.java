/*
 * Base for ViewPager pages whose loading is driven by setUserVisibleHint. Each time the hint turns
 * true it calls onFirstVisible once, then onVisible and lazyLoad. A false hint only clears the
 * visibility flags. View creation runs the subclass hooks in a fixed order: initPresenter, then
 * initViews, which must assign rootView, then the ButterKnife binding against rootView, then
 * initData. The hint can arrive before onCreateView, and lazyLoad is not held back in that case.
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
 * ViewPager 页面基类：可见性来自 setUserVisibleHint，可见且视图已建时 lazyLoad
 */
public abstract class BaseFragment extends Fragment {

    protected Activity activity;
    protected View rootView;
    protected boolean isViewCreated;
    protected boolean isVisible;
    protected boolean isUserVisible;
    private boolean isFirstVisible = true;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Set in onAttach, so subclasses see null here before the fragment is attached.
        activity = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        initPresenter();
        initViews(inflater, container, savedInstanceState);
        // Binding reads rootView, so initViews has to assign it first; initData comes after so
        // bound views are ready.
        ButterKnife.bind(this, rootView);
        initData();
        return rootView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isVisible = isVisibleToUser;
        isUserVisible = isVisibleToUser;
        if (isVisibleToUser) {
            if (isFirstVisible) {
                isFirstVisible = false;
                onFirstVisible();
            }
            onVisible();
            lazyLoad();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isViewCreated = false;
    }

    protected void onFirstVisible() {
    }

    protected void onVisible() {
    }

    protected abstract void lazyLoad();

    public abstract void initPresenter();

    protected abstract void initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    protected abstract void initData();

    public abstract void onFragmentReceivedData(Intent intent);
}
