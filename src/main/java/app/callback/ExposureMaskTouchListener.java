/*
 * Handles overlay selection on the mask editing screen: a view different from the current
 * selection becomes ExposureMaskEditingActivity's selected view after all borders are hidden, and
 * an OverlayView's alpha and hue load into the alpha and hue seek bars. The nothing-selected,
 * touch and text callbacks are empty.
 */
package app.callback;

import android.view.View;

import media.tool.dualexposure.developer.AppContent.Activity.ExposureMaskEditingActivity;
import overlay.OverlayView;

public class ExposureMaskTouchListener implements OverlayView.Listener {

    public final ExposureMaskEditingActivity activity;

    public ExposureMaskTouchListener(ExposureMaskEditingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(View view, String text) {
    }

    @Override
    public void onViewSelected(View view) {

        // Reselecting the current view is a no-op here; the alpha bar is not refreshed as it is in
        // ExposureMaskSelectionListener.
        if (view != ExposureMaskEditingActivity.getSelectedView(activity)) {
            ExposureMaskEditingActivity.hideAllBorders();
            ExposureMaskEditingActivity.setSelectedView(activity, view);
            // A selection that is not an OverlayView is stored but the bars keep their values.
            if (ExposureMaskEditingActivity.getSelectedView(activity) instanceof OverlayView) {
                ExposureMaskEditingActivity.getAlphaSeekBar(activity).setProgress(((OverlayView) ExposureMaskEditingActivity.getSelectedView(activity)).getAlphaProg());
                ExposureMaskEditingActivity.getHueSeekBar(activity).setProgress(((OverlayView) ExposureMaskEditingActivity.getSelectedView(activity)).getHueProg());
            }
        }
    }


    @Override
    public void onNothingSelected() {

    }

    @Override
    public void onViewTouched(View view) {

    }

}
