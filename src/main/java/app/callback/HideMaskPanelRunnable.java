package app.callback;

import android.view.View;
import android.widget.ImageView;

import media.tool.dualexposure.developer.AppContent.Activity.ExposureMaskEditingActivity;
import media.tool.dualexposure.developer.R;

/**
 * Closes the image panel and the options row and resets the image tab icon's tint.
 */
public class HideMaskPanelRunnable implements Runnable {
    public final ExposureMaskEditingActivity activity;

    public HideMaskPanelRunnable(ExposureMaskEditingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ExposureMaskEditingActivity.getImageLayout(activity).setVisibility(View.GONE);
        ExposureMaskEditingActivity.getOptionsLayout(activity).setVisibility(View.GONE);
        ((ImageView) activity.findViewById(R.id.image_panel)).setColorFilter(
            activity.getResources().getColor(2131099695));
    }
}
