/*
 * Popup menu for one video, with download, add-to-menu and cancel actions, shown in MenuPanel's
 * dialog. setBean must be called before show, which reads the bean to label the download entry as
 * downloaded or downloadable, or to hide it. Add-to-menu opens a reused JoinMenuSelectPanel for
 * logged-in users and starts LoginActivity for everyone else. The panel closes after every click.
 */
package com.brasaren.leying.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.brasaren.leying.R;
import com.brasaren.leying.app.AppContext;
import com.brasaren.leying.model.bean.VideoBean;
import com.brasaren.leying.ui.activity.LoginActivity;
import com.brasaren.leying.utils.CommonUtils;
import com.brasaren.leying.utils.download.video.DownloadVideoRequest;

public class ChooseVideoMoreSelectPanel extends MenuPanel implements View.OnClickListener{
	
	private TextView download,addMenu,popCancle;
	private JoinMenuSelectPanel panel;
	private VideoBean bean;

	public ChooseVideoMoreSelectPanel(Context context) {
		super(context, null);
	}

	@Override
	public void closeView(){
		// The dialog may not exist yet, so closing is guarded.
		if (mDialog != null) {
			mDialog.dismiss();
		}
	}

	@Override
	protected View getContentView() {
		View popView = LayoutInflater.from(mContext).inflate(
				R.layout.choose_video_sel_pop, null);
		download = (TextView) popView.findViewById(R.id.downloadTv);
		addMenu = (TextView) popView.findViewById(R.id.addMenuTv);
		popCancle = (TextView) popView.findViewById(R.id.popCancleTv);
		addMenu.setOnClickListener(this);
		download.setOnClickListener(this);
		popCancle.setOnClickListener(this);
		return popView;
	}

	@Override
	public boolean isShow() {
		return mDialog != null ? mDialog.isShowing() : false;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.downloadTv:
			// The cast requires this panel to be built with an Activity context.
			new DownloadVideoRequest((Activity) mContext).requestDownload(bean);
			break;
		case R.id.addMenuTv:
			if(CommonUtils.isLoggedIn()){
				// Created once and reused; only the video id changes between uses.
				if( panel == null){
					panel = new JoinMenuSelectPanel(mContext);
				}
				panel.setVideoId(bean.getVid());
				panel.show();
			}else{
				Intent intent = new Intent(mContext,LoginActivity.class);
				((Activity)mContext).startActivity(intent);
			}
			break;
		case R.id.popCancleTv:
			closeView();
			break;
		default:
			break;
		}
		// Every click closes this panel, including those that opened the join panel or the login
		// screen.
		closeView();
	}
	
	public void setBean(VideoBean bean) {
		this.bean = bean;
	}

	@Override
	public void show() {
		// Does nothing until MenuPanel has a dialog; bean must already be set, since it is read
		// before showing.
		if (mDialog != null) {
			// Values other than 1 and 0 leave the download entry as it was last set.
			if(bean.getIs_downloadable() == 1){
				// A record in the download manager for this vid switches the entry to the
				// downloaded icon and label.
				if(AppContext.getDownloadManager().getVideoBean(bean.getVid()) != null){
					Drawable leftImg = download.getResources().getDrawable(R.drawable.downloaded_icon);
					download.setCompoundDrawablesWithIntrinsicBounds(leftImg, null, null, null);
					download.setText("已下载");
				}else{
					Drawable leftImg = download.getResources().getDrawable(R.drawable.download_icon);
					download.setCompoundDrawablesWithIntrinsicBounds(leftImg, null, null, null);
					download.setText("下载");
				}
				download.setVisibility(View.VISIBLE);
				download.setEnabled(true);
				download.setOnClickListener(this);
			}else if(bean.getIs_downloadable() == 0){
				download.setVisibility(View.GONE);
				download.setEnabled(false);
			}
			mDialog.show();
		}
	}

}
