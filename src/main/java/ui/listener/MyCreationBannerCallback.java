/*
 * Ad listener for MyCreationActivity that ignores the activity passed in and reacts only to a
 * failed ad request, by logging its error code.
 */
package ui.listener;

import android.util.Log;

import ads.AdListener;

import media.tool.dualexposure.developer.SplashExit.activities.MyCreationActivity;

public class MyCreationBannerCallback extends AdListener {

    public MyCreationBannerCallback (final  MyCreationActivity activity) {

    }

    /**
     * Called when an ad request failed.
     */
    @Override
    public void onAdFailedToLoad(int errorCode) {
        Log.i("dsityadmobnative", "onAdFailedToLoad: "+errorCode);

    }
}
