package com.ibm.ws.dwlm.controller;

import com.ibm.ws.xd.admin.utils.ServerKey;
import com.ibm.wsspi.cluster.Identity;

import java.util.Map;

/**
 * A cluster under dynamic workload management: its identity (CELLNAME, CLUSTERNAME), its members (identities with
 * CELLNAME, NODENAME, MEMBERNAME) and whether its controller is enabled.
 */
public class DWLMClusterInfo {
    public final Identity clusterIdentity;
    public final String clusterName;
    private final ServerKey[] memberKeys;
    /**
     * Starts false in every new instance. Volatile because the controller sets it while other
     * threads read it.
     */
    private volatile boolean enabled = false;

    public DWLMClusterInfo(Identity clusterIdentity, Identity[] memberIds) {
        this.clusterIdentity = clusterIdentity;
        // The identity must carry CLUSTERNAME; it is read once, here.
        this.clusterName = (String) clusterIdentity.getProperties().get("CLUSTERNAME");
        memberKeys = new ServerKey[memberIds.length];
        for (int i = 0; i < memberIds.length; i++) {
            Map p = memberIds[i].getProperties();
            // Each member identity must carry CELLNAME, NODENAME and MEMBERNAME. MEMBERNAME
            // becomes the key's server name.
            memberKeys[i] = new ServerKey((String) p.get("CELLNAME"), (String) p.get("NODENAME"), (String) p.get("MEMBERNAME"));
        }
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public ServerKey[] getClusterMemberKeys() {
        // A copy of the array, so callers cannot change the membership; the keys themselves are
        // shared.
        return memberKeys.clone();
    }

    /** The key of the member of that cell and server name, or null. */
    public ServerKey getClusterMemberKey(String cellName, String serverName) {
        for (int i = 0; i < memberKeys.length; i++) {
            // The node is not compared. If two members on different nodes share a server name, the
            // first one is returned.
            if (memberKeys[i].cellName.equals(cellName) && memberKeys[i].serverName.equals(serverName)) {
                return memberKeys[i];
            }
        }
        return null;
    }

    /** Whether that server of the cell myCell is a member; only members in myCell count. */
    public boolean isMember(String myCell, String cellName, String serverName) {
        // myCell is compared first, so a server of another cell is never a member, whatever the
        // keys hold.
        return myCell.equals(cellName) && getClusterMemberKey(cellName, serverName) != null;
    }

    public String toString() {
        return clusterIdentity + "(enabled=" + enabled + ")";
    }
}
