package com.ibm.ws.dwlm.gsc;

import com.ibm.ejs.ras.Tr;
import com.ibm.ejs.ras.TraceComponent;
import com.ibm.ejs.util.am.Alarm;
import com.ibm.ejs.util.am.AlarmListener;
import com.ibm.ejs.util.am.AlarmManager;
import com.ibm.websphere.management.AdminService;
import com.ibm.websphere.management.AdminServiceFactory;
import com.ibm.ws.dwlm.controller.DWLMController;
import com.ibm.ws.exception.ComponentDisabledException;
import com.ibm.ws.exception.ConfigurationError;
import com.ibm.ws.exception.ConfigurationWarning;
import com.ibm.ws.exception.RuntimeWarning;
import com.ibm.ws.ffdc.FFDCFilter;
import com.ibm.ws.runtime.component.ComponentImpl;
import com.ibm.ws.xd.arfm.config.WsmmConfigFactory;
import com.ibm.ws.xd.hamitem.exception.HAMComponentInitException;
import com.ibm.ws.xd.hamitem.exception.InterfaceNotImplementedException;
import com.ibm.wsspi.odc.xd.XDODCHelper;
import com.ibm.ws.xd.util.XD;
import com.ibm.wsmm.common.WsmmUtils;
import com.ibm.wsspi.cluster.ClusterServiceFactory;
import com.ibm.wsspi.cluster.Identity;
import com.ibm.wsspi.odc.ODCEdgeType;
import com.ibm.wsspi.odc.ODCEvent;
import com.ibm.wsspi.odc.ODCEventEdgeChange;
import com.ibm.wsspi.odc.ODCEventSetProperty;
import com.ibm.wsspi.odc.ODCEventType;
import com.ibm.wsspi.odc.ODCException;
import com.ibm.wsspi.odc.ODCHelper;
import com.ibm.wsspi.odc.ODCListener;
import com.ibm.wsspi.odc.ODCNode;
import com.ibm.wsspi.odc.ODCPropertyDescriptor;
import com.ibm.wsspi.odc.ODCPropertyValueWrapper;
import com.ibm.wsspi.odc.ODCTree;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * This component is responsible for registering to events from the distributed configuration service (ODC) about cells, clusters
 * and servers in Generic Server clusters.
 */
public class DWLMNotificationListenerGSC extends ComponentImpl implements AlarmListener {
    private static final TraceComponent tc = Tr.register(DWLMNotificationListenerGSC.class,
                                                         "DWLM",
                                                         "com.ibm.ws.dwlm.nls.Messages");

    /**
     * The interval, in milliseconds, during which ODC events are stored up to be addressed when the alarm times out. An alarm
     * is set by the first change recorded after the previous alarm was processed.
     */
    private static final long ALARM_INTERVAL_IN_MILLISECONDS = 2 * 1000;

    /**
     * The server type for a Proxy Server Node
     */
    private static final String PROXY_SERVER_TYPE = "PROXY_SERVER";

    /**
     * The server type for an On Demand Router node
     */
    private static final String ODR_TYPE = "ONDEMAND_ROUTER";

    /**
     * Cell-Cluster changes.
     */
    private static final String CELL_CLUSTER_CHANGES = "cell:cluster";

    /**
     * Server Property changes.
     */
    private static final String SERVER_PROPERTY_CHANGES = "server:property";

    //Hash map of cluster names versus the object of its DWLMController in ODR.
    private Map hmClusterName2DWLMController = Collections.synchronizedMap(new HashMap());

    private String nodeName;

    /**
     * The current cell this ODR is running in.
     */
    private String currentCellName = null;

    private String serverType = null;

    /**
     * ODC object instance
     */
    private ODCHelper fODC = null;

    /**
     * ODC Tree 'target'
     */
    private ODCTree fODCTree = null;

    /**
     * Instance of ODCListener that will be registered with the ODCTree.
     */
    private ODCListener fODCListener = null;

    /**
     * XD ODC Helper object instance
     */
    private XDODCHelper fXODC = null;

    /**
     * Indicates whether this component is enabled, i.e. running in an ODR or proxy server.
     */
    private boolean fEnabled = false;

    /**
     * The pending alarm, if any.
     */
    private Alarm currentAlarm = null;

    private ChangeMap gscChanges = new ChangeMap();

    public void initialize(Object data)
        throws ConfigurationWarning,
                ConfigurationError,
                ComponentDisabledException {
        super.initialize(data);
        initialize();
    }

    /**
     * initialize
     * <p>
     * This method basically checks if the server type is ODR. If not ignore everything.
     * 
     * @throws ComponentDisabledException
     *             if XD is disabled or if the server type is not ODR
     */
    private void initialize()
        throws ConfigurationWarning,
                ConfigurationError,
                ComponentDisabledException {
        if (tc.isEntryEnabled())
            Tr.entry(tc, "initialize, this=" + this);

        //Do not continue if XD is disabled. 
        if (!XD.isEnabled()) {
            throw new ComponentDisabledException("XD disabled");
        }

        // Get the admin object
        AdminService adminService = AdminServiceFactory.getAdminService();

        //Get current Cell name
        currentCellName = adminService.getCellName();

        //Get server type
        serverType = adminService.getServerType();
        if (tc.isDebugEnabled()) {
            Tr.debug(tc, "AdminService.getServerType returns " + serverType);
        }

        // If not running in ODR, disable this component
        if (!serverType.equals(PROXY_SERVER_TYPE) && !serverType.equals(ODR_TYPE)) {
            if (tc.isDebugEnabled()) {
                Tr.debug(tc, "Not running in ODR, DWLMNotificationListenerGSC is disabled, this=" + this);
            }
            throw new ComponentDisabledException();
        }

        // start() does all of its work only when this flag is set; a component that threw
        // ComponentDisabledException above never reaches here.
        this.fEnabled = true;
        if (tc.isDebugEnabled()) {
            Tr.debug(tc, "Running in ODR, DWLMNotificationListenerGSC is enabled, this=" + this);
        }

        if (tc.isEntryEnabled())
            Tr.exit(tc, "initialize, this=" + this);
    }

    /**
     * start
     * <p>
     * Get all the cluster nodes present, if they are generic type, get its member list and start
     * DWLM controller in ODR corresponding to each cluster.
     * 
     * @throws RuntimeWarning
     */
    public void start()
        throws RuntimeWarning {
        if (tc.isEntryEnabled())
            Tr.entry(tc, "start, this=" + this);

        if (fEnabled) {

            // initialize configuration in ODC
            WsmmConfigFactory.initializeOdc();

            try {
                // get ODCHelper and XDODCHelper instances
                fODC = ODCHelper.getInstance();
                fXODC = XDODCHelper.getXdInstance();

                // The tree must be set before the scan below, because every ODC read in this class
                // locks on fODCTree.
                fODCTree = fODC.mgr.getTree("target");

                //Get all the generic type cluster nodes. If member exists for the cluster, start a DWLM controller
                findGenericServerClustersInODRCell();
            } catch (Exception e) { 
                FFDCFilter.processException(e, "com.ibm.ws.dwlm.gsc.DWLMNotificationListenerGSC.start",
                                            "141", this);
                throw new RuntimeWarning("Unexpected error starting DWLMNotificationListenerGSC.", e);
            }

            //Set the listener so that other classes can access this class's methods 
            DWLMNotificationListenerGSCFactory.getInstance().listener = this;
        }
        if (tc.isEntryEnabled())
            Tr.exit(tc, "start, this=" + this);
    }

    public void stop() {
        if (tc.isEntryEnabled())
            Tr.entry(tc, "stop, this=" + this);
        super.stop();
        
        // Clearing the map drops the references only; clusterRemoved is not called on the
        // controllers here.
        hmClusterName2DWLMController.clear();

        if (tc.isEntryEnabled())
            Tr.exit(tc, "stop, this=" + this);

    }

    public void destroy() {
        if (tc.isEntryEnabled())
            Tr.entry(tc, "destroy, this=" + this);

        //  Cleanup ODC objects
        if (fODCTree != null && fODCListener != null)
            fODCTree.removeListener(fODCListener);
        fODCListener = null;
        fODCTree = null;
        fODC = null;
        fXODC = null;
        
        if (tc.isEntryEnabled())
            Tr.exit(tc, "destroy, this=" + this);
    }

    /**
     * findGenericServerClustersInODRCell
     * 
     * This method finds all the generic server clusters in the ODR cell and starts a DWLM controller per cluster that has the valid
     * members (servers).
     * 
     * @throws ODCException
     */
    private void findGenericServerClustersInODRCell()
        throws com.ibm.wsspi.odc.ODCException {
        if (tc.isEntryEnabled())
            Tr.entry(tc, "findGenericServerClustersInODRCell");

        //Get the root node of the cell the ODR Cell
        synchronized (fODCTree) {
            // Both getRoot().getNode() and getNodes() are assumed to succeed here; a missing cell
            // node would throw a NullPointerException inside the lock.
            ODCNode cellNode = fODCTree.getRoot().getNode(fODC.cell, currentCellName);
            ODCNode[] clusterNodes = cellNode.getNodes(fODC.cluster);
            for (int iCluster = 0; iCluster < clusterNodes.length; iCluster++) {
                Map clsProperties = clusterNodes[iCluster].getProperties();
                if (clusterNodes[iCluster].getProperty(fODC.clusterType) == null) { // ignore if cluster type is not defined.
                    if (tc.isDebugEnabled()) {
                        Tr.debug(tc, "Ignoring cluster [" + iCluster + "] "
                                     + clusterNodes[iCluster].getPath() + " no type | Properties: " + clsProperties);
                    }
                }

                // check if the cluster is generic type
                else if (!clusterNodes[iCluster].getProperty(fODC.clusterType).equals("generic")) {
                    if (tc.isDebugEnabled()) {
                        Tr.debug(tc, "Ignoring cluster [" + iCluster + "] " + clusterNodes[iCluster].getPath() + " | Properties: " + clsProperties);
                    }
                } // Its a generic type cluster.
                else { // Start a dwlm controller for this cluster
                    String clusterName = clusterNodes[iCluster].getName();

                    //Find out if this cluster's DWLM is enabled.
                    Boolean bValue = (Boolean) clusterNodes[iCluster].getProperty(fXODC.clusterEnableDWLM);
                    // An unset enable.dwlm counts as enabled; only an explicit false skips the
                    // cluster.
                    if (bValue != null && bValue.equals(Boolean.FALSE)) {
                        if (tc.isDebugEnabled())
                            Tr.debug(tc, "Ignoring Generic Server Cluster [" + iCluster + "] " + clusterNodes[iCluster].getPath() + " with enable.dwlm = false | " + clsProperties);
                    } else {
                        // True is passed because the property was checked above;
                        // getClusterAndMembersInfo still turns it off for a cluster with no
                        // members.
                        ClusterAndMembersInfo newClusMemInfo = getClusterAndMembersInfo(clusterName, true);
                        startDWLMControllerInODR(newClusMemInfo);
                    }
                }
            }

            // register ODC listener
            // start observing...
            // The listener is registered only after the initial scan, and under the same lock, so
            // events are not handled against a half-built controller map. A later rescan from
            // handleClusterSetPropertyEvent keeps the listener already registered.
            if (fODCListener == null) {
                fODCListener = new Listener();
                fODCTree.addListener(fODCListener);
            }
        }

        if (tc.isEntryEnabled())
            Tr.exit(tc, "findGenericServerClustersInODRCell");
    }

    /**
     * getGSCsAndMembersInfo
     * 
     * Get the list of generic type clusters, present in the ODR cell along with their member list
     * 
     * @return list of ClusterAndMembersInfo
     * @throws ODCException
     */
    private List getGSCsAndMembersInfo()
        throws com.ibm.wsspi.odc.ODCException {
        if (tc.isEntryEnabled())
            Tr.entry(tc, "getGSCsAndMembersInfo");

        List lstClusterAndMembersInfo = null;
        synchronized (fODCTree) {

            // Get the root node of this ODR cell on the tree
            ODCNode cellNode = fODCTree.getRoot().getNode(fODC.cell, currentCellName);
            ODCNode[] clusterNodes = cellNode.getNodes(fODC.cluster);
            lstClusterAndMembersInfo = new ArrayList(clusterNodes.length);
            for (int iCluster = 0; iCluster < clusterNodes.length; iCluster++) {
                Map clsProperties = clusterNodes[iCluster].getProperties();
                if (clusterNodes[iCluster].getProperty(fODC.clusterType) == null) { // ignore if cluster type is not defined.
                    if (tc.isDebugEnabled()) {
                        Tr.debug(tc, "Ignoring cluster [" + iCluster + "] "
                                     + clusterNodes[iCluster].getPath() + " no type | Properties: " + clsProperties);
                    }
                }

                // check if the cluster is generic type
                else if (!clusterNodes[iCluster].getProperty(fODC.clusterType).equals("generic")) {
                    if (tc.isDebugEnabled()) {
                        Tr.debug(tc, "Ignoring cluster [" + iCluster + "] "
                                     + clusterNodes[iCluster].getPath() + " | Properties: " + clsProperties);
                    }
                } // its a generic type cluster.
                else {
                    String clusterName = clusterNodes[iCluster].getName();
                    Boolean bValue = (Boolean) clusterNodes[iCluster].getProperty(fXODC.clusterEnableDWLM);
                    // Here an unset enable.dwlm is also treated as true, matching the initial
                    // scan, so both paths agree on which clusters run a controller.
                    if (bValue == null) //if the enable.dwlm property is not set explicitly then enables it by default
                        bValue = Boolean.TRUE;
                    ClusterAndMembersInfo cmi = getClusterAndMembersInfo(clusterName, bValue.booleanValue());
                    lstClusterAndMembersInfo.add(cmi);
                }
            }
        }

        if (tc.isEntryEnabled())
            Tr.exit(tc, "getGSCsAndMembersInfo", lstClusterAndMembersInfo);

        return lstClusterAndMembersInfo;
    }

    /**
     * startDWLMControllerInODR
     * 
     * Start a DWLMController for the cluster whose info is provided in the clusterAndMembersInfo, if DWLM is enabled for it. No
     * controller is started if the cluster has no member or enable.dwlm is false. The name of the cluster is used as the key.
     * If the DWLMController (for the cluster) already exists, then it is enabled or disabled as needed.
     * 
     * @param clusterAndMembersInfo
     *            the cluster and members info. The information for the cluster and its member list
     */
    private void startDWLMControllerInODR(ClusterAndMembersInfo clusterAndMembersInfo) {
        if (tc.isEntryEnabled())
            Tr.entry(tc, "startDWLMControllerInODR", clusterAndMembersInfo.clusterName);

        String clusterName = clusterAndMembersInfo.clusterName;
        boolean bEnableDWLM = clusterAndMembersInfo.enableDWLM;

        //Look up an existing controller for this cluster
        DWLMController controller = (DWLMController) hmClusterName2DWLMController.get(clusterName);
        if (controller != null) {
            // An existing controller is only switched between enabled and disabled; it is never
            // replaced, so the map keeps one controller per cluster name.
            if (controller.isEnabled() == bEnableDWLM) {
                if (tc.isDebugEnabled())
                    Tr.debug(tc, "DWLMController already started and in the right state. No action is needed.");
            } else if (bEnableDWLM) {
                controller.enable();
            } else {
                controller.disable();
            }
        } else {
            if (bEnableDWLM) {

                try {

                    // If construction throws, nothing is put in the map, so the cluster stays
                    // without a controller until a later change starts one.
                    DWLMController dwlmControllerInODR = new DWLMControllerInODR(clusterAndMembersInfo);
                    hmClusterName2DWLMController.put(clusterName, dwlmControllerInODR);
                    if (tc.isDebugEnabled())
                        Tr.debug(tc, "DWLMControllerInODR not in hmClusterName2DWLMController Map. A new one was created and added to map");
                } catch (HAMComponentInitException e) {
                    if (tc.isDebugEnabled())
                        Tr.debug(tc, "HAMCompoonentInitException intializing new DWLMControllerInODR for cluster " + clusterName + ". Exception = " + WsmmUtils.fmt(e));
                } catch (InterfaceNotImplementedException e) {
                    if (tc.isDebugEnabled())
                        Tr.debug(tc, "InterfaceNotImplemented intializing new DWLMControllerInODR for cluster " + clusterName + ". Exception = " + WsmmUtils.fmt(e));
                }
            } else {
                if (tc.isDebugEnabled())
                    Tr.debug(tc, "A new DWLMController will not be started as there is no member or enable.dwlm is false.");
            }

        }

        if (tc.isEntryEnabled())
            Tr.exit(tc, "startDWLMControllerInODR");
    }

    /**
     * In this class I am holding a map so that I need not iterate through all the clusters if the change occurs at a single
     * cluster. Entry in the map is a key value pair of: (String changeType)-->(set of clusters) changeType could be:
     * cell:cluster (added or removed a cluster or member, or enable.dwlm changed) server:property (cluster member weight or
     * reachability changed) a set of clusters which had such a change
     */
    private class ChangeMap {
        private Map changeMap = new HashMap();

        synchronized void add(String changeType, String clusterName) {
            Set clusterNames = (Set) changeMap.get(changeType);
            if (clusterNames == null) {
                clusterNames = new HashSet();
                changeMap.put(changeType, clusterNames);
            }
            clusterNames.add(clusterName);
        }

        synchronized void clear() {
            changeMap.clear();
        }

        synchronized boolean isEmpty() {
            return changeMap.isEmpty();
        }

        synchronized Set getClusterNames(String changeType) {
            HashSet clusterNames = null;

            Set aSet = (Set) changeMap.get(changeType);
            if (aSet != null) {
                clusterNames = new HashSet(aSet);
                if (tc.isDebugEnabled())
                    Tr.debug(tc, "ClusterNames for changeType " + changeType + ": " + clusterNames);
            }

            return clusterNames;
        }
    }

    /**
     * Listener of changes from ODC.
     */
    private class Listener implements ODCListener {
        /**
         * Listen for edge changes between cell-cluster and cluster-server
         */
        private ODCEdgeType fCellClusterChange;
        private ODCEdgeType fClusterServerChange;

        /**
         * Event types this listener is interested in
         */
        private ODCEventType[] fInterested;

        public Listener()
            throws com.ibm.wsspi.odc.ODCException {

            // interested events
            // cell to cluster
            fCellClusterChange = fODC.mgr.findEdgeType(fODC.cell, fODC.cluster);

            // cluster to server
            fClusterServerChange = fODC.mgr.findEdgeType(fODC.cluster, fODC.server);

            // save interest of ODC events
            fInterested = new ODCEventType[] {
                            fCellClusterChange, //adding and removing a cluster change 
                            fClusterServerChange, //adding and removing a server change 
                            fODC.serverWeight,
                            fODC.serverStaticWeight,
                            fODC.serverReachable,
                            fXODC.clusterEnableDWLM // enable.dwlm change
            };

        }

        /**
         * inform ODC we are interested in.
         */
        public ODCEventType[] interestEventTypes() {
            return fInterested;
        }

        /**
         * Catch events fired by ODC, we are interested in. Cluster/server added/removed, server reachable/not-reachable, server
         * weight changed, enable.dwlm changed
         */
        public void handleEvent(ODCEvent event)
            throws Exception {
            // print the info for DEBUG
            if (tc.isDebugEnabled()) {
                Tr.debug(tc, "DWLMNotificationListenerGSC.Listener.handleEvent() ODCEvent: ", event);
            }

            // handle the event
            if (event instanceof ODCEventEdgeChange) {
                ODCEdgeType edgeType = ((ODCEventEdgeChange) event).getEdge().getType();
                if (edgeType.equals(fCellClusterChange)) { // cluster added/removed
                    handleCellClusterEdgeChangeEvent((ODCEventEdgeChange) event);
                } else if (edgeType.equals(fClusterServerChange)) { // server added/removed
                    handleClusterServerEdgeChangeEvent((ODCEventEdgeChange) event);
                }
            } // setProperty Event
            else if (event instanceof ODCEventSetProperty) {
                ODCPropertyDescriptor pd = ((ODCEventSetProperty) event).getPropertyDescriptor();
                // Is it an enable.dwlm property set method?
                if (pd.equals(fXODC.clusterEnableDWLM)) {
                    handleClusterSetPropertyEvent((ODCEventSetProperty) event);
                } // Is it a server weight or reachability change?
                else if (pd.equals(fODC.serverWeight) || pd.equals(fODC.serverReachable)) {
                    handleServerSetPropertyEvent((ODCEventSetProperty) event);
                } // Is it a server static weight change?
                else if (pd.equals(fODC.serverStaticWeight)) {
                    handleServerStaticWeightSetPropertyEvent((ODCEventSetProperty) event);
                }

            }

        }
    }

    /**
     * Sets an indication of a type of change to the gscChanges. The first change should get the alarm started.
     * 
     * @param changeType
     *            String
     * @param clusterName
     *            String
     */
    private synchronized void setChangeType(String changeType, String clusterName) {
        // The change is recorded before the alarm check so that a burst of events within the
        // interval is folded into one alarm; only the first change after a processed alarm creates
        // a new one.
        gscChanges.add(changeType, clusterName);
        if (currentAlarm == null) {
            // The interval is 2 * 1000 = 2000 ms, so changes made within two seconds of the first
            // one are handled together.
            currentAlarm = AlarmManager.createNonDeferrable(ALARM_INTERVAL_IN_MILLISECONDS, this);
            if (tc.isDebugEnabled()) {
                Tr.debug(tc, "Alarm initially set for changeType " + changeType);
            }
        }
    }

    /**
     * Handles an event related to a Server static weight SetProperty.
     * 
     * @param event
     *            ODCEventSetProperty
     * @throws ODCException
     */
    private void handleServerStaticWeightSetPropertyEvent(ODCEventSetProperty event)
        throws com.ibm.wsspi.odc.ODCException {

        if (tc.isEntryEnabled())
            Tr.entry(tc, "handleServerStaticWeightSetPropertyEvent");

        //Get server node
        ODCNode serverNode = event.getNode();
        ODCNode clusterNode = serverNode.getNode(fODC.cluster);

        // Only clusters that already have a controller are handled; static weight events for any
        // other cluster are dropped.
        if (clusterNode != null && hmClusterName2DWLMController.containsKey(clusterNode.getName())) {
            // If the dwlm controller for this cluster is disabled, update the weight instantly
            DWLMControllerInODR controller = (DWLMControllerInODR) hmClusterName2DWLMController.get(clusterNode.getName());
            // A disabled controller does not compute weights, so the new static weight is copied
            // straight into the server weight; an enabled controller keeps managing the weight
            // itself.
            if (!controller.isEnabled()) {
                if (tc.isDebugEnabled())
                    Tr.debug(tc, "ODC SetProperty Event for this server  " + serverNode.getName());
                String propName = event.getPropertyDescriptor().getName();
                Object propValue = event.getNewValue();
                // The new value is expected to be an Integer; any other type throws
                // ClassCastException here.
                int newWeight = ((Integer) propValue).intValue();
                setClusterMemberWeight(clusterNode.getName(), serverNode.getName(), newWeight);
                if (tc.isDebugEnabled())
                    Tr.debug(tc, "Updated server property " + propName + " for server in cluster " + clusterNode.getName() + ". \tUpdated value = " + propValue.toString());
            }
        }

        if (tc.isEntryEnabled())
            Tr.exit(tc, "handleServerStaticWeightSetPropertyEvent");
    }

    /**
     * Handles an event related to a Server SetProperty.
     * 
     * @param event
     *            ODCEventSetProperty
     * @throws ODCException
     */
    private void handleServerSetPropertyEvent(ODCEventSetProperty event)
        throws com.ibm.wsspi.odc.ODCException {

        ODCNode serverNode = event.getNode();
        ODCNode clusterNode = serverNode.getNode(fODC.cluster);

        // The handlers only queue the cluster name; the controller reads the current weights and
        // reachability from ODC when the alarm fires.
        if (clusterNode != null && hmClusterName2DWLMController.containsKey(clusterNode.getName())) {
            if (tc.isDebugEnabled())
                Tr.debug(tc, "ODC SetProperty Event for this server  " + serverNode.getName());

            String propName = event.getPropertyDescriptor().getName();
            Object propValue = event.getNewValue();
            if (tc.isDebugEnabled())
                Tr.debug(tc, "Updated server property " + propName + " for server in cluster " + clusterNode.getName() + ". Updated value = " + propValue.toString());

            // Store this info for later processing when the alarm goes off.
            setChangeType(SERVER_PROPERTY_CHANGES, clusterNode.getName());
        }

    }

    /**
     * Method to handle SetProperty events in cluster. After each SetProperty change on a cluster, we may have to refresh the DWLM
     * Controller for the corresponding cluster if it has been newly added to the cell.
     * 
     * @param event
     * @throws ODCException
     */
    private void handleClusterSetPropertyEvent(ODCEventSetProperty event)
        throws com.ibm.wsspi.odc.ODCException {
        if (tc.isEntryEnabled())
            Tr.entry(tc, "handleClusterSetPropertyEvent");

        ODCNode clusterNode = event.getNode();
        ODCNode cellNode = clusterNode.getNode(fODC.cell);
        // Check if its our cell
        if (cellNode.getName().equals(currentCellName) && hmClusterName2DWLMController.containsKey(clusterNode.getName())) {
            if (tc.isDebugEnabled())
                Tr.debug(tc, "ODC SetProperty Event for this cluster  " + clusterNode.getName());

            String propName = event.getPropertyDescriptor().getName();
            Object propValue = event.getNewValue();
            if (tc.isDebugEnabled())
                Tr.debug(tc, "Updated property " + propName + " for cluster " + clusterNode.getName() + ". Updated value = " + propValue.toString());

            // Store this info for later processing when the alarm goes off.
            setChangeType(CELL_CLUSTER_CHANGES, clusterNode.getName());
        } //Our cell, but no DWLM controller exists for this cluster
        else if (cellNode.getName().equals(currentCellName)) {
            if (tc.isDebugEnabled())
                Tr.debug(tc, "We did not find a DWLM controller for the cluster whose enable.dwlm is set true. That means, DWLM was disabled at the time of startup.");
            Object propValue = event.getNewValue();
            // Only a change of enable.dwlm to true triggers a full rescan, which starts
            // controllers for any generic cluster that was skipped at startup.
            if (event.getPropertyDescriptor().equals(fXODC.clusterEnableDWLM) && propValue != null && ((Boolean) propValue).equals(Boolean.TRUE)) {
                //No DWLMController was started for this cluster because its dwlm was disabled. Now that enable.dwlm is set
                //to true, re-scan the cell's generic server clusters to start the missing controllers.
                findGenericServerClustersInODRCell();
            }
        }

        if (tc.isEntryEnabled())
            Tr.exit(tc, "handleClusterSetPropertyEvent");
    }

    /**
     * Method to handle ADD/REMOVE Cluster events in Cell. Each such change on a generic cluster of our cell is recorded so that
     * the DWLM Controllers get refreshed when the alarm goes off.
     * 
     * @param event
     * @throws ODCException
     */
    private void handleCellClusterEdgeChangeEvent(ODCEventEdgeChange event)
        throws com.ibm.wsspi.odc.ODCException {

        ODCNode clusterNode = event.getDstNode();
        ODCNode cellNode = event.getSrcNode();

        // Check if its our cell and a generic cluster
        if (cellNode.getName().equals(currentCellName) && "generic".equals(clusterNode.getProperty(fODC.clusterType))) {
            if (tc.isDebugEnabled())
                Tr.debug(tc, "ODC Cell-Cluster EdgeChange Event for cluster " + clusterNode.getName());
            // Store this info for later processing when the alarm goes off.
            setChangeType(CELL_CLUSTER_CHANGES, clusterNode.getName());
        }
    }

    /**
     * Method to handle ADD/REMOVE Server events in Cluster. Each such change on a generic cluster is recorded so that the DWLM
     * Controllers get refreshed when the alarm goes off.
     * 
     * @param event
     * @throws ODCException
     */
    private void handleClusterServerEdgeChangeEvent(ODCEventEdgeChange event)
        throws com.ibm.wsspi.odc.ODCException {

        ODCNode serverNode = event.getDstNode();
        ODCNode clusterNode = event.getSrcNode();

        // Check if its a generic cluster
        if ("generic".equals(clusterNode.getProperty(fODC.clusterType))) {
            if (tc.isDebugEnabled())
                Tr.debug(tc, "ODC Cluster-Server EdgeChange Event for server " + serverNode.getName());
            // Store this info for later processing when the alarm goes off.
            setChangeType(CELL_CLUSTER_CHANGES, clusterNode.getName());
        }
    }

    /**
     * alarm
     * 
     * Check to see if there are any changes which need to be processes as a result of the cell-cluster changes or the server
     * weight changes
     */
    public void alarm(Object alarmArg) {
        if (tc.isEntryEnabled())
            Tr.entry(tc, "alarm", new Object[] {
                            alarmArg, this });

        try {
            // The ODC tree is the lock for every read and write of it in this class, so the
            // snapshot taken here cannot interleave with a rescan, a weight write or a member
            // lookup on another thread.
            synchronized (fODCTree) {
              // Changes are recorded under this object's lock, held here until they are cleared, so a
              // change recorded meanwhile waits and then starts a new alarm.
              synchronized (this) {
              try {
                // Check for changes at the cell level to see if we need to regenerate all the DWLMControllers
                Set clusterNames = gscChanges.getClusterNames(CELL_CLUSTER_CHANGES);

                // A cell or cluster change takes precedence: it rebuilds every generic cluster,
                // which already covers weight and reachability, so the server property set is
                // ignored in that pass.
                if (clusterNames != null) {
                    // Cell level changes refresh all clusters, so server level changes need no separate handling
                    doCellClusterChanges();
                } else {
                    // Check for changes at the server level and do all these changes together
                    clusterNames = gscChanges.getClusterNames(SERVER_PROPERTY_CHANGES);
                    if (clusterNames != null) {
                        doServerPropertyChanges(clusterNames);
                    }
                }
                // Clear the changes
                gscChanges.clear();
              } finally {
                // Reset the alarm (under the lock, as changes are recorded) so that the next change
                // triggers it again; changes left after an error are processed with it.
                currentAlarm = null;
              }
              }
            }
        } catch (ODCException e) {
            if (tc.isDebugEnabled()) {
                Tr.debug(tc, "Unexpected ODCException processes ODC changes. Exception = " + WsmmUtils.fmt(e));
            }
        }
        if (tc.isEntryEnabled())
            Tr.exit(tc, "alarm");
    }

    /**
     * doServerPropertyChanges
     * 
     * Loop through all the clusters which had server weight changes and refresh the memory copy of the weights (and reachability
     * status).
     * 
     * @param clusterNames
     *            Set of cluster names which had a server weight or reachablity change.
     * @throws ODCException
     */
    private void doServerPropertyChanges(Set clusterNames)
        throws com.ibm.wsspi.odc.ODCException {
        if (tc.isDebugEnabled()) {
            Tr.debug(tc, "Process server property changes in GSCs: ", clusterNames);
        }

        // Iterate through the set
        Iterator iterator = clusterNames.iterator();
        while (iterator.hasNext()) {
            String clusterName = (String) iterator.next();
            // get the member list from ODC
            ClusterAndMembersInfo clusterAndMembersInfo = getClusterAndMembersInfo(clusterName, true);

            // get the dwlm controller for the corresponding cluster.
            DWLMControllerInODR dwlmControllerInODR = (DWLMControllerInODR) hmClusterName2DWLMController.get(clusterName);
            // refresh the weight info
            if (dwlmControllerInODR != null) {
                // The weights are refreshed before reachability, from the same snapshot, so both
                // caches describe the same membership.
                dwlmControllerInODR.refreshServerWeightCache(clusterAndMembersInfo.getServerWeights());
                // update the weight availability cache
                dwlmControllerInODR.updateServerReachabilityStatus(clusterAndMembersInfo.getServerReachability());
            }
        }
    }

    /**
     * doCellClusterChanges
     * 
     * Process all the additions/removals of GSCs and their members. The current state of the GSCs is read and handed to a new
     * change processor thread, which applies it to the DWLM controllers.
     * 
     * @throws ODCException
     */
    private void doCellClusterChanges()
        throws com.ibm.wsspi.odc.ODCException {
        if (tc.isDebugEnabled()) {
            Tr.debug(tc, "Process addition/removal of GSCs and members from cell " + currentCellName);
        }

        //Refresh the ClusterInfo with all existing clusters and their members
        List lstClusterAndMembersInfo = getGSCsAndMembersInfo();

        //Let a new thread do the entire processing, so that this DWLMNotificationListenerGSC is free to receive any more events
        Thread changeProcessor = new ChangeProcessor(lstClusterAndMembersInfo);
        // The controllers are updated on a separate thread so that the alarm returns and releases
        // the tree lock quickly; that thread works on the list snapshot and the synchronized map,
        // not on the tree.
        changeProcessor.start();
    }

    /**
     * ChangeProcessor
     * 
     * Applies the current state of the GSCs to the DWLM controllers.
     */
    private class ChangeProcessor extends Thread {

        private List lstClusterAndMembersInfo;

        /**
         * ChangeProcessor.
         * 
         */
        public ChangeProcessor(List listClusterAndMembersInfo) {
            this.lstClusterAndMembersInfo = listClusterAndMembersInfo;
        }

        /**
         * run
         * 
         * For every cluster in the current state, look up the existing dwlmController. If there is none and DWLM is enabled for
         * the cluster, it is a new cluster and a controller is started. If a controller exists, the changes are passed on to it.
         * Controllers of clusters that are no longer present are told that the cluster was removed and are dropped from the map.
         */
        public void run() {
            if (tc.isEntryEnabled())
                Tr.entry(tc, "run", this);

            //Get a list of DWLMControllers that are current present in my records. Each controller is unique by it's cluster.
            Set dwlmControllerNames = new HashSet(hmClusterName2DWLMController.keySet());

            // iterate throuch the change list
            for (Iterator iterator = lstClusterAndMembersInfo.iterator(); iterator.hasNext();) {
                // get the change
                ClusterAndMembersInfo clusterAndMembersInfo = (ClusterAndMembersInfo) iterator.next();
                String clusterName = clusterAndMembersInfo.clusterName;
                boolean bEnableDWLM = clusterAndMembersInfo.enableDWLM;
                //Get the controller for this cluster. If the DWLM controller is not present in the map and DWLM is enabled,
                //it means a cluster added event occurred. If the controller already exists, pass the changes on to it.
                DWLMControllerInODR dwlmControllerInODR = (DWLMControllerInODR) hmClusterName2DWLMController.get(clusterName);
                // A disabled cluster that has no controller gets none here; a cluster whose
                // controller exists is kept even when enable.dwlm is now false, and processChanges
                // receives that state.
                if (dwlmControllerInODR == null) {
                    //if this is a new cluster with DWLM enabled, start a controller and add it to our map.
                    if (bEnableDWLM) {
                        startDWLMControllerInODR(clusterAndMembersInfo);

                    }
                } else {
                    // Propagate all the changes to ClusterAndMembersInfo in dwlmController.
                    dwlmControllerInODR.processChanges(clusterAndMembersInfo);
                    //This cluster has been dealt with, so remove it from the dwlmControllerNames list. All other controllers
                    //in dwlmControllerNames list belong to clusters no longer present, which we will process next
                    dwlmControllerNames.remove(clusterName);
                }
            }
            //The remaining names are clusters that must be purged from our native map
            for (Iterator iterator = dwlmControllerNames.iterator(); iterator.hasNext();) {
                String clusterName = (String) iterator.next();
                DWLMControllerInODR dwlmControllerInODR = (DWLMControllerInODR) hmClusterName2DWLMController.get(clusterName);
                if (dwlmControllerInODR != null) {
                    //Notify the controller and remove it from our native map
                    dwlmControllerInODR.clusterRemoved();
                    // The controller is notified before it is removed so that it can act on the
                    // removal while it is still reachable through the map.
                    hmClusterName2DWLMController.remove(clusterName);
                }
            }
            if (tc.isDebugEnabled())
                Tr.debug(tc, "List of DWLMController Keys in our Map after the changes have been processed: ", hmClusterName2DWLMController.keySet());

            if (tc.isEntryEnabled())
                Tr.exit(tc, "run");
        }
    }

    /**
     * setClusterMemberWeight
     * 
     * @param clusterName
     *            Name of cluster
     * @param memberName
     *            Name of cluster member
     * @param newWeight
     *            Weight to be set
     * 
     * @throws ODCException
     */
    void setClusterMemberWeight(String clusterName, String memberName, int newWeight)
        throws com.ibm.wsspi.odc.ODCException {
        if (tc.isEntryEnabled())
            Tr.entry(tc, "setClusterMemberWeight", new Object[] {
                            clusterName, memberName, new Integer(newWeight), this
            });

        synchronized (fODCTree) {
            // set initial environment context
            ODCNode currenCell = fODCTree.getRoot().getNode(fODC.cell, currentCellName);
            if (currenCell == null) {
                if (tc.isEntryEnabled())
                    Tr.exit(tc, "setClusterMemberWeight - cell not found: " + currentCellName);
                return;
            }

            // set the cluster environment context
            ODCNode cluster = currenCell.getNode(fODC.cluster, clusterName);

            if (cluster == null) {
                if (tc.isEntryEnabled())
                    Tr.exit(tc, "setClusterMemberWeight - cluster not found: " + clusterName);
                return;
            }

            ODCNode serverONode = cluster.getNode(fODC.server, memberName);
            if (serverONode != null) {
                int oldWeight = serverONode.getIntProperty(fODC.serverWeight);
                // The new weight is wrapped with a second argument of 1 before it is set on the
                // server node.
                ODCPropertyValueWrapper wrap = new ODCPropertyValueWrapper(newWeight, 1);
                serverONode.setProperty(fODC.serverWeight, wrap);
                if (tc.isDebugEnabled())
                    Tr.debug(tc, "Server weight changed from " + oldWeight + " to " + newWeight);
            } else {
                if (tc.isDebugEnabled())
                    Tr.debug(tc, "Server is not a member of cluster " + clusterName);
            }
        }

        if (tc.isEntryEnabled())
            Tr.exit(tc, "setClusterMemberWeight");
    }

    /**
     * getClusterMemberStaticWeight
     * 
     * @throws ODCException
     */
    public int getClusterMemberStaticWeight(String clusterName, String memberName)
        throws com.ibm.wsspi.odc.ODCException {
        if (tc.isEntryEnabled())
            Tr.entry(tc, "getClusterMemberStaticWeight", new Object[] {
                            clusterName, memberName
            });

        // A missing cell, cluster or member gives a static weight of 0 rather than an exception.
        int s_weight = 0;
        synchronized (fODCTree) {
            // set initial environment context
            ODCNode currenCell = fODCTree.getRoot().getNode(fODC.cell, currentCellName);
            if (currenCell == null) {
                if (tc.isEntryEnabled())
                    Tr.exit(tc, "getClusterMemberStaticWeight - cell not found: " + currentCellName);
                return s_weight;
            }

            // set the cluster environment context
            ODCNode cluster = currenCell.getNode(fODC.cluster, clusterName);

            if (cluster == null) {
                if (tc.isEntryEnabled())
                    Tr.exit(tc, "getClusterMemberStaticWeight - cluster not found: " + clusterName);
                return s_weight;
            }

            // Get the static weight of the server node
            ODCNode serverONode = cluster.getNode(fODC.server, memberName);

            if (serverONode != null) {
                s_weight = serverONode.getIntProperty(fODC.serverStaticWeight);
            }
        }

        if (tc.isEntryEnabled())
            Tr.exit(tc, "getClusterMemberStaticWeight");
        return s_weight;
    }

    /**
     * getClusterAndMembersInfo
     * 
     * @throws ODCException
     */
    private ClusterAndMembersInfo getClusterAndMembersInfo(String cluster, boolean bEnableDWLM)
        throws com.ibm.wsspi.odc.ODCException {
        if (tc.isEntryEnabled())
            Tr.entry(tc, "getClusterAndMembersInfo", new Object[] {
                            cluster, new Boolean(bEnableDWLM), this
            });

        ClusterAndMembersInfo clusterAndMembersInfo = null;
        synchronized (fODCTree) {
            // set the cluster environment context
            ODCNode cellNode = fODCTree.getRoot().getNode(fODC.cell, currentCellName);
            // A cluster removed since the scan gives a null psNode and throws a
            // NullPointerException here.
            ODCNode psNode = cellNode.getNode(fODC.cluster, cluster);
            ODCNode[] members = psNode.getNodes(fODC.server);

            // There are no members, so DWLM is not enabled for this cluster
            if (members.length == 0) {
                // A cluster with no members is always reported with DWLM disabled, whatever
                // enable.dwlm says, so no controller is started for it.
                clusterAndMembersInfo = new ClusterAndMembersInfo(cluster, false, 0);
            } else {

                clusterAndMembersInfo = new ClusterAndMembersInfo(cluster, bEnableDWLM, members.length);
                //Loop through each member to get its separate properties
                for (int k = 0; k < members.length; k++) {
                    //Get the Id of the server
                    ODCNode nodeNode = members[k].getNode(fODC.node);
                    // Each member is identified by cell, node and member name, because a member
                    // name alone does not identify a server across nodes.
                    clusterAndMembersInfo.addMember(getClusterMemberIdentity(nodeNode.getName(), members[k].getName()),
                                                    members[k].getIntProperty(fODC.serverWeight),
                                                    members[k].getBooleanProperty(fODC.serverReachable));
                }
            }

        }
        if (tc.isEntryEnabled())
            Tr.exit(tc, "getClusterAndMembersInfo", clusterAndMembersInfo);
        return clusterAndMembersInfo;
    }

    /**
     * This Identity allows us to represent the cell name, node name and member name to identify the cluster member server in a
     * generic server cluster. The cell name is repeated here for each member in the cluster.
     */
    private Identity getClusterMemberIdentity(String gscNodeName, String memberName) {

        Map map = new HashMap();
        map.put("CELLNAME", currentCellName);
        map.put("NODENAME", gscNodeName);
        map.put("MEMBERNAME", memberName);

        return ClusterServiceFactory.getClusterService().getIdentity(map);
    }
}
