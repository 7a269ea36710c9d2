/*
 * Collects the description of one cluster that is handed to a DWLM controller. It holds the
 * cluster name, whether dynamic weight management is on, the member identities and, per member, a
 * start weight, a reachability flag and an optional MM string. Each addMember call appends the
 * identity to a list and files the weight, flag and MM under a ServerKey built from the identity's
 * CELLNAME, NODENAME and MEMBERNAME properties, so the list and the maps are filled in step. The
 * map getters return the live maps, not copies.
 */
package com.ibm.ws.dwlm.gsc;

import com.ibm.ws.xd.admin.utils.ServerKey;
import com.ibm.wsspi.cluster.Identity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ClusterAndMembersInfo
{
    public final String clusterName;
    public final boolean enableDWLM;
    
    /**
     * Keeps members in the order they were added, including duplicates that collapse to one
     * ServerKey in the maps.
     */
    private List clusterMemberIDs;
    private Map hmServerKey2Weight;
    private Map hmServerKey2Reachable;
    /**
     * Holds an entry only for members added with a non-null MM.
     */
    private Map<ServerKey,String> serverKey2mm;

    /**
     * numberOfClusterMembers only presizes the list and maps; adding more members than this is
     * allowed.
     */
    public ClusterAndMembersInfo(
            String clusterName,
            boolean enableDWLM,
            int numberOfClusterMembers)
    {
        this.clusterName = clusterName;
        this.enableDWLM = enableDWLM;
        this.clusterMemberIDs = new ArrayList(numberOfClusterMembers);
        this.hmServerKey2Weight = new HashMap(numberOfClusterMembers);
        this.hmServerKey2Reachable = new HashMap(numberOfClusterMembers);
        this.serverKey2mm = new HashMap(numberOfClusterMembers);
    }

    public void addMember(
            Identity clusterMemberID,
            int initialWLMWeight,
            boolean isReachable)
    {
        addMember(clusterMemberID);
        setMemberWeightAndReachability(
            clusterMemberID,
            initialWLMWeight,
            isReachable,
            null);
    }

    public void addMember(
            Identity clusterMemberID,
            int initialWLMWeight,
            boolean isReachable,
            String MM)
    {
        addMember(clusterMemberID);
        setMemberWeightAndReachability(
            clusterMemberID,
            initialWLMWeight,
            isReachable,
            MM);
    }

    private void addMember(Identity clusterMemberID)
    {
        clusterMemberIDs.add(clusterMemberID);
    }

    /**
     * A later member with the same cell, node and member name overwrites the earlier weight and
     * reachability, and keeps the earlier MM if the new one is null.
     */
    private void setMemberWeightAndReachability(
            Identity clusterMemberID,
            int initialWLMWeight,
            boolean isReachable,
            String MM)
    {
        String cellName = (String) clusterMemberID.getProperties().get("CELLNAME");
        String nodeName = (String) clusterMemberID.getProperties().get("NODENAME");
        String serverName = (String) clusterMemberID.getProperties().get("MEMBERNAME");
        ServerKey sKey = new ServerKey(cellName, nodeName, serverName);
        hmServerKey2Weight.put(sKey, new Integer(initialWLMWeight));
        hmServerKey2Reachable.put(sKey, new Boolean(isReachable));
        if(MM != null) {
            serverKey2mm.put(sKey, MM);
        }
    }

    public ServerKey[] getClusterMemberKeys()
    {
        // The array is sized from the list but filled from the map keys, so if two members share a
        // key the spare slots come back null.
        ServerKey[] nda = new ServerKey[clusterMemberIDs.size()];
        return (ServerKey[]) hmServerKey2Weight.keySet().toArray(nda);
    }

    public Identity[] getClusterMemberIds() {
        Identity[] nda = new Identity[clusterMemberIDs.size()];
        return (Identity[]) clusterMemberIDs.toArray(nda);
    }

    private List clusterMemberIdsAsList() {
        return clusterMemberIDs;
    }

    public Map getServerWeights()
    {
        return hmServerKey2Weight;
    }

    public Map getServerReachability()
    {
        return hmServerKey2Reachable;
    }

    public Map getServerMMs() {
        return serverKey2mm;
    }
    
    public int numberOfMembers() {
        return clusterMemberIDs.size();
    }
    
    public String toString()
    {
        return clusterName + "(enableDWLM="+enableDWLM +")" + hmServerKey2Weight.keySet().toString();
    }

}
