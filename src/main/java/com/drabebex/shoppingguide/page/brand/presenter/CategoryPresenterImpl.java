/*
 * Drives one brand category page. prepare gives both recyclers their layout managers and hooks up
 * the retry button; loadData requests the brands for this page's id. The same name and picture
 * lists then feed both the horizontal strip and the vertical list. prepare is expected before
 * loadData so that the recyclers have layout managers when their adapters arrive.
 */
package com.drabebex.shoppingguide.page.brand.presenter;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.drabebex.shoppingguide.data.net.ApiClient;
import com.drabebex.shoppingguide.model.BrandBean;
import com.drabebex.shoppingguide.page.brand.BrandCategoryView;
import com.drabebex.shoppingguide.ui.adapter.SimpleItemAdapter;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.List;

/**
 * 品牌分类页：顶部横向品牌条与品牌列表
 */
public class CategoryPresenterImpl implements CategoryPresenter {

    private final BrandCategoryView view;

    public CategoryPresenterImpl(BrandCategoryView view) {
        this.view = view;
    }

    @Override
    public void prepare() {
        // The top strip scrolls horizontally; the main list below uses the default vertical
        // layout.
        view.getBrandRecycler().setLayoutManager(new LinearLayoutManager(view.getHostActivity(), LinearLayoutManager.HORIZONTAL, false));
        view.getRecyclerView().setLayoutManager(new LinearLayoutManager(view.getHostActivity()));
        view.getNetErrorButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry uses 70004, which is not a refresh, so the loading layout is shown again.
                loadData(70004);
            }
        });
    }

    @Override
    public void loadData(int loadType) {
        // The load type decides whether the loading layout appears; a refresh relies on the swipe
        // spinner alone.
        ApiClient.load(view.getHostActivity(), "brands", loadType, view.getLoadingLayout(), view.getNetErrorLayout(),
                view.getSwipeLayout(), new ApiClient.Callback() {
                    @Override
                    public void onSuccess(JsonElement data) {
                        List<String> names = new ArrayList<>();
                        List<String> pics = new ArrayList<>();
                        // Names and pictures stay index-aligned: entry i of each list comes from
                        // the same brand.
                        for (BrandBean brand : ApiClient.list(data, BrandBean[].class)) {
                            names.add(brand.getName());
                            pics.add(brand.getPic());
                        }
                        view.getBrandRecycler().setAdapter(new SimpleItemAdapter(names, pics, null));
                        // Two separate adapters are built over the same lists, so both views show
                        // identical brands.
                        view.getRecyclerView().setAdapter(new SimpleItemAdapter(names, pics, null));
                    }
                }, "category", String.valueOf(view.getPageId()));
    }
}
