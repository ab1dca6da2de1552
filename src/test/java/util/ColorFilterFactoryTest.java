package util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ColorFilterFactoryTest {

    /** The colour (r, g, b) after the filter built from the four bars. */
    private static float[] apply(int hue, int saturation, int contrast, int brightness, float r, float g, float b) {
        ColorMatrix matrix = new ColorMatrix();
        ((ColorMatrixColorFilter) ColorFilterFactory.create(hue, saturation, contrast, brightness)).getColorMatrix(matrix);
        // A ColorMatrix is 4 rows of 5 values each.
        float[] m = matrix.getArray();
        float[] out = new float[3];
        for (int row = 0; row < 3; row++) {
            // Column 3 multiplies alpha and is left out; column 4 is the constant offset added to
            // the channel.
            out[row] = m[row * 5] * r + m[row * 5 + 1] * g + m[row * 5 + 2] * b + m[row * 5 + 4];
        }
        return out;
    }

    @Test
    public void eachBarActsOnItsOwnAndZeroKeepsTheColours() {
        // All four bars at 0 must leave the colour unchanged, and a hue of 100 is a full turn.
        assertArrayEquals(new float[]{200, 60, 30}, apply(0, 0, 0, 0, 200, 60, 30), 0.01f);
        // a full turn of hue comes back to the colours
        assertArrayEquals(new float[]{200, 60, 30}, apply(100, 0, 0, 0, 200, 60, 30), 0.01f);

        // hue: a third of a turn takes red towards green
        float[] turned = apply(58, 0, 0, 0, 255, 0, 0);
        assertTrue(turned[1] > turned[0]);

        // saturation: grey stays, a colour moves away from grey
        assertArrayEquals(new float[]{100, 100, 100}, apply(0, 100, 0, 0, 100, 100, 100), 0.5f);
        // Full saturation leaves grey alone but pushes red up and blue down in a coloured pixel.
        float[] strong = apply(0, 100, 0, 0, 200, 60, 30);
        assertTrue(strong[0] > 200 && strong[2] < 30);

        // contrast: mid-grey stays, the tones around it spread twice as far
        assertArrayEquals(new float[]{128, 228, 28}, apply(0, 0, 100, 0, 128, 178, 78), 0.01f);

        // brightness: every channel rises by the same amount
        float[] bright = apply(0, 0, 0, 40, 10, 20, 30);
        // A brightness of 40 adds 51 to every channel: 10 becomes 61, and the other channels move
        // by the same amount.
        assertEquals(61, bright[0], 0.01f);
        assertEquals(bright[1] - 20, bright[0] - 10, 0.01f);
    }
}
