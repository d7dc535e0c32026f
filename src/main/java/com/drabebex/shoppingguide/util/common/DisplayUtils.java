/*
 * Pixel helpers that read the system's own resources rather than an app Context.
 */
package com.drabebex.shoppingguide.util.common;

import android.content.res.Resources;

public class DisplayUtils {

    public static int getStatusBarHeight() {
        Resources res = Resources.getSystem();
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }

    public static int dp2px(double dp) {
        // Adding 0.5 before truncating rounds the result: 5dp at density 1.5 gives 7.5 + 0.5,
        // which is 8px.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5);
    }
}
