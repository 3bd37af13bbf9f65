/*
 * Lists the videos of one leyingdan and builds a row for each, choosing between two row layouts by
 * the leyingdan's is_creator value. Rows get click listeners built from the adapter and the row's
 * video. removeVideo queues the removal request, and its result goes to LeyingdanRemoveCallback.
 * The video list can be supplied, appended to or replaced; a null list shows no rows.
 */
package com.brasaren.leying.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brasaren.leying.R;
import com.brasaren.leying.app.AppContext;
import com.brasaren.leying.config.RequestApi;
import com.brasaren.leying.config.RequestConfig;
import com.brasaren.leying.model.bean.LeyingdanBean;
import com.brasaren.leying.model.bean.LeyingdanVideoBean;
import com.brasaren.leying.utils.PlayerUtils;
import com.brasaren.leying.utils.http.HttpRequest;
import com.brasaren.leying.utils.http.RequestListener;
import com.brasaren.leying.utils.interfaces.ILeyingdanDetailRefresh;
import com.letv.utils.imageloader.DefaultImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class LeyingdanDetailAdapter extends BaseAdapter {

    private LayoutInflater inflater;

    /**
     * Stored by setRefreshListener. It is package-private, so classes in this package can reach
     * it.
     */
    ILeyingdanDetailRefresh refreshListener;

    Context context;
    /**
     * Held by reference, not copied, so addVideos appends to whatever list was passed in.
     */
    List<LeyingdanVideoBean> videos;
    LeyingdanBean leyingdan;

    public LeyingdanDetailAdapter(Context context, List<LeyingdanVideoBean> videos, LeyingdanBean leyingdan) {
        // 初始化视频数据
        this.videos = videos;
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.leyingdan = leyingdan;
    }

    /**
     * 从乐影单中移除视频
     */
    static void removeVideo(LeyingdanDetailAdapter adapter, LeyingdanVideoBean video) {
        RequestListener<JSONObject> listener = new RequestListener<JSONObject>(adapter.context);
        listener.setCallback(new LeyingdanRemoveCallback(adapter, video));
        // The request is addressed by the leyingdan id in the request config, with the video id
        // sent as the video_id form parameter. The request is only queued here;
        // LeyingdanRemoveCallback, built with this adapter and video, handles the reply.
        RequestConfig requestConfig = RequestApi.removeVideoListVideoConfig(adapter.leyingdan.getId());
        Map<String, String> params = new HashMap<String, String>();
        params.put("video_id", video.getId());
        AppContext.getRequestQueue().add(HttpRequest.sendJsonRequest(requestConfig, params, listener));
    }

    public final void setRefreshListener(ILeyingdanDetailRefresh refreshListener) {
        this.refreshListener = refreshListener;
    }

    public final void addVideos(List<LeyingdanVideoBean> videos) {
        // Creates the list on first use, so videos added to an adapter built with a null list
        // still show.
        if (this.videos != null) {
            this.videos.addAll(videos);
        } else {
            this.videos = new ArrayList<LeyingdanVideoBean>();
            this.videos.addAll(videos);
        }
        notifyDataSetChanged();
    }

    /**
     * 设置数据
     */
    public final void setData(List<LeyingdanVideoBean> videos, LeyingdanBean leyingdan) {
        // Swaps in the given list and leyingdan by reference; a null list makes getCount return 0.
        this.videos = videos;
        this.leyingdan = leyingdan;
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
        // Every row reports the same id, 0.
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        LeyingdanDetailViewHolder holder;

        // View lookups run only for a new row; recycled rows reuse the holder stored in the tag.
        // Both layouts exist in every row, so a recycled row can switch between them.
        if (view == null) {
            // Inflating with a null parent means layout params on the row's root in XML are not
            // applied.
            view = inflater.inflate(R.layout.leyingdan_detail_item, null);

            holder = new LeyingdanDetailViewHolder();
            holder.layoutBottom = (LinearLayout) view.findViewById(R.id.layout_bottom); // 创建者可见
            holder.bottomImage = (ImageView) view.findViewById(R.id.image_bottom);
            holder.bottomTitleText = (TextView) view.findViewById(R.id.text_bottom_title);
            holder.bottomViewCountText = (TextView) view.findViewById(R.id.text_bottom_subtitle);
            holder.bottomDurationText = (TextView) view.findViewById(R.id.text_bottom_count);

            holder.layoutTop = (LinearLayout) view.findViewById(R.id.layout_top); // 非创建者可见
            holder.coverImage = (ImageView) view.findViewById(R.id.iv_poster);
            holder.titleText = (TextView) view.findViewById(R.id.tv_title);
            holder.durationText = (TextView) view.findViewById(R.id.tv_duration);
            holder.playText = (TextView) view.findViewById(R.id.tv_desc);

            view.setTag(holder);

        } else {
            holder = (LeyingdanDetailViewHolder) view.getTag();
        }

        LeyingdanVideoBean video = (LeyingdanVideoBean) getItem(position);
        if (video == null) {
            // A null bean shows an empty row: both layouts are hidden.
            holder.layoutTop.setVisibility(View.GONE);
            holder.layoutBottom.setVisibility(View.GONE);
        } else {
            // An is_creator value of 1 shows the bottom layout, which has click and long-press
            // handlers on the whole row. Any other value shows the top layout, where only
            // playText is clickable.
            if (leyingdan.getIs_creator() == 1) {
                holder.layoutTop.setVisibility(View.GONE);
                holder.layoutBottom.setVisibility(View.VISIBLE);

                // 视频封面
                DefaultImageLoader.getInstance(context).getImageLoader().displayImage(video.getImagelink(), holder.bottomImage);
                holder.bottomTitleText.setText(video.getTitle()); // 视频标题
                // Appending an empty string turns the view count into a String before it reaches
                // setText.
                holder.bottomViewCountText.setText(video.getVideo_view() + ""); // 观看量
                holder.bottomDurationText.setText(PlayerUtils.formatDuration(video.getDuration())); // 时长

                // Listeners are set again on every bind, so a recycled row acts on the video it
                // now shows, not the one it showed before.
                holder.layoutBottom.setOnClickListener(new LeyingdanItemClickListener(this, video));
                holder.layoutBottom.setOnLongClickListener(new LeyingdanLongClickListener(this, video));

            } else {
                holder.layoutTop.setVisibility(View.VISIBLE);
                holder.layoutBottom.setVisibility(View.GONE);

                // 视频封面
                DefaultImageLoader.getInstance(context).getImageLoader().displayImage(video.getImagelink(), holder.coverImage);
                // The non-creator layout has no view-count field; it shows only cover, title and
                // duration.
                holder.titleText.setText(video.getTitle());
                holder.durationText.setText(PlayerUtils.formatDuration(video.getDuration())); // 时长

                holder.playText.setOnClickListener(new LeyingdanVideoClickListener(this, video));
            }
        }

        return view;
    }

}
