/*
 * Checks the text editor screen's contract with the editors that open it. Started with the extras
 * those editors send, it answers done with a result that carries the box position, size, rotation
 * and shadow back unchanged, together with the text and style chosen on screen. Done with no text
 * cancels and returns no intent.
 */
package media.tool.dualexposure.developer.AppContent.StickerViewNew.Text;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import media.tool.dualexposure.developer.R;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TextActivityTest {

    /** The extras the editors send. */
    private static TextActivity start() {
        // Text and font start empty so the choices made on screen show up in the result.
        Intent intent = new Intent().putExtra("X", 40).putExtra("Y", 50).putExtra("wi", 400).putExtra("he", 300)
                .putExtra("text", "").putExtra("fontName", "").putExtra("tColor", Color.WHITE).putExtra("tAlpha", 100)
                .putExtra("shadowColor", Color.BLACK).putExtra("shadowProg", 5).putExtra("bgDrawable", 0)
                .putExtra("rotation", 0f).putExtra("view", "mosaic");
        intent.setClassName("media.tool.dualexposure.developer", TextActivity.class.getName());
        return Robolectric.buildActivity(TextActivity.class, intent).setup().get();
    }

    @Test
    public void doneReturnsTheTextBoxUnderTheKeysTheEditorsRead() {
        TextActivity activity = start();
        ((EditText) activity.findViewById(R.id.textInput)).setText("Hi there");
        ((LinearLayout) activity.findViewById(R.id.textColors)).getChildAt(2).performClick();
        ((LinearLayout) activity.findViewById(R.id.bgColors)).getChildAt(1).performClick();
        ((SeekBar) activity.findViewById(R.id.textAlphaBar)).setProgress(60);
        // One press of the font button is expected to select the font file the asserts check.
        activity.findViewById(R.id.fontButton).performClick();
        activity.findViewById(R.id.textDone).performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Bundle result = shadowOf(activity).getResultIntent().getExtras();
        assertEquals(40, result.getInt("X"));
        assertEquals(50, result.getInt("Y"));
        assertEquals(400, result.getInt("wi"));
        assertEquals(300, result.getInt("he"));
        assertEquals(0f, result.getFloat("rotation"), 0);
        assertEquals("Hi there", result.getString("text"));
        assertEquals("JosefinSans-Regular.ttf", result.getString("fontName"));
        // The colour comes from the third swatch in the text colour row.
        assertEquals(Color.parseColor("#F44336"), result.getInt("tColor"));
        assertEquals(60, result.getInt("tAlpha"));
        assertEquals(Color.BLACK, result.getInt("shadowColor"));
        assertEquals(5, result.getInt("shadowProg"));
        // The second background swatch gives black at full alpha 255. bgDrawable comes back as the
        // string "0", although it was sent as the int 0.
        assertEquals(Color.BLACK, result.getInt("bgColor"));
        assertEquals(255, result.getInt("bgAlpha"));
        assertEquals("0", result.getString("bgDrawable"));
    }

    @Test
    public void doneWithoutTextReturnsNothing() {
        TextActivity activity = start();
        // The text is still empty from start, so done must cancel and set no result intent.
        activity.findViewById(R.id.textDone).performClick();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        assertNull(shadowOf(activity).getResultIntent());
    }
}
