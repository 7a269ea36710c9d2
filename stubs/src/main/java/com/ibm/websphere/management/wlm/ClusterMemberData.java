// Stand-in for the application server's workload management record of one cluster member.
package com.ibm.websphere.management.wlm;

import java.io.Serializable;

public class ClusterMemberData implements Serializable {
    public String clusterName;
    public String memberName;
    public String nodeName;
    public int type;
    public String uniqueID;
    /** The member's Server MBean while it runs, else null. */
    public javax.management.ObjectName memberObjectName;

    public String toString() { return nodeName + "/" + memberName + " (" + clusterName + ")"; }
}
