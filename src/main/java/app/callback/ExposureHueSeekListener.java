/*
 * Seek bar listener that writes the bar's progress as the hue value of overlays in the static
 * ExposureMaskEditingActivity.editorFrame. Because the frame is static, the constructor ignores
 * its activity argument and no state is kept.
 */
package app.callback;

import android.view.View;
import android.widget.SeekBar;

import media.tool.dualexposure.developer.AppContent.Activity.ExposureMaskEditingActivity;
import overlay.OverlayView;

public class ExposureHueSeekListener implements SeekBar.OnSeekBarChangeListener {

    public ExposureHueSeekListener(ExposureMaskEditingActivity activity) {
    }


    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Apply the hue only to overlays whose border is shown (the selected ones)
        for (int i = 0; i < ExposureMaskEditingActivity.editorFrame.getChildCount(); i++) {
            View child = ExposureMaskEditingActivity.editorFrame.getChildAt(i);

            if (child instanceof OverlayView) {
                OverlayView overlayView = (OverlayView) child;
                // Overlays whose border is hidden keep their hue, so with no border shown moving
                // the bar has no effect.
                if (overlayView.getBorderVisibility()) {
                    // The raw progress is stored; tracking start and stop are empty, so each step
                    // of a drag applies immediately.
                    overlayView.setHueProg(progress);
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
