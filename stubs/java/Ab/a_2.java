// Stand-in for the ads SDK's ad-id service client base (a binder proxy): an ad service, not rebuilt.
// Keeps the remote binder and the interface descriptor its calls would carry.
package Ab;

import android.os.IBinder;

public class a_2 {
    protected final IBinder remote;
    protected final String descriptor;

    public a_2(IBinder remote, String descriptor) {
        this.remote = remote;
        this.descriptor = descriptor;
    }
}
