/*
 * Shows a video's detail page as a list whose header carries the related movie, a grid of related
 * videos and a comment bar, with comments listed below. onCreateView reads the video, the
 * open-dialog flag and the caller's loading hint, so the fragment must be built through the
 * three-argument constructor. Comments come from loadComments, answered by CommentListCallback;
 * loadMoreComments reuses the stored requestUrl, while reloadComments starts again from the
 * default address. New comments and replies are typed in a bottom dialog whose send button leads
 * to sendComment, and CommentPostCallback receives the server reply.
 */
package com.brasaren.leying.ui.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.toolbox.JsonObjectRequest;
import com.brasaren.leying.R;
import com.brasaren.leying.app.AppContext;
import com.brasaren.leying.config.RequestApi;
import com.brasaren.leying.config.RequestConfig;
import com.brasaren.leying.model.bean.VideoBean;
import com.brasaren.leying.model.bean.VideoDetailMovieBean;
import com.brasaren.leying.model.bean.ViedoDetailCommentBean;
import com.brasaren.leying.model.storage.SharedPreManager;
import com.brasaren.leying.ui.adapter.VideoDetailCommentAdapter;
import com.brasaren.leying.ui.adapter.ViewDetailRelatedMovieAdapter;
import com.brasaren.leying.ui.widget.CircularImage;
import com.brasaren.leying.utils.CommonUtils;
import com.brasaren.leying.utils.HintUtils;
import com.brasaren.leying.utils.ToastUtils;
import com.brasaren.leying.utils.http.HttpRequest;
import com.brasaren.leying.utils.http.RequestListener;
import com.brasaren.leying.utils.interfaces.IVideoDetailCommentListener;
import com.letv.utils.imageloader.DefaultImageLoader;
import com.levp.loadmore.LoadMoreContainer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class VideoDetailInfoFragment extends BaseFragment implements IVideoDetailCommentListener{
	/**
	 * Set only by the full constructor; when true, onCreateView opens the comment dialog as soon
	 * as the view is built.
	 */
	private boolean showCommentDialog;
	ListView listView;
	View emptyFooterView;
	LoadMoreContainer loadMoreContainer;
	
	VideoDetailCommentAdapter commentAdapter;
	/**
	 * The same list instance is handed to the comment adapter in onCreateView.
	 */
	List<ViedoDetailCommentBean> comments = new ArrayList<ViedoDetailCommentBean>();
	
	/**
	 * Holds the most recently shown comment dialog; onActivityResult dismisses it, so it must be
	 * set before a result with code 100 arrives.
	 */
	Dialog dialog;
	/**
	 * Owned by the caller; onCreateView puts it in state 0 first.
	 */
	HintUtils loadingHint;
	HintUtils emptyHint;
	
	VideoBean video;
	
	/**
	 * Page address handed to loadComments by loadMoreComments; when null, loadComments keeps the
	 * default address from RequestApi.
	 */
	String requestUrl;
	
	/**
	 * Leaves video, the flag and the hint unset; only the three-argument constructor gives
	 * onCreateView what it reads.
	 */
	public VideoDetailInfoFragment() {
	}

	public VideoDetailInfoFragment(VideoBean video,boolean show,HintUtils loadingHint){
		this.video = video;
		showCommentDialog = show;
		this.loadingHint = loadingHint;
	}
	
	/**
	 * Loads comments from the stored requestUrl, so a null field falls back to the first, default
	 * address.
	 */
	static void loadMoreComments(VideoDetailInfoFragment fragment){
		fragment.loadComments(fragment.requestUrl);
	}
	
	/**
	 * Builds the comment-list config for this video, swaps in requestUrl when one is given, adds
	 * the device id as a parameter and sends it with sendGsonRequest; CommentListCallback also
	 * receives the url that was used.
	 */
	private void loadComments(String requestUrl){
		RequestConfig config = RequestApi.getVideoCommentListConfig(video.getVid());
		if (requestUrl != null) {
			config.url = requestUrl;
		}
	
		Map<String, String> params = new HashMap<String, String>();
		// getDeviceId can return null, which String.valueOf turns into the text null; getActivity
		// must be non-null here.
		params.put("device_id", String.valueOf(((TelephonyManager) getActivity().getSystemService(android.content.Context.TELEPHONY_SERVICE)).getDeviceId()));
		
		HttpRequest.sendGsonRequest(config, params, new CommentListCallback(this,requestUrl));
	}
	
	/**
	 * Posts a comment on the video when commentUserId is 0, or a reply to that user otherwise.
	 * Empty text only raises a toast, and a logged-in user aiming at their own id is stopped with
	 * a toast; otherwise the request is built from RequestApi.postVideoCommentConfig, queued on
	 * the app-wide request queue and answered through CommentPostCallback.
	 */
	final void sendComment(String commentContent,int commentUserId){
		
		if(TextUtils.isEmpty(commentContent)){
			ToastUtils.showToast(getActivity(), "评论内容不得为空");
		}else{
			if(CommonUtils.isLogin()){
				// The stored uid is parsed with Integer.valueOf, so a uid that is not a number
				// throws NumberFormatException; users who are not logged in skip this check.
				if(commentUserId == Integer.valueOf(SharedPreManager.getInstance().getUid())){
					ToastUtils.showToast(getActivity(), "不能给自己评论");
					commentAdapter.notifyDataSetChanged();
					return;
				}
			}
				
			RequestListener<JSONObject> listener = new RequestListener<JSONObject>(getActivity());
			listener.setCallback(new CommentPostCallback(this));
			Map<String, String> params = new HashMap<String, String>();
			params.put("comment", commentContent);
			
			RequestConfig config;
			String action;
			// Example: commentUserId 0 posts with action video and no user_id, while 42 posts with
			// action user and user_id 42.
			if (commentUserId == 0) {
				action = "video";
			} else {
				action = "user";
				params.put("user_id", String.valueOf(commentUserId));
			}
			config = RequestApi.postVideoCommentConfig(video.getVid(),action);
			JsonObjectRequest request = HttpRequest.sendJsonRequest(config, params, listener);
			AppContext.getRequestQueue().add(request);
		}
	}
	
	/**
	 * Builds, without showing, a full-width dialog at the bottom of the screen, wiring a
	 * CommentTextWatcher given the count view and send button, and a CommentSubmitClickListener
	 * given the edit text, commentUserId and the dialog itself.
	 */
	final Dialog createCommentDialog(final int commentUserId){
		Dialog dialog = new Dialog(getActivity(), R.style.Dialog_FullWidth);
		dialog.getWindow().setGravity(Gravity.BOTTOM);
		// ADJUST_PAN shifts the window instead of resizing it, and STATE_VISIBLE asks for the soft
		// keyboard when the dialog takes focus.
		dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
				| WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
		dialog.setContentView(R.layout.view_video_detail_comment_dialog);
		
		EditText editText = (EditText) dialog.findViewById(R.id.view_video_detail_dialog_edittext);
		TextView wordsCount = (TextView) dialog.findViewById(R.id.view_video_detail_dialog_remain_words_number);
		Button button = (Button) dialog.findViewById(R.id.view_video_detail_dialog_send_button);
		
		editText.getText().clear();
		editText.addTextChangedListener(new CommentTextWatcher(this, wordsCount, button));
		button.setOnClickListener(new CommentSubmitClickListener(this, editText,commentUserId,dialog));
		
		return dialog;
	}
	
	/**
	 * Builds a video comment dialog with user id 0 without showing it or storing it in the dialog
	 * field.
	 */
	static Dialog createVideoCommentDialog(VideoDetailInfoFragment fragment){
		return fragment.createCommentDialog(0);
	}
	
	/**
	 * Passes null, so the first page is fetched from the default address whatever requestUrl
	 * holds.
	 */
	static void reloadComments(VideoDetailInfoFragment fragment){
		fragment.loadComments(null);
	}
	
	/**
	 * Builds and shows a video comment dialog and keeps it in the dialog field so onActivityResult
	 * can dismiss it.
	 */
	public final void showCommentDialog(){
		dialog = createCommentDialog(0);	
		dialog.show();
	}
	/**
	 * Same as showCommentDialog but aimed at the given user id, so sending becomes a reply to that
	 * user.
	 */
	public final void showReplyDialog(int replyeduid){
		dialog = createCommentDialog(replyeduid);
		dialog.show();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only RESULT_OK with request code 100 is acted on; data and dialog are then both used
		// without null checks.
		if(resultCode == Activity.RESULT_OK){
			switch(requestCode){
			case 100:
				String content = data.getStringExtra("commentContent");
				// A missing commentUserId extra defaults to 0, which posts a video comment rather
				// than a reply.
				int userId = data.getIntExtra("commentUserId", 0);
				
				sendComment(content,userId);
				dialog.dismiss();
				break;
			default:
				break;
			}
	   }
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		 // Inflated with a null parent, so the root layout params from the layout file are not
		 // resolved against the container.
		 View view = inflater.inflate(R.layout.fragment_video_detail_info, null);
		 
		 loadingHint.showState(0);
		 
		 loadMoreContainer = (LoadMoreContainer)view.findViewById(R.id.fragment_video_detail_info_loadMoreContainer);
		 loadMoreContainer.useDefaultFooter();
		 // Load-more requests from the container reach this fragment through
		 // VideoDetailLoadMoreListener.
		 loadMoreContainer.setLoadMoreListener(new VideoDetailLoadMoreListener(this));
		 
		 listView = (ListView) view.findViewById(R.id.fragment_video_detail_info_listView);
		 View headerView = LayoutInflater.from(getActivity()).inflate(R.layout.view_video_detail_listview_header, null);
		 // The header is added before setAdapter and is not selectable; every row position the
		 // list reports counts this header.
		 listView.addHeaderView(headerView, null, false);
		 commentAdapter = new VideoDetailCommentAdapter(this,comments);
		 listView.setAdapter(commentAdapter);
		 
		 // 设置相关电影   begin 
		 View movieInfoParentView = headerView.findViewById(R.id.video_detail_header_related_movie_parent);
		 VideoDetailMovieBean movie = video.related_movie;
		 // The movie block is shown only for a movie with a non-empty title, else hidden with
		 // GONE; the length line uses integer division by 60, so a duration of 5430 shows as 90
		 // followed by the minutes label.
		 if(movie != null && !TextUtils.isEmpty(movie.getTitle())){
			 movieInfoParentView.setVisibility(View.VISIBLE);
			 
			 TextView titleView = (TextView) movieInfoParentView.findViewById(R.id.video_detail_header_related_movie_name);
			 titleView.setText(movie.getTitle());
			 
			 ImageView coverView = (ImageView) movieInfoParentView.findViewById(R.id.video_detail_header_related_movie_cover);
			 DefaultImageLoader.getInstance(movieInfoParentView.getContext()).getImageLoader().displayImage(movie.getCover(), coverView);
			 
			 ((TextView) movieInfoParentView.findViewById(R.id.video_detai_header_related_movie_info)).setText("导演 : "+movie.getDirectors());
			 ((TextView) movieInfoParentView.findViewById(R.id.video_detai_header_related_movie_info_other)).setText("编剧 : "+movie.getDirectors());
			 ((TextView) movieInfoParentView.findViewById(R.id.video_detai_header_related_movie_info_actor)).setText("主演 : "+movie.getStars());
			 ((TextView) movieInfoParentView.findViewById(R.id.video_detai_header_related_movie_info_type)).setText("类型 : "+movie.getCategory());
			 ((TextView) movieInfoParentView.findViewById(R.id.video_detai_header_related_movie_info_length)).setText("片长 : "+movie.getDuration() / 60 + "分钟");
			 String movieStatus = "";
			 // Any value other than 0 counts as online, so 1 and 2 both take the default branch.
			 switch(movie.getIs_online()){
			 case 0:
				 movieStatus = "未上线";
				 break;
			 default:
				 movieStatus = "该视频目前已上线 / 正在热映";
				 break;
			 }
			 ((TextView) movieInfoParentView.findViewById(R.id.video_detai_header_related_movie_info_onshow)).setText(movieStatus);
			 
			 RelativeLayout relatedMovieLayout = (RelativeLayout)movieInfoParentView.findViewById(R.id.video_detail_header_related_movie_layout);
			 relatedMovieLayout.setOnClickListener(new RelatedVideoPlayClickListener(this));
		 }else{
			 movieInfoParentView.setVisibility(View.GONE);
		 }
		 // 设置相关电影   end
		 
		 // 设置相关视频     begin 
		 View relateVideosParentView = headerView.findViewById(R.id.video_detail_header_related_videos);
		 
		 // related_videoes must not be null; an empty list hides the block, while the grid adapter
		 // and the more link are still set.
		 relateVideosParentView.setVisibility(video.related_videoes.isEmpty() ? View.GONE : View.VISIBLE);
		 GridView videoDetailRelateGridView = (GridView)relateVideosParentView.findViewById(R.id.video_detail_header_related_videos_grid);
		 videoDetailRelateGridView.setAdapter(new ViewDetailRelatedMovieAdapter(getActivity(), video.related_videoes));
		 TextView moreVideosView = (TextView) relateVideosParentView.findViewById(R.id.video_detail_header_related_videos_more);
		 moreVideosView.setOnClickListener(new RelatedVideoClickListener(this));
		 
		 // 设置相关视频     end
		 
		 // 底部评论栏显示  begin 
		 View commentBarParentView = headerView.findViewById(R.id.video_detail_header_comment_bar);
		 // 更新用户的评论图标  begin 
		 // 判断用户的登录状态
		 if(CommonUtils.isLogin()){
			 // The avatar is loaded only for a logged-in user; otherwise the layout's own image
			 // stays.
			 CircularImage avatar = (CircularImage) commentBarParentView.findViewById(R.id.video_detail_commont_small_avatar);
			 DefaultImageLoader.getInstance(getActivity()).getImageLoader().displayImage(SharedPreManager.getInstance().getPicture(), avatar);
		 }
		 // 更新用户的评论图标  end
		 EditText editText = (EditText) commentBarParentView.findViewById(R.id.video_detail_header_commont_bar_edittext);
		 // With focus in touch mode off, a tap does not place the cursor or raise the keyboard
		 // here and goes to ShowCommentDialogClickListener instead.
		 editText.setFocusableInTouchMode(false);
		 editText.setOnClickListener(new ShowCommentDialogClickListener(this));
		 // 底部评论栏显示  end
		 
		 if(showCommentDialog){
			// Opened at once when the fragment was built with show set to true.
			dialog = createCommentDialog(0);			
			dialog.show(); 
		 }
			
		 // First comment page; null keeps the default address.
		 loadComments(null);
		
		return view;
	}
}
