/*
 * Builds log text by recursing into one shared StringBuilder. The public fmt creates the builder,
 * and the private fmt picks a case by the value's runtime type. It calls itself for each array
 * element and each map key and value, and it turns a collection into an array first, so nested
 * containers print at any depth. fmtTime and fmtInstance are also used on their own by callers.
 */
package com.ibm.wsmm.log;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Array;
import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.Map;

/**
 * Formats values for log text: arrays (also nested), collections and maps element by element,
 * throwables with their stack trace, dates and times readably, and anything else by toString.
 */
public class FmtUtils {

    public static String fmt(Object o) {
        StringBuilder b = new StringBuilder();
        fmt(b, o);
        return b.toString();
    }

    /**
     * The checks run in order and the first match wins. A value matching none of them falls to
     * StringBuilder.append(Object), which uses its toString, so a list of int arrays prints as
     * [[1, 2], [3]].
     */
    private static void fmt(StringBuilder b, Object o) {
        if (o == null) {
            b.append("null");
        } else if (o.getClass().isArray()) {
            b.append('[');
            // Array.getLength and Array.get also work on primitive arrays, boxing each element, so
            // an int[] of 1 and 2 gives [1, 2].
            for (int i = 0, n = Array.getLength(o); i < n; i++) {
                if (i > 0) b.append(", ");
                fmt(b, Array.get(o, i));
            }
            b.append(']');
        } else if (o instanceof Map) {
            b.append('{');
            for (Iterator it = ((Map) o).entrySet().iterator(); it.hasNext();) {
                Map.Entry e = (Map.Entry) it.next();
                fmt(b, e.getKey());
                b.append('=');
                fmt(b, e.getValue());
                // The separator goes only between entries, so an empty map gives {} and a
                // one-entry map gives {k=v}.
                if (it.hasNext()) b.append(", ");
            }
            b.append('}');
        } else if (o instanceof Collection) {
            fmt(b, ((Collection) o).toArray());
        } else if (o instanceof Throwable) {
            StringWriter w = new StringWriter();
            ((Throwable) o).printStackTrace(new PrintWriter(w));
            // trim drops the line separator that printStackTrace leaves after the last frame.
            b.append(w.toString().trim());
        } else if (o instanceof Date) {
            b.append(fmtTime(((Date) o).getTime()));
        } else if (o instanceof org.w3c.dom.Element) {
            b.append('<').append(((org.w3c.dom.Element) o).getTagName()).append(">");
        } else if (o instanceof ClassLoader) {
            b.append(fmtInstance(o)).append(" parent=").append(fmtInstance(((ClassLoader) o).getParent()));
        } else {
            b.append(o);
        }
    }

    /** Milliseconds since the epoch as a local date and time. */
    public static String fmtTime(long millis) {
        // A new SimpleDateFormat is made on each call, so no formatter is shared between threads;
        // it uses the default time zone.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").format(new Date(millis));
    }

    /** Class and identity of an object, whatever its toString says. */
    public static String fmtInstance(Object o) {
        return o == null ? "null" : o.getClass().getName() + "@" + Integer.toHexString(System.identityHashCode(o));
    }

    public static void printStackTrace(Throwable t) {
        t.printStackTrace();
    }
}
