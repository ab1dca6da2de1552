// Stand-in for the audience network SDK's ad error.
// Test switch: set AdError.noFill = true to make every load of the audience network stand-ins
// (InterstitialAd, NativeAd) answer onError with NO_FILL; set it back to false afterwards.
package com.facebook.ads;

public class AdError {

    public static final int NO_FILL_ERROR_CODE = 1001;
    public static final AdError NO_FILL = new AdError(NO_FILL_ERROR_CODE, "No fill");

    /** When true, every load answers NO_FILL instead of delivering an ad. */
    public static boolean noFill = false;

    private final int errorCode;
    private final String errorMessage;

    public AdError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
