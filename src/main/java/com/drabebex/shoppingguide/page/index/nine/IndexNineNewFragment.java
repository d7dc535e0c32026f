/*
 * Hosts a page with a top navigation list, a tab indicator and a view pager, and hands them to a
 * NineNewPresenter, which loads data and fills them. inflateLayout builds the root view and stores
 * the swipe, coordinator and app-bar layouts in static fields. initViews then adds the tab layout,
 * wires refresh and the float buttons, watches the app bar offset and starts the first lazy load.
 * The presenter reads the views back through the NineNewView getters, and onDestroyView releases
 * both the bound and the static references.
 */
package com.drabebex.shoppingguide.page.index.nine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app1176491.R;
import com.drabebex.shoppingguide.page.index.nine.presenter.NineNewPresenter;
import com.drabebex.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.drabebex.shoppingguide.ui.widget.HackyViewPager;
import com.drabebex.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.drabebex.shoppingguide.util.common.DisplayUtils;
import com.drabebex.shoppingguide.util.common.LogUtil;
import com.drabebex.shoppingguide.util.net.NetSettingNavigator;
import com.drabebex.shoppingguide.util.stat.EventTracker;
import com.dtk.lib_base.entity.IntentDataBean;

/**
 * Acts as the view the presenter drives and as the swipe layout's refresh listener; each refresh
 * is forwarded to presenter.refresh.
 */
public class IndexNineNewFragment extends BaseChildFragment implements NineNewView, View.OnClickListener, OnRefreshListener {
    private LinearLayout topBaseLayout;
    /**
     * Set from a pushed intent in onNewIntent; hasPendingJump is cleared again right after
     * presenter.jumpPage is called with jumpUrl.
     */
    private String jumpUrl = "";
    private boolean hasPendingJump = false;

    //对外引用
    @Bind(R.id.recycler_nine_new_top_navigation)//顶部导航
            RecyclerView recyclerNineNewNavigation;
    @Bind(R.id.tab)//tab指示器
            FrameLayout indicatorBase;
    @Bind(R.id.viewpager)//内容显示
            HackyViewPager viewpager;
    @Bind(R.id.linear_loading)//加载显示
            LinearLayout linearLoading;
    @Bind(R.id.linear_net_error_reload)//重试显示
            LinearLayout linearErrorReload;
    @Bind(R.id.tv_net_error_go_net_setting)//网络异常去设置
            TextView tvNetErrorGoNetSetting;
    @Bind(R.id.btn_net_error_reload)//重试按钮
            Button btnErrorReload;

    /**
     * Public and static, so it can be read without an instance; inflateLayout sets it and
     * onDestroyView nulls it, so it is null outside that span.
     */
    public static SwipeToLoadLayout swipeLayout;//刷新加载相关
    private NineNewPresenter presenter;//获取数据相关
    private CustomTabLayout tabLayout;//Tab指示器相关引用相关
    /**
     * Last offset reported by the app bar listener: 0 while the bar is fully expanded, negative by
     * the number of pixels it has scrolled up.
     */
    public static int verticalOffset = 0;
    public static CoordinatorLayout coordinatorLayout;
    public static AppBarLayout appBarLayout;

    //悬浮按钮相关
    private static RelativeLayout relativeFloatBtn;//整体布局
    /**
     * These float-button views are found by id in initViews and nulled in onDestroyView, so the
     * public getters return null before initViews and after the view is destroyed.
     */
    private static LinearLayout linearFloatBtnNum;//显示图文和当前图
    private static LinearLayout linearFloatBtnToTop;//显示回到顶部
    private static TextView tvFloatBtnNumCurrent;//当前图
    private static TextView tvFloatBtnNumTotal;//图总数

    /**
     * Returns false only for KEYCODE_BACK and true for every other key code; the event argument is
     * not read.
     */
    public static boolean isNotBackKey(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK)
            return false;
        return true;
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

    /**
     * 创建Fragment
     */
    public static IndexNineNewFragment newInstance(String tag) {
        // The tag is stored in the arguments Bundle under the key "tag", so it survives when the
        // system re-creates the fragment.
        Bundle args = new Bundle();
        args.putString("tag", tag);
        IndexNineNewFragment fragment = new IndexNineNewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }


    @Override
    public void onNewIntent(Intent intent) {
        LogUtil.debug("IndexNineNewFragment---onNewIntent--push--intent-->" + intent);
        // Both extras must be present; an intent that lacks either one is only logged and triggers
        // no jump.
        String intent_from_type = intent.getStringExtra("INTENT_FROM_TYPE");
        IntentDataBean intentBean = (IntentDataBean) intent.getSerializableExtra("intentBean");
        LogUtil.debug("IndexNineNewFragment--onNewIntent-push-intent_from_type-->" + intent_from_type);
        if (intent_from_type != null && intentBean != null) {
            //拿到自定义消息跳转的页面（整个页面的跳转字段）
            jumpUrl = intentBean.getUrl();
            //有跳转标记
            hasPendingJump = true;
            LogUtil.debug("IndexNineNewFragment--onNewIntent-push-jumpPage-->" + jumpUrl);
            if (hasPendingJump) {
                // presenter is set only in initPresenter, so this call needs initPresenter to have
                // run first.
                presenter.jumpPage(jumpUrl);
                hasPendingJump = false;
            }
        }

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public ViewPager getViewPager() {
        return viewpager;
    }

    @Override
    protected void initViews() {

        //加载Tab指示器
        indicatorBase.addView(LayoutInflater.from(getActivity()).inflate(R.layout.layout_indicator_tab_nine_new, indicatorBase, false));
        tabLayout = (CustomTabLayout) indicatorBase.findViewById(R.id.custom_smart_text_tab);
        tabLayout.setTabTextSize(14.0F, 14.0F);
        tabLayout.setScrollOffset(5);
        //刷新加载初始化
        swipeLayout.setOnRefreshListener(this);
        swipeLayout.setRefreshEnabled(false);
        //悬浮按钮初始化
        relativeFloatBtn = (RelativeLayout) rootView.findViewById(R.id.relative_float_btn);
        linearFloatBtnNum = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_num);
        linearFloatBtnToTop = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_to_top);
        tvFloatBtnNumCurrent = (TextView) rootView.findViewById(R.id.tv_float_btn_num_current);
        tvFloatBtnNumTotal = (TextView) rootView.findViewById(R.id.tv_float_btn_num_total);
        //appbar滑动监听，用于下拉刷新
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {

                verticalOffset = offset;
                // Refresh is allowed only while the bar is fully expanded: an offset of -40
                // disables it and an offset of 0 enables it again, so a drag on a partly collapsed
                // bar cannot start a refresh.
                if (verticalOffset < 0) {
                    swipeLayout.setRefreshEnabled(false);
                } else {
                    swipeLayout.setRefreshEnabled(true);
                }

            }
        });
        // Must be set before onLazyLoad, which does not load while isPrepared is false.
        isPrepared = true;
        //加载数据
        onLazyLoad();
        //错误点击
        setErrorReloadClick();
    }

    @Override
    public void initPresenter() {
        presenter = new NineNewPresenter(this);
    }

    public void setErrorReloadClick() {
        tvNetErrorGoNetSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NetSettingNavigator.openNetSetting(getActivity());
            }
        });
    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    protected void onLazyLoad() {
        // Loads only when the page is visible and initViews has finished, and only while the pager
        // has no adapter, so calls made after the pager has an adapter request nothing.
        if (isVisibleToUser && isPrepared) {
            try {
                if (viewpager.getAdapter() == null) {
                    presenter.requestData(70002);
                }
            } catch (Exception e) {

            }
        }
    }

    @Override
    protected void inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_index_nine_new, container, false);
        //顶部基布局设置
        topBaseLayout = (LinearLayout) rootView.findViewById(R.id.index_nine_top_base);
        //上下偏移量
        int statusBarHeight = DisplayUtils.getStatusBarHeight();
        // Top padding equal to the status bar height keeps the top layout below the status bar; a
        // height of 24 pixels moves the content down by 24 pixels.
        topBaseLayout.setPadding(0, statusBarHeight, 0, 0);
        //刷新加载基布局
        swipeLayout = (SwipeToLoadLayout) rootView.findViewById(R.id.swipeToLoadLayout);
        //全局基布局
        coordinatorLayout = (CoordinatorLayout) rootView.findViewById(R.id.coordinatorLayout);
        //顶部AppBar布局
        appBarLayout = (AppBarLayout) rootView.findViewById(R.id.app_bar_layout);
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        EventTracker.trackPage(getContext(), "");
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (isInitialized) {
        }
    }

    @Override
    public FragmentManager getHostFragmentManager() {
        // Returns the child manager, so fragments placed through it belong to this fragment and
        // not to the activity.
        return getChildFragmentManager();
    }

    @Override
    public SwipeToLoadLayout getSwipeToLoadLayout() {
        return swipeLayout;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind nulls only the seven @Bind fields; the static and hand-found fields are not
        // covered by it and are cleared below one by one.
        ButterKnife.unbind(this);
        swipeLayout = null;
        coordinatorLayout = null;
        appBarLayout = null;
        relativeFloatBtn = null;
        linearFloatBtnNum = linearFloatBtnToTop = null;
        tvFloatBtnNumCurrent = tvFloatBtnNumTotal = null;
    }

    @Override
    public RecyclerView getNavigationRecycler() {
        return recyclerNineNewNavigation;
    }


    @Override
    public void onRefresh() {
        // Called by the swipe layout, which can start a refresh only while the app bar offset is 0
        // or more.
        presenter.refresh();
    }


    @Override
    public AppBarLayout getAppBarLayout() {
        return appBarLayout;
    }

    @Override
    public FrameLayout getIndicatorBase() {
        return indicatorBase;
    }

    @Override
    public CustomTabLayout getTabLayout() {
        return tabLayout;
    }

    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }


    @Override
    public void onClick(View v) {

    }

    @Override
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }

    @Override
    public Button getErrorReloadButton() {
        return btnErrorReload;
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
