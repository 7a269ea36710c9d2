package com.ibm.ws.xd.admin.hadmgr.controller;

import com.ibm.ws.management.dmgrmode.DmgrMode;
import com.ibm.ws.management.dmgrmode.DmgrModeListener;

import java.util.Iterator;
import java.util.Vector;

/**
 * This class is HAManager implementation of DmgrMode interface
 */

public class HADMgrDiscoveryMode implements DmgrMode
{
	/**
	 * Vector gives synchronized add, remove and iteration of single elements, but notification can
	 * still fail if a listener is added or removed while it runs.
	 */
	private Vector listeners = new Vector();
	/**
	 * Starts active, so a dmgr that never enters standby reports discovery as active.
	 */
	private String discoveryMode = "active";
	
	private static HADMgrDiscoveryMode instance = new HADMgrDiscoveryMode();
	
	public static HADMgrDiscoveryMode getInstance (){
		return instance;
	}
	
	/**
	 * @see com.ibm.ws.management.dmgrmode.DmgrMode#isActive(String)
	 */
	public boolean isActive (String type){
		// Only the "discovery" type is tracked; any other type is always reported as inactive.
		if(type.equals("discovery") && discoveryMode.equals("active")){
			return true;
		}
		
		return false;
	}
	
	/**
	 * @param type - discovery type
	 * @param mode - inactive or active mode
	 */
	public void setMode (String type, String mode){
		// Other types do not change the stored mode but are still passed on to the listeners.
		if(type.equals("discovery")){
			discoveryMode = mode;	
		}
		//Notify components registered to listen to changes to the DiscoveryMode 
		notifyListeners(type,mode);
	}
	
	/**
	 * @see com.ibm.ws.management.dmgrmode.DmgrMode#addListener(DmgrModeListener)
	 */
	public void addListener(DmgrModeListener listener) {
		listeners.add(listener);
	}
	
	/**
	 * @see com.ibm.ws.management.dmgrmode.DmgrMode#removeListener(DmgrModeListener)
	 */
	public void removeListener(DmgrModeListener listener) {
		listeners.remove(listener);	
	}
	
	/**
	 * @param type - discovery
	 * @param mode - inactive, active
	 */
	private void notifyListeners(String type, String mode) {
		Iterator it = listeners.iterator();
		
		DmgrModeListener listener = null;
		while (it.hasNext()) {
			listener = (DmgrModeListener) it.next();
			listener.modeChanged(type, mode);
		}
	}
}
