// Stand-in for the application server's DWLM client URI matcher: maps URI patterns to targets.
package com.ibm.wsspi.dwlm.client;

public interface URIMatcher {
    /** Maps the pattern to the target. */
    Object put(String pattern, Object target) throws Exception;

    /** The target of the best pattern for the URI, or null. */
    Object match(String uri);
}
