/*
 * View contract for the brand screen. BrandPresenterImpl uses it to set the title, hook up the
 * error retry button, and fill the tab strip and pager.
 */
package com.drabebex.shoppingguide.page.brand;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.drabebex.shoppingguide.ui.activity.base.BaseFgActivity;
import com.drabebex.shoppingguide.ui.widget.HackyViewPager;
import com.drabebex.shoppingguide.ui.widget.tablayout.CustomTabLayout;

public interface BrandView {

    BaseFgActivity getBaseActivity();

    LinearLayout getNetErrorLayout();

    Button getNetErrorButton();

    CustomTabLayout getTabLayout();

    HackyViewPager getViewPager();

    TextView getTitleView();

    ImageView getTopBarImage();

}
