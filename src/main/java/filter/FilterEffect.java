package filter;

import android.graphics.Bitmap;

import java.util.ArrayList;

/**
 * An image effect: a list of pixel operations that the native image library runs over the
 * bitmap's ARGB pixels, in the order they were added. Alpha is kept.
 */
public class FilterEffect {

    static {
        // Loaded once, when the class initialises; without the library, the first use of the class
        // throws UnsatisfiedLinkError.
        System.loadLibrary("NativeImageProcessor");
    }

    private static native void brightness(int[] argb, int amount);

    private static native void contrast(int[] argb, float factor);

    private static native void saturation(int[] argb, float level);

    private static native void colorOverlay(int[] argb, int color, float depth);

    private static native void toneCurve(int[] argb, int[] red, int[] green, int[] blue);

    private static native void vignette(int[] argb, int width, int height, float strength);

    /** One operation over the pixels of a width x height picture. */
    private interface Step {
        void run(int[] argb, int width, int height);
    }

    /**
     * Steps run in the order they were added, so brightness then contrast differs from contrast
     * then brightness.
     */
    private final ArrayList<Step> steps = new ArrayList<Step>();

    /** Adds amount (-255..255) to every colour channel. */
    public FilterEffect addBrightness(int amount) {
        steps.add((argb, width, height) -> brightness(argb, amount));
        return this;
    }

    /** Above 1 stretches the tones around mid-grey, below 1 flattens them. */
    public FilterEffect addContrast(float factor) {
        steps.add((argb, width, height) -> contrast(argb, factor));
        return this;
    }

    /** 0 makes grey, 1 keeps the colours, above 1 strengthens them. */
    public FilterEffect addSaturation(float level) {
        steps.add((argb, width, height) -> saturation(argb, level));
        return this;
    }

    /** Blends every pixel towards color by depth (0..1). */
    public FilterEffect addColorOverlay(int color, float depth) {
        steps.add((argb, width, height) -> colorOverlay(argb, color, depth));
        return this;
    }

    /**
     * Maps each channel through a tone curve given as points {in0, out0, in1, out1, ...} with
     * rising inputs from 0 to 255, joined by straight lines.
     */
    public FilterEffect addToneCurve(int[] red, int[] green, int[] blue) {
        // The tables are built now, so later changes to the caller's arrays do not alter the
        // effect.
        int[] r = curve(red), g = curve(green), b = curve(blue);
        steps.add((argb, width, height) -> toneCurve(argb, r, g, b));
        return this;
    }

    /** Darkens towards the corners; strength 1 makes the corners black. */
    public FilterEffect addVignette(float strength) {
        steps.add((argb, width, height) -> vignette(argb, width, height, strength));
        return this;
    }

    /** Runs the operations over the mutable bitmap, changing it in place, and returns it. */
    public Bitmap applyFilter(Bitmap bitmap) {
        int width = bitmap.getWidth(), height = bitmap.getHeight();
        // One int per pixel: a 1000x1000 bitmap needs 1,000,000 ints, about 4 MB.
        int[] argb = new int[width * height];
        bitmap.getPixels(argb, 0, width, 0, 0, width, height);
        for (Step step : steps) {
            step.run(argb, width, height);
        }
        // setPixels needs a mutable bitmap; an immutable one throws IllegalStateException.
        bitmap.setPixels(argb, 0, width, 0, 0, width, height);
        return bitmap;
    }

    private static int[] curve(int[] points) {
        int[] table = new int[256];
        // Walks consecutive point pairs and ignores an unpaired trailing value. Fewer than two
        // points leave the whole table at 0.
        for (int i = 0; i + 3 < points.length; i += 2) {
            int x0 = points[i], y0 = points[i + 1], x1 = points[i + 2], y1 = points[i + 3];
            for (int x = x0; x <= x1; x++) {
                // Inputs not covered by any segment stay 0. For points {0, 0, 255, 128}, x = 128
                // gives 128 * 128 / 255 = 64 in integer division. An input outside 0..255 throws
                // ArrayIndexOutOfBoundsException.
                table[x] = x1 == x0 ? y1 : y0 + (y1 - y0) * (x - x0) / (x1 - x0);
            }
        }
        return table;
    }
}
