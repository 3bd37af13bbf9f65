/*
 * Adapts a Volley success listener to INetworkCallBack by passing each parsed response to
 * onSuccess with the fixed arguments 0 and -1.
 */
package com.brasaren.leying.utils.http;

import com.android.volley.Response;
import com.brasaren.leying.utils.interfaces.INetworkCallBack;

final class CallbackListener<T> implements Response.Listener<T> {
    final INetworkCallBack callback;

    CallbackListener(INetworkCallBack callback) {
        this.callback = callback;
    }

    @Override
    public final void onResponse(T response) {
        callback.onSuccess(response, 0, -1);
    }
}
