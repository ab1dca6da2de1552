/*
 * Runnable that starts FirstSplashActivity from the callback's SplashScreen, then calls
 * SplashScreen.showInterstitialIfReady, then finishes the splash.
 */
package ui.listener;

import android.content.Intent;

import media.tool.dualexposure.developer.SplashExit.activities.FirstSplashActivity;
import media.tool.dualexposure.developer.SplashExit.activities.SplashScreen;

public class NavigateToFirstSplashAndFinish implements Runnable {

    public final SplashAdCallback host;

    public NavigateToFirstSplashAndFinish(final SplashAdCallback host) {
        this.host = host;
    }

    @Override
    public void run() {
        Intent intent = new Intent(host.screen, FirstSplashActivity.class);
        host.screen.startActivity(intent);
        // This call comes after startActivity but before finish(), while the splash activity has
        // not yet been finished.
        SplashScreen.showInterstitialIfReady(host.screen);
        host.screen.finish();
    }
}
