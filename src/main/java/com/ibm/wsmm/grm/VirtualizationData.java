package com.ibm.wsmm.grm;

import com.ibm.wsmm.common.WsmmUtils;
import com.ibm.wsmm.grm.comm.CapacityMessage;
import com.ibm.wsmm.log.Logger;

/**
 * Holds the virtualization information taken from a capacity message.
 */
public class VirtualizationData 
{
  /**
   * PMs, their CPU speeds and their expected background load.
   */
  public final String[] physicalMachines;
  public final float [] pmCPUSpeed;
  public final float [] pmBackgroundSpeeds; // expected background load in CPUs


  /**
   * Node-to-PM mapping and node background load.
   */
  public final String[] nodeToMachine;
  public final float[] nodeBkgndSpeeds;
  

  /**
   * VMs, including VM-to-PM mapping, and the availability of the VMs.
   */
  public final String[] virtualMachines;
  public final String[] vmToMachine;  // vms, mapped to pms
  public final boolean[] vmAvailable; // parallel vector (vm availability)
  public final float[] vmCPULimit; // parallel vector (max limit)
  public final float[] vmCPUReserved; // same vector, mins instead of max
  public final float[] vmBackgroundSpeeds; // expected background load in CPUs


  /**
   * Takes over the arrays of the given message; missing background speeds
   * default to zero.
   * 
   * @param answer
   */
  public VirtualizationData(CapacityMessage answer)
  {    
    // * node<->PM mappings
    nodeToMachine = answer.nodeToMachine;
    
    // * PMs
    physicalMachines = answer.physicalMachines;
    // Null background speeds become zero load per physical machine.
    if (null != answer.pmBackgroundSpeeds) {
      pmBackgroundSpeeds = answer.pmBackgroundSpeeds;
    } else {
      // Requires physicalMachines to be non-null when the message has no background speeds.
      pmBackgroundSpeeds = new float[answer.physicalMachines.length];
    }
    pmCPUSpeed = answer.pmCPUSpeed;

    // * do the same with VMs and VM-to-PM mapping.
    virtualMachines = answer.virtualMachines;
    // The VM arrays are parallel vectors over the same VM positions as virtualMachines.
    vmAvailable = answer.vmAvailable;
    vmCPULimit = answer.vmCPULimit;
    vmCPUReserved = answer.vmCPUReserved;
    vmToMachine = answer.vmToMachine;
    if (null != answer.vmBackgroundSpeeds) {
      vmBackgroundSpeeds = answer.vmBackgroundSpeeds;
    } else {
      // Sized by vmToMachine, not virtualMachines, so the two must have the same length.
      vmBackgroundSpeeds = new float[answer.vmToMachine.length];
    }
    // Taken as is, with no zero default, so it may be null, unlike the PM and VM background
    // speeds.
    nodeBkgndSpeeds = answer.nodeBkgndSpeeds;
  }
  
  
  /**
   * Writes all fields to the debug log.
   * @param logger
   */
  public void dump(Logger logger)
  {
    // Callers should check that debug is enabled, since every field is formatted unconditionally.
    logger.debug("DUMP OF " + getClass().getName());
    logger.debug("physicalMachines = " + WsmmUtils.fmt(physicalMachines));
    logger.debug("nodeToMachine = " + WsmmUtils.fmt(nodeToMachine));
    logger.debug("virtualMachines = " + WsmmUtils.fmt(virtualMachines));
    logger.debug("vmToMachine = " + WsmmUtils.fmt(vmToMachine));
    logger.debug("pmBackgroundSpeeds = " + WsmmUtils.fmt(pmBackgroundSpeeds));
    logger.debug("pmCPUSpeed = " + WsmmUtils.fmt(pmCPUSpeed));
    logger.debug("vmAvailable = " + WsmmUtils.fmt(vmAvailable));
    logger.debug("vmCPULimit = " + WsmmUtils.fmt(vmCPULimit));
    logger.debug("vmCPUReserved = " + WsmmUtils.fmt(vmCPUReserved));
    logger.debug("vmBackgroundSpeeds = " + WsmmUtils.fmt(vmBackgroundSpeeds));
    logger.debug("nodeBkgndSpeeds = " + WsmmUtils.fmt(nodeBkgndSpeeds));
    logger.debug("END OF DUMP " + getClass().getName());
  }
}
