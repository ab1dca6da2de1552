// Stand-in for the mobile ads SDK's wrapper that hands ad events to the app's ad listener.
package internal;

import cb.b_2;

public class AdListenerWrapper {

    public final b_2 listener;

    public AdListenerWrapper(b_2 listener) {
        this.listener = listener;
    }
}
