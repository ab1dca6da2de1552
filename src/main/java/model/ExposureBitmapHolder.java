package model;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.Arrays;

import media.tool.dualexposure.developer.R;

/**
 * What the editors share: the photo being edited, its mask, the mask pairs, the list layout and
 * the drawables of the background, effect and sticker lists.
 */
public class ExposureBitmapHolder {
    /**
     * These statics are shared by every screen and keep their values until replaced.
     */
    public static Bitmap bitmap;
    public static Bitmap maskBitmap;
    public static ArrayList<MaskItem> maskPairs = new ArrayList<MaskItem>();
    /** 1 and 3: grid lists; anything else: one horizontal row. */
    public static int layoutMode;

    /**
     * A new list is made on each call, so callers may change it freely.
     */
    public static ArrayList<Integer> getBackgroundIcons() {
        return new ArrayList<Integer>(Arrays.asList(R.drawable.exposure_bg_1, R.drawable.exposure_bg_2,
                R.drawable.exposure_bg_3, R.drawable.exposure_bg_4, R.drawable.exposure_bg_5, R.drawable.exposure_bg_6));
    }

    /** Entry 0 is "no filter"; entry n (1..16) is FilterFactory.createFilter{n}. */
    public static ArrayList<Integer> getEffectIcons() {
        // There are 17 entries. Position n must stay in step with FilterFactory.createFilter{n},
        // since the position picks the preset.
        return new ArrayList<Integer>(Arrays.asList(R.drawable.effect_thumb_0, R.drawable.effect_thumb_1,
                R.drawable.effect_thumb_2, R.drawable.effect_thumb_3, R.drawable.effect_thumb_4, R.drawable.effect_thumb_5,
                R.drawable.effect_thumb_6, R.drawable.effect_thumb_7, R.drawable.effect_thumb_8, R.drawable.effect_thumb_9,
                R.drawable.effect_thumb_10, R.drawable.effect_thumb_11, R.drawable.effect_thumb_12, R.drawable.effect_thumb_13,
                R.drawable.effect_thumb_14, R.drawable.effect_thumb_15, R.drawable.effect_thumb_16));
    }

    public static ArrayList<Integer> getStickerIcons() {
        // A new list is made on each call; a sticker's position is its index in the list.
        return new ArrayList<Integer>(Arrays.asList(R.drawable.sticker_1, R.drawable.sticker_2, R.drawable.sticker_3,
                R.drawable.sticker_4, R.drawable.sticker_5, R.drawable.sticker_6, R.drawable.sticker_7, R.drawable.sticker_8));
    }
}
