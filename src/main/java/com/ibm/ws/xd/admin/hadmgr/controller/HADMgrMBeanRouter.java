package com.ibm.ws.xd.admin.hadmgr.controller;

import com.ibm.ejs.ras.Tr;
import com.ibm.ejs.ras.TraceComponent;
import com.ibm.websphere.management.AdminService;
import com.ibm.websphere.management.AdminServiceFactory;
import com.ibm.ws.management.MBeanRoute;
import com.ibm.ws.management.MBeanRouter;

import java.util.Hashtable;

import javax.management.MalformedObjectNameException;
import javax.management.ObjectName;

/**
 * Restricts a standby dmgr to HA-related MBeans and rewrites process=dmgr MBeans to name this
 * dmgr's own node.
 */
public class HADMgrMBeanRouter extends MBeanRouter {
    private static TraceComponent tc = Tr.register(HADMgrMBeanRouter.class, "hadmgr", null);
    /**
     * Equal to Integer.MIN_VALUE + 100, a very low priority passed to the MBeanRouter base class.
     */
    private static int PRIORITY = -2147483548;

    public HADMgrMBeanRouter() {
        super(PRIORITY);

        if (tc.isDebugEnabled()) {
            Tr.debug(tc, "constructor");
        }
    }
    
    public MBeanRoute findRoute(ObjectName mbean)
    {
        if (tc.isEntryEnabled()) {
            Tr.entry(tc, "findRoute", mbean);
        }

        // Only route standby dmgr mbeans
        if (HADMgrMode.getInstance().isStandby()) {
            if (tc.isDebugEnabled()) Tr.debug(tc, "findRoute", "standby dmgr");

            String mbeanType = mbean.getKeyProperty("type");

            // A standby dmgr answers only Server, HAManagedItems and HAManager MBeans; all other
            // types, and names without a type, get an empty route, which marks them unreachable.
            if (!"Server".equals(mbeanType) && !"HAManagedItems".equals(mbeanType) &&
                        !"HAManager".equals(mbeanType)) {
                if (tc.isEntryEnabled()) {
                    Tr.exit(tc, "findRoute", "unreachable! The standby dmgr blocks routing to all objects except types: Server, HAManagedItems and HAManager.");
                }

                return new MBeanRoute();
            }
        }

        String process = mbean.getKeyProperty("process");

        if ("dmgr".equals(process)) {
            String node = mbean.getKeyProperty("node");
            AdminService adminService = AdminServiceFactory.getAdminService();
            String nodeName = adminService.getNodeName();

            // A dmgr MBean named under another node (for example the peer dmgr's node) is
            // redirected to this dmgr's node so the call lands locally.
            if (!nodeName.equals(node)) {
                // Allow regular routing to take place, but replace node=X with node=Y
                if (tc.isDebugEnabled()) Tr.debug(tc, "allow regular routing to take place, but replace node=" + node + " with node=" + nodeName);
                String domain = mbean.getDomain();
                // The key property list is changed before a new ObjectName is built from it, with
                // only "node" replaced.
                Hashtable keyProps = mbean.getKeyPropertyList();
                keyProps.put("node", nodeName);
                try {
                    ObjectName replacementMbean = new ObjectName(domain, keyProps);
                    if (tc.isEntryEnabled()) Tr.exit(tc, "findRoute");
                    return new MBeanRoute(replacementMbean);
                } catch (MalformedObjectNameException exms1) {
                    // Oops, the node name is not valid!
                }
            }
        }

        if (tc.isEntryEnabled()) Tr.exit(tc, "findRoute", "allow regular routing to take place");

        // Null means this router makes no decision and normal dispatch handles the MBean, also
        // when the rewritten name is malformed.
        return null; // allow regular dispatch if we get here
    }    
}
