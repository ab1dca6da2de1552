/*
 * Builds the frame around a content view, keeps its place in an OverlayInfo and mirrors that info
 * onto the view's layout size, translation and rotation. Drags on the frame go to onTouchEvent,
 * while drags on a handle go to onTouch, which works relative to the overlay's centre in parent
 * coordinates. Every gesture reads and writes the current info, so place() has to run first for
 * gestures to act on a real position.
 */
package overlay;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import media.tool.dualexposure.developer.R;

/**
 * An overlay on the editor's canvas (sticker or text): its content inside a frame with three
 * handles, shown with the border only while the overlay is selected. A touch first reports the
 * selection, then shows the border; dragging moves the overlay, the top-right handle turns it,
 * the bottom-right handle scales it about its centre and the top-left handle deletes it.
 */
public abstract class OverlayFrame extends FrameLayout implements View.OnTouchListener {
    private final ImageView deleteHandle, rotateHandle, scaleHandle;
    private final Paint borderPaint = new Paint();
    private final int handleSize;
    /**
     * A placeholder until place() hands over the caller's info; from then on the frame writes into
     * that same object.
     */
    private OverlayInfo info = new OverlayInfo();
    private OverlayListener listener;
    private boolean borderVisible;
    /**
     * Gesture state: the last raw touch point, plus the angle, rotation, finger distance, centre
     * and size captured when a handle is pressed.
     */
    private float lastX, lastY, startAngle, startRotation, startSpacing, centreX, centreY;
    private int startWidth, startHeight;

    protected OverlayFrame(Context context, View content) {
        super(context);
        // FrameLayout skips onDraw by default; without this the border would never be drawn.
        setWillNotDraw(false);
        handleSize = (int) (24 * getResources().getDisplayMetrics().density);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // Half a handle of margin on each side puts each handle's centre on a corner of the
        // content; the border in onDraw uses the same inset.
        params.setMargins(handleSize / 2, handleSize / 2, handleSize / 2, handleSize / 2);
        addView(content, params);
        deleteHandle = addHandle(R.drawable.handle_delete, Gravity.TOP | Gravity.START);
        rotateHandle = addHandle(R.drawable.handle_rotate, Gravity.TOP | Gravity.END);
        scaleHandle = addHandle(R.drawable.handle_scale, Gravity.BOTTOM | Gravity.END);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        borderPaint.setColor(getResources().getColor(R.color.overlayBorder));
        setBorderVisibility(false);
    }

    private ImageView addHandle(int drawable, int gravity) {
        ImageView handle = new ImageView(getContext());
        handle.setImageResource(drawable);
        handle.setOnTouchListener(this);
        addView(handle, new LayoutParams(handleSize, handleSize, gravity));
        return handle;
    }

    protected void setListener(OverlayListener listener) {
        this.listener = listener;
    }

    /** Called when the size changed, with the new size of the content. */
    protected void onContentResized(int width, int height) {
    }

    /** Puts the overlay where the info says; later moves, turns and scales are written back to it. */
    protected void place(OverlayInfo info) {
        this.info = info;
        // The layout params carry only the size; the position comes from the translation.
        setLayoutParams(new LayoutParams(info.width, info.height));
        setTranslationX(info.posX);
        setTranslationY(info.posY);
        setRotation(info.rotation);
        // The content is smaller than the frame by one handle size, made up of the two half-handle
        // margins.
        onContentResized(info.width - handleSize, info.height - handleSize);
    }

    public void setBorderVisibility(boolean visible) {
        borderVisible = visible;
        int handles = visible ? VISIBLE : GONE;
        deleteHandle.setVisibility(handles);
        rotateHandle.setVisibility(handles);
        scaleHandle.setVisibility(handles);
        invalidate();
    }

    public boolean getBorderVisibility() {
        return borderVisible;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (borderVisible) {
            float inset = handleSize / 2f;
            canvas.drawRect(inset, inset, getWidth() - inset, getHeight() - inset, borderPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (listener != null) listener.onViewSelected(this);
                setBorderVisibility(true);
                break;
            case MotionEvent.ACTION_MOVE:
                // Moves by the raw screen distance since the last event. lastX/Y are updated after
                // every event, DOWN included, so a drag from raw x 100 to 112 adds 12 to posX.
                info.posX += Math.round(event.getRawX() - lastX);
                info.posY += Math.round(event.getRawY() - lastY);
                setTranslationX(info.posX);
                setTranslationY(info.posY);
                break;
            case MotionEvent.ACTION_UP:
                if (listener != null) listener.onViewTouched(this);
                break;
        }
        lastX = event.getRawX();
        lastY = event.getRawY();
        return true;
    }

    /** The handles: delete on release, turn and scale while dragged. */
    @Override
    public boolean onTouch(View handle, MotionEvent event) {
        if (handle == deleteHandle) {
            if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                ((ViewGroup) getParent()).removeView(this);
                if (listener != null) listener.onNothingSelected();
            }
            return true;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // The centre is fixed at press time in parent coordinates; adding the parent's screen
            // position below makes it comparable with raw touch points.
            centreX = info.posX + info.width / 2f;
            centreY = info.posY + info.height / 2f;
        }
        int[] parentOnScreen = new int[2];
        ((View) getParent()).getLocationOnScreen(parentOnScreen);
        float dx = event.getRawX() - (parentOnScreen[0] + centreX), dy = event.getRawY() - (parentOnScreen[1] + centreY);
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            startAngle = (float) Math.toDegrees(Math.atan2(dy, dx));
            startRotation = info.rotation;
            startSpacing = (float) Math.hypot(dx, dy);
            startWidth = info.width;
            startHeight = info.height;
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && handle == rotateHandle) {
            // Turns by how far the finger's angle around the centre has changed: pressed at 45
            // degrees with rotation 10, a finger now at 90 degrees gives 55.
            info.rotation = startRotation + (float) Math.toDegrees(Math.atan2(dy, dx)) - startAngle;
            setRotation(info.rotation);
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && startSpacing > 0) {
            // Scales both sides by the distance ratio, never below two handle sizes a side:
            // pressed 100 px from the centre and now at 150, a 200 by 80 box becomes 300 by 120.
            float factor = (float) Math.hypot(dx, dy) / startSpacing;
            info.width = Math.max(2 * handleSize, Math.round(startWidth * factor));
            info.height = Math.max(2 * handleSize, Math.round(startHeight * factor));
            // Recomputing the corner keeps the centre where it was when the handle was pressed.
            info.posX = Math.round(centreX - info.width / 2f);
            info.posY = Math.round(centreY - info.height / 2f);
            place(info);
        }
        return true;
    }
}
