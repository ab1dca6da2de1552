// Stand-in for the mobile ads SDK's wrapper that hands loaded native ads to the app's listener.
package internal;

import formats.UnifiedNativeAd;

public class NativeAdListenerWrapper {

    public final UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener;

    public NativeAdListenerWrapper(UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener) {
        this.listener = listener;
    }
}
