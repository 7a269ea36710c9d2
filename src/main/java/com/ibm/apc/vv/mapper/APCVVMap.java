/*
 * Read access to nodes, virtual machines and physical machines, either as a whole collection or
 * one at a time by name.
 */
package com.ibm.apc.vv.mapper;

import java.util.Collection;

public interface APCVVMap {
	public Collection<APCVVNode> getVVNodeRef();	
	public Collection<APCVVVirtualMachine> getVVVMRef();	
	public Collection<APCVVPhysicalMachine> getVVPMRef();

	public APCVVNode getVVNode(String name);
	public APCVVVirtualMachine getVVVM(String name);
	public APCVVPhysicalMachine getVVPM(String name);
}
