/*
 * View contract for one brand category page. CategoryPresenterImpl uses it for the host activity,
 * the page id, both recyclers, the swipe layout, and the loading and error views.
 */
package com.drabebex.shoppingguide.page.brand;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.drabebex.shoppingguide.ui.widget.recycler.BetterRecyclerView;

public interface BrandCategoryView {

    Activity getHostActivity();

    /**
     * Sent as the category parameter when the page's brands are requested.
     */
    int getPageId();

    String getPageName();

    String getPageStat();

    String getPageUrl();

    ImageView getBackgroundImage();

    RecyclerView getBrandRecycler();

    BetterRecyclerView getRecyclerView();

    SwipeToLoadLayout getSwipeLayout();

    LinearLayout getLoadingLayout();

    LinearLayout getNetErrorLayout();

    Button getNetErrorButton();

}
