// Stand-in for the mobile ads SDK's native ad image.
package internal;

import android.graphics.drawable.Drawable;

public class NativeImage {

    public final Drawable drawable;

    public NativeImage(Drawable drawable) {
        this.drawable = drawable;
    }
}
