/*
 * Entry points that build Volley requests from a RequestConfig. sendGsonRequest attaches the
 * device-info and token headers, may answer at once from the cache, and then queues a
 * GsonCacheRequest. sendJsonRequest encodes the parameters into the URL or a JSON body and returns
 * a JsonCacheRequest without queueing it. Both look up the cache with the key method + ":" + url
 * and turn off Volley's own caching, so stored replies come only from the explicit puts in the
 * request classes.
 */
package com.brasaren.leying.utils.http;

import android.net.Uri;

import com.android.volley.Cache;
import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.brasaren.leying.app.AppContext;
import com.brasaren.leying.config.RequestConfig;
import com.brasaren.leying.model.storage.SharedPreManager;
import com.brasaren.leying.utils.interfaces.INetworkCallBack;
import com.google.gson.Gson;

import java.lang.reflect.ParameterizedType;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpRequest {

    public static <T> Request<T> sendGsonRequest(RequestConfig config, Map<String, String> paramsMaps,
                                                 INetworkCallBack<T> callBack) {
        Map<String, String> headersMaps = new HashMap<>();
        headersMaps.put("User-Agent", AppContext.buildDeviceInfoJson());
        headersMaps.put("Authorization", SharedPreManager.getSsoToken());
        // The response class is read from the callback's first implemented interface. The callback
        // must therefore be a class or anonymous class that directly implements INetworkCallBack
        // with a concrete type argument; otherwise this cast or array index fails.
        Class<T> responseClazz = (Class<T>) ((ParameterizedType) callBack.getClass().getGenericInterfaces()[0]).getActualTypeArguments()[0];
        Cache cache = AppContext.getRequestQueue().getCache();
        if (config.cacheMode == 0 && config.paginated) {
            Cache.Entry entry = cache.get(config.method + ":" + config.url);
            if (entry != null) {
                Gson gson = new Gson();
                T cacheResult = gson.fromJson(new String(entry.data), responseClazz);
                // In cache mode 0 the cached result is delivered at once on the calling thread,
                // and the network reply still follows. The callback can therefore receive
                // onSuccess twice for one call.
                callBack.onSuccess(cacheResult, 0, -1);
            }
        }
        long startTime = System.currentTimeMillis();
        GsonRequest<T> request =
                new GsonCacheRequest(config.method, config.url, responseClazz, headersMaps, paramsMaps, new CallbackListener<>(callBack),
                        new ErrorCallbackListener(callBack), config, cache, startTime);
        request.setShouldCache(false);
        AppContext.getRequestQueue().add(request);
        return request;
    }

    public static <T> Request<T> requestWithMode(RequestConfig config, INetworkCallBack<T> callback, int cacheMode) {
        // This writes into the caller's config, so the new mode stays for any later use of the
        // same object.
        config.cacheMode = cacheMode;
        return sendGsonRequest(config, null, callback);
    }

    public static JsonObjectRequest sendJsonRequest(RequestConfig config,Map<String, String> paramsMaps,
                                                    RequestListener<JSONObject> responseListener) {
        JSONObject paramsJSONObject = null;
        if (config == null) {
            return null;
        }
        // For GET and DELETE, {page=2} turns "/list" into "/list?page=2"; every other method sends
        // the map as a JSON body instead. The URL is rewritten inside config itself, so passing
        // the same config twice appends the query twice.
        if (config.method == Request.Method.GET || config.method == Request.Method.DELETE) {
            if (paramsMaps != null && paramsMaps.size() > 0) {
                String data = buildQueryString(paramsMaps);
                config.url = config.url + data;
            }
        } else {
            if (paramsMaps != null && paramsMaps.size() > 0) {
                paramsJSONObject = new JSONObject(paramsMaps);
            }
        }
        // Query keys and values are already encoded; this escapes spaces left in the rest of the URL.
        config.url = config.url.replaceAll(" ", "%20");
        Cache cache = AppContext.getRequestQueue().getCache();
        if (config.cacheMode == 0 && config.paginated) {
            // The lookup uses the URL after the query and the space escaping were applied, so each
            // set of parameters gets its own cache entry.
            Cache.Entry entry = cache.get(config.method + ":" + config.url);
            if (entry != null) {
                try {
                    responseListener.onResponse(new JSONObject(new String(entry.data)));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        long startTime = System.currentTimeMillis();
        // One listener serves as both the success and the error listener. Unlike sendGsonRequest,
        // this method does not add the request to the queue, so the caller must add it.
        JsonObjectRequest request = new JsonCacheRequest(config.method, config.url, paramsJSONObject, responseListener, responseListener, config,
                        cache, startTime);
        request.setShouldCache(false);
        return request;
    }

    /**
     * Produces "?a=1&b=2" for {a=1, b=2}, each key and value percent-encoded as UTF-8; the trailing
     * "&" is dropped. The map must not be empty, or the lone "?" is removed.
     */
    private static String buildQueryString(Map<String, String> paramsMap) {

        StringBuilder builder = new StringBuilder();
        builder.append("?");
        for (Map.Entry<String, String> entry : paramsMap.entrySet()) {

            builder.append(Uri.encode(entry.getKey())).append("=").append(Uri.encode(entry.getValue())).append("&");
        }
        int length = builder.length();
        if (length > 0) {
            builder.deleteCharAt(length - 1);
        }
        return builder.toString();
    }
}
