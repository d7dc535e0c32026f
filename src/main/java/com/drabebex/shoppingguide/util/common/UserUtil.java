/*
 * Keeps the login token in the private preferences file user; a user counts as logged in exactly
 * when a token string is stored.
 */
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

    public static void saveToken(Context context, String token) {
        // apply updates the in-memory value at once and writes the file in the background.
        prefs(context).edit().putString("token", token).apply();
    }
}
