/*
 * Rebuilds the color filter on the activity's originalView each time the bar it listens to moves,
 * reading the current progress of all four color seek bars and passing them to
 * ColorFilterFactory.create. Reading every bar keeps the filter in step whichever one changed.
 */
package app.callback;

import android.widget.SeekBar;

import util.ColorFilterFactory;
import media.tool.dualexposure.developer.AppContent.Activity.ExposureMaskEditingActivity;

public class ExposureColorFilterSeekListener implements SeekBar.OnSeekBarChangeListener {

    public final ExposureMaskEditingActivity activity;

    public ExposureColorFilterSeekListener(ExposureMaskEditingActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // The bars go in the order 1, 3, 4, 2, so bar 2's value is the last argument; the progress
        // parameter itself is not read.
        activity.originalView.setColorFilter(ColorFilterFactory.create(ExposureMaskEditingActivity.getColorSeekBar1(activity).getProgress(), ExposureMaskEditingActivity.getColorSeekBar3(activity).getProgress(), ExposureMaskEditingActivity.getColorSeekBar4(activity).getProgress(), ExposureMaskEditingActivity.getColorSeekBar2(activity).getProgress()));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
