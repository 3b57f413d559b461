/*
 * Four parallel arrays indexed by the same search engine number: display name, search URL pattern,
 * logo drawable and background colour. A stored index is read across all four, so every array must
 * keep the same length and order, and a new engine has to go at the same position in each.
 */
package com.prirotec.utils;

import com.uvbrowser.brower.minibrowser.R;

/**
 * The search engines, in the order of the stored "search_option": 0 Google, 1 Yahoo, 2 Bing,
 * 3 YouTube, 4 Amazon, 5 Yandex, 6 Baidu, 7 DuckDuckGo. Each search URL takes the query at %s.
 */
public class Constants {

    public static final String[] SEARCH_ENGINE_NAMES = {
            "Google", "Yahoo", "Bing", "YouTube", "Amazon", "Yandex", "Baidu", "DuckDuckGo"
    };

    /**
     * Each entry is a format pattern; putting the query in place of %s gives that engine's results
     * page.
     */
    public static final String[] SEARCH_URLS = {
            "https://www.google.com/search?q=%s",
            "https://search.yahoo.com/search?p=%s",
            "https://www.bing.com/search?q=%s",
            "https://www.youtube.com/results?search_query=%s",
            "https://www.amazon.com/s?k=%s",
            "https://yandex.com/search/?text=%s",
            "https://www.baidu.com/s?wd=%s",
            "https://duckduckgo.com/?q=%s"
    };

    public static final String DEFAULT_SEARCH_URL = SEARCH_URLS[0];

    public static final int[] SEARCH_LOGOS = {
            R.drawable.google_search_logo, R.drawable.yahoo_search_logo, R.drawable.bing_search_logo,
            R.drawable.ytbe_search_logo, R.drawable.amazon_search_logo, R.drawable.yandex_search_logo,
            R.drawable.baidu_search_logo, R.drawable.duck_search_logo
    };

    public static final int[] SEARCH_BACKGROUNDS = {
            R.color.search_bg_google, R.color.search_bg_yahoo, R.color.search_bg_bing,
            R.color.search_bg_youtube, R.color.search_bg_amazon, R.color.search_bg_yandex,
            R.color.search_bg_baidu, R.color.search_bg_duck
    };
}
