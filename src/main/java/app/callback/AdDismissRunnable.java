/*
 * Task that closes the loading dialog of the activity held by the given ad listener;
 * ExposureAdListener posts it after an ad error.
 */
package app.callback;

import media.tool.dualexposure.developer.AppContent.Activity.ExposureEditingActivity;

public class AdDismissRunnable implements Runnable {
    public final ExposureAdListener adListener;

    public AdDismissRunnable(ExposureAdListener adListener) {
        this.adListener = adListener;
    }

    @Override
    public void run() {
        ExposureEditingActivity.getLoadingDialog(adListener.activity).dismiss();
    }
}
