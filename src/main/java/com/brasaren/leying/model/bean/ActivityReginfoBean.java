/*
 * Pairs an activity id string with a list of strings, plus the inherited CommonBean fields.
 */
package com.brasaren.leying.model.bean;

import java.util.List;

public class ActivityReginfoBean extends CommonBean {
	public String activity_id;
	public List<String> reg_info;
}
