/*
 * Handles the reply to a title save. On failure it shows a toast and leaves the editor open. On
 * success it writes the edited title into the bean, returns the bean to the caller as RESULT_OK
 * and closes the editor.
 */
package com.brasaren.leying.ui.activity;

import android.app.Activity;
import android.content.Intent;

import com.brasaren.leying.utils.ToastUtils;
import com.brasaren.leying.utils.http.HttpException;
import com.brasaren.leying.utils.interfaces.INetworkCallBack;

final class TitleEditCallback implements INetworkCallBack {
    final LeyingdanDetailTitleEditActivity activity;

    TitleEditCallback(LeyingdanDetailTitleEditActivity leyingdanDetailTitleEditActivity) {
        this.activity = leyingdanDetailTitleEditActivity;
    }

    @Override
    public final void onFail(HttpException error) {
        ToastUtils.show(activity,
                "修改失败");
    }

    @Override
    public final void onSuccess(Object response, int totalCount, int totalPage) {
        // The title is read from the text field again at the moment the reply arrives.
        activity.leyingdanBean.setTitle(activity.titleEditText.getText()
                .toString());

        Intent intent = new Intent(activity, LeyingdanDetailEditActivity.class);
        // The caller reads the updated bean back under the extra key leyingdanBean.
        intent.putExtra("leyingdanBean", activity.leyingdanBean);
        activity.setResult(Activity.RESULT_OK, intent);

        activity.finish();
    }
}
