/*
 * String constants naming repository context types, configuration object types and the XML
 * documents those objects are stored in.
 */
package com.ibm.ws.xd.config.dc.helper;

public final class RepositoryConstants
{
	public static final String CLUSTER_CONTEXT_TYPE = "clusters";
	public static final String NODE_CONTEXT_TYPE = "nodes";
	public static final String SERVER_CONTEXT_TYPE = "servers";
	public static final String CLUSTER_TYPE = "ServerCluster";
	public static final String SERVER_INDEX_TYPE = "ServerIndex";
	public static final String MULTI_BROKER_DOMAIN_TYPE = "MultibrokerDomain";
	public static final String DATA_REPLICATION_DOMAIN = "DataReplicationDomain";
	public static final String SERVER_TYPE = "Server";
	public static final String CLUSTER_URI = "cluster.xml";
	public static final String SERVER_INDEX_URI = "serverindex.xml";
	public static final String SERVER_URI = "server.xml";
	public static final String MUITIBROKER_URI = "multibroker.xml";
}
