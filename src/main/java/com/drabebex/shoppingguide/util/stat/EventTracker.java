/*
 * Records page views and events only by writing them to the debug log, and onResume does the same
 * as trackPage. Events print as page|index|event|extra.
 */
package com.drabebex.shoppingguide.util.stat;

import android.content.Context;

import com.drabebex.shoppingguide.util.common.LogUtil;

/**
 * 统计：页面与事件交给统计服务（外部服务，此处以日志代替）
 */
public class EventTracker {

    public static void trackPage(Context context, String page) {
        LogUtil.debug("EventTracker-page-->" + page);
    }

    public static void trackPageEvent(Context context, String index, String event, String page, String extra) {
        LogUtil.debug("EventTracker-event-->" + page + "|" + index + "|" + event + "|" + extra);
    }

    public static void onResume(Context context, String page) {
        trackPage(context, page);
    }
}
