package overlay;

/**
 * Where an overlay sits on the editor's canvas: its top-left corner, size and rotation.
 */
public class OverlayInfo {
    /**
     * In pixels and in the parent's coordinates; the position is applied as translation. Rotation
     * is in degrees.
     */
    public int posX;
    public int posY;
    public int width;
    public int height;
    public float rotation;
}
