// Stand-in for the mobile ads SDK's client factory that creates ad loader builders.
package internal;

import android.content.Context;

public class AdsFactory {

    public static final AdsFactory instance = new AdsFactory();

    public final LoaderFactory loaderFactory = new LoaderFactory();

    public static class LoaderFactory {
        public AdLoaderDelegate createAdLoaderDelegate(Context context, String adUnitId, AdSettings settings) {
            return new AdLoaderDelegate(context, adUnitId);
        }
    }
}
