package sticker;

import overlay.OverlayInfo;

/**
 * A sticker on the canvas: its drawable and kind, besides its place.
 */
public class StickerInfo extends OverlayInfo {
    /**
     * A drawable resource id, passed to setImageResource.
     */
    public int stickerId;
    public String type;
}
