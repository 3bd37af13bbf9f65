/*
 * Holds one request's settings, filled by RequestApi. Defaults are method code 0, no pagination,
 * retryLimit -1 and cacheMode 0.
 */
package com.brasaren.leying.config;

public class RequestConfig {

    public String url;

    public int method = 0;

    public boolean paginated = false;

    public long cacheDuration = 315360000L;

    public int retryLimit = -1;

    public int cacheMode;
}
