// Stand-in for the mobile ads SDK's interstitial ad: a load answers on the main looper (loaded,
// or "no fill" when AdRequest.noFill is set); show() reports opened, then closed.
package ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import cb.b_2;

public class AdmobInterstitial {

    public final Delegate delegate = new Delegate();
    public b_2 adListener;

    public AdmobInterstitial(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(b_2 adListener) {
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
                    adListener.d();
                } else {
                    adListener.a(AdRequest.ERROR_CODE_NO_FILL);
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
                    adListener.c();
                    adListener.a();
                }
            });
        }
    }
}
