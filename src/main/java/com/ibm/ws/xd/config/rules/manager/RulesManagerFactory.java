/*
 * Static factory that hands out RulesManager implementations, one class for each combination of
 * ODR or cluster with service or routing. Each call builds a new manager from its arguments, and
 * nothing is cached, so repeated calls give separate objects. The two ODR variants also take a
 * velocityName. The cluster variants take only the cluster name, protocol and workspace.
 */
package com.ibm.ws.xd.config.rules.manager;

import com.ibm.ws.sm.workspace.WorkSpace;
import com.ibm.ws.xd.config.rules.manager.impl.ClusterRoutingRulesManagerImpl;
import com.ibm.ws.xd.config.rules.manager.impl.ClusterServiceRulesManagerImpl;
import com.ibm.ws.xd.config.rules.manager.impl.ODRRoutingRulesManagerImpl;
import com.ibm.ws.xd.config.rules.manager.impl.ODRServiceRulesManagerImpl;
import com.ibm.ws.xd.config.rules.utils.RulesConstants;

public class RulesManagerFactory  implements RulesConstants{

	
		
	public static RulesManager getODRServiceRulesManager(String velocityName, String clustername, String protocol, WorkSpace workspace){
		return (RulesManager)new ODRServiceRulesManagerImpl(velocityName,clustername, protocol,  workspace);
	}
	
	public static RulesManager getODRRoutingRulesManager(String velocityName, String clustername, String protocol, WorkSpace workspace){
		return (RulesManager)new ODRRoutingRulesManagerImpl(velocityName,clustername, protocol, workspace);
	}
	
	public static RulesManager getClusterServiceRulesManager(String clustername, String protocol, WorkSpace workspace){
		return (RulesManager)new ClusterServiceRulesManagerImpl(clustername, protocol, workspace);
	}
	
	public static RulesManager getClusterRoutingRulesManager(String clustername, String protocol, WorkSpace workspace){
		return (RulesManager)new ClusterRoutingRulesManagerImpl(clustername, protocol, workspace);
	}	
	
}
