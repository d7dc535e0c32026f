/*
 * Horizontally scrolling tab bar for a ViewPager. setViewPager builds one centred TextView per
 * adapter page, titled from getPageTitle, and each tab moves the pager when tapped. It also
 * registers a page listener. Every page change, and the pager's current page at once, goes through
 * select, which marks and resizes the chosen tab and scrolls it into view. Text sizes and the
 * scroll offset are read at each select, so set them before setViewPager if the first pass should
 * use them.
 */
package com.drabebex.shoppingguide.ui.widget.tablayout;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app1176491.R;
import com.drabebex.shoppingguide.util.common.DisplayUtils;

/**
 * ViewPager 的标签栏：选中项与普通项字号可分设，选中项滚动到可见位置（偏移 scrollOffset）
 */
public class CustomTabLayout extends HorizontalScrollView {

    private final LinearLayout tabStrip;
    /**
     * Passed to TextView.setTextSize(float), so both sizes are in sp.
     */
    private float selectedTextSize = 15f;
    private float normalTextSize = 14f;
    private int scrollOffset;

    public CustomTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        tabStrip = new LinearLayout(context);
        addView(tabStrip, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void setTabTextSize(float selected, float normal) {
        selectedTextSize = selected;
        normalTextSize = normal;
    }

    public void setScrollOffset(int offset) {
        scrollOffset = offset;
    }

    public void setViewPager(final ViewPager pager) {
        // Clearing first lets setViewPager be called again without doubling the tabs.
        tabStrip.removeAllViews();
        int padding = DisplayUtils.dp2px(12);
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            final int index = i;
            TextView tab = new TextView(getContext());
            tab.setText(pager.getAdapter().getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(padding, 0, padding, 0);
            tab.setTextColor(getResources().getColorStateList(R.color.tab_text));
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    pager.setCurrentItem(index);
                }
            });
            tabStrip.addView(tab, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
        select(pager.getCurrentItem());
    }

    private void select(int position) {
        for (int i = 0; i < tabStrip.getChildCount(); i++) {
            TextView tab = (TextView) tabStrip.getChildAt(i);
            tab.setSelected(i == position);
            tab.setTextSize(i == position ? selectedTextSize : normalTextSize);
        }
        // Skips scrolling for a position beyond the tabs that were built, such as a page added
        // after setViewPager.
        if (position < tabStrip.getChildCount()) {
            // Example: a tab whose left edge is at 300px, with scrollOffset -100, scrolls to x 200
            // and leaves 100px of earlier tabs visible; HorizontalScrollView clamps values past
            // either end.
            smoothScrollTo(tabStrip.getChildAt(position).getLeft() + scrollOffset, 0);
        }
    }
}
