package media.tool.dualexposure.developer.SplashExit.activities;

import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import ads.AdRequest;
import ads.AdmobInterstitial;

import base.BaseActivity;

import media.tool.dualexposure.developer.R;

import ui.listener.SplashAdCallback;

/**
 * The launcher screen. It loads an AdMob interstitial; SplashAdCallback moves on to the first
 * splash screen 3 s after the ad has loaded (showing it on the way) or failed.
 */
public class SplashScreen extends BaseActivity {

    public AdmobInterstitial interstitialAd;

    /** Shows the interstitial if it has finished loading; otherwise nothing is shown. */
    public static void showInterstitialIfReady(SplashScreen splashScreen) {
        if (splashScreen.interstitialAd.delegate.isLoaded()) {
            splashScreen.interstitialAd.delegate.show();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A window feature must be requested before setContentView, or the platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);
        interstitialAd = new AdmobInterstitial(this);
        interstitialAd.setAdUnitId(getString(R.string.adMobUnitId));
        // The listener is set before loading starts, so neither the loaded nor the failed result
        // is missed.
        interstitialAd.setAdListener(new SplashAdCallback(this));
        interstitialAd.delegate.loadAd(new AdRequest.Builder().build().internalRequest);
    }
}
