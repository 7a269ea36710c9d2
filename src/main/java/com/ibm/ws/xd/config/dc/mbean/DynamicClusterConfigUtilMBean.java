/*
 * Exposes dynamic cluster configuration lookups as a runtime collaborator, turning what
 * DynamicClusterConfigUtil returns into plain arrays. The two getDynamicClusters methods each open
 * a temporary workspace and pass it to the utility. They release and remove it before building the
 * result, and also when a WorkSpaceException escapes. Name, URI and member lookups call the
 * utility directly without a workspace, and member records are copied into ClusterMemberData. The
 * cluster and member lookups return a zero-length array rather than null when nothing is found.
 */
package com.ibm.ws.xd.config.dc.mbean;

import com.ibm.websphere.management.RuntimeCollaborator;
import com.ibm.websphere.management.wlm.ClusterMemberData;
import com.ibm.websphere.models.config.topology.cluster.ClusterMember;
import com.ibm.ws.sm.workspace.RepositoryContext;
import com.ibm.ws.sm.workspace.WorkSpace;
import com.ibm.ws.sm.workspace.WorkSpaceException;
import com.ibm.ws.sm.workspace.WorkSpaceManagerFactory;
import com.ibm.ws.xd.config.dc.exception.DynamicClusterNotFoundException;
import com.ibm.ws.xd.config.dc.util.DynamicClusterConfigUtil;

import java.io.IOException;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public class DynamicClusterConfigUtilMBean extends RuntimeCollaborator
{
    public String[] getDynamicClusters(String target)
        throws WorkSpaceException
    {
        WorkSpace workspace = null;
        // The workspace name is the class name followed by the current time in milliseconds, and
        // the same string is used later to remove it.
        String wsName = "DynamicClusterConfigUtilMBean" + System.currentTimeMillis();
        try
        {
            workspace = WorkSpaceManagerFactory.getManager().getWorkSpace(wsName);
            Collection dcColl = DynamicClusterConfigUtil.getDynamicClusters(
                                                                            target,
                                                                            workspace);
            // The workspace is released and removed as soon as the utility returns, before the
            // collection is read, so afterwards only the names of the returned items are used.
            workspace.release();
            WorkSpaceManagerFactory.getManager().removeWorkSpace(wsName);

            String dcList[] = null;
            // A null or empty collection leaves dcList null, which the check below turns into a
            // zero-length array; for three returned contexts the array has length three, filled in
            // iteration order.
            if (dcColl != null && dcColl.size() > 0)
            {
                dcList = new String[dcColl.size()];
                Iterator it = dcColl.iterator();
                int i = 0;
                while (it.hasNext())
                {
                    // Each element must be a RepositoryContext; any other element type fails here
                    // with a ClassCastException.
                    RepositoryContext dc = (RepositoryContext) it.next();
                    dcList[i++] = dc.getName();
                }
            }
            if (dcList == null)
            {
                dcList = new String[0];
            }

            return dcList;
        } catch (WorkSpaceException wse)
        {
            // workspace is still null if getWorkSpace itself threw, so there is nothing to
            // release; otherwise it is released and removed before the same exception is rethrown.
            if (workspace != null)
            {
                workspace.release();
                WorkSpaceManagerFactory.getManager().removeWorkSpace(wsName);
            }
            throw wse;
        }

    }


    /**
     * Both this method and getDynamicClusterURI open no workspace and return the utility's result
     * exactly as given, which may include null.
     */
    public String[] getDynamicClusterNames()
    {
        return DynamicClusterConfigUtil.getDynamicClusterNames();
    }
    
    public String getDynamicClusterURI(String dynamiccluster)
    {
        return DynamicClusterConfigUtil.getDynamicClusterURI(dynamiccluster);
    }    
    
    /**
     * Same workspace handling and array conversion as getDynamicClusters(String), but the utility
     * is asked for all dynamic clusters rather than those for a target.
     */
    public String[] getDynamicClusters() throws WorkSpaceException
    {
        WorkSpace workspace = null;
        String wsName = "DynamicClusterConfigUtilMBean" + System.currentTimeMillis();
        try
        {
            workspace = WorkSpaceManagerFactory.getManager().getWorkSpace(wsName);
            Collection dcColl = DynamicClusterConfigUtil.getDynamicClusters(workspace);
            workspace.release();
            WorkSpaceManagerFactory.getManager().removeWorkSpace(wsName);

            String dcList[] = null;
            if (dcColl != null && dcColl.size() > 0)
            {
                dcList = new String[dcColl.size()];
                Iterator it = dcColl.iterator();
                int i = 0;
                while (it.hasNext())
                {
                    RepositoryContext dc = (RepositoryContext) it.next();
                    dcList[i++] = dc.getName();
                }
            }
            if (dcList == null)
            {
                dcList = new String[0];
            }

            return dcList;
        } catch (WorkSpaceException wse)
        {
            if (workspace != null)
            {
                workspace.release();
                WorkSpaceManagerFactory.getManager().removeWorkSpace(wsName);
            }
            throw wse;
        }

    }

    /**
     * The node argument is not used; members are looked up by cluster name alone.
     */
    public com.ibm.websphere.management.wlm.ClusterMemberData[] getDynamicClusterMembers(
                                                                                                  String node,
                                                                                                  String cluster)
        throws WorkSpaceException, DynamicClusterNotFoundException, IOException
    {

        return getDynamicClusterMembers(cluster);
    }

    /**
     * Copies the utility's ClusterMember list into ClusterMemberData records at the same indexes,
     * and turns a null list into a zero-length array.
     */
    public com.ibm.websphere.management.wlm.ClusterMemberData[] getDynamicClusterMembers(
                                                                                                  String cluster)
    throws WorkSpaceException, DynamicClusterNotFoundException, IOException
    {
     List dcMemberList = null;
     ClusterMemberData cmdList[] = null;
     dcMemberList = DynamicClusterConfigUtil.getDynamicClusterMembers(cluster);
     if (dcMemberList != null)
     {
      cmdList = new ClusterMemberData[dcMemberList.size()];
      ClusterMember dcMember = null;

      for (int i = 0; i < dcMemberList.size(); i++)
      {
       dcMember = (ClusterMember) dcMemberList.get(i);
       cmdList[i] = new ClusterMemberData();
       // clusterName is taken from the argument rather than from the member, and type is always
       // set to 0.
       cmdList[i].clusterName = cluster;
       cmdList[i].memberName = dcMember.getMemberName();
       cmdList[i].nodeName = dcMember.getNodeName();
       cmdList[i].type = 0;
       cmdList[i].uniqueID = dcMember.getUniqueId();
      }

     } else
      cmdList = new ClusterMemberData[0];

     return cmdList;
    }
    
}
