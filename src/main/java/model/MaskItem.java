package model;

/**
 * A pair of complementary mask drawables: one for the top layer, one for the bottom layer.
 */
public class MaskItem {
    /**
     * Drawable resource ids.
     */
    public int topMask;
    public int bottomMask;

    public MaskItem(int topMask, int bottomMask) {
        this.topMask = topMask;
        this.bottomMask = bottomMask;
    }
}
