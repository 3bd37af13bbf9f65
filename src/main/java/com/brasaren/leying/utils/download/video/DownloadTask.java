package com.brasaren.leying.utils.download.video;

import android.content.Context;
import android.os.AsyncTask;

/**
 * Runs one job's download off the main thread through the job's handler (the MP4 handler when it
 * has none), then reports to the job: finished, or an error it may retry. A paused job cancels
 * this task, so neither is reported.
 */
final class DownloadTask extends AsyncTask<Void, Void, Boolean> {

	final DownloadJob job;

	DownloadTask(Context context, DownloadJob job) {
		this.job = job;
	}

	@Override
	protected Boolean doInBackground(Void... params) {
		if (job.handler == null) {
			job.handler = new Mp4DownloadHandler();
		}
		try {
			return job.handler.handleJob(job);
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	@Override
	protected void onPostExecute(Boolean done) {
		if (done) {
			job.onFinished();
		} else {
			job.handleError();
		}
	}

}
