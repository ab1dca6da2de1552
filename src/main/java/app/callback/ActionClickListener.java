/*
 * Click handler that ignores the clicked view and the activity passed in, and only asks the
 * editing activity to hide every border.
 */
package app.callback;

import android.view.View;

import media.tool.dualexposure.developer.AppContent.Activity.ExposureEditingActivity;

public class ActionClickListener implements View.OnClickListener {

    public ActionClickListener(ExposureEditingActivity activity) {
    }

    @Override
    public void onClick(View view) {
        ExposureEditingActivity.hideAllBorders();
    }
}
