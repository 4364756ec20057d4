/*
 * Plain concatenation; a null argument becomes the text "null".
 */
package app.util;

/**
 * Joins strings, as channel names are built from a base name and a suffix.
 */
public class TextUtil {
    public static String join(String first, String second) {
        return first + second;
    }
}
