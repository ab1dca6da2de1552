/*
 * Seek bar listener that applies the bar's progress as hue to overlays on the shared static canvas
 * layout. It walks every child, skips those that are not OverlayView, and changes only overlays
 * whose border is visible.
 */
package app.callback;

import android.view.View;
import android.widget.SeekBar;

import media.tool.dualexposure.developer.AppContent.Activity.ExposureEditingActivity;
import overlay.OverlayView;

public class HueSeekListener implements SeekBar.OnSeekBarChangeListener {

    public HueSeekListener(ExposureEditingActivity activity) {
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        int childCount = ExposureEditingActivity.canvasLayout.getChildCount();

        for (int i = 0; i < childCount; i++) {
            View view = ExposureEditingActivity.canvasLayout.getChildAt(i);
            if (view instanceof OverlayView) {
                OverlayView overlay = (OverlayView) view;
                // Overlays with hidden borders keep their current hue; if none has a visible
                // border, the move changes nothing.
                if (overlay.getBorderVisibility())
                    overlay.setHueProg(progress);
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
