/*
 * Binds each saved image path to a gallery row with a Glide thumbnail, the file name, and preview,
 * delete, share and wallpaper buttons. paths is the shared list that the row listeners read and
 * DeleteConfirmListener edits, so every listener works through this adapter's public fields.
 * onBindViewHolder creates new listeners on every bind, and each one captures the position being
 * bound.
 */
package gallery;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;

import media.tool.dualexposure.developer.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

public class ImageGalleryAdapter extends RecyclerView.Adapter {

    /**
     * These storage paths are shown in list order, and DeleteConfirmListener modifies this same
     * list object.
     */
    public ArrayList<String> paths;
    public ArrayList<String> selectedPaths = new ArrayList<>();
    /**
     * The row listeners use this context for their dialogs, for Glide and for display metrics, and
     * they cast it to MyCreationActivity after a delete.
     */
    public Context context;

    static {
        new DecimalFormat("#.##");
    }

    public ImageGalleryAdapter(Context context, ArrayList<String> paths) {
        this.context = context;
        this.paths = paths;
        new SparseBooleanArray(this.selectedPaths.size());
    }

    @Override
    public int getItemCount() {
        return this.paths.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.gallery_item, parent, false);
        return new ImageViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ImageViewHolder imageViewHolder = (ImageViewHolder) holder;
        // Loads the thumbnail through Glide with the same placeholder resource as the app lists.
        Glide.with(this.context)
            .load(this.paths.get(position))
            .apply((new RequestOptions())
                .placeholder(R.mipmap.loading).centerCrop())
            .into(imageViewHolder.thumbnail);
        // Listeners are rebuilt on every bind because a recycled holder may now show a different
        // position; each new listener keeps the position it was bound with.
        imageViewHolder.thumbnail.setOnClickListener(new PreviewClickListener(this, position));
        imageViewHolder.deleteButton.setOnClickListener(new DeleteClickListener(this, position));
        imageViewHolder.shareButton.setOnClickListener(new ShareClickListener(this, position));
        imageViewHolder.wallpaperButton.setOnClickListener(new WallpaperClickListener(this, position));
        // File.getName keeps only the part after the last separator, so /sdcard/pics/a.jpg is
        // shown as a.jpg.
        imageViewHolder.nameView.setText(new File(this.paths.get(position)).getName());
    }

    public class ImageViewHolder extends RecyclerView.ViewHolder {

        public ImageView thumbnail, deleteButton, shareButton, wallpaperButton;

        public TextView nameView;

        public ImageViewHolder(View itemView) {
            super(itemView);
            this.thumbnail = (ImageView) itemView.findViewById(R.id.thumbImage);
            this.nameView = (TextView) itemView.findViewById(R.id.txt_img_name);
            this.deleteButton = (ImageView) itemView.findViewById(R.id.imgbtn_delete);
            this.shareButton = (ImageView) itemView.findViewById(R.id.imgbtn_share);
            this.wallpaperButton = (ImageView) itemView.findViewById(R.id.imgbtn_wallpaper);
        }
    }
}
