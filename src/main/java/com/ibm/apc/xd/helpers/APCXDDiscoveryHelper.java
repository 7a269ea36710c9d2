/*
 * Keeps this process subscribed to WebSphere discovery MBean notifications so that node agents and
 * server processes are tracked as they start and stop. A lazily built, reference-counted singleton
 * reads the enableDiscoveryNotifications property and subscribes for configuration changes;
 * activate, deactivate and changes to that flag add or remove JMX listeners on Discovery MBeans.
 * Beans of the dmgr process get the node-agent listener, and beans of nodeagent processes get the
 * server monitor's listener; outside the deployment manager, queries go through the deployment
 * manager admin client. A non-dmgr process also listens on its own Discovery bean for the dmgr
 * agent appearing, retrying through a deferrable alarm until that local registration succeeds. The
 * inner listeners then redo removal and registration for just the process that appeared.
 */
package com.ibm.apc.xd.helpers;

import com.ibm.apc.configuration.APCConfiguration;
import com.ibm.apc.configuration.APCConfigurationListener;
import com.ibm.apc.helpers.ffdc.FFDCShim;
import com.ibm.apc.helpers.singleton.APCSingletonHelper;
import com.ibm.apc.xd.configuration.APCXDConfigurationImpl;
import com.ibm.apc.xd.configuration.constants.APCXDConfigurationConstants;
import com.ibm.apc.xd.mapper.monitor.APCXDServerMonitorImpl;
import com.ibm.ejs.ras.Tr;
import com.ibm.ejs.ras.TraceComponent;
import com.ibm.ejs.util.am.AlarmListener;
import com.ibm.ejs.util.am.AlarmManager;
import com.ibm.websphere.management.AdminClient;
import com.ibm.websphere.management.AdminService;
import com.ibm.websphere.management.AdminServiceFactory;
import com.ibm.ws.management.discovery.ServerInfo;

import java.util.Iterator;
import java.util.Properties;
import java.util.Set;

import javax.management.ListenerNotFoundException;
import javax.management.Notification;
import javax.management.NotificationFilterSupport;
import javax.management.NotificationListener;
import javax.management.ObjectName;

public final class APCXDDiscoveryHelper implements AlarmListener, APCConfigurationListener, APCSingletonHelper.APCSingletonUnhookCallback {
		
	private static final com.ibm.ejs.ras.TraceComponent tc = com.ibm.ejs.ras.Tr.register(APCXDDiscoveryHelper.class, "APC", "com.ibm.apc.xd.changes.nls.Messages");
	
	/**
	 * Pattern matching every Discovery MBean in any process; a null query in the register and
	 * remove methods falls back to it.
	 */
	private final static String DISCO_QUERY_STRING = "WebSphere:*,type=Discovery";
	/**
	 * Pieces joined by getQuery; node n1 and process dmgr give
	 * WebSphere:*,process=dmgr,node=n1,type=Discovery.
	 */
	private final static String DISCO_QUERY_STRING1 = "WebSphere:*,process=";
	private final static String DISCO_QUERY_STRING2 = ",node=";
	private final static String DISCO_QUERY_STRING3 = ",type=Discovery";
	
	/**
	 * Created on the first getInstance call and shared by every caller after that.
	 */
	private static APCXDDiscoveryHelper instance = null;

	/**
	 * Starts true, so discovery is on unless the configuration says false; it changes only through
	 * setEnable.
	 */
	private boolean isEnable = true;
	/**
	 * True once dmgrListener has been added to this process's own Discovery bean; it stops the
	 * alarm retries and tells a full removal to detach locally as well.
	 */
	private boolean isRegistered = false;
	/**
	 * Chooses the route for queries and listener calls: the local AdminService in the deployment
	 * manager, the deployment manager admin client elsewhere.
	 */
	private boolean isDmgr = false;
	private String cellName = null;
	private DmgrDiscoveryListener dmgrListener = null;
	private NodeAgentDiscoveryListener nodeAgentListner = null;
	private APCXDServerMonitorImpl serverMonitor = null;
	
	/**
	 * Counts getInstance callers against unhook calls; every change to the count synchronizes on
	 * this object.
	 */
	static private APCSingletonHelper singletonHelper = new APCSingletonHelper();   

	/**
	 * Don't want external classes instantiating this class.
	 *
	 */
	private APCXDDiscoveryHelper() {
		if(tc.isEntryEnabled()) com.ibm.ejs.ras.Tr.entry(tc,"APCXDDiscoveryHelper()");
		APCXDConfigurationImpl conf = null;
		try  {
			
			// The cell name is passed as the handback on every listener registration, so the
			// handlers receive it back as their handback argument.
			cellName = AdminServiceFactory.getAdminService().getCellName();
			
			// The listeners are built before setConfig runs, because setConfig can reach
			// removeNotificationListener through setEnable, and that method passes these objects.
			dmgrListener = new DmgrDiscoveryListener();
			nodeAgentListner = new NodeAgentDiscoveryListener();
			
			serverMonitor = APCXDServerMonitorImpl.getInstance();
			
			String processType = AdminServiceFactory.getAdminService().getProcessType();
			
			if(tc.isDebugEnabled()) Tr.debug(tc,"Got processType of " + processType);
			// Only the exact process type DeploymentManager switches the helper to local
			// AdminService calls.
			if(processType.equals("DeploymentManager")) {
				
				setDmgr(true);	
				
			}

			// Subscribing makes this helper receive configChanged calls, so the flag read at
			// setConfig can change later.
			conf = APCXDConfigurationImpl.getInstance();
			
			if( conf!=null ) {
			
				setConfig(conf);
				
				conf.subscribe( this );
				
			}


				
		}
		catch(Throwable t) {
			if(tc.isDebugEnabled()) {
				Tr.debug(tc, "Caught exception initializing configuration; exception=" + t);
			}
			FFDCShim.processException(t, "com.ibm.apc.xd.helpers.APCXDDiscoveryHelper.APCXDDiscoveryHelper()", "1000");
		}
		finally
		{
			// The configuration reference taken at startup is unhooked whether setup succeeded or
			// threw, after the subscription has been made.
			if( conf!=null ) {
				conf.unhook();
			}
		}
		
		if(tc.isEntryEnabled()) com.ibm.ejs.ras.Tr.exit(tc,"APCXDDiscoveryHelper()");
		
	}
	
	/**
	 * This is used to get an instance of this class.  It will return the
	 * singleton version.
	 * @return An APCXDDiscoveryHelper object.
	 */
	public static APCXDDiscoveryHelper getInstance() {
		//check to see if we haven't created an instance yet
		if( instance==null ) {
			// The instance is built only when none exists, and it is handed to
			// singletonHelper.reset before the count is first raised.
			instance = new APCXDDiscoveryHelper();
			singletonHelper.reset( instance );
		}

		//Increment the singleton count...
		synchronized(singletonHelper) {
			// Each call raises the count by one, so each caller is expected to pair it with one
			// unhook call.
			singletonHelper.inc();
		}

	
		return instance;
	}
	
	/**
	 * Puts a Singleton into an Unhooked state.
	 */
	public void unhook() {
		//Decrement the singleton count...
		synchronized(singletonHelper) {
			// Only lowers the count; the listener and monitor teardown is in reallyUnhook, the
			// APCSingletonUnhookCallback method.
			singletonHelper.dec();
		}

	}

	/**
	 * Performs the actual unhooking.
	 */
	public void reallyUnhook() {
		// Releases the server monitor obtained in the constructor; the discovery listeners
		// themselves are not removed here.
		if(serverMonitor!=null) serverMonitor.unhook();
	}
	
	
	/**
	 * Registers the discovery listeners with the discovery mbeans matching the query.
	 */
	private void registerNotificationListener(String query) {
		if(tc.isEntryEnabled()) com.ibm.ejs.ras.Tr.entry(tc,"registerNotificationListener; isEnable=" + isEnable + ", query=" + query);
		// When discovery is disabled nothing is registered, including the local fallback.
		if(isEnable()) {
			try {
				AdminService adminService = AdminServiceFactory.getAdminService();
				AdminClient client = null;
				// The client is fetched only outside the deployment manager; in the deployment
				// manager it stays null and adminService is used throughout.
				if(!isDmgr()) client = adminService.getDeploymentManagerAdminClient();
				
				ObjectName myDiscoBeans = null;
				Set mbeans = null;
				
				ObjectName myDiscoBean = null;
				
				ObjectName queryName = null;
				
				// A null query means a full pass over all Discovery beans; a getQuery string
				// narrows the pass to one process on one node.
				if(query==null) {
					queryName = new ObjectName(DISCO_QUERY_STRING);
				}
				else {
					queryName = new ObjectName(query);
				}
				
				if(isDmgr()) {
					mbeans = adminService.queryNames(queryName, null);
				}
				else {
					mbeans = client.queryNames(queryName, null);
				}
				
				String mbeanProcessName = null;
				String mbeanNodeName = null;
				
				NotificationListener listener = null;
				
				NotificationFilterSupport filter = null;
				
				// Only process found and lost notifications reach the listeners registered in this
				// pass.
				filter = new NotificationFilterSupport();
				
				filter.enableType("websphere.discovery.process.found");
				filter.enableType("websphere.discovery.process.lost");
				
				String node = null;
				String proc = null;
				
				
				for(Iterator iter = mbeans.iterator(); iter.hasNext();) {
					myDiscoBean = (ObjectName)iter.next();
					
					if(tc.isDebugEnabled()) {
						Tr.debug(tc,"Found discovery mbean; myDiscoBean=" + myDiscoBean);
					}
					
					mbeanProcessName = myDiscoBean.getKeyProperty("process");
					mbeanNodeName = myDiscoBean.getKeyProperty("node");
					if(tc.isDebugEnabled()) {
						Tr.debug(tc,"Got mbeanProcessName=" + mbeanProcessName + ", mbeanNodeName=" + mbeanNodeName);
					}
					
					listener = null;
					
					// The process key picks the listener: a dmgr bean gets nodeAgentListner, so
					// nodeagent start-ups seen by the dmgr arrive there; a nodeagent bean gets the
					// server monitor's listener; beans of any other process are skipped.
					if("dmgr".equals(mbeanProcessName)) {
						listener = nodeAgentListner;
					}
					else if("nodeagent".equals(mbeanProcessName)) {
						listener = serverMonitor.getServerDiscoveryListener();
					}
					else {
						continue;
					}
					if(isDmgr()) {
						// Registration takes the same route as the query above, with the cell name
						// as handback.
						adminService.addNotificationListenerExtended(myDiscoBean, listener, filter, cellName);
					}
					else {
						client.addNotificationListenerExtended(myDiscoBean, listener, filter, cellName);
					}
					if(tc.isDebugEnabled()) {
						Tr.debug(tc,"Registered as a listener with mbean " + myDiscoBean + ", listener=" + listener.getClass().getName());
					}
				}
			}
			catch(Throwable t) {
				if(tc.isDebugEnabled()) Tr.debug(tc,"Caught exception in registerNotificationListener(); exception=" + t);
				FFDCShim.processException(t, "com.ibm.apc.xd.helpers.APCXDDiscoveryHelper.registerNotificationListener", "1001");
			}
			// After a full pass, a non-dmgr process that is not yet locally registered also
			// listens on its own bean; this runs even when the pass above threw.
			if(query==null && !isRegistered() && !isDmgr()) registerNotificationListenerLocal();
		}
		if(tc.isEntryEnabled()) com.ibm.ejs.ras.Tr.exit(tc,"registerNotificationListener");
	}
	
	/**
	 * This is used when node agents are not up and running -- we'll get the local discovery bean to
	 * detect the start up of the agent
	 *
	 */
	public void registerNotificationListenerLocal() {
		if(tc.isEntryEnabled()) com.ibm.ejs.ras.Tr.entry(tc,"registerNotificationListenerLocal");
		// While disabled this does nothing and schedules no alarm, which is what ends an alarm
		// retry chain.
		if(isEnable()) {
			try {
				
				AdminService adminService = AdminServiceFactory.getAdminService();
				
				
				ObjectName myDiscoBeans = null;
				Set mbeans = null;
				
				ObjectName myDiscoBean = null;
				
				// The local AdminService is queried, not the dmgr client, so this works while the
				// deployment manager cannot be reached.
				mbeans = adminService.queryNames( new ObjectName(DISCO_QUERY_STRING), null);
				
				String mbeanProcessName = null;
				String mbeanNodeName = null;
				
				String myNodeName = null;
				String myProcessName = null;
				NotificationFilterSupport filter = null;
				
				myNodeName = adminService.getNodeName();
				myProcessName = adminService.getProcessName();
				
				filter = new NotificationFilterSupport();
				
				// Only the agent-found type is delivered to dmgrListener, which acts only when the
				// found agent is named dmgr.
				filter.enableType("websphere.discovery.agent.found");
				
				for(Iterator iter = mbeans.iterator(); iter.hasNext();) {

					myDiscoBean = (ObjectName)iter.next();
					
					if(tc.isDebugEnabled()) {
						Tr.debug(tc,"Found discovery mbean; myDiscoBean=" + myDiscoBean);
					}
					
					mbeanProcessName = myDiscoBean.getKeyProperty("process");
					mbeanNodeName = myDiscoBean.getKeyProperty("node");
					if(tc.isDebugEnabled()) {
						Tr.debug(tc,"Got mbeanProcessName=" + mbeanProcessName + ", mbeanNodeName=" + mbeanNodeName, ", myNodeName=" + myNodeName + ", myProcessName=" + myProcessName);
					}
					
					// Only the bean whose node and process keys equal this process's own is used;
					// for example node n1, process server1 matches only process=server1,node=n1.
					if(myNodeName.equals(mbeanNodeName) && myProcessName.equals(mbeanProcessName)) {
						adminService.addNotificationListenerExtended(myDiscoBean, dmgrListener, filter, cellName);
						if(tc.isDebugEnabled()) {
							Tr.debug(tc,"Registered as a listener with mbean " + myDiscoBean + ", listener=" + dmgrListener.getClass().getName());
						}
						setRegistered(true);
					}
				}
			}
			catch(Throwable t) {
				if(tc.isDebugEnabled()) Tr.debug(tc,"Caught exception in registerNotificationListenerLocal(); exception=" + t);
				FFDCShim.processException(t, "com.ibm.apc.xd.helpers.APCXDDiscoveryHelper.registerNotificationListenerLocal", "1002");
			}
			// With no matching bean, or after an exception, an alarm is scheduled; alarm calls
			// this method again, so retries continue until a registration succeeds or discovery is
			// disabled.
			if(!isRegistered()) registerAlarm();
			if(tc.isEntryEnabled()) com.ibm.ejs.ras.Tr.exit(tc,"registerNotificationListenerLocal");
		}		
	}
	
	/**
	 * This is used to remove a notification listener.
	 */
	private void removeNotificationListener(String query) {
		// Unlike registration, removal does not check isEnable, so it also runs while setEnable is
		// turning the flag off.
		if(tc.isEntryEnabled()) com.ibm.ejs.ras.Tr.entry(tc,"removeNotificationListener; query=" + query);
		try {
			AdminService adminService = AdminServiceFactory.getAdminService();
			AdminClient client = null;
			if(!isDmgr()) client = adminService.getDeploymentManagerAdminClient();
			
			ObjectName myDiscoBeans = null;
			Set mbeans = null;
			
			ObjectName myDiscoBean = null;
			
			ObjectName queryName = null;
			
			String mbeanProcessName = null;
			String mbeanNodeName = null;
			
			NotificationListener listener = null;
			
			if(query==null) {
				queryName = new ObjectName(DISCO_QUERY_STRING);
			}
			else {
				queryName = new ObjectName(query);
			}
			
			if(isDmgr()) {
				mbeans = adminService.queryNames(queryName, null);
			}
			else {
				mbeans = client.queryNames(queryName, null);
			}
			
			for(Iterator iter = mbeans.iterator(); iter.hasNext();) {
				myDiscoBean = (ObjectName)iter.next();
				
				if(tc.isDebugEnabled()) {
					Tr.debug(tc,"Found discovery mbean; myDiscoBean=" + myDiscoBean);
				}
				
				mbeanProcessName = myDiscoBean.getKeyProperty("process");
				mbeanNodeName = myDiscoBean.getKeyProperty("node");
				
				if(tc.isDebugEnabled()) {
					Tr.debug(tc,"Got mbeanProcessName=" + mbeanProcessName + ", mbeanNodeName=" + mbeanNodeName);
				}
				
				listener = null;
				
				// The same process-to-listener mapping as registration, so the listener objects
				// removed are the ones that were added.
				if("dmgr".equals(mbeanProcessName)) {
					listener = nodeAgentListner;
				}
				else if("nodeagent".equals(mbeanProcessName)) {
					listener = serverMonitor.getServerDiscoveryListener();
				}
				else {
					continue;
				}
				// A missing listener is caught per bean, so the loop goes on to the other beans.
				try {
					if(isDmgr()) {
						adminService.removeNotificationListenerExtended(myDiscoBean, listener);
					}
					else {
						client.removeNotificationListenerExtended(myDiscoBean, listener);
					}
					if(tc.isDebugEnabled()) {
						Tr.debug(tc,"Deregistered as a listener with mbean " + myDiscoBean + ", listener=" + listener.getClass().getName());
					}
				}
				catch(ListenerNotFoundException e) {
					//we should be okay.
					if(tc.isDebugEnabled()) Tr.debug(tc,"Caught exception calling removeNotificationListenerExtended(); exception=" + e);
				}
			}
		}
		catch(Throwable t) {
			if(tc.isDebugEnabled()) Tr.debug(tc,"Caught exception in removeNotificationListener(); exception=" + t);
			FFDCShim.processException(t, "com.ibm.apc.xd.helpers.APCXDDiscoveryHelper.removeNotifificationListener", "1003");
		}
		// Only a full pass detaches locally; the targeted refreshes from the inner listeners keep
		// the local registration and its flag.
		if(query==null && isRegistered() && !isDmgr()) removeNotificationListenerLocal();
		if(tc.isEntryEnabled()) com.ibm.ejs.ras.Tr.exit(tc,"removeNotificationListener");
	}
	
	/**
	 * Removes the listener when we're in the registered state locally
	 *
	 */
	private void removeNotificationListenerLocal() {
		if(tc.isEntryEnabled()) com.ibm.ejs.ras.Tr.entry(tc,"removeNotificationListenerLocal");
		try {
			
			AdminService adminService = AdminServiceFactory.getAdminService();
			
			ObjectName myDiscoBeans = null;
			Set mbeans = null;
			
			ObjectName myDiscoBean = null;
			
			ObjectName queryName = null;
			
			queryName = new ObjectName(DISCO_QUERY_STRING);
			mbeans = adminService.queryNames( queryName, null);
			
			String mbeanProcessName = null;
			String mbeanNodeName = null;
			
			String myNodeName = null;
			String myProcessName = null;
			
			myNodeName = adminService.getNodeName();
			myProcessName = adminService.getProcessName();
			
			for(Iterator iter = mbeans.iterator(); iter.hasNext();) {
				myDiscoBean = (ObjectName)iter.next();
				
				mbeanProcessName = myDiscoBean.getKeyProperty("process");
				mbeanNodeName = myDiscoBean.getKeyProperty("node");
				if(tc.isDebugEnabled()) {
					Tr.debug(tc,"Got mbeanProcessName=" + mbeanProcessName + ", mbeanNodeName=" + mbeanNodeName, ", myNodeName=" + myNodeName + ", myProcessName=" + myProcessName);
				}
				
				// Matches this process's own Discovery bean by node and process keys, as in
				// registerNotificationListenerLocal.
				if(myNodeName.equals(mbeanNodeName) && myProcessName.equals(mbeanProcessName)) {
					try {
						adminService.removeNotificationListenerExtended(myDiscoBean, dmgrListener);
						if(tc.isDebugEnabled()) {
							Tr.debug(tc,"Deregistered as a listener with mbean " + myDiscoBean + ", listener=" + dmgrListener.getClass().getName());
						}
					}
					catch(ListenerNotFoundException e) {
						//we should be okay.
						if(tc.isDebugEnabled()) Tr.debug(tc,"Caught exception calling removeNotificationListenerExtended(); exception=" + e);
					}
					// The flag is cleared even when the listener was not found, so the next full
					// registration pass adds it again.
					setRegistered(false);
				}
			}
		}
		catch(Throwable t) {
			if(tc.isDebugEnabled()) Tr.debug(tc,"Caught exception in removeNotifificationListnerLocal(); exception=" + t);
			FFDCShim.processException(t, "com.ibm.apc.xd.helpers.APCXDDiscoveryHelper.removeNotifificationListenerLocal", "1004");	
		}
		if(tc.isEntryEnabled()) com.ibm.ejs.ras.Tr.exit(tc,"removeNotificationListenerLocal");
	}
	
	
	
	/**
	 * This class processes discovery notifications from the local discovery mbean.
	 *
	 */
	private final class DmgrDiscoveryListener implements NotificationListener {
		
		/**
		 * hashCode and equals derive only from this class name, so any two instances of this
		 * listener compare equal.
		 */
		private final String className = DmgrDiscoveryListener.class.getName();
		
		DmgrDiscoveryListener() {}
		
		public void handleNotification(Notification notification, Object handback) {
			
			if(tc.isEntryEnabled()) com.ibm.ejs.ras.Tr.entry(tc,"DmgrDiscoveryListener.handleNotification ; handback=" + handback);
			
			try {
				
				String type = notification.getType();
				
				// User data is expected to be a ServerInfo, and the handback is the cell name
				// given at registration; a different type throws and is caught below.
				ServerInfo info = (ServerInfo)notification.getUserData();
				
				String cell = (String)handback;
				
				String server = info.getName();
				
				String node = info.getNode();
				
				if(tc.isDebugEnabled()) {
					Tr.debug(tc,"cell=" + cell + ", node=" + node + ", server=" + server + ", type=" + type + ", props=" + info);
				}
				
				
				
				// Acts only when the dmgr agent is found: it builds the query for that dmgr's
				// Discovery bean, removes first so a repeated notification does not leave a second
				// registration, and then registers only on that bean.
				if("websphere.discovery.agent.found".equals(type) && ("dmgr".equals(server))) {
					
					String query = getQuery(node,server);
					
					// This lock is the listener instance and serializes only its own
					// notifications; activate, deactivate and setEnable lock the outer helper
					// instead.
					synchronized(DmgrDiscoveryListener.this) {
						
						removeNotificationListener(query);
						
						registerNotificationListener(query);
						
					}
			
				}
				
			}
			catch(Throwable t) {
				// Failures are logged and sent to FFDC and are not passed back to the notification
				// sender.
				if(tc.isDebugEnabled()) Tr.debug(tc,"Caught exception in handleNotification; exception=" + t);
				FFDCShim.processException(t, "com.ibm.apc.xd.helpers.APCXDDiscoveryHelper$DmgrDiscoveryListener.handleNotification", "1005");
			}
			
			if(tc.isEntryEnabled()) com.ibm.ejs.ras.Tr.exit(tc,"DmgrDiscoveryListener.handleNotification");
			
		}
		
		public int hashCode() {
			return className.hashCode();
		}
		
		public boolean equals(Object o) {
			if(o==this) return true;
			if(!(o instanceof DmgrDiscoveryListener)) return false;
			return (hashCode() == ((DmgrDiscoveryListener)o).hashCode());
		}
		
	} // End DmgrDiscoveryListener
	
	
	/**
	 * This class processes discovery notifications sent by node agents.
	 *
	 */
	private final class NodeAgentDiscoveryListener implements NotificationListener {
		
		/**
		 * Used by hashCode and equals below, so any two instances of this listener compare equal.
		 */
		private final String className = DmgrDiscoveryListener.class.getName();
		
		NodeAgentDiscoveryListener() {}
		
		public void handleNotification(Notification notification, Object handback) {
			if(tc.isEntryEnabled()) com.ibm.ejs.ras.Tr.entry(tc,"NodeAgentDiscoveryListener.handleNotification ; handback=" + handback);
			
			try {
				
				String type = notification.getType();
				
				// Here the user data is a Properties object whose processName and nodeName entries
				// name the process that was found.
				Properties props = (Properties)notification.getUserData();
				
				String cell = (String)handback;
				
				String server = props.getProperty("processName");
				String node = props.getProperty("nodeName");
				
				if(tc.isDebugEnabled()) {
					Tr.debug(tc,"cell=" + cell + ", node=" + node + ", server=" + server + ", type=" + type + ", props=" + props);
				}
				
				
				// When a nodeagent starts on node n1, the query becomes
				// WebSphere:*,process=nodeagent,node=n1,type=Discovery, and the refresh gives that
				// bean the server monitor's listener.
				if("websphere.discovery.process.found".equals(type) && ("nodeagent".equals(server))) {
					
					String query = getQuery(node,server);
					
					// Locks this listener instance, the same per-listener serialization as in
					// DmgrDiscoveryListener.
					synchronized(NodeAgentDiscoveryListener.this) {
						
						removeNotificationListener(query);
						
						registerNotificationListener(query);
					}
					
				}
			}
			
			catch(Throwable t) {
				// Failures, including user data that is not Properties, are logged and sent to
				// FFDC and are not rethrown.
				if(tc.isDebugEnabled()) Tr.debug(tc,"Caught exception in handleNotification; exception=" + t);
				FFDCShim.processException(t, "com.ibm.apc.xd.helpers.APCXDDiscoveryHelper$NodeAgentDiscoveryListener..handleNotification", "1006");
			}
			
			if(tc.isEntryEnabled()) com.ibm.ejs.ras.Tr.exit(tc,"NodeAgentDiscoveryListener.handleNotification");
			
		}
		
		public int hashCode() {
			return className.hashCode();
		}
		
		public boolean equals(Object o) {
			if(o==this) return true;
			if(!(o instanceof NodeAgentDiscoveryListener)) return false;
			return (hashCode() == ((NodeAgentDiscoveryListener)o).hashCode());
		}
		
	} // End NodeAgentDiscoveryListener
	
	
	/**
	 * Reads the enableDiscoveryNotifications custom property and applies it.
	 *
	 */
	private void setConfig(APCConfiguration config) {
		if(tc.isEntryEnabled()) com.ibm.ejs.ras.Tr.entry(tc,"setConfig; newConfig=" + config);
		
		String arbitraryParam = null;
		
		// A missing or empty value leaves isEnable unchanged, so the value set earlier still
		// applies.
		arbitraryParam = config.getArbitraryConfigurationParameter( "enableDiscoveryNotifications" );
		if(arbitraryParam!=null && arbitraryParam.length()>0) {
			if(tc.isDebugEnabled()) {
				Tr.debug(tc,"Initing isEnable from custom property " + "enableDiscoveryNotifications" +". Read value of " + arbitraryParam);
			}
			// Matching ignores case, so TRUE and False are both accepted.
			if( arbitraryParam.equalsIgnoreCase("true")) {
				setEnable(true);
			}
			else if ( arbitraryParam.equalsIgnoreCase("false")) {
				setEnable(false);
			}
			else {
				// Any other value, such as yes, logs a warning and enables discovery.
				if(tc.isWarningEnabled()) {
					Tr.warning(tc, getInvalidCustomPropMsg("enableDiscoveryNotifications", arbitraryParam, APCXDConfigurationConstants.DEFAULT_DISCOVERY_NOTIFICATIONS_ENABLE.toString()));
				}
				setEnable(true); //this is our default value
			}
		}
		
		if(tc.isEntryEnabled()) com.ibm.ejs.ras.Tr.exit(tc,"setConfig");

	}
	
	/**
	 * Called when config wants to enable or disable the discovery notifications.
	 * 
	 * @param isEnable
	 */
	private void setEnable(boolean isEnable) {
		if(tc.isEntryEnabled()) com.ibm.ejs.ras.Tr.entry(tc,"setEnable; isEnable=" + isEnable + ", this.isEnable=" + this.isEnable);
		// Listeners change only on a real transition of the flag; setting the same value twice
		// does nothing. When enabling, the flag is stored before the call because
		// registerNotificationListener checks isEnable and would skip work if it were still false.
		if(!isEnable && this.isEnable) {
			// Removal runs while the flag is still true and does not check it; the flag is cleared
			// at the end of this method.
			synchronized( APCXDDiscoveryHelper.this ) { 
				removeNotificationListener(null);
			}
		}
		else if(isEnable && !this.isEnable) {
			synchronized( APCXDDiscoveryHelper.this ) { 
				this.isEnable = isEnable;
				registerNotificationListener(null);
			}
		}
		this.isEnable = isEnable;
		
		if(tc.isEntryEnabled()) com.ibm.ejs.ras.Tr.exit(tc,"setEnable");
		
	}
	
	/**
	 * Registers the discovery notification listeners.
	 */
	public void activate() {
		if(tc.isEntryEnabled()) com.ibm.ejs.ras.Tr.entry(tc,"activate");
		// A full registration pass under the helper lock, the same lock setEnable and deactivate
		// use.
		synchronized(APCXDDiscoveryHelper.this) {
			registerNotificationListener(null);
		}
		if(tc.isEntryEnabled()) com.ibm.ejs.ras.Tr.exit(tc,"activate");
	}

	/**
	 * Removes the discovery notification listeners.
	 */
	public void deactivate() {
		if(tc.isEntryEnabled()) com.ibm.ejs.ras.Tr.entry(tc,"deactivate");
		// A full removal pass, which also detaches the local listener if it was registered.
		synchronized(APCXDDiscoveryHelper.this) {
			removeNotificationListener(null);
		}
		if(tc.isEntryEnabled()) com.ibm.ejs.ras.Tr.exit(tc,"deactivate");
	}
	
	private void registerAlarm() {
		if(tc.isEntryEnabled()) com.ibm.ejs.ras.Tr.entry(tc,"registerAlaram");
		
		// Schedules alarm on this helper after 60 * 1000 / 4 = 15000 ms; further delays come from
		// registerNotificationListenerLocal scheduling again after each failed attempt.
		AlarmManager.createDeferrable(((long)60*(long)1000/(long)4),this);
		
		if(tc.isEntryEnabled()) com.ibm.ejs.ras.Tr.exit(tc,"registerAlarm");
		
	}

	/**
	 * @param b whether the listener is registered with the local discovery bean
	 */
	private void setRegistered(boolean b) {
		// Set by the local register and remove methods and read before each local attempt and by
		// alarm.
		isRegistered = b;
		if(tc.isDebugEnabled()) Tr.debug(tc,"isRegistered has been set to a value of " + isRegistered);
		
	}
	
	
	/**
	 * @return indicates whether the listener is registered with the local discovery bean.
	 */
	private boolean isRegistered() {
		return isRegistered;
	}
	
	
	/**
	 * Sets the isDmgr field.
	 * @param b
	 */
	private void setDmgr(boolean b) {
		isDmgr = b;
		if(tc.isDebugEnabled()) Tr.debug(tc,"isDmgr has been set to a value of " + isDmgr);
	}

	private boolean isDmgr() {
		return isDmgr;	
	}
	
	private boolean isEnable() {
		return isEnable;	
	}
	
	/**
	 * Builds the discovery mbean query for a node and process.
	 * @param node
	 * @param process
	 * @return the query string
	 */
	private static String getQuery(String node, String process) {
		if(tc.isEntryEnabled()) com.ibm.ejs.ras.Tr.entry(tc,"getQuery; node=" + node + ", process=" + process);
		// Builds a pattern naming one process on one node; for example node n1 and process
		// nodeagent give WebSphere:*,process=nodeagent,node=n1,type=Discovery.
		StringBuffer sb = new StringBuffer();
		
		sb.append(DISCO_QUERY_STRING1).append(process).append(DISCO_QUERY_STRING2).append(node).append(DISCO_QUERY_STRING3);
		if(tc.isEntryEnabled()) com.ibm.ejs.ras.Tr.exit(tc,"getQuery; sb=" + sb.toString());
		return sb.toString();
	}
	
	private static String getInvalidCustomPropMsg(String property, String value, String defaultVal) {
		// For value yes and property enableDiscoveryNotifications, the message reads: yes is an
		// invalid value for custom property enableDiscoveryNotifications, followed by the default
		// value text.
		StringBuffer sb = new StringBuffer();
		sb.append(value).append(" is an invalid value for custom property ").append(property).append(". Default value of ").append(defaultVal).append(" will be used.");
		return sb.toString();
	}


	public void alarm(Object ctx) {
		if(tc.isEntryEnabled()) com.ibm.ejs.ras.Tr.entry(tc,"alarm ; alarmContext=" + ctx);
		
		// Retries only while unregistered; a failed retry schedules the next alarm from inside
		// registerNotificationListenerLocal.
		if(!isRegistered()) {
			registerNotificationListenerLocal();
		}
		
		
		if(tc.isEntryEnabled()) com.ibm.ejs.ras.Tr.exit(tc,"alarm");
		
	}

	public void configChanged(APCConfiguration newConfig) {

		if(tc.isEntryEnabled()) com.ibm.ejs.ras.Tr.debug(tc,"configChanged ; newConfig=" + newConfig);
		try {
			// A null configuration is ignored, and exceptions from setConfig are recorded through
			// FFDC and not passed back to the configuration.
			if( newConfig!=null ) setConfig(newConfig);
		}
		catch (Throwable t) {
			if(tc.isDebugEnabled()) Tr.debug(tc,"Caught exception calling setConfig(); exception=" + t);
			FFDCShim.processException(t, "com.ibm.apc.xd.helpers.APCXDDiscoveryHelper.configChanged", "1005");
		}
		if(tc.isEntryEnabled()) com.ibm.ejs.ras.Tr.exit(tc,"configChanged");
		
	}

	
}
