/*
 * Gathers static queries and actions against the WebSphere cell for the placement code. It covers
 * the hosting cell, node and process names cached at class load, custom properties, the ARFM CPU
 * limit and heap sizes. It also reports which servers or dynamic cluster members are running, and
 * handles maintenance-mode changes and task submissions. Every running-state query goes through
 * getInstanceState, which asks NGUtil for one status code per server. Configuration reads run with
 * raised credentials, either through APCXDSecurityStuff or ContextManager.runAsSystem. Failures
 * caught here are logged at FINER, often reported to FFDC, and turned into -1, null, an empty list
 * or false instead of being thrown.
 */
package com.ibm.apc.xd.helpers;

import com.ibm.apc.helpers.GenericsHelpers;
import com.ibm.apc.helpers.PrintUtils;
import com.ibm.apc.helpers.ffdc.FFDCShim;
import com.ibm.ejs.ras.TraceNLS;
import com.ibm.websphere.management.AdminServiceFactory;
import com.ibm.websphere.management.cmdframework.CommandResult;
import com.ibm.websphere.management.exception.DocumentNotFoundException;
import com.ibm.websphere.management.exception.RepositoryException;
import com.ibm.websphere.management.repository.ConfigRepository;
import com.ibm.websphere.management.repository.ConfigRepositoryFactory;
import com.ibm.websphere.management.repository.DocumentContentSource;
import com.ibm.websphere.models.config.autonomicrequestflowmanager.AutonomicRequestFlowManager;
import com.ibm.websphere.models.config.dynamiccluster.DynamicCluster;
import com.ibm.websphere.models.config.serverindex.ServerEntry;
import com.ibm.websphere.models.config.topology.cluster.ClusterMember;
import com.ibm.websphere.models.config.topology.cluster.ServerCluster;
import com.ibm.websphere.resource.WASResourceSetImpl;
import com.ibm.ws.security.core.ContextManager;
import com.ibm.ws.security.core.ContextManagerFactory;
import com.ibm.ws.taskmanagement.proxy.TaskManagementServiceProxyFactory;
import com.ibm.ws.taskmanagement.task.NonPlannedTask;
import com.ibm.ws.taskmanagement.task.TargetObjectMonitor;
import com.ibm.ws.taskmanagement.task.TaskFactory;
import com.ibm.ws.taskmanagement.task.TaskMessage;
import com.ibm.ws.taskmanagement.task.TaskReport;
import com.ibm.ws.taskmanagement.task.TaskTargetObject;
import com.ibm.ws.taskmanagement.util.TaskHelper;
import com.ibm.ws.xd.admin.utils.ConfigUtils;
import com.ibm.ws.xd.admin.utils.ServerKey;
import com.ibm.ws.xd.config.dc.util.DynamicClusterConfigUtil;
import com.ibm.ws.xd.container.state.StateChangerFactory;
import com.ibm.ws.xd.container.state.config.CellSensor;
import com.ibm.ws.xd.container.state.config.ConfigurationSensor;
import com.ibm.ws.xd.container.state.config.DynamicClusterSensor;
import com.ibm.ws.xd.container.state.config.ServerSensor;
import com.ibm.ws.xd.nodedetect.NGUtil;

import java.io.IOException;
import java.security.PrivilegedActionException;
import java.security.PrivilegedExceptionAction;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;

public class APCXDHelpers {
	
	/**
	 * Serves as the logger name and as the prefix of the source strings handed to
	 * FFDCShim.processException.
	 */
	private final static String fullClassName = APCXDHelpers.class.getName();
	private final static String className = null;
	/**
	 * The logger is bound to the Messages resource bundle, so the INFO calls in
	 * putInstIntoMaintMode pass message keys rather than literal text.
	 */
	private final static Logger logger = Logger.getLogger(fullClassName, "com.ibm.apc.xd.changes.nls.Messages");
	
	
	/**
	 * These three values are read once, when the class is initialized, from the local admin
	 * service. The getters below return the cached values without asking again.
	 */
	private final static String cellName = AdminServiceFactory.getAdminService().getCellName();
	private final static String nodeName = AdminServiceFactory.getAdminService().getNodeName();
	private final static String procName = AdminServiceFactory.getAdminService().getProcessName();

	private APCXDHelpers() {} // ensure static
	
	public static String getHostingCellName() {
		return cellName;
	}
	
	public static String getHostingNodeName() {
		return nodeName;
	}
	
	public static String getHostingProcName() {
		return procName;
	}
	
	/**
	 * Delegates straight to the sensor, with no logging or exception handling added here.
	 */
	public static String getCellCustomProperty(String cellName, String propertyName) {
		
		return CellSensor.getCustomProperty(cellName, propertyName);
		
	}
	
	public static String getDCCustomProperty(String cellName, String dynamicClusterName, String propertyName) {
		
		return DynamicClusterSensor.getCustomProperty(cellName, dynamicClusterName, propertyName);
		
	}
	
	/**
	 * Returns the ARFM maximum CPU utilization, or -1 when the ARFM document can't be read. For
	 * example, if autonomicrequestflowmanager.xml is missing, the helper action returns null and
	 * the result stays -1.
	 */
	public static float getARFMCPULoadFactorPercent() {
		
		float percent = -1;
		AutonomicRequestFlowManager arfm = getConfigurationARFM();
		if (null != arfm) {
			percent = arfm.getMaximumCPUUtilization();
		}
		return percent;
		
	}
	
	/**
	 * Asks getInstanceState once for each server the sensor lists on the node and keeps only those
	 * it reports as up. The result is empty when no server passes or none is listed.
	 */
	public static Collection<ServerEntry> getRunningServersOnNode(String nodeName) {
		
		Collection<ServerEntry> runningServers = GenericsHelpers.newArrayList();
		List<ServerEntry> servers = ServerSensor.getServers(nodeName);
		for (ServerEntry server : servers) {
			if (getInstanceState(nodeName, server.getServerName())) {
				runningServers.add(server);
			}
		}
		
		if (logger.isLoggable(Level.FINER)) {
			logger.logp(Level.FINER, className, "getRunningServersOnNode", "Servers running on '" + nodeName + "': " + runningServers);
		}
		
		return runningServers;
		
	}
	
	/**
	 * Reuses getRunningServersOnNode, so it makes the same per-server status lookups and then
	 * keeps only the names.
	 */
	public static Collection<String> getRunningServerNamesOnNode(String nodeName) {
		
		Collection<String> runningServerNames = GenericsHelpers.newArrayList();
		Collection<ServerEntry> runningServers = getRunningServersOnNode(nodeName);
		for (ServerEntry server : runningServers) {
			runningServerNames.add(server.getServerName());
		}
		
		if (logger.isLoggable(Level.FINER)) {
			logger.logp(Level.FINER, className, "getRunningMemberNamesOnNode", "Servers running on '" + nodeName + "': " + runningServerNames);
		}
		
		return runningServerNames;
		
	}
	
	/**
	 * Each member's status is looked up with that member's own node name, so members spread over
	 * several nodes are checked where they live.
	 */
	public static Collection<ClusterMember> getRunningDynamicClusterMembers(String dcName) {
		
		Collection<ClusterMember> runningMembers = GenericsHelpers.newArrayList();
		Collection<ClusterMember> members = getDynamicClusterMembers(dcName);
		for (ClusterMember member : members) {
			if (getInstanceState(member.getNodeName(), member.getMemberName())) {
				runningMembers.add(member);
			}
		}
		
		if (logger.isLoggable(Level.FINER)) {
			logger.logp(Level.FINER, className, "getRunningDynamicClusterMembers", "Servers in '" + dcName + "' currently running: " + runningMembers);
		}
		
		return runningMembers;
		
	}
	
	/**
	 * Built on getRunningDynamicClusterMembers, so the running filter and the member lookup are
	 * the same; only the member names are returned.
	 */
	public static Collection<String> getRunningDynamicClusterMemberNames(String dcName) {
		
		Collection<String> runningMemberNames = GenericsHelpers.newArrayList();
		Collection<ClusterMember> runningMembers = getRunningDynamicClusterMembers(dcName);
		for (ClusterMember member : runningMembers) {
			runningMemberNames.add(member.getMemberName());
		}
		
		if (logger.isLoggable(Level.FINER)) {
			logger.logp(Level.FINER, className, "getRunningDynamicClusterMemberNames", "Servers in '" + dcName + "' currently running: " + runningMemberNames);
		}
		
		return runningMemberNames;
		
	}
	
	/**
	 * Always looks in the cell this process belongs to; the caller supplies only the cluster name.
	 */
	public static Collection<ClusterMember> getDynamicClusterMembers(String dcName) {
		
		String cellName = getHostingCellName();
		
		// Read the members from cluster.xml, falling back to the 6.1 dynamiccluster.xml location
		List<ClusterMember> members = getDynamicClusterMembersFromURI("cells/" + cellName + "/clusters/" + dcName + "/cluster.xml");
		// The fallback also runs when cluster.xml exists but lists no members, since both cases
		// give an empty list. If both reads come back empty, an empty list is returned.
		if (members.isEmpty())
			members = getDynamicClusterMembersFromURI_61("cells/" + cellName + "/dynamicclusters/" + dcName + "/dynamiccluster.xml");
		
		if (logger.isLoggable(Level.FINER)) {
			logger.logp(Level.FINER, className, "getDynamicClusterMembers", "Servers in '" + dcName + "': " + members);
		}
		
		return members;
		
	}
	
	/**
	 * Reads the dynamic cluster's maximum heap through DynamicClusterConfigUtil under server
	 * credentials. Any exception is logged, sent to FFDC and leaves -1, and the int value is
	 * widened to float on return.
	 */
	public static float getDCMaxHeapSize(String dcName) {
		Callable<Integer> priv = new Callable<Integer>() {
			public Integer call() throws Exception {
				return Integer.valueOf(DynamicClusterConfigUtil.getMaxHeapSize(dcName));
			}
		};
		
		int maxHeapSizeMB = -1;
		try {
			maxHeapSizeMB = APCXDSecurityStuff.executeUnderServerCredentials(priv).intValue();
		} catch (Exception e) {
			if (logger.isLoggable(Level.FINER)) {
				logger.logp(Level.FINER, className, "getDCMaxHeapSize", "Caught Exception getting DC heap size: " + PrintUtils.getStackTraceStr(e));
			}
			FFDCShim.processException(e, fullClassName + "." + "getDCMaxHeapSize", "377");
		}
		
		return maxHeapSizeMB;
		
	}
	
	public static float getCMaxHeapSize(String dcName) {
		return -1;
	}
	
	/**
	 * Answers with 257 when the deployment manager is not started, without reading the
	 * configuration. Otherwise it reads the server's configured maximum heap with raised
	 * privileges, replacing an Integer.MAX_VALUE result by 257. It returns -1 only when that read
	 * throws.
	 */
	public static float getServerMaxHeapSize(String sCellName, String sNodeName, String sServerName) {
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(className, "getServerMaxHeapSize", new Object[] {sCellName, sNodeName, sServerName});
		}
		final String cellName = sCellName;
		final String nodeName = sNodeName;
		final String serverName = sServerName;
		int maxHeapSize = -1;
		// Returns the same 257 default used inside the privileged action below.
		if (!NGUtil.isDmgrStarted()) {
			int defaultMaxHeapSizeMB = 257;
			if (logger.isLoggable(Level.FINER)) {
				logger.logp(Level.FINER, className, "getServerMaxHeapSize", "dmgr is not up - returning " + defaultMaxHeapSizeMB);
			}
			return defaultMaxHeapSizeMB;
		}
		try {
			Callable <Integer>priv = new Callable<Integer>() { 
				public Integer call() throws Exception {
					int defaultHeapSizeMB = 257;
					int configUtilsHeapSizeMB = (int) ConfigUtils.getMaxHeapSize(cellName, nodeName, serverName);
					int returnMaxHeapSize;
					// Integer.MAX_VALUE means no usable value was found in the configuration
					if (configUtilsHeapSizeMB == Integer.MAX_VALUE) {
						returnMaxHeapSize = defaultHeapSizeMB;
					} else {
						returnMaxHeapSize = configUtilsHeapSizeMB;
					}
					if (logger.isLoggable(Level.FINER)) {
						logger.logp(Level.FINER, className, "getServerMaxHeapSize", " returnMaxHeapSize=" + returnMaxHeapSize + " configUtilsMaxHeapSize=" + configUtilsHeapSizeMB);
					}
					return returnMaxHeapSize;
				}
			};
			// PrivilegedActionException is caught before the general Exception because it is a
			// subclass; with the order reversed the more specific catch would be unreachable and
			// the class would not compile.
			maxHeapSize = APCXDSecurityStuff.executePrivilegedly(priv).intValue();
		} catch (java.security.PrivilegedActionException e) {
			if (logger.isLoggable(Level.FINER)) {
				logger.logp(Level.FINER,className,"getServerMaxHeapSize", "Caught PrivilegedActionException getting DC heap size: " + PrintUtils.getStackTraceStr(e));
			}
			FFDCShim.processException(e,fullClassName+"."+"getServerMaxHeapSize","43");
		} catch (Exception e) {
			if (logger.isLoggable(Level.FINER)) {
				logger.logp(Level.FINER, className, "getServerMaxHeapSize", "Caught Exception getting DC heap size: " + PrintUtils.getStackTraceStr(e));
			}
			FFDCShim.processException(e, fullClassName+"."+"getServerMaxHeapSize", "43");
		}
		if(logger.isLoggable(Level.FINER)){
			logger.exiting(className,"getServerMaxHeapSize",Integer.valueOf(maxHeapSize));
		}
		// This ends as the configured value, or 257 when the configuration gave Integer.MAX_VALUE,
		// or -1 when the privileged call failed.
		return maxHeapSize;
	}
	
	
	/**
	 * Runs as a PrivilegedExceptionAction under ContextManager.runAsSystem. It reads the
	 * cell-level autonomicrequestflowmanager.xml from the config repository and returns its root
	 * object.
	 */
	private static class ConfigurationHelperClassARFM implements PrivilegedExceptionAction<AutonomicRequestFlowManager> {
		public ConfigurationHelperClassARFM() {}

		public AutonomicRequestFlowManager run() throws RepositoryException, IOException {
			AutonomicRequestFlowManager arfm = null;
			
			final String cellName = getHostingCellName();
			final String cellPath = "cells/"+cellName;
			
			String configFile = cellPath + "/autonomicrequestflowmanager.xml";
			
			try {
				// The document is extracted from the repository and parsed into an EMF resource.
				// The first root object of that resource is taken as the ARFM configuration.
				ConfigRepository repo = ConfigRepositoryFactory.getConfigRepository();
				DocumentContentSource documentContentSource = repo.extract(configFile);
				ResourceSet resourceSet = new WASResourceSetImpl();
				// Load the extracted document into an EMF resource addressed by a file URI
				Resource cellResource = resourceSet.createResource(URI.createFileURI(documentContentSource.getDocument().getURI()));
				cellResource.load(documentContentSource.getSource(), new HashMap<String,Object>());
				List<?> l = (List<?>)cellResource.getContents();
				arfm = (AutonomicRequestFlowManager)l.get(0);
			}catch (DocumentNotFoundException e) {
				if (logger.isLoggable(Level.FINER)) {
					logger.logp(Level.FINER, className, "ConfigurationHelperClassARFM", "File '" + configFile + "' was not found: " + PrintUtils.getStackTraceStr(e));
				}
			}catch (Exception e) {
				if (logger.isLoggable(Level.FINER)) {
					logger.logp(Level.FINER, className, "ConfigurationHelperClassARFM", "Caught Exception getting ARFM configuration: " + PrintUtils.getStackTraceStr(e));
				}
			}
			return arfm;
		}
	}
	
	
	/**
	 * Runs the helper action as the system identity. A PrivilegedActionException is logged and
	 * yields null, and a null result from the action also casts to null.
	 */
	private static AutonomicRequestFlowManager getConfigurationARFM() {
		
		ContextManager cm = ContextManagerFactory.getInstance();
		Object result = null;
		try {
			result = cm.runAsSystem(new ConfigurationHelperClassARFM());
		}catch (PrivilegedActionException e) {
			if (logger.isLoggable(Level.FINER)) {
				logger.logp(Level.FINER, className, "getConfigurationARFM", "Caught PrivilegedActionException getting ARFM configuration: " + PrintUtils.getStackTraceStr(e));
			}
		}

		return (AutonomicRequestFlowManager)result;
		
	}
	
	
	/**
	 * Returns true only for the three status codes accepted below; every other value NGUtil
	 * returns counts as not running.
	 */
	private static boolean getInstanceState(String nodeName, String instanceName) {
		
		boolean isUp = false;
		int nodeAgentStatus = NGUtil.getServerStatus(nodeName, instanceName);
		
		// Status codes 2, 0 and 4 count as a running instance
		if (2 == nodeAgentStatus || 0 == nodeAgentStatus || 4 == nodeAgentStatus) {
			isUp = true;
		}
		
		return isUp;
		
	}
	
	/**
	 * Loads the top-level configuration object at the given URI as a ServerCluster. Repository or
	 * IO failures and a missing cluster all yield an empty list, which is what makes
	 * getDynamicClusterMembers try the second location.
	 */
	private static List<ClusterMember> getDynamicClusterMembersFromURI(String clusterURI) {
		List<ClusterMember> clusterMembers = (List<ClusterMember>)GenericsHelpers.newArrayList();
		ServerCluster foundCluster = null;
	
		try {
			foundCluster = (ServerCluster)
				ConfigurationSensor.getTopLevelWCCMObject(clusterURI);
		}catch (RepositoryException e) {
			if (logger.isLoggable(Level.FINER)) {
				logger.logp(Level.FINER, className, "getDynamicClusterMembersFromURI", "Caught RepositoryException: " + PrintUtils.getStackTraceStr(e));
			}
		}catch (IOException e) {
			if (logger.isLoggable(Level.FINER)) {
				logger.logp(Level.FINER, className, "getDynamicClusterMembersFromURI", "Caught IOException: " + PrintUtils.getStackTraceStr(e));
			}
		}
		
		if (null == foundCluster) {
			if (logger.isLoggable(Level.FINER)) {
				logger.logp(Level.FINER, className, "getDynamicClusterMembersFromURI", "Couldn't find cluster");
			}
		}else {
			clusterMembers.addAll(foundCluster.getMembers());
		}
		
		return clusterMembers;
		
	}	
	
	/**
	 * Works the same way as getDynamicClusterMembersFromURI, but loads the object as a
	 * DynamicCluster and reads its members list.
	 */
	private static List<ClusterMember> getDynamicClusterMembersFromURI_61(
			String clusterURI) {
		List<ClusterMember> clusterMembers = (List<ClusterMember>)GenericsHelpers.newArrayList();
		DynamicCluster foundCluster = null;

		try {
			foundCluster = (DynamicCluster) ConfigurationSensor
					.getTopLevelWCCMObject(clusterURI);
		} catch (RepositoryException e) {
			if (logger.isLoggable(Level.FINER)) {
				logger.logp(Level.FINER, className,
						"getDynamicClusterMembersFromURI_61",
						"Caught RepositoryException: "
								+ PrintUtils.getStackTraceStr(e));
			}
		} catch (IOException e) {
			if (logger.isLoggable(Level.FINER)) {
				logger.logp(Level.FINER, className,
						"getDynamicClusterMembersFromURI_61",
						"Caught IOException: "
								+ PrintUtils.getStackTraceStr(e));
			}
		}

		if (foundCluster == null) {
			if (logger.isLoggable(Level.FINER)) {
				logger.logp(Level.FINER, className,
						"getDynamicClusterMembersFromURI_61",
						"Couldn't find cluster");
			}
		} else {
			clusterMembers.addAll(foundCluster.getMembers());
		}

		return clusterMembers;

	}

	
	public static boolean doesDynamicClusterExist(String cellName, String dcName) {
		
		return DynamicClusterConfigUtil.doesDynamicClusterExist(cellName, dcName);
		
	}
	
	
	/**
	 * Moves a server into maintenance mode (inMaint==true) or out of it
	 * (inMaint==false), logging the change when it succeeds.
	 * 
	 * @param cellName
	 * @param nodeName
	 * @param serverName
	 * @param inMaint
	 * @return whether the state change succeeded
	 */
	public static boolean putInstIntoMaintMode(String cellName, String nodeName, String serverName, boolean inMaint) {
		
		ServerKey serverKey = new ServerKey(cellName, nodeName, serverName);
		// The code passes 3 when entering maintenance mode and 4 when leaving; the number goes
		// unchanged to setMaintMode for this server.
		int mode_req = 3;
		
		if(!inMaint)
			mode_req = 4;
		
		CommandResult stopresult = StateChangerFactory.getStateChanger(serverKey).setMaintMode(serverKey,mode_req);
		
		// Message that instance is being (un)moved into (from) maint mode
		boolean putInMMSuccess = (null != stopresult) && stopresult.isSuccessful();
		// A null CommandResult counts as failure. The INFO message, resolved from the bundle key
		// with server and node as parameters, is logged only when the change succeeded.
		if (putInMMSuccess && logger.isLoggable(Level.INFO)) {
			if (inMaint) {
				logger.log(Level.INFO, "PC_SERVER_MM_KEY",
						new Object[] {serverName, nodeName});
				
			} else {
				logger.log(Level.INFO, "PC_SERVER_UNMM_KEY",
						new Object[] {serverName, nodeName});
				
			}
		}
		
		return putInMMSuccess;
		
	}
	
	/**
	* Submit a Task for Maintenance Mode
	*/
	public static void submitMaintenanceModeTask(String cName, String nName, String msgKey, String taskName){
		// Builds four nested objects in order: a server target for nName in cName, a reason
		// message, a non-planned task holding both, and a report holding the task. It then submits
		// the report, and the same taskName names both the task and the report.
		if(logger.isLoggable(Level.FINER)){
			logger.entering(className,"submitMaintenanceModeTask",new Object[]{cName, nName, msgKey});
		}

		//----------------------------------------------
		//Create a ServerTargetObject
		//----------------------------------------------
		TaskTargetObject targetObject =
		TaskHelper.createServerTargetObject(nName, cName, (byte) 0x46, new TargetObjectMonitor[] {});

		if(logger.isLoggable(Level.FINEST)){
			logger.log(Level.FINEST,"Created ServerTargetObject, targetServer="+targetObject);
		}

		//----------------------------------------------
		//Create a TaskMessage, which wraps the reason for the task
		//----------------------------------------------
		TaskMessage reasonMsg = 
			TaskFactory.createTaskMessage(
					msgKey, 
					new Object[] { nName, cName}, 
					TraceNLS.getFormattedMessage("com.ibm.apc.xd.changes.nls.Messages", msgKey,null,null), 
					"com.ibm.apc.xd.changes.nls.Messages"
			);

		// The reason message carries the parameters nName and cName, while its formatted default
		// text is produced from msgKey with no arguments.
		if(logger.isLoggable(Level.FINEST)){
			logger.log(Level.FINEST,"Created TaskMessage, reasonMsg="+reasonMsg);
		}

		//----------------------------------------------
		//Create the MM NonPlannedTask itself
		//----------------------------------------------
		NonPlannedTask serverMMTask =
		TaskFactory.createNonPlannedTask(
			taskName, 
			false,
			reasonMsg, 
			(byte)0x46, 
			new TaskTargetObject[] {targetObject}
		);

		if(logger.isLoggable(Level.FINEST)){
			logger.log(Level.FINEST,"Created NonPlannedTask, serverMMTask="+serverMMTask);
		}

		//----------------------------------------------
		//Create a TaskReport which wraps this Task
		//----------------------------------------------
		TaskReport report = 
				TaskFactory.createTaskReport(
						taskName, 
						false,
						new NonPlannedTask[] {serverMMTask} 
				);

		if(logger.isLoggable(Level.FINEST)){
			logger.log(Level.FINEST,"Created TaskReport, report="+report);
		}

		//----------------------------------------------
		//Submit the TaskReport to the TaskManager, stashing any taskIds we get back
		//----------------------------------------------
		long[] taskIds = null;

		// Any Throwable from submission is logged at FINEST and sent to FFDC, so nothing escapes
		// and the caller gets no indication of success or the returned ids.
		try{
			taskIds = TaskManagementServiceProxyFactory.getProxy().submitTaskReport(report);
			if(logger.isLoggable(Level.FINEST)){
				StringBuffer buffer = new StringBuffer();
				buffer.append("Submitted TaskReport; taskIds=");
				// For example, ids {7, 9} produce "Submitted TaskReport; taskIds=[0]->7,[1]->9",
				// while a null array prints "null".
				if(taskIds !=null) {
					for(int i=0; i<taskIds.length; i++) {
						buffer.append("[").append(i).append("]->"+taskIds[i]);
						if(i!=taskIds.length-1) {
							buffer.append(",");
						}
					}
				}else {
					buffer.append("null");
				}
				logger.log(Level.FINEST, buffer.toString());
			}
		} catch( Throwable e){
			if(logger.isLoggable(Level.FINEST)){
				logger.log(Level.FINEST,"Placement executor caught exception submitting MM task report; exception="+e);
			}
			FFDCShim.processException(e,fullClassName+"."+"submitMaintenanceModeTask","1000");
		}

		if(logger.isLoggable(Level.FINE)){
			logger.exiting(className,"submitMaintenanceModeTask");
		}		
}

	
}
