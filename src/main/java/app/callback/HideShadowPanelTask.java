package app.callback;

import media.tool.dualexposure.developer.AppContent.Activity.ExposureMaskEditingActivity;
import media.tool.dualexposure.developer.R;

/**
 * Closes the shadow panel and the title, then gives its tab the normal tint.
 */
public class HideShadowPanelTask extends ExposureMaskPanelTask {
    public HideShadowPanelTask(ExposureMaskEditingActivity activity) {
        // The shadow panel is captured at construction, not at run time.
        super(activity, ExposureMaskEditingActivity.getShadowPanel(activity), R.id.expo_notify_view);
    }
}
