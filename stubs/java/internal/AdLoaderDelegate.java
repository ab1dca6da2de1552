// Stand-in for the mobile ads SDK's ad loader builder behind ads.AdLoader: it only keeps the
// listeners it is given; the setters declare RemoteException as the service calls they stand
// for do.
package internal;

import android.content.Context;
import android.os.RemoteException;

public class AdLoaderDelegate {

    public NativeAdListenerWrapper nativeAdListener;
    public AdListenerWrapper adListener;

    public AdLoaderDelegate(Context context, String adUnitId) {
    }

    public void setUnifiedNativeAdListener(NativeAdListenerWrapper listener) throws RemoteException {
        nativeAdListener = listener;
    }

    public void setNativeAdOptions(AdOptionsWrapper options) throws RemoteException {
    }

    public void setAdListener(AdListenerWrapper listener) throws RemoteException {
        adListener = listener;
    }

    public AdLoaderDelegate build() throws RemoteException {
        return this;
    }
}
