/*
 * Models a virtual machine, built from a VMState, that sits inside one container (another
 * VMFromODC or a PMFromODC) and itself holds child VMs and nodes. setParent detaches the VM from
 * its previous container through removeFromOldParent, records the new container's id in
 * fContainerId, then registers with that container.
 */
package com.ibm.ws.vm.runtime.odc;

import com.ibm.venture.vmshimactivitypublisher.messaging.VMState;
import com.ibm.ws.vm.runtime.pub.VMWithUtilization;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public class VMFromODC extends VMWithUtilization implements Container
{
  private Container fParent = null;
  private Collection<VMFromODC> fVMs = new ArrayList<VMFromODC>();
  private Collection<NodeFromODC> fNodes = new ArrayList<NodeFromODC>();

  public VMFromODC(VMState state)
  {
    super(state.getVMID());
    update(state);
  }

  void removeFromOldParent()
  {
    if (fParent != null)
    {
      fParent.removeVM(this);
    }
  }

  void setParent(VMFromODC v)
  {
    removeFromOldParent();
    fParent = v;
    fContainerId = v.getVMId();
    fParent.addVM(this);
  }

  void setParent(PMFromODC v)
  {
    removeFromOldParent();
    fParent = v;
    fContainerId = v.getPMId();
    fParent.addVM(this);
  }

  public void addVM(VMFromODC v)
  {
    fVMs.add(v);
  }

  public void removeVM(VMFromODC v)
  {
    fVMs.remove(v);
  }

  public void addNode(NodeFromODC v)
  {
    fNodes.add(v);
  }

  public void removeNode(NodeFromODC v)
  {
    fNodes.remove(v);
  }

  public void destroy()
  {
    removeFromOldParent();
    // The loop walks a copy because a child VM's removeFromOldParent calls removeVM on its
    // container, normally this VM, which changes fVMs during the walk.
    for (Iterator iter = new ArrayList<VMFromODC>(fVMs).iterator(); iter.hasNext();)
    {
      VMFromODC next = (VMFromODC) iter.next();
      next.removeFromOldParent();
    }
    for (Iterator iter = new ArrayList<NodeFromODC>(fNodes).iterator(); iter.hasNext();)
    {
      NodeFromODC next = (NodeFromODC) iter.next();
      next.removeFromOldParent();
    }
  }
}
