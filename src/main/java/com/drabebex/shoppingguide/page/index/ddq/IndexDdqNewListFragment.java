/*
 * One page of the rush-buy rounds: it shows the goods of a single RushBuyRoundBean in a
 * pull-to-refresh recycler driven by DdqListPresenterImpl. The arguments carry the round and its
 * page index. initViews reads them, and initData sets up the recycler, marks the view created and
 * tries lazyLoad. lazyLoad loads data while the list has no adapter and otherwise only reports the
 * scroll position. A touch listener links downward drags to the outer fragment's app bar through
 * IndexDdqNewFragment's static appBarOffset and appBarLayout. A static flag, shared by every
 * instance, is set to 1 in onResume and 0 in onPause.
 */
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

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.dataoke.shoppingguide.app1176491.R;
import com.drabebex.shoppingguide.data.net.ApiClient;
import com.drabebex.shoppingguide.model.RushBuyRoundBean;
import com.drabebex.shoppingguide.page.index.ddq.presenter.DdqListPresenter;
import com.drabebex.shoppingguide.page.index.ddq.presenter.DdqListPresenterImpl;
import com.drabebex.shoppingguide.ui.fragment.base.BaseFragment;
import com.drabebex.shoppingguide.ui.widget.recycler.BetterRecyclerView;
import com.drabebex.shoppingguide.util.common.LogUtil;
import com.drabebex.shoppingguide.util.recycler.SpaceItemDecoration;
import com.drabebex.shoppingguide.util.stat.EventTracker;

public class IndexDdqNewListFragment extends BaseFragment
        implements OnRefreshListener, OnItemClickListener,
        DdqListView {


    private int pageIndex;
    /**
     * Shared by all instances, so with several pages it reflects whichever page was resumed or
     * paused last.
     */
    public static int isPageVisible = 0;
    /**
     * Raw screen coordinates of the previous ACTION_MOVE, used for drag deltas. Both start at 0,
     * so the first move's delta is measured from the screen origin.
     */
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
    /**
     * Starts as an empty bean and is replaced from the arguments in initViews.
     */
    private RushBuyRoundBean roundBean = new RushBuyRoundBean();

    /**
     * The round is stored as a Serializable under "page_obj" and the position under "page_index";
     * the tracking code in onVisible reports that position plus one.
     */
    public static IndexDdqNewListFragment newInstance(RushBuyRoundBean roundBean, int pageIndex) {
        Bundle args = new Bundle();
        args.putSerializable("page_obj", roundBean);
        args.putInt("page_index", pageIndex);
        IndexDdqNewListFragment fragment = new IndexDdqNewListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // ButterKnife fills the @Bind fields from the view returned by the base class.
        final View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onItemClick(int pageNum) {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onFragmentReceivedData(Intent intent) {

    }

    @Override
    protected void onFirstVisible() {
        super.onFirstVisible();
        if (isUserVisible && roundBean.getRound_show() != null) {
        }
    }

    @Override
    protected void lazyLoad() {
        // initData sets isViewCreated and then calls this method itself, which covers a page that
        // is already visible when its views are ready.
        if (isVisible && isViewCreated) {
            // Position 1 is reported first; when the list already exists, it is overwritten below
            // with the real first visible item.
            presenter.updatePosition(1);

            // No adapter means this page has not loaded yet. The presenter builds the list and
            // then requests data with the code 70004.
            if (recyclerGoodsList.getAdapter() == null) {
                if (activity != null) {
                    presenter.initList();
                    presenter.loadData(70004);
                }
            } else {
                // On later visits the current position is reported instead, for example 0 at the
                // top; findFirstVisibleItemPosition returns RecyclerView.NO_POSITION (-1) when
                // nothing is laid out.
                presenter.updatePosition(layoutManager.findFirstVisibleItemPosition());
            }
        }
    }

    @Override
    public void initPresenter() {
        presenter = new DdqListPresenterImpl(this);
    }

    /**
     * SwipeToLoadLayout 下拉刷新
     */
    @Override
    public void onRefresh() {
        // A pull-down reloads through the presenter with ApiClient.TYPE_REFRESH.
        presenter.loadData(ApiClient.TYPE_REFRESH);
    }


    @Override
    protected void initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_index_ddq_new_list, container, false);
        // Requires arguments from newInstance. A missing "page_obj" leaves roundBean null, and
        // getRound_show then throws.
        roundBean = (RushBuyRoundBean) getArguments().getSerializable("page_obj");
        roundShow = roundBean.getRound_show();
        pageIndex = getArguments().getInt("page_index");
    }

    @Override
    protected void initData() {
        // recycler 设置
        recyclerGoodsList.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        recyclerGoodsList.setLayoutManager(layoutManager);

        // 自定义recyclerview item间隔工具类
        recyclerGoodsList.addItemDecoration(new SpaceItemDecoration
                (getActivity().getApplicationContext(), SpaceItemDecoration.TYPE_VERTICAL, 15));

        // 懒加载控制开关
        isViewCreated = true;
        // lazyLoad uses both the recycler's adapter and layoutManager, so this call must stay
        // after they are set up above.
        lazyLoad();

        // This fragment's onRefresh handles the pull-down gesture.
        mSwipeToLoadLayout.setOnRefreshListener(this);
        mSwipeToLoadLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Raw coordinates are relative to the screen, so the deltas stay consistent while
                // the layout moves under the finger.
                int curX = (int) event.getRawX();
                int curY = (int) event.getRawY();
                switch (event.getAction()) {
                    case MotionEvent.ACTION_MOVE:
                        int offsetX = curX - lastTouchX;
                        int offsetY = curY - lastTouchY;
                        lastTouchX = curX;
                        lastTouchY = curY;
                        // A positive offsetY is a downward drag. If the app bar is collapsed at
                        // all (offset below 0, for example -120), it expands with animation and
                        // refresh is disabled, so the drag opens the bar instead of refreshing. At
                        // offset 0, refresh is enabled again.
                        if (offsetY > 0) {
                            if (IndexDdqNewFragment.appBarOffset < 0) {
                                // Uses the outer fragment's static appBarLayout, which is null
                                // after that fragment's onDestroyView.
                                IndexDdqNewFragment.appBarLayout.setExpanded(true, true);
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
                // Returning false leaves the event unconsumed, so SwipeToLoadLayout still runs its
                // own drag handling.
                return false;
            }
        });
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        if (isUserVisible) {

            // Restores the round from the arguments when roundBean is null; this still needs
            // "page_obj" to be present.
            if (roundBean == null) {
                roundBean = (RushBuyRoundBean) getArguments().getSerializable("page_obj");
                roundShow = roundBean.getRound_show();
                pageIndex = getArguments().getInt("page_index");
            }

            // The page name is the round's display text; string concatenation turns a null
            // roundShow into "null".
            EventTracker.trackPage
                    (getContext(), "" + roundShow);
            // The event label is the one-based page number, so pageIndex 0 becomes "1".
            EventTracker.trackPageEvent(getContext(), "" + (pageIndex + 1),
                    "", roundShow, "" + roundShow);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the @Bind fields through the generated binder, so getters such as
        // getRecyclerGoodsList return null afterwards.
        ButterKnife.unbind(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Marks a page as in the foreground; onPause resets the shared flag to 0.
        isPageVisible = 1;
    }

    @Override
    public void onPause() {
        super.onPause();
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
        // Always returns null; round details come from getRoundBean.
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
        // Forwards to the outer fragment's static view, which is null before that fragment
        // inflates its layout and after its onDestroyView.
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
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public Activity getHostActivity() {
        // activity is an inherited field; this class does not assign it.
        return activity;
    }
}
