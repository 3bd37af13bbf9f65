/*
 * Summarises one activity with its own nested ServiceInfo. That type is separate from
 * ActivityItemBean.ServiceInfo, though both have the same three fields.
 */
package com.brasaren.leying.model.bean;

public class RegisterActivityBean implements BaseBean {
	public int id;
	public String on_status;
	public String img_url;
	public String title;
	public String starttime;
	public String location_summary;
	public int member_limit; // 限制人数
	public ServiceInfo service_info;
	
	public static class ServiceInfo implements BaseBean {
		public int id;
		public String name;
		public String color;
	}
}
