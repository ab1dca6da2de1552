// Stand-in for the mobile ads SDK's wrapper that hands loaded native ads to the app's listener.
package internal;

public class NativeAdListenerWrapper {

    public final eb.j_2.a_2 listener;

    public NativeAdListenerWrapper(eb.j_2.a_2 listener) {
        this.listener = listener;
    }
}
