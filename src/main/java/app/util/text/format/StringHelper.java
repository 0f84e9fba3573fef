/*
 * Thin wrappers: a builder seeded with a string, and concatenation with +, where a null argument
 * becomes the text null.
 */
package app.util.text.format;

public class StringHelper {

    public static StringBuilder newBuilder(String start) {
        return new StringBuilder(start);
    }

    public static String concat(String first, String second) {
        return first + second;
    }
}
