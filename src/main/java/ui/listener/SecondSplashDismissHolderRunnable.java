/*
 * Runnable that dismisses the loading dialog of the SecondSplashActivity held by a
 * SecondSplashInterstitialListener, reading that listener's activity field when it runs.
 */
package ui.listener;

import media.tool.dualexposure.developer.SplashExit.activities.SecondSplashActivity;

public class SecondSplashDismissHolderRunnable implements Runnable {

    public final SecondSplashInterstitialListener holder;

    public SecondSplashDismissHolderRunnable(final SecondSplashInterstitialListener h) {

        this.holder = h;
    }

    @Override
    public void run() {
        SecondSplashActivity.getLoadingDialog(holder.activity).dismiss();
    }
}
