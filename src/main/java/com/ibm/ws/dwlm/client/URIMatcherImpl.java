package com.ibm.ws.dwlm.client;

import com.ibm.wsspi.dwlm.client.URIMatcher;

import java.util.HashMap;
import java.util.Map;

/**
 * Plain URI matcher: a pattern ending with '*' matches by prefix, one starting with '*' by suffix, any other
 * exactly. An exact pattern wins over the longest matching prefix, which wins over the longest matching suffix.
 */
public class URIMatcherImpl implements URIMatcher {

    private final String name;
    private final Map<String, Object> exact = new HashMap<String, Object>();
    private final Map<String, Object> prefixes = new HashMap<String, Object>();
    private final Map<String, Object> suffixes = new HashMap<String, Object>();

    public URIMatcherImpl(String name) {
        this.name = name;
    }

    /** Maps the pattern to the target and returns the target it had before, or null. */
    public synchronized Object put(String pattern, Object target) throws Exception {
        if (pattern.endsWith("*")) {
            return prefixes.put(pattern.substring(0, pattern.length() - 1), target);
        }
        if (pattern.startsWith("*")) {
            return suffixes.put(pattern.substring(1), target);
        }
        return exact.put(pattern, target);
    }

    /**
     * Synchronized with put, because the HashMaps must not be read while one of them is being
     * written.
     */
    public synchronized Object match(String uri) {
        Object target = exact.get(uri);
        if (target == null) {
            target = longest(prefixes, uri, true);
        }
        return target != null ? target : longest(suffixes, uri, false);
    }

    private static Object longest(Map<String, Object> map, String uri, boolean prefix) {
        String best = null;
        for (String p : map.keySet()) {
            // Two different keys of equal length cannot both be prefixes, or both suffixes, of one
            // URI, so the longest match is unique. E.g. "/a/b/c" with the prefixes "/a/" and
            // "/a/b/" gets the target of "/a/b/".
            if ((prefix ? uri.startsWith(p) : uri.endsWith(p)) && (best == null || p.length() > best.length())) {
                best = p;
            }
        }
        return best == null ? null : map.get(best);
    }

    @Override
    public String toString() {
        return name;
    }
}
