/*
 * Each editor button opens the system image picker, with the request code recording which editor
 * was chosen. A successful result stores the picked uri in SettingsHelper.photoUri and then starts
 * ExposureMaskEditingActivity or ExposureEditingActivity. onCreate also starts loading a native
 * ad, whose loaded and error callbacks receive this activity, and the loaded callback also gets
 * the ad container.
 */
package media.tool.dualexposure.developer.AppContent.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.RemoteException;
import android.provider.MediaStore;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import ads.AdLoader;
import ads.AdRequest;
import ads.VideoOptions;
import app.callback.MainAdNoOpCallback;
import app.callback.MainNativeAdErrorCallback;
import app.callback.MainNativeAdLoadedCallback;
import app.settings.SettingsHelper;
import base.BaseActivity;
import formats.NativeAdOptions;
import formats.UnifiedNativeAd;
import internal.AdListenerWrapper;
import internal.AdLoaderDelegate;
import internal.AdOptionsWrapper;
import internal.AdSettings;
import internal.AdsFactory;
import internal.NativeAdListenerWrapper;
import logging.AdLog;
import media.tool.dualexposure.developer.R;
import media.tool.dualexposure.developer.SplashExit.activities.MyCreationActivity;

/**
 * The main screen: picks a photo from the gallery and opens the chosen editor on it; shows a
 * native ad below.
 */
public class MainActivity extends BaseActivity {

    /**
     * Request codes carried through the picker, so onActivityResult knows which editor to open.
     */
    public static final int REQUEST_DUAL_EXPOSURE = 1;
    public static final int REQUEST_MASK_EXPOSURE = 2;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        loadNativeAd((LinearLayout) findViewById(R.id.native_ad_container));
    }

    public void onClick(View view) {
        // Only the mask button gets REQUEST_MASK_EXPOSURE; any other view using this handler opens
        // the dual exposure editor.
        int requestCode = view.getId() == R.id.btn_mask_exposure ? REQUEST_MASK_EXPOSURE : REQUEST_DUAL_EXPOSURE;
        startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), requestCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks, empty results and other request codes return without starting anything.
        if (resultCode != RESULT_OK || data == null || data.getData() == null
                || (requestCode != REQUEST_DUAL_EXPOSURE && requestCode != REQUEST_MASK_EXPOSURE)) {
            return;
        }
        // The editors load the photo from this shared uri.
        SettingsHelper.photoUri = data.getData();
        startActivity(new Intent(this, requestCode == REQUEST_MASK_EXPOSURE ? ExposureMaskEditingActivity.class : ExposureEditingActivity.class));
    }

    public void loadNativeAd(LinearLayout container) {
        AdLog.checkNotNull(this, "context cannot be null");
        // The loader is set up step by step: the loaded-ad listener, ad options with default video
        // options, then the failure listener, and only after that is it built and asked to load
        // one request.
        AdLoaderDelegate loaderDelegate = AdsFactory.instance.loaderFactory.createAdLoaderDelegate(this, getString(R.string.admobNativeId), new AdSettings());
        NativeAdOptions.Builder options = new NativeAdOptions.Builder();
        options.videoOptions = new VideoOptions.Builder().build();
        try {
            loaderDelegate.setUnifiedNativeAdListener(new NativeAdListenerWrapper(new MainNativeAdLoadedCallback(this, container)));
            loaderDelegate.setNativeAdOptions(new AdOptionsWrapper(options.build()));
            loaderDelegate.setAdListener(new AdListenerWrapper(new MainNativeAdErrorCallback(this)));
            new AdLoader(this, loaderDelegate.build()).loadAd(new AdRequest.Builder().build());
        } catch (RemoteException e) {
            // A RemoteException from the setup is logged here rather than ending the screen, which
            // works without the ad.
            AdLog.error("Failed to build AdLoader.", e);
        }
    }

    /**
     * Fills the ad view through MyCreationActivity's shared code, passing a MainAdNoOpCallback for
     * this activity.
     */
    public static void populateNativeAd(MainActivity activity, UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        MyCreationActivity.populateNativeAd(nativeAd, adView, new MainAdNoOpCallback(activity));
    }
}
