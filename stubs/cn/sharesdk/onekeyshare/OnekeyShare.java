// Stand-in for the ShareSDK sign-in and share service (cn.sharesdk): the one-key share sheet. It
// holds the content; a platform chosen from the list gets it (after the share button listener has
// adjusted it) and reports to the callback.
package cn.sharesdk.onekeyshare;

import android.content.Context;
import android.view.View;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class OnekeyShare {

    public interface OnClickNoShareListener {
        void closeProgDialog();
    }

    private final HashMap<String, Object> params = new HashMap<>();
    private PlatformActionListener callback;
    private PlatformListFakeActivity.OnShareButtonClickListener shareButtonClickListener;
    private OnClickNoShareListener noShareListener;
    private PlatformListFakeActivity platformList;

    public void setTitle(String title) {
        params.put("title", title);
    }

    public void setTitleUrl(String titleUrl) {
        params.put("titleUrl", titleUrl);
    }

    public void setText(String text) {
        params.put("text", text);
    }

    public void setImageUrl(String imageUrl) {
        params.put("imageUrl", imageUrl);
    }

    public void setUrl(String url) {
        params.put("url", url);
    }

    public void setMusicUrl(String musicUrl) {
        params.put("musicUrl", musicUrl);
    }

    public void setSite(String site) {
        params.put("site", site);
    }

    public void setSiteUrl(String siteUrl) {
        params.put("siteUrl", siteUrl);
    }

    public void setCallback(PlatformActionListener callback) {
        this.callback = callback;
    }

    public void setOnShareButtonClickListener(PlatformListFakeActivity.OnShareButtonClickListener listener) {
        shareButtonClickListener = listener;
    }

    public void setOnClickNoShareListener(OnClickNoShareListener listener) {
        noShareListener = listener;
    }

    public void show(Context context) {
        platformList = new PlatformListFakeActivity(this);
        platformList.show(context);
    }

    public void dismiss() {
        if (platformList != null) {
            platformList.dismiss();
        }
    }

    void share(View button, Platform platform) {
        if (shareButtonClickListener != null) {
            List<Object> checked = new ArrayList<>();
            checked.add(platform);
            shareButtonClickListener.onClick(button, checked);
        }
        platform.setPlatformActionListener(callback);
        platform.share(new HashMap<>(params));
    }

    void noShare() {
        if (noShareListener != null) {
            noShareListener.closeProgDialog();
        }
    }
}
