// Stand-in for the ads SDK's binder proxy base of its service clients: an ad service, not rebuilt.
package internal;

import android.os.IBinder;

public class BaseProxy {
    public BaseProxy(IBinder remote, String descriptor) {
    }
}
