package ui.listener;

import ads.AdListener;

import media.tool.dualexposure.developer.SplashExit.activities.SecondSplashActivity;

/**
 * Listens to the second splash screen's AdMob interstitial: once a shown ad is closed, the next
 * one is requested.
 */
public class ShowAdListener extends AdListener {

    public final SecondSplashActivity activity;

    public ShowAdListener(final SecondSplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        // Each closed ad triggers a fresh request, so the next show has a new ad.
        SecondSplashActivity.requestAd(activity);
    }
}
