/*
 * Base for fragment-based screens; its onCreate only calls the FragmentActivity one, adding no
 * setup of its own.
 */
package com.brasaren.leying.ui.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

/**
 * 与BaseActivity为兄弟级，不是继承关系
 *
 */
public abstract class BaseFragmentActivity extends FragmentActivity {
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		
	}
}
