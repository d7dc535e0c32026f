package com.drabebex.shoppingguide.page.index.ddq;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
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
import com.drabebex.shoppingguide.util.log.LogUtil;
import com.drabebex.shoppingguide.util.tracker.EventTracker;

public class IndexDdqNewFragment extends BaseChildFragment
        implements DdqFragmentView {

    // 偏移量
    public static int appBarOffset = 0;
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

    public static IndexDdqNewFragment newInstance(String tag) {
        Bundle args = new Bundle();
        args.putString("tag", tag);
        IndexDdqNewFragment fragment = new IndexDdqNewFragment();
        fragment.g(args);
        return fragment;
    }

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
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return super.a(inflater, container, savedInstanceState);
    }

    @Override
    public void a(Intent intent) {

    }

    @Override
    protected void ag() {
        appBarLayout.a(new AppBarLayout.c_2() {
            @Override
            public void a(AppBarLayout appBarLayout, int verticalOffset) {
                appBarOffset = verticalOffset;
            }
        });

        // 懒加载控制开关，fragment创建完毕后，可进入请求流程
        am = true;
        c();
    }

    @Override
    public void ah() {
        presenter = new DdqFragmentPresenterImpl(this);
    }

    @Override
    protected void c() {
        if (an && am) {
            try {
                if (viewpager != null && viewpager.getAdapter() == null) {
                    presenter.loadData();
                }
            } catch (Exception e) {
                LogUtil.error("IndexFragments-error-->" + e.toString());
            }
        }
    }

    @Override
    protected void c(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        al = inflater.inflate(R.layout.fragment_index_ddq_new, container, false);
        relativeFloatBtn = (RelativeLayout) al.findViewById(R.id.relative_float_btn);
        linearFloatBtnNum = (LinearLayout) al.findViewById(R.id.linear_float_btn_num);
        linearFloatBtnToTop = (LinearLayout) al.findViewById(R.id.linear_float_btn_to_top);
        tvFloatBtnNumCurrent = (TextView) al.findViewById(R.id.tv_float_btn_num_current);
        tvFloatBtnNumTotal = (TextView) al.findViewById(R.id.tv_float_btn_num_total);
        coordinatorLayout = (CoordinatorLayout) al.findViewById(R.id.coordinatorLayout);
        appBarLayout = (AppBarLayout) al.findViewById(R.id.app_bar_layout);
    }

    @Override
    protected void d() {
        super.d();
        EventTracker.trackPage(ae_(), "");
    }

    @Override
    protected void e() {
        super.e();
        if (ao) {
        }
    }

    @Override
    public void i() {
        super.i();
        ButterKnife.unbind(this);
    }

    @Override
    public Activity getHostActivity() {
        return aj;
    }

    @Override
    public android.support.v4.app.h getHostFragmentManager() {
        return r();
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
