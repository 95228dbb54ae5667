/*
 * Hands back the text that was built and checked at the call site.
 */
package app.text;

public final class TextUtils2 {
    /** Returns text; the other arguments are the compiled format arguments and check message. */
    public static String checkResult(String text, Object[] args, Object source, String expression) {
        return text;
    }
}
