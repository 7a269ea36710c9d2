/*
 * Keeps a live map of server instances in the hosting cell, keyed by full name, and publishes
 * CREATE, DELETE and STATE_CHANGE events about them to subscribers. Callbacks from the server
 * sensor, the per-server state sensors, the server XML config sensor and JMX discovery
 * notifications do no work themselves. Each one queues a task on the deferred executor, and the
 * matching REAL method does the work there. Each REAL method changes the map or an entry under the
 * publisher's write lock, then fires its event after the lock call returns. The monitor is a
 * counted singleton: every getInstance call is matched by an unhook, and reallyUnhook detaches all
 * listeners and clears the shared instance.
 */
package com.ibm.apc.xd.mapper.monitor;

import com.ibm.apc.configuration.APCConfigurationOneOff;
import com.ibm.apc.helpers.GenericsHelpers;
import com.ibm.apc.helpers.PrintUtils;
import com.ibm.apc.helpers.access.APCLocker;
import com.ibm.apc.helpers.access.APCLocker.APCLockSubtype;
import com.ibm.apc.helpers.deferred.APCExecuteDeferred;
import com.ibm.apc.helpers.deferred.impl.APCExecuteDeferredImpl;
import com.ibm.apc.helpers.ffdc.FFDCShim;
import com.ibm.apc.helpers.singleton.APCSingletonHelper;
import com.ibm.apc.helpers.singleton.APCSingletonHelper.APCSingletonUnhookCallback;
import com.ibm.apc.helpers.subscriber.APCMonitor;
import com.ibm.apc.helpers.subscriber.APCPublisher;
import com.ibm.apc.helpers.subscriber.APCSubscriber;
import com.ibm.apc.helpers.subscriber.APCSubscriber.APCEventType;
import com.ibm.apc.helpers.thingstate.APCThingState;
import com.ibm.apc.xd.configuration.APCXDConfigurationImpl;
import com.ibm.apc.xd.helpers.APCXDHelpers;
import com.ibm.apc.xd.helpers.APCXDServerXMLSensor;
import com.ibm.apc.xd.helpers.APCXDServerXMLSensor.APCXDServerXMLConsumer;
import com.ibm.apc.xd.mapper.impl.APCXDServerImpl;
import com.ibm.apc.xd.mapper.impl.APCXDServerUtils;
import com.ibm.apc.xd.mapper.monitor.constants.APCXDMapConstants;
import com.ibm.websphere.models.config.serverindex.ServerEntry;
import com.ibm.ws.xd.admin.utils.ConfigUtils;
import com.ibm.ws.xd.admin.utils.ServerKey;
import com.ibm.ws.xd.container.state.StateSensor;
import com.ibm.ws.xd.container.state.StateSensor.StateCBInterface;
import com.ibm.ws.xd.container.state.StateSensor.StateCBInterface.State;
import com.ibm.ws.xd.container.state.StateSensorFactory;
import com.ibm.ws.xd.container.state.config.DynamicClusterMemberSensor;
import com.ibm.ws.xd.container.state.config.NodeSensor;
import com.ibm.ws.xd.container.state.config.ServerSensor;
import com.ibm.ws.xd.container.state.config.ServerSensor.Consumer;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.Callable;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.management.Notification;
import javax.management.NotificationListener;

/** Class which monitors changes to state of server instances.
 * 
 *  APC view of states:
 * 
 *  	Starting - changing between stopped and running.
 *  	Started - running (servers in maintenance are also shown as started).
 *  	Stopping - changing between running and stopped.
 *  	Stopped - Was running, intentionally stopped.
 *  	Failed - Was running, unintentionally stopped.
 */
@SuppressWarnings( { "synthetic-access", "serial" })
public class APCXDServerMonitorImpl extends APCPublisher<APCSubscriber<APCXDServerImpl>, APCXDServerImpl> 
	implements APCSingletonUnhookCallback, APCMonitor<APCXDServerImpl>, StateCBInterface, Consumer
{
    // Used to name the logger and as the class name in FFDC reports.
    private static final String        fullClassName = APCXDServerMonitorImpl.class.getName();
    // Passed as the source-class argument in the outer class's logging calls.
    private static final String        className = null;
    // Text after the last dot, so "a.b.Mon" gives "Mon"; with no dot, lastIndexOf gives -1 and the
    // whole name is kept. Names the publisher and the deferred queue, and heads toString output.
    private static final String        shortClassName = fullClassName.substring(fullClassName.lastIndexOf('.') + 1);

    private static final Logger  logger        = 
    	Logger.getLogger(fullClassName, APCXDMapConstants.RESOURCE_BUNDLE_NAME);

    
    // The one shared monitor; created by getInstance and set back to null by reallyUnhook.
    private static APCXDServerMonitorImpl instance = null;
    // Counts getInstance calls against unhook calls for the current instance; reset binds it to
    // each newly created monitor.
    private static APCSingletonHelper singletonHelper = new APCSingletonHelper();
    
    // Subscribed to in the constructor; reallyUnhook unsubscribes, unhooks and nulls it.
    private APCXDServerXMLSensor		apcxdMMSensor = null;
    
    // Full name to instance; entries are added and removed only inside write-locked callables in
    // serverAddedREAL and serverRemovedREAL.
    private final Map<String, APCXDServerImpl> insts = GenericsHelpers.<String, APCXDServerImpl>newHashMap();
    
	// Work queue for all callbacks; addTask hands a Runnable to it so sensor and notification
	// threads do not run the REAL methods themselves.
	private final APCExecuteDeferred	def = new APCExecuteDeferredImpl(shortClassName + "_DEF");
	
    // Single listener per monitor, handed out by getServerDiscoveryListener so that registering
    // and removing it use the same object.
    private final ServerDiscoveryListener serverDiscoListener = new ServerDiscoveryListener();
	
	// Builds the monitor on the first call, or the first call after reallyUnhook cleared it. Each
	// call raises the count, so each caller owes exactly one unhook.
	public static synchronized APCXDServerMonitorImpl  getInstance()
	{
		if( null==instance)
		{
			instance = new APCXDServerMonitorImpl();
			singletonHelper.reset(instance);
		}
		
		// Counted on every call, even when instance already existed; two callers leave a count of
		// two.
		singletonHelper.inc();
		
		return instance;
	}
	
	// Decrements under the same class lock that getInstance holds, so counting cannot interleave
	// with creation.
	public void  unhook()
	{
		synchronized( APCXDServerMonitorImpl.class)
		{
			singletonHelper.dec();
		}
		
	}

	// Teardown order matters: config and server callbacks are detached first, then the queue is
	// shut down, then instance is cleared so the next getInstance builds a fresh monitor.
	public void  reallyUnhook()
	{
		final String methodName = "reallyUnhook"; //$NON-NLS-1$
		
		if( logger.isLoggable(Level.FINER))  logger.entering(className, methodName);
		
		// The consumer is unsubscribed before the sensor is released, so configChanged stops
		// arriving first.
		apcxdMMSensor.unsubscribe(apcXDConfigMMConsumer);
		
		apcxdMMSensor.unhook();
		apcxdMMSensor = null;
		
		// Stops serverAdded/serverRemoved callbacks, and the next line drops this monitor from
		// every state sensor it registered with.
		ServerSensor.getInstance().deregisterConsumer(this);
		StateSensorFactory.removeThisListenerFromEverything(this);
		
		// Runs after every listener is detached, so no callback is left that would queue a task on
		// the stopped queue.
		def.shutdown();
		
		instance = null;
		
		if( logger.isLoggable(Level.FINER))  logger.exiting(className, methodName);
	}
	
	// Same counting as getInstance(), plus the given subscriber is added to the publisher, so it
	// receives the events fired by the REAL methods.
	public static synchronized APCXDServerMonitorImpl  getInstance(APCSubscriber<APCXDServerImpl> subscriber)
	{
		APCXDServerMonitorImpl ret = getInstance();
		
		ret.addSubscriber(subscriber);
		return ret;
	}

    // Fires when a server's XML configuration changes; passes a null state so statusChangedREAL
    // reads the current state from the state sensor.
    final private APCXDServerXMLConsumer apcXDConfigMMConsumer = new APCXDServerXMLConsumer()
    {
        public void configChanged(final ServerKey key)
        {
            def.addTask( new Runnable() { public void run() { statusChangedREAL(key, null); } });
        }
    };
    
    // Private so only getInstance creates it. Subscribes to config changes, registers for server
    // add/remove, then queues one discovery task per node in the cell.
    private APCXDServerMonitorImpl()
    {
    	super(shortClassName);

    	if( logger.isLoggable(Level.FINER))  logger.entering(className, "CTOR");
    	
        apcxdMMSensor = APCXDServerXMLSensor.getInstance();
        apcxdMMSensor.subscribe(apcXDConfigMMConsumer);
        
    	// queue the initial server discovery while paused, so it runs only after registration is complete
    	def.pauseEverything();
    	
    	try
    {
    	// Registered before nodes and servers are listed, so a server added after this point also
    	// reaches serverAdded.
    	ServerSensor.getInstance().registerConsumer(this);
    	
        // Every discovered server is attributed to the hosting cell.
        final String cellName = APCXDHelpers.getHostingCellName();

        final String[] nodes = NodeSensor.getNodesInCell();
        for( final String nodeName: nodes)
        {
            // Each node's server list is read here on the constructor's thread; only the loop that
            // adds the servers is deferred.
            final List serversOnThisNode = ServerSensor.getServers(nodeName);
            def.addTask(new Runnable() { public void run() { for( ServerEntry eachServer :(List<ServerEntry>)serversOnThisNode) { serverAddedREAL(cellName, nodeName, eachServer.getServerName()); }  }});
        }
    }
    
    finally
    {
    	// In finally so the queue resumes even if registration or listing throws; the exception
    	// still leaves the constructor, and getInstance then does not assign instance.
    	def.unpauseEverything();
    }
    }
    
    public Logger  getLogger() { return logger; }
    
    public String  getClassName() { return className; }

	// Returns the live map itself, so later add/remove tasks show through to the caller, and any
	// change the caller makes alters the monitor's own state.
	public Map<String, APCXDServerImpl>  getAllNoCopy() { return insts; }
	
	// StateCBInterface callback; only queues the work, so the sensor's thread returns at once.
	public void	 statusChanged(final ServerKey serverKey, final State state)
	{
		final String methodName = "statusChanged"; //$NON-NLS-1$
		if( logger.isLoggable(Level.FINER)) logger.entering(className, methodName, new Object[] { serverKey, state });
		
		def.addTask(new Runnable() { public void run() { statusChangedREAL(serverKey, state); } });
		
		if( logger.isLoggable(Level.FINER)) logger.exiting(className, methodName, new Object[] { serverKey, state });
	}
	
	// Resolves the state, clears failed-start bookkeeping for a started server, converts the
	// state, then updates the existing entry under the write lock. Afterwards it fires
	// STATE_CHANGE. Servers not in the map are only logged, never created here.
	private void  statusChangedREAL(final ServerKey key, final State state)
	{
		final String methodName = "statusChangedREAL"; //$NON-NLS-1$
		if( logger.isLoggable(Level.FINER)) logger.entering(className, methodName, new Object[] { key, state });
	
		final State localState;
		// Null comes from the config consumer; the state sensor is then asked for the server's
		// current state.
		if( null==state)
		{
			localState = StateSensorFactory.getStateSensor(key).getServerState(key);
		}
		else
		{
			localState = state;
		}

		// if the server just started, it means that it should not be in maintenance mode
		// any longer
		if ((localState == State.STARTED) || (localState == State.MAINTENANCE) )
		{
			// Declared outside try so finally releases it only if getInstance succeeded.
			APCXDConfigurationImpl config = null;
			try
			{
				config = APCXDConfigurationImpl.getInstance();
				if (logger.isLoggable(Level.FINER))
				{
					logger.logp(Level.FINER, className, methodName, " current list of failed server starts " + config.getListOfFailedServers());
					logger.logp(Level.FINER, className, methodName, " turn off maint mode flag " + new APCConfigurationOneOff().getMaintModeOffStartDetected());
				}
				// take a formerly failed start back out of maintenance mode if configured to do so
				if ((config.getListOfFailedServers().containsServer(key))
						&&  (new APCConfigurationOneOff().getMaintModeOffStartDetected()))
				{
					if (logger.isLoggable(Level.FINER))
					{
			    	    logger.logp(Level.FINER, className, methodName,
			    			"Unsetting maint mode for this now started, formerly failed stared, server " //$NON-NLS-1$
			    			+ key.toString());
					}
					// False clears the maintenance-mode flag for this cell/node/server.
					APCXDHelpers.putInstIntoMaintMode(key.getCellName(), key.getNodeName(),
					    							key.getServerName(), false);
					
					// submit a task reporting the change of maintenance mode
					String apcNameForMsgs = new APCConfigurationOneOff().getAPCNameForMsgs(key.getCellName());
					
					APCXDHelpers.submitMaintenanceModeTask(key.getNodeName(), key.getServerName(), "PC_SERVER_UNMM_KEY", apcNameForMsgs); //$NON-NLS-1$
				} 
				// always remove the server from the failed starts, whether it was in maint mode or not -
				// it is no longer a failed start since it has now been started.
				config.getListOfFailedServers().removeFailedServerStart(key);				
				if (logger.isLoggable(Level.FINER))
				{
			    	logger.logp(Level.FINER, className, methodName,
					"Removing this server from list(started) " //$NON-NLS-1$
			    									+ key.toString());
				}
			}
			finally
			{
				// Releases the configuration reference taken above, whether or not the maintenance
				// handling threw.
				if( null!=config)
				{
					config.unhook();
				}
			}
		}
		
		// MAINTENANCE becomes STARTED here; the maintenance flag is kept separately by
		// statusChangedInternal.
		final APCThingState myState = convertStateToXDServerInstanceState(localState);
		final String fullName = APCXDServerUtils.getFullName(key.getCellName(), key.getNodeName(), key.getServerName());
		// Looked up before taking the lock, so the configuration read is outside the locked
		// section.
		final float maxHeapSize = APCXDHelpers.getServerMaxHeapSize(key.getCellName(), key.getNodeName(), key.getServerName());
		if (logger.isLoggable(Level.FINER))
		{
			logger.logp(Level.FINER, className, methodName, key.getCellName() + "/" + key.getNodeName() + "/" + key.getServerName() + ": maxHeapSize == " + maxHeapSize);
		}
		
		// Exceptions from call() are not thrown out; they come back in er.thrown, and the
		// callable's result comes back in er.returnVal.
		APCLocker.ExecuteReturn<APCXDServerImpl> er = executeUnderLock(APCLockSubtype.WRITE, new Callable<APCXDServerImpl>() { public APCXDServerImpl  call() throws Exception {
			if (logger.isLoggable(Level.FINER))
			{
				logger.logp(Level.FINER, className, methodName, "underLock call() L_0325");
			}
			// Lookup only: a key whose server was never added, or was already removed, yields
			// null, and nothing is updated.
			APCXDServerImpl xdServerInstance = insts.get(fullName);
			if (logger.isLoggable(Level.FINER))
			{
				logger.logp(Level.FINER, className, methodName, "underLock call() L_0330 xdServerInstance=" + xdServerInstance);
			}
			if( null!= xdServerInstance)
			{
				statusChangedInternal(xdServerInstance, localState, myState, maxHeapSize);
				if (logger.isLoggable(Level.FINER))
				{
					logger.logp(Level.FINER, className, methodName, "underLock call() L_0337");
				}
			}

			return xdServerInstance;
		} });
		
		if (logger.isLoggable(Level.FINER))
		{
			logger.logp(Level.FINER, className, methodName, " L_0345  ExecuteReturn<APCXDServerImpl>=" + er );
			if( er != null)
			{
				logger.logp(Level.FINER, className, methodName, " L_0346  ret.thrown=" + er.thrown );
				logger.logp(Level.FINER, className, methodName, " L_0347  ret.returnVal=" + er.returnVal );
			}
		}
		// Failures are reported to FFDC, but processing continues with whatever returnVal holds.
		if(null!= er.thrown)
		{
			FFDCShim.processException(er.thrown, fullClassName, "288");
		}
		
		APCXDServerImpl xdServerInstance = er.returnVal;
		
		// Fired after executeUnderLock has returned, so subscribers run without the write lock
		// held.
		if( null!=xdServerInstance) { invokeEvent(APCEventType.STATE_CHANGE, xdServerInstance); }
		if( null==xdServerInstance) { if (logger.isLoggable(Level.FINER)) logger.logp(Level.FINER, className, methodName, "Failed to find the specified server '" + fullName + "' in our data structures."); }
		
		if( logger.isLoggable(Level.FINER)) logger.exiting(className, methodName, xdServerInstance);
	}
	
	// Maintenance is true if the dynamic cluster config marks the server for it or the sensor
	// state is MAINTENANCE. For example, STARTED plus configured maintenance gives state STARTED
	// with maintenance true.
	private void statusChangedInternal(APCXDServerImpl inst, State state, APCThingState myState, final float maxHeapSize)
	{
	    // determine if the server is placed in maintenance mode
	    final boolean maintenance = DynamicClusterMemberSensor.isServerConfiguredForMaintenanceMode(
	                inst.getShortCellName(), inst.getShortNodeName(),
	                inst.getShortServerInstanceName()) || 
	                state.equals(State.MAINTENANCE);
	                
	    statusChangedInternal(inst, myState, maintenance, maxHeapSize);
	}
	
	// Takes no lock itself; both callers run it inside a write-locked callable.
	private void  statusChangedInternal(APCXDServerImpl inst, APCThingState state, boolean maintenance, float maxHeapSize)
	{
		inst.setServerInstanceState(state);
        inst.setMaintenance(maintenance);
        inst.setMaxHeapSize(maxHeapSize);
	}
	
	// Maps sensor states to APC states one to one, except that MAINTENANCE maps to STARTED and any
	// other value falls back to STOPPING.
	private APCThingState  convertStateToXDServerInstanceState(State localState)
	{
		final APCThingState ret;
		if( localState.equals(State.FAILED)) ret = APCThingState.FAILED;
		else if( localState.equals(State.MAINTENANCE)) ret = APCThingState.STARTED;
		else if( localState.equals(State.STARTED)) ret = APCThingState.STARTED;
		else if( localState.equals(State.STARTING)) ret = APCThingState.STARTING;
		else if( localState.equals(State.STOPPING)) ret = APCThingState.STOPPING;
		else if( localState.equals(State.STOPPED)) ret = APCThingState.STOPPED;
		else ret = APCThingState.STOPPING;
		
		return ret;
	}
	
    // ServerSensor.Consumer callback; queues the add instead of doing it on the sensor's thread.
    public void serverAdded(final String cellName, final String nodeName, final String serverName) 
    {
        def.addTask(new Runnable() { public void run() { serverAddedREAL(cellName, nodeName, serverName); } } );
    }
	
	
    // Creates and stores a new entry, classifies its server type, and applies its current state
    // and heap size. It then registers for the server's state callbacks, all under the write lock,
    // and afterwards fires CREATE.
    private void serverAddedREAL(final String cellName, final String nodeName, final String serverName)
    {
        final String      methodName = "serverAddedREAL"; //$NON-NLS-1$
        if (logger.isLoggable(Level.FINER))
        {
          ServerKey        key = new ServerKey(cellName, nodeName, serverName);
          logger.entering(className, methodName, key);
        }
        
        final float maxHeapSize = APCXDHelpers.getServerMaxHeapSize(cellName, nodeName, serverName);
        
        if (logger.isLoggable(Level.FINER))
        {
            logger.logp(Level.FINER, className, methodName, cellName + "/" + nodeName + "/" + serverName + ": maxHeapSize == " + maxHeapSize);
        }
        
        APCLocker.ExecuteReturn<APCXDServerImpl> er = executeUnderLock(APCLockSubtype.WRITE, new Callable<APCXDServerImpl>() { public APCXDServerImpl  call() throws Exception {
	        final APCXDServerImpl inst = new APCXDServerImpl(cellName, nodeName, serverName);
	        // put replaces any entry already held under the same full name.
	        insts.put(inst.getFullName(), inst);
            
            // set the isAdministrative boolean for the managed instance  
            final ServerKey key = new ServerKey(inst.getShortCellName(), 
                                                inst.getShortNodeName(), 
                                                inst.getShortServerInstanceName());


            
            String serverType = null;
            try
            {
                // On failure serverType stays null, which falls into the final branch: neither
                // administrative nor disposable.
                serverType = ConfigUtils.getServerType(key);
            }
            catch( Exception e)
            {
                if( logger.isLoggable(Level.FINER)) { logger.logp( Level.FINER, className, methodName, "Caught Exception getting server type: " + PrintUtils.getStackTraceStr(e)); }
            }
            
            boolean administrative = false;
            boolean disposable = false;
            // E.g. "NODE_AGENT" gives administrative and disposable, "ONDEMAND_ROUTER"
            // administrative only, and null or any other type neither.
            if( "NODE_AGENT".equals(serverType) || "XDAGENT".equals(serverType) )
            {
                // If the server is a node agent, then it is both administrative and disposable
                administrative = true;
                disposable = true;
            }
            else if( "DEPLOYMENT_MANAGER".equals(serverType) 
            		|| "ONDEMAND_ROUTER".equals(serverType) )
            {
                // if the server is a deployment mgr or on demand router, then it is administrative
                administrative = true;
                disposable = false;
            }
            else
            {
                administrative = false;
                disposable = false;
            }
            inst.setIsAdministrative (administrative);
            inst.setIsDisposable(disposable);
            

	        // Read directly because no state callback has been registered for this server yet.
	        final State localState = StateSensorFactory.getStateSensor(key).getServerState(key);
	        final APCThingState myState = convertStateToXDServerInstanceState(localState);
	        
	        statusChangedInternal(inst, localState, myState, maxHeapSize);
	        
	        // registered while still holding the write lock
            StateSensorFactory.getStateSensor(key).addServerStateConsumer(APCXDServerMonitorImpl.this, key);	        
            
	        // Because the entry is already in insts, any statusChanged this registration triggers
	        // queues work that will find it.
	        return inst;
        } });
        
        if(null!= er.thrown)
        {
			FFDCShim.processException(er.thrown, fullClassName, "446");
        }
        
		APCXDServerImpl inst = er.returnVal;
		   
        // CREATE is fired only when the callable returned an instance, and after the lock call has
        // returned.
        if( null!=inst) { invokeEvent(APCEventType.CREATE, inst); }
        
        if( logger.isLoggable(Level.FINER))
        {
            logger.exiting(className, methodName, inst);
        }
    }

    // ServerSensor.Consumer callback; queues the removal.
    public void serverRemoved(final String cellName, final String nodeName, final String serverName) 
    {
        def.addTask(new Runnable() { public void run() { serverRemovedREAL(cellName, nodeName, serverName); } });
    } 

    // Removes the entry and detaches from the server's state sensor under the write lock; fires
    // DELETE only if an entry existed.
    private void serverRemovedREAL(final String cellName, final String nodeName, final String serverName)
    {
        final String tmpFullName = APCXDServerUtils.getFullName(cellName, nodeName, serverName);
        
        final String      methodName = "serverRemovedREAL"; //$NON-NLS-1$
        if( logger.isLoggable(Level.FINER)) logger.entering(className, methodName, tmpFullName);
        
        APCLocker.ExecuteReturn<APCXDServerImpl> er = executeUnderLock(APCLockSubtype.WRITE, new Callable<APCXDServerImpl>() { public APCXDServerImpl call() throws Exception {
            ServerKey key = new ServerKey(cellName, nodeName, serverName);
            APCXDServerImpl inst = insts.remove(tmpFullName);

            // The state consumer is removed even when no map entry was found.
            StateSensorFactory.getStateSensor(key).removeServerStateConsumer(APCXDServerMonitorImpl.this, key); 

            return inst;
        } });
        
        if(null!= er.thrown)
        {
			FFDCShim.processException(er.thrown, fullClassName, "496");
        }
        
		APCXDServerImpl inst = er.returnVal;
        
        if( null!=inst) { invokeEvent(APCEventType.DELETE, inst); }
        
        if( null==inst) { if( logger.isLoggable(Level.FINER)) logger.logp(Level.FINER, className, methodName, "Failed to find the specified server instance '" + tmpFullName + "' in our data structures."); }

        
        if( logger.isLoggable(Level.FINER)) logger.exiting(className, methodName);
    }
    
    public ServerDiscoveryListener getServerDiscoveryListener()
    {
    	return serverDiscoListener;
    }
    
	// Turns JMX process discovery notifications into STARTED or STOPPED status changes. The
	// handback must be the cell name as a String, and the user data a Properties holding
	// processName and nodeName.
	public final class ServerDiscoveryListener implements NotificationListener
    {
        /**
         * Shadows the outer className, so this listener's log calls use its own class name.
         */
        private final String				className = ServerDiscoveryListener.class.getName();
        
        // Don't let anyone else create this.
        protected ServerDiscoveryListener() {}
 
        public void  handleNotification(Notification notification, Object handback)
        {
            final String methodName = "ServerDiscoveryListener.handleNotification"; //$NON-NLS-1$
            if( logger.isLoggable( Level.FINER))
            {
            	logger.entering(className.substring(className.lastIndexOf('.') + 1), methodName, new Object[] { notification, handback });
            }
            


            try
            {
                final String type = notification.getType();
                final Properties userData = (Properties)notification.getUserData();
                // A handback that is not a String throws ClassCastException, which the catch below
                // reports.
                final String cellName = (String)handback;
                final String serverName = userData.getProperty("processName");
                final String nodeName = userData.getProperty("nodeName");
                
                if( logger.isLoggable(Level.FINEST))
                    logger.logp(
                                Level.FINEST, 
                                className, 
                                methodName,
                                "cell=" + cellName + ", node=" + nodeName + ", server=" + serverName + ", type=" + type + ", props=" + userData);
               
                // If any of cell, node or server name is missing, the notification is ignored.
                if (cellName != null && nodeName != null && serverName != null)
                {
    
                    // Decide what state we assume this server is in based on the notification.
                    State discoveredState = null;
                    // Only process found and lost notifications produce a state; any other type
                    // leaves it null and is ignored.
                    if (type.equals("websphere.discovery.process.found"))
                    {
                        discoveredState = State.STARTED;
                    }
                    else if (type.equals("websphere.discovery.process.lost"))
                    {
                        discoveredState = State.STOPPED;
                    }
                    
                    if( discoveredState != null )
                    {
                        final State state = discoveredState;
                        final ServerKey serverKey = new ServerKey(cellName, nodeName, serverName);
                        
                        // Submit the state change to the deferred processing queue.
                        def.addTask(new Runnable() { public void run() { statusChangedREAL(serverKey, state); } });
                    } 
                }
            }
            catch (final Throwable e)
            {
                if (logger.isLoggable(Level.FINEST))
                {
                    logger.logp(
                                Level.FINEST, 
                                className, 
                                methodName,
                                "Caught unexpected exception in " +
                                "DiscoveryHelpe.handleNotification(); exception=" + e);
                }
                FFDCShim.processException(e, "com.ibm.apc.xd.mapper.monitor.APCXDServerMonitorImpl", "1003");
            }
            
            if( logger.isLoggable( Level.FINER)) logger.exiting(className, methodName);
       }
 
        /**
         * Based only on the class name, so every ServerDiscoveryListener has the same hash.
         */
        public int hashCode() { return className.hashCode(); }
    
        /**
         * Since all hashes match, any two ServerDiscoveryListener objects compare equal.
         */
        public boolean  equals(Object other)
        {
            if( other == this) return true;
            if( !(other instanceof ServerDiscoveryListener)) return false;
            return( this.hashCode()==other.hashCode());
        }
    }
	
    
	
	// Lists each instance on its own line, comma-separated, e.g. "{Mon", "  a,", "  b", "}" with
	// PrintUtils newlines in between.
	@Override
	public String	toString()
	{
		StringBuffer	sb = new StringBuffer("{" + shortClassName + PrintUtils.getNewline());
		
		for( Iterator<APCXDServerImpl>  iter = insts.values().iterator(); iter.hasNext();)
		{
			APCXDServerImpl	obj = iter.next();
			
			sb.append("  " + obj);
			
			if( iter.hasNext())	sb.append(",");
			sb.append(PrintUtils.getNewline());
		}
		sb.append("}");

		return sb.toString();
	}
}
