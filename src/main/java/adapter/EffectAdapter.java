package adapter;

import android.content.Context;
import android.widget.ImageView;

import java.util.ArrayList;

/**
 * The effect thumbnails of an editor (position 0 is no filter).
 */
public class EffectAdapter extends IconAdapter<Integer> {

    public interface EffectSelectListener {
        void onEffectSelected(int position);
    }

    private final EffectSelectListener listener;

    public EffectAdapter(Context context, EffectSelectListener listener, int layout, ArrayList<Integer> items, int width, int height) {
        super(context, layout, items, width, height);
        this.listener = listener;
    }

    @Override
    protected void bind(ImageView image, Integer item) {
        image.setImageResource(item);
    }

    @Override
    protected void onItemSelected(int position) {
        listener.onEffectSelected(position);
    }
}
