// Stand-in for the audience network SDK's ad type (ad services are not rebuilt here).
package com.facebook.ads;

public interface Ad {
    void loadAd();
}
