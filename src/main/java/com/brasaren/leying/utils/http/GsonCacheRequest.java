/*
 * Extends GsonRequest so that a parsed reply can be written to the shared Volley cache with its
 * own expiry, and logs how long each request took. HttpRequest builds this request with Volley's
 * own caching turned off, so the put in parseNetworkResponse is the only way these replies get
 * stored. startTime is taken when the request is built, so the logged duration includes time spent
 * waiting in the queue.
 */
package com.brasaren.leying.utils.http;

import com.android.volley.Cache;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.brasaren.leying.config.RequestConfig;

import java.util.Map;

import ru.noties.debug.Debug;

final class GsonCacheRequest extends GsonRequest {

    final RequestConfig config;
    final Cache cache;

    final long startTime;

    GsonCacheRequest(int method, String url, Class clazz,
                     Map headers, Map params, Response.Listener listener,
                     Response.ErrorListener errorListener, RequestConfig config, Cache cache, long startTime) {
        super(method, url, clazz, headers, params, listener, errorListener);
        this.config = config;
        this.cache = cache;
        this.startTime = startTime;
    }

    @Override
    protected final Response parseNetworkResponse(NetworkResponse response) {
        Response r = super.parseNetworkResponse(response);
        // Shares the cache key scheme with HttpRequest's lookup, so both must build the key the
        // same way.
        // A ParseError result, or a reply whose headers forbid caching, has no cacheEntry and is
        // passed on without storing.
        if ((config.cacheMode == 0 || config.cacheMode == 1) && config.paginated && r.cacheEntry != null) {
            // Both expiries are set to now plus cacheDuration, so a duration of 60000 keeps the
            // entry fresh for one minute. The server's cache headers decide only whether an entry
            // exists at all.
            r.cacheEntry.ttl = System.currentTimeMillis() + config.cacheDuration;
            r.cacheEntry.softTtl = System.currentTimeMillis() + config.cacheDuration;
            cache.put(getCacheKey(), r.cacheEntry);
        }
        return r;
    }

    @Override
    public final void deliverError(VolleyError error) {
        Debug.info(getUrl()+" duration:"+(System.currentTimeMillis()-startTime)+"ms");
        super.deliverError(error);
    }

    @Override
    protected final void deliverResponse(Object response) {
        Debug.info(getUrl()+" duration:"+(System.currentTimeMillis()-startTime)+"ms");
        super.deliverResponse(response);
    }
}
