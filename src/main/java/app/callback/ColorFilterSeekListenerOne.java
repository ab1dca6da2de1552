/*
 * Seek bar listener that replaces the preview image's color filter on every progress change. The
 * argument is unused; the filter is built from the activity's hue, saturation, contrast and
 * brightness bars together, so moving any one keeps the other three settings.
 */
package app.callback;

import android.widget.SeekBar;

import media.tool.dualexposure.developer.AppContent.Activity.ExposureEditingActivity;
import util.ColorFilterFactory;

public class ColorFilterSeekListenerOne implements SeekBar.OnSeekBarChangeListener {
    public final ExposureEditingActivity activity;

    public ColorFilterSeekListenerOne(ExposureEditingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // ColorFilterFactory receives all four bar values in a fixed order (hue, saturation,
        // contrast, brightness); touch start and stop do nothing.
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
