/*
 * Uploads watch records to the server. syncRecord saves one record locally for the current user
 * and, when sync is enabled, uploads it alone. syncAllRecords uploads every unsynchronized record
 * of the current user and of empty uids. uploadRecords clears the success flag, serializes each
 * record's vid, last_time and watched_duration to JSON, and queues a request whose
 * RecordSyncCallback either marks the records synchronized or only notifies the listener.
 */
package com.brasaren.leying.utils.video.record;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.brasaren.leying.app.AppContext;
import com.brasaren.leying.config.RequestApi;
import com.brasaren.leying.config.RequestConfig;
import com.brasaren.leying.model.bean.VideoBean;
import com.brasaren.leying.model.bean.VideoRecordSynBean;
import com.brasaren.leying.model.storage.SharedPreManager;
import com.brasaren.leying.utils.CommonUtils;
import com.brasaren.leying.utils.http.HttpRequest;
import com.brasaren.leying.utils.http.RequestListener;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * To synchronize the video records with the server.
 */
public class VideoRecordSynchronized {


	public static void syncRecord(Context context, VideoBean videoBean) {
		// Only records whose source is "letv" are saved or uploaded; all others are ignored.
		if ("letv".equals(videoBean.getSource())) {
			videoBean.setUid(SharedPreManager.getInstance().getUid());
			// last_time is divided by 1000 before saving, so 1500000 becomes 1500; the same
			// reduced value is uploaded.
			videoBean.setLast_time(videoBean.getLast_time() / 1000);
			AppContext.getVideoRecordDao().saveRecord(videoBean);
			if (CommonUtils.isSyncEnabled()) {
				ArrayList<VideoBean> syncList = new ArrayList<VideoBean>();
				syncList.add(videoBean);
				uploadRecords(context, syncList, null);
			}
		}

	}

	public static void syncAllRecords(Context context,
			VideoRecordSynchronizedListener videoRecordSynchronizedListener) {
		ArrayList<VideoBean> unsyncedRecords = AppContext
				.getVideoRecordDao().getUnsyncedRecordsForUser();
		uploadRecords(context, unsyncedRecords,
				videoRecordSynchronizedListener);
	}

	private static void uploadRecords(Context context,
			ArrayList<VideoBean> records,
			VideoRecordSynchronizedListener synchronizedListener) {
		// A null context or an empty list completes the listener at once, without touching the
		// success flag or the network.
		if (context == null || records.size() <= 0) {
			if (synchronizedListener != null) {
				synchronizedListener.onComplete();
			}
			return;
		} else {
			// The flag stays false until RecordSyncCallback.onSuccess sets it, so a failed upload
			// leaves it false.
			SharedPreManager.getInstance().setSynchronizedRecordSuccess(false);
		}
		RequestConfig requestConfig = RequestApi.postWatchRecordsConfig();
		RequestListener<JSONObject> requestListener = new RequestListener<JSONObject>(context);
		requestListener.setCallback(new RecordSyncCallback(records, synchronizedListener));
		
		// Only three fields are sent per record, while the full beans are kept for the callback to
		// mark and save.
		ArrayList<VideoRecordSynBean> upRecords = new ArrayList<VideoRecordSynBean>();
		for (int i = 0; i < records.size(); i++) {
			VideoRecordSynBean upRecord = new VideoRecordSynBean();
			upRecord.last_time = records.get(i).getLast_time();
			upRecord.watched_duration = records.get(i).getWatched_duration();
			upRecord.vid = records.get(i).getVid();
			upRecords.add(upRecord);
		}
		String recordsJson = new GsonBuilder().create().toJson(upRecords);
		
		Map<String, String> requestMap = new HashMap<String, String>();
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		requestMap.put("devide_id", tm.getDeviceId());
		requestMap.put("records", recordsJson);
		
		AppContext.getRequestQueue().add(
				HttpRequest.sendJsonRequest(requestConfig, requestMap, requestListener));
	}
}
