package app.callback;

import media.tool.dualexposure.developer.AppContent.Activity.ExposureMaskEditingActivity;
import media.tool.dualexposure.developer.R;

/**
 * Closes the background list and the title, then gives its tab the normal tint.
 */
public class HideBackgroundPanelTask extends ExposureMaskPanelTask {
    public HideBackgroundPanelTask(ExposureMaskEditingActivity activity) {
        // The panel view is taken when the task is built, not when it runs.
        super(activity, ExposureMaskEditingActivity.getBackgroundRecycler(activity), R.id.expo_background_view);
    }
}
