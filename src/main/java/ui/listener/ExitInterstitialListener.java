/*
 * Interstitial listener for an ExitActivity: when the ad loads, it dismisses the activity's
 * loading dialog and shows the ad in its place. On error it logs the code and message and, 2000 ms
 * later, dismisses the loading dialog through DismissExitDialogOnError. The other callbacks do
 * nothing.
 */
package ui.listener;

import android.os.Handler;
import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

import media.tool.dualexposure.developer.SplashExit.activities.ExitActivity;

public class ExitInterstitialListener implements InterstitialAdListener {

    public final ExitActivity activity;

    public ExitInterstitialListener(final ExitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // Both checks must pass, so an ad already set to null, as ExitClickListener does, is never
        // shown.
        if (ExitActivity.getInterstitialAd(activity) != null) {
            if (ExitActivity.getInterstitialAd(activity).isAdLoaded()) {
                ExitActivity.getLoadingDialog(activity).dismiss();
                ExitActivity.getInterstitialAd(activity).show();
            }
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
        Log.i("hr", "onError:n "  + adError.getErrorCode()+" "+adError.getErrorMessage());
        // A Handler built here binds to the calling thread's looper, so the dismissal runs on that
        // thread.
        new Handler().postDelayed(new DismissExitDialogOnError(this), 2000);
    }
}
