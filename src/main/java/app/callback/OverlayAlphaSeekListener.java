/*
 * Seek bar listener that sets the overlay image's alpha from the activity's overlay alpha bar,
 * ignoring the progress argument.
 */
package app.callback;

import android.widget.SeekBar;

import media.tool.dualexposure.developer.AppContent.Activity.ExposureEditingActivity;

public class OverlayAlphaSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final ExposureEditingActivity activity;

    public OverlayAlphaSeekListener(ExposureEditingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Inverted: progress 0 gives alpha 255 (opaque) and progress 55 gives 200, so raising the
        // bar fades the image.
        activity.overlayImage.setAlpha(255 - ExposureEditingActivity.getOverlayAlphaBar(activity).getProgress());
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
