package app.analytics.service;

/**
 * A value handed to the log, shown as its text.
 */
public final class LogValue {
    public final String value;

    private LogValue(String value) {
        this.value = value;
    }

    public static LogValue of(String value) {
        // Null stays null instead of being wrapped, so callers must check the result.
        return value == null ? null : new LogValue(value);
    }

    @Override
    public String toString() {
        return value;
    }
}
