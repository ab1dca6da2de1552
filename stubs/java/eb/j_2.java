// Stand-in for the mobile ads SDK's unified native ad under the name the code uses, with its
// "native ad loaded" listener a_2.
package eb;

import formats.UnifiedNativeAd;

public abstract class j_2 extends UnifiedNativeAd {

    public interface a_2 {
        void a(j_2 nativeAd);
    }
}
