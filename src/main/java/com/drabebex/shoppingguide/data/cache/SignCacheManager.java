/*
 * Keeps the sign-in state in one static field that every caller shares; it starts as unknown and
 * the last save wins.
 */
package com.drabebex.shoppingguide.data.cache;

/**
 * 当天签到状态缓存："1" 已签到，"0" 未签到，"-1" 未知
 */
public class SignCacheManager {

    private static String state = "-1";

    public static void save(String signState) {
        state = signState;
    }

    public static String get() {
        return state;
    }
}
