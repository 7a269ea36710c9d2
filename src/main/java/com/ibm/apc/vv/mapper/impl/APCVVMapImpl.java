/*
 * Wraps the three maps that getAllNoCopy returns from the node, virtual machine and physical
 * machine monitors, keyed by name. Name lookups and the ImplRef getters use those maps directly.
 * The collection getters instead build, on first use, a second map typed to the public interfaces
 * and return its values. That typed map is never rebuilt in this class, so it keeps the entries
 * present when it was first built. toString prints from the three implementation maps.
 */
package com.ibm.apc.vv.mapper.impl;

import com.ibm.apc.helpers.GenericsHelpers;
import com.ibm.apc.helpers.PrintUtils;
import com.ibm.apc.helpers.subscriber.APCMonitor;
import com.ibm.apc.vv.mapper.APCVVMap;
import com.ibm.apc.vv.mapper.APCVVNode;
import com.ibm.apc.vv.mapper.APCVVPhysicalMachine;
import com.ibm.apc.vv.mapper.APCVVVirtualMachine;

import java.util.Collection;
import java.util.Map;

public class APCVVMapImpl implements APCVVMap {
  private static final String fullClassName = APCVVMapImpl.class.getName();
  private static final String shortClassName =
	fullClassName.substring(fullClassName.lastIndexOf('.') + 1);

  /**
   * The implementation maps are kept exactly as passed in. The ImplRef getters return them
   * directly, so callers share them and can change them.
   */
  private final Map<String, APCVVNodeImpl> vvNodeImpls;
  /**
   * An interface-typed copy of vvNodeImpls, null until getVVNodeRef first needs it. The VM and PM
   * pairs below follow the same pattern.
   */
  private Map<String, APCVVNode> vvNodes;
  private final Map<String, APCVVVirtualMachineImpl> vvVMImpls;
  private Map<String, APCVVVirtualMachine> vvVMs;
  private final Map<String, APCVVPhysicalMachineImpl> vvPMImpls;
  private Map<String, APCVVPhysicalMachine> vvPMs;

  /**
   * Private, so the only way to build a map is the monitor constructor. The three typed maps start
   * null.
   */
  private APCVVMapImpl(Map<String, APCVVNodeImpl> pNodes, Map<String, APCVVVirtualMachineImpl> pVMs,
		  Map<String, APCVVPhysicalMachineImpl> pPMs) {
    super();

    this.vvNodeImpls = pNodes;
    this.vvNodes = null;
    this.vvVMImpls = pVMs;
    this.vvVMs = null;
    this.vvPMImpls = pPMs;
    this.vvPMs = null;
  }

  public APCVVMapImpl(APCMonitor<APCVVNodeImpl> pNodes, APCMonitor<APCVVVirtualMachineImpl> pVMs,
		APCMonitor<APCVVPhysicalMachineImpl> pPMs) {
    this(pNodes.getAllNoCopy(), pVMs.getAllNoCopy(), pPMs.getAllNoCopy());
  }

  public Map<String, APCVVNodeImpl> getVVNodeImplRef() {
    return vvNodeImpls;
  }

  public Map<String, APCVVVirtualMachineImpl> getVVVMImplRef() {
    return vvVMImpls;
  }

  public Map<String, APCVVPhysicalMachineImpl> getVVPMImplRef() {
    return vvPMImpls;
  }

  /**
   * Builds the typed map while holding the lock of vvNodeImpls, so that two first callers do not
   * both rebuild it. Later calls find it non-null and return the values of the same map.
   */
  public Collection<APCVVNode> getVVNodeRef() {
    synchronized (vvNodeImpls) {
      if (null == vvNodes) {
        rebuildVVNodeRef();
      }
    }
    return vvNodes.values();
  }

  /**
   * Copies every entry into a new hash map, for example key n1#c1 to its node. The values are the
   * same node objects; only the map is new.
   */
  private void rebuildVVNodeRef() {
    vvNodes = GenericsHelpers.newHashMap();
    for (Map.Entry<String, APCVVNodeImpl> entry : vvNodeImpls.entrySet()) {
      vvNodes.put(entry.getKey(), entry.getValue());
    }
  }

  /**
   * Same lazy build as getVVNodeRef, locked on vvVMImpls.
   */
  public Collection<APCVVVirtualMachine> getVVVMRef() {
    synchronized (vvVMImpls) {
      if (null == vvVMs) {
        rebuildVVVMRef();
      }
    }
    return vvVMs.values();
  }

  private void rebuildVVVMRef() {
    vvVMs = GenericsHelpers.newHashMap();
    for (Map.Entry<String, APCVVVirtualMachineImpl> entry : vvVMImpls.entrySet()) {
      vvVMs.put(entry.getKey(), entry.getValue());
    }
  }

  /**
   * Same lazy build as getVVNodeRef, locked on vvPMImpls.
   */
  public Collection<APCVVPhysicalMachine> getVVPMRef() {
    synchronized (vvPMImpls) {
      if (null == vvPMs) {
        rebuildVVPMRef();
      }
    }
    return vvPMs.values();
  }

  private void rebuildVVPMRef() {
    vvPMs = GenericsHelpers.newHashMap();
    for (Map.Entry<String, APCVVPhysicalMachineImpl> entry : vvPMImpls.entrySet()) {
      vvPMs.put(entry.getKey(), entry.getValue());
    }
  }

  /**
   * Reads the implementation map directly, so it returns null for an unknown name. It also sees
   * entries put into that map after the typed collection was built.
   */
  public APCVVNode getVVNode(String pName) {
	  return vvNodeImpls.get(pName);
  }
  
  public APCVVVirtualMachine getVVVM(String pName) {
	  return vvVMImpls.get(pName);
  }
  
  public APCVVPhysicalMachine getVVPM(String pName) {
	  return vvPMImpls.get(pName);
  }
  
  /**
   * Uses the implementation maps, so printing does not trigger building the typed copies.
   */
  @Override
  public String toString() {
	  StringBuffer lBuffer = new StringBuffer();
	  String lNewLine = PrintUtils.getNewline();

	  lBuffer.append("{").append(shortClassName).append(lNewLine);
	  PrintUtils.print(lBuffer, getVVNodeImplRef().values(), "vvNodes", "  ", 2);
	  PrintUtils.print(lBuffer, getVVVMImplRef().values(), "vvVMs", "  ", 2);
	  PrintUtils.print(lBuffer, getVVPMImplRef().values(), "vvPMs", "  ", 2);
	  lBuffer.append("}");

	  return lBuffer.toString();
  }
}
