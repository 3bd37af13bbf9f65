/*
 * Opens the related-videos screen. It sets the detail fragment's loading hint to state 3 and
 * builds a VideoDetailRelatedVideoFragment for the current video id that shares that hint. It then
 * swaps the new fragment into the detail content area with slide animations.
 */
package com.brasaren.leying.ui.fragment;

import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.brasaren.leying.R;

/**
 * 相关视频介绍点击监听器
 * 
 * 
 */
final class RelatedVideoClickListener implements View.OnClickListener {
	final VideoDetailInfoFragment fragment;

	/* package */RelatedVideoClickListener(VideoDetailInfoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.loadingHint.showState(3);
		VideoDetailRelatedVideoFragment relatedFragment = new VideoDetailRelatedVideoFragment(fragment.video.getId(),fragment.loadingHint);
		FragmentTransaction transaction = fragment
				.getActivity().getSupportFragmentManager()
				.beginTransaction();
		transaction.setCustomAnimations(R.anim.slide_in_from_bottom,
				0, 0, R.anim.slide_out_to_bottom);
		// addToBackStack lets the back button or RelatedVideoBackClickListener return here.
		// commitAllowingStateLoss lets the commit go through even after the activity's state has
		// been saved.
		transaction.replace(
				R.id.act_video_detail_content,
				relatedFragment)
				.addToBackStack(null).commitAllowingStateLoss();
	}

}
