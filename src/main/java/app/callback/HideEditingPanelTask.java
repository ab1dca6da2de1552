/*
 * Runnable bound to an ExposureEditingActivity; when run it hides the mask list and the hint text,
 * then tints the mask menu icon with the greyLight resource.
 */
package app.callback;

import android.view.View;
import android.widget.ImageView;

import media.tool.dualexposure.developer.AppContent.Activity.ExposureEditingActivity;
import media.tool.dualexposure.developer.R;

/**
 * Closes the mask list and hint, then greys the mask menu icon.
 */
public class HideEditingPanelTask implements Runnable {

    public final ExposureEditingActivity activity;

    public HideEditingPanelTask(ExposureEditingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // View.GONE takes the list out of layout too, so neighbouring views can take its space.
        ExposureEditingActivity.getMaskList(activity).setVisibility(View.GONE);
        // The hint is hidden with the list; the icon tint on the next line uses the
        // single-argument Resources.getColor.
        ExposureEditingActivity.getHintText(activity).setVisibility(View.GONE);
        ((ImageView) activity.findViewById(R.id.menuMask)).setColorFilter(activity.getResources().getColor(R.color.greyLight));
    }
}
