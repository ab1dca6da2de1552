package textoverlay;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import overlay.OverlayFrame;
import overlay.OverlayListener;
import text.TextInfo;

/**
 * A text box on the editor's canvas, drawn from its TextInfo: the text in its font, colour and
 * alpha, with its shadow and background. The text size follows the box size.
 */
public class TextOverlayView extends OverlayFrame {

    public interface Listener extends OverlayListener {
        void onBlankTouched();
    }

    private final TextView label;

    public TextOverlayView(Context context) {
        this(context, new TextView(context));
    }

    private TextOverlayView(Context context, TextView label) {
        super(context, label);
        this.label = label;
        label.setGravity(Gravity.CENTER);
    }

    public void setTextInfo(TextInfo info) {
        label.setText(info.text);
        applyStyle(label, info);
        place(info);
    }

    /** Gives the view the font, colour and alpha, shadow and background of the text box. */
    public static void applyStyle(TextView view, TextInfo info) {
        view.setTypeface(typeface(view.getContext(), info.fontName));
        // The percentage becomes 0..255 with integer division: 50 gives 127.
        view.setTextColor(withAlpha(info.textColor, info.textAlpha * 255 / 100));
        float shadow = info.shadowProgress;
        // Progress 10 gives radius 10 with an offset of 5,5; radius 0 removes the shadow.
        view.setShadowLayer(shadow, shadow / 2, shadow / 2, info.shadowColor);
        // The background is cleared first, so a removed background does not stay on later calls.
        view.setBackground(null);
        if (info.bgDrawable != null && !"0".equals(info.bgDrawable)) {
            // mutate() keeps the alpha change from reaching other users of the same drawable.
            Drawable background = view.getContext().getDrawable(Integer.parseInt(info.bgDrawable)).mutate();
            background.setAlpha(info.bgAlpha);
            view.setBackground(background);
        } else if (info.bgColor != 0) {
            view.setBackgroundColor(withAlpha(info.bgColor, info.bgAlpha));
        }
    }

    public void setTouchListener(Listener listener) {
        setListener(listener);
    }

    /** The font file of that name in the assets; the default font for "" or a missing file. */
    private static Typeface typeface(Context context, String fontName) {
        if (fontName == null || fontName.isEmpty()) return Typeface.DEFAULT;
        try {
            return Typeface.createFromAsset(context.getAssets(), fontName);
        } catch (RuntimeException e) {
            return Typeface.DEFAULT;
        }
    }

    private static int withAlpha(int color, int alpha) {
        // Alpha is clamped to 0..255; the colour's own alpha is dropped.
        return Color.argb(Math.max(0, Math.min(255, alpha)), Color.red(color), Color.green(color), Color.blue(color));
    }

    @Override
    protected void onContentResized(int width, int height) {
        // The text size is a quarter of the content height, at least 1 px: 76 px gives 19 px.
        label.setTextSize(TypedValue.COMPLEX_UNIT_PX, Math.max(1, height / 4f));
    }
}
