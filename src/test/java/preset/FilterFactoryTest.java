/*
 * A Robolectric test calls FilterFactory's static methods createFilter1 through createFilter16 by
 * reflection. It applies each returned FilterEffect to a fresh mutable copy of the same 16 by 16
 * picture. Each result must be the input bitmap itself, must differ from the unfiltered pixels,
 * and must differ from every earlier preset's result.
 */
package preset;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.graphics.Bitmap;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;

import filter.FilterEffect;

@RunWith(RobolectricTestRunner.class)
public class FilterFactoryTest {

    private static int[] pixels(Bitmap bitmap) {
        int[] argb = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(argb, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        return argb;
    }

    /** A picture with dark, light, grey and coloured pixels, so every operation has work. */
    private static Bitmap photo(boolean mutable) {
        int[] argb = new int[16 * 16];
        for (int i = 0; i < argb.length; i++) {
            // Red is (i × 16) mod 256, green is (i × 7) mod 256 and blue is 255 − i; for example,
            // i = 17 gives red 16, green 119 and blue 238.
            argb[i] = 0xFF000000 | ((i * 16) % 256) << 16 | ((i * 7) % 256) << 8 | (255 - i % 256);
        }
        Bitmap bitmap = Bitmap.createBitmap(argb, 16, 16, Bitmap.Config.ARGB_8888);
        // A bitmap made from a pixel array is immutable, so a mutable copy is needed for the
        // in-place check.
        return mutable ? bitmap.copy(Bitmap.Config.ARGB_8888, true) : bitmap;
    }

    @Test
    public void everyPresetChangesThePixelsThroughTheNativeLibraryAndNoTwoAgree() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        int[] original = pixels(photo(false));
        ArrayList<int[]> results = new ArrayList<int[]>();
        for (int n = 1; n <= 16; n++) {
            // The method must be public, static and named createFilterN with a single Context
            // parameter; invoke passes null because there is no instance.
            Method create = FilterFactory.class.getMethod("createFilter" + n, Context.class);
            Bitmap input = photo(true);
            Bitmap output = ((FilterEffect) create.invoke(null, context)).applyFilter(input);
            assertSame("a mutable bitmap is filtered in place", input, output);
            int[] filtered = pixels(output);
            assertFalse("preset " + n + " changed nothing", Arrays.equals(original, filtered));
            // Comparing with every earlier result covers all pairs of presets once each.
            for (int i = 0; i < results.size(); i++) {
                assertFalse("presets " + (i + 1) + " and " + n + " agree", Arrays.equals(results.get(i), filtered));
            }
            results.add(filtered);
        }
    }
}
