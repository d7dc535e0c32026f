/*
 * Contract for the 9.9 gather list screen. The presenter reaches the goods list, the
 * pull-to-refresh layout, the floating counter and back-to-top buttons, and the loading and error
 * layouts through these getters; getActivity supplies the intent whose intent_tag picks the goods.
 */
package com.drabebex.shoppingguide.page.index.nine;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

public interface NineGatherView {

    Activity getActivity();

    SwipeToLoadLayout getSwipeLayout();

    RecyclerView getGoodsRecycler();

    RelativeLayout getRelativeFloatBtn();

    LinearLayout getLinearFloatBtnNum();

    TextView getFloatBtnNumCurrent();

    TextView getFloatBtnNumTotal();

    LinearLayout getLinearFloatBtnToTop();

    LinearLayout getLoadingLayout();

    TextView getLoadingMessage();

    LinearLayout getNetErrorLayout();

    Button getErrorReloadButton();

}
