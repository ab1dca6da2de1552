package app.callback;

import android.app.ProgressDialog;
import android.graphics.Bitmap;

import imaging.ExposureBitmapHolder;
import media.tool.dualexposure.developer.AppContent.Activity.ExposureMaskEditingActivity;

/**
 * Shows the mask image once loading ends and closes the progress dialog it was given.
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
        // The loaded flag is cleared here, so only the first run takes this branch; later runs
        // take the processing path.
        if (ExposureMaskEditingActivity.isLoaded(activity)) {
            ExposureMaskEditingActivity.setMaskBitmap(activity, ExposureBitmapHolder.bitmap);
            ExposureMaskEditingActivity.setLoaded(activity, false);
            activity.captureFrame.setImageBitmap(ExposureBitmapHolder.bitmap);
        } else {
            ExposureMaskEditingActivity.setMaskBitmap(activity, ExposureBitmapHolder.bitmap);
            // A mutable ARGB_8888 copy of the base bitmap is stored as the second bitmap, leaving
            // the base bitmap itself unchanged.
            ExposureMaskEditingActivity.setSecondBitmap(activity, ExposureMaskEditingActivity.getBaseBitmap(activity).copy(Bitmap.Config.ARGB_8888, true));
            // The mask is read back after being set from the holder, so maskProcessor always works
            // on the holder's bitmap.
            ExposureMaskEditingActivity.setMaskBitmap(activity, activity.maskProcessor.apply(ExposureMaskEditingActivity.getMaskBitmap(activity)));
            activity.captureFrame.setImageBitmap(ExposureMaskEditingActivity.getBaseBitmap(activity));
        }
        // Dismissed on both branches, so the dialog never stays open after this task runs.
        dialog.dismiss();

    }
}
