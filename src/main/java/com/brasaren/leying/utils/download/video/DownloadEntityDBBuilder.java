package com.brasaren.leying.utils.download.video;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.brasaren.leying.model.bean.VideoBean;
import com.brasaren.leying.utils.StringUtils;

public class DownloadEntityDBBuilder {
	/**
	 * Created lazily by getInstance; its Context comes from the first call only, and later
	 * contexts are ignored.
	 */
	private static DownloadEntityDBBuilder	instance;
	private Context	context;

	public static ContentValues toContentValues(DownloadEntity entity) {

		ContentValues values = new ContentValues();

		values.put("vid", entity.getVideoId());
		values.put("media_type", entity.getMediaType());
		values.put("display_name", entity.getDisplayName());
		values.put("status", entity.getStatus());
		values.put("file_length", entity.getFileSize());
		values.put("downloaded_length", entity.getDownloadedLength());
		values.put("download_url", entity.getDownloadUrl());
		values.put("media_clarity", entity.getVid());
		values.put("download_path", entity.getPath());
		values.put("download_type", entity.getDownloadType());
		values.put("site", entity.getMediaName());
		values.put("if_watch", entity.getLanguage());
		values.put("add_time", entity.getCurrClarity());
		values.put("folder_name", entity.getUrl());

		values.put("video_type", entity.getCoverUrl());
		values.put("global_vid", entity.getPlayUrl());

		values.put("thumbnail", entity.getClarityCode());
		values.put("watch_time", entity.getPriority());
		values.put("duration", entity.getRetryCount());
		values.put("position", entity.getIndex());
		values.put("request_downloadInfo_url", entity.getTempPath());
		values.put("language", entity.getPlaylistId());
		values.put("ext", entity.getExt());
		return values;
	}

	/**
	 * Synchronized so two threads calling at once cannot create two instances.
	 */
	public static synchronized DownloadEntityDBBuilder getInstance(Context context) {
		if (instance == null) {
			instance = new DownloadEntityDBBuilder(context);
		}
		return instance;
	}

	/**
	 * The local path is download_path, a slash, display_name and ".mp4", so folder "/sdcard/v"
	 * with name "Ep1" gives "/sdcard/v/Ep1.mp4". Any exception gives null, so callers must check
	 * the result.
	 */
	public static VideoBean toVideoBean(Cursor c) {

		VideoBean bean = null;
		try {
			int indexvid = c.getColumnIndex("vid");
			int indexdisplayname = c.getColumnIndex("display_name");
			int indexdownloadpath = c.getColumnIndex("download_path");
			bean = new VideoBean();
			bean.setVid(c.getString(indexvid));
			bean.setTitle(c.getString(indexdisplayname));
			bean.setIslocal(true);
			bean.setLocalPath(c.getString(indexdownloadpath) + "/" + c.getString(indexdisplayname) + ".mp4");
		} catch (IllegalStateException e) {
			// If the cursor is empty, or contains no rows, or the requested
			// column is not one of the columns returned by the cursor.
			e.printStackTrace();
			bean = null;
		}catch(Exception e){
			e.printStackTrace();
			bean = null;
		}

		return bean;
	}

	/**
	 * Reads the row the cursor is on, so the caller must first move it onto a row.
	 */
	private static DownloadEntity toDownloadEntity(Cursor c) {

		// Get the column indexes
		DownloadEntity entity = null;
		try {
			int indexvid = c.getColumnIndex("vid");
			int indexmediatype = c.getColumnIndex("media_type");
			int indexdisplayname = c.getColumnIndex("display_name");
			int indexstatus = c.getColumnIndex("status");
			int indexfilelength = c.getColumnIndex("file_length");
			int indexdownloadlength = c.getColumnIndex("downloaded_length");
			int indexdownloadurl = c.getColumnIndex("download_url");
			int indexmediaclarity = c.getColumnIndex("media_clarity");
			int indexdownloadpath = c.getColumnIndex("download_path");

			int indexdownloadtype = c.getColumnIndex("download_type");
			int indexmedianame = c.getColumnIndex("site");
			int indexif_watch = c.getColumnIndex("if_watch");
			int indexadd_time = c.getColumnIndex("add_time");
			int indexfolder_name = c.getColumnIndex("folder_name");

			int indextype = c.getColumnIndex("video_type");
			int indexgvid = c.getColumnIndex("global_vid");

			int indexthumbnail = c.getColumnIndex("thumbnail");
			int indexwatch_time = c.getColumnIndex("watch_time");
			int indexduration = c.getColumnIndex("duration");
			int indexposition = c.getColumnIndex("position");
			int indexdownloadinfo = c.getColumnIndex("request_downloadInfo_url");
			int indexlanguage = c.getColumnIndex("language");
			int indexext = c.getColumnIndex("ext");

			// From here on the entity exists, so a failing read returns a partly filled entity;
			// only a failure while looking up column indexes yields null.
			entity = new DownloadEntity();
			entity.setVideoId(c.getString(indexvid));
			entity.setMediaType(c.getString(indexmediatype));
			String displayname = c.getString(indexdisplayname);
			if (displayname != null) { // 去掉名称中的清晰度文字
				displayname = displayname.replace("流畅", "");
				displayname = displayname.replace("标清", "");
				displayname = displayname.replace("高清", "");
				displayname = displayname.replace("超清", "");
			}
			entity.setDisplayName(displayname);
			entity.setStatus(c.getInt(indexstatus));
			entity.setFileSize(c.getInt(indexfilelength));
			entity.setDownloadedLength(c.getInt(indexdownloadlength));
			entity.setDownloadUrl(c.getString(indexdownloadurl));
			entity.setVid(c.getString(indexmediaclarity));
			entity.setPath(c.getString(indexdownloadpath));

			entity.setDownloadType(c.getString(indexdownloadtype));
			entity.setMediaName(c.getString(indexmedianame));
			entity.setLanguage(c.getString(indexif_watch));
			entity.setCurrClarity(c.getInt(indexadd_time));
			entity.setUrl(c.getString(indexfolder_name));
			entity.setCoverUrl(c.getString(indextype));
			entity.setPlayUrl(c.getString(indexgvid));
			entity.setClarityCode(c.getString(indexthumbnail));
			entity.setPriority(c.getInt(indexwatch_time));
			entity.setRetryCount(c.getInt(indexduration));
			entity.setIndex(c.getInt(indexposition));
			entity.setTempPath(c.getString(indexdownloadinfo));
			entity.setPlaylistId(c.getString(indexlanguage));
			entity.setExt(c.getString(indexext));

		} catch (IllegalStateException e) {
			// If the cursor is empty, or contains no rows, or the requested
			// column is not one of the columns returned by the cursor.
			e.printStackTrace();
		} catch(Exception e){
			e.printStackTrace();
		}
		return entity;
	}

	/**
	 * Fills defaults before building the job. A blank media type becomes "mp4". A blank path goes
	 * through resolveDownloadFile, which writes the chosen folder into the entity, so getPath is
	 * set for the constructor.
	 */
	public final DownloadJob toDownloadJob(Cursor cursor) {
		DownloadEntity entity = toDownloadEntity(cursor);
		if (StringUtils.isBlank(entity.getMediaType())) {
			entity.setMediaType("mp4");
		}
		if (StringUtils.isBlank(entity.getPath())) {
			DownloadFileHelper.resolveDownloadFile(context, entity);
		}
		// The constructor takes downloaded bytes from the file on disk; the setters below
		// overwrite them with the stored values. setDownloadedBytes runs after setFileSize, so
		// progress uses the stored size.
		DownloadJob downloadJob = new DownloadJob(context, entity, entity.getPath());
		downloadJob.setStatus(entity.getStatus());
		downloadJob.setFileSize(entity.getFileSize());
		downloadJob.setDownloadedBytes(entity.getDownloadedLength());
		// A row with status 1 shows as complete with progress forced to 100, whatever the byte
		// ratio.
		if (cursor.getInt(cursor.getColumnIndex("status")) == 1) {
			downloadJob.setProgress(100);
		}
		downloadJob.setIndex(entity.getIndex());

		return downloadJob;
	}

	/**
	 * Private so instances come only from getInstance.
	 */
	private DownloadEntityDBBuilder(Context context) {
		this.context = context;
	}

}
