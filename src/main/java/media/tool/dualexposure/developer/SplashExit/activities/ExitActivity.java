/*
 * Runs the exit screen: a three-column grid of featured apps plus a full-screen dialog that holds
 * a native ad. onCreate shows a loading dialog and posts DismissExitDialog after five seconds. It
 * also starts an interstitial load and sets up a native ad loader whose listener is
 * ExitNativeAdLoader, bound to the dialog's ad container. App lists come either from AdFetcher,
 * which calls back into onDataLoaded, or from JSON saved under "exit_json"; both paths end in
 * displayList. State is shared through static SettingsHelper fields (cachedItems, itemIds,
 * counter, accountLink), and a connectivity receiver is registered in onResume and unregistered in
 * onPause.
 */
package media.tool.dualexposure.developer.SplashExit.activities;

import ui.listener.DismissExitDialog;
import ui.listener.ExitAdCallback;
import ui.listener.ExitBannerCallback;
import ui.listener.ExitClickListener;
import ui.listener.ExitInterstitialListener;
import ui.listener.ExitKeyListener;
import ui.listener.ExitNativeAdLoader;

import api.AdFetcher;

import logging.AdLog;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.settings.SettingsHelper;

import ads.VideoController;
import ads.VideoOptions;

import com.facebook.ads.InterstitialAd;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import crypto.StringDecoder;

import gallery.FeaturedAppsAdapter;

import androidx.fragment.app.FragmentActivity;

import formats.UnifiedNativeAd;

import java.util.ArrayList;

import media.tool.dualexposure.developer.R;
import media.tool.dualexposure.developer.SplashExit.Receiver.NetworkChangeReceiver;

import model.AdItem;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import internal.AdOptionsWrapper;
import internal.AdsFactory;
import internal.AdSettings;
import internal.NativeAdImpl;
import internal.NativeImage;
import internal.AdLoaderDelegate;
import internal.NativeAdListenerWrapper;
import internal.AdListenerWrapper;

/**
 * Listens for AdFetcher results and handles clicks on the close, rate and show-exit buttons.
 */
public class ExitActivity extends FragmentActivity implements AdFetcher.Listener, View.OnClickListener {

    public AdFetcher adFetcher;
    public FrameLayout adContainer;
    public ImageView closeButton;
    public RecyclerView recyclerView;
    public ImageView rateButton;
    public ImageView showExitButton;
    public FeaturedAppsAdapter exitAdapter;
    /**
     * Full-screen translucent dialog sized to the display in pixels; it holds the native ad
     * container and the done button.
     */
    public Dialog exitDialog;
    /**
     * Shown as soon as the activity is created; DismissExitDialog is posted for it
     * unconditionally, independent of any ad load.
     */
    public ProgressDialog loadingDialog;
    public InterstitialAd interstitialAd;
    /**
     * Created fresh in each onResume and unregistered in onPause, so the two calls must stay
     * paired.
     */
    public NetworkChangeReceiver networkReceiver;

    /**
     * Binds one loaded native ad into the dialog's ad view. When the ad has video, the media view
     * is used and the static image is hidden. Otherwise the first image of the ad, if any, is
     * shown instead.
     */
    public final void populateNativeAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        VideoController videoController = nativeAd.getVideoController();
        // ExitAdCallback, bound to this activity, receives the video lifecycle events of this ad.
        videoController.setVideoLifecycleCallbacks(new ExitAdCallback(this));
        MediaView mediaView = (MediaView) adView.findViewById(R.id.ad_media);
        ImageView mainImageView = (ImageView) adView.findViewById(R.id.ad_image);
        // Only one of the two media views stays visible: the media view for video content, the
        // image view otherwise.
        if (videoController.hasVideoContent()) {
            adView.setMediaView(mediaView);
            mainImageView.setVisibility(View.GONE);
        } else {
            adView.setImageView(mainImageView);
            mediaView.setVisibility(View.GONE);
            // An ad with neither video nor image leaves the image view empty.
            if (!((NativeAdImpl) nativeAd).images.isEmpty()) {
                mainImageView.setImageDrawable(((NativeImage) ((NativeAdImpl) nativeAd).images.get(0)).drawable);
            }
        }
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setPriceView(adView.findViewById(R.id.ad_price));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setStoreView(adView.findViewById(R.id.ad_store));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));
        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        // A missing icon removes its view with GONE, while a missing price, store, rating or
        // advertiser uses INVISIBLE, which keeps that view's space in the layout.
        if (((NativeAdImpl) nativeAd).icon == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(((NativeAdImpl) nativeAd).icon.drawable);
            adView.getIconView().setVisibility(View.VISIBLE);
        }
        if (nativeAd.getPrice() == null) {
            adView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            adView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) adView.getPriceView()).setText(nativeAd.getPrice());
        }
        if (nativeAd.getStore() == null) {
            adView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            adView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) adView.getStoreView()).setText(nativeAd.getStore());
        }
        if (nativeAd.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) adView.getStarRatingView()).setRating(nativeAd.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }
        if (nativeAd.getAdvertiser() == null) {
            adView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }
        // The ad is attached last, after every asset view has been registered and filled.
        adView.setNativeAd(nativeAd);
    }

    @Override
    public void onClick(View view) {
        // Close finishes the activity. Rate opens SettingsHelper.accountLink only when the network
        // is up and the link is non-null and non-empty, and otherwise does nothing. Show-exit
        // opens the exit dialog, and any other id is ignored.
        int id = view.getId();
        if (id != R.id.closeButton) {
            if (id != R.id.rateButton) {
                if (id == R.id.showExitButton) {
                    exitDialog.show();
                }
            } else if (SettingsHelper.isNetworkAvailable(this)) {
                try {
                    if (!(SettingsHelper.accountLink == null || SettingsHelper.accountLink.equals(""))) {
                        Uri uri = Uri.parse(SettingsHelper.accountLink);
                        startActivity(new Intent(Intent.ACTION_VIEW, uri));
                    }
                } catch (ActivityNotFoundException e) {
                    // Reached when no installed activity can handle the ACTION_VIEW intent for the
                    // link.
                    Toast.makeText(this, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
                }
            } else {
                Toast.makeText(this, "Please Check Internet Connenction", Toast.LENGTH_SHORT).show();
            }
        } else {
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, which Android otherwise rejects
        // at runtime.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_exit);
        loadingDialog = new ProgressDialog(this, R.style.TransparentProgressDialog);
        loadingDialog.setMessage("Loading Ads..");
        loadingDialog.show();
        // The delay is in milliseconds, so the dismiss task runs about five seconds after
        // creation.
        new Handler().postDelayed(new DismissExitDialog(this), 5000);
        interstitialAd = new InterstitialAd(this, getString(R.string.fb_exit_interstrial));
        interstitialAd.setAdListener(new ExitInterstitialListener(this));
        // The interstitial starts loading here, and ExitInterstitialListener handles its events.
        interstitialAd.loadAd();
        adFetcher = new AdFetcher();
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setHasFixedSize(true);
        // Three columns, vertical orientation (1), not reversed.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3, 1, false);
        recyclerView.setLayoutManager(layoutManager);
        adContainer = (FrameLayout) findViewById(R.id.mainThemeLayout);
        adContainer.setSelected(true);
        showExitButton = (ImageView) findViewById(R.id.showExitButton);
        showExitButton.setOnClickListener(this);
        rateButton = (ImageView) findViewById(R.id.rateButton);
        rateButton.setOnClickListener(this);
        closeButton = (ImageView) findViewById(R.id.closeButton);
        closeButton.setOnClickListener(this);
        exitDialog = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        exitDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // Back can cancel the dialog, but touches outside it cannot.
        exitDialog.setCancelable(true);
        exitDialog.setCanceledOnTouchOutside(false);
        // The window takes the full display size from DisplayMetrics; for example, a 1080x2340
        // screen gives a 1080x2340 dialog window.
        exitDialog.getWindow().setLayout(metrics.widthPixels, metrics.heightPixels);
        exitDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        exitDialog.setContentView(R.layout.native_ad_container);
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        SpannableString str = new SpannableString("Please press done to close.");
        // Characters 13 to 17 (end exclusive) cover the word "done", which is drawn in red.
        str.setSpan(new ForegroundColorSpan(Color.RED), 13, 17, 0);
        ssb.append(str);
        ((ImageView) exitDialog.findViewById(R.id.doneButton)).setOnClickListener(new ExitClickListener(this));
        LinearLayout adView = (LinearLayout) exitDialog.findViewById(R.id.ad_container);
        String adUnitId = getString(R.string.admob_native_app_id);
        AdLog.checkNotNull(this, "context cannot be null");
        // Builds the loader delegate for the native ad unit named in resources, with default
        // AdSettings.
        AdLoaderDelegate loaderBuilder = AdsFactory.instance.loaderFactory.createAdLoaderDelegate(this, adUnitId, new AdSettings());
        ExitNativeAdLoader nativeAdLoader = new ExitNativeAdLoader(this, adView);
        // Each setter below may throw RemoteException; a failure is only logged, and setup
        // continues with the next step.
        try {
            loaderBuilder.setUnifiedNativeAdListener(new NativeAdListenerWrapper(nativeAdLoader));
        } catch (RemoteException e) {
            AdLog.warn("Failed to add google native ad listener", e);
        }
        // The native ad options carry default video options and are built before being wrapped for
        // the delegate.
        VideoOptions videoOptions = new VideoOptions.Builder().build();
        formats.NativeAdOptions.Builder optionsBuilder = new formats.NativeAdOptions.Builder();
        optionsBuilder.videoOptions = videoOptions;
        formats.NativeAdOptions nativeAdOptions = optionsBuilder.build();
        try {
            loaderBuilder.setNativeAdOptions(new AdOptionsWrapper(nativeAdOptions));
        } catch (RemoteException e2) {
            AdLog.warn("Failed to specify native ad options", e2);
        }
        ExitBannerCallback adListener = new ExitBannerCallback(this);
        try {
            loaderBuilder.setAdListener(new AdListenerWrapper(adListener));
        } catch (RemoteException e3) {
            AdLog.warn("Failed to set AdListener.", e3);
        }
        ads.AdLoader adLoader;
        // If building fails, the error is logged and adLoader is set to null.
        try {
            adLoader = new ads.AdLoader(this, loaderBuilder.build());
        } catch (RemoteException e4) {
            AdLog.error("Failed to build AdLoader.", e4);
            adLoader = null;
        }
        // Requests one native ad with a default request; the outcome goes to the listeners set
        // above.
        adLoader.loadAd(new ads.AdRequest.Builder().build());
        // Key events on the dialog go to ExitKeyListener.
        exitDialog.setOnKeyListener(new ExitKeyListener(this));
    }

    /**
     * When online, any cached list is shown at once and a fresh fetch replaces it later through
     * onDataLoaded. When offline, a non-empty cache is shown; else the saved JSON is parsed,
     * and with none saved the ad container slides in.
     */
    public void loadContent() {
        if (SettingsHelper.isNetworkAvailable(this)) {
            if (SettingsHelper.cachedItems.size() > 0) {
                displayList(SettingsHelper.cachedItems);
            }
            // Passes the decoded endpoint with the flag true, so the answer arrives in the
            // exit-dialog branch of onDataLoaded.
            this.adFetcher.fetchApps(this, StringDecoder.decode("59AA6469C242B71DD8C5967B6D391D584F176E94DE742A68124E4A95FD3A341D9DD2D53AC0D5C36EDC2404BD25A9D163"), true);
            return;
        }
        // Offline with an empty cache, the screen falls back to the JSON saved under "exit_json".
        if (SettingsHelper.cachedItems.size() <= 0) {
            String response = SettingsHelper.getStringPreference(this, "exit_json");
            if (!TextUtils.isEmpty(response)) {
                try {
                    JSONObject jObjectResult = new JSONObject(response);
                    // A false "status" leaves the screen unchanged; a missing key or malformed
                    // text throws JSONException, which is only printed.
                    if (jObjectResult.getBoolean("status")) {
                        // Links are replaced only by non-empty values, so a blank field keeps the
                        // previous link.
                        if (!(jObjectResult.optString("ac_link") == null || TextUtils.isEmpty(jObjectResult.optString("ac_link")))) {
                            SettingsHelper.accountLink = jObjectResult.optString("ac_link");
                        }
                        if (!(jObjectResult.optString("privacy_link") == null || TextUtils.isEmpty(jObjectResult.optString("privacy_link")))) {
                            SettingsHelper.privacyLink = jObjectResult.optString("privacy_link");
                        }
                        JSONArray jArray = jObjectResult.getJSONArray("data");
                        // An empty "data" array stores an empty list, and displayList then reveals
                        // the ad container.
                        if (jArray.length() != 0) {
                            SettingsHelper.cachedItems = this.adFetcher.parseApps(jArray);
                        } else {
                            SettingsHelper.cachedItems = new ArrayList<>();
                        }
                        displayList(SettingsHelper.cachedItems);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                // With nothing saved at all, the ad container slides in from the bottom.
                adContainer.setVisibility(View.VISIBLE);
                adContainer.setAnimation(AnimationUtils.loadAnimation(this, R.anim.bottom_up));
            }
        } else {
            // Offline with a non-empty cache, that cache is shown as is.
            displayList(SettingsHelper.cachedItems);
        }
    }

    /**
     * Shows the grid for the given list and builds a new adapter on each call. An empty list also
     * slides in the ad container. SettingsHelper.itemIds is rebuilt with one background per item.
     */
    public final void displayList(ArrayList<AdItem> apps) {
        recyclerView.setVisibility(View.VISIBLE);
        if (apps.size() <= 0) {
            adContainer.setVisibility(View.VISIBLE);
            adContainer.setAnimation(AnimationUtils.loadAnimation(this, R.anim.bottom_up));
        }
        SettingsHelper.itemIds.clear();
        // Cycle through four item backgrounds, continuing from the last one used
        for (int i = 0; i < apps.size(); i++) {
            // The counter persists across calls; for example, a counter of 2 with three apps adds
            // bg_3, bg_4 and bg_1, and leaves the counter at 1.
            if (SettingsHelper.counter == 0) {
                SettingsHelper.itemIds.add(R.mipmap.cell_bg_1);
                SettingsHelper.counter = 1;
            } else if (SettingsHelper.counter == 1) {
                SettingsHelper.itemIds.add(R.mipmap.cell_bg_2);
                SettingsHelper.counter = 2;
            } else if (SettingsHelper.counter == 2) {
                SettingsHelper.itemIds.add(R.mipmap.cell_bg_3);
                SettingsHelper.counter = 3;
            } else if (SettingsHelper.counter == 3) {
                SettingsHelper.itemIds.add(R.mipmap.cell_bg_4);
                SettingsHelper.counter = 0;
            }
        }
        exitAdapter = new FeaturedAppsAdapter(this, apps);
        recyclerView.setAdapter(exitAdapter);
    }

    @Override
    public void onDataLoaded(ArrayList<AdItem> items, boolean forExitDialog) {
        // Only results for the exit dialog are handled here. A null list becomes an empty one, so
        // displayList shows the ad container.
        if (forExitDialog) {
            if (items == null) {
                items = new ArrayList<>();
            }
            SettingsHelper.cachedItems = items;
            displayList(SettingsHelper.cachedItems);
        }
    }

    @Override
    public void onBackPressed() {
        // Back never finishes this activity. It only reveals the ad container when that container
        // is GONE, and otherwise does nothing.
        if (adContainer.getVisibility() == View.GONE) {
            adContainer.setVisibility(View.VISIBLE);
            adContainer.setAnimation(AnimationUtils.loadAnimation(this, R.anim.bottom_up));
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        unregisterReceiver(networkReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();
        networkReceiver = new NetworkChangeReceiver(this);
        registerReceiver(networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    /**
     * Static pass-through accessors: each reads or writes the named field of the given activity,
     * and the setter returns the value it stored.
     */
    public static InterstitialAd getInterstitialAd(ExitActivity exitActivity) {
        return exitActivity.interstitialAd;
    }

    public static InterstitialAd setInterstitialAd(ExitActivity exitActivity, InterstitialAd interstitialAd2) {
        exitActivity.interstitialAd = interstitialAd2;
        return interstitialAd2;
    }

    /**
     * Delegates to the instance method of the same name.
     */
    public static void populateNativeAdView(ExitActivity exitActivity, UnifiedNativeAd nativeAd, UnifiedNativeAdView unifiedNativeAdView) {
        exitActivity.populateNativeAdView(nativeAd, unifiedNativeAdView);
    }

    public static Dialog getExitDialog(ExitActivity exitActivity) {
        return exitActivity.exitDialog;
    }

    public static ProgressDialog getLoadingDialog(ExitActivity exitActivity) {
        return exitActivity.loadingDialog;
    }
}
