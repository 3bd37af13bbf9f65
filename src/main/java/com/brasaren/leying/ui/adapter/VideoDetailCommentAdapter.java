/*
 * Shows the comment list of a video detail screen and handles voting on comments. getView binds
 * each comment row and wires the vote button to a listener that calls back into this adapter. It
 * wires the reply button the same way, except on the logged-in user's own comments. voteComment
 * updates the vote count on screen at once, then posts the vote with the device id and lets
 * CommentVoteCallback handle the reply. A null comment list is shown as empty.
 */
package com.brasaren.leying.ui.adapter;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.volley.toolbox.JsonObjectRequest;
import com.brasaren.leying.R;
import com.brasaren.leying.app.AppContext;
import com.brasaren.leying.config.RequestApi;
import com.brasaren.leying.model.bean.ViedoDetailCommentBean;
import com.brasaren.leying.model.storage.SharedPreManager;
import com.brasaren.leying.ui.fragment.VideoDetailInfoFragment;
import com.brasaren.leying.ui.widget.CircularImage;
import com.brasaren.leying.utils.CommonUtils;
import com.brasaren.leying.utils.ToastUtils;
import com.brasaren.leying.utils.http.HttpRequest;
import com.brasaren.leying.utils.http.RequestListener;
import com.letv.utils.imageloader.DefaultImageLoader;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class VideoDetailCommentAdapter extends BaseAdapter {
	
	private LayoutInflater inflater;
	private List<ViedoDetailCommentBean> comments;
	/**
	 * Package-visible so the vote and reply listeners can reach the fragment and its activity.
	 */
	VideoDetailInfoFragment fragment;
	
	public VideoDetailCommentAdapter(VideoDetailInfoFragment fragment, List<ViedoDetailCommentBean> comments) {
		this.fragment = fragment;
		this.comments = comments;
		this.inflater = LayoutInflater.from(fragment.getActivity());
	}

	/**
	 * Static helper called from the vote listener. If the user is logged in and votes on their own
	 * comment, a toast appears and nothing is sent; a user who is not logged in skips that check.
	 * Otherwise the count rises before the server answers; for example, a button showing 7 reads 8
	 * and turns selected at once.
	 */
	static void voteComment(VideoDetailCommentAdapter adapter, ViedoDetailCommentBean comment, TextView voteView) {
		// 不能给自己的评论点赞
		if (CommonUtils.isLogin()) {
			int userId = comment.getUser_id();
			SharedPreManager.getInstance();
			// The stored uid is a string, parsed here to compare with the comment's int user id; a
			// value that is not a number makes Integer.valueOf throw NumberFormatException.
			if (userId == Integer.valueOf(SharedPreManager.getUid())) {
				ToastUtils.showToast(voteView.getContext(), "不能给自己点赞。");
				return;
			}
		}
		voteView.setSelected(true);
		// The new count comes from the button text, not the bean, so the text must be a plain
		// integer as getView sets it.
		voteView.setText(String.valueOf(Integer.valueOf(voteView.getText().toString()) + 1));
		RequestListener<JSONObject> listener = new RequestListener<JSONObject>(adapter.fragment.getActivity());
		listener.setCallback(new CommentVoteCallback(adapter, comment));
		Map<String, String> bodyParams = new HashMap<String, String>();
		// The request body carries only the device id taken from the telephony service.
		bodyParams.put("device_id", ((TelephonyManager) adapter.fragment.getActivity()
				.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId());
		JsonObjectRequest request = HttpRequest.sendJsonRequest(RequestApi.voteVideoCommentConfig(comment.getId()),
				bodyParams, listener);
		// Queued on the app-wide request queue; the response reaches CommentVoteCallback through
		// the listener.
		AppContext.getRequestQueue().add(request);
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the list shows no rows.
		return comments != null ? comments.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return comments != null ? comments.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		// The id is the position, so ids are not stable when the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		// Rows are recycled. A row is inflated and its views cached in a ViewHolder tag only when
		// no old row is passed in.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.video_detail_comment_list_item, null);
			viewHolder = new ViewHolder();
			viewHolder.avatar = (CircularImage) convertView.findViewById(R.id.video_detail_comment_list_item_avatar);
			viewHolder.username = (TextView) convertView.findViewById(R.id.video_detail_comment_list_item_username);
			viewHolder.time = (TextView) convertView.findViewById(R.id.video_detail_comment_list_item_time);
			viewHolder.content = (TextView) convertView.findViewById(R.id.video_detail_comment_list_item_content);
			// The field used as the reply button is bound to the view whose id names delete.
			viewHolder.replyButton = (TextView) convertView.findViewById(R.id.video_detail_comment_list_item_delete_button);
			viewHolder.voteButton = (TextView) convertView.findViewById(R.id.video_detail_comment_list_item_vote_button);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		ViedoDetailCommentBean comment = (ViedoDetailCommentBean) getItem(position);
		// When the comment, fragment or activity is missing, the row is returned without
		// rebinding.
		if (comment != null && fragment != null && fragment.getActivity() != null && viewHolder != null) {
			DisplayImageOptions displayImageOptions = DefaultImageLoader.getInstance(fragment.getActivity()).getDisplayOptions(true, R.drawable.user_head_default);
			DefaultImageLoader.getInstance(fragment.getActivity()).getImageLoader().displayImage(comment.getUser_picture(), viewHolder.avatar, displayImageOptions);
			viewHolder.username.setText(comment.getUser_username());
			// Type 0 shows the text alone; type 1 prefixes the replied user's name. Other types
			// leave the content view untouched here.
			if (comment.getComment_type() == 0) {
				viewHolder.content.setText(comment.getComment());
			} else if (comment.getComment_type() == 1) {
				viewHolder.content.setText("回复 " + comment.getReplied_username() + ":" + comment.getComment());
			}
			viewHolder.time.setText(comment.getCreate_time());
			viewHolder.voteButton.setText(String.valueOf(comment.getVotes()));
			// Any nonzero is_voted marks the button selected.
			viewHolder.voteButton.setSelected(comment.getIs_voted() == 0 ? false : true);
			// A new listener is made on each bind so it carries the comment this row now shows.
			viewHolder.voteButton.setOnClickListener(new CommentVoteClickListener(this, comment));
			// 自己的评论上隐藏该按钮
			if (CommonUtils.isLogin()) {
				int userId = comment.getUser_id();
				SharedPreManager.getInstance();
				if (userId == Integer.valueOf(SharedPreManager.getUid())) {
					viewHolder.replyButton.setVisibility(View.INVISIBLE);
					// Returning here skips the reply listener, so the user's own comments get no
					// reply action.
					return convertView;
				}
			}
			// Visibility is set back to visible because a recycled row may have been hidden for an
			// own comment.
			viewHolder.replyButton.setVisibility(View.VISIBLE);
			viewHolder.replyButton.setOnClickListener(new CommentReplyClickListener(this, comment));
		}
		return convertView;
	}

    /**
     * Cached views of one comment row, stored as the row's tag.
     */
    public static class ViewHolder {
    	public CircularImage avatar;
    	public TextView username;
    	public TextView time;
    	public TextView content;
    	public TextView replyButton;
    	public TextView voteButton;
    }
}
