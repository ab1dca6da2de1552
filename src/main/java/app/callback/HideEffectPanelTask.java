package app.callback;

import media.tool.dualexposure.developer.AppContent.Activity.ExposureMaskEditingActivity;
import media.tool.dualexposure.developer.R;

/**
 * Closes the effect list and the title, then gives its tab the normal tint.
 */
public class HideEffectPanelTask extends ExposureMaskPanelTask {
    public HideEffectPanelTask(ExposureMaskEditingActivity activity) {
        // The effect list is captured at construction, not at run time.
        super(activity, ExposureMaskEditingActivity.getEffectRecycler(activity), R.id.expo_more_view);
    }
}
