package gallery;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import java.io.File;

import media.tool.dualexposure.developer.R;

public class ShareClickListener implements View.OnClickListener {

    public final ImageGalleryAdapter adapter;
    public final int position;

    public ShareClickListener(ImageGalleryAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(
            Intent.EXTRA_TEXT,
            this.adapter.context.getResources().getString(R.string.app_name) +
                " Create By : https://play.google.com/store/apps/details?id=" +
                this.adapter.context.getPackageName());
        intent.putExtra(Intent.EXTRA_STREAM,
            Uri.fromFile(new File(adapter.paths.get(position))));
        // createChooser makes the picker appear every time, with the given title, instead of going
        // to a remembered default app.
        this.adapter.context.startActivity(Intent.createChooser(intent, "Share Image using"));
    }
}
