package adapter;

import android.content.Context;

import java.util.ArrayList;

/**
 * The effect thumbnails of an editor (position 0 is no filter).
 */
public class EffectAdapter extends IconAdapter<Integer> {

    public interface EffectSelectListener {
        void onEffectSelected(int position);
    }

    public EffectAdapter(Context context, EffectSelectListener listener, int layout, ArrayList<Integer> items, int width, int height) {
        // The listener's method becomes the tap callback, so a tap on the first cell reports 0.
        super(context, listener::onEffectSelected, layout, items, width, height);
    }
}
