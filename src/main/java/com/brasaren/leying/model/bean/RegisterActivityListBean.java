/*
 * Wraps a list of RegisterActivityBean entries with the inherited CommonBean fields.
 */
package com.brasaren.leying.model.bean;

import java.util.List;

public class RegisterActivityListBean extends CommonBean {
	public List<RegisterActivityBean> results;
}
