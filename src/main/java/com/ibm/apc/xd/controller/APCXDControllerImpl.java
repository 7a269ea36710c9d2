/*
 * Runs the placement controller as a high-availability managed item. The HA callbacks activate,
 * deactivate, groupEnabled and groupDisabled start or stop one APCRunnable on its own thread. The
 * runnable, its thread, the configuration writer and the runnable specifics are created and
 * cleared under the instance lock. Administrative calls reach the running controller through
 * apcConfigWrite and the private awaker, so the timeout getters return -1 and the setters do
 * nothing while it is stopped. Node, server, cluster and physical-machine operations change an
 * entry in a monitor's live map and unhook the monitor in finally. findBestLocation runs a one-off
 * placement to suggest a server.
 */
package com.ibm.apc.xd.controller;

import com.ibm.apc.awake.APCAwaker;
import com.ibm.apc.awake.APCAwakerAbstract;
import com.ibm.apc.brain.mapping.PlaceMapUpconverter;
import com.ibm.apc.brain.utils.ScoreConstraintViolations;
import com.ibm.apc.changes.APCChange;
import com.ibm.apc.changes.APCTaskID;
import com.ibm.apc.changes.tasks.APCTaskProgressTracker;
import com.ibm.apc.configuration.APCConfiguration;
import com.ibm.apc.configuration.APCConfigurationOneOff;
import com.ibm.apc.configuration.APCConfigurationWrite;
import com.ibm.apc.controller.APCBrainOnRamp;
import com.ibm.apc.controller.APCChangeMaker;
import com.ibm.apc.controller.APCRunnable;
import com.ibm.apc.controller.specifics.APCRunnableSpecifics;
import com.ibm.apc.environment.APCEnvironmentHolder;
import com.ibm.apc.helpers.GenericsHelpers;
import com.ibm.apc.helpers.PrintUtils;
import com.ibm.apc.helpers.ffdc.FFDCShim;
import com.ibm.apc.helpers.singleton.APCSingletonHelper;
import com.ibm.apc.msgformatter.APCMsgFormatter;
import com.ibm.apc.placemap.OperationalMode;
import com.ibm.apc.placemap.PlaceMap;
import com.ibm.apc.placemap.artefacts.Appl;
import com.ibm.apc.placemap.artefacts.ApplInstance;
import com.ibm.apc.placemap.artefacts.Cntr;
import com.ibm.apc.placemap.artefacts.CntrInstance;
import com.ibm.apc.placemap.prim.name.PrimInstName;
import com.ibm.apc.placemap.prim.name.PrimName;
import com.ibm.apc.vv.mapper.APCVVPhysicalMachine;
import com.ibm.apc.vv.mapper.APCXDVVMapManager;
import com.ibm.apc.vv.mapper.impl.APCVVPhysicalMachineImpl;
import com.ibm.apc.xd.changes.changes.APCXDChangeDC;
import com.ibm.apc.xd.configuration.APCXDConfigurationImpl;
import com.ibm.apc.xd.controller.constants.APCXDControllerConstants;
import com.ibm.apc.xd.environment.impl.APCXDEnvironmentImpl;
import com.ibm.apc.xd.helpers.APCXDHelpers;
import com.ibm.apc.xd.helpers.APCXDMapHelper;
import com.ibm.apc.xd.mapper.APCXDCluster;
import com.ibm.apc.xd.mapper.APCXDMapManager;
import com.ibm.apc.xd.mapper.APCXDNodeUtils;
import com.ibm.apc.xd.mapper.APCXDServer;
import com.ibm.apc.xd.mapper.impl.APCXDClusterImpl;
import com.ibm.apc.xd.mapper.impl.APCXDNodeImpl;
import com.ibm.apc.xd.mapper.impl.APCXDServerImpl;
import com.ibm.apc.xd.mapper.monitor.APCXDClusterMonitorImpl;
import com.ibm.apc.xd.mapper.monitor.APCXDNodeMonitorImpl;
import com.ibm.apc.xd.mapper.monitor.APCXDServerMonitorImpl;
import com.ibm.apc.xd.notification.ApcCycleInfo;
import com.ibm.apc.xd.notification.ApcCycleInfoSpecificsHook;
import com.ibm.apc.xd.notification.PlacementNotificationController;
import com.ibm.apc.xd.vv.mapper.monitor.APCXDVVPhysicalMachineMonitorImpl;
import com.ibm.ws.taskmanagement.task.TaskActionPlan;
import com.ibm.ws.xd.admin.utils.ServerKey;
import com.ibm.ws.xd.hamitem.exception.HAMComponentInitException;
import com.ibm.ws.xd.hamitem.exception.InterfaceNotImplementedException;
import com.ibm.ws.xd.util.SecurityHelper;
import com.ibm.wsspi.xd.hamitem.HAManagedItem;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * activate creates the lifecycle state below (runnable, thread, configuration writer, specifics)
 * and tearDownController clears it, both while holding the instance lock. isPrimary and the two
 * enable flags are plain fields written by the HA callbacks.
 */
public class APCXDControllerImpl extends HAManagedItem implements APC {

	////////////////////////////////////////////////////////////////////////////

	private final static String fullClassName =
		APCXDControllerImpl.class.getName();
	private final static String className = null;
	/**
	 * Every logging call is wrapped in isLoggable so that message strings are built only when that
	 * level is on. Localized messages such as PC_Enabled are formatted by msgFormatter before they
	 * are logged.
	 */
	private final static Logger logger =
		Logger.getLogger( fullClassName,
			APCXDControllerConstants.RESOURCE_BUNDLE_NAME );
	/**
	 * The cell, node and process names of the hosting process are read once at class load.
	 * getActiveControllerLocation joins all three. disableNode and enableNode use the cell name to
	 * build the full node key they look up.
	 */
	private final static String thisCellName =
		APCXDHelpers.getHostingCellName();
	private final static String thisNodeName =
		APCXDHelpers.getHostingNodeName();
	private final static String thisInstName =
		APCXDHelpers.getHostingProcName();

	////////////////////////////////////////////////////////////////////////////

	// APC main controller object/runnable class.
	private APCRunnable apcso = null;
	/**
	 * Thread that runs apcso. The two are assigned together on a successful start.
	 * tearDownController stops and joins only when both are non-null.
	 */
	private Thread apcsoThread = null;
	// Our configuration I/O interface.
	private APCConfigurationWrite apcConfigWrite = null;
	// Is the configuration enable flag set?
	private boolean isApcWccmEnabled;
	// Is the APC HAMgr group enabled?
	private boolean isApcGroupEnabled;
	// Is the APC HAMGr group primary in this cell?
	private boolean isPrimary;
	// Message formatter interface.
	private APCMsgFormatter msgFormatter;
	/**
	 * Filled lazily by getMBeanType under the instance lock and never changed after that.
	 */
	private String mbeanName = null;
	/**
	 * Final and built with the object, so the same awaker outlives restarts. activate clears its
	 * awakees and adds it to each new specifics instance, and recomputePlacement fires it.
	 */
	private final APCXDMBeanAwaker mbeanAwaker = new APCXDMBeanAwaker();

	/**
	 * Specifics of the current run. It is null whenever the controller is torn down, and the
	 * multi-APC gate methods then fall back to returning true.
	 */
	private APCRunnableSpecifics xdSpecifics = null;

	////////////////////////////////////////////////////////////////////////////

	// Install the XD environment before anything asks for it.
	static {

		// Static initializers run before any instance exists, so the constructor's
		// createAPCMsgFormatter call and every later getEnvironment call see this environment.
		APCEnvironmentHolder.setEnvironment( new APCXDEnvironmentImpl() );
	}

	////////////////////////////////////////////////////////////////////////////

	public PlacementNotificationController pnc =
		new PlacementNotificationController( this );

	////////////////////////////////////////////////////////////////////////////

	public APCXDControllerImpl()
		throws HAMComponentInitException, InterfaceNotImplementedException {

		// Passes the APC interface to the HA base class. localExecutingMethods is built from the
		// same interface.
		super( APC.class );

		if (logger.isLoggable( Level.FINER ))
			logger.entering( className, "APCXDControllerImpl" );

		// Get the message formatter from the environment.
		msgFormatter = APCEnvironmentHolder.getEnvironment()
			.createAPCMsgFormatter();

		if (logger.isLoggable( Level.FINER ))
			logger.exiting( className, "APCXDControllerImpl", thisNodeName );
	}

	////////////////////////////////////////////////////////////////////////////

	/* (non-Javadoc)
	 * @see com.ibm.apc.xd.APC#enable()
	 */
	public void enable() {

		String methodName = "enable";
		if (logger.isLoggable( Level.FINER ))
			logger.entering( className, methodName );

		try {

			// Any exception from enableGroup is caught and traced only at FINER. The controller
			// thread is not started here; starting happens in activate.
			enableGroup( methodName );
		}
		
		catch (Exception e) {

			if (logger.isLoggable( Level.FINER ))
				logger.logp( Level.FINER, className, methodName,
					"Caught exception enable()ing: " + e.getMessage() );
		}

		if (logger.isLoggable( Level.FINER ))
			logger.exiting( className, methodName );
	}

	////////////////////////////////////////////////////////////////////////////

	public void activate() {

		String methodName = "activate";
		if (logger.isLoggable( Level.FINER ))
			logger.entering( className, methodName );

		// Set before any enable check, so isPrimary reports true even when activate decides not to
		// start or the start fails.
		isPrimary = true;

		// startSuccessfulHuh means a new thread was launched. allIsWell means no teardown is
		// needed. Both start false, so the not-enabled path and the failed-start path fall through
		// to tearDownController.
		boolean startSuccessfulHuh = false, allIsWell = false;

		if (logger.isLoggable( Level.FINER ))
			logger.logp( Level.FINER, className, methodName,
				"Placement Controller is being activated." );

		// The whole check-and-start holds the instance lock. A concurrent tearDownController or
		// second activate therefore cannot see apcso set while apcsoThread is still null.
		synchronized (this) {
			// Reuses a writer left from an earlier call. tearDownController unhooks it and sets it
			// to null, which forces a fresh one here on the next activation.
			if (null == apcConfigWrite)
				apcConfigWrite =
					APCEnvironmentHolder.getEnvironment()
						.getAPCConfigurationWrite();

			/*
			 * Here we check our WCCM flag, which should be set under normal
			 * circumstances.
			 */

			isApcWccmEnabled = apcConfigWrite.getIsAPCEnabled();
			// Either flag is enough to start the controller. Example: the configuration flag is
			// false but groupEnabled has set the group flag, so the else branch runs. Only when
			// both are false is nothing started, and the writer fetched above is then released by
			// the teardown below.
			if (!isApcWccmEnabled && !isApcGroupEnabled) {

				/*
				 * Neither the configuration nor the group enables us, so there
				 * is nothing to start.
				 */

				if (logger.isLoggable( Level.FINER ))
					logger.logp( Level.FINER, className, methodName,
						"Placement Controller is not enabled." );
			}

			else {

				// A non-null apcso means this object still owns a controller thread from an
				// earlier activation, so no second one is created.
				if (apcso == null) {

					try {

						/*
						 * Make sure we clear away any previously added MBean 
						 * awakees and set up with a known state.
						 */

						if (null != mbeanAwaker)
							mbeanAwaker.removeAllAwakees();

						// Set up with the latest XD specifics.
						xdSpecifics = APCEnvironmentHolder.getEnvironment()
							.createAPCRunnableSpecifics();
						// The awaker is added before the runnable is constructed, so the runnable
						// is built from specifics that already hold it. The awakees were cleared
						// just before, so repeated activations do not pile up registrations.
						xdSpecifics.addAwaker( mbeanAwaker );
																		
						// Do the start.
						apcso = new APCRunnable( xdSpecifics );
						apcsoThread = new Thread( apcso );
						// The thread starts only after both fields are assigned, so
						// tearDownController, which needs both, can always stop it.
						apcsoThread.start();
						// Reached only if construction and start did not throw. An exception skips
						// both assignments, so allIsWell stays false and the controller is torn
						// down below.
						allIsWell = true;
						startSuccessfulHuh = true;

						if (logger.isLoggable( Level.FINER ))
							logger.logp( Level.FINER, className, methodName,
								"Placement Controller started." );
					}

					catch (Exception e) {

						// Records the failure through FFDCShim, then traces the full stack at
						// FINER and logs the formatted PC_EnableErr message at SEVERE with the
						// exception as its parameter.
						FFDCShim.processException( e, fullClassName, "190" );

						startSuccessfulHuh = false;

						if (logger.isLoggable( Level.FINER ))
							logger.logp( Level.FINER, className, methodName,
								"Caught exception starting Placement Controller: " +
									PrintUtils.getStackTraceStr( e ) );

						if (logger.isLoggable( Level.SEVERE ))
							logger.log(
								Level.SEVERE,
								msgFormatter.formatMessage( "PC_EnableErr" ),
								new Object[] { e } );

						// allIsWell is set to 'false' already.
					}
				}

				else {

					// The controller is already running; leave it alone.

					if (logger.isLoggable( Level.FINER ))
						logger.logp( Level.FINER, className, methodName,
							"Placement Controller is already activated." );

					// This case is not successful...
					startSuccessfulHuh = false;

					// ...but 'all is well'. We can do nothing too much worse.
					allIsWell = true;
				}
			}
		}

		// There are three outcomes. A new start logs PC_Enabled. An already running controller has
		// allIsWell true and nothing more happens. A disabled configuration or a failed start
		// tears down, which also unhooks the writer fetched above.
		if (startSuccessfulHuh) {
			if (logger.isLoggable( Level.FINER ))
				logger.logp( Level.FINER, className, methodName,
					"Placement Controller is now activated." );

			// Log success.
			if (logger.isLoggable( Level.INFO ))
				logger.log(Level.INFO, msgFormatter.formatMessage("PC_Enabled"), new Object[0]);

		} else if (!allIsWell) {
			/*
			 * The controller is not enabled or failed to start, so clean up
			 * now.
			 */

			tearDownController();
		}

		if (logger.isLoggable( Level.FINER ))
			logger.exiting( className, methodName );
	}

	////////////////////////////////////////////////////////////////////////////

	/* (non-Javadoc)
	 * @see com.ibm.apc.xd.APC#disable()
	 */
	/*
	 * Disables the group as well as stopping the controller, unless we have
	 * already been destroyed.
	 */
	public void disable() {

		final String methodName = "disable";

		if (logger.isLoggable( Level.FINER ))
			logger.entering( className, methodName );

		// After destroy has set _destroyed, disable does nothing at all: the group is not touched
		// and no teardown is repeated.
		if (!_destroyed) innerDisable( true /* disable the group too! */);

		if (logger.isLoggable( Level.FINER ))
			logger.exiting( className, methodName );

	} // ! disable()

	/**
	 * Shared by disable, groupDisabled and deactivate. Only disable passes true, because the other
	 * two react to the group or the primary role having already changed. The controller is torn
	 * down in every case, even when disabling the group throws.
	 */
	private void innerDisable(boolean disableTheGroup) {

		final String methodName = "innerDisable";

		if (logger.isLoggable( Level.FINER ))
			logger.entering( className, methodName );

		try {

			if (disableTheGroup) {
	
				// disableGroup runs with server credentials pushed. The finally pops them even if
				// disableGroup throws, and the outer catch then only traces that exception.
				SecurityHelper.Subject subject =
					SecurityHelper.pushServerCredentials();
	
				try {
	
					disableGroup( "disable" );
				}
	
				finally {
	
					SecurityHelper.popServerCredentials( subject );
				}
			}
		}

		catch (Exception e) {

			if (logger.isLoggable( Level.FINER ))
				logger.logp( Level.FINER, className, methodName,
					"Caught exception disabling group: " +
						PrintUtils.getStackTraceStr( e ) );
		}

		// Placed outside the try, so a failed group disable never leaves the controller thread
		// running.
		tearDownController();

		if (logger.isLoggable( Level.FINER ))
			logger.exiting( className, methodName );
	}

	////////////////////////////////////////////////////////////////////////////

	/*
	 * HAMgr callthrough: Can be called whenever HAMgr detects that our group
	 * has become disabled. On receiving this callback, we must stop the
	 * Controller.
	 */
	public void groupDisabled() {

		if (logger.isLoggable( Level.FINER ))
			logger.entering( className, "groupDisabled" );

		// Cleared before the teardown, so a later activate cannot start on the group flag alone.
		// It can still start if the configuration flag is set.
		isApcGroupEnabled = false;
		innerDisable( false /* don't disable the group */);

		if (logger.isLoggable( Level.FINER ))
			logger.exiting( className, "groupDisabled" );

	} // ! groupDisabled()

	////////////////////////////////////////////////////////////////////////////

	/*
	 * HAMgr callthrough: Can be called whenever HAMgr detects that our group
	 * has become enabled. We only record it here; the Controller is started
	 * on activation.
	 */
	public void groupEnabled() {

		if (logger.isLoggable( Level.FINER ))
			logger.entering( className, "groupEnabled" );

		// Only recorded here. activate reads this flag together with the configuration flag when
		// it decides whether to start.
		isApcGroupEnabled = true;

		if (logger.isLoggable( Level.FINER ))
			logger.exiting( className, "groupEnabled" );

	} // ! groupEnabled()

	////////////////////////////////////////////////////////////////////////////

	/*
	 * Stops the controller thread, waits for it to finish and releases the
	 * configuration interface.
	 */

	protected void tearDownController() {

		if (logger.isLoggable( Level.FINER ))
			logger.entering( className, "tearDownController" );

		// Uses the same lock as the start block in activate, so a start and a stop never
		// interleave. join is called while the lock is held, so code running on the controller
		// thread must not call this object's synchronized methods (activate, tearDownController,
		// getMBeanType), or the join would never return.
		synchronized (this) {

			if (null != apcso && null != apcsoThread) {

				// stop asks the runnable to finish, and join then blocks until its thread has
				// exited, so no old thread is still running when the fields are cleared.
				apcso.stop();

				try {

					apcsoThread.join();
				}

				catch (InterruptedException ie) {

					if (logger.isLoggable( Level.FINER ))
						logger.logp(
							Level.FINER,
							className,
							"tearDownController",
							"Interrupted waiting for controller thread, abandoning wait and " +
								"re-interrupt()ing." );

					// Set the interrupt mark for our thread.
					Thread.currentThread().interrupt();
				}

				// Log success.
				if (logger.isLoggable( Level.INFO ))
					logger.log(
						Level.INFO,
						msgFormatter.formatMessage( "PC_Disabled" ),
						new Object[0]
					);
			}
			
			// Unhooked even when no thread was running. This is how the not-enabled path in
			// activate releases the writer it just fetched. Afterwards the timeout getters return
			// -1 and the setters do nothing.
			if (null != apcConfigWrite) {
			    
			    apcConfigWrite.unhook(); 
			    apcConfigWrite = null;
			}

			// With xdSpecifics cleared, the gate methods return their default true. With apcso and
			// apcsoThread cleared, the next activate starts a fresh runnable.
			xdSpecifics = null;
			apcso = null;
			apcsoThread = null;
		}

		APCSingletonHelper.listTrackedSingletons();

		if (logger.isLoggable( Level.FINER ))
			logger.exiting( className, "tearDownController" );
	}

	////////////////////////////////////////////////////////////////////////////

	/*
	 * HAMgr callthrough: Called when we stop being the primary. On receiving
	 * this callback, we must stop the Controller.
	 */
	@Override
	protected void deactivate() {

		if (logger.isLoggable( Level.FINER ))
			logger.entering( className, "deactivate" );

		// The base class runs first. Then the primary flag is cleared and the controller is
		// stopped without disabling the group, since losing the primary role is not a request to
		// disable.
		super.deactivate();

		isPrimary = false;
		innerDisable( false /* don't disable the group */);

		if (logger.isLoggable( Level.FINER ))
			logger.exiting( className, "deactivate" );

	}

	////////////////////////////////////////////////////////////////////////////

	// Trap for when we've been instructed to destroy our container.
	private boolean _destroyed = false;

	/*
	 * Stops the controller, permanently disables this item and shuts down
	 * the notification controller.
	 */
	protected void destroy() {

		if (logger.isLoggable( Level.FINER ))
			logger.entering( className, "destroy" );

		// Steps run in this order: stop the controller, permanently disable the item, shut down
		// the notification controller, and only then set _destroyed. From that point disable
		// becomes a no-op.
		tearDownController();

		super.permanentlyDisable();
		
		if (pnc != null) {
			this.pnc.shutdown();
		}

		if (logger.isLoggable( Level.FINER ))
			logger.exiting( className, "destroy" );

		_destroyed = true;
	}

	////////////////////////////////////////////////////////////////////////////

	/*
	 * (non-Javadoc)
	 * @see com.ibm.apc.xd.APC#isEnabled()
	 */
	public boolean isEnabled() {

		// Reports the HA group state from the base class. It does not reflect the configuration
		// flag or whether a controller thread is running.
		final String methodName = "isEnabled";

		if (logger.isLoggable( Level.FINER ))
			logger.entering( className, methodName );

		// This is gotten right off the HAMgr.

		boolean enabled = !isGroupDisabled();

		if (logger.isLoggable( Level.FINER ))
			logger.exiting( className, methodName, enabled );

		return enabled;
	}

	////////////////////////////////////////////////////////////////////////////
	//
	//	MBean interface implementations.
	//
	////////////////////////////////////////////////////////////////////////////

	/*
	 * @see com.ibm.apc.xd.APCMBean#getActiveControllerLocation()
	 */
	public String getActiveControllerLocation() {

		if (logger.isLoggable( Level.FINER ))
			logger.entering( className, "getActiveControllerLocation" );

		// Built from names fixed at class load, so it names this process whether or not it is
		// primary. Example: cell C, node N and process P give "C/N/P".
		return thisCellName + "/" + thisNodeName + "/" + thisInstName;
	}

	/*
	 * @see com.ibm.apc.xd.APCMBean#isPrimary()
	 */
	public boolean isPrimary() {

		if (logger.isLoggable( Level.FINER ))
			logger.entering( className, "isPrimary" );

		// Set on activate() and cleared on deactivate().
		if (logger.isLoggable( Level.FINER ))
			logger.exiting( className, "isPrimary", isPrimary );

		return isPrimary;
	}

	/*
	 * @see com.ibm.apc.xd.APCMBean#getNodeName()
	 */
	public String getNodeName() {

		if (logger.isLoggable( Level.FINER ))
			logger.entering( className, "getNodeName" );

		if (logger.isLoggable( Level.FINER ))
			logger.exiting( className, "getNodeName", thisNodeName );

		return thisNodeName;
	}

	////////////////////////////////////////////////////////////////////////////
	//
	//	HAMgr interface implementations.
	//
	////////////////////////////////////////////////////////////////////////////

	/*
	 * (non-Javadoc)
	 * @see
	 * com.ibm.wsspi.xd.hamitem.HAManagedItem#getMBeanType ()
	 */
	protected String getMBeanType() {

		final String methodName = "getMBeanType";

		if (logger.isLoggable( Level.FINER ))
			logger.entering( className, methodName );

		// The check and fill happen under the lock, so concurrent callers create at most one
		// APCConfigurationOneOff. Once set, the name is reused for the life of the object.
		synchronized (this) {
			if (null == mbeanName)
				mbeanName = new APCConfigurationOneOff().getMBeanName();
		}

		if (logger.isLoggable( Level.FINER ))
			logger.exiting( className, methodName, mbeanName );

		return mbeanName;
	}

	////////////////////////////////////////////////////////////////////////////

	private final static ArrayList<Method> localExecutingMethods;
	static {

		localExecutingMethods = GenericsHelpers.newArrayList();

		// The list of locally executing methods is populated by hand.

		final String methodName = "static";
		if (logger.isLoggable( Level.FINER ))
			logger.logp( Level.FINER, className, methodName,
				"creating list of locally executing methods" );

		Class<APC> apcClass = APC.class;

		// getMethod throws at the first name the APC interface lacks. The methods added before it
		// stay in the list and the rest are left out; the failure is printed only when FINER is
		// on.
		try {

			localExecutingMethods.add( apcClass.getMethod( "enable" ) );
			localExecutingMethods.add( apcClass.getMethod( "isEnabled" ) );
			localExecutingMethods.add( apcClass.getMethod( "disable" ) );
			localExecutingMethods.add( apcClass.getMethod( "isPrimary" ) );
		}
		
		catch (NoSuchMethodException nsme) {

			if (logger.isLoggable( Level.FINER ))
				nsme.printStackTrace();
		}

		if (logger.isLoggable( Level.FINER ))
			logger.logp( Level.FINER, className, methodName,
				"finished creating list of locally executing methods",
				localExecutingMethods );
	}

	////////////////////////////////////////////////////////////////////////////

	/* (non-Javadoc)
	 * @see
	 * com.ibm.wsspi.xd.hamitem.HAManagedItem#getListOfLocalMethods ()
	 */
	protected List<Method> getListOfLocalMethods() {

		final String methodName = "getListOfLocalMethods";

		if (logger.isLoggable( Level.FINER ))
			logger.entering( className, methodName );

		try {

			// Every call, from every instance, returns the same static list object.
			return localExecutingMethods;
		}

		finally {

			if (logger.isLoggable( Level.FINER ))
				logger.exiting( className, methodName );
		}
	}

	////////////////////////////////////////////////////////////////////////////
	//
	//	Deprecated interfaces.
	//
	////////////////////////////////////////////////////////////////////////////

	@Deprecated
	public void disableDynamicCluster(String hostName, String clusterName) {

		// The host name is ignored; the call delegates to the single-argument form.
		disableDynamicCluster( clusterName );
	}

	@Deprecated
	public void disableDynamicCluster(String clusterName) {

		APCXDClusterMonitorImpl monitorCluster = null;

		try {

			// Looks the cluster up by the exact key given in the monitor's live, uncopied map and
			// switches it to MANUAL. An unknown name or a null map changes nothing and reports
			// nothing to the caller.
			monitorCluster = APCXDClusterMonitorImpl.getInstance();

			Map<String, APCXDClusterImpl> clusterXDs =
				monitorCluster.getAllNoCopy();

			if (null != clusterXDs) {

				APCXDClusterImpl serverXD = clusterXDs.get( clusterName );

				if (serverXD != null) {

					serverXD.setOpMode( APCXDCluster.APCXDClusterOpMode.MANUAL );
				}
			}
		}

		finally {

			// Unhooked in finally, so the monitor reference from getInstance is released even when
			// the lookup throws.
			if (null != monitorCluster)
				monitorCluster.unhook();
		}
	}

	@Deprecated
	public void disableNode(String hostName, String nodeName) {

		// The host name is ignored; the call delegates to the single-argument form.
		disableNode( nodeName );
	}

	////////////////////////////////////////////////////////////////////////////

	/**
	 * Disables the node passed in
	 * @param nodeName Name of the node we want to disable
	 */
	public void disableNode(String nodeName) {

		if (logger.isLoggable( Level.FINER ))
			logger.entering( className, "disableNode" );

		// Starts false and is updated only from the node itself. The exit trace therefore shows
		// false both when the node is not found and when the change did not take.
		boolean maintenance = false;
		
		try {
			
			// Builds an initial cycle info through the hook, passing pnc, the operation name, a
			// property key and the node name. The result is not kept. A failure is printed to
			// standard error and does not stop the maintenance change below.
			ApcCycleInfo info = ApcCycleInfoSpecificsHook.getInitialApcCycleInfo(
					APCEnvironmentHolder.getEnvironment(), 
					pnc, 
					"disableNode", 
					"websphere.placement.notificationcontroller.disablenode", 
					nodeName, 
					null);
			
		}
		catch(Exception e2) {
			e2.printStackTrace();
		}
		
		
		APCXDNodeMonitorImpl monitorNode = null;

		try {

			monitorNode = APCXDNodeMonitorImpl.getInstance();

			Map<String, APCXDNodeImpl> nodeXDs =
				monitorNode.getAllNoCopy();

			if (null != nodeXDs) {

				// Nodes are keyed by a full name built from this process's cell and the given
				// short node name, so only nodes in the hosting cell can match.
				APCXDNodeImpl nodeXD =
					nodeXDs.get( APCXDNodeUtils.getFullName(
						thisCellName,
						nodeName ) );

				if (nodeXD != null) {

					nodeXD.changeMaintenance( true );
					// Reads the flag back after changeMaintenance, so the trace shows the node's
					// actual state rather than the requested one.
					maintenance = nodeXD.isMaintenance();
				}
			}
		}

		finally {

			if (null != monitorNode)
				monitorNode.unhook();
		}

		if (logger.isLoggable( Level.FINER ))
			logger.exiting( className, "disableNode:Maintence=" + maintenance );

		return;
	}

	@Deprecated
	public void disableNodeAfterReplacement(String hostName) {

		// Does nothing.
		return;
	}

	@Deprecated
	public void enableDynamicCluster(String hostName, String clusterName) {

		// The host name is ignored; the call delegates to the single-argument form.
		enableDynamicCluster( clusterName );
	}

	/**
	 * Uses the same lookup as disableDynamicCluster but switches the cluster to AUTOMATIC.
	 */
	@Deprecated
	public void enableDynamicCluster(String clusterName) {

		APCXDClusterMonitorImpl monitorCluster = null;

		try {

			monitorCluster = APCXDClusterMonitorImpl.getInstance();

			Map<String, APCXDClusterImpl> clusterXDs =
				monitorCluster.getAllNoCopy();

			if (null != clusterXDs) {

				APCXDClusterImpl serverXD = clusterXDs.get( clusterName );

				if (serverXD != null) {

					serverXD.setOpMode( APCXDCluster.APCXDClusterOpMode.AUTOMATIC );
				}
			}
		}

		finally {

			if (null != monitorCluster)
				monitorCluster.unhook();
		}
	}

	public void enableDynamicCluster(String clusterName, Object opMode) {

		APCXDClusterMonitorImpl monitorCluster = null;
		APCXDCluster.APCXDClusterOpMode opModeEnum = null;
		// opMode must be a non-null String, because it is cast before any check. Matching ignores
		// case, so "supervised" gives SUPERVISED, and any text other than the three names falls
		// back to AUTOMATIC.
		if(((String)opMode).equalsIgnoreCase("AUTOMATIC")) {
			opModeEnum = APCXDCluster.APCXDClusterOpMode.AUTOMATIC;
		}
		else if(((String)opMode).equalsIgnoreCase("SUPERVISED")) {
			opModeEnum = APCXDCluster.APCXDClusterOpMode.SUPERVISED;
		}
		else if(((String)opMode).equalsIgnoreCase("MANUAL")) {
			opModeEnum = APCXDCluster.APCXDClusterOpMode.MANUAL;
		}
		else { 
			opModeEnum = APCXDCluster.APCXDClusterOpMode.AUTOMATIC;
		}
		try {

			monitorCluster = APCXDClusterMonitorImpl.getInstance();

			Map<String, APCXDClusterImpl> clusterXDs =
				monitorCluster.getAllNoCopy();

			if (null != clusterXDs) {

				APCXDClusterImpl serverXD = clusterXDs.get( clusterName );

				if (serverXD != null) {

					// The mode is chosen before the monitor is fetched, so an unknown cluster name
					// still leaves no change behind.
					serverXD.setOpMode(opModeEnum);
				}
			}
		}

		finally {

			if (null != monitorCluster)
				monitorCluster.unhook();
		}
	}


	public void enableNode(String nodeName) {

		final String methodName = "enableNode";

		if (logger.isLoggable( Level.FINER ))
			logger.entering( className, methodName );

		// Starts true, the mirror of disableNode, so an unmatched node traces maintenance=true.
		boolean maintenance = true;
		
		try {
			
			// Builds the enable-node cycle info the same way disableNode does. A failure is only
			// printed, and the node is still taken out of maintenance.
			ApcCycleInfo info = ApcCycleInfoSpecificsHook.getInitialApcCycleInfo(
					APCEnvironmentHolder.getEnvironment(), 
					pnc, 
					"enableNode", 
					"websphere.placement.notificationcontroller.enablenode", 
					nodeName, 
					null);

		}
		catch(Exception e2) {
			e2.printStackTrace();
		}
		
		APCXDNodeMonitorImpl monitorNode = null;

		try {

			monitorNode = APCXDNodeMonitorImpl.getInstance();

			Map<String, APCXDNodeImpl> nodeXDs =
				monitorNode.getAllNoCopy();

			if (null != nodeXDs) {

				APCXDNodeImpl nodeXD =
					nodeXDs.get( APCXDNodeUtils.getFullName(
						thisCellName,
						nodeName ) );

				if (nodeXD != null) {

					// false takes the node out of maintenance. The flag is read back for the
					// trace.
					nodeXD.changeMaintenance( false );
					maintenance = nodeXD.isMaintenance();
				}
			}
		}

		finally {

			if (null != monitorNode)
				monitorNode.unhook();
		}

		if (logger.isLoggable( Level.FINER ))
			logger.exiting( className, "enableNode:Maintence=" + maintenance );

		return;
	}
	
	/** Specify the name of the server to enable restoring its status
	 *  to normal from maintenance. 
	 * @param serverName -- name for the server in the normal full name 
	 * format (cell/node/server). For example: 
	 * WebSphere-Base-Cell03/WebSphere-Base-Node04/JMSOpApp04RM.
	 */
	public void enableServer(String serverName) {
		
		final String methodName = "enableServer";
		
		if (logger.isLoggable( Level.FINER ))
			logger.entering( className, methodName );
			
		// changeTheMaintenanceMode uses this flag only in its trace. What reaches the monitor is a
		// status-changed call for each matched server, the same call that disableServer makes.
		boolean maintenance = false;
		
		try {
			
			ApcCycleInfo info = ApcCycleInfoSpecificsHook.getInitialApcCycleInfo(
					APCEnvironmentHolder.getEnvironment(), 
					pnc, 
					"enableServer", 
					"websphere.placement.notificationcontroller.enableserver", 
					serverName, 
					null);
				
		}
		catch(Exception e1) {
			e1.printStackTrace();
		}
		// serverName may hold several comma-separated full names. Each one is trimmed and looked
		// up separately.
		changeTheMaintenanceMode(convertStringToList(serverName), maintenance);
		
		if (logger.isLoggable( Level.FINER ))
			logger.exiting( className, methodName + ":Maintence=" + maintenance );
		
		return;
		
	}

	/** Specify the name of the server to put into maintenance mode.
	 * @param serverName -- name for the server in the normal full name 
	 * format (cell/node/server). For example: 
	 * WebSphere-Base-Cell03/WebSphere-Base-Node04/JMSOpApp04RM.
	 */
	public void disableServer(String serverName) {
		
		final String methodName = "disableServer";
		
		if (logger.isLoggable( Level.FINER ))
			logger.entering( className, methodName );
		
		// Only traced. The monitor receives the same status-changed call as in enableServer.
		boolean maintenance = true;
		
		try {
			
			ApcCycleInfo info = ApcCycleInfoSpecificsHook.getInitialApcCycleInfo(
					APCEnvironmentHolder.getEnvironment(), 
					pnc, 
					"disableServer", 
					"websphere.placement.notificationcontroller.disableserver", 
					serverName, 
					null);
	
			}
			catch(Exception e) {
				e.printStackTrace();
			}
		
		// Splits on commas the same way enableServer does, so one call can cover several servers.
		changeTheMaintenanceMode(convertStringToList(serverName), maintenance);
		
		if (logger.isLoggable( Level.FINER ))
			logger.exiting( className, methodName + " maintence=" + maintenance);
		
		return;
		
	}
	
	
	/** Transform a list of serverNames in a scalar value to a list of names.
	 * @param names
	 * @return list of Strings type. 
	 */
	private List<String> convertStringToList(String names) {
		List<String> serverNames = new ArrayList<String>();
		// Example: " c/n/s1 , ,c/n/s2" gives [c/n/s1, c/n/s2]. StringTokenizer already skips empty
		// fields between commas, and whitespace-only tokens are dropped after trimming. An input
		// with no names gives an empty list.
		StringTokenizer st = new StringTokenizer(names, ",");
		while (st.hasMoreElements()) {
			String name = st.nextToken();
			if ((name != null) && (name.length() > 0)) {
				name = name.trim();
				if (name.length() > 0) {
					serverNames.add(name);
				}
			}
		}
		return serverNames;
	}
	
	/** Creates instance of ServerKey based on fullName.
	 * @param fullName -- String in the format "cellName/nodeName/serveName"
	 * @return the server key; missing parts are empty strings
	 */
	private ServerKey makeServerKey(String fullName) {
		String cellName = "";
		String nodeName = "";
		String serverName = ""; 
		
		// Takes at most the first three slash-separated parts. For "c/n" the server name stays
		// empty, and a fourth part is ignored. Empty parts are skipped by the tokenizer, so "c//s"
		// yields node "s" and an empty server name.
		StringTokenizer st = new StringTokenizer(fullName, "/");		

		if (st.hasMoreElements()) {
			cellName = st.nextToken();
			if (st.hasMoreElements()) {
				nodeName = st.nextToken();
				if (st.hasMoreElements()) {
					serverName = st.nextToken();
				}
			}
		}
		
		return new ServerKey(cellName, nodeName, serverName);
	}
	
	/** Notifies the server monitor of a status change for each of the
	 * known servers in the list passed in input.
	 * @param serverNames -- list of fully qualified serverNames
	 * @param maintenance true is is a set on maintenance mode requested or
	 * false if we want to restore the normal mode. 
	 */
	private void changeTheMaintenanceMode(List<String> serverNames, boolean maintenance) {
		final String methodName = "changeTheMaintenanceMode";
		if (logger.isLoggable( Level.FINER ))
			logger.entering( className, methodName, 
					" maintenance=" + maintenance + " serverNames=" + serverNames.toString());
		
		APCXDServerMonitorImpl monitorServer = null;
		
		try {
			monitorServer = APCXDServerMonitorImpl.getInstance();
			
			// The live map is keyed by full server name, so each trimmed name must match a key
			// exactly to be notified.
			Map<String, APCXDServerImpl> serverXDs = monitorServer.getAllNoCopy();
			if (logger.isLoggable( Level.FINER ))
				logger.logp( Level.FINER, className, methodName,
						"monitorServer.getAllNoCopy() serverXDs=" +
												serverXDs);
			
			if (null != serverXDs) {
				for (String serverName : serverNames) {
					APCXDServerImpl serverXD = serverXDs.get(serverName);
					if (logger.isLoggable( Level.FINER ))
						logger.logp( Level.FINER, className, methodName,
								   "Attempting to change MM. serverName=" +
									serverName + " server=" + serverXD);
					if (serverXD != null) {
						// Only servers known to the monitor are notified. Unknown names are
						// skipped, with just a trace. The status argument is null in both the
						// enable and disable paths.
						monitorServer.statusChanged(makeServerKey(serverName), null);
					}
				}
			}
		} finally {
			
			if (null != monitorServer)
				monitorServer.unhook();
			
		}
		
		if (logger.isLoggable( Level.FINER ))
			logger.exiting( className, methodName);
		return;
	}

	////////////////////////////////////////////////////////////////////////////

	/*
	 * Permission was granted for a task: release the changes waiting on it
	 * and record the task/token mapping with the progress tracker.
	 *
	 *(non-Javadoc)
	 * @see com.ibm.wsspi.xd.hamitem.HAManagedItem#execute(com.ibm.ws.
	 * taskmanagement.task.TaskActionPlan, long, long)
	 */
	public void execute(TaskActionPlan apcTask, long taskEnableID, long taskID) {

		final String methodName = "execute";

		if (logger.isLoggable( Level.FINER ))
			logger.entering( className, methodName, new Object[] {
				apcTask, taskEnableID, taskID } );

		// Without a task progress tracker the directive is only traced: no changes are released
		// and no mapping is recorded.
		APCTaskProgressTracker progressTracker =
			APCEnvironmentHolder.getEnvironment().accessTaskProgressTracker();

		if (null != progressTracker) {

			if (logger.isLoggable( Level.FINER ))
				logger.logp( Level.FINER, className, methodName,
					"Received execute directive for task " + taskID +
						", passing down." );

			if (logger.isLoggable( Level.INFO ))
				logger
					.log(
						Level.INFO,
						msgFormatter.formatMessage(
							"PC_TaskApproved", "" + taskID
						)
					);

			// Wraps the numeric task ID and tells the environment's permission waits that the task
			// was granted. The returned changes are used only for tracing here, and a null result
			// is traced as a warning.
			Collection<APCChange> approvedChanges =
				APCEnvironmentHolder.getEnvironment().accessPermWaits()
					.permissionGranted( APCTaskID.createTaskID( taskID ) );

			if (logger.isLoggable( Level.FINER )) {

				if (null != approvedChanges) {

					logger.logp(
						Level.FINER,
						className,
						methodName,
						"Change count for taskId=" + taskID + " is " +
							approvedChanges.size() );

					for (APCChange change : approvedChanges) {

						logger.logp( Level.FINER, className, methodName,
							" taskId=" + taskID + " has change=" + change );
					}
				}

				else {

					logger
						.logp(
							Level.FINER,
							className,
							methodName,
							"WARNING: APCXDPermWaits.getAPCXDPermWaits().permissionGranted " +
								"return null for taskId=" + taskID );
				}
			}

			// Records the task ID against the enable ID the caller passed, whether or not any
			// changes came back.
			progressTracker.addTaskTokenMapping( taskID, taskEnableID );
		}

		else {

			if (logger.isLoggable( Level.FINER ))
				logger.logp( Level.FINER, className, methodName,
					"Could not process execute directive for task " + taskID +
						", no task progress tracker." );
		}

		if (logger.isLoggable( Level.FINER ))
			logger.exiting( className, methodName );

		return;
	}

	////////////////////////////////////////////////////////////////////////////
	//
	//	APCXDController Methods.
	//
	////////////////////////////////////////////////////////////////////////////

	@Deprecated
	public String findBestLocation(String dummy2, String nodeName)
		throws IllegalArgumentException {

		// This deprecated two-argument form always returns null.
		return null;
	}

	/* Runs the placement with the given cell/node/server instance put into
	 * maintenance and returns the full name (cell/node/server) of the server
	 * to use, or null if no change is needed. */
	public String findBestLocation(
		String cellName,
		String nodeName,
		String serverName) throws IllegalArgumentException {

		final String methodName = "findBestLocation";

		if (logger.isLoggable( Level.FINER )) logger
			.entering(
				className,
				methodName,
				cellName + "," + nodeName + "," + serverName );

		// Each manager obtained below is released in the finally block. They start as null so that
		// only the ones actually obtained are unhooked.
		APCConfiguration config = null;
		APCXDMapManager xdMapManager = null;
		APCXDVVMapManager vvMapManager = null;
		ServerKey bestServerKey = null;

		// To characterize the result, record a bitfield.
		int bestFlags = 0;
		// The bits are 1 instance missing, 2 no new replica started, 4 new replica started, 8
		// restart by utility and 16 restart by violation minima. Example: the instance is found,
		// no replica starts and the utility is negative, which sets 2 and 8, giving 10.
		final int instanceMissingFlag = 0x000000001;
		final int notStartedFlag = 0x000000002;
		final int startedFlag = 0x000000004;
		final int utilityRestartFlag = 0x000000008;
		final int minimaRestartFlag = 0x000000010;

		try {

			config =
				APCEnvironmentHolder.getEnvironment().getAPCConfiguration();

			xdMapManager =
				APCEnvironmentHolder.getEnvironment().getAPCXDMapManager();

			vvMapManager =
				APCEnvironmentHolder.getEnvironment().getAPCVVMapManager();

			// Load up the input map.
			APCBrainOnRamp brainOnRamp =
				new APCBrainOnRamp( xdMapManager, vvMapManager, config );

			// prepareYourself must run before getBrainInput. Its map is the one whose containers
			// and applications the loops below pin and mark before the placement run.
			brainOnRamp.prepareYourself();
			PlaceMap inputMap = brainOnRamp.getBrainInput();

			// Search for the requested instance.
			CntrInstance interestingGuy = null;
			String interestingGuysClusterID = null;
			ArrayList<CntrInstance> uninterestingGuys =
				new ArrayList<CntrInstance>();

			// Each container instance is pinned to its bottom instance when one exists. The first
			// instance whose server matches cell, node and server becomes interestingGuy, and
			// every other instance goes to uninterestingGuys.
			for (CntrInstance guy : (Collection<CntrInstance>) (Collection) inputMap.getCntrInstList()) {

				boolean trashable = false;
				// Pin down the container.
				PrimInstName pinName = inputMap.getBottomCntrInstance( guy.getInstName() );
				if (null != pinName) guy.pin( pinName );

				if (null == interestingGuy) {

					Object blindObject = guy.getBlindObject();

					if (null != blindObject && blindObject instanceof APCXDServer) {

						APCXDServer server = (APCXDServer) blindObject;
						String myNodeName = server.getShortNodeName();
						String myCellName = server.getShortCellName();

						// Short names are compared, so the three arguments must be the short cell,
						// node and server names, not a full cell/node/server string.
						if (myNodeName.equals( nodeName ) &&
							myCellName.equals( cellName )) {

							String myServerName = server.getShortServerInstanceName();

							if (null != myServerName &&
								myServerName.equals( serverName )) {

								// Found your guy!
								if (logger.isLoggable( Level.FINER ))
									logger.logp( Level.FINER, className, methodName, "GOT IT: " + guy );

								interestingGuy = guy;

								// Get the cluster ID associated with this guy and leave it behind.
								interestingGuysClusterID = server.getShortClusterName();

								// Keep it out of the uninteresting list.
								trashable = true;
							}
						}
					}
				}

				// trashable is set only for the one match. Every other instance is added,
				// including any later instance with the same names, because matching stops once
				// interestingGuy is set.
				if (!trashable)
					uninterestingGuys.add( guy );
			}

			// Pin the Appl down to the container on which it already runs.
			
			for (ApplInstance guy : (Collection<ApplInstance>) (Collection) inputMap.getApplInstList()) {

				// Pin down the Appl.
				PrimInstName pinName = inputMap.getBottomCntrInstance( guy.getInstName() );
				if (null != pinName) guy.pin( pinName );
			}

			/*
			 * So far so good; let's see if we got the container in question.
			 */

			if (null != interestingGuy) {
				// Marks the requested instance for maintenance in the input map. When it was not
				// found, the missing bit is set instead.
				interestingGuy.setMaintenanceMode();
			} else {
				bestFlags |= instanceMissingFlag;
				if (logger.isLoggable( Level.FINER ))
					logger
						.logp(
							Level.FINER,
							className,
							methodName,
							"Failed to find the specified instance in the placemap.  " +
								"This probably means that it's not started." );
			}

			/*
			 * Containers of other XD clusters are put into manual mode; all
			 * others are left alone.
			 */

			for (int i = 0; i < uninterestingGuys.size(); i++) {

				CntrInstance guy = uninterestingGuys.get( i );

				if (logger.isLoggable( Level.FINER ))
					logger.logp( Level.FINER, className,
						methodName,
						"Uninteresting Container: " +
							guy.getInstName() + " Interesting Container: " +
							interestingGuy.getInstName() );

				// Turn it off!
				Cntr parentCntr = inputMap.getCntr( guy.getPrimName() );
				Object blindObject = parentCntr.getBlindObject();

				if (null != blindObject && blindObject instanceof APCXDCluster) {

					APCXDCluster xdCluster = (APCXDCluster) blindObject;

					if (logger.isLoggable( Level.FINER ))
						logger.logp( Level.FINER, className, methodName, "XDCluster is " + xdCluster.getFullName() );

					// Containers of XD clusters other than the requested instance's cluster are
					// set to MANUAL for this run. Containers whose parent is not an XD cluster
					// keep their mode.
					if (!xdCluster.getClusterName().equals( interestingGuysClusterID )) {
						parentCntr.setOperationalMode( OperationalMode.MANUAL );
					}

				}
			}

			/*
			 * Find the application of our cluster; applications not backed by
			 * an XD cluster are put into manual mode.
			 */

			Appl appl = null;

			// appl ends as the last application whose XD cluster name matches, since the loop does
			// not stop at a match. Applications with no XD cluster behind them are set to MANUAL,
			// and applications of other XD clusters keep their mode.
			for (Appl guy : (Collection<Appl>) (Collection) inputMap.getApplList()) {

				Object blindObject = guy.getBlindObject();

				if (null != blindObject && blindObject instanceof APCXDCluster) {

					APCXDCluster xdCluster = (APCXDCluster) blindObject;

					if (interestingGuysClusterID.equals( xdCluster.getClusterName() )) {

						appl = guy;

						if (logger.isLoggable( Level.FINER ))
							logger
								.logp(
									Level.FINER,
									className,
									methodName,
									"Found application '" +
										guy + "' in the map." );
					}
				}

				else {

					guy.setOperationalMode( OperationalMode.MANUAL );
				}
			}

			// Count the replicas before the placement run.
			PrimName tweakable = interestingGuy.getPrimName();
			// prereplicas counts instances of the requested container type before the run. A
			// larger count in the output map means the engine started another one.
			interestingGuy.setMaintenanceMode();
			int prereplicas = inputMap.getCntrInsts( tweakable ).size();

			// Run the placement.
			PlaceMap outputMap = brainOnRamp.goGoGadgetBrain();

			// Print the place maps out if they've asked for it.
			try {

				// Dumping the maps is best effort. Any Throwable, errors included, is reported
				// through FFDC and the placement result is still used.
				APCXDMapHelper mapHelper = APCXDMapHelper.getInstance();

				if (mapHelper.isDumpEnabled()) {
					mapHelper.dumpFormattedMap( inputMap, "Input", methodName );
					mapHelper.dumpFormattedMap( outputMap, "Output", methodName );
				}
			}
			catch (Throwable t) {

				if (logger.isLoggable( Level.FINEST ))
					logger.entering( className, methodName,
						"Caught exception dumping place map; exception=" + t );

				FFDCShim.processException( t, fullClassName, "191" );
			}

			/*
			 * OK, now figure out what we're going to say.
			 */

			APCChangeMaker changeMan =
				new APCChangeMaker(
					brainOnRamp.getBrainInput(),
					brainOnRamp.getBrainOutput(),
					brainOnRamp.getBrainPretexts() );
			// Derives the change list from the brain input, output and pretexts. The list is
			// consulted only when the replica count grew.
			changeMan.compute();

			// Example: 2 replicas before and 3 after, so the changes are scanned for the first
			// START whose cluster matches the requested one, and that server is suggested. Stop
			// changes and changes in other clusters are skipped.
			if (outputMap.getCntrInsts( tweakable ).size() > prereplicas) {

				// We have a new replica...where is it?
				for (APCChange rawChange : changeMan.getAllChanges()) {

					if (rawChange instanceof APCXDChangeDC) {

						APCXDChangeDC apcXDDCChange = (APCXDChangeDC) rawChange;

						// Stopping isn't a big deal to note for our purposes.
						if (APCXDChangeDC.APCXDChangeDCType.START == apcXDDCChange.getChangeType()) {

							// Get out the cluster name to contrast against.
							String xdClusterName =
								apcXDDCChange
									.getClusterReprested()
									.getClusterName();

							// If it's our cluster that got a new instance, then we can suggest that one!
							if (xdClusterName.equals( interestingGuysClusterID )) {

								String xdServerCell = apcXDDCChange.getServer().getShortCellName();
								String xdServerNode = apcXDDCChange.getServer().getShortNodeName();
								String xdServerProc = apcXDDCChange.getServer().getShortServerInstanceName();
								bestServerKey = new ServerKey( xdServerCell, xdServerNode, xdServerProc );

								// Stop the changes loop.
								bestFlags |= startedFlag;
								break;
							}
						}
					}
				}
			}

			// Reached when the count did not grow or no matching START was found. The fallbacks
			// below may then suggest restarting the requested instance itself.
			if (null == bestServerKey) {

				bestFlags |= notStartedFlag;

				if (logger.isLoggable( Level.FINER ))
					logger
						.logp(
							Level.FINER,
							className,
							methodName,
							"Could not find a newly STARTed instance of the DC in question, no " +
								"suggestion yet." );

				/*
				 * Use the outbound utility and the constraint violation
				 * scores to decide whether the requested instance needs a
				 * restart.
				 */

				if (null != appl) {

					// Upconverts the output map and reads this application's utility within its
					// application group.
					float appGroupUtility =
						PlaceMapUpconverter.upconvertMap( outputMap )
							.getApplGroupWrapper( appl.getApplGroupName() )
							.getUtility( appl.getName() );

					if (logger.isLoggable( Level.FINER ))
						logger
							.logp(
								Level.FINER,
								className,
								methodName,
								"Got outbound utility of " +
									appGroupUtility + " for our application." );

					// A negative utility after the run makes the requested instance itself the
					// answer, meaning it should be restarted in place.
					if (appGroupUtility < 0) {

						bestFlags |= utilityRestartFlag;
						bestServerKey = new ServerKey( cellName, nodeName, serverName );

						if (logger.isLoggable( Level.FINER ))
							logger
								.logp(
									Level.FINER,
									className,
									methodName,
									"Utility indicates that we need a restart of the provided instance." );
					}

					if (null == bestServerKey) {

						// OK, check the violations too.
						int inViolScore =
							ScoreConstraintViolations.scoreConstraintViolations(
								inputMap, false, null ).violationScore;

						int outViolScore =
							ScoreConstraintViolations.scoreConstraintViolations(
								outputMap, false, null ).violationScore;

						if (logger.isLoggable( Level.FINER ))
							logger
								.logp(
									Level.FINER,
									className,
									methodName,
									"Before violations score == " +
										inViolScore + ", after violations score == " +
										outViolScore );

						// Finally, we also need to check for a 'minima' moment.
						if (outViolScore >= inViolScore &&
							(inViolScore + outViolScore) > 0) {

							bestFlags |= minimaRestartFlag;
							bestServerKey = new ServerKey( cellName, nodeName, serverName );

							if (logger.isLoggable( Level.FINER ))
								logger
									.logp(
										Level.FINER,
										className,
										methodName,
										"Minima indicate that we need a restart of the provided instance." );
						}
					}
				}
			}

		}
		catch (Exception e) {
			
			// Any exception in the computation is reported through FFDC and swallowed.
			// bestServerKey keeps the value it had when the exception was thrown.
			FFDCShim.processException(e,
					fullClassName+"."+"findBestLocation",
					"471"
					);
		}
		finally {

			// Release the Admin managers.
			if (null != vvMapManager) vvMapManager.unhook();
			// Managers are released in the reverse of the order they were obtained.
			if (null != xdMapManager) xdMapManager.unhook();
			if (null != config) config.unhook();
		}

		/*
		 * OK, now we have to marshal up the results into a text string.
		 */

		String server = null;
		
		ServerKey key = bestServerKey;
		ServerKey requestedKey = new ServerKey( cellName, nodeName, serverName );
		// There are three results. Null means no suggestion (PC_FindBestNotNeeded). The requested
		// key itself means restart in place (PC_FindBestNoVacancy). Any other key is returned as
		// "cell/node/server" (PC_FindBestVacancy).
		if (null != key) {
			
			server = key.cellName + "/" + key.nodeName + "/" + key.serverName;

			if (key.equals( requestedKey )) {
				if (logger.isLoggable( Level.INFO )) logger
					.log(
						Level.INFO,
						msgFormatter.formatMessage("PC_FindBestNoVacancy"),
						new String[] { requestedKey.toString() }
					);
			} else {
				if (logger.isLoggable( Level.INFO )) logger
					.log(
						Level.INFO,
						msgFormatter.formatMessage("PC_FindBestVacancy"),
						new String[] { requestedKey.toString(), server }
					);
			}
		} else {

			if (logger.isLoggable( Level.INFO )) logger
				.log(
					Level.INFO,
					msgFormatter.formatMessage("PC_FindBestNotNeeded"),
					new String[] { requestedKey.toString(), server }
				);
		}

		if (logger.isLoggable( Level.FINER )) logger
			.exiting( className, methodName, server );

		return server;

	} // ! findBestLocation()

	////////////////////////////////////////////////////////////////////////////

	/* (non-Javadoc)
	 * @see com.ibm.apc.xd.APC#findBestNodeToDisable(java.lang.String)
	 */
	@Deprecated
	public String findBestNodeToDisable(String nodeName) {

		// This deprecated method always returns null.
		return null;
	}

	////////////////////////////////////////////////////////////////////////////

	/* (non-Javadoc)
	 * @see com.ibm.apc.xd.APC#getApprovalTimeOut()
	 */
	public int getApprovalTimeOut() {

		// Stored in milliseconds, reported in minutes.
		return null != apcConfigWrite ?
			(int) (apcConfigWrite.getApprovalTimeoutMS() / 60000L) :
			(-1);
	}

	/**
	 * Converts the stored milliseconds to whole minutes by truncating division, so 150000 ms gives
	 * 2. It returns -1 when there is no writer, which is the case outside an active controller.
	 * The approval and server operation timeout getters convert the same way.
	 */
	public int getMinTimeBetweenPlacementChangeInMin() {

		return null != apcConfigWrite ?
			(int) (apcConfigWrite.getAfterChangeSleepMS() / 60000L) :
			(-1);
	}

	/* (non-Javadoc)
	 * @see com.ibm.apc.xd.APC#getServerOperationTimeOut()
	 */
	public int getServerOperationTimeOut() {

		// Stored in milliseconds, reported in minutes.
		return null != apcConfigWrite ?
			(int) (apcConfigWrite.getXDOperationTimeoutMS() / 60000L) :
			(-1);
	}

	/* (non-Javadoc)
	 * @see com.ibm.apc.xd.APC#isNodeInUse(java.lang.String)
	 */
	@Deprecated
	public boolean isNodeInUse(String nodeName) {

		// This deprecated method always reports the node as in use, whatever name is passed.
		final boolean nodeInUse = true;
		return nodeInUse;
	}

	////////////////////////////////////////////////////////////////////////////

	/* (non-Javadoc)
	 * @see com.ibm.apc.xd.APC#recomputePlacement()
	 */
	public void recomputePlacement() {

		// Computes nothing itself. It wakes the running controller through the awaker, which drops
		// the request when awakes are disabled.
		final String methodName = "recomputePlacement";

		if (logger.isLoggable( Level.FINER ))
			logger.entering( className, methodName );

		// Just force an immediate wake!
		if (null != mbeanAwaker) mbeanAwaker.wakeyWakeySleepyHead();

		if (logger.isLoggable( Level.FINER ))
			logger.exiting( className, methodName );
	}

	////////////////////////////////////////////////////////////////////////////

	/* (non-Javadoc)
	 * @see com.ibm.apc.xd.APC#setApprovalTimeOut(int)
	 */
	@Deprecated
	public void setApprovalTimeOut(int newTimeOut) {

		// Multiplies by the multiplier for unit code 2, the same code the one-argument
		// setMinTimeBetweenPlacementChange passes, and stores the result as milliseconds. Nothing
		// is stored while no writer exists.
		if (null != apcConfigWrite) apcConfigWrite
			.setApprovalTimeoutMS( newTimeOut * APCXDConfigurationImpl.getTimeUnitMultiplierToMS( 2 ) );

		return;
	}

	////////////////////////////////////////////////////////////////////////////

	/* (non-Javadoc)
	 * @see com.ibm.apc.xd.APC#setMinTimeBetweenPlacementChange(int)
	 */
	@Deprecated
	public void setMinTimeBetweenPlacementChange(int newTimeBetweenChanges) {

		// Uses unit code 2 as the default.
		setMinTimeBetweenPlacementChange( newTimeBetweenChanges, 2 );
	}

	@Deprecated
	public void setMinTimeBetweenPlacementChange(
		int newTimeBetweenChanges,
		int timeUnit) {

		// timeUnit goes straight to getTimeUnitMultiplierToMS. The whole call is skipped when no
		// writer exists.
		if (null != apcConfigWrite) apcConfigWrite
			.setAfterChangeSleepMS( newTimeBetweenChanges *
				APCXDConfigurationImpl.getTimeUnitMultiplierToMS( timeUnit ) );

		return;
	}

	////////////////////////////////////////////////////////////////////////////

	/* (non-Javadoc)
	 * @see com.ibm.apc.xd.APC#setServerOperationTimeOut(int)
	 */
	@Deprecated
	public void setServerOperationTimeOut(int newServerTimeOut) {

		// Uses the same unit code 2 conversion as setApprovalTimeOut. Nothing is stored while no
		// writer exists.
		if (null != apcConfigWrite) apcConfigWrite
			.setXDOperationTimeoutMS( newServerTimeOut * APCXDConfigurationImpl.getTimeUnitMultiplierToMS( 2 ) );

		return;
	}

	////////////////////////////////////////////////////////////////////////////
	//
	//	Back end method.
	//
	////////////////////////////////////////////////////////////////////////////

	/* (non-Javadoc)
	 * @see com.ibm.apc.xd.APC#handleFailedServerOperations()
	 */
	public void handleFailedServerOperations() {

		final String methodName = "handleFailedServerOperations";
		if (logger.isLoggable( Level.FINER ))
			logger.entering( className, methodName );

		// Sets the configuration flag for maintenance mode on start failure, and
		// deferFailedServerOperations clears it. Both do nothing without an active writer.
		if (null != apcConfigWrite) apcConfigWrite.setMaintModeOnStartFail( true );

		if (logger.isLoggable( Level.FINER ))
			logger.exiting( className, methodName );

		return;
	} // ! handleFailedServerOperations()

	////////////////////////////////////////////////////////////////////////////

	/* (non-Javadoc)
	 * @see com.ibm.apc.xd.APC#deferFailedServerOperations()
	 */
	public void deferFailedServerOperations() {

		final String methodName = "deferFailedServerOperations";
		if (logger.isLoggable( Level.FINER ))
			logger.entering( className, methodName );

		if (null != apcConfigWrite) apcConfigWrite.setMaintModeOnStartFail( false );

		if (logger.isLoggable( Level.FINER ))
			logger.exiting( className, methodName );

		return;

	} // ! deferFailedServerOperations()

	////////////////////////////////////////////////////////////////////////////

	/* (non-Javadoc)
	 * @see com.ibm.apc.xd.APC#anyFailedServerOperations()
	 */
	public String anyFailedServerOperations() {

		final String methodName = "anyFailedServerOperations";
		if (logger.isLoggable( Level.FINER ))
			logger.entering( className, methodName );

		APCXDConfigurationImpl configInstance = null;
		String returnString = null;

		try {

			// Uses its own configuration instance rather than apcConfigWrite, unhooked in finally.
			// The result is the list's toString text.
			configInstance = APCXDConfigurationImpl.getInstance();
			returnString = configInstance.getListOfFailedServers().toString();

			if (logger.isLoggable( Level.FINER ))
				logger.exiting( className, methodName, "List of Fail Server Starts:" + returnString );
		}

		finally {

			if (null != configInstance)
				configInstance.unhook();
		}

		return returnString;
	} // ! anyFailedServerOperations()

	////////////////////////////////////////////////////////////////////////////
	//
	//	Multi-APC gate methods.
	//
	////////////////////////////////////////////////////////////////////////////

	public boolean closeLockMultiAPCGate(String gateName) {

		final String methodName = "closeLockMultiAPCGate";

		// Without a gate server there is nothing to refuse.
		boolean retVal = true;

		if (logger.isLoggable( Level.FINER ))
			logger.entering( className, methodName );

		// The call is forwarded only while specifics with a gate server exist. Otherwise the
		// method returns true.
		if (null != xdSpecifics && null != xdSpecifics.getGateNetServer())
			retVal = xdSpecifics.getGateNetServer().closeLockMultiAPCGate( gateName );

		if (logger.isLoggable( Level.FINER ))
			logger.exiting( className, methodName, "retVal=" + retVal );

		return retVal;
	}

	public boolean openMultiAPCGate(String gateName) {

		final String methodName = "openMultiAPCGate";

		boolean retVal = true;

		if (logger.isLoggable( Level.FINER ))
			logger.entering( className, methodName );

		// Follows the same forwarding rule as closeLockMultiAPCGate.
		if (null != xdSpecifics && null != xdSpecifics.getGateNetServer())
			retVal = xdSpecifics.getGateNetServer().openMultiAPCGate( gateName );

		if (logger.isLoggable( Level.FINER ))
			logger.exiting( className, methodName, "retVal=" + retVal );

		return retVal;
	}

	public boolean unlockMultiAPCGate(String gateName) {

		final String methodName = "unlockMultiAPCGate";

		boolean retVal = true;

		if (logger.isLoggable( Level.FINER ))
			logger.entering( className, methodName );

		// Follows the same forwarding rule as closeLockMultiAPCGate.
		if (null != xdSpecifics && null != xdSpecifics.getGateNetServer())
			retVal = xdSpecifics.getGateNetServer().unlockMultiAPCGate( gateName );

		if (logger.isLoggable( Level.FINER ))
			logger.exiting( className, methodName, "retVal=" + retVal );

		return retVal;
	}

	////////////////////////////////////////////////////////////////////////////
	//
	//	Physical machine evacuation.
	//
	////////////////////////////////////////////////////////////////////////////

	public boolean evacuatePM(String pmName) {

		final String methodName = "evacuatePM";

		if (logger.isLoggable( Level.FINER ))
			logger.entering( className, methodName, pmName );

		// Recomputation is triggered only when the marker actually changed. The return value says
		// whether the machine now has evacuation set; it is false for an empty or unknown name.
		APCEvacSetRet ret = setPMevac( pmName, true );

		if (ret.changed) {

			if (logger.isLoggable( Level.FINER ))
				logger.logp( Level.FINER, className, methodName,
					"Changed something, hitting recompute." );

			recomputePlacement();
		}

		if (logger.isLoggable( Level.FINER ))
			logger.exiting( className, methodName, ret.nowSetToDesiredValue );

		return ret.nowSetToDesiredValue;
	}

	public boolean unevacuatePM(String pmName) {

		final String methodName = "unevacuatePM";

		if (logger.isLoggable( Level.FINER ))
			logger.entering( className, methodName, pmName );

		// This is the mirror of evacuatePM: it clears the marker, recomputes only on a real
		// change, and returns false for an empty or unknown name.
		APCEvacSetRet ret = setPMevac( pmName, false );

		if (ret.changed) {

			if (logger.isLoggable( Level.FINER ))
				logger.logp( Level.FINER, className, methodName,
					"Changed something, hitting recompute." );

			recomputePlacement();
		}

		if (logger.isLoggable( Level.FINER ))
			logger.exiting( className, methodName, ret.nowSetToDesiredValue );

		return ret.nowSetToDesiredValue;
	}

	// Result of setting the evacuation marker on a physical machine.
	private static class APCEvacSetRet {

		private static final String _fullClassName =
			APCEvacSetRet.class.getName();
		/**
		 * Keeps the text after the last dot of the binary class name, so the nested class prints
		 * as "APCXDControllerImpl$APCEvacSetRet".
		 */
		private static final String _shortClassName =
			_fullClassName.substring( _fullClassName.lastIndexOf( '.' ) + 1 );

		// Whether the marker was actually changed.
		public boolean changed;
		// Whether the marker now has the requested value.
		public boolean nowSetToDesiredValue;

		public APCEvacSetRet(boolean changed, boolean nowSetToDesiredValue) {

			this.changed = changed;
			this.nowSetToDesiredValue = nowSetToDesiredValue;
		}

		@Override
		public String toString() {

			return "{" + _shortClassName + " changed=" + changed +
				", nowAtDesired=" + nowSetToDesiredValue + "}";
		}
	}

	private APCEvacSetRet setPMevac(String pmName, boolean evacuate) {

		final String methodName = "evacuatePM";

		if (logger.isLoggable( Level.FINER ))
			logger.entering( className, methodName, pmName );

		boolean changed = false;
		boolean nowAtDesired = false;

		// A null or empty name skips the lookup entirely and yields changed=false and
		// nowAtDesired=false.
		if (null != pmName && pmName.length() > 0) {

			APCXDVVPhysicalMachineMonitorImpl monitorPM = null;

			try {

				monitorPM = APCXDVVPhysicalMachineMonitorImpl.getInstance();

				Map<?, ?> pmXDs = monitorPM.getAllNoCopy();

				if (null != pmXDs) {

					// Look up by ID first, then by printable name.
					APCVVPhysicalMachine pm =
						(APCVVPhysicalMachine) pmXDs.get( pmName );

					// When no entry is keyed by pmName, the values are scanned by printable name.
					// The first match wins if several machines share a name.
					if (null == pm) {

						Iterator<?> pmIter = pmXDs.values().iterator();

						while (pmIter.hasNext()) {

							APCVVPhysicalMachine candidate =
								(APCVVPhysicalMachineImpl) pmIter.next();

							if (candidate.getPrintableName().equals( pmName )) {

								pm = candidate;
								break;
							}
						}
					}

					if (null != pm) {

						// The marker is written only when it differs, so changed reports a real
						// transition. nowAtDesired is true whenever the machine was found,
						// whichever branch ran.
						if (evacuate != pm.getEvacuationMarker()) {

							pm.setEvacuationMarker( evacuate );
							changed = true;

							if (logger.isLoggable( Level.FINER ))
								logger.logp( Level.FINER, className, methodName,
									"Evacuation marker changed to " + evacuate +
										" on PM '" + pm.getPrintableName() +
										"' (" + pm.getFullName() + ")." );
						}

						else {

							changed = false;

							if (logger.isLoggable( Level.FINER ))
								logger.logp( Level.FINER, className, methodName,
									"Evacuation marked is already set to " + evacuate +
										" on PM '" + pm.getPrintableName() +
										"' (" + pm.getFullName() + ")." );
						}

						nowAtDesired = true;
					}

					else {

						if (logger.isLoggable( Level.FINER ))
							logger.logp( Level.FINER, className, methodName,
								"Could not PM matching name or ID '" + pmName + "'." );

						changed = false;
						nowAtDesired = false;
					}
				}
			}

			finally {

				if (null != monitorPM)
					monitorPM.unhook();
			}
		}

		APCEvacSetRet ret = new APCEvacSetRet( changed, nowAtDesired );

		if (logger.isLoggable( Level.FINER ))
			logger.exiting( className, methodName, ret );

		return ret;
	}

	////////////////////////////////////////////////////////////////////////////

	private static class APCXDMBeanAwaker extends APCAwakerAbstract
		implements
			APCAwaker {

		private static final String _fullClassName =
			APCXDMBeanAwaker.class.getName();

		private final static String _className = null;
		private static final Logger _logger =
			Logger.getLogger( _fullClassName,
			APCXDControllerConstants.RESOURCE_BUNDLE_NAME );

		APCXDMBeanAwaker() {

			super();
		}

		void wakeyWakeySleepyHead() {

			// invokeAwake runs only when the base class reports awakes as enabled. Otherwise the
			// request is dropped with a trace, not queued.
			if (awakesEnabled()) invokeAwake();
			else {

				if (_logger.isLoggable( Level.FINER ))
					_logger.logp( Level.FINER, _className,
						"wakeyWakeySleepyHead",
						"Awakes are disabled, disobeying directive to " +
							"recompute." );
			}

			return;
		}

		////////////////////////////////////////////////////////////////////////////

		@Override
		protected void firstAwakeeAdded() {

			// Nothing to do.
		}

		////////////////////////////////////////////////////////////////////////

		@Override
		protected void lastAwakeeRemoved() {

			// Nothing to do.
		}

		////////////////////////////////////////////////////////////////////////
	}
}
