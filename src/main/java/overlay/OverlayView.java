package overlay;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import sticker.StickerInfo;
import util.ColorFilterFactory;

/**
 * A sticker on the editor's canvas. Its alpha (0..255) and hue (0..100, a full turn of the colour
 * wheel) can be changed while it is selected.
 */
public class OverlayView extends OverlayFrame {

    public interface Listener {
        void onTextChanged(View view, String text);

        void onViewSelected(View view);

        void onNothingSelected();

        void onViewTouched(View view);
    }

    private final ImageView image;
    private Listener listener;
    private int alphaProg = 255;
    private int hueProg = 0;

    public OverlayView(Context context) {
        this(context, new ImageView(context));
    }

    private OverlayView(Context context, ImageView image) {
        super(context, image);
        this.image = image;
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
    }

    public void setComponentInfo(StickerInfo info) {
        image.setImageResource(info.stickerId);
        place(info);
    }

    public void setTouchListener(Listener listener) {
        this.listener = listener;
    }

    public int getAlphaProg() {
        return alphaProg;
    }

    public void setAlphaProg(int alpha) {
        alphaProg = alpha;
        image.setImageAlpha(alpha);
    }

    public int getHueProg() {
        return hueProg;
    }

    public void setHueProg(int hue) {
        hueProg = hue;
        image.setColorFilter(ColorFilterFactory.create(hue, 0, 0, 0));
    }

    @Override
    protected void notifySelected() {
        if (listener != null) listener.onViewSelected(this);
    }

    @Override
    protected void notifyTouched() {
        if (listener != null) listener.onViewTouched(this);
    }

    @Override
    protected void notifyDeleted() {
        if (listener != null) listener.onNothingSelected();
    }
}
