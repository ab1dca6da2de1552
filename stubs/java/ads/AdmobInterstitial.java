// Stand-in for the mobile ads SDK's interstitial ad: a load answers on the main looper (loaded,
// or "no fill" when AdRequest.noFill is set); show() reports opened, then closed.
package ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AdmobInterstitial {

    public final Delegate delegate = new Delegate();
    public AdListener adListener;

    public AdmobInterstitial(Context context) {
    }

    /**
     * This stub ignores the ad unit id, unlike the SDK's interstitial, which uses it to choose the
     * ads it loads.
     */
    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public class Delegate {
        private final Handler handler = new Handler(Looper.getMainLooper());
        private boolean loaded;

        public void loadAd(AdRequest request) {
            handler.post(() -> {
                loaded = !AdRequest.noFill;
                if (adListener == null) {
                    return;
                }
                if (loaded) {
                    adListener.onAdLoaded();
                } else {
                    adListener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
                }
            });
        }

        public boolean isLoaded() {
            return loaded;
        }

        public void show() {
            if (!loaded) {
                return;
            }
            loaded = false;
            handler.post(() -> {
                if (adListener != null) {
                    adListener.onAdOpened();
                    adListener.onAdClosed();
                }
            });
        }
    }
}
