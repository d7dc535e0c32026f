/*
 * Lets a list presenter drive the goods list of one round. It exposes the host activity, the round
 * bean and its texts, the pull-to-refresh container, the recycler and its layout manager, and the
 * empty, loading and error panels. IndexDdqNewListFragment implements it. That fragment answers
 * the floating-button, coordinator and app-bar getters from views owned by the outer
 * IndexDdqNewFragment, not from its own layout.
 */
package com.drabebex.shoppingguide.page.index.ddq;

import android.app.Activity;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.drabebex.shoppingguide.model.RushBuyRoundBean;
import com.drabebex.shoppingguide.ui.widget.recycler.BetterRecyclerView;

public interface DdqListView {

    Activity getHostActivity();

    /**
     * IndexDdqNewListFragment returns null for both round text getters, so round details have to
     * come from getRoundBean.
     */
    String getRoundShowText();

    String getRoundTimeText();

    RushBuyRoundBean getRoundBean();

    SwipeToLoadLayout getSwipeToLoadLayout();

    BetterRecyclerView getRecyclerGoodsList();

    LinearLayoutManager getLayoutManager();

    RelativeLayout getEmptyBaseLayout();

    RelativeLayout getRelativeFloatBtn();

    LinearLayout getLinearFloatBtnNum();

    LinearLayout getLinearFloatBtnToTop();

    CoordinatorLayout getCoordinatorLayout();

    AppBarLayout getAppBarLayout();

    LinearLayout getLinearErrorReload();

    LinearLayout getLinearLoading();

    Button getBtnErrorReload();

}
