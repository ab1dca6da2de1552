package adapter;

import android.content.Context;
import android.widget.ImageView;

import java.util.ArrayList;

/**
 * The background pictures of an editor.
 */
public class BackgroundAdapter extends IconAdapter<Integer> {

    public interface BackgroundSelectListener {
        void onBackgroundSelected(int position);
    }

    private final BackgroundSelectListener listener;

    public BackgroundAdapter(Context context, BackgroundSelectListener listener, int layout, ArrayList<Integer> items, int width, int height) {
        super(context, layout, items, width, height);
        this.listener = listener;
    }

    @Override
    protected void bind(ImageView image, Integer item) {
        image.setImageResource(item);
    }

    @Override
    protected void onItemSelected(int position) {
        listener.onBackgroundSelected(position);
    }
}
