/*
 * Runnable bound to an ExposureEditingActivity; when run it hides the effect list and the hint
 * text, then tints the effect menu icon with the greyLight resource.
 */
package app.callback;

import android.view.View;
import android.widget.ImageView;

import media.tool.dualexposure.developer.AppContent.Activity.ExposureEditingActivity;
import media.tool.dualexposure.developer.R;

/**
 * Closes the effect list and hint, then greys the effect menu icon.
 */
public class HideEditingFilterTask implements Runnable {

    public final ExposureEditingActivity activity;

    public HideEditingFilterTask(ExposureEditingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // View.GONE takes the list out of layout too, so neighbouring views can take its space.
        ExposureEditingActivity.getEffectList(activity).setVisibility(View.GONE);
        // The hint is hidden with the list; the icon tint on the next line uses the
        // single-argument Resources.getColor.
        ExposureEditingActivity.getHintText(activity).setVisibility(View.GONE);
        ((ImageView) activity.findViewById(R.id.menuEffect)).setColorFilter(activity.getResources().getColor(R.color.greyLight));
    }
}
