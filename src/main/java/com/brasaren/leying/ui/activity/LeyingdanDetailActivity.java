/*
 * Shows one leyingdan: a header with cover, background, owner, favourite and video counts,
 * description and a favourite button, above a paged video list from AbsListViewActivity.
 * loadVideoList sends the list request, and requestMode marks it as a refresh (1) or a next-page
 * load (2). Listener and callback objects built here receive this activity and call back into it.
 * onVideosLoaded merges results into the adapter according to requestMode, while markFavoured and
 * markUnfavoured update local state. The favourite button's tag encodes its state: 0 not favoured,
 * 1 favoured, 2 creator. On back, the possibly changed bean is returned to the caller.
 */
package com.brasaren.leying.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brasaren.leying.R;
import com.brasaren.leying.app.AppContext;
import com.brasaren.leying.config.RequestApi;
import com.brasaren.leying.config.RequestConfig;
import com.brasaren.leying.model.bean.LeyingdanBean;
import com.brasaren.leying.model.bean.LeyingdanVideoBean;
import com.brasaren.leying.model.bean.MetaBean;
import com.brasaren.leying.ui.adapter.LeyingdanDetailAdapter;
import com.brasaren.leying.ui.widget.TitlebarMenu;
import com.brasaren.leying.utils.CommonUtils;
import com.brasaren.leying.utils.MemoryUtils;
import com.brasaren.leying.utils.ShareSdkUtils;
import com.brasaren.leying.utils.StringUtils;
import com.brasaren.leying.utils.http.HttpRequest;
import com.brasaren.leying.utils.http.RequestListener;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 乐影单详情
 */
public class LeyingdanDetailActivity extends AbsListViewActivity {
    private ImageView coverImage;
    private TextView userNameText;
    private TextView favouriteCountText;
    private TextView videoCountText;
    private TextView descText;
    Button favouriteButton;
    private RelativeLayout headerLayout;
    private ImageView backgroundImage;
    private ListView videoListView;
    private View emptyFooter;
    ImageView headerImage;
    Bitmap cachedBitmap;
    ShareSdkUtils shareUtils;
    /**
     * -1 until a refresh or page load; 1 is set by refreshData and by a RESULT_OK return, and 2 by
     * loadMoreData, which follows metaBean's next URL.
     */
    int requestMode = -1;
    LeyingdanDetailAdapter adapter;
    ArrayList<LeyingdanVideoBean> videos = new ArrayList<LeyingdanVideoBean>();
    MetaBean metaBean;
    LeyingdanBean leyingdanBean;
    /**
     * Replaced in onCreate by the video_list_id extra whenever an intent is present.
     */
    int leyingdanId = 2;

    /**
     * 以乐影单id构造请求地址并发送请求
     */
    static void requestCancelCollect(LeyingdanDetailActivity activity) {
        // Sent with no form map; the response goes to a LeyingdanCancelCollectCallback bound to
        // the same activity.
        RequestListener<JSONObject> listener = new RequestListener<JSONObject>(activity);
        listener.setCallback(new LeyingdanCancelCollectCallback(activity));
        RequestConfig requestConfig = RequestApi.unfavourVideoListConfig(activity.leyingdanId);
        AppContext.getRequestQueue().add(HttpRequest.sendJsonRequest(requestConfig, null, listener));
    }

    /**
     * 以表单参数提交乐影单id
     */
    static void requestCollect(LeyingdanDetailActivity activity) {
        RequestListener<JSONObject> listener = new RequestListener<JSONObject>(activity);
        listener.setCallback(new LeyingdanCollectCallback(activity));
        RequestConfig requestConfig = RequestApi.favourVideoListConfig();
        Map<String, String> formParams = new HashMap<String, String>();
        // The id is sent as a decimal string, so 42 is posted as "42".
        formParams.put("video_list_id", Integer.toString(activity.leyingdanId));
        AppContext.getRequestQueue().add(HttpRequest.sendJsonRequest(requestConfig, formParams, listener));
    }

    /**
     * 更新收藏按钮上的文字
     */
    private void updateFavouriteButton() {
        // The tag is unboxed, so it must be set before this runs. Tag 2 (creator) shows 编辑, and
        // any other value leaves the text unchanged.
        if ((Integer) favouriteButton.getTag() == 0) {
            favouriteButton.setText("收藏");
        } else if ((Integer) favouriteButton.getTag() == 1) {
            favouriteButton.setText("已收藏");
        } else if ((Integer) favouriteButton.getTag() == 2) {
            favouriteButton.setText("编辑");
        }
    }

    final void loadVideoList() {
        RequestListener<JSONObject> listener = new RequestListener<JSONObject>(this);
        listener.setCallback(new LeyingdanDetailCallback(this));
        RequestConfig requestConfig = RequestApi.getVideoListConfig(leyingdanId);
        // For a next-page load the list URL is replaced by metaBean's next link, so metaBean must
        // already hold an earlier response.
        if (requestMode == 2) {
            requestConfig.url = metaBean.getNext();
        }
        AppContext.getRequestQueue().add(HttpRequest.sendJsonRequest(requestConfig, null, listener));
    }

    final void showEmptyFooter() {
        // The video count is refreshed after every load, so leyingdanBean must already be set.
        videoCountText.setText(leyingdanBean.getVideo_count() + "");
        // The no-result footer is added only when the adapter is empty; onVideosLoaded removes any
        // earlier one first, so at most one is attached.
        if (adapter.getCount() == 0) {
            emptyFooter = View.inflate(this, 2130903070, null);
            ((FrameLayout) emptyFooter.findViewById(R.id.list_footer_load_progress_container))
                    .setVisibility(View.VISIBLE);
            ((ProgressBar) emptyFooter.findViewById(R.id.list_footer_load_progress)).setVisibility(View.GONE);
            ImageView image = (ImageView) emptyFooter.findViewById(R.id.no_result_image);
            image.setVisibility(View.VISIBLE);
            TextView text = (TextView) emptyFooter.findViewById(R.id.no_result_text);
            text.setVisibility(View.VISIBLE);
            image.setImageBitmap(MemoryUtils.readBitmap(this, 2130837605));
            text.setText(2131361896);
            videoListView = (ListView) listView;
            videoListView.setDividerHeight(0);
            if (emptyFooter != null) {
                // The placeholder is sized to the full screen width with MATCH_PARENT height.
                AbsListView.LayoutParams params =
                        new AbsListView.LayoutParams(AppContext.screenWidth, AbsListView.LayoutParams.MATCH_PARENT);
                emptyFooter.setLayoutParams(params);
            }
            videoListView.addFooterView(emptyFooter);
        }
    }

    @Override
    protected final AbsListView createListView() {
        return new ListView(this);
    }

    @Override
    protected final void refreshData() {
        requestMode = 1;
        loadVideoList();
    }

    @Override
    protected final void loadMoreData() {
        requestMode = 2;
        loadVideoList();
    }

    /**
     * Mirrors markFavoured: the tag and bean flag go to 0 and the local count drops by one, e.g. 5
     * becomes 4, without rereading it from the server.
     */
    protected final void markUnfavoured() {
        favouriteButton.setTag(0);
        leyingdanBean.setIs_favoured(0);
        updateFavouriteButton();
        leyingdanBean.setFavourite_count(leyingdanBean.getFavourite_count() - 1);
        favouriteCountText.setText(leyingdanBean.getFavourite_count() + "");
    }

    /**
     * The tag and bean flag go to 1 and the local count rises by one, e.g. 4 becomes 5.
     */
    protected final void markFavoured() {
        favouriteButton.setTag(1);
        leyingdanBean.setIs_favoured(1);
        updateFavouriteButton();
        leyingdanBean.setFavourite_count(leyingdanBean.getFavourite_count() + 1);
        favouriteCountText.setText(leyingdanBean.getFavourite_count() + "");
    }

    protected final void bindLeyingdan() {
        getTitlebarMenu().setTitleText(leyingdanBean.getTitle());
        ImageLoader.getInstance().displayImage(leyingdanBean.getCover(), coverImage);
        // The same cover URL is loaded twice: once into the cover view, and once as a bitmap
        // passed to BlurredCoverLoadingListener.
        ImageLoader.getInstance().loadImage(leyingdanBean.getCover(), new BlurredCoverLoadingListener(this));
        userNameText.setText(leyingdanBean.getUser_username());
        favouriteCountText.setText(leyingdanBean.getFavourite_count() + "");
        videoCountText.setText(leyingdanBean.getVideo_count() + "");
        if (StringUtils.isBlank(leyingdanBean.getDesc())) {
            descText.setGravity(Gravity.CENTER_HORIZONTAL);
            descText.setText("该乐影单暂无简介");
        } else {
            descText.setGravity(Gravity.LEFT);
            descText.setText(leyingdanBean.getDesc());
        }
        // Creator status takes priority over favoured; a logged-out user always gets tag 0 (收藏),
        // whatever the bean's flags say.
        if (CommonUtils.isLoggedIn()) {
            if (leyingdanBean.getIs_creator() == 1) {
                favouriteButton.setTag(2);
            } else if (leyingdanBean.getIs_favoured() == 1) {
                favouriteButton.setTag(1);
            } else {
                favouriteButton.setTag(0);
            }
        } else {
            favouriteButton.setTag(0);
        }
        updateFavouriteButton();
    }

    protected final void onVideosLoaded() {
        // Any earlier no-result footer is removed before the new data is applied, so
        // showEmptyFooter below can add a fresh one if the list is still empty.
        if (emptyFooter != null) {
            videoListView.removeFooterView(emptyFooter);
            emptyFooter = null;
        }
        if (adapter != null) {
            // Page loads append, and an empty page adds nothing. Any other mode, including the
            // initial -1 load, replaces the data and ends the pull-to-refresh indicator.
            if (requestMode == 2) {
                if (videos != null && !videos.isEmpty()) {
                    adapter.addVideos(videos);
                }
            } else {
                refreshLayout.refreshComplete();
                adapter.setData(videos, leyingdanBean);
            }
        } else {
            adapter = new LeyingdanDetailAdapter(this, videos, leyingdanBean);
            listView.setAdapter(adapter);
        }
        // A new refresh listener is set on the adapter after every load.
        adapter.setRefreshListener(new LeyingdanDetailRefreshListener(this));
        showEmptyFooter();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any RESULT_OK from a launched screen, whatever the request code, triggers a full reload.
        switch (resultCode) {
            case RESULT_OK:
                requestMode = 1;
                loadVideoList();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // The bean, including favourite changes made here, is returned with RESULT_OK before the
        // default back handling finishes the activity.
        Intent data = new Intent();
        data.putExtra("leyingdanBean", leyingdanBean);
        setResult(RESULT_OK, data);
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent dataIntent = getIntent();
        if (dataIntent != null) {
            // getInt returns 0 when the extras lack video_list_id.
            leyingdanId = dataIntent.getExtras().getInt("video_list_id");
        }
        hintUtils.setState(3);
        hintUtils.getView().setBackgroundColor(getResources().getColor(2131165197));
        TitlebarMenu titlebarMenu = getTitlebarMenu();
        titlebarMenu.setTitleText("");
        titlebarMenu.initLeftImgView(2130837531);
        titlebarMenu.setLeftImgViewOnClickListener(new LeyingdanDetailConfirmListener(this));
        titlebarMenu.initRightBtn(2130837672);
        titlebarMenu.setRightBtnListener(new LeyingdanDetailShareListener(this));
        View headerView = View.inflate(this, 2130903078, null);
        videoListView = (ListView) listView;
        videoListView.setVerticalScrollBarEnabled(false);
        if (headerView != null) {
            // The header is the full screen width and 252 dp tall, converted to pixels.
            AbsListView.LayoutParams params = new AbsListView.LayoutParams(AppContext.screenWidth,
                    CommonUtils.dpToPx(this, 252f));
            headerView.setLayoutParams(params);
        }
        // The header is added before any adapter is set; the adapter is only created in
        // onVideosLoaded.
        videoListView.addHeaderView(headerView);
        backgroundImage = (ImageView) headerView.findViewById(R.id.leyingdan_detail_background_image);
        backgroundImage.setImageBitmap(MemoryUtils.readBitmap(this, 2130837616));
        headerLayout = (RelativeLayout) headerView.findViewById(R.id.leyingdan_detail_header_layout);
        coverImage = (ImageView) headerView.findViewById(R.id.leyingdan_cover_image);
        userNameText = (TextView) headerView.findViewById(R.id.leyingdan_user_name);
        favouriteCountText = (TextView) headerView.findViewById(R.id.leyingdan_favourite_count);
        videoCountText = (TextView) headerView.findViewById(R.id.leyingdan_video_count);
        descText = (TextView) headerView.findViewById(R.id.leyingdan_desc);
        headerImage = (ImageView) headerView.findViewById(R.id.leyingdan_header_image);
        favouriteButton = (Button) headerView.findViewById(R.id.leyingdan_favourite);
        favouriteButton.setOnClickListener(new LeyingdanDetailFavourListener(this));
        // The first load runs with requestMode still -1, so onVideosLoaded treats it as a
        // replacement, not an append.
        loadVideoList();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // These references to data and bitmaps are cleared so they can be collected; System.gc()
        // only requests a collection.
        adapter = null;
        videos.clear();
        videos = null;
        metaBean = null;
        leyingdanBean = null;
        cachedBitmap = null;
        coverImage.setImageBitmap(null);
        headerImage.setImageBitmap(null);
        backgroundImage.setImageBitmap(null);
        System.gc();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // shareUtils may never have been assigned, hence the null check.
        if (shareUtils != null) {
            shareUtils.stop();
        }
    }
}
