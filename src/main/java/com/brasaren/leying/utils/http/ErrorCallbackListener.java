/*
 * Adapts a Volley error listener to INetworkCallBack. Each failure's stack trace is printed, and
 * the error is then converted by HttpException.from and passed to onFail.
 */
package com.brasaren.leying.utils.http;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.brasaren.leying.utils.interfaces.INetworkCallBack;

final class ErrorCallbackListener implements Response.ErrorListener {

    ErrorCallbackListener(INetworkCallBack callback) {
        this.callback = callback;
    }

    final INetworkCallBack callback;

    @Override
    public final void onErrorResponse(VolleyError error) {
        error.printStackTrace();
        callback.onFail(HttpException.from(error));
    }
}
