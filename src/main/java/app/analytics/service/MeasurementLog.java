/*
 * Logs under the single tag FA through four Channel objects, each fixed to one android.util.Log
 * priority.
 */
package app.analytics.service;

import android.util.Log;

import java.util.Arrays;

/**
 * The service's log, with one channel per priority.
 */
public final class MeasurementLog {
    public static final String TAG = "FA";
    public final Channel info = new Channel(Log.INFO);
    public final Channel error = new Channel(Log.ERROR);
    public final Channel debug = new Channel(Log.DEBUG);
    public final Channel warning = new Channel(Log.WARN);

    public static final class Channel {
        private final int priority;

        Channel(int priority) {
            this.priority = priority;
        }

        public void log(String message, Object... args) {
            // With no args the message is printed as is; otherwise the args follow a colon, e.g.
            // log("Start", "x", 2) prints "Start: [x, 2]".
            Log.println(priority, TAG, args.length == 0 ? message : message + ": " + Arrays.toString(args));
        }
    }
}
