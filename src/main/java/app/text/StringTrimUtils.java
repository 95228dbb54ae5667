/*
 * kotlin.text's trim and contains under the names the app uses.
 */
package app.text;

import kotlin.text.StringsKt;

public final class StringTrimUtils {
    public static CharSequence trim(CharSequence text) {
        return StringsKt.trim(text);
    }

    /** The last argument is the compiled default-argument mask and is not used. */
    public static boolean contains(CharSequence text, CharSequence other, boolean ignoreCase, int mask) {
        return StringsKt.contains(text, other, ignoreCase);
    }
}
