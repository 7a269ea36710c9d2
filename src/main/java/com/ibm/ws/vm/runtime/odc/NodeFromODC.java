/*
 * Node subclass that remembers the one container, VM or PM, it was last assigned to, along with
 * that container's id. Each setParent overload detaches the node from its previous container
 * through removeNode before recording the new one and calling its addNode. destroy only detaches.
 * getPM and getVM return the parent when it has the requested type and null otherwise.
 */
package com.ibm.ws.vm.runtime.odc;

import com.ibm.ws.vm.runtime.Node;
import com.ibm.ws.vm.runtime.VM;

import java.util.Collection;
import java.util.logging.Level;
import java.util.logging.Logger;

public class NodeFromODC extends Node {

  private static final Logger fsLog = Logger.getLogger(NodeFromODC.class.getName(), null);

  /**
   * Holds either a VMFromODC or a PMFromODC, set only through the setParent overloads.
   */
  private Container fParent = null;
  
  //The ID of the parent container (the VM or PM this node was last assigned to).
  private String fContainerId = null;

	public NodeFromODC(String name, String hostname, String primaryMAC, Collection<String> MACs,
			float weight, long startTime)
  {
    super(name, hostname, primaryMAC, MACs, weight, startTime);
  }
	
	public NodeFromODC(String name, String hostname, String primaryMAC, Collection<String> MACs,
	                   float weight, long startTime, final boolean inSEResource){
    super(name, hostname, primaryMAC, MACs, weight, startTime, inSEResource);		
	}
	
  public String getContainerId() {
    return fContainerId;
  }
  
  /**
   * Returns null when the parent is a VM or not yet set.
   */
  public PMFromODC getPM() {
    if (fParent instanceof PMFromODC) {
      return (PMFromODC) fParent;
    }
    return null;
  }
  
  public VM getVM() {
    if (fParent instanceof VM) {
      return (VM) fParent;
    }
    return null;
  }
  
  /**
   * Only calls removeNode on the parent; fParent and fContainerId keep their values afterwards.
   */
  void removeFromOldParent() {
    if (fParent != null) {
      fParent.removeNode(this);
    }
  }

  void setParent(final VMFromODC aVM) {
    if (fsLog.isLoggable(Level.FINE)) {
      fsLog.log(Level.FINE, "Setting parent for " + getNodeName() + " to " + aVM.getMyID());
      }
    // Detaching first keeps the node out of two containers; if aVM is already the parent, the node
    // is removed and then added back.
    removeFromOldParent();
    fParent = aVM;
    fContainerId = aVM.getVMId();
    fParent.addNode(this);
    }

  void setParent(final PMFromODC aPM) {
    if (fsLog.isLoggable(Level.FINE)) {
      fsLog.log(Level.FINE, "Setting parent for " + getNodeName() + " to " + aPM.getMyID());
      }
    // Same steps as the VM overload, except that the id comes from getPMId.
    removeFromOldParent();
    fParent = aPM;
    fContainerId = aPM.getPMId();
    fParent.addNode(this);
    }

  public void destroy() {
    removeFromOldParent();
  }

  /**
   * Adds the container id and the MAC list to the base string.
   */
  protected void toStringExtra(StringBuilder sb) {
    sb.append(", container=").append(fContainerId);
    sb.append(", macs=").append(fMACs.toString());
  }
}
