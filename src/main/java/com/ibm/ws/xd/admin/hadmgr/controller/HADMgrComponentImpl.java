/*
 * Sets up a deployment manager to run as one of several in a cell: it checks that it should run at
 * all, counts the deployment managers configured in the cell, and only when there are two or more
 * does it take part in lock-based failover. initialize calls isDmgr and then isHADMgr, starts the
 * shared LockManager and builds an HADMgrMBeanRouter. Whichever process wins tryLock becomes
 * active. The others go to standby and register this object as a server "state" listener, so
 * propertyChange starts the lock monitor only once the server reports STARTED.
 */
package com.ibm.ws.xd.admin.hadmgr.controller;

import com.ibm.ejs.ras.Tr;
import com.ibm.ejs.ras.TraceComponent;
import com.ibm.websphere.management.AdminService;
import com.ibm.websphere.management.AdminServiceFactory;
import com.ibm.websphere.models.config.serverindex.ServerEntry;
import com.ibm.websphere.models.config.serverindex.ServerIndex;
import com.ibm.ws.exception.ComponentDisabledException;
import com.ibm.ws.exception.ConfigurationError;
import com.ibm.ws.exception.ConfigurationWarning;
import com.ibm.ws.ffdc.FFDCFilter;
import com.ibm.ws.runtime.component.ComponentImpl;
import com.ibm.ws.runtime.service.Repository;
import com.ibm.ws.runtime.service.Server;
import com.ibm.ws.xd.admin.hadmgr.lock.LockManager;
import com.ibm.ws.xd.util.XD;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.io.FileFilter;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.ecore.resource.Resource;

/**
 * This class is a component class used to initialize the dmgr.
 */
public class HADMgrComponentImpl extends ComponentImpl implements PropertyChangeListener {
	/**
	 * TraceComponent instance.
	 */
	private static TraceComponent tc = Tr.register(HADMgrComponentImpl.class, "hadmgr", "com.ibm.ws.xd.admin.hadmgr.nls.hadmgr");

	/**
     * @see com.ibm.ws.runtime.component.ComponentImpl#initialize(java.lang.Object)
     */
    public void initialize(Object config) throws ConfigurationWarning, ConfigurationError, ComponentDisabledException {
        if (tc.isEntryEnabled()){
        	Tr.entry(tc, "initialize");
        }
        
        // When XD is off, the component is disabled before any trace exit is written, so entry and
        // exit traces stay unpaired in that case.
        if (!XD.isEnabled())
            throw new ComponentDisabledException("XD disabled");

        if (!isDmgr()) {
            if (tc.isEntryEnabled()) {
            	Tr.exit(tc, "initialize");
            }
            
            throw new ComponentDisabledException();
        }
        
        if (tc.isDebugEnabled()) {
            Tr.debug(tc, "websphere.workspace.root=" +
                    System.getProperty("websphere.workspace.root"));
        }

        // Proceed with initializing the HADMgrController
        try {
	        // The ConfigurationError that isHADMgr throws is also caught below and wrapped in a
	        // second ConfigurationError.
	        if (isHADMgr()) {
	            // LockManager must be initialized before tryLock and, later, before
	            // startLockMonitor are called on the same shared instance.
	            LockManager lockManager = LockManager.getInstance();
	            lockManager.initialize();
	
	            // Initialize a MBean router
	            new HADMgrMBeanRouter();
	            
	            // HADMgrMode starts with isStandby false, so on the winning path
	            // transitionToActive only logs and returns early.
	            if (lockManager.tryLock()) {
	                // Starting active
	                HADMgrMode.getInstance().transitionToActive();
	            } else {
	                // Starting standby
	                HADMgrMode.getInstance().transitionToStandby();
	                
	                // Defer lock monitor until STARTED state is reached.
	                ((Server)getService(Server.class)).addPropertyChangeListener("state", this);
	            }
	        }
        } catch (Exception e) {
        	throw new ConfigurationError (e);
        }
        
        if (tc.isEntryEnabled()) {
        	Tr.exit(tc, "initialize");
        }
    }
    
    /*
     * Listens for server state changes in order to defer the start of the
     * lock monitor until STARTED state is reached.
     */
    public void propertyChange(final PropertyChangeEvent event) {
        if (tc.isEntryEnabled()){
        	Tr.entry(tc, "propertyChange");
        }
        
        // The event's new value is cast to String, so this listener relies on the server's "state"
        // property holding strings.
        String newState = (String)event.getNewValue();
        // The listener is not removed after STARTED, so it keeps receiving later state changes
        // too.
        if (newState.equals("STARTED")) {
            LockManager.getInstance().startLockMonitor();
        }
        
        if (tc.isEntryEnabled()){
        	Tr.exit(tc, "propertyChange");
        }
    }

    private boolean isDmgr()
    {
        AdminService adminService = AdminServiceFactory.getAdminService();
        String processType = adminService.getProcessType();
        
        if (tc.isDebugEnabled()) {
            Tr.debug(tc, "Process type = " + processType);
        }
        
        // Only the exact process type "DeploymentManager" counts; node agents and application
        // servers make initialize disable the component.
        if (processType.equals("DeploymentManager")) {
            return true;
        }
        
        return false;
    }
    


    private boolean isHADMgr() throws ConfigurationError {
        if (tc.isEntryEnabled()){
        	Tr.entry(tc, "isHADMgr");
        }
        
        boolean isHADMgr = false;
        
        Repository repository = (Repository)getService(Repository.class);
        String pathToConfiguration = repository.getConfigRoot().getConfigRootPath();
        // The cell path is joined directly to the config root path, which therefore has to end
        // with a separator.
        String pathToNodes = pathToConfiguration + "cells" + File.separator + repository.getCellName() + File.separator +"nodes";
        
        // Count the deployment managers in the cell
        File file = new File(pathToNodes);
        // If the nodes directory does not exist, the method returns false and the dmgr runs alone,
        // without the lock.
        if (file.exists()) {            
	        File[] nodes = file.listFiles(directoryFilter);
	        
	        // listFiles returns null only when the directory cannot be read, which is different
	        // from an empty array meaning no nodes.
	        if (nodes == null) {
	            throw new ConfigurationError(
	                    "unable to read nodes directory: " + pathToNodes);
	        }
	        
	        // The counter runs across all nodes: if node A lists one DEPLOYMENT_MANAGER entry and
	        // node B lists one, the count reaches 2 and the result is true.
	        int numberOfDmgrs = 0;
	        
	        for (int i = 0; i < nodes.length; i++) {
	            String node = nodes[i].getName();
	            
	            Resource serverIndexResource = null;

	            // Obtain Resource object for serverindex.xml.
	            try {
	                // The path is relative to the config root, unlike the absolute path used for
	                // listing, so the node directory name is reused as the repository node name.
	                serverIndexResource = repository.getConfigRoot().getResource(0, "nodes/" + node + "/serverindex.xml");
	            } catch (Throwable t) {
	            	FFDCFilter.processException(t, "com.ibm.ws.xd.admin.hadmgr.controller.isHADMgr", "162", this);
	            	
	                if (tc.isEntryEnabled()){
	                    Tr.exit(tc, "isHADMgr", "ConfigurationError");
	                }
	                
	                throw new ConfigurationError("Caught exception while obtaining Resource object", t);
	            }

	            if (serverIndexResource == null) {
	            	if (tc.isEntryEnabled()){
	                    Tr.exit(tc, "isHADMgr", "ConfigurationError");
	                }
	
	                throw new ConfigurationError("Could not get the Resource object");
	            }

	            // The first root object of serverindex.xml is assumed to be a ServerIndex; any
	            // other type fails the cast.
	            ServerIndex nodeServerIndex = (ServerIndex) serverIndexResource.getContents().get(0);
	            
	            List serverEntries = nodeServerIndex.getServerEntries();
	          
	            for (Iterator it = serverEntries.iterator(); it.hasNext();) {
	                ServerEntry serverEntry = (ServerEntry)it.next();
	                if (serverEntry.getServerType().equals("DEPLOYMENT_MANAGER")) {
	                    numberOfDmgrs = numberOfDmgrs + 1;
	                    if (numberOfDmgrs > 1) {
	                        isHADMgr = true;
	                        // The break leaves only the entry loop, so the outer loop still loads
	                        // the remaining nodes' serverindex.xml files.
	                        break;
	                    }
	                }
	            }
	        }
        }
        
        if (tc.isEntryEnabled()){
        	Tr.exit(tc, "isHADMgr", new Boolean(isHADMgr));
        }

        return isHADMgr;
    }

    /**
     * Used by listFiles so that only node subdirectories are read and plain files in the nodes
     * directory are skipped.
     */
    public final FileFilter directoryFilter =
    	new FileFilter() {
    		public boolean accept(File pathname) {
    			return (pathname.isDirectory());
    		}
    	};
}
