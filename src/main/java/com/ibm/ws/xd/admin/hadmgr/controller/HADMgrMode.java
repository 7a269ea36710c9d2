package com.ibm.ws.xd.admin.hadmgr.controller;

import com.ibm.ejs.ras.Tr;
import com.ibm.ejs.ras.TraceComponent;
import com.ibm.ws.ffdc.FFDCFilter;
import com.ibm.ws.management.dmgrmode.DmgrModeFactory;
import com.ibm.ws.odc.nd.cell.TreeBuilderHelper;
import com.ibm.ws.odc.xd.XDTreeBuilder;
import com.ibm.ws.odc.xd.bb.XDBBTree;
import com.ibm.ws.xd.admin.hadmgr.lock.LockListener;
import com.ibm.ws.xd.admin.hadmgr.lock.LockManager;

import java.lang.reflect.Method;

/**
 * This class holds the standby state of the dmgr.
 * 
 */
public class HADMgrMode implements LockListener {
	/**
	 * TraceComponent instance.
	 */
	private static TraceComponent tc = Tr.register(HADMgrMode.class, "hadmgr", "com.ibm.ws.xd.admin.hadmgr.nls.hadmgr");	
	
	private static final String STANDBY = "com.ibm.ws.xd.dmgr.standby";
	/**
	 * Starts false, so a dmgr that never calls transitionToStandby acts as active.
	 */
	private boolean isStandby = false;
		
	private static HADMgrMode instance = new HADMgrMode();
	
	public static HADMgrMode getInstance (){
		return instance;
	}
	
	/**
	 * Returns true if the dmgr is operating as a standby.
	 * 
	 * @return true if the dmgr is operating as a standby.
	 */
	public boolean isStandby() {
		return isStandby;
	}
	
	/**
	 * Transitions the Dmgr into "stand by" mode, whereby the Dmgr only answers
	 * a limited set of requests -- those of the HAManager components
	 */
	public void transitionToStandby() {
		if (tc.isEntryEnabled()){
			Tr.entry(tc, "transitionToStandby");
		}
		
		Tr.info(tc, "XHAD0001I");
        
		isStandby = true;
		
		// The system property mirrors the flag so code that cannot reach this class can still read
		// the standby state.
		System.setProperty(STANDBY, "true");
		
		// Register that the dmgr is passive, so that routing, etc can pick it up.
		DmgrModeFactory.setDmgrModeManager(HADMgrDiscoveryMode.getInstance());
		HADMgrDiscoveryMode.getInstance().setMode("discovery", "inactive");
		
		// Listen for lock acquisition events
        LockManager.getInstance().addListener(this);
		
		if (tc.isEntryEnabled()){
			Tr.exit(tc, "transitionToStandby");
		}
	}
	
	/**
	 * Transitions the dmgr from standby to active mode.
	 */
	public void transitionToActive() {
	    if (tc.isEntryEnabled()){
			Tr.entry(tc, "transitionToActive");
		}
	    
	    Tr.info(tc, "XHAD0002I");
	   
	    // Repeated calls do nothing after the first one, so the start-up work below runs at most
	    // once per standby period.
	    if (isStandby == false) {
            if (tc.isEntryEnabled()) {
            	Tr.exit(tc, "transitionToActive", "already active");
            }
            return;
        }
    
	    // Use reflection to invoke reloadTasks.
	    try {
	        if (tc.isDebugEnabled()) {
	            Tr.debug(tc, "Reloading of TMS tasks is started");
	        }
	        // Loaded by reflection so the class need not be present; any failure only logs a
	        // warning and activation continues.
	        Class tmsMBeanClass = Class.forName("com.ibm.ws.taskmanagement.task.TaskManagementMBean");
	        Method reloadTasks = tmsMBeanClass.getMethod("reloadTasks", null);
	        reloadTasks.invoke(null, null);
	        if (tc.isDebugEnabled()) {
	            Tr.debug(tc, "Reloading of TMS tasks is completed");
	        }
	    } catch (Exception e) {
	        Tr.warning(tc, "XHAD0007W");
	        if (tc.isDebugEnabled()) {
	            e.printStackTrace();
	        }
	    }
	    
		// The flag clears only after the task reload attempt, so routing stays restricted while
		// tasks reload.
		isStandby = false;

		System.setProperty(STANDBY, "false");
		
		// Register that the dmgr is active.
		HADMgrDiscoveryMode.getInstance().setMode("discovery", "active");
		
		// Start BB
		XDBBTree.standbyStart();
			
		// Start the DMAgent through reflection.
		Class daClazz = null;
		// DMAgent is optional; if its class is absent, activation skips it silently.
		try {
			daClazz = Class.forName("com.ibm.ws.management.system.dmagent.DMAgent");
		} catch(ClassNotFoundException cfe) {
			// DMAgent is not available; skip its activation.
			if (tc.isDebugEnabled()) Tr.debug(tc, "com.ibm.ws.management.system.dmagent.DMAgent is not found. Skipping activation.");
		}
		
		try {
			if (daClazz != null) {
				Method getIMMethod = daClazz.getMethod("getInstance", (Class []) null);
				Object dmAgentInstance = getIMMethod.invoke(null, (Object []) null);
				Method startMethod = dmAgentInstance.getClass().getMethod("start", (Class []) null);
				startMethod.invoke(dmAgentInstance, (Object []) null);
				if (tc.isDebugEnabled()) Tr.debug(tc, "com.ibm.ws.management.system.dmagent.DMAgent started.");
			}
        } catch (Exception e) {
        	FFDCFilter.processException(e, "com.ibm.ws.xd.admin.hadmgr.HADMgrMode", "94");
        	if (tc.isDebugEnabled()) {
                e.printStackTrace();
            }
        }
        
        // A failing tree refresh is recorded but does not stop the dmgr becoming active.
        try {
	        XDTreeBuilder xdTreeBuilder = (XDTreeBuilder)TreeBuilderHelper.getInstance();
	        // Refresh the tree builder
	        xdTreeBuilder.refresh();
        } catch (Exception ex) {
        	FFDCFilter.processException(ex, "com.ibm.ws.xd.admin.hadmgr.HADMgrMode", "95");
        	if (tc.isEventEnabled()) {
        		Tr.event(tc, ex.toString(), ex);
        	}
        }

		if (tc.isEntryEnabled()){
			Tr.exit(tc, "transitionToActive");
		}
	}

    /**
     * A handler when the LockManager.lockAquisitionEvent is fired.
     */
    public void lockAquisitionEvent() {
        // Ignores lock events unless in standby, so an already active dmgr does not repeat
        // activation.
        if (isStandby) {
            // the lock is acquired, make this dmgr active!
            transitionToActive();
        }
    }
}
