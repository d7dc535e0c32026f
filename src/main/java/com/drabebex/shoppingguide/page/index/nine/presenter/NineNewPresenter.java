/*
 * Drives the 9.9 screen. requestData fetches one payload and rebuilds the navigation entries on
 * every success, but builds category pages only while the pager has no adapter. Tapping a
 * navigation entry opens the gather list with that entry's title and tag. jumpPage selects the
 * category whose id matches the URL's cid parameter; if categories have not arrived yet, the URL
 * is kept in pendingJumpUrl and replayed at the end of setCategories.
 */
package com.drabebex.shoppingguide.page.index.nine.presenter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.drabebex.shoppingguide.data.net.ApiClient;
import com.drabebex.shoppingguide.model.CategoryBean;
import com.drabebex.shoppingguide.model.NavigationBean;
import com.drabebex.shoppingguide.page.index.GoodsPageFragment;
import com.drabebex.shoppingguide.page.index.nine.NineGatherGoodsListActivity;
import com.drabebex.shoppingguide.page.index.nine.NineNewView;
import com.drabebex.shoppingguide.ui.adapter.PageAdapter;
import com.drabebex.shoppingguide.ui.adapter.SimpleItemAdapter;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 9.9：顶部导航入口、分类 Tab 与商品页、推送跳转到指定分类页（url 的 cid 参数）
 */
public class NineNewPresenter {

    private final NineNewView view;
    /**
     * Null until the first category load; jumpPage treats null as "not loaded yet".
     */
    private List<CategoryBean> categories;
    /**
     * Only one URL is held, so a later jumpPage before loading replaces an earlier one and only
     * the last is replayed.
     */
    private String pendingJumpUrl;

    public NineNewPresenter(NineNewView view) {
        this.view = view;
    }

    public void requestData(int loadType) {
        // The listener is reassigned on every call, and a reload always re-requests with load type
        // 70002.
        view.getErrorReloadButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestData(70002);
            }
        });
        ApiClient.load(view.getHostActivity(), "nine", loadType, view.getLoadingLayout(), view.getErrorReloadLayout(),
                view.getSwipeToLoadLayout(), new ApiClient.Callback() {
                    @Override
                    public void onSuccess(JsonElement data) {
                        JsonObject nine = data.getAsJsonObject();
                        setNavigation(ApiClient.list(nine.get("navigation"), NavigationBean[].class));
                        // Categories are built once. Later refreshes and reloads update only the
                        // navigation, so the tabs keep their fragments and current page.
                        if (view.getViewPager().getAdapter() == null) {
                            setCategories(ApiClient.list(nine.get("categories"), CategoryBean[].class));
                        }
                    }
                });
    }

    /**
     * The list is final so the click listener can read the tapped entry's title and tag by
     * position.
     */
    private void setNavigation(final List<NavigationBean> navigation) {
        final Activity activity = view.getHostActivity();
        List<String> names = new ArrayList<>();
        List<String> pics = new ArrayList<>();
        for (NavigationBean item : navigation) {
            names.add(item.getTitle());
            pics.add(item.getPic());
        }
        view.getNavigationRecycler().setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        view.getNavigationRecycler().setAdapter(new SimpleItemAdapter(names, pics, new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The gather presenter reads intent_tag from this intent to choose its goods.
                Intent intent = new Intent(activity, NineGatherGoodsListActivity.class);
                intent.putExtra("intent_title", navigation.get(position).getTitle());
                intent.putExtra("intent_tag", navigation.get(position).getTag());
                activity.startActivity(intent);
            }
        }));
    }

    /**
     * For categories with ids [5, 9], this builds pages for 5 and 9 with matching titles at
     * positions 0 and 1.
     */
    private void setCategories(List<CategoryBean> categoryList) {
        categories = categoryList;
        List<GoodsPageFragment> pages = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        for (CategoryBean category : categories) {
            pages.add(GoodsPageFragment.newInstance(GoodsPageFragment.HOST_NINE, category.getId()));
            titles.add(category.getName());
        }
        view.getViewPager().setAdapter(new PageAdapter(view.getHostFragmentManager(), pages, titles));
        view.getTabLayout().setViewPager(view.getViewPager());
        // The pending URL is replayed only after the adapter exists, so setCurrentItem has pages
        // to select.
        if (pendingJumpUrl != null) {
            jumpPage(pendingJumpUrl);
        }
    }

    public void refresh() {
        requestData(ApiClient.TYPE_REFRESH);
    }

    /**
     * 选中 url 中 cid 指定的分类页；分类未加载时待加载后再跳转
     */
    public void jumpPage(String url) {
        if (categories == null) {
            pendingJumpUrl = url;
            return;
        }
        // The pending URL is cleared before the lookup, so it is replayed at most once.
        pendingJumpUrl = null;
        // For a URL with cid=9 and category ids [5, 9], the loop compares "5" and "9" to "9" and
        // selects page 1. A missing cid gives null, so nothing matches and the current page stays.
        // The loop does not stop at a match, so a repeated id ends on its last position.
        String categoryId = Uri.parse(url).getQueryParameter("cid");
        for (int i = 0; i < categories.size(); i++) {
            if (String.valueOf(categories.get(i).getId()).equals(categoryId)) {
                view.getViewPager().setCurrentItem(i);
            }
        }
    }
}
