/*
 * Handles a loaded unified native ad for a MyCreationActivity: it inflates ad_unified_creation,
 * has MyCreationActivity.populateAdOf fill it from the ad, and shows it as the only child of the
 * given LinearLayout.
 */
package ui.listener;

import android.widget.LinearLayout;

import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import formats.UnifiedNativeAd;

import media.tool.dualexposure.developer.R;
import media.tool.dualexposure.developer.SplashExit.activities.MyCreationActivity;

public class MyCreationNativeAdLoader implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {

    public final LinearLayout layout;
    public final MyCreationActivity activity;

    public MyCreationNativeAdLoader(final MyCreationActivity activity,final  LinearLayout linearLayout) {
        this.activity = activity;
        this.layout = linearLayout;
    }

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {
        // With a null parent the inflated root's layout attributes are dropped, and the
        // LinearLayout gives it default params when addView runs.
        UnifiedNativeAdView adView = (UnifiedNativeAdView) activity.getLayoutInflater().inflate(R.layout.ad_unified_creation, null);
        MyCreationActivity.populateAdOf(activity, nativeAd, adView);
        // Removing the old views first keeps at most one ad view in the layout.
        layout.removeAllViews();
        layout.addView(adView);
    }
}
