/*
 * Screen hosting VideoRecordFragment under a title bar whose right button toggles edit mode.
 * onCreate builds the title bar and then picks the fragment variant. It uses the byte-argument
 * constructor when the network is up and the user is logged in, and the no-argument one otherwise.
 * It then places the fragment in the frame.
 */
package com.brasaren.leying.ui.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.TextView;

import com.brasaren.leying.R;
import com.brasaren.leying.ui.fragment.VideoRecordFragment;
import com.brasaren.leying.ui.widget.TitlebarMenu;
import com.brasaren.leying.utils.CommonUtils;
import com.brasaren.leying.utils.NetworkUtils;

public class VideoRecordActivity extends BaseFragmentActivity {

	TitlebarMenu titleBar;
	TextView rightButton;

	VideoRecordFragment fragment;

	/**
	 * Tracks edit mode; setEditing keeps the button label in step with it.
	 */
	boolean editing = false;

	public final void setEditing(boolean editMode) {
		editing = editMode;
		// The button reads "done" while editing and "edit" otherwise.
		if (editing) {
			rightButton.setText("完成");
		} else {
			rightButton.setText("编辑");
			
		}

	}

	/**
	 * Enabled uses the orange colour-state list; disabled uses a single dark text colour.
	 */
	public final void setEditTextColor(boolean enabled) {
		if (enabled) {
			rightButton.setTextColor(getResources().getColorStateList(R.color.base_orange));
		} else {
			rightButton.setTextColor(getResources().getColor(R.color.base_text_dark)); 
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_video_record);
		 
		titleBar = (TitlebarMenu) findViewById(R.id.video_record_title);

		titleBar.initTitle("播放记录");
		titleBar.initLeftImgView(R.drawable.actionbar_icon_close);
		titleBar.initRightBtn(0, "编辑");
		rightButton = titleBar.getRightBtn();

		titleBar.setLeftImgViewOnClickListener(new VideoRecordCloseListener(this));
		rightButton.setOnClickListener(new VideoRecordToggleListener(this));

		// if had network and logined, then use network data else use local data
		if (NetworkUtils.isNetworkAvailable(this) && CommonUtils.isLoggedIn()) {
			fragment = new VideoRecordFragment((byte) 0);
		} else {
			fragment = new VideoRecordFragment();
		}
		FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
		// replace swaps the fragment into the frame, and commit schedules the transaction instead
		// of running it at once.
		fragmentTransaction.replace(R.id.video_record_frame, fragment);
		fragmentTransaction.commit();
	}

	
}
