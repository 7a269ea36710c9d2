package com.ibm.ws.odc.xd;

import com.ibm.ejs.ras.Tr;
import com.ibm.ejs.ras.TraceComponent;
import com.ibm.websphere.channel.framework.ChainData;
import com.ibm.websphere.management.application.EditionHelper;
import com.ibm.ws.odc.nd.cell.TreeBuilder;
import com.ibm.ws.odc.nd.util.CfUtil;
import com.ibm.ws.odc.nd.util.TrUtil;
import com.ibm.ws.xd.agent.extservers.ServerEvent;
import com.ibm.ws.xd.agent.extservers.applications.AppEvent;
import com.ibm.ws.xd.agent.extservers.applications.ApplicationListener;
import com.ibm.ws.xd.nodedetect.NodeDetectComponentImpl;
import com.ibm.ws.xd.nodedetect.NodeDetectInfo;
import com.ibm.ws.xd.util.MiddlewareServerUtil;
import com.ibm.ws.xd.util.XDPlatformHelper;
import com.ibm.wsspi.channel.framework.CFEndPoint;
import com.ibm.wsspi.channel.framework.ChannelFrameworkService;
import com.ibm.wsspi.nodedetect.ActiveNodeListener;
import com.ibm.wsspi.nodedetect.NodeDetect;
import com.ibm.wsspi.nodedetect.NodeDetectFactory;
import com.ibm.wsspi.nodedetect.ServerStatusListener;
import com.ibm.wsspi.odc.ODCException;
import com.ibm.wsspi.odc.ODCListener;
import com.ibm.wsspi.odc.ODCNode;
import com.ibm.wsspi.odc.xd.XDODCHelper;
import com.ibm.wsspi.runtime.service.WsServiceRegistry;

import java.io.File;

public class XDTreeBuilder extends TreeBuilder implements ODCListener, NodeDetectComponentImpl.NodeDetectInfoListener, ServerStatusListener, ActiveNodeListener, ApplicationListener{

    private static final TraceComponent tc = Tr.register(XDTreeBuilder.class, "ODC", "com.ibm.ws.odc.xd.nls.Messages");

    private final XDODCHelper odc;

    // implement com.ibm.wsspi.nodedetect.ServerStatusListener
    //
    public void serversStarted(String[] mbeanObjectNames)
    {
        if (tc.isEntryEnabled()) Tr.entry(tc, "serversStarted:" + mbeanObjectNames.length, mbeanObjectNames);
        try {
            for (int i = 0; i < mbeanObjectNames.length; i++) {

                try {
                    // The regex "\\\\" matches one literal backslash, so a name must be exactly
                    // cell\node\server; any other shape yields a part count other than three and
                    // is skipped silently.
                    String[] parts = mbeanObjectNames[i].split("\\\\");
                    if (parts != null && parts.length == 3) {
                        // Builds the target tree path from the three parts, e.g. "c1\n1\s1" gives
                        // /cellGroup/target/cell/c1/node/n1/server/s1.
                        String serverPath = "/cellGroup/target/cell/" + parts[0] + "/node/" + parts[1] + "/server/" + parts[2];
                        if (tc.isDebugEnabled()) {
                            Tr.debug(tc, "Fetching " + serverPath);
                        }

                        ODCNode server = targetTree.getNode(serverPath);
                        // Only foreign servers are marked up here; a missing node or a non-foreign
                        // type falls through to debug tracing and is left unchanged.
                        if (server != null && MiddlewareServerUtil.isForeignServer((String) server.getProperty(odc.serverType))) {
                            markForeignServerUp(server);
                        }
                        else {
                            if (tc.isDebugEnabled())
                                Tr.debug(tc, "server:" + server + " type:" + (server == null ? "" : server.getProperty(odc.serverType) + ""));
                        }
                    }
                }
                catch (ODCException e) {
                    if (tc.isDebugEnabled()) {
                        Tr.error(tc, "serversStarted", e + " ");
                        e.printStackTrace();
                    }
                }
            }
        }
        catch (Throwable t) {
            t.printStackTrace();
        }
        if (tc.isEntryEnabled()) Tr.exit(tc, "serversStarted", mbeanObjectNames);
    }

    // mark the specified foreign server as down; lock the target tree!
    //
    protected void markForeignServerDown(ODCNode server)
    {
        if (tc.isEntryEnabled()) Tr.entry(tc, "markForeignServerDown", server);

        synchronized(targetTree) {

            // The caller's node may be stale by the time the lock is held; refetching under the
            // targetTree lock ensures the update acts on the current node, and a null result means
            // it has already gone.
            ODCNode serverRefetched = targetTree.refreshNode(server);
            if (serverRefetched == null) {
                if (tc.isEntryEnabled()) Tr.exit(tc, "markForeignServerDown", "server is no longer up");
                return;
            }

            // All of the changes below commit together or are rolled back together, so readers
            // never see a server that is stopped but still has active transports.
            targetTree.beginTransaction("TreeBuilder.markForeignServerDown");
            try {
                // mark server weight zero
                serverRefetched.setIntProperty(odc.serverWeight, 0);

                serverRefetched.setProperty(odc.serverState, "STOPPED");

                // remove the cluster's web modules from the server, then mark all transports inactive
                //
                ODCNode cluster = serverRefetched.getNode(odc.cluster);
                if (cluster != null) {
                    ODCNode[] webModules = cluster.getNodes(odc.webModule);
                    for (int i=0; i<webModules.length; i++) {
                        // remove the webmodule for the server
                        serverRefetched.removeNode(webModules[i]);
                        // remove the server application named after the module's parent
                        ODCNode webModule = webModules[i].getParent();
                        // getParent is taken from the module found under the cluster, which is
                        // read before the module is detached from the server.
                        ODCNode webApplication = serverRefetched.getChild(odc.serverApplication, webModule.getName());
                        if (webApplication != null)
                            webApplication.remove();
                    }
                }

                ODCNode[] transportNodes = serverRefetched.getNodes(odc.transport);
                for (int i=0; i<transportNodes.length; i++) {
                    transportNodes[i].setBooleanProperty(odc.transportIsActive, false);
                }

                targetTree.commitTransaction();
            } catch(Throwable t) {
                TrUtil.warning(t, this, "markForeignServerDown", tc);
                targetTree.rollbackTransaction();
            }
        }
        if (tc.isEntryEnabled()) Tr.exit(tc, "markForeignServerDown");
    }

    public void serversStopped(String[] mbeanObjectNames)
    {
        // Unlike the other methods, this entry trace is not guarded by isEntryEnabled.
        Tr.entry(tc, "serversStopped:" + mbeanObjectNames.length, mbeanObjectNames);

        try {
            for (int i = 0; i < mbeanObjectNames.length; i++) {

                try {
                    // Same split as serversStarted: only names of the form cell\node\server, with
                    // exactly three parts, are looked up; anything else is ignored.
                    String[] parts = mbeanObjectNames[i].split("\\\\");
                    if (parts != null && parts.length == 3) {
                        String serverPath = "/cellGroup/target/cell/" + parts[0] + "/node/" + parts[1] + "/server/" + parts[2];
                        if (tc.isDebugEnabled()) {
                            Tr.debug(tc, "Fetching " + serverPath);
                        }
                        ODCNode server = targetTree.getNode(serverPath);
                        // Appending "" turns a null type into the string "null" rather than
                        // passing null, unlike the cast used in serversStarted.
                        if (server != null && MiddlewareServerUtil.isForeignServer(server.getProperty(odc.serverType) + "")) {
                            markForeignServerDown(server);
                        }
                        else {
                            if (tc.isDebugEnabled())
                                Tr.debug(tc, "server:" + server + " type:" + (server == null ? "" : server.getProperty(odc.serverType) + ""));
                        }
                    }
                }
                catch (ODCException e) {
                    if (tc.isDebugEnabled()) {
                        Tr.error(tc, "serversStopped", e + " ");
                        e.printStackTrace();
                    }
                }
            }
        }
        catch (Throwable t) {
            t.printStackTrace();
        }
        if (tc.isEntryEnabled()) Tr.exit(tc, "serversStopped", mbeanObjectNames);
    }

    public void serversStopping(String[] mbeanObjectNames)
    {
    }

    public void serversStarting(String[] mbeanObjectNames)
    {
    }

    public void serversInMaintenance(String[] mbeanObjectNames)
    {
    }

    public void nodeStarted(String arg0, String arg1) {
    }

    public void nodeStopped(String arg0, String arg1) {
    }


    // implement com.ibm.ws.xd.nodedetect.NodeDetectComponentImpl.NodeDetectInfoListener
    //
    public void nodeDetectInfoChanged(String nodeGroupName, String nodeName, com.ibm.wsspi.nodedetect.NodeDetectInfo oldInfo) {
        if (tc.isEntryEnabled()) Tr.entry(tc, "nodeDetectInfoChanged ng=" + nodeGroupName + " node=" + nodeName);

        // Holds the targetTree lock across the transaction, as the other tree writers do, so that
        // transactions from different listeners do not interleave.
        synchronized(targetTree) {

            try {
                ODCNode node = odcMyCell.getNode(odc.node, nodeName);
                if (node == null) {
                    if(tc.isEntryEnabled()) Tr.exit(tc, "nodeDetectInfoChanged - node not found");
                    return;
                }

                targetTree.beginTransaction("nodeDetectInfoChanged");
                // The info passed on here is the oldInfo argument of the callback.
                setNodeProperties(node, oldInfo);
                targetTree.commitTransaction();

            } catch(Throwable t) {
                TrUtil.error(t, this, "nodeDetectedInfoChanged", tc);
                targetTree.rollbackTransaction();
            }
        }
        if(tc.isEntryEnabled()) Tr.exit(tc, "nodeDetectInfoChanged");
    }


    /**
     * Initialize node listening.
     *
     * Registers for active node updates and sets the node properties of all currently active nodes.
     */
    private void nodeDetectInit() throws Exception {
        if (tc.isEntryEnabled()) Tr.entry(tc, "nodeDetectInit");

        // On z/OS, node detect only runs in the control region
        //
        if (XDPlatformHelper.isZOS() && !XDPlatformHelper.isZOSControlRegion()) {

          if (tc.isEntryEnabled()) Tr.exit(tc, "nodeDetectInit - on Z but not in CR");
          return;
        }

        NodeDetect nd = NodeDetectFactory.getInstance();

        // Register for all active node updates
        //
        nd.addActiveNodeListener("!__@ALLNODES__!", this);
        String[] allNodes = nd.getActiveNodesForNodeGroup("!__@ALLNODES__!");

        // now perform the initial node data creation
        //
        for (int i=0; i<allNodes.length; ++i) {

            String nodeName = allNodes[i];
            if (tc.isDebugEnabled()) Tr.debug(tc, "nodeName=" + nodeName);

            com.ibm.wsspi.nodedetect.NodeDetectInfo nodeInfo = nd.getNodeDetectInfo(nodeName);
            // Nodes with no detect info, or with no node in the cell tree, are skipped and the
            // rest are still processed.
            if (nodeInfo == null) {
                if (tc.isDebugEnabled()) Tr.debug(tc, "no nodedetectinfo for " + nodeName);
                continue;
            }

            ODCNode node = odcMyCell.getNode(odc.node, nodeName);
            if (node == null) {
                if (tc.isDebugEnabled()) Tr.debug(tc, "no node for " + nodeName);
                continue;
            }

            setNodeProperties(node, nodeInfo);
        }

        if (tc.isEntryEnabled()) Tr.exit(tc, "nodeDetectInit - success");
    }

    /**
     * Attempt to make the specified uri path relative by removing a leading '/' or '\',
     * and collapse double slashes.
     */
    private String checkURI(String uri) {
        // Null and empty inputs both return null.
        if (uri == null || uri.length() == 0) {

            return null;

        } else {

            String ret = null;

            char ch = uri.charAt(0);
            if (ch == '/' || ch == '\\') {
                ret = uri.substring(1);
            } else {
                ret = uri;
            }

            // Only one leading separator is stripped, e.g. "//a//b" becomes "/a/b": the strip
            // leaves "/a//b", and one replace pass collapses each "//".
            ret = ret.replace("//","/");

            return ret;
        }
    }


    /**
     * Special processing for sip.xml: stores its expression on the module node.
     */
    protected void processSipXmlFile(ODCNode module, String configRootFile) throws Exception
    {
        if (tc.isEntryEnabled()) Tr.entry(tc, "processSipXmlFile: module=" + module.getPath() + ", appDir=" + configRootFile);

        String sipXmlFileName = getSipXmlPath(module, configRootFile);

        File sipFile = new File(sipXmlFileName);
        // A module without sip.xml is normal, and its expression property is then left unset.
        if (!sipFile.exists())
        {
        	//OK not to have sip.xml
        	if (tc.isEntryEnabled()) Tr.exit(tc, "processSipXmlFile - sip.xml does not exist at: " +sipXmlFileName);
        	return;
        }

        String expression = SipXMLParserXD.getExpression(sipXmlFileName);
        module.setProperty(odc.sipXmlExpression, expression);
        if (tc.isEntryEnabled()) Tr.exit(tc, "processSipXmlFile: expr=" + expression);

    }

	protected String getSipXmlPath(ODCNode module, String fromConfigRoot) throws Exception {
		// Only the application part of the parent's name is used, so every edition maps to the
		// same .ear directory.
		String[] appAndEdition = EditionHelper.getAppAndEdition(module.getParent().getName());

		StringBuffer buffer = new StringBuffer();
		// Example: configRoot "/cfg", applicationsDir "apps/", app "A", fromConfigRoot "x" and
		// module "m.war" give "/cfg/apps/A.ear/x/m.war/WEB-INF/sip.xml". applicationsDir is
		// appended with no separator, so it must end with one.
		buffer.append(configRoot);
		buffer.append("/");
		buffer.append(applicationsDir);
		buffer.append(appAndEdition[0]);
		buffer.append(".ear/");
		buffer.append(fromConfigRoot);
		buffer.append("/");
		buffer.append(module.getName());
		buffer.append("/WEB-INF/sip.xml");
		String sipXmlFileName = buffer.toString();
		return sipXmlFileName;
	}

	/**
     * Add a non-local channel chain.
     */
    protected void addChannelChain(ODCNode myNode, ChainData chainData) throws Exception {
        if (tc.isEntryEnabled()) Tr.entry(tc, "addChannelChain", new Object[] {myNode, chainData});

        ChannelFrameworkService cfs = (ChannelFrameworkService) WsServiceRegistry.getService(this, ChannelFrameworkService.class);
        if (cfs == null) {
            if (tc.isEntryEnabled()) Tr.exit(tc, "addChannelChain", "ChannelFrameworkService not found");
            return;
        }

        CFEndPoint endPoint = cfs.getEndPoint(chainData.getName());
        if (endPoint == null) {
            if (tc.isEntryEnabled()) Tr.exit(tc, "addChannelChain", "no CFEndPoint");
            return;
        }
        if(tc.isDebugEnabled()) Tr.debug(tc, "CFEndPoint=", endPoint);

        // Ignore local endpoints
        //
        if (endPoint.isLocal()) {
            if (tc.isEntryEnabled()) Tr.exit(tc, "addChannelChain", "chain is local");
            return;
        }

        // Should this endpoint be excluded
        if (chainExcludes.contains(endPoint.getName())) {
          if (tc.isEntryEnabled()) Tr.exit(tc, "addChannelChain", "chain excluded");
          return;
        }

        String[] vhArray = endPoint.getVhostArray();

        // A single excluded vhost excludes the whole chain.
        for (int i = 0; i < vhArray.length; i++) {
            // Should the vhosts of this channel cause the channel exclusion
            if (vhostExcludes.contains(vhArray[i])) {
              if (tc.isEntryEnabled()) Tr.exit(tc, "addChannelChain", "vhost excluded");
              return;
            }

        }

        // Get the endpoint's transport and protocol names
        //
        String transportName = CfUtil.getTransportName(endPoint);
        String protocolName = CfUtil.getProtocolName(endPoint);

        synchronized(targetTree) {

            targetTree.beginTransaction("TreeBuilder.addChannelChain");

            try {

                // Create the transport node.
                ODCNode transport = targetTree.createNode(transportName, odc.transport, myNode, endPoint.isLocal());
                transport.setProperty(odc.transportProtocol, protocolName);
                transport.setProperty(odc.transportHost, endPoint.getAddress().getHostName());
                transport.setIntProperty(odc.transportPort, endPoint.getPort());
                transport.setBooleanProperty(odc.transportIsActive, true);
                transport.setBooleanProperty(odc.transportODR, isODRTransport(chainData));

                // Create the channelChain node under the transport.
                ODCNode channelChain = targetTree.createNode(protocolName, odc.channelChain, transport, endPoint.isLocal());
                channelChain.setProperty(odc.channelChainCFEndpoint, endPoint);

                targetTree.commitTransaction();

            } catch(Throwable t) {
                TrUtil.warning(t, this, "addChannelChain", tc);
                targetTree.rollbackTransaction();
            }
        }

        if (tc.isEntryEnabled()) Tr.exit(tc, "addChannelChain");
    }

    // implement com.ibm.ws.xd.agent.extservers.applications.ApplicationListener

    /**
     * Handles an application start, stop or stopping event for a server.
     */
    public void event(AppEvent event) {

        if (tc.isEntryEnabled()) Tr.entry(tc, "event", event.toString());

        synchronized(targetTree) {

            try {

                String serverName = event.getServer();
                String appName = event.getApplication();
                if (tc.isDebugEnabled()) {
                  Tr.debug(tc, "Handling event for server=" + serverName + " appName=" + appName +
                                " edition=" + event.getEdition() + "action=" + event.getAction());
                }

                // Only handle successful and in_progress notifications
                //
                if ((event.getResult() != ServerEvent.RESULT.SUCCESSFUL) &&
                    (event.getResult() != ServerEvent.RESULT.IN_PROGRESS)) {
                  // Ignore error events
                  //
                  if (tc.isEntryEnabled()) Tr.entry(tc, "Ignoring the event because its an error event", event.toString());

                } else {

                  // App id is the combination of appName and edition
                  //
                  String appId = appName + "-edition" + event.getEdition();

                  // Start new tree transaction
                  //
                  targetTree.beginTransaction("AppStartStop");

                  // The server is not checked for null, so an event for a server unknown to this
                  // node raises an exception that is outside the ODCException handler and leaves
                  // the transaction open.
                  ODCNode server = odcMyNode.getNode(odc.server, serverName);
                  if (event.getAction() == ServerEvent.ACTION.START) {
                      if (tc.isDebugEnabled()) Tr.debug(tc, "Handling as start event");
                      // replace any existing server application node
                      ODCNode serverApplication = server.getNode(odc.serverApplication, appId);
                      if (serverApplication != null) {
                          serverApplication.remove();
                      }
                      serverApplication = targetTree.createNode(appId, odc.serverApplication, server);

                      // If the three-argument createNode returns null, creation is tried again
                      // with the local flag set to false.
                      if (serverApplication == null) {
                          serverApplication = targetTree.createNode(appId, odc.serverApplication, server, false);
                      }
                      // Add all web modules
                      ODCNode application = odcMyCell.getNode(odc.application, appId);
                      if (application != null) {
                          ODCNode[] webModules = application.getChildren(odc.webModule);
                          for (ODCNode child : webModules) {
                              server.addNode(child);
                          }
                      }
                      serverApplication.setProperty(odc.serverApplicationState, "STARTED");
                  }
                  else if (event.getAction() == ServerEvent.ACTION.STOP) {
                      if (tc.isDebugEnabled()) Tr.debug(tc, "Handling as stop event");
                      // remove the node
                      ODCNode serverApplication = server.getNode(odc.serverApplication, appId);

                      if (serverApplication != null) {
                          serverApplication.remove();
                      }
                      ODCNode application = odcMyCell.getNode(odc.application, appId);
                      if (application != null) {
                          // remove all web modules (children)
                          ODCNode[] webModules = application.getChildren(odc.webModule);
                          for (ODCNode child : webModules) {
                              // Stop and stopping only remove the edges to the web modules,
                              // leaving the shared module nodes in the cell tree.
                              server.removeEdge(child);
                          }
                      }
                  }
                  else if (event.getAction() == ServerEvent.ACTION.STOPPING) {
                      if (tc.isDebugEnabled()) Tr.debug(tc, "Handling as stopping event");
                      // remove the node
                      ODCNode serverApplication = server.getNode(odc.serverApplication, appId);

                      if (serverApplication != null) {
                          serverApplication.remove();
                      }
                      ODCNode application = odcMyCell.getNode(odc.application, appId);
                      if (application != null) {
                          // remove all web modules (children)
                          ODCNode[] webModules = application.getChildren(odc.webModule);
                          for (ODCNode child : webModules) {
                              server.removeEdge(child);
                          }
                      }
                  }

                  // End transaction
                  //
                  targetTree.commitTransaction();

                }

            // If there is an exception, rollback the transaction
            //
            } catch(ODCException e) {
                TrUtil.warning(e, this, "event", tc);
                targetTree.rollbackTransaction();
            }
        }

        if (tc.isEntryEnabled()) Tr.exit(tc, "event");
    }

    /**
     * Verify that value equals one of expected.
     * If not, throw IllegalArgumentException.
     */
    private void checkValue(String value, String[] expected) {

        // Matching ignores case, and a null value throws NullPointerException instead of
        // IllegalArgumentException.
        for (int i=0; i<expected.length; ++i) {
            if (value.equalsIgnoreCase(expected[i])) return;
        }

        StringBuffer msg = new StringBuffer();
        msg.append("value is '").append(value).append("'; expecting one of; ");
        for (int i=0; i<expected.length; ++i) {
            if (i > 0) msg.append(", ");
            msg.append("'").append(expected[i]).append("'");
        }

        throw new IllegalArgumentException(msg.toString());
    }

}
