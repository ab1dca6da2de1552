package wrappers;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Package lookups: wraps a context, and hashes a package's signing certificate.
 */
public final class PackageWrappers {

    public static PackageWrapper forContext(Context context) {
        // Prefers the application context. It falls back to the given context when
        // getApplicationContext returns null.
        Context app = context.getApplicationContext();
        return new PackageWrapper(app != null ? app : context);
    }

    /**
     * First eight bytes of the MD5 of the package's first signature; 0 when it has none or is unknown.
     */
    public long packageHash(Context context, String packageName) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            if (info.signatures != null && info.signatures.length > 0) {
                // getLong reads the first 8 of the 16 digest bytes, big-endian, which is
                // ByteBuffer's default.
                return ByteBuffer.wrap(MessageDigest.getInstance("MD5").digest(info.signatures[0].toByteArray())).getLong();
            }
        } catch (PackageManager.NameNotFoundException | NoSuchAlgorithmException e) {
            // No hash for an unknown package.
        }
        // A package without signatures and an unknown package both give 0, so a caller cannot tell
        // them apart.
        return 0L;
    }
}
