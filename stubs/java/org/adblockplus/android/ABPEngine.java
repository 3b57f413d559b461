package org.adblockplus.android;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

import org.adblockplus.libadblockplus.AppInfo;
import org.adblockplus.libadblockplus.FilterEngine;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for org.adblockplus.android.ABPEngine (libadblockplus-android, not served here): loads
 * every Adblock Plus filter list (a file whose first line starts with "[Adblock") in basePath into a
 * FilterEngine and answers matches from it. The lists are read at the first match, so on a first
 * launch those SplashActivity copies after the engine was created are used.
 */
public class ABPEngine {
    private static final String TAG = "ABPEngine";
    private final FilterEngine filterEngine = new FilterEngine();
    private final String basePath;
    private boolean loaded;

    private ABPEngine(String basePath) {
        this.basePath = basePath;
    }

    public static AppInfo generateAppInfo(Context context) {
        String version = "";
        try {
            version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(TAG, "no package info", e);
        }
        return new AppInfo(context.getPackageName(), version);
    }

    public static ABPEngine create(Context context, AppInfo appInfo, String basePath) {
        return new ABPEngine(basePath);
    }

    private synchronized void loadLists() {
        if (loaded) {
            return;
        }
        loaded = true;
        File[] files = new File(basePath).listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isFile()) {
                    load(file);
                }
            }
        }
    }

    private void load(File file) {
        try (BufferedReader reader = new BufferedReader(
                new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8))) {
            String line = reader.readLine();
            if (line == null || !line.startsWith("[Adblock")) {
                return;
            }
            while ((line = reader.readLine()) != null) {
                filterEngine.addFilter(line);
            }
        } catch (IOException e) {
            Log.e(TAG, "reading " + file, e);
        }
    }

    public boolean matches(String url, FilterEngine.ContentType contentType, String[] referrerChain) {
        loadLists();
        return filterEngine.matches(url, contentType, referrerChain);
    }

    public void dispose() {
        filterEngine.dispose();
    }
}
