/*
 * Contract for containers that hold nodes and VMs, letting callers add or remove either.
 */
package com.ibm.ws.vm.runtime.odc;

public interface Container {

  public void removeNode(final NodeFromODC removeMe);

  public void addNode(final NodeFromODC addMe);

  public void removeVM(final VMFromODC removeMe);

  public void addVM(final VMFromODC addMe);

}
