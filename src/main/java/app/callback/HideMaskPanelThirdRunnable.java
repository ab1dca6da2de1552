package app.callback;

import android.view.View;
import android.widget.ImageView;

import media.tool.dualexposure.developer.AppContent.Activity.ExposureMaskEditingActivity;
import media.tool.dualexposure.developer.R;

/**
 * Closes the format panel and the options row and resets the format tab icon's tint.
 */
public class HideMaskPanelThirdRunnable implements Runnable {
    public final ExposureMaskEditingActivity activity;

    public HideMaskPanelThirdRunnable(ExposureMaskEditingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ExposureMaskEditingActivity.getFormatLayout(activity).setVisibility(View.GONE);
        ExposureMaskEditingActivity.getOptionsLayout(activity).setVisibility(View.GONE);
        ((ImageView) activity.findViewById(R.id.format_panel)).setColorFilter(
            activity.getResources().getColor(2131099695));
    }
}
