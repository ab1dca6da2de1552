package overlay;

import android.content.Context;
import android.widget.ImageView;

import sticker.StickerInfo;
import util.ColorFilterFactory;

/**
 * A sticker on the editor's canvas. Its alpha (0..255) and hue (0..100, a full turn of the colour
 * wheel) can be changed while it is selected.
 */
public class OverlayView extends OverlayFrame {

    /** The editors' sticker listener. */
    public interface Listener extends OverlayListener {
    }

    private final ImageView image;
    /**
     * The default 255 is fully opaque, and hue 0 leaves the colours unchanged.
     */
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
        setListener(listener);
    }

    public int getAlphaProg() {
        return alphaProg;
    }

    public void setAlphaProg(int alpha) {
        alphaProg = alpha;
        // setImageAlpha takes 0..255.
        image.setImageAlpha(alpha);
    }

    public int getHueProg() {
        return hueProg;
    }

    public void setHueProg(int hue) {
        hueProg = hue;
        // Only the hue argument varies; the other three stay 0.
        image.setColorFilter(ColorFilterFactory.create(hue, 0, 0, 0));
    }
}
