/*
 * Sends debug-level messages to the Android log, under the shared tag or a given one.
 */
package com.prirotec.utils;

import android.util.Log;

/**
 * Debug logging under one tag, or the caller's own.
 */
public class LogUtils {

    private static final String TAG = "browser";

    public static void log(String message) {
        log(TAG, message);
    }

    public static void log(String tag, String message) {
        // String.valueOf turns a null message into the text null.
        Log.d(tag, String.valueOf(message));
    }
}
