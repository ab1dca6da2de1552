package app.callback;

import android.app.ProgressDialog;
import android.graphics.Bitmap;

import media.tool.dualexposure.developer.AppContent.Activity.ExposureEditingActivity;
import model.ExposureBitmapHolder;

/**
 * Runs once a blended bitmap is ready in ExposureBitmapHolder, puts it into the activity and
 * preview, then closes the progress dialog.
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
        // On the loaded pass the held bitmap is shown as is and the flag is cleared, so the next
        // run takes the filter branch.
        if (ExposureEditingActivity.isLoaded(activity)) {
            ExposureEditingActivity.setMaskBitmap(activity, ExposureBitmapHolder.bitmap);
            ExposureEditingActivity.setLoaded(activity, false);
            activity.previewImage.setImageBitmap(ExposureBitmapHolder.bitmap);
        } else {
            ExposureEditingActivity.setMaskBitmap(activity, ExposureBitmapHolder.bitmap);
            // A mutable ARGB_8888 copy is taken first so the filter works on the copy, not on the
            // shared held bitmap.
            ExposureEditingActivity.setSecondBitmap(activity, ExposureEditingActivity.getMaskBitmap(activity).copy(Bitmap.Config.ARGB_8888, true));
            ExposureEditingActivity.setMaskBitmap(activity, activity.activeFilter.applyFilter(ExposureEditingActivity.getSecondBitmap(activity)));
            activity.previewImage.setImageBitmap(ExposureEditingActivity.getMaskBitmap(activity));
        }
        // Dismissed on both branches; an exception above would leave the dialog showing.
        dialog.dismiss();
    }
}
