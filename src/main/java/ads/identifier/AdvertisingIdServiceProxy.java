package ads.identifier;

import android.os.IBinder;

import Ab.a_2;
import Ab.d_2;

/**
 * Binder proxy that tags calls with the advertising-id service interface descriptor.
 */
public final class AdvertisingIdServiceProxy extends a_2 implements d_2 {

	public AdvertisingIdServiceProxy(final IBinder p) {
		// This descriptor must match the one the remote service enforces, or its calls are
		// rejected.
		super(p,"com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
	}
}
