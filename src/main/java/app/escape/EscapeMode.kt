/*
 * Each enum constant supplies its own string transform, so callers choose a mode and call escape
 * on it.
 */
package app.escape

/**
 * This enum describes an escaping function to use when generating strings
 */
enum class EscapeMode {
    /**
     * The text is used literally(no escaping or changes are performed).
     */
    PLAIN {
        override fun escape(string: String): String = string

    },

    /**
     * This is text that will be safely inserted inside an HTML document.
     * Characters `<` and `>` in the source string will be transformed into their corresponding HTML entities.
     */
    HTML {
        override fun escape(string: String): String {
            // Each replace runs over the whole string, so "a<b>" becomes "a&lt;b&gt;"; every other
            // character passes through unchanged.
            return string.replace("<", "&lt;").replace(">", "&gt;")
        }

    };

    abstract fun escape(string: String): String
}
