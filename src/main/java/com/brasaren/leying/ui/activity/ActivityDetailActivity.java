/*
 * Shows one activity's details fetched from the server and lets the user sign up for it. onCreate
 * reads the id and source from the intent extras, shows a loading or retry hint, and registers a
 * refresh receiver. When the network is available, it also requests the details, using a request
 * config chosen by the source. Once activityBean is set, fillData renders the banner, texts,
 * optional registration info and location, queues the join-button update on the handler, and
 * builds the description and rule sections. Tapping join sends a logged-out user to login; for a
 * logged-in user and a type-0 activity, it either fetches registration info or opens location
 * selection. onDestroy removes the pending update and the receivers.
 */
package com.brasaren.leying.ui.activity;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brasaren.leying.R;
import com.brasaren.leying.app.AppContext;
import com.brasaren.leying.config.RequestApi;
import com.brasaren.leying.config.RequestConfig;
import com.brasaren.leying.model.bean.ActivityDetailBean;
import com.brasaren.leying.model.bean.LocationInfoBean;
import com.brasaren.leying.ui.widget.TitlebarMenu;
import com.brasaren.leying.utils.CommonUtils;
import com.brasaren.leying.utils.HintUtils;
import com.brasaren.leying.utils.NetworkUtils;
import com.brasaren.leying.utils.http.HttpRequest;
import com.letv.utils.imageloader.DefaultImageLoader;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 活动详情页
 */
public class ActivityDetailActivity extends BaseActivity implements
        View.OnClickListener {
    /**
     * Comes from the id extra and is 0 when the intent has no extras.
     */
    int activityId;
    private LinearLayout descriptionLayout;
    private LinearLayout ruleLayout;
    private TextView titleText;
    private TextView introText;
    TextView dateLabel;
    TextView countLabel;
    private TextView dateText;
    /**
     * Null until it is assigned outside onCreate. showDescription, showRule, updateJoinButton,
     * fillData and the logged-in branch of onClick all dereference it.
     */
    ActivityDetailBean activityBean;
    private LinearLayout locationLayout;
    RelativeLayout footerLayout;
    private Button joinButton;
    FrameLayout contentLayout;
    private NetworkChangeReceiver refreshReceiver;
    HintUtils hintUtils;
    TitlebarMenu titleBar;
    String beanTag = "ActivityDetailBean";
    /**
     * Defaults to FROM_FIND but is replaced by the FROM_TYPE extra whenever extras exist, so it
     * becomes null if that extra is absent.
     */
    String fromType = "FROM_FIND";
    LinearLayout registerInfoLayout;
    TextView nameText;
    TextView ageText;
    TextView genderText;
    TextView phoneText;
    TextView addressText;

    /**
     * 加载活动详情
     */
    final void loadActivityDetail() {
        // FROM_FIND uses the activity config. Any other source, including null, uses the
        // registration config for the same id.
        RequestConfig url = "FROM_FIND".equals(fromType) ? RequestApi
                .getActivityConfig(activityId) : RequestApi
                .getActivityRegisterConfig(activityId);
        // The response is handled by ActivityDetailCallback, which is constructed with this
        // activity.
        HttpRequest.sendGsonRequest(url, null, new ActivityDetailCallback(this));
    }

    /**
     * 显示活动详情
     */
    private void showDescription() {
        // A null or empty description leaves the section unchanged.
        if (!TextUtils.isEmpty(activityBean.description)) {
            // Cleared first so that repeated calls do not stack entries.
            descriptionLayout.removeAllViews();
            // Inflating with the layout as root attaches the header and returns the layout itself,
            // so the lookup finds the tag view inside descriptionLayout.
            View tagView = View.inflate(this, R.layout.item_layout_time, descriptionLayout);
            TextView tagTextView = (TextView) tagView.findViewById(R.id.tag);
            tagTextView.setText("活动详情");
            String text = activityBean.description;
            // Each # starts a new paragraph, so a#b#c gives three items. Because split drops
            // trailing empty strings, a# gives one item and takes the single-view branch.
            String[] array = text.split("#");
            if (array.length > 1) {
                for (int i = 0; i < array.length; i++) {
                    TextView descriptionTextView = (TextView) View.inflate(this,
                            R.layout.item_layout_text, null);
                    descriptionTextView.setText(array[i]);
                    // Only the last item gets bottom padding. With 3 items, i = 2 satisfies 2 > 1,
                    // while i = 0 and i = 1 get 0. Every item gets the same top padding.
                    int bottomPadding = i > array.length - 2 ? getResources()
                            .getDimensionPixelSize(
                                    R.dimen.default_half_dimension) : 0;
                    descriptionTextView
                            .setPadding(
                                    0,
                                    getResources()
                                            .getDimensionPixelSize(
                                                    R.dimen.default_half_dimension),
                                    0, bottomPadding);
                    descriptionLayout.addView(descriptionTextView);
                }
            } else {
                // With a single paragraph, horizontal margins of default_dimension are used
                // instead of the per-item paddings.
                TextView descriptionTextView = (TextView) View.inflate(this,
                        R.layout.item_layout_text, null);
                descriptionTextView.setText(activityBean.description);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                int px = (int) getResources().getDimension(
                        R.dimen.default_dimension);
                layoutParams.setMargins(px, 0, px, 0);
                descriptionTextView.setLayoutParams(layoutParams);
                descriptionLayout.addView(descriptionTextView);
            }
        }
    }

    /**
     * 显示规则
     */
    private void showRule() {
        // Mirrors showDescription for the rule text, with the same # splitting and padding rules.
        if (!TextUtils.isEmpty(activityBean.rule)) {
            ruleLayout.removeAllViews();
            View tagView = View.inflate(this, R.layout.item_layout_time, ruleLayout);
            TextView tagTextView = (TextView) tagView.findViewById(R.id.tag);
            tagTextView.setText("活动说明");
            String text = activityBean.rule;
            String[] array = text.split("#");
            if (array.length > 1) {
                for (int i = 0; i < array.length; i++) {
                    // Unlike showDescription, the text goes into the tv_text child and the padding
                    // goes onto the inflated root view.
                    View view = View.inflate(this, R.layout.item_layout_text,
                            null);
                    TextView descriptionTextView = (TextView) view
                            .findViewById(R.id.tv_text);
                    descriptionTextView.setText(array[i]);
                    int bottomPadding = i > array.length - 2 ? getResources()
                            .getDimensionPixelSize(
                                    R.dimen.default_half_dimension) : 0;
                    view
                            .setPadding(
                                    0,
                                    getResources()
                                            .getDimensionPixelSize(
                                                    R.dimen.default_half_dimension),
                                    0, bottomPadding);
                    ruleLayout.addView(view);
                }
            } else {
                TextView descriptionTextView = (TextView) View.inflate(this,
                        R.layout.item_layout_text, null);
                descriptionTextView.setText(activityBean.rule);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                int px = (int) getResources().getDimension(
                        R.dimen.default_dimension);
                layoutParams.setMargins(px, 0, px, 0);
                descriptionTextView.setLayoutParams(layoutParams);
                ruleLayout.addView(descriptionTextView);
            }
        }
    }

    /**
     * 更新参加按钮的文字和状态
     */
    final void updateJoinButton() {
        // Without both join dates nothing changes, and the button keeps whatever state it had.
        if (activityBean.join_start == null || activityBean.join_end == null)
            return;
        Date currentDate = new Date(System.currentTimeMillis());
        // Only activity_type 0 changes the button; other types leave it untouched.
        if (activityBean.activity_type == 0) {
            if (currentDate.getTime() < activityBean.join_start.getTime()) {
                // Before join_start, the shared tail below disables the button and applies the
                // black style.
                joinButton.setText("未开始");
            } else if (currentDate.getTime() > activityBean.join_start.getTime()
                    && currentDate.getTime() < activityBean.join_end.getTime()) {
                // A registered user inside the window gets the grey style and returns early, so
                // the black style is skipped.
                if (activityBean.is_registered == 1) {
                    joinButton.setText("已参加");
                    joinButton.setClickable(false);
                    joinButton
                            .setBackgroundResource(R.drawable.btn_layout_noline_grey_selector);
                    return;
                } else if (activityBean.full == 1) {
                    // When the activity is full, only the text changes here, and the shared tail
                    // disables the button.
                    joinButton.setText("人数已满");
                } else {
                    // A full value other than 0 or 1 returns without changing the text or the
                    // state.
                    if (activityBean.full == 0) {
                        joinButton.setText("立即参加");
                        joinButton.setClickable(true);
                        joinButton
                                .setBackgroundResource(R.drawable.btn_layout_noline_red_drawable);
                    }
                    return;
                }
            } else {
                // Reached after join_end, and also when the current time equals join_start or
                // join_end exactly, because both comparisons above are strict.
                if (activityBean.is_registered == 1) {
                    joinButton.setText("已报名");
                } else {
                    joinButton.setText("活动过期");
                }
            }
            // Shared tail for the not-started, full, registered-after-window and expired cases.
            joinButton.setClickable(false);
            joinButton
                    .setBackgroundResource(R.drawable.btn_layout_noline_black_selector1);
        }
    }

    /**
     * 移除定时更新任务
     */
    final void cancelUpdate() {
        // Removes only the queued posts of updateRunnable. onDestroy calls this so that no queued
        // update runs after the activity is gone.
        handler.removeCallbacks(updateRunnable);
    }

    /**
     * Created on the thread that constructs the activity, which is the main thread, so posted
     * runnables run there.
     */
    Handler handler = new Handler();
    Runnable updateRunnable = new JoinCountdownRunnable(this);
    /**
     * Constructed with this activity and registered only from onClick.
     */
    BroadcastReceiver loginReceiver = new LoginSuccessReceiver(this);
    /**
     * Lets onDestroy unregister the login receiver only if it was actually registered.
     */
    boolean loginReceiverRegistered;

    /**
     * 填充数据
     */
    protected final void fillData() {
        ImageView image = (ImageView) findViewById(R.id.iv_image);
        // Keeps a 1080:540 aspect ratio: a 720 px wide screen gives 720 / 1080 * 540 = 360 px of
        // height.
        float height = (float) (AppContext.screenWidth / 1080.0) * 540;
        image.setLayoutParams(new RelativeLayout.LayoutParams(
                AppContext.screenWidth, (int) height));
        DefaultImageLoader.getInstance(this).getImageLoader()
                .displayImage(activityBean.image, image);
        updateJoinButton();
        titleText.setText(activityBean.title);
        introText.setText(activityBean.intro);
        // Registration details appear only for the FROM_MINE source and only when register_info
        // exists.
        boolean isRegisterInfo = "FROM_MINE".equals(fromType)
                && activityBean.register_info != null;
        registerInfoLayout.setVisibility(isRegisterInfo ? View.VISIBLE
                : View.GONE);
        if (isRegisterInfo) {
            // Null marks an absent name, phone or address, while -1 marks an absent age or gender;
            // each absent field is hidden and its text cleared.
            boolean isName = activityBean.register_info.name != null;
            nameText.setVisibility(isName ? View.VISIBLE : View.GONE);
            nameText.setText(isName ? "姓名：" + activityBean.register_info.name
                    : "");
            boolean isAge = activityBean.register_info.age != -1;
            ageText.setVisibility(isAge ? View.VISIBLE : View.GONE);
            ageText.setText(isAge ? "年龄：" + activityBean.register_info.age : "");
            boolean isGender = activityBean.register_info.gender != -1;
            genderText.setVisibility(isGender ? View.VISIBLE : View.GONE);
            // 0 maps to 男 and any other value maps to 女. The line is only shown when gender is not
            // -1.
            String realGender = activityBean.register_info.gender == 0 ? "男"
                    : "女";
            genderText.setText(isGender ? "性别：" + realGender : "");
            boolean isPhone = activityBean.register_info.phone != null;
            phoneText.setVisibility(isPhone ? View.VISIBLE : View.GONE);
            phoneText.setText(isPhone ? "电话："
                    + activityBean.register_info.phone : "");
            boolean isAddress = activityBean.register_info.address != null;
            addressText.setVisibility(isAddress ? View.VISIBLE : View.GONE);
            addressText.setText(isAddress ? "地址："
                    + activityBean.register_info.address : "");
        }
        // Without location_info, the whole location block is hidden and none of its views are
        // filled.
        boolean isLocation = activityBean.location_info != null;
        locationLayout.setVisibility(isLocation ? View.VISIBLE : View.GONE);
        if (isLocation) {
            ((TextView) findViewById(R.id.tag)).setText("活动地点");
            TextView locationText = (TextView) findViewById(R.id.tv_location);
            locationText.setText(activityBean.location_info.name);
            TextView addressTextView = (TextView) findViewById(R.id.tv_address);
            LocationInfoBean.AddrInfo addrInfo = activityBean.location_info.addr_info;
            // When addr_info is missing, the label is shown without an address.
            addressTextView.setText("活动地点："
                    + (addrInfo == null ? "" : addrInfo.address));
            TextView maxTextView = (TextView) findViewById(R.id.tv_max);
            maxTextView.setText(activityBean.location_info.max_cnt + "人");
            TextView countTextView = (TextView) findViewById(R.id.tv_count);
            countTextView.setText(activityBean.location_info.reg_cnt + "人");
            TextView minTextView = (TextView) findViewById(R.id.tv_min);
            minTextView.setText("(最低限额" + activityBean.location_info.min_cnt
                    + "人)");
        }
        // Queues updateRunnable on the main thread; cancelUpdate removes it again.
        handler.post(updateRunnable);
        // The date range is set only when both times exist; otherwise dateText keeps its previous
        // text.
        if (activityBean.starttime != null && activityBean.endtime != null) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
            dateText.setText(sdf.format(activityBean.starttime) + "-"
                    + sdf.format(activityBean.endtime));
        }
        showDescription();
        showRule();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);
        titleBar = getTitlebarMenu();
        titleBar.initLeftImgView(R.drawable.iconakey_arrow_left_pre);
        titleBar.setLeftImgViewOnClickListener(new ActivityDetailCloseListener(
                this));
        Bundle bundle = getIntent().getExtras();
        // Without extras, activityId stays 0 and fromType keeps FROM_FIND.
        if (bundle != null) {
            activityId = bundle.getInt("id");
            fromType = bundle.getString("FROM_TYPE");
        }
        hintUtils = new HintUtils(findViewById(R.id.notification_layout));
        descriptionLayout = (LinearLayout) findViewById(R.id.ll_description);
        ruleLayout = (LinearLayout) findViewById(R.id.ll_rule);
        titleText = (TextView) findViewById(R.id.tv_title);
        introText = (TextView) findViewById(R.id.tv_intro);
        dateLabel = (TextView) findViewById(R.id.tv_date_label);
        countLabel = (TextView) findViewById(R.id.tv_warn);
        dateText = (TextView) findViewById(R.id.tv_date);
        locationLayout = (LinearLayout) findViewById(R.id.location_layout);
        contentLayout = (FrameLayout) findViewById(R.id.content_layout);
        registerInfoLayout = (LinearLayout) findViewById(R.id.register_info_layout);
        nameText = (TextView) findViewById(R.id.tv_name);
        ageText = (TextView) findViewById(R.id.tv_age);
        genderText = (TextView) findViewById(R.id.tv_gender);
        phoneText = (TextView) findViewById(R.id.tv_phone);
        addressText = (TextView) findViewById(R.id.tv_address_content);
        // 底部Footer
        footerLayout = (RelativeLayout) findViewById(R.id.footer);
        // The footer and the content both start hidden, and nothing in onCreate shows them again.
        // INVISIBLE keeps the content's layout space, whereas GONE drops the footer's.
        footerLayout.setVisibility(View.GONE);
        joinButton = (Button) findViewById(R.id.btn_join);
        joinButton.setOnClickListener(this);
        contentLayout.setVisibility(View.INVISIBLE);
        if (NetworkUtils.isNetworkAvailable(this)) {
            // 有网络时显示加载状态
            hintUtils.showHint(3);
            hintUtils.getHintView().setOnClickListener(null);
        } else {
            // 无网络时显示可点击重试的提示
            hintUtils.showHint(1);
            hintUtils.getHintView().setOnClickListener(
                    new ActivityDetailRetryClickListener(this));
        }
        // Broadcasts with this action reach NetworkChangeReceiver until onDestroy unregisters it.
        String actionRefresh = "com.brasaren.leying.action.refresh.activity.detail.ui";
        IntentFilter refreshFilter = new IntentFilter(actionRefresh);
        refreshReceiver = new NetworkChangeReceiver(this);
        registerReceiver(refreshReceiver, refreshFilter);
        // This second network check means that without a connection no request is sent and the
        // retry hint stays in place.
        if (NetworkUtils.isNetworkAvailable(this)) {
            loadActivityDetail();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.btn_join:
            // A logged-out user is sent to login, and the activity starts listening for the
            // login-success broadcast.
            if (!CommonUtils.isLogin()) {
                CommonUtils.startActivity(this, LoginActivity.class);
                IntentFilter loginFilter = new IntentFilter();
                String actionLogin = "com.brasaren.leying.action.login.success";
                loginFilter.addAction(actionLogin);
                // The login receiver is registered each time a logged-out user taps join, and
                // onDestroy unregisters it once for all of them.
                registerReceiver(loginReceiver, loginFilter);
                loginReceiverRegistered = true;
            } else if (activityBean.activity_type == 0) {
                if (activityBean.location_info != null) {
                    RequestConfig url = RequestApi
                            .getActivityRegInfoConfig(activityId);
                    HttpRequest.sendGsonRequest(url, null,
                            new ActivityRegisterCallback(this));
                } else {
                    Bundle b = new Bundle();
                    b.putInt("id", activityBean.id);
                    CommonUtils.startActivityWithBundle(b, this,
                            SelectLocationRegisterActivity.class);
                }
            }
            break;
        default:
            break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the pending update before the views are released.
        cancelUpdate();
        unregisterReceiver(refreshReceiver);
        // Guards unregisterReceiver, which throws IllegalArgumentException for a receiver that was
        // never registered.
        if (loginReceiverRegistered) {
            unregisterReceiver(loginReceiver);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

}
