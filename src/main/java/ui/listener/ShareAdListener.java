/*
 * Interstitial listener for a ShareActivity: once the ad loads and the activity still holds it,
 * the loading dialog is dismissed and the ad is shown. On error the code and message are logged,
 * and a DismissShareDialogOnError runnable is posted to run 2000 ms later. The other callbacks do
 * nothing.
 */
package ui.listener;

import android.os.Handler;
import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

import media.tool.dualexposure.developer.SplashExit.activities.ShareActivity;

public  class ShareAdListener implements InterstitialAdListener {

    public final ShareActivity activity;

    public ShareAdListener(final ShareActivity act)  {
        this.activity = act;
    }

    @Override
    public void onAdLoaded(Ad ad) {

        // The null check skips showing when the activity no longer holds an ad by the time this
        // callback arrives.
        if (ShareActivity.getInterstitialAd(activity) != null) {
            if (ShareActivity.getInterstitialAd(activity).isAdLoaded()) {
                ShareActivity.getLoadingDialog(activity).dismiss();
                ShareActivity.getInterstitialAd(activity).show();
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
        // The Handler binds to the calling thread's looper, so the runnable runs on that thread
        // after the 2000 ms delay.
        new Handler().postDelayed(new DismissShareDialogOnError(this), 2000);
    }
}
