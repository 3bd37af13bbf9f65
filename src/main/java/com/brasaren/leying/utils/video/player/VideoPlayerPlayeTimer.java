/*
 * TimerTask that, on each run, posts a message with what 0 to the given handler; PlayerHandler
 * treats 0 as a progress refresh tick.
 */
package com.brasaren.leying.utils.video.player;

import android.os.Handler;
import android.os.Message;

import java.util.TimerTask;

public class VideoPlayerPlayeTimer extends TimerTask {

	int messageWhat = 0;
	Handler handler = null;

	public VideoPlayerPlayeTimer(Handler handler) {
		messageWhat = 0;
		this.handler = handler;
	}

	@Override
	public void run() {
		Message message = new Message();
		message.what = messageWhat;
		handler.sendMessage(message);
	}
}
