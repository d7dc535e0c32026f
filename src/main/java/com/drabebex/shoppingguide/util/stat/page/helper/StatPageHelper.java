/*
 * Builds page names for statistics and forwards events to EventTracker.
 */
package com.drabebex.shoppingguide.util.stat.page.helper;

import android.content.Context;

import com.drabebex.shoppingguide.util.stat.EventTracker;

public class StatPageHelper {

    public static String buildPageStat(boolean isRoot, String fromStat, String page) {
        // Example: fromStat index and page brand give index_brand; a root page or a null source
        // gives the page alone.
        return isRoot || fromStat == null ? page : fromStat + "_" + page;
    }

    public static void onEvent(Context context, String type, String name, String page, String mode, String extra) {
        // Mode and extra are joined with | into the tracker's single extra field.
        EventTracker.trackPageEvent(context, type, name, page, mode + "|" + extra);
    }

    public static void onPageEvent(boolean isPage, String page, String event) {
        EventTracker.trackPageEvent(null, isPage ? "page" : "event", event, page, "");
    }
}
