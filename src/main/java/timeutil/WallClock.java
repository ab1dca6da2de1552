package timeutil;

/**
 * The system's wall-clock time.
 */
public final class WallClock {
    /**
     * Milliseconds since the Unix epoch; this can jump when the device clock is changed.
     */
    public long currentTimeMillis() {
        return System.currentTimeMillis();
    }
}
