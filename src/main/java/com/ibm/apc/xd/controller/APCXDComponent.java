package com.ibm.apc.xd.controller;

import static com.ibm.apc.xd.controller.constants.APCXDControllerConstants.NOTIFICATION_APC_INFO;

import com.ibm.apc.helpers.PrintUtils;
import com.ibm.apc.helpers.ffdc.FFDCShim;
import com.ibm.apc.xd.component.status.provider.APCXDComponentStatusProvider;
import com.ibm.apc.xd.helpers.APCXDHelpers;
import com.ibm.websphere.management.AdminService;
import com.ibm.websphere.management.AdminServiceFactory;
import com.ibm.ws.exception.ComponentDisabledException;
import com.ibm.ws.exception.ConfigurationError;
import com.ibm.ws.exception.ConfigurationWarning;
import com.ibm.ws.exception.RuntimeError;
import com.ibm.ws.exception.RuntimeWarning;
import com.ibm.ws.runtime.component.ComponentImpl;
import com.ibm.ws.xd.container.state.config.DomainMembershipSensor;
import com.ibm.ws.xd.placement.bizgrid.impl.GAPBBHelper;
import com.ibm.ws.xd.util.SecurityHelper;
import com.ibm.ws.xd.util.XD;
import com.ibm.ws.xd.util.XDPlatformHelper;
import com.ibm.wsspi.hamanager.bboard.BulletinBoardFactory;
import com.ibm.wsspi.hamanager.corestack.CoreStack;
import com.ibm.wsspi.xd.bboard.BulletinBoardScopes;

import java.util.Iterator;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.management.Notification;
import javax.management.NotificationFilterSupport;
import javax.management.NotificationListener;
import javax.management.ObjectName;

/**
 * Represents the WAS/XD/OO/Distributed Placement Controller and implementation.
 */
public class APCXDComponent extends ComponentImpl {

	/**
	 * Used for the logger name and FFDC; className stays null, so trace entries carry a null
	 * class.
	 */
	private final static String fullClassName = APCXDComponent.class.getName();

	/**  
	 * Name of the class for trace and ffdcs.
	 */
	private final static String className = null;

	/**  
	 * Logger for this component.
	 */
	private final static Logger logger = Logger.getLogger(fullClassName, "com.ibm.apc.xd.changes.nls.Messages");
	
	/**
	 * Stays null if start never ran or the controller failed to be created, so destroy and stop
	 * check it first.
	 */
	private APCXDControllerImpl controller;

    /**
     * Tells the component it is being shut down. Disables the controller
     * and stops the component status provider.
     */
    public void destroy(){
        if (logger.isLoggable(Level.FINER)){logger.entering(className, "destroy");}
        super.destroy();
        
        // Guards against destroy running after a start that threw before the controller was
        // assigned.
        if (controller != null) {
        	controller.disable();
        }
        
        // stop the component status provider
        APCXDComponentStatusProvider.stop();

        if (logger.isLoggable(Level.FINER)){logger.exiting(className, "destroy");}
    }

	/**
	 * Returns the name of the component as a String.
	 */
	public String getName(){
		if (logger.isLoggable(Level.FINER)){logger.entering(className, "getName");}
        String ret = super.getName();
		if (logger.isLoggable(Level.FINER)){logger.exiting(className, "getName", ret);}
        return ret;
    }

    /**
     * Gets the required state for this component.
     * 
     * @return the required state for this component when the server is
     *         started.
     */
    public String getState(){
        if (logger.isLoggable(Level.FINER)) {
        	logger.entering(className, "getState");
        }
        String ret = super.getState();
        if (logger.isLoggable(Level.FINER)) {
        	logger.exiting(className, "getState", ret);
        }
        return ret;
    }

    /**
     * Decides whether the Placement Component is enabled in this process and,
     * in the Deployment Manager, sets up the notification listener and the
     * component status provider.
     */
    public void initialize(Object aConfig) throws ComponentDisabledException,
                                                  ConfigurationWarning,
                                                  ConfigurationError {
        if (logger.isLoggable(Level.FINER)) { logger.entering(className, "initialize", aConfig); }
        // The base class is initialized before any check throws ComponentDisabledException, so
        // that setup happens even when the component ends up disabled.
        super.initialize(aConfig);
        // Solid block of code to determine if we should enable the Placement Component, or not.
        // First, only run in the control region on zOS.
        if (XDPlatformHelper.isZOS() && !XDPlatformHelper.isZOSControlRegion()) {
        	// On z/OS only the control region continues; other regions are disabled here.
        	throw new ComponentDisabledException("PlacementComponent only runs in the control region on zOS.");
        }
        // Get the process type that we are running on.
        String lpar_type = AdminServiceFactory.getAdminService().getProcessType();
        // Deployment Manager process type = DeploymentManager
        // Node Agent process type = NodeAgent
        if (!(lpar_type.equals("NodeAgent") || lpar_type.equals("DeploymentManager"))) {
        	// Only NodeAgent and DeploymentManager processes go on; any other process type
        	// disables the component.
        	throw new ComponentDisabledException("PlacementComponent does not run in this type of process ("+lpar_type+").");
        }
        if (logger.isLoggable(Level.FINER)) { logger.logp(Level.FINER,className, "initialize", "Running in process: "+lpar_type); }
        // Finally, only run when OO is enabled.
        if (!XD.isEnabledOO()) {
            // This check follows the process check, so a disabled-OO message only appears in a
            // qualifying process.
            throw new ComponentDisabledException("WebSphere Extended Deployment OO is disabled.");
        }
        
        // enable the APC Notification service listener if we're the Deployment Manager
        if (lpar_type.equals("DeploymentManager")) {
            // Only the Deployment Manager listens for APC notifications; node agents skip this.
            enableAPCNotificationServiceListener();
        }
        
        // initialize the APCXDComponentStatusProvider if we're the Deployment Manager
        if (lpar_type.equals("DeploymentManager")) {
        	// The status provider is initialized only in the Deployment Manager, yet start and
        	// destroy call start and stop on it in every process.
        	APCXDComponentStatusProvider.initialize(
        			APCXDHelpers.getHostingCellName(),
        			APCXDHelpers.getHostingNodeName(),
					APCXDHelpers.getHostingProcName() );
        }
        
        // If we got here, we are a go.
        if (logger.isLoggable(Level.FINER)) { logger.exiting(className, "initialize"); }
    }

    /**
     * Tells the component to start. If this is called the <i>required state</i>
     * of this component is {@link STATE_ACTIVE}; optional components may be
     * disabled so this method may not be called.
     */
    public void start() throws RuntimeError, RuntimeWarning {
    	if (logger.isLoggable(Level.FINER)) {
    		logger.entering(className, "start");
    	}
        // The services below are fetched only after the base start.
        super.start();
        
        // Now create the Controller
        CoreStack host_corestack = null;
        BulletinBoardScopes host_bbs = null;
        // Any exception here is traced at FINER and rethrown as a RuntimeError, leaving
        // controller null.
        try {
        BulletinBoardFactory host_bbf = null;
        host_bbs = (BulletinBoardScopes) getService(BulletinBoardScopes.class);
        host_corestack = (CoreStack) getService(CoreStack.class);
        
        // Without a core stack, the GAPBB helper and membership sensor are never set up, but the
        // controller is still created.
        if (null != host_corestack ) {
            host_bbf = host_corestack.getBulletinboardFactory();
            
            // Initialize the GAPBB helper class 
            GAPBBHelper.createGAPBBHelper(host_bbf, host_bbs);
            
            if (null != host_bbf) {
                DomainMembershipSensor.getInstance(host_bbf, host_bbs);
            } else {
                if (logger.isLoggable(Level.SEVERE)) {
                    logger.logp(Level.SEVERE, className, "start", "PC_BBFErr");
                }
            }
        }
        
        // Assigned last in the try block, so any earlier exception leaves controller null.
        controller = new APCXDControllerImpl();
        } catch (Exception ex) {
        	if (logger.isLoggable(Level.FINER)) {
        		logger.logp(Level.FINER, className, "start", "Caught exception creating Placement Controller: " + PrintUtils.getStackTraceStr(ex));
        	}
        	throw new RuntimeError(ex);
        } finally {
            // The finally block releases each service that was obtained, whether or not creation
            // succeeded.
            if (null != host_corestack) {
                releaseService(host_corestack);
            }
            if (null != host_bbs) {
                releaseService(host_bbs);
            }
        }
        // we're done with our part of WAS XD PlacementController startup - start the component status provider
        APCXDComponentStatusProvider.start();
        
		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(className, "start");
		}
    } //start    

	/**
	 * Stops the component and destroys the controller, if one was created.
	 */
    public void stop(){
        // Counterpart to start: the controller is destroyed here, while destroy() only disables
        // it.
        super.stop();
        if (controller != null) {
            controller.destroy();
        }
    }
    
    /**
     * Registers for APC notifications from the NotificationService MBean
     * If we're running in the DeploymentManager, register a listener on the local NotificationService.
     * The registered listener writes the messages of APC notifications to our console log. 
     */
    private void enableAPCNotificationServiceListener() {
        
        // The trace labels this method "enableRasLoggingService".
        if (logger.isLoggable(Level.FINER)) {logger.entering(className, "enableRasLoggingService");}
        
        NotificationFilterSupport filter = new NotificationFilterSupport();
        ObjectName nsName = null;
        
        // Server credentials are pushed so the MBean query and listener registration run as the
        // server; the finally block always pops them.
        SecurityHelper.Subject omSubject=SecurityHelper.pushServerCredentials();
        try{
        
        AdminService as = AdminServiceFactory.getAdminService();
            if (as != null) {
                // querying the AdminService (AS) should provide a handle to the local Notification Service
                ObjectName on = new ObjectName("WebSphere:*,type=NotificationService,process=dmgr");
                    
                Set nsNames = null;
                // The pattern is the same as NOTIFICATION_QUERY_STRING.
                nsNames = as.queryNames(on, null);
                // With no match, no listener is registered and nothing is reported.
                if (nsNames != null && nsNames.size() > 0) {
                    Iterator it = nsNames.iterator(); 
                    // Only the first returned name gets the listener; any further matches are
                    // ignored.
                    nsName = (ObjectName) it.next();
                    
                    // The notification filter will accept only APC notification src.  
                    filter.enableType(NOTIFICATION_APC_INFO);
                    
                    // Register for notifications to log any APC notifications
                    as.addNotificationListenerExtended(nsName, new NotificationListener() {
                            public void handleNotification(Notification ev, Object o) {
                                // The type is checked again although the filter already limits
                                // delivery to this type.
                                if (ev.getType().equals(NOTIFICATION_APC_INFO) && logger.isLoggable(Level.INFO)) {
                                    logger.log(Level.INFO, ev.getMessage());
                                }
                            }
                        }, filter, null);
                }
            }
        } catch (Exception e) {
            // Failures are sent to FFDC and not rethrown, so initialize carries on without the
            // listener.
            FFDCShim.processException(e, fullClassName, "251");
        } finally {
            SecurityHelper.popServerCredentials(omSubject);
        }
        if (logger.isLoggable(Level.FINER)) {logger.exiting(className, "enableRasLoggingService");}
    }
}
