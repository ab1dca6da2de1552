/*
 * Closes the set-wallpaper confirmation dialog when NO is pressed, so the current wallpaper stays
 * as it is.
 */
package gallery;

import android.content.DialogInterface;

public class CancelWallpaperListener implements DialogInterface.OnClickListener {
    public CancelWallpaperListener(WallpaperClickListener _wallpaperClickListener) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
