// Stand-in for the application server's factory of indexed per-request attribute maps: each attribute name gets one
// index for the life of the process.
package com.ibm.wsspi.util;

import java.util.HashMap;
import java.util.Map;

public class WsMapFactory {
    private final Map<String, Integer> indexes = new HashMap<String, Integer>();

    public synchronized int getIndex(String name) {
        Integer index = indexes.get(name);
        if (index == null) {
            index = indexes.size();
            indexes.put(name, index);
        }
        return index;
    }
}
