package com.ibm.apc.placemap;

import com.ibm.apc.placemap.names.creators.NameCreators;

import java.io.Serializable;
import java.util.Map;
import java.util.TreeMap;

/** Settings of one placement, each settable from the configuration property "PlaceConfig.<name>". */
public class PlaceConfig implements Serializable {
    private static final long serialVersionUID = 1L;

    /** One setting; its value keeps the type of its default. */
    public static class PlaceConfigSetting implements Serializable {
        private static final long serialVersionUID = 1L;
        private final String name;
        private Object value;

        PlaceConfigSetting(String name, Object dflt) {
            this.name = name;
            this.value = dflt;
        }

        public String getPropertyNameEnd() {
            return name;
        }

        public Object getValue() {
            return value;
        }

        public void setValue(Object v) {
            value = v;
        }

        /** @throws NumberFormatException when the text does not fit the setting's type */
        public void setValueFromString(String s) {
            // Null text throws NullPointerException.
            s = s.trim();
            if (value instanceof Boolean) {
                // Strict check: only true or false, in any case, is accepted, unlike
                // Boolean.valueOf alone, which turns any other text into false.
                if (!"true".equalsIgnoreCase(s) && !"false".equalsIgnoreCase(s)) {
                    throw new NumberFormatException(s);
                }
                value = Boolean.valueOf(s);
            } else if (value instanceof Integer) {
                value = Integer.valueOf(s);
            } else {
                value = Float.valueOf(s);
            }
        }
    }

    private final NameCreators nameFactories = new NameCreators();
    /**
     * A TreeMap, so settings are listed in name order.
     */
    private final Map<String, PlaceConfigSetting> settings = new TreeMap<String, PlaceConfigSetting>();

    /**
     * Returns the stored setting when there is one, so the default applies only on the first call
     * and later calls keep any value already set.
     */
    private PlaceConfigSetting setting(String name, Object dflt) {
        PlaceConfigSetting s = settings.get(name);
        if (null == s) {
            s = new PlaceConfigSetting(name, dflt);
            settings.put(name, s);
        }
        return s;
    }

    public PlaceConfig() {
        // Called for their side effect: each call registers its setting, with its default, in the
        // map.
        SPRAY_APPLICATIONS();
        BLACK_BOX_VMS();
        XD_LRJ_FIXUP();
    }

    public NameCreators getNameFactories() {
        return nameFactories;
    }

    public Map<String, PlaceConfigSetting> getSettings() {
        return settings;
    }

    /** Spread the instances of an application over nodes not yet hosting it. */
    public PlaceConfigSetting SPRAY_APPLICATIONS() {
        return setting("SPRAY_APPLICATIONS", Boolean.FALSE);
    }

    /** Treat virtual machines as black boxes when choosing utility levels. */
    public PlaceConfigSetting BLACK_BOX_VMS() {
        return setting("BLACK_BOX_VMS", Boolean.FALSE);
    }

    /** Long-running jobs are present in the map. */
    public PlaceConfigSetting XD_LRJ_FIXUP() {
        return setting("XD_LRJ_FIXUP", Boolean.FALSE);
    }
}
