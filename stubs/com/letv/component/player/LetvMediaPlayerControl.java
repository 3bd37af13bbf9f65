// Stand-in for the native player SDK (com.letv.component.player): the player control that the
// player views implement and the app's controller drives.
package com.letv.component.player;

import android.media.MediaPlayer;
import android.view.View;
import android.widget.MediaController;

public interface LetvMediaPlayerControl extends MediaController.MediaPlayerControl {

    View getView();

    void setVideoPath(String path);

    void stopPlayback();

    void setOnPreparedListener(MediaPlayer.OnPreparedListener listener);

    void setOnCompletionListener(MediaPlayer.OnCompletionListener listener);

    void setOnBufferingUpdateListener(MediaPlayer.OnBufferingUpdateListener listener);

    void setOnErrorListener(MediaPlayer.OnErrorListener listener);

    void setOnInfoListener(MediaPlayer.OnInfoListener listener);

    void setOnSeekCompleteListener(MediaPlayer.OnSeekCompleteListener listener);
}
