/*
 * Adds to the lock contract it extends a way to get the map with all visitors, with structure-only
 * visitors, or with none. Callers can also register or remove listeners for nodes, virtual
 * machines and physical machines, and call unhook when they have finished with the manager.
 */
package com.ibm.apc.vv.mapper;

import com.ibm.apc.helpers.access.APCLocker;
import com.ibm.apc.helpers.subscriber.APCListener;

public interface APCXDVVMapManager extends APCLocker {
	public APCVVMap applyMapVisitors();
	
	public APCVVMap applyMapStructureOnlyVisitors();
	
	public APCVVMap applyNoVisitors();
	
	public void unhook();
	
	public void subscribeNode(APCListener<APCVVNode> pListener, boolean pRequiresVisitation);
	
	public void unsubscribeNode(APCListener<APCVVNode> pListener);
	
	public void subscribeVM(APCListener<APCVVVirtualMachine> pListener, boolean pRequiresVisitation);
	
	public void unsubscribeVM(APCListener<APCVVVirtualMachine> pListener);
	
	public void subscribePM(APCListener<APCVVPhysicalMachine> pListener, boolean pRequiresVisitation);
	
	public void unsubscribePM(APCListener<APCVVPhysicalMachine> pListener);
}
