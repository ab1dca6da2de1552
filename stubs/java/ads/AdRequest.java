// Stand-in for the mobile ads SDK's ad request (ad services are not rebuilt here).
// Test switch: set AdRequest.noFill = true to make every Google ad load of the stand-ins
// (AdLoader, AdmobInterstitial) fail with ERROR_CODE_NO_FILL; set it back to false afterwards.
package ads;

public class AdRequest {

    public static final int ERROR_CODE_NO_FILL = 3;

    /** When true, every load answers "no fill" instead of delivering an ad. */
    public static boolean noFill = false;

    /** The request as the interstitial's delegate takes it. */
    public final AdRequest internalRequest = this;

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
