package app.callback;

import android.app.ProgressDialog;
import android.graphics.Bitmap;

import model.ExposureBitmapHolder;
import media.tool.dualexposure.developer.AppContent.Activity.ExposureMaskEditingActivity;

/**
 * Shows the photo, plain or with the chosen effect, once the delay ends and closes the progress
 * dialog it was given.
 */
public class ExposureMaskImageTask implements Runnable {
    public final ExposureMaskEditingActivity activity;
    public final ProgressDialog dialog;

    public ExposureMaskImageTask(ExposureMaskEditingActivity activity,
                                  ProgressDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        // The flag is cleared here, so only the run posted after effect 0 takes this branch;
        // later runs take the processing path.
        if (ExposureMaskEditingActivity.isOriginalSelected(activity)) {
            ExposureMaskEditingActivity.setPhotoBitmap(activity, ExposureBitmapHolder.bitmap);
            ExposureMaskEditingActivity.setOriginalSelected(activity, false);
            activity.originalView.setImageBitmap(ExposureBitmapHolder.bitmap);
        } else {
            ExposureMaskEditingActivity.setPhotoBitmap(activity, ExposureBitmapHolder.bitmap);
            // A mutable ARGB_8888 copy of the base bitmap is stored as filteredBitmap, leaving the
            // base bitmap itself unchanged.
            ExposureMaskEditingActivity.setFilteredBitmap(activity, ExposureMaskEditingActivity.getPhotoBitmap(activity).copy(Bitmap.Config.ARGB_8888, true));
            // The filter works on that copy, so effect 0 can still show the photo as loaded.
            ExposureMaskEditingActivity.setPhotoBitmap(activity, activity.currentFilter.applyFilter(ExposureMaskEditingActivity.getFilteredBitmap(activity)));
            activity.originalView.setImageBitmap(ExposureMaskEditingActivity.getPhotoBitmap(activity));
        }
        // Dismissed on both branches, so the dialog never stays open after this task runs.
        dialog.dismiss();

    }
}
