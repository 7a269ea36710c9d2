// Stand-in for the application server's config service helper: reads the keys of a config object's ObjectName.
package com.ibm.websphere.management.configservice;

import javax.management.ObjectName;

public class ConfigServiceHelper {
    public static String getDisplayName(ObjectName name) { return name.getKeyProperty(SystemAttributes._WEBSPHERE_CONFIG_DATA_DISPLAY_NAME); }

    public static String getConfigDataType(ObjectName name) { return name.getKeyProperty(SystemAttributes._WEBSPHERE_CONFIG_DATA_TYPE); }

    /** A pattern naming the config objects of a type (scope is not part of it; queryConfigObjects takes that). */
    public static ObjectName createObjectName(ObjectName scope, String type) { return createObjectName(scope, type, null); }

    /** A pattern naming the config objects of a type and, if given, that name. */
    public static ObjectName createObjectName(ObjectName scope, String type, String name) {
        try {
            return new ObjectName("WebSphere:" + SystemAttributes._WEBSPHERE_CONFIG_DATA_TYPE + "=" + type
                    + (name == null ? "" : "," + SystemAttributes._WEBSPHERE_CONFIG_DATA_DISPLAY_NAME + "=" + ObjectName.quote(name)) + ",*");
        } catch (javax.management.MalformedObjectNameException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /** The name of the document (the objects in it, as a query scope) or of the object the id names. */
    public static ObjectName createObjectName(ConfigDataId id) {
        try {
            return new ObjectName("WebSphere:" + SystemAttributes._WEBSPHERE_CONFIG_DATA_ID + "=" + ObjectName.quote(id.getContextUri() + "|" + id.getHref()));
        } catch (javax.management.MalformedObjectNameException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /**
     * Where the config object lives: each level of its context path (cells/c1/nodes/n1/servers/s1) by its type without
     * the plural s (cell=c1, node=n1, server=s1).
     */
    public static java.util.Properties getObjectLocation(ObjectName name) {
        java.util.Properties location = new java.util.Properties();
        String id = name.getKeyProperty(SystemAttributes._WEBSPHERE_CONFIG_DATA_ID);
        id = id.startsWith("\"") ? ObjectName.unquote(id) : id;
        String[] path = id.substring(0, id.indexOf('|')).split("/");
        for (int i = path.length - 2; i >= 0; i -= 2) {
            location.setProperty(path[i].replaceAll("s$", ""), path[i + 1]);
        }
        return location;
    }

    /** The value of the named attribute of the list, or null. */
    public static Object getAttributeValue(javax.management.AttributeList attributes, String name) {
        for (Object each : attributes) {
            if (((javax.management.Attribute) each).getName().equals(name)) {
                return ((javax.management.Attribute) each).getValue();
            }
        }
        return null;
    }

    /** Sets (replaces) the named attribute of the list. */
    public static void setAttributeValue(javax.management.AttributeList attributes, String name, Object value) {
        attributes.removeIf(each -> ((javax.management.Attribute) each).getName().equals(name));
        attributes.add(new javax.management.Attribute(name, value));
    }
}
