/*
 * Keeps an in-memory registry of physical machines, virtual machines, real machines built from
 * node data, and nodes, fed by state and utilization messages; almost every method runs under the
 * object's monitor. setPM, setVM and setNode create or update entries, link each child to its
 * container through setParent, create placeholder PMs or VMs for container ids not seen yet, and
 * report through notifyAdd, notifyChange, notifyUtil and notifyRemove. A node with no container id
 * is put on a real machine that is found or registered by MAC. When a VM later reports one of that
 * machine's MACs, setVM moves the machine's nodes onto the VM and drops the real machine.
 */
package com.ibm.ws.vm.runtime.odc;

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
  private static final Logger fsLog = Logger.getLogger(VVStateSensorImpl.class.getName(), null);

  protected String fCellName = null;

  /**
   * PMs reported through setPM, keyed by PM id; getPMWithVMs and setPMUtilization read only this
   * map.
   */
  private Map<String, PMFromODC> fPhysicalMachines = new HashMap<String, PMFromODC>();
  private Map<String, VMFromODC> fVirtualMachines = new HashMap<String, VMFromODC>();
  /**
   * Machines registered through addReal, keyed by PM id; getPM falls back to this map, and
   * getAllPMs returns it together with fPhysicalMachines.
   */
  private Map<String, PMFromODC> fRealMachines = new HashMap<String, PMFromODC>();
  /**
   * Maps each single MAC, and also the toString() of a machine's whole MAC collection, to a real
   * machine; setNode looks up the whole-list form, setVM the single MACs.
   */
  private Map<String, PMFromODC> fMacToRealMachine = new HashMap<String, PMFromODC>();
  /**
   * Nodes keyed by name; set and removeNode build the key with getNodeKey, while setNode uses
   * getNodeName().
   */
  private Map<String, NodeFromODC> fNodes = new HashMap<String, NodeFromODC>();

  public VVStateSensorImpl()
  {
  }

  public VVStateSensorImpl(String cellName)
  {
    fCellName = cellName;
  }

  /**
   * Numbers placeholder MACs, so successive unknown nodes get PHAKE_0, PHAKE_1 and so on.
   */
  private int fFakeMacCounter = 0;

  /**
   * For a known node, the node is announced only when node.set reports a change, and its PM is
   * updated and announced only if it is a real machine whose update also reports a change.
   */
  public synchronized void set(String nodeName, NodeDetectInfo ndi)
  {
    String nodeKey = getNodeKey(fCellName, nodeName);
    if(fsLog.isLoggable(Level.FINE)){
      fsLog.log(Level.FINE, "Setting NodeDetectInfo for " + nodeKey + " " + ndi);
    }

    NodeFromODC node = getNode(nodeKey);

    if (node != null)
    {
        boolean changedSysMem = node.set(ndi.getSystemMemory(), ndi.getSystemSpeed());
        if (changedSysMem)
        {
          PMFromODC pm = node.getPM();
          if (pm != null && pm.isReal())
          {
            boolean changedPM = pm.update(node);
            if (changedPM)
            {
              notifyChange(pm);
            }
          }
          notifyChange(node);
        }
    }
    else
    {
      // unknown node: register it under a generated placeholder MAC
      Collection<String> macs = new ArrayList<String>();
      // Each unknown node gets a placeholder MAC this instance has not used before, so the
      // whole-list MAC lookup in setNode finds no existing real machine and a new one is built
      // from this node.
      macs.add("PHAKE_" + fFakeMacCounter++);
      setNode(new NodeFromODC(fCellName, nodeName, fCellName + "_" + nodeName, macs, ndi.getSystemSpeed(),
          ndi.getSystemMemory(), ndi.isForeignNode()), null, null);
    }
  }

  /**
   * Pushes entitlement values to the node's PM; the && skips update for a PM that is not real, so
   * only real machines take these values.
   */
  public synchronized void set(String nodeName, double entc, double maxEntc)
  {
	 
    if(fsLog.isLoggable(Level.FINE)){
      fsLog.log(Level.FINE, "VVStateSensorImpl.set(nodeName, entc, max_entc): nodeName=" + nodeName + ", entc=" + entc
        + ", maxEntc=" + maxEntc);
    }
    String nodeKey = getNodeKey(fCellName, nodeName);
    if(fsLog.isLoggable(Level.FINE)){
      fsLog.log(Level.FINE, "VVStateSensorImpl.set(nodeName, entc, maxEntc): key=" + nodeKey);
    }
    NodeFromODC node = getNode(nodeKey);

    if (node != null)
    {
      PMFromODC pm = node.getPM();
      if (pm != null)
      {
        boolean changed = pm.isReal() && pm.update(entc, maxEntc);
        if (changed)
        {
          notifyChange(pm);
        }
      }
    }
  }

  /**
   * Only PMs in fPhysicalMachines receive utilization; notifyUtil fires whenever the PM exists,
   * whatever update returns.
   */
  public synchronized void setPMUtilization(PMUtilization pmu)
  {
    if(fsLog.isLoggable(Level.FINE))
      fsLog.log(Level.FINE,"setPMUtilization(" + pmu + ")");
    PMFromODC pm = getPMWithVMs(pmu.getPMID());
    if (pm != null)
    {
      pm.update(pmu);
      notifyUtil(pm);
    }
  }

  public synchronized void setVMUtilization(VMUtilization vmu)
  {
    if(fsLog.isLoggable(Level.FINE))
      fsLog.log(Level.FINE,"setVMUtilization(" + vmu + ")");
    VMFromODC vm = getVM(vmu.getVMID());
    if (vm != null)
    {
      vm.update(vmu);
      notifyUtil(vm);
    }
  }

  /**
   * Creates and announces the PM on first sight; later calls update the stored object and announce
   * only a reported change. The stored instance is returned, so placeholders built by setVM and
   * setNode are the objects later real states update.
   */
  public synchronized PMFromODC setPM(PMState pmstate)
  {
    String pmid = pmstate.getPMID();

    if(fsLog.isLoggable(Level.FINE))
      fsLog.log(Level.FINE,"Enter setPM " + pmid);

    PMFromODC pm = fPhysicalMachines.get(pmid);

    if (pm == null)
    {
      pm = new PMFromODC(pmstate);
      fPhysicalMachines.put(pm.getPMId(), pm);

      if(fsLog.isLoggable(Level.FINE))
        fsLog.log(Level.FINE,"setPM " + pm);
      notifyAdd(pm);
    }
    else
    {
      boolean changed = pm.update(pmstate);
      if(fsLog.isLoggable(Level.FINE))
        fsLog.log(Level.FINE,"setPM " + pm);
      if (changed)
      {
        notifyChange(pm);
      }
    }
    return pm;
  }

  public synchronized VMFromODC setVM(VMState vmstate)
  {
    String vmid = vmstate.getVMID();
    String pmid = vmstate.getPMID();
    if(fsLog.isLoggable(Level.FINE))
      fsLog.log(Level.FINE,"Enter setVM " + vmid);

    VMFromODC vm = fVirtualMachines.get(vmid);
    if (vm == null)
    {
      vm = new VMFromODC(vmstate);
      fVirtualMachines.put(vm.getVMId(), vm);

      // isPhysicalMachineID decides whether the reported container id names a PM or a VM.
      if (isPhysicalMachineID(pmid))
      {
        PMFromODC pm = getPMWithVMs(pmid);
        if (pm == null)
        {
          // A PM that has not reported yet gets a placeholder with unknown status; a later setPM
          // for the same id updates this same object.
          pm = setPM(new PMState(pmid, pmid, 0.0F, 0L, PMState.PMStatus.STATUS_UNKNOWN));
        }
        vm.setParent(pm);
      }
      else
      {
        VMFromODC vmParent = getVM(pmid);
        if (vmParent == null)
        {
          // A missing parent VM is created through a recursive setVM call, which stores and
          // announces it before this VM is announced.
          vmParent = setVM(new VMState(pmid, pmid, new ArrayList(), "P:<Unknown>", 0.0F, 0.0F, 0L,
              VMState.VMStatus.STATUS_UNKNOWN));
        }
        vm.setParent(vmParent);
      }

      if(fsLog.isLoggable(Level.FINE))
        fsLog.log(Level.FINE,"setVM " + vm);
      notifyAdd(vm);
    }
    else
    {
      // The container id is read before update. If either the old or the new id is null, the VM is
      // reparented; for example, old "pm1" and new "pm1" leave it in place, and old null moves it.
      String oldPMID = vm.getContainerId();
      boolean changed = vm.update(vmstate);
      boolean setParent = false;
      if (oldPMID != null && pmid != null)
      {
        setParent = !oldPMID.equals(pmid);
      }
      else
      {
        setParent = true;
      }
      if (setParent)
      {
        // A move counts as a change, so notifyChange fires even when update reported none.
        changed = true;
        if (isPhysicalMachineID(pmid))
        {
          PMFromODC pm = getPMWithVMs(pmid);
          if (pm == null)
          {
            pm = setPM(new PMState(pmid, pmid, 0.0F, 0L, PMState.PMStatus.STATUS_UNKNOWN));
          }
          vm.setParent(pm);
        }
        else
        {
          VMFromODC vmParent = getVM(pmid);
          if (vmParent == null)
          {
            vmParent = setVM(new VMState(pmid, pmid, new ArrayList(), "P:<Unknown>", 0.0F, 0.0F, 0L,
                VMState.VMStatus.STATUS_UNKNOWN));
          }
          vm.setParent(vmParent);
        }
      }
      if(fsLog.isLoggable(Level.FINE))
        fsLog.log(Level.FINE,"setVM " + vm);
      if (changed)
      {
        notifyChange(vm);
      }
    }
    // Any real machine registered under one of this VM's MACs is merged into the VM: its nodes are
    // reparented and announced, then removeReal drops the machine and its MAC keys.
    Collection macs = vm.getMacAddresses();
    if (macs != null)
    {
      for (Iterator iter = macs.iterator(); iter.hasNext();)
      {
        String mac = (String) iter.next();
        PMFromODC pmConvert = fMacToRealMachine.get(mac);
        if (pmConvert != null)
        {
          // move the nodes of the real machine with this MAC onto the VM
          ArrayList<NodeFromODC> nodes = new ArrayList<NodeFromODC>(pmConvert.getNodes());
          for (Iterator iterNodes = nodes.iterator(); iterNodes.hasNext();)
          {
            NodeFromODC node = (NodeFromODC) iterNodes.next();
            node.setParent(vm);
            notifyChange(node);
          }
          removeReal(pmConvert.getPMId());
        }
      }
    }

    return vm;
  }

  /**
   * Returns null in this class, so setNode keeps a new node's own memory size and createNode uses
   * the constructor without the foreign-node flag; a subclass can override it.
   */
  protected NodeDetectInfo getNodeDetectInfo(String nodeName)
  {
    return null;
  }

  /**
   * isNew is an optional one-element array that reports whether the node was new; pmid is the
   * container id and may be null, which sends the node down the MAC-based real-machine path.
   */
  public synchronized NodeFromODC setNode(NodeFromODC node, String pmid, boolean[] isNew)
  {
    if(fsLog.isLoggable(Level.FINER))
      fsLog.log(Level.FINER,"Enter setNode " + node.getNodeName() + " containerId=" + pmid);

    NodeFromODC nfodc = fNodes.get(node.getNodeName());
    // Set when the node's PM has already been updated from this node or built from it; the final
    // pm.update step for a known node is skipped in that case.
    boolean setReal = false;
    if (nfodc == null)
    {
      if(fsLog.isLoggable(Level.FINE))
        fsLog.log(Level.FINE,"New node");
      if (isNew != null)
      {
        isNew[0] = true;
      }
      // Only a new node takes its memory size from detection info.
      NodeDetectInfo ndi = getNodeDetectInfo(node.getShortNodeName());
      if (ndi != null)
      {
        if(fsLog.isLoggable(Level.FINER))
          fsLog.log(Level.FINER,"Getting SystemMemory from NodeDetectInfo " + ndi);
        node.setMemSize(ndi.getSystemMemory());
      }
      else
      {
        if(fsLog.isLoggable(Level.FINE))
          fsLog.log(Level.FINE,"ndi is null for " + node);
      }
      nfodc = node;
      fNodes.put(nfodc.getNodeName(), nfodc);
      if (pmid != null)
      {
        if (isPhysicalMachineID(pmid))
        {
          // getPM checks physical machines, then real ones; when neither holds the id, a real
          // machine built from the node is registered and becomes its parent.
          PMFromODC pm = getPM(pmid);
          if (pm == null)
          {
            pm = addReal(new PMFromODC(node));
            nfodc.setParent(pm);
          }
          else
          {
            nfodc.setParent(pm);
            boolean changed = pm.update(node);
            setReal = true;
            if (changed)
            {
              notifyChange(pm);
            }
          }
        }
        else
        {
          VMFromODC vm = getVM(pmid);
          if (vm == null)
          {
            vm = setVM(new VMState(pmid, pmid, new ArrayList(), "P:<Unknown>", 0.0F, 0.0F, 0L,
                VMState.VMStatus.STATUS_UNKNOWN));
          }
          nfodc.setParent(vm);
        }
      }
      else
      {
        PMFromODC real = null;
        // *possibly* put into real and then later associate with a VM
        Collection macs = nfodc.getMACs();
        // The lookup key is the whole MAC list's toString(), the same form addReal stores next to
        // the single-MAC keys.
        if (macs != null && !macs.isEmpty())
        {
          real = getRealFromMac(macs.toString());
        }
        if (real != null)
        {
          nfodc.setParent(real);
          boolean changed = real.update(nfodc);
          if (changed)
          {
            if(fsLog.isLoggable(Level.FINE))
              fsLog.log(Level.FINE,"VVStateSensorImpl.setNode(): 1 Calling notifyChange() for pm=" + real);
            notifyChange(real);
          }
        }
        else
        {
          // With no matching real machine, a new one is built from the node; addReal indexes its
          // MACs.
          setReal = true;
          nfodc.setParent(addReal(new PMFromODC(node)));
        }
      }
      // The node is announced only after its parent is set.
      notifyAdd(nfodc);
    }
    else
    {
      if(fsLog.isLoggable(Level.FINER))
        fsLog.log(Level.FINER,"Updating node");
      if (isNew != null)
      {
        isNew[0] = false;
      }
      {
        // The incoming node takes the stored memory size, so update and the later pm.update(node)
        // see that value rather than the incoming one.
        node.setMemSize(nfodc.getMemSize());
        String oldpmid = nfodc.getContainerId();
        boolean changed = nfodc.update(node);
        boolean setparent = false;
        // The same rule as in setVM: a null id on either side forces reparenting, so a node
        // without a container id is matched by MAC again on every call.
        if (oldpmid != null && pmid != null)
        {
          setparent = !oldpmid.equals(pmid);
        }
        else
        {
          setparent = true;
        }
        if(fsLog.isLoggable(Level.FINE))
          fsLog.log(Level.FINE,"Old containerID is " + oldpmid + " new " + pmid + " setparent=" + setparent);
        PMFromODC oldpm = null;
        if (setparent)
        {
          if (pmid == null)
          {
            if(fsLog.isLoggable(Level.FINE))
              fsLog.log(Level.FINE,"containerID is " + pmid + "  null");
            PMFromODC real = null;
            // *possibly* put into real and then later associate with a VM
            Collection macs = nfodc.getMACs();
            if (macs != null && !macs.isEmpty())
            {
              real = getRealFromMac(macs.toString());
            }
            if (real != null)
            {
              nfodc.setParent(real);
              // The real machine is refreshed from the node only when the node's own update
              // reported a change.
              if (changed)
              {
                boolean changedReal = real.update(nfodc);
                if (changedReal)
                {
                  if(fsLog.isLoggable(Level.FINE))
                    fsLog.log(Level.FINE,"VVStateSensorImpl.setNode(): 2 Calling notifyChange() for pm=" + real);
                  notifyChange(real);
                }
              }
            }
            else
            {
              setReal = true;
              nfodc.setParent(addReal(new PMFromODC(nfodc)));
            }
          }
          else if (isPhysicalMachineID(pmid))
          {
            if(fsLog.isLoggable(Level.FINE))
              fsLog.log(Level.FINE,"containerID is " + pmid + "  PM");
            PMFromODC pm = getPM(pmid);
            if (pm == null)
            {
              pm = addReal(new PMFromODC(node));
              nfodc.setParent(pm);
            }
            else
            {
              nfodc.setParent(pm);
              if (changed)
              {
                boolean changedpm = pm.update(nfodc);
                if (changedpm)
                {
                  notifyChange(pm);
                }
              }
            }
          }
          else
          {
            if(fsLog.isLoggable(Level.FINE))
              fsLog.log(Level.FINE,"containerID is " + pmid + "  VM");
            VMFromODC vm = getVM(pmid);
            if (vm == null)
            {
              vm = setVM(new VMState(pmid, pmid, new ArrayList(), "P:<Unknown>", 0.0F, 0.0F, 0L,
                  VMState.VMStatus.STATUS_UNKNOWN));
            }
            nfodc.setParent(vm);
          }
          // If the node left a real machine that now has no nodes, that machine is unregistered
          // and its single-MAC and whole-list keys that still point to it are dropped; its removal
          // is announced last, after the node and PM changes.
          oldpm = fRealMachines.get(oldpmid);
          if (oldpm != null && (oldpm.getNumberNodes() == 0))
          {
            // the old real machine is now empty, drop it and its MAC mappings
            fRealMachines.remove(oldpmid);

            Collection nfodcMACs = oldpm.getMacs();
            for (Iterator iter = nfodcMACs.iterator(); iter.hasNext();)
            {
              String mac = (String) iter.next();
              PMFromODC pmConvert = fMacToRealMachine.get(mac);
              if (pmConvert == oldpm)
              {
                fMacToRealMachine.remove(mac);
              }
            }
            if (fMacToRealMachine.get(nfodcMACs.toString()) == oldpm)
            {
              fMacToRealMachine.remove(nfodcMACs.toString());
            }
          }
          else
          {
            oldpm = null;
          }
          // Reparenting alone marks the node as changed.
          changed = true;
        }
        if (changed)
        {
          notifyChange(nfodc);
        }
        // Otherwise the node's current PM is refreshed from the incoming node and announced only
        // if that reports a change.
        if (!setReal)
        {
          PMFromODC pm = nfodc.getPM();
          if (pm != null && pm.update(node))
          {
            notifyChange(pm);
          }
        }
        if (oldpm != null)
        {
          notifyRemove(oldpm);
        }
      }
    }

    if(fsLog.isLoggable(Level.FINE))
      fsLog.log(Level.FINE,"setNode " + nfodc);

    return nfodc;
  }

  public synchronized void removeNode(String cellName, String nodeName)
  {
    String key = getNodeKey(cellName, nodeName);
    // An unknown cell and node pair changes nothing and sends no notification.
    NodeFromODC node = fNodes.remove(key);
    if (node != null)
    {
      notifyRemove(node);
      node.destroy();
    }
  }

  public synchronized void removeVM(String pmid)
  {
    // VMFromODC.destroy detaches this VM from its container and detaches its child VMs and nodes
    // from it; those children stay in fVirtualMachines and fNodes.
    VMFromODC vm = fVirtualMachines.remove(pmid);
    if (vm != null)
    {
      notifyRemove(vm);
      vm.destroy();
    }
  }

  public synchronized void removePM(String pmid)
  {
    // Only fPhysicalMachines is affected; real machines are removed through removeReal.
    PMFromODC pm = fPhysicalMachines.remove(pmid);
    if (pm != null)
    {
      notifyRemove(pm);
      pm.destroy();
    }
  }

  @Override
  public synchronized PMFromODC getPMWithVMs(String pmid)
  {
    return fPhysicalMachines.get(pmid);
  }

  @Override
  public synchronized VMFromODC getVM(String pmid)
  {
    return fVirtualMachines.get(pmid);
  }

  @Override
  public synchronized NodeFromODC getNode(String key)
  {
    return fNodes.get(key);
  }

  @Override
  public synchronized PMFromODC getReal(String pmid)
  {
    return fRealMachines.get(pmid);
  }

  public synchronized void removeReal(String pmid)
  {
    // The whole-list key is removed directly, while each single-MAC key is removed only if it
    // still maps to this machine, so a MAC already claimed by another machine keeps its mapping.
    PMFromODC rm = fRealMachines.remove(pmid);
    if (rm != null)
    {
      Collection macs = rm.getMacs();
      if (macs != null)
      {
        fMacToRealMachine.remove(macs.toString());
      }

      for (Iterator iter = rm.getMacs().iterator(); iter.hasNext();)
      {
        String mac = (String) iter.next();
        PMFromODC pmToUnconvert = fMacToRealMachine.get(mac);
        if (rm == pmToUnconvert)
        {
          fMacToRealMachine.remove(mac);
        }
      }

      notifyRemove(rm);
    }
  }

  /**
   * Returns the stored instance, which callers use as the node's parent. A first registration
   * indexes each MAC and the whole-list string; a repeat registration reconciles the stored
   * machine's MAC keys with pmodc's list.
   */
  public synchronized PMFromODC addReal(PMFromODC pmodc)
  {
    String pmid = pmodc.getPMId();
    PMFromODC rm = fRealMachines.get(pmodc.getPMId());
    if (rm == null)
    {
      fRealMachines.put(pmid, pmodc);
      rm = pmodc;
      Collection macs = rm.getMacs();
      for (Iterator iter = macs.iterator(); iter.hasNext();)
      {
        String mac = (String) iter.next();
        fMacToRealMachine.put(mac, pmodc);
      }
      macs = rm.getMacs();
      if (macs != null)
      {
        fMacToRealMachine.put(macs.toString(), pmodc);
      }

      notifyAdd(pmodc);
    }
    else
    {
      Collection rmMACs = new ArrayList(rm.getMacs());
      Collection newMACs = new ArrayList(pmodc.getMacs());
      // MACs present in both lists are removed from both copies, leaving the stored machine's MAC
      // collection and pmodc's intact. What remains in rmMACs were dropped and what remains
      // in newMACs were added. Example: old [a,b] and new [b,c] leave rmMACs [a] and newMACs [c].
      for (Iterator iter = newMACs.iterator(); iter.hasNext();)
      {
        String mac = (String) iter.next();
        if (rmMACs.remove(mac))
        {
          iter.remove();
        }
      }
      PMFromODC oldpm = null;
      // Dropped MACs are unmapped only where they still point to the stored machine.
      for (Iterator iter = rmMACs.iterator(); iter.hasNext();)
      {
        String mac = (String) iter.next();
        oldpm = fMacToRealMachine.get(mac);
        if (oldpm == rm)
        {
          fMacToRealMachine.remove(mac);
        }
      }
      Collection macs = rm.getMacs();
      if (macs != null)
      {
        // The old whole-list key is cleared here and re-pointed below using pmodc's list.
        if (fMacToRealMachine.get(macs.toString()) == rm)
        {
          fMacToRealMachine.remove(macs.toString());
        }
      }
      // Added MACs map to the stored instance rm, not to pmodc, so lookups keep returning the
      // object the nodes are attached to.
      for (Iterator iter = newMACs.iterator(); iter.hasNext();)
      {
        String mac = (String) iter.next();
        fMacToRealMachine.put(mac, rm);
      }

      macs = pmodc.getMacs();
      if (macs != null)
      {
        fMacToRealMachine.put(macs.toString(), rm);
        // The list is copied before clear() because pmodc may be the stored instance or share its
        // MAC collection, and clearing would then empty macs too.
        Collection kept = new ArrayList(macs);
        rm.getMacs().clear();
        rm.getMacs().addAll(kept);
      }

      notifyChange(rm);
    }
    if(fsLog.isLoggable(Level.FINE))
      fsLog.log(Level.FINE,"setReal " + rm);
    return rm;
  }

  /**
   * The key may be a single MAC or the toString() of a whole MAC list.
   */
  public synchronized PMFromODC getRealFromMac(String mac)
  {
    return fMacToRealMachine.get(mac);
  }

  @Override
  public synchronized PMFromODC getPM(String pmid)
  {
    // Physical machines take priority over real machines with the same id.
    PMFromODC pm = getPMWithVMs(pmid);
    if (pm == null)
    {
      pm = getReal(pmid);
    }
    return pm;
  }

  @Override
  public synchronized Collection<Node> getAllNodes()
  {
    // Returns a copy, so callers can iterate it without the lock while the map changes.
    return new ArrayList<Node>(fNodes.values());
  }

  @Override
  public synchronized Collection<VM> getAllVMs()
  {
    return new ArrayList<VM>(fVirtualMachines.values());
  }

  @Override
  public boolean hasVMs()
  {
    return (fVirtualMachines.size() != 0);
  }

  /**
   * Returns a snapshot of all nodes, VMs and PMs.
   */
  @Override
  public synchronized Entities getAll()
  {
    // The monitor is held across all three reentrant calls, so no other synchronized update can
    // fall between them and the three collections describe one state.
    Entities entities = new Entities();
    entities.fNodes = getAllNodes();
    entities.fVMs = getAllVMs();
    entities.fPMs = getAllPMs();
    return entities;
  }

  @Override
  public synchronized Collection<PM> getAllPMs()
  {
    // Physical machines come first, followed by real machines.
    Collection c = new ArrayList(fPhysicalMachines.values());
    c.addAll(fRealMachines.values());
    return c;
  }

  @Override
  protected synchronized void destroy()
  {
    // Clears every map without sending notifications and without calling destroy on the entries.
    fNodes.clear();
    fRealMachines.clear();
    fVirtualMachines.clear();
    fPhysicalMachines.clear();
    fMacToRealMachine.clear();
  }

  @Override
  protected Node createNode(String cell, String node, String key, Collection<String> parentMacs, float speed, long memory)
  {
    // The node is registered through setNode with no container, so it is placed by MAC. The object
    // built here is returned, and it is the registered one only when no node with that name
    // existed before.
    NodeDetectInfo ndi = getNodeDetectInfo(node);
    NodeFromODC nfodc = null;
    if (ndi != null)
    {
      nfodc = new NodeFromODC(cell, node, key, parentMacs, speed, memory, ndi.isForeignNode());
    }
    else
    {
      nfodc = new NodeFromODC(cell, node, key, parentMacs, speed, memory);
    }
    setNode(nfodc, null, null);
    return nfodc;
  }
}
