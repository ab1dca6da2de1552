/*
 * Runnable that, when run, dismisses the loading dialog that SecondSplashActivity.getLoadingDialog
 * returns for the activity given to its constructor.
 */
package ui.listener;

import media.tool.dualexposure.developer.SplashExit.activities.SecondSplashActivity;

public class SecondSplashDismissRunnable implements Runnable {
    public final SecondSplashActivity activity;

    public SecondSplashDismissRunnable(final SecondSplashActivity activity) {

        this.activity = activity;
    }

    @Override
    public void run() {

        SecondSplashActivity.getLoadingDialog(activity).dismiss();
    }
}
