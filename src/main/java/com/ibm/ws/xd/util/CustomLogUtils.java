package com.ibm.ws.xd.util;

/**
 * Checks for the custom log actions of rulesets.
 */
public class CustomLogUtils {

    /**
     * A log action (its type ends in "log", case ignored) writes the log formats that its value lists, separated
     * by blanks, each a '%' directive such as "%h %t %r". Other action types are not checked.
     */
    public static void validateLogFormats(String type, String value) {
        if (type == null || !type.toLowerCase().endsWith("log")) {
            return;
        }
        // A null value counts as empty. An empty value splits to one empty token, which fails the
        // length check, so it throws. Trimming first keeps split from producing a leading empty
        // token.
        String formats = value == null ? "" : value.trim();
        for (String format : formats.split("\\s+")) {
            // For example, "%h %t" passes, while "%h x" and a lone "%" are rejected.
            if (format.length() < 2 || format.charAt(0) != '%') {
                throw new IllegalArgumentException("Log formats \"" + formats + "\" of action type " + type
                        + " are not valid: each format is a % directive, e.g. %h %t %r.");
            }
        }
    }
}
