// Stand-in for the application server's cluster: the deployment manager's MBean of a cluster (WebSphere:type=Cluster,
// name=<cluster>,cell=<cell>,process=dmgr) with operations getClusterMembers, the members read from
// cells/<cell>/clusters/<cluster>/cluster.xml under the repository (was.repository.root), each with its Server MBean
// while it runs (in this JVM or a process of the cell), and setAvailable, setUnavailable and getAvailable (server,
// node), which mark a member available or not to workload management (a member is available until it is marked
// unavailable, and again once its server stops).
package com.ibm.ws.cluster;

import com.ibm.websphere.management.AdminServiceFactory;
import com.ibm.websphere.management.wlm.ClusterMemberData;
import com.ibm.websphere.models.config.topology.cluster.ClusterMember;
import com.ibm.websphere.models.config.topology.cluster.ServerCluster;
import com.ibm.ws.runtime.service.ConfigRoot;
import com.ibm.ws.runtime.service.ConfigRootImpl;
import com.ibm.ws.serverinfo.ServerInfo;
import com.ibm.ws.serverinfo.impl.ServerInfoFactory;
import com.ibm.ws.xd.admin.utils.ServerKey;
import com.ibm.ws.xd.admin.utils.ServerState;
import java.io.File;
import java.lang.management.ManagementFactory;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import javax.management.Attribute;
import javax.management.AttributeList;
import javax.management.AttributeNotFoundException;
import javax.management.DynamicMBean;
import javax.management.JMException;
import javax.management.MBeanException;
import javax.management.MBeanInfo;
import javax.management.MBeanOperationInfo;
import javax.management.MBeanParameterInfo;
import javax.management.MBeanServer;
import javax.management.ObjectName;
import javax.management.ReflectionException;

public class Cluster implements DynamicMBean, ServerInfo.ServerStateConsumer {
    private static final MBeanServer mbeans = ManagementFactory.getPlatformMBeanServer();

    private final String cellName;
    private final String clusterName;
    /** The members marked unavailable, as node/server. */
    private final Set<String> unavailable = ConcurrentHashMap.newKeySet();

    private Cluster(String cellName, String clusterName) {
        this.cellName = cellName;
        this.clusterName = clusterName;
    }

    /** Registers the MBean of a cluster (as the deployment manager does for each cluster of its cell). */
    public static ObjectName register(String cellName, String clusterName) throws JMException {
        ObjectName name = new ObjectName("WebSphere:type=Cluster,name=" + clusterName + ",cell=" + cellName + ",process=dmgr");
        mbeans.registerMBean(new Cluster(cellName, clusterName), name);
        return name;
    }

    public ClusterMemberData[] getClusterMembers() throws Exception {
        ServerCluster cluster = (ServerCluster) new ConfigRootImpl(new File(System.getProperty("was.repository.root", ".")), cellName, null, null)
                .getResource(ConfigRoot.CELL, "clusters/" + clusterName + "/cluster.xml").getContents().get(0);
        List members = cluster.getMembers();
        ClusterMemberData[] data = new ClusterMemberData[members.size()];
        for (int i = 0; i < data.length; i++) {
            ClusterMember member = (ClusterMember) members.get(i);
            data[i] = new ClusterMemberData();
            data[i].clusterName = clusterName;
            data[i].memberName = member.getMemberName();
            data[i].nodeName = member.getNodeName();
            data[i].uniqueID = member.getUniqueId();
            Set running = AdminServiceFactory.getAdminService().queryNames(new ObjectName("WebSphere:type=Server,cell=" + cellName + ",node=" + member.getNodeName()
                    + ",process=" + member.getMemberName() + ",*"), null);
            data[i].memberObjectName = running.isEmpty() ? null : (ObjectName) running.iterator().next();
        }
        return data;
    }

    public void setAvailable(String server, String node) throws Exception {
        unavailable.remove(member(server, node));
    }

    public void setUnavailable(String server, String node) throws Exception {
        unavailable.add(member(server, node));
        ServerInfoFactory.getServerInfo().addServerStateConsumer(this, new ServerKey(cellName, node, server));
    }

    /** A member's server stopped: it is no longer marked unavailable. */
    public void serverStateChange(ServerKey server, ServerState state) {
        if (state == ServerState.stopped) {
            unavailable.remove(server.getNodeName() + "/" + server.getServerName());
        }
    }

    public Boolean getAvailable(String server, String node) throws Exception {
        return !unavailable.contains(member(server, node));
    }

    /** node/server of that member of the cluster; a server that is no member is refused. */
    private String member(String server, String node) throws Exception {
        for (ClusterMemberData member : getClusterMembers()) {
            if (member.memberName.equals(server) && member.nodeName.equals(node)) {
                return node + "/" + server;
            }
        }
        throw new IllegalArgumentException("server " + server + " on node " + node + " is no member of cluster " + clusterName);
    }

    public Object invoke(String operation, Object[] params, String[] signature) throws MBeanException, ReflectionException {
        try {
            switch (operation) {
                case "getClusterMembers":
                    return getClusterMembers();
                case "setAvailable":
                    setAvailable((String) params[0], (String) params[1]);
                    return null;
                case "setUnavailable":
                    setUnavailable((String) params[0], (String) params[1]);
                    return null;
                case "getAvailable":
                    return getAvailable((String) params[0], (String) params[1]);
                default:
                    throw new ReflectionException(new NoSuchMethodException(operation), "no operation " + operation);
            }
        } catch (ReflectionException e) {
            throw e;
        } catch (Exception e) {
            throw new MBeanException(e, operation + " failed on cluster " + clusterName);
        }
    }

    public MBeanInfo getMBeanInfo() {
        MBeanParameterInfo[] member = {
            new MBeanParameterInfo("server", String.class.getName(), "member name"),
            new MBeanParameterInfo("node", String.class.getName(), "node name") };
        return new MBeanInfo(getClass().getName(), "cluster " + clusterName, null, null, new MBeanOperationInfo[] {
            new MBeanOperationInfo("getClusterMembers", "the members", new MBeanParameterInfo[0], ClusterMemberData[].class.getName(),
                    MBeanOperationInfo.INFO),
            new MBeanOperationInfo("setAvailable", "marks a member available", member, "void", MBeanOperationInfo.ACTION),
            new MBeanOperationInfo("setUnavailable", "marks a member unavailable", member, "void", MBeanOperationInfo.ACTION),
            new MBeanOperationInfo("getAvailable", "whether a member is available", member, Boolean.class.getName(),
                    MBeanOperationInfo.INFO) }, null);
    }

    public Object getAttribute(String attribute) throws AttributeNotFoundException {
        throw new AttributeNotFoundException(attribute);
    }

    public void setAttribute(Attribute attribute) throws AttributeNotFoundException {
        throw new AttributeNotFoundException(attribute.getName());
    }

    public AttributeList getAttributes(String[] attributes) { return new AttributeList(); }

    public AttributeList setAttributes(AttributeList attributes) { return new AttributeList(); }
}
