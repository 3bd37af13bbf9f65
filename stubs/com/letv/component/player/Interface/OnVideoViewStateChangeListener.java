// Stand-in for the native player SDK (com.letv.component.player): hears the player view's state
// codes.
package com.letv.component.player.Interface;

public interface OnVideoViewStateChangeListener {

    void onChange(int state);
}
