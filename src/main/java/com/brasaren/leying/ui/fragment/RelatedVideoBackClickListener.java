/*
 * Closes the related-videos screen by popping the top entry of the fragment manager's back stack.
 */
package com.brasaren.leying.ui.fragment;

import android.view.View;

/**
 * 结束相关视频回退点击监听器
 *
 */
final class RelatedVideoBackClickListener implements View.OnClickListener {
	final VideoDetailRelatedVideoFragment fragment;
	/* package */RelatedVideoBackClickListener(VideoDetailRelatedVideoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.getFragmentManager().popBackStack();
	}

}
