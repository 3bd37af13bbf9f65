/*
 * Click handler that closes the quality popup, when it is showing, and clears the quality button's
 * selected state; otherwise it does nothing.
 */
package com.brasaren.leying.utils.video.player;

import android.view.View;

final class PopupDismissListener implements View.OnClickListener {
	final VideoPlayerController controller;

	PopupDismissListener(VideoPlayerController controller) {
		this.controller = controller;
	}

	@Override
	public final void onClick(View view) {
		if ((controller.qualityPopup != null)
				&& (controller.qualityPopup.isShowing())) {
			controller.qualityPopup.dismiss();
			controller.qualityButton.setSelected(false);
		}
	}
}
