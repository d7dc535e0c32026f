/*
 * Outer fragment for the rush-buy section, built around a tab indicator and a pager. inflateLayout
 * looks up the floating-button views, the coordinator and the app bar, and stores them in static
 * fields; list pages read them through the static getters. initViews records every app-bar offset
 * into the static appBarOffset, marks the fragment prepared and tries onLazyLoad. onLazyLoad asks
 * DdqFragmentPresenterImpl to load only when the fragment is visible, prepared and its pager still
 * has no adapter. onDestroyView unbinds the fields and nulls the statics, so any reader after that
 * gets null.
 */
package com.drabebex.shoppingguide.page.index.ddq;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.FragmentManager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app1176491.R;
import com.drabebex.shoppingguide.page.index.ddq.presenter.DdqFragmentPresenter;
import com.drabebex.shoppingguide.page.index.ddq.presenter.DdqFragmentPresenterImpl;
import com.drabebex.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.drabebex.shoppingguide.ui.widget.HackyViewPager;
import com.drabebex.shoppingguide.ui.widget.recycler.RecyclerIndicatorView;
import com.drabebex.shoppingguide.util.common.LogUtil;
import com.drabebex.shoppingguide.util.stat.EventTracker;

public class IndexDdqNewFragment extends BaseChildFragment
        implements DdqFragmentView {

    // 偏移量
    public static int appBarOffset = 0;
    /**
     * Static, so only the most recently inflated instance's views are held;
     * IndexDdqNewListFragment reaches them through the static getters below.
     */
    public static CoordinatorLayout coordinatorLayout;
    public static AppBarLayout appBarLayout;
    private static RelativeLayout relativeFloatBtn;
    private static LinearLayout linearFloatBtnNum;
    private static LinearLayout linearFloatBtnToTop;
    private static TextView tvFloatBtnNumCurrent;
    private static TextView tvFloatBtnNumTotal;
    @Bind(R.id.relative_tab_bac)
    RelativeLayout relativeTabBac;
    @Bind(R.id.recycler_indicator)
    RecyclerIndicatorView recIndicator;
    @Bind(R.id.viewpager)
    HackyViewPager viewpager;
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;
    @Bind(R.id.linear_net_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.tv_net_error_go_net_setting)
    TextView tvNetErrorGoNetSetting;
    @Bind(R.id.btn_net_error_reload)
    Button btnErrorReload;
    private DdqFragmentPresenter presenter;

    /**
     * The arguments are set before the fragment is attached, so they are kept if the system
     * recreates it.
     */
    public static IndexDdqNewFragment newInstance(String tag) {
        Bundle args = new Bundle();
        args.putString("tag", tag);
        IndexDdqNewFragment fragment = new IndexDdqNewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Decides on keyCode alone: true for every key except Back.
     */
    public static boolean isNotBackKey(int keyCode, KeyEvent event) {
        return keyCode != KeyEvent.KEYCODE_BACK;
    }

    public static LinearLayout getLinearFloatBtnNum() {
        return linearFloatBtnNum;
    }

    public static RelativeLayout getRelativeFloatBtn() {
        return relativeFloatBtn;
    }

    public static LinearLayout getLinearFloatBtnToTop() {
        return linearFloatBtnToTop;
    }

    public static CoordinatorLayout getCoordinatorLayout() {
        return coordinatorLayout;
    }

    public static AppBarLayout getAppBarLayout() {
        return appBarLayout;
    }

    @Override
    public LinearLayout getLinearErrorReload() {
        return linearErrorReload;
    }

    @Override
    public Button getBtnErrorReload() {
        return btnErrorReload;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    @Override
    protected void initViews() {
        // Depends on inflateLayout having assigned the static appBarLayout; if it is null, this
        // call throws NullPointerException.
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                appBarOffset = verticalOffset;
            }
        });

        // 懒加载控制开关，fragment创建完毕后，可进入请求流程
        isPrepared = true;
        // Trying the load here covers a fragment that is already visible when its preparation
        // finishes.
        onLazyLoad();
    }

    @Override
    public void initPresenter() {
        presenter = new DdqFragmentPresenterImpl(this);
    }

    @Override
    protected void onLazyLoad() {
        // Both flags must be true. isPrepared is set in initViews, and isVisibleToUser is
        // inherited.
        if (isVisibleToUser && isPrepared) {
            try {
                // The load runs only while the pager has no adapter, so later visits do not repeat
                // the request once an adapter is set.
                if (viewpager != null && viewpager.getAdapter() == null) {
                    presenter.loadData();
                }
            } catch (Exception e) {
                LogUtil.error("IndexFragments-error-->" + e.toString());
            }
        }
    }

    @Override
    protected void inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views outside the @Bind set are looked up by id here; findViewById returns null for an
        // id missing from fragment_index_ddq_new.
        rootView = inflater.inflate(R.layout.fragment_index_ddq_new, container, false);
        relativeFloatBtn = (RelativeLayout) rootView.findViewById(R.id.relative_float_btn);
        linearFloatBtnNum = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_num);
        linearFloatBtnToTop = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_to_top);
        tvFloatBtnNumCurrent = (TextView) rootView.findViewById(R.id.tv_float_btn_num_current);
        tvFloatBtnNumTotal = (TextView) rootView.findViewById(R.id.tv_float_btn_num_total);
        coordinatorLayout = (CoordinatorLayout) rootView.findViewById(R.id.coordinatorLayout);
        appBarLayout = (AppBarLayout) rootView.findViewById(R.id.app_bar_layout);
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // Records the page visit with an empty page name.
        EventTracker.trackPage(getContext(), "");
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (isInitialized) {
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // Clearing the statics keeps them from pinning the destroyed view tree. List pages that
        // call the static getters afterwards receive null.
        coordinatorLayout = null;
        appBarLayout = null;
        relativeFloatBtn = null;
        // Chained assignment nulls both fields in one statement.
        linearFloatBtnNum = linearFloatBtnToTop = null;
        tvFloatBtnNumCurrent = tvFloatBtnNumTotal = null;
    }

    @Override
    public Activity getHostActivity() {
        // activity is an inherited field; this class does not assign it.
        return activity;
    }

    @Override
    public FragmentManager getHostFragmentManager() {
        return getChildFragmentManager();
    }

    @Override
    public RelativeLayout getRelativeTabBac() {
        return relativeTabBac;
    }

    @Override
    public RecyclerIndicatorView getRecIndicator() {
        return recIndicator;
    }

    @Override
    public HackyViewPager getViewpager() {
        return viewpager;
    }

    @Override
    public LinearLayout getLinearLoading() {
        return linearLoading;
    }

}
