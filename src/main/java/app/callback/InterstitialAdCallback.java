/*
 * Listener for an interstitial ad on the mask editing screen that ties the ad to the activity's
 * loading dialog. On a successful load it closes the dialog and shows the ad; on an error it logs
 * the failure and closes the dialog two seconds later through DismissAdDialogTask. Display,
 * dismissal, click and impression events are ignored.
 */
package app.callback;

import android.os.Handler;
import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

import media.tool.dualexposure.developer.AppContent.Activity.ExposureMaskEditingActivity;

public class InterstitialAdCallback implements InterstitialAdListener {

    public final ExposureMaskEditingActivity activity;

    public InterstitialAdCallback(ExposureMaskEditingActivity activity) {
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
        // Logs the error code and message under the tag hr, at info level.
        Log.i("hr", "onError:n " + adError.getErrorCode() + " " + adError.getErrorMessage());
        // The no-argument Handler binds to the calling thread's looper; after 2000 ms
        // DismissAdDialogTask dismisses the dialog through this callback's activity.
        new Handler().postDelayed(new DismissAdDialogTask(this), 2000);
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // Both checks guard the show: a null ad or one not yet loaded leaves the dialog open and
        // shows nothing.
        if (ExposureMaskEditingActivity.getInterstitialAd(activity) != null && ExposureMaskEditingActivity.getInterstitialAd(activity).isAdLoaded()) {
            // Ad loaded, dismiss dialog and show the ad
            ExposureMaskEditingActivity.getLoadingDialog(activity).dismiss();
            // Called after the dialog is dismissed, so the dialog is gone before the ad is
            // displayed.
            ExposureMaskEditingActivity.getInterstitialAd(activity).show();
        }
    }

    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }
}
