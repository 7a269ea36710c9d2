package com.ibm.ws.trace;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * Which fields a formatted record shows: those named by name or by path.
 */
public class TrFormat {
    private final Set<String> fields;

    /** fields: comma-separated names or paths. */
    public TrFormat(String fields) {
        // Entries are split on commas only and are not trimmed, so "a, b" enables "a" and " b" but
        // not "b".
        this.fields = new HashSet<String>(Arrays.asList(fields.split(",")));
    }

    public boolean isEnabled(TrFieldDescriptorImpl fd) {
        return fields.contains(fd.getName()) || fields.contains(fd.getPath());
    }
}
