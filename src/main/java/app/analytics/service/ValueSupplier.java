/*
 * Produces a value on demand; CachedFlag calls it both to refresh flags and to resolve them.
 */
package app.analytics.service;

public interface ValueSupplier<V> {
    V get();
}
