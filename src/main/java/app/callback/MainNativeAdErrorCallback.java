/*
 * Ad listener that only logs a failed native ad load with its error code under the tag
 * dsityadmobnative; the activity argument is discarded.
 */
package app.callback;

import android.util.Log;

import ads.AdListener;

import media.tool.dualexposure.developer.AppContent.Activity.MainActivity;

public class MainNativeAdErrorCallback extends AdListener {

    public MainNativeAdErrorCallback(MainActivity activity) {
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        Log.i("dsityadmobnative", "onAdFailedToLoad: " + errorCode);

    }
}
