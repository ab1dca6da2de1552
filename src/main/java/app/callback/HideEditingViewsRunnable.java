/*
 * Task that hides the editing panels of the activity: the background, mask and effect lists, the
 * shadow, color and sticker panels, and the hint text. Each is set to GONE, so none of them takes
 * layout space.
 */
package app.callback;

import android.view.View;

import media.tool.dualexposure.developer.AppContent.Activity.ExposureEditingActivity;

public class HideEditingViewsRunnable implements Runnable {
    public final ExposureEditingActivity activity;

    public HideEditingViewsRunnable(ExposureEditingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ExposureEditingActivity.getBackgroundList(activity).setVisibility(View.GONE);
        ExposureEditingActivity.getMaskList(activity).setVisibility(View.GONE);
        ExposureEditingActivity.getShadowPanel(activity).setVisibility(View.GONE);
        ExposureEditingActivity.getEffectList(activity).setVisibility(View.GONE);
        ExposureEditingActivity.getColorPanel(activity).setVisibility(View.GONE);
        // The sticker panel is read as a public field; the other views come from the activity's
        // static getters.
        activity.stickerPanel.setVisibility(View.GONE);
        ExposureEditingActivity.getHintText(activity).setVisibility(View.GONE);
    }
}
