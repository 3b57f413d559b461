/*
 * Application object that, at startup, sets up screen scaling, the cache and the OkHttp and
 * LiteOrm libraries, then creates an Adblock Plus engine on a background thread. Until that thread
 * has assigned the engine, shouldBlockRequest returns false. Otherwise it records the referrer,
 * infers a content type from the MIME type or the URL extension, and asks the engine whether the
 * request matches a filter. A static list of live activities, filled through registerActivity and
 * emptied through unregisterActivity, lets finishAllActivities finish every activity in it and
 * then dispose the engine.
 */
package com.prirotec.ui;

import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageInfo;
import android.text.TextUtils;
import android.util.Log;

import com.prirotec.database.LiteOrmDBUtil;
import com.prirotec.utils.ACache;
import com.prirotec.utils.ScreenUtil;
import com.lzy.okhttputils.OkHttpUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import org.adblockplus.android.ABPEngine;
import org.adblockplus.android.ReferrerMapping;
import org.adblockplus.libadblockplus.FilterEngine;

public class BrowserApplication extends Application {

    public static BrowserApplication instance;

    public static ACache cache;

    /**
     * Created lazily by the first registerActivity call.
     */
    private static List<Activity> activities;

    public static BrowserApplication getInstance() {
        return instance;
    }

    public static void registerActivity(Activity activity) {
        if (activities == null)
            activities = new ArrayList<>();
        activities.add(activity);
    }

    public static void unregisterActivity(Activity activity) {
        if (activities != null)
            activities.remove(activity);
    }

    public static void finishAllActivities() {
        try {
            // Walks from the newest activity back to the oldest; finish does not remove entries,
            // which happens in each activity's onDestroy.
            for (int i = activities.size() - 1; i >= 0; i--) {
                Activity activity = activities.get(i);
                if (activity != null)
                    activity.finish();
            }
            // Reached only if the loop above completed without an exception.
            instance.stopEngine();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /* Public API */

    public boolean shouldBlockRequest(String url, String urlParams,
                                      String refererHeader, String mimeType) {
        if (engine == null) {
            return false;
        }

        // The content type is guessed from the url without its parameters
        String fullUrl = url;
        if (!TextUtils.isEmpty(urlParams)) {
            fullUrl = url + "?" + urlParams;
        }

        if (refererHeader != null) {
            // Adds the URL and referrer pair to referrerMapping, which buildReferrerChain reads
            // below.
            referrerMapping.add(fullUrl, refererHeader);
        }

        FilterEngine.ContentType contentType = null;
        if (mimeType != null) {
            if (mimeType.contains("text/css")) {
                contentType = FilterEngine.ContentType.STYLESHEET;
            } else if (mimeType.contains("image/*")) {
                contentType = FilterEngine.ContentType.IMAGE;
            } else if (mimeType.contains("text/html")) {
                contentType = FilterEngine.ContentType.SUBDOCUMENT;
            }
        }

        if (contentType == null) {
            // The extension patterns are anchored at the end and ignore case, so "a.com/logo.PNG"
            // matches IMAGE and "a.com/app.js" matches SCRIPT.
            if (jsPattern.matcher(url).find()) {
                contentType = FilterEngine.ContentType.SCRIPT;
            } else if (cssPattern.matcher(url).find()) {
                contentType = FilterEngine.ContentType.STYLESHEET;
            } else if (imagePattern.matcher(url).find()) {
                contentType = FilterEngine.ContentType.IMAGE;
            } else if (fontPattern.matcher(url).find()) {
                contentType = FilterEngine.ContentType.FONT;
            } else if (htmlPattern.matcher(url).find()) {
                contentType = FilterEngine.ContentType.SUBDOCUMENT;
            }
        }

        // A request that neither its MIME type nor its extension identifies is classed as OTHER.
        if (contentType == null) {
            contentType = FilterEngine.ContentType.OTHER;
        }

        // Passing an empty array makes toArray return a new array sized to the chain.
        String[] referrerChain = referrerMapping.buildReferrerChain(refererHeader).toArray(new String[0]);
        return engine.matches(fullUrl, contentType, referrerChain);
    }


    private static final Pattern jsPattern = Pattern.compile("\\.js$", Pattern.CASE_INSENSITIVE);
    private static final Pattern cssPattern = Pattern.compile("\\.css$", Pattern.CASE_INSENSITIVE);
    private static final Pattern imagePattern = Pattern.compile("\\.(?:gif|png|jpe?g|bmp|ico)$", Pattern.CASE_INSENSITIVE);
    private static final Pattern fontPattern = Pattern.compile("\\.(?:ttf|woff)$", Pattern.CASE_INSENSITIVE);
    private static final Pattern htmlPattern = Pattern.compile("\\.html?$", Pattern.CASE_INSENSITIVE);

    /**
     * Null until the creation thread finishes, and null again after stopEngine.
     */
    ABPEngine engine;
    private final ReferrerMapping referrerMapping = new ReferrerMapping();

    //获取软件版本名称
    public String getVersionName() {
        // Stays an empty string if the package lookup throws.
        String versionName = "";
        try {
            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionName;
    }

    public void initAdblockEngine() {
        if (engine == null) {
            // The files directory is read on the calling thread, and the worker passes its path to
            // the engine as its storage location.
            final File filesDir = getFilesDir();
            Thread t = new Thread(new Runnable() {
                @Override
                public void run() {
                    engine = ABPEngine.create(BrowserApplication.this, ABPEngine.generateAppInfo(BrowserApplication.this), filesDir.getAbsolutePath());
                }
            });
            t.start();
        }
    }

    public void stopEngine(){
        if (engine != null) {
            // Nulled after disposal, so shouldBlockRequest returns false afterwards and a later
            // initAdblockEngine call can create a new engine.
            engine.dispose();
            engine = null;
            Log.i("browser", "stopEngine");
        }
    }


    @Override
    public void onCreate() {
        super.onCreate();
        // Runs in Application.onCreate, before any activity or fragment is created and calls
        // scaleViewTree.
        ScreenUtil.initScale(this);
        // getInstance returns null until this line has run.
        instance = this;
        cache = ACache.get(this);
        // 初始化网络库
        OkHttpUtils.init(this);
        LiteOrmDBUtil.init(this);
        initAdblockEngine();
    }
}
