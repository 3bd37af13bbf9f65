package com.brasaren.leying.ui.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.brasaren.leying.model.bean.SearchResultMovieBean;
import com.brasaren.leying.model.bean.VideoBean;
import com.brasaren.leying.utils.video.player.VideoPlayerCheckVideoFrom;

/**
 * Turns a search result into a VideoBean and hands it to the playback check.
 */
final class SearchResultItemClickListener implements android.widget.AdapterView.OnItemClickListener {
	final SearchResultMovieFragment fragment;
	
	SearchResultItemClickListener(SearchResultMovieFragment fragment) {
		this.fragment = fragment;
	}
			
	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
						SearchResultMovieBean videoBean = (SearchResultMovieBean) fragment.adapter.getItem(position);
						VideoBean videoBeann = new VideoBean();
						videoBeann.setVid(videoBean.getVid());
						// Type 2 marks these as search-result videos; the image serves as both
						// image and image link.
						videoBeann.setVideo_type(2);
						videoBeann.setTitle(videoBean.getTitle());
						videoBeann.setIs_downloadable(videoBean.getIs_downloadable());
						videoBeann.setCode_rate(videoBean.getCode_rate());
						videoBeann.setImage(videoBean.getImage());
						videoBeann.setImagelink(videoBean.getImage());
						
						
						VideoPlayerCheckVideoFrom.checkAndPlay(fragment.getActivity(), videoBeann);
	}
}
