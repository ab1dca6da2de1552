package ui.listener;

import cb.b_2;

import media.tool.dualexposure.developer.SplashExit.activities.SecondSplashActivity;

/**
 * Listens to the second splash screen's AdMob interstitial: once a shown ad is closed, the next
 * one is requested.
 */
public class ShowAdListener extends b_2 {

    public final SecondSplashActivity activity;

    public ShowAdListener(final SecondSplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a() {
        SecondSplashActivity.requestAd(activity);
    }
}
