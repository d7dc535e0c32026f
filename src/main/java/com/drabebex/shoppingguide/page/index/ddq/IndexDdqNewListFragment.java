package com.drabebex.shoppingguide.page.index.ddq;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app1176491.R;
import com.drabebex.shoppingguide.model.RushBuyRoundBean;
import com.drabebex.shoppingguide.page.index.ddq.presenter.DdqListPresenter;
import com.drabebex.shoppingguide.page.index.ddq.presenter.DdqListPresenterImpl;
import com.drabebex.shoppingguide.ui.fragment.base.BaseFragment;
import com.drabebex.shoppingguide.ui.widget.recycler.BetterRecyclerView;
import com.drabebex.shoppingguide.util.log.LogUtil;
import com.drabebex.shoppingguide.util.recycler.SpaceItemDecoration;
import com.drabebex.shoppingguide.util.tracker.EventTracker;

public class IndexDdqNewListFragment extends BaseFragment
        implements com.aspsine.swipetoloadlayout.b_2, com.bigkoo.convenientbanner.listener.a_2,
        DdqListView {


    private int pageIndex;
    public static int isPageVisible = 0;
    int lastTouchX = 0, lastTouchY = 0;

    @Bind(R.id.swipe_target)
    BetterRecyclerView recyclerGoodsList;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @Bind(R.id.linear_net_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.tv_net_error_go_net_setting)
    TextView tvNetErrorGoNetSetting;
    @Bind(R.id.btn_net_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;
    @Bind(R.id.relative_empty_base)
    RelativeLayout relativeEmptyBase;
    private LinearLayoutManager layoutManager;
    private int pageCursor = 0;
    private DdqListPresenter presenter;

    private String roundShow;
    private RushBuyRoundBean roundBean = new RushBuyRoundBean();

    public static IndexDdqNewListFragment newInstance(RushBuyRoundBean roundBean, int pageIndex) {
        Bundle args = new Bundle();
        args.putSerializable("page_obj", roundBean);
        args.putSerializable("page_index", pageIndex);
        IndexDdqNewListFragment fragment = new IndexDdqNewListFragment();
        fragment.g(args);
        return fragment;
    }

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = super.a(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void a(int pageNum) {
    }

    @Override
    public void a(Context context) {
        super.a(context);
    }

    @Override
    public void a(Intent intent) {

    }

    @Override
    protected void ag() {
        super.ag();
        if (i_3 && roundBean.getRound_show() != null) {
        }
    }

    @Override
    protected void ah() {
        if (h_3 && g) {
            presenter.updatePosition(1);

            if (recyclerGoodsList.getAdapter() == null) {
                if (d != null) {
                    presenter.initList();
                    presenter.loadData(70004);
                }
            } else {
                presenter.updatePosition(layoutManager.q());
            }
        }
    }

    @Override
    public void ai() {
        presenter = new DdqListPresenterImpl(this);
    }

    /**
     * SwipeToLoadLayout 下拉刷新
     */
    @Override
    public void j_() {
        presenter.loadData(70001);
    }


    @Override
    protected void c(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        f = inflater.inflate(R.layout.fragment_index_ddq_new_list, container, false);
        roundBean = (RushBuyRoundBean) P_().getSerializable("page_obj");
        roundShow = roundBean.getRound_show();
        pageIndex = P_().getInt("page_index");
    }

    @Override
    protected void d() {
        // recycler 设置
        recyclerGoodsList.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(d, LinearLayoutManager.VERTICAL, false);
        recyclerGoodsList.setLayoutManager(layoutManager);

        // 自定义recyclerview item间隔工具类
        recyclerGoodsList.a(new SpaceItemDecoration
                (o().getApplicationContext(), 10018, 15));

        // 懒加载控制开关
        g = true;
        ah();

        mSwipeToLoadLayout.setOnRefreshListener(this);
        mSwipeToLoadLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int curX = (int) event.getRawX();
                int curY = (int) event.getRawY();
                switch (event.getAction()) {
                    case MotionEvent.ACTION_MOVE:
                        int offsetX = curX - lastTouchX;
                        int offsetY = curY - lastTouchY;
                        lastTouchX = curX;
                        lastTouchY = curY;
                        if (offsetY > 0) {
                            if (IndexDdqNewFragment.appBarOffset < 0) {
                                IndexDdqNewFragment.appBarLayout.a(true, true);
                                mSwipeToLoadLayout.setRefreshEnabled(false);
                            } else {
                                mSwipeToLoadLayout.setRefreshEnabled(true);
                            }
                        }
                        LogUtil.debug("IndexDdqNewListFragment--mSwipeToLoadLayout-offsetY-->" + offsetY);
                        break;
                    default:
                        break;
                }
                return false;
            }
        });
    }

    @Override
    protected void e() {
        super.e();
        if (i_3) {

            if (roundBean == null) {
                roundBean = (RushBuyRoundBean) P_().getSerializable("page_obj");
                roundShow = roundBean.getRound_show();
                pageIndex = P_().getInt("page_index");
            }

            EventTracker.trackPage
                    (ae_(), "" + roundShow);
            EventTracker.trackPageEvent(ae_(), "" + (pageIndex + 1),
                    "", roundShow, "" + roundShow);
        }
    }

    @Override
    public void i() {
        super.i();
        ButterKnife.unbind(this);
    }

    @Override
    public void w_() {
        super.w_();
        isPageVisible = 1;
    }

    @Override
    public void x_() {
        super.x_();
        isPageVisible = 0;
    }

    @Override
    public BetterRecyclerView getRecyclerGoodsList() {
        return recyclerGoodsList;
    }

    @Override
    public SwipeToLoadLayout getSwipeToLoadLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public LinearLayoutManager getLayoutManager() {
        return layoutManager;
    }

    @Override
    public String getRoundShowText() {
        return null;
    }

    @Override
    public RushBuyRoundBean getRoundBean() {
        return roundBean;
    }

    @Override
    public String getRoundTimeText() {
        return null;
    }

    @Override
    public RelativeLayout getEmptyBaseLayout() {
        return relativeEmptyBase;
    }

    @Override
    public LinearLayout getLinearFloatBtnNum() {
        return IndexDdqNewFragment.getLinearFloatBtnNum();
    }

    @Override
    public RelativeLayout getRelativeFloatBtn() {
        return IndexDdqNewFragment.getRelativeFloatBtn();
    }

    @Override
    public LinearLayout getLinearFloatBtnToTop() {
        return IndexDdqNewFragment.getLinearFloatBtnToTop();
    }

    @Override
    public CoordinatorLayout getCoordinatorLayout() {
        return IndexDdqNewFragment.getCoordinatorLayout();
    }

    @Override
    public AppBarLayout getAppBarLayout() {
        return IndexDdqNewFragment.getAppBarLayout();
    }

    @Override
    public LinearLayout getLinearErrorReload() {
        return linearErrorReload;
    }

    @Override
    public LinearLayout getLinearLoading() {
        return linearLoading;
    }

    @Override
    public Button getBtnErrorReload() {
        return btnErrorReload;
    }

    @Override
    public void b(Bundle savedInstanceState) {
        super.b(savedInstanceState);
    }

    @Override
    public Activity getHostActivity() {
        return d;
    }
}
