package com.brasaren.leying.utils.download.video;

import android.content.Context;
import android.os.AsyncTask;

import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.RequestFuture;
import com.brasaren.leying.app.AppContext;
import com.brasaren.leying.config.RequestApi;
import com.brasaren.leying.utils.StringUtils;

import org.json.JSONObject;

import java.util.concurrent.TimeUnit;

/**
 * Runs one job's download off the main thread through the job's handler (the MP4 handler when it
 * has none), then reports to the job: finished, or an error it may retry. A job without a download
 * URL (new, or cleared after an error) first asks the server for the play link of its video at its
 * clarity. A paused job cancels this task, so neither is reported.
 */
final class DownloadTask extends AsyncTask<Void, Void, Boolean> {

	final DownloadJob job;

	DownloadTask(Context context, DownloadJob job) {
		this.job = job;
	}

	@Override
	protected Boolean doInBackground(Void... params) {
		// Set on the job, so a retry reuses the same handler.
		if (job.handler == null) {
			job.handler = new Mp4DownloadHandler();
		}
		try {
			DownloadEntity entity = job.getEntity();
			if (StringUtils.isBlank(entity.getDownloadUrl())) {
				RequestFuture<JSONObject> future = RequestFuture.newFuture();
				// The job's clarity goes to the server as video_stream.
				AppContext.getRequestQueue().add(new JsonObjectRequest(RequestApi.getVideoScheduleLinkConfig(
						entity.getPlayUrl()).url + "?video_stream=" + entity.getCurrClarity(), future, future));
				// Waits at most 20 s; a timeout or error response throws and is reported as an
				// error. A missing play_link stores "", so the next run asks again.
				entity.setDownloadUrl(future.get(20, TimeUnit.SECONDS).optString("play_link"));
			}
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
