/*
 * Listens for the SDK service connection; once connected, it queries the ready state of
 * MainActivity's shared cdeHelper.
 */
package com.brasaren.leying.ui.activity;

import com.letv.pp.listener.OnServiceConnectionListener;

/**
 * SDK初始化结果监听
 * 
 * */
final class MainServiceConnectionListener implements
        OnServiceConnectionListener {
    
    @Override
    public final void onServiceConnected() {
        MainActivity.cdeHelper.isReady();
    }

    
}
