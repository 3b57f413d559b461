package com.build.gate;

import android.content.Context;

/**
 * Stand-in for com.build.gate.Regex, an outside library not served anywhere here. The app calls only
 * Regex.init(Context) in MainActivity.onCreate and uses nothing it might set up, so init does nothing.
 */
public class Regex {
    public static void init(Context context) {
    }
}
