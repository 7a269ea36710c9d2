/*
 * A map that holds nothing. Every lookup by name returns null, and every collection getter returns
 * a new empty hash set, so callers see no nodes or machines. Anything they add to a returned set
 * is not kept.
 */
package com.ibm.apc.vv.mapper.fakeimpls;

import com.ibm.apc.helpers.GenericsHelpers;
import com.ibm.apc.helpers.PrintUtils;
import com.ibm.apc.vv.mapper.APCVVMap;
import com.ibm.apc.vv.mapper.APCVVNode;
import com.ibm.apc.vv.mapper.APCVVPhysicalMachine;
import com.ibm.apc.vv.mapper.APCVVVirtualMachine;

import java.util.Collection;

public class APCVVMapFakeImpl implements APCVVMap {
	private static final String fullClassName = APCVVMapFakeImpl.class.getName();
	/**
	 * This is the text after the last dot of the class name, and toString uses it as the header.
	 */
	private static final String shortClassName =
		fullClassName.substring(fullClassName.lastIndexOf('.') + 1);
	
	public APCVVMapFakeImpl() {
		super();
	}
	
	public APCVVNode getVVNode(String pName) {
	  return null;
	}
	
	/**
	 * Each call returns a fresh set, so adding to it does not change what later calls return.
	 */
	public Collection<APCVVNode> getVVNodeRef() {
	  return GenericsHelpers.<APCVVNode>newHashSet();
	}
	
	public APCVVPhysicalMachine getVVPM(String pName) {
	  return null;
	}
	
	public Collection<APCVVPhysicalMachine> getVVPMRef() {
		return GenericsHelpers.<APCVVPhysicalMachine>newHashSet();
	}
	
	public APCVVVirtualMachine getVVVM(String pName) {
	  return null;
	}
	
	public Collection<APCVVVirtualMachine> getVVVMRef() {
	  return GenericsHelpers.<APCVVVirtualMachine>newHashSet();
	}
	
	/**
	 * Prints the same three sections as the populated map, but passes null instead of a collection
	 * for each one. How null is rendered is left to PrintUtils.
	 */
	@Override
	public String toString() {
		StringBuffer lBuffer = new StringBuffer();
		String lNewLine = PrintUtils.getNewline();
		
		lBuffer.append("{").append(shortClassName).append(lNewLine);
		PrintUtils.print(lBuffer, null, "vvNodes", "  ", 2);
		PrintUtils.print(lBuffer, null, "vvVMs", "  ", 2);
		PrintUtils.print(lBuffer, null, "vvPMs", "  ", 2);
		lBuffer.append("}");
		
		return lBuffer.toString();
	}
}
