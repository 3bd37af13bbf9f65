package com.brasaren.leying.ui.activity;

import android.app.ActionBar;
import android.app.Activity;
import android.os.Bundle;

import com.brasaren.leying.ui.widget.TitlebarMenu;

/**
 * 基本的activity，其他activity继承自此类，定制标题栏
 *
 */
public abstract class BaseActivity extends Activity {
	/**
	 * Created in onCreate, so it is null before super.onCreate has run in a subclass.
	 */
	private TitlebarMenu titlebarMenu;

	/**
	 * 得到activity统一的titlebar，进行相关定制
	 */
	public final TitlebarMenu getTitlebarMenu() {
		return titlebarMenu;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {	
		super.onCreate(savedInstanceState);
		
		// getActionBar must not be null here, so subclasses need a theme that provides an action
		// bar.
		final ActionBar actionBar = getActionBar();
		
		// Initializing a new TitlebarMenu instance so we can customize the ActionBar contents
		titlebarMenu = new TitlebarMenu(this);
		
		// initializing the buttons and the title.
		titlebarMenu.initMiddleBtn(0);
		titlebarMenu.initTitle("");
		titlebarMenu.initRightBtn(0);
		
		actionBar.setCustomView(titlebarMenu);
		
		// Removing the "Up" carat indicator, the title, and enabling custom view.
		actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		actionBar.setDisplayShowCustomEnabled(true);	
	    
	}
}
