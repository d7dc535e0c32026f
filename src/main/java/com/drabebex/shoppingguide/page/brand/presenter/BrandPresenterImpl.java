/*
 * Fills the brand screen. It sets the title from the launching intent, then requests the category
 * list and builds one fragment page and one tab title per category. The pager receives the adapter
 * first, and the tab strip is then bound to that pager.
 */
package com.drabebex.shoppingguide.page.brand.presenter;

import android.view.View;

import com.drabebex.shoppingguide.data.net.ApiClient;
import com.drabebex.shoppingguide.model.CategoryBean;
import com.drabebex.shoppingguide.page.brand.BrandCategoryListFragment;
import com.drabebex.shoppingguide.page.brand.BrandView;
import com.drabebex.shoppingguide.ui.activity.base.BaseFgActivity;
import com.drabebex.shoppingguide.ui.adapter.PageAdapter;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.List;

/**
 * 品牌列表：标题与品牌分类（Tab + 分类页）
 */
public class BrandPresenterImpl implements BrandPresenter {

    private final BrandView view;

    public BrandPresenterImpl(BrandView view) {
        this.view = view;
    }

    @Override
    public void loadData() {
        final BaseFgActivity activity = view.getBaseActivity();
        // The title comes from the "intent_title" extra of the activity that opened the screen.
        view.getTitleView().setText(activity.getIntent().getStringExtra("intent_title"));
        // Retry runs the whole loadData again, which also resets the title and this listener.
        view.getNetErrorButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData();
            }
        });
        // No loading view or swipe is passed, so the load type only matters for how the helper
        // treats a refresh; only the error layout reacts.
        ApiClient.load(activity, "brand/categories", 70004, null, view.getNetErrorLayout(), null, new ApiClient.Callback() {
            @Override
            public void onSuccess(JsonElement data) {
                List<BrandCategoryListFragment> pages = new ArrayList<>();
                List<String> titles = new ArrayList<>();
                for (CategoryBean category : ApiClient.list(data, CategoryBean[].class)) {
                    // pages.size() before the add is the page's index, so the first category gets
                    // 0, the second 1, and so on.
                    pages.add(BrandCategoryListFragment.newInstance(category.getId(), category.getName(), pages.size(),
                            category.getPic(), "brand"));
                    titles.add(category.getName());
                }
                // The adapter must be set before the tab strip binds to the pager, so that the
                // tabs are built from its titles.
                view.getViewPager().setAdapter(new PageAdapter(activity.getSupportFragmentManager(), pages, titles));
                view.getTabLayout().setViewPager(view.getViewPager());
            }
        });
    }
}
