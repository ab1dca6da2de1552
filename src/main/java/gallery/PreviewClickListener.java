/*
 * Shows the tapped gallery image in a full-screen dialog with no title, a transparent background
 * and the DialogAnimation style. The image view's size comes from the display width of the
 * adapter's context. The image is loaded directly from the stored path, parsed as a URI.
 */
package gallery;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import media.tool.dualexposure.developer.R;

public class PreviewClickListener implements View.OnClickListener {

    public final ImageGalleryAdapter adapter;
    public final int position;

    public PreviewClickListener(ImageGalleryAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Dialog dialog = new Dialog(adapter.context);
        DisplayMetrics metrics = new DisplayMetrics();
        // ColorDrawable(0) is fully transparent, so only the content layout is visible around the
        // image.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        // requestWindowFeature has to come before setContentView; otherwise Android throws an
        // AndroidRuntimeException.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.cancel();
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        dialog.setContentView(R.layout.full_image);
        // On a 720-pixel-wide screen the view below becomes 720 x 720 pixels.
        ImageView imageView = (ImageView) dialog.findViewById(R.id.full_image_view);
        // square preview as wide as the screen
        imageView.setLayoutParams(
            new LinearLayout.LayoutParams(
                this.adapter.context.getResources().getDisplayMetrics().widthPixels,
                this.adapter.context.getResources().getDisplayMetrics().widthPixels,17.0f));
        imageView.setImageURI(Uri.parse(adapter.paths.get(position)));
        dialog.show();
    }
}
