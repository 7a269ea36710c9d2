package com.ibm.ws.xd.placement.sensors;

import com.ibm.ws.xd.placement.common.InstanceState;

/**
 * Placement-side view of cell state, with query methods and two kinds of subscription, both keyed
 * by node group name.
 */
public interface PlacementSensor {
	/**
	 * Callback for instance state changes in a node group this consumer subscribed to through
	 * subscribeAsAppServerStateConsumer.
	 */
	public interface AppServerStateConsumer {		

		/**
		 * Notification method used by <link>PlacementSensor</link> to notify subscribed
		 * consumers of the States of the (new array[] of) servers in name.  This method will only be called
		 * when the value of one or more servers' <link>InstanceState</link> changes. (See definitions
		 * of role/InstanceState combinations per server and array[] in <link>InstanceState</link>
		 * This method will not be called with status from unsubscribed servers.	
		 *
		 * @param nodeGroup the name of the node group
		 * @param node the name of the node
		 * @param cluster the name of the dynamic cluster
		 * @param states the Array[] of the current observed states of the instances in the XD environment 
		 * 0 length InstanceState[] indicates an error (server doesn't exist, etc)  
		 */
		public void nodeState(String nodeGroup, String node, String cluster, InstanceState[] states);
	}




	/**
	 * Callback for configuration changes in a node group, registered per node group through
	 * subscribeAsConfigConsumer.
	 */
	public interface ConfigConsumer {
		/**
		 * Called when one or more nodes are added to a Node Group in the XD's configuration
		 * and is currently available in the XD Cell
		 * 
		 * @param nodeGroupName name of the Node Group the nodes are in
		 * @param nodeNames names of the nodes added
		 */
		public void nodeAdded(String nodeGroupName, String[] nodeNames);
		
	

		/**
		 * Called when one or more nodes are removed from a Node Group in the XD's configuration
		 * or is no longer available in the XD JVM
		 * 
		 * @param nodeGroupName name of the Node Group the nodes are in
		 * @param nodeNames names of the nodes removed
		 */
		public void nodeRemoved(String nodeGroupName, String[] nodeNames);

		
		/**
		 * Called when one or more Dynamic Clusters are added to a Node Group in the XD's configuration
		 * and is currently available in the XD Cell
		 * 
		 * @param nodeGroupName name of the Node Group the Dynamic Clusters are in
		 * @param dynamicClusterNames names of the Dynamic Clusters added
		 */
		public void dynamicClusterAdded(String nodeGroupName, String[] dynamicClusterNames);
		
		/**
		 * Called when one or more Dynamic Clusters are removed from a Node Group in the XD's configuration
		 * or is no longer available in the XD JVM
		 * 
		 * @param nodeGroupName name of the Node Group the Dynamic Clusters are in
		 * @param dynamicClusterNames names of the Dynamic Clusters removed
		 */
		public void dynamicClusterRemoved(String nodeGroupName, String[] dynamicClusterNames);

		
		/**
		 * Called when a Node Group is added in the XD's configuration
		 * and is currently available in the XD Cell
		 * 
		 * @param nodeGroupName name of the Node Group added
		 */
		public void nodeGroupAdded(String nodeGroupName);

		
		/**
		 * Called when a Node Group in the XD's configuration is removed
		 * or is no longer available in the XD JVM
		 * 
		 * @param nodeGroupName name of the Node Group removed
		 */
		public void nodeGroupRemoved(String nodeGroupName);
		
		/**
		 * Called when the state of a node changes when a transition from:
		 * 
		 * STARTED stage to STOPED/TERMINATED stage
		 * STOPED/TERMINATED stage to STARTED stage
		 * 
		 * All other transitions will cause a log message to be writter, but will not be
		 * returned. dropping intermediaries states
		 * 
		 * 
		 * @param nodeName name of the node
		 * @param nodeStateChange InstanceState
		 */
		public void nodeStateUpdated(String nodeName, InstanceState nodeStateChange);
		
	}


	/**
	 * Takes only a node group name, so monitoring is turned on for a whole node group rather than
	 * for a single cluster or node.
	 */
	public void enableAppServerStateMonitoring(String nodeGroupName); 
	
	/**
	 * @return the number of INITIALIZING or STARTED Instances
	 */
	public int activeInstances(String nodeGroup, String node, String dynamicClusterName);

	/**
	 * @return the Array[] of the current instanceStates InstanceState[] of the instance
	 * (including State, Poid, version, etc). 0 length indicates an error (server doesn't exist, etc)
	 */
	public InstanceState[] getInstanceState(String nodeGroup, String node, String dynamicClusterName);

	
	/**
	 * @return the  instanceState of the server in the environment. 
	 */
	public InstanceState getInstanceState(String nodeGroup, String node, String dynamicClusterName, String instanceName);

	
	/**
	 * @return the Array[] of the states of the instances of the dynamicClusters in array,  
	 * 0 length InstanceState[] indicates an error (server doesn't exist, etc)
	 * offsets into the 3D structure are respective to the indices into their respective arrays. Null indicates no dynamicClusters
	 * in dynamicClusters[]
	 */
	public InstanceState[][][] getInstanceStates(String nodeGroup, String[] dynamicClusters, String[] nodes);

	
	/**
	 * @return the Array[] of the string names of all the NodeGroups in the current Websphere configuration
	 * 0 length indicates an error (no NodeGroups exist, etc)
	 */
	public String[] getNodeGroupNames();

	
	/**
	 * @return the Array[] of the string names of all the Nodes in the given Node Group
	 * 0 length indicates an error (nodeGroup doesn't exist, etc)
	 */
	public String[] getNodes(String nodeGroup);

	/**
	 * Keyed by node name alone, with no node group, unlike the other node queries.
	 */
	public InstanceState getNodeState(String node);

	/**
	 * @return the Array[] of the string names of all the dynamicClusters in nodeGroup
	 * 0 length indicates an error (server doesn't exist, etc)
	 */
	public String[] getDynamicClusterNames(String nodeGroup);

	/**
	 * Same node group, node and cluster triple as getInstanceState, returning member names rather
	 * than states.
	 */
	public String[] getDynamicClusterMembers(String nodeGroup, String node, String dynamicCluster);


	/**
	 * Subset of getDynamicClusterMembers for members currently running.
	 */
	public String[] getRunningDynamicClusterMembers(String nodeGroup, String node, String dynamicCluster);


	/**
	 * Counterpart of activeInstances; the names alone do not say which states count as not
	 * stopped.
	 */
	public int nonStoppedInstances(String nodeGroup, String node, String dynamicCluster);
	

	/**
	 * Register a consumer to the monitor. For a dynamicCluster in nodeGroup
	 */
	public void subscribeAsAppServerStateConsumer(String nodeGroup, AppServerStateConsumer consumer);

	/**
	 * Register a consumer to the monitor. For changes to the configuration 
	 */
	public void subscribeAsConfigConsumer(String nodeGroup, ConfigConsumer consumer);

	/**
	 * Unregister a consumer from monitoring a dynamicCluster in nodeGroup
	 */
	public void unSubscribeAsAppServerStateConsumer(String nodeGroup, AppServerStateConsumer consumer);

	/**
	 * Unregister a consumer from monitoring configuration changes in nodeGroup
	 */
	public void unSubscribeAsConfigConsumer(String nodeGroup, ConfigConsumer consumer);

}
