/*
 * Shows the about screen. It has a title bar with a back button, a version line built from
 * AppContext.appVersion, and the discussion group id taken from string resources. Tapping the
 * first row copies a fixed link and tapping the group row copies the group id; each copy goes to
 * the clipboard and is followed by a toast.
 */
package com.brasaren.leying.ui.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brasaren.leying.R;
import com.brasaren.leying.app.AppContext;
import com.brasaren.leying.ui.widget.TitlebarMenu;
import com.brasaren.leying.utils.StringUtils;
import com.brasaren.leying.utils.ToastUtils;

public class AboutActivity extends BaseActivity implements View.OnClickListener {

    LinearLayout weiboLayout;
    LinearLayout groupLayout;
    TextView weiboText;
    TextView groupText;
    TextView versionText;

    private static void copyToClipboard(String text, Context context) {
        // Blank text does nothing, not even the toast. Other text is trimmed before it is copied.
        if (!StringUtils.isBlank(text)) {
            ((ClipboardManager) context
                    .getSystemService(Context.CLIPBOARD_SERVICE)).setText(text
                    .trim());
            ToastUtils.showToast(context, "已复制到剪贴板");
        }
    }

    @Override
    public void onClick(View v) {
        // Only the two rows registered in onCreate send clicks here; any other id falls through
        // without action.
        switch (v.getId()) {
        case R.id.ll_weibo:
            copyToClipboard("http://weibo.example/sampleapp", this);
            break;
        case R.id.ll_group:
            copyToClipboard(getResources().getString(R.string.group_id), this);
            break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        TitlebarMenu titleBar = getTitlebarMenu();
        titleBar.initLeftImgView(R.drawable.iconakey_arrow_left_pre);
        titleBar.initTitle("关于我们");
        titleBar.setLeftImgViewOnClickListener(new AboutActivityFinishListener(
                this));

        weiboLayout = (LinearLayout) findViewById(R.id.ll_weibo);
        groupLayout = (LinearLayout) findViewById(R.id.ll_group);

        weiboText = (TextView) findViewById(R.id.tv_weibo);
        groupText = (TextView) findViewById(R.id.tv_group);
        versionText = (TextView) findViewById(R.id.tv_version);

        // The activity itself is the listener for both rows, and onClick tells them apart by view
        // id.
        weiboLayout.setOnClickListener(this);
        groupLayout.setOnClickListener(this);

        // Appends appVersion exactly as stored after the app label and the letter V.
        StringBuilder s = new StringBuilder();
        s.append("乐影 android V");
        s.append(AppContext.appVersion);
        versionText.setText(s.toString());
        // Reads the same group_id resource that the group row copies, so the shown text and the
        // copied text match.
        groupText.setText("交流群 : "
                + getResources().getString(R.string.group_id));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
