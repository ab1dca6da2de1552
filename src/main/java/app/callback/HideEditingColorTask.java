/*
 * Runnable bound to an ExposureEditingActivity; when run it hides the color panel and the hint
 * text, then tints the color menu icon with the greyLight resource.
 */
package app.callback;

import android.view.View;
import android.widget.ImageView;

import media.tool.dualexposure.developer.AppContent.Activity.ExposureEditingActivity;
import media.tool.dualexposure.developer.R;

/**
 * Closes the color panel and hint, then greys the color menu icon.
 */
public class HideEditingColorTask implements Runnable {

    public final ExposureEditingActivity activity;


    public HideEditingColorTask(ExposureEditingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // View.GONE takes the panel out of layout too, so neighbouring views can take its space.
        ExposureEditingActivity.getColorPanel(activity).setVisibility(View.GONE);
        // The hint is hidden together with the panel; the icon tint on the next line uses the
        // single-argument Resources.getColor.
        ExposureEditingActivity.getHintText(activity).setVisibility(View.GONE);
        ((ImageView) activity.findViewById(R.id.menuColor)).setColorFilter(activity.getResources().getColor(R.color.greyLight));
    }
}
