/*
 * Fills the related-video grid on the detail screen from a list of related entries. Each cell
 * shows the cover, title, formatted length and play count. Each cell also gets a
 * RelatedMovieClickListener that opens that video in a new detail screen. The activity field is
 * package-visible because that listener uses it to find the player, start the next screen and
 * finish this one.
 */
package com.brasaren.leying.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brasaren.leying.R;
import com.brasaren.leying.model.bean.ViedoDetailRelatedVideoBean;
import com.brasaren.leying.utils.PlayerUtils;
import com.letv.utils.imageloader.DefaultImageLoader;

import java.util.List;

public class ViewDetailRelatedMovieAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private List<ViedoDetailRelatedVideoBean> videos;
	Activity activity;
	public ViewDetailRelatedMovieAdapter(Activity activity, List<ViedoDetailRelatedVideoBean> videos) {
		this.videos = videos;
		this.inflater = LayoutInflater.from(activity);
		this.activity = activity;
	}

	@Override
	public int getCount() {
		// A null list shows as an empty grid.
		return videos != null ? videos.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return videos != null ? videos.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		RelatedMovieViewHolder viewHolder = null;
		// Cells are recycled. Views are looked up and cached in the tag only when a new cell is
		// inflated.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.video_detail_grid_view_item, null);
			viewHolder = new RelatedMovieViewHolder();
			viewHolder.cover = (ImageView) convertView.findViewById(R.id.video_detail_grid_view_item_cover);
			viewHolder.titleView = (TextView) convertView.findViewById(R.id.video_detail_grid_view_item_title);
			viewHolder.playCountView = (TextView) convertView.findViewById(R.id.video_detail_grid_view_item_play_count);
			viewHolder.durationView = (TextView) convertView.findViewById(R.id.video_detail_grid_view_item_duration);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (RelatedMovieViewHolder) convertView.getTag();
		}
		ViedoDetailRelatedVideoBean relatedVideo = (ViedoDetailRelatedVideoBean) getItem(position);
		// With a null list, getItem yields null, and null is returned in place of the cell.
		if (relatedVideo == null) {
			return null;
		}
				
		DefaultImageLoader.getInstance(convertView.getContext()).getImageLoader().displayImage(relatedVideo.getCover(), viewHolder.cover);
		viewHolder.titleView.setText(relatedVideo.getTitle());
		viewHolder.durationView.setText(PlayerUtils.formatDuration(relatedVideo.getDuration()));
		viewHolder.playCountView.setText(PlayerUtils.formatPlayCount(relatedVideo.getPlay_count()));
		// A new listener is attached on each bind, so a recycled cell opens the entry it now
		// shows.
		convertView.setOnClickListener(new RelatedMovieClickListener(this, relatedVideo));
		return convertView;
	}

}
