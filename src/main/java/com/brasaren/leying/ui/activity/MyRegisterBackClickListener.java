/*
 * Closes MyRegisterListActivity when its back view is clicked, which returns to the previous
 * screen.
 */
package com.brasaren.leying.ui.activity;

import android.view.View;

final class MyRegisterBackClickListener
        implements android.view.View.OnClickListener
{
    final MyRegisterListActivity activity;

    MyRegisterBackClickListener(MyRegisterListActivity myRegisterListActivity)
    {
        activity = myRegisterListActivity;
    }

    @Override
    public final void onClick(View view)
    {
        activity.finish();
    }
}
