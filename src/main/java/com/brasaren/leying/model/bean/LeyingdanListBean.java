/*
 * Carries a list of LeyingdanBean entries alongside the inherited CommonBean fields.
 */
package com.brasaren.leying.model.bean;

import java.util.List;

public class LeyingdanListBean extends CommonBean {

	public List<LeyingdanBean> results;
}
