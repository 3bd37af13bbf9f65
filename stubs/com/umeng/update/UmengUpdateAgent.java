// Stand-in for the Umeng update SDK (com.umeng.update): no update server is here, so every check
// reports that there is no update.
package com.umeng.update;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;

public class UmengUpdateAgent {

    private static final int STATUS_NO_UPDATE = 1;
    private static final int BUTTON_LATER = 6;
    private static final int BUTTON_IGNORE = 7;

    private static UmengUpdateListener updateListener;
    private static UmengDialogButtonListener dialogListener;

    /** The check is answered locally, so the network kind and online config do not matter. */
    public static void setUpdateOnlyWifi(boolean onlyWifi) {
    }

    public static void setUpdateCheckConfig(boolean checkConfig) {
    }

    /** No update is ever found, so there is nothing to pop up. */
    public static void setUpdateAutoPopup(boolean autoPopup) {
    }

    public static void setUpdateListener(UmengUpdateListener listener) {
        updateListener = listener;
    }

    public static void setDialogListener(UmengDialogButtonListener listener) {
        dialogListener = listener;
    }

    /** The answer comes later on the main looper, to the listener set by then. */
    public static void update(Context context) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                if (updateListener != null) {
                    updateListener.onUpdateReturned(STATUS_NO_UPDATE, null);
                }
            }
        });
    }

    public static void forceUpdate(Context context) {
        update(context);
    }

    /** Offers the version; there is nothing to download, so the choices are later or ignore. */
    public static void showUpdateDialog(Context context, UpdateResponse response) {
        if (response == null) {
            return;
        }
        DialogInterface.OnClickListener buttons = new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                if (dialogListener != null) {
                    // Gives 7 for ignore and 6 for later; the Umeng dialog can also report 5 for
                    // its update button, which is never sent here.
                    dialogListener.onClick(which == DialogInterface.BUTTON_NEGATIVE ? BUTTON_IGNORE : BUTTON_LATER);
                }
            }
        };
        new AlertDialog.Builder(context).setMessage("新版本 " + response.version)
                .setPositiveButton("以后再说", buttons).setNegativeButton("忽略该版", buttons).show();
    }
}
