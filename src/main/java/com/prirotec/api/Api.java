/*
 * Sends the browser's HTTP calls through one shared OkHttpClient, always asynchronously. post
 * turns a parameter map into a JSON body and sends it to the base address plus a path. get fetches
 * any absolute URL, so it serves both the API paths and web images. Results arrive on an okhttp
 * Callback. The exception is the ApiListener form of sendReport, which reads the reply itself and
 * hands the outcome to the main looper so listeners can touch views.
 */
package com.prirotec.api;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.prirotec.ui.BrowserApplication;
import com.uvbrowser.brower.minibrowser.R;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Calls to the browser's API server, whose address is the string resource api_base_url. Bodies are
 * JSON written by Gson. okhttp Callbacks run on okhttp's thread; ApiListener runs on the main thread.
 */
public class Api {
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    /**
     * One client serves every call, so its connection pool and dispatcher threads are shared
     * rather than created per request.
     */
    private static final OkHttpClient client = new OkHttpClient();
    private static final Gson gson = new Gson();

    public interface ApiListener {
        void onSuccess();

        void onFailure();
    }

    private static String url(String path) {
        // The resource is read on every call and the path is appended with no separator, so
        // "report" yields the base string followed directly by report.
        return BrowserApplication.getInstance().getString(R.string.api_base_url) + path;
    }

    private static void post(String path, Map<String, Object> params, Callback callback) {
        RequestBody body = RequestBody.create(JSON, gson.toJson(params));
        client.newCall(new Request.Builder().url(url(path)).post(body).build()).enqueue(callback);
    }

    private static void get(String url, Callback callback) {
        HttpUrl httpUrl = HttpUrl.parse(url);
        // An address okhttp can't fetch (data:, blob:, a bad url) fails like a failed request.
        if (httpUrl == null) {
            // This failure is delivered synchronously on the caller's thread with a null Call.
            // Enqueued failures arrive later on okhttp's thread. Callbacks therefore must not use
            // the call argument.
            callback.onFailure(null, new IOException("Unsupported url: " + url));
            return;
        }
        client.newCall(new Request.Builder().url(httpUrl).build()).enqueue(callback);
    }

    public static void sendReport(Map<String, Object> params, Callback callback) {
        post("report", params, callback);
    }

    /** Success only when the server answers "ok". */
    public static void sendReport(Map<String, Object> params, final ApiListener listener) {
        // Bound to the main looper, whatever thread calls sendReport.
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        sendReport(params, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onFailure();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read here, on okhttp's thread, because string() blocks until the
                // whole reply has arrived. Only an exact "ok" succeeds, so "OK" or "ok" with a
                // trailing newline reports failure.
                final boolean ok = "ok".equals(response.body().string());
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (ok) {
                            listener.onSuccess();
                        } else {
                            listener.onFailure();
                        }
                    }
                });
            }
        });
    }

    public static void sendFeedback(Map<String, Object> params, Callback callback) {
        post("feedback", params, callback);
    }

    public static void fetchNavigation(Callback callback) {
        get(url("navigation"), callback);
    }

    public static void fetchNews(Callback callback) {
        get(url("news"), callback);
    }

    public static void fetchGames(Callback callback) {
        get(url("games"), callback);
    }

    /**
     * Unlike the fetch methods it takes a full URL, so it can reach any host.
     */
    public static void getWebImage(String url, Callback callback) {
        get(url, callback);
    }
}
