/*
 * Sends requests to the API base URL and hands the decoded answer back on the main thread. request
 * builds a form-encoded query, runs the HTTP call on a pooled background thread, then posts the
 * result to the main looper. There it routes the answer to onSuccess or onFailure according to the
 * code field. load wraps request for list screens by toggling the loading view, the error view and
 * the swipe spinner around the call. list turns a data element into a typed list with the shared
 * Gson instance.
 */
package com.drabebex.shoppingguide.data.net;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import com.dataoke.shoppingguide.app1176491.R;
import com.drabebex.shoppingguide.util.common.LogUtil;
import com.drabebex.shoppingguide.util.common.UserUtil;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 接口请求：后台线程访问 api_base_url，结果回到主线程。
 * 应答为 {"code":0,"msg":"","data":...}，code 非 0 时 msg 为服务端提示。
 */
public class ApiClient {

    /** 下拉刷新；其它加载类型（70004、70002 首次加载）显示加载布局 */
    public static final int TYPE_REFRESH = 70001;
    /**
     * One Gson instance is shared by all list conversions.
     */
    private static final Gson GSON = new Gson();
    /**
     * The cached pool creates threads on demand, so concurrent requests do not queue behind one
     * another.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    /**
     * onFailure is optional: its default body does nothing, so subclasses that only override
     * onSuccess drop every failure.
     */
    public abstract static class Callback {
        public abstract void onSuccess(JsonElement data);

        public void onFailure(String message) {
        }
    }

    /**
     * @param params 依次为参数名、参数值；登录后自动带上 token
     */
    public static void request(Context context, String path, final boolean post, final Callback callback, String... params) {
        // Path is appended directly to the configured base string, so any separating slash must
        // come from one of the two parts.
        final String url = context.getString(R.string.api_base_url) + path;
        final StringBuilder query = new StringBuilder();
        try {
            // The token goes first, so when present it leads the query, e.g.
            // "token=abc&category=5".
            String token = UserUtil.getToken(context);
            if (token != null) {
                query.append("token=").append(URLEncoder.encode(token, "UTF-8"));
            }
            // Params are read as name/value pairs; a trailing name with no value is skipped, and a
            // null value is sent as an empty string.
            for (int i = 0; i + 1 < params.length; i += 2) {
                // The ampersand is added only when something precedes it, so a request with no
                // token and params ("category","5") yields "category=5".
                query.append(query.length() > 0 ? "&" : "").append(params[i]).append('=')
                        .append(URLEncoder.encode(params[i + 1] == null ? "" : params[i + 1], "UTF-8"));
            }
        } catch (Exception e) {
            // URLEncoder with an explicit charset declares a checked exception; it is rethrown
            // unchecked on the calling thread before any network work starts.
            throw new IllegalStateException(e);
        }
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                JsonObject result = null;
                String error = null;
                try {
                    // GET carries the query in the URL; POST sends the same text as the body
                    // instead.
                    HttpURLConnection conn = (HttpURLConnection) new URL(post ? url : url + "?" + query).openConnection();
                    conn.setConnectTimeout(5000);
                    conn.setReadTimeout(10000);
                    if (post) {
                        conn.setDoOutput(true);
                        conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                        OutputStream out = conn.getOutputStream();
                        out.write(query.toString().getBytes("UTF-8"));
                        out.close();
                    }
                    // The whole body must be a JSON object; HttpURLConnection throws from
                    // getInputStream on error status codes, which lands in the catch below.
                    result = JsonParser.parseReader(new InputStreamReader(conn.getInputStream(), "UTF-8")).getAsJsonObject();
                    conn.disconnect();
                } catch (Exception e) {
                    // Any failure, whether connect, read or parse, leaves result null and keeps
                    // the exception text as the message passed to onFailure.
                    error = e.toString();
                    LogUtil.error("ApiClient-" + url + "-->" + error);
                }
                // Copied into final locals so the main-thread runnable can capture them.
                final JsonObject answer = result;
                final String message = error;
                // Callbacks touch views, so they are posted to the main looper rather than run on
                // the worker thread.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (answer == null) {
                            callback.onFailure(message);
                        } else if (answer.get("code").getAsInt() != 0) {
                            callback.onFailure(answer.get("msg").getAsString());
                        } else {
                            callback.onSuccess(answer.get("data"));
                        }
                    }
                });
            }
        });
    }

    /**
     * 列表加载：首次加载显示加载布局（有则显示），失败显示网络错误布局，结束后收起下拉刷新
     */
    public static void load(Context context, String path, int loadType, final View loading, final View error,
                            final SwipeRefreshLayout swipe, final Callback callback, String... params) {
        // The error view is hidden at the start of every attempt so that a retry clears the
        // previous failure.
        error.setVisibility(View.GONE);
        // A pull-to-refresh already shows the swipe spinner, so only the other load types bring up
        // the loading layout.
        if (loading != null && loadType != TYPE_REFRESH) {
            loading.setVisibility(View.VISIBLE);
        }
        // List loads are always sent as GET.
        request(context, path, false, new Callback() {
            @Override
            public void onSuccess(JsonElement data) {
                done();
                callback.onSuccess(data);
            }

            @Override
            public void onFailure(String message) {
                // On failure the caller's own onFailure is not invoked; the error view is the only
                // outcome.
                done();
                error.setVisibility(View.VISIBLE);
            }

            // Runs on both outcomes so that the loading layout and the refresh spinner never stay
            // up; null views are skipped.
            private void done() {
                if (loading != null) {
                    loading.setVisibility(View.GONE);
                }
                if (swipe != null) {
                    swipe.setRefreshing(false);
                }
            }
        }, params);
    }

    /**
     * Gson fills an array of the element type, and Arrays.asList wraps it as a fixed-size list.
     */
    public static <T> List<T> list(JsonElement data, Class<T[]> type) {
        return Arrays.asList(GSON.fromJson(data, type));
    }
}
