package com.ibm.ws.xd.config.ruleset.manager;

import com.ibm.ws.sm.workspace.WorkSpace;
import com.ibm.ws.xd.config.ruleset.manager.impl.ClusterRulesetManagerImpl;
import com.ibm.ws.xd.config.ruleset.manager.impl.ODRRulesetManagerImpl;
import com.ibm.ws.xd.config.ruleset.utils.RulesetConstants;

/**
 * This class manages creating RulesetManager objects
 * with the correct implementation based upon the scope of the routing policy.
 * 
 */
public class RulesetManagerFactory implements RulesetConstants {

	/**
	 * Each call builds a new manager bound to the given workspace; nothing is cached or shared
	 * between calls.
	 */
	public static RulesetManager getODRRoutingRulesetManager(
			String ClusterName, String RulesetName, String ServerName,
			WorkSpace ws) {
		return new ODRRulesetManagerImpl(ClusterName, RulesetName, ServerName,
				ws);
	}

	/**
	 * The cluster manager needs no server name, unlike the ODR one.
	 */
	public static RulesetManager getClusterRoutingRulesetManager(
			String ClusterName, String RulesetName, WorkSpace ws) {
		return new ClusterRulesetManagerImpl(ClusterName, RulesetName, ws);
	}
}
