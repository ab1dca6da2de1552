package adapter;

import android.content.Context;
import android.widget.ImageView;

import java.util.ArrayList;

/**
 * The stickers an editor can add.
 */
public class StickerAdapter extends IconAdapter<Integer> {

    public interface StickerSelectListener {
        void onStickerSelected(int position);
    }

    private final StickerSelectListener listener;

    public StickerAdapter(Context context, StickerSelectListener listener, int layout, ArrayList<Integer> items, int width, int height) {
        super(context, layout, items, width, height);
        this.listener = listener;
    }

    @Override
    protected void bind(ImageView image, Integer item) {
        image.setImageResource(item);
    }

    @Override
    protected void onItemSelected(int position) {
        listener.onStickerSelected(position);
    }
}
