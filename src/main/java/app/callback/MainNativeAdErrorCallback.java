package app.callback;

import android.util.Log;

import media.tool.dualexposure.developer.AppContent.Activity.MainActivity;

/**
 * Native ad failure handler that only logs the error code.
 */
public class MainNativeAdErrorCallback extends cb.b_2 {

    public MainNativeAdErrorCallback(MainActivity activity) {
    }

    @Override
    public void a(int errorCode) {
        Log.i("dsityadmobnative", "onAdFailedToLoad: " + errorCode);

    }
}
