// Stand-in for the ShareSDK sign-in and share service (cn.sharesdk): the list of platforms to share
// to, as a dialog. Closing it without a choice means no share.
package cn.sharesdk.onekeyshare;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;

import java.util.List;

public class PlatformListFakeActivity {

    public interface OnShareButtonClickListener {
        void onClick(View v, List<Object> checkedPlatforms);
    }

    private final OnekeyShare share;
    private AlertDialog dialog;
    private boolean chosen;

    PlatformListFakeActivity(OnekeyShare share) {
        this.share = share;
    }

    void show(Context context) {
        final Platform[] platforms = ShareSDK.getPlatformList();
        String[] names = new String[platforms.length];
        for (int i = 0; i < platforms.length; i++) {
            names[i] = platforms[i].getName();
        }
        dialog = new AlertDialog.Builder(context).setTitle("分享到")
                .setItems(names, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface d, int which) {
                        chosen = true;
                        share.share(dialog.getListView(), platforms[which]);
                    }
                })
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    public void onDismiss(DialogInterface d) {
                        if (!chosen) {
                            share.noShare();
                        }
                    }
                }).show();
    }

    void dismiss() {
        dialog.dismiss();
    }
}
