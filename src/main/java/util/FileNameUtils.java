/*
 * Static helpers: a StringBuilder seeded with a start text, name and extension joined, and a
 * MaskItem pair appended to a given list.
 */
package util;

import java.util.ArrayList;

import model.MaskItem;

/**
 * String and list helpers shared by the screens.
 */
public class FileNameUtils {

    public static StringBuilder newBuilder(String start) {
        return new StringBuilder(start);
    }

    /**
     * No dot is added, so the extension carries its own: ("a", ".jpg") gives "a.jpg".
     */
    public static String generateFileName(String name, String extension) {
        return name + extension;
    }

    public static void addMaskItem(int topMask, int bottomMask, ArrayList<MaskItem> items) {
        items.add(new MaskItem(topMask, bottomMask));
    }
}
