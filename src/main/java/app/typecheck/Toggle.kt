package app.typecheck

/**
 * Basic enabled/disabled toggle.
 */
public sealed class Toggle(public val enabled: Boolean) {
    /** An enabled toggle.
     */
    public object Enabled: Toggle(true)
    
    /** A disabled toggle.
     */
    public object Disabled: Toggle(false)
    
    /** A disabled toggle built from a string.
     */
    public class Custom(s: String): Toggle(false)
}
