/*
 * Supplies the text that ResourceBundle.getBundle returns for Portuguese locales under this
 * package's rulesNLS base name. getContents hands a static table of key/text pairs to the
 * ListResourceBundle base class, which loads it into a map on the first lookup. The table has
 * every key found in rulesNLS_ko. It adds the redirect and local-resource entries: WXRS0116E to
 * WXRS0119E, WXRS0530I and WXRS0531I.
 */
package com.ibm.ws.xd.config.rules.messages;

import java.util.ListResourceBundle;

/**
 * If a key is not in this table, the lookup goes to the parent bundle that getBundle links in. If
 * no bundle in the chain has the key, getString throws MissingResourceException.
 */
public class rulesNLS_pt extends ListResourceBundle
{
	/**
	 * The base class reads these pairs once, when the first key is needed. Keys must be Strings,
	 * and a null key or value makes that load throw. Duplicate keys are not rejected; the later
	 * row silently replaces the earlier one.
	 */
	public Object[][] getContents()
	{
		return resources;
	}

   /**
    * Rows fall into two groups. ERROR_* keys map to text that begins with its WXRS01xxE id and may
    * hold placeholders. WXRS05xxI keys are the id itself and hold help text. Placeholders are
    * picked by number: in ERROR_PRIORITY_ALREADY_EXISTS the second argument, the priority, appears
    * first as {1}, and the first argument, the rule, appears later as {0}. The help rows tie
    * parameters to actionType values: multicluster action and routing locations for permit, an
    * error code for reject, redirectURL for redirect, and a local file path for localResource.
    */
   static private final Object[][] resources = {
      {"ConfigRulesStep.title", "Create default service and routing SIP rule lists."},
      {"ConfigRulesStep.description", "Default service and routing SIP rule lists are created for this on demand router."},
      {"promoteSIPRulesStep.title", "Promote on demand router SIP rule settings to on demand router cluster"},
      {"promoteSIPRulesStepCreateCluster.description", "If an on demand router is added to a cluster, apply the rules for that on demand router to the cluster being created. If an on demand router was not added, no SIP rules will be associated with this cluster."},
      {"ERROR_NEED_PARENT", "WXRS0100E:Either the cluster or the on demand router that the rule is associated with must be specified."},
      {"ERROR_ODR_NOT_FOUND", "WXRS0101E:ODR {0} on node {1} cannot be found. Provide a valid ODR for rules creation."},
      {"ERROR_CLUSTER_FOUND", "WXRS0102E:Cluster {0} cannot be found. Provide a valid cluster for rules creation."},
      {"ERROR_PROTOCOL_INVALID", "WXRS0103E:Rules based on the {0} protocol are not supported for {1} objects."},
      {"ERROR_RULES_NOT_FOUND", "WXRS0104E:Rules {0} was not found."},
      {"ERROR_TC_INVALID", "WXRS0105E:The transaction class {0} was not found."},
      {"ERROR_SAVING_RULES", "WXRS0106E:An error occurred while saving the rules object {0}."},
      {"ERROR_RULE_ALREADY_EXISTS", "WXRS0107E:Rules object {0} already contains rule {1}."},
      {"ERROR_RULE_NOT_FOUND", "WXRS0108E: Rule {0} was not found."},
      {"ERROR_PRIORITY_ALREADY_EXISTS", "WXRS0109E:Priority {1} already exists. Rule {0} cannot be created."},
      {"ERROR_INVALID_ACTIONTYPE", "WXRS0110E:{1} rule routing policy action type {0} is not valid."},
      {"ERROR_INVALID_MULTICLUSTER_ACTION", "WXRS0111E:{1} rule multi-cluster routing policy {0} is not valid."},
      {"ERROR_INVALID_ROUTING_LOCATIONS", "WXRS0112E:{1} rule routing locations, {0}, are not valid."},
      {"ERROR_MISSING_ERROR_CODE", "WXRS0113E:A parameter is missing. {1} rule routing policy action type {0} requires errorcode."},
      {"ERROR_MISSING_MULTICLUSTER_ACTION", "WXRS0114E:A parameter is missing. {1} rule routing policy action type {0} requires multiclusterAction."},
      {"ERROR_MISSING_ROUTING_LOCATIONS", "WXRS0115E:A parameter is missing. {1} rule routing policy action type {0} requires routingLocations."},
      {"ERROR_MISSING_REDIRECT_URL", "WXRS0116E:A parameter is missing. {1} rule routing policy action type {0} requires redirectURL."},
      {"ERROR_REDIRECT_URL_MISSING_PROTOCOL", "WXRS0117E:The protocol in redirectURL value {0} cannot be found."},
      {"ERROR_REDIRECT_URL_MISSING_HOST", "WXRS0118E:The host name in redirectURL value {0} cannot be found."},
      {"ERROR_ACTION_TYPE_UNSUPPORTED", "WXRS0119E:action type {0} is unsupported on this level of WebSphere Network Deployment."},

      {"WXRS0501I", "Use these commands to configure routing policy rules."},
      {"WXRS0502I", "Use this command to create a routing policy rule list."},
      {"WXRS0503I", "The name of the on demand router to apply the routing policy work class to."},
      {"WXRS0504I", "The name of the node that the on demand router resides on."},
      {"WXRS0505I", "The name of the cluster to apply the rules to."},
      {"WXRS0506I", "The name of the protocol the rules are associated with."},
      {"WXRS0507I", "Use these commands to configure service policy rules."},
      {"WXRS0508I", "Use this command to create a service policy rule list."},
      {"WXRS0509I", "Use this command to add a routing policy rule."},
      {"WXRS0510I", "Use this command to remove a routing policy rule."},
      {"WXRS0511I", "Use this command to add a service policy rule."},
      {"WXRS0512I", "Use this command to remove a service policy rule."},
      {"WXRS0513I", "A positive integer value representing the priority of the rule with zero being the highest priority."},
      {"WXRS0514I", "The rule expression."},
      {"WXRS0515I", "The type of action to associate with the rule."},
      {"WXRS0516I", "The method to route requests if multiple routing locations clusters are matched. Required only if actionType is equal to permit."},
      {"WXRS0517I", "List of locations to route requests. Required only if actionType is equal to permit."},
      {"WXRS0518I", "The transaction class to associate with a rule."},
      {"WXRS0519I", "Use this command to change a routing policy rule priority."},
      {"WXRS0520I", "Use this command to change a routing policy rule expression."},
      {"WXRS0521I", "Use this command to change a service policy rule priority."},
      {"WXRS0522I", "Use this command to change a service policy rule expression."},
      {"WXRS0523I", "Use this command to change a routing policy action for a rule."},
      {"WXRS0524I", "Use this command to change a rules routing policy default action."},
      {"WXRS0525I", "Use this command to change a service policy action for a rule."},
      {"WXRS0526I", "Use this command to change a rules service policy default action."},
      {"WXRS0527I", "Use this command to list routing policy rules."},
      {"WXRS0528I", "Use this command to list service policy rules."},
      {"WXRS0529I", "An integer error code to reject request. Required only if actionType is equal to reject."},
      {"WXRS0530I", "The URL location to which to redirect traffic. Required only if actionType is equal to redirect."},
      {"WXRS0531I", "Path on On-Demand Router's local file system from which static content is to be served. Required only if actionType is equal to localResource."},

   };
}
