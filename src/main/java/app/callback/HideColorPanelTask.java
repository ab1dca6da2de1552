package app.callback;

import media.tool.dualexposure.developer.AppContent.Activity.ExposureMaskEditingActivity;
import media.tool.dualexposure.developer.R;

/**
 * Closes the color panel and the title, then gives its tab the normal tint.
 */
public class HideColorPanelTask extends ExposureMaskPanelTask {
    public HideColorPanelTask(ExposureMaskEditingActivity activity) {
        // The color panel is captured at construction, not at run time.
        super(activity, ExposureMaskEditingActivity.getColorPanel(activity), R.id.expo_effect_view);
    }
}
