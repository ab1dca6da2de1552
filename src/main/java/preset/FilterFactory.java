package preset;

import android.content.Context;

import filter.FilterEffect;

/**
 * The sixteen effect presets of the editors' effect list (entry 0 of the list is "no filter").
 * Each is a different chain of the native pixel operations.
 */
public class FilterFactory {

    /**
     * Tone curves are flat lists of (input, output) pairs. SAME maps 0 to 0 and 255 to 255,
     * leaving a channel unchanged.
     */
    private static final int[] SAME = {0, 0, 255, 255};

    /** Warm: reds lifted, blues lowered, a little brighter. */
    public static FilterEffect createFilter1(Context context) {
        // Red 128 goes to 150; blue 128 goes to 108 and 255 goes to 235.
        return new FilterEffect().addToneCurve(new int[]{0, 0, 128, 150, 255, 255}, SAME, new int[]{0, 0, 128, 108, 255, 235})
                .addBrightness(8);
    }

    /** Cool: a blue cast with a little more contrast. */
    public static FilterEffect createFilter2(Context context) {
        return new FilterEffect().addColorOverlay(0xFF2196F3, 0.18f).addContrast(1.1f);
    }

    /** Sepia: grey toned brown. */
    public static FilterEffect createFilter3(Context context) {
        return new FilterEffect().addSaturation(0f).addColorOverlay(0xFF704214, 0.35f).addBrightness(10);
    }

    /** Mono: grey with strong contrast. */
    public static FilterEffect createFilter4(Context context) {
        return new FilterEffect().addSaturation(0f).addContrast(1.3f);
    }

    /** Vivid: strong colours. */
    public static FilterEffect createFilter5(Context context) {
        return new FilterEffect().addSaturation(1.7f).addContrast(1.15f);
    }

    /** Fade: flat, light and a little washed out. */
    public static FilterEffect createFilter6(Context context) {
        return new FilterEffect().addContrast(0.7f).addBrightness(25).addSaturation(0.8f);
    }

    /** Night: dark with a deep blue cast. */
    public static FilterEffect createFilter7(Context context) {
        return new FilterEffect().addBrightness(-45).addColorOverlay(0xFF1A237E, 0.3f);
    }

    /** Rose: a pink cast, a little brighter. */
    public static FilterEffect createFilter8(Context context) {
        return new FilterEffect().addColorOverlay(0xFFE91E63, 0.22f).addBrightness(12);
    }

    /** Lime: greens lifted. */
    public static FilterEffect createFilter9(Context context) {
        // Only green changes: 0 goes to 20 and 128 to 160.
        return new FilterEffect().addToneCurve(SAME, new int[]{0, 20, 128, 160, 255, 255}, SAME).addSaturation(1.2f);
    }

    /** Vintage: lifted blacks, dimmed whites, soft colours, dark corners. */
    public static FilterEffect createFilter10(Context context) {
        // Blacks are raised to 40 and whites lowered to 225.
        int[] faded = {0, 40, 255, 225};
        return new FilterEffect().addToneCurve(faded, faded, faded).addSaturation(0.7f).addVignette(0.5f);
    }

    /** Drama: hard contrast, fewer colours, dark corners. */
    public static FilterEffect createFilter11(Context context) {
        return new FilterEffect().addContrast(1.5f).addSaturation(0.8f).addVignette(0.8f);
    }

    /** Gold: a golden cast. */
    public static FilterEffect createFilter12(Context context) {
        return new FilterEffect().addColorOverlay(0xFFFFC107, 0.25f).addContrast(1.05f);
    }

    /** Aqua: reds lowered, greens and blues lifted. */
    public static FilterEffect createFilter13(Context context) {
        int[] up = {0, 10, 128, 150, 255, 255};
        // Red 128 goes to 100 and 255 to 230; green and blue 0 go to 10 and 128 to 150.
        return new FilterEffect().addToneCurve(new int[]{0, 0, 128, 100, 255, 230}, up, up);
    }

    /** Negative: every channel inverted. */
    public static FilterEffect createFilter14(Context context) {
        // 0 goes to 255 and 255 to 0.
        int[] inverted = {0, 255, 255, 0};
        return new FilterEffect().addToneCurve(inverted, inverted, inverted);
    }

    /** Poster: four tones a channel. */
    public static FilterEffect createFilter15(Context context) {
        // Each band of 64 inputs maps to one level: 0, 85, 170 or 255.
        int[] steps = {0, 0, 63, 0, 64, 85, 127, 85, 128, 170, 191, 170, 192, 255, 255, 255};
        return new FilterEffect().addToneCurve(steps, steps, steps);
    }

    /** Purple: a violet cast with slightly dark corners. */
    public static FilterEffect createFilter16(Context context) {
        return new FilterEffect().addColorOverlay(0xFF7E57C2, 0.3f).addSaturation(1.1f).addVignette(0.3f);
    }
}
