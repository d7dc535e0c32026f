/*
 * Horizontal strip of round labels kept in step with a ViewPager. bind takes the round list and
 * the pager, installs the adapter and registers a page listener. On each page change the listener
 * records the new selected index, rebinds every label so only that one is marked selected, and
 * scrolls the strip to it. Tapping a label only moves the pager, and the highlight follows through
 * that same listener. The list is read by reference, so its order and size should match the
 * pager's pages.
 */
package com.drabebex.shoppingguide.ui.widget.recycler;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dataoke.shoppingguide.app1176491.R;
import com.drabebex.shoppingguide.model.RushBuyRoundBean;
import com.drabebex.shoppingguide.util.common.DisplayUtils;

import java.util.List;

/**
 * 横向场次指示器，与 ViewPager 联动
 */
public class RecyclerIndicatorView extends RecyclerView {

    private List<RushBuyRoundBean> rounds;
    private ViewPager pager;
    private int selected;

    public RecyclerIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context, HORIZONTAL, false));
    }

    public void bind(List<RushBuyRoundBean> roundList, ViewPager viewPager) {
        rounds = roundList;
        pager = viewPager;
        // Seeded from the pager so the first highlight matches a page already shown before bind.
        selected = viewPager.getCurrentItem();
        setAdapter(new IndicatorAdapter());
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selected = position;
                getAdapter().notifyDataSetChanged();
                smoothScrollToPosition(position);
            }
        });
    }

    private class IndicatorAdapter extends Adapter<ViewHolder> {

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            TextView tv = new TextView(parent.getContext());
            int padding = DisplayUtils.dp2px(12);
            tv.setPadding(padding, padding / 2, padding, padding / 2);
            tv.setGravity(Gravity.CENTER);
            tv.setTextColor(getResources().getColorStateList(R.color.tab_text));
            return new ViewHolder(tv) {
            };
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, final int position) {
            TextView tv = (TextView) holder.itemView;
            // Shows the round's display value, with its status on a second line.
            RushBuyRoundBean round = rounds.get(position);
            tv.setText(round.getRound_show() + "\n" + round.getStatus());
            // The tab_text color list reacts to this selected state, which gives the highlight.
            tv.setSelected(position == selected);
            tv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    pager.setCurrentItem(position);
                }
            });
        }

        @Override
        public int getItemCount() {
            return rounds.size();
        }
    }
}
