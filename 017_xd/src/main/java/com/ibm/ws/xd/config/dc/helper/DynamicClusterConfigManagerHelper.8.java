package com.ibm.ws.xd.config.dc.helper;

import com.ibm.ejs.ras.Tr;
import com.ibm.websphere.management.Session;
import com.ibm.websphere.management.cmdframework.CommandMgr;
import com.ibm.websphere.management.cmdframework.CommandResult;
import com.ibm.websphere.management.cmdframework.CommandStep;
import com.ibm.websphere.management.cmdframework.TaskCommand;
import com.ibm.websphere.management.configservice.ConfigService;
import com.ibm.websphere.management.configservice.ConfigServiceFactory;
import com.ibm.websphere.models.config.dynamiccluster.DynamicCluster;
import com.ibm.websphere.models.config.topology.cluster.ClusterMember;
import com.ibm.ws.sm.workspace.RepositoryContext;
import com.ibm.ws.sm.workspace.WorkSpace;
import com.ibm.ws.xd.config.dc.exception.DynamicClusterNodeAdditionException;
import com.ibm.ws.xd.config.dc.exception.DynamicClusterNodeDeleteException;
import com.ibm.ws.xd.config.dc.exception.DynamicClusterNotFoundException;
import com.ibm.ws.xd.config.dc.util.DynamicClusterConfigUtil;
import com.ibm.ws.xd.util.MiddlewareServerHelper;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;

public class DynamicClusterConfigManagerHelper {

    /**
     * Creates dynamic cluster members on one node and returns their repository contexts. It
     * returns null rather than an empty list when the node is the deployment manager node, when
     * the node is not a supported XD node, or when no member was created. A missing cluster is
     * logged and rethrown as is. Any other failure is wrapped in
     * DynamicClusterNodeAdditionException, with the original kept as the cause.
     */
    public static List createDynamicClusterMembersOnNode(String cellName, String clusterName, String nodeName, WorkSpace ws, int numInstances) throws DynamicClusterNodeAdditionException,
            DynamicClusterNotFoundException {

        List createdMembers = null;
        String methodName = "createDynamicClusterMembersOnNode";

        if (tc.isEntryEnabled()) {
            Tr.entry(tc, methodName, new Object[] { cellName, clusterName, nodeName, ws, new Integer(numInstances) });
        }

        // don't add a cluster member on the dmgr node
        String dmgrNode = DynamicClusterConfigUtil.findDmgrNode(ws);
        // A missing dmgr node becomes an empty string so the equals check below can still run
        // without a null.
        if (dmgrNode == null) {
            dmgrNode = "";
        }
        if (dmgrNode.equals(nodeName)) {
            if (tc.isDebugEnabled()) {
                Tr.debug(tc, "Node " + nodeName + " is a Deployment Manager node, a cluster member will not be created for it");
            }
            if (tc.isEntryEnabled()) {
                Tr.exit(tc, methodName + " - no clusterMembers created", null);
            }
            return null;
        }

        // don't add a cluster member for nodes that are not supported XD nodes
        if (!DynamicClusterConfigUtil.isSupportedXDNode(cellName, nodeName, ws)) {
            if (tc.isDebugEnabled()) {
                Tr.debug(tc, "Node " + nodeName + " is not a XD node or a XD node but not at the same WAS level as the dmgr, it will not be added");
            }
            return null;
        }

        try {
            createdMembers = actionForDynamicClusterMembersOnNode(cellName, clusterName, nodeName, ws, "create", numInstances);

            // An empty result is turned into null, so callers only need to check for null when
            // nothing was created.
            if (createdMembers == null || createdMembers.size() < 1) {
                if (tc.isEntryEnabled()) {
                    Tr.exit(tc, methodName + " - no clusterMembers created", null);
                }
                return null;
            }

            if (tc.isEntryEnabled()) {
                Tr.exit(tc, methodName, createdMembers);
            }
            return createdMembers;
        } catch (DynamicClusterNotFoundException e) {
            Tr.error(tc, "XADC0009", new Object[] { nodeName, clusterName });

            if (tc.isEntryEnabled()) {
                Tr.exit(tc, methodName + " - DynamicClusterNotFound", e);
            }
            throw e;
        } catch (Exception e) {
            Tr.error(tc, "XADC0010", e);
            if (tc.isDebugEnabled()) {
                Tr.debug(tc, e.getMessage(), e);
            }
            // initCause keeps the original exception and its stack behind the wrapper, since only
            // the message is copied into the constructor.
            DynamicClusterNodeAdditionException newExc = new DynamicClusterNodeAdditionException(e.getMessage());
            newExc.initCause(e);
            throw newExc;
        }
    }

    /**
     * The single-node form passes -1 as the instance count, which the worker reads as "delete
     * every existing member of this cluster on the node".
     */
    public static List deleteDynamicClusterMembersOnNode(String cellName, String clusterName, String nodeName, WorkSpace ws) throws DynamicClusterNodeDeleteException {

        String methodName = "deleteDynamicClusterMembersOnNode";
        if (tc.isEntryEnabled()) {
            Tr.entry(tc, methodName, new Object[] { cellName, clusterName, nodeName, ws });
        }

        if (tc.isEntryEnabled()) {
            Tr.exit(tc, methodName);
        }
        return DynamicClusterConfigManagerHelper.deleteDynamicClusterMembersOnNode(cellName, clusterName, nodeName, ws, -1);
    }

    /**
     * Deletes up to numInstances members on the node and returns the contexts of the members it
     * removed. Unlike create, a cluster that cannot be found is not an error here: it yields an
     * empty list.
     */
    public static List deleteDynamicClusterMembersOnNode(String cellName, String clusterName, String nodeName, WorkSpace ws, int numInstances) throws DynamicClusterNodeDeleteException {

        List deletedMembers = null;

        String methodName = "deleteDynamicClusterMembersOnNode";

        if (tc.isEntryEnabled())
            Tr.entry(tc, methodName, new Object[] { cellName, clusterName, nodeName, ws, new Integer(numInstances) });

        try {
            deletedMembers = actionForDynamicClusterMembersOnNode(cellName, clusterName, nodeName, ws, "delete", numInstances);
            if (tc.isEntryEnabled())
                Tr.exit(tc, methodName, deletedMembers);
            return deletedMembers;
        } catch (DynamicClusterNotFoundException e) {
            if (tc.isEntryEnabled())
                Tr.exit(tc, methodName);
            // The delete has nothing to act on, so an empty list is returned and no exception is
            // thrown.
            return new ArrayList<Object>();
        } catch (Exception e) {
            Tr.error(tc, "XADC0012", e);
            if (tc.isDebugEnabled())
                Tr.debug(tc, e.getMessage(), e);
            DynamicClusterNodeDeleteException newExc = new DynamicClusterNodeDeleteException(e.getMessage());
            newExc.initCause(e);
            throw newExc;
        }

    }

    /**
     * Looks up the dynamic cluster once to read its server type, then sends the action to the
     * non-WAS path or the WAS path. The action is either "create" or "delete". A numInstances of
     * -1 means the count is worked out from the cluster itself.
     */
    private static List actionForDynamicClusterMembersOnNode(String cellName, String clusterName, String nodeName, WorkSpace ws, String action,
            int numInstances) throws Exception {
        String methodName = "actionForDynamicClusterMembersOnNode";

        if (tc.isEntryEnabled()) {
            Tr.entry(tc, methodName, new Object[] { cellName, clusterName, nodeName, ws, action, new Integer(numInstances) });
        }

        DynamicCluster dynamicCluster = getDynamicCluster(getDynamicClusterResource(cellName, clusterName, ws));

        if (dynamicCluster == null) {
            // this cell doesn't know anything about this dynamic cluster.
            DynamicClusterNotFoundException dex = new DynamicClusterNotFoundException("Dynamic Cluster " + clusterName + " not found on Cell " + cellName);
            if (tc.isEntryEnabled())
                Tr.exit(tc, methodName + " - DynamicClusterNotFoundException", dex);
            throw dex;
        }

        String serverType = dynamicCluster.getServerType();

        if (tc.isEntryEnabled())
            Tr.exit(tc, methodName);

        // Server types handled by MiddlewareServerHelper as other servers take their own path.
        // Every other type goes to the application server path.
        if (MiddlewareServerHelper.isOtherServer(serverType)) {
            return actionForNonWASDynamicClusterMembersOnNode(serverType, cellName, clusterName, nodeName, ws, action, numInstances);
        } else {
            return actionForWASDynamicClusterMembersOnNode(cellName, clusterName, nodeName, ws, action, numInstances);
        }
    }

    /**
     * Application server path. It always returns a non-null list of member contexts, and that list
     * is empty whenever the workspace, node or cluster context is missing, or the node is an
     * XDAgent node. Members are only created or deleted when a WAS cluster with the same name
     * exists in the cell.
     */
    private static List actionForWASDynamicClusterMembersOnNode(String cellName, String clusterName, String nodeName, WorkSpace ws, String action,
            int numInstances) throws Exception {
        String methodName = "actionForWASDynamicClusterMembersOnNode";

        if (tc.isEntryEnabled()) {
            Tr.entry(tc, methodName, new Object[] { cellName, clusterName, nodeName, ws, action, new Integer(numInstances) });
        }

        String serverType = "APPLICATION_SERVER";

        List memberContexts = new ArrayList();

        // With no workspace there is no repository to search, so the empty list is returned before
        // any context lookup.
        if (ws == null)
            return memberContexts;

        RepositoryContext cellContext = ws.findContext("cells/" + cellName);
        RepositoryContext nodeContext = cellContext.findContext("nodes/" + nodeName);
        // The name comparison makes sure the context found really is the requested node before any
        // member work is done.
        if (nodeContext != null && nodeContext.getName().equals(nodeName)) {
            // determine if this is a XDAgent node, if so, return with no
            // memberContexts

            if (DynamicClusterConfigUtil.isXDAgent(cellName, nodeName, ws)) {
                if (tc.isDebugEnabled()) {
                    Tr.debug(tc, "Node " + nodeName + " is a XDAgent node, it will not be performed an action here");
                }
                if (tc.isEntryEnabled()) {
                    Tr.exit(tc, methodName, memberContexts);
                }
                return memberContexts;
            }

            // The cluster is looked up again here, so a cluster that disappears between the two
            // lookups still raises DynamicClusterNotFoundException.
            DynamicCluster dynamicCluster = getDynamicCluster(getDynamicClusterResource(cellName, clusterName, ws));

            if (dynamicCluster == null) {
                DynamicClusterNotFoundException dex = new DynamicClusterNotFoundException("Dynamic Cluster " + clusterName + " not found on Cell " + cellName);
                if (tc.isEntryEnabled())
                    Tr.exit(tc, methodName + " - DynamicClusterNotFoundException", dex);
                throw dex;
            }

            String ClusterMemberName = null;
            String ClusterMemberNode = null;

            RepositoryContext clusterContext = cellContext.findContext("clusters/" + clusterName);
            if (clusterContext != null && clusterContext.getName().equals(clusterName)) {
                // there is a WAS Cluster called clusterName

                if (action.equals("create")) {
                    // determine if there are any members defined yet.

                    List dcMembersWebSphere = DynamicClusterConfigUtil.getDynamicClusterMembersOnNode(cellName, clusterName, null, ws);

                    //
                    // determine if we are on a zos node or not
                    //
                    boolean isZosNode = DynamicClusterConfigUtil.isZosNode(cellName, nodeName);

                    String nodeGroupName = DynamicClusterConfigUtil.getNodeGroupName(dynamicCluster.getMembershipPolicy());
                    if (tc.isDebugEnabled())
                        Tr.debug(tc, "nodeGroupName=" + nodeGroupName);

                    ConfigService configService = ConfigServiceFactory.getConfigService();

                    boolean generateUniquePorts = DynamicClusterConfigUtil.getNodeGenerateUniquePorts(nodeGroupName, nodeName, isZosNode, ws);

                    boolean firstMember = false;

                    // The first member of the cluster needs extra setup: template, node group and
                    // core group. That setup is done only once, in the loop below.
                    if (dcMembersWebSphere == null || dcMembersWebSphere.size() < 1) {
                        firstMember = true;
                    }

                    int instances = 0;
                    // A count of -1 is derived as follows. The cluster default is replaced by the
                    // custom property numVerticalInstances.<node> when that value parses as an
                    // integer; a value that does not parse is ignored. Anything at or below zero
                    // becomes 1. If the cluster already has members, the members already on this
                    // node are subtracted. Example: default 3, property "5", 2 members already on
                    // the node gives 5 - 2 = 3 new members. When the result is zero or negative,
                    // the create loop runs no times.
                    if (numInstances == -1) {
                        // determine the number of instances from the dynamic
                        // cluster properties
                        int defNumInstances = dynamicCluster.getNumVerticalInstances();
                        String defNumInstancesStr = DynamicClusterConfigUtil.getCustomProperty(dynamicCluster, "numVerticalInstances." + nodeName);
                        if (tc.isDebugEnabled()) {
                            Tr.debug(tc, "numVerticalInstances." + nodeName + "=" + defNumInstancesStr);
                        }
                        instances = defNumInstances;
                        if (defNumInstancesStr != null) {
                            try {
                                int tmp = Integer.parseInt(defNumInstancesStr);
                                instances = tmp;

                            } catch (Exception t) {
                                if (tc.isDebugEnabled()) {
                                    Tr.debug(tc, t.getMessage());
                                }
                            }
                        }
                        if (instances <= 0)
                            instances = 1;
                        if (!firstMember) {
                            // calculate the number of instance to create on the
                            // current node
                            int existingNumInstances = 0;
                            List dcMembersOnNode = DynamicClusterConfigUtil.getDynamicClusterMembersOnNode(cellName, clusterName, nodeName, ws);
                            if (dcMembersOnNode != null) {
                                existingNumInstances = dcMembersOnNode.size();
                            }

                            instances = instances - existingNumInstances;
                        }

                    } else
                        instances = numInstances;

                    // determine the short names that have been used already
                    // and the ones that have not been used.
                    ArrayList availNames = null;
                    int availNamesIndex = 0;
                    // On z/OS nodes the serverSpecificShortNames property supplies the pool of
                    // short names. Names already used by members on any node in the cluster are
                    // taken out, so no short name is handed out twice.
                    if (isZosNode) {
                        String serverSpecificShortNamesString = DynamicClusterConfigUtil.getCustomProperty(dynamicCluster, "serverSpecificShortNames");
                        if (serverSpecificShortNamesString != null && serverSpecificShortNamesString.trim().length() > 0) {
                            availNames = parseServerSpecificShortNamesString(serverSpecificShortNamesString);
                            if (dcMembersWebSphere != null) {
                                ClusterMember member = null;
                                for (Iterator iter = dcMembersWebSphere.iterator(); iter.hasNext();) {
                                    member = (ClusterMember) iter.next();
                                    String usedName = getServerShortName(cellName, member.getNodeName(), member.getMemberName(), ws);
                                    if (usedName != null && usedName.trim().length() > 0) {
                                        usedName = usedName.trim();
                                        if (tc.isDebugEnabled()) {
                                            Tr.debug(tc, "found existing short name=" + usedName);
                                        }
                                        if (availNames.contains(usedName)) {
                                            // take used name out of avail names
                                            if (tc.isDebugEnabled()) {
                                                Tr.debug(tc, "this short name=" + usedName + " has already been used");
                                            }
                                            availNames.remove(usedName);
                                        }
                                    }
                                }
                            }
                        }
                    }

                    if (tc.isDebugEnabled())
                        Tr.debug(tc, "Create " + instances + " instances on node " + nodeName);

                    // create the members

                    for (int x = 0; x < instances; x++) {

                        // A fresh member name and a fresh config session are made for every
                        // instance, so each createClusterMember command runs on its own.
                        ClusterMemberName = createClusterMemberName(clusterName, nodeName, cellName, ws);
                        if (tc.isDebugEnabled())
                            Tr.debug(tc, "createClusterMember=" + nodeName + ":" + ClusterMemberName);
                        TaskCommand taskCmd = (TaskCommand) CommandMgr.getCommandMgr().createCommand("createClusterMember");
                        com.ibm.websphere.management.Session taskSession = new com.ibm.websphere.management.Session(ws.getUserName(), true);
                        taskCmd.setConfigSession(taskSession);
                        taskCmd.setParameter("clusterName", clusterName);
                        CommandStep memberStep = taskCmd.getCommandStep("memberConfig");
                        memberStep.setParameter("memberNode", nodeName);
                        memberStep.setParameter("memberName", ClusterMemberName);

                        // firstMember is cleared straight away, so only the first member created
                        // in this call gets the first-member step settings.
                        if (firstMember) {
                            firstMember = false;

                            CommandStep setFirstMemberStep = taskCmd.getCommandStep("firstMember");
                            if (nodeGroupName != null && nodeGroupName.length() > 0) {
                                setFirstMemberStep.setParameter("nodeGroup", nodeGroupName);
                            }
                            // determine the name of the server template and
                            // core group name to use for the first member
                            // creation task command

                            String defaultTemplateName = "defaultXD";
                            if (isZosNode) {
                                defaultTemplateName = "defaultXDZOS";
                            }
                            String dcServerTemplateName = getDCServerTemplateName(cellName, clusterName, ws);
                            String dcCoreGroupName = getDCCoreGroupName(cellName, clusterName, ws);

                            if (dcCoreGroupName != null && dcCoreGroupName.length() > 0) {
                                setFirstMemberStep.setParameter("coreGroup", dcCoreGroupName);
                            }
                            boolean isDCZOSServerTemplate = DynamicClusterConfigUtil.isZosDCServerTemplate(cellName, clusterName, ws);

                            // The template is chosen in this order. With no dynamic cluster
                            // template, the node-type default is used. When the template's z/OS
                            // type differs from the node, the node-type default is used. When the
                            // template exists, a name containing "/" is treated as node/server and
                            // anything else as a template name. When the template is missing or
                            // the node/server name cannot be split, the node-type default is used.
                            if (dcServerTemplateName == null) {
                                if (tc.isDebugEnabled()) {
                                    Tr.debug(tc, "set templateName=" + defaultTemplateName);
                                }
                                setFirstMemberStep.setParameter("templateName", defaultTemplateName);
                            } else if (isDCZOSServerTemplate != isZosNode) {
                                // the dynamic cluster server template zos type
                                // does not match this node type.
                                // that being the case we need to set template
                                // name to be the default
                                // name for this node type.
                                if (tc.isDebugEnabled()) {
                                    Tr.debug(tc, "set templateName=" + defaultTemplateName);
                                }
                                setFirstMemberStep.setParameter("templateName", defaultTemplateName);
                            } else {
                                // the types match for the template and node, so
                                // we can use the dc server template name
                                if (doesServerTemplateExists(dcServerTemplateName, "APPLICATION_SERVER", ws)) {
                                    if (dcServerTemplateName.indexOf("/") != -1) {
                                        // its a server style name
                                        String[] nodeServerNameInfo = returnNodeAndServerNames(dcServerTemplateName);
                                        if (nodeServerNameInfo != null) {
                                            setFirstMemberStep.setParameter("templateServerNode", nodeServerNameInfo[0]);
                                            setFirstMemberStep.setParameter("templateServerName", nodeServerNameInfo[1]);
                                            if (tc.isDebugEnabled()) {
                                                Tr.debug(tc, "first cluster templateNode, templateName, coreGroupName " + nodeServerNameInfo[0] + ", "
                                                        + nodeServerNameInfo[1] + ", " + dcCoreGroupName);
                                            }
                                        } else {
                                            // there was an error with the
                                            // server style dcservertemplate name
                                            if (tc.isDebugEnabled()) {
                                                Tr.debug(tc, "set templateName=" + defaultTemplateName);
                                            }
                                            setFirstMemberStep.setParameter("templateName", defaultTemplateName);
                                        }
                                    } else {
                                        // its a template style name
                                        if (tc.isDebugEnabled()) {
                                            Tr.debug(tc, "set templateName=" + dcServerTemplateName);
                                        }
                                        setFirstMemberStep.setParameter("templateName", dcServerTemplateName);
                                    }
                                } else {
                                    // the dynamic cluster server template does
                                    // not exist, so the template name is set
                                    // to the default name for this node type.
                                    if (tc.isDebugEnabled()) {
                                        Tr.debug(tc, "set templateName=" + defaultTemplateName);
                                    }
                                    setFirstMemberStep.setParameter("templateName", defaultTemplateName);
                                }
                            }

                            // The first member always gets unique ports. Later members follow the
                            // node group's generateUniquePorts setting.
                            memberStep.setParameter("genUniquePorts", new Boolean(true));

                            // When the stored dynamic cluster template has the wrong z/OS type for
                            // this node, it is deleted and rebuilt from the node-type default
                            // template. The node info for the dynamic cluster context is then
                            // recreated to match.
                            if (isDCZOSServerTemplate != isZosNode) {
                                // the dynamic cluster server template zos type
                                // does not match this node type.
                                // that being the case we need to replace the
                                // template used for the dynamic server
                                // creation.
                                DynamicClusterConfigManagerHelper.deleteDynamicClusterTemplate(cellName,
                                        clusterName, ws);
                                Properties p = new Properties();
                                p.put("templateName", defaultTemplateName);
                                DynamicClusterConfigManagerHelper.createDynamicClusterTemplate(cellName,
                                        clusterName, p, isZosNode, serverType, ws);

                                RepositoryContext dynamicClusterContext = cellContext
                                        .findContext("dynamicclusters/" + clusterName);
                                ServerHelperFactory.getHelper()
                                        .createFakeNodeInfo(ws, dynamicClusterContext, clusterName, isZosNode, serverType, null);
                            }

                        } else {
                            memberStep.setParameter("genUniquePorts", new Boolean(generateUniquePorts));
                            // Members after the first also have the cluster's node group name set
                            // through the same task session.
                            setServerClusterNodeGroupName(taskSession, configService, clusterName, nodeName, ws);
                        }

                        //if this cluster is being created on a zos node and there are some names left to be used as server specific short names
                        //then the next one in the list is taken to be used for this member
                        if (isZosNode && availNames != null) {
                            // Short names are handed out in pool order, one per member. Once the
                            // pool runs out, members are created without a specificShortName.
                            if (availNames.size() > availNamesIndex) {
                                if (tc.isDebugEnabled()) {
                                    Tr.debug(tc, "setting specificShortName=" + availNames.get(availNamesIndex) + " to memberName=" + ClusterMemberName);
                                }
                                memberStep.setParameter("specificShortName", (String) availNames.get(availNamesIndex));
                                availNamesIndex++;
                            }
                        }

                        taskCmd.execute();
                        CommandResult cmdResult = taskCmd.getCommandResult();
                        // A failed command is only logged. The loop goes on to the next instance,
                        // and the failed member is not added to the result.
                        if (!cmdResult.isSuccessful()) {
                            Tr.error(tc, "errors creating clusterMember!");
                            Tr.error(tc, "Exception: " + cmdResult.getException().getClass().getName());
                            Tr.error(tc, "Message: " + cmdResult.getException().getMessage());
                        } else {
                            // success, lets get the context of the new member
                            RepositoryContext clusterMemberContext = ws.findContext("cells/" + cellName + "/nodes/" + nodeName + "/servers/"
                                    + ClusterMemberName);
                            if (clusterMemberContext != null) {
                                memberContexts.add(clusterMemberContext);
                                // bring the new member in line with the dynamic
                                // cluster templates and server index

                                DynamicClusterConfigManagerHelper.compareAndUpdateTemplateWithMembers(cellName,
                                        clusterName, 0, ws,
                                        ClusterMemberName);
                                DynamicClusterConfigManagerHelper.compareAndUpdateTemplateWithMembers(cellName,
                                        clusterName, 2, ws,
                                        ClusterMemberName);
                                DynamicClusterConfigManagerHelper.compareAndUpdateTemplateWithMembers(cellName,
                                        clusterName, 4, ws,
                                        ClusterMemberName);
                                DynamicClusterConfigManagerHelper.compareAndUpdateTemplateWithMembers(cellName,
                                        clusterName, 5, ws,
                                        ClusterMemberName);
                                DynamicClusterConfigManagerHelper.compareAndUpdateTemplateWithMembers(cellName,
                                        clusterName, 6, ws,
                                        ClusterMemberName);
                                DynamicClusterSeverIndexHelper.compareAndUpdateServerIndexWithMembers(cellName, clusterName, ws, ClusterMemberName);
                            }
                        }
                    }
                } else if (action.equals("delete")) {
                    //	determine the number of servers to remove
                    int deletedInstances = 0;

                    List dcMembersOnNode = DynamicClusterConfigUtil.getDynamicClusterMembersOnNode(cellName, clusterName, nodeName, ws);
                    // For delete, -1 means remove every member this cluster has on the node.
                    int existingNumInstances = dcMembersOnNode.size();

                    int instances = 0;
                    if (numInstances == -1)
                        instances = existingNumInstances;
                    else
                        instances = numInstances;

                    if (instances > 0) {

                        ArrayList runningServers = new ArrayList();
                        int instancesDeleted = 0;

                        // sort the member names in reverse order so that the
                        // newest server instances are deleted first

                        Session taskSession = null;
                        taskSession = new com.ibm.websphere.management.Session(ws.getUserName(), true);

                        ClusterMember member = null;
                        RepositoryContext memberContext = null;

                        ArrayList sortedList = null;
                        HashMap sortedMap = null;
                        Iterator i = dcMembersOnNode.iterator();
                        member = null;

                        sortedMap = new HashMap();
                        sortedList = new ArrayList();
                        while (i.hasNext()) {
                            member = (ClusterMember) i.next();
                            sortedList.add(member.getMemberName());
                            sortedMap.put(member.getMemberName(), member);
                        }

                        // The names are sorted in reverse string order, so the names that sort
                        // last are removed first. The comparison is string order, not numeric
                        // order.
                        Collections.sort(sortedList, Collections.reverseOrder());
                        i = sortedList.iterator();

                        while (i.hasNext()) {
                            String name = (String) i.next();
                            member = (ClusterMember) sortedMap.get(name);
                            boolean started = false;
                            try {
                                // A failed running check leaves started false, so that member is
                                // treated as stopped and is removed in the first pass.
                                started = checkIfRunning(serverType, member.getNodeName(), member.getMemberName());
                            } catch (Throwable t) {
                                if (tc.isDebugEnabled()) {
                                    Tr.debug(tc, "Exception encountered while checking cluster member is running or not");
                                }
                                t.printStackTrace();
                            }

                            // Running members are held back and removed only if stopped members
                            // are not enough to reach the count.
                            if (started) {
                                runningServers.add(member);
                            } else {
                                memberContext = getClusterMemberContext(cellName, member, ws);
                                if (memberContext != null) {
                                    if (tc.isDebugEnabled()) {
                                        Tr.debug(tc, "Removing cluster member " + memberContext.getName());
                                    }
                                    try {
                                        DynamicClusterConfigUtil.deleteClusterMember(taskSession, clusterName, nodeName, memberContext.getName(), true);
                                    } catch (Throwable t) {
                                        if (tc.isDebugEnabled()) {
                                            Tr.debug(tc, "Exception encountered while deleteing cluster member");
                                        }
                                        t.printStackTrace();
                                    }
                                    // The context is added even when deleteClusterMember threw,
                                    // and it still counts toward the total. The result therefore
                                    // lists members that were attempted, whether or not the
                                    // removal succeeded.
                                    memberContexts.add(memberContext);
                                }

                                instancesDeleted++;
                            }
                            // This check runs after every member, including running ones that were
                            // skipped, so the loop stops as soon as the count is reached.
                            if (instancesDeleted == instances) {
                                // we have deleted enough.
                                break;
                            }
                        }
                        // Running members are removed in the same reverse name order, and only
                        // until the requested count is reached.
                        if (instancesDeleted < instances) {
                            // delete the running servers
                            Iterator n = runningServers.iterator();
                            ClusterMember rserver = null;
                            while (n.hasNext()) {
                                rserver = (ClusterMember) n.next();
                                memberContext = getClusterMemberContext(cellName, rserver, ws);
                                if (memberContext != null) {
                                    if (tc.isDebugEnabled()) {
                                        Tr.debug(tc, "Removing cluster member " + memberContext.getName());
                                    }
                                    try {
                                        DynamicClusterConfigUtil.deleteClusterMember(taskSession, clusterName, nodeName, memberContext.getName(), true);
                                    } catch (Throwable t) {
                                        if (tc.isDebugEnabled()) {
                                            Tr.debug(tc, "Exception encountered while deleting cluster member");
                                        }
                                        t.printStackTrace();
                                    }
                                    memberContexts.add(memberContext);
                                }

                                instancesDeleted++;
                                if (instancesDeleted == instances) {
                                    // we have deleted enough.
                                    break;
                                }

                            }
                        }
                    } // end instances > 0
                }
            }
            if (tc.isEntryEnabled()) {
                Tr.exit(tc, methodName, memberContexts);
            }
            return memberContexts;
        } else {
            if (tc.isDebugEnabled()) {
                Tr.debug(tc, "Error getting contexts. nodeContext =  " + nodeContext);
            }

            if (tc.isEntryEnabled()) {
                Tr.exit(tc, methodName + " - Error getting contexts ", memberContexts);

            }
            return memberContexts;
        }

    }

}
