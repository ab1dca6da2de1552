/*
 * Holds a named flag with a default value and an optional supplier, and resolves it against a
 * value passed in by the caller. resolve returns a non-null argument at once. If no registry
 * ThreadUtils is set, it returns the default. Otherwise, under the shared static lock and off the
 * main thread, it refreshes refreshedValue on every registered flag and then calls this flag's own
 * supplier. SecurityException from a supplier goes to FlagRegistry.onSecurityException, and
 * resolve falls back to the default.
 */
package app.analytics.service;

public final class CachedFlag<V> {
    /**
     * One static lock shared by all flags serializes the refresh loop across every instance.
     */
    public static final Object lock = new Object();
    public final V defaultValue;
    public final String name;
    public final ValueSupplier<V> supplier;
    public final Object valueLock;
    public volatile V cachedValue;
    public volatile V refreshedValue;

    /**
     * flagTag is not stored, and v is cast to V without a check.
     */
    public CachedFlag(String str, Object v, Object v2, ValueSupplier valueSupplier, FlagTag flagTag) {
        this.valueLock = new Object();
        this.cachedValue = null;
        this.refreshedValue = null;
        this.name = str;
        this.defaultValue = (V) v;
        this.supplier = valueSupplier;
    }

    public final V resolve(V v) {
        synchronized (this.valueLock) {
            V cached = this.cachedValue;
        }
        // A non-null argument wins without touching the registry or any supplier.
        if (v != null) {
            return v;
        }
        if (FlagRegistry.threadUtils == null) {
            return this.defaultValue;
        }
        ThreadUtils threadUtils;
        synchronized (lock) {
            if (ThreadUtils.isMainThread()) {
                // On the main thread no refresh happens: the last refreshed value is returned, or
                // the default if there is none.
                return this.refreshedValue == null ? this.defaultValue : this.refreshedValue;
            }
            if (ThreadUtils.isMainThread()) {
                throw new IllegalStateException("Tried to refresh flag cache on main thread or on package side.");
            }
            ThreadUtils threadUtils2 = FlagRegistry.threadUtils;
            try {
                for (CachedFlag cachedFlag : FlagRegistry.flags) {
                    synchronized (lock) {
                        if (ThreadUtils.isMainThread()) {
                            throw new IllegalStateException("Refreshing flag cache must be done on a worker thread.");
                        }
                        // Java locks are reentrant, so this nested lock on the same object does
                        // not block. A flag with no supplier gets a null refreshedValue.
                        cachedFlag.refreshedValue = cachedFlag.supplier != null ? cachedFlag.supplier.get() : null;
                    }
                }
            } catch (SecurityException e) {
                FlagRegistry.onSecurityException(e);
            }
        }
        // The result comes from a fresh supplier call, not from the refreshedValue set above.
        if (this.supplier == null) {
            threadUtils = FlagRegistry.threadUtils;
            return this.defaultValue;
        }
        try {
            return this.supplier.get();
        } catch (SecurityException e2) {
            FlagRegistry.onSecurityException(e2);
            threadUtils = FlagRegistry.threadUtils;
            return this.defaultValue;
        }
    }
}
