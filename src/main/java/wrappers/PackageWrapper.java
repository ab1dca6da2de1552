package wrappers;

import android.content.Context;

/**
 * Holds the context whose package manager answers package lookups.
 */
public final class PackageWrapper {
    /**
     * This may be the application context, as PackageWrappers.forContext sets it.
     */
    public final Context context;

    public PackageWrapper(Context context) {
        this.context = context;
    }
}
