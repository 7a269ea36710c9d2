/*
 * A node combines containment, total and unmanaged memory and CPU, artefact behaviour, and
 * ordering, plus node and cell names and a running flag.
 */
package com.ibm.apc.vv.mapper;

import com.ibm.apc.helpers.subscriber.APCArtefact;

public interface APCVVNode extends APCVVStackedThing, APCVVMemCPU, APCVVMemCPUBackground,
		APCArtefact, Comparable<APCVVNode> {
	public String getName();
	
	public String getShortNodeName();
	
	public String getShortCellName();
	
	public boolean isNodeRunning();
	
	public void changeRunning(boolean b);
}
