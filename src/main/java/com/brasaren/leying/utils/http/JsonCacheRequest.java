/*
 * Volley JSON request that stores parsed replies in the shared cache with its own expiry, logs
 * each request's duration, and attaches the device-info and token headers itself.
 * HttpRequest.sendJsonRequest builds it with Volley's caching turned off and performs the cache
 * read; this class only writes to the cache. The request body, if any, is the JSON object passed
 * to the constructor.
 */
package com.brasaren.leying.utils.http;

import com.android.volley.Cache;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.brasaren.leying.app.AppContext;
import com.brasaren.leying.config.RequestConfig;
import com.brasaren.leying.model.storage.SharedPreManager;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import ru.noties.debug.Debug;

final class JsonCacheRequest extends JsonObjectRequest {

    final RequestConfig config;
    final Cache cache;
    final long startTime;

    JsonCacheRequest(int method, String url, JSONObject jsonRequest, Response.Listener listener, Response.ErrorListener errorListener, RequestConfig config, Cache cache, long startTime) {
        super(method, url, jsonRequest, listener, errorListener);
        this.config = config;
        this.cache = cache;
        this.startTime = startTime;
    }

    @Override
    protected final Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
        Response<JSONObject> result = super.parseNetworkResponse(response);
        // Cache modes 0 and 1 both store responses; only mode 0 reads them back before the request
        // runs. A failed parse, or a reply whose headers forbid caching, has no entry to store.
        if ((config.cacheMode == 0 || config.cacheMode == 1) && config.paginated && result.cacheEntry != null) {
            // Both the hard and the soft expiry are set to now plus cacheDuration milliseconds,
            // replacing whatever the server's headers allowed.
            result.cacheEntry.ttl = System.currentTimeMillis() + config.cacheDuration;
            result.cacheEntry.softTtl = System.currentTimeMillis() + config.cacheDuration;
            cache.put(getCacheKey(), result.cacheEntry);
        }
        return result;
    }

    @Override
    public final void deliverError(VolleyError error) {
        // startTime is taken when the request is built, so the logged time includes waiting in the
        // queue. Errors and successes are logged the same way.
        Debug.info(getUrl()+" duration:"+(System.currentTimeMillis()-startTime)+"ms");
        super.deliverError(error);
    }

    @Override
    protected final void deliverResponse(JSONObject response) {
        Debug.info(getUrl()+" duration:"+(System.currentTimeMillis()-startTime)+"ms");
        super.deliverResponse(response);
    }

    @Override
    public final Map<String, String> getHeaders() {
        // A new map is built on each call, so the token in SharedPreManager is read when Volley
        // asks for headers, not when the request is created.
        Map<String, String> headersMaps = new HashMap<>();
        headersMaps.put("User-Agent", AppContext.buildDeviceInfoJson());
        headersMaps.put("Authorization", SharedPreManager.getSsoToken());
        return headersMaps;
    }
}
