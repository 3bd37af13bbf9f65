/*
 * Wraps a list of ViedoDetailCommentBean entries with the inherited CommonBean fields.
 */
package com.brasaren.leying.model.bean;

import java.util.List;

public class ViedoDetailListCommentBean extends CommonBean {
	public List<ViedoDetailCommentBean> results;
}
