package app.callback;

import android.view.View;

import media.tool.dualexposure.developer.AppContent.Activity.ExposureMaskEditingActivity;

/**
 * Hides every option list and panel on the mask editing screen at once, and the title, so that
 * the next Back leaves the screen.
 */
public class HideExposureMaskControlsTask implements Runnable {

    public final ExposureMaskEditingActivity activity;

    public HideExposureMaskControlsTask(ExposureMaskEditingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Each panel is set to GONE, so it frees its layout space as well as being invisible.
        ExposureMaskEditingActivity.getEffectRecycler(activity).setVisibility(View.GONE);

        ExposureMaskEditingActivity.getBackgroundRecycler(activity).setVisibility(View.GONE);
        ExposureMaskEditingActivity.getTitleText(activity).setVisibility(View.GONE);
        ExposureMaskEditingActivity.getStickerPanel(activity).setVisibility(View.GONE);

        activity.colorPanel.setVisibility(View.GONE);
        ExposureMaskEditingActivity.getShadowPanel(activity).setVisibility(View.GONE);

    }
}
