/*
 * Runnable bound to an ExposureEditingActivity; when run it hides the sticker panel and the hint
 * text, then tints the sticker menu icon with the greyLight color resource.
 */
package app.callback;

import android.view.View;
import android.widget.ImageView;

import media.tool.dualexposure.developer.AppContent.Activity.ExposureEditingActivity;
import media.tool.dualexposure.developer.R;

public class HideEditingOverlayTask implements Runnable {

    public final ExposureEditingActivity activity;

    public HideEditingOverlayTask(ExposureEditingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The sticker panel is a public field read directly, while the hint goes through a static
        // accessor.
        activity.stickerPanel.setVisibility(View.GONE);
        ExposureEditingActivity.getHintText(activity).setVisibility(View.GONE);
        ((ImageView) activity.findViewById(R.id.menuSticker)).setColorFilter(activity.getResources().getColor(R.color.greyLight));
    }
}
