/*
 * Click listener that calls ExposureMaskEditingActivity's static hideAllBorders; the activity
 * passed in is ignored.
 */
package app.callback;

import android.view.View;

import media.tool.dualexposure.developer.AppContent.Activity.ExposureMaskEditingActivity;

public class ExposureMaskDeselectClickListener implements View.OnClickListener {

    public ExposureMaskDeselectClickListener(ExposureMaskEditingActivity activity) {
    }

    @Override
    public void onClick(View v) {
        ExposureMaskEditingActivity.hideAllBorders();

    }
}
