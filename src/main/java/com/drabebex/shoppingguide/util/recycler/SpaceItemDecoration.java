/*
 * Adds fixed spacing after each list item: below it for TYPE_VERTICAL, and to its right for any
 * other type value.
 */
package com.drabebex.shoppingguide.util.recycler;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.drabebex.shoppingguide.util.common.DisplayUtils;

/**
 * 列表间隔：10018 竖直列表（下间隔），其它为横向列表（右间隔）
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    public static final int TYPE_VERTICAL = 10018;
    private final int type;
    private final int space;

    public SpaceItemDecoration(Context context, int type, int spaceDp) {
        this.type = type;
        // Converted once here; 10dp at density 2 gives 20px on every item, the last one included.
        this.space = DisplayUtils.dp2px(spaceDp);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (type == TYPE_VERTICAL) {
            outRect.set(0, 0, 0, space);
        } else {
            outRect.set(0, 0, space, 0);
        }
    }
}
