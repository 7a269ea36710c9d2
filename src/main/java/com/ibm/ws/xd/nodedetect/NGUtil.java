package com.ibm.ws.xd.nodedetect;

import com.ibm.websphere.management.AdminService;
import com.ibm.websphere.management.AdminServiceFactory;

import java.util.Set;

import javax.management.ObjectName;

/**
 * Node group helpers for the node detection: the state of a server as its Server MBean reports it.
 */
public class NGUtil {

    public static final int STARTING = 0;
    public static final int STOPPING = 1;
    public static final int RUNNING = 2;
    public static final int STOPPED = 3;

    /**
     * The status of a server: STARTING, RUNNING or STOPPING after the "state" of its Server MBean
     * (STARTING, STARTED, STOPPING), STOPPED when it has no Server MBean or cannot be asked.
     */
    public static int getServerStatus(String nodeName, String serverName) {
        AdminService adminService = AdminServiceFactory.getAdminService();
        if (adminService == null) {
            return STOPPED;
        }
        try {
            // The query matches on node and process name. If several Server MBeans match, only the
            // first one the set yields is read.
            Set servers = adminService.queryNames(new ObjectName("WebSphere:type=Server,node=" + nodeName + ",process=" + serverName + ",*"), null);
            if (servers.isEmpty()) {
                return STOPPED;
            }
            String state = String.valueOf(adminService.getAttribute((ObjectName) servers.iterator().next(), "state"));
            // Any other state, including a missing attribute (String.valueOf turns null into
            // "null"), counts as STOPPED.
            return state.equals("STARTED") ? RUNNING : state.equals("STARTING") ? STARTING : state.equals("STOPPING") ? STOPPING : STOPPED;
        } catch (Exception e) {
            return STOPPED;
        }
    }

    /** Whether the deployment manager runs: this process is it, or its Server MBean (process=dmgr) is registered. */
    public static boolean isDmgrStarted() {
        // Returns false when there is no admin service or the query fails.
        AdminService adminService = AdminServiceFactory.getAdminService();
        if (adminService == null) {
            return false;
        }
        // In the deployment manager process itself the answer is known without a query.
        if (AdminService.DEPLOYMENT_MANAGER_PROCESS.equals(adminService.getProcessType())) {
            return true;
        }
        try {
            // Matches on the process name "dmgr" alone, on any node.
            return !adminService.queryNames(new ObjectName("WebSphere:type=Server,process=dmgr,*"), null).isEmpty();
        } catch (Exception e) {
            return false;
        }
    }
}
