/*
 * Extends on-demand router creation so that, when the cell holds two or more deployment manager
 * servers, the new router can also carry administrative traffic. After the base command succeeds,
 * executeStep reads the new server's config ID from the task command's result. It then creates
 * WC_adminhost, WC_adminhost_secure and SOAP_PROXY_CONNECTOR_ADDRESS TCP endpoints, adds matching
 * admin_host aliases, and builds HTTP and HTTPS admin proxy chains on the first two endpoints. All
 * helpers share one config session and config service, and several re-derive node and server from
 * the base command's result, so they only work once that result holds the router's ObjectName. Any
 * failure is caught and stored on the task command result rather than thrown.
 */
package com.ibm.ws.xd.admin.hadmgr.commands;

import com.ibm.ejs.ras.Tr;
import com.ibm.ejs.ras.TraceComponent;
import com.ibm.websphere.management.Session;
import com.ibm.websphere.management.cmdframework.AdminCommand;
import com.ibm.websphere.management.cmdframework.CommandException;
import com.ibm.websphere.management.cmdframework.CommandMgr;
import com.ibm.websphere.management.cmdframework.CommandNotFoundException;
import com.ibm.websphere.management.cmdframework.CommandResult;
import com.ibm.websphere.management.cmdframework.InvalidParameterNameException;
import com.ibm.websphere.management.cmdframework.commanddata.CommandData;
import com.ibm.websphere.management.cmdframework.commandmetadata.CommandMetadata;
import com.ibm.websphere.management.cmdframework.provider.AbstractCommandStep;
import com.ibm.websphere.management.cmdframework.provider.AbstractTaskCommand;
import com.ibm.websphere.management.cmdframework.provider.TaskCommandResultImpl;
import com.ibm.websphere.management.configservice.ConfigDataId;
import com.ibm.websphere.management.configservice.ConfigService;
import com.ibm.websphere.management.configservice.ConfigServiceHelper;
import com.ibm.websphere.management.exception.ConfigServiceException;
import com.ibm.websphere.management.exception.ConnectorException;
import com.ibm.ws.ffdc.FFDCFilter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.management.Attribute;
import javax.management.AttributeList;
import javax.management.ObjectName;

/**
 * Runs as a step of the task command held in taskCmd; it never builds its own result and reports
 * failure only by attaching an exception to the task's result.
 */
public class HADMgrCreateServerExt extends AbstractCommandStep {

	private static final TraceComponent tc = Tr.register(HADMgrCreateServerExt.class, "hadmgr",
			"com.ibm.ws.xd.admin.hadmgr.nls.hadmgr");
	
	/**
	 * Used when the provider creates the step fresh from command metadata.
	 */
	public HADMgrCreateServerExt(AbstractTaskCommand command,
			CommandMetadata metadata) {
		super(command, metadata);
	}

	/**
	 * Used when the provider rebuilds the step from saved step data.
	 */
	public HADMgrCreateServerExt(AbstractTaskCommand command, CommandData data)
			throws CommandNotFoundException {
		super(command, data);
	}

	/**
	 * The steps run in a fixed order because each chain is created against an endpoint ObjectName
	 * returned earlier; when something fails part way, this method does not undo the configuration
	 * changes already made in the session.
	 */
	protected void executeStep() {
		if(tc.isEntryEnabled())
			Tr.entry(tc, "executeStep");
		CommandResult cmdResult = taskCmd.getCommandResult();
		// The cast assumes the base command's result is a TaskCommandResultImpl, which is needed
		// for the success check below.
		TaskCommandResultImpl taskCmdResult = (TaskCommandResultImpl) cmdResult;
		String nodeName = null;
		String serverName = null;
		// If the base command already failed there is no server config ID to extend, so the step
		// does nothing and leaves that failure in place.
		if(!taskCmdResult.isSuccessful())
			return;
		// ok, no errors in the base command so we should continue...
		try {
			// if this is not being configured as a HADMgr then just get out of here...
			ObjectName configID = (ObjectName) cmdResult.getResult();
			// Node and server name are kept here only for the debug and error messages; the
			// helpers read them again from the result themselves.
			nodeName = (String) ConfigServiceHelper.getObjectLocation(configID).getProperty("node");
			serverName = ConfigServiceHelper.getDisplayName(configID);

			// isHADMgr looks at every server in the cell, not at the new router, so this decision
			// is the same for every router created in that cell.
			if(!isHADMgr()){
				if(tc.isEntryEnabled())
					Tr.exit(tc, "executeStep");
				return;
			}
			// if we get here then at least two deployment managers are configured
			// so we need to make a few updates to the ODR
			if(tc.isDebugEnabled())Tr.debug(tc, "Updating the ODR on node=" + nodeName + "/server=" + serverName);
			
			// 1. create the WC_adminhost endpoints
			// first find the next available port for the admin host
			Integer httpPort = null;
			// With genUniquePorts on, the default is bumped past any port already defined on nodes
			// sharing the router's host, so defined ports 9060 and 9061 give 9062; each
			// getUniquePort call queries the defined ports again.
			if(genUniquePort())
				httpPort = new Integer(getUniquePort(9060));
			else
				httpPort = new Integer(9060);
				
			// The endpoint listens on host "*", and its ObjectName is kept as the HTTP chain's
			// endPoint parameter; the secure endpoint below is handled the same way for the HTTPS
			// chain.
			ObjectName adminHostPorts = createEndPoint("WC_adminhost", "*", httpPort);
			Integer httpsPort = null;
			if(genUniquePort())
				httpsPort = new Integer(getUniquePort(9043));
			else
				httpsPort = new Integer(9043);
					
			ObjectName adminSecHostPorts = createEndPoint("WC_adminhost_secure", "*", httpsPort);
			// 2. add host aliases for both ports to the admin_host virtual host
			updateAdminHostAliases("*", httpPort.toString());
			updateAdminHostAliases("*", httpsPort.toString());
			
			// 3. create a new SOAP_PROXY_CONNECTOR_ADDRESS for the proxy chain
			// in the admin chain
			Integer rmiPort = null;
			if(genUniquePort())
				rmiPort = new Integer(getUniquePort(8879));
			else
				rmiPort = new Integer(8879);			
			// Unlike the admin endpoints, this one is bound to the router node's host name rather
			// than "*", and its returned ObjectName is not used afterwards.
			createEndPoint("SOAP_PROXY_CONNECTOR_ADDRESS", getODRHostName(), rmiPort);
			
			// now create a chain using the new ports just defined
			List templates = (List) getTemplates().getResult();
			AdminCommand cmd = null;
			CommandResult cmdResult1 = null;
			CommandResult cmdResult2 = null;
			// create the HTTP proxy chain
			cmd = CommandMgr.getCommandMgr().createCommand("createChain");
			cmd.setConfigSession(getConfigSession());
			cmd.setTargetObject(getTransportChannelService());
			cmd.setParameter("template", getTemplate(templates, "Proxy"));
			cmd.setParameter("name", "HTTP_ADMIN_PROXY_CHAIN");
			cmd.setParameter("endPoint", adminHostPorts);
			cmd.execute();
			cmdResult1 = cmd.getCommandResult();
			
			// create the HTTPS proxy chain
			cmd = CommandMgr.getCommandMgr().createCommand("createChain");
			cmd.setConfigSession(getConfigSession());
			cmd.setTargetObject(getTransportChannelService());
			cmd.setParameter("template", getTemplate(templates, "Proxy-Secure"));
			cmd.setParameter("name", "HTTPS_ADMIN_PROXY_CHAIN");
			cmd.setParameter("endPoint", adminSecHostPorts);
			cmd.execute();
			cmdResult2 = cmd.getCommandResult();
			// Any chain failure rethrows a failed chain's exception into the catch below; when both
			// fail, the HTTP chain's exception is used.
			if(!cmdResult1.isSuccessful() || !cmdResult2.isSuccessful()){
				System.out.println("one of the chain HTTPS_ADMIN_PROXY_CHAIN and HTTP_ADMIN_PROXY_CHAIN failed to created");
				throw cmdResult1.isSuccessful() ? cmdResult2.getException() : cmdResult1.getException();
			}
			
		}catch (Throwable t){
			// the server could not be configured, so record the error
			// in the task command result
			FFDCFilter.processException(t,
					"com.ibm.ws.xd.admin.hadmgr.commands.HADmgrCreateServerExt.executeStep",
					"100", this);
			// serverName and nodeName can still be null here when the failure happened while
			// reading the config ID; the error goes to the task command result below instead of
			// propagating, so callers see the failure through that result.
			if (tc.isDebugEnabled()) {
				Tr.debug(tc, new StringBuffer().append(
						"An error occurred while configuring the server "
								+ serverName + " on node " + nodeName
								+ " to support a highly available deployment manager.  The error is ").append(t.getMessage()).toString());
			}
			if (tc.isEventEnabled())
				Tr.event(tc, t.toString(), t);
			((TaskCommandResultImpl) taskCmd.getTaskCommandResult()).setException(t);
		}
		if(tc.isEntryEnabled())
			Tr.exit(tc, "executeStep");
	}

	/**
	 * Scans the list in order and stops at the first template whose display-name key property
	 * equals templateName; an empty list yields null.
	 */
	protected ObjectName getTemplate(List templates, String templateName) {
		if(tc.isEntryEnabled())Tr.entry(tc, "getTemplate", templateName);
		ObjectName templateId = null;
		Iterator t = templates.iterator();
		while(t.hasNext()){
			templateId = (ObjectName) t.next();
			if(templateId.getKeyProperty("_Websphere_Config_Data_Display_Name").equals(templateName)){
				break;
			}
		}
		if(tc.isEntryEnabled())Tr.exit(tc, "getTemplate", templateId);
		return templateId;
	}
	
	/**
	 * Returns the raw command result without checking whether listChainTemplates succeeded;
	 * executeStep casts its getResult() value to a List.
	 */
	protected CommandResult getTemplates() throws CommandNotFoundException, CommandException, ConnectorException {
		if(tc.isEntryEnabled())Tr.entry(tc, "getTemplates");
		AdminCommand cmd = CommandMgr.getCommandMgr().createCommand("listChainTemplates");
		cmd.setConfigSession(getConfigSession());
		cmd.setParameter("acceptorFilter", "ProxyInboundChannel");
		cmd.execute();
		if(tc.isEntryEnabled())Tr.exit(tc, "getTemplates");
		return cmd.getCommandResult();
	}

	/**
	 * Creates the named TCP endpoint under the router's TransportChannelService and rethrows the
	 * command's own exception on failure, which is why it declares Throwable; on success it
	 * returns the new endpoint's ObjectName.
	 */
	protected ObjectName createEndPoint(
		String name,
		String host,
		Integer port) throws Throwable {
		if(tc.isEntryEnabled())Tr.entry(tc, "createEndPoint", new Object[]{name, host, port});
		// create the TCP endpoint on the given host and port
		AdminCommand cmd = CommandMgr.getCommandMgr().createCommand("createTCPEndPoint");
		cmd.setConfigSession(getConfigSession());
		cmd.setTargetObject(getTransportChannelService());
		cmd.setParameter("name", name);
		cmd.setParameter("host", host);
		cmd.setParameter("port", port);
		cmd.execute();
		CommandResult cmdResult = cmd.getCommandResult();
		if(!cmdResult.isSuccessful()) throw cmdResult.getException();
		ObjectName newEndPoint = (ObjectName)cmdResult.getResult();
		if(tc.isEntryEnabled())Tr.exit(tc, "createEndPoint", newEndPoint);
		return newEndPoint;
	}

	/**
	 * Builds the router's configuration context from the first Cell object's name plus the node
	 * and server taken from the base command's result, giving for example
	 * cells/c1/nodes/n1/servers/odr1 in document server.xml, then delegates to the context-scoped
	 * overload.
	 */
	protected ObjectName getTransportChannelService() throws ConfigServiceException, ConnectorException, InvalidParameterNameException {
		if(tc.isEntryEnabled())Tr.entry(tc, "getTransportChannelService");
		ConfigService configSvc = getConfigService();
		Session session = getConfigSession();
		ObjectName cellPattern = ConfigServiceHelper.createObjectName(null, "Cell");
		ObjectName[] names = configSvc.queryConfigObjects(session, null, cellPattern, null);
		String cellName = (String) configSvc.getAttribute(session, names[0], "name");
		
		CommandResult cmdResult = taskCmd.getCommandResult();	
		ObjectName configID = (ObjectName) cmdResult.getResult();
		
		String nodeName = (String) ConfigServiceHelper.getObjectLocation(configID).getProperty("node");
		String serverName = ConfigServiceHelper.getDisplayName(configID);
		
		StringBuffer contextUri = new StringBuffer();
		contextUri.append("cells/").append(cellName).append("/nodes/").append(nodeName);
		contextUri.append("/servers/").append(serverName);
		ObjectName context = ConfigServiceHelper.createObjectName(new ConfigDataId(contextUri.toString(), "server.xml"));
		if(tc.isEntryEnabled())Tr.exit(tc, "getTransportChannelService");		
		return getTransportChannelService(context);
	}

	/**
	 * Returns the first TransportChannelService found under context and only logs when there are
	 * several; with none it returns null, which callers pass on unchanged as their target object.
	 */
	protected ObjectName getTransportChannelService(ObjectName context) throws ConfigServiceException, ConnectorException {
		ConfigService configSvc = getConfigService();
		ObjectName chainPattern = ConfigServiceHelper.createObjectName(null, "TransportChannelService") ;
		ObjectName[] chains =
			configSvc.queryConfigObjects(getConfigSession(), context, chainPattern, null);

		if (chains == null || chains.length == 0) {
			if (tc.isDebugEnabled()) {
				Tr.debug(tc, "could not find any instances of TransportChannelService in " + context);
			}
			return null;
		} else {
			if (chains.length > 1) {
				if (tc.isDebugEnabled()) {
					Tr.debug(tc, "multiple instances of TransportChannelService discovered in " + context);
				}
			}

			return chains[0];
		}
	}

	/**
	 * Defaults to true, and a non-null genUniquePorts parameter overrides it; an
	 * InvalidParameterNameException is recorded through FFDC and leaves the default in place. The
	 * parameter is read again on every call.
	 */
	protected boolean genUniquePort() {
		boolean genUniquePort = true;
		try {
			Boolean BoolValue = (Boolean)taskCmd.getParameter("genUniquePorts");
			if(BoolValue != null){
				genUniquePort = BoolValue.booleanValue();
				if(tc.isDebugEnabled())Tr.debug(tc, "Parameter genUniquePorts=" + genUniquePort);
			}
		}catch (InvalidParameterNameException npe){
			FFDCFilter.processException(npe,
					"com.ibm.ws.xd.admin.hadmgr.commands.HADMgrCreateServerExt",
					"260", this);
			if (tc.isEventEnabled())
				Tr.event(tc, npe.toString(), npe);
		}
		if(tc.isDebugEnabled())Tr.debug(tc, "genUniquePorts=" + genUniquePort);
		return genUniquePort;
	}
	
	/**
	 * Fetches the defined ports once for this call and hands them to the recursive overload, which
	 * does the actual search.
	 */
	protected int getUniquePort(int defaultPort) throws ConfigServiceException, ConnectorException {
		if(tc.isEntryEnabled())Tr.entry(tc, "getUniquePort", new Integer(defaultPort));
		int uniquePort = getUniquePort(defaultPort, getDefinedPorts());	
		if(tc.isEntryEnabled())Tr.exit(tc, "getUniquePort", new Integer(uniquePort));
		return uniquePort;
	}

	/**
	 * Returns port unchanged when no defined port equals it, otherwise retries with port plus one;
	 * with defined ports 9043, 9044 and 9046, a request for 9043 moves to 9044, then 9045, and
	 * returns 9045. Each retry rescans the whole list and adds one recursion level per consecutive
	 * used port.
	 */
	protected int getUniquePort(int port, List definedPorts) throws ConfigServiceException, ConnectorException {
		Iterator ports = definedPorts.iterator();
		while(ports.hasNext()){
			Integer iport = (Integer) ports.next();
			if(port == iport.intValue()){
				port++;
				port = getUniquePort(port, definedPorts);
				break;
			}
		}
		return port;
	}

	/**
	 * Collects the port of every EndPoint config object under each node whose hostName equals the
	 * router node's host name; a port used on several such nodes appears once per use, and
	 * endpoints with no port value are skipped.
	 */
	protected List getDefinedPorts() throws ConfigServiceException, ConnectorException {
		// get a list of all ports on the proxy host that are defined
		if(tc.isEntryEnabled())Tr.entry(tc, "getDefinedPorts");
		List ports = new ArrayList();
		ConfigService configSvc = getConfigService();
		Session configSvcSession = getConfigSession();
		ObjectName nodePattern = ConfigServiceHelper.createObjectName(null, "Node");
		ObjectName nodes[] = configSvc.queryConfigObjects(configSvcSession, null, nodePattern, null);
		
		// now we have a list of all nodes, just query for the endpoints
		// belonging to the nodes on the proxy host.
		// get the proxy hosts hostname
		String hostName = getODRHostName();
		List proxyHosts = new ArrayList();
		for(int i = 0; i < nodes.length; i++){
			// get the hostname of this node
			String host = (String) configSvc.getAttribute(configSvcSession, nodes[i], "hostName");
			// Host names are matched by exact string equality, so differently written names for
			// the same machine count as different hosts.
			if(hostName.equals(host)){
				proxyHosts.add(nodes[i]);
			}
		}
		Iterator i = proxyHosts.iterator();
		while(i.hasNext()){
			ObjectName proxyHost = (ObjectName) i.next();
			ObjectName endPointPattern = ConfigServiceHelper.createObjectName(null, "EndPoint");
			ObjectName endPoints[] = configSvc.queryConfigObjects(configSvcSession, proxyHost, endPointPattern, null);
			for(int j = 0; j < endPoints.length; j++){
				Integer port = (Integer) configSvc.getAttribute(configSvcSession, endPoints[j], "port");
				if(port != null){
					ports.add(port);
				}
			}
		}
		if(tc.isEntryEnabled())Tr.exit(tc, "getDefinedPorts", ports);
		return ports;
	}

	/**
	 * Resolves the string Node=<nodeName>, with the node taken from the base command's result, and
	 * reads hostName from the first object returned.
	 */
	protected String getODRHostName() throws ConfigServiceException, ConnectorException {
		if(tc.isEntryEnabled())Tr.entry(tc, "getODRHostName");
		ConfigService configSvc = getConfigService();
		Session session = getConfigSession();
		CommandResult cmdResult = taskCmd.getCommandResult();
		ObjectName configID = (ObjectName) cmdResult.getResult();
		String nodeName = (String) ConfigServiceHelper.getObjectLocation(configID).getProperty("node");
		String tempContext = "Node=" + nodeName;
		ObjectName[] serverArray = configSvc.resolve(session, tempContext);
		String hostname = (String) configSvc.getAttribute(session, serverArray[0], "hostName");
		if(tc.isEntryEnabled())Tr.exit(tc, "getODRHostName", hostname);
		return hostname;
	}
	
	/**
	 * Counts Server objects across the session whose serverType is DEPLOYMENT_MANAGER, skipping
	 * any whose location carries no node; it returns true as soon as the second is seen, and false
	 * with zero or one.
	 */
	protected boolean isHADMgr() throws ConfigServiceException, ConnectorException {
		if(tc.isEntryEnabled())Tr.entry(tc, "isHADMgr");
		ConfigService configSvc = getConfigService();
		Session session = getConfigSession();
		ObjectName serverPattern = ConfigServiceHelper.createObjectName(null, "Server");
		ObjectName[] servers = configSvc.queryConfigObjects(session, null, serverPattern, null);
		int dmgrNumber = 0;
		ObjectName server = null;
		for(int i = 0; i < servers.length; i++){
			server = servers[i];
			String nodeName = (String) ConfigServiceHelper.getObjectLocation(server).getProperty("node");
			if(nodeName == null){
				if(tc.isDebugEnabled())Tr.debug(tc, "The node name is null for server " 
					+ server
					+ ".  This server is being skipped.");
			}else{
				String serverType = (String) configSvc.getAttribute(session, server, "serverType");
				if("DEPLOYMENT_MANAGER".equals(serverType)){
					dmgrNumber++;
					if(dmgrNumber >= 2){
						if(tc.isEntryEnabled())Tr.exit(tc, "isHADMgr", "true");
						return true;
					}
				}
			}
		}
		if(tc.isEntryEnabled())Tr.exit(tc, "isHADMgr", "false");
		return false;
	}
	
	/**
	 * Adds hostname:port as an alias of the admin_host virtual host unless an alias with the same
	 * host and port strings already exists, and returns quietly when admin_host is absent; calling
	 * it twice with "*" and "9060" adds the alias only once.
	 */
	protected void updateAdminHostAliases(String hostname, String port) throws ConfigServiceException, ConnectorException {
		if(tc.isEntryEnabled())Tr.entry(tc, "updateAdminHostAliases", hostname + ":" +  port);
		
		ConfigService configService = getConfigService();
		Session session = getConfigSession();

		// 1. get the admin_host configuration objectname
		//    there should be only one of these...
		ObjectName virtualHost = getAdminVirtualHost();
		
		// if there is none, just return as it means that we're probably
		// not using it
		if(virtualHost == null) {
			if(tc.isDebugEnabled()) Tr.debug(tc, "No admin_host virtual host is found.");
			return;
		}
		
		// 2. get a list of all host alias definitions for the admin host
		ObjectName[] hostAliases = getHostAliases(virtualHost);
		
		// 3. check each host alias definition to make sure we don't have
		//    this port defined already
		boolean isPortDefined = false;
		for(int i = 0; i < hostAliases.length; i++){
			String hname = (String) configService.getAttribute(session, hostAliases[i], "hostname");
			String hport = (String) configService.getAttribute(session, hostAliases[i], "port");
			
			if(tc.isDebugEnabled())Tr.debug(tc, "comparing new alias to " + hname + ":" + hport);
			if(port.equals(hport) && hostname.equals(hname)){
				isPortDefined = true;
				if(tc.isDebugEnabled())Tr.debug(tc, "The port is already defined.");
				break;
			}
		}
		// 4. if not found, then add a new host alias.
		if(!isPortDefined){
			addNewHostAlias(virtualHost, hostname, port);
		}
		if(tc.isEntryEnabled())Tr.exit(tc, "updateAdminHostAliases");
	}

	/**
	 * Searches the whole session for VirtualHost objects named admin_host and returns the first,
	 * or null when none exists.
	 */
	protected ObjectName getAdminVirtualHost() throws ConfigServiceException, ConnectorException {
		ConfigService configService = getConfigService();
		Session session = getConfigSession();
		
		ObjectName vhostPattern = ConfigServiceHelper.createObjectName(null, "VirtualHost",
		"admin_host");
		ObjectName[] names = configService.queryConfigObjects(session, null,
		vhostPattern, null);
		if(names != null && names.length > 0){
			ObjectName virtualHost = names[0];
			if(tc.isDebugEnabled())Tr.debug(tc, "Found VirtualHost =" + virtualHost.toString());
			return virtualHost;
		}
		return null;
	}

	/**
	 * Queries only for HostAlias objects contained in the given virtual host, so aliases of other
	 * virtual hosts never affect the duplicate check.
	 */
	protected ObjectName[] getHostAliases(ObjectName virtualHost) throws ConfigServiceException, ConnectorException {
		ConfigService configSvc = getConfigService();
		Session session = getConfigSession();
		
        ObjectName pattern = ConfigServiceHelper.createObjectName(null, "HostAlias", null);

		return configSvc.queryConfigObjects(session, virtualHost, pattern, null);
	}

	/**
	 * Creates a HostAlias in the virtual host's aliases attribute, storing both hostname and port
	 * as strings to match the format the duplicate check compares.
	 */
	protected void addNewHostAlias(ObjectName virtualHost, String hostname, String port) throws ConfigServiceException, ConnectorException {
		if(tc.isEntryEnabled())Tr.entry(tc, "addNewHostAlias", new Object[]{hostname, port});
		ConfigService configService = getConfigService();
		Session session = getConfigSession();
		
		// add a new host alias to this host
		AttributeList attrs = new AttributeList();
		attrs.add(new Attribute("hostname", hostname));
		attrs.add(new Attribute("port", port));
		configService.createConfigData(session, virtualHost, "aliases", null, attrs);
		if(tc.isEntryEnabled())Tr.exit(tc, "addNewHostAlias");
	}
}
