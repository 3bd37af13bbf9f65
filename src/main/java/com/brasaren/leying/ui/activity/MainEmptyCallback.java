/*
 * Network callback held by MainActivity whose success and failure handlers are both empty, so any
 * reply routed here is discarded.
 */
package com.brasaren.leying.ui.activity;

import com.brasaren.leying.utils.http.HttpException;
import com.brasaren.leying.utils.interfaces.INetworkCallBack;

final class MainEmptyCallback implements INetworkCallBack {
    final MainActivity activity;

    MainEmptyCallback(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public final void onFail(HttpException error) {
        
        
    }

    @Override
    public final void onSuccess(Object response, int totalCount, int totalPage) {
        
        
    }
}
