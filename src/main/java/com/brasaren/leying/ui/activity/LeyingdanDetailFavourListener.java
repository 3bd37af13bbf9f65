/*
 * Favourite button on the detail screen, with three outcomes. A logged-out user is sent to login
 * with request code 100. The list's creator opens the edit screen with request code 1000. Anyone
 * else toggles the favourite state.
 */
package com.brasaren.leying.ui.activity;

import android.content.Intent;
import android.view.View;

import com.brasaren.leying.utils.CommonUtils;

final class LeyingdanDetailFavourListener implements View.OnClickListener {
	final LeyingdanDetailActivity activity;

	LeyingdanDetailFavourListener(LeyingdanDetailActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View view) {

		if (!CommonUtils.isLoggedIn()) {
			Intent intent = new Intent(activity, LoginActivity.class);
			intent.putExtra("from", "leyingdan_detail");
			activity.startActivityForResult(intent, 100);
			return;
		}

		
		// if is creator ,go to edit page
		if (activity.leyingdanBean.getIs_creator() == 1) {
			
			Intent intent = new Intent(activity, LeyingdanDetailEditActivity.class);
			intent.putExtra("LeyingdanDetailBean", activity.leyingdanBean);
			activity.startActivityForResult(intent, 1000);
		
		} else {
			
			// The button is made unclickable and the displayed state flipped before the request is
			// sent. Further taps are ignored until something makes the button clickable again.
			if (activity.leyingdanBean.getIs_favoured() == 1) {

				// un-favourite leyingdan
				activity.favouriteButton.setClickable(false); 
				activity.markUnfavoured();
				LeyingdanDetailActivity.requestCancelCollect(activity);

			} else {

				// favourite leyingdan
				activity.favouriteButton.setClickable(false);
				activity.markFavoured();
				LeyingdanDetailActivity.requestCollect(activity);

			}
		} 
	}
}
