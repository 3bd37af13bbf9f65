/*
 * Carries a vid with its last_time and watched_duration, the same three names VideoBean keeps.
 */
package com.brasaren.leying.model.bean;

public class VideoRecordSynBean implements BaseBean {
	public String vid;
	public long last_time;
	public int watched_duration;
}
