/*
 * Wraps a remote IBinder as IAdvertisingIdService, giving BaseProxy the binder and the interface
 * descriptor string.
 */
package ads.identifier;

import android.os.IBinder;

import ads.identifier.internal.IAdvertisingIdService;
import internal.BaseProxy;

public final class AdvertisingIdServiceProxy extends BaseProxy implements IAdvertisingIdService {

	public AdvertisingIdServiceProxy(final IBinder p) {
		super(p,"com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
	}
}
