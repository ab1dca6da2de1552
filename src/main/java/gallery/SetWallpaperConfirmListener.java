/*
 * Runs when the user confirms the wallpaper prompt. It decodes the image at the owner's stored
 * path into an ARGB_8888 bitmap, installs it through WallpaperManager and then suggests a desired
 * wallpaper size. A success toast follows; if setting the bitmap throws an IOException, the stack
 * trace is printed and no toast appears.
 */
package gallery;

import android.app.WallpaperManager;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.Toast;

import java.io.IOException;

public class SetWallpaperConfirmListener implements DialogInterface.OnClickListener {

    public final WallpaperClickListener owner;

    public SetWallpaperConfirmListener(WallpaperClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        WallpaperManager manager = WallpaperManager.getInstance(this.owner.adapter.context);

        int currentHeight = this.owner.adapter.context.getResources().getDisplayMetrics().heightPixels;
        int currentWidth = this.owner.adapter.context.getResources().getDisplayMetrics().widthPixels;

        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // ARGB_8888 uses four bytes per pixel and keeps full colour and alpha.
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            manager.setBitmap(
                BitmapFactory
                    .decodeFile(this.owner.adapter.paths.get(this.owner.position), options));
            // The suggested size is half the screen in each direction, so a 1080 x 1920 display
            // suggests 540 x 960.
            manager.suggestDesiredDimensions(currentWidth / 2, currentHeight / 2);
            Toast.makeText(this.owner.adapter.context, "Wallpaper Set", Toast.LENGTH_LONG).show();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
