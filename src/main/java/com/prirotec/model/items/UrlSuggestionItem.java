/*
 * Scores one suggestion against the text typed so far. The pattern is captured at construction,
 * and getNote recomputes the score on each call from title, url and type. Matches are counted
 * case-insensitively and without overlap.
 */
package com.prirotec.model.items;

import java.util.Locale;

/**
 * An address bar suggestion from history or bookmarks. Its note rates how well it matches the
 * typed pattern; UrlSuggestionItemComparator puts the highest note first.
 */
public class UrlSuggestionItem {

    /**
     * Any type other than TYPE_BOOKMARK is scored as history.
     */
    public static final int TYPE_HISTORY = 1;
    public static final int TYPE_BOOKMARK = 2;

    private final String pattern;
    private final String title;
    private final String url;
    private final int type;

    public UrlSuggestionItem(String pattern, String title, String url, int type) {
        this.pattern = pattern;
        this.title = title;
        this.url = url;
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Each match of the pattern in the title counts 2 and in the url 1, ignoring case; a bookmark's
     * sum counts double. "news" against title "News" and url "news.example" gives 3.
     */
    public float getNote() {
        float note = 2 * countMatches(title) + countMatches(url);
        return type == TYPE_BOOKMARK ? note * 2 : note;
    }

    private int countMatches(String text) {
        // A null text or an empty pattern scores 0. Without the length check, an empty needle
        // would match at the same index forever.
        if (text == null || pattern == null || pattern.length() == 0) {
            return 0;
        }
        // Locale.US keeps lowercasing independent of the device locale, where a Turkish locale,
        // for example, maps "I" differently.
        String haystack = text.toLowerCase(Locale.US);
        String needle = pattern.toLowerCase(Locale.US);
        int count = 0;
        // Each search resumes after the previous match, so "aa" in "aaaa" counts 2, not 3.
        for (int i = haystack.indexOf(needle); i >= 0; i = haystack.indexOf(needle, i + needle.length())) {
            count++;
        }
        return count;
    }
}
