/*
 * Wraps a list of drawable ids as IconAdapter cells, turning each tap into an onBackgroundSelected
 * call with the tapped position.
 */
package adapter;

import android.content.Context;

import java.util.ArrayList;

/**
 * The background pictures of an editor.
 */
public class BackgroundAdapter extends IconAdapter<Integer> {

    public interface BackgroundSelectListener {
        void onBackgroundSelected(int position);
    }

    public BackgroundAdapter(Context context, BackgroundSelectListener listener, int layout, ArrayList<Integer> items, int width, int height) {
        // The method reference adapts this listener to the position callback IconAdapter calls on
        // each tap.
        super(context, listener::onBackgroundSelected, layout, items, width, height);
    }
}
