/*
 * Lets the one-key share flow close the progress dialog by calling closeProgressDialog on the
 * ShareSdkUtils it was built with.
 */
package com.brasaren.leying.utils;

import cn.sharesdk.onekeyshare.OnekeyShare.OnClickNoShareListener;

final class ShareCloseProgListener implements
		OnClickNoShareListener {
	final ShareSdkUtils shareUtils;

	ShareCloseProgListener(ShareSdkUtils shareUtils) {
		this.shareUtils = shareUtils;
	}

	@Override
	public final void closeProgDialog() {
		shareUtils.closeProgressDialog();
	}
}
