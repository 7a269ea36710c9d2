package com.ibm.ws.xd.util;

/**
 * Converts a configured time, a value with its units, to milliseconds. Units: 0 milliseconds, 1 seconds,
 * 2 minutes, 3 hours, 4 days; any other code counts as milliseconds.
 */
public class TimeConversionHelper {

    private static final int[] MS_PER_UNIT = { 1, 1000, 60 * 1000, 60 * 60 * 1000, 24 * 60 * 60 * 1000 };

    public static int convertTimeToMilliseconds(int value, int units) {
        // For example, value 5 with units 2 gives 5 × 60000 = 300000 ms. Negative codes leave the
        // value as it is.
        return units > 0 && units < MS_PER_UNIT.length ? value * MS_PER_UNIT[units] : value;
    }
}
