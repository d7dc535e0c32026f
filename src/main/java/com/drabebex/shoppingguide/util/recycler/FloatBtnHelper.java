/*
 * Wires a list's floating button. While the list scrolls, it shows the 1-based position of the
 * first visible item over the total item count. Once scrolling stops, it switches to the to-top
 * view. A tap jumps to the first item and expands the app bar. bind installs the listeners; show
 * sets visibility and texts and can also be called directly.
 */
package com.drabebex.shoppingguide.util.recycler;

import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dataoke.shoppingguide.app1176491.R;

/**
 * 列表悬浮按钮：滚动时显示 当前/总数，停止后显示回到顶部，点击回到顶部（并展开 AppBar）
 */
public class FloatBtnHelper {

    public static void bind(final RecyclerView recycler, final View floatBtn, final View numBase, final View toTop,
                            final AppBarLayout appBarLayout) {
        floatBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recycler.scrollToPosition(0);
                if (appBarLayout != null) {
                    appBarLayout.setExpanded(true, true);
                }
            }
        });
        // Drops every scroll listener on the list, including ones added elsewhere, so repeated
        // binds do not stack.
        recycler.clearOnScrollListeners();
        recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Needs a LinearLayoutManager or subclass. Example: first index 9 of 40 shows
                // 10/40. An empty list gives -1, so current is 0 and the button hides.
                int first = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                show(floatBtn, numBase, toTop, first + 1, recyclerView.getAdapter().getItemCount());
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    numBase.setVisibility(View.GONE);
                    toTop.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * @param current 当前位置（从 1 起），为 1 时在顶部，隐藏按钮
     */
    public static void show(View floatBtn, View numBase, View toTop, int current, int total) {
        floatBtn.setVisibility(current > 1 ? View.VISIBLE : View.GONE);
        numBase.setVisibility(View.VISIBLE);
        toTop.setVisibility(View.GONE);
        ((TextView) numBase.findViewById(R.id.tv_float_btn_num_current)).setText(String.valueOf(current));
        ((TextView) numBase.findViewById(R.id.tv_float_btn_num_total)).setText(String.valueOf(total));
    }
}
