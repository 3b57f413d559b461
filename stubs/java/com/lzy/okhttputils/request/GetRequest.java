package com.lzy.okhttputils.request;

import okhttp3.Request;

/**
 * Stand-in for com.lzy.okhttputils.request.GetRequest (okhttp-utils, not served here): a GET of one
 * url. generateRequest() builds the okhttp3 request that the download manager stand-in executes.
 */
public class GetRequest {
    private String url;

    public GetRequest(String url) {
        this.url = url;
    }

    /**
     * Throws IllegalArgumentException when the url is not an http or https address.
     */
    public Request generateRequest() {
        return new Request.Builder().url(url).build();
    }
}
