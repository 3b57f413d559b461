package org.adblockplus.android;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for org.adblockplus.android.ReferrerMapping (libadblockplus-android, not served here):
 * remembers which page each request came from, so a request can be followed back to its pages.
 */
public class ReferrerMapping {
    private static final int MAX_ENTRIES = 5000;
    private static final int MAX_CHAIN = 10;

    private final Map<String, String> referrers = Collections.synchronizedMap(
            new LinkedHashMap<String, String>() {
                @Override
                protected boolean removeEldestEntry(Map.Entry<String, String> eldest) {
                    return size() > MAX_ENTRIES;
                }
            });

    public void add(String url, String referrer) {
        referrers.put(url, referrer);
    }

    /** The url, then its referrer, then that page's referrer..., oldest first; empty for null. */
    public List<String> buildReferrerChain(String url) {
        List<String> chain = new ArrayList<>();
        while (url != null && chain.size() < MAX_CHAIN && !chain.contains(url)) {
            chain.add(0, url);
            url = referrers.get(url);
        }
        return chain;
    }
}
