/*
 * Static helpers that turn values into text for logs and dumps: a stack trace captured as a
 * string, a signed millisecond interval shown as days plus clock time, a timestamp in a fixed
 * pattern, arrays, and a titled, indented list appended to a buffer. The only state the methods
 * share is the line separator. It comes from the platform property and falls back to "\n" when
 * that property is absent.
 */
package com.ibm.apc.helpers;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;

/** Text forms for logs and dumps. */
public class PrintUtils {
    private static final String NEWLINE = System.getProperty("line.separator", "\n");

    public static String getNewline() {
        return NEWLINE;
    }

    public static String getStackTraceStr(Throwable t) {
        StringWriter sw = new StringWriter();
        // The trace is printed into an in-memory writer rather than to standard error, so the
        // caller gets the same text as a string.
        t.printStackTrace(new PrintWriter(sw));
        return sw.toString();
    }

    /** e.g. 90061001 ms gives "1d 01:01:01.001". */
    public static String getPrintableInterval(long ms) {
        // The sign is taken before the absolute value so that every field below is computed from a
        // non-negative number; for example, -1500 gives "-00:00:01.500".
        String sign = ms < 0 ? "-" : "";
        ms = Math.abs(ms);
        long d = ms / 86400000L;
        // Hours are taken modulo 24 because whole days are split off into d; minutes and seconds
        // wrap at 60 and milliseconds at 1000.
        String hms = String.format("%02d:%02d:%02d.%03d", ms / 3600000L % 24, ms / 60000L % 60, ms / 1000L % 60, ms % 1000);
        // The day part appears only when there is at least one whole day, so 61000 gives just
        // "00:01:01.000".
        return sign + (d > 0 ? d + "d " : "") + hms;
    }

    public static String getPrintableTime(long ms) {
        return getPrintableTime(new Date(ms));
    }

    public static String getPrintableTime(Date d) {
        // A new formatter is made on each call, so no SimpleDateFormat instance is shared between
        // threads; the formatter uses the JVM's default time zone.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").format(d);
    }

    public static String print(Object[] a) {
        return Arrays.toString(a);
    }

    public static String print(float[] a) {
        return Arrays.toString(a);
    }

    public static String print(float[][] a) {
        // Wrapping the 2D array in a one-element Object array lets deepToString print every inner
        // row, at the cost of one extra outer pair of brackets; for example, {{1,2}} gives
        // "[[[1.0, 2.0]]]".
        return Arrays.deepToString(new Object[] {a});
    }

    /** Appends a title and the items of a collection (or the one thing), one per line, indented depth times. */
    public static void print(StringBuffer sb, Object things, String title, String indent, int depth) {
        String pad = "";
        for (int i = 0; i < depth; i++) {
            // The pad is indent repeated depth times, so a depth of zero or less gives no padding.
            pad += indent;
        }
        sb.append(pad).append(title).append(":").append(NEWLINE);
        // A value that is not a Collection, even an array or null, becomes a one-item list and is
        // printed through its own toString; items are indented one level deeper than the title.
        for (Object o : things instanceof Collection ? (Collection<?>) things : Arrays.asList(things)) {
            sb.append(pad).append(indent).append(o).append(NEWLINE);
        }
    }
}
