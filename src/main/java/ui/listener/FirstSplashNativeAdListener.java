/*
 * Renders a Facebook Audience Network native ad into a NativeAdLayout once it loads, for
 * FirstSplashActivity. onAdLoaded inflates native_ad_layout into the layout and puts an
 * AdOptionsView in the ad-choices slot. It then fills the title, body, social context,
 * call-to-action and sponsored label from the stored NativeAd and registers the view so the SDK
 * tracks impressions and clicks. Errors are only logged; the other callbacks do nothing.
 */
package ui.listener;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;

import java.util.ArrayList;
import java.util.List;

import media.tool.dualexposure.developer.R;
import media.tool.dualexposure.developer.SplashExit.activities.FirstSplashActivity;

public class FirstSplashNativeAdListener implements NativeAdListener {

    public final NativeAdLayout layout;
    public final Context context;
    public final NativeAd ad;
    public final FirstSplashActivity activity;

    public FirstSplashNativeAdListener(final FirstSplashActivity act, final NativeAd nativeAd, NativeAdLayout nativeAdLayout, Context context) {
        this.activity=act;
        this.ad=nativeAd;
        this.layout=nativeAdLayout;
        this.context = context;
    }

    /**
     * Every step uses the NativeAd given to the constructor, not the Ad argument passed to this
     * callback.
     */
    @Override
    public void onAdLoaded(Ad ad1) {
        // Unregistering first detaches the ad from any view it was registered with before, so the
        // registration at the end starts fresh.
        ad.unregisterView();
        LayoutInflater inflater = LayoutInflater.from(activity);
        // Passing the parent with attachToRoot false gives the inflated root layout params
        // matching the NativeAdLayout, and the next line adds it by hand.
        LinearLayout adView = (LinearLayout) inflater.inflate(R.layout.native_ad_layout, layout, false);
        layout.addView(adView);
        LinearLayout adChoicesContainer = (LinearLayout) adView.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(context, ad, layout);
        adChoicesContainer.removeAllViews();
        // The container is emptied first so it holds exactly one options view, placed at index 0.
        adChoicesContainer.addView(adOptionsView, 0);
        AdIconView nativeAdIcon = (AdIconView) adView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = (TextView) adView.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = (MediaView) adView.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = (TextView) adView.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = (TextView) adView.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = (TextView) adView.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = (Button) adView.findViewById(R.id.native_ad_call_to_action);
        nativeAdTitle.setText(ad.getAdvertiserName());
        nativeAdBody.setText(ad.getAdBodyText());
        nativeAdSocialContext.setText(ad.getAdSocialContext());
        // Without a call to action the button turns INVISIBLE rather than GONE, so it still holds
        // its space in the layout.
        nativeAdCallToAction.setVisibility(ad.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(ad.getAdCallToAction());
        sponsoredLabel.setText(ad.getSponsoredTranslation());
        // Only the title and the call-to-action button take clicks; the media and icon views are
        // passed to registerViewForInteraction as separate arguments.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        ad.registerViewForInteraction(
                adView,
                nativeAdMedia,
                nativeAdIcon,
                clickableViews);
    }

    @Override
    public void onError(Ad ad1, AdError adError) {
        // A failed load is only logged, so the layout stays empty.
        Log.e("hik's", "onError:n "  + adError.getErrorCode()+" "+adError.getErrorMessage());
    }

    @Override
    public void onAdClicked(Ad ad1) {

    }

    @Override
    public void onLoggingImpression(Ad ad1) {

    }

    @Override
    public void onMediaDownloaded(Ad ad1) {

    }
}
