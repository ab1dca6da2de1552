/*
 * When a native ad loads, inflates the ad_unified layout as a UnifiedNativeAdView, lets
 * MainActivity.populateNativeAd fill it from the ad, and places it in the given layout as that
 * layout's only child.
 */
package app.callback;

import android.widget.LinearLayout;

import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import formats.UnifiedNativeAd;

import media.tool.dualexposure.developer.AppContent.Activity.MainActivity;
import media.tool.dualexposure.developer.R;

public class MainNativeAdLoadedCallback implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {

    public final MainActivity activity;
    public final LinearLayout layout;

    public MainNativeAdLoadedCallback(MainActivity activity, LinearLayout layout) {
        this.activity = activity;
        this.layout = layout;
    }


    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {
        // Inflated with a null root, so the XML root's layout attributes are dropped and addView
        // supplies the LinearLayout default params.
        UnifiedNativeAdView adView = (UnifiedNativeAdView) activity.getLayoutInflater().inflate(R.layout.ad_unified, null);
        MainActivity.populateNativeAd(activity, nativeAd, adView);
        // Clearing first means a later load replaces the earlier ad view instead of adding a
        // second one beside it.
        layout.removeAllViews();
        layout.addView(adView);
    }
}
