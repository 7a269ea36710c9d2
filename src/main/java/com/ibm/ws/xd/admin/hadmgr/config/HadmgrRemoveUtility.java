/*
 * Removes a standby deployment manager node from a cell's configuration over a remote admin
 * connection, then restores a backed-up setupCmdLine script. runTool drives the sequence:
 * checkParameters validates the options, setup connects and finds the dmgr and ODR nodes, and
 * checkPrereq validates the standby node name. The tool refuses to continue if the standby dmgr
 * answers on its SOAP proxy address. Inside a begin/complete bracket it deletes ODR admin chains
 * and endpoints, admin_host aliases and the node itself, then saves and syncs. The shared session,
 * configService and portList tie these steps together, and isSaved tells toolFailed whether
 * pending changes can still be discarded.
 */
package com.ibm.ws.xd.admin.hadmgr.config;

import com.ibm.ejs.ras.Tr;
import com.ibm.ejs.ras.TraceComponent;
import com.ibm.websphere.management.AdminClient;
import com.ibm.websphere.management.AdminClientFactory;
import com.ibm.websphere.management.ObjectNameHelper;
import com.ibm.websphere.management.Session;
import com.ibm.websphere.management.cmdframework.AdminCommand;
import com.ibm.websphere.management.cmdframework.CommandMgr;
import com.ibm.websphere.management.cmdframework.CommandResult;
import com.ibm.websphere.management.configservice.ConfigServiceHelper;
import com.ibm.websphere.management.configservice.ConfigServiceProxy;
import com.ibm.websphere.management.exception.AdminException;
import com.ibm.websphere.models.config.ipc.IpcFactory;
import com.ibm.websphere.models.config.serverindex.ServerindexFactory;
import com.ibm.ws.runtime.service.Repository;
import com.ibm.ws.runtime.service.VariableMap;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;

import javax.management.Attribute;
import javax.management.AttributeList;
import javax.management.ObjectName;

public class HadmgrRemoveUtility extends AbstractHadmgrUtility {

    /**
     * Trace component in the Admin group, bound to the hadmgr message bundle; every entry/exit
     * trace below is guarded by tc.isEntryEnabled().
     */
    private static final TraceComponent tc = Tr.register(
            HadmgrRemoveUtility.class,
            "Admin",
            "com.ibm.ws.xd.admin.hadmgr.nls.hadmgrconfig");

    private static final String DEFAULT_TRACE_FILE = "xd_hadmgrRemove.log";

    private static final String DEFAULT_TRACE_STRING = "com.ibm.ws.xd.admin.hadmgr.config.*=all=enabled";

    /**
     * Counts -hostname occurrences seen by parseUtilitySpecificOption; checkParameters rejects the
     * run when it is still 0.
     */
    private int mandatoryArgs = 0;

    /**
     * Holds port numbers as strings, taken from WC_adminhost and WC_adminhost_secure endpoints.
     * Entries come from the ODRs and the standby dmgr, and ports of the other dmgrs are removed
     * again. removeVirtualHostAlias then deletes the admin_host aliases whose port matches an
     * entry.
     */
    private List portList = new ArrayList();

    /**
     * Becomes true only after configService.save returns; toolFailed discards the session only
     * while it is still false.
     */
    private boolean isSaved = false;

    /**
     * Size of dmgrNodes taken at the end of setup. checkPrereq requires more than 1, and
     * removeStandbyDmgr does the ODR and SOAP proxy cleanup only when it is exactly 2.
     */
    private int numberOfDmgr;

    /**
     * Returns null; configuration is read through configService on the admin client built in
     * setup.
     */
    protected VariableMap getVariableMap() throws Exception {
        return null;
    }

    /**
     * Returns null for the same reason: repository access goes through the remote config service.
     */
    protected Repository getLocalRepository() throws Exception {
        return null;
    }

    protected String getDefaultTraceString() {
        return DEFAULT_TRACE_STRING;
    }

    /**
     * Builds <root>/logs/xd_hadmgrRemove.log, where root is user.install.root, or was.install.root
     * when that property is unset or empty.
     */
    protected String getDefaultTraceFile() {
        String userInstallRoot = System.getProperty("user.install.root");
        if (null == userInstallRoot || userInstallRoot.length() <= 0) {
            userInstallRoot = System.getProperty("was.install.root");
        }

        String logsDirectory = new StringBuffer().append(userInstallRoot).append(
                File.separator).append("logs").toString();

        return new StringBuffer(logsDirectory).append(File.separator).append(
                DEFAULT_TRACE_FILE).toString();
    }

    /**
     * Three arguments are the minimum accepted on the command line.
     */
    protected int getMinimumNumArgs() {
        return 3;
    }

    protected void issueUsageMessage() {
        issueMessage("XHAD1006I", null, null);
    }

    /**
     * Returns 3 without reading args or setting any field.
     */
    protected int parseRequiredArgs(String[] args) throws AdminException {
        return 3;
    }

    /**
     * Returns the index of the next unread argument, or -3 when an option's value fails
     * isValidParameter. Example: {"-hostname","h1"} at index 0 sets connHost to h1, defaults
     * connPort to 8879, bumps mandatoryArgs to 1 and returns 2. Any other option returns
     * currentArgsIndex+1, so only that token is skipped.
     */
    protected int parseUtilitySpecificOption(String[] args,
            int currentArgsIndex) {
        int index = currentArgsIndex + 1;
        String arg = args[currentArgsIndex];
        if (arg.equals("-hostname")) {
            if (isValidParameter(args, index)) {
                connHost = args[index++];
                // Defaults the port only when no -port has been seen yet; a -port given later
                // simply overwrites connPort.
                if (connPort == null)
                    connPort = "8879";
                mandatoryArgs++;
            } else
                return -3;
        } else if (arg.equals("-port")) {
            if (isValidParameter(args, index)) {
                connPort = args[index++];
            } else
                return -3;
        }

        return index;
    }

    /**
     * Passes only when -hostname was given at least once and both host and port are set.
     */
    private boolean checkParameters() {

        if (mandatoryArgs < 1)
            return false;

        if (connHost == null || connPort == null)
            return false;

        return true;
    }

    /**
     * Order matters: the admin client must exist before the MBean lookup and the
     * ConfigServiceProxy. The config service and session must exist before findDmgrAndODR, and
     * numberOfDmgr is read from dmgrNodes only after that call.
     */
    private void setup() throws Exception {
        if (tc.isEntryEnabled())
            Tr.entry(tc, "setup");

        Properties clientProperties = getClientProperties();
        // For RMI connections with host and port given, the CORBA security server host and port
        // system properties are set before the admin client is created.
        if ("RMI".equals(clientProperties
                .getProperty("type"))
                && clientProperties.getProperty("host") != null
                && clientProperties.getProperty("port") != null) {
            Properties props = System.getProperties();
            props.setProperty("com.ibm.CORBA.securityServerHost",
                    clientProperties.getProperty("host"));
            props.setProperty("com.ibm.CORBA.securityServerPort",
                    clientProperties.getProperty("port"));
            System.setProperties(props);
        }

        adminClient = getAdminClient(clientProperties);

        // Cell and node names come from the ConfigRepository MBean the client reached. pNodeName
        // is therefore the connected dmgr's node, which checkPrereq compares with the standby node
        // name.
        ObjectName thisNode = getMBeanByType("ConfigRepository");
        pCellName = ObjectNameHelper.getCellName(thisNode);
        pNodeName = ObjectNameHelper.getNodeName(thisNode);

        configService = new ConfigServiceProxy(adminClient);
        // One session is shared by every read, delete, save and discard in this class, so all
        // changes stay pending until save.
        session = new Session(
                "HadmgrRemoveUtility_180_", false);
        serverIndexFactory = ServerindexFactory.eINSTANCE;
        ipcFactory = IpcFactory.eINSTANCE;

        findDmgrAndODR();
        numberOfDmgr = dmgrNodes.size();

        if (tc.isEntryEnabled())
            Tr.exit(tc, "setup");
    }

    /**
     * Issues a message and returns false at the first failing check, in this order: standby node
     * exists, more than one dmgr, standby differs from the connected node. Example: with dmgrs A
     * and B, connecting to A and naming A yields XHAD1023E.
     */
    private boolean checkPrereq() throws Exception {
        if (tc.isEntryEnabled())
            Tr.entry(tc, "checkPrereq");

        /*
         * check the prereqs for hadmgr.remove utility against the standby DMGR
         * node name:  user entered node
         * 1)Check standby dmgr node name exists in the dmgr.
         * 2)Check there are at least two dmgrs in the cell and the standby dmgr node name user entered is different from pNode.
         */
        if (!isNodeExist(nodeName)) {
            issueMessage("XHAD1021E",
                    new Object[] { nodeName, pCellName }, null);
            return false;
        }

        if (numberOfDmgr <= 1) {
            issueMessage("XHAD1022E",
                    new Object[] { pCellName }, null);
            return false;
        }

        if (pNodeName.equals(nodeName)) {
            issueMessage("XHAD1023E",
                    new Object[] { pCellName }, null);
            return false;
        }

        if (tc.isEntryEnabled())
            Tr.exit(tc, "checkPrereq");

        return true;

    }

    /**
     * Works on the Node named pNodeName. Only when it has both SOAP_CONNECTOR_ADDRESS and
     * SOAP_PROXY_CONNECTOR_ADDRESS does it copy the proxy's host and port onto the SOAP connector
     * and delete the proxy; otherwise nothing changes. Throws XHAD1020E when no such Node exists.
     */
    private void removeSOAPProxyEndPoint() throws Exception {
        if (tc.isEntryEnabled())
            Tr.entry(tc, "removeSOAPProxyEndPoint");

        /*
         * before calling this method, the dmgr should already stopped
         * 1) remove SOAP_PROXY_CONNECTOR_ADDRESS end point if any
         * 2) update SOAP_CONNECTOR_ADDRESS to the host and port from SOAP_PROXY_CONNECTOR_ADDRESS 
         */

        ObjectName nodeTemplate = ConfigServiceHelper.createObjectName(null,
                "Node", pNodeName);
        ObjectName[] nodes = configService.queryConfigObjects(session, null,
                nodeTemplate, null);

        // Only the first matching Node is used.
        if (nodes != null && nodes.length > 0) {
            ObjectName node = nodes[0];
            String stringValue = null;
            Integer intValue = null;

            // get the SOAP_PROXY_CONNECTOR_ADDRESS and SOAP_CONNECTOR_ADDRESS
            // end points from the node
            ObjectName endPointTemplate = ConfigServiceHelper
                    .createObjectName(null, "NamedEndPoint",
                            null);
            ObjectName[] endpoints = configService.queryConfigObjects(session,
                    node, endPointTemplate, null);
            ObjectName namedEndPoint = null;
            ObjectName SOAPConnectorEndPoint = null;
            ObjectName SOAPProxyConnectorEndPoint = null;
            // If several named endpoints share a name, the last one found is kept.
            for (int i = 0; i < endpoints.length; i++) {
                namedEndPoint = endpoints[i];
                String attrValue = (String) configService.getAttribute(session,
                        namedEndPoint, "endPointName");
                if (attrValue.equals("SOAP_CONNECTOR_ADDRESS"))
                    SOAPConnectorEndPoint = namedEndPoint;
                else if (attrValue.equals("SOAP_PROXY_CONNECTOR_ADDRESS"))
                    SOAPProxyConnectorEndPoint = namedEndPoint;
            }

            // get the end point 
            if (SOAPConnectorEndPoint != null
                    && SOAPProxyConnectorEndPoint != null) {
                // Each NamedEndPoint is replaced by its first EndPoint child, which holds the host
                // and port attributes.
                SOAPConnectorEndPoint = configService.queryConfigObjects(
                            session, SOAPConnectorEndPoint,
                            ConfigServiceHelper.createObjectName(null,
                                    "EndPoint",
                                    null), null)[0];
                SOAPProxyConnectorEndPoint = configService.queryConfigObjects(
                            session, SOAPProxyConnectorEndPoint,
                            ConfigServiceHelper.createObjectName(null,
                                    "EndPoint",
                                    null), null)[0];

                // get the host and port value
                AttributeList attrList = configService.getAttributes(session,
                            SOAPProxyConnectorEndPoint, null, false);
                Iterator attrIter = attrList.iterator();
                Attribute attr;
                while (attrIter.hasNext()) {
                    attr = (Attribute) attrIter.next();
                    if (attr.getName().equals("host")) {
                        stringValue = (String) attr.getValue();
                    } else if (attr.getName().equals("port")) {
                        intValue = (Integer) attr.getValue();
                    }
                }

                // delete SOAP_PROXY_CONNECTOR_ADDRESS        	
                configService.deleteConfigData(session, SOAPProxyConnectorEndPoint);

                // update SOAP_CONNECTOR_ADDRESS
                attrList = configService.getAttributes(session, SOAPConnectorEndPoint,
                        null, false);
                // The fetched list is cleared so only host and port are written back. Example: a
                // proxy at hostB:1234 leaves SOAP_CONNECTOR_ADDRESS at hostB:1234.
                attrList.clear();
                attrList.add(new Attribute("host", stringValue));
                attrList.add(new Attribute("port", intValue));
                configService.setAttributes(session, SOAPConnectorEndPoint,
                        attrList);

            }

            if (tc.isEntryEnabled())
                Tr.exit(tc, "removeSOAPProxyEndPoint");
            return;
        }

        // Reached only when the Node query returned null or no objects.
        throw new AdminException(getFormattedMessage(
                "XHAD1020E",
                new Object[] { "node " + pNodeName + "not found" }, null));

    }

    /**
     * One deleteChain command, bound to the shared session, is reused for every ODR in odrServers.
     * Only chains named HTTP_ADMIN_PROXY_CHAIN or HTTPS_ADMIN_PROXY_CHAIN are deleted, together
     * with their channels. The first unsuccessful result throws and leaves the remaining chains
     * untouched.
     */
    private void removeChainsFromODR() throws Exception {
        if (tc.isEntryEnabled())
            Tr.entry(tc, "removeChainsFromODR");

        CommandMgr mgr = CommandMgr.getClientCommandMgr(adminClient);
        AdminCommand cmd = mgr.createCommand("deleteChain");
        cmd.setConfigSession(session);

        // remove chains from all the ODRs
        for (int i = 0; i < odrServers.size(); i++) {
            ObjectName odrServer = (ObjectName) odrServers.elementAt(i);

            ObjectName namedEndPointTemplate = ConfigServiceHelper
                    .createObjectName(null, "Chain", null);
            ObjectName[] chains = configService.queryConfigObjects(session,
                    odrServer, namedEndPointTemplate, null);

            // check chain existence under the ODR
            if (chains != null) {
                for (int j = 0; j < chains.length; j++) {
                    String chain_name = (String) configService.getAttribute(
                            session, chains[j], "name");

                    // check chains HTTP_ADMIN_PROXY_CHAIN or HTTPS_ADMIN_PROXY_CHAIN exist on ODR
                    if (chain_name.equals("HTTP_ADMIN_PROXY_CHAIN")
                            || chain_name
                                    .equals("HTTPS_ADMIN_PROXY_CHAIN")) {

                        // remove chain
                        cmd.setParameter("deleteChannels", Boolean.TRUE);
                        // The target is reset before each execute because the command object is
                        // shared across chains and ODRs.
                        cmd.setTargetObject(chains[j]);
                        cmd.execute();
                        CommandResult result = cmd.getCommandResult();
                        if (!result.isSuccessful()) {
                            throw new AdminException(result.getException()
                                    .getMessage());
                        }
                    } // checking chain exist on ODR
                } // iteration on chains under ODR

            } //chains are on ODR

        }

        if (tc.isEntryEnabled())
            Tr.exit(tc, "removeChainsFromODR");

    }

    /**
     * For each ODR server entry, deletes WC_adminhost and WC_adminhost_secure after recording
     * their ports in portList. It also deletes SOAP_PROXY_CONNECTOR_ADDRESS, whose port is not
     * recorded. It must run before removeVirtualHostAlias, which consumes portList.
     */
    private void removeNamedEndpointsFromODR() throws Exception {
        if (tc.isEntryEnabled())
            Tr.entry(tc, "removeNamedEndpointsFromODR");

        // remove named end points from all the ODRs
        for (int index = 0; index < odrServerEntries.size(); index++) {
            ObjectName serverEntry = (ObjectName) odrServerEntries
                    .elementAt(index);

            // get all the NamedEndPointees under the ODR
            ObjectName namedEndPointTemplate = ConfigServiceHelper
                    .createObjectName(null, "NamedEndPoint",
                            null);
            ObjectName[] endpoints = configService.queryConfigObjects(session,
                    serverEntry, namedEndPointTemplate, null);

            // find all the WC_adminhost and WC_adminhost_secure on this node
            for (int j = 0; j < endpoints.length; j++) {

                String endpointName = (String) configService.getAttribute(
                            session, endpoints[j], "endPointName");
                
                // remove WC_adminhost and WC_adminhost_secure on ODR
                if (endpointName.equals("WC_adminhost") || endpointName.equals("WC_adminhost_secure")) {

                    // using port and host values to remove alias entries
                    // from admin_host
                    ObjectName endPointTemplate = ConfigServiceHelper
                            .createObjectName(null, "EndPoint",
                                    null);
                    ObjectName[] tempObjs = configService.queryConfigObjects(
                            session, endpoints[j], endPointTemplate, null);
                    // The port is read before the delete because the EndPoint child goes with its
                    // NamedEndPoint; it is stored as a string to compare with alias ports later.
                    portList.add(((Integer) configService.getAttribute(session,
                            tempObjs[0], "port")).toString());

                    // delete WC_adminhost and WC_adminhsot_secure        	
                    configService.deleteConfigData(session, endpoints[j]);

                } // end of WC_adminhost and WC_adminhost_secure on ODR
                else if (endpointName.equals("SOAP_PROXY_CONNECTOR_ADDRESS")){                	
                	// remove SOAP_PROXY_CONNECTOR_ADDRESS on ODR
                	configService.deleteConfigData(session, endpoints[j]);
                }

            } // iteration on NamedEndPointees on one ODR
        } // iteration on ODRs

        if (tc.isEntryEnabled())
            Tr.exit(tc, "removeNamedEndpointsFromODR");

    }

    /**
     * Works in three passes. First it adds the standby dmgr's admin ports to portList. Then it
     * removes the ports used by every other dmgr, so aliases still serving them survive. Finally
     * it deletes the admin_host aliases whose port matches what remains. List.remove drops only
     * the first equal entry, so a port added twice survives one removal.
     */
    private void removeVirtualHostAlias() throws Exception {
        if (tc.isEntryEnabled())
            Tr.entry(tc, "removeVirtualHostAlias");

        // locate all the WC_adminhost and WC_adminhost_secure end points on both standby dmgr and pCell dmgr
        ObjectName namedEndPointTemplate = ConfigServiceHelper.createObjectName(
                null, "NamedEndPoint");
        ObjectName endPointTemplate = ConfigServiceHelper.createObjectName(
                null, "EndPoint");
        ObjectName namedEndPoints[] = null;
        ObjectName endPoints[] = null;

        for (int i = 0; i < dmgrNodes.size(); i++) {
            ObjectName dmgrNode = (ObjectName) dmgrNodes.elementAt(i);
            // The first pass handles only the dmgr node whose name equals the standby node name.
            if (!((String) configService.getAttribute(session, dmgrNode,
                    "name")).equals(nodeName))
                continue;

            // find all the node scope WC_adminhost and WC_adminhost_secure in the standby dmgr
            namedEndPoints = configService.queryConfigObjects(session,
                    dmgrNode, namedEndPointTemplate, null);
            // A matched dmgr node with no named endpoints aborts the whole removal with XHAD1020E.
            if (namedEndPoints == null || namedEndPoints.length == 0)
                throw new AdminException(getFormattedMessage(
                        "XHAD1020E",
                        new Object[] { "NamedEndPoint not found" }, null));

            // put port numbers in portList
            // port numbers will be used later to remove HostAliases from admin_host virtual host
            for (int j = 0; j < namedEndPoints.length; j++) {
                String endpointName = (String) configService.getAttribute(
                            session, namedEndPoints[j], "endPointName");
                if (endpointName.equals("WC_adminhost")
                        || endpointName.equals("WC_adminhost_secure")) {
                    endPoints = configService.queryConfigObjects(session,
                            namedEndPoints[j], endPointTemplate, null);
                    portList.add(((Integer) configService.getAttribute(session,
                            endPoints[0], "port")).toString());
                }
            }
        }

        // find the WC_adminhost and WC_adminhost secure in pCellName's dmgr
        for (int i = 0; i < dmgrNodes.size(); i++) {
            ObjectName dmgrNode = (ObjectName) dmgrNodes.elementAt(i);
            // The second pass handles every dmgr node except the standby.
            if (((String) configService.getAttribute(session, dmgrNode,
                    "name")).equals(nodeName))
                continue;

            // find the WC_adminhost and WC_adminhost_secure on that node            
            namedEndPoints = configService.queryConfigObjects(session,
                    dmgrNode, namedEndPointTemplate, null);
            if (namedEndPoints == null || namedEndPoints.length == 0)
                throw new AdminException(getFormattedMessage(
                        "XHAD1020E",
                        new Object[] { "NamedEndPoint not found" }, null));
            // remove the port values from portList
            // port values will be used later to remove HostAliases in admin_host virtual host
            for (int j = 0; j < namedEndPoints.length; j++) {
                String endpointName = (String) configService.getAttribute(
                            session, namedEndPoints[j], "endPointName");
                if (endpointName.equals("WC_adminhost")
                        || endpointName.equals("WC_adminhost_secure")) {
                    endPoints = configService.queryConfigObjects(session,
                            namedEndPoints[j], endPointTemplate, null);
                    portList.remove(((Integer) configService.getAttribute(session,
                            endPoints[0], "port")).toString());
                }
            }
        }

        // get the admin_host object from the cell
        ObjectName virtualhostObj = ConfigServiceHelper.createObjectName(null,
                "VirtualHost", "admin_host");
        ObjectName[] virtualhosts;
        virtualhosts = configService.queryConfigObjects(session,
                    getCell(pCellName), virtualhostObj, null);

        // A null result means no admin_host, which raises XHAD1020E.
        if (virtualhosts != null) {

            // get the aliases for the admin_host
            ObjectName virtualhost = virtualhosts[0];
            ObjectName temp = ConfigServiceHelper.createObjectName(null,
                    "HostAlias", null);
            ObjectName[] hostAliases = configService.queryConfigObjects(
                    session, virtualhost, temp, null);

            // loop through all the hostAliases and check for portList                    	                	
            for (int i = 0; i < hostAliases.length; i++)
                for (int j = 0; j < portList.size(); j++)
                    if (((String) portList.get(j)).equals((String) configService
                            .getAttribute(session, hostAliases[i],
                                    "port"))) {
                        // remove the alias pair matching portList              
                        configService.deleteConfigData(session, hostAliases[i]);
                        break;
                    }
        } else
            throw new AdminException(getFormattedMessage(
                    "XHAD1020E",
                    new Object[] { "admin_host not found" }, null));

        if (tc.isEntryEnabled())
            Tr.exit(tc, "removeVirtualHostAlias");

    }

    /**
     * Scans every Deployment in the configuration, not only those of cellName. For each
     * ServerTarget matching nodeName and serverName, it first deletes the DeploymentTargetMapping
     * entries whose target has the same node and server names. It then deletes the ServerTarget
     * itself.
     */
    private void removeServerTarget(String cellName, String nodeName,
            String serverName) throws Exception {
        /*
         * 1) find out all deployments under the cell
         * 2) find out all ServerTargets under those deployments
         * 3) if the ServerTarget in the list matches, this serverTarget under deployment has been targeted 
         *    if the ServerTarget in the list does not match, do nothing
         * 4) remove this ServerTarget from the deployment object
         * 5) remove this ServerTarget from the application target mapping
         */
        ObjectName[] deployments;
        ObjectName deploymentTemplate = ConfigServiceHelper.createObjectName(
                null, "Deployment", null);
        deployments = configService.queryConfigObjects(session, null,
                deploymentTemplate, null);

        for (int i = 0; i < deployments.length; i++) {
            // check 1)
            ObjectName tempTemplate = ConfigServiceHelper.createObjectName(
                    null, "ServerTarget", null);
            ObjectName[] targets = configService.queryConfigObjects(session,
                    deployments[i], tempTemplate, null);

            for (int j = 0; j < targets.length; j++) {
                String targetNodeName = (String) configService.getAttribute(
                        session, targets[j], "nodeName");
                String targetServerName = (String) configService.getAttribute(
                        session, targets[j], "name");
                if (nodeName.equals(targetNodeName)
                        && serverName.equals(targetServerName)) {
                    // check 2)
                    ObjectName tempTemplate2 = ConfigServiceHelper
                            .createObjectName(null,
                                    "DeploymentTargetMapping", null);
                    ObjectName[] tempObjs = configService.queryConfigObjects(
                            session, deployments[i], tempTemplate2, null);

                    // A mapping's target attribute is a reference, so its nodeName and name are
                    // read from the referenced object.
                    for (int k = 0; k < tempObjs.length; k++) {
                        ObjectName tempObj = (ObjectName) configService
                                .getAttribute(session, tempObjs[k],
                                        "target");
                        String tempNodeName = (String) configService
                                .getAttribute(session, tempObj,
                                        "nodeName");
                        String tempServerName = (String) configService
                                .getAttribute(session, tempObj,
                                        "name");

                        // check 3)
                        if (nodeName.equals(tempNodeName)
                                && serverName.equals(tempServerName)) {
                            // check 5) delete from application target mapping
                            configService.deleteConfigData(session,
                                    tempObjs[k]);
                        }
                    }
                    //check 4) remove the serverTarget from the deployment
                    configService.deleteConfigData(session, targets[j]);
                }
            }
        }
    }

    /**
     * With exactly two dmgrs the ODR chains, ODR endpoints and SOAP proxy endpoint are removed
     * too; with more, only the aliases and the cell removal run. removeNamedEndpointsFromODR must
     * precede removeVirtualHostAlias because it fills portList.
     */
    private void removeStandbyDmgr() throws Exception {
        if (tc.isEntryEnabled())
            Tr.entry(tc, "removeDmgr");

        if (numberOfDmgr == 2){
            removeChainsFromODR();
            removeNamedEndpointsFromODR();
            removeSOAPProxyEndPoint();
        }
        removeVirtualHostAlias();

        removeFromCell(adminClient);

        if (tc.isEntryEnabled())
            Tr.exit(tc, "removeDmgr");

    }

    /**
     * Chooses setupCmdLine.bat when os.name starts with Windows, otherwise setupCmdLine.sh, both
     * under user.install.root/bin. When setupCmdLine.bak is absent nothing changes. Otherwise the
     * current script is copied to setupCmdLine_hadmgrRemove.bak, deleted, and recreated from
     * setupCmdLine.bak.
     */
    private void restoreSetupCmdLine() throws Exception {
        if (tc.isEntryEnabled())
            Tr.entry(tc, "restoreBackupSetupCmdLine");
          
        String userInstallRoot = System.getProperty("user.install.root");
        String setupCmdLineFile;

        if (tc.isDebugEnabled())
            Tr.debug(tc, System.getProperty("os.name"));

        if (System.getProperty("os.name").startsWith("Windows"))
            setupCmdLineFile = new StringBuffer().append(userInstallRoot)
                    .append(
                            "/bin/setupCmdLine.bat").toString();
        else
            setupCmdLineFile = new StringBuffer().append(userInstallRoot)
                    .append("/bin/setupCmdLine.sh").toString();

        String setupCmdLineBakFile = new StringBuffer().append(
                System.getProperty("user.install.root")).append(
                "/bin/setupCmdLine.bak").toString();
        
        String setupCmdLineHadmgrRemoveBakFile = new StringBuffer().append(
                System.getProperty("user.install.root")).append(
                "/bin/setupCmdLine_hadmgrRemove.bak").toString();

        File cmdLineFile = new File(setupCmdLineFile);
        File bakFile = new File(setupCmdLineBakFile);
        File bakFileHadmgrRemove = new File(setupCmdLineHadmgrRemoveBakFile);

        // check backup setupCmdLine file exists
        if (!bakFile.exists()) {
            // backup file does not exist, nothing can be done
            if (tc.isDebugEnabled())
                Tr.debug(tc, setupCmdLineBakFile + " does not exist");

            if (tc.isEntryEnabled())
                Tr.exit(tc, "restoreBackupSetupCmdLine");
            return;
        }

        // The current script is copied aside before it is deleted so its content is not lost.
        copyDocument(cmdLineFile, bakFileHadmgrRemove);

        // delete the current setupCmdLine file
        cmdLineFile.delete();

        // create the current setupCmdLineFile from backup.
        copyDocument(bakFile, cmdLineFile);

        if (tc.isEntryEnabled())
            Tr.exit(tc, "restoreBackupSetupCmdLine");
    }

    /**
     * Returns -1 after a message when parameters, prerequisites, the running-standby check or
     * beginAddOrRemoveNode fail, and 0 on success. Exceptions propagate to the caller. Once the
     * begin step succeeds, completeAddOrRemoveNode runs in finally even if removal, save or sync
     * throws. The script restore and completion message run only when that block finishes
     * normally.
     */
    protected int runTool() throws Exception {
        if (tc.isEntryEnabled())
            Tr.entry(tc, "runTool");

        // 1. check arguments
        if (!checkParameters()) {
            issueMessage("XHAD1011E", null, null);
            issueUsageMessage();
            return -1;
        }

        issueMessage("XHAD1001I", new Object[] {
                connHost, connPort }, null);

        // 2. setup local variables.
        setup();

        // 3. check prereqs for this utility against standby DMGR node name
        if (!checkPrereq()) {
            return -1;
        }

        // The standby dmgr must be stopped; a successful connection to its SOAP proxy address
        // counts as running.
        if (checkIfStandbyDMGRIsRunning()) {
            issueMessage("XHAD1032E", null,
                    null);
            return -1;
        }

        // 4. begin the remove operation
        if (!beginAddOrRemoveNode()) {
            issueMessage("XHAD1012E",
                    null, null);
            return -1;
        }

        issueMessage("XHAD1007I", new Object[] {
                nodeName, pCellName }, null);

        try {

            // 5. remove the standby dmgr from pCellName
            removeStandbyDmgr();

            //8. save the changes to configuration
            configService.save(session, false);

            // Set immediately after save, so a later syncNodes failure does not make toolFailed
            // discard changes that are already saved.
            isSaved = true;

            //9. sync the nodes involved
            syncNodes();
        }
        finally {
            //10. complete the remove operation
            completeAddOrRemoveNode();
        }

        //11. restore setupCmdLine file
        restoreSetupCmdLine();

        //12. Log completion message
        displayCompletionMessage();

        if (tc.isEntryEnabled())
            Tr.exit(tc, "runTool");

        return 0;
    }

    /**
     * Returns true when an admin client to the standby can be built. Connection failures are
     * caught inside getStandbyDMGRAdminClient and yield false. Any other exception, such as a
     * missing SOAP_PROXY_CONNECTOR_ADDRESS, is logged and rethrown as XHAD1033E.
     */
    private boolean checkIfStandbyDMGRIsRunning() throws AdminException {
        if (tc.isEntryEnabled())
            Tr.entry(tc, "checkIfStandbyDMGRIsRunning");

        boolean standbyDMGRrunning = false;
        try {
            if (getStandbyDMGRAdminClient() != null) {
                standbyDMGRrunning = true;
            }
        }
        catch (Exception e) {
            Tr.error(tc, "XHAD1033E", e);
            throw new AdminException(getFormattedMessage(
                    "XHAD1033E", new Object[] { e.getMessage() },
                            null));
        }

        if (tc.isEntryEnabled())
            Tr.exit(tc, "checkIfStandbyDMGRIsRunning");

        return standbyDMGRrunning;
    }

    /**
     * Builds SOAP connection properties from the standby's SOAP_PROXY_CONNECTOR_ADDRESS host and
     * port, adding the username and password only when they are set. Returns null when
     * createAdminClient throws, and callers read that as a stopped standby.
     */
    private AdminClient getStandbyDMGRAdminClient() throws Exception {
        if (tc.isEntryEnabled())
            Tr.entry(tc, "getStandbyDMGRAdminClient");

        ObjectName[] endPoints = getStandbyDMGRSoapEnpoint();
        Integer portVal = (Integer) configService.getAttribute(session,
                    endPoints[0], "port");
        String hostVal = (String) configService.getAttribute(session,
                    endPoints[0], "host");
        if (tc.isDebugEnabled())
            Tr.debug(
                tc,
                new StringBuffer().append(
                        "SOAP_PROXY_CONNECTOR_ADDRESS host, port of standby dmgr is ")
                        .append(hostVal).append(",").append(portVal).toString());

        Properties props = new Properties();
        props.put("host", hostVal);
        props.put("port", portVal.toString());
        props.put("type", "SOAP");
        props.setProperty("nodeName", nodeName);
        props.setProperty("cellName", cellName);
        props.setProperty("was.install.root",
                System.getProperty("was.install.root"));
        props.setProperty("user.install.root",
                getUserInstallRootIfSetElseGetWasInstallRoot());
        props.setProperty("location", "remote");
        if (userid != null)
            props.setProperty("username", userid);
        if (pwd != null)
            props.setProperty("password", pwd);

        // A copy without the password entry is traced so the credential never reaches the log.
        if (tc.isDebugEnabled()) {
            // keep the password out of the trace
            Properties loggedProps = new Properties();
            loggedProps.putAll(props);
            loggedProps.remove("password");
            Tr.debug(
                tc,
                new StringBuffer().append(
                        "Standby dmgr connection properties: ").append(loggedProps).toString());
        }

        AdminClient client = null;
        try {
            client = AdminClientFactory.createAdminClient(props);
        }
        catch (Exception e) {
            if (tc.isDebugEnabled())
                Tr.debug(tc,
                        "Unable to get standby dmgr's admin client. This most probably means that standby dmgr is stopped",
                        e);
        }

        if (tc.isEntryEnabled())
            Tr.exit(tc, "getStandbyDMGRAdminClient");

        return client;
    }

    /**
     * Searches the serverindex of node nodeName in pCellName and returns the EndPoint children of
     * the first SOAP_PROXY_CONNECTOR_ADDRESS. Throws AdminException when the serverindex has no
     * named endpoints or none with that name.
     */
    private ObjectName[] getStandbyDMGRSoapEnpoint() throws Exception {
        if (tc.isEntryEnabled())
            Tr.entry(tc, "getStandbyDMGRSoapEnpoint");

        ObjectName serverIndex = getServerIndex(getNode(pCellName, nodeName));
        ObjectName namedEndPointTemplate = ConfigServiceHelper
                .createObjectName(null, "NamedEndPoint", null);
        ObjectName[] namedEndpoints = configService.queryConfigObjects(session,
                serverIndex, namedEndPointTemplate, null);
        if (namedEndpoints == null || namedEndpoints.length == 0)
            throw new AdminException(
                    "No NamedEndPoints found in the serverindex.xml of the standby dmgr");

        ObjectName[] endPoints = null;
        for (int i = 0; i < namedEndpoints.length; i++) {
            String endpointName = (String) configService.getAttribute(session,
                    namedEndpoints[i], "endPointName");
            if ("SOAP_PROXY_CONNECTOR_ADDRESS".equals(endpointName)) {
                ObjectName endPointTemplate = ConfigServiceHelper
                        .createObjectName(null, "EndPoint");
                endPoints = configService.queryConfigObjects(session,
                        namedEndpoints[i], endPointTemplate, null);
                break;
            }
        }

        if (endPoints == null) {
            throw new AdminException(
                    "SOAP_PROXY_CONNECTOR_ADDRESS end point is not found for the standby dmgr");
        }

        if (tc.isEntryEnabled())
            Tr.exit(tc, "getStandbyDMGRSoapEnpoint");

        return endPoints;
    }

    /**
     * Issues XHAD1024E and discards the session unless it was already saved. A failing discard is
     * only logged, so the base toolFailed still runs.
     */
    protected void toolFailed(Throwable t) {
        if (tc.isEntryEnabled())
            Tr.entry(tc, "toolFailed");

        issueMessage("XHAD1024E", null,
                null);
        
        // undo the changes if something is wrong
        if (!isSaved) {
            try {
                configService.discard(session);
            } catch (Exception e) {
                Tr.error(tc, "XHAD1026E", e);
            }
        }
        
        super.toolFailed();
        
        if (tc.isEntryEnabled())
            Tr.exit(tc, "toolFailed");

    }

    private void displayCompletionMessage() {
        issueMessage("XHAD1008I", new Object[] {
                nodeName, pCellName }, null);
    }

    /**
     * Entry point
     * @param args
     */
    public static void main(String[] args) {
        // Exits the JVM with the status returned by executeUtility.
        System.exit(new HadmgrRemoveUtility().executeUtility(args));
    }

}
