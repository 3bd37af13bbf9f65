/*
 * Turns a tapped search-result row into a new VideoBean and hands it, with the fragment's
 * activity, to VideoPlayerCheckVideoFrom.checkAndPlay.
 */
package com.brasaren.leying.ui.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.brasaren.leying.model.bean.SearchResultMovieBean;
import com.brasaren.leying.model.bean.VideoBean;
import com.brasaren.leying.utils.video.player.VideoPlayerCheckVideoFrom;

final class SearchResultItemClickListener implements AdapterView.OnItemClickListener {
	final SearchResultMovieFragment fragment;
	
	SearchResultItemClickListener(SearchResultMovieFragment fragment) {
		this.fragment = fragment;
	}
			
	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
						// The row position is used directly as the adapter index, so it only
						// matches when the list has no header rows before the results.
						SearchResultMovieBean movieBean = (SearchResultMovieBean) fragment.adapter.getItem(position);
						VideoBean video = new VideoBean();
						video.setVid(movieBean.getVid());
						// The video type is fixed at 2 for every search result.
						video.setVideo_type(2);
						video.setTitle(movieBean.getTitle());
						video.setIs_downloadable(movieBean.getIs_downloadable());
						video.setCode_rate(movieBean.getCode_rate());
						video.setImage(movieBean.getImage());
						// Both image and imagelink are filled from the same movie image.
						video.setImagelink(movieBean.getImage());
						
						
						VideoPlayerCheckVideoFrom.checkAndPlay(fragment.getActivity(), video);
	}
}
