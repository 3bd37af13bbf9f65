// Stand-in for the streaming service SDK (com.letv.pp): hears that the service is ready.
package com.letv.pp.listener;

public interface OnServiceConnectionListener {

    void onServiceConnected();
}
