/*
 * Seek bar listener that writes the bar's progress as the alpha value of overlays in
 * ExposureMaskEditingActivity.editorFrame. That frame is reached as a static field, so the
 * constructor ignores its activity argument and keeps no state.
 */
package app.callback;

import android.view.View;
import android.widget.SeekBar;

import media.tool.dualexposure.developer.AppContent.Activity.ExposureMaskEditingActivity;
import overlay.OverlayView;

public class ExposureAlphaSeekListener implements SeekBar.OnSeekBarChangeListener {

    public ExposureAlphaSeekListener(ExposureMaskEditingActivity activity) {
    }


    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Apply the alpha only to overlays whose border is shown (the selected ones)
        for (int i = 0; i < ExposureMaskEditingActivity.editorFrame.getChildCount(); i++) {
            View child = ExposureMaskEditingActivity.editorFrame.getChildAt(i);

            if (child instanceof OverlayView) {
                OverlayView overlayView = (OverlayView) child;
                // Overlays without a visible border keep their own alpha, so with no border shown
                // a drag changes nothing.
                if (overlayView.getBorderVisibility()) {
                    // The raw progress is stored as-is; start and stop of tracking do nothing, so
                    // each step of a drag is applied at once.
                    overlayView.setAlphaProg(progress);
                }
            }
        }

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
