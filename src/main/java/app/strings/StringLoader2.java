package app.strings;

/**
 * Stands in for the hidden-string runtime (a hidden constant held in a field): it recovers no text and
 * holds a token made of the class name and the field name.
 */
public final class StringLoader2 {

    public static String text = "StringLoader2_text";

    private StringLoader2() {
    }
}
