/*
 * Receives selection events from text overlays on the editing screen and stores the chosen view in
 * ExposureEditingActivity through its static accessors. Only onViewSelected does any work; text
 * change, nothing-selected, view-touched and blank-touched events are ignored. When the selection
 * is an OverlayView its stored alpha and hue fill the sticker bars.
 */
package app.callback;

import android.view.View;

import media.tool.dualexposure.developer.AppContent.Activity.ExposureEditingActivity;
import overlay.OverlayView;
import textoverlay.TextOverlayView;

/**
 * Selection callback for the editing screen; keeps the selected view and the sticker alpha and
 * hue bars in step.
 */
public class ExposureEditingSelectionListener implements TextOverlayView.Listener {

    public final ExposureEditingActivity activity;

    public ExposureEditingSelectionListener(ExposureEditingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(View view, String text) {
    }

    @Override
    public void onViewSelected(View view) {

        // Reference comparison: picking the view that is already selected skips the border reset
        // and the hue reload.
        if (view != ExposureEditingActivity.getSelectedView(activity)) {
            // All borders are cleared before the new view is stored as the selection.
            ExposureEditingActivity.hideAllBorders();
            ExposureEditingActivity.setSelectedView(activity, view);
            // A selection that is not an OverlayView is still stored but leaves both bars as they
            // were.
            if (ExposureEditingActivity.getSelectedView(activity) instanceof OverlayView) {
                ExposureEditingActivity.getStickerAlphaBar(activity).setProgress(((OverlayView) ExposureEditingActivity.getSelectedView(activity)).getAlphaProg());
                // The hue bar is loaded from getHueProg, so it shows the overlay's stored hue
                // value.
                ExposureEditingActivity.getStickerHueBar(activity).setProgress(((OverlayView) ExposureEditingActivity.getSelectedView(activity)).getHueProg());
            }
        }


        // Runs on every call, including reselection of the same view, so the alpha bar is always
        // reloaded from the selected overlay even when nothing changed.
        if (ExposureEditingActivity.getSelectedView(activity) instanceof OverlayView) {
            ExposureEditingActivity.getStickerAlphaBar(activity).setProgress(((OverlayView) ExposureEditingActivity.getSelectedView(activity)).getAlphaProg());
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
