// Stand-in for the application server's ObjectName helper: reads the keys of an MBean's name.
package com.ibm.websphere.management;

import javax.management.ObjectName;

public class ObjectNameHelper {
    public static String getNodeName(ObjectName name) { return name.getKeyProperty("node"); }

    public static String getCellName(ObjectName name) { return name.getKeyProperty("cell"); }
}
