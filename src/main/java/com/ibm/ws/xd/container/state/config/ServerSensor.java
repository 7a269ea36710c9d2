/*
 * Keeps an in-memory cache of each node's server entries, read from the cell's serverindex.xml
 * documents. It turns repository changes to those documents into serverAdded and serverRemoved
 * calls on the registered consumers. The single instance fills the cache at construction from the
 * nodes reported by NodeSensor. It then keeps the cache current through nodeAddedToCell,
 * nodeRemovedFromCell and onChangeCompletion, where a modified document is compared with the
 * cached list by server name while added and deleted documents report every entry. The cache is
 * updated under the instance lock before any consumer is called, and the static getServers and
 * getServerNames read it under that same lock.
 */
package com.ibm.ws.xd.container.state.config;

import com.ibm.ejs.ras.Tr;
import com.ibm.ejs.ras.TraceComponent;
import com.ibm.websphere.management.AdminServiceFactory;
import com.ibm.websphere.management.exception.RepositoryException;
import com.ibm.websphere.management.repository.ConfigChangeNotifier;
import com.ibm.websphere.management.repository.ConfigRepositoryEvent;
import com.ibm.websphere.models.config.serverindex.ServerEntry;
import com.ibm.websphere.models.config.serverindex.ServerIndex;
import com.ibm.websphere.models.config.topology.node.Node;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Configuration sensor for server entries, reached through getInstance; the static accessors
 * create the instance on first use, so the first lookup pays for loading every node's server
 * index.
 */
public class ServerSensor extends ConfigurationSensor {

    private static final TraceComponent tc = Tr.register(ServerSensor.class, "ServerSensor", "com.ibm.ws.xd.container.state.nls.Messages");

    /**
     * Server entries of each node, keyed by node name.
     */

    private final HashMap servers;
    
    /**
     * Handle to an instance (singleton) of this class.
     */
    private static ServerSensor myInstance = null;

    /*
     * Create and return an instance (singleton) object of this class.
     * 
     * @return ServerSensor handle to an instance of this class.
     */
    public static ServerSensor getInstance() {
        // The trace component serves as a class-level lock, so concurrent first callers create
        // only one instance.
        synchronized (tc) {
            if (null == myInstance) {
                myInstance = new ServerSensor();
            }
        }
        return myInstance;
    }

    private ServerSensor() {
        // The map must exist before init runs, since init stores into it through addServersOnNode.
        servers = new HashMap();
        init();
    }
    
    /**
     * Seeds the cache with one entry per node that NodeSensor reports. A node whose index fails to
     * load is simply absent, which later makes modify and delete events for it be ignored.
     */
    private void init() {
        // get all the nodes in the cell.
        String[] nodes = NodeSensor.getNodesInCell();
        if (tc.isDebugEnabled()) {
            Tr.debug(tc, "init(): Nodes in cell ", nodes);
        }
        for (int i = 0; i < nodes.length; i++) {
            addServersOnNode(nodes[i]);
        }
    }

    
    /**
     * Obtain the servers on a node from the configuration and store it so that we can construct configuration change events correctly.
     * 
     * @param nodeName
     */
    private void addServersOnNode(String nodeName) {

        // Used only for the entry and exit trace.
        final String methodName = "addServersOnNode(" + nodeName + ")";
        if (tc.isEntryEnabled()) {
            Tr.entry(tc, methodName);
        }

        String cellName = AdminServiceFactory.getAdminService().getCellName();
        // For cell c1 and node n1 this yields cells/c1/nodes/n1/serverindex.xml, the same URI form
        // that onChangeCompletion later matches token by token.
        String documentUri = "cells/" + cellName + "/nodes/" + nodeName + "/serverindex.xml";

        // Loading and storing happen under the instance lock, the same lock getServers takes, so
        // readers see either the old list or the new one.
        synchronized (this) {
            try {
                ServerIndex serverindex = (ServerIndex) getTopLevelWCCMObject(documentUri);
                // Store the list of servers associated with this node.
                if (tc.isDebugEnabled())
                    Tr.debug(tc, methodName + ": Recording server info for node " + nodeName);

                // Replaces any earlier list for this node; the stored list is what later serves as
                // the old side of a diff when the document is modified.
                servers.put(nodeName, serverindex.getServerEntries());
            } catch (RepositoryException e) {
                // Repository and I/O failures are only traced at debug level. The method returns
                // normally, and the cache keeps whatever it already had for the node.
                if (tc.isDebugEnabled()) {
                    Tr.debug(tc, e.getLocalizedMessage(), e.getStackTrace());
                }
            } catch (IOException e) {
                if (tc.isDebugEnabled()) {
                    Tr.debug(tc, e.getLocalizedMessage(), e.getStackTrace());
                }
            }
        }
        if (tc.isEntryEnabled()) {
            Tr.exit(tc, methodName);
        }
    }

    /**
     * Record the servers of the node that was added to the cell.
     * @see com.ibm.ws.xd.container.state.config.ConfigurationSensor#nodeAddedToCell(java.lang.String, com.ibm.websphere.models.config.topology.node.Node)
     */
    public void nodeAddedToCell(String nodeName, Node node) {
        
        // The Node model object is not used; the entries are reloaded from the repository by node
        // name.
        addServersOnNode(nodeName);
    }

    public void nodeRemovedFromCell(String nodeName) {
        
        // Dropping the entry means later modify or delete events for this node's serverindex.xml
        // are skipped, and getServers returns null for it.
        synchronized(this) {
            servers.remove(nodeName);
        }
        
    }

    /*
     * Obtain the server names from a list of server configuration objects.
     */
    private static List getNamesFromServerIndex(List serverIndex) {
        List list = new ArrayList();
        if (tc.isEntryEnabled()) {
            Tr.entry(tc, "getNamesFromServerIndex", serverIndex);
        }
        for (Iterator iter = serverIndex.iterator(); iter.hasNext();) {
            ServerEntry entry = (ServerEntry) iter.next();
            list.add(entry.getServerName());
        }
        if (tc.isEntryEnabled()) {
            Tr.exit(tc, "getNamesFromServerIndex", list);
        }
        return list;
    }

    /**
     * Determines if a list contains a specified entity.
     * 
     * @param serverEntries The list to search.
     * @param serverName Name of the entry to search for.
     * @return Return true if the list contains the specified entry.
     */
    private static boolean _contains(List serverEntries, String serverName) {
        // Linear scan that compares server names only, so an entry whose name is unchanged counts
        // as present whatever its other fields. An empty list gives false.
        boolean found = false;
        for (Iterator iter = serverEntries.iterator(); iter.hasNext();) {
            ServerEntry curr = (ServerEntry) iter.next();
            if (curr.getServerName().equals(serverName)) {
                found = true;
                break;
            }
        }
        return found;
    }

    
    /*
     * Handle configuration changes
     */
    @Override
    public void onChangeCompletion(ConfigRepositoryEvent event) {
        if (tc.isEntryEnabled())
            Tr.entry(tc, "onChangeCompletion()", new Object[] { event,  this });
        
        // Each changed document is examined on its own; a failure on one is traced and the loop
        // moves on to the next.
        ConfigChangeNotifier[] docs = event.getChanges();

        // An event with no change list produces no notifications, and the exit trace is skipped as
        // well.
        if (null == docs)
            return;

        for (int i = 0; i < docs.length; i++) {

            if (tc.isDebugEnabled())
                Tr.debug(tc, "onChangeCompletion(): Document changed: " + docs[i].getUri());

            // was this a change to a server index document?
            StringTokenizer st = new StringTokenizer(docs[i].getUri(), "/"); //$NON-NLS-1$
            // Only URIs of the form cells/<this cell>/nodes/<node>/serverindex.xml are handled.
            // For cells/c1/nodes/n1/serverindex.xml the tokens are cells, c1, nodes, n1 and
            // serverindex.xml, whereas cells/c1/nodes/n1/servers/s1/server.xml fails at the fifth
            // token and is ignored. Each hasMoreTokens guard keeps nextToken from throwing on a
            // short URI.
            if (st.hasMoreTokens() && st.nextToken().equals("cells")) { //$NON-NLS-1$
                // The name of the cell
                String cellName = AdminServiceFactory.getAdminService().getCellName();
                // The cell name comes from the admin service, so documents under another cell's
                // path do not match.
                if (st.hasMoreTokens() && st.nextToken().equals(cellName) && st.hasMoreTokens() && st.nextToken().equals("nodes") //$NON-NLS-1$
                        && st.hasMoreTokens()) {
                    // get the node associated with this config change
                    String nodeName = st.nextToken();

                    if (st.hasMoreTokens() && st.nextToken().equals("serverindex.xml")) {
                        //
                        // ok, so this is a cell config change for the servers on a node
                        //
                        if (tc.isDebugEnabled())
                            Tr.debug(tc, "onChangeCompletion(): Config change for servers on node " + nodeName + " detected");

                        // change type 2: document modified
                        if (docs[i].getChangeType() == 2) {

                            try {
                                // A modify for a node that was never cached is skipped rather than
                                // reported, since there is no old list to diff against; continue
                                // moves on to the next document.
                                if(!servers.containsKey(nodeName)) {
                                   if (tc.isDebugEnabled())
                                       Tr.debug(tc, "onChangeCompletion(): Server info for node " + nodeName + " does not exist");
                                   continue;
                                }
                                // The new entries are read from the repository before the lock is
                                // taken, so the lock is held only for the swap.
                                ServerIndex sIndex = (ServerIndex) getTopLevelWCCMObject(docs[i].getUri());
                                List newServerEntries = sIndex.getServerEntries();
                                List oldServerEntries;
                                // The old list is taken and the new one stored in one locked step.
                                // Because the cache is updated before consumers run, a consumer
                                // calling getServers already sees the new list.
                                synchronized(this) {
                                    oldServerEntries = (List) servers.get(nodeName);
                                    // Update the cache before notifying the consumers of the changes.
                                    servers.put(nodeName, newServerEntries);
                                }

                                // If the old set contains a server that isn't in the new set, notify removed.
                                // If the new set contains a server that isn't in the old set, notify added.
                                if (tc.isDebugEnabled()) {
                                    Tr.debug(tc, "onChangeCompletion(): Old servers ", toStringServerEntries(oldServerEntries));
                                    Tr.debug(tc, "onChangeCompletion(): New servers ", toStringServerEntries(newServerEntries));
                                }

                                // Additions are the new entries whose names are absent from the
                                // old list. For example, old [a, b] and new [b, c] give
                                // serverAdded for c here and serverRemoved for a in the next loop,
                                // while b produces nothing. Each pass costs old size times new
                                // size name comparisons.
                                for (Iterator iter = newServerEntries.iterator(); iter.hasNext();) {
                                    ServerEntry s = (ServerEntry) iter.next();
                                    if (!_contains(oldServerEntries, s.getServerName())) {
                                        // Notify that it was added.
                                        Tr.debug(tc, "onChangeCompletion(): Notifying that server " + toStringServerEntry(s) + " was added.");
                                        Iterator iterator = consumers.iterator();
                                        while (iterator.hasNext()) {
                                            Consumer listener = (Consumer) iterator.next();
                                            listener.serverAdded(cellName, nodeName, s.getServerName());
                                        }
                                    }
                                }
                                
                                // Removals are checked against the list taken from the cache
                                // before the swap, so they reflect the last known state rather
                                // than the repository.
                                for (Iterator iter = oldServerEntries.iterator(); iter.hasNext();) {
                                    ServerEntry s1 = (ServerEntry) iter.next();
                                    if (!_contains(newServerEntries, s1.getServerName())) {
                                        // Notify that server was removed.
                                        Tr.debug(tc, "onChangeCompletion(): Notifying that server " + toStringServerEntry(s1) + " was removed.");
                                        Iterator iterator = consumers.iterator();
                                        while (iterator.hasNext()) {
                                            Consumer listener = (Consumer) iterator.next();
                                            listener.serverRemoved(cellName, nodeName, s1.getServerName());
                                        }                                        
                                    }
                                }
                            } catch (Exception e) {
                                if (tc.isDebugEnabled()) {
                                    Tr.debug(tc, e.getLocalizedMessage(), e.getStackTrace());
                                }
                            }
                        // change type 0: document added
                        } else if (docs[i].getChangeType() == 0) {

                            // An added document is cached without checking for an earlier list.
                            // Every entry in it is therefore reported as added, even when the node
                            // already had a cached list.
                            try {
                                ServerIndex sIndex = (ServerIndex) getTopLevelWCCMObject(docs[i].getUri());
                                List newServerEntries = sIndex.getServerEntries();
                                if (tc.isDebugEnabled()) {
                                    Tr.debug(tc, "onChangeCompletion(): New servers ", toStringServerEntries(newServerEntries));
                                }
                                
                                // Update the cache before notifying the consumers of the changes.
                                synchronized(this) {
                                    servers.put(nodeName, newServerEntries);
                                }
                                
                                // All servers are also added.
                                for (Iterator iter = newServerEntries.iterator(); iter.hasNext();) {
                                    ServerEntry s = (ServerEntry) iter.next();
                                    // Notify that it was added.
                                    if (tc.isDebugEnabled())
                                        Tr.debug(tc, "onChangeCompletion(): Notifying that server " + s.getServerName() + " was added.");
                                    Iterator iterator = consumers.iterator();
                                    while (iterator.hasNext()) {
                                        Consumer listener = (Consumer) iterator.next();
                                        listener.serverAdded(cellName, nodeName, s.getServerName());
                                    }
                                }
                            } catch (Exception e) {
                                if (tc.isDebugEnabled()) {
                                    Tr.debug(tc, e.getLocalizedMessage(), e.getStackTrace());
                                }
                            }
                        // change type 1: document deleted
                        } else if (docs[i].getChangeType() == 1) {
                            // Deleting the index of an uncached node reports nothing.
                            try {
                                if(!servers.containsKey(nodeName)) {
                                   if (tc.isDebugEnabled())
                                       Tr.debug(tc, "onChangeCompletion(): Server info for node "+ nodeName + " does not exist");
                                   continue;
                                }

                                List serverEntries;
                                // Once the node's entry is removed, later modify events for it are
                                // ignored until an add event or nodeAddedToCell loads it again.
                                synchronized(this) {
                                    serverEntries = (List) servers.get(nodeName);
                                    // Update the cache before notifying the consumers of the changes.
                                    servers.remove(nodeName);
                                }

                                // Every previously cached entry is reported as removed, taken from
                                // the cache because the deleted document can no longer be read.
                                for (Iterator iter = serverEntries.iterator(); iter.hasNext();) {
                                    ServerEntry s = (ServerEntry) iter.next();

                                    // All servers are also removed.
                                    // Notify that it was removed.
                                    if (tc.isDebugEnabled())
                                        Tr.debug(tc, "onChangeCompletion(): Notifying that server " + s.getServerName() + " was removed.");
                                    Iterator iterator = consumers.iterator();
                                    while (iterator.hasNext()) {
                                        Consumer listener = (Consumer) iterator.next();
                                        listener.serverRemoved(cellName, nodeName, s.getServerName());
                                    }
                                }
                            } catch (Exception e) {

                                if (tc.isDebugEnabled()) {
                                    Tr.debug(tc, e.getLocalizedMessage(), e.getStackTrace());
                                }
                            }
                        }
                    }
                }
            }
        }
        if (tc.isEntryEnabled())
            Tr.exit(tc, "onChangeCompletion()");
    }

    /**
     * Callback contract for this sensor. Both methods receive the cell name from the admin
     * service, the node name from the document URI and the server name from the entry.
     */
    public interface Consumer extends ConfigurationSensor.ConfigConsumer {
        public void serverAdded(String cellname, String nodeName, String serverName);
        public void serverRemoved(String cellname, String nodeName, String serverName);
    }

 
    /**
     * Names come back in the cached list's order; an unknown node gives an empty array rather than
     * null.
     */
    public static String[] getServerNames(String nodeName) {
        String[] names = new String[0];
        if (tc.isEntryEnabled()) {
            Tr.entry(tc, "getServerNames: " + nodeName);
        }
        List servers = getServers(nodeName);
        if (null != servers) {
            names = new String[servers.size()];
            int index = 0;
            for (Iterator iter = servers.iterator(); iter.hasNext();) {
                names[index] = ((ServerEntry) iter.next()).getServerName();
                index++;
            }
        }
        if (tc.isEntryEnabled()) {
            Tr.exit(tc, "getServerNames: ", names);
        }
        return names;
    }

    private static String toStringServerEntry(ServerEntry se) {
        return se.getServerName();
    }

    /**
     * Builds a bracketed, comma-separated list of names for trace output; entries a and b give
     * "[a, b]", and an empty collection gives "[]".
     */
    private static String toStringServerEntries(Collection serverEntries) {
        String res = "[";
        for (Iterator iter = serverEntries.iterator(); iter.hasNext();) {
            ServerEntry node = (ServerEntry) iter.next();
            res += toStringServerEntry(node);
            if (iter.hasNext())
                res += ", ";
        }
        return res + "]";
    }


    /**
     * Returns the object stored in the cache for the node, or null when the node is not cached;
     * the first call creates the instance and loads every node.
     */
    public static List getServers(String nodeName) {
        List result;
        if (tc.isEntryEnabled()) {
            Tr.entry(tc, "getServers: " + nodeName);
        }
        // Locks the instance monitor, the one used by addServersOnNode and onChangeCompletion, so
        // the read does not overlap a cache swap.
        synchronized(ServerSensor.getInstance()) {
            result = (List) getInstance().servers.get(nodeName);
        }
        if (tc.isEntryEnabled()) {
            Tr.exit(tc, "getServers: ", result);
        }
        return result;
    }

}
