package com.ibm.ws.xd.container.state.config;

import com.ibm.ejs.ras.Tr;
import com.ibm.ejs.ras.TraceComponent;
import com.ibm.websphere.management.AdminServiceFactory;
import com.ibm.websphere.management.exception.RepositoryException;
import com.ibm.websphere.management.repository.ConfigChangeNotifier;
import com.ibm.websphere.management.repository.ConfigRepositoryEvent;
import com.ibm.websphere.models.config.proxy.GenericServerCluster;
import com.ibm.ws.xd.container.state.utils.Helpers;

import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;

/**
 * Config sensor responsible for keeping track of all the GSCs
 * (generic server clusters) defined in the configuration model.
 * 
 */
public class GenericServerClusterSensor extends ConfigurationSensor {
    private static TraceComponent tc = Tr.register(GenericServerClusterSensor.class, "GenericServerClusterSensor",
            "com.ibm.ws.xd.container.state.nls.Messages");

    /**
     * Maps a GSC name to its model object from the local cell's proxy-environment.xml. The field
     * is replaced, never mutated, and only under clustersLock, which every reader and writer holds.
     */
    private final Object clustersLock = new Object();
    private HashMap clusters = new HashMap();
    private static GenericServerClusterSensor myInstance = null;

    /**
     * @return The single GenericServerClusterSensor instance.
     */
    public static GenericServerClusterSensor getInstance() {
        // Same lazy single-instance pattern as the member sensor, locking on the trace component.
        synchronized (tc) {
            if (null == myInstance) {
                myInstance = new GenericServerClusterSensor();
            }
        }
        return myInstance;
    }

    private GenericServerClusterSensor() {
        init();
    }

    /**
     * Reads the latest clusters defined in the cell's proxy-environment.xml, mapping
     * their name to the model for comparison.
     * 
     * @return A map containing cluster names and cluster model objects for all defined GSCs.
     */
    private HashMap getGSCListFromRepo() {
        // Repository and I/O failures are traced at debug level only and produce a copy of the
        // current cache, so a change event sees no added or removed clusters.
        HashMap newClusters = new HashMap();
        String localCellName = AdminServiceFactory.getAdminService().getCellName();
        String serverConfigURI = "cells/" + localCellName + "/proxy-environment.xml";

        try {
            List objects = getWCCMOContent(serverConfigURI);

            if ((objects != null) && (objects.size() > 0)) {
                Iterator it = objects.iterator();
                while (it.hasNext()) {
                    Object o = it.next();

                    if (o instanceof com.ibm.websphere.models.config.proxy.GenericServerCluster) {
                        GenericServerCluster gsc = (GenericServerCluster) o;
                        String name = gsc.getName();
                        // If two clusters share a name, the later one replaces the earlier in this
                        // map.
                        newClusters.put(gsc.getName(), gsc);
                    }
                }
            }

        } catch (RepositoryException e) {
            if (tc.isDebugEnabled()) {
                Tr.debug(tc, "getGSCListFromRepo(): Caught RepositoryException: " + e.getLocalizedMessage());
                Tr.debug(tc, "getGSCListFromRepo(): " + Helpers.getStackTrace(e));
            }
            return new HashMap(clusters);
        } catch (IOException e) {
            if (tc.isDebugEnabled()) {
                Tr.debug(tc, "getGSCListFromRepo(): Caught IOException: " + e.getLocalizedMessage());
                Tr.debug(tc, "getGSCListFromRepo(): " + Helpers.getStackTrace(e));
            }
            return new HashMap(clusters);
        }
        return newClusters;
    }

    /**
     * Initializes the internal cluster cache.
     */
    private void init() {

        // synchronize while reading the clusters hashmap
        synchronized (clustersLock) {
            clusters = getGSCListFromRepo();
        }
    }

    /**
     * Implements ConfigurationSensor.onChangeCompletion
     * 
     * Invoked when a config change occurs. This method is only concerned with changes to
     * the proxy-environment.xml document of the local cell.
     * 
     * The updated GSC definitions are compared with the cached ones, consumers are notified
     * about added and removed clusters, and the clusters cache is updated.
     * 
     * @param e The event describing the change to the monitored document.
     */
    @Override
    public void onChangeCompletion(ConfigRepositoryEvent e) {
        if (tc.isEntryEnabled()) {
            Tr.entry(tc, "onChangeCompletion", new Object[] { e, this });
        }

        ConfigChangeNotifier[] myChanges = e.getChanges();
        if (null == myChanges) {
            return;
        }

        changeLoop:
        for (int i = 0; i < myChanges.length; i++) {
            if (tc.isDebugEnabled()) {
                Tr.debug(tc, "document changed: " + myChanges[i].getUri());
            }
            StringTokenizer strTok = new StringTokenizer(myChanges[i].getUri(), "/");
            if (strTok.hasMoreTokens()) {
                if (strTok.nextToken().equals("cells")) {
                    String cellName = AdminServiceFactory.getAdminService().getCellName();
                    // 
                    // Ensure that the change is for the proxy-environment.xml of the local cell.
                    //
                    if (strTok.hasMoreTokens() && strTok.nextToken().equals(cellName)) {
                        if (strTok.hasMoreTokens() && strTok.nextToken().equals("proxy-environment.xml")) {
                            if (tc.isDebugEnabled()) {
                                Tr.debug(tc, "Config change for GSCs detected.");
                            }
                            switch (myChanges[i].getChangeType()) {
                                //
                                // change types 0, 1 and 2 all trigger a check for added or removed clusters
                                //
                                case 0:
                                case 1:
                                case 2:
                                    synchronized (clustersLock) {
                                        // The old cluster map is kept so it can be compared with
                                        // the new one.
                                        HashMap oldClusters = clusters;

                                        // A deleted document holds no clusters; an unreadable one keeps the cache.
                                        HashMap newGSCs = (myChanges[i].getChangeType() == 1) ? new HashMap() : getGSCListFromRepo();

                                        // Cycle through each of the new GSC definitions, and notify about added ones
                                        for (Iterator it = newGSCs.keySet().iterator(); it.hasNext();) {
                                            String clusterName = (String) it.next();
                                            GenericServerCluster newCluster = (GenericServerCluster) newGSCs.get(clusterName);

                                            // Was there a previous version of the GSC?
                                            if (!oldClusters.containsKey(clusterName)) {
                                                // No, there was no previous definition
                                                if (tc.isDebugEnabled())
                                                    Tr.debug(tc, "Notifying that " + clusterName + " was added.");

                                                for (Object consumer : consumers) {
                                                    ((GenericServerClusterConsumer) consumer).gscAdded(cellName, clusterName, newCluster);
                                                }
                                            } else {
                                                GenericServerCluster oldCluster = (GenericServerCluster) oldClusters.get(clusterName);
                                            }
                                        }

                                        // Finally, walk through the old / previous GSCs and notify about removed GSCs
                                        for (Iterator it = oldClusters.keySet().iterator(); it.hasNext();) {
                                            String clusterName = (String) it.next();
                                            GenericServerCluster oldCluster = (GenericServerCluster) oldClusters.get(clusterName);

                                            if (!newGSCs.containsKey(clusterName)) {

                                                // a cluster was pulled from the first but not the second so it was removed
                                                if (tc.isDebugEnabled())
                                                    Tr.debug(tc, "Notifying that " + clusterName + " was removed.");

                                                for (Object consumer : consumers) {
                                                    ((GenericServerClusterConsumer) consumer).gscRemoved(cellName, clusterName);
                                                }
                                            }
                                        }

                                        // Update the internal cache with the latest information
                                        clusters = newGSCs;
                                    }
                                    // A single rescan covers every change in the event.
                                    break changeLoop;
                                default:
                                    break;
                            }
                        }
                    }
                }
            }
        }

        if (tc.isEntryEnabled()) {
            Tr.exit(tc, "onChangeCompletion");
        }
    }

    /**
     * 
     * @return Returns the latest set of cluster names.
     */
    public static String[] getGSCNames() {
        synchronized (getInstance().clustersLock) {
            String[] clusterNames = new String[getInstance().clusters.keySet().size()];
            int cursor = 0;
            Iterator it = getInstance().clusters.keySet().iterator();
            while (it.hasNext()) {
                clusterNames[cursor] = (String) it.next();
                cursor++;
            }
            return clusterNames;
        }
    }

    /**
     * Returns the latest object model representation of a GSC
     * 
     * @param gscName The name of GSC, as represented in the repository model
     * @return The object model representation of that GSC, or null if it doesn't exist.
     */
    public static GenericServerCluster getGSC(String gscName) {
        synchronized (getInstance().clustersLock) {
            return (GenericServerCluster) getInstance().clusters.get(gscName);
        }
    }

    /**
     * Returns the value of a custom property defined on the named GSC.
     * 
     * @param gscName The name of the GSC
     * @param key The custom property to look up
     * @param def The default value passed on to the property lookup
     * @return The property value, or null if no GSC with that name is known.
     */
    public static String getCustomProperty(String gscName, String key, String def) {
        String retVal = null;

        if (tc.isEntryEnabled()) {
            Tr.entry(tc, "getCustomProperty", new Object[] { gscName, key, def });
        }

        synchronized (getInstance().clustersLock) {
            GenericServerClusterSensor me = getInstance();

            // A name that maps to null is treated the same as a missing name, and the result stays
            // null. The def argument is used only by the property lookup, not as the result for an
            // unknown cluster.
            if (me.clusters.containsKey(gscName)) {
                GenericServerCluster theCluster = (GenericServerCluster) me.clusters.get(gscName);
                if (null != theCluster) {
                    retVal = getCustomProperty(theCluster.getProperties(), key, def);
                }
            }
        }

        if (tc.isEntryEnabled()) {
            Tr.exit(tc, "getCustomProperty", retVal);
        }

        return retVal;
    }

    /**
     * Provides notifications whenever a GSC is added, removed, or changed in the
     * configuration.
     */
    public interface GenericServerClusterConsumer extends ConfigurationSensor.ConfigConsumer {
        void gscAdded(String cellName, String gscName, GenericServerCluster cluster);

        void gscRemoved(String cellName, String gscName);

        void gscModified(String cellName, String gscName, GenericServerCluster cluster);
    }

}
