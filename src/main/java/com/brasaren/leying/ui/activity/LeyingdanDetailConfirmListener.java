/*
 * Confirm action on the detail screen: returns the currently loaded LeyingdanBean to the caller
 * under "leyingdanBean" with RESULT_OK and closes the screen.
 */
package com.brasaren.leying.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

final class LeyingdanDetailConfirmListener implements View.OnClickListener {
	final LeyingdanDetailActivity activity;

	LeyingdanDetailConfirmListener(LeyingdanDetailActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View view) {
		
		//return data,and finish this page
		Intent intent = new Intent();
		intent.putExtra("leyingdanBean", activity.leyingdanBean);
		activity.setResult(Activity.RESULT_OK, intent);
		activity.finish();
		
	}
}
