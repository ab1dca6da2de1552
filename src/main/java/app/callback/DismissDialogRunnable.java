/*
 * Task that closes the loading dialog of the activity it was created with, for posting to a
 * Handler or running directly.
 */
package app.callback;

import media.tool.dualexposure.developer.AppContent.Activity.ExposureEditingActivity;

public class DismissDialogRunnable implements Runnable {
    public final ExposureEditingActivity activity;

    public DismissDialogRunnable(ExposureEditingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ExposureEditingActivity.getLoadingDialog(activity).dismiss();
    }
}
