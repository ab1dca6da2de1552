/*
 * Asks for confirmation before setting a gallery image as the wallpaper. This listener carries the
 * adapter and position: SetWallpaperConfirmListener reads them on YES, and CancelWallpaperListener
 * only closes the dialog on NO.
 */
package gallery;

import android.app.AlertDialog;
import android.view.View;

public class WallpaperClickListener implements View.OnClickListener {

    public final ImageGalleryAdapter adapter;
    public final int position;

    public WallpaperClickListener(ImageGalleryAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {

        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(adapter.context);
        alertBuilder.setMessage("Set image as wallpaper?");
        alertBuilder.setPositiveButton("YES", new SetWallpaperConfirmListener(this));
        alertBuilder.setNegativeButton("NO", new CancelWallpaperListener(this));
        alertBuilder.show();

    }

}
