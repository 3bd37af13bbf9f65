/*
 * Holds one location with its own join and start/end Date fields, counts, and a price kept as a
 * String. The nested AddrInfo stores its coordinates as strings too.
 */
package com.brasaren.leying.model.bean;

import java.util.Date;

public class LocationInfoBean implements BaseBean {
	public AddrInfo addr_info;
	public Date join_start;
	public Date start;
	public String name;
	public Date end;
	public int id;
	public Date join_end;
	public String price;
	public int max_cnt;
	public int min_cnt;
	public int reg_cnt; // 报名人数

	public static class AddrInfo implements BaseBean {
		public String longitude;
		public String latitude;
		public String address;
	}
}
