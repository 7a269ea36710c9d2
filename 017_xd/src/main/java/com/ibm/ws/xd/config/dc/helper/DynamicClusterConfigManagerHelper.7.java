package com.ibm.ws.xd.config.dc.helper;

import com.ibm.ejs.ras.Tr;
import com.ibm.websphere.management.Session;
import com.ibm.websphere.management.cmdframework.AdminCommand;
import com.ibm.websphere.management.cmdframework.CommandMgr;
import com.ibm.websphere.management.cmdframework.CommandResult;
import com.ibm.websphere.models.config.dynamiccluster.DynamicCluster;
import com.ibm.websphere.models.config.process.Server;
import com.ibm.websphere.models.config.topology.cluster.ClusterFactory;
import com.ibm.websphere.models.config.topology.cluster.ClusterMember;
import com.ibm.websphere.models.config.topology.cluster.ClusterPackage;
import com.ibm.ws.sm.workspace.RepositoryContext;
import com.ibm.ws.sm.workspace.WorkSpace;
import com.ibm.ws.sm.workspace.WorkSpaceException;
import com.ibm.ws.xd.config.dc.exception.ClusterNameAlreadyExistsException;
import com.ibm.ws.xd.config.dc.exception.DynamicClusterConfigException;
import com.ibm.ws.xd.config.dc.exception.DynamicClusterCreationException;
import com.ibm.ws.xd.config.dc.exception.DynamicClusterNodeAdditionException;
import com.ibm.ws.xd.config.dc.exception.DynamicClusterNotFoundException;
import com.ibm.ws.xd.config.foreignserver.util.ForeignServerXDUtil;
import com.ibm.ws.xd.util.MiddlewareServerHelper;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import java.util.StringTokenizer;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.resource.Resource;

public class DynamicClusterConfigManagerHelper {

    public static void createDynamicClusterFromForeignServers(String cellName, String clusterName, String serverList, Properties clusterProps, WorkSpace space) throws DynamicClusterCreationException, ClusterNameAlreadyExistsException {
        if (tc.isEntryEnabled()) {
            Tr.entry(
                        tc, "createDynamicClusterFromForeignServers",
                        new Object[]
                { cellName,
                  clusterName,
                  serverList,
                  clusterProps,
                  space });
        }

        // The string is parsed before delegating, and the exit trace is written before the real
        // work begins.
        String[][] serverList2 = parseForeignServersString(serverList);

        if (tc.isEntryEnabled()) {
            Tr.exit(tc, "createDynamicClusterFromForeignServers");
        }

        createDynamicClusterFromForeignServers(cellName, clusterName, serverList2, clusterProps, space);

    }

    public static void addForeignServersToDynamicCluster(String cellName, String clusterName, String[][] serverList, WorkSpace space) throws DynamicClusterNotFoundException, DynamicClusterConfigException {
        if (tc.isEntryEnabled()) {
            Tr.entry(
                        tc, "addForeignServersToDynamicCluster",
                        new Object[]
                { cellName,
                  clusterName,
                  serverList,
                  space });
        }

        Resource r = getDynamicClusterResource(cellName, clusterName, space);
        DynamicCluster dc = getDynamicCluster(r);
        String type = dc.getServerType();

        // Whether the cluster's server type is an other, representable and creatable server type
        boolean otherServerCreatable = (MiddlewareServerHelper.isOtherServer(type) && MiddlewareServerHelper.isRepresentable(type) && MiddlewareServerHelper.isCreatable(type));

        try {
            Session s = new com.ibm.websphere.management.Session(space.getUserName(), true);
            if ((serverList == null) || (serverList.length <= 0)) {
                if (tc.isEntryEnabled()) {
                    Tr.exit(tc, "addForeignServersToDynamicCluster");
                }
                throw new DynamicClusterConfigException("No server found in the form of nodeName:ServerName format");
            }

            // Validate the servers
            for (int i = 0; (serverList != null) && (i < serverList.length); i++) {

                String foreignNodeName = serverList[i][0];
                String foreignServerName = serverList[i][1];

                if (tc.isDebugEnabled()) {
                    Tr.debug(tc, "foreignNodeName=" + foreignNodeName + " foreignServerName=" + foreignServerName);
                }

                String serverType = getServerServerType(foreignNodeName, foreignServerName, space);
                if (serverType == null) {
                    if (tc.isEntryEnabled()) {
                        Tr.exit(tc, "addForeignServersToDynamicCluster");
                    }
                    throw new DynamicClusterConfigException("Server " + foreignServerName + " on Node " + foreignNodeName + " does not exist");
                }

                // Validate membership
                validateServerIsStandalone(cellName, foreignNodeName, foreignServerName, space);

                if ((type != null) && (!serverType.equals(type))) {
                    if (tc.isEntryEnabled()) {
                        Tr.exit(tc, "addForeignServersToDynamicCluster");
                    }
                    throw new DynamicClusterCreationException("Cannot have a mixed server type of " + serverType + " and " + type);
                }

                // A server of a creatable "other" type that is itself creatable is refused here,
                // so only servers that are not creatable can join such a cluster.
                if (otherServerCreatable && ForeignServerXDUtil.isCreatable(s, foreignNodeName, foreignServerName)) {
                    if (tc.isEntryEnabled()) {
                        Tr.exit(tc, "createDynamicClusterFromForeignServers");
                    }
                    throw new DynamicClusterCreationException("Server " + foreignServerName + " on Node " + foreignNodeName + " is not allowed for this operation");
                }
            }

            // This type check comes after the per-server loop, so an invalid cluster type is
            // reported only when every listed server has first passed validation. It also needs a
            // non-null type, although the mixed-type test above allows a null one.
            if (type.equals("APPLICATION_SERVER") || !MiddlewareServerHelper.isRepresentable(type)) {

                if (tc.isEntryEnabled()) {
                    Tr.exit(tc, "addForeignServersToDynamicCluster");
                }
                throw new DynamicClusterCreationException(type + " is not allowed for this operation");
            }

            // Check if servers are running and if so stop them
            for (int i = 0; (serverList != null) && (i < serverList.length); i++) {
                String foreignNodeName = serverList[i][0];
                String foreignServerName = serverList[i][1];

                // A failure to stop a server is only logged and traced, and membership is still
                // changed for a server that may still be running.
                try {
                    checkIfRunningAndStop(type, foreignNodeName, foreignServerName);
                } catch (Throwable t) {
                    if (tc.isDebugEnabled()) {
                        Tr.debug(tc, "Exception encountered while stopping server");
                    }
                    t.printStackTrace();
                }

                // This saves the cluster resource before server.xml is updated. If
                // setClusterNameForServer later throws because the server already belongs to a
                // cluster, the member entry has already been saved.
                addServerToDynamicCluster(dc, foreignNodeName, foreignServerName);
                MiddlewareApplicationHelper.convertServerMiddlewareAppTargetsToCluster(foreignNodeName, foreignServerName, clusterName, space);

                // Set the cluster name in the server's server.xml
                RepositoryContext context;
                context = space.findContext("cells/" + cellName + "/nodes/" + foreignNodeName + "/servers/" + foreignServerName);

                // When the server context is missing, the cluster name is not written, yet the
                // server has already been added as a member.
                if (context != null) {
                    if (tc.isDebugEnabled()) {
                        Tr.debug(tc, "setClusterNameForServer=" + context);
                    }
                    setClusterNameForServer(context, clusterName);
                }
            }

        } catch (Exception e) {
            throw new DynamicClusterConfigException(e, e.getMessage());
        }

        if (tc.isEntryEnabled()) {
            Tr.exit(tc, "addForeignServersToDynamicCluster");
        }
    }

    public static void addForeignServersToDynamicCluster(String cellName, String clusterName, String serverList, WorkSpace space) throws DynamicClusterNotFoundException, DynamicClusterConfigException {
        if (tc.isEntryEnabled()) {
            Tr.entry(
                        tc, "addForeignServersToDynamicCluster",
                        new Object[]
                { cellName,
                  clusterName,
                  serverList,
                  space });
        }

        String[][] serverList2 = parseForeignServersString(serverList);

        if (tc.isEntryEnabled()) {
            Tr.exit(tc, "addForeignServersToDynamicCluster");
        }

        // An input with no valid "node:server" token gives an empty array, which the delegate
        // rejects.
        addForeignServersToDynamicCluster(cellName, clusterName, serverList2, space);
    }

    public static void removeForeignServersFromDynamicCluster(String cellName, String clusterName, String[][] serverList, WorkSpace space) throws DynamicClusterNotFoundException, DynamicClusterConfigException {
        if (tc.isEntryEnabled()) {
            Tr.entry(
                        tc, "removeForeignServersFromDynamicCluster",
                        new Object[]
                { cellName,
                  clusterName,
                  serverList,
                  space });
        }

        Resource r = getDynamicClusterResource(cellName, clusterName, space);
        DynamicCluster dc = getDynamicCluster(r);
        String type = dc.getServerType();

        try {
            if ((serverList == null) || (serverList.length <= 0)) {

                if (tc.isEntryEnabled()) {
                    Tr.exit(tc, "removeForeignServersFromDynamicCluster");
                }
                throw new DynamicClusterConfigException("No server found in the form of nodeName:ServerName format");
            }

            // Validate the servers
            for (int i = 0; (serverList != null) && (i < serverList.length); i++) {

                String foreignNodeName = serverList[i][0];
                String foreignServerName = serverList[i][1];

                if (tc.isDebugEnabled()) {
                    Tr.debug(tc, "foreignNodeName=" + foreignNodeName + " foreignServerName=" + foreignServerName);
                }

                String serverType = getServerServerType(foreignNodeName, foreignServerName, space);
                if (serverType == null) {

                    if (tc.isEntryEnabled()) {
                        Tr.exit(tc, "removeForeignServersFromDynamicCluster");
                    }
                    throw new DynamicClusterConfigException("Server " + foreignServerName + " on Node " + foreignNodeName + " does not exist");
                }

                if ((type != null) && (!serverType.equals(type))) {

                    if (tc.isEntryEnabled()) {
                        Tr.exit(tc, "removeForeignServersFromDynamicCluster");
                    }
                    throw new DynamicClusterCreationException("Cannot have a mixed server type of " + serverType + " and " + type);
                }
            }

            if (type.equals("APPLICATION_SERVER") || !MiddlewareServerHelper.isRepresentable(type)) {

                if (tc.isEntryEnabled()) {
                    Tr.exit(tc, "removeForeignServersFromDynamicCluster");
                }
                throw new DynamicClusterCreationException(type + " is not allowed for this operation");
            }

            // Check if servers are running and if so stop them
            for (int i = 0; (serverList != null) && (i < serverList.length); i++) {
                String foreignNodeName = serverList[i][0];
                String foreignServerName = serverList[i][1];

                try {
                    checkIfRunningAndStop(type, foreignNodeName, foreignServerName);
                } catch (Throwable t) {
                    if (tc.isDebugEnabled()) {
                        Tr.debug(tc, "Exception encountered while stopping server");
                    }
                    t.printStackTrace();
                }

                // This throws when the server is not a member of the cluster, and that aborts the
                // rest of the batch. Servers handled earlier in the loop stay removed.
                removeServerFromDynamicCluster(dc, foreignNodeName, foreignServerName);

                // Unset the cluster name in the server's server.xml
                RepositoryContext context;
                context = space.findContext("cells/" + cellName + "/nodes/" + foreignNodeName + "/servers/" + foreignServerName);

                if (context != null) {
                    if (tc.isDebugEnabled()) {
                        Tr.debug(tc, "unsetClusterNameForServer=" + context);
                    }
                    unsetClusterNameForServer(context);
                }
                // Add cluster middleware applications to the server to be removed
                MiddlewareApplicationHelper.addClusterMiddlewareAppTargetsToServer(clusterName, foreignNodeName, foreignServerName, space);
            }
        } catch (Exception e) {
            throw new DynamicClusterConfigException(e, e.getMessage());
        }

        if (tc.isEntryEnabled()) {
            Tr.exit(tc, "removeForeignServersFromDynamicCluster");
        }

    }

    public static void removeForeignServersFromDynamicCluster(String cellName, String clusterName, String serverList, WorkSpace space) throws DynamicClusterNotFoundException, DynamicClusterConfigException {
        if (tc.isEntryEnabled()) {
            Tr.entry(
                        tc, "removeForeignServersFromDynamicCluster",
                        new Object[]
                { cellName,
                  clusterName,
                  serverList,
                  space });
        }

        String[][] serverList2 = parseForeignServersString(serverList);

        if (tc.isEntryEnabled()) {
            Tr.exit(tc, "removeForeignServersFromDynamicCluster");
        }

        // The same parsing rules apply as for adding servers, so malformed and repeated tokens are
        // dropped before removal.
        removeForeignServersFromDynamicCluster(cellName, clusterName, serverList2, space);
    }

    /**
     * Turns a comma-separated "node:server" list into rows of {node, server}, keeping first-seen
     * order and dropping malformed and repeated tokens. For example, "n1:s1, n2:s2,n1:s1" yields
     * {{"n1","s1"},{"n2","s2"}}.
     */
    private static String[][] parseForeignServersString(String serverList) {
        String[][] serverList2 = null;
        List tmp = new ArrayList();

        StringTokenizer st = new StringTokenizer(serverList, ",");
        while (st.hasMoreTokens()) {
            String token = st.nextToken().trim();
            StringTokenizer st2 = new StringTokenizer(token, ":");
            // A token is kept only when it splits into exactly two parts on ':', so "node1:srv1"
            // is kept while "node1" or "a:b:c" is silently dropped. The st2 null test never fires,
            // because a constructor never returns null.
            if ((st2 == null) || (st2.countTokens() == 2)) {
                // Duplicates are compared on the trimmed token text only, so " n1:s1" and "n1:s1"
                // collapse into one entry, but "n1: s1" and "n1:s1" do not, even though both later
                // yield node "n1" and server "s1".
                if (tmp.contains(token))
                    continue;
                tmp.add(token);
            }
        }
        if (tmp.size() > 0) {
            serverList2 = new String[tmp.size()][2];

            for (int i = 0; i < tmp.size(); i++) {
                String token = (String) tmp.get(i);
                StringTokenizer st2 = new StringTokenizer(token, ":");
                String foreignNodeName = st2.nextToken().trim();
                String foreignServerName = st2.nextToken().trim();

                serverList2[i][0] = foreignNodeName;
                serverList2[i][1] = foreignServerName;
            }

        } else {
            // When nothing survives parsing, the result is an empty array rather than null, so
            // callers reach their "No server found" check instead of failing on null. For example,
            // the input "a,b" yields this empty array.
            serverList2 = new String[0][0];
        }
        return serverList2;
    }

    /**
     * Add a server as a member of the dynamic cluster
     *
     * @param dc The dynamic cluster
     * @param nodeName Server nodeName
     * @param serverName Server name on the node
     * @throws IOException Exception thrown from Resource API
     */
    private static void addServerToDynamicCluster(DynamicCluster dc, String nodeName, String serverName) throws IOException {
        if (tc.isEntryEnabled()) {
            Tr.entry(tc, "addServerToDynamicCluster", new Object[] { dc, nodeName, serverName });
        }
        Resource resource = dc.eResource();

        ClusterPackage clusterPackage = (ClusterPackage) EPackage.Registry.INSTANCE.getEPackage("http://www.ibm.com/websphere/appserver/schemas/5.0/topology.cluster.xmi");
        ClusterFactory clusterFactory = (ClusterFactory) clusterPackage.getEFactoryInstance();
        ClusterMember clusterMember = clusterFactory.createClusterMember();
        clusterMember.setMemberName(serverName);
        // The unique id is taken from the clock in milliseconds, so two members added within the
        // same millisecond get the same id.
        clusterMember.setUniqueId("" + System.currentTimeMillis());
        clusterMember.setNodeName(nodeName);
        // Every member added this way gets a fixed weight of 2.
        clusterMember.setWeight(2);

        dc.getMembers().add(clusterMember);
        // Saving right away persists each new member on its own, rather than once for the whole
        // batch.
        resource.save(new HashMap());
        if (tc.isEntryEnabled()) {
            Tr.exit(tc, "addServerToDynamicCluster");
        }
    }

    /**
     * Remove a server from the dynamic cluster
     *
     * @param r The dynamic cluster
     * @param nodeName Name of node where server is located
     * @param serverName Name of server on specified node to delete
     */
    public static void removeServerFromDynamicCluster(DynamicCluster r, String nodeName, String serverName) throws DynamicClusterConfigException, IOException {

        if (tc.isEntryEnabled()) {
            Tr.entry(tc, "removeServerFromDynamicCluster", new Object[] { r, nodeName, serverName });
        }
        DynamicCluster dynamicCluster = r;
        EList list = dynamicCluster.getMembers();
        Iterator i = list.iterator();

        ClusterMember clusterMember = null;
        while (i.hasNext()) {

            ClusterMember curMember = (ClusterMember) i.next();
            // Only the first member whose node and server names both match is removed. A member
            // with a null node name would make this comparison throw.
            if (curMember.getNodeName().equals(nodeName) && curMember.getMemberName().equals(serverName)) {
                clusterMember = curMember;
                break;
            }

        }
        if (clusterMember != null) {
            list.remove(clusterMember);
            Resource resource = dynamicCluster.eResource();
            resource.save(new HashMap(0));
            if (tc.isEntryEnabled()) {
                Tr.exit(tc, "removeServerFromDynamicCluster");
            }

        } else {
            throw new DynamicClusterConfigException("The nodeName=" + nodeName + " serverName=" + serverName + " is not this dynamic cluster member!");
        }

    }

    /**
     * Set cluster name in server.xml
     *
     * @param resContext The repository context of the server
     * @param clusterName The clusterName to be set
     *
     * @throws IOException Exception thrown from Resource API
     */
    private static void setClusterNameForServer(RepositoryContext resContext, String clusterName) throws IOException, DynamicClusterConfigException {

        if (tc.isEntryEnabled()) {
            Tr.entry(tc, "setClusterNameForServer", new Object[] { resContext, clusterName });
        }

        // The server.xml resource is resolved inside the server's repository context and loaded
        // from there.
        Resource resource = resContext.getResourceSet().createResource(URI.createURI("server.xml"));

        resource.load(new HashMap());
        List resList = resource.getContents();
        if (resList == null || resList.size() < 1) {

            if (tc.isDebugEnabled()) {
                Tr.debug(tc, "The the contents of server.xml appears to be empty  for server = " + resContext.getName());
            }
            if (tc.isEntryEnabled()) {
                Tr.exit(tc, "setClusterNameForServer");
            }

            throw new DynamicClusterConfigException(resContext.getName() + " server.xml appears to be empty");
        }

        Server jboss = (Server) resList.get(0);
        String curClusterName = jboss.getClusterName();
        if (tc.isDebugEnabled()) {
            Tr.debug(tc, resContext.getName() + " server is member of cluster " + curClusterName);
        }
        // An empty cluster name is treated the same as no cluster at all.
        if ((curClusterName != null) && (curClusterName.length() > 0)) {
            throw new DynamicClusterConfigException(resContext.getName() + " server is already a member of cluster " + curClusterName);
        }

        jboss.setClusterName(clusterName);
        resource.save(new HashMap());
        if (tc.isEntryEnabled()) {
            Tr.exit(tc, "setClusterNameForServer");
        }
    }

    /**
     * Unset cluster name in server.xml
     *
     * @param resContext The repository context of the server
     *
     * @throws IOException Exception thrown from Resource API
     */
    private static void unsetClusterNameForServer(RepositoryContext resContext) throws IOException, DynamicClusterConfigException {

        if (tc.isEntryEnabled()) {
            Tr.entry(tc, "unsetClusterNameForServer", new Object[] { resContext });
        }
        Resource resource = resContext.getResourceSet().createResource(URI.createURI("server.xml"));
        resource.load(new HashMap());
        List resList = resource.getContents();
        if (resList == null || resList.size() < 1) {

            if (tc.isDebugEnabled()) {
                Tr.debug(tc, "The the contents of server.xml appears to be empty  for server = " + resContext.getName());
            }
            if (tc.isEntryEnabled()) {
                Tr.exit(tc, "unsetClusterNameForServer");
            }
            throw new DynamicClusterConfigException(resContext.getName() + " server.xml appears to be empty");
        }
        Server jboss = (Server) resList.get(0);
        // Setting null clears the cluster name without any check of which cluster it named.
        jboss.setClusterName(null);
        resource.save(new HashMap());
        if (tc.isEntryEnabled()) {
            Tr.exit(tc, "unsetClusterNameForServer");
        }
    }

    /**
     * Validate that the server is standalone (not a member of a cluster)
     *
     * @param cellName The cell name
     * @param foreignNodeName The node of the server
     * @param foreignServerName The server name
     * @param space The workspace
     * @throws IOException Exception thrown from Resource API
     */
    private static void validateServerIsStandalone(String cellName, String foreignNodeName, String foreignServerName, WorkSpace space) throws IOException, WorkSpaceException, DynamicClusterConfigException {

        if (tc.isEntryEnabled()) {
            Tr.entry(tc, "validateServerIsStandalone", new Object[] { cellName, foreignNodeName, foreignServerName, space });
        }

        RepositoryContext resContext;
        // Validate the server is not a member of a cluster already
        resContext = space.findContext("cells/" + cellName + "/nodes/" + foreignNodeName + "/servers/" + foreignServerName);

        // This assumes the server context exists. The caller first checks the server type, but a
        // null context here would still throw.
        Resource resource = resContext.getResourceSet().createResource(URI.createURI("server.xml"));

        resource.load(new HashMap());
        List resList = resource.getContents();
        if (resList == null || resList.size() < 1) {

            if (tc.isDebugEnabled()) {
                Tr.debug(tc, "The the contents of server.xml appears to be empty  for server = " + resContext.getName());
            }
            if (tc.isEntryEnabled()) {
                Tr.exit(tc, "validateServerIsStandalone");
            }
            throw new DynamicClusterConfigException(resContext.getName() + " server.xml appears to be empty");
        }

        Server jboss = (Server) resList.get(0);
        String curClusterName = jboss.getClusterName();
        if (tc.isDebugEnabled()) {
            Tr.debug(tc, resContext.getName() + "server is member of cluster " + curClusterName);
        }
        if ((curClusterName != null) && (curClusterName.length() > 0)) {
            throw new DynamicClusterConfigException(resContext.getName() + " server is already a member of cluster " + curClusterName);
        }
        if (tc.isEntryEnabled()) {
            Tr.exit(tc, "validateServerIsStandalone");
        }

    }

    public static String getServerServerType(String nodeName, String serverName, WorkSpace space) {
        if (tc.isEntryEnabled()) {
            Tr.entry(
                        tc, "getServerServerType",
                        new Object[]
                { nodeName, serverName, space });
        }
        String serverType = null;
        try {
            // This asks the admin command framework for the server type. Any failure, whether an
            // exception or an unsuccessful result, is swallowed and turned into a null return.
            AdminCommand command = CommandMgr.getCommandMgr().createCommand("getServerType");
            command.setConfigSession(new com.ibm.websphere.management.Session(space.getUserName(), true));

            // Set the parameters on the AdminCommand.
            command.setParameter("nodeName", nodeName);
            command.setParameter("serverName", serverName);
            command.execute();

            CommandResult result = command.getCommandResult();
            if (result.isSuccessful()) {
                if (tc.isDebugEnabled()) {
                    Tr.debug(tc, "getServerServerType: result.isSuccessful");
                }
                serverType = (String) result.getResult();
            } else {
                if (tc.isDebugEnabled()) {
                    // A failed result is assumed to carry an exception, and if it does not, this
                    // debug line throws inside the swallowed block.
                    Tr.debug(tc, "getServerServerType: exception=" + result.getException().getMessage());
                }
            }
        } catch (Exception e) {}
        if (tc.isEntryEnabled()) {
            Tr.exit(tc, "getServerServerType", serverType);
        }
        return serverType;
    }

    /**
     * Delete the dynamic cluster template: its fake node info and its template server
     *
     */

    public static boolean deleteDynamicClusterTemplate(String cellName, String clusterName, WorkSpace space) throws Exception {

        boolean deleted = false;
        if (tc.isEntryEnabled()) {
            Tr.entry(
                        tc, "deleteDynamicClusterTemplate",
                        new Object[]
                { cellName, clusterName,
                  space });
        }

        // First remove the fake node info of the dynamic cluster

        RepositoryContext fakeNodeContext;
        // The template's fake node information sits under the dynamic cluster's own context.
        fakeNodeContext = space.findContext("cells/" + cellName + "/dynamicclusters/" + clusterName);

        if (fakeNodeContext != null) {
            ServerHelperFactory.getHelper().deleteFakeNodeInfo(fakeNodeContext);
            deleted = true;
        }

        RepositoryContext serverContext;
        // The template server has the same name as the cluster. Returns true if either the fake
        // node info or the template server was found and deleted.
        serverContext = space.findContext("cells/" + cellName + "/dynamicclusters/" + clusterName + "/servers/" + clusterName);

        if (serverContext != null) {
            space.delete(serverContext);
            deleted = true;
        }

        if (tc.isEntryEnabled()) {
            Tr.exit(tc, "deleteDynamicClusterTemplate", new Boolean(deleted));
        }

        return deleted;
    }

    /**
     * Create dynamic cluster members on a node, passing -1 as the member count
     *
     * @param cellName The cell name
     * @param clusterName The dynamic cluster name
     * @param nodeName The node to create the members on
     * @param space The workspace
     */
    public static List createDynamicClusterMembersOnNode(String cellName, String clusterName, String nodeName, WorkSpace space) throws DynamicClusterNodeAdditionException, DynamicClusterNotFoundException {

        if (tc.isEntryEnabled()) {
            Tr.entry(
                        tc, "createDynamicClusterMembersOnNode",
                        new Object[]
                { cellName, clusterName, nodeName,
                  space });
        }

        // The exit trace is written before the delegated call, so it does not mark when the work
        // really finishes.
        if (tc.isEntryEnabled()) {
            Tr.exit(tc, "createDynamicClusterMembersOnNode");
        }

        List mbrs;
        mbrs = DynamicClusterConfigManagerHelper.createDynamicClusterMembersOnNode(cellName,
                                                                                   clusterName,
                                                                                   nodeName,
                                                                                   space,
                                                                                   -1);

        return mbrs;
    }
}
