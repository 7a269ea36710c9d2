/*
 * A runtime component that starts maintenance mode monitoring only in a deployment manager process
 * with XD enabled, and on z/OS only in the control region. In initialize it registers for changes
 * to the server "state" property instead of starting the monitoring right away. When the state
 * becomes STARTED, it launches a thread that calls initialize on the ActiveMMServer singleton.
 * That call reads the cell name and registers the singleton for server weight events.
 */
package com.ibm.ws.xd.server.monitor.impl;

import com.ibm.ejs.ras.Tr;
import com.ibm.ejs.ras.TraceComponent;
import com.ibm.websphere.management.AdminService;
import com.ibm.websphere.management.AdminServiceFactory;
import com.ibm.ws.exception.ComponentDisabledException;
import com.ibm.ws.exception.ConfigurationError;
import com.ibm.ws.exception.ConfigurationWarning;
import com.ibm.ws.runtime.component.ComponentImpl;
import com.ibm.ws.runtime.service.Server;
import com.ibm.ws.xd.util.XD;
import com.ibm.ws.xd.util.XDPlatformHelper;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

public class MaintenanceServerMonitorImpl extends ComponentImpl implements PropertyChangeListener{
    /**
     * Trace handler.
     */
    protected final static TraceComponent tc = Tr.register(MaintenanceServerMonitorImpl.class,
            "admin.server.monitor", "com.ibm.ws.xd.server.monitor.impl.serverMonitorNLS");
    
    
    /**
     * Method when component gets activated
     */
    public void initialize(Object config)
            throws ComponentDisabledException, ConfigurationWarning,
                    ConfigurationError
    {
        if (tc.isEntryEnabled())
            Tr.entry(tc, "initialize", new Object[] {config, this} );
        // Each check that fails throws ComponentDisabledException, so the state listener below is
        // registered only when all of them pass.
        if( !XD.isEnabled() )
        {   
            if (tc.isEntryEnabled()) {Tr.exit(tc, "initialize", "ComponentDisabledException");}
            throw new ComponentDisabledException("XD Disabled");
        }
        
        if( XDPlatformHelper.isZOS() && !XDPlatformHelper.isZOSControlRegion() )
        {
            if (tc.isEntryEnabled()) {Tr.exit(tc, "initialize", "ComponentDisabledException");}
            throw new ComponentDisabledException();
        }
    
        
        AdminService adminService = AdminServiceFactory.getAdminService();
        String processType = adminService.getProcessType();
        // Only the DeploymentManager process type continues. This matches the cluster MBean query
        // in ActiveMMServer, which targets process=dmgr.
        if (!processType.equals("DeploymentManager")){
            if (tc.isEntryEnabled()) {Tr.exit(tc, "initialize", "ComponentDisabledException");}
            throw new ComponentDisabledException();
        }
        
        
               
        // Monitoring waits until the server reports STARTED, so ActiveMMServer does not act during
        // deployment manager startup.
        if (tc.isDebugEnabled())
            Tr.debug(tc, "inside MaintenanceServerMonitorImpl...waiting for dmgr to be fully up");        
 
        
         ((Server)getService(Server.class)).addPropertyChangeListener("state",this);

        if (tc.isEntryEnabled()) 
            Tr.exit(tc, "initialize");
    }
        
    public void propertyChange(PropertyChangeEvent evt){
        if (tc.isEntryEnabled())
            Tr.entry(tc,"propertyChange");
        
        // Assumes the new state value is a non-null String. Every change to STARTED starts a new
        // thread, which (re)registers the one shared listener.
        if (((String)evt.getNewValue()).equals("STARTED")){
            if (tc.isDebugEnabled())        
                Tr.debug(tc,"inside MaintenanceServerMonitorImpl...dmgr is fully up");
           // ActiveMMServer.initialize runs on its own thread, so the state change notification
           // does not wait for it.
           new Thread(new SetMaintenanceServerUnavailable()).start();
        }
        if (tc.isEntryEnabled()){
            Tr.exit(tc,"propertyChange");
        }
    }
    
    
    /**
     * Once the deployment manager is up, starts listening for server weight
     * changes so that servers in maintenance mode are marked unavailable.
     */
    private class SetMaintenanceServerUnavailable implements Runnable{
    		
    		public SetMaintenanceServerUnavailable(){
    		}    
        
    		
    		/**
    		 * Runs once per STARTED notification. Repeated runs re-register the same singleton,
    		 * which removes itself before adding itself again.
    		 */
    		public void run(){
    			if (tc.isEntryEnabled()) Tr.entry(tc,"SetMaintenanceServerUnavailable", new Object[] { this });
    			ActiveMMServer activeMMServer = ActiveMMServer.getInstance();
    			activeMMServer.initialize();
    			if (tc.isEntryEnabled()) Tr.exit(tc,"SetMaintenanceServerUnavailable");
    		}
    }
}
