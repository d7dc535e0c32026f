/*
 * Opens the top-level system Settings screen from any Context.
 */
package com.drabebex.shoppingguide.util.net;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

/**
 * 打开系统网络设置
 */
public class NetSettingNavigator {

    public static void openNetSetting(Context context) {
        Intent intent = new Intent(Settings.ACTION_SETTINGS);
        // A non-Activity context can start an activity only in a new task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
