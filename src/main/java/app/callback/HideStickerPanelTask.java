package app.callback;

import media.tool.dualexposure.developer.AppContent.Activity.ExposureMaskEditingActivity;
import media.tool.dualexposure.developer.R;

/**
 * Closes the sticker panel and the title, then gives its tab the normal tint.
 */
public class HideStickerPanelTask extends ExposureMaskPanelTask {
    public HideStickerPanelTask(ExposureMaskEditingActivity activity) {
        // The sticker panel is captured at construction, not at run time.
        super(activity, ExposureMaskEditingActivity.getStickerPanel(activity), R.id.expo_sticker_view);
    }
}
