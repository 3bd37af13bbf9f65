package com.brasaren.leying.utils.download.video;

import android.content.Intent;

import java.util.TimerTask;

final class SdCardCheckTask extends TimerTask {
	
	final DownloadService service;
	
	SdCardCheckTask(DownloadService service) {
		this.service = service;
	}
	
	@Override
	public final void run() {
		// With no jobs left the periodic check stops itself.
		if (service.provider.getDownloadingJobs().size() == 0) {
			service.timer.cancel();
			return;
		}
		
		// At 100 or less free, a SDCARD_NO_SPACE broadcast is sent once and checks stop; the
		// receiver then stops running jobs with status 0.
		if (service.capacityManager.getFreeSize() <= 100) {
			// broadcast that the SD card is nearly full
			Intent intent = new Intent();
			intent.setAction("com.brasaren.leying.SDCARD_NO_SPACE");
			service.sendBroadcast(intent);
			service.timer.cancel();// 不再返回循环
		}
	}

}
