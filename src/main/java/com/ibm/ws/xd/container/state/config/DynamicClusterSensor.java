package com.ibm.ws.xd.container.state.config;

import com.ibm.websphere.management.exception.RepositoryException;
import com.ibm.websphere.management.repository.ConfigChangeNotifier;
import com.ibm.websphere.management.repository.ConfigRepositoryEvent;
import com.ibm.websphere.models.config.dynamiccluster.DynamicCluster;
import com.ibm.websphere.models.config.properties.Property;
import com.ibm.wsspi.odc.ODCException;
import com.ibm.wsspi.odc.ODCHelper;
import com.ibm.wsspi.odc.ODCNode;
import com.ibm.wsspi.odc.ODCTree;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.StringTokenizer;

import org.eclipse.emf.common.util.EList;

/**
 * Provides configuration information about the existence and state of Dynamic Clusters
 * within the WebSphere cell
 * <P>
 * This class uses the Observer pattern to publish information about changes it detects to:
 * (a) itself to cache the information it can get from the admin repository
 * (b) event consumers, who will receive dynamicClusterXXX callbacks
 * <P>
 * It is look-aside caching data from the underlying source of truth, which is
 * the WebSphere configuration repository.
 * <P>
 * It is used to:
 * (a) Leverage WCCM for accessing the state of Dynamic Clusters
 * (b) Leverage ODC for referencing the known set of all Dynamic Clusters as they are
 * being instantiated, until WCCM is available on this path.
 * (c) Hide the initialization of state by lazy initialization to make the usage a lot easier.
 * <P>
 * The constructor is private so that this is a singleton.
 */
public class DynamicClusterSensor extends ConfigurationSensor
{
    /**
     * This trace component also serves as the lock that guards creation of the singleton in
     * getInstance.
     */
    private static final com.ibm.ejs.ras.TraceComponent tc = com.ibm.ejs.ras.Tr.register(DynamicClusterSensor.class, "DynamicClusterSensor", "com.ibm.ws.xd.container.state.nls.Messages");
    /** thisClassName **/
    private static final String thisClassName = DynamicClusterSensor.class.getSimpleName();

    /**
     * Created lazily by getInstance under the lock on tc, and never reset once set.
     */
    private static DynamicClusterSensor myInstance = null;

    /** are we in a bring up scenario when ODC may be needed to get the right answers */
    private boolean _calledBeforeWeHadWCCM = false;

    /**
     * Provides a singleton pattern to access the DynamicCluster objects.
     * 
     * @return the singleton instance of DynamicClusterSensor
     */
    public static DynamicClusterSensor getInstance() {
        // The null check, construction and init all run under one lock, so only one instance is
        // ever created. Any other caller blocks until the map has been filled from the repository.
        synchronized(tc) {
            if (null == DynamicClusterSensor.myInstance) {
                DynamicClusterSensor.myInstance = new DynamicClusterSensor();
                // init runs while tc is held and then takes the class lock through the static
                // synchronized populate method. Code that holds the class lock must not call
                // getInstance on first use.
                DynamicClusterSensor.myInstance.init();
            }
        }
        return DynamicClusterSensor.myInstance;
    }

    /** singleton constructor. */
    private DynamicClusterSensor() {

    }

    /**
     * init helper method for singleton constructor
     * <P>
     * Clear the maps that hold the WCCM DynamicCluster objects
     * Populate the DynamicClusterList from the ConfigRepository
     * <P>
     * Only called from synchronized code
     */
    private void init() {
        // On a new instance both maps are already empty, so these clears only matter if init is
        // ever run again.
        dynamicClusters.clear();
        dynamicClustersAlreadyRetried.clear();
        // Fills the cache only; no consumer is notified here, because none can be registered
        // before the instance exists.
        populateDynamicClusterListFromConfigRepository(this);
    }

    /**
     * Add a single consumer to the list of objects registered for event notification
     * and tell it about every dynamic cluster already known.
     */
    public void registerConsumer(ConfigConsumer consumer) {

        if (tc.isEntryEnabled()) {
            com.ibm.ejs.ras.Tr.entry(tc, "registerConsumer " + consumer);
        }

        // standard superclass registration first
        super.registerConsumer(consumer);

        // Replays every cached cluster to the new consumer as an added event, so a late registrant
        // sees the same set as earlier ones. This iterates the live map without holding the
        // instance lock.
        try {
            String cellName = com.ibm.websphere.management.AdminServiceFactory.getAdminService().getCellName();
            DynamicCluster dynamicCluster;
            String dynamicClusterName;
            Iterator<String> iterator = dynamicClusters.keySet().iterator();

            while (iterator.hasNext()) {
                dynamicClusterName = iterator.next();
                dynamicCluster = dynamicClusters.get(dynamicClusterName);

                // The consumer must implement DynamicClusterConsumer. Otherwise the cast throws,
                // the exception is caught below, and no clusters are replayed, although the
                // consumer stays registered.
                if (tc.isDebugEnabled()) {
                    com.ibm.ejs.ras.Tr.debug(tc, " calling consumer " + consumer + " for dc name " + dynamicClusterName + " with config " + dynamicCluster);
                }
                ((DynamicClusterConsumer) consumer).dynamicClusterAdded(cellName, dynamicClusterName, dynamicCluster);
            }

        }
        catch (Exception e) {
            // Any failure, including one thrown by the consumer, ends the replay for the remaining
            // clusters and is traced only at debug level.
            if (tc.isDebugEnabled())
                com.ibm.ejs.ras.Tr.debug(tc, e.getLocalizedMessage(), e.getStackTrace());
        }

    }

    /**
     * Initializes a HashMap with the known Dynamic Clusters in the cell.
     * Do not notify any consumers.
     * <P>
     * Traverse the configuration repository for all instances of dynamicclusters that live in this cell
     * This method does not issue any notifications.
     * 
     * @param sensor (so this method can be static but not need to go get an singleton instance)
     * @return HashMap
     */
    private static synchronized HashMap populateDynamicClusterListFromConfigRepository(DynamicClusterSensor sensor)
    {

        // Static synchronized, so this locks the class rather than the instance. Callers that also
        // hold the instance lock take both locks in that order.
        if (tc.isEntryEnabled()) {
            com.ibm.ejs.ras.Tr.entry(tc, "populateDynamicClusterListFromConfigRepository");
        }

        // For a cell named c1 the prefix is "cells/c1/dynamicclusters/".
        String cellName = com.ibm.websphere.management.AdminServiceFactory.getAdminService().getCellName();
        String dynamicClusterNsBaseName = "cells/" + cellName + "/dynamicclusters/";

        com.ibm.websphere.management.repository.ConfigRepository configRepository = com.ibm.websphere.management.repository.ConfigRepositoryFactory.getConfigRepository();

        // get all resource names which match the prefix and one more level to get the dc name nodes
        String[] resourceNames = configRepository.listResourceNames(dynamicClusterNsBaseName, 1, Integer.MAX_VALUE);

        // This only ever adds or overwrites entries; a cluster deleted from the repository stays
        // cached here until a removal event arrives. An empty listing leaves the map unchanged.
        for (int i = 0; i < resourceNames.length; i++) {
            if (tc.isDebugEnabled()) {
                com.ibm.ejs.ras.Tr.debug(tc, resourceNames[i]);
            }

            String dynamicClusterName = null;
            StringTokenizer tokenizer = new StringTokenizer(resourceNames[i], "/");
            // Each level must match exactly, so "cells/c1/dynamicclusters/dc1/dynamiccluster.xml"
            // yields the key "dc1". Every other document under a cluster folder is ignored.
            if (tokenizer.hasMoreTokens() && tokenizer.nextToken().equals("cells"))
            {
                if (tokenizer.hasMoreTokens() && tokenizer.nextToken().equals(cellName))
                {
                    if (tokenizer.hasMoreTokens() && tokenizer.nextToken().equals("dynamicclusters"))
                    {
                        if (tokenizer.hasMoreTokens())
                        {
                            dynamicClusterName = tokenizer.nextToken();
                            if (tokenizer.hasMoreTokens() && tokenizer.nextToken().equals("dynamiccluster.xml"))
                            {
                                // we've found the top-level dynamicCluster document
                                try {
                                    // An existing entry with the same name is replaced by the
                                    // freshly loaded object.
                                    sensor.dynamicClusters.put(dynamicClusterName, (DynamicCluster) getTopLevelWCCMObject(resourceNames[i]));
                                }
                                catch (RepositoryException e) {
                                    // A document that fails to load is skipped, and the remaining
                                    // documents are still read.
                                    if (tc.isDebugEnabled()) {
                                        com.ibm.ejs.ras.Tr.debug(tc, "populateDynamicClusterListFromConfigRepository: Caught RepositoryException: "
                                                        + e.getLocalizedMessage());
                                        com.ibm.ejs.ras.Tr.debug(tc, "populateDynamicClusterListFromConfigRepository: "
                                                        + com.ibm.ws.xd.container.state.utils.Helpers.getStackTrace(e));
                                    }
                                }
                                catch (IOException e) {
                                    if (tc.isDebugEnabled()) {
                                        com.ibm.ejs.ras.Tr.debug(tc, "populateDynamicClusterListFromConfigRepository: Caught IOException: "
                                                        + e.getLocalizedMessage());
                                        com.ibm.ejs.ras.Tr.debug(tc, "populateDynamicClusterListFromConfigRepository: "
                                                        + com.ibm.ws.xd.container.state.utils.Helpers.getStackTrace(e));
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        if (tc.isEntryEnabled()) {
            com.ibm.ejs.ras.Tr.exit(tc, "populateDynamicClusterListFromConfigRepository", sensor.dynamicClusters);
        }
        // Returns the live cache map itself, not a snapshot.
        return sensor.dynamicClusters;
    }

    /**
     * Event driven configuration model state maintainer.
     * 
     * @see ConfigurationSensor#onChangeCompletion(ConfigRepositoryEvent)
     */
    public void onChangeCompletion(com.ibm.websphere.management.repository.ConfigRepositoryEvent configEvent) {
        if (tc.isEntryEnabled())
            com.ibm.ejs.ras.Tr.entry(tc, "onChangeCompletion", new Object[] { configEvent, this });

        // A null change list returns early, so no exit trace is written for that call.
        ConfigChangeNotifier[] configChanges = configEvent.getChanges();

        if (configChanges == null)
            return;

        for (int i = 0; i < configChanges.length; i++) {
            if (tc.isDebugEnabled())
                com.ibm.ejs.ras.Tr.debug(tc, "document changed: " + configChanges[i].getUri());

            // Uses the same path rule as the populate method, so only the top-level
            // dynamiccluster.xml of a cluster in this cell counts.
            StringTokenizer tokenizer = new StringTokenizer(configChanges[i].getUri(), "/");

            if (tokenizer.hasMoreTokens() && tokenizer.nextToken().equals("cells"))
            {
                // The cell name is looked up per change, and only when the first segment is
                // "cells".
                String cellName = com.ibm.websphere.management.AdminServiceFactory.getAdminService().getCellName();

                if (tokenizer.hasMoreTokens() && tokenizer.nextToken().equals(cellName))
                    if (tokenizer.hasMoreTokens() && tokenizer.nextToken().equals("dynamicclusters"))
                        if (tokenizer.hasMoreTokens())
                        {
                            String dynamicClusterName = tokenizer.nextToken();

                            if (tokenizer.hasMoreTokens() && tokenizer.nextToken().equals("dynamiccluster.xml"))
                            {
                                // we found the top level dynamiccluster document
                                DynamicCluster dynamicCluster = null;

                                if (tc.isDebugEnabled())
                                    com.ibm.ejs.ras.Tr.debug(tc, "Config change for DC " + dynamicClusterName + " detected");
                                // The change type codes used here are 2 for modified, 0 for added
                                // and 1 for removed. Any other code updates nothing but still runs
                                // the replay and member-sensor steps below.
                                if (configChanges[i].getChangeType() == 2) // modified
                                {
                                    try {
                                        dynamicCluster = (DynamicCluster) getTopLevelWCCMObject(configChanges[i].getUri());
                                        // Only the map update holds the instance lock. Consumer
                                        // callbacks run outside it, so a consumer may call back
                                        // into this class without holding this lock.
                                        synchronized(this) {
                                            this.dynamicClusters.put(dynamicClusterName, dynamicCluster);
                                        }
                                        // If one consumer throws, later consumers miss this event,
                                        // but the cache has already been updated.
                                        Iterator iterator = consumers.iterator();
                                        while (iterator.hasNext()) {
                                            ((DynamicClusterConsumer) iterator.next()).dynamicClusterModified(cellName, dynamicClusterName, dynamicCluster);
                                        }
                                    }
                                    catch (Exception e) {
                                        if (tc.isDebugEnabled())
                                            com.ibm.ejs.ras.Tr.debug(tc, e.getLocalizedMessage(), e.getStackTrace());
                                    }
                                }
                                else if (configChanges[i].getChangeType() == 0) // added
                                {
                                    try {
                                        dynamicCluster = (DynamicCluster) getTopLevelWCCMObject(configChanges[i].getUri());
                                        synchronized(this) {
                                            this.dynamicClusters.put(dynamicClusterName, dynamicCluster);
                                        }
                                        Iterator iterator = consumers.iterator();
                                        while (iterator.hasNext()) {
                                            ((DynamicClusterConsumer) iterator.next()).dynamicClusterAdded(cellName, dynamicClusterName, dynamicCluster);
                                        }
                                    }
                                    catch (Exception e) {
                                        if (tc.isDebugEnabled())
                                            com.ibm.ejs.ras.Tr.debug(tc, e.getLocalizedMessage(), e.getStackTrace());
                                    }
                                }
                                else if (configChanges[i].getChangeType() == 1) // removed
                                {
                                    // The cache entry is removed before consumers are told, so
                                    // during their callbacks lookups already miss this cluster.
                                    try {
                                        synchronized(this) {
                                            this.dynamicClusters.remove(dynamicClusterName);
                                        }
                                        Iterator iterator = consumers.iterator();
                                        while (iterator.hasNext()) {
                                            ((DynamicClusterConsumer) iterator.next()).dynamicClusterRemoved(cellName, dynamicClusterName);
                                        }
                                    }
                                    catch (Exception e) {
                                        if (tc.isDebugEnabled())
                                            com.ibm.ejs.ras.Tr.debug(tc, e.getLocalizedMessage(), e.getStackTrace());
                                    }
                                }
                                // next, if we had a window where the consumer callbacks were not all getting the
                                // callbacks telling them what dynamic clusters exist due to the use of ODC data to
                                // populate the initial list contents, then we will issue callbacks to all consumers
                                // here for every dynamic cluster now known.
                                if (_calledBeforeWeHadWCCM) {
                                    // After names were served from ODC, every cached cluster is
                                    // announced to every consumer. A consumer can therefore
                                    // receive dynamicClusterAdded for a cluster it was already
                                    // told about in this same event. The map is read without the
                                    // instance lock.
                                    Iterator<String> nameIterator = dynamicClusters.keySet().iterator();
                                    while (nameIterator.hasNext()) {
                                        String knownClusterName = nameIterator.next();
                                        DynamicCluster knownCluster = dynamicClusters.get(knownClusterName);
                                        try {
                                            Iterator iterator = consumers.iterator();
                                            while (iterator.hasNext()) {
                                                ((DynamicClusterConsumer) iterator.next()).dynamicClusterAdded(cellName, knownClusterName, knownCluster);
                                            }
                                        }
                                        catch (Exception e) {
                                            e.printStackTrace(System.out);
                                        }
                                    }
                                    // The flag is cleared after the first qualifying change of any
                                    // type, whether added, modified or removed.
                                    _calledBeforeWeHadWCCM = false;
                                }
                                // This runs for every qualifying change, including removals.
                                DynamicClusterMemberSensor.nowHaveWCCMForDC(dynamicClusterName);
                            }
                        }
            }
        }
        if (tc.isEntryEnabled())
            com.ibm.ejs.ras.Tr.exit(tc, "onChangeCompletion");
    }

    /**
     * Checks the cache only and never triggers a repository load, although the first getInstance
     * call fills the cache.
     */
    protected static boolean doWeHaveDCWCCMYet(String dynamicClusterName)
    {
        if (tc.isDebugEnabled()) {
            com.ibm.ejs.ras.Tr.debug(tc, "doWeHaveDCWCCMYet for dc " + dynamicClusterName + " with current map of "
                            + DynamicClusterSensor.getInstance().dynamicClusters);
        }
        return DynamicClusterSensor.getInstance().dynamicClusters.containsKey(dynamicClusterName);
    }

    /**
     * Returns the names of the known dynamic clusters, falling back to ODC when none are known yet.
     * 
     * @return the dynamic cluster names
     */
    public static String[] getDynamicClusterNames() {
        if (tc.isEntryEnabled()) {
            com.ibm.ejs.ras.Tr.entry(tc, "getDynamicClusterNames");
        }
        Object[] dynamicClusterNames = null;
        String[] returnVal = null;
        // Copies the names under the instance lock, so the returned array is independent of later
        // changes to the map.
        synchronized(DynamicClusterSensor.getInstance()) {
            dynamicClusterNames = DynamicClusterSensor.getInstance().dynamicClusters.keySet().toArray();
            returnVal = new String[dynamicClusterNames.length];
            for (int i = 0; i < dynamicClusterNames.length; i++) {
                returnVal[i] = (String) dynamicClusterNames[i];
            }
        }
        // An empty cache is taken to mean bring-up before the repository is usable. Setting the
        // flag makes the next qualifying repository event replay all clusters to consumers.
        if (returnVal.length == 0) {
            if (tc.isDebugEnabled()) {
                com.ibm.ejs.ras.Tr.debug(tc, "getDynamicClusterNames .... trying ODC");
            }
            getInstance()._calledBeforeWeHadWCCM = true;

            ArrayList dclist = new ArrayList();

            // If ODC fails, the empty array from the cache is returned, never null.
            try {
                ODCHelper odCHelper = ODCHelper.getInstance();
                ODCTree tree = odCHelper.mgr.getTree("target", odCHelper.cellGroup);

                // The ODC tree is locked while it is walked, so the node arrays stay consistent
                // during the scan.
                synchronized(tree) {

                    ODCNode root = tree.getRoot();
                    ODCNode[] cells = root.getNodes(odCHelper.cell);
                    for (int i = 0; i < cells.length; i++) {
                        ODCNode[] clusters = cells[i].getNodes(odCHelper.cluster);
                        for (int j = 0; j < clusters.length; j++) {
                            String typePropStr = (String) clusters[j].getProperty(odCHelper.clusterType);
                            // Only clusters whose type property is exactly "dynamic" count; a
                            // missing type excludes the cluster.
                            if (typePropStr != null && typePropStr.equals("dynamic")) {
                                if (tc.isDebugEnabled()) {
                                    com.ibm.ejs.ras.Tr.debug(tc, "getDynamicClusterNames - adding dc " + clusters[j].getName());
                                }
                                dclist.add(clusters[j].getName());
                            }
                        }
                    }

                    returnVal = new String[dclist.size()];

                    for (int k = 0; k < returnVal.length; k++) {
                        returnVal[k] = (String) dclist.get(k);
                    }
                }
            }
            catch (ODCException e) {
            }
        }
        if (tc.isEntryEnabled()) {
            com.ibm.ejs.ras.Tr.exit(tc, "getDynamicClusterNames", returnVal);
        }
        return returnVal;
    }

    /**
     * Dynamic Cluster-specific search method.
     * 
     * @param dynamicCluster
     * @param propertyName
     * @return the property value, or null if not found
     */
    public static String getCustomProperty(DynamicCluster dynamicCluster, String propertyName) {
        String returnVal = null;

        if (tc.isEntryEnabled())
            com.ibm.ejs.ras.Tr.entry(tc, "getCustomProperty: " + propertyName); //$NON-NLS-1$

        // A null cluster, or a cluster with no property list, yields null.
        if (null == dynamicCluster) {
            if (tc.isDebugEnabled()) {
                com.ibm.ejs.ras.Tr.debug(tc, "getCustomProperty: Error dynamicCluster=null"); //$NON-NLS-1$
            }
        }
        else {
            EList customProperties = dynamicCluster.getProperties();

            if (null == customProperties) {
                if (tc.isDebugEnabled()) {
                    com.ibm.ejs.ras.Tr.debug(tc, "getCustomProperty: Error dynamicCluster.getProperties()=null"); //$NON-NLS-1$
                }
            }
            else {
                Iterator iterator = customProperties.iterator();

                while (iterator.hasNext()) {
                    Property property = (Property) iterator.next();
                    if (tc.isDebugEnabled()) {
                        com.ibm.ejs.ras.Tr.debug(tc, property.getName() + " " + property.getValue());
                    }
                    // The name match is case-sensitive, and the first matching property wins.
                    if (property.getName().equals(propertyName)) {
                        returnVal = property.getValue();
                        break;
                    }
                }
            }
        }

        if (tc.isEntryEnabled())
            com.ibm.ejs.ras.Tr.exit(tc, "getCustomProperty: " + propertyName + "=" + returnVal); //$NON-NLS-1$

        return returnVal;
    }

    /**
     * Looks the cluster up, loading from the repository on a miss. Each name gets at most one
     * polling retry, because it is recorded as retried whether or not it was found. A later miss
     * therefore costs one repository scan and returns null.
     */
    public static DynamicCluster getDynamicClusterWCCMObject(String dynamicClusterName) {
        final String methodName = thisClassName + ".getDynamicClusterWCCMObject()";
        DynamicCluster returnVal = null;
        // Read before the first lookup and without the instance lock, so two concurrent first
        // calls for one name can both poll.
        boolean alreadyRetried = getInstance().dynamicClustersAlreadyRetried.containsKey(dynamicClusterName);
        boolean doRetry = false;

        if (tc.isEntryEnabled())
            com.ibm.ejs.ras.Tr.entry(tc, methodName + " dynamicClusterName=" + dynamicClusterName + " alreadyRetried=" + alreadyRetried);

        // ------------------------------
        // This code will do a first get call but if it comes back empty & we have not
        // already retried the call once then set the flag saying we are now going
        // to be retrying the get for this named object. The name is remembered
        // afterwards so that later calls do not retry again as they go
        // through this routine, because otherwise we'd be pounding on the repository.
        returnVal = internalGetDynamicClusterWCCMObject(dynamicClusterName);

        synchronized(getInstance()) {
            if (!alreadyRetried && getInstance().dynamicClusters.get(dynamicClusterName) == null) {
                if (tc.isDebugEnabled()) {
                    com.ibm.ejs.ras.Tr.debug(tc, methodName + " ATTENTION: Retry sequence is neeeded for dynamicClusterName=" + dynamicClusterName);
                }
                doRetry = true;
            }
        }

        if (doRetry) {
            // This polls every 100 ms for up to 1500 ms, which is about 15 full repository scans
            // before giving up with null.
            long waitTime = 1500;
            long sleepTime = 100;

            long deadline = System.currentTimeMillis() + waitTime;
            while (deadline > System.currentTimeMillis()) {
                try {
                    Thread.sleep(sleepTime);
                }
                catch (InterruptedException e) {
                }
                returnVal = internalGetDynamicClusterWCCMObject(dynamicClusterName);
                synchronized(getInstance()) {
                    if (getInstance().dynamicClusters.get(dynamicClusterName) != null) {
                        break;
                    }
                }
            }
        }

        // Recorded even on success, which suppresses retries for this name from now on.
        getInstance().dynamicClustersAlreadyRetried.put(dynamicClusterName, dynamicClusterName);

        if (tc.isEntryEnabled())
            com.ibm.ejs.ras.Tr.exit(tc, methodName + " dynamicCluster=", returnVal);

        return returnVal;
    }

    // ------------------------------
    // This code is the internal get to the hashtable we keep to look up the dynamic cluster object
    // We do a synch on the object/instance to make sure there is exactly one query that happens
    // which then does an update of the DC objects in this singleton that is shared by all the
    // code in this JVM on this node for this dynamic cluster.
    // It is important to note that the dynamic cluster of interest does not necessarily live
    // on the node where this is being used.
    // It is also important to note that the singleton only does real searches against the
    // config repository when the requested dynamic cluster is not yet cached.
    private static DynamicCluster internalGetDynamicClusterWCCMObject(String dynamicClusterName)
    {
        final String methodName = thisClassName + ".internalGetDynamicClusterWCCMObject()";
        DynamicCluster returnVal = null;

        if (tc.isEntryEnabled())
            com.ibm.ejs.ras.Tr.entry(tc, methodName + " dynamicClusterName" + dynamicClusterName);

        synchronized(getInstance()) {
            // A miss rescans the whole cluster folder, not just this cluster. The instance lock is
            // held during the scan, so concurrent lookups wait.
            if (getInstance().dynamicClusters.get(dynamicClusterName) == null) {
                populateDynamicClusterListFromConfigRepository(getInstance());

                // -------------------
                // now change the returnVal to be what might have been there all along
                returnVal = getInstance().dynamicClusters.get(dynamicClusterName);

            }
            else {
                // -------------------
                // now change the returnVal to be what was there all along
                returnVal = getInstance().dynamicClusters.get(dynamicClusterName);
            }
        }

        if (tc.isEntryEnabled())
            com.ibm.ejs.ras.Tr.exit(tc, methodName + " dynamicCluster=", returnVal);

        return returnVal;
    }

    /**
     * Checks the cache first and falls back to ODC. The cache match is case-sensitive but the ODC
     * match ignores case. An ODC hit does not set the bring-up flag.
     */
    public static boolean isDynamicCluster(String dynDCName)
    {
        boolean found = false;

        if (tc.isEntryEnabled())
            com.ibm.ejs.ras.Tr.entry(tc, "isDynamicCluster", dynDCName);

        synchronized(DynamicClusterSensor.getInstance()) {
            if (DynamicClusterSensor.getInstance().dynamicClusters.containsKey(dynDCName)) {
                found = true;
            }
        }

        // -----------------
        // if we do not know about the dynamic cluster, possibly we are in the bring up phase where we have
        // not yet got the configuration repository infrasturcture working so lets just go and see if
        // we can find an answer in ODC.
        if (!found) {
            if (tc.isDebugEnabled())
                com.ibm.ejs.ras.Tr.debug(tc, "isDynamicCluster ... trying odc");

            try {
                ODCHelper odCHelper = ODCHelper.getInstance();
                ODCTree tree = odCHelper.mgr.getTree("target", odCHelper.cellGroup);

                boolean done = false;

                synchronized(tree) {

                    ODCNode root = tree.getRoot();
                    ODCNode[] cells = root.getNodes(odCHelper.cell);
                    // The done flag stops both loops at the first matching dynamic cluster.
                    for (int i = 0; !done && i < cells.length; i++) {
                        ODCNode[] clusters = cells[i].getNodes(odCHelper.cluster);
                        for (int j = 0; !done && j < clusters.length; j++) {
                            if (clusters[j].getName().equalsIgnoreCase(dynDCName)) {
                                String typePropStr = (String) clusters[j].getProperty(odCHelper.clusterType);
                                if (typePropStr != null && typePropStr.equals("dynamic")) {
                                    found = true;
                                    done = true;
                                    if (tc.isDebugEnabled()) {
                                        com.ibm.ejs.ras.Tr.debug(tc, "isDynamicCluster - ODC says that " + dynDCName + " is a DC");
                                    }
                                }
                            }
                        }
                    }
                }
            }
            catch (ODCException e) {
            }
        }
        if (tc.isEntryEnabled())
            com.ibm.ejs.ras.Tr.exit(tc, "isDynamicCluster", new Boolean(found));

        return found;
    }

    /**
     * Reads only the cache and never loads from the repository, so a cluster not yet cached yields
     * null.
     */
    public static String getCustomProperty(String dynamicClusterName, String endpointName, String propertyName) {
        String returnVal = null;
        DynamicCluster dynamicCluster = null;

        if (tc.isEntryEnabled())
            com.ibm.ejs.ras.Tr.entry(tc, "getCustomProperty", new Object[] { dynamicClusterName, endpointName, propertyName }); //$NON-NLS-1$

        synchronized(DynamicClusterSensor.getInstance()) {
            dynamicCluster = DynamicClusterSensor.getInstance().dynamicClusters.get(dynamicClusterName);
        }

        if (tc.isDebugEnabled()) {
            com.ibm.ejs.ras.Tr.debug(tc, " DynamicCluster name is " + dynamicClusterName);
        }

        if (dynamicCluster != null) {
            returnVal = getCustomProperty(dynamicCluster, endpointName);
        }

        if (tc.isEntryEnabled())
            com.ibm.ejs.ras.Tr.exit(tc, "getCustomProperty", returnVal); //$NON-NLS-1$

        return returnVal;
    }

    /** Always returns null; there is no node group name for a dynamic cluster here. */
    public static String getNodeGroupNameForDynamicCluster(String dynDCName) {
        // Always null.
        String returnVal = null;

        return returnVal;
    }

    /** Returns all dynamic cluster names; the argument is ignored. */
    public static String[] getDynamicClusterNames(String nodeGroupName) {
        return getDynamicClusterNames();
    }

    public interface DynamicClusterConsumer extends com.ibm.ws.xd.container.state.config.ConfigurationSensor.ConfigConsumer
    {
        /**
         * Notifies the consumer that a dynamic cluster has been added.
         * 
         * @param cellName
         * @param clusterName
         * @param dc
         */
        public void dynamicClusterAdded(String cellName, String clusterName, DynamicCluster dc);

        /**
         * Notifies the consumer that a previously added dynamic cluster has been removed.
         * 
         * @param cellName
         * @param clusterName
         */
        public void dynamicClusterRemoved(String cellName, String clusterName);

        /**
         * Notifies the consumer that an attribute for a dynamic cluster has been modified.
         * <BR>
         * This callback is not guaranteed to supply any type of attribute change information.
         * 
         * @param cellName
         * @param clusterName
         * @param dc
         */
        public void dynamicClusterModified(String cellName, String clusterName, DynamicCluster dc);
    }

    /**
     * Holds the live HashMap of all DynamicClusters modeled in the cell. (key = dynamicClusterName)
     * just like we do in the DynamicClusterMemberSensor
     */
    final HashMap<String, DynamicCluster> dynamicClusters = new HashMap<String, DynamicCluster>();

    /**
     * Holds the live HashMap of all DynamicCluster names that have been through at least one retry when trying to access
     * the WCCM data for same, so that each name is retried at most once.
     */
    final HashMap<String, String> dynamicClustersAlreadyRetried = new HashMap<String, String>();

}
