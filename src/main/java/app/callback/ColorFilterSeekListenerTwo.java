/*
 * Seek bar listener that updates the preview image's color filter as its bar moves. The progress
 * argument is ignored; the activity's hue, saturation, contrast and brightness bars are all read
 * and passed together, so each filter reflects the full current settings.
 */
package app.callback;

import android.widget.SeekBar;

import media.tool.dualexposure.developer.AppContent.Activity.ExposureEditingActivity;
import util.ColorFilterFactory;

public class ColorFilterSeekListenerTwo implements SeekBar.OnSeekBarChangeListener {
    public final ExposureEditingActivity activity;

    public ColorFilterSeekListenerTwo(ExposureEditingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // A fresh filter replaces the previous one on each change; touch start and stop callbacks
        // have no effect.
        activity.previewImage.setColorFilter(ColorFilterFactory.create(
            ExposureEditingActivity.getHueBar(activity).getProgress(),
            ExposureEditingActivity.getSaturationBar(activity).getProgress(),
            ExposureEditingActivity.getContrastBar(activity).getProgress(),
            ExposureEditingActivity.getBrightnessBar(activity).getProgress()));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
