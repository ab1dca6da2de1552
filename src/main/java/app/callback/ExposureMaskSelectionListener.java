/*
 * Keeps the mask editing screen's selected view and its alpha and hue seek bars matched to the
 * view the user picks. onViewSelected swaps the selection in ExposureMaskEditingActivity, clearing
 * borders first, then loads an OverlayView's stored alpha and hue into the bars. The other
 * callbacks are empty.
 */
package app.callback;

import android.view.View;

import media.tool.dualexposure.developer.AppContent.Activity.ExposureMaskEditingActivity;
import overlay.OverlayView;
import textoverlay.TextOverlayView;

public class ExposureMaskSelectionListener implements TextOverlayView.Listener {

    public final ExposureMaskEditingActivity activity;

    public ExposureMaskSelectionListener(ExposureMaskEditingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(View view, String text) {
    }

    @Override
    public void onViewSelected(View view) {

        // Identity check; picking the current view again skips the border reset and the hue
        // reload.
        if (view != ExposureMaskEditingActivity.getSelectedView(activity)) {
            ExposureMaskEditingActivity.hideAllBorders();
            ExposureMaskEditingActivity.setSelectedView(activity, view);
            // Only an OverlayView feeds the bars; other view types are stored as the selection
            // with the bars left as they were.
            if (ExposureMaskEditingActivity.getSelectedView(activity) instanceof OverlayView) {
                ExposureMaskEditingActivity.getAlphaSeekBar(activity).setProgress(((OverlayView) ExposureMaskEditingActivity.getSelectedView(activity)).getAlphaProg());
                ExposureMaskEditingActivity.getHueSeekBar(activity).setProgress(((OverlayView) ExposureMaskEditingActivity.getSelectedView(activity)).getHueProg());
            }
        }


        // Runs on each call, so reselecting an overlay still resets the alpha bar from that
        // overlay's stored value.
        if (ExposureMaskEditingActivity.getSelectedView(activity) instanceof OverlayView) {
            ExposureMaskEditingActivity.getAlphaSeekBar(activity).setProgress(((OverlayView) ExposureMaskEditingActivity.getSelectedView(activity)).getAlphaProg());
        }

        if (ExposureMaskEditingActivity.getSelectedView(activity) instanceof TextOverlayView) {
        }
    }

    @Override
    public void onNothingSelected() {
    }

    @Override
    public void onViewTouched(View view) {
    }

    @Override
    public void onBlankTouched() {
    }
}
