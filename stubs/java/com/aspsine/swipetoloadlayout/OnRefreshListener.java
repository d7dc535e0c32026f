package com.aspsine.swipetoloadlayout;

import android.support.v4.widget.SwipeRefreshLayout;

/**
 * Stand-in for the SwipeToLoadLayout library's refresh listener: onRefresh() comes from SwipeRefreshLayout's.
 */
public interface OnRefreshListener extends SwipeRefreshLayout.OnRefreshListener {
}
