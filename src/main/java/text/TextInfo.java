package text;

import overlay.OverlayInfo;

/**
 * A text box on the canvas. textAlpha is a percentage; bgAlpha runs to 255; bgDrawable is a
 * drawable id written as a string, "0" for none; fontName is a font file in the assets, "" for the
 * default font.
 */
public class TextInfo extends OverlayInfo {
    public String text;
    public String fontName;
    public int textColor;
    public int textAlpha;
    public int shadowColor;
    /**
     * Used as the shadow radius in pixels; the offset is half of it.
     */
    public int shadowProgress;
    public int bgColor;
    public String bgDrawable;
    /**
     * Applied to the background drawable or colour.
     */
    public int bgAlpha;
}
