/*
 * Recomputes the color filter on the activity's originalView when its seek bar moves, from all
 * four color bars' current progress through ColorFilterFactory.create. Because every bar is read,
 * the result matches whichever bar the user dragged.
 */
package app.callback;

import android.widget.SeekBar;

import util.ColorFilterFactory;
import media.tool.dualexposure.developer.AppContent.Activity.ExposureMaskEditingActivity;

public class ExposureColorFilterSeekListenerB implements SeekBar.OnSeekBarChangeListener {

    public final ExposureMaskEditingActivity activity;

    public ExposureColorFilterSeekListenerB(ExposureMaskEditingActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // The bars are passed in the order 1, 3, 4, 2; the progress argument is not used, the bar
        // values are read fresh.
        activity.originalView.setColorFilter(ColorFilterFactory.create(ExposureMaskEditingActivity.getColorSeekBar1(activity).getProgress(), ExposureMaskEditingActivity.getColorSeekBar3(activity).getProgress(), ExposureMaskEditingActivity.getColorSeekBar4(activity).getProgress(), ExposureMaskEditingActivity.getColorSeekBar2(activity).getProgress()));

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
