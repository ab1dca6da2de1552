/*
 * Robolectric tests place overlay views on a FrameLayout in a plain activity and drive them with
 * synthetic touch events. One test checks that a sticker's handles scale it about its centre, turn
 * it by the angle dragged, and delete it. The other checks how TextOverlayView applies a TextInfo
 * to its label. The listener records selection callbacks in the shared calls list, so the test can
 * assert which ones fired and in what order.
 */
package overlay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import media.tool.dualexposure.developer.R;
import sticker.StickerInfo;
import text.TextInfo;
import textoverlay.TextOverlayView;

@RunWith(RobolectricTestRunner.class)
public class OverlayViewTest {
    private FrameLayout canvas;
    /**
     * Listener callbacks append here in order; the delete test compares the whole list as a
     * string.
     */
    private final ArrayList<String> calls = new ArrayList<String>();

    /** Records the selection calls that the sticker makes. */
    private final OverlayView.Listener listener = new OverlayView.Listener() {
        public void onTextChanged(View view, String text) {
        }

        public void onViewSelected(View view) {
            calls.add("selected");
        }

        public void onNothingSelected() {
            calls.add("nothing selected");
        }

        public void onViewTouched(View view) {
        }
    };

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        canvas = new FrameLayout(activity);
        activity.setContentView(canvas);
    }

    /**
     * A 200 by 200 sticker whose top-left is (x, y), so sticker(100, 100) has its centre at (200,
     * 200).
     */
    private OverlayView sticker(int x, int y) {
        StickerInfo info = new StickerInfo();
        info.posX = x;
        info.posY = y;
        info.width = info.height = 200;
        info.stickerId = R.drawable.sticker_1;
        OverlayView view = new OverlayView(canvas.getContext());
        view.setComponentInfo(info);
        canvas.addView(view);
        view.setTouchListener(listener);
        view.setBorderVisibility(true);
        return view;
    }

    private static void touch(View view, int action, float x, float y) {
        // Positions are given in canvas coordinates; down and event times are both zero, as only
        // position matters here.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    @Test
    public void theHandlesScaleAboutTheCentreTurnAndDelete() {
        OverlayView view = sticker(100, 100);
        // The handles are found by child index (1 delete, 2 rotate, 3 scale), so this depends on
        // the order in which OverlayView adds them.
        View rotate = view.getChildAt(2), scale = view.getChildAt(3), delete = view.getChildAt(1);
        // the centre is at (200, 200)
        touch(scale, MotionEvent.ACTION_DOWN, 250, 200);
        // The drag moves from 50 px right of the centre to 100 px, doubling the distance, so the
        // width goes from 200 to 400 with no sideways shift.
        touch(scale, MotionEvent.ACTION_MOVE, 300, 200);
        assertEquals(400, view.getLayoutParams().width);
        assertEquals(0, view.getTranslationX(), 0);

        touch(rotate, MotionEvent.ACTION_DOWN, 300, 200);
        // From (300, 200), at 0 degrees about the centre, to (200, 300), at 90 degrees with y
        // pointing down, so the rotation becomes 90.
        touch(rotate, MotionEvent.ACTION_MOVE, 200, 300);
        assertEquals(90, view.getRotation(), 0.01);

        touch(delete, MotionEvent.ACTION_DOWN, 0, 0);
        touch(delete, MotionEvent.ACTION_UP, 0, 0);
        assertNull(view.getParent());
        // Only the delete reports anything, and it reports nothing selected; scaling and turning
        // record no selection calls.
        assertEquals("[nothing selected]", calls.toString());
    }

    @Test
    public void aTextBoxShowsItsTextInItsFontColourAlphaShadowAndBackground() {
        TextInfo info = new TextInfo();
        info.width = info.height = 200;
        info.text = "Hello";
        info.fontName = "JosefinSans-Regular.ttf";
        info.textColor = Color.RED;
        // A text alpha of 50 is half opacity: 255 × 50 / 100 = 127.5, truncated to the 127
        // expected below.
        info.textAlpha = 50;
        info.shadowColor = Color.BLUE;
        info.shadowProgress = 4;
        info.bgColor = Color.GREEN;
        info.bgDrawable = "0";
        info.bgAlpha = 255;
        TextOverlayView view = new TextOverlayView(canvas.getContext());
        canvas.addView(view);
        view.setTextInfo(info);
        TextView label = (TextView) view.getChildAt(0);
        assertEquals("Hello", label.getText().toString());
        assertEquals(Color.argb(127, 255, 0, 0), label.getCurrentTextColor());
        assertEquals(Color.BLUE, label.getShadowColor());
        // Loading the named font file must give a typeface other than the default.
        assertTrue(label.getTypeface() != Typeface.DEFAULT);
        assertEquals(Color.GREEN, ((android.graphics.drawable.ColorDrawable) label.getBackground()).getColor());
    }
}
