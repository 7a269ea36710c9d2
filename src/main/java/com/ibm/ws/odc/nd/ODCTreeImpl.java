/*
 * Keeps an in-memory tree of typed nodes, each stored in a map by its path string, and records
 * every change inside a stack of nested transactions. Changes come in three ways: event arrays,
 * XML streams handed to XmlParser, or direct calls such as createNode, obtainNode and obtainEdge.
 * Each change creates an event, which notifyListeners queues on the top transaction, or delivers
 * at once when no transaction is open. Only the outermost commitTransaction filters the gathered
 * events, checks the tree for violations once a tree builder is initialized, and notifies
 * listeners; rollbackTransaction replays the recorded events in reverse with notification switched
 * off. A shared daemon timer periodically compares server states with group membership, and
 * contributor bookkeeping decides when the distributed tree counts as initialized, so each
 * beginTransaction must be closed by exactly one commitTransaction or rollbackTransaction.
 */
package com.ibm.ws.odc.nd;

import com.ibm.ejs.ras.Tr;
import com.ibm.ejs.ras.TraceComponent;
import com.ibm.ws.odc.ODCEventImpl;
import com.ibm.ws.odc.ODCUtil;
import com.ibm.ws.odc.cell.TargetTree;
import com.ibm.ws.odc.nd.cell.TreeBuilder;
import com.ibm.ws.odc.nd.util.CellPropertyListener;
import com.ibm.ws.odc.nd.util.DoPrivUtil;
import com.ibm.ws.odc.nd.util.TrUtil;
import com.ibm.ws.odc.nd.util.Util;
import com.ibm.ws.util.Base64;
import com.ibm.ws.util.PlatformHelper;
import com.ibm.ws.util.PlatformHelperFactory;
import com.ibm.ws.wsgroup.WsGroupMember;
import com.ibm.ws.wsgroup.nd.WsGroupUtil;
import com.ibm.ws.wsgroup.nd.odc.ODCGroup;
import com.ibm.ws.wsgroup.odc.ODCGroupMember;
import com.ibm.wsspi.odc.ODCEdge;
import com.ibm.wsspi.odc.ODCEdgeType;
import com.ibm.wsspi.odc.ODCEvent;
import com.ibm.wsspi.odc.ODCEventEdgeChange;
import com.ibm.wsspi.odc.ODCEventNodeChange;
import com.ibm.wsspi.odc.ODCEventSetProperty;
import com.ibm.wsspi.odc.ODCEventType;
import com.ibm.wsspi.odc.ODCException;
import com.ibm.wsspi.odc.ODCHelper;
import com.ibm.wsspi.odc.ODCListener;
import com.ibm.wsspi.odc.ODCManager;
import com.ibm.wsspi.odc.ODCNode;
import com.ibm.wsspi.odc.ODCNodeType;
import com.ibm.wsspi.odc.ODCPropertyDescriptor;
import com.ibm.wsspi.odc.ODCPropertyValueWrapper;
import com.ibm.wsspi.odc.ODCTransaction;
import com.ibm.wsspi.odc.ODCTransactionListener;
import com.ibm.wsspi.odc.ODCTree;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.zip.GZIPOutputStream;

/**
 * Most methods that read or change nodeMap, the transaction stacks or the contributor map are
 * synchronized on the tree instance. The two listener lists are guarded by the monitor of the
 * listeners list instead, so listeners can be added or removed while a commit is running.
 */
public class ODCTreeImpl implements ODCTree {

  /**
   * Interval in milliseconds between server state checks, read once when the class loads; the
   * default 180000 is three minutes. A value that is not a number makes Integer.parseInt throw,
   * and the class then fails to initialize.
   */
  protected static final int CHECK_SERVER_INTERVAL = Integer.parseInt(System.getProperty("ODCCheckServerInterval", "180000"));

  /** set this system property to a filename (path optional) to initialize from a file */
  private static final String PROP_ODC_SYS_PROP_BASE = "ODC";
  /**
   * The property key is built as base + "." + tree name + "." + suffix, so a tree named "T" reads
   * the system property ODC.T.init.
   */
  private static final String PROP_ODC_SYS_PROP_SUFFIX = "init";
  /**
   * Used by obtainNode to turn a node type name from an event into an ODCNodeType; a name the
   * manager does not know makes obtainNode return null.
   */
  public final ODCManager mgr;
  private static final TraceComponent tc = TrUtil.register(ODCTreeImpl.class);
  private final String name;
  private final ODCNode root;
  /**
   * Maps a path to its node. The root is stored under two keys, its own path and an alias, so
   * values() lists the root twice. Insertion order is kept, so getAllNodes and checkForViolations
   * visit nodes in the order they were created.
   */
  private final LinkedHashMap nodeMap = new LinkedHashMap();
  /**
   * Listeners in notification order. addListener puts ODCTransactionListener instances at the
   * front, so they hear about a committed batch before the per-event listeners do.
   */
  private final List listeners = new LinkedList();
  private final List listenersProperties = new LinkedList();
  /**
   * Maps a member name, as returned by ODCGroupMember.getName, to that member; addContributor
   * keeps one entry per name, and the size of this map is the current contributor count.
   */
  private final HashMap currentContributors = new HashMap();
  private final XmlParser xmlParser;
  private boolean running;
  private File file;
  /**
   * Stack of open transactions with the innermost at the end. Events are queued only on the top
   * entry, and a nested commit moves them into the entry below.
   */
  private final List transactionStack = new ArrayList();
  /**
   * True only while rollbackTransaction replays reversed events, so that notifyListeners drops the
   * events those replays create instead of queuing or delivering them.
   */
  private boolean currentlyCancelingTransactions = false;
  /**
   * Incremented by every beginTransaction and stamped onto events, so it reports the most recently
   * begun transaction, whether or not that transaction has been committed.
   */
  protected long generationNumber = 0;
  /**
   * Events that performEvents could not apply, such as those for unknown nodes or properties, or
   * vetoed weight and state changes. The outermost commit drops them, and performEvents clears the
   * set in its finally block.
   */
  private Set ignorableEvents = new HashSet();
  protected final ODCGroup odcGroup;
  // This array is used to hold a cache of the data returned by getCompressedXml().
  // A separate cache is kept for each version of the xml so as not to generate the wrong
  // type to clients of the older version.
  private byte[][] lastCompressedXml = new byte[5][];
  /**
   * Stays null until setTreeBuilder is called. While it is null, commit runs no violation check
   * and does no filtering of add events against existing configuration.
   */
  private TreeBuilder treeBuilder = null;
  /**
   * Maps a member name to a pending missing-member task. HandleMissingMemberTask removes its own
   * entry when it runs.
   */
  public final HashMap leftGroupMap;
  /**
   * Maps a member name to a pending HandleExtraMemberTask. checkServerStates adds an entry only
   * when none exists, so at most one task is pending per member, and the task removes its entry
   * when it runs.
   */
  public final HashMap extraGroupMap;
  /**
   * Static, so every tree in the JVM shares it. Its thread is a daemon thread and does not keep
   * the JVM alive, and stop() cancels it for all trees at once.
   */
  protected final static Timer timer = new Timer(true); // daemon timer
  /**
   * Set the first time isInitializationCompleteAndNotify succeeds, which makes the license file
   * rename run at most once per tree.
   */
  private boolean initializationIsComplete = false;
  /**
   * When true, commitTransaction skips its threshold checks on listener notification time and
   * fires none of the slow-listener trace events.
   */
  protected boolean isStandaloneAgentTree = false;
  
  /**
   * The empty arrays below only tell toArray which array type to return; a collection with
   * elements yields a new array of that type.
   */
  private static final ODCListener[] nullODCListenerArray = new ODCListener[0];
  private static final ODCEvent[] nullEventArray = new ODCEvent[0];
  private static final ODCNode[] nullNodeArray = new ODCNodeImpl[0];
  private static final String[] nullStringArray = new String[0];
  
  /**
   * Registers the root before anything else, because XmlParser, the group and loadFromFile all
   * look nodes up through nodeMap. Exceptions from loadFromFile escape the constructor as
   * ODCException.
   */
  public ODCTreeImpl(ODCManager mgr, String treeName, ODCNodeType rootNodeType) throws ODCException {
    if (tc.isEntryEnabled())
      Tr.entry(tc, "ODCTreeImpl", treeName);

    this.mgr = mgr;
    name = treeName;
    root = new ODCNodeImpl(treeName, rootNodeType, this);
    nodeMap.put(root.getPath(), root);
    // The alias key is "/" + root type name + "/" + tree name; for example, root type "cell" and
    // tree "c1" give "/cell/c1", so paths built from that prefix resolve to the root.
    nodeMap.put("/" + rootNodeType.getName() + "/" + treeName, root); // alias
    xmlParser = new XmlParser(this, ODCHelper.getInstance());
    odcGroup = ODCGroup.getInstance(this);
    leftGroupMap = new HashMap();
    extraGroupMap = new HashMap();
    
    PlatformHelper platformHelper = PlatformHelperFactory.getPlatformHelper();

    // On z/OS only the control JVM schedules the state check; on every other platform it is always
    // scheduled. Each CheckServerStatesTask schedules its own successor.
    if (platformHelper.isZOS()) {
        if (platformHelper.isControlJvm()) {
          timer.schedule(new CheckServerStatesTask(odcGroup, this), CHECK_SERVER_INTERVAL);
        }
    } else {
        timer.schedule(new CheckServerStatesTask(odcGroup, this), CHECK_SERVER_INTERVAL);
    }

    // Runs last, because committing the load calls flushToFile and printHeader, and these use
    // odcGroup and the counters already set up above.
    loadFromFile();
    
    if (tc.isEntryEnabled())
      Tr.exit(tc, "ODCTreeImpl");
  }

  /**
   * load tree from user-provided filename specified via a system property
   * 
   * @throws ODCException
   */
  public void loadFromFile() throws ODCException {
    try {
      // Without the system property nothing is loaded. Parse or apply errors inside the
      // transaction are logged and rolled back rather than thrown; only failures to open or close
      // the file, such as a missing file, reach the outer catch and are wrapped in ODCException.
      String fileName = System.getProperty(PROP_ODC_SYS_PROP_BASE + "." + name + "."
	  + PROP_ODC_SYS_PROP_SUFFIX);
      if (fileName != null) {
	if (tc.isDebugEnabled())
	  Tr.debug(tc, "loadFromFile " + fileName);
	InputStream inputStream = new FileInputStream(fileName);
	String tx = "load from " + fileName;
	// Begun as a non-local transaction, so isPerformingRemoteEvents and getLocalTransactionName
	// treat the load like inbound remote events while it is notified.
	beginTransaction(tx, false);
	try {
	  xmlParser.parse(inputStream, true, nullStringArray);
	  commitTransaction();
	}
	catch (Exception e) {
	  TrUtil.error(e, this, "Problem applying ODC events from file " + fileName, tc);
	  rollbackTransaction();
	}
	finally {
	  inputStream.close();
	}
      }
      else {
	if (tc.isDebugEnabled())
	  Tr.debug(tc, "loadFromFile disabled");
      }
    }
    catch (Exception ee) {
      throw new ODCException(ee);
    }
  }

  /**
   * Returns null until setTreeBuilder has run; commitTransaction checks for both null and
   * isInitialized before using it.
   */
  public TreeBuilder getTreeBuilder() {
    return treeBuilder;
  }

  /**
   * @param tb
   *            The associated treeBuilder for this tree
   */
  public void setTreeBuilder(TreeBuilder tb) {
    // From the moment a builder is set and reports itself initialized, every outermost commit runs
    // checkForViolations and may reverse add events for configuration the builder says does not
    // exist.
    treeBuilder = tb;
    if (tc.isDebugEnabled())
      Tr.debug(tc, "setTreeBuilder to " + tb);

  }

  /**
   * @return the ODCGroup object associated with this tree
   */
  public ODCGroup getODCGroup() {
    return odcGroup;
  }

  /**
   * @return the generation number of the most recently begun transaction
   */
  public long getGenerationNumber() {
    // Because beginTransaction increments the counter before any work is done, a value of 5 can
    // belong to a transaction that is still open or was rolled back.
    return generationNumber;
  }

  /**
   * collect the events describing the tree
   * 
   * @return array of events
   */
  public ODCEvent[] getEvents(boolean local) {
    // The root fills two lists, and the bottom list is appended after the top one, so the result
    // holds every top-list event first, followed by every bottom-list event, in their collected
    // order.
    List topList = new ArrayList();
    List bottomList = new ArrayList();
    root.getTreeEvents(local, topList, bottomList);
    // put the bottom list at the end of the list
    topList.addAll(bottomList);
    return (ODCEvent[]) topList.toArray(nullEventArray);
  }

  public void performEvents(String transactionName, ODCEvent[] events) throws ODCException {
    // Marks the events as local by default; use the three-argument form for inbound remote events.
    performEvents(transactionName, events, true);
  }

  /**
   * @param transactionName the transaction name
   * @param targetInputStream the XML input stream
   * @param local
   * @throws Exception
   */
  public synchronized void performEvents(String transactionName, InputStream targetInputStream,
      byte targetXmlBytes[], boolean local, boolean includeNodesContributedByMe, String senderCellName) throws Exception {
    
    // The base64 copy of the XML is traced only when raw bytes are supplied; callers that pass
    // only a stream get no entry trace.
    if (tc.isEntryEnabled() && targetXmlBytes != null)
      Tr.entry(tc, "performEvents - transaction=" + transactionName + ", local=" + local 
        + " BEGIN_TARGET_XML_BASE64:\n" + Base64.encode(targetXmlBytes)+"\nEND_TARGET_XML_BASE64");

    String[] scratchServerExclusion = nullStringArray;
    if ( includeNodesContributedByMe )
    {
      // Turns every current contributor except the one named senderCellName into a server path;
      // the parser receives these paths as an exclusion list instead of the empty default.
      scratchServerExclusion = getServerPathsOfMyContributors(senderCellName);
    }

    // Any parse or apply failure below rolls back this transaction, logs the XML as base64 and
    // rethrows the error wrapped in ODCException.
    beginTransaction(transactionName, local);

    try {
      xmlParser.parse(targetInputStream, false, scratchServerExclusion);
      commitTransaction();
    }catch(Exception ee) {
      Tr.error(tc, "Exception perfoming events: " + ee);
      String b64xml = null;
      if (targetXmlBytes!=null) {
          b64xml = Base64.encode(targetXmlBytes);
      }
      TrUtil.error(ee, this, "Problem applying ODC events from "+transactionName + "; BEGIN_TARGET_XML_BASE64:\n"
          + b64xml + "\nEND_TARGET_XML", tc);
      rollbackTransaction();
      throw new ODCException(ee);
    } finally {
        // Closes the stream whether the parse succeeded or failed, so callers must not reuse it
        // after this method returns.
        targetInputStream.close();
    }

    if (tc.isEntryEnabled())
      Tr.exit(tc, "performEvents - transaction=" + transactionName);

  }

  /**
   * use the specified event array to update the tree
   * 
   * @param events
   */
  public synchronized void performEvents(String transactionName, ODCEvent[] events, boolean local)
      throws ODCException {
    // A null eventSource means that no listener is skipped during the commit notification.
    performEvents(transactionName, events, local, null);
  }

  /**
   * Applies each event in array order inside one transaction. Events that cannot be applied are
   * put in ignorableEvents, while an unsupported event type or any thrown error rolls back the
   * whole batch and is rethrown as ODCException.
   */
  public synchronized void performEvents(String transactionName, ODCEvent[] events,
      boolean local, ODCListener eventSource) throws ODCException {

    if (tc.isEntryEnabled())
      Tr.entry(tc, "performEvents",
          "tx=" + transactionName + " #events=" + events.length + " local: " + local
              + " eventSource: " + eventSource);

    // This overload stores the raw array on the transaction as unFilteredEvents, so a violation
    // message can list what arrived as well as what was applied.
    beginTransaction(transactionName, events, local);
    try {
      for (int i = 0; i < events.length; i++) {
	if (tc.isDebugEnabled())
	  Tr.debug(tc, "processing events[" + i + "]=" + events[i]);
	// The cast requires ODCEventImpl subclasses. Any other ODCEvent implementation throws
	// ClassCastException, which the catch below turns into a rollback.
	ODCEventImpl event = (ODCEventImpl) events[i];
	// stamp the event with the current generation
	event.setGenerationNumber(generationNumber);
	if (tc.isDebugEnabled())
	  Tr.debug(tc, "event=" + event);
	if (event instanceof ODCEventEdgeChange) {
	  ODCEventEdgeChangeImpl ec = (ODCEventEdgeChangeImpl) event;
	  if (ec.isAdd()) {
	    // No ignorable marking here: obtainEdge simply returns null when an endpoint is missing,
	    // no edge type is defined, or the edge already exists, and no event is recorded then.
	    obtainEdge(ec.parentPath, ec.childPath, ec.getAttachment());
	  }
	  else {
	    releaseEdge(ec.parentPath, ec.childPath, ec.getAttachment());
	  }
	}
	else if (event instanceof ODCEventNodeChange) {
	  ODCEventNodeChangeImpl nc = (ODCEventNodeChangeImpl) event;
	  StringBuffer np = new StringBuffer();
	  // The path must match the makeNodePath format used as the key in nodeMap; for example,
	  // parent "/cell/c1", type "node" and name "n1" give "/cell/c1/node/n1".
	  np.append(nc.parentPath).append("/").append(nc.nodeTypeName).append("/").append(nc.nodeName);
	  String nodePath = np.toString();

	  if (nc.isAdd()) {
	    // If the path already exists, the existing node is returned and no event is created. If
	    // the parent, the type or the edge type is missing, the result is null.
	    ODCNode node = obtainNode(nc.nodeName, nc.nodeTypeName, nodePath, nc.parentPath, nc
		.getAttachment());
	    if (node == null) {
	      if (tc.isDebugEnabled())
		Tr.debug(tc, "obtainNode returns null");
	      // if we can not obtain the node, mark the event to be ignored
	      ignorableEvents.add(event);
	    }
	  }
	  else {
	    // A removal for a path that is not in the map is logged and ignored rather than treated as
	    // an error.
	    ODCNodeImpl node = (ODCNodeImpl) nodeMap.get(nodePath);
	    if (node == null) {
	      if (tc.isDebugEnabled())
		Tr.debug(tc, "ignore removeNode; not found: " + nodePath);
	      ignorableEvents.add(event);
	    }
	    else
	    {
	        // remove using the attachment carried by the event
	        node.remove(nc.getAttachment());
	    }
	  }
	}
	else if (event instanceof ODCEventSetProperty) {
	  ODCEventSetPropertyImpl sp = (ODCEventSetPropertyImpl) event;
	  // Property events address their node by nodePath, which needs no parent lookup, so they work
	  // for the aliased root path as well.
	  ODCNode node = (ODCNode) nodeMap.get(sp.nodePath);
	  if (node == null) {
	    if (tc.isDebugEnabled())
	      Tr.debug(tc, "ignore setProperty on an unknown node: " + sp);
	    ignorableEvents.add(event);
	  }
	  else {
            ODCNodeType nodeType = node.getType();
            ODCPropertyDescriptor propDesc = nodeType
                .getPropertyDescriptor(sp.propertyName);
            ODCPropertyDescriptorImpl propertyDescriptor = (ODCPropertyDescriptorImpl) propDesc;
            if (propertyDescriptor == null) {
	      if (tc.isDebugEnabled())
		Tr.debug(tc, "setProperty on an unknown property type: " + sp);
	      ignorableEvents.add(event);
	    }
	    else {
              // On an ODR, ignore remote events that set this server's weight
              // to 0 or its state to STOPPED/STOPPING.
              if (Util.isODR() && !local && node.isOnMyServer()) {
                  // Reached only on an ODR, for non-local events that target a node on this
                  // server; events whose weight or state change is vetoed go to ignorableEvents,
                  // and the rest of the batch still applies.
                  ODCHelper odcHelper = ODCHelper.getInstance();
                  Object newValue = sp.getRawNewValue();
                  // Values may arrive wrapped in ODCPropertyValueWrapper; the comparisons below
                  // need the inner value.
                  if (newValue instanceof ODCPropertyValueWrapper) {
                      ODCPropertyValueWrapper wrap = (ODCPropertyValueWrapper) newValue;
                      newValue = wrap.getPropVal();
                  }
                  if (odcHelper.serverWeight.getName().equals(propertyDescriptor.getName())) {
                      // The cast assumes the weight value is an Integer; any other type throws
                      // ClassCastException and rolls back the whole batch.
                      Integer serverWeight = (Integer) newValue;
                      // disallow setting the weight of this ODR to 0.
                      if (serverWeight.intValue() == 0) {
                          Tr.warning(tc, "ignoring attempt to set ODR weight to 0 by " + transactionName);
                          ignorableEvents.add(event);
                          // continue skips setNode and setProperty, so the node keeps its current
                          // weight and no event is queued for this change.
                          continue;
                      }
                  } else if (odcHelper.serverState.getName().equals(propertyDescriptor.getName())) {
                      String serverState = (String) newValue;
                      if ("STOPPED".equals(serverState) || "STOPPING".equals(serverState)) {
                          Tr.warning(tc, "ignoring attempt to set ODR state to " + serverState
                                  + " by " + transactionName);
                          ignorableEvents.add(event);
                          continue;
                      }
                  }
              }
              // The event needs its node and descriptor before setProperty. commitTransaction uses
              // getNode to drop events for removed nodes, and rollbackTransaction uses it to find
              // the property type.
              sp.setNode(node);
              sp.setEventType(propertyDescriptor);
	      ODCNodeImpl impl = (ODCNodeImpl) node;
	      impl.setProperty(sp);
	    }
	  }
	}
	else {
	  // Thrown inside the try block, so the events already applied are rolled back before the
	  // exception reaches the caller.
	  throw new ODCException("unsupported event type: " + event.getClass().getName());
	}
      }
      // The commit notifies every listener except eventSource, so a listener that sent these
      // events does not receive them back.
      commitTransaction(eventSource); // the event source is not notified
    }
    catch (Throwable t) {
      TrUtil.warning(t, this, "performTransaction", tc);
      rollbackTransaction();
      if ( t instanceof ODCException )
      {
          throw (ODCException) t;
      }
      else
      {
          throw new ODCException(t);
      }
    }
    finally {
      // Runs whether the commit succeeded or failed. If this transaction is nested, the events it
      // marked are cleared before the outer commit filters, so that commit does not drop them.
      ignorableEvents.clear();
    }
  }

  /**
   * if possible, return a current version of this node. otherwise, return the specified node.
   * 
   * @return node to use
   */
  public synchronized ODCNode refreshNode(ODCNode node) {
    // A node whose tree is null has been detached by releaseNode. Looking it up again by path
    // returns the current instance, or null when nothing exists at that path any more.
    if (tc.isEntryEnabled())
      Tr.entry(tc, "refreshNode", node);
    if (node != null && node.getTree() == null) {
      if (tc.isDebugEnabled())
	Tr.debug(tc, "attempting to refresh node");
      node = getNode(node.getPath());
    }
    if (tc.isEntryEnabled())
      Tr.exit(tc, "refreshNode", node);
    return node;
  }

  /**
   * @return array of all nodes
   */
  public synchronized ODCNodeImpl[] getAllNodes() {
    // The root appears twice in the result, because it is stored under both its path and its
    // alias.
    return (ODCNodeImpl[]) nodeMap.values().toArray(nullNodeArray);
  }

  /**
   * @return array of all edges
   */
  public ODCEdgeImpl[] getAllEdges() {
      throw new IllegalStateException("This method is no longer supported.  It should no longer be called because we are using ODCGroup.");
  }

  /**
   * Creates the node as non-local; if one already exists at that path, it is returned unchanged.
   */
  public synchronized ODCNode createNode(String nodeName, ODCNodeType nodeType, ODCNode parent)
      throws ODCException {
    return createNode(nodeName, nodeType, parent, false);
  }

  public synchronized ODCNode createNode(String nodeName, ODCNodeType nodeType, ODCNode parent,
      boolean local) throws ODCException {
    if (tc.isEntryEnabled())
      Tr.entry(tc, "createNode", new Object[] { nodeName, nodeType, parent, new Boolean(local) });

    // If a node already exists at the computed path, it is returned without checking its type or
    // local flag. Only a missing path creates a node, through newNode, which also adds the edge
    // from the parent.
    String nodePath = (parent == null) ? "" : makeNodePath(nodeName, nodeType.getName(), parent
	.getPath());
    ODCNode node = (ODCNode)nodeMap.get(nodePath);
    if (node == null)
      node = newNode(nodeName, nodeType, parent, local, null);

    if (tc.isEntryEnabled())
      Tr.exit(tc, "createNode", node);
    return node;
  }

  /**
   * obtain node, using the specified type and parent to construct it (if necessary)
   * 
   * @param nodeName
   *            name of node to obtain
   * @param nodeTypeName
   *            type name for node
   * @param nodePath
   *            fully-qualified path (including root prefix)
   * @param parentPath
   *            fully-qualified path for parent node
   * @return node object or null if node could not be obtained
   * @throws ODCException
   */
  public ODCNode obtainNode(String nodeName, String nodeTypeName, String nodePath,
      String parentPath) throws ODCException {
    // The attachment is null, so the events this creates carry no attachment.
    return obtainNode(nodeName, nodeTypeName, nodePath, parentPath, null);
  }

  /**
   * obtain node, using the specified type and parent to construct it (if necessary)
   * 
   * @param nodeName
   *            name of node to obtain
   * @param nodeTypeName
   *            type name for node
   * @param nodePath
   *            fully-qualified path (including root prefix)
   * @param parentPath
   *            fully-qualified path for parent node
   * @param attachment -
   *            an object to attach to the event
   * @return node object or null if node could not be obtained
   * @throws ODCException
   */
  public synchronized ODCNode obtainNode(String nodeName, String nodeTypeName, String nodePath,
      String parentPath, Object attachment) throws ODCException {
    // A node already stored at nodePath is returned as it is, and its type and parent are not
    // compared with the arguments. A new node is built only when its parent exists, its type name
    // is known and an edge type connects the two types.
    if (tc.isEntryEnabled())
      Tr.entry(tc, "obtainNode", new Object[] { nodeName, nodeTypeName, nodePath, parentPath });

    ODCNodeImpl node = (ODCNodeImpl) nodeMap.get(nodePath);

    if (node == null) {
      ODCNodeImpl parent = (ODCNodeImpl) nodeMap.get(parentPath);
      if (parent == null) {
	if (tc.isEntryEnabled())
	  Tr.exit(tc, "obtainNode", "parent node not found: " + parentPath);
	return null;
      }

      ODCNodeType nodeType = mgr.getNodeType(nodeTypeName);
      if (nodeType == null) {
	if (tc.isEntryEnabled())
	  Tr.exit(tc, "obtainNode", "unknown node type: " + nodeTypeName);
	return null;
      }

      // see if there is a valid relationship defined
      ODCEdgeType edgeType = nodeType.getEdgeType(parent.getType());
      // Without a defined relation the node is not created, because newNode would otherwise record
      // a node that has no edge.
      if (edgeType == null) {
	if (tc.isEntryEnabled())
	  Tr.exit(tc, "obtainNode", "relation " + parent.getType() + "-->" + nodeType
	      + " is unknown");
	return null;
      }

      // Nodes created by this method are always non-local, whatever the transaction's local flag.
      node = newNode(nodeName, nodeType, parent, false, attachment);
    }

    if (tc.isEntryEnabled())
      Tr.exit(tc, "obtainNode", node);

    return node;
  }

  private ODCNodeImpl newNode(String nodeName, ODCNodeType nodeType, ODCNode parent, boolean local,
      Object attachment) throws ODCException {
    ODCNodeImpl node = new ODCNodeImpl(nodeName, nodeType, parent, local);
    // The node is added to the map before any event is created, so listeners or queued events that
    // look up its path find it.
    nodeMap.put(node.getPath(), node);
    node.setTree(this);
    if (tc.isDebugEnabled())
      Tr.debug(tc, "newNode="+node);
    // The node-add event is recorded before the edge-add event from obtainEdge, so replay and
    // rollback see the node before its edge. Outside any transaction, the name falls back to
    // "unknown".
    ODCEventNodeChangeImpl event = new ODCEventNodeChangeImpl(true, node, local, getCurrentTransactionName());
    if ( attachment != null )
    {
        event.setAttachment(attachment);
    }
    notifyListeners(event);
    obtainEdge(parent, node, attachment);
    return node;
  }

  public boolean releaseNode(ODCNode node) throws ODCException {
    return releaseNode(node, null);
  }

  /**
   * Removes the node by its path and, only if something was stored there, creates a remove event
   * and detaches the node from the tree. Its edges are not released here. The result is false for
   * a null node or a path that is not in the map.
   */
  public synchronized boolean releaseNode(ODCNode node, Object attachment) throws ODCException {
    if (tc.isEntryEnabled())
      Tr.entry(tc, "releaseNode", new Object[] { node, attachment });
    if (node == null) {
      if (tc.isEntryEnabled())
	Tr.exit(tc, "releaseNode - null");
      return false;
    }
    ODCNodeImpl impl = (ODCNodeImpl)node;
    Object p = nodeMap.remove(impl.getPath());
    if (p != null) {
      ODCEventNodeChangeImpl event = new ODCEventNodeChangeImpl(false, node, impl.isLocal(), getCurrentTransactionName());
      if ( attachment != null )
      {
          event.setAttachment(attachment);
      }
      notifyListeners(event);
      // A detached node has a null tree, which refreshNode and the commit filters read as "node
      // removed".
      impl.setTree(null);
      if (tc.isEntryEnabled())
	Tr.exit(tc, "releaseNode - released " + node);
      return true;
    }
    else {
      if (tc.isEntryEnabled())
	Tr.exit(tc, "releaseNode - not found " + node);
      return false;
    }
  }

  /**
   * release the node at the specified path, attaching the given object to the event.
   */
  public synchronized boolean releaseNode(String nodePath, Object attachment) throws ODCException {
    // A path that is not in the map gives a null node, which the overload above turns into false.
    return releaseNode((ODCNodeImpl)nodeMap.get(nodePath), attachment);
  }

  public ODCEdge obtainEdge(String parentPath, String childPath) throws ODCException {
    return obtainEdge(parentPath, childPath, null);
  }

  /**
   * Looks up both endpoints by path and returns null without recording an event if either one is
   * missing.
   */
  public synchronized ODCEdge obtainEdge(String parentPath, String childPath, Object attachment)
      throws ODCException {
    if (tc.isEntryEnabled())
      Tr.entry(tc, "obtainEdge", new Object[] { parentPath, childPath });

    ODCNodeImpl parent = (ODCNodeImpl)nodeMap.get(parentPath);
    if (parent == null) {
      if (tc.isEntryEnabled())
	Tr.exit(tc, "obtainEdge - parent not found");
      return null;
    }

    ODCNodeImpl child = (ODCNodeImpl)nodeMap.get(childPath);
    if (tc.isDebugEnabled())
      Tr.debug(tc, "parent = " + parent + "; child = " + child);
    if (child == null) {
      if (tc.isEntryEnabled())
	Tr.exit(tc, "obtainEdge - child not found");
      return null;
    }

    ODCEdge edge = obtainEdge(parent, child, attachment);

    if (tc.isEntryEnabled())
      Tr.exit(tc, "obtainEdge " + edge);
    return edge;
  }

  public ODCEdge obtainEdge(ODCNode parent, ODCNode child) throws ODCException {
    return obtainEdge(parent, child, null);
  }

  /**
   * Needs an edge type defined from the parent's type to the child's. addEdge returns false for an
   * edge that already exists, so a duplicate gives null and records no event. The returned
   * ODCEdgeImpl is a new value object for each call.
   */
  public synchronized ODCEdge obtainEdge(ODCNode parent, ODCNode child, Object attachment) throws ODCException {
    if (tc.isEntryEnabled())
      Tr.entry(tc, "obtainEdge", new Object[] { parent, child, attachment});

    ODCEdgeType type = parent.getType().getEdgeType(child.getType());
    if (type == null) {
      if (tc.isEntryEnabled())
	Tr.entry(tc, "edge type is not defined"); 
      return null;
    }

    boolean result = ((ODCNodeImpl)parent).addEdge((ODCNodeImpl)child);
    if (result) {
      ODCEdgeImpl edge = new ODCEdgeImpl(parent, child, type);
      // The event counts as local when either endpoint is local.
      ODCEventEdgeChangeImpl event = new ODCEventEdgeChangeImpl(true, edge, parent.isLocal()
	  || child.isLocal(), getCurrentTransactionName());
      if ( attachment != null )
      {
          event.setAttachment(attachment);
      }
      notifyListeners(event);
      if (tc.isEntryEnabled())
	Tr.exit(tc, "obtainEdge", edge + " type=" + type);
      return edge;
    }
    else {
      if (tc.isEntryEnabled())
	Tr.exit(tc, "edge already exists");
      return null;
    }
  }

  public boolean releaseEdge(String parentPath, String childPath) throws ODCException {
    return releaseEdge(parentPath, childPath, null);
  }

  /**
   * Returns false when either endpoint path is not in the map; otherwise the result comes from the
   * node-based overload.
   */
  public synchronized boolean releaseEdge(String parentPath, String childPath, Object attachment)
      throws ODCException {
    if (tc.isEntryEnabled())
      Tr.entry(tc, "releaseEdge", new Object[] { parentPath, childPath });
    ODCNodeImpl parent = (ODCNodeImpl)nodeMap.get(parentPath);
    if (parent == null) {
      if (tc.isEntryEnabled())
	Tr.exit(tc, "obtainEdge - parent not found");
      return false;
    }

    ODCNodeImpl child = (ODCNodeImpl)nodeMap.get(childPath);
    if (tc.isDebugEnabled())
      Tr.debug(tc, "parent = " + parent + "; child = " + child);
    if (child == null) {
      if (tc.isEntryEnabled())
	Tr.exit(tc, "obtainEdge - child not found");
      return false;
    }

    boolean result = releaseEdge(parent, child, attachment);

    if (tc.isEntryEnabled())
      Tr.exit(tc, "releaseEdge - " + result);
    return result;
  }

  public boolean releaseEdge(ODCNode parent, ODCNode child) throws ODCException {
    return releaseEdge(parent, child, null);
  }

  /**
   * Returns false with no event when the parent holds no edge to this child.
   */
  public synchronized boolean releaseEdge(ODCNode parent, ODCNode child, Object attachment) throws ODCException {
    if (tc.isEntryEnabled())
      Tr.entry(tc, "releaseEdge", new Object[] { parent, child });

    // remove edge
    boolean result = ((ODCNodeImpl)parent).removeEdge((ODCNodeImpl)child);
    if (result == false) {
      if (tc.isEntryEnabled())
	Tr.exit(tc, "releaseEdge - edge not found");
      return false;
    }

    // The type lookup uses the same parent-to-child direction as obtainEdge, so the edge event
    // describes the same relation.
    ODCEdgeType type = parent.getType().getEdgeType(child.getType());
    if (type == null) {
      if (tc.isEntryEnabled())
	Tr.exit(tc, "releaseEdge - type not found");
      return false;
    }

    ODCEdgeImpl edge = new ODCEdgeImpl(parent, child, type);

    ODCEventEdgeChangeImpl event = new ODCEventEdgeChangeImpl(false, edge, parent.isLocal()
	|| child.isLocal(), getCurrentTransactionName());
    if ( attachment != null )
    {
        event.setAttachment(attachment);
    }
    notifyListeners(event);

    if (tc.isEntryEnabled())
      Tr.exit(tc, "releaseEdge - done");
    return true;
  }

  /**
   * Example: nodeName "s1", type "server" and parent "/cell/c1/node/n1" give
   * "/cell/c1/node/n1/server/s1".
   */
  public String makeNodePath(String nodeName, String nodeType, String parentPath)
      throws ODCException {
    StringBuffer path = new StringBuffer();
    path.append(parentPath).append("/").append(nodeType).append("/").append(nodeName);
    // Interned, so equal paths share one String instance.
    return path.toString().intern();
  }

  private boolean isInTransaction() throws ODCException {
    return (transactionStack.size() > 0);
  }

  public ODCNode getRoot() {
    return root;
  }

  public ODCManager getManager() {
    return mgr;
  }

  public File getFile() {
    return file;
  }

  /**
   * Writes the file at once, but flushToFile does nothing unless debug trace is on for Save or
   * Debug.
   */
  public void setFile(File file) {
    this.file = file;
    flushToFile();
  }

  public String getName() {
    return name;
  }

  /**
   * return the tree as compressed xml, cached per group version
   */
  public synchronized byte[] getCompressedXml() throws Exception {
    // The cached bytes remain valid until the next commitTransaction clears every slot. The slot
    // index is ODCGroup.groupVersion and the cache has five slots, so only versions 0 to 4 fit.
    if (tc.isEntryEnabled())
      Tr.entry(tc, "getCompressedXml");
    // A cache hit returns the same array instance that earlier callers received, not a copy.
    if (lastCompressedXml[ODCGroup.groupVersion] != null) {
      if (tc.isEntryEnabled())
        Tr.exit(tc, "getCompressedXml - (using cache) compressed size: "+lastCompressedXml[ODCGroup.groupVersion].length);
      return lastCompressedXml[ODCGroup.groupVersion];
    }
    // Versions below 4 receive the XML as a string converted by WsGroupUtil.objectToByteArray;
    // version 4 and above receive the UTF-8 XML gzipped directly.
    if (ODCGroup.groupVersion < 4) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        PrintStream printStream = new PrintStream(new BufferedOutputStream(bytes), false,
            "UTF-8");
        printHeader(printStream);
        ((ODCNodeImpl) root).print(printStream, /* verbose */false);
        // close flushes the buffered stream into bytes; reading bytes before closing could miss
        // the end of the XML.
        printStream.close();
        String targetXml = bytes.toString("UTF-8");
        if (tc.isDebugEnabled()) {
            Tr.debug(tc, targetXml);
        }

        // The slot is filled before the exit trace reads its length, and each later call serves
        // from it until a commit clears it.
        lastCompressedXml[ODCGroup.groupVersion] = WsGroupUtil.objectToByteArray(targetXml, true);
    } else {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // GZIPOutputStream writes its trailer only on close, so the close below must come before
        // toByteArray to give a complete gzip stream.
        PrintStream printStream = new PrintStream(new GZIPOutputStream(bytes), false, "UTF-8");
        printHeader(printStream);
        ((ODCNodeImpl) root).print(printStream, /* verbose */false);
        printStream.close();
        if (tc.isDebugEnabled()) {
            Tr.debug(tc, "BEGIN_TARGET_XML_BASE64:\n " + Base64.encode(bytes.toByteArray()) + "\nEND_TARGET_XML_BASE64");
        }
        lastCompressedXml[ODCGroup.groupVersion] = bytes.toByteArray();
    }
    if (tc.isEntryEnabled())
      Tr.exit(tc, "getCompressedXml - compressed size: " + lastCompressedXml[ODCGroup.groupVersion].length);
    return lastCompressedXml[ODCGroup.groupVersion];
  }

  /**
   * Writes the header shared by getCompressedXml and flushToFile: the XML declaration, a DOCTYPE
   * that defines the apos and nbsp entities, and a comment block with the server path, the date,
   * the generation number and the contributor counts and names.
   */
  protected void printHeader(PrintStream p) throws Exception {
    p.println("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
    p.println("<!DOCTYPE target [<!ENTITY apos \"'\"> <!ENTITY nbsp \" \">]>");
    p.println("<!-- ");
    p.print("   Automatically generated by: ");
    p.println(ODCUtil.getMyServerPath());
    p.print("   Date: ");
    p.println(new Date());
    p.print("   Generation number: ");
    p.println(generationNumber);
    p.print("   Potential number of contributors: ");
    p.println(odcGroup.getCurrentMemberCount());
    p.print("   Current number of contributors: ");
    p.println(getCurrentNumberOfContributors());
    p.print("   Current contributors: ");
    p.println(getMyContributorInfoList());
    p.println(" -->");

  }

  /**
   * used for debug.
   */
  private static class Save {
    /**
     * Serves only as a trace switch: with debug enabled for Save, flushToFile writes the tree to
     * its file.
     */
    private static final TraceComponent tc = TrUtil.register(Save.class);
  }

  /**
   * Like Save, a second trace switch for flushToFile; either one being debug-enabled is enough.
   */
  private static class Debug {
    private static final TraceComponent tc = TrUtil.register(Debug.class);
  }

  /**
   * Writes a verbose dump of the tree to the backing file, but only when a trace switch is on and
   * a file is set. Write errors are logged, not thrown. It runs after each outermost commit, after
   * each rollback, and before each event delivered outside a transaction.
   */
  public void flushToFile() {
    if (tc.isEntryEnabled())
      Tr.entry(tc, "flushToFile");
    if (!(Save.tc.isDebugEnabled() || Debug.tc.isDebugEnabled())) {
      if (tc.isEntryEnabled())
	Tr.exit(tc, "flushToFile", "debug is not enabled");
      return;
    }
    if (file == null) {
      if (tc.isEntryEnabled())
	Tr.exit(tc, "flushToFile", "no backing file");
      return;
    }
    if (root == null) {
      if (tc.isEntryEnabled())
	Tr.exit(tc, "flushToFile", "no root");
      return;
    }
    try {
      PrintStream printStream = new PrintStream(new BufferedOutputStream(DoPrivUtil
	  .getOutputStream(file), 2048));
      printHeader(printStream);
      ((ODCNodeImpl) root).print(printStream, /* verbose */true);
      printStream.close();
    }
    catch (Exception e) {
      TrUtil.warning(e, this, "flushToFile", tc);
    }
    if (tc.isEntryEnabled())
      Tr.exit(tc, "flushToFile");
  }

  /**
   * dump the contents of the tree to the given stream
   * 
   * @throws ODCException
   * @throws IOException
   */
  public void print(PrintStream out) throws ODCException, IOException {
    ((ODCNodeImpl) root).print(out, /* verbose */false);
  }

  /**
   * dump the contents of the tree to the given stream
   * 
   * @param out
   * @param printGeneration
   *            display generation# when verbose output is requested.
   * @throws ODCException
   * @throws IOException
   */
  public void print(PrintStream out, boolean printGeneration) throws ODCException,
      IOException {
    ((ODCNodeImpl) root).print(out, printGeneration);
  }

  /**
   * The empty Properties has no "consumer" key, which updateConsumerStatus reads as "true", so a
   * listener added this way makes the tree a consumer.
   */
  public void addListener(ODCListener listener) {
    // Add a new placeholder for the properties related to this new listener.
    addListener(listener, new java.util.Properties());
  }

  /**
   * Appends the properties and recomputes the consumer status while holding the listeners monitor,
   * so a concurrent removeListener cannot interleave.
   */
  public void addListener(ODCListener listener, java.util.Properties props) {
    if (tc.isEntryEnabled())
      Tr.entry(tc, "addListener", listener);

    synchronized (listeners) {
      // Transaction listeners go first and receive whole batches through handleEvents; other
      // listeners are appended and receive one handleEvent call per event they are interested in.
      if (listener instanceof ODCTransactionListener) {
	listeners.add(0, listener);
      }
      else {
	listeners.add(listener);
      }

      if (tc.isDebugEnabled())
        Tr.debug(tc, "Total listeners: " + listeners.size());

      if (tc.isDebugEnabled()) {
        HashMap map = new HashMap();
        Iterator iter = listeners.iterator();
        while (iter.hasNext()) {
	  ODCListener item = (ODCListener)iter.next();
	  ODCEventType[] inters = item.interestEventTypes();
	  for (int i = 0; inters != null && i < inters.length; i++) {
	    map.put(inters[i].toString(), inters[i].toString());
	  }
	  if (inters == null)
	    Tr.debug(tc, "ODCEventType: ALL");
        }
      }

      listenersProperties.add(props);
      // Run on every add, so adding a single consumer listener switches the group to consumer
      // mode.
      updateConsumerStatus();
    }

    if (tc.isEntryEnabled())
      Tr.exit(tc, "addListener");
  }

  public void removeListener(ODCListener listener) {
    if (tc.isEntryEnabled())
      Tr.entry(tc, "removeListener", listener);

    synchronized (listeners) {
      if (tc.isDebugEnabled())
	Tr.debug(tc, "iterating listeners, total=" + listeners.size());
      for (int i = 0; i < listeners.size(); i++) {
	// Matches by identity, not equals, and removes the properties entry at the same index.
	if (listeners.get(i) == listener) {
	  if (tc.isDebugEnabled())
	    Tr.debug(tc, "removing listener " + i);
	  listeners.remove(i);
	  listenersProperties.remove(i);
	}
      }
      // Recomputed after removal, so removing the last consumer listener switches the group's
      // consumer flag to false.
      updateConsumerStatus();
    }

    if (tc.isEntryEnabled())
      Tr.exit(tc, "removeListener");
  }

  /**
   * Sets the group's consumer flag to true as soon as any properties entry has "consumer" missing
   * or equal to "true". For example, one listener with consumer=false and another added through
   * addListener(listener) gives true. Exceptions from setConsumer are logged, not thrown.
   */
  private void updateConsumerStatus() {
    try {
      // At this point, if any one of the listeners is a consumer,
      // the consumer property is set to true, and false otherwise.
      for (int i = 0; i < listenersProperties.size(); i++) {
	Properties props = (Properties) listenersProperties.get(i);
	if (props.getProperty("consumer", "true").equals("true")) {
	  if (tc.isDebugEnabled()) {
	    Tr.debug(tc, "updateConsumerStatus: found consumer " + listeners.get(i));
	  }
	  odcGroup.setConsumer(true);
	  return;
	}
      }
      if (tc.isDebugEnabled())
	Tr.debug(tc, "updateConsumerStatus: no consumers" );
      odcGroup.setConsumer(false);
      return;
    }
    catch (Exception e) {
      TrUtil.error(e, "failed to setConsumer status", this, "setConsumer", tc);
    }
  }

  /**
   * setup transaction infrastructure, then use visitor pattern to perform work for action
   * 
   * @param evaluator
   *            object to do the work for the action
   * @param passback
   *            session data for evaluator to pass to ODCTransaction
   */
  public synchronized void performTransaction(ODCTransaction evaluator, Object passback)
      throws ODCException {
    // Runs the evaluator's work inside one local transaction named after the evaluator's class,
    // and commits it. Any throwable is rolled back and rethrown as ODCException. When called
    // inside an open transaction, the commit merges into the enclosing one.
    if (tc.isEntryEnabled())
      Tr.entry(tc, "performTransaction passback=" + passback + " tx=" + evaluator);

    beginTransaction(evaluator.getClass().getName());
    try {
      evaluator.performODCTransaction(passback);
      commitTransaction();
    }
    catch (Throwable t) {
      TrUtil.warning(t, this, "performTransaction", tc);
      rollbackTransaction();
      if ( t instanceof ODCException )
      {
          throw (ODCException) t;
      }
      else
      {
          throw new ODCException(t);
      }
    }
    
    if (tc.isEntryEnabled())
      Tr.exit(tc, "performTransaction");
  }

  /**
   * begin a local change transaction
   * 
   * @param label
   *            name of the transaction
   */
  public void beginTransaction(String label) {
    // Shorthand for a local transaction; use the two-argument form for inbound remote changes.
    beginTransaction(label, true);
  }

  /**
   * begin a change transaction, marked as local or as applying inbound remote events.
   */
  public void beginTransaction(String label, boolean isLocal) {
    // The same Transaction object is pushed onto both stacks. transactionStack gathers events and
    // is popped when the commit starts, while notifyTransactionStack is popped only after
    // listeners are notified, so the name-query methods below still report this transaction during
    // notification.
    Transaction newTransaction = new Transaction(label, ++generationNumber, isLocal);
    transactionStack.add(newTransaction);
    notifyTransactionStack.add(newTransaction);

    if(tc.isDebugEnabled())
      Tr.debug(tc, "BEGIN TRANSACTION: " + newTransaction);
  }

  /**
   * beginTransaction with events. The unfiltered events are kept with the transaction
   * so they can be reported in violation messages.
   */
  public synchronized void beginTransaction(String label, ODCEvent[] eventList, boolean isLocal) {
    // Same as the two-argument form, but also keeps the raw event array for violation reports.
    Transaction newTransaction = new Transaction(label, ++generationNumber, isLocal);
    newTransaction.unFilteredEvents = eventList;
    transactionStack.add(newTransaction);
    notifyTransactionStack.add(newTransaction);

    if(tc.isDebugEnabled())
      Tr.debug(tc, "BEGIN TRANSACTION: " + newTransaction);
  }

  /**
   * Parallel to transactionStack, but popped later: in a nested commit as soon as it merges, in an
   * outermost commit after notification, and in the rollback's finally block.
   */
  public LinkedList notifyTransactionStack = new LinkedList();

  /**
   * Find servers marked STOPPED that have been in the ODCGroup for a while, and schedule
   * a task to mark them as started.
   * 
   * @throws ODCException
   */
  public void checkServerStates() throws ODCException {
    if (tc.isEntryEnabled())
      Tr.entry(tc, "checkServerStates");

    // Only check server states if the ODC group for this tree is a consumer
    // of tree data.
    if (odcGroup == null || !odcGroup.isConsumer()) {
      // Trees whose group is not a consumer never touch server nodes here.
      if (tc.isEntryEnabled())
        Tr.exit(tc, "checkServerStates - not a consumer");
      return;
    }
    // The lock is taken only after the consumer check, so a tree that is not a consumer does not
    // contend for it.
    synchronized (this) {
      ODCHelper odcHelper = ODCHelper.getInstance();

      // Works on an array copy, so scheduling tasks cannot disturb the map while it is being
      // iterated.
      ODCNodeImpl[] nodes = getAllNodes();
      for (int i = 0; i < nodes.length; i++) {

        if (nodes[i].getType() == odcHelper.server) {
          String serverType = (String) nodes[i].getProperty(odcHelper.serverType);
          // Only proxies and the application server, node agent and deployment manager types are
          // checked, and only once the group reports it is ready.
          if (serverType != null
              && (Util.isProxy(serverType) || serverType.equals("APPLICATION_SERVER")
                  || serverType.equals("NODE_AGENT") || serverType.equals("DEPLOYMENT_MANAGER")) &&
              odcGroup != null && odcGroup.isReady()) {
            if (nodes[i].getType() == odcHelper.server) {
              if ("STOPPED".equals(nodes[i].getProperty(odcHelper.serverState))) {
                ODCNode node = nodes[i].getParent(odcHelper.node);
                ODCNode cellNode = node.getParent(odcHelper.cell);
                // Member names are cell, node and server joined by backslashes; for example,
                // "c1\n1\s1" for server s1 on node n1 in cell c1.
                String name = cellNode.getName() + "\\" + node.getName() + "\\" + nodes[i].getName();
                // The member must have joined more than 600000 ms (ten minutes) ago, so servers
                // that joined recently have time to report their own state.
                if (odcGroup.getMemberNames().contains(name) && 
                        System.currentTimeMillis() - odcGroup.getMemberJoinTime(name) > 10 * 60 * 1000) { // joined over 10 minutes ago
                  if (tc.isDebugEnabled())
                    Tr.debug(tc, "Server: " + name + " is in the ODCGroup but has a state of "
                        + nodes[i].getProperty(odcHelper.serverState) + ", marking as started");
                  // A pending task for this name means it has already been scheduled, so no second
                  // task is created until the first one runs and removes its entry.
                  if (extraGroupMap.get(name) == null) {
                    HandleExtraMemberTask task = new HandleExtraMemberTask(nodes[i].getLongName(), name,
                                                                           odcGroup, this);
                    // Runs after ODCGroup.LEFT_GROUP_DELAY. The task checks membership and state
                    // again before marking the server STARTED.
                    timer.schedule(task, ODCGroup.LEFT_GROUP_DELAY);
                    extraGroupMap.put(name, task);
                  }
                }
              }
            }
          }
        }
      }
    }
    if (tc.isEntryEnabled())
      Tr.exit(tc, "checkServerStates");
  }

  /**
   * commit change transaction
   */
  public synchronized void commitTransaction() throws ODCException {
    // Commits without excluding any listener from notification.
    commitTransaction(null);
  }

  /**
   * commit change transaction
   */
  public synchronized void commitTransaction(ODCListener eventSource) throws ODCException {
    // An outermost commit first checks for violations, then filters the events, notifies listeners
    // and finally reverses invalid additions in a follow-up transaction. A nested commit only
    // hands its events to the enclosing transaction.
    if (tc.isEntryEnabled())
      Tr.entry(tc, "commitTransaction from: " + eventSource);

    // The violation check runs before the pop, so an exception from it leaves the transaction on
    // the stack; the caller's rollbackTransaction then pops it and undoes its events.
    Transaction transactionBeingCommitted = topTransaction();
	  if (treeBuilder != null && treeBuilder.isInitialized()) {
	    checkForViolations(transactionBeingCommitted);
	  }
    ODCEvent events[] = (ODCEvent[]) transactionBeingCommitted.events.toArray(nullEventArray);
    // Clear any cached compressed xml to force it to be re-generated.
    for ( int i = 0; i < lastCompressedXml.length; i++ ) {
    	// Any commit clears every version's cache, because any change alters every form of the
    	// XML.
    	lastCompressedXml[i] = null;
    }
    // The stack is popped before the filter runs, so events created by listeners during
    // notification go to the next open transaction or are delivered at once.
    Transaction transaction = popTransaction();
    Transaction newsTop = topTransaction();

    // Nested case: the events are appended in order to the enclosing transaction with list add,
    // not addEvents, so no pair cancels across the boundary. Listeners hear nothing until the
    // outermost commit.
    if (newsTop != null) {
      // the enclosing transaction gathers the events from this transaction.
      if(tc.isDebugEnabled())
        Tr.debug(tc, "NESTED COMMIT TRANSACTION: " + transaction.name + " to " + newsTop.name);
      // move the events from the lower to the upper level.
      for (int i = 0; i < transaction.events.size(); i++) {
        newsTop.events.add(transaction.events.get(i));
      }
      popNotifyTransaction();
      if (tc.isEntryEnabled())
        Tr.exit(tc, "commitTransaction", "returned to enclosing transaction");
      return;
    }
    else {
      // This code executes only in non nested case.
      if(tc.isDebugEnabled())
        Tr.debug(tc, "COMMIT TRANSACTION: " + transaction);
    }
    // Only outermost commits write the debug file, because nested ones return above.
    flushToFile();

    // Remove ignorable events and any events associated with nodes that no longer exist,
    // as there is nothing for them to be applied to.
    List invalidEvents = new ArrayList();
    // Filters in place. Ignorable events go, as do property and node-add events whose node was
    // released later in the transaction, and edge-add events with a released endpoint. Remove
    // events stay. Node-add events that the builder rejects are moved to invalidEvents.
    Iterator i = transaction.events.iterator();
    while ( i.hasNext() )
    {
        Object o = i.next();
        // Matched by object identity against the events performEvents marked.
        if ( !ignorableEvents.contains(o) )
        {
            if ( o instanceof ODCEventSetProperty )
            {
                ODCEventSetProperty event = (ODCEventSetProperty) o;
                ODCNode node = event.getNode();
                // A set-property event for a node released later in the same transaction has
                // nothing left to describe.
                if ( node.getTree() == null )
                {
                    // node no longer exists
                    if ( tc.isDebugEnabled() )
                    {
                        Tr.debug(tc, "node was removed; ignoring event: " + o);
                    }
                    i.remove();
                }
            }
            else if ( o instanceof ODCEventNodeChange )
            {
                ODCEventNodeChange event = (ODCEventNodeChange) o;
                if ( event.isAdd() )
                {
                    ODCNode node = event.getNode();
                    if ( node.getTree() == null )
                    {
                        // node no longer exists
                        if ( tc.isDebugEnabled() )
                        {
                            Tr.debug(tc, "node was removed; ignoring event: " + o);
                        }
                        i.remove();
                    } else if (treeBuilder != null && treeBuilder.inDMgr && !transaction.local) {
                      if (event.isAdd() && event.getNode().isOnMyCell()) {
                        ODCHelper odcHelper = ODCHelper.getInstance();
                        if (event.getNode().getType() == odcHelper.application) {
                          // Only applications with appIsWebSphere true and applicationIsSystem
                          // false are checked against the builder's application list.
                          if (event.getNode().getBooleanProperty(odcHelper.appIsWebSphere) &&
                              ! event.getNode().getBooleanProperty(odcHelper.applicationIsSystem)) {
                            if (! treeBuilder.applicationExists(event.getNode().getName())) {
                              invalidEvents.add(event);
                              i.remove();
                            }
                          }
                        }
                        else if (event.getNode().getType() == odcHelper.server) {
                          ODCNode node2 = event.getNode();
                          String serverType = (String)node2.getProperty(odcHelper.serverType);
                          // Servers with no serverType, or of type GENERIC_CLUSTER_MEMBER, are
                          // exempt from the existence check.
                          if (serverType != null && !"GENERIC_CLUSTER_MEMBER".equals(serverType)) {
                            if (! treeBuilder.serverExists(node2)) {
                              invalidEvents.add(event);
                              i.remove();
                            }
                          }
                        }
                        else if (event.getNode().getType() == odcHelper.vhostGroup) {
                          ODCNode cellNode = event.getNode().getParent(odcHelper.cell);
                          // A virtual host group or host without the needed parent nodes is kept
                          // as it is rather than checked.
                          if (cellNode != null) {
                            try {
                              if (! treeBuilder.virtualHostGroupExists(cellNode, event.getNode())) {
                                invalidEvents.add(event);
                                i.remove();
                              }
                            }
                            catch (Exception e) {
                              throw new ODCException(e);
                            }
                          }
                        }
                        else if (event.getNode().getType() == odcHelper.vhost) {
                          ODCNode groupNode = event.getNode().getParent(odcHelper.vhostGroup);
                          if (groupNode != null) {
                            ODCNode cellNode = groupNode.getParent(odcHelper.cell);
                            if (cellNode != null) {
                              try {
                                if (! treeBuilder.virtualHostExists(cellNode, event.getNode())) {
                                  invalidEvents.add(event);
                                  i.remove();
                                }
                              }
                              catch (Exception e) {
                                throw new ODCException(e);
                              }
                            }
                          }
                        }
                      }
                    }
                }
            }
            else if ( o instanceof ODCEventEdgeChange )
            {
                ODCEventEdgeChange event = (ODCEventEdgeChange) o;
                if ( event.isAdd() )
                {
                    // Both ends must still be attached; if either was released later in the
                    // transaction, the edge-add event is dropped.
                    ODCNode node = event.getSrcNode();
                    if ( node.getTree() == null )
                    {
                        // source node has been removed
                        if ( tc.isDebugEnabled() )
                        {
                            Tr.debug(tc, "src node removed; ignoring event: "+o);
                        }
                        i.remove();
                        continue;
                    }
                    node = event.getDstNode();
                    if ( node.getTree() == null )
                    {
                        // destination node has been removed
                        if ( tc.isDebugEnabled() )
                        {
                            Tr.debug(tc, "dst node removed; ignoring event: "+o);
                        }
                        i.remove();
                    }
                }
            }
        }
        else
        {
            // Ignorable events are removed without any other check.
            i.remove();
        }
    }

    // notify listeners using the remaining events
    events = (ODCEvent[]) transaction.events.toArray(nullEventArray);
    // Starts the clock for the total-time threshold check below, which covers every listener's
    // notification.
    long start = System.currentTimeMillis();
    if (tc.isDebugEnabled()) {
      Tr.debug(tc, "TRANSACTION " + transaction.generationNumber + ": event list");
      for (int k = 0; k < events.length; k++) {
    	  Tr.debug(tc, "   (" + k + ") " + events[k]);
      }
      Tr.debug(tc, "TRANSACTION " + transaction.generationNumber + ": notifying listeners ...");
    }
    // When filtering leaves nothing, no listener is called, not even a transaction listener.
    if (events.length != 0) {
      List<ListenerActivationRecord> stats = new LinkedList<ListenerActivationRecord>();
      // A snapshot copy, so listeners added or removed during notification do not affect this
      // pass.
      ODCListener[] listenerArray = getListeners();
      for (int j = 0; j < listenerArray.length; j++) {
        ODCListener listener = listenerArray[j];
        // Identity comparison: only the exact listener passed as eventSource is skipped.
        if (listener != eventSource) {
          ListenerActivationRecord listenerStats = new ListenerActivationRecord(listener.toString());
          long listenerStart = System.currentTimeMillis();
              
          // A transaction listener gets the whole filtered array in one call; any other listener
          // gets one call per event it is interested in. A throwing listener is logged, and the
          // rest are still notified.
          if (listener instanceof ODCTransactionListener) {
	    if (tc.isDebugEnabled())
	      Tr.debug(tc, "notify: transactionListener=" + listener + ", transaction="
		  + transaction.generationNumber);
	    try {
              long elapsed = System.currentTimeMillis();
	      ((ODCTransactionListener) listener).handleEvents(events);
              listenerStats.setInvocationCount(listenerStats.getInvocationCount() + 1);
              elapsed = System.currentTimeMillis() - elapsed;
              if (listenerStats.getMaxInvocationTime() < elapsed)
              {
                listenerStats.setMaxInvocationTime(elapsed);
              }
	    }
	    catch (Throwable t) {
	      TrUtil.warning(t, this, "commitTransaction", tc);
	    }
	  }
	  else {
	    // Per-event listeners are filtered by isInterested, so a listener with a fixed interest
	    // list may get none of the events and count zero invocations.
	    for (int k = 0; k < events.length; k++) {
              ODCEvent ev = events[k];
              if (isInterested(listener, ev.getEventType())) {
                if (tc.isDebugEnabled())
                  Tr.debug(tc, "notify: listener=" + listener + ", event=" + ev);
                try {
                  long elapsed = System.currentTimeMillis();
                  listener.handleEvent(ev);
                  listenerStats.setInvocationCount(listenerStats.getInvocationCount() + 1);
                  elapsed = System.currentTimeMillis() - elapsed;
                  if (listenerStats.getMaxInvocationTime() < elapsed)
                  {
                    listenerStats.setMaxInvocationTime(elapsed);
                  }
                }
                catch (Throwable t) {
                  TrUtil.warning(t, this, "commitTransaction", tc);
                }
              }
	    }
	  }
          // Total time includes the per-event interest checks and calls for this listener.
          listenerStats.setTotalInvocationTime(System.currentTimeMillis() - listenerStart);
          // The per-listener trace fires only when the total exceeds CellPropertyListener's
          // individual threshold, detail trace is on, and the tree is not a standalone agent tree.
          if (!isStandaloneAgentTree && 
              listenerStats.getTotalInvocationTime() > CellPropertyListener.getIndividualListenerTimeThreshold() &&
              tc.isDetailEnabled())
          {
            Tr.fireTraceEvent(2, tc, null, "Spent " + listenerStats.getTotalInvocationTime() + "ms notifying listener " +
                                                                 listener + ", over threshold of " +
                                                                 CellPropertyListener.getIndividualListenerTimeThreshold() + "ms " +
                                                                 "during transaction with " + events.length + " events.  " +
                                                                 "Statistics: " + listenerStats.toString(), null);
          }
          stats.add(listenerStats);
        } else if (tc.isDebugEnabled()) {
          Tr.debug(tc, "Not notifying event source listener: " + eventSource);
        }
      }

      long totalTime = System.currentTimeMillis() - start;
      // Per-listener statistics are traced only when the whole notification pass exceeds the total
      // threshold.
      if (!isStandaloneAgentTree && totalTime > CellPropertyListener.getTotalListenerTimeThreshold()) {
          if (tc.isDetailEnabled()) {
              Tr.fireTraceEvent(2, tc, null, "Spent " + totalTime + "ms notifying " + 
                                                            stats.size() + " listeners for " + events.length + " events, " +
                                                            "over threshold of " + 
                                                            CellPropertyListener.getTotalListenerTimeThreshold() + "ms", null);
          }
          for (ListenerActivationRecord stat : stats)
          {
            if (tc.isDetailEnabled()) {
                Tr.fireTraceEvent(2, tc, null, "Listener: " + stat.getName() + " stats: " + stat.toString(), null);
            }
          }
      }
    } else if (tc.isDebugEnabled()) {
        Tr.debug(tc, "no events, so skipping listener notification");
    }

    if(tc.isDebugEnabled())
      Tr.debug(tc, "TRANSACTION " + transaction.generationNumber + ": done notifying listeners");
    // Popped only after notification, so listeners calling getLocalTransactionName or
    // isPerformingRemoteEvents see the transaction being committed.
    popNotifyTransaction();

    // Each rejected add is undone by removing its node in a new local transaction. Its commit is
    // outermost and notifies listeners of the removals, and because it is local the DMgr filter
    // does not run on it again.
    if (invalidEvents.size() != 0) {
      beginTransaction("invalid event reversal");
      Iterator invalidIterator = invalidEvents.iterator();
      ODCHelper odcHelper = ODCHelper.getInstance();
      while (invalidIterator.hasNext()) {
        ODCEventNodeChange changeEvent = (ODCEventNodeChange) invalidIterator.next();

        if (changeEvent.getNode().getType() == odcHelper.server) {
          changeEvent.getNode().remove();
        }
        else if (changeEvent.getNode().getType() == odcHelper.application) {
          changeEvent.getNode().remove();
        }
        else if ((changeEvent.getNode().getType() == odcHelper.vhost)
                   || (changeEvent.getNode().getType() == odcHelper.vhostGroup)) {
          changeEvent.getNode().remove();
        }
      }
      commitTransaction();
    }

    if (tc.isEntryEnabled())
      Tr.exit(tc, "commitTransaction");
  }

  /**
   * Starts at -2 so the first rollback never matches lastRolledbackTransaction + 1 (-1):
   * generation numbers start at 1.
   */
  protected long lastRolledbackTransaction = -2;
  /**
   * Counts how many rollback reports have been logged.
   */
  protected int  rollBackFFDCs = 0;

  /**
   * rollback change transaction
   */
  public void rollbackTransaction() {
    // Pops the top transaction, then undoes its events from last to first while notification is
    // switched off. A failure on one event is logged and the next one is still undone. Throws
    // IllegalStateException when no transaction is open.
    if (tc.isEntryEnabled())
      Tr.entry(tc, "rollbackTransaction");

    // Popped before the null check, so on an empty stack nothing is changed before the exception.
    Transaction transaction = popTransaction();
    if(tc.isDebugEnabled())
        Tr.debug(tc, "ROLLBACK TRANSACTION: " + transaction);
    
    if (transaction == null)
      throw new IllegalStateException("no transaction to rollback");

    // While this flag is set, notifyListeners returns at once, so the undo calls below neither
    // queue events nor notify anyone.
    currentlyCancelingTransactions = true;
    try {
      // re-run the effect of the events in reverse order
      while (transaction.events.size() > 0) {
        // Taking the last event first undoes changes in reverse order; for example, node-add then
        // edge-add are undone as edge removal then node removal.
        ODCEventImpl event = (ODCEventImpl) transaction.events.remove(transaction.events.size() - 1);
        try {
          if(tc.isDebugEnabled())
            Tr.debug(tc, "RollBackTransaction: orig event=" + event.toString());
          // The branches below act on the event as changed by reverseEvent: the add branch creates
          // the edge or node again, and the other branch releases it.
          event.reverseEvent();
          if (event instanceof ODCEventEdgeChange) {
            ODCEventEdgeChangeImpl ec = (ODCEventEdgeChangeImpl) event;
            if (ec.isAdd()) {
              ODCEdge edge = ec.getEdge();
              // The edge is found again by its endpoints' paths, which only works while both nodes
              // are present in the map.
              obtainEdge(edge.getSrcNode().getPath(), edge.getDstNode().getPath(), ec.getAttachment());
            }
            else {
              releaseEdge(ec.parentPath, ec.childPath, ec.getAttachment());
            }
          }
          else if (event instanceof ODCEventNodeChange) {
            ODCEventNodeChangeImpl nc = (ODCEventNodeChangeImpl) event;

            // If the reversed event is an add, we restore the node
            if (nc.isAdd()) {

              if(tc.isDebugEnabled())
                Tr.debug(tc, "RollBackTransaction: event="+nc.toString()
                  +" nc.nodeName="+nc.nodeName
                  +" nc.nodeTypeName="+nc.nodeTypeName
                  +" nc.nodePath="+nc.getNode().getPath()
                  +" nc.parentPath="+nc.parentPath);

              
              ODCNode nod = nc.getNode();
              // The node is rebuilt under its old path and its parent's path. If the parent no
              // longer exists, obtainNode returns null and the node is skipped.
              ODCNode newNod = obtainNode(nod.getName(),nod.getType().getName(), nod.getPath(),nod.getParent().getPath(), nc.getAttachment());
              if (newNod == null) {
		if (tc.isDebugEnabled())
		  Tr.debug(tc, "obtainNode returns null");
		continue;
	      }
              // The rebuilt node is a new instance, so the old node's properties are copied onto
              // it.
              copyNodeProperties(nod, newNod);
              continue;
            }


            // Releases the node along with the attachment recorded on the event.
            releaseNode(nc.getNode(), nc.getAttachment());
          }
          else if (event instanceof ODCEventSetProperty) {
            ODCEventSetPropertyImpl sp = (ODCEventSetPropertyImpl) event;
            // The node type is taken from the event's node. Without a node the event is skipped.
            ODCNodeType nodeType = (sp.getNode() == null) ? null : sp.getNode().getType();
            // An event with no node has no type to look up, so it is skipped.
            if (nodeType == null) {
              if (tc.isDebugEnabled())
                Tr.debug(tc, "node type is unknown; ignoring event: "+ event);
              continue;
            }
            // The event's own property name is looked up in the node's current type; without a
            // descriptor, setProperty is skipped.
            ODCPropertyDescriptor propD = nodeType.getPropertyDescriptor(sp.propertyName);
            ODCNode node = sp.getNode();
            if (node == null || propD == null) 
            {
              if (tc.isDebugEnabled())
                Tr.debug(tc, "setProperty on an unknown node.");
            }
            else {
              ODCNodeImpl impl = (ODCNodeImpl) node;
              impl.setProperty(sp);
            }
          }
        }
        /** log and swallow all errors */
        catch (Throwable e) {
          TrUtil.warning(e, this, "rollbackTransaction", tc);
        }
      }
      // Writes the rolled-back tree to the debug file, if one is configured.
      flushToFile();

      // Debug Safety Net to throw an exception to trigger FFDC creation.
      try {
	// Checked only when debug trace is on. Violations in the rolled-back tree become a
	// RuntimeException, so a caller expecting ODCException from performEvents gets an unchecked
	// exception, while the finally block still pops the notify stack.
	if (tc.isDebugEnabled()) {
	  checkForViolations(transaction);
	}
      }
      catch (ODCException ee) {
	TrUtil.warning(ee, this, "rollbackTransaction", tc);
	throw new RuntimeException(ee);
      }

      // only generate the FFDC for the first rollback of a series, for debugging purposes
      if(tc.isDebugEnabled())
        if ((transaction.generationNumber != lastRolledbackTransaction + 1)) {
          // Reports are logged only for the first rollback in a series: if generations 7 and 8
          // roll back one after the other, only 7 logs the tree dump, because 8 equals 7 + 1.
          try {
	    ByteArrayOutputStream os = new ByteArrayOutputStream();
	    PrintStream ps = new PrintStream(os);
	    print(ps,true);
  	    String st = new String(os.toByteArray());
	    Exception ee = new Exception("rollbackTransaction:" + transaction.name + ":" 
		      + transaction.generationNumber + " Original Tree\n" + st);
	    TrUtil.error(ee," rollbackTransaction:" + transaction.name + "[" + transaction.generationNumber + "] ", this, 
                         " rollbackTransaction:" + transaction.name + "[" + transaction.generationNumber + "] ", tc ); 
            rollBackFFDCs = rollBackFFDCs + 1;
          }
          /** log and swallow all errors */
          catch (Throwable ee) {
            TrUtil.warning(ee, this, "rollbackTransaction: exception while printing debug info", tc);
          }
        }

      // Recorded whether or not the report was logged, so a long series of consecutive rollbacks
      // produces only one report.
      lastRolledbackTransaction = transaction.generationNumber;
    }
    finally {
      // Runs even if the debug check throws, so the notify stack and the suppress flag are always
      // restored.
      popNotifyTransaction();
      currentlyCancelingTransactions = false;
    }

    if (tc.isEntryEnabled())
      Tr.exit(tc, "rollbackTransaction");
  }
  
    /**
     * Additional checks: a server that is not an agent and has a server type must
     * have a cluster.
     * 
     * @param odcNode
     * @param sb
     * @param violationCount
     * @return the updated violation count
     * @throws ODCException
     */
    protected int specialViolations(ODCNode odcNode, StringBuffer sb,
	    int violationCount) throws ODCException {
	
	// Applies only to server nodes; other node types pass through unchanged.
	if (odcNode.getType() == ODCHelper.getInstance().server) {
		// Adding "" turns a missing property into the string "null", which is neither blank nor
		// ends with "AGENT", so a server with no type still needs a cluster.
		String serverType = odcNode.getProperty(ODCHelper.getInstance().serverType) + "";
		
		// Examples: "NODE_AGENT" is exempt because it ends with "AGENT"; "APPLICATION_SERVER"
		// needs a cluster node.
		if (serverType.trim().equals("") || serverType.endsWith("AGENT")) {
			// Ignore 
			if (tc.isDebugEnabled())
				Tr.debug(tc, "server: " + odcNode + " is exempt from checks");
		} else {
			// getNode looks for a related node of type cluster; finding none adds a numbered
			// violation line.
			if (odcNode.getNode(ODCHelper.getInstance().cluster) == null) {
				violationCount += 1;
				sb.append("\nODC violation " + violationCount + ": missing required parent 'cluster'" + " on node " + odcNode.getPath());
			}
		}
	} 
	
	return violationCount;
    }


  /**
   * Check every node for missing required properties, parents and children, and throw
   * an exception describing the violations if any are found.
   */
  private void checkForViolations(Transaction transaction) throws ODCException {
    // Scans every node, so the root is checked twice because of its alias. Violations are numbered
    // from 1 across all nodes, and an exception is thrown only after the whole scan.
    String transactionName = transaction.name;
    int violationCount = 0;
    StringBuffer sb = new StringBuffer();

    addViolationPrefixInfo(transactionName, transaction.unFilteredEvents, sb);
    if (tc.isDebugEnabled())
      Tr.debug(tc, "checking requirements ...");
    // Iterates the live map; the caller holds the tree lock, so nothing changes it during the
    // scan.
    Iterator imc = nodeMap.values().iterator();
    while (imc.hasNext()) {
      ODCNodeImpl node = (ODCNodeImpl) imc.next();
      ODCNodeTypeImpl type = (ODCNodeTypeImpl)node.getType();

      // Each required property that is null on the node is a violation, with one exemption below.
      ODCPropertyDescriptor propD[] = type.getRequiredProperties();
      for (int i = 0; i < propD.length; i++) {
	if (node.getProperty(propD[i]) == null) {
          boolean addViolation = true;
          ODCHelper odcHelper = ODCHelper.getInstance();
          if (propD[i].getName().equals(odcHelper.applicationIsSystem.getName())) {
            ODCNode cellNode = node.getParent(odcHelper.cell);
            // applicationIsSystem may be missing on nodes under the cell named by
            // odc.foreign.cellName (default "ForeignCell"); it is still required everywhere else.
            String foreignCellName = System.getProperty("odc.foreign.cellName", "ForeignCell");
            if (cellNode != null && cellNode.getName().equals(foreignCellName)) {
              if (tc.isDebugEnabled()) {
                Tr.debug(tc, "missing property '" + propD[i].getName() + "' on fake node " + node.getPath());
              }
              addViolation = false;
            }
          }
          if (addViolation) {
            violationCount += 1;
            sb.append("\nODC violation " + violationCount + ": missing required property '" + propD[i].getName() + "'"
                      + " on node " + node.getPath());
          }
	}
      }

      // A node with no parent of a required parent type counts as a violation.
      ODCNodeType nodeTypes[] = type.getRequiredParents();
      for (int i = 0; i < nodeTypes.length; i++) {
	if (node.parentCount(nodeTypes[i]) <= 0) {
	  violationCount += 1;
	  sb.append("\nODC violation " + violationCount + ": missing required parent '" + nodeTypes[i].getName() + "'"
		    + " on node " + node.getPath());
	}
      }

      // The same check for required children, counted per child type.
      nodeTypes = type.getRequiredChildren();
      for (int i = 0; i < nodeTypes.length; i++) {
	if (node.childCount(nodeTypes[i]) <= 0) {
	  violationCount += 1;
	  sb.append("\nODC violation " + violationCount + ": missing required child '" + nodeTypes[i].getName() + "'"
		    + " on node " + node.getPath());
	}
      }

      // Subclasses may override specialViolations to add checks, and it returns the updated count
      // so numbering stays in order.
      violationCount = specialViolations(node, sb, violationCount);

    }

    // we see at least one violation. Throw an exception after we run down the list of nodes
    if (violationCount > 0) {
      // The exception carries every violation found in this scan together with the transaction's
      // events.
      throwViolationsException(transaction, sb);
    }

  }

  private void addViolationPrefixInfo(String transactionName, ODCEvent[] events, StringBuffer sb) {
    // The message starts with the transaction name, so two reports only compare equal when both
    // name and violations match.
    sb.append( "ODC violation from "+transactionName);
  }

  /**
   * The last violation text, without event details, is kept so that an identical repeat throws a
   * short message instead of a full report.
   */
  protected String lastViolation = "";

  private void throwViolationsException(Transaction transaction, StringBuffer sb)
      throws ODCException {
    ODCEvent[] vevents = (ODCEvent[]) transaction.events.toArray(nullEventArray);
    String finalString = sb.toString();
    // Compared case-insensitively, before event details are appended. A repeat still throws, so
    // the commit or rollback still fails.
    if ( finalString.equalsIgnoreCase(lastViolation)) {
	throw new ODCException( "Repeat Violation");
    }
    lastViolation = finalString;
    
    // Event details go on after the comparison above, so they never affect repeat detection.
    sb.append( "\nTransaction: "+transaction.name+":"+transaction.generationNumber);

    sb.append("\nBEGIN Filtered events\n");
    for (int i = 0; i < vevents.length; i++) {
      sb.append("(").append(i + 1).append(") ").append(vevents[i].toString()).append("\n");
    }
    sb.append( "END  Filtered events");

    // Raw events exist only for transactions begun with an event array; for others, this section
    // is left out.
    ODCEvent[] unFilteredEvents = transaction.unFilteredEvents;
    if (unFilteredEvents != null) {
      sb.append("\nBEGIN Raw events\n");
      for (int i = 0; i < unFilteredEvents.length; i++) {
        sb.append("(").append(i + 1).append(") ").append(unFilteredEvents[i].toString()).append("\n");
      }
      sb.append("END  Raw events");
    }

    String message = sb.toString();
    ODCException e = new ODCException(message);
    throw e;
  }

  /**
   * pop last transaction off transaction stack
   */
  private Transaction popTransaction() {
    // Returns null on an empty stack, leaving callers to decide whether that is an error.
    if (tc.isEntryEnabled())
      Tr.entry(tc, "popTransaction");
    int i = transactionStack.size();
    Transaction transaction = null;
    if (i > 0)
      transaction = (Transaction) transactionStack.remove(i - 1);
    if (tc.isEntryEnabled())
      Tr.exit(tc, "popTransaction", transaction);
    return transaction;
  }

  /**
   * pop last transaction off notify transaction stack
   */
  private Transaction popNotifyTransaction() {
    // Returns null when the stack is empty.
    if (tc.isEntryEnabled())
      Tr.entry(tc, "popNotifyTransaction");
    int i = notifyTransactionStack.size();
    Transaction transaction = null;
    if (i > 0)
      transaction = (Transaction) notifyTransactionStack.remove(i - 1);
    if (tc.isEntryEnabled())
      Tr.exit(tc, "popNotifyTransaction", transaction);
    return transaction;
  }

  /**
   * return top transaction on transaction stack
   */
  private Transaction topTransaction() {
    // Returns null outside any transaction, which getCurrentTransactionName turns into "unknown".
    int i = transactionStack.size();
    Transaction transaction;
    if (i == 0)
      transaction = null;
    else
      transaction = (Transaction) transactionStack.get(i - 1);

    if (tc.isDebugEnabled())
      Tr.debug(tc, "top=" + transaction);
    return transaction;
  }

  /**
   * start available odc consumers
   */
  public void startConsumers() {
    if (tc.isEntryEnabled())
      Tr.entry(tc, "startConsumers");
    if (tc.isEntryEnabled())
      Tr.exit(tc, "startConsumers");
  }

  /**
   * stop available odc consumers
   */
  public void stopConsumers() {
    if (tc.isEntryEnabled())
      Tr.entry(tc, "stopConsumers");
    if (!running)
      return;
    if (tc.isEntryEnabled())
      Tr.exit(tc, "stopConsumers");
  }

  /**
   * get the node associated with a node path
   * 
   * @param nodePath
   *            node path
   * @return node or null if not found
   */
  public synchronized ODCNodeImpl getNode(String nodePath) {
    // Exact path match; no alias other than the root's is known.
    return (ODCNodeImpl)nodeMap.get(nodePath);
  }

  /**
   * get the node associated with a node path
   * 
   * @param nodePath
   *            node path
   * @return node or null if not found
   */
  public synchronized ODCNode getODCNode(String nodePath) {
    // Same lookup typed as the public interface.
    return getNode(nodePath);
  }

  /**
   * find node at a specified path
   * 
   * @param nodePath
   *            path to node
   * @return node
   * @throws ODCException
   *             (if node is not found)
   */
  public ODCNodeImpl findNode(String nodePath) throws ODCException {
    // Use this method when a missing node is an error; getNode returns null instead.
    ODCNodeImpl node = getNode(nodePath);
    if (node == null)
      throw new ODCException("node not found: " + nodePath);
    return node;
  }

  /**
   * hook registered node up if not already present.
   */
  public synchronized void registerNode(ODCNode node, boolean local) throws ODCException {
    // Does nothing for a node that is already registered, or when a different instance already
    // holds its path; in the second case the node is not marked registered. Otherwise it adds the
    // node to the map and creates an add event, without an edge.
    ODCNodeImpl nodeI = (ODCNodeImpl)node;
    if ( nodeI.isRegistered() ) {
        // don't do anything if already registered
        return;
    }
    ODCNode exists = (ODCNode)nodeMap.get(node.getPath());
    if (exists != null)
    {
        if ( tc.isDebugEnabled())
            Tr.debug(tc, node + " is already registered");
    }
    else {
        if ( tc.isDebugEnabled())
            Tr.debug(tc, "register " + node);
        nodeMap.put(node.getPath(), node);
        nodeI.setRegistered(true);
        notifyListeners(new ODCEventNodeChangeImpl(true, node, local, getCurrentTransactionName()));
    }
  }

  /**
   * remove registered node if present.
   */
  public synchronized void unregisterNode(ODCNode node, boolean local) throws ODCException {
    if (tc.isEntryEnabled())
      Tr.entry(tc, "unregisterNode - " + node);
    // Removes whatever instance holds this path and clears the given node's registered flag.
    ODCNodeImpl nodeI = (ODCNodeImpl)node; 
    Object p = nodeMap.remove(node.getPath());
    if (p != null) {
      nodeI.setRegistered(false);
      notifyListeners(new ODCEventNodeChangeImpl(false, node, local, getCurrentTransactionName()));
      if (tc.isEntryEnabled())
	Tr.exit(tc, "unregisterNode - removed");
    }
    else {
      if (tc.isEntryEnabled())
	Tr.exit(tc, "unregisterNode - not found");
    }
  }

  /**
   * notify all odc listeners of a single event
   * 
   * @param event
   *            event to be reported
   */
  public void notifyListeners(ODCEvent event) throws ODCException {
    // Drops events created while a rollback replays its reversed events, so undoing a change is
    // not itself reported.
    if (currentlyCancelingTransactions) {
      if (tc.isEntryEnabled())
	Tr.exit(tc, "notifyListeners", "canceling transaction");
      return;
    }

    ((ODCEventImpl)event).setGenerationNumber(generationNumber);
    // Inside a transaction, the event is queued on the top transaction, where addEvents may cancel
    // it against the previous event. Outside a transaction, the debug file is written and
    // interested listeners hear about the event at once, transaction listeners included, through
    // handleEvent.
    if (transactionStack.size() > 0) {
      if (tc.isDebugEnabled()) {
	StringBuffer top = new StringBuffer();
	for (int l = transactionStack.size() - 1; l >= 0; l--) {
	  top.append("--> " + transactionStack.get(l));
	}
	Tr.debug(tc, "in transaction " + top);
      }
      topTransaction().addEvents((ODCEventImpl)event);
    }
    else {
      flushToFile();
      notifyListenersNow(event);
    }
  }

  private void notifyListenersNow(ODCEvent event) {
    // Delivers the event to each interested listener in turn. A throwing listener is logged and
    // skipped, so the others still receive the event.
    ODCEventType type = event.getEventType();
    ODCListener[] listenerArray = getListeners();
    for (int i = 0; i < listenerArray.length; i++) {
      if (isInterested(listenerArray[i], type)) {
        try {
          listenerArray[i].handleEvent(event);
        }
        /** log and swallow all errors */
        catch (Throwable t) {
          TrUtil.warning(t, this, "notifyListeners", tc);
        }
      }
    }
  }

  private boolean isInterested(ODCListener listener, ODCEventType anEventType) {
    // Event types are compared by identity. A null interest array means every type, while an empty
    // array matches nothing.
    ODCEventType[] interestTypes = listener.interestEventTypes();
    // null is allowed to mean they do not filter, and want all types of events.
    if (interestTypes == null)
      return true; // process it
    for (int i = 0; i < interestTypes.length; i++)
      if (interestTypes[i] == anEventType)
	return true; // process it
    return false; // skip it
  }

  private ODCListener[] getListeners() {
    // Copied under the listeners lock so callers iterate a snapshot without holding the lock.
    ODCListener array[] = null;
    synchronized (listeners) {
      array = (ODCListener[]) listeners.toArray(nullODCListenerArray);
    }
    return array;
  }

  public String toString() {
    return name;
  }

  /**
   * Holds the name, generation, local flag and event queue of one transaction. The same object
   * sits on both stacks.
   */
  public static class Transaction {

    public final String name;
    public final long generationNumber;
    public final boolean local;
    /**
     * Events in the order they were queued, with a pair that reverses itself removed by addEvents.
     */
    public final LinkedList events = new LinkedList();
    /**
     * Set only by the beginTransaction overload that takes an event array, and used only in
     * violation reports.
     */
    public ODCEvent[] unFilteredEvents = null;

    public Transaction(String transactionName, long generationNumber, boolean local) {
      this.name = transactionName;
      this.generationNumber = generationNumber;
      this.local = local;
    }

    /**
     * subject line for transaction
     */
    public String getName() {
      return this.name;
    }

    /**
     * return true if transaction is local, false if it represents inbound distributed events
     * 
     * @return true/false
     */
    public boolean isLocal() {
      return local;
    }

    /**
     * @param event
     */
    public void addEvents(ODCEventImpl event) {
      // An event that reverses the last queued event cancels it out.
      ODCEventImpl last = (events.isEmpty() ? null : (ODCEventImpl)events.getLast());
      // Only the last queued event is compared. For example, add X then remove X cancel each
      // other, but add X, add Y, remove X keeps all three.
      if (last != null && event.isReverse(last)) {
        if(tc.isDebugEnabled())
          Tr.debug(tc, "addEvents: " + event + " is reverse of " + last);
        events.removeLast();
      }
      else {
        events.addLast(event);
      }
    }

    public String toString() {
      return name+", local="+local+", genNo="+generationNumber;
    }
  }

  /**
   * getCurrentTransactionName - gets the name of the current transaction.
   * <p>
   * The name will be different from the notify name. Use getNotifyTransactionName instead.
   * 
   * @return transaction Name
   */
  public synchronized String getCurrentTransactionName() {
    // Uses the event stack, which is already popped during listener notification; inside a nested
    // transaction the innermost name is returned.
    String transactionName = "unknown";
    Transaction top = topTransaction();
    if (top == null) {
      transactionName = "unknown";
    }
    else {
      transactionName = top.name;
    }
    return transactionName;
  }

  /**
   * getLocalTransactionName - gets the name of the notification transaction.
   * 
   * Returns null if the notification transaction is a remote one.
   */

  public synchronized String getLocalTransactionName() {
    // Reads the notify stack, which stays pushed during listener notification. Returns null for a
    // remote transaction, the name for a local one, and "unknown" when no transaction is open.
    String transactionName = "unknown";
    Transaction remoteTransaction = null;
    if (notifyTransactionStack.size() > 0) {
      int level = notifyTransactionStack.size();
      remoteTransaction = (Transaction) notifyTransactionStack.get(level - 1);
    }
    if (remoteTransaction != null) {
      if (!remoteTransaction.isLocal()) {
        // do not return a remote transaction name.
        if(tc.isDebugEnabled())
          Tr.debug(tc, "remoteTransactionName=" + remoteTransaction.name);
        return null;
      }
      else {
        transactionName = remoteTransaction.name;
      }
    }
    if(tc.isDebugEnabled())
      Tr.debug(tc, "getLocalTransactionName=" + transactionName);
    return transactionName;
  }

  /**
   * getNotifyTransactionName - gets the name of the notification transaction.
   * 
   * The difference between this method, and the one above, is that this one will return a name that
   * is prefixed with either "remote - " or "local - "
   * 
   */
  public synchronized String getNotifyTransactionName() {
    // Like getLocalTransactionName, but remote transactions return "remote - " plus the name
    // rather than null, and outside any transaction the result is null.
    String transactionName = "unknown";
    Transaction remoteTransaction = null;
    if (notifyTransactionStack.size() > 0) {
      int level = notifyTransactionStack.size();
      remoteTransaction = (Transaction) notifyTransactionStack.get(level - 1);
    }
    if (remoteTransaction != null) {
      if (!remoteTransaction.isLocal()) {
        if(tc.isDebugEnabled())
          Tr.debug(tc, "remoteTransactionName=" + remoteTransaction.name);
        return "remote - " + remoteTransaction.name;
      }
      else {
        return "local - " + remoteTransaction.name;
      }
    }
    // if we are not in a transaction
    return null;
  }

  /**
   * isPerformingRemoteEvents - returns true if we are performing inbound remote events
   * 
   * The difference between this method, and the ones above, is that this one returns a boolean to
   * indicate if it is the executing thread is performing local or remote events.
   */
  public synchronized boolean isPerformingRemoteEvents() {
    // True only when the innermost transaction on the notify stack is non-local.
    if (tc.isDebugEnabled())
    	Tr.entry(tc, "isPerformingEvents");
    int level = notifyTransactionStack.size();
    if (level == 0) {
	if (tc.isDebugEnabled())
	  Tr.exit(tc, "isPerformingEvents - no transaction - false")  ;
	return false;
    }
    Transaction remoteTransaction = (Transaction) notifyTransactionStack.get(level - 1);
    if (tc.isDebugEnabled())
	Tr.exit(tc, "isPerformingEvents - " + (remoteTransaction.isLocal() == false)) ;
    return !remoteTransaction.isLocal();
  }

  /**
   * TimerTask to defer a leave group task.
   */
  protected class HandleMissingMemberTask extends TimerTask {
    /**
     * Runs after a delay for a server path and member name, holding the tree lock. If the node is
     * gone, the member is back in the group or the server is already STOPPED, nothing changes;
     * otherwise a non-local transaction marks the server down, and a tree request is then
     * triggered.
     */
    private final String serverPath;
    private final String memberName;
    private final ODCGroup odcGroup;
    private final ODCTreeImpl tree;

    public HandleMissingMemberTask(String p, String n, ODCGroup o, ODCTreeImpl t) {
        serverPath = p;
        memberName = n;
        odcGroup = o;
        tree = t;
    }

    public void run() {

      if (tc.isEntryEnabled())
        Tr.entry(tc, "runHandleMissingMemberTask", new Object[] {serverPath,memberName});

      try {

        // Removed first, so a later departure of the same member can schedule a new task even if
        // this run fails.
        leftGroupMap.remove(memberName);

        synchronized ( tree ) {

          ODCHelper odcHelper = ODCHelper.getInstance();

          ODCNode serverNode = tree.getNode(serverPath);
          if ( serverNode == null ) {
            if (tc.isDebugEnabled())
              Tr.debug(tc, "Post delay server "+serverPath+" not found");
            if (tc.isEntryEnabled())
              Tr.exit(tc, "run");
            return;
          }

          Set nodesInServerGroup = odcGroup.getMemberNames();
          if (nodesInServerGroup.contains(memberName)) {
            if (tc.isDebugEnabled())
              Tr.debug(tc, "Post delay server: " + memberName + " is now in the group");
          } else if ("STOPPED".equals(serverNode.getProperty(odcHelper.serverState))) {
            if (tc.isDebugEnabled())
              Tr.debug(tc, "Post delay server: " + memberName + " is not in group and marked STOPPED");
          } else {
            // Non-local, so listeners see the change as remote.
            tree.beginTransaction("group member not found", false);
            if (tc.isDebugEnabled())
              Tr.debug(tc, "Post delay Server: " + memberName + " is not in the ODCGroup but has a state of " +
                           serverNode.getProperty(odcHelper.serverState) + ", marking as stopped");
            ODCGroup.markServerDown(serverNode, odcHelper);
            odcGroup.markServerForTreeRequest(memberName);
            tree.commitTransaction();
            // Called after the commit, so the group sees the updated state before it sends a tree
            // request.
            odcGroup.perhapsSendGetTreeRequestNow();
          }
        }
      } catch (Exception e) {
          TrUtil.warning(e, this, "HandleMissingMemberTask", tc);
      }
      
      if (tc.isEntryEnabled())
        Tr.exit(tc, "runHandleMissingMemberTask");
    }
  }

  /**
   * TimerTask to defer marking a group member as started.
   */
  protected class HandleExtraMemberTask extends TimerTask {
    /**
     * The counterpart of the missing-member task: for a member that is in the group but whose
     * server node is not STARTED, it sets the state to STARTED in a non-local transaction and asks
     * for that member's tree.
     */
    private final String serverPath;
    private final String memberName;
    private final ODCGroup odcGroup;
    private final ODCTreeImpl tree;

    public HandleExtraMemberTask(String p, String n, ODCGroup o, ODCTreeImpl t) {
        serverPath = p;
        memberName = n;
        odcGroup = o;
        tree = t;
    }

    public void run() {
        
      if (tc.isEntryEnabled())
        Tr.entry(tc, "runHandleExtraMemberTask", new Object[] { serverPath, memberName });

      try {

          // Freeing the slot first lets checkServerStates schedule a new task later, even if this
          // run throws.
          extraGroupMap.remove(memberName);

          synchronized ( tree ) {

          ODCHelper odcHelper = ODCHelper.getInstance();

          ODCNode serverNode = tree.getNode(serverPath);
          if ( serverNode == null ) {
        	  if (tc.isDebugEnabled())
        		  Tr.debug(tc, "Post delay server " + serverPath + " not found");
        	  if (tc.isEntryEnabled())
        		  Tr.exit(tc, "run");
        	  return;
          }

          Set nodesInServerGroup = odcGroup.getMemberNames();
          // The member may have left the group during the delay; in that case the node's state is
          // not changed.
          if (! nodesInServerGroup.contains(memberName)) {
            if (tc.isDebugEnabled()) {
              Tr.debug(tc, "Post delay server: " + memberName + " is not in the group");
            }
          } else if ("STARTED".equals(serverNode.getProperty(odcHelper.serverState))) {
            if (tc.isDebugEnabled()) {
              Tr.debug(tc, "Post delay server: " + memberName + " is in group and marked STARTED");
            }
          } else {
            tree.beginTransaction("extra group member found", false);
            if (tc.isDebugEnabled())
              Tr.debug(tc, "Post delay Server: " + memberName + " is in the ODCGroup but has a state of " +
                     serverNode.getProperty(odcHelper.serverState) + ", marking as STARTED and requesting tree");
        	// Setting the property inside the transaction queues the state-change event, and
        	// listeners hear about it when the commit below runs.
        	serverNode.setProperty(odcHelper.serverState, new ODCPropertyValueWrapper("STARTED", 1));
            odcGroup.markServerForTreeRequest(memberName);
            tree.commitTransaction();
            odcGroup.perhapsSendGetTreeRequestNow();
          }
        }
      } catch (Exception e) {
          TrUtil.warning(e, this, "HandleExtraMemberTask", tc);
      }
      
      if (tc.isEntryEnabled())
          Tr.exit(tc, "runHandleExtraMemberTask");
    }
  }
  /**
   * TimerTask that checks server states and re-schedules itself.
   */
  protected class CheckServerStatesTask extends TimerTask {
    /**
     * Runs checkServerStates and then schedules a new instance of itself, so checks repeat every
     * CHECK_SERVER_INTERVAL ms.
     */
    private final ODCGroup odcGroup;
    private final ODCTreeImpl tree;

    public CheckServerStatesTask(ODCGroup o, ODCTreeImpl t) {
        odcGroup = o;
        tree = t;
    }

    public void run() {
        
      if (tc.isEntryEnabled())
        Tr.entry(tc, "runCheckServerStates");

      // Exceptions from the check are logged, so the next check is scheduled even after a failed
      // run.
      try {
        tree.checkServerStates();
      }
      catch (Exception e) {
          TrUtil.warning(e, this, "CheckServerStatesTask", tc);
      }

      // re-schedule the check
      timer.schedule(new CheckServerStatesTask(odcGroup, tree), CHECK_SERVER_INTERVAL);

      if (tc.isEntryEnabled())
          Tr.exit(tc, "run");
    }
  }

  /**
   * getCurrentNumberOfContributors - obtain the number of cell members that this tree received
   * information from.
   * 
   * @return number of contributors
   */
  public synchronized int getCurrentNumberOfContributors() {
    // Counts distinct member names, since contributors are stored by name.
    return currentContributors.size();
  }

  /**
   * getCurrentContributorMap - obtain map of information about nodes that have contributed to this
   * tree.
   * 
   * @return hashmap of contributor info, keyed by name
   */
  public synchronized Map getCurrentContributorMap() {
    // HashMap.clone copies the map but not the entries' values, so callers share the member
    // objects while being able to change their own map.
    return (Map) currentContributors.clone();
  }

  /**
   * getContributor - get information about the specified member
   * 
   * @param member
   *            name for a cell member
   * @return info
   */
  public synchronized ODCGroupMember getContributor(String member) {
    // Returns null for a name that has not contributed.
    return (ODCGroupMember) currentContributors.get(member);
  }

  /**
   * addContributor - add a cell member that has contributed to this ODC tree.
   * 
   * @param info
   *            - identifying information
   */
  public synchronized void addContributor(ODCGroupMember info) {
    // Stored under the member's name, so a second entry with the same name replaces the first.
    currentContributors.put(info.getName(), info);
    if (tc.isDebugEnabled())
      Tr.debug(tc, "addContributor - " + info);
  }

  /**
   * removeContributor - remove a cell member that is no longer available to contribute to this ODC
   * tree.
   * 
   * @param name
   *            identifier for cell member
   * @return removed member
   */
  public synchronized ODCGroupMember removeContributor(String name) throws Exception {
    // Returns null when no contributor by that name is known.
    ODCGroupMember info = (ODCGroupMember) currentContributors.remove(name);
    if (tc.isDebugEnabled())
      Tr.debug(tc, "removeContributor - name=" + name + ", member=" + info);
    return info;
  }

  /**
   * clearContributors - throw out all cell members
   */
  public synchronized void clearContributors() {
    // After this call, haveContributionsFromEveryone is false until each group member contributes
    // again.
    currentContributors.clear();
  }

  /**
   * getNumberOfNewContributors - obtain the total number of contributor nodes that are not yet
   * represented as contributors to this tree.
   */
  public synchronized int getNumberOfNewContributors(WsGroupMember groupMember) {
    // Counts entries in the member's contributor list that are missing from this tree's map; for
    // example, ["a","b","c"] against {a} gives 2. A name repeated in the array is counted each
    // time.
    String[] contributors = groupMember.getContributors();

    int newCount = 0;
    boolean isDebugEnabled = tc.isDebugEnabled();
    StringBuffer sb = null;
    if (isDebugEnabled) {
      sb = new StringBuffer();
    }
    for (int i = 0; i < contributors.length; i++) {
      if (!currentContributors.containsKey(contributors[i])) {
        newCount += 1;
        if (isDebugEnabled) {
          if (newCount > 1) {
            sb.append(",");
          }
          sb.append(contributors[i]);
        }
      }
    }
    if (tc.isDebugEnabled()){
      Tr.debug(tc, "member " + groupMember + " has contributions from " + newCount
          + " contributors that I do not have: " + sb.toString());
    }
    return newCount;
  }

  /**
   * getMyContributorList - get a comma-separated list of contributor names.
   * 
   * @return list
   */
  public synchronized String getMyContributorList() {
    // Keys are member names, so the result lists names rather than member details.
    return getContributorList(currentContributors);
  }

  /**
   * getContributorList - obtain a comma-separated list of member names from the specified contributor map.
   * 
   * @param map - Contributor map
   * @return  list
   */
  public String getContributorList(Map map) {
    // Joins the keys with commas and no spaces; an empty map gives "".
    StringBuffer sb = new StringBuffer();
    Iterator members = map.keySet().iterator();
    boolean first = true;
    while (members.hasNext()) {
      if (!first)
        sb.append(",");
      sb.append(members.next());
      first = false;
    }
    return sb.toString();
  }

  /**
   * getServerPathsOfMyContributors - obtain the server paths of the current contributors.
   */
  public synchronized String[] getServerPathsOfMyContributors(String senderCellName) {
    // Used by performEvents to build the exclusion list for the parser, leaving out the sender.
    return getServerPathsOfContributors(currentContributors, senderCellName);
   }

  /**
   * getServerPathsOfContributors.
   * 
   * @param contributors
   * @param excludeName - name of a contributor to leave out of the result
   * @return server paths
   */
  public String[] getServerPathsOfContributors(Map contributors, String excludeName) {
    // The array is sized before the loop, so the skip test must agree with the containsKey test;
    // it does because keys equal member names.
    if (tc.isEntryEnabled())
      Tr.entry(tc, "getServerPathsOfContributors - size=" + contributors.size() 
               + ", excludeName=" + excludeName);
    
    int myContributors = contributors.size();
    // Example: contributors a, b and c with excludeName "b" give an array of length 2 holding the
    // paths of a and c.
    if (contributors.containsKey(excludeName)) {
      myContributors--;
    }
    String[] serverPaths = new String[myContributors];
    int i = 0;
    for (Iterator iter = contributors.values().iterator(); iter.hasNext();) {
      ODCGroupMember entry = (ODCGroupMember) iter.next();
      String name = entry.getName();
      if (excludeName != null && excludeName.equals(name) ) {
        if(tc.isDebugEnabled())
          Tr.debug(tc, "excluding " + name);
        continue; //  skip this node
      }
      String path = entry.getMemberPath();
      if(tc.isDebugEnabled())
        Tr.debug(tc, "name="+name+" path="+path);
      // Values come in HashMap order, so the order of the paths is unspecified.
      serverPaths[i++] = path;
    }
    if (tc.isEntryEnabled())
      Tr.exit(tc, "getServerPathsOfContributors");
    return serverPaths;
  }

  /**
   * getMyContributorInfoList - obtain the comma-separated list of contributor
   * information objects, as Strings.
   */
  public synchronized String getMyContributorInfoList() {
    // Prints each member's toString, which is what the XML header shows under current
    // contributors.
    return getContributorInfoList(currentContributors);
  }

  /**
   * getContributorInfoList - obtain the comma-separated list of contributor information objects, as Strings.
   * 
   * @param contributors - the contributor map
   * @return list
   */
  public String getContributorInfoList(Map contributors) {
    // Values are joined with commas using their toString; an empty map gives "".
    StringBuffer sb = new StringBuffer();
    Iterator members = contributors.values().iterator();
    boolean first = true;
    while (members.hasNext()) {
      if (!first)
        sb.append(",");
      sb.append(members.next());
      first = false;
    }
    return sb.toString();
  }

  /**
   * determine if current contributor set represents complete set of distribution nodes
   * 
   * @return true if complete
   */
  public synchronized boolean haveContributionsFromEveryone() {
    // A tree without a group can never report full contributions.
    if (odcGroup == null) {
      if (tc.isDebugEnabled())
        Tr.debug(tc, "haveContributionsFromEveryone - no, group is null");
      return false;
    }
    // Until the group is ready, its member list cannot be trusted, so the answer is no.
    if ( !odcGroup.isReady()) {
      if (tc.isDebugEnabled())
        Tr.debug(tc, "haveContributionsFromEveryone - no, group is not ready");
      return false;
    }
    /*
     *  We have what we need if all members of the group are also
     *  contributors to the tree.  Remove the contributors from the
     *  set of member names and see if anything is left.
     */
    Set wsGroupMembers = odcGroup.getMemberNames();
    // Subtracts contributors from the group's member names. Example: members {a,b,c} with
    // contributors {a,b} leave {c}, so the result is false. Contributors that are not members have
    // no effect.
    Iterator missingContributions = currentContributors.keySet().iterator();
    while (missingContributions.hasNext()) {
      String name = (String)missingContributions.next();
      wsGroupMembers.remove(name);
    }
    // Complete only when every group member has contributed.
    boolean all = wsGroupMembers.isEmpty();
    if (tc.isDebugEnabled())
      Tr.debug(tc, "haveContributionsFromEveryone?  "
          + (all ? "Yes." : "No.  Not yet contributing: " + toString(wsGroupMembers)));
    return all; 
  }

  /**
   * determine if current tree set represents completely initialized state.
   * 
   * @param notifyWaiters -
   *            wake up threads waiting on this tree
   * @return true if distributed tree is initialized
   */
  public synchronized boolean isInitializationCompleteAndNotify(boolean notifyWaiters) {
    // A tree whose group is not a consumer is complete at once; a consumer has to wait for every
    // member's contribution.
    if (odcGroup.isConsumer() && ! haveContributionsFromEveryone()) {
      if (tc.isDebugEnabled())
        Tr.debug(tc, "isInitializationCompleteAndNotify: need more contributors");
      return false;
    }
    if (tc.isDebugEnabled())
      Tr.debug(tc, "isInitializationComplete=true");

    // Wakes threads blocked in waitForInitializationCompletion, which then check completion again.
    if (notifyWaiters) {
      if (tc.isDebugEnabled())
        Tr.debug(tc, "isInitializationComplete: notify");
      notifyAll();
    }

    // The rename runs on the first successful call only, and only on a Dmgr or node agent.
    if (!initializationIsComplete) {
        initializationIsComplete = true;
        // On first completion, a DMGR or Nodeagent may need
        // to change the name of the license file.
        if (Util.isDmgr() || Util.isNodeAgent()) {
            perhapsRenameLicenseFile();
        }
    }
    
    return true; // tree is available for use
  }

  /**
   * If this is a dmgr, or a nodeagent whose node has an ODR, the license file name should
   * contain 'OP'; otherwise it should contain 'SA'.
   */
  private void perhapsRenameLicenseFile() {
    // On a Dmgr the name always gets "OP". On a node agent, "OP" is used when a server on this
    // node is an ODR, and "SA" otherwise.
    boolean isOperationalProfile = true;
    if (!Util.isDmgr()) {
        isOperationalProfile = myNodeHasAnODR();
    }
    File f = getLicenseFile();
    if (f == null)
        return;  // we didn't find the license file
    String oldName = f.getName();
    String newName;
    if (isOperationalProfile) {
        // String.replace swaps every occurrence, so a name with "SA" in two places has both
        // changed.
        newName = oldName.replace("SA", "OP");
    } else {
        newName = oldName.replace("OP", "SA");
    }

    // If the file name already matches, then we are done.
    if (oldName.equals(newName)) {
        // A file that already has the wanted name is left untouched.
        return;
    }
    File newFile = new File(f.getParent(), newName);
    if (tc.isDebugEnabled())
        Tr.debug(tc, "renaming license file " + f + " to " + newFile);
    // The file stays in the same directory, and only its name changes.
    f.renameTo(newFile);
  }

  /**
   * Return the first file in the license directory whose name starts with "WXD" and
   * ends with ".sys2", or null if there is none.
   */
  private File getLicenseFile() {
    // The first match in the listing order wins. That order is not guaranteed to be sorted, so
    // more than one matching file gives an unpredictable choice.
    File[] licensingFiles = getLicenseDir().listFiles();
    for (int i = 0, n = licensingFiles.length; i < n; i++) {
        File f = licensingFiles[i];
        String name = f.getName();
        
        // Both conditions must hold: the name starts with "WXD" and ends with ".sys2".
        if (name.endsWith(".sys2") && name.startsWith("WXD")) {
            if (tc.isDebugEnabled())
                Tr.debug(tc, "getLicenseFile - found " + f);
            return f;
        }
    }
    if (tc.isDebugEnabled())
        Tr.debug(tc, "getLicenseFile - none found");
    return null;  // we have not found the license file yet
  }

  /**
   * @return The licensing directory
   */
  private File getLicenseDir() {
      // the license directory is <was.install.root>/properties/version
      String wasInstallRoot = System.getProperty("was.install.root");
      // The directory is derived from the install root, so an unset property is an error rather
      // than a default location.
      if (wasInstallRoot == null)
          throw new IllegalStateException("'was.install.root' system property was not set");
      File wasHome = new File(wasInstallRoot);
      File properties = new File(wasHome, "properties");
      File version = new File(properties, "version");
      if (tc.isDebugEnabled())
          Tr.debug(tc, "getLicenseDir - " + version);
      return version;
  }

  /**
   * @return true if this node has an ODR
   */
  private boolean myNodeHasAnODR() {
      // Looks only at the direct server children of this process's own node, as returned by
      // TargetTree.getMyNode.
      try {
          ODCHelper helper = ODCHelper.getInstance();
          ODCNode me = TargetTree.getMyNode();
          // Stops at the first server whose type Util.isODR accepts.
          for (ODCNode server : me.getChildren(helper.server)) {
              String serverType = (String) server.getProperty(helper.serverType);
              if (tc.isDebugEnabled())
                Tr.debug(tc, "server=" + server.getPath() + ", serverType=" + serverType);
              if (Util.isODR(serverType)) {
                if (tc.isDebugEnabled())
                  Tr.debug(tc, "myNodeHasAnODR - true " + server.getPath());
                return true;
              }
          }
          if (tc.isDebugEnabled())
            Tr.debug(tc, "myNodeHasAnODR - false");
          return false;
      } catch (ODCException passOnODCExceptions) {
          // Wrapped in an unchecked exception because the rename path declares no checked
          // exceptions.
          throw new RuntimeException(passOnODCExceptions);
      }
  }

  /**
   * wait for tree to reach initial, coherent state.
   * 
   * <pre>
   * Wait up to the given time for tree to be updated with
   * remote state of distribution group, then log whether
   * complete information was received.
   * </pre>
   * 
   * @param millis
   *            number of milliseconds to wait
   */

  synchronized public void waitForInitializationCompletion(int millis) throws Exception {
    // A disabled group never contributes, so there is nothing to wait for.
    if (! odcGroup.isEnabled()) {
        if (tc.isDebugEnabled()) {
            Tr.debug(tc, "waitForInitializationCompletion: no need to wait, odcgroup is disabled");
        }
        return;
    }
    // The group is started here, before any completion check, so contributions can begin to
    // arrive.
    odcGroup.start();

    // avoid waiting if initialization is already complete
    if (!isInitializationCompleteAndNotify(false)) {
      // wait releases the tree monitor while blocked, which lets transactions and
      // isInitializationCompleteAndNotify(true) run. The method waits once, for up to millis, and
      // a notifyAll or a spurious wakeup ends the wait early.
      try {
	if (tc.isDebugEnabled())
	  Tr.debug(tc, "waitForInitializationCompletion:" + millis + " waiting...");
	this.wait(millis);
      }
      catch (InterruptedException e) {
	if (tc.isDebugEnabled())
	  Tr.debug(tc, "waitForInitializationCompletion:" + millis + " got " + e);
      }

    }
    // Checked again after the wait, and the result goes to the log; the method does not throw on
    // timeout.
    if (isInitializationCompleteAndNotify(false)) {
        Tr.info(tc, "ODC_CompleteInfoReceived");
    }
    else {
        // Integer division truncates; for example, 90500 ms is reported as 90 seconds.
        int timeoutSeconds = (millis / 1000);
        Integer timeOut = new Integer(timeoutSeconds);
        Tr.info(tc, "ODC_InCompleteInfoReceived", timeOut.toString());
    }
  }

  /**
   * @param wsGroupMembers
   * @return comma-separated list of the set's members
   */
  private String toString(Set wsGroupMembers) {
    // Joins the members with commas and no spaces, and is used only in the debug message about
    // missing contributors.
    StringBuffer sb = new StringBuffer();
    boolean first = true;
    for(Iterator incompleteSetMember = wsGroupMembers.iterator(); incompleteSetMember.hasNext();) {
      if (!first)
        sb.append(",");
      sb.append(incompleteSetMember.next());
      first = false;
    }
    return sb.toString();
  }

  /**
   * copy the properties from one node to another.
   * 
   * @param srcNode
   * @param dstNode
   * @throws ODCException 
   */
  protected void copyNodeProperties(ODCNode srcNode, ODCNode dstNode) throws ODCException {
    // Copies each entry by key with setProperty, overwriting values already on the target. Inside
    // a rollback the suppress flag keeps these changes from being reported.
    Map map = srcNode.getProperties();
    Iterator iter = map.keySet().iterator();
    while (iter.hasNext()) {
      String key = (String)iter.next();
      dstNode.setProperty(key, map.get(key));
    }
  }

  public void stop() {
    // The timer is static, so this cancels the pending tasks of every tree in the JVM, and no tree
    // can schedule on it afterwards.
    timer.cancel(); // Stop outstanding timer tasks
  }
  
  /**
   * basic statistics on listener activity
   */
  private class ListenerActivationRecord
  {
    /**
     * Counts calls that returned normally; a listener that throws is not counted.
     */
    private long invocationCount = 0;

    /**
     * -1 means no call has been measured yet; the first measured call of 0 ms or more replaces it.
     */
    private long maxInvocationTime = -1;

    /**
     * Stays -1 until commitTransaction sets the total once after notifying this listener.
     */
    private long totalInvocationTime = -1;
    
    private String name;
    
    public ListenerActivationRecord(String name)
    {
      this.name = name;
    }
    
    public String getName() { return name; }
    
    public long getInvocationCount() {
      return invocationCount;
    }
    
    public void setInvocationCount(long invocationCount) {
      this.invocationCount = invocationCount;
    }
    
    public long getMaxInvocationTime() {
      return maxInvocationTime;
    }
    
    public void setMaxInvocationTime(long maxInvocationTime) {
      this.maxInvocationTime = maxInvocationTime;
    }
    
    public long getTotalInvocationTime() {
      return totalInvocationTime;
    }
    
    public void setTotalInvocationTime(long totalInvocationTime) {
      this.totalInvocationTime = totalInvocationTime;
    }
    
    public String toString() {
      return "Invoked: " + invocationCount + " times, max: " + maxInvocationTime + "ms, total: " + totalInvocationTime + "ms";
    }
  }
}
