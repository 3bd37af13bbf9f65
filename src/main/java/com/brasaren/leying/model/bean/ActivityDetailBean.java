/*
 * Holds one activity's details in public fields. Extending CommonBean adds the shared timestamp,
 * message, meta and version fields, and nested beans carry location and registration data.
 */
package com.brasaren.leying.model.bean;

import java.util.Date;

public class ActivityDetailBean extends CommonBean {
	public String title;
	public Date starttime;
	public Date endtime;
	public String rule;
	public String description;
	public Date join_start;
	public Date join_end;
	public int id;
	public String intro;
	public String image;
	public int full; // 是否满额
	public int is_registered; // 是否已经报名
	public int activity_type;
	public int is_collected;//是否收藏
	public int all_visible;//是否所有人可见
	public LocationInfoBean location_info;
	public RegisterInfoBean register_info;
}
