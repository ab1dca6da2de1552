package adapter;

import android.content.Context;

import java.util.ArrayList;

import model.MaskItem;

/**
 * The mask pairs of the dual exposure editor, each shown by its top mask.
 */
public class MaskAdapter extends IconAdapter<MaskItem> {

    public interface MaskSelectListener {
        void onMaskSelected(int position);
    }

    public MaskAdapter(Context context, MaskSelectListener listener, int layout, ArrayList<MaskItem> items, int width, int height) {
        super(context, listener::onMaskSelected, layout, items, width, height);
    }

    @Override
    protected int drawableOf(MaskItem item) {
        // A cell shows only the pair's top mask, but a tap still reports the position of the whole
        // pair.
        return item.topMask;
    }
}
