// Stand-in for the application server's cell custom properties: a listener is told every property already set when it
// registers, then each change (a null value when a property is removed).
package com.ibm.ws.util;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CellCustomProperty {
    public interface Listener {
        void setCellCustomProperty(String key, String value);
    }

    private static final CellCustomProperty instance = new CellCustomProperty();

    private final Map<String, String> properties = new LinkedHashMap<String, String>();
    private final List<Listener> listeners = new ArrayList<Listener>();

    public static CellCustomProperty getInstance() { return instance; }

    public synchronized void addListener(Listener listener) {
        listeners.add(listener);
        for (Map.Entry<String, String> e : properties.entrySet()) {
            listener.setCellCustomProperty(e.getKey(), e.getValue());
        }
    }

    public synchronized void setProperty(String key, String value) {
        if (value == null) {
            properties.remove(key);
        } else {
            properties.put(key, value);
        }
        for (Listener listener : listeners) {
            listener.setCellCustomProperty(key, value);
        }
    }
}
