/*
 * Wraps a list of ActivityItemBean entries together with the inherited CommonBean fields.
 */
package com.brasaren.leying.model.bean;

import java.util.List;

public class ActivityListBean extends CommonBean {
	public List<ActivityItemBean> results;
}
