/*
 * Runnable that dismisses the loading dialog of the activity held by the given
 * InterstitialAdCallback; that callback posts it two seconds after an ad error.
 */
package app.callback;

import media.tool.dualexposure.developer.AppContent.Activity.ExposureMaskEditingActivity;

public class DismissAdDialogTask implements Runnable {
    public final InterstitialAdCallback adCallback;

    public DismissAdDialogTask(InterstitialAdCallback adCallback) {
        this.adCallback = adCallback;
    }

    @Override
    public void run() {
        ExposureMaskEditingActivity.getLoadingDialog(adCallback.activity).dismiss();
    }
}
