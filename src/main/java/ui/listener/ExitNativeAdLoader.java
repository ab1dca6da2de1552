/*
 * Handles a loaded unified native ad for an ExitActivity: it inflates the ad_unified_exit layout,
 * lets ExitActivity.populateNativeAdView fill it from the ad, and makes it the only child of the
 * given LinearLayout.
 */
package ui.listener;

import android.widget.LinearLayout;

import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import formats.UnifiedNativeAd;

import media.tool.dualexposure.developer.R;
import media.tool.dualexposure.developer.SplashExit.activities.ExitActivity;

public class ExitNativeAdLoader implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {

    public final ExitActivity activity;
    public final LinearLayout layout;

    public ExitNativeAdLoader(final ExitActivity activity,final LinearLayout layout) {
        this.activity = activity;
        this.layout=layout;
    }

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {
        UnifiedNativeAdView adView = (UnifiedNativeAdView) activity.getLayoutInflater().inflate(R.layout.ad_unified_exit, null);
        ExitActivity.populateNativeAdView(activity, nativeAd, adView);
        // Clearing the layout first means that when several ads load in turn, only the latest
        // stays shown.
        layout.removeAllViews();
        layout.addView(adView);
    }
}
