/*
 * Tracks the SOAP proxy connector host and port of the deployment manager that currently has a
 * positive server weight, and builds admin clients against that address. initialize walks the ODC
 * "target" tree for DEPLOYMENT_MANAGER servers in this cell, takes the first one found with weight
 * above zero that has a SOAP_PROXY_CONNECTOR_ADDRESS endpoint, and then registers the singleton as
 * a listener on the target tree. After that, handleEvent reacts to server weight changes: it sets
 * the address when a dmgr gets a nonzero weight and clears it when the current one drops to zero.
 * The address lives in the static cfg Properties, which getAdminClient hands to
 * AdminClientFactory, so initialize must run first to supply the EndPointMgr that handleEvent also
 * uses.
 */
package com.ibm.ws.xd.admin.hadmgr.jmxproxy;

import com.ibm.ejs.ras.Tr;
import com.ibm.ejs.ras.TraceComponent;
import com.ibm.ejs.ras.TraceNLS;
import com.ibm.websphere.management.AdminClient;
import com.ibm.websphere.management.AdminClientFactory;
import com.ibm.websphere.management.AdminServiceFactory;
import com.ibm.websphere.management.exception.ConnectorException;
import com.ibm.websphere.management.exception.ConnectorNotAvailableException;
import com.ibm.websphere.models.config.ipc.EndPoint;
import com.ibm.ws.ffdc.FFDCFilter;
import com.ibm.ws.management.util.SecurityHelper;
import com.ibm.ws.odc.cell.TargetTree;
import com.ibm.ws.runtime.service.EndPointMgr;
import com.ibm.wsspi.odc.ODCEvent;
import com.ibm.wsspi.odc.ODCEventSetProperty;
import com.ibm.wsspi.odc.ODCEventType;
import com.ibm.wsspi.odc.ODCException;
import com.ibm.wsspi.odc.ODCHelper;
import com.ibm.wsspi.odc.ODCListener;
import com.ibm.wsspi.odc.ODCManagerFactory;
import com.ibm.wsspi.odc.ODCNode;
import com.ibm.wsspi.odc.ODCTree;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;

/**
 * Keeps track of the SOAP proxy connector address of the active DMgr (the one
 * with a server weight greater than zero) and creates admin clients for it.
 */
public class ActiveDMgr implements ODCListener {

	/**
	 * Message bundle shared by the tracer registration and by nls, so message keys such as
	 * XHAD0005E resolve from one place.
	 */
	private static final String bundleName = "com.ibm.ws.xd.admin.hadmgr.nls.hadmgr";
	/**
	 * This field must be initialized before instance, because the constructor traces
	 * through tc.
	 */
	private static TraceComponent tc =
			Tr.register(ActiveDMgr.class, "hadmgr", bundleName);
	/**
	 * Used only to turn XHAD0005E into the text of the exception thrown by getAdminClient.
	 */
	private static final TraceNLS nls =
			TraceNLS.getTraceNLS(bundleName);
  /**
   * Shared connector settings for every admin client built here: the static block fixes type and
   * isInternal, setAddress writes host and port, and getAdminClient adds securityEnabled, which is
   * never removed once set.
   */
  private static Properties cfg = new Properties();
  /**
   * Stored by initialize and read again in handleEvent to resolve a dmgr's endpoints, so events
   * that arrive before initialize fail inside handleEvent's catch.
   */
  private EndPointMgr endPtMgr;
  /**
   * Created during class initialization before the static block runs, which works because the
   * constructor never reads cfg.
   */
  private static ActiveDMgr instance = new ActiveDMgr();
  /**
   * Holds only the server weight descriptor, so the tree delivers just those property changes to
   * handleEvent.
   */
  private ODCEventType[] odcEventType = null;

  static {
    cfg.setProperty("type", "SOAP");
    cfg.setProperty("isInternal", "true");
  }

  protected ActiveDMgr() {
    ODCHelper helper = null;
    try {
      helper = ODCHelper.getInstance();
    } catch (Exception e) {
      FFDCFilter.processException(e,
                                  "com.ibm.ws.xd.admin.hadmgr.jmxproxy.ActiveDMgr",
                                  "78", this);

      if (tc.isEventEnabled()) {
        Tr.event(tc, e.toString(), e);
      }
    }
    // The descriptor comes from the helper instance, which handleEvent later compares against by
    // identity.
    odcEventType = new ODCEventType[] { helper.serverWeight };
  }

  public static ActiveDMgr getInstance() {
    return instance;
  }

  public void initialize(EndPointMgr endPtMgr) {
    if (tc.isEntryEnabled()) {
      Tr.entry(tc, "initialize");
    }

    this.endPtMgr = endPtMgr;

    // The cell name roots every ODC lookup below, so only dmgrs in this process's own cell are
    // considered.
    String cellName = AdminServiceFactory.getAdminService().getCellName();

    if (tc.isEntryEnabled()) {
      Tr.exit(tc, "cellName=" + cellName);
    }

    try {

      List dmgrNodes = listDmgrNodes(cellName);
      // Only a server literally named "dmgr" on each node is weighed and asked for endpoints,
      // whatever the dmgr servers found by listDmgrNodes are named.
      String dmgrServerName = "dmgr";

      if (tc.isEntryEnabled()) {
        Tr.exit(tc, "Found these dmgrs: " + dmgrNodes);
      }

      for (int i = 0; i < dmgrNodes.size(); i++) {
        String nodeName = (String) dmgrNodes.get(i);
        int serverWeightValue =
          getServerWeightValue(cellName, nodeName, dmgrServerName);

        if (tc.isEntryEnabled()) {
          Tr.exit(tc, "dmgr (" + nodeName + ") weight=" + serverWeightValue);
        }

        // getServerWeightValue returns -1 when the server node is missing, so such nodes are
        // skipped just like idle ones with weight 0.
        if (serverWeightValue > 0) {
          EndPointMgr.EndPoints endPointsForServer =
            (EndPointMgr.EndPoints) this.endPtMgr.getNodeEndPoints(nodeName).getServerEndPoints(dmgrServerName);

          EndPoint endPt =
            endPointsForServer.getEndPoint("SOAP_PROXY_CONNECTOR_ADDRESS");

          if (endPt != null) {
            String host = endPt.getHost();
            int port = endPt.getPort();
            Tr.info(tc, "XHAD0008I", new Object[] { nodeName } );
            setAddress(host, String.valueOf(port));
            // The first qualifying dmgr wins; for example, with nodes A (weight 0) and B (weight
            // 1) only B's host and port are stored, and later nodes are not examined.
            break;
          }
        }
      }
    } catch (Exception e) {
      FFDCFilter.processException(e,
                                  "com.ibm.ws.xd.admin.hadmgr.jmxproxy.ActiveDMgr",
                                  "128", this);
      if (tc.isEventEnabled()) {
        Tr.event(tc, e.toString(), e);
      }
    }

    // Registration happens under the tree's own lock, the same object listDmgrNodes and
    // getServerWeightValue lock while reading it.
    synchronized (TargetTree.getTree()) {
      TargetTree.getTree().addListener(this);
    }

    if (tc.isEntryEnabled()) {
      Tr.exit(tc, "initialize");
    }
  }

  /**
   * Empty strings are used to mean "no active dmgr", which getAdminClient rejects just like a
   * missing host.
   */
  protected void setAddress(String host,
                            String port) {
    if (tc.isEntryEnabled()) {
      Tr.entry(tc, "setAddress", new Object[] { host, port });
    }
    cfg.setProperty("host", host);
    cfg.setProperty("port", port);
    if (tc.isEntryEnabled()) {
      Tr.exit(tc, "setAddress");
    }
  }

  protected String getHostName() {
    return cfg.getProperty("host");
  }

  protected String getPort() {
    return cfg.getProperty("port");
  }

  /**
   * Builds a fresh client from cfg on each call rather than caching one, so it always uses the
   * latest address; it throws ConnectorException when no address is known or creation fails.
   */
  public AdminClient getAdminClient() throws ConnectorException {
    if (tc.isEntryEnabled()) {
      Tr.entry(tc, "getAdminClient", cfg);
    }

    if (SecurityHelper.getHelper().isSecurityEnabled()) {
      if (tc.isDebugEnabled()) {
        Tr.debug(tc, "security enabled connector");
      }
      cfg.setProperty("securityEnabled", "true");
    }

    AdminClient retval = null;

    // Covers both cases: no address was ever found (null) and the active dmgr was idled (empty
    // string from setAddress).
    if (cfg.getProperty("host") == null || cfg.getProperty("host").equals("")) {
      if (tc.isEntryEnabled()) {
        Tr.error(tc, "XHAD0005E");
      }
      if (tc.isEntryEnabled()) {
        Tr.exit(tc, "getAdminClient");
      }
      throw (new ConnectorException(nls.getString("XHAD0005E")));
    }

    try {
      retval = AdminClientFactory.createAdminClient(cfg);
    } catch (ConnectorException e) {
      FFDCFilter.processException(e,
                                  "com.ibm.ws.xd.admin.hadmgr.jmxproxy.ActiveDMgr.getAdminClient",
                                  "185", this);
      if (tc.isDebugEnabled()) {
        Tr.debug(tc, "unable to create connector with properties:", cfg);
      }
      if (tc.isEventEnabled()) {
        Tr.event(tc, e.toString(), e);
      }
      if (tc.isEntryEnabled()) {
        Tr.exit(tc, "getAdminClient - connector exception");
      }
      throw (e);
    }

    // A null client from the factory is turned into ConnectorNotAvailableException, so callers
    // never receive null.
    if (retval == null) {
      if (tc.isEntryEnabled()) {
        Tr.exit(tc, "getAdminClient - failed");
      }
      throw (new ConnectorNotAvailableException());
    }

    if (tc.isEntryEnabled()) {
      Tr.exit(tc, "getAdminClient");
    }
    return retval;
  }

  /**
   * Acts only on ODCEventSetProperty events for nodes whose "type" property is DEPLOYMENT_MANAGER
   * and whose changed property is the server weight; all other events pass through untouched.
   */
  public void handleEvent(ODCEvent event) throws Exception {
    if (tc.isEntryEnabled()) {
      Tr.entry(tc, "handleEvent", event);
    }

    try {

      if (event instanceof ODCEventSetProperty) {

        ODCEventSetProperty spev = (ODCEventSetProperty) event;
        Map props = spev.getNode().getProperties();
        String type = (String) props.get("type");

        if (tc.isDebugEnabled()) {
          Tr.debug(tc, "type=" + type);
        }

        if (type != null && type.equals("DEPLOYMENT_MANAGER")) {
          // Compared by reference with the helper's descriptor, the same object registered through
          // interestEventTypes.
          if (spev.getPropertyDescriptor() == ODCHelper.getInstance().serverWeight) {

            Integer weight = (Integer) spev.getNewValue();
            if (tc.isDebugEnabled()) {
              Tr.debug(tc, "weight=" + weight);
            }
            // Relies on the tree shape where a server node's parent is its node node, so the pair
            // locates the endpoints in EndPointMgr.
            String serverName = spev.getNode().getName();
            String nodeName = spev.getNode().getParent().getName();
            EndPointMgr.EndPoints endPointsForServer =
              (EndPointMgr.EndPoints) endPtMgr.getNodeEndPoints(nodeName).getServerEndPoints(serverName);

            EndPoint endPt =
              endPointsForServer.getEndPoint("SOAP_PROXY_CONNECTOR_ADDRESS");

            if (endPt != null) {
              String host = endPt.getHost();
              int port = endPt.getPort();

              // Serializes the compare-and-set on the address among concurrent weight events.
              synchronized (this) {
                // Weight 0 clears the address only if the idled dmgr matches the stored one; for
                // example, with host h1 and port 8879 stored, an idle event for h2 leaves h1 in
                // place.
                if (weight.intValue() == 0) {
                  // Only clear the address if the idled dmgr is the current one
                  if (host.equals(getInstance().getHostName())
                      && getInstance().getPort().equals(String.valueOf(port))) {
                    Tr.info(tc, "XHAD0009I", new Object[] { nodeName } );
                    setAddress("", "");
                  }
                } else {
                  // Any nonzero weight, including a negative one, makes this dmgr the active one
                  // and replaces whatever address was stored.
                  Tr.info(tc, "XHAD0008I", new Object[] { nodeName } );
                  setAddress(host, String.valueOf(port));
                }
              }
            } else {
              // With no proxy connector endpoint the address is left unchanged, and the early
              // return skips the exit trace.
              Tr.debug(tc,
                       "handleEvent",
                       "The dmgr on node " + nodeName + " is missing the SOAP_PROXY_CONNECTOR_ADDRESS end point.");
              return;
            }
          }
        }
      }
    } catch (Exception e) {
      // Exceptions are logged and not rethrown, so a bad event never propagates back into the
      // tree's event delivery.
      FFDCFilter.processException(e,
                                  "com.ibm.ws.xd.admin.hadmgr.jmxproxy.ActiveDMgr",
                                  "277", this);
      if (tc.isEventEnabled()) {
        Tr.event(tc, e.toString(), e);
      }
    }

    if (tc.isEntryEnabled()) {
      Tr.exit(tc, "handleEvent");
    }
  }

  public ODCEventType[] interestEventTypes() {
    return this.odcEventType;
  }

  /**
   * Returns the names of the nodes that host a deployment manager.
   * @throws ODCException
   */
  private static List listDmgrNodes(String cellName) throws ODCException {
    final String methodName = "listDmgrNodes";
    if (tc.isEntryEnabled()) {
      Tr.entry(tc, methodName, new Object[] { cellName });
    }

    // An empty list is returned when the cell node is absent, which makes initialize find no dmgr.
    List output = new ArrayList(0);

    ODCTree domainTree = ODCManagerFactory.getManager().findTree("target");
    synchronized (domainTree) {
      ODCHelper helper = ODCHelper.getInstance();

      // Keys are "node:server" strings, so only the values are used here.
      HashMap serverMap =
        getServerMapForCell(domainTree, helper, cellName);
      Iterator memberNames = serverMap.keySet().iterator();
      while (memberNames.hasNext()) {
        Object memberName = memberNames.next();
        ODCNode serverNode = (ODCNode) serverMap.get(memberName);
        String serverType = (String) serverNode.getProperty(helper.serverType);
        ODCNode nodeNode = serverNode.getParent();
        // A node name is added once per dmgr server on it, and the order follows HashMap
        // iteration, not tree order.
        if (serverType.equals("DEPLOYMENT_MANAGER")) {
          output.add(nodeNode.getName());
        }
      }
    }

    if (tc.isEntryEnabled()) {
      Tr.exit(tc, methodName, new Object[] { output });
    }
    return output;
  }

  /**
   * Returns the HashMap of servers where the key is the mangled name and the
   * value is the ODC server node.
   * @throws ODCException
   */
  private static HashMap getServerMapForCell(ODCTree domainTree, ODCHelper helper,
                                             String cellName) throws ODCException {
    final String methodName = "getServerMapForCell";
    if (tc.isEntryEnabled()) {
      Tr.entry(tc, methodName, new Object[] { domainTree, helper, cellName });
    }
    HashMap output = new HashMap();

    // A missing cell yields an empty map rather than an exception.
    ODCNode cellNode = getCellNode(domainTree, helper, cellName);
    if (cellNode != null) {
      ODCNode[] nodeNodes = cellNode.getNodes(helper.node);
      for (int j = 0; j < nodeNodes.length; j++) {
        ODCNode[] serverNodes =
          nodeNodes[j].getNodes(helper.server);
        for (int i = 0; i < serverNodes.length; i++) {
          // For node n1 and server dmgr the key is "n1:dmgr", which keeps same-named servers on
          // different nodes apart.
          output.put(mangleMemberName(nodeNodes[j].getName(),
                                      serverNodes[i].getName()),
                     serverNodes[i]);
        }
      }
    }

    if (tc.isEntryEnabled()) {
      Tr.exit(tc, methodName, new Object[] { output });
    }
    return output;
  }

  /**
   * Returns the cell node object using the specified ODC objects.
   */
  private static ODCNode getCellNode(ODCTree aDomainTree,
                                     ODCHelper aHelper,
                                     String cellName)
    throws ODCException {
    // Callers treat a null result as "cell not found" and log it rather than failing.
    return aDomainTree.getRoot().getNode(aHelper.cell, cellName);
  }

  /**
   * Returns a string that combines the node name and the server name
   * using a colon as a separator.
   */
  private static String mangleMemberName(String nodeName, String serverName) {
    final String methodName = "mangleMemberName";
    if (tc.isEntryEnabled()) {
      Tr.entry(tc, methodName, new Object[] { nodeName, serverName });
    }

    // A null node name leaves just the server name; for example (null, "dmgr") gives "dmgr" and
    // ("n1", "dmgr") gives "n1:dmgr".
    String memberName = "";
    if (nodeName != null) {
      memberName = nodeName + ":";
    }
    memberName = memberName + serverName;

    if (tc.isEntryEnabled()) {
      Tr.exit(tc, methodName, new Object[] { memberName });
    }
    return memberName;
  }

  /**
   * @throws ODCException
   */
  private static int getServerWeightValue(String cellName,
                                          String nodeName,
                                          String serverName)
    throws ODCException {
    final String methodName = "getServerWeightValue";
    if (tc.isEntryEnabled()) {
      Tr.entry(tc, methodName, new Object[] { cellName, nodeName, serverName });
    }

    // -1 is the "not found" result; it can never pass the weight > 0 test in initialize.
    int theWeight = -1;

    ODCTree domainTree = ODCManagerFactory.getManager().findTree("target");

    // Locks the same tree object as listDmgrNodes and the listener registration while the weight
    // is read.
    synchronized (domainTree) {
      ODCHelper helper = ODCHelper.getInstance();
      ODCNode server =
        getServerNode(domainTree, helper, cellName, nodeName, serverName);
      if (server != null) {
        theWeight =
            server.getIntProperty(helper.serverWeight);
      } else {
        if (tc.isDebugEnabled()) {
          Tr.debug(tc, "server was null: " + cellName + "/" + nodeName + "/" +
                   serverName);
        }
      }
    }
    if (tc.isEntryEnabled()) {
      Tr.exit(tc, methodName, new Object[] { new Integer(theWeight) });
    }

    return theWeight;
  }


  /**
   * @throws ODCException
   */
  private static ODCNode getServerNode(ODCTree domainTree, ODCHelper helper,
                                       String cellName, String nodeName,
                                       String serverName)
    throws ODCException {
    final String methodName = "getServerNode";
    if (tc.isEntryEnabled()) {
      Tr.entry(tc, methodName, new Object[] { domainTree, helper, cellName, nodeName, serverName });
    }

    ODCNode server = null;
    // Walks cell, then node, then server; a null at any level makes the whole lookup return null.
    ODCNode nodeNode = getNodeNode(domainTree, helper, cellName, nodeName);
    if (nodeNode != null) {
      server = nodeNode.getNode(helper.server, serverName);
    } else {
      if (tc.isDebugEnabled()) {
        Tr.debug(tc, "node was null: " + cellName + "/" + nodeName);
      }
    }

    if (tc.isEntryEnabled()) {
      Tr.exit(tc, methodName, new Object[] { server });
    }

    return server;
  }

  /**
   * @throws ODCException
   */
  private static ODCNode getNodeNode(ODCTree domainTree, ODCHelper helper,
                                     String cellName, String nodeName)
    throws ODCException {
    final String methodName = "getNodeNode";
    if (tc.isEntryEnabled()) {
      Tr.entry(tc, methodName, new Object[] { domainTree, helper, cellName, nodeName });
    }

    ODCNode node = null;
    ODCNode cellNode = getCellNode(domainTree, helper, cellName);
    if (cellNode != null) {
      // Only reached when the cell exists; otherwise null is returned and the missing cell is
      // traced.
      node = cellNode.getNode(helper.node, nodeName);
    } else {
      if (tc.isDebugEnabled()) {
        Tr.debug(tc, "cell was null: " + cellName);
      }
    }

    if (tc.isEntryEnabled()) {
      Tr.exit(tc, methodName, new Object[] { node });
    }

    return node;
  }
  
}
