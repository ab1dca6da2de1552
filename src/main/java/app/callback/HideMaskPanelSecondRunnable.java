package app.callback;

import android.view.View;
import android.widget.ImageView;

import media.tool.dualexposure.developer.AppContent.Activity.ExposureMaskEditingActivity;
import media.tool.dualexposure.developer.R;

/**
 * Closes the retune panel and the options row and resets the retune tab icon's tint.
 */
public class HideMaskPanelSecondRunnable implements Runnable {
    public final ExposureMaskEditingActivity activity;

    public HideMaskPanelSecondRunnable(ExposureMaskEditingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ExposureMaskEditingActivity.getRetuneLayout(activity).setVisibility(View.GONE);
        ExposureMaskEditingActivity.getOptionsLayout(activity).setVisibility(View.GONE);
        ((ImageView) activity.findViewById(R.id.retune_panel)).setColorFilter(
            activity.getResources().getColor(2131099695));
    }
}
