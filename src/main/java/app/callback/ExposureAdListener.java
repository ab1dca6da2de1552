/*
 * Interstitial ad callbacks that link the ad to the activity's loading dialog. A successful load
 * closes the dialog and shows the ad; an error is logged and the dialog is closed two seconds
 * later through a Handler on the current thread. Display, dismissal, click and impression
 * callbacks do nothing.
 */
package app.callback;

import android.os.Handler;
import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

import media.tool.dualexposure.developer.AppContent.Activity.ExposureEditingActivity;

public class ExposureAdListener implements InterstitialAdListener {
    public final ExposureEditingActivity activity;

    public ExposureAdListener(ExposureEditingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        Log.i("hr", "onError:n " + adError.getErrorCode() + " " + adError.getErrorMessage());
        // The 2000 ms delay keeps the dialog open for two seconds after the failure before
        // AdDismissRunnable closes it.
        new Handler().postDelayed(new AdDismissRunnable(this), 2000);
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // The ad is shown only when the activity still holds one that reports itself loaded;
        // otherwise the dialog stays open.
        if (ExposureEditingActivity.getInterstitialAd(activity) != null && ExposureEditingActivity.getInterstitialAd(activity).isAdLoaded()) {
            ExposureEditingActivity.getLoadingDialog(activity).dismiss();
            ExposureEditingActivity.getInterstitialAd(activity).show();
        }
    }

    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }
}
