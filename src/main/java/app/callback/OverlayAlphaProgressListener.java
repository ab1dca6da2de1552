/*
 * Seek bar listener that passes the bar's progress as alpha to overlays on the shared static
 * canvas layout. It checks each child in turn, ignores views that are not OverlayView, and updates
 * only overlays showing their border.
 */
package app.callback;

import android.view.View;
import android.widget.SeekBar;

import media.tool.dualexposure.developer.AppContent.Activity.ExposureEditingActivity;
import overlay.OverlayView;

public class OverlayAlphaProgressListener implements SeekBar.OnSeekBarChangeListener {

    public OverlayAlphaProgressListener(ExposureEditingActivity activity) {
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        int childCount = ExposureEditingActivity.canvasLayout.getChildCount();

        for (int i = 0; i < childCount; i++) {
            View view = ExposureEditingActivity.canvasLayout.getChildAt(i);
            if (view instanceof OverlayView) {
                OverlayView overlay = (OverlayView) view;
                // Overlays whose border is hidden keep their alpha, so the bar adjusts only the
                // overlays with visible borders.
                if (overlay.getBorderVisibility())
                    overlay.setAlphaProg(progress);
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
