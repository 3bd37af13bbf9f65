/*
 * Closes SelectLocationRegisterActivity when its back view is clicked, with no further cleanup
 * here.
 */
package com.brasaren.leying.ui.activity;

import android.view.View;

final class SelectLocationBackListener
        implements android.view.View.OnClickListener
{
    final SelectLocationRegisterActivity activity;

    SelectLocationBackListener(SelectLocationRegisterActivity selectLocationRegisterActivity)
    {
        activity = selectLocationRegisterActivity;
    }

    @Override
    public final void onClick(View view)
    {
        activity.finish();
    }
}
