package com.ibm.ws.xd.container.state.config;

import com.ibm.ejs.ras.Tr;
import com.ibm.ejs.ras.TraceComponent;
import com.ibm.websphere.management.AdminServiceFactory;
import com.ibm.websphere.management.repository.ConfigChangeNotifier;
import com.ibm.websphere.management.repository.ConfigRepositoryEvent;
import com.ibm.websphere.models.config.proxy.GenericServerCluster;
import com.ibm.websphere.models.config.proxy.GenericServerEndpoint;
import com.ibm.ws.xd.admin.utils.ServerKey;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;

/**
 * Keeps a map from each generic server cluster name to the endpoints of that cluster whose "node"
 * and "server" custom properties are both set, and notifies consumers when a node/server pair
 * gains or loses every such endpoint.
 */
public class GenericServerClusterMemberSensor extends ConfigurationSensor {
    private static final String CUST_PROPERTY_NODE = "node";
    private static final String CUST_PROPERTY_SERVER = "server";

    private static final TraceComponent tc = Tr.register(
            GenericServerClusterMemberSensor.class, "GenericServerClusterMemberSensor",
            "com.ibm.ws.xd.container.state.nls.Messages");

    /**
     * Created lazily by getInstance under the trace component lock, and never replaced after that.
     */
    private static GenericServerClusterMemberSensor myInstance = null;
    /**
     * Every reader and writer locks on gscMembersLock. The field is reassigned to a new map only
     * under that lock, so all threads share one lock regardless of the map in place.
     */
    private final Object gscMembersLock = new Object();
    private HashMap gscMembers = new HashMap();

    /**
     * The null check and the construction run under one lock, so concurrent first callers all get
     * the same instance. The field is read again after the lock is released.
     */
    public static GenericServerClusterMemberSensor getInstance() {
        synchronized (tc) {
            if (null == myInstance) {
                myInstance = new GenericServerClusterMemberSensor();
            }
        }
        return myInstance;
    }

    /**
     * The member cache is filled from the cluster sensor's current view. That sensor is created
     * first if it does not exist yet.
     */
    private GenericServerClusterMemberSensor() {
        init();
    }

    /**
     * Structures used to allow the sensor to keep track of GSC members
     * and alert its consumers whenever they change.
     */
    private class GSCInfo {
        public GenericServerEndpoint gse;
        public String nodeName;
        public String serverName;
    }

    /**
     * Called once for each node/server pair that starts or stops hosting at least one endpoint.
     * Changes within a pair that still has an endpoint produce no call.
     */
    public interface GenericServerClusterMemberConsumer extends ConfigurationSensor.ConfigConsumer {
        void gscMemberAdded(String cellName, String nodeName, String serverName);

        void gscMemberRemoved(String cellName, String nodeName, String serverName);
    }

    /**
     * Get an updated mapping of GSC members based on GSC endpoints defined in the configuration. This
     * operation does the actual interaction with the repository and should be synchronized appropriately
     *
     * @return HashMap mapping GSC name to List of GSCInfo values
     */
    private HashMap getGSCMembersFromRepo() {
        HashMap newGSECache = new HashMap();

        String[] gscList = GenericServerClusterSensor.getGSCNames();
        for (int cluster = 0; cluster < gscList.length; cluster++) {
            GenericServerCluster currentGSC = GenericServerClusterSensor.getGSC(gscList[cluster]);
            List points = currentGSC.getGenericServerEndpoints(); // retrieve all the GSEs for the given GSC
            ArrayList<GSCInfo> gscInfo = new ArrayList<GSCInfo>();

            for (Iterator it = points.iterator(); it.hasNext();) {
                GenericServerEndpoint gse = (GenericServerEndpoint) it.next();
                if (null != gse) {
                    String hostVal = gse.getHost();

                    // Retrieve its associated server and node name
                    String nodeName = getCustomProperty(gse.getProperties(), CUST_PROPERTY_NODE, hostVal);
                    String serverName = getCustomProperty(gse.getProperties(), CUST_PROPERTY_SERVER, hostVal);
                    // An endpoint that cannot be tied to a node and a server is left out of the
                    // cache. It is therefore never reported or matched.
                    if ((nodeName == null) || (serverName == null)) {
                        // Can't handle endpoints without node/server custom property, skip
                        if (tc.isDebugEnabled()) {
                            if (nodeName == null) {
                                Tr.debug(tc, "GSE discovered without the 'node' property set, unable to handle it.");
                            }
                            if (serverName == null) {
                                Tr.debug(tc, "GSE discovered without the 'server' property set, unable to handle it.");
                            }
                        }
                        continue;
                    }

                    GSCInfo gseEntry = new GSCInfo();
                    gseEntry.gse = gse;
                    gseEntry.nodeName = nodeName;
                    gseEntry.serverName = serverName;
                    gscInfo.add(gseEntry);
                }
            }

            // A cluster with no usable endpoints still gets an entry, holding an empty list.
            newGSECache.put(gscList[cluster], gscInfo);
        }

        return newGSECache;
    }

    /**
     * Initializes the internal mapping of GSC members (based on GSEs defined in each GSC)
     */
    private void init() {
        // synchronize while reading the gscMembers hashmap
        synchronized (gscMembersLock) {
            // The field is pointed at the new map under the shared member lock.
            gscMembers = getGSCMembersFromRepo();
        }
    }

    @Override
    public void onChangeCompletion(ConfigRepositoryEvent event) {
        if (tc.isEntryEnabled())
            Tr.entry(tc, "onChangeCompletion", new Object[] { event, this });

        ConfigChangeNotifier[] changes = event.getChanges();

        if (null == changes) {
            return;
        }

        // Only the local cell's proxy-environment.xml is relevant. The path must begin exactly
        // with "cells/<local cell>/proxy-environment.xml".
        changeLoop:
        for (int i = 0; i < changes.length; i++) {
            if (tc.isDebugEnabled())
                Tr.debug(tc, "document changed: " + changes[i].getUri());

            StringTokenizer tokenizer = new StringTokenizer(changes[i].getUri(), "/");
            if (tokenizer.hasMoreTokens() && tokenizer.nextToken().equals("cells")) {
                String cellName = AdminServiceFactory.getAdminService().getCellName();
                if (tokenizer.hasMoreTokens() && tokenizer.nextToken().equals(cellName)) {
                    if (tokenizer.hasMoreTokens() && tokenizer.nextToken().equals("proxy-environment.xml")) {
                        if (tc.isDebugEnabled())
                            Tr.debug(tc, "Config change for servers on node GSCs detected.");
                        switch (changes[i].getChangeType()) {
                            // change types 0, 1 and 2 all trigger a refresh of the member cache
                            case 0:
                            case 1:
                            case 2:
                                // The member map is rebuilt from the cluster sensor's cache, so it
                                // is only up to date if that sensor has already processed the same
                                // event.
                                synchronized (gscMembersLock) {
                                    // Determine cluster membership states prior to and post config change and
                                    // signal when a member is added / removed
                                    HashMap newGSMembers = getGSCMembersFromRepo();
                                    ServerKey[] beforeServers = getInvolvedServers();
                                    ServerKey[] afterServers = getInvolvedServers(newGSMembers);

                                    for (int cursor = 0; cursor < afterServers.length; cursor++) {
                                        // binarySearch depends on both arrays being sorted, which
                                        // getInvolvedServers does with Arrays.sort. ServerKey
                                        // ordering must therefore match its equals.
                                        if (Arrays.binarySearch(beforeServers, afterServers[cursor]) < 0) {
                                            // This overwrites the local cellName that was used for
                                            // the URI check. The check is finished by this point,
                                            // so nothing depends on the old value.
                                            cellName = afterServers[cursor].cellName;
                                            String node = afterServers[cursor].nodeName;
                                            String server = afterServers[cursor].serverName;

                                            if ((null != server) && (null != node)) {

                                                // a member is in the second but not the first so it was added
                                                if (tc.isDebugEnabled())
                                                    Tr.debug(tc, "Notifying that " + server + " was added.");

                                                for (Object consumer : consumers) {
                                                    ((GenericServerClusterMemberConsumer) consumer).gscMemberAdded(cellName, node, server);
                                                }
                                            } else {
                                                if (tc.isDebugEnabled())
                                                    Tr.debug(tc, "Unable to notify about an added server, serverName and/or nodeName not set.");
                                            }
                                        }
                                    }

                                    for (int cursor = 0; cursor < beforeServers.length; cursor++) {
                                        if (Arrays.binarySearch(afterServers, beforeServers[cursor]) < 0) {
                                            cellName = beforeServers[cursor].cellName;
                                            String node = beforeServers[cursor].nodeName;
                                            String server = beforeServers[cursor].serverName;

                                            if ((null != server) && (null != node)) {

                                                // a member was pulled from the first but not the second so it was removed
                                                if (tc.isDebugEnabled())
                                                    Tr.debug(tc, "Notifying that " + server + " was removed.");

                                                for (Object consumer : consumers) {
                                                    ((GenericServerClusterMemberConsumer) consumer).gscMemberRemoved(cellName, node, server);
                                                }
                                            } else {
                                                if (tc.isDebugEnabled())
                                                    Tr.debug(tc, "Unable to notify about a removed server, serverName and/or nodeName not set.");
                                            }
                                        }
                                    }

                                    // The field is swapped only after all notifications, so
                                    // consumers that call back into lookups still see the old
                                    // membership.
                                    gscMembers = newGSMembers;
                                }

                                // One refresh covers the whole event. Any further changes to the
                                // same document in this event are skipped.
                                break changeLoop;
                            default:
                                break;
                        }
                    }
                }
            }
        }

        if (tc.isEntryEnabled())
            Tr.exit(tc, "onChangeCompletion");
    }

    /**
     * Returns every cached endpoint whose node and server names equal the arguments, across all
     * clusters. cellName is only traced, never matched. A null node or server matches nothing. If
     * there is no match, the result is an empty array, not null.
     */
    public static GenericServerEndpoint[] getGenericServerClusterMembers(String cellName, String nodeName, String serverName) {

        List matchedGSEs = new ArrayList();

        if (tc.isEntryEnabled())
            Tr.entry(tc, "getGenericServerClusterMembers", new Object[] { cellName, nodeName, serverName });

        // getInstance() is evaluated twice. The field is only swapped under the same lock, so the
        // iteration runs over the map current while the lock is held.
        synchronized (getInstance().gscMembersLock) {
            Iterator clusterIt = getInstance().gscMembers.values().iterator();
            while (clusterIt.hasNext()) {
                List gse = (List) clusterIt.next();
                Iterator it = gse.iterator();
                while (it.hasNext()) {
                    GSCInfo gseInfo = (GSCInfo) it.next();

                    if ((null != gseInfo.nodeName) && (null != gseInfo.serverName)) {

                        if (gseInfo.nodeName.equals(nodeName)) {

                            if (gseInfo.serverName.equals(serverName)) {
                                // This GSE maps to the server/node combination provided, add to the return list
                                matchedGSEs.add(gseInfo.gse);
                            }
                        }
                    }
                }
            }
        }

        GenericServerEndpoint[] retVal = new GenericServerEndpoint[matchedGSEs.size()];
        int cursor = 0;
        Iterator iter = matchedGSEs.iterator();
        while (iter.hasNext()) {
            retVal[cursor] = (GenericServerEndpoint) iter.next();
            cursor++;
        }

        if (tc.isEntryEnabled())
            Tr.exit(tc, "getGenericServerClusterMembers", retVal);
        return retVal;
    }

    /**
     * Utility method which determines whether a GenericServerEndpoint exists hosted on the provided
     * serverName / node combination.
     *
     * @param cellName The target cell (unused)
     * @param nodeName The GSE's server's node name (with the GSE currently tied to the Server)
     * @param serverName The server hosting the GSE
     * @return true if the GSE exists, false otherwise
     */
    public static boolean isGenericServerClusterMember(String cellName, String nodeName, String serverName) {

        boolean result = false;

        if (tc.isEntryEnabled()) {
            Tr.entry(tc, "isGenericServerClusterMember", new Object[] { cellName, nodeName, serverName });
        }

        // utilize an existing method to get a list of all the GSEs associated with the given serverName/
        // nodeName
        GenericServerEndpoint[] gse = getGenericServerClusterMembers(cellName, nodeName, serverName);

        // if there was at least a single GSE, then serverName/node represents a GSC member
        if ((gse.length > 0) && (gse[0] != null)) {
            result = true;
        }

        if (tc.isEntryEnabled()) {
            Tr.exit(tc, "isGenericServerClusterMember", "" + result);
        }
        return result;
    }

    /**
     * Finds all GSE endpoints of a given serverName/node combination and searches each of them
     * for custom property with the given propertyName. Returns the first value encountered or
     * the default if no GSE with that property can be located.
     *
     * @param cellName The target cell of interest (currently ignored, view is fixed to a particular cell)
     * @param nodeName The node name of the server
     * @param serverName The name of the server hosting the GSEs
     * @param propertyName The property to find
     * @param defaultVal The default value
     * @return The property value, or the provided default if not found.
     */
    public static String getCustomPropertyFromEndpoint(String cellName, String nodeName, String serverName, String propertyName, String defaultVal) {
        String retVal = defaultVal;

        if (tc.isEntryEnabled()) {
            Tr.entry(tc, "getCustomPropertyFromEndpoint", new Object[] { cellName, nodeName, serverName, propertyName, defaultVal });
        }

        // get a list of all the GSEs associated with the given serverName / nodeName
        GenericServerEndpoint[] gse = getGenericServerClusterMembers(cellName, nodeName, serverName);

        // Endpoints are searched in cache iteration order, which HashMap leaves unspecified. If
        // several endpoints define the property differently, which value wins is arbitrary.
        for (int cursor = 0; cursor < gse.length; cursor++) {
            if (gse[cursor] != null) {
                // check to see if the GSC member of interest has the custom property, then return its value
                String result = getCustomProperty(gse[cursor].getProperties(), propertyName, null);
                if (result != null) {
                    retVal = result;
                    break;
                }
            }
        }

        if (tc.isEntryEnabled()) {
            Tr.exit(tc, "getCustomPropertyFromEndpoint", retVal);
        }

        return retVal;
    }

    /**
     * Utility which makes a quick return of all the servers currently involved in a GSC
     *
     * @return ServerKey[] The (cell, node, server) tuple for each server involved in a GSC
     */
    private static ServerKey[] getInvolvedServers() {
        synchronized (getInstance().gscMembersLock) {
            return getInvolvedServers(getInstance().gscMembers);
        }
    }

    /**
     * Retrieves the list of servers involved in a GSC from within a HashMap which represents GSE
     * state at some point in the past
     *
     * @param gseList HashMap mapping GSC names to List of GSCInfo objects
     * @return The (cell, node, server) tuple for each server involved in a GSC defined in gseList
     */
    private static ServerKey[] getInvolvedServers(HashMap gseList) {
        if (tc.isEntryEnabled()) {
            Tr.entry(tc, "getInvolvedServers");
        }

        // Create a HashMap to prevent duplicates
        HashMap involvedServers = new HashMap();

        // iterate over all GSC's and add their nodeName/server combination to "involvedServers"
        if (null != gseList) {
            String cellName = AdminServiceFactory.getAdminService().getCellName();
            Iterator it = gseList.values().iterator();
            while (it.hasNext()) {
                List serversInCluster = (List) it.next();
                for (Iterator gscit = serversInCluster.iterator(); gscit.hasNext();) {
                    GSCInfo gse = (GSCInfo) gscit.next();
                    ServerKey nextServer = new ServerKey(cellName, gse.nodeName, gse.serverName);
                    involvedServers.put(nextServer, null);
                }
            }
        }

        ServerKey[] results = new ServerKey[involvedServers.keySet().size()];
        int count = 0;
        Iterator it = involvedServers.keySet().iterator();
        while (it.hasNext()) {
            results[count] = (ServerKey) it.next();
            count++;
        }

        Arrays.sort(results);

        if (tc.isEntryEnabled()) {
            // This logs the array reference, not its contents, and is traced as an entry rather
            // than an exit.
            Tr.entry(tc, "getInvolvedServers(): " + results);
        }

        return results;
    }

}
