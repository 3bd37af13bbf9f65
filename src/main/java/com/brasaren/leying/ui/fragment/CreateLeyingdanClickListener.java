/*
 * Opens the create screen when the create button is tapped, passing an int extra and starting it
 * for a result, so the outcome comes back to the owning fragment's onActivityResult under request
 * code 302.
 */
package com.brasaren.leying.ui.fragment;

import android.content.Intent;
import android.view.View;

import com.brasaren.leying.ui.activity.LeyingdanCreateActivity;

final class CreateLeyingdanClickListener implements View.OnClickListener{
	final MyLeyingdanCreatedFragment fragment;
	
	CreateLeyingdanClickListener(MyLeyingdanCreatedFragment fragment){
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(fragment.getActivity(), LeyingdanCreateActivity.class);
		intent.putExtra("fromLyd", 2);
		fragment.startActivityForResult(intent, 302);
	}
}
