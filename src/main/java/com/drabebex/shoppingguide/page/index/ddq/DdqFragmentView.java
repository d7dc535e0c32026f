/*
 * Lets a presenter reach the outer rush-buy fragment's host activity, its child fragment manager
 * and its widgets: the tab background, the indicator, the pager, the loading panel and the
 * network-error panel with its reload button. IndexDdqNewFragment implements it and passes itself
 * to DdqFragmentPresenterImpl.
 */
package com.drabebex.shoppingguide.page.index.ddq;

import android.app.Activity;
import android.support.v4.app.FragmentManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.drabebex.shoppingguide.ui.widget.HackyViewPager;
import com.drabebex.shoppingguide.ui.widget.recycler.RecyclerIndicatorView;

public interface DdqFragmentView {

    Activity getHostActivity();

    /**
     * The implementing fragment returns its child fragment manager, so fragments added through it
     * are nested inside that fragment.
     */
    FragmentManager getHostFragmentManager();

    RelativeLayout getRelativeTabBac();

    RecyclerIndicatorView getRecIndicator();

    HackyViewPager getViewpager();

    LinearLayout getLinearLoading();

    LinearLayout getLinearErrorReload();

    Button getBtnErrorReload();

}
