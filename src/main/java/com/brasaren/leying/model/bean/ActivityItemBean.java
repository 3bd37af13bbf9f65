/*
 * Holds one activity list entry in public fields, with a nested ServiceInfo label whose fields are
 * also public and set directly.
 */
package com.brasaren.leying.model.bean;

public class ActivityItemBean implements BaseBean{
	public String starttime;
	public int id;
	public int activity_type;
	public String title;
	public String url;
	public String intro;
	public String img_url;
	public int reg_cnt;
	public int price;
	public int on_status;
	public ServiceInfo service_info;
	
	/**
	 * Service label shown with the activity.
	 */
	public static class ServiceInfo implements BaseBean {
		public int id;
		public String name;
		public String color;
	}
}
