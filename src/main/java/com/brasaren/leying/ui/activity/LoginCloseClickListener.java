/*
 * Close button of the login screen; it finishes LoginActivity, so the caller gets the default
 * canceled result.
 */
package com.brasaren.leying.ui.activity;

import android.view.View;

final class LoginCloseClickListener implements View.OnClickListener {
    final LoginActivity activity;          // Activity

    LoginCloseClickListener(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
