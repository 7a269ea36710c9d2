/*
 * Marks an application server unavailable in its cluster when the server is in maintenance mode
 * and its ODC server weight changes from 0 to a value of 0 or more. The one instance is created
 * when the class loads. Its initialize method must run before it can act, because that call
 * records the local cell name and registers the instance as a listener on the ODC target tree.
 * handleEvent filters each event, reads the server's server.xml configuration for its cluster name
 * and maintenance mode property, and then starts a SetUnavailable thread. That thread finds the
 * cluster MBean in the deployment manager and calls setAvailable, setUnavailable and getAvailable
 * through AdminService, retrying until the server reports unavailable or 60 seconds pass.
 */
package com.ibm.ws.xd.server.monitor.impl;

import com.ibm.ejs.ras.Tr;
import com.ibm.ejs.ras.TraceComponent;
import com.ibm.ejs.ras.TraceNLS;
import com.ibm.websphere.management.AdminService;
import com.ibm.websphere.management.AdminServiceFactory;
import com.ibm.websphere.management.exception.RepositoryException;
import com.ibm.websphere.models.config.applicationserver.ApplicationServer;
import com.ibm.websphere.models.config.process.impl.ServerImpl;
import com.ibm.websphere.models.config.properties.Property;
import com.ibm.ws.ffdc.FFDCFilter;
import com.ibm.ws.odc.cell.TargetTree;
import com.ibm.ws.security.core.SecurityContext;
import com.ibm.ws.xd.admin.utils.ConfigUtils;
import com.ibm.ws.xd.util.SecurityHelper;
import com.ibm.wsspi.odc.ODCEvent;
import com.ibm.wsspi.odc.ODCEventSetProperty;
import com.ibm.wsspi.odc.ODCEventType;
import com.ibm.wsspi.odc.ODCHelper;
import com.ibm.wsspi.odc.ODCListener;

import java.io.IOException;
import java.util.Iterator;
import java.util.Set;

import javax.management.ObjectName;

import org.eclipse.emf.common.util.EList;

public class ActiveMMServer implements ODCListener{
    private static final String bundleName = "com.ibm.ws.xd.server.monitor.impl.serverMonitorNLS";
    private static TraceComponent tc = Tr.register(ActiveMMServer.class, "admin.server.monitor", bundleName);
    private static final TraceNLS nls = TraceNLS.getTraceNLS(bundleName);
    /**
     * Eagerly built singleton, so the constructor and its ODCHelper lookup run during class
     * initialization.
     */
    private static ActiveMMServer instance = new ActiveMMServer();
    /**
     * Interest list handed to the ODC layer through interestEventTypes; the constructor fills it
     * with serverWeight only.
     */
    private ODCEventType[] odcEventType = null;
    /**
     * Stays null until initialize runs. While it is null, handleEvent's cell comparison fails and
     * every event is ignored.
     */
    private String cellName = null;
    
    
    /**
     * Protected constructor
     * Creates the listener for server weight change events.
     */
    protected ActiveMMServer() {
        ODCHelper odcHelper = null;
        try {
            odcHelper = ODCHelper.getInstance();
        } catch (Exception e) {
            FFDCFilter.processException(e, "com.ibm.ws.xd.server.monitor.impl.ActiveMMServer", "48", this);
            if (tc.isEventEnabled())
            {
                Tr.event(tc, e.toString(), e);
            }
        }
        
        // Restricts delivery to server weight property changes.
        odcEventType = new ODCEventType[] {odcHelper.serverWeight};
    }
    
    /**
     * Public method the returns singleton instance of this class
     * @return Instance of the ActiveMMServer class.
     */
    public static ActiveMMServer getInstance() {
        return instance;
    }
    
    /**
     * Reads the local cell name and starts listening for server weight
     * change events on the ODC target tree.
     */
    public void initialize() {
        if (tc.isEntryEnabled()) { 
            Tr.entry(tc, "initialize");
        }
        // Cell of the running process, compared against the cell taken from each event's node
        // path.
        cellName = AdminServiceFactory.getAdminService().getCellName();
        if (tc.isEntryEnabled()) { 
            Tr.exit(tc, "cellName=" + cellName);
        }
        
        /**
         * Add the listener to the ODC layer.
         * Synchronize on the tree so that only one thread at a time
         * changes its listeners.
         */
        synchronized (TargetTree.getTree())
        {
            // Removing before adding lets initialize be called again, which happens on each
            // STARTED state change, without registering this instance a second time.
            TargetTree.getTree().removeListener(this);
            TargetTree.getTree().addListener(this);
        }
        
        if (tc.isEntryEnabled()) { 
            Tr.exit(tc, "initialize");
        }
    }
    
    
    /**
     * Marks an application server of the local cell unavailable in its cluster
     * when its weight changes and its maintenance mode property is set.
     * 
     * @param event The ODCEvent.
     */
    public void handleEvent(ODCEvent event) throws Exception {
        if (tc.isEntryEnabled())
        {
            Tr.entry(tc, "handleEvent", event);
        }
         
        SecurityHelper.Subject subject = null;
        try
        {
            // Server credentials are pushed only when security is enabled. The finally block pops
            // them only when a subject was returned, so the thread's identity is restored on every
            // exit path.
            if (SecurityContext.isSecurityEnabled())
            {
                subject = SecurityHelper.pushServerCredentials();
            }
            
            // Only property change events can carry a weight change. Any other event takes the
            // early return in the else branch below.
            if (event instanceof ODCEventSetProperty)
            {
                ODCEventSetProperty eventP = (ODCEventSetProperty)event;
                
                if (tc.isDebugEnabled())
                    Tr.debug(tc, "local cellName=" + cellName);
                
                // The event node is the server, its parent is the node and the parent's parent is
                // the cell, matching the serverName and nodeName lookups further down.
                String eventCellName = eventP.getNode().getParent().getParent().getName();
                
                if (tc.isDebugEnabled())
                    Tr.debug(tc, "event cellName=" + eventCellName);
                
                //only acting on serverWeight changes when specific custom property "type" exists 
                // make sure it is an Application Server type. 
                String type = (String)eventP.getNode().getProperties().get("type");
                
                if (tc.isDebugEnabled())
                    Tr.debug(tc, "type=" + type);
                
                // A missing "type" property makes the event a no-op. The string comparison is
                // case-sensitive.
                if (type != null) {
                    if (type.equals("APPLICATION_SERVER")) {
                        //check event type
                        if (eventP.getPropertyDescriptor() == ODCHelper.getInstance().serverWeight) {
                            //Also check if this event is from a server in the cell we are running in
                            if (cellName != null && cellName.equals(eventCellName)) {
                                //check old and new weight values to determine what action there is to perform
                                Integer oldWeight = (Integer)eventP.getOldValue();
                                // The values are cast to Integer, so the weight property is
                                // expected to hold Integer values. Any other type throws
                                // ClassCastException, which the outer catch absorbs.
                                Integer newWeight = (Integer)eventP.getNewValue();
                                
                                if (tc.isDebugEnabled())
                                    Tr.debug(tc, "oldWeight=" + oldWeight);
                                if (tc.isDebugEnabled())
                                    Tr.debug(tc, "newWeight=" + newWeight);
                                
                                // Acts only when the weight leaves 0. For example, 0 to 5 or 0 to
                                // 0 qualifies, while 3 to 0 or 0 to -1 does not.
                                if ((oldWeight == 0) && (newWeight >= 0)) {    
                                    String serverName = eventP.getNode().getName();
                                    String nodeName = eventP.getNode().getParent().getName();
                                    if (tc.isDebugEnabled())
                                        Tr.debug(tc, "serverName=" + serverName + " nodeName=" + nodeName);
                                    boolean found = false;
                                    String clusterName = null;
                                    // With cell c1, node n1 and server s1 the URI becomes
                                    // "cells/c1/nodes/n1/servers/s1/server.xml".
                                    String docURIString = "cells/" + cellName + "/nodes/" + nodeName + "/servers/" + serverName  + "/" + "server.xml";
                                    Tr.debug(tc, "docURI to be used for WCCMObject lookup: " + docURIString);
                                       
                                    try { 
                                        // Get the top-level WCCMObject of the server's document
                                        Object component = null;
                                        ServerImpl serverobject = null;
                                        // The top-level object of server.xml is cast to ServerImpl
                                        // to reach the cluster name and the component list.
                                        serverobject = (ServerImpl)ConfigUtils.getTopLevelWCCMObject(docURIString);
                                        clusterName = serverobject.getClusterName();
                                        Tr.debug(tc, "clusterName: " + clusterName);
                                        // Servers with no cluster name are skipped, because the
                                        // cluster MBean is later looked up by that name.
                                        if (clusterName != null && clusterName.length() > 0 ) { 
                                            // Stops at the first ApplicationServer component.
                                            // After the break, component still refers to it, and
                                            // the cast below relies on that.
                                            for (Iterator componentIter = serverobject.getComponents().iterator();
                                               componentIter.hasNext();)
                                            {
                                                 
                                                component = componentIter.next();
                                                   
                                                if (component instanceof ApplicationServer)
                                                {
                                                    found = true;
                                                    Tr.debug(tc, "got ApplicationServer: " + ((ApplicationServer)component).getId());
                                                    break;
                                                }
                                            }
                    
                                            if (found) {
                                                EList properties = ((ApplicationServer)component).getProperties();
                    
                                                // Only the first property named
                                                // server.maintenancemode, compared
                                                // case-insensitively, is acted on. The break after
                                                // it ends the scan whether or not the server is
                                                // marked unavailable.
                                                for (int i = 0; i < properties.size(); i++)
                                                {
                                                    Property property = (Property)properties.get(i);
                                                    Tr.debug(tc, "property found: " + property.getName());
                                                    if (property.getName().equalsIgnoreCase("server.maintenancemode")) {
                                                        String maintenanceMode = new String(property.getValue());
                                                        Tr.debug(tc, "server.maintenancemode is reported as: " + maintenanceMode);
                                                        
                                                        // Only "false", in any letter case, leaves the
                                                        // server alone. Values such as "true", "TRUE" or
                                                        // "on" all lead to marking it unavailable.
                                                        if (!maintenanceMode.equalsIgnoreCase("false")) {  
                                                            //we need to set this server to unavailable in its cluster.
                                                            //any value other than false sets the server unavailable.
                                                            try {
                                                                // The MBean calls and retry loop run on their own
                                                                // thread, so this event callback returns without
                                                                // waiting up to 60 seconds.
                                                                Tr.debug(tc, "Setting " + nodeName + ":" + serverName + " unavailable");
                                                                //SetUnavailable runs in its own thread and retries for up to 60 seconds
                                                                //until the server is reported unavailable
                                                                new Thread(new SetUnavailable(clusterName, nodeName, serverName)).start();
                                                            }
                                                            catch(Exception e) {
                                                                e.printStackTrace();
                                                            }                                                            
                                                        }
                                                        break;
                                                    }
                                                }
                                            }         
                                        }
                                    }
                                    catch (RepositoryException re){
                                        // Configuration read failures are logged as errors and end
                                        // processing for this event. No unavailability is
                                        // attempted.
                                        Tr.error(tc, "RepositoryException was encountered", re);
                                    }
                                    catch (IOException ioe){
                                        Tr.error(tc, "IOException was encountered", ioe);
                                    }
                                }
                            }
                        }
                    }
                }
            }
            else
            {
                // Non-property events log the exit here and return. The finally block still pops
                // any pushed credentials.
                if (tc.isEntryEnabled())
                {
                    Tr.exit(tc, "handleEvent");
                }
                return;
            }
        } 
        catch(Exception e) 
        {
            // Any other exception, including cast failures on unexpected property values, is
            // recorded through FFDC and not rethrown, so the listener stays registered for later
            // events.
            FFDCFilter.processException(e, "com.ibm.ws.xd.server.monitor.impl.ActiveMMServer", "119", this);
            if (tc.isEventEnabled())
            {
                Tr.event(tc, e.toString(), e);
            }
        }
        finally
        {
            if (subject != null)
            {
                SecurityHelper.popServerCredentials(subject);
            }
        }
        
        
        if (tc.isEntryEnabled())
        {
            Tr.exit(tc, "handleEvent");
        }
    }

    /**
     * Returns the list of ODCEventTypes that this ODCListener is listening to.
     * @return ODCEventType[] The array of interested ODCEventTypes
     */
    public ODCEventType[] interestEventTypes() {
        // Returns the internal array itself, not a copy.
        return odcEventType;
    }

    /**
     * Non-static inner class that uses the outer class's trace component. It holds the cluster,
     * node and server names needed for the cluster MBean operations.
     */
    private class SetUnavailable implements Runnable {
        private String clusterName = null;
        private String nodeName = null;
        private String serverName = null;
        
        public SetUnavailable(String clusterName, String nodeName, String serverName) {
            this.clusterName = clusterName;
            this.nodeName = nodeName;
            this.serverName = serverName;
        }
        
        public void run() {
            if (tc.isEntryEnabled()) { 
                Tr.entry(tc, "setUnavailable", new Object[] { this });
            }

            // This worker thread pushes and pops its own server credentials, separately from the
            // ones handleEvent pushes and pops.
            SecurityHelper.Subject subject = null;   
            try {
                if (SecurityContext.isSecurityEnabled()) {
                    subject = SecurityHelper.pushServerCredentials();
                }
       
                //get mbean for cluster
                AdminService adminService = AdminServiceFactory.getAdminService();
                // A null result means no cluster MBean was found or the query failed. Either way
                // the loop is skipped and only a debug message is written.
                ObjectName clusterMBean = getClusterMBean(adminService, clusterName);
                        
                if(clusterMBean != null)
                {
                    //Retry for up to 60 seconds until the server is reported unavailable.
                   
                    boolean serverAvailable = true;
                    // The deadline is 60,000 ms after the start. The loop ends at the first
                    // getAvailable result of false or once the current time reaches the deadline.
                    long counter = System.currentTimeMillis() + (60 * 1000);
                    while (serverAvailable && System.currentTimeMillis() < counter) {
                        //calling setAvailable first to ensure server is currently available
                        Tr.debug(tc, "calling setAvailable on: serverName=" + serverName );
                        // Each pass toggles the server available and then unavailable, so every
                        // retry issues a fresh setUnavailable instead of relying on the state left
                        // by the previous pass.
                        adminService.invoke(clusterMBean, "setAvailable", 
                                new Object[] {
                                        serverName, nodeName
                                }, 
                                new String[] {
                                        "java.lang.String", "java.lang.String"
                                });            
    
                        Tr.debug(tc, "calling setUnavailable on: serverName=" + serverName );
                        adminService.invoke(clusterMBean, "setUnavailable", 
                                new Object[] {
                                        serverName, nodeName
                                }, 
                                new String[] {
                                        "java.lang.String", "java.lang.String"
                                });            
        
                        //verify the server is set to unavailable, check right after calling setUnavailable
                        if (tc.isDebugEnabled()) {
                            Tr.debug(tc, "calling getAvailable on: serverName" + serverName );
                        }
                        // Availability is checked right after setUnavailable; the server name
                        // comes before the node name, as in the two calls above.
                        Object o = adminService.invoke(clusterMBean, "getAvailable", 
                                new Object[] {
                                        serverName, nodeName
                                }, 
                                new String[] {
                                        "java.lang.String", "java.lang.String"
                                });  
        
                        // The result is cast to Boolean and unboxed. False ends the loop; true
                        // leads to a one second pause and another pass.
                        serverAvailable = (Boolean)o; 
                        if (serverAvailable) {
                            if (tc.isDebugEnabled()) {
                                Tr.debug(tc, "Sleep 1 seconds and call getAvailable method");
                            }
                            // With one second between passes, the loop makes at most about 60
                            // attempts, fewer when the MBean calls themselves take time.
                            Thread.sleep(1000); 
                        }
                    }
                    
                    if (tc.isDebugEnabled()) {
                        Tr.debug(tc, "serverAvailable=" + serverAvailable + " on: serverName=" + serverName );
                    }

                }
                else
                {
                    Tr.debug(tc, "Unable to set server unavailable for: " + serverName + " the server may not be a cluster member.");
                }
            }
            catch (Exception e) {
                // Any failure, including an interrupted sleep or a failed invoke, abandons the
                // attempt. The details are printed only when debug tracing is on.
                if (tc.isDebugEnabled())  {
                    Tr.debug(tc, "Error occurred querying cluster data information for server.  Will not mark server as unavailable.");
                    e.printStackTrace();
                }
            }
            finally
            {
                if (subject != null)
                {
                    SecurityHelper.popServerCredentials(subject);
                }        
            }   
            if (tc.isEntryEnabled()) { 
                Tr.exit(tc, "setUnavailable");
            }
        }

        /**
         * Returns the first MBean matching the cluster in the dmgr process, or null when nothing
         * matches or the query throws. For cluster c1 the pattern is
         * "WebSphere:*,process=dmgr,name=c1,type=Cluster".
         */
        private ObjectName getClusterMBean(AdminService adminService, String cluster){

            if (tc.isEntryEnabled()) {
                Tr.entry(tc, "getClusterMBean", new Object[] { adminService, cluster });
            }

            ObjectName result = null;

            String queryDomain = "WebSphere";
            String objType = "Cluster";
            String queryDmgr = "dmgr";

            // Query for the cluster MBean in the deployment manager process
            String query = queryDomain + ":*,process=" + queryDmgr + ",name=" + cluster + ",type="
            + objType;
            Set managedObjects = null;
            try {
                // The pattern contains "*", so ObjectName treats it as a pattern and other key
                // properties of the MBean name may vary.
                managedObjects = adminService.queryNames(new ObjectName(query), null);
                if (managedObjects.isEmpty()) {
                    Tr.debug(tc, "Cluster MBean could not be found, returning null");
                    return null;
                }
                // When several names match, the set's iteration order decides which one is used.
                result = (ObjectName)managedObjects.iterator().next();
                Tr.debug(tc, "found ClusterMBean", result);
            }
            catch (Exception e) {
                if (tc.isDebugEnabled()) {
                    Tr.debug(tc, "ERROR_GETTING_CLUSTER_MBEAN", e);
                    e.printStackTrace();
                }
            }

            if (tc.isEntryEnabled()) {
                Tr.exit(tc, "getClusterMBean");
            }
            return result;
        }

    }
}
