/*
 * Shared string constants for routing and service rules: protocols, rule types and scope,
 * per-protocol action types, multicluster policies and target cluster types, default match
 * actions, and delimiters. ConfigObjectUtil tests protocols against RULES_PROTOCOLS and splits
 * match actions on RULES_ROUTING_ACTION_DELIM.
 */
package com.ibm.ws.xd.config.rules.utils;

public interface RulesConstants
{
	public final static String RULES_MESSAGE_BUNDLE = "com.ibm.ws.xd.config.rules.messages.rulesNLS";
	public final static String RULES_DOCUMENT_NAME = "rules.xml";
	
	public final static String RULES_SP_DEFAULT_MATCH_ACTION = "Default_TC";
	public final static String RULES_SIP_RP_DEFAULT_MATCH_ACTION = "permit:WRR:module=*/*/*/*";
	public final static String RULES_HTTP_RP_DEFAULT_MATCH_ACTION = "permit:WLOR:module=*/*/*/*";
	
	public final static String RULES_SCOPE_SERVERREQUEST = "serverRequest";
	
	public final static String RULES_TYPE_SERVICE = "service";
	public final static String RULES_TYPE_ROUTING = "routing";
	
	public final static String RULES_PROTOCOL_SIP = "SIP";
	public final static String RULES_PROTOCOL_HTTP = "HTTP";
	/**
	 * Membership checks use equals, so a protocol must match these exact upper-case values.
	 */
	public final static String[] RULES_PROTOCOLS = new String[]{RULES_PROTOCOL_SIP, RULES_PROTOCOL_HTTP};
	
	public final static String RULES_MULTICLUSTER_ERROR = "Error";
	public final static String RULES_MULTICLUSTER_FAILOVER = "Failover";
	// Appears in both supported protocols
	public final static String RULES_MULTICLUSTER_WRR = "WRR";
	
	// Appears only in HTTP
	public final static String RULES_MULTICLUSTER_WLOR = "WLOR";
	
	public final static String XD_CLUSTER_DEFINITION="XdClusterDefinition";
	
	/**
	 * SIP lists Error, Failover and WRR, while HTTP lists WLOR in place of Error.
	 */
	public final static String[] RULES_SIP_MULTICLUSTER_ACTIONS = new String[]{RULES_MULTICLUSTER_ERROR, RULES_MULTICLUSTER_FAILOVER, RULES_MULTICLUSTER_WRR};
	public final static String[] RULES_HTTP_MULTICLUSTER_ACTIONS = new String[]{RULES_MULTICLUSTER_WLOR, RULES_MULTICLUSTER_FAILOVER, RULES_MULTICLUSTER_WRR};
	
	public final static String RULES_TARGETCLUSTER_CLUSTER = "cluster";
	public final static String RULES_TARGETCLUSTER_SERVER = "server";
	public final static String RULES_TARGETCLUSTER_MODULE = "module";
	public final static String RULES_TARGETCLUSTER_EXPRESSION = "expression";
	
	/**
	 * Only the SIP list includes the expression target; both lists share module, cluster and
	 * server.
	 */
	public final static String[] RULES_SIP_TARGETCLUSTER_TYPES = 
		new String[]{RULES_TARGETCLUSTER_MODULE, RULES_TARGETCLUSTER_CLUSTER, RULES_TARGETCLUSTER_SERVER, RULES_TARGETCLUSTER_EXPRESSION};
	public final static String[] RULES_HTTP_TARGETCLUSTER_TYPES = 
		new String[]{RULES_TARGETCLUSTER_MODULE, RULES_TARGETCLUSTER_CLUSTER, RULES_TARGETCLUSTER_SERVER};
	
	public final static String RULES_ACTIONTYPES_PERMIT = "permit";
	public final static String RULES_ACTIONTYPES_REJECT = "reject";
	public final static String RULES_ACTIONTYPES_PERMITSTICKY = "permitsticky";
	public final static String RULES_ACTIONTYPES_REDIRECT = "redirect";
	public final static String RULES_ACTIONTYPES_PERMIT_MM = "permitMM";
	public final static String RULES_ACTIONTYPES_PERMITSTICKY_MM = "permitstickyMM";
	
	public final static String RULES_ACTIONTYPES_LOCAL_RESOURCE = "localResource";
	
	/**
	 * SIP has only permit and reject. HTTP adds the sticky, MM, redirect and local resource
	 * variants, for seven in all.
	 */
	public final static String RULES_SIP_ACTIONTYPES[] = new String[]{RULES_ACTIONTYPES_PERMIT, RULES_ACTIONTYPES_REJECT};
	public final static String RULES_HTTP_ACTIONTYPES[] = new String[]
			{RULES_ACTIONTYPES_PERMIT, RULES_ACTIONTYPES_REJECT, RULES_ACTIONTYPES_PERMITSTICKY, RULES_ACTIONTYPES_PERMIT_MM, RULES_ACTIONTYPES_PERMITSTICKY_MM, RULES_ACTIONTYPES_REDIRECT, RULES_ACTIONTYPES_LOCAL_RESOURCE};
	
	public final static String RULES_NAME_DELIM = "_";
	/**
	 * Passed to String.split as a regular expression. A colon has no special meaning there, so it
	 * splits literally.
	 */
	public final static String RULES_ROUTING_ACTION_DELIM = ":";
	public final static String ROUTING_LOCATION_DELIM = ",";
	
}
