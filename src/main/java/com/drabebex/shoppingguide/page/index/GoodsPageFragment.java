/*
 * A goods list page for one category, hosted on either the home tab or the 9.9 tab; the host is
 * chosen by an argument. Views are found in initData, which then marks the view as created and
 * tries lazyLoad. lazyLoad acts only when the page is both visible and created. It binds the
 * floating buttons that belong to the host tab, and on the first pass it attaches the adapter and
 * loads the goods. Pull-to-refresh, the retry button and a new intent all reload through the same
 * request; the settings link opens the network settings instead.
 */
package com.drabebex.shoppingguide.page.index;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app1176491.R;
import com.drabebex.shoppingguide.data.net.ApiClient;
import com.drabebex.shoppingguide.model.GoodsBean;
import com.drabebex.shoppingguide.page.index.home.IndexHomeNewFragment;
import com.drabebex.shoppingguide.page.index.nine.IndexNineNewFragment;
import com.drabebex.shoppingguide.ui.adapter.GoodsAdapter;
import com.drabebex.shoppingguide.ui.fragment.base.BaseFragment;
import com.drabebex.shoppingguide.util.net.NetSettingNavigator;
import com.drabebex.shoppingguide.util.recycler.FloatBtnHelper;
import com.google.gson.JsonElement;

/**
 * 首页、9.9 的分类商品页（分类 0 为精选/全部），悬浮按钮用所在 Tab 的
 */
public class GoodsPageFragment extends BaseFragment implements OnRefreshListener, View.OnClickListener {

    /**
     * Host values for the "page_host" argument; they pick the floating buttons and the nine
     * parameter.
     */
    public static final int HOST_HOME = 0;
    public static final int HOST_NINE = 1;
    private final GoodsAdapter adapter = new GoodsAdapter();
    private RecyclerView recyclerGoodsList;
    private SwipeToLoadLayout swipeToLoadLayout;

    /**
     * Host and category id travel in the arguments, so they come back when the fragment is
     * recreated.
     */
    public static GoodsPageFragment newInstance(int host, int categoryId) {
        Bundle args = new Bundle();
        args.putInt("page_host", host);
        args.putInt("page_id", categoryId);
        GoodsPageFragment fragment = new GoodsPageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_goods_page, container, false);
    }

    @Override
    protected void initData() {
        // The list is looked up by the id the swipe layout uses for its target.
        recyclerGoodsList = (RecyclerView) rootView.findViewById(R.id.swipe_target);
        recyclerGoodsList.setLayoutManager(new LinearLayoutManager(getActivity()));
        swipeToLoadLayout = (SwipeToLoadLayout) rootView.findViewById(R.id.swipeToLoadLayout);
        swipeToLoadLayout.setOnRefreshListener(this);
        rootView.findViewById(R.id.btn_net_error_reload).setOnClickListener(this);
        rootView.findViewById(R.id.tv_net_error_go_net_setting).setOnClickListener(this);
        // Set before calling lazyLoad, because lazyLoad also requires this flag.
        isViewCreated = true;
        lazyLoad();
    }

    @Override
    protected void lazyLoad() {
        if (isVisible && isViewCreated) {
            boolean home = getArguments().getInt("page_host") == HOST_HOME;
            // Rebinds every time the page becomes visible, so the host tab's shared floating
            // buttons track the list now on screen.
            FloatBtnHelper.bind(recyclerGoodsList,
                    home ? IndexHomeNewFragment.getFloatBtn() : IndexNineNewFragment.getRelativeFloatBtn(),
                    home ? IndexHomeNewFragment.getFloatBtnNumBase() : IndexNineNewFragment.getLinearFloatBtnNum(),
                    home ? IndexHomeNewFragment.getFloatBtnToTop() : IndexNineNewFragment.getLinearFloatBtnToTop(),
                    home ? null : IndexNineNewFragment.appBarLayout);
            // The adapter being missing marks the first visible pass; later visits reuse the
            // loaded data and make no request.
            if (recyclerGoodsList.getAdapter() == null) {
                recyclerGoodsList.setAdapter(adapter);
                loadData(70004);
            }
        }
    }

    private void loadData(int loadType) {
        // Example: a 9.9 page of category 0 sends category "0" and nine "1"; a home page sends
        // nine as an empty string.
        String nine = getArguments().getInt("page_host") == HOST_NINE ? "1" : "";
        ApiClient.load(activity, "goods", loadType, rootView.findViewById(R.id.linear_loading),
                rootView.findViewById(R.id.linear_net_error_reload), swipeToLoadLayout, new ApiClient.Callback() {
                    @Override
                    public void onSuccess(JsonElement data) {
                        adapter.setGoodsList(ApiClient.list(data, GoodsBean[].class));
                    }
                }, "category", String.valueOf(getArguments().getInt("page_id")), "nine", nine);
    }

    @Override
    public void onRefresh() {
        loadData(ApiClient.TYPE_REFRESH);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_net_error_reload) {
            loadData(70004);
        } else {
            // Only the two error-view buttons are registered, so anything other than the reload
            // button is the settings link.
            NetSettingNavigator.openNetSetting(getActivity());
        }
    }

    /**
     * 推送：回到顶部并刷新
     */
    public void onNewIntent(Intent intent) {
        // Before initData there are no views, so a push intent that arrives earlier is ignored.
        if (isViewCreated) {
            recyclerGoodsList.scrollToPosition(0);
            loadData(ApiClient.TYPE_REFRESH);
        }
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void onFragmentReceivedData(Intent intent) {
    }
}
