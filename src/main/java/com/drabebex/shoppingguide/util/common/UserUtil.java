package com.drabebex.shoppingguide.util.common;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 登录用户信息
 */
public class UserUtil {

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences("user", Context.MODE_PRIVATE);
    }

    public static boolean isLogin(Context context) {
        return getToken(context) != null;
    }

    public static String getToken(Context context) {
        return prefs(context).getString("token", null);
    }

    public static void saveUser(Context context, String token, String name) {
        prefs(context).edit().putString("token", token).putString("name", name).apply();
    }
}
