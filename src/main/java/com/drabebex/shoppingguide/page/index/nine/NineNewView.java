/*
 * Contract for the 9.9 screen. NineNewPresenter fills the horizontal navigation list and builds
 * category pages on the pager through getHostFragmentManager, then binds the tab strip to the
 * pager. It also passes the loading, error and pull-to-refresh layouts to ApiClient and wires the
 * reload button.
 */
package com.drabebex.shoppingguide.page.index.nine;

import android.app.Activity;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.drabebex.shoppingguide.ui.widget.tablayout.CustomTabLayout;

public interface NineNewView {

    Activity getHostActivity();

    FragmentManager getHostFragmentManager();

    RecyclerView getNavigationRecycler();

    FrameLayout getIndicatorBase();

    CustomTabLayout getTabLayout();

    ViewPager getViewPager();

    AppBarLayout getAppBarLayout();

    SwipeToLoadLayout getSwipeToLoadLayout();

    LinearLayout getLoadingLayout();

    LinearLayout getErrorReloadLayout();

    Button getErrorReloadButton();

}
