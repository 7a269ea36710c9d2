package com.ibm.ws.expr;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Gives each property name of a language a fixed index, and creates the maps that hold property values by index.
 */
public class IndexedMapFactory {

    private final Map<String, Integer> indexes = new HashMap<String, Integer>();

    /**
     * Indexes are given from 0 in order of first request, and a name keeps its index; "a" then "b"
     * get 0 and 1.
     */
    public synchronized int getIndex(String name) {
        Integer index = indexes.get(name);
        if (index == null) {
            index = Integer.valueOf(indexes.size());
            indexes.put(name, index);
        }
        return index.intValue();
    }

    /**
     * One null slot per name known now; names indexed later have no slot in maps created earlier.
     */
    public synchronized List<Object> createMap() {
        List<Object> map = new ArrayList<Object>();
        for (int i = 0; i < indexes.size(); i++) {
            map.add(null);
        }
        return map;
    }
}
