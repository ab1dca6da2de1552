/*
 * Ad listener that accepts an ExitActivity without storing it; both the failed-load and the loaded
 * callbacks do nothing.
 */
package ui.listener;

import ads.AdListener;

import media.tool.dualexposure.developer.SplashExit.activities.ExitActivity;

public class ExitBannerCallback extends AdListener {

    public ExitBannerCallback(final  ExitActivity activity) {
    }

    @Override
    public void onAdFailedToLoad(final int errorCode) {

    }
    @Override
    public void onAdLoaded(){

    }
}
