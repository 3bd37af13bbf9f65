/*
 * Holds a list of LocationInfoBean entries with join_start and join_end dates, plus the inherited
 * CommonBean fields.
 */
package com.brasaren.leying.model.bean;

import java.util.Date;
import java.util.List;

public class LocationListBean extends CommonBean {
	public Date join_start;
	public List<LocationInfoBean> results;
	public Date join_end;
}
