// Stand-in for the native player SDK (com.letv.component.player): hears when each player step
// happened.
package com.letv.component.player.Interface;

public interface OnMediaStateTimeListener {

    enum MeidaStateType {
        INITPATH, CREATE, PREPARED, DIAPLAY, STOP, RELEASE, ERROR, HARD_ERROR
    }

    void onMediaStateTime(MeidaStateType type, String time);
}
