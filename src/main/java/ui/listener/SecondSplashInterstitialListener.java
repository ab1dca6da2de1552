/*
 * Shows the second splash screen's Facebook interstitial as soon as it loads, closing the loading
 * dialog first. On a load error it logs the error code and message and posts a
 * SecondSplashDismissHolderRunnable with a 2000 ms delay, so the screen does not wait on an ad.
 * The displayed, clicked, impression and dismissed callbacks do nothing. The ad and dialog are
 * fetched through the activity's static accessors on every call rather than kept here.
 */
package ui.listener;

import android.os.Handler;
import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

import media.tool.dualexposure.developer.SplashExit.activities.SecondSplashActivity;

public class SecondSplashInterstitialListener implements InterstitialAdListener {

    public final SecondSplashActivity activity;

    public SecondSplashInterstitialListener(final SecondSplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // A loaded interstitial replaces the loading dialog at once.
        if (SecondSplashActivity.getInterstitialAd(activity) != null
                && SecondSplashActivity.getInterstitialAd(activity).isAdLoaded()) {
            SecondSplashActivity.getLoadingDialog(activity).dismiss();
            SecondSplashActivity.getInterstitialAd(activity).show();
        }
    }

    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        Log.i("SecondSplash", "onError: " + adError.getErrorCode() + " " + adError.getErrorMessage());
        // Without an ad the loading dialog closes after 2000 ms.
        new Handler().postDelayed(new SecondSplashDismissHolderRunnable(this), 2000);
    }
}
