// Stand-in for the mobile ads SDK's wrapper that hands ad events to the app's ad listener.
package internal;

import ads.AdListener;

public class AdListenerWrapper {

    public final AdListener listener;

    public AdListenerWrapper(AdListener listener) {
        this.listener = listener;
    }
}
