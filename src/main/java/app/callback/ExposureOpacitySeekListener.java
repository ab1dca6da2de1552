/*
 * Seek bar listener that sets the alpha of the activity's originalView from the opacity seek bar
 * on every change.
 */
package app.callback;

import android.widget.SeekBar;

import media.tool.dualexposure.developer.AppContent.Activity.ExposureMaskEditingActivity;

public class ExposureOpacitySeekListener implements SeekBar.OnSeekBarChangeListener {

    public final ExposureMaskEditingActivity activity;

    public ExposureOpacitySeekListener(ExposureMaskEditingActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // The opacity bar is read directly instead of the progress argument, and its value is
        // subtracted from 100; progress 30 passes 70.
        activity.originalView.setAlpha(100 - ExposureMaskEditingActivity.getOpacitySeekBar(activity).getProgress());

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
