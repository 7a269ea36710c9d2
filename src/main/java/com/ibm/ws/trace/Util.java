/*
 * Joins and splits dot-separated paths, reads a stream whole, and appends an indented XML-like
 * layout to a StringBuffer. An element is built by addBeginOpen, then addTag for each attribute,
 * then addBeginClose. Its children go at a deeper level, and addEnd at the element's own level
 * closes it.
 */
package com.ibm.ws.trace;

import java.io.IOException;
import java.io.InputStream;

/**
 * Path helpers (paths are dot-separated names) and the XML-like layout of trace info.
 */
public class Util {

    /**
     * An empty or null parent yields the name alone: (null, "b") gives "b", and ("a", "b") gives
     * "a.b".
     */
    public static String makePath(String parent, String name) {
        return (parent == null || parent.isEmpty()) ? name : parent + "." + name;
    }

    public static String getNameFromPath(String path) {
        // With no dot, lastIndexOf gives -1, so substring starts at 0 and the whole path is
        // returned; "a.b.c" gives "c".
        return (path == null) ? null : path.substring(path.lastIndexOf('.') + 1);
    }

    /** Null for a top-level path. */
    public static String getParentPath(String path) {
        int i = path.lastIndexOf('.');
        return (i < 0) ? null : path.substring(0, i);
    }

    /** Reads the whole stream and closes it. */
    public static byte[] toBytes(InputStream in) throws IOException {
        try (InputStream is = in) {
            return is.readAllBytes();
        }
    }

    public static void addBeginOpen(String tag, int level, StringBuffer sb) {
        indent(level, sb);
        sb.append('<').append(tag);
    }

    /** A null value adds nothing. */
    public static void addTag(String name, Object value, StringBuffer sb) {
        if (value != null) {
            sb.append(' ').append(name).append("=\"").append(value).append('"');
        }
    }

    public static void addBeginClose(StringBuffer sb) {
        sb.append(">\n");
    }

    public static void addSection(String tag, String text, int level, StringBuffer sb) {
        indent(level, sb);
        sb.append('<').append(tag).append('>').append(text).append("</").append(tag).append(">\n");
    }

    public static void addEnd(String tag, int level, StringBuffer sb) {
        indent(level, sb);
        sb.append("</").append(tag).append(">\n");
    }

    private static void indent(int level, StringBuffer sb) {
        // Each level adds two spaces; zero or a negative level adds none.
        for (int i = 0; i < level; i++) {
            sb.append("  ");
        }
    }
}
