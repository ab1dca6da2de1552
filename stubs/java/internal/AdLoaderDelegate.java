// Stand-in for the mobile ads SDK's ad loader builder behind ads.AdLoader: it only keeps what it
// is given; the setters declare RemoteException as the service calls they stand for do.
package internal;

import android.content.Context;
import android.os.RemoteException;

public class AdLoaderDelegate {

    public final Context context;
    public final String adUnitId;
    public NativeAdListenerWrapper nativeAdListener;
    public AdOptionsWrapper options;
    public AdListenerWrapper adListener;

    public AdLoaderDelegate(Context context, String adUnitId) {
        this.context = context;
        this.adUnitId = adUnitId;
    }

    public void setUnifiedNativeAdListener(NativeAdListenerWrapper listener) throws RemoteException {
        nativeAdListener = listener;
    }

    public void setNativeAdOptions(AdOptionsWrapper options) throws RemoteException {
        this.options = options;
    }

    public void setAdListener(AdListenerWrapper listener) throws RemoteException {
        adListener = listener;
    }

    public AdLoaderDelegate build() throws RemoteException {
        return this;
    }
}
