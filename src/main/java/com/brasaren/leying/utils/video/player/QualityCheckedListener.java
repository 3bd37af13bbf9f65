/*
 * Applies a quality choice from the quality radio group: it relabels the quality button, closes
 * the popup, stores the choice in the controller and, unless the replay layout is showing,
 * restarts the stream request.
 */
package com.brasaren.leying.utils.video.player;

import android.widget.RadioGroup;

final class QualityCheckedListener implements RadioGroup.OnCheckedChangeListener {
    final VideoPlayerController controller;

    QualityCheckedListener(VideoPlayerController controller) {
        this.controller = controller;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        // The checked radio button id itself is the quality code written to controller.quality, so
        // only ids 13, 22 and 51 do anything; any other id is ignored.
        switch (group.getCheckedRadioButtonId()) {
            case 13:
                controller.qualityButton.setText("标清");
                controller.qualityPopup.dismiss();
                controller.qualityButton.setSelected(false);
                controller.quality = 13;
                if (!controller.replayLayout.isShown()) {
                    // The current position divided by 1000 is saved as the watched duration, and
                    // playId is cleared before requestStream runs, so the old play id does not
                    // carry over into the new request.
                    controller.videoBean.setWatched_duration(controller.getCurrentPosition() / 1000);
                    controller.playId = null;
                    controller.requestStream();
                }
                break;
            case 22:
                controller.qualityButton.setText("高清");
                controller.qualityPopup.dismiss();
                controller.qualityButton.setSelected(false);
                controller.quality = 22;
                if (!controller.replayLayout.isShown()) {
                    controller.videoBean.setWatched_duration(controller.getCurrentPosition() / 1000);
                    controller.playId = null;
                    controller.requestStream();
                }
                break;
            case 51:
                controller.qualityButton.setText("超清");
                controller.qualityPopup.dismiss();
                controller.qualityButton.setSelected(false);
                controller.quality = 51;
                if (!controller.replayLayout.isShown()) {
                    controller.videoBean.setWatched_duration(controller.getCurrentPosition() / 1000);
                    controller.playId = null;
                    controller.requestStream();
                }
                break;
            default:
                break;
        }
    }
}
