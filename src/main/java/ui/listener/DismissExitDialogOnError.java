/*
 * Runnable that ExitInterstitialListener.onError posts 2000 ms after an ad error; running it
 * dismisses the loading dialog of that listener's ExitActivity.
 */
package ui.listener;

import media.tool.dualexposure.developer.SplashExit.activities.ExitActivity;

public class DismissExitDialogOnError implements Runnable {

    public final ExitInterstitialListener listener;

    public DismissExitDialogOnError(final ExitInterstitialListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        ExitActivity.getLoadingDialog(listener.activity).dismiss();

    }
}
