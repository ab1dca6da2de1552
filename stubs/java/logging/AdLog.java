// Stand-in for the mobile ads SDK's internal checks and logging.
package logging;

import android.util.Log;

public class AdLog {

    private static final String TAG = "Ads";

    public static void checkNotNull(Object value, Object message) {
        if (value == null) {
            throw new NullPointerException(String.valueOf(message));
        }
    }

    public static void warn(String message, Throwable error) {
        Log.w(TAG, message, error);
    }

    public static void error(String message, Throwable error) {
        Log.e(TAG, message, error);
    }
}
