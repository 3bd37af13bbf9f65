/*
 * Volley success and error listener that forwards results to an INetworkCallBack, which is
 * optional and is set after construction. Errors pass through HttpException.from first.
 */
package com.brasaren.leying.utils.http;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.brasaren.leying.utils.interfaces.INetworkCallBack;

public class RequestListener<T>  implements Response.ErrorListener, Response.Listener<T> {

    protected Context context;

    public RequestListener(Context context) {
        this.context = context;
    }

    /**
     * This stays null until setCallback is called, and any result that arrives in the meantime is
     * dropped.
     */
    protected INetworkCallBack<T> callback;

    @Override
    public final void onErrorResponse(VolleyError error) {
        // Exceptions thrown from the callback are printed and swallowed, so they never propagate
        // back into Volley's delivery.
        try {
            if (callback != null) {
                callback.onFail(HttpException.from(error));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public final void setCallback(INetworkCallBack<T> callback) {
        this.callback = callback;
    }

    @Override
    public final void onResponse(T t) {
        try {
            if (callback != null) {
                callback.onSuccess(t, 0, -1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
