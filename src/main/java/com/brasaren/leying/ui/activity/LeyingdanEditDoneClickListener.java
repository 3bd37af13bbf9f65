/*
 * Done button of the list editor. It returns the bean, with any edits, to the caller as RESULT_OK
 * under the extra leyingdanBean, then finishes.
 */
package com.brasaren.leying.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

final class LeyingdanEditDoneClickListener implements View.OnClickListener {
    final LeyingdanDetailEditActivity activity;      // Activity
    
    LeyingdanEditDoneClickListener(LeyingdanDetailEditActivity leyingdanDetailEditActivity) {
        this.activity = leyingdanDetailEditActivity;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(activity, LeyingdanDetailActivity.class);
        intent.putExtra("leyingdanBean", activity.leyingdanBean);
        // setResult has to run before finish, or the result does not reach the caller.
        activity.setResult(Activity.RESULT_OK, intent);
        
        activity.finish();
    }
}
