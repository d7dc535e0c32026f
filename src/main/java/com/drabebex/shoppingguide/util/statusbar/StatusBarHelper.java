/*
 * On Android 5.0 and later, lets the window draw behind a transparent status bar and can push the
 * title bar down by the status bar height; earlier versions are untouched.
 */
package com.drabebex.shoppingguide.util.statusbar;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;

import com.drabebex.shoppingguide.util.common.DisplayUtils;

/**
 * 透明状态栏，标题栏下移状态栏高度
 */
public class StatusBarHelper {

    public static void adaptTitleBar(Activity activity, View titleBar, boolean padTitleBar) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
            if (padTitleBar) {
                // Replaces all four paddings: top becomes the status bar height and the others
                // become zero.
                titleBar.setPadding(0, DisplayUtils.getStatusBarHeight(), 0, 0);
            }
        }
    }
}
