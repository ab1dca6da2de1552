package media.tool.dualexposure.developer.AppContent;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A frame whose children show only through its mask: the mask drawable is stretched over the
 * frame and each pixel of the children keeps the mask's alpha there (opaque shows, transparent
 * hides).
 */
public class MaskableFrameLayout extends FrameLayout {
    private final Paint maskPaint = new Paint();
    private Drawable mask;

    public MaskableFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // DST_IN keeps each pixel already drawn and scales its alpha by the alpha of what is drawn
        // over it.
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
    }

    public void setMask(int drawableId) {
        mask = getContext().getDrawable(drawableId);
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (mask == null) {
            super.dispatchDraw(canvas);
            return;
        }
        // The children go into a layer of their own so that the masking pass cuts only them, not
        // what lies under the frame; restoring to this count merges both layers back.
        int layer = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
        super.dispatchDraw(canvas);
        // The mask is drawn in a layer of its own, which keeps the children where it is opaque.
        canvas.saveLayer(0, 0, getWidth(), getHeight(), maskPaint);
        // Bounds are set at every draw so the mask always follows the frame's current size.
        mask.setBounds(0, 0, getWidth(), getHeight());
        mask.draw(canvas);
        canvas.restoreToCount(layer);
    }
}
