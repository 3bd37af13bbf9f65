/*
 * Adds a second LeyingdanBean list, recommend, next to the inherited results list.
 */
package com.brasaren.leying.model.bean;

import java.util.List;

public class LeyingdanRecommendListBean extends LeyingdanListBean {

	public List<LeyingdanBean> recommend;
}
