/*
 * Applies the video-detail JSON response to the VideoDetailActivity's current video and its views.
 * On failure it shows a hint for the error type and wires a retry. On success it parses the
 * related videos and related movie, and merges the scalar fields into the existing video. It then
 * sets the vote, comment and download controls, and hands the video to the player when no
 * downloaded copy exists. Finally it shows a new VideoDetailInfoFragment.
 */
package com.brasaren.leying.ui.activity;

import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.brasaren.leying.R;
import com.brasaren.leying.app.AppContext;
import com.brasaren.leying.model.bean.VideoDetailMovieBean;
import com.brasaren.leying.model.bean.ViedoDetailRelatedVideoBean;
import com.brasaren.leying.ui.fragment.VideoDetailInfoFragment;
import com.brasaren.leying.utils.HintUtils;
import com.brasaren.leying.utils.http.HttpException;
import com.brasaren.leying.utils.interfaces.INetworkCallBack;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class VideoDetailLoadCallback implements INetworkCallBack{
	
	final VideoDetailActivity videoDetailActivity;
	/**
	 * The context used by the retry and download listeners this callback creates.
	 */
	final FragmentActivity fragmentActivity;
	
	VideoDetailLoadCallback(VideoDetailActivity videoDetailActivity, 
			FragmentActivity fragmentActivity) {
		this.videoDetailActivity = videoDetailActivity;
		this.fragmentActivity = fragmentActivity;
	}

	@Override
	public final void onFail(HttpException error) {
		int errorType = HintUtils.getErrorType(error);

		// Only error types 2 and 1 change the hint. Any other type leaves it as it was, but the
		// retry listener is still attached.
		if (errorType == 2) {
			videoDetailActivity.hintUtils.showState(2);
		} else if (errorType == 1) {
			videoDetailActivity.hintUtils.showState(1);
		}
		videoDetailActivity.hintUtils.getRetryView().setOnClickListener(new VideoDetailRetryClickListener(this));
	}

	@Override
	public final void onSuccess(Object response, int requestType,
			int dataKey) {

		// The callback is untyped, so the response arrives as Object and is cast to a JSONObject.
		JSONObject jsonObject = (JSONObject) response;
		videoDetailActivity.contentLayout.setVisibility(View.VISIBLE);

		List<ViedoDetailRelatedVideoBean> viedoDetailRelatedVideoBeanList = new ArrayList<ViedoDetailRelatedVideoBean>();
		// A null response does nothing beyond showing the content layout, and the info fragment is
		// not created.
		if (jsonObject != null) {
			JSONArray relatedVideoJsonArray = jsonObject
					.optJSONArray("related_videoes");
			// The related list is replaced only when the array is non-empty; otherwise the video
			// keeps its previous related videos.
			if (relatedVideoJsonArray != null
					&& relatedVideoJsonArray.length() > 0) {
				for (int i = 0; i < relatedVideoJsonArray.length(); i++) {
					try {
						JSONObject relatedVideoJson = relatedVideoJsonArray
								.getJSONObject(i);
						ViedoDetailRelatedVideoBean viedoDetailRelatedVideoBean = new Gson()
								.fromJson(relatedVideoJson.toString(),
										ViedoDetailRelatedVideoBean.class);
						viedoDetailRelatedVideoBeanList
								.add(viedoDetailRelatedVideoBean);
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				videoDetailActivity.video.related_videoes = viedoDetailRelatedVideoBeanList;
			}
			VideoDetailMovieBean relatedMovieBean = null;
			if (jsonObject.has("related_movie")
					&& !jsonObject.isNull("related_movie")) {
				JSONObject relatedMovieJsonObject = jsonObject.optJSONObject("related_movie");
				relatedMovieBean = new Gson()
						.fromJson(relatedMovieJsonObject.toString(),
								VideoDetailMovieBean.class);
			}
			// Unlike the related videos, related_movie becomes null whenever the key is missing or
			// JSON null.
			videoDetailActivity.video.related_movie = relatedMovieBean;
			videoDetailActivity.video.setVoted(jsonObject.optInt("votes"));
			// Values already on the video, such as imagelink, duration, desc, video_type and
			// playurl, are kept. The response only fills ones that are empty or zero.
			if(TextUtils.isEmpty(videoDetailActivity.video.getImagelink())) {
				videoDetailActivity.video.setImagelink(jsonObject.optString("imagelink"));
			}
			if(videoDetailActivity.video.getDuration() == 0) {
				videoDetailActivity.video.setDuration(jsonObject.optInt("duration"));
			}
			if(TextUtils.isEmpty(videoDetailActivity.video.getDesc())) {
				videoDetailActivity.video.setDesc(jsonObject.optString("desc"));
			}
			// Counters such as play count, download flag and comments are always overwritten from
			// the response.
			videoDetailActivity.video.setPlaycount(jsonObject.optInt("video_view"));
			if(videoDetailActivity.video.getVideo_type() == 0) {
				videoDetailActivity.video.setVideo_type(jsonObject.optInt("video_type"));
			}
			if(TextUtils.isEmpty(videoDetailActivity.video.getPlayurl())) {
				videoDetailActivity.video.setPlayurl(jsonObject.optString("playurl"));
			}
			videoDetailActivity.video.setVoted(jsonObject.optInt("is_voted"));
			videoDetailActivity.video.setIs_downloadable(jsonObject.optInt("is_downloadable"));
			videoDetailActivity.video.setComments(jsonObject.optInt("comments"));
			// The detail's id keys its related video list (VideoDetailRelatedVideoFragment).
			videoDetailActivity.video.setId(jsonObject.optInt("id"));
			videoDetailActivity.video.setShare_link(jsonObject.optString("share_link"));
			// 设置好点赞button的状态
			videoDetailActivity.goodCountView.setSelected(videoDetailActivity.video.isVoted() == 1);
			JSONArray codeArray = jsonObject.optJSONArray("code_rate");
			// code_rate is set only for a non-empty array. For example, [1,2] becomes int[]{1,2},
			// and a non-numeric entry becomes 0 through optInt.
			if(codeArray != null && codeArray.length() > 0) {
				int[] relatedCoderate = new int[codeArray.length()];
				for(int i = 0; i < codeArray.length(); i++) {
					relatedCoderate[i] = codeArray.optInt(i);
				}
				videoDetailActivity.video.setCode_rate(relatedCoderate);
			}

			// The good-count text shows the "votes" count.
			videoDetailActivity.goodCountView.setText(String.valueOf(jsonObject
					.optInt("votes")));
			videoDetailActivity.commentCountView.setText(String.valueOf(videoDetailActivity.video.getComments()));
			
			// The button is looked up on each load and stored, so DownloadCompletedReceiver can
			// update it later.
			videoDetailActivity.downloadButton = (ImageView)videoDetailActivity.findViewById(R.id.vdc_btn_more);
			boolean isDownloadable = videoDetailActivity.video.getIs_downloadable() == 1;
			// When the video is not downloadable, the enabled state is left as is, but the click
			// listener below is still set.
			if(isDownloadable) {
				videoDetailActivity.downloadButton.setEnabled(isDownloadable);
				if(AppContext.getDownloadManager().getVideoBean(videoDetailActivity.video.getVid()) != null) {
					videoDetailActivity.downloadButton.setImageResource(R.drawable.vdc_downloaded_btn_selector);
				}
			}
			videoDetailActivity.downloadButton.setOnClickListener(new VideoDownloadClickListener(this));
			
			// The player gets the video only when the download manager has no entry for this vid.
			if(AppContext.getDownloadManager().getVideoBean(videoDetailActivity.video.getVid()) == null) {
				videoDetailActivity.playerView.setVideo(videoDetailActivity.video);
			}
			
			videoDetailActivity.infoFragment = new VideoDetailInfoFragment(videoDetailActivity.video, videoDetailActivity.commentEnabled,
					videoDetailActivity.hintUtils);
			// Each successful load replaces the previous info fragment. commitAllowingStateLoss
			// lets the commit go through even after the activity's state was saved.
			videoDetailActivity.getSupportFragmentManager().beginTransaction()
					.replace(R.id.vdt_fragment_content, videoDetailActivity.infoFragment)
					.commitAllowingStateLoss();
		}
	}

}
