/*
 * Feeds a list that mixes two row kinds: ChooseH5Bean items render as a banner header, and every
 * other item is cast to VideoBean and rendered as a video card. Rows are recycled through view
 * holders. Each bind attaches new click listener objects that receive this adapter and the bound
 * item, so clicks act on the current data. voteVideo sends a vote request only when the requesting
 * flag is clear, and resetRequesting clears that flag. shareItem reuses one ShareSdkUtils
 * instance, which cancelShare can cancel.
 */
package com.brasaren.leying.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.toolbox.JsonObjectRequest;
import com.brasaren.leying.R;
import com.brasaren.leying.app.AppContext;
import com.brasaren.leying.config.RequestApi;
import com.brasaren.leying.model.bean.ChooseH5Bean;
import com.brasaren.leying.model.bean.VideoBean;
import com.brasaren.leying.ui.widget.ChooseVideoMoreSelectPanel;
import com.brasaren.leying.utils.PlayerUtils;
import com.brasaren.leying.utils.ShareSdkUtils;
import com.brasaren.leying.utils.http.HttpRequest;
import com.brasaren.leying.utils.http.RequestListener;
import com.letv.utils.imageloader.DefaultImageLoader;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class ChooseMultipleListAdapter extends BaseAdapter {

	private List<Object> items;
	private ShareSdkUtils shareUtils;
	Context context;

	ChooseVideoMoreSelectPanel videoMoreSelectPanel;
	/**
	 * True while a vote request has been queued and the flag has not yet been reset. Further votes
	 * still update the UI but send nothing.
	 */
	boolean requesting;

	PlayVideoCallBack playVideoCallBack;

	public ChooseMultipleListAdapter(Context context, List<Object> items) {
		this.context = context;
		this.items = items;
	}

	/**
	 * The broadcast and the selected state happen before the guard, so the button and any receiver
	 * show the vote even when no request is sent because one is already in flight.
	 */
	static void voteVideo(ChooseMultipleListAdapter adapter, View view, VideoBean bean) {
		Intent intent = new Intent("com.brasaren.leying.video_detail_good");
		intent.putExtra("good_vid", bean.getVid());
		adapter.context.sendBroadcast(intent);
		view.setSelected(true);
		RequestListener<JSONObject> listener = new RequestListener<>(adapter.context);
		listener.setCallback(new VoteNetworkCallback(adapter, bean));
		// 同一时间只发送一个点赞请求
		if (!adapter.requesting) {
			adapter.requesting = true;
			Map<String, String> params = new HashMap<>();
			// The device id from TelephonyManager is the only request parameter.
			params.put("device_id", ((TelephonyManager) adapter.context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId());
			JsonObjectRequest request = HttpRequest.sendJsonRequest(RequestApi.voteVideoConfig(bean.getVid()), params, listener);
			AppContext.getRequestQueue().add(request);
		}
	}

	/**
	 * Clears the in-flight vote flag and always returns false. It is static, so code holding only
	 * the adapter can call it.
	 */
	static boolean resetRequesting(ChooseMultipleListAdapter adapter) {
		adapter.requesting = false;
		return false;
	}

	/**
	 * 取消分享操作
	 */
	public final void cancelShare() {
		if (this.shareUtils != null) {
			this.shareUtils.cancel();
		}
	}
	/**
	 * A position outside the list yields a null item, and then nothing happens. The share helper
	 * is created once and kept, so cancelShare reaches the same instance.
	 */
	final void shareItem(int position) {
		VideoBean item = (VideoBean)this.getItem(position);
		if (item != null) {
			if (shareUtils == null){
				shareUtils = new ShareSdkUtils(context);
			}
			shareUtils.share("【乐影】" + item.getTitle(),item.getShare_link(), "", item.getImage());
		}

	}

	public final void setPlayVideoCallBack(PlayVideoCallBack callback) {
		playVideoCallBack = callback;
	}

	/**
	 * Replaces the list reference and redraws. It is synchronized together with getCount.
	 */
	public final synchronized void setItems(List<Object> newItems) {
		items = newItems;
		notifyDataSetChanged();
	}

	@Override
	public synchronized int getCount() {
		return items != null ? items.size() : 0;
	}


	@Override
	public Object getItem(int position) {
		if (position >= 0 && position < getCount() && items != null) {
			return items.get(position);
		}
		return null;

	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}

	/**
	 * Returns 0 for ChooseH5Bean, 1 for any other item and -1 when there is no list. The first two
	 * values must stay below getViewTypeCount (2), so the list only hands back a convertView of
	 * the same kind.
	 */
	@Override
	public int getItemViewType(int position) {
		return items != null ? items.get(position) instanceof ChooseH5Bean ? 0
				: 1 : -1;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		int type = this.getItemViewType(position);
		if (type == 0) {
			ChooseMultipleHeaderViewHolder holder = null;
			if (convertView == null) {
				holder = new ChooseMultipleHeaderViewHolder(this);
				view = LayoutInflater.from(context).inflate(
						R.layout.hender_banner_layout ,null);
				holder.cover = (ImageView) view
						.findViewById(R.id.header_banner_layout_Img);
				holder.titleView = (TextView) view
						.findViewById(R.id.header_banner_layout_title);
				holder.subtitleView = (TextView) view
						.findViewById(R.id.header_banner_layout_intro);
				view.setTag(holder);
			} else {
				holder = (ChooseMultipleHeaderViewHolder) view.getTag();
			}
			// A null item leaves the recycled header showing its previous content.
			ChooseH5Bean entity = (ChooseH5Bean) getItem(position);
			if (entity != null) {
				DefaultImageLoader
						.getInstance(context)
						.getImageLoader()
						.displayImage(entity.getImage(), holder.cover);

				holder.titleView.setText(entity.getTitle());
				holder.subtitleView.setText(entity.getDesc());

				holder.cover.setOnClickListener(new WebViewClickListener(this,entity));
			}
		} else if (type == 1) {
			final ChooseMultipleItemViewHolder holder;
			if (convertView == null) {
				holder = new ChooseMultipleItemViewHolder(this);
				view = LayoutInflater.from(context).inflate(R.layout.choose_video_item, null);
				holder.maskView = view
						.findViewById(R.id.video_content);
				holder.cover = (ImageView) view
						.findViewById(R.id.choose_video_item_poster);
				holder.recommendView = (ImageView) view
						.findViewById(R.id.choose_video_item_recommend_icon);
				holder.titleView = (TextView) view
						.findViewById(R.id.choose_video_item_title);
				holder.infoView = (TextView) view
						.findViewById(R.id.choose_video_item_info);
				holder.playCountView = (TextView) view
						.findViewById(R.id.choose_video_item_play_time);
				holder.durationView = (TextView) view
						.findViewById(R.id.choose_video_item_duration_count);
				holder.moreView = (ImageView) view
						.findViewById(R.id.choose_video_item_cornor_menu);
				holder.shareView = (ImageView) view
						.findViewById(R.id.choose_video_item_play);
				holder.commentView = (ImageView) view
						.findViewById(R.id.choose_video_item_more);
				holder.voteView = (ImageView) view
						.findViewById(R.id.choose_video_item_vote);
				holder.container = (FrameLayout) view
						.findViewById(R.id.video_play_view);

				RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) holder.maskView
						.getLayoutParams();
				// 海报按 16:9 比例取屏幕较短边计算高度
				if (AppContext.screenWidth < AppContext.screenHeight) {
					// On a 1080 x 1920 portrait screen the poster height is 1080 * 9 / 16 = 607
					// pixels after integer division.
					lp.height = AppContext.screenWidth * 9
							/ 16;
				} else {
					lp.height = AppContext.screenHeight * 9
							/ 16;
				}
				holder.maskView.setLayoutParams(lp);

				view.setTag(holder);
			} else {
				holder = (ChooseMultipleItemViewHolder) convertView.getTag();
			}

			VideoBean entity = (VideoBean) getItem(position);
			if (entity != null) {
				DefaultImageLoader
						.getInstance(context)
						.getImageLoader()
						.displayImage(entity.getImage(), holder.cover);
				holder.maskView.setVisibility(View.VISIBLE);

				if (entity.isRecommend()) {
					holder.recommendView.setVisibility(View.VISIBLE);
				} else {
					holder.recommendView.setVisibility(View.GONE);
				}

				// Listeners are replaced on every bind with a non-null item, so a recycled row
				// acts on the newly bound video.
				holder.moreView.setOnClickListener(new ChooseMoreClickListener(this,entity));

				holder.shareView.setOnClickListener(new ShareClickListener(this,position));

				holder.commentView.setOnClickListener(new PlayCommentClickListener(this,entity));

				holder.voteView.setOnClickListener(new VoteClickListener(this,entity));

				holder.cover.setOnClickListener(new PlayVideoClickListener(this,entity,holder));

				// Any nonzero isVoted marks the vote button selected.
				if (entity.isVoted() == 0) {
					holder.voteView.setSelected(false);
				} else {
					holder.voteView.setSelected(true);
				}

				holder.infoView.setOnClickListener(new PlayFromStartClickListener(this,entity));

				holder.titleView.setText(entity.getTitle());
				holder.playCountView.setText("播放 : "
                        + PlayerUtils.formatPlayCount(entity.getPlaycount()));
				holder.durationView.setText(PlayerUtils.formatDuration(entity.getDuration()));
			}
		}

		return view;
	}

    /**
     * Set through setPlayVideoCallBack. onPlayVideo takes a video, a view and the FrameLayout
     * container from its row.
     */
    public abstract interface PlayVideoCallBack
    {
      public abstract void onPlayVideo(VideoBean videoBean, View view, FrameLayout container);
    }
}
