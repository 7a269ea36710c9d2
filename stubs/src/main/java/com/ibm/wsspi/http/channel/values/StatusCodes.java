// Stand-in for the application server's HTTP status code values: one value per three-digit code.
package com.ibm.wsspi.http.channel.values;

import java.util.HashMap;
import java.util.Map;

public class StatusCodes {
    private static final Map<Integer, StatusCodes> codes = new HashMap<Integer, StatusCodes>();

    private final int ordinal;

    protected StatusCodes(int ordinal) { this.ordinal = ordinal; }

    /** A status code that getByOrdinal does not know, with its reason phrase; undefined codes are not registered. */
    public StatusCodes(int ordinal, String phrase, boolean undefined) { this.ordinal = ordinal; }

    /** The value for an HTTP status code (100 to 599), or null for any other number. */
    public static synchronized StatusCodes getByOrdinal(int ordinal) {
        if (ordinal < 100 || ordinal > 599) {
            return null;
        }
        StatusCodes code = codes.get(ordinal);
        if (code == null) {
            code = new StatusCodes(ordinal);
            codes.put(ordinal, code);
        }
        return code;
    }

    public int getOrdinal() { return ordinal; }

    /** The three-digit code. */
    public int getIntCode() { return ordinal; }

    public String toString() { return String.valueOf(ordinal); }
}
