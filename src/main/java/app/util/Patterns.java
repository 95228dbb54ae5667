/*
 * Input checks for e-mail addresses, passwords and IP addresses.
 */
package app.util;

import java.util.regex.Pattern;

public final class Patterns {
    public static final Pattern IP_ADDRESS_PATTERN = android.util.Patterns.IP_ADDRESS;
    /** 6 to 16 letters or digits; R.string.password_tip describes this rule to the user. */
    private static final Pattern PASSWORD_PATTERN = Pattern.compile("^[A-Za-z0-9]{6,16}$");

    public static boolean isValidEmail(String email) {
        return android.util.Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    public static boolean isEmail(String email) {
        return isValidEmail(email);
    }

    public static boolean isValidPassword(String password) {
        return PASSWORD_PATTERN.matcher(password).matches();
    }

    public static boolean isPassword(String password) {
        return isValidPassword(password);
    }
}
