/*
 * Wraps a list of drawable ids as IconAdapter cells and reports each tapped position to
 * onStickerSelected.
 */
package adapter;

import android.content.Context;

import java.util.ArrayList;

/**
 * The stickers an editor can add.
 */
public class StickerAdapter extends IconAdapter<Integer> {

    public interface StickerSelectListener {
        void onStickerSelected(int position);
    }

    public StickerAdapter(Context context, StickerSelectListener listener, int layout, ArrayList<Integer> items, int width, int height) {
        // The method reference adapts this listener to the position callback IconAdapter calls on
        // a tap.
        super(context, listener::onStickerSelected, layout, items, width, height);
    }
}
