package app.callback;

import android.view.View;
import android.widget.ImageView;

import media.tool.dualexposure.developer.AppContent.Activity.ExposureMaskEditingActivity;
import media.tool.dualexposure.developer.R;

/**
 * Closes the text panel and the options row and resets the text tab icon's tint.
 */
public class HideMaskPanelFifthRunnable implements Runnable {
    public final ExposureMaskEditingActivity activity;

    public HideMaskPanelFifthRunnable(ExposureMaskEditingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.textLayout.setVisibility(View.GONE);
        ExposureMaskEditingActivity.getOptionsLayout(activity).setVisibility(View.GONE);
        ((ImageView) activity.findViewById(R.id.text_panel)).setColorFilter(
            activity.getResources().getColor(2131099695));
    }
}
