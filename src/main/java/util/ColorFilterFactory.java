package util;

import android.graphics.ColorFilter;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;

/**
 * Builds the photo's colour filter from the four colour bars of the editors.
 */
public class ColorFilterFactory {

    // Luminance weights of red, green and blue, used to turn the hue around the grey axis.
    private static final float LUM_R = 0.213f, LUM_G = 0.715f, LUM_B = 0.072f;

    /**
     * Each value runs from 0 to 100 and 0 leaves the colours as they are. Hue turns them round the
     * colour wheel, slowly at first: 10 is a hundredth of a turn, 50 a quarter, 100 a full turn.
     * Saturation strengthens them up to twice, contrast stretches the tones from mid-grey up to
     * twice, brightness adds up to half of white.
     */
    public static ColorFilter create(int hue, int saturation, int contrast, int brightness) {
        ColorMatrix matrix = new ColorMatrix();

        // Squaring makes low values turn slowly. Hue 10 gives 3.6 degrees, 50 gives 90 and 100
        // gives 360. The int product stays small for 0 to 100.
        double angle = Math.toRadians(hue * hue * 0.036);
        float cos = (float) Math.cos(angle), sin = (float) Math.sin(angle);
        matrix.set(new float[]{
                LUM_R + cos * (1 - LUM_R) - sin * LUM_R, LUM_G - cos * LUM_G - sin * LUM_G, LUM_B - cos * LUM_B + sin * (1 - LUM_B), 0, 0,
                LUM_R - cos * LUM_R + sin * 0.143f, LUM_G + cos * (1 - LUM_G) + sin * 0.140f, LUM_B - cos * LUM_B - sin * 0.283f, 0, 0,
                LUM_R - cos * LUM_R - sin * (1 - LUM_R), LUM_G - cos * LUM_G + sin * LUM_G, LUM_B + cos * (1 - LUM_B) + sin * LUM_B, 0, 0,
                0, 0, 0, 1, 0});

        ColorMatrix step = new ColorMatrix();
        // Saturation 0 gives 1, which keeps the colours; 100 gives 2.
        step.setSaturation(1 + saturation / 100f);
        // postConcat applies this step after the hue turn.
        matrix.postConcat(step);

        // The shift keeps mid-grey 128 fixed under scaling, then adds brightness, where 100 adds
        // 127.5, half of 255. For example, contrast 100 gives scale 2 and shift -128.
        float scale = 1 + contrast / 100f, shift = 128 * (1 - scale) + brightness * 1.275f;
        step.set(new float[]{
                scale, 0, 0, 0, shift,
                0, scale, 0, 0, shift,
                0, 0, scale, 0, shift,
                0, 0, 0, 1, 0});
        matrix.postConcat(step);
        return new ColorMatrixColorFilter(matrix);
    }
}
