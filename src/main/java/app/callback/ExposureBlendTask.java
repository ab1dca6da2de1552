package app.callback;

import android.app.ProgressDialog;
import android.graphics.Bitmap;

import media.tool.dualexposure.developer.AppContent.Activity.ExposureEditingActivity;
import model.ExposureBitmapHolder;

/**
 * Applies the chosen effect to the photo in ExposureBitmapHolder (or takes it as is for the
 * original), puts the result into the activity and preview, then closes the progress dialog.
 */
public class ExposureBlendTask implements Runnable {
    public final ExposureEditingActivity activity;
    public final ProgressDialog dialog;

    public ExposureBlendTask(ExposureEditingActivity activity, ProgressDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        // When the original is selected, the held bitmap is shown as is and the flag is cleared,
        // so the next run takes the filter branch.
        if (ExposureEditingActivity.isOriginalSelected(activity)) {
            ExposureEditingActivity.setEffectBitmap(activity, ExposureBitmapHolder.bitmap);
            ExposureEditingActivity.setOriginalSelected(activity, false);
            activity.previewImage.setImageBitmap(ExposureBitmapHolder.bitmap);
        } else {
            ExposureEditingActivity.setEffectBitmap(activity, ExposureBitmapHolder.bitmap);
            // A mutable ARGB_8888 copy is taken first so the filter works on the copy, not on the
            // shared held bitmap.
            ExposureEditingActivity.setEditableCopy(activity, ExposureEditingActivity.getEffectBitmap(activity).copy(Bitmap.Config.ARGB_8888, true));
            ExposureEditingActivity.setEffectBitmap(activity, activity.activeFilter.applyFilter(ExposureEditingActivity.getEditableCopy(activity)));
            activity.previewImage.setImageBitmap(ExposureEditingActivity.getEffectBitmap(activity));
        }
        // Dismissed on both branches; an exception above would leave the dialog showing.
        dialog.dismiss();
    }
}
