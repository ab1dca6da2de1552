/*
 * Runnable bound to an ExposureEditingActivity; when run it hides the background list and the hint
 * text, then tints the background menu icon with the greyLight color resource.
 */
package app.callback;

import android.view.View;
import android.widget.ImageView;

import media.tool.dualexposure.developer.AppContent.Activity.ExposureEditingActivity;
import media.tool.dualexposure.developer.R;

public class HideEditingMenuTask implements Runnable {

    public final ExposureEditingActivity activity;

    public HideEditingMenuTask(ExposureEditingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // View.GONE also removes the list from layout, so neighbouring views can take its space.
        ExposureEditingActivity.getBackgroundList(activity).setVisibility(View.GONE);
        ExposureEditingActivity.getHintText(activity).setVisibility(View.GONE);
        ((ImageView) activity.findViewById(R.id.menuBackground)).setColorFilter(activity.getResources().getColor(R.color.greyLight));

    }
}
