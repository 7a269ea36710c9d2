/*
 * Keeps an in-memory model of reported physical machines, virtual machines, nodes and "real
 * machines" built from nodes, joined by one Link per MAC address, and sends add, change and remove
 * notifications as state arrives. setPM, setVM, setNode, set and the remove methods change the
 * maps while holding this object's monitor. When a VM's or node's MACs change, the old list is
 * compared with the new one and only the difference is relinked. A link that ends up holding only
 * nodes gets a real machine built from its newest node, and a VM joining a link drops that link's
 * real machines. getAllPMs returns reported PMs and real machines together, and destroy empties
 * every map.
 */
package com.ibm.ws.vm.runtime.pub;

import com.ibm.venture.vmshimactivitypublisher.messaging.PMState;
import com.ibm.venture.vmshimactivitypublisher.messaging.PMUtilization;
import com.ibm.venture.vmshimactivitypublisher.messaging.VMState;
import com.ibm.venture.vmshimactivitypublisher.messaging.VMUtilization;
import com.ibm.ws.vm.runtime.Node;
import com.ibm.ws.vm.runtime.PM;
import com.ibm.ws.vm.runtime.VM;
import com.ibm.ws.vm.runtime.VVStateSensor;
import com.ibm.wsspi.nodedetect.NodeDetectInfo;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

public class VVStateSensorImpl extends VVStateSensor
{
    private final static Logger fsLog = Logger.getLogger(VVStateSensorImpl.class.getName(), null);

    /**
     * Reported physical machines from PMState messages, keyed by PM id; utilization updates are
     * only looked up here.
     */
    private Map<String, PMPub> fPhysicalMachines = new HashMap<String, PMPub>();
    private Map<String, VMPub> fVirtualMachines  = new HashMap<String, VMPub>();
    /**
     * Machines built from node data by addRealMachine, kept apart from fPhysicalMachines so getPM
     * can check reported machines first and fall back to these.
     */
    private Map<String, PMPub> fRealMachines     = new HashMap<String, PMPub>();
    private Map<String, NodePub> fNodes          = new HashMap<String, NodePub>();
    /**
     * One Link per MAC; getLink creates entries on demand, and findLink only reads them, so
     * removal paths never add links.
     */
    private Map<String, Link>   fLinks           = new HashMap<String, Link>();
    /**
     * Reverse indexes from MAC to VMs, real machines and nodes, kept in step with the Links and
     * printed by toString.
     */
    private Map<String, SetOf<VMPub>> fMACToVM        = new HashMap<String, SetOf<VMPub>>();
    private Map<String, SetOf<PMPub>> fMACToReal      = new HashMap<String, SetOf<PMPub>>();
    private Map<String, SetOf<Node>>  fMACToNode      = new HashMap<String, SetOf<Node>>();
    /**
     * Cell part of node keys in set(); VVStateSensorManager overwrites it from AdminService during
     * init.
     */
    protected String fCellName = null;

    public VVStateSensorImpl()
    {
    }

    public VVStateSensorImpl(String cellName)
    {
        fCellName = cellName;
    }

    /**
     * Applies NodeDetect memory and speed to the node keyed by cell and node name. When node.set
     * reports a change, every real machine on the node's links is re-derived from the node. The
     * node's change is published before the changes to those machines. An unknown node is
     * registered through setNode, using the node name as both the full and the short name and
     * passing null for MACs.
     */
    public synchronized void set( String nodeName, NodeDetectInfo ndi )
    {
        String resourceId = getNodeKey(fCellName, nodeName);
        if (fsLog.isLoggable(Level.FINE))
            fsLog.log(Level.FINE, "Setting NodeDetectInfo for "+resourceId+" "+ndi);

        NodePub node = getNode(resourceId);
        if (node != null)
        {
            Collection<PMPub> updatedRealMachines = null;
            if (node.set(ndi.getSystemMemory(), ndi.getSystemSpeed()))
            {
                // Changed machines are collected first and notified only after notifyChange(node),
                // so listeners see the node update before the machines derived from it.
                updatedRealMachines = new ArrayList<PMPub>();
                // We need to update any associated PM's since we've likely changed them.
                for (Link link : node.getLinks())
                {
                    for (PMPub rpm : link.getRealMachines())
                    {
                        if (rpm.update(node))
                            updatedRealMachines.add(rpm);
                    }
                }
                notifyChange(node);

                for (PM rpm : updatedRealMachines)
                    notifyChange(rpm);
            }
        }
        else
        {
            // NodeDetectInfo for a node we don't know yet,
            // so register a node built from it.
            setNode(new NodePub(fCellName, nodeName, nodeName, null, ndi.getSystemSpeed(), ndi.getSystemMemory()));
        }
    }


    /**
     * Utilization for an id not in fPhysicalMachines, including a real machine's id, is dropped
     * without notice.
     */
    public synchronized void setPMUtilization(PMUtilization utilization)
    {
        if (fsLog.isLoggable(Level.FINE))
            fsLog.log(Level.FINE, "setPMUtilization("+utilization+")");

        PMPub pm = getPMWithVMs(utilization.getPMID());
        if (pm != null)
        {
            pm.update(utilization);
            notifyUtil(pm);
        }
    }


    /**
     * A VM that setVM has not yet registered gets no utilization update.
     */
    public synchronized void setVMUtilization(VMUtilization utilization)
    {
        if (fsLog.isLoggable(Level.FINE))
            fsLog.log(Level.FINE, "setVMUtilization("+utilization+")");

        VMPub vm = getVM(utilization.getVMID());
        if (vm != null)
        {
            vm.update(utilization);
            notifyUtil(vm);
        }
    }


    /**
     * First sighting of a PM id stores and announces it with notifyAdd. Later messages send
     * notifyChange only when pub.update reports a change. The stored instance is returned.
     */
    public synchronized PM setPM( PMState state )
    {
        if (fsLog.isLoggable(Level.FINER))
            fsLog.log(Level.FINER, "Enter setPM "+state.getPMID());

        PMPub pub = fPhysicalMachines.get(state.getPMID());
        if (pub == null)
        {
            pub = new PMPub(state);
            // Stored under pub.getPMId() but looked up under state.getPMID(); if the two differ,
            // every message for that PM creates a new entry.
            fPhysicalMachines.put(pub.getPMId(), pub);
            if (fsLog.isLoggable(Level.FINE))
                fsLog.log(Level.FINE, "setPM "+pub);
            notifyAdd(pub);
        }
        else
        {
            // Check for a change in the state that we care about.
            boolean change = pub.update(state);
            if (fsLog.isLoggable(Level.FINE))
                fsLog.log(Level.FINE, "setPM "+pub);

            if (change)
                notifyChange(pub);
        }

        return pub;
    }

    /**
     * Returns the link for a MAC, creating and registering an empty one the first time the MAC is
     * seen.
     */
    private final Link getLink(String mac)
    {
        Link link = fLinks.get(mac);
        if (link == null)
        {
            link = new Link(mac);
            fLinks.put(mac, link);
        }

        return link;
    }

    private final Link findLink(String mac)
    {
        Link link = fLinks.get(mac);
        return link;
    }

    //
    // Get VM state update and propagate it
    // to all components that match based on
    // the defintion of a Link that matchs on
    // MAC address.
    //
    public synchronized VM setVM( VMState state)
    {
        if (fsLog.isLoggable(Level.FINER))
            fsLog.log(Level.FINER, "Enter setVM "+state.getVMID());

        // A new VM is linked on every MAC. Each node on those links is told of the change, and
        // real machines on links that now carry the VM are removed once all MACs are linked. A
        // known VM is updated and only the MAC difference is relinked.
        VMPub vm = fVirtualMachines.get(state.getVMID());
        if (vm == null)
        {
            vm = new VMPub(state);
            fVirtualMachines.put(vm.getVMId(), vm);
            if (fsLog.isLoggable(Level.FINE))
                fsLog.log(Level.FINE, "setVM "+vm);
            notifyAdd(vm);

            Collection<String> macs = vm.getMacAddresses();
            if (macs != null)
            {
                Collection<Link> links = new ArrayList<Link>();
                for (String mac : macs)
                {
                	Link link = getLink(mac);
                    link.add(vm);
                    vm.addLink(link);
                    // Only links that already carry a real machine are collected; removing those
                    // machines waits until the loop has linked every MAC.
                    if (link.getRealMachines().size() != 0)
                    	links.add(link);

                    SetOf<VMPub> macVms = fMACToVM.get(mac);
                    if (macVms == null)
                    {
                        macVms = new SetOf<VMPub>();
                        fMACToVM.put(mac, macVms);
                    }
                    macVms.add(vm);

                    for (NodePub node : link.getNodes())
                        notifyChange(node);
                }

                // Real machines on links now backed by this VM are dropped.
                for (Link link : links)
                {
                    removeRealMachine(link);
                }
            }
        }
        else
        {
            // The old MACs are copied before vm.update(state), because the update can replace the
            // VM's MAC list.
            Collection<String> existingMacs = new ArrayList<String>();
            Collection<String> macs = vm.getMacAddresses();
            if (macs != null)
                existingMacs.addAll(macs);
            boolean change = vm.update(state);
            Collection<String> newMacs = new ArrayList<String>();
            if (state.getMacAddresses() != null)
                newMacs.addAll(state.getMacAddresses());
            // Shared MACs are removed from both lists. For example, old [A,B] and new [B,C] leave
            // existingMacs [A] (dropped) and newMacs [C] (added).
            for (Iterator<String> iter=existingMacs.iterator(); iter.hasNext();)
            {
                if (newMacs.remove(iter.next()))
                {
                    iter.remove();
                }
            }

            //
            // existingMacs now holds the dropped MACs and
            // newMacs the added ones; relink both.
            //
            if ((newMacs.size() != 0) || (existingMacs.size() != 0))
            {
                for (String mac : existingMacs)
                {
                    Link link = findLink(mac);
                    if (link != null)
                    {
                        link.remove(vm);
                        vm.removeLink(link);
                        // A dropped link left with no VMs and no real machine is backed again by a
                        // machine from its newest node. addRealMachine does nothing if
                        // getMostRecentNode returns null.
                        if ((link.getRealMachines().size() == 0) && (link.getVMs().size() == 0))
                            addRealMachine(link);

                        for (NodePub node : link.getNodes())
                            notifyChange(node);
                    }

                    SetOf<VMPub> macVms = fMACToVM.get(mac);
                    if (macVms != null)
                    {
                        macVms.remove(vm);
                        if (macVms.size() == 0)
                        {
                            // No more VMs associated, so remove the entry from the list
                            fMACToVM.remove(mac);
                        }
                    }
                }
                for (String mac : newMacs)
                {
                    Link link = getLink(mac);
                    link.add(vm);
                    vm.addLink(link);

                    // Adding the VM to a link that carries a real machine drops that machine from
                    // the link at once.
                    if (link.getRealMachines().size() != 0)
                    	removeRealMachine(link);

                    SetOf<VMPub> macVms = fMACToVM.get(mac);
                    if (macVms == null)
                    {
                        macVms = new SetOf<VMPub>();
                        fMACToVM.put(mac, macVms);
                    }
                    macVms.add(vm);

                    for (NodePub node : link.getNodes())
                        notifyChange(node);
                }

            }
            if (fsLog.isLoggable(Level.FINE))
                fsLog.log(Level.FINE, "setVM "+vm);

            // MAC relinking alone does not trigger notifyChange(vm); only the result of vm.update
            // decides it.
            if (change)
                notifyChange(vm);
        }

        return vm;
    }


    /**
     * Called by setNode just before a new node is stored, so a subclass can fill in memory. It is
     * empty here, and VVStateSensorManager overrides it with NodeDetect data.
     */
    protected void addMemoryInformation(NodePub node)
    {
    
    }

    //
    // Get Node update
    //
    public synchronized NodePub setNode( NodePub node)
    {
        if (fsLog.isLoggable(Level.FINER))
            fsLog.log(Level.FINER, "Enter setNode "+node.getNodeName());

        NodePub exist = fNodes.get(node.getNodeName());
        if (exist == null)
        {
            if (fsLog.isLoggable(Level.FINE))
                fsLog.log(Level.FINE, "New node");

            addMemoryInformation(node);

            fNodes.put(node.getNodeName(), node);

            for (String mac  : node.getMACs())
            {
                Link link = getLink(mac);
                link.add(node);
                node.addLink(link);

                if ((link.getVMs().size() == 0) && (link.getRealMachines().size() == 0))
                    addRealMachine(link);

                SetOf<Node> macNodes = fMACToNode.get(mac);
                if (macNodes == null)
                {
                    macNodes = new SetOf<Node>();
                    fMACToNode.put(mac, macNodes);
                }
                macNodes.add(node);
            }
            notifyAdd(node);
        }
        else
        {
            if (fsLog.isLoggable(Level.FINER))
                fsLog.log(Level.FINER, "Updating node");

            //
            // Preserve the existing memsize.
            //
            node.setMemSize(exist.getMemSize());
            boolean change = false;

            // Copied before exist.update because the update can change exist's MAC list; the two
            // copies are then reduced to dropped and added MACs.
            Collection<String> existingMacs = new ArrayList<String>(exist.getMACs());

            change = exist.update(node);
            Collection<String> macs = new ArrayList<String>(exist.getMACs());

            for (Iterator<String> iter=existingMacs.iterator(); iter.hasNext();)
            {
                if (macs.remove(iter.next()))
                {
                    iter.remove();
                }
            }

            //
            // existingMacs now holds the dropped MACs and
            // macs the added ones; relink both.
            //
            if ((macs.size() != 0) || (existingMacs.size() != 0))
            {
                // Any MAC difference counts as a change, even if exist.update returned false.
                change = true;
                for (String mac : existingMacs)
                {
                    Link link = findLink(mac);
                    if (link != null)
                    {
                        link.remove(exist);
                        exist.removeLink(link);

                        // A dropped link with no nodes and no VMs left loses its real machines and
                        // their MAC index entry, and is removed from fLinks entirely.
                        if ((link.getNodes().size() == 0) && (link.getVMs().size() == 0))
                        {
                            for (PMPub rpm : link.getRealMachines())
                            {
                                fRealMachines.remove(rpm.getPMId());
                                notifyRemove(rpm);
                                fMACToReal.remove(link.getMac());
                            }
                            fLinks.remove(link.getMac());
                        }
                    }

                    SetOf<Node> macNodes = fMACToNode.get(mac);
                    if (macNodes != null)
                    {
                        macNodes.remove(exist);
                        if (macNodes.size() == 0)
                        {
                            // No more nodes associated, so remove the entry from the list
                            fMACToNode.remove(mac);
                        }
                    }
                }
                for (String mac : macs)
                {
                    Link link = getLink(mac);
                    link.add(exist);
                    exist.addLink(link);

                    if (link.getNodes().size() > 0)
                    {
                        if ((link.getVMs().size() == 0) && (link.getRealMachines().size() == 0))
                        {
                            // Only nodes on this link, so back it with a real machine
                            addRealMachine(link);
                        }
                    }

                    SetOf<Node> macNodes = fMACToNode.get(mac);
                    if (macNodes == null)
                    {
                        macNodes = new SetOf<Node>();
                        fMACToNode.put(mac, macNodes);
                    }
                    macNodes.add(exist);
                }

            }
            if (change)
                notifyChange(exist);
            // The real machine built from this node is found by the id PMPub.createPMId derives
            // from the node, and it is refreshed from the new data.
            PMPub rpm = fRealMachines.get(PMPub.createPMId(node));
            if (rpm != null)
            {
                if (rpm.update(node))
                    notifyChange(rpm);
            }
        }
        if (fsLog.isLoggable(Level.FINE))
            fsLog.log(Level.FINE, "setNode "+node);
        return node;
    }

    /**
     * Removes the node keyed by cell and node name, unlinks it from each link, and clears out
     * links that end up with no nodes and no VMs, together with their real machines. Unknown keys
     * do nothing.
     */
    public synchronized void removeNode( String cellName, String nodeName )
    {
        String resourceId = getNodeKey(cellName, nodeName);
        NodePub node = fNodes.remove(resourceId);
        if (node != null)
        {
            // Walks a copy, because node.removeLink changes the node's link collection during the
            // loop.
            for (Link link : new ArrayList<Link>(node.getLinks()))
            {
                fMACToNode.remove(link.getMac());

                link.remove(node);
                node.removeLink(link);

                if ((link.getNodes().size() == 0) && (link.getVMs().size() == 0))
                {
                    for (PMPub rpm : link.getRealMachines())
                    {
                        fRealMachines.remove(rpm.getPMId());
                        notifyRemove(rpm);
                        fMACToReal.remove(link.getMac());
                    }
                    fLinks.remove(link.getMac());
                }
            }
            notifyRemove(node);
        }
    }

    /**
     * Unlinks the VM from each of its MACs. Any link left with nodes only, with no VMs and no real
     * machine, is backed by a real machine. For example, removing VM V from a link shared with
     * node N creates a real machine from N.
     */
    public synchronized void removeVM( String vmId)
    {
        VMPub vm = fVirtualMachines.get(vmId);
        if (vm != null)
        {
            fVirtualMachines.remove(vmId);
            Collection<String> macs = vm.getMacAddresses();
            if (macs != null)
            {
                for (String mac : macs)
                {
                    SetOf<VMPub> macVMs = fMACToVM.get(mac);
                    if (macVMs != null)
                        macVMs.remove(vm);
                    Link link = findLink(mac);
                    if ((link != null) && link.contains(vm))
                    {
                        link.remove(vm);
                        vm.removeLink(link);

                        if ((link.getNodes().size() > 0) && (link.getVMs().size() == 0) && (link.getRealMachines().size() == 0))
                        {
                            // Only nodes left on this link, so back it with a real machine
                            addRealMachine(link);
                        }
                    }
                }
            }
            notifyRemove(vm);
        }
    }

    /**
     * Affects only reported PMs; real machines, links and MAC indexes are left unchanged.
     */
    public synchronized void removePM( String pmId)
    {
        PM pm = fPhysicalMachines.get(pmId);
        if (pm != null)
        {
            fPhysicalMachines.remove(pmId);
            notifyRemove(pm);
        }
    }

    private void addRealMachine(Link link)
    {
        // A real machine is built from the newest node on the link and added to the link of every
        // MAC of that node, and each of those links is recorded on the machine.
        NodePub nodeInfo = link.getMostRecentNode();
        if (nodeInfo != null)
        {
            // One machine is made per call, and a machine already stored under the same id is
            // replaced in fRealMachines.
            PMPub pm = new PMPub(nodeInfo);
            fRealMachines.put(pm.getPMId(), pm);

            for (String mac : nodeInfo.getMACs())
            {
            	Link macLink = getLink(mac);
            	macLink.add(pm);

                pm.addLink(macLink);
                SetOf<PMPub> macRealMachines = fMACToReal.get(mac);
                if (macRealMachines == null)
                {
                    macRealMachines = new SetOf<PMPub>();
                    fMACToReal.put(mac, macRealMachines);
                }
                macRealMachines.add(pm);
            }
            notifyAdd(pm);
        }
    }

    /**
     * Detaches every real machine from this link, walking a copy because link.remove changes the
     * list. A machine is removed and announced only when it has no links left. For example, a
     * machine on MACs A and B loses A when a VM joins A, but stays while B's link holds it.
     */
    private void removeRealMachine(Link link)
    {
        for (PMPub pm : new ArrayList<PMPub>(link.getRealMachines()))
        {
        	 link.remove(pm);
             pm.removeLink(link);

             // See if we still have any Links.  If not, then this is safe to removeRealMachine.
         	if( pm.getLinks().size() == 0 )
         	{
         		fRealMachines.remove(pm.getPMId());

         		// No one is referencing this, so we can remove the MAC address association
            	SetOf<PMPub> macRealMachines = fMACToReal.get(link.getMac());
        		if( macRealMachines != null )
        		{
	                macRealMachines.remove(pm);
	        		if( macRealMachines.isEmpty() )
	        			fMACToReal.remove(link.getMac());
	        	}
         		notifyRemove(pm);
         	}
        }
    }

    public synchronized PMPub getPMWithVMs( String pmId)
    {
        return fPhysicalMachines.get(pmId);
    }

    public synchronized VMPub getVM(String vmID)
    {
        return fVirtualMachines.get(vmID);
    }


    public synchronized NodePub getNode(String id)
    {
        return fNodes.get(id);
    }

    public synchronized PM getReal(String id)
    {
        return fRealMachines.get(id);
    }

    /**
     * Reported PMs win when an id exists in both maps; real machines are the fallback.
     */
    public synchronized PM getPM(String id)
    {
        PM pm = getPMWithVMs(id);
        if (pm == null)
            pm = getReal(id);
        return pm;
    }

    /**
     * Returns a copy, so callers can iterate without holding the monitor while later updates
     * change the map.
     */
    public synchronized Collection<Node> getAllNodes()
    {
        return new ArrayList<Node>(fNodes.values());
    }

    public synchronized Collection<VM> getAllVMs()
    {
        return new ArrayList<VM>(fVirtualMachines.values());
    }

    @Override
    public boolean hasVMs()
    {
        return fVirtualMachines.size() != 0;
    }


    /**
     * Gathers nodes, VMs and PMs in one synchronized call, which makes the three collections
     * reflect the same moment; the monitor is reentrant, so the nested getters don't block.
     */
    public synchronized Entities getAll()
    {
        Entities entities = new Entities();
        entities.fNodes = getAllNodes();
        entities.fVMs   = getAllVMs();
        entities.fPMs   = getAllPMs();
        return entities;
    }

    /**
     * Reported PMs come first, then real machines, in a fresh list.
     */
    public synchronized Collection<PM> getAllPMs()
    {
        Collection<PM> pms = new ArrayList<PM>(fPhysicalMachines.values());
        pms.addAll(fRealMachines.values());
        return pms;
    }


    public synchronized Collection<PM> getAllPMsWithVMs()
    {
        return new ArrayList<PM>(fPhysicalMachines.values());
    }


    /**
     * Registers the new node through setNode, which may merge it into an existing node of the same
     * name. The new object is returned either way.
     */
    @Override
    protected Node createNode( String cellName, String nodeName, String shortNodeName, Collection<String> macs, float speed, long memSize)
    {
        NodePub node = new NodePub(cellName, nodeName, shortNodeName, macs, speed, memSize);
        setNode(node);
        return node;
    }


    /**
     * Appends the base class output, then the MAC-to-VM and MAC-to-real-machine indexes and every
     * link, one per line.
     */
    @Override
    public synchronized StringBuilder toString(StringBuilder s)
    {
        s.append("VVStateSensorImpl: ");
        super.toString(s);
        s.append(" MAC to VM").append(fsCRLF);
        for (Map.Entry<String, SetOf<VMPub>> entry : fMACToVM.entrySet())
        {
            s.append("  ").append(entry.getKey()).append(" -> ").append(entry.getValue()).append(fsCRLF);
        }
        s.append(" MAC to Real").append(fsCRLF);
        for (Map.Entry<String, SetOf<PMPub>> entry : fMACToReal.entrySet())
        {
            s.append("  ").append(entry.getKey()).append(" -> ").append(entry.getValue()).append(fsCRLF);
        }
        s.append(" Links").append(fsCRLF);
        for (Link link : fLinks.values())
        {
            s.append("  ").append(link).append(fsCRLF);
        }
        return s;
    }

    /**
     * Empties every map without sending remove notifications.
     */
    @Override
    protected synchronized void destroy()
    {
        fNodes.clear();
        fRealMachines.clear();
        fVirtualMachines.clear();

        fLinks.clear();
        fMACToNode.clear();
        fMACToReal.clear();
        fMACToVM.clear();

        fPhysicalMachines.clear();
    }

}
