/*
 * Maps a VideoBean to and from a row of the videorecord table: VideoRecordDao uses toContentValues
 * when saving and fromCursor when reading. The code_rate int array is stored as a comma-separated
 * string and parsed back on read.
 */
package com.brasaren.leying.utils.video.record;

import android.content.ContentValues;
import android.database.Cursor;

import com.brasaren.leying.model.bean.VideoBean;
import com.brasaren.leying.utils.StringUtils;

/**
 * Converts video records between VideoBean and database rows.
 */
public class VideoRecordBeanDBBuilder {


	public static ContentValues toContentValues(VideoBean videoBean) {
		ContentValues cv = new ContentValues();
		cv.put("video_id", videoBean.getVid());
		cv.put("record_id", videoBean.getId());
		cv.put("uid", videoBean.getUid());
		cv.put("last_time", videoBean.getLast_time());
		cv.put("is_sychronized", videoBean.getIs_sychronized());
		cv.put("title", videoBean.getTitle());
		// When imagelink is blank, the bean's image is copied into it, so both the stored row and
		// the passed bean end up with that value.
		if(StringUtils.isBlank(videoBean.getImagelink())) {
			videoBean.setImagelink(videoBean.getImage());
		}
		cv.put("imagelink", videoBean.getImagelink());
		cv.put("video_type", videoBean.getVideo_type());
		cv.put("duration", videoBean.getDuration());
		cv.put("watched_duration", videoBean.getWatched_duration());
		// Device is always written as the constant 1, whatever the bean holds.
		cv.put("device", 1);
		cv.put("video_source", videoBean.getSource());
		cv.put("code_rate", codeRateToString(videoBean.getCode_rate()));
		return cv;
	}
	
	/**
	 * Reads the row at the cursor's current position; the cursor must already be positioned and
	 * must contain every column named here.
	 */
	public static VideoBean fromCursor(Cursor cursor) {
		//Initializing
		VideoBean videoBean = new VideoBean();
		
		//Constructing from cursor
		videoBean.setVid(cursor.getString(cursor.getColumnIndex("video_id")));
		videoBean.setId(cursor.getInt(cursor.getColumnIndex("record_id")));
		videoBean.setUid(cursor.getString(cursor.getColumnIndex("uid")));
		videoBean.setLast_time(cursor.getLong(cursor.getColumnIndex("last_time")));
		videoBean.setIs_sychronized(cursor.getInt(cursor.getColumnIndex("is_sychronized")));
		videoBean.setTitle(cursor.getString(cursor.getColumnIndex("title")));
		videoBean.setImagelink(cursor.getString(cursor.getColumnIndex("imagelink")));
		// Both image fields are filled from the single imagelink column, matching the fallback
		// applied when saving.
		videoBean.setImage(cursor.getString(cursor.getColumnIndex("imagelink")));
		videoBean.setVideo_type(cursor.getInt(cursor.getColumnIndex("video_type"))); 
		videoBean.setDuration(cursor.getInt(cursor.getColumnIndex("duration"))); 
		videoBean.setWatched_duration(cursor.getInt(cursor.getColumnIndex("watched_duration"))); 
		videoBean.setDevice(cursor.getInt(cursor.getColumnIndex("device")));
		videoBean.setSource(cursor.getString(cursor.getColumnIndex("video_source")));
		String codeRateSequence = cursor.getString(cursor.getColumnIndex("code_rate"));
		int[] codeRateArray = null;
		// A null or blank code_rate gives a null array; otherwise "350,1000" becomes {350, 1000}.
		// A non-numeric entry throws NumberFormatException.
		if(!StringUtils.isBlank(codeRateSequence)) {
			String[] codeRateStringArray = codeRateSequence.split(",");
			codeRateArray = new int[codeRateStringArray.length];
			for(int i=0; i<codeRateStringArray.length; ++i) {
				codeRateArray[i] = Integer.valueOf(codeRateStringArray[i]);
			}
		}
		videoBean.setCode_rate(codeRateArray);
		
		return videoBean;
	}
	
	/**
	 * Joins the rates with commas and no trailing separator: {350, 1000} gives "350,1000", and
	 * null or an empty array gives the empty string.
	 */
	private static String codeRateToString(int codeRates[]) {
		String codeRateSequence = "";
		if(codeRates != null) {
			for(int i=0;i < codeRates.length ; ++i) {
				if(i == 0) {
					codeRateSequence += codeRates[i];
				} else {
					codeRateSequence += ("," + codeRates[i]);
				}
			}
		}
		return codeRateSequence;
	}	
}
