package app.callback;

import android.view.View;
import android.widget.ImageView;

import media.tool.dualexposure.developer.AppContent.Activity.ExposureMaskEditingActivity;
import media.tool.dualexposure.developer.R;

/**
 * Closes the background panel and the options row and resets the background tab icon's tint.
 */
public class HideMaskPanelFourthRunnable implements Runnable {
    public final ExposureMaskEditingActivity activity;

    public HideMaskPanelFourthRunnable(ExposureMaskEditingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ExposureMaskEditingActivity.getBackgroundLayout(activity).setVisibility(View.GONE);
        ExposureMaskEditingActivity.getOptionsLayout(activity).setVisibility(View.GONE);
        ((ImageView) activity.findViewById(R.id.bg_panel)).setColorFilter(
            activity.getResources().getColor(2131099695));
    }
}
