package com.lzy.okhttputils;

import android.app.Application;
import android.content.Context;

import com.lzy.okhttputils.request.GetRequest;

import okhttp3.OkHttpClient;

/**
 * Stand-in for com.lzy.okhttputils.OkHttpUtils (the okhttp-utils library, not served by any registry
 * here). Holds what this app uses: init(Application), get(url), and the application context and
 * okhttp3 client that the download manager stand-in (com.lzy.okhttpserver) works with.
 */
public class OkHttpUtils {
    private static Application context;
    private static OkHttpClient okHttpClient;

    public static void init(Application app) {
        context = app;
    }

    public static Context getContext() {
        if (context == null) {
            throw new IllegalStateException("OkHttpUtils.init(Application) has not been called");
        }
        return context;
    }

    public static synchronized OkHttpClient getOkHttpClient() {
        if (okHttpClient == null) {
            okHttpClient = new OkHttpClient();
        }
        return okHttpClient;
    }

    public static GetRequest get(String url) {
        return new GetRequest(url);
    }
}
