/*
 * Shows one brand category page: a background image, a brand list inside a pull-to-refresh layout,
 * a loading panel and a network-error panel. newInstance stores the page id, name, index, image
 * url and stat source in the arguments. initData reads them, loads the image with Glide, marks the
 * view as created and calls lazyLoad. lazyLoad asks a CategoryPresenterImpl to prepare and load
 * only when the page is visible and its list has no adapter yet. Pulling to refresh reloads with
 * TYPE_REFRESH. The presenter reaches the views through the BrandCategoryView getters.
 */
package com.drabebex.shoppingguide.page.brand;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.bumptech.glide.Glide;
import com.dataoke.shoppingguide.app1176491.R;
import com.drabebex.shoppingguide.data.net.ApiClient;
import com.drabebex.shoppingguide.page.brand.presenter.CategoryPresenter;
import com.drabebex.shoppingguide.page.brand.presenter.CategoryPresenterImpl;
import com.drabebex.shoppingguide.ui.fragment.base.BaseFragment;
import com.drabebex.shoppingguide.ui.widget.recycler.BetterRecyclerView;
import com.drabebex.shoppingguide.util.common.LogUtil;
import com.drabebex.shoppingguide.util.net.NetSettingNavigator;
import com.drabebex.shoppingguide.util.stat.page.helper.StatPageHelper;

/**
 * 品牌分类
 *
 */
public class BrandCategoryListFragment extends BaseFragment implements OnRefreshListener, OnItemClickListener, BrandCategoryView {

    @Bind(R.id.recycler_brand_bac)
    RecyclerView recycler_brand_bac;
    @Bind(R.id.img_brand_bac)
    ImageView img_brand_bac;

    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @Bind(R.id.swipe_target)
    BetterRecyclerView recyclerList;

    @Bind(R.id.linear_net_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.tv_net_error_go_net_setting)
    TextView tvNetErrorGoNetSetting;
    @Bind(R.id.btn_net_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;

    private int pageFlag = 0;
    /**
     * Static, so one value is shared by every instance; the last fragment to resume sets 1 and the
     * last to pause sets 0.
     */
    public static int visibleFlag = 0;
    /**
     * Read from the arguments with a default of 1 and used in the page stat as a one-based number.
     */
    private int pageIndex;
    private CategoryPresenter presenter;
    private int pageId;
    private String pageName;
    private String pageStat;
    String pageUrl;

    /**
     * Values go into the arguments bundle rather than fields, so initData and onVisible can read
     * them back after the fragment is recreated.
     */
    public static BrandCategoryListFragment newInstance(int pageId, String pageName, int pageIndex,final String pageUrl, String pageStat) {
        Bundle args = new Bundle();
        args.putInt("page_id", pageId);
        args.putString("page_name", pageName);
        args.putInt("page_index", pageIndex);
        args.putString("page_url", pageUrl);
        args.putString("page_from_stat", pageStat);
        BrandCategoryListFragment pageFragment = new BrandCategoryListFragment();
        pageFragment.setArguments(args);
        return pageFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding follows super.onCreateView because it needs the root view that call returns.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void onFirstVisible() {
        super.onFirstVisible();

        if (isUserVisible) {

        }
    }

    @Override
    protected void lazyLoad() {
        LogUtil.log("BrandCategoryListFragment-lazyLoad-isVisible-->" + isVisible);
        // Both flags must hold; initData sets isViewCreated just before it calls this, so a
        // visible page loads at that point.
        if (isVisible && isViewCreated) {
            try {
                // A missing adapter means nothing has loaded yet, so a page that becomes visible
                // again is not reloaded.
                if (recyclerList.getAdapter() == null && activity != null) {
                    presenter.prepare();
                    presenter.loadData(70004);
                }
            } catch (Exception e) {
            }
        }

    }

    @Override
    public void initPresenter() {
        presenter = new CategoryPresenterImpl(this);
    }

    @Override
    public BetterRecyclerView getRecyclerView() {
        return recyclerList;
    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    public int getPageId() {
        return pageId;
    }

    @Override
    public String getPageName() {
        return pageName;
    }

    @Override
    public String getPageStat() {
        return pageStat;
    }

    @Override
    protected void initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // 设置根视图
        rootView = inflater.inflate(R.layout.fragment_brand_list, container, false);
    }

    @Override
    protected void initData() {
        // 初始化页面基本数据
        pageId = getArguments().getInt("page_id", -1);
        pageName = getArguments().getString(
                "page_name");
        pageIndex = getArguments().getInt(
                "page_index", 1);
        // The addition runs before the string join, so pageIndex 2 gives "3", not "21".
        pageStat = StatPageHelper.buildPageStat(false, getArguments().getString("page_from_stat"), pageIndex + 1 + "");
        pageUrl = getArguments().getString("page_url");
        // The placeholder drawable shows until the image at pageUrl arrives.
        Glide.with(getActivity()).load(pageUrl)
                .placeholder(R.drawable.icon_brand_item_bac1)
                .into(img_brand_bac);
        // The flag must be set before lazyLoad, or its isViewCreated check would skip loading.
        isViewCreated = true;
        lazyLoad();
        // 刷新监听
        mSwipeToLoadLayout.setOnRefreshListener(this);
        // 网络错误
        setNetErrorListener();
    }

    /**
     * 设置网络错误监听
     */
    public void setNetErrorListener() {
        tvNetErrorGoNetSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NetSettingNavigator.openNetSetting(BrandCategoryListFragment.this.getActivity());
            }
        });
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        if (isUserVisible) {
            LogUtil.log("BrandCategoryListFragment--onVisible--pageName-->" + pageName);
            // A null pageName means initData has not filled the fields yet, so they are read from
            // the arguments here; pageStat and pageUrl are left as they are.
            if (pageName == null) {
                pageId = getArguments().getInt("page_id", -1);
                pageName = getArguments().getString(
                        "page_name");
                pageIndex = getArguments().getInt(
                        "page_index", 1);
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    public void onFragmentReceivedData(Intent intent) {

    }

    @Override
    public SwipeToLoadLayout getSwipeLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public LinearLayout getNetErrorLayout() {
        return linearErrorReload;
    }

    @Override
    public Button getNetErrorButton() {
        return btnErrorReload;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Matches the binding in onCreateView, so bound view fields are null after this point.
        ButterKnife.unbind(this);
    }

    @Override
    public void onRefresh() {
        // Refresh asks the presenter for TYPE_REFRESH, while the first load in lazyLoad passes its
        // own fixed type.
        presenter.loadData(ApiClient.TYPE_REFRESH);
    }

    @Override
    public String getPageUrl() {
        return pageUrl;
    }

    @Override
    public ImageView getBackgroundImage() {
        return img_brand_bac;
    }

    @Override
    public RecyclerView getBrandRecycler() {
        return recycler_brand_bac;
    }

    @Override
    public void onItemClick(int position) {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Written on every resume and pause, so the value tracks only the most recent fragment to
        // change state.
        visibleFlag = 1;
    }

    @Override
    public void onPause() {
        super.onPause();
        visibleFlag = 0;
    }

    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }
}
