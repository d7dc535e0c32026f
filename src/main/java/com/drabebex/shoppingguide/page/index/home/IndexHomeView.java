/*
 * Contract between the home screen and its presenter. The presenter reads the host activity and
 * widgets through these getters, then writes text, visibility, adapters and click listeners onto
 * them. The implementing screen owns the widgets, and asFragment supplies the fragment whose child
 * fragment manager hosts the category pages.
 */
package com.drabebex.shoppingguide.page.index.home;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.drabebex.shoppingguide.ui.widget.HackyViewPager;
import com.drabebex.shoppingguide.ui.widget.MyGridView;
import com.drabebex.shoppingguide.ui.widget.tablayout.CustomTabLayout;

public interface IndexHomeView {

    Activity getHostActivity();

    Fragment asFragment();

    TextView getSearchRecommendView();

    RelativeLayout getSignBase();

    LinearLayout getNotSignBase();

    LinearLayout getSignLayout();

    View getPlaceholderView();

    View getMsgPointView();

    LinearLayout getStrategyBaseView();

    LinearLayout getStrategyBtn();

    CustomTabLayout getTabLayout();

    HackyViewPager getViewPager();

    MyGridView getCategoryGrid();

    LinearLayout getErrorReloadBase();

    LinearLayout getDragFloatView();

    LinearLayout getFloatCloseView();

    ImageView getFloatContentView();

}
