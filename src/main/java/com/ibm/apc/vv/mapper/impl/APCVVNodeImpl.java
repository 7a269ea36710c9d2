/*
 * A mutable record of one node. It holds fixed short node and cell names and the full name derived
 * from them, the containing host and that host's type, total and unmanaged CPU and memory, and a
 * running flag. A new node starts running, uncontained, and with every figure at zero. The numeric
 * and running accessors are synchronized per instance. deepCopy rebuilds an equal node through the
 * public setters, and compareTo and toString read through the getters.
 */
package com.ibm.apc.vv.mapper.impl;

import com.ibm.apc.helpers.copyable.DeepCopyable;
import com.ibm.apc.vv.mapper.APCVVNode;
import com.ibm.apc.vv.mapper.APCVVNodeUtils;
import com.ibm.apc.vv.mapper.APCVVType;

public class APCVVNodeImpl implements APCVVNode, DeepCopyable<APCVVNodeImpl> {
	private static final String fullClassName = APCVVNodeImpl.class.getName();
	private static final String shortClassName =
		fullClassName.substring(fullClassName.lastIndexOf('.') + 1);
	
	private final String shortNodeName;
	
	private final String shortCellName;
	
	/**
	 * Built as node#cell by APCVVNodeUtils, so node1 and cellA give node1#cellA.
	 */
	private final String name;
	
	/**
	 * Null until setContainedBy is called. The host name and its type are always set together.
	 */
	private String containedBy;
	private APCVVType typeOfContainedBy;
	
	private float cpu;
	
	private float memory;
	
	private float memoryBackground;
	
	private float cpuBackground;
	
	private boolean isNodeRunning;
	
	public APCVVNodeImpl(String pShortNodeName, String pShortCellName) {
		super();
		
		this.containedBy = null;
		this.typeOfContainedBy = null;
		this.cpu = 0;
		this.memory = 0;
		this.memoryBackground = 0;
		this.cpuBackground = 0;
		// A node counts as running until changeRunning(false) is called.
		this.isNodeRunning = true;
		
		this.shortNodeName = pShortNodeName;
		this.shortCellName = pShortCellName;
		
		this.name = APCVVNodeUtils.getFullName(pShortNodeName, pShortCellName);
	}
	
	public String getName() {
		return name;
	}
	
	public String getShortCellName() {
		return shortCellName;
	}
	
	public String getShortNodeName() {
		return shortNodeName;
	}
	
	/**
	 * Sets host and type in one call. Unlike the numeric setters, it takes no lock.
	 */
	public void setContainedBy(String pHost, APCVVType pContainedByType) {
		this.containedBy = pHost;
		this.typeOfContainedBy = pContainedByType;
	}
	
	public String getContainedBy() {
		return containedBy;
	}
	
	public APCVVType getContainedByType() {
		return typeOfContainedBy;
	}
	
	public synchronized float getTotalCPU() {
		return this.cpu;
	}
	
	public synchronized float getTotalMemory() {
		return this.memory;
	}
	
	public synchronized void setTotalCPU(float pCPU) {
		this.cpu = pCPU;
	}
	
	public synchronized void setTotalMemory(float pMemory) {
		this.memory = pMemory;
	}
	
	public synchronized void setCPUMeasuredUnmanaged(float pCPUMeasuredUnmanaged) {
		this.cpuBackground = pCPUMeasuredUnmanaged;
	}
	
	public synchronized float getCPUMeasuredUnmanaged() {
		return this.cpuBackground;
	}
	
	public synchronized void setMemoryMeasuredUnmanaged(float pMemoryMeasuredUnmanaged) {
		this.memoryBackground = pMemoryMeasuredUnmanaged;
	}
	
	public synchronized float getMemoryMeasuredUnmanaged() {
		return this.memoryBackground;
	}
	
	public synchronized void changeRunning(boolean pIsRunning) {
		this.isNodeRunning = pIsRunning;
	}
	
	public synchronized boolean isNodeRunning() {
		return isNodeRunning;
	}
	
	/**
	 * Rebuilding from the short names recomputes the same full name. Each getter locks this node
	 * separately, so the copied values are not read as one atomic snapshot.
	 */
	public APCVVNodeImpl deepCopy() {
		APCVVNodeImpl lVVNode = new APCVVNodeImpl(this.getShortNodeName(),
				this.getShortCellName());
		lVVNode.setContainedBy(this.getContainedBy(), this.getContainedByType());
		lVVNode.setTotalMemory(this.getTotalMemory());
		lVVNode.setTotalCPU(this.getTotalCPU());
		lVVNode.setCPUMeasuredUnmanaged(this.getCPUMeasuredUnmanaged());
		lVVNode.setMemoryMeasuredUnmanaged(this.getMemoryMeasuredUnmanaged());
		lVVNode.changeRunning(this.isNodeRunning());
		return lVVNode;
	}
	
	/**
	 * Orders by full name, so comparison starts at the node part: a#y sorts before b#x.
	 */
	public synchronized int compareTo(APCVVNode pNode) {
		 return getName().compareTo(pNode.getName());		 
	}
	
	/**
	 * Leaves out the full name, the container type and the unmanaged figures. containedBy prints
	 * as null when it is unset.
	 */
	@Override
	public String toString() {
		StringBuilder lSB = new StringBuilder();
		
		lSB.append("{").append(shortClassName).append(" ");
		lSB.append("name=").append(this.getShortNodeName()).append(", ");
		lSB.append("cell=").append(this.getShortCellName()).append(", ");
		lSB.append("containedBy=").append(this.getContainedBy()).append(", ");
		lSB.append("cpu=").append(this.getTotalCPU()).append(", ");
		lSB.append("memory=").append(this.getTotalMemory()).append(", ");
		lSB.append("running=").append(this.isNodeRunning());
		lSB.append("}");
		
		return lSB.toString();
	}
}
