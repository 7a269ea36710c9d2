package com.ibm.ws.xd.container.state.config;

import com.ibm.ejs.ras.Tr;
import com.ibm.ejs.ras.TraceComponent;
import com.ibm.websphere.models.config.topology.cluster.ClusterMember;
import com.ibm.websphere.models.config.topology.cluster.ServerCluster;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/*
 * This class is responsible for exposing information about ClusterMembers from the Cluster files in the Configuration,
 * and notification if any of this information changes. 
 */
public class ClusterMemberSensor extends ConfigurationSensor implements
        ClusterSensor.ClusterConsumer {
    /** Trace */
    private final static TraceComponent tc = Tr.register(
            ClusterMemberSensor.class, "ClusterMemberSensor",
            "com.ibm.ws.xd.container.state.nls.Messages");

    /** Instance of this singleton */
    private static ClusterMemberSensor myInstance = null;

    /**
     * This <CODE>HashMap</CODE> maps cluster names to the <CODE>List</CODE> of ClusterMember wccm objects
     * that currently exist in each cluster. It is initialized from the clusters known to the
     * <CODE>ClusterSensor</CODE> when this class is initialized.
     */
    private final HashMap clusterMembers = new HashMap();

    /**
     * Returns the singleton instance.
     * 
     * @return the singleton
     */
    public static ClusterMemberSensor getInstance() {
        // Like the other sensors, the lock is the static trace component, and construction happens
        // inside it.
        synchronized (tc) {
            if (null == myInstance) {
                myInstance = new ClusterMemberSensor();
            }
        }

        return myInstance;
    }

    /**
     * The constructor.
     */
    private ClusterMemberSensor() {
        init();
    }

    /**
     * Initializes this Sensor.
     */
    private void init() {
        // Registration happens before the map is loaded, so a cluster change arriving during
        // loading can reach this sensor while the map is still partial.
        ClusterSensor clusterSensor = ClusterSensor.getInstance();
        clusterSensor.registerConsumer(this);

        // Load the map
        String[] clusterNames = ClusterSensor.getClusterNames();
        for (int i = 0; i < clusterNames.length; i++) {
            // A cluster whose WCCM object is missing maps to an empty list rather than being left
            // out.
            clusterMembers.put(clusterNames[i], _getClusterMembers(clusterNames[i]));
        }
    }

    /**
     * This method will let a caller know if a particular ClusterMember is a member of any cluster.
     * 
     * @param cellName Name of the cell
     * @param hostname hostname where the matching ClusterMember WCCM object should be found
     * @param memberName Name of a member
     * 
     * @return True, if it is a ClusterMember; False, otherwise
     */
    public static boolean isClusterMember(String cellName, String hostname,
            String memberName) {

        String traceInfoStr = "isClusterMember(" + cellName + ", " + hostname
                + ", " + memberName + ")";

        if (tc.isEntryEnabled()) {
            Tr.entry(tc, traceInfoStr);
        }

        // Just call getClusterName() and if it does not returns null
        // we are a cluster member
        boolean isMember = (null != ClusterMemberSensor.getClusterName(
                cellName, hostname, memberName));

        if (tc.isEntryEnabled()) {
            Tr.exit(tc, traceInfoStr + ": " + isMember);
        }
        return isMember;
    }

    /**
     * This method will return the cluster name for the specified ClusterMember.
     * 
     * @param cellName name of the cell
     * @param nodeName nodeName where the matching ClusterMember WCCM object should be found
     * @param memberName Name of a member
     * 
     * @return cluster name or null, if not a cluster member
     */
    public static String getClusterName(String cellName, String nodeName,
            String memberName) {
        String traceInfoStr = "getClusterName(" + cellName + ", " + nodeName
                + ", " + memberName + ")";
        String clusterName = null;
        if (tc.isEntryEnabled()) {
            Tr.entry(tc, traceInfoStr);
        }

        // Loop through everything in the "clusterMembers" map
        synchronized (getInstance()) {
        clusterNameSearch: for (Iterator iter = getInstance().clusterMembers
                .keySet().iterator(); iter.hasNext();) {
            String currentClusterName = (String) iter.next();
            List clusterMembers = (List) getInstance().clusterMembers
                    .get(currentClusterName);
            for (Iterator iterator = clusterMembers.iterator(); iterator
                    .hasNext();) {
                ClusterMember clusterMember = (ClusterMember) iterator.next();
                // The first cluster in hash order that has a matching member and node wins; map
                // order is undefined, so with duplicates the result is arbitrary.
                if (clusterMember.getMemberName().equals(memberName)
                        && clusterMember.getNodeName().equals(nodeName)) {
                    clusterName = currentClusterName;
                    break clusterNameSearch;
                }

            }
        }
        }

        if (tc.isEntryEnabled()) {
            Tr.exit(tc, traceInfoStr + ": " + clusterName);
        }
        return clusterName;
    }

    /**
     * This method is used to notify this Sensor that a new cluster in it's current state has been added to the
     * configuration.
     */
    public void clusterAdded(String cellName, String clusterName,
            ServerCluster cluster) {
        if (tc.isEntryEnabled()) {
            Tr.entry(tc, "clusterAdded", new Object[] { clusterName, cluster });
        }

        // Add the new cluster to the map.
        synchronized (this) {
            // Stores the live member list of the ServerCluster object itself, so later edits to
            // that object show through the map.
            clusterMembers.put(clusterName, cluster.getMembers());
        }

        // Loop through the list of all new ClusterMembers
        for (Iterator iter = cluster.getMembers().iterator(); iter.hasNext();) {

            ClusterMember element = (ClusterMember) iter.next();

            // Go ahead and notify the consumers
            for (Iterator iterator = this.consumers.iterator(); iterator
                    .hasNext();) {
                ((ClusterMemberConsumer) iterator.next()).clusterMemberAdded(
                        cellName, clusterName, element);
            }
        }

        if (tc.isEntryEnabled()) {
            Tr.exit(tc, "clusterAdded");
        }
    }

    /**
     * This method is used to notify this Sensor that a cluster by a particular name has been removed from the configuration.
     */
    public void clusterRemoved(String cellName, String clusterName) {
        if (tc.isEntryEnabled()) {
            Tr.entry(tc, "clusterRemoved", clusterName);
        }

        // Get the information for this cluster
        List cluster = (List) clusterMembers.get(clusterName);
        if (cluster == null) {
            cluster = new ArrayList();
        }

        // Remove the cluster from the map.
        synchronized (this) {
            clusterMembers.remove(clusterName);
        }

        // Loop through the list of all removed members
        for (Iterator iter = cluster.iterator(); iter.hasNext();) {

            ClusterMember element = (ClusterMember) iter.next();

            // Go ahead and notify the consumers
            for (Iterator iterator = this.consumers.iterator(); iterator
                    .hasNext();) {
                ((ClusterMemberConsumer) iterator.next())
                        .clusterMemberRemoved(cellName, clusterName, element
                                .getNodeName(), element.getMemberName());
            }
        }

        if (tc.isEntryEnabled()) {
            Tr.exit(tc, "clusterRemoved");
        }
    }

    /**
     * This method is used to notify this Sensor that a cluster by a particular name has been modified from the configuration.
     * This method will notify the consumers that ClusterMembers have been added or removed from a cluster, if
     * this condition is detected. This method does nothing about notifying a ClusterMember of generic changes in its state, such as
     * unrelated changes in its replication domain, JVM, etc.
     */
    public void clusterModified(String cellName, String clusterName,
            ServerCluster cluster) {
        if (tc.isEntryEnabled()) {
            Tr.entry(tc, "clusterModified", new Object[] { clusterName, cluster });
        }

        // A cluster not seen before goes to the else branch and is handled like clusterAdded, so
        // every member is reported as added.
        if (clusterMembers.containsKey(clusterName)) {

            List oldClusterList = (List) clusterMembers.get(clusterName);
            List newClusterList = cluster.getMembers();

            synchronized (this) {
                // The old list is captured first so the diff below compares the previous and
                // current snapshots by member name and node name.
                clusterMembers.put(clusterName, newClusterList);
            }

            // See if anything new is in the cluster
            for (Iterator iter = newClusterList.iterator(); iter.hasNext();) {
                ClusterMember clusterMember = (ClusterMember) iter.next();

                // Membership is compared by member name plus node name, not by object identity, so
                // reloaded WCCM objects for an unchanged member raise no event.
                if (!_contains(oldClusterList, clusterMember.getMemberName(),
                        clusterMember.getNodeName())) {
                    for (Iterator iterator = this.consumers.iterator(); iterator
                            .hasNext();) {
                        ((ClusterMemberConsumer) iterator.next())
                                .clusterMemberAdded(cellName, clusterName,
                                        clusterMember);
                    }
                }
            }

            // See if anything was removed from the cluster
            for (Iterator iter = oldClusterList.iterator(); iter.hasNext();) {
                ClusterMember clusterMember = (ClusterMember) iter.next();

                if (!_contains(newClusterList, clusterMember.getMemberName(),
                        clusterMember.getNodeName())) {
                    for (Iterator iterator = this.consumers.iterator(); iterator
                            .hasNext();) {
                        ((ClusterMemberConsumer) iterator.next())
                                .clusterMemberRemoved(cellName, clusterName,
                                        clusterMember.getNodeName(),
                                        clusterMember.getMemberName());
                    }
                }
            }

            // We haven't seen this cluster before.
            // Treat this like a clusterAdded call
        } else {
            synchronized (this) {
                clusterMembers.put(clusterName, cluster.getMembers());
            }

            // Loop through the list of all new members
            for (Iterator iter = ((List) cluster.getMembers()).iterator(); iter
                    .hasNext();) {

                ClusterMember element = (ClusterMember) iter.next();

                // Go ahead and notify the consumers
                for (Iterator iterator = this.consumers.iterator(); iterator
                        .hasNext();) {
                    ((ClusterMemberConsumer) iterator.next())
                            .clusterMemberAdded(cellName, clusterName, element);
                }
            }
        }

        if (tc.isEntryEnabled()) {
            Tr.exit(tc, "clusterModified");
        }
    }

    /**
     * This method will return the current members of a cluster.
     * 
     * @param clusterName name of the cluster, for which the list of cluster members are being queried.
     */
    public static List getClusterMembers(String clusterName) {
        if (tc.isEntryEnabled()) {
            Tr.entry(tc, "getClusterMembers(" + clusterName + ")");
        }

        List clusterMembers = null;
        synchronized (getInstance()) {
            HashMap clusterInfo = getInstance().clusterMembers;
            // Looks in the cached map first and reads from the cluster sensor only on a miss.
            if (clusterInfo.containsKey(clusterName)) { // retrieve info from
                // our cache
                clusterMembers = (List) clusterInfo.get(clusterName);

            }
            // An empty cached list is treated like a miss and fetched again from ClusterSensor,
            // whose empty result is a new empty ArrayList.
            if (clusterMembers == null || clusterMembers.size() == 0) {
                clusterMembers = _getClusterMembers(clusterName);
            }
        }
        if (tc.isEntryEnabled()) {
            Tr.exit(tc, "getClusterMembers", clusterMembers);
        }

        return clusterMembers;
    }

    /**
     * This method will return the current members of a cluster.
     * 
     * @param clusterName name of the cluster whose member list has to be obtained.
     */
    private static List _getClusterMembers(String clusterName) {

        if (tc.isEntryEnabled()) {
            Tr.entry(tc, "_getClusterMembers(" + clusterName + ")");
        }

        List clusterMembers = null;

        // Get the current ServerCluster object
        ServerCluster cluster = ClusterSensor
                .getClusterWCCMObject(clusterName);

        if (cluster == null) {
            clusterMembers = new ArrayList();

        } else {
            // Returns the ServerCluster's own member list, not a copy.
            clusterMembers = cluster.getMembers();

        }
        if (tc.isEntryEnabled()) {
            Tr.exit(tc, "_getClusterMembers ", clusterMembers);
        }

        return clusterMembers;
    }

    /**
     * Utility method to see if a particular "ClusterMember" is in the member list.
     * 
     * @param members The list of <CODE>ClusterMember</CODE> WCCM objects
     * @param memberName Name of the member to find
     * @param nodeName nodeName where the member is found
     * @return <CODE>boolean</CODE>
     */
    private static boolean _contains(List members, String memberName,
            String nodeName) {
        boolean contains = false;

        if (tc.isEntryEnabled()) {
            Tr.entry(tc, "contains", new Object[] { members, memberName,
                    nodeName });
        }

        for (Iterator iter = members.iterator(); iter.hasNext();) {
            ClusterMember member = (ClusterMember) iter.next();

            // The member name is dereferenced first, so a member with a null name throws
            // NullPointerException; a null argument just fails to match.
            if (member.getMemberName().equals(memberName)
                    && member.getNodeName().equals(nodeName)) {
                contains = true;
                break;
            }
        }

        if (tc.isEntryEnabled()) {
            Tr.exit(tc, "contains " + contains);
        }

        return contains;
    }

    /**
     * In order for foreign agents to use this interface, they must register themselves as a <CODE>ClusterMemberConsumer</CODE> with an instance of <CODE>ClusterMemberSensor</CODE>.
     */
    public interface ClusterMemberConsumer extends ConfigConsumer {
        /**
         * This method will notify all registered <CODE>ClusterMemberConsumer</CODE>s that a specific
         * <CODE>ClusterMember</CODE> has been added to the specified cluster.
         * 
         * @param cellName Name of the cell
         * @param clusterName The name of the cluster
         * @param clusterMember The <CODE>ClusterMember</CODE>
         */
        public void clusterMemberAdded(String cellName, String clusterName,
                ClusterMember clusterMember);

        /**
         * This method will notify all registered <CODE>ClusterMemberConsumer</CODE>s that a specific
         * <CODE>ClusterMember</CODE> has been removed from the specified cluster.
         * 
         * @param cellName Name of the cell
         * @param clusterName The name of the cluster the member was removed from.
         * @param nodeName nodeName where the member was removed from.
         * @param memberName the member name of the member that was removed from the specified cluster.
         */
        public void clusterMemberRemoved(String cellName, String clusterName,
                String nodeName, String memberName);
    }

}
