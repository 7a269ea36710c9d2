/*
 * Abstract registry of nodes, virtual machines and physical machines, held as one process-wide
 * instance that is created lazily or set once from outside. Subclasses supply the lookups and
 * collections. The shared code finds a node's hosting machine by walking container ids, where "P:"
 * marks a physical machine and any other id is looked up as a VM. addClient and removeClient
 * reference-count the sensor, calling init on the first client and destroy on the last. Subclasses
 * report changes through the protected notify methods, and a new Listener first receives every
 * existing entity as an add.
 */
package com.ibm.ws.vm.runtime;

import com.ibm.ws.vm.runtime.pub.VVStateSensorImpl;
import com.ibm.wsspi.odc.ODCException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Provide information about Virtual Machines and Physical Machines
 */
public abstract class VVStateSensor {

    private final static Logger fsLog = Logger.getLogger(VVStateSensor.class.getName(), null);

    public final static String ProcessNameDelim = "\\";
    /**
     * Number of active clients; reaching 1 triggers init, and falling to 0 or below triggers
     * destroy and is clamped back to 0.
     */
    private int fCount = 0;

    // the prefix of VM Ids that makes them distinct from cellName:node names used for topology
    public static final String fsVirtualMachinePrefix = "V:";

    /**
     * Shared by getInstance, setInstance and getTestInstance, so whichever of them sets it first
     * fixes the instance for all later callers.
     */
    private static VVStateSensor fsInstance = null;

    /**
     * @return singleton. attempt to create a new instance if called the first time
     */
    public static synchronized VVStateSensor getInstance() {
        if (null == fsInstance) {
            try {
                // On failure the exception is only logged at FINE and null is returned, so the
                // next call tries the factory again.
                fsInstance = VVStateSensorFactory.create();
            } catch (Exception e) {
                if (fsLog.isLoggable(Level.FINE))
                    fsLog.log(Level.FINE, "Unable to create StateSensor", e);
            }
        }
        return fsInstance;
    }

    /**
     * Sets the singleton unless it is already set
     */
    public static synchronized void setInstance(VVStateSensor stateSensor) {
        // The first sensor set wins; later ones are ignored and only logged.
        if (null == fsInstance)
            fsInstance = stateSensor;
        else if (fsLog.isLoggable(Level.FINE)) {
            fsLog.log(Level.FINE, "VVStateSensor instance already set");
        }
    }

    /**
     * Called by addClient when the count reaches 1; any exception it throws is caught and logged
     * there, and the count stays incremented.
     */
    protected void init() throws IllegalAccessException, InstantiationException, IOException, ClassNotFoundException, ODCException {
    }

    /**
     * @return singleton. attempt to create a test instance if called the first time
     */
    synchronized public static VVStateSensor getTestInstance(String zvmProcReader) {
        if (null == fsInstance) {
            try {
                // Same lazy rule as getInstance, but builds the implementation directly from the
                // given reader argument instead of through the factory.
                fsInstance = new VVStateSensorImpl(zvmProcReader);
            } catch (Exception e) {
                if (fsLog.isLoggable(Level.FINE))
                    fsLog.log(Level.FINE, "Unable to create StateSensor", e);
            }
        }
        return fsInstance;
    }

    public static boolean isPhysicalMachineID(String id) {
        // A null id counts as neither physical nor virtual.
        return null != id && id.startsWith("P:");
    }

    public static boolean isVirtualMachineID(String id) {
        return null != id && id.startsWith("V:");
    }

    /**
     * Key used to lookup VVStateSensor entities
     */
    public final static String getNodeKey(String cell, String node) {
        // Produces the same "cell:node" form as Node.getNodeName, so a node's full name works as a
        // key; for example, cell c1 and node n2 give "c1:n2".
        return cell + ":" + node;
    }

    /**
     * @return the PM for this id or null if not found
     */
    abstract public PM getPMWithVMs(String pmId);

    /**
     * @return the VM for this id or null if not found
     */
    abstract public VM getVM(String fqVmID);

    /**
     * @return node info or null if not found
     */
    abstract public Node getNode(String cellNode);

    /**
     * Returns the node's own PM if it has one. Otherwise it follows the container chain up from
     * the node's VM until an id with the "P:" prefix is reached, and looks that PM up. For
     * example, a node on VM "V:a", contained by "V:b", contained by "P:x", gives getPM("P:x"). If
     * the node has neither a PM nor a VM, or a VM lookup in the chain fails, the result is null.
     */
    synchronized public PM getPMForNode(String cellNode) {
        PM pm = null;
        Node node = getNode(cellNode);
        if (null != node) {
            pm = node.getPM();
            if (null == pm) {
                // Sometimes its PM is a VM
                VM vm = node.getVM();
                while (null != vm) {
                    String ctrId = vm.getContainerId();
                    if (isPhysicalMachineID(ctrId))
                        return getPM(ctrId);
                    // Any id without the "P:" prefix is treated as a VM id; a lookup returning
                    // null ends the loop with a null result.
                    vm = getVM(ctrId);
                }
            }
        }
        return pm;
    }

    /**
     * The server name is not used; the answer is the same for every server on the node.
     */
    public PM getPMForServer(String cell, String node, String server) {
        return getPMForNode(getNodeKey(cell, node));
    }

    /**
     * Returns the node's VM only when the node has no PM; a node with a PM yields null even if it
     * also has a VM.
     */
    synchronized public VM getVMForNode(String cellNode) {
        VM vm = null;
        Node node = getNode(cellNode);
        if (null != node) {
            PM pm = node.getPM();
            if (null == pm) {
                vm = node.getVM();
            }
        }
        return vm;
    }

    public VM getVMForServer(String cell, String node, String server) {
        return getVMForNode(getNodeKey(cell, node));
    }

    /**
     * @return PM/CPU info  or null if not found
     */
    abstract public PM getReal(String pmId);

    /**
     * @return the PM for this id or null if not found
     */
    abstract public PM getPM(String containerId);

    abstract public Collection<Node> getAllNodes();

    abstract public Collection<VM> getAllVMs();

    abstract public boolean hasVMs();

    /**
     * Events to listen for changes to entities
     **/
    public interface Listener {
        public void add(Node event);

        public void add(VM event);

        public void add(PM event);

        public void remove(Node event);

        public void remove(VM event);

        public void remove(PM event);

        public void change(Node event);

        public void change(VM event);

        public void change(PM event);
    }

    /**
     * Listener for utilization data of entities
     */
    public interface UtilizationListener {
        public void update(VM event);

        public void update(PM event);
    }

    /**
     * Plain holder for the three collections, filled by getAll.
     */
    public static class Entities {
        public Collection<Node> fNodes = null;
        public Collection<VM> fVMs = null;
        public Collection<PM> fPMs = null;
    }

    /**
     * The three getters run in one call while the sensor's lock is held.
     */
    synchronized public Entities getAll() {
        Entities results = new Entities();
        results.fNodes = getAllNodes();
        results.fVMs = getAllVMs();
        results.fPMs = getAllPMs();
        return results;
    }

    abstract public Collection<PM> getAllPMs();

    /**
     * Returns existing node or creates a new one with no VM or PM. Try to
     * find or create a node so that PMs
     * can assign their identifiers to Nodes. For that we need the macs.
     */
    abstract protected Node createNode(String cell, String node, String machineName, Collection<String> macs, float cpuSpeed, long memSize);

    /**
     * Platform line separator, written after each line of the toString dump.
     */
    public static final String fsCRLF = System.getProperty("line.separator");

    /**
     * Holds the sensor's lock while the dump is built; subclasses extend the text by overriding
     * toString(StringBuilder).
     */
    synchronized public String toString() {
        StringBuilder s = new StringBuilder();
        toString(s);
        return s.toString();
    }

    /*
     * Handle for overrides
     */
    protected StringBuilder toString(StringBuilder s) {
        s.append("VVStateSensor:").append(fsCRLF);
        s.append("Client count=").append(fCount).append(fsCRLF);

        // Working maps keyed by id. Entities reached from a node's chain are removed, so what
        // remains are VMs and PMs that no node leads to.
        Map<String, PM> pms = new HashMap<String, PM>();
        for (PM pm : getAllPMs())
            pms.put(pm.getPMId(), pm);

        Map<String, VM> vms = new HashMap<String, VM>();
        for (VM vm : getAllVMs())
            vms.put(vm.getVMId(), vm);

        s.append(" Nodes:").append(fsCRLF);
        for (Node node : getAllNodes()) {
            String nodeName = node.getNodeName();
            s.append("  ").append(nodeName);
            String containerId = node.getContainerId();
            if (null != containerId)
                followContainerChain(s, containerId, pms, vms);
            s.append(fsCRLF);
        }

        // Each leftover VM's chain is followed with a null VM map, so this loop never modifies the
        // map it iterates; PMs reached here are still removed from pms.
        s.append(" VMs with no nodes:").append(fsCRLF);
        for (VM vm : vms.values()) {
            s.append("  ").append(vm.getVMId());
            followContainerChain(s, vm.getContainerId(), pms, null);
            s.append(fsCRLF);
        }

        // Only PMs reached from neither a node nor a leftover VM remain here.
        s.append(" PMs with no nodes or VMs:").append(fsCRLF);
        for (String pmId : pms.keySet())
            s.append("  ").append(pmId).append(fsCRLF);

        // Lists every entity through its own toString, whatever the chains above showed.
        s.append(" Nodes").append(fsCRLF);
        for (Node node : getAllNodes())
            s.append("  ").append(node).append(fsCRLF);

        s.append(" VMs").append(fsCRLF);
        for (VM vm : getAllVMs())
            s.append("  ").append(vm).append(fsCRLF);

        s.append(" PhysicalMachines").append(fsCRLF);
        for (PM pm : getAllPMs())
            s.append("  ").append(pm).append(fsCRLF);

        return s;
    }

    /**
     * Appends " -> id" for each hop, using the found VM's or PM's id. A "P:" id ends the walk, as
     * does an id that cannot be found (marked *PMUnknown* or *VMUnknown*) or a VM whose container
     * is null. A null map skips removing seen entities. For example, "V:a" contained by "P:x"
     * appends " -> V:a -> P:x".
     */
    private void followContainerChain(StringBuilder s, String containerId, Map<String, PM> pms, Map<String, VM> vms) {
        boolean done = false;
        while (!done && null != containerId) {
            if (containerId.startsWith("P:")) {
                done = true;
                PM pm = getPM(containerId);
                if (null == pm)
                    s.append(" -> ").append(containerId).append(" *PMUnknown*");
                else {
                    if (null != pms)
                        pms.remove(pm.getPMId());
                    s.append(" -> ").append(pm.getPMId());
                }
            } else
                // it is a VM
            {
                VM vm = getVM(containerId);
                if (null == vm) {
                    s.append(" -> ").append(containerId).append(" *VMUnknown*");
                    done = true;
                } else {
                    if (null != vms)
                        vms.remove(vm.getVMId());
                    s.append(" -> ").append(vm.getVMId());
                    containerId = vm.getContainerId();
                }
            }
        }
    }

    /**
     * Changed only inside the synchronized add and remove; the notify methods iterate it without
     * taking the lock themselves.
     */
    private Collection<Listener> fListeners = new ArrayList<Listener>();

    synchronized public void add(Listener listener) {
        fListeners.add(listener);

        // The new listener at once receives an add for every existing entity, while the sensor's
        // lock is still held.
        initNotifyListener(listener);
    }

    /**
     * Sends PMs first, then VMs, then nodes.
     */
    private void initNotifyListener(Listener listener) {
        // We need to publish the initial state
        Collection<PM> pms = getAllPMs();
        for (PM pm : pms)
            listener.add(pm);

        Collection<VM> vms = getAllVMs();
        for (VM vm : vms)
            listener.add(vm);

        Collection<Node> nodes = getAllNodes();
        for (Node node : nodes)
            listener.add(node);

    }

    synchronized public void remove(Listener listener) {
        fListeners.remove(listener);
    }

    /**********
     * Implement general event notification scheme
     *********************************/
    protected void notifyAdd(Node node) {
        // Calls listeners in registration order; an exception thrown by one listener leaves the
        // rest uncalled.
        for (Listener listener : fListeners)
            listener.add(node);
    }

    protected void notifyAdd(VM node) {
        for (Listener listener : fListeners)
            listener.add(node);
    }

    protected void notifyAdd(PM node) {
        for (Listener listener : fListeners)
            listener.add(node);
    }

    protected void notifyChange(Node node) {
        for (Listener listener : fListeners)
            listener.change(node);
    }

    protected void notifyChange(VM node) {
        for (Listener listener : fListeners)
            listener.change(node);
    }

    protected void notifyChange(PM node) {
        for (Listener listener : fListeners)
            listener.change(node);
    }

    protected void notifyRemove(Node node) {
        for (Listener listener : fListeners)
            listener.remove(node);
    }

    protected void notifyRemove(VM node) {
        for (Listener listener : fListeners)
            listener.remove(node);
    }

    protected void notifyRemove(PM node) {
        for (Listener listener : fListeners)
            listener.remove(node);
    }

    /**
     * Increases count and starts monitor if called the first time
     */
    public synchronized void addClient() {
        // Only the step from 0 to 1 calls init.
        fCount++;
        if (1 == fCount) {
            try {
                if (fsLog.isLoggable(Level.FINE)) {
                    fsLog.log(Level.FINE, "Starting VVStateSensor, count=" + fCount);
                }
                init();
            } catch (Exception e) {
                if (fsLog.isLoggable(Level.FINE))
                    fsLog.log(Level.FINE, "Unable to start VVStateSensor", e);
            }
        } else
            if (fsLog.isLoggable(Level.FINE)) {
                fsLog.log(Level.FINE, "adding client to VVStateSensor, count=" + fCount);
            }

    }

    /**
     * Reduce count and issues destroy if called last
     */
    synchronized public void removeClient() {
        // Every call that leaves the count at or below zero calls destroy again, unmatched extra
        // calls included. Resetting the count to 0 lets the next addClient call init again.
        fCount--;
        if (fCount <= 0) {
            if (fsLog.isLoggable(Level.FINE)) {
                fsLog.log(Level.FINE, "Stopping VVStateSensor, count=" + fCount);
            }
            fCount = 0;
            destroy();
        } else {
            if (fsLog.isLoggable(Level.FINE)) {
                fsLog.log(Level.FINE, "removing client from VVStateSensor, count=" + fCount);
            }
        }
    }

    /*
     * subclasses should implement this
     */
    synchronized protected void destroy() {
    }

    // ---  UtilizationListener management -------------------
    private Collection<UtilizationListener> fUtilListeners = new ArrayList<UtilizationListener>();

    /**
     * Unlike Listener, utilization listeners get no replay of current state; they only see later
     * notifyUtil calls.
     */
    synchronized public void add(UtilizationListener listener) {
        fUtilListeners.add(listener);
    }

    synchronized public void remove(UtilizationListener listener) {
        fUtilListeners.remove(listener);
    }

    /*
     * Use methods below to notify of changes
     */
    protected void notifyUtil(VM vm) {
        // Iterated in registration order without this method taking the lock; an exception from
        // one listener leaves the rest uncalled.
        for (UtilizationListener listener : fUtilListeners)
            listener.update(vm);
    }

    protected void notifyUtil(PM pm) {
        for (UtilizationListener listener : fUtilListeners)
            listener.update(pm);
    }
}
