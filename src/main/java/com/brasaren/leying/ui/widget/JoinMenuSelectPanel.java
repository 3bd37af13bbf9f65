/*
 * Shows a dialog where the user adds the current video to one of their video lists, or creates a
 * new list for it. show() clears the data, registers a receiver for newly created lists and
 * requests the first page. getLeyingMenu appends each parsed page to datas, sizes the scroll
 * container and binds the adapter; loadMore repeats that request with the saved next-page URL.
 * Tapping a row, or receiving the creation broadcast, calls addVideo, which closes the dialog and
 * posts the list id with videoId. show() uses hintHelper and loadMoreContainer, which only
 * getContentView assigns.
 */
package com.brasaren.leying.ui.widget;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.toolbox.JsonObjectRequest;
import com.brasaren.leying.R;
import com.brasaren.leying.app.AppContext;
import com.brasaren.leying.config.RequestApi;
import com.brasaren.leying.config.RequestConfig;
import com.brasaren.leying.model.bean.LeyingdanBean;
import com.brasaren.leying.ui.activity.LeyingdanCreateActivity;
import com.brasaren.leying.utils.BitmapUtils;
import com.brasaren.leying.utils.CommonUtils;
import com.brasaren.leying.utils.HintUtils;
import com.brasaren.leying.utils.NetworkUtils;
import com.brasaren.leying.utils.ToastUtils;
import com.brasaren.leying.utils.http.HttpException;
import com.brasaren.leying.utils.http.HttpRequest;
import com.brasaren.leying.utils.http.RequestListener;
import com.brasaren.leying.utils.interfaces.INetworkCallBack;
import com.google.gson.Gson;
import com.letv.utils.imageloader.DefaultImageLoader;
import com.levp.loadmore.LoadMoreContainer;
import com.levp.loadmore.LoadMoreListener;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 视频加列表
 */
public class JoinMenuSelectPanel extends MenuPanel {

    /**
     * Row that opens the screen for creating a new video list.
     */
    private TextView newMenu;
    /**
     * Created once in getContentView and kept on later calls, so its padding, divider and
     * scrollbar setup run only the first time.
     */
    ListView otherMenu;
    /**
     * Wraps otherMenu; getLeyingMenu sets its height and its more/finished state from each
     * response.
     */
    LoadMoreContainer loadMoreContainer;
    /**
     * Created on the first non-empty page and kept; it holds the same list object as datas, so
     * later appends show after notifyDataSetChanged.
     */
    OtherMenuAdapter listAdapter;

    /**
     * Shared by getLeyingMenu, addLeyingdan and the adapter; show() creates or clears it, so a
     * reopened dialog starts empty.
     */
    List<LeyingdanBean> datas;

    /**
     * Taken from meta.next in each response; an empty value marks the last page, and loadMore
     * turns it into the next request URL.
     */
    String nextUrl;

    /**
     * 创建乐影单额广播
     */
    private CreateLeyingdanBroadcastReceiver createLeyingdanReceiver;

    /**
     * 视频Id
     */
    private String videoId;

    /**
     * Built in getContentView from R.id.layout_hint; the codes passed to showHint and toastHint
     * come from HintUtils.getErrorType or are fixed values such as 0 and 3.
     */
    HintUtils hintHelper;

    /**
     * 乐影单默认图片
     */
    Bitmap defaultBitmap;
    /**
     * URL that defaultBitmap was built from, so getView rebuilds the overlay only when the first
     * row's cover URL changes.
     */
    String defaultImageUrl;

    /**
     * The null second argument is passed on to the MenuPanel constructor.
     */
    public JoinMenuSelectPanel(Context context) {
        super(context, null);
    }

    /**
     * Registered in show() and unregistered in closeView(), so it receives the creation broadcast
     * only while the dialog is open.
     */
    class CreateLeyingdanBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Reads the serialized list under the key "newLyd" and sends its numeric id as a
            // string, the same format the row click uses.
            LeyingdanBean createLd = (LeyingdanBean) intent.getSerializableExtra(
                    "newLyd");
            // 将当前视频添加到当前创建的乐影单里
            addVideo(context, String.valueOf(createLd.getId()));

        }
    }

    /**
     * 添加到已有的乐影单
     *
     * @param context
     * @param videoListId
     */
    final void addVideo(final Context context, String videoListId) {
        // Closing first also unregisters the receiver, so no further creation broadcast can start
        // another add for this dialog session.
        closeView();
        RequestListener<JSONObject> listener = new RequestListener<JSONObject>
                (context);
        // Feedback comes from toasts alone: on success the text is the server's "message" field,
        // on failure a fixed string.
        listener.setCallback(new INetworkCallBack<JSONObject>() {
            @Override
            public void onSuccess(JSONObject response, int page, int totalpage) {
                ToastUtils.showToast(mContext, response.optString("message"));

            }

            @Override
            public void onFail(HttpException error) {
                ToastUtils.showToast(mContext, "添加失败");
            }
        });
        RequestConfig config = RequestApi.addVideoListVideoConfig();
        Map<String, String> param = new HashMap<>();
        param.put("video_list_id", videoListId);
        // If setVideoId was never called, String.valueOf turns the null into the text "null".
        param.put("video_id", String.valueOf(videoId));
        JsonObjectRequest request = HttpRequest.sendJsonRequest(config, param,
                listener);
        AppContext.getRequestQueue().add(request);
    }

    // 生成指定颜色、1x3像素的分割线图片
    private Drawable getColorDrawable(int color) {
        // A 1×3 bitmap, which setDividerHeight(1) in getContentView then draws one pixel high.
        int width = 1;
        int height = 3;
        int[] colors = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                //修改像素点色值
                colors[x + y * width] = (colors[x + y * width] >> 16 &
                        0x000000FF | color >> 16) << 16 | 0xFF000000 |
                        (colors[x + y * width] >> 8 &
                                0x000000FF |
                                color >> 8) << 8 | (colors[x + y *
                        width] &
                        0x000000FF | color);
            }
        }
        // RGB_565 stores no alpha, so the divider is drawn fully opaque.
        Bitmap bitmap = Bitmap.createBitmap(width, height,
                Bitmap.Config.RGB_565);

        bitmap.setPixels(colors, 0, width, 0, 0, width, height);
        Drawable drawable = new BitmapDrawable(bitmap);
        drawable.setBounds(0, 0, width, height);
        return drawable;
    }

    /**
     * 获取乐影单
     */
    final void getLeyingMenu(RequestConfig config) {
        // An empty URL, as from loadMore after the last page, returns without sending a request.
        if (TextUtils.isEmpty(config.url)) {
            return;
        }
        RequestListener<JSONObject> listener = new RequestListener<JSONObject>
                (otherMenu.getContext());
        listener.setCallback(new INetworkCallBack<JSONObject>() {
            @Override
            public void onSuccess(JSONObject response, int page, int totalpage) {
                JSONArray results = null;
                if (response != null) {
                    try {
                        // getJSONArray throws if "results" is absent, which skips the meta
                        // handling below and leaves results null.
                        results = response.getJSONArray("results");
                        JSONObject meta = response.getJSONObject("meta");
                        if (meta != null) {
                            nextUrl = meta.optString("next");
                            if (TextUtils.isEmpty(nextUrl)) {
                                loadMoreContainer.setHasMore(false);
                            } else {
                                loadMoreContainer.setHasMore(true);
                            }
                            // Ends the container's loading state so it can start another loadMore
                            // on the next scroll.
                            loadMoreContainer.finishLoading();
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                // An empty page changes nothing below: the hint stays as it was and the list keeps
                // its size.
                if (results != null && results.length() > 0) {
                    Gson gson = new Gson();
                    for (int i = 0; i < results.length(); i++) {
                        try {
                            LeyingdanBean leyingdanBean = gson.fromJson(
                                    results.getJSONObject(i).toString(),
                                    LeyingdanBean.class);
                            // Appends, so each page from loadMore extends the rows already shown;
                            // show() clears the list before the first page.
                            datas.add(leyingdanBean);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    // Code 0 passed to showHint once rows exist, after show() set code 3 or 1
                    // before the request.
                    hintHelper.showHint(0);
                    loadMoreContainer.setVisibility(View.VISIBLE);
                    FrameLayout.LayoutParams layoutParams = (FrameLayout
                            .LayoutParams)
                            loadMoreContainer.getLayoutParams();
                    // Matches the row height that getView gives each row, so size × px83 is the
                    // height needed to show every row.
                    int listHeight = (int) mContext.getResources()
                            .getDimension(R.dimen.px83);
                    int maxHeight = 0;
                    if (datas != null && datas.size() > 0) {
                        maxHeight = datas.size() * listHeight;
                    }
                    // Caps the height at px350; if px83 resolved to 83 px and px350 to 350 px, 3
                    // rows give 249, while 5 rows give 415 and are cut to 350, leaving the list to
                    // scroll.
                    maxHeight = maxHeight > (int)
                            loadMoreContainer.getResources().getDimension(
                                    R.dimen.px350) ?
                            (int) loadMoreContainer.getResources().getDimension(
                                    R.dimen.px350) : maxHeight;
                    layoutParams.height = maxHeight;
                    loadMoreContainer.setLayoutParams(layoutParams);
                    if (listAdapter == null) {
                        listAdapter = new OtherMenuAdapter(datas);
                    }
                    // The first page attaches the adapter; later pages only notify it, since the
                    // adapter already holds datas.
                    if (otherMenu.getAdapter() == null) {
                        otherMenu.setAdapter(listAdapter);
                    } else {
                        listAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onFail(HttpException error) {
                loadMoreContainer.finishLoading();
                int type = HintUtils.getErrorType(error);
                // With rows already shown, codes 2 and 1 become short toasts that keep the list
                // visible; with no rows, only code 2 replaces the content with the hint view.
                if (listAdapter != null && listAdapter.getCount() > 0) {
                    if (type == 2) {
                        hintHelper.toastHint(2);
                    } else if (type == 1) {
                        hintHelper.toastHint(1);
                    }
                } else {
                    if (type == 2) {
                        hintHelper.showHint(2);
                    }
                }


            }
        });
        // A null parameter map is sent; the page comes entirely from config.url.
        JsonObjectRequest request = HttpRequest.sendJsonRequest(config, null,
                listener);
        AppContext.getRequestQueue().add(request);

    }

    /**
     * 加载下一页
     */
    final void loadMore() {
        // Guards against a scroll before show() has created the list.
        if (datas == null) {
            datas = new ArrayList<LeyingdanBean>();
        }
        RequestConfig config = RequestApi.getCreatedVideoListsConfig();
        // Overwrites the default URL with the next-page link, so the same endpoint config returns
        // the following page.
        config.url = nextUrl;
        getLeyingMenu(config);
    }

    /**
     * 在乐影单集合开头加入一个乐影单
     *
     * @param data 乐影单
     */
    public void addLeyingdan(LeyingdanBean data) {
        // Index 0 is the row that getView draws with the add-icon overlay. datas must already
        // exist, which show() or loadMore ensures. Nothing here notifies the adapter.
        datas.add(0, data);
    }


    @Override
    public void closeView() {
        // The receiver is released only while a dialog exists; nulling it stops a second closeView
        // from unregistering again, which would throw IllegalArgumentException.
        if (mDialog != null) {
            if (createLeyingdanReceiver != null) {
                mContext.unregisterReceiver(createLeyingdanReceiver);
                createLeyingdanReceiver = null;
            }
            mDialog.dismiss();
        }
    }

    @Override
    protected View getContentView() {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        // Inflated without a parent, so the root's layout parameters come from the dialog that
        // hosts it.
        View view = inflater.inflate(R.layout.join_menu_select, null);
        newMenu = (TextView) view.findViewById(R.id.new_menu);
        hintHelper = new HintUtils(view.findViewById(R.id.layout_hint));
        // 乐影单
        loadMoreContainer = (LoadMoreContainer) view.findViewById(R.id
                .loadmore);
        if (otherMenu == null) {
            otherMenu = new ListView(mContext);
            otherMenu.setPadding((int) mContext.getResources().getDimension
                    (R.dimen.px15), 0, 0, 0);
            otherMenu.setDividerHeight(1);
            otherMenu.setDivider(getColorDrawable(mContext.getResources()
                    .getColor(R
                            .color
                            .ic_splitline_dark)));
            otherMenu.setBackground(mContext.getResources().getDrawable(R
                    .drawable
                    .menu_item_selector));
            otherMenu.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);// 滚动条位于内边距之外并覆盖显示
            // The scrollbar stays visible for 3000 ms after scrolling stops before it fades.
            otherMenu.setScrollBarDefaultDelayBeforeFade(3000);
        }
        if (otherMenu != null) {
            // otherMenu is added to the container on each call, and reset clears the container's
            // loading state before its listener is set.
            loadMoreContainer.addView(otherMenu);
            loadMoreContainer.reset();
            loadMoreContainer.setLoadMoreListener(new LoadMoreListener() {
                @Override
                public void onLoadMore() {
                    loadMore();
                }
            });
        }
        newMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The create screen is expected to send the creation broadcast that the receiver
                // turns into addVideo.
                CommonUtils.launchActivity(null, mContext,
                        LeyingdanCreateActivity.class); //跳转到创建乐影单界面
            }
        });
        view.findViewById(R.id.btn_back).setOnClickListener(new View
                .OnClickListener() {
            @Override
            public void onClick(View v) {
                closeView();
            }
        });
        return view;
    }

    @Override
    public boolean isShow() {
        // Reports false before any dialog exists instead of dereferencing null.
        return mDialog != null ? mDialog.isShowing() : false;
    }

    /**
     * 视频ID
     *
     * @param videoId
     */
    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    /**
     * 视频加列表的List
     */
    class OtherMenuAdapter extends BaseAdapter {


        /**
         * Child ids used only inside one row, so RelativeLayout rules such as RIGHT_OF can refer
         * to siblings; every row repeats them.
         */
        private static final int IMAGE_ID = 0x1;
        private static final int NAME_ID = 0x2;
        private static final int NUM_ID = 0x3;
        private static final int DEFAULT_IMAGE_ID = 0x4;

        private List<LeyingdanBean> leyingdanDatas;

        /**
         * Keeps the list itself rather than a copy, so appends to datas show after
         * notifyDataSetChanged.
         */
        public OtherMenuAdapter(List data) {
            this.leyingdanDatas = data;
        }


        @Override
        public int getCount() {
            return leyingdanDatas != null ? leyingdanDatas.size() : 0;
        }

        @Override
        public Object getItem(int i) {
            return leyingdanDatas.get(i);
        }

        @Override
        public long getItemId(int i) {
            // The position doubles as the id, so ids follow row order and shift when addLeyingdan
            // inserts at index 0.
            return i;
        }

        class ViewHolder {
            public ImageView image;
            public ImageView defaultImage;
            public TextView name;
            public TextView num;
        }

        @Override
        public View getView(final int position, View convertView,
                            ViewGroup parent) {
            ViewHolder holder = null;
            View view = convertView;
            // Rows are built in code and reused via the ViewHolder tag; a recycled row keeps its
            // children and only its content is rebound below.
            if (view == null) {
                view = new RelativeLayout(mContext);
                holder = new ViewHolder();
                holder.image = new ImageView(mContext);
                holder.defaultImage = new ImageView(mContext);
                holder.name = new TextView(mContext);
                holder.num = new TextView(mContext);

                holder.image.setId(IMAGE_ID);
                holder.image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                holder.defaultImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                holder.defaultImage.setId(DEFAULT_IMAGE_ID);
                holder.name.setId(NAME_ID);
                holder.num.setId(NUM_ID);

                holder.num.setTextColor(mContext.getResources().getColor(R
                        .color
                        .ic_text_light));
                holder.num.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext
                        .getResources().getDimension(R.dimen.px17));
                // 乐影单图片
                RelativeLayout.LayoutParams params = new RelativeLayout
                        .LayoutParams
                        ((int) mContext.getResources().getDimension(R.dimen
                                .px127), (int) mContext.getResources()
                                .getDimension(R.dimen.px70));
                params.addRule(RelativeLayout.CENTER_VERTICAL);
                params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                RelativeLayout layout = (RelativeLayout) view;
                // Both images share one LayoutParams and overlap in the same spot; the code below
                // makes exactly one of them visible for each position.
                layout.addView(holder.defaultImage, params);
                layout.addView(holder.image, params);


                // 乐影单名称
                RelativeLayout.LayoutParams params1 = new RelativeLayout
                        .LayoutParams
                        (RelativeLayout.LayoutParams.WRAP_CONTENT,
                                RelativeLayout.LayoutParams.WRAP_CONTENT);

                params1.addRule(RelativeLayout.CENTER_VERTICAL);
                // Places the title to the right of the cover; the count then sits right of the
                // title through NAME_ID.
                params1.addRule(RelativeLayout.RIGHT_OF, IMAGE_ID);
                params1.leftMargin = (int) mContext.getResources().getDimension
                        (R.dimen.px15);
                layout.addView(holder.name, params1);
                // 乐影单数量
                params1 = new RelativeLayout.LayoutParams(RelativeLayout
                        .LayoutParams
                        .MATCH_PARENT, RelativeLayout.LayoutParams
                        .WRAP_CONTENT);

                params1.addRule(RelativeLayout.CENTER_VERTICAL);
                params1.addRule(RelativeLayout.RIGHT_OF, NAME_ID);
                // A raw 15 pixels, unlike the title's margin, which comes from R.dimen.px15.
                params1.leftMargin = 15;
                layout.addView(holder.num, params1);

                // Row height is px83, the same value getLeyingMenu multiplies by the row count to
                // size the container.
                layout.setLayoutParams(new AbsListView.LayoutParams(ViewGroup
                        .LayoutParams.MATCH_PARENT,
                        (int) mContext.getResources().getDimension(R.dimen
                                .px83)));
                layout.setBackgroundResource(R.drawable.menu_item_selector);


                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }

            final LeyingdanBean item = (LeyingdanBean) getItem(position);

            if (item != null) {
                holder.name.setText(item.getTitle());
                holder.num.setText("(" + String.valueOf(item.getVideo_count())
                        + ")");
                // Only the first row shows its cover with the add icon laid over it, in
                // defaultImage; the other rows show the plain cover in image.
                if (position == 0) {
                    holder.image.setVisibility(View.INVISIBLE);
                    holder.defaultImage.setVisibility(View.VISIBLE);
                    final ImageLoader imageLoader = DefaultImageLoader.getInstance
                            (mContext).getImageLoader();
                    imageLoader.displayImage(item.getCover(), new
                            ImageViewAware(holder.defaultImage), null, new
                            ImageLoadingListener() {
                                @Override
                                public void onLoadingStarted(String imageUri,
                                                             View view) {

                                }

                                @Override
                                public void onLoadingFailed(String imageUri,
                                                            View view,
                                                            FailReason
                                                                    failReason) {

                                }

                                @Override
                                public void onLoadingComplete(String imageUri,
                                                              View view,
                                                              Bitmap
                                                                      loadedImage) {

                                    // Rebuilds the overlay only for a new URL or a missing bitmap;
                                    // redrawing the first row with the same cover reuses
                                    // defaultBitmap instead of calling overlayBitmap again.
                                    if (!imageUri.equals(defaultImageUrl) ||
                                            defaultBitmap == null) {
                                        defaultImageUrl = imageUri;
                                        defaultBitmap = BitmapUtils.overlayBitmap
                                                (mContext, loadedImage,
                                                        R.drawable
                                                                .general_icn_add);
                                    }
                                    // If overlayBitmap returns null, the image set by the loader
                                    // is left as it is.
                                    if (defaultBitmap != null) {
                                        ((ImageView) view).setImageBitmap
                                                (defaultBitmap);
                                    }
                                }

                                @Override
                                public void onLoadingCancelled(String imageUri,
                                                               View view) {

                                }
                            });

                } else {
                    // Visibility is set on every bind because a recycled row may last have been
                    // used for position 0.
                    holder.image.setVisibility(View.VISIBLE);
                    holder.defaultImage.setVisibility(View.INVISIBLE);
                    DefaultImageLoader.getInstance(mContext.getApplicationContext()).getImageLoader
                            ().displayImage(item
                            .getCover(), holder.image);
                }

                // A new listener is set on each bind so a recycled row adds to the list it
                // currently shows.
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //添加至已有乐影单
                        addVideo(v.getContext(), String.valueOf(item.getId()));
                    }
                });

            }
            return view;
        }

    }

    @Override
    public void show() {
        // Does nothing until a dialog exists; show code 3 while a network connection exists,
        // otherwise code 1.
        if (mDialog != null) {
            if (NetworkUtils.isNetworkConnected(mContext)) {
                hintHelper.showHint(3);
            } else
                hintHelper.showHint(1);
            // Clearing rather than replacing keeps the adapter's reference to the same list valid
            // across reopenings.
            if (datas == null) {
                datas = new ArrayList<>();
            } else {
                datas.clear();
            }
            // 注册接收新建乐影单的广播
            createLeyingdanReceiver = new CreateLeyingdanBroadcastReceiver();

            // The creation broadcast is matched by this action string.
            IntentFilter intentFilter = new IntentFilter(
                    "com.brasaren.leying.create_leyingdan");

            // Registered on every show and released in closeView, which keeps each register paired
            // with one unregister.
            mContext.registerReceiver(createLeyingdanReceiver, intentFilter);
            if (loadMoreContainer != null) loadMoreContainer.reset();
            // Tapping the hint retries the first page while online, and otherwise only toasts code
            // 1.
            hintHelper.getHintView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (NetworkUtils.isNetworkConnected(mContext)) {
                        hintHelper.showHint(3);
                        getLeyingMenu(RequestApi.getCreatedVideoListsConfig());
                    } else {
                        hintHelper.toastHint(1);
                    }
                }
            });
            // The request starts before the dialog is shown; its callback updates the views
            // whenever the response arrives.
            getLeyingMenu(RequestApi.getCreatedVideoListsConfig());
            mDialog.show();
        }
    }
}
