// Stand-in for the ads SDK's ad-id service client base (a binder proxy): an ad service, not rebuilt.
package Ab;

import android.os.IBinder;

public class a_2 {
    public a_2(IBinder remote, String descriptor) {
    }
}
