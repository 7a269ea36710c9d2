package com.ibm.ws.odc.nd.cell;

import com.ibm.ejs.ras.Tr;
import com.ibm.ejs.ras.TraceComponent;
import com.ibm.websphere.models.config.channelservice.Chain;
import com.ibm.websphere.models.config.channelservice.TransportChannel;
import com.ibm.websphere.models.config.channelservice.TransportChannelService;
import com.ibm.websphere.models.config.channelservice.channels.TCPInboundChannel;
import com.ibm.websphere.models.config.channelservice.channels.UDPInboundChannel;
import com.ibm.websphere.models.config.host.HostAlias;
import com.ibm.websphere.models.config.host.VirtualHost;
import com.ibm.websphere.models.config.process.Server;
import com.ibm.websphere.models.config.serverindex.NamedEndPoint;
import com.ibm.ws.odc.nd.ODCTreeImpl;
import com.ibm.ws.odc.nd.util.TrUtil;
import com.ibm.ws.runtime.WSThreadPool;
import com.ibm.ws.util.ThreadPool;
import com.ibm.wsspi.channel.framework.ChannelFrameworkService;
import com.ibm.wsspi.cluster.ClusterObserver;
import com.ibm.wsspi.odc.ODCComponent;
import com.ibm.wsspi.odc.ODCListener;
import com.ibm.wsspi.odc.ODCNode;
import com.ibm.wsspi.runtime.service.WsServiceRegistry;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

//--------------------------------------------------------------------------------
//TreeBuilder
//
//TreeBuilder builds a tree representing the cell.
//--------------------------------------------------------------------------------
public class TreeBuilder extends TreeBuilderHelper implements ODCComponent, ClusterObserver, ODCListener {
  private static final TraceComponent tc = TrUtil.register(TreeBuilder.class);


  //--------------------------------------------------------------------------------
  //Special port key assigned when a virtualhost isn't associated with a particular port
  //--------------------------------------------------------------------------------
  protected static final Integer ANY_PORT = new Integer(-1);


  //--------------------------------------------------------------------------------
  //Names of vhost groups that are left out of the tree
  //--------------------------------------------------------------------------------
  protected final Set vhostExcludes = new HashSet();


  //--------------------------------------------------------------------------------
  //Internal State
  //--------------------------------------------------------------------------------
  protected ODCTreeImpl targetTree = null;


  //--------------------------------------------------------------------------------
  //Create the transport node(s) for a known server endpoint, if its transport is enabled.
  //Returns the last transport node created, or null.
  //--------------------------------------------------------------------------------
  protected ODCNode processServerEndpoint(NamedEndPoint namedEndPoint, ODCNode serverNode, String defaultHostname) throws Exception {
    String endPointName = namedEndPoint.getEndPointName();
    // The port is turned into text for the node name. For example, port 9080 on an https endpoint
    // gives the node "https.9080". Two endpoints of the same protocol and port on one server give
    // the same name.
    String port = namedEndPoint.getEndPoint().getPort() + "";
    if (tc.isEntryEnabled()) Tr.entry(tc, "processServerEndpoint " + endPointName);

    String host = hostname(namedEndPoint, defaultHostname);
    ODCNode transportNode = null;

    // Only the proxy endpoints mark their node with transportODR, and they do not set
    // transportClass. An endpoint name that matches no branch creates no node, and the method
    // returns null.
    if (endPointName.equals("PROXY_HTTP_ADDRESS")) {
      if (isTransportEnabled(serverNode, endPointName)) {
        transportNode = targetTree.createNode("http." + port, odc.transport, serverNode);
        transportNode.setProperty(odc.transportProtocol, "http");
        transportNode.setProperty(odc.transportHost, host);
        transportNode.setIntProperty(odc.transportPort, namedEndPoint.getEndPoint().getPort());
        transportNode.setProperty(odc.transportODR, Boolean.TRUE);
        transportNode.setBooleanProperty(odc.transportSSL, false);
      }
    }
    else if (endPointName.equals("PROXY_HTTPS_ADDRESS")) {
      if (isTransportEnabled(serverNode, endPointName)) {
        transportNode = targetTree.createNode("https." + port, odc.transport, serverNode);
        transportNode.setProperty(odc.transportProtocol, "https");
        transportNode.setProperty(odc.transportHost, host);
        transportNode.setIntProperty(odc.transportPort, namedEndPoint.getEndPoint().getPort());
        transportNode.setProperty(odc.transportODR, Boolean.TRUE);
        transportNode.setBooleanProperty(odc.transportSSL, true);
      }
    }
    else if (endPointName.equalsIgnoreCase("WC_defaulthost")) {
      if (isTransportEnabled(serverNode, endPointName)) {
        transportNode = targetTree.createNode("http." + port, odc.transport, serverNode);
        transportNode.setProperty(odc.transportProtocol, "http");
        transportNode.setProperty(odc.transportHost, host);
        transportNode.setIntProperty(odc.transportPort, namedEndPoint.getEndPoint().getPort());
        transportNode.setBooleanProperty(odc.transportSSL, false);
        transportNode.setProperty(odc.transportClass, namedEndPoint.getEndPoint().getClass().getName());
      }
    }
    else if (endPointName.equalsIgnoreCase("WC_defaulthost_secure")) {
      if (isTransportEnabled(serverNode, endPointName)) {
        transportNode = targetTree.createNode("https." + port, odc.transport, serverNode);
        transportNode.setProperty(odc.transportProtocol, "https");
        transportNode.setProperty(odc.transportHost, host);
        transportNode.setIntProperty(odc.transportPort, namedEndPoint.getEndPoint().getPort());
        transportNode.setBooleanProperty(odc.transportSSL, true);
        transportNode.setProperty(odc.transportClass, namedEndPoint.getEndPoint().getClass().getName());
      }
    }
    else if (endPointName.equalsIgnoreCase("SIP_DEFAULTHOST")) {
      if (isTransportEnabled(serverNode, endPointName)) {
        //SIP endpoints get both a sip and a sipu transport
        ODCNode sipNode = targetTree.createNode("sip." + port, odc.transport, serverNode);
        sipNode.setProperty(odc.transportProtocol, "sip");
        sipNode.setProperty(odc.transportHost, host);
        sipNode.setIntProperty(odc.transportPort, namedEndPoint.getEndPoint().getPort());
        sipNode.setBooleanProperty(odc.transportSSL, false);
        sipNode.setProperty(odc.transportClass, namedEndPoint.getEndPoint().getClass().getName());
        sipNode.setBooleanProperty(odc.transportIsConfig, true);
        sipNode.setBooleanProperty(odc.transportIsActive, false);
        // The "sipu" node is created last, so it is the node this method returns. The "sip" node
        // stays in the tree but is not passed back to the caller.
        transportNode = targetTree.createNode("sipu." + port, odc.transport, serverNode);
        transportNode.setProperty(odc.transportProtocol, "sipu");
        transportNode.setProperty(odc.transportHost, host);
        transportNode.setIntProperty(odc.transportPort, namedEndPoint.getEndPoint().getPort());
        transportNode.setBooleanProperty(odc.transportSSL, false);
        transportNode.setProperty(odc.transportClass, namedEndPoint.getEndPoint().getClass().getName());
      }
    }
    else if (endPointName.equalsIgnoreCase("SIP_DEFAULTHOST_SECURE")) {
      if (isTransportEnabled(serverNode, endPointName)) {
        transportNode = targetTree.createNode("sips." + port, odc.transport, serverNode);
        transportNode.setProperty(odc.transportProtocol, "sips");
        transportNode.setProperty(odc.transportHost, host);
        transportNode.setIntProperty(odc.transportPort, namedEndPoint.getEndPoint().getPort());
        transportNode.setBooleanProperty(odc.transportSSL, true);
        transportNode.setProperty(odc.transportClass, namedEndPoint.getEndPoint().getClass().getName());
      }
    }
    else if (endPointName.equalsIgnoreCase("PROXY_SIP_ADDRESS")) {
      if (isTransportEnabled(serverNode, endPointName)) {
        //SIP endpoints get both a sip and a sipu transport
        ODCNode sipNode = targetTree.createNode("sip." + port, odc.transport, serverNode);
        sipNode.setProperty(odc.transportProtocol, "sip");
        sipNode.setProperty(odc.transportHost, host);
        sipNode.setIntProperty(odc.transportPort, namedEndPoint.getEndPoint().getPort());
        sipNode.setBooleanProperty(odc.transportSSL, false);
        sipNode.setProperty(odc.transportClass, namedEndPoint.getEndPoint().getClass().getName());
        sipNode.setBooleanProperty(odc.transportIsConfig, true);
        sipNode.setBooleanProperty(odc.transportIsActive, false);
        transportNode = targetTree.createNode("sipu." + port, odc.transport, serverNode);
        transportNode.setProperty(odc.transportProtocol, "sipu");
        transportNode.setProperty(odc.transportHost, host);
        transportNode.setIntProperty(odc.transportPort, namedEndPoint.getEndPoint().getPort());
        transportNode.setBooleanProperty(odc.transportSSL, false);
        transportNode.setProperty(odc.transportClass, namedEndPoint.getEndPoint().getClass().getName());
      }
    }
    else if (endPointName.equalsIgnoreCase("PROXY_SIPS_ADDRESS") && isTransportEnabled(serverNode, endPointName)) {
      transportNode = targetTree.createNode("sips." + port, odc.transport, serverNode);
      transportNode.setProperty(odc.transportProtocol, "sips");
      transportNode.setProperty(odc.transportHost, host);
      transportNode.setIntProperty(odc.transportPort, namedEndPoint.getEndPoint().getPort());
      transportNode.setBooleanProperty(odc.transportSSL, true);
      transportNode.setProperty(odc.transportClass, namedEndPoint.getEndPoint().getClass().getName());
    }

    // The config and active flags are set here for the node that gets returned. For SIP the extra
    // "sip" node is not this node, so it sets the same two flags itself when it is created.
    if (transportNode != null) {
      transportNode.setBooleanProperty(odc.transportIsConfig, true);
      transportNode.setBooleanProperty(odc.transportIsActive, false);
      //http and https transports get a default channel chain
      if (((String)transportNode.getProperty(odc.transportProtocol)).startsWith("http")) {
        addDefaultChannelChain(transportNode, transportNode.getBooleanProperty(odc.transportSSL));
      }
    }
    if (tc.isEntryEnabled()) Tr.exit(tc, "processServerEndpoint " + endPointName, transportNode);
    return transportNode;
  }


  //--------------------------------------------------------------------------------
  //Host of the endpoint, or the default hostname when the endpoint host is missing or "*"
  //--------------------------------------------------------------------------------
  protected String hostname(NamedEndPoint namedEndPoint, String defaultHostname) {
    String host = namedEndPoint.getEndPoint().getHost();
    if (host != null && !host.equals("*")) {
      if (tc.isDebugEnabled()) Tr.debug(tc, "hostname=" + host);
      return host;
    }
    if (tc.isDebugEnabled()) Tr.debug(tc, "defaultHostname=" + defaultHostname);
    return defaultHostname;
  }


  //--------------------------------------------------------------------------------
  //A transport is disabled when a disabled chain of the server holds a TCP or UDP inbound
  //channel for the endpoint. Errors while reading the configuration leave it enabled.
  //--------------------------------------------------------------------------------
  protected boolean isTransportEnabled(ODCNode serverNode, String endPointName) {
    if (tc.isEntryEnabled()) Tr.entry(tc, "isTransportEnabled ", new Object[] {serverNode, endPointName});
    boolean enabled = true;
    try {
      ODCNode nodeNode = serverNode.getParent(odc.node);
      // The server's server.xml is looked up through the repository of cell, node and server. The
      // cell name is taken from the server node's grandparent, so serverNode must sit under a
      // node, and that node under a cell.
      List contents = getRepository(nodeNode.getParent(odc.cell).getName(), nodeNode.getName(), serverNode.getName())
          .getConfigRoot().getResource(4, "server.xml").getContents();
      // An empty server.xml gives no chains to check, so the transport stays enabled.
      if (contents.size() > 0) {
        Iterator serviceIterator = ((Server)contents.get(0)).getServices().iterator();
        // Both loops also stop once enabled turns false. The first matching disabled chain ends
        // the whole search.
        while (serviceIterator.hasNext() && enabled) {
          Object service = serviceIterator.next();
          if (service instanceof TransportChannelService) {
            Iterator chainIterator = ((TransportChannelService)service).getChains().iterator();
            while (chainIterator.hasNext() && enabled) {
              Object chainObject = chainIterator.next();
              if (chainObject instanceof Chain) {
                Chain chain = (Chain)chainObject;
                // Only disabled chains matter. An enabled chain that carries this endpoint has no
                // effect on the result.
                if (!chain.isEnable()) {
                  if (tc.isDebugEnabled()) Tr.debug(tc, "disabled chain: " + chain.getName());
                  for (Iterator channelIterator = chain.getTransportChannels().iterator(); channelIterator.hasNext();) {
                    TransportChannel channel = (TransportChannel)channelIterator.next();
                    // The channel type is compared by its model class name rather than with
                    // instanceof. A match on that name is what makes the cast on the next line
                    // valid.
                    if ("com.ibm.websphere.models.config.channelservice.channels.TCPInboundChannel"
                        .equals(channel.eClass().getInstanceClassName())) {
                      TCPInboundChannel tcpChannel = (TCPInboundChannel)channel;
                      if (endPointName.equals(tcpChannel.getEndPointName())) {
                        if (tc.isDebugEnabled()) Tr.debug(tc, "disabled tcp channel: " + tcpChannel.getName());
                        enabled = false;
                        break;
                      }
                      // A TCP channel for some other endpoint goes on to the next channel, so the
                      // UDP test below is skipped for it.
                      continue;
                    }
                    if ("com.ibm.websphere.models.config.channelservice.channels.UDPInboundChannel"
                        .equals(channel.eClass().getInstanceClassName())) {
                      UDPInboundChannel udpChannel = (UDPInboundChannel)channel;
                      if (endPointName.equals(udpChannel.getEndPointName())) {
                        if (tc.isDebugEnabled()) Tr.debug(tc, "disabled udp channel: " + udpChannel.getName());
                        enabled = false;
                        break;
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
      else if (tc.isDebugEnabled()) {
        Tr.debug(tc, "no resources for: " + nodeNode.getParent(odc.cell).getName() + ":" + nodeNode.getName() + ":"
            + serverNode.getName());
      }
    }
    catch (Exception e) {
      if (tc.isDebugEnabled()) Tr.debug(tc, "caught exception: " + e.getMessage());
    }
    if (tc.isEntryEnabled()) Tr.exit(tc, "isTransportEnabled ", Boolean.valueOf(enabled));
    return enabled;
  }


  //--------------------------------------------------------------------------------
  //Hook for servers that are not WebSphere servers; does nothing here
  //--------------------------------------------------------------------------------
  protected void processNonWasServer(ODCNode serverNode, Server server, String nodeName, String serverName) throws Exception {}


  //--------------------------------------------------------------------------------
  //Copy the sizes of the channel framework's default thread pool onto the node
  //--------------------------------------------------------------------------------
  protected void setDefaultThreadPool(ODCNode serverNode) throws Exception {
    if (tc.isEntryEnabled()) Tr.entry(tc, "setDefaultThreadPool", serverNode);

    ChannelFrameworkService service = (ChannelFrameworkService)WsServiceRegistry.getService(this,
        ChannelFrameworkService.class);
    if (service != null) {
      // The double cast through Object lets the pool returned by the service be treated as a
      // WSThreadPool. Any pool of another type makes this line throw a ClassCastException.
      WSThreadPool defaultThreadPool = (WSThreadPool)(Object)service.getDefaultThreadPool();
      ThreadPool pool = null;
      if (defaultThreadPool != null) {
        pool = defaultThreadPool.getBackingThreadPool();
      }
      // If the service or its backing pool is missing, the node is left unchanged and only the
      // trace records why.
      if (pool != null) {
        serverNode.setIntProperty(odc.serverThreadPoolMin, pool.getMinimumPoolSize());
        serverNode.setIntProperty(odc.serverThreadPoolMax, pool.getMaximumPoolSize());
        serverNode.setBooleanProperty(odc.serverThreadPoolIsGrowable, pool.isGrowAsNeeded());
        if (tc.isEntryEnabled()) Tr.exit(tc, "setDefaultThreadPool", "success");
      }
      else if (tc.isEntryEnabled()) {
        Tr.exit(tc, "setDefaultThreadPool", "null default thread pool");
      }
    }
    else if (tc.isEntryEnabled()) {
      Tr.exit(tc, "setDefaultThreadPool", "ChannelFrameworkService not found");
    }
  }


  //--------------------------------------------------------------------------------
  //Read all of the virtualhosts in the cell.
  //--------------------------------------------------------------------------------
  protected void readVirtualHostGroups(ODCNode virtualHostsNode) throws Exception {
    if (tc.isEntryEnabled()) Tr.entry(tc, "readVirtualHostGroups", virtualHostsNode);

    //Get a list of the existing vhostgroup nodes in the tree.
    List vhostGroupNodes = getNames(virtualHostsNode, odc.vhostGroup);


    //--------------------------------------------------------------------------------
    //Read the virtual hosts from virtualhosts.xml.
    //--------------------------------------------------------------------------------
    List  virtualHosts = getRepository(virtualHostsNode.getName(), null, null).getConfigRoot().getResource(0, "virtualhosts.xml").getContents();
            
    for (Iterator vhostIterator = virtualHosts.iterator(); vhostIterator.hasNext();) {
      VirtualHost host = (VirtualHost)vhostIterator.next();
     
      // The name is taken off the prune list even when the group is excluded. An excluded group
      // that is already in the tree is therefore neither rebuilt nor removed.
      vhostGroupNodes.remove(host.getName()); //note this node exists, so don't prune it below
      readVirtualHostGroup(virtualHostsNode, host);
    }


    //Prune any vhostgroups no longer in the configuration
    for (Iterator namesIter = vhostGroupNodes.iterator(); namesIter.hasNext();) {
      String unusedVHostName = (String)namesIter.next();
      ODCNode node = virtualHostsNode.getNode(odc.vhostGroup, unusedVHostName);
      if (node != null) {
        virtualHostsNode.removeNode(node);
      }
    }


    if (tc.isEntryEnabled()) Tr.exit(tc, "readVirtualHostGroups");
  }


  /**
   * Build the vhostGroup with the given name from virtualhosts.xml. If no group has that name, an
   * empty group node is created, so the caller always gets a node back. An excluded name still
   * returns null.
   */
  protected ODCNode readVirtualHostGroup(ODCNode virtualHostsNode, String name) throws Exception {
    if (tc.isEntryEnabled()) Tr.entry(tc, "readVirtualHostGroup", new Object[] {virtualHostsNode, name});


    //Read the virtual hosts from virtualhosts.xml.
    List  virtualHosts = getRepository(virtualHostsNode.getName(), null, null).getConfigRoot().getResource(0, "virtualhosts.xml").getContents();
            
    for (Iterator vhostIterator = virtualHosts.iterator(); vhostIterator.hasNext();) {
      VirtualHost host = (VirtualHost)vhostIterator.next();
      if (host.getName().equals(name)) {
        ODCNode virtualHostNode = readVirtualHostGroup(virtualHostsNode, host);
        if (tc.isEntryEnabled()) Tr.exit(tc, "readVirtualHostGroup");
        return virtualHostNode;
      }
    }
    
    
    // create an empty node for a vhostGroup that isn't in the configuration
    if (tc.isDebugEnabled())
      Tr.debug(tc, "Creating empty vhostGroup: " + name);

    // This path returns without a trace exit, so trace shows an entry with no matching exit here.
    return targetTree.createNode(name, odc.vhostGroup, virtualHostsNode);
  }


  /**
   * Build or update one vhostGroup and its vhost children from the configuration, then remove any
   * children that are no longer configured. Returns null when the group is excluded.
   */
  protected ODCNode readVirtualHostGroup(ODCNode virtualHostsNode, VirtualHost host) throws Exception {
    if (tc.isEntryEnabled()) Tr.entry(tc, "readVirtualHostGroup", new Object[] {virtualHostsNode, host});


    //--------------------------------------------------------------------------------
    //Skip excluded virtual host groups
    //--------------------------------------------------------------------------------
    if (vhostExcludes.contains(host.getName())) {
      if (tc.isEntryEnabled()) Tr.exit(tc, "readVirtualHostGroup", "excluded");
      return null;
    }


    if (tc.isDebugEnabled()) Tr.debug(tc, "processing " + host.getName());
    ODCNode virtualHostNode = targetTree.createNode(host.getName(), odc.vhostGroup, virtualHostsNode);


    //Get a list of all the vhost entries (to prune later).
    List vhosts = getNames(virtualHostNode, odc.vhost);


    //--------------------------------------------------------------------------------
    //Add a new entry or update an existing entry
    //--------------------------------------------------------------------------------
    for (Iterator hostAliasIterator = host.getAliases().iterator(); hostAliasIterator.hasNext();) {
      HostAlias alias = (HostAlias)hostAliasIterator.next();
      // The node name is built from the raw alias values, before the host or port is normalized.
      // For example, "*:80" names the node, while its stored host is null and its port is 80.
      String vhostName = alias.getHostname()+":"+alias.getPort();
      if (tc.isDebugEnabled()) Tr.debug(tc, "processing vhost " + vhostName);


      //--------------------------------------------------------------------------------
      //If a host is * then it is always accessable, so treat it as if its null
      //If a port is * (or nothing given) then its always accesible, so make it ANY_PORT
      //--------------------------------------------------------------------------------
      String hostname = alias.getHostname();
      if (hostname != null && (hostname.equals("") || (hostname.equals("*")))) hostname = null;
      
      // The port may hold a variable, so it is expanded before it is tested or parsed. Any value
      // left that is not empty, "*" or a whole number makes the Integer constructor throw a
      // NumberFormatException, and that ends the whole group.
      String port = expandVariable(alias.getPort());
      Integer portValue;
      if ((port == null) || port.equals("") || port.equals("*")) {
        // Any of null, "", or "*" maps to ANY_PORT, which is -1. That value is what
        // virtualHostExists compares against, as the string "-1".
        portValue = TreeBuilder.ANY_PORT;
      }
      else {
        portValue = new Integer(port);
      }

      ODCNode vhostNode = targetTree.createNode(vhostName, odc.vhost, virtualHostNode);
      vhostNode.setProperty(odc.vhostHost, hostname);
      vhostNode.setProperty(odc.vhostPort, portValue);
      // Aliases that resolve to the same name create or update the same node, and a later alias
      // overwrites the earlier one's properties.
      vhosts.remove(vhostName); //note this node exists, so don't prune it below
    }


    //--------------------------------------------------------------------------------
    //Prune vhosts that are no longer in the configuration
    //--------------------------------------------------------------------------------
    for (Iterator vhostNamesIter = vhosts.iterator(); vhostNamesIter.hasNext();)  {
      String name = (String)vhostNamesIter.next();
      if (tc.isDebugEnabled()) Tr.debug(tc, "removing " + name);
      ODCNode vhostNode = virtualHostNode.getNode(odc.vhost, name);
      if (vhostNode != null) {
        if (tc.isDebugEnabled()) Tr.debug(tc, "removing vhost " + name);
        virtualHostNode.removeNode(vhostNode);
      }
      else if (tc.isDebugEnabled()) {
        Tr.debug(tc, "vhost not found to remove: " + name);
      }
    }
    if (tc.isEntryEnabled()) Tr.exit(tc, "readVirtualHostGroup", virtualHostNode);
    return virtualHostNode;
  }

  
  // virtualHostGroupExists
  // checks virtualhosts.xml for a vhostGroup with the name of the given node
  public boolean virtualHostGroupExists(ODCNode node, ODCNode vhostgroupOdcNode) throws Exception {
    if (tc.isEntryEnabled())
      Tr.entry(tc, "virtualHostGroupExists", new Object[] { node, vhostgroupOdcNode});
    
    // Go thru configuration file and see if the current name exists
    VirtualHost vh = null;
    // Only the given node's name is used, to select the repository. The match is made on
    // vhostgroupOdcNode's name alone.
    List  virtualHosts = getRepository(node.getName(), null, null).getConfigRoot().getResource(0, "virtualhosts.xml").getContents();

    boolean isActive = false;
            
    for (Iterator vhostIterator = virtualHosts.iterator(); vhostIterator.hasNext() && (isActive == false);) {
      vh = (VirtualHost)vhostIterator.next();     
      
      if (vhostgroupOdcNode.getName().equals(vh.getName()) == true) {
        isActive = true;
        if (tc.isEntryEnabled())
          Tr.exit(tc, "virtualHostGroupExists - true");
        return isActive;
      }
    }
    if (tc.isEntryEnabled())
      Tr.exit(tc, "virtualHostGroupExists - false");
    return isActive;
  }
  
  
  // virtualHostExists
  // checks the aliases of the vhostGroup in virtualhosts.xml for the host and port of the given vhost node
  public boolean virtualHostExists(ODCNode node, ODCNode vhostOdcNode) throws Exception {
    if (tc.isEntryEnabled())
      Tr.entry(tc, "virtualHostExists", new Object[] { node, vhostOdcNode});
    
    // Determine virtualhost name
    ODCNode vhostParentNode = vhostOdcNode.getParent(odc.vhostGroup);
    if (vhostParentNode != null) {
      String vname = vhostParentNode.getName();
      // These values are expected to be the ones readVirtualHostGroup stored: a null host for a
      // wildcard, and ANY_PORT for any port.
      String hostnameOdcNode = (String)vhostOdcNode.getProperty(odc.vhostHost);
      Integer portOdcNode = (Integer)vhostOdcNode.getProperty(odc.vhostPort);
      
      // Go thru configuration file and see if the current name exists
      VirtualHost vh;
      List  virtualHosts = getRepository(node.getName(), null, null).getConfigRoot().getResource(0, "virtualhosts.xml").getContents();

      boolean isActive = false;
              
      for (Iterator vhostIterator = virtualHosts.iterator(); vhostIterator.hasNext() && isActive == false;) {
        vh = (VirtualHost)vhostIterator.next();     
        if (vname.equals(vh.getName()) == true) {
          // isActive becomes true once the group name matches. It is returned only when an alias
          // matches; otherwise the method falls through to false.
          isActive = true;
          // Now look at the aliases and see if any match what we have
          for (Iterator it=vh.getAliases().iterator(); it.hasNext();) {
            HostAlias ha = (HostAlias)it.next();
            
            // Match the alias from the configuration file against the information kept in the vhostOdcNode
            String hostname = ha.getHostname();
            String port = expandVariable(ha.getPort());
            // If a host is * then it is always accessable, so treat it as if its null
            if (hostname != null && (hostname.equals("") || (hostname.equals("*")))) hostname = null;
            // If a port is * (or nothing given) then its always accesible, so make it ANY_PORT
            if (port == null || port.equals("") || port.equals("*")) port = TreeBuilder.ANY_PORT.toString();

            // Now do the determination if this vhost is "active" against our vhostOdcNode info.
            if (hostname != null) {
              // if each are equal then we have found our entry, stop and return active
              if (hostname.equals(hostnameOdcNode) && port.equals(portOdcNode.toString())) {
                if (tc.isEntryEnabled())
                  Tr.exit(tc, "virtualHostExists - true");
                return isActive;
              }
            }
            else {
              // if here, then no host name has been defined (wildcard) but a port is defined.
              if (hostnameOdcNode == null && port.equals(portOdcNode.toString())) {
                if (tc.isEntryEnabled())
                  Tr.exit(tc, "virtualHostExists - true");
                return isActive;
              }
            } // got a real hostname?
            
          }
        }
      }
    }
    if (tc.isEntryEnabled())
      Tr.exit(tc, "virtualHostExists - false");
    return false;
  }
  
  
  //--------------------------------------------------------------------------------
  //
  //Create the cluster node under the parent node and read its members
  //
  //--------------------------------------------------------------------------------
  protected ODCNode readCluster(ODCNode parentODCNode, String clusterName) throws Exception {
    // The cluster node is created, or reused if it exists, before its members are read into it.
    // Its type is then always set to "static".
    if (tc.isEntryEnabled()) Tr.entry(tc, "readCluster", new Object[] { parentODCNode, clusterName});


    //Test whether odcnode exists and create if necessary
    ODCNode clusterODCNode = targetTree.createNode(clusterName, odc.cluster, parentODCNode);
    
    //Add in cluster members
    readCluster(clusterODCNode);

    
    //Set cluster type
    clusterODCNode.setProperty(odc.clusterType, "static");

    
    if (tc.isEntryEnabled()) Tr.exit(tc, "readCluster", clusterODCNode);
    return clusterODCNode;
  }

}
