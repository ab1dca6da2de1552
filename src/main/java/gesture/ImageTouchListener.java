/*
 * Moves and scales the touched view itself, keeping the last finger position and the pinch
 * baseline in fields between events.
 */
package gesture;

import android.view.MotionEvent;
import android.view.View;

/**
 * Lets the user place a picture: one finger drags it, two fingers pinch to scale it.
 */
public class ImageTouchListener implements View.OnTouchListener {
    private float lastX, lastY, startSpacing, startScale;
    private boolean dragging;

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen coordinates stay steady while the view moves under the finger, unlike
                // view-local ones, so the drag deltas do not feed back.
                lastX = event.getRawX();
                lastY = event.getRawY();
                dragging = true;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // The spacing and scale at the moment the second finger lands are the baseline
                // each later move scales from.
                startSpacing = spacing(event);
                startScale = view.getScaleX();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() > 1 && startSpacing > 0) {
                    // Example: baseline spacing 100 px at scale 1.0 with fingers now 150 px apart
                    // gives scale 1.5 on both axes.
                    float scale = startScale * spacing(event) / startSpacing;
                    view.setScaleX(scale);
                    view.setScaleY(scale);
                } else if (dragging) {
                    view.setTranslationX(view.getTranslationX() + event.getRawX() - lastX);
                    view.setTranslationY(view.getTranslationY() + event.getRawY() - lastY);
                }
                // After a pinch the drag starts again from where the remaining finger is.
                dragging = event.getPointerCount() == 1;
                lastX = event.getRawX();
                lastY = event.getRawY();
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // Zero turns off scaling in MOVE until the next second finger lands.
                startSpacing = 0;
                break;
        }
        // Consuming ACTION_DOWN keeps the later move and up events coming to this listener.
        return true;
    }

    private static float spacing(MotionEvent event) {
        return (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
    }
}
