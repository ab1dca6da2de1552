/*
 * Runnable that moves from the SplashScreen held by a SplashAdCallback to FirstSplashActivity and
 * finishes the splash, so Back does not return to it.
 */
package ui.listener;

import android.content.Intent;

import media.tool.dualexposure.developer.SplashExit.activities.FirstSplashActivity;

public class NavigateToFirstSplash implements Runnable {

    public final SplashAdCallback host;

    public NavigateToFirstSplash(final SplashAdCallback host) {
        this.host = host;
    }

    @Override
    public void run() {
        Intent intent1 = new Intent(host.screen, FirstSplashActivity.class);
        host.screen.startActivity(intent1);
        host.screen.finish();
    }
}
