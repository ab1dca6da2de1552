/*
 * Runnable that, when run, dismisses the loading dialog held by the ExitActivity passed to its
 * constructor.
 */
package ui.listener;

import media.tool.dualexposure.developer.SplashExit.activities.ExitActivity;

public class DismissExitDialog implements Runnable {
    public final ExitActivity activity;

    public DismissExitDialog(final ExitActivity activity) {

        this.activity = activity;
    }

    @Override
    public void run() {
        ExitActivity.getLoadingDialog(activity).dismiss();
    }
}
