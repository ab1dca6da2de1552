/*
 * Handles overlay selection on the editing screen: a newly selected view becomes
 * ExposureEditingActivity's selected view after all borders are hidden, and when it is an
 * OverlayView its alpha and hue load into the sticker bars. Text change, nothing-selected and
 * view-touched events do nothing.
 */
package app.callback;

import android.view.View;

import media.tool.dualexposure.developer.AppContent.Activity.ExposureEditingActivity;
import overlay.OverlayView;

public class ExposureEditingTouchListener implements OverlayView.Listener {

    public final ExposureEditingActivity activity;

    public ExposureEditingTouchListener(ExposureEditingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(View view, String text) {
    }

    @Override
    public void onViewSelected(View view) {

        // Selecting the current view again does nothing at all here, unlike
        // ExposureEditingSelectionListener, which still refreshes the alpha bar.
        if (view != ExposureEditingActivity.getSelectedView(activity)) {
            ExposureEditingActivity.hideAllBorders();
            ExposureEditingActivity.setSelectedView(activity, view);
            // Views that are not OverlayView are stored as the selection but leave both sticker
            // bars unchanged.
            if (ExposureEditingActivity.getSelectedView(activity) instanceof OverlayView) {
                ExposureEditingActivity.getStickerAlphaBar(activity).setProgress(((OverlayView) ExposureEditingActivity.getSelectedView(activity)).getAlphaProg());
                ExposureEditingActivity.getStickerHueBar(activity).setProgress(((OverlayView) ExposureEditingActivity.getSelectedView(activity)).getHueProg());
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
