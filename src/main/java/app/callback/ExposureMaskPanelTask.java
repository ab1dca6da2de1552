package app.callback;

import android.view.View;
import android.widget.ImageView;

import media.tool.dualexposure.developer.AppContent.Activity.ExposureMaskEditingActivity;
import media.tool.dualexposure.developer.R;

/**
 * Closes one panel of the mask editing screen and the title, then gives the panel's tab its
 * normal tint again. The Hide*PanelTask classes name the panel and the tab.
 */
public class ExposureMaskPanelTask implements Runnable {
    public final ExposureMaskEditingActivity activity;
    public final View panel;
    public final int tabId;

    public ExposureMaskPanelTask(ExposureMaskEditingActivity activity, View panel, int tabId) {
        this.activity = activity;
        this.panel = panel;
        this.tabId = tabId;
    }

    @Override
    public void run() {
        // The panel was captured when the task was built. The tab is looked up by id on each run
        // and must be an ImageView, or the cast throws.
        panel.setVisibility(View.GONE);
        ExposureMaskEditingActivity.getTitleText(activity).setVisibility(View.GONE);
        ((ImageView) activity.findViewById(tabId)).setColorFilter(activity.getResources().getColor(R.color.colorPrimaryDarkII));
    }
}
