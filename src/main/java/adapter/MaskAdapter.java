package adapter;

import android.content.Context;
import android.widget.ImageView;

import java.util.ArrayList;

import model.MaskItem;

/**
 * The mask pairs of the dual exposure editor, each shown by its top mask.
 */
public class MaskAdapter extends IconAdapter<MaskItem> {

    public interface MaskSelectListener {
        void onMaskSelected(int position);
    }

    private final MaskSelectListener listener;

    public MaskAdapter(Context context, MaskSelectListener listener, int layout, ArrayList<MaskItem> items, int width, int height) {
        super(context, layout, items, width, height);
        this.listener = listener;
    }

    @Override
    protected void bind(ImageView image, MaskItem item) {
        image.setImageResource(item.topMask);
    }

    @Override
    protected void onItemSelected(int position) {
        listener.onMaskSelected(position);
    }
}
