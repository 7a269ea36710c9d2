// Stand-in for the application server's session clone id encoding: the clone id of a cluster member (the part of the
// session id that names the server) derived from the member's unique id.
package com.ibm.ws.webcontainer.util;

public class EncodeCloneID {
    public static String encodeString(String uniqueId) {
        return Integer.toHexString(uniqueId.hashCode());
    }
}
