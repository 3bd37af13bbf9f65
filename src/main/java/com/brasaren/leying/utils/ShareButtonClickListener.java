/*
 * Fills in the one-key share settings held by a ShareSdkUtils instance when a share button is
 * pressed. It picks the fields according to the first platform in the list. The context is read
 * through the utilities' context reference; if that is gone, nothing happens. Otherwise initShare
 * runs before any field is set. Only the first platform's string form is checked, by package-name
 * substring, and a platform that matches none of the five branches gets no fields from this code.
 */
package com.brasaren.leying.utils;

import android.text.TextUtils;
import android.view.View;

import java.util.List;

final class ShareButtonClickListener implements
		cn.sharesdk.onekeyshare.PlatformListFakeActivity.OnShareButtonClickListener {
	final ShareSdkUtils shareUtils;
	final String title;
	final String titleUrl;
	final String text;
	final String musicUrl;

	ShareButtonClickListener(ShareSdkUtils shareUtils, String title,
			String titleUrl, String text) {
		this.shareUtils = shareUtils;
		this.title = title;
		this.titleUrl = titleUrl;
		this.text = text;
		this.musicUrl = null;
	}

	@Override
	public final void onClick(View v, List<Object> platformList) {
		// Returns early when the referenced context has been cleared, so initShare is never handed
		// a missing context.
		if (shareUtils.contextRef.get() == null) {
			return;
		}

		// Runs before any setter below, which then act on shareUtils.oneKeyShare.
		shareUtils.initShare(shareUtils.contextRef.get());

		// A null or empty list leaves the share settings as initShare left them.
		if ((platformList != null) && (platformList.size() > 0)) {
			if (platformList.get(0).toString().contains("cn.sharesdk.tencent.qq")) {
				shareUtils.oneKeyShare.setTitle(title);
				shareUtils.oneKeyShare.setTitleUrl(titleUrl); // 标题的超链接
				shareUtils.oneKeyShare.setText(text);

				// Skipped when musicUrl is null or empty, because TextUtils.isEmpty treats both
				// alike.
				if (!TextUtils.isEmpty(musicUrl)) {
					shareUtils.oneKeyShare.setMusicUrl(musicUrl);
				}
			} else if (platformList.get(0).toString()
					.contains("cn.sharesdk.tencent.qzone")) {
				shareUtils.oneKeyShare.setTitle(title);
				shareUtils.oneKeyShare.setTitleUrl(titleUrl); // 标题的超链接
				// QQ zone gets a fixed text and site name instead of the caller's text, plus a
				// fixed site URL.
				shareUtils.oneKeyShare.setText("乐影");
				shareUtils.oneKeyShare.setSite("乐影");
				shareUtils.oneKeyShare.setSiteUrl("http://sharesdk.cn");
			} else if (platformList.get(0).toString()
					.contains("cn.sharesdk.wechat.friends")) {
				shareUtils.oneKeyShare.setTitle(title);
				// The WeChat branches put the link in setUrl rather than setTitleUrl.
				shareUtils.oneKeyShare.setUrl(titleUrl);
				shareUtils.oneKeyShare.setText(text);
				if (!TextUtils.isEmpty(musicUrl)) {
					shareUtils.oneKeyShare.setMusicUrl(musicUrl);
				}
			} else if (platformList.get(0).toString()
					.contains("cn.sharesdk.wechat.moments")) {
				shareUtils.oneKeyShare.setTitle(title);
				shareUtils.oneKeyShare.setUrl(titleUrl);
				shareUtils.oneKeyShare.setText(text);

				if (!TextUtils.isEmpty(musicUrl)) {
					shareUtils.oneKeyShare.setMusicUrl(musicUrl);
				}
			} else if (platformList.get(0).toString()
					.contains("cn.sharesdk.sina.weibo")) {
				
				// Weibo clears the title and URL and folds both into the text. For example, title
				// "A" and link "u" give the text "A u".
				shareUtils.oneKeyShare.setTitle("");
				
				shareUtils.oneKeyShare.setUrl("");
				shareUtils.oneKeyShare.setText(title + " " + titleUrl);
			}

		}
	}
}
