package ui.listener;

import android.os.Handler;

import ads.AdListener;

import media.tool.dualexposure.developer.SplashExit.activities.SplashScreen;

public class SplashAdCallback extends AdListener {

    public final SplashScreen screen;

    public SplashAdCallback(final SplashScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onAdClosed() {

    }

    @Override
    public void onAdOpened() {

    }

    @Override
    public void onAdLoaded() {
        // A loaded ad starts the next screen after a 3000 ms delay and tries the interstitial as it
        // goes.
        new Handler().postDelayed(new NavigateToFirstSplashAndFinish(this), 3000);

    }

    @Override
    public void onAdLeftApplication() {

    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        // A failed load moves on after the same 3000 ms delay but skips the interstitial.
        new Handler().postDelayed(new NavigateToFirstSplash(this), 3000);
    }
}
