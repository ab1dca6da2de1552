// Stand-in for the mobile ads SDK's native ad loader: a load answers on the main looper with one
// plain native ad, or with "no fill" when AdRequest.noFill is set.
package ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import internal.AdLoaderDelegate;
import internal.NativeAdImpl;

public class AdLoader {

    public final AdLoaderDelegate delegate;

    public AdLoader(Context context, AdLoaderDelegate delegate) {
        this.delegate = delegate;
    }

    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (AdRequest.noFill) {
                if (delegate.adListener != null) {
                    delegate.adListener.listener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
                }
            } else if (delegate.nativeAdListener != null) {
                delegate.nativeAdListener.listener.onUnifiedNativeAdLoaded(new NativeAdImpl());
            }
        });
    }
}
