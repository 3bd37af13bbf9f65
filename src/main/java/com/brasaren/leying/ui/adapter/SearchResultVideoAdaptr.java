/*
 * Holds video search results added page by page and shows each as a cover, title, play count and
 * formatted duration. The list is created on the first addVideos call; before that, getCount
 * returns 0. Views are reused through an ImageTextViewHolder stored in the row tag.
 */
package com.brasaren.leying.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brasaren.leying.R;
import com.brasaren.leying.model.bean.SearchResultVideoBean;
import com.brasaren.leying.utils.PlayerUtils;
import com.letv.utils.imageloader.DefaultImageLoader;

import java.util.ArrayList;
import java.util.List;

public class SearchResultVideoAdaptr extends BaseAdapter {

    private List<SearchResultVideoBean> videos;
    private Context context;
    private LayoutInflater inflater;

    public SearchResultVideoAdaptr(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public final void addVideos(List<SearchResultVideoBean> videos) {
        // Later pages append to the same list, so earlier rows keep their positions.
        if (this.videos != null) {
            this.videos.addAll(videos);
        } else {
            this.videos = new ArrayList<SearchResultVideoBean>();
            this.videos.addAll(videos);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return videos != null ? videos.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return videos.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ImageTextViewHolder holder;
        if (view == null) {
            view = inflater.inflate(R.layout.activity_search_video_list_item, null);
            holder = new ImageTextViewHolder();
            holder.coverImage = (ImageView) view.findViewById(R.id.search_video_iv);
            holder.titleText = (TextView) view.findViewById(R.id.video_title_tv);
            holder.playCountText = (TextView) view.findViewById(R.id.video_all_hits_tv);
            holder.durationText = (TextView) view.findViewById(R.id.video_time_tv);
            view.setTag(holder);
        } else {
            holder = (ImageTextViewHolder) view.getTag();
        }
        SearchResultVideoBean video = (SearchResultVideoBean) getItem(position);
        // A null bean makes the method return null instead of the row view.
        if (video == null) {
            view = null;
        } else {
            DefaultImageLoader.getInstance(context).getImageLoader().displayImage(video.getImage(), holder.coverImage);
            holder.titleText.setText(video.getTitle());
            holder.playCountText.setText(video.getPlaycount());
            // Duration text comes from PlayerUtils.formatDuration, the same helper the leyingdan
            // detail rows use.
            holder.durationText.setText(PlayerUtils.formatDuration(video.getDuration()));
        }
        return view;
    }
}
