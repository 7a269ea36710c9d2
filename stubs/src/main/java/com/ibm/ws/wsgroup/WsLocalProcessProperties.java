// Stand-in for the application server's group-messaging process properties: what this process publishes to the
// other members of its groups. Each process (cell\node\server of the admin service) has its own map; those of
// processes in other JVMs are what they last published.
package com.ibm.ws.wsgroup;

import com.ibm.websphere.management.AdminService;
import com.ibm.websphere.management.AdminServiceFactory;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class WsLocalProcessProperties {
    private static final Map<String, Map> maps = new ConcurrentHashMap<String, Map>();

    public static Map getPropertiesMap() {
        return getPropertiesMap(processName());
    }

    static Map getPropertiesMap(String processName) {
        return maps.computeIfAbsent(processName, n -> new ConcurrentHashMap());
    }

    /** What a process in another JVM published. */
    static void setRemote(String processName, Map properties) {
        maps.put(processName, new ConcurrentHashMap(properties));
    }

    /** cell\node\server of this process */
    static String processName() {
        AdminService admin = AdminServiceFactory.getAdminService();
        return admin.getCellName() + "\\" + admin.getNodeName() + "\\" + admin.getProcessName();
    }
}
