/*
 * Exercises the placement sensor as a test component that listens for its notifications. start
 * subscribes this object as both an app server state consumer and a config consumer for every node
 * group the sensor reports. Each nodeState notification prints the received states and then
 * queries most of the sensor's read methods, printing what they return. The config callbacks only
 * record entry and exit traces. initialize lets the component run only when XD is enabled and the
 * process type is "NodeAgent".
 */
package com.ibm.ws.xd.placement.sensors.test;

import com.ibm.ejs.ras.Tr;
import com.ibm.ejs.ras.TraceComponent;
import com.ibm.websphere.management.AdminServiceFactory;
import com.ibm.ws.exception.ComponentDisabledException;
import com.ibm.ws.exception.ConfigurationError;
import com.ibm.ws.exception.ConfigurationWarning;
import com.ibm.ws.exception.RuntimeError;
import com.ibm.ws.exception.RuntimeWarning;
import com.ibm.ws.runtime.component.ComponentImpl;
import com.ibm.ws.xd.placement.common.InstanceState;
import com.ibm.ws.xd.placement.sensors.PlacementSensor;
import com.ibm.ws.xd.placement.sensors.impl.PlacementSensorFactory;
import com.ibm.ws.xd.util.XD;

import java.util.Random;

public class TestConsumer extends ComponentImpl implements
	PlacementSensor.AppServerStateConsumer, PlacementSensor.ConfigConsumer {
	
	private  final static TraceComponent   tc = Tr.register( TestConsumer.class, null, null );

	/**
	 * Every line printed here starts with a prefix built from the component name and the notified
	 * nodeGroup/node/cluster path, so output from several consumers can be told apart.
	 */
	public void nodeState(  String nodeGroup, String node, String cluster, InstanceState[] states){
		StringBuffer name = new StringBuffer(getName());		
		name.append(" -   ")
			.append(nodeGroup).append("/").append(node).append("/").append(cluster).append("/");
		
		// Each state prints as prefix, index, "/", state; for cluster c on node n, the first entry
		// reads "name -   g/n/c/0/" followed by the state.
		for (int i = 0; i < states.length;i++){
			System.out.println("\n" + name.toString() + i + "/" + states[i] + "\n"); 
		}			
		
		// The sensor is fetched from the factory again for each query rather than kept in a field.
		int active = PlacementSensorFactory.getPlacementSensor().activeInstances(nodeGroup, node, cluster);
		System.out.println("\n" + name.toString() + " activeInstances = " + active + "\n");
		
		String[] runningMembers  = PlacementSensorFactory.getPlacementSensor().getRunningDynamicClusterMembers(nodeGroup, node, cluster);
		
		if (runningMembers == null ){
			System.out.println("runningMembers =null for " + nodeGroup + "/" + node + "/" + nodeGroup );
		}
		if (runningMembers.length < 1){
			System.out.println("runningMembers < 1" + "for " + nodeGroup + "/" + node + "/" + nodeGroup );
		}

		for (int i = 0; i < runningMembers.length; i++)
		{
			System.out.println("\n" + runningMembers[i] + " is running\n");

		}
		
		
		// This walk covers every node group the sensor knows, not only the one named in the
		// notification, and lists the dynamic clusters of each.
		String[] nodeGroups =  PlacementSensorFactory.getPlacementSensor().getNodeGroupNames(); 
		
		if (nodeGroups == null ){
			System.out.println("nodeGroupNames =null " );
		}
		if (nodeGroups.length < 1){
			System.out.println("nodeGroupNames < 1");
		}
		
		for (int i = 0; i < nodeGroups.length; i++){
			System.out.println("\nNodeGroupName = " + nodeGroups[i] + "\n");
			
			String[] dynamicClusters = PlacementSensorFactory.getPlacementSensor().getDynamicClusterNames(nodeGroups[i]);
		
			if (dynamicClusters == null ){
				System.out.println("dynamicClusterNames =null  for nodeGroup = " + nodeGroups[i]);
			}
			if (dynamicClusters.length < 1){
				System.out.println("dynamicClusterNames < 1  for nodeGroup = " + nodeGroups[i]);
			}
			
			for (int j = 0; j < dynamicClusters.length; j++){
				System.out.println("\ndynamicClusterNames=" + dynamicClusters[j] +  " is in NodeGroup = " + nodeGroups[i] + "\n");
	
			}
		}

		
		// Pulling the states directly lets the output be compared with the array that came in as
		// states.
		InstanceState[] instances = PlacementSensorFactory.getPlacementSensor().getInstanceState(nodeGroup, node, cluster);
		if (instances == null){
			System.out.println("state =null for " +  nodeGroup + "/" + node + "/" + nodeGroup);
		}
		if (instances.length < 1){
			System.out.println("state < 1" +  "for " +  nodeGroup + "/" + node + "/" + nodeGroup);
		}
		for (int i = 0; i < instances.length; i++){
			System.out.println("\n getInstanceState: " + name.toString() + i + "/" + instances[i] + "\n"); 
		}

		// The same query is repeated with a fixed literal node group name in place of the notified
		// one, and whatever comes back is printed.
		instances = PlacementSensorFactory.getPlacementSensor().getInstanceState("fsldslkdslf", node, cluster);
		if (instances == null){
			System.out.println("state =null for fsldslkdslf/" + node + "/" + nodeGroup);
		}
		if (instances.length < 1){
			System.out.println("state.length<1 for fsldslkdslf/" + node + "/" + nodeGroup);
		}
		for (int i = 0; i < instances.length; i++){
			System.out.println("\n getInstanceState: " + name.toString() + i + "/" + instances[i] + "\n"); 
		}
		
		String testNG = "foobarNG";
		String[] dynamicClusters = {"foobarDC1" , "foobarDC2"};
		String[] testNodes =  {"UW" , "UW2", "UW3"};
		
		// The result is indexed [cluster][node][instance] in the order of the two arrays, so i and
		// j label each line; testStates[1][2][0] is instance 0 of foobarDC2 on UW3.
		InstanceState[][][] testStates = 
			PlacementSensorFactory.getPlacementSensor().getInstanceStates(testNG, dynamicClusters, testNodes);

		for(int i = 0; i < testStates.length; i++){
			for(int j = 0; j < testStates[i].length; j++){
				for(int k = 0; k < testStates[i][j].length; k++){
					System.out.println("\nInstanceState for: " + testNG + ":" 
									   + dynamicClusters[i] + ":" + testNodes[j] + 
									   " Instance #" + k + " = " + testStates[i][j][k] + "\n");
				}
			}
		}
		
	}

	/* (non-Javadoc)
	 * @see com.ibm.ws.runtime.component.ComponentImpl#start()
	 */
	public void start() throws RuntimeError, RuntimeWarning {
		final String m = "start";
		if ( tc.isEntryEnabled() ) Tr.entry( tc, m, this );

		super.start();
		// A random double in [0,1) is appended to "ConsumerTest", so separate instances get
		// distinct names, for example "ConsumerTest0.42…".
		Random r = new Random();
		name = "ConsumerTest" + Double.toString(r.nextDouble());
		PlacementSensor ps = PlacementSensorFactory.getPlacementSensor(); 
		String[] nodeGroupNames = ps.getNodeGroupNames();
		
		// Only node groups present at start are subscribed; nodeGroupAdded does nothing, so groups
		// that appear later get no subscription from this class.
		for(int i = 0; i < nodeGroupNames.length; i++){
			ps.subscribeAsAppServerStateConsumer(nodeGroupNames[i], this);
			ps.subscribeAsConfigConsumer(nodeGroupNames[i], this);
			
			// These results are discarded; the calls only exercise the sensor.
			ps.getDynamicClusterNames(nodeGroupNames[i]);
			ps.getNodes(nodeGroupNames[i]);

			System.currentTimeMillis();		
		}
		if ( tc.isEntryEnabled() ) Tr.exit( tc, m );
	}

	/**
	 * main only constructs the object; it never calls initialize or start, so nothing subscribes.
	 */
	public static void main(String[] args) {
		new TestConsumer();
	}
	
	public void initialize(Object properties) throws ConfigurationWarning,
			ConfigurationError, ComponentDisabledException {
		 // The XD check runs first, then the process type must equal "NodeAgent"; only when both
		 // pass does super.initialize run.
		 if (!XD.isEnabled()) 
		 {
		 	throw new ComponentDisabledException("XD Disabled");
		 }
		 else 
			 if (!AdminServiceFactory.getAdminService().getProcessType().equals("NodeAgent")){
				 ComponentDisabledException ex =  new ComponentDisabledException(" only runs in Deployemnt Manager or NodeAgent");
				 // The exit trace is written before the throw, because the exception ends the
				 // method.
				 if ( tc.isEntryEnabled() ) Tr.exit( tc, "initialize" ,"ComponentDisabledException"  );
				 throw ex;
			 }
		super.initialize(properties);
	}

	/**
	 * Like the other config callbacks, this one only traces its arguments and this component, with
	 * no other effect.
	 */
	public void dynamicClusterAdded(String nodeGroupName, String[] dynamicClusterNames) {
		final String m = "dynamicClusterAdded";
		if ( tc.isEntryEnabled() ) Tr.entry( tc, m, new Object[]{nodeGroupName, dynamicClusterNames, this } );
		if ( tc.isEntryEnabled() ) Tr.exit( tc, m );
	}

	public void dynamicClusterRemoved(String nodeGroupName,
			String[] dynamicClusterNames) {
		final String m = "dynamicClusterRemoved";
		if ( tc.isEntryEnabled() ) Tr.entry( tc, m, new Object[]{nodeGroupName, dynamicClusterNames, this } );
		if ( tc.isEntryEnabled() ) Tr.exit( tc, m );
	}

	public void nodeGroupAdded(String nodeGroupName) {
		final String m = "nodeGroupAdded";
		if ( tc.isEntryEnabled() ) Tr.entry( tc, m, new Object[]{nodeGroupName, this } );
		if ( tc.isEntryEnabled() ) Tr.exit( tc, m );
	}

	public void nodeGroupRemoved(String nodeGroupName) {
		final String m = "nodeGroupRemoved";
		if ( tc.isEntryEnabled() ) Tr.entry( tc, m, new Object[]{nodeGroupName, this } );
		if ( tc.isEntryEnabled() ) Tr.exit( tc, m );
	}

	public void nodeAdded(String nodeGroupName, String[] nodeNames) {
		final String m = "nodeAdded";
		if ( tc.isEntryEnabled() ) Tr.entry( tc, m, new Object[]{nodeGroupName, nodeNames, this } );
		if ( tc.isEntryEnabled() ) Tr.exit( tc, m );
	}
	
	public void nodeRemoved(String nodeGroupName, String[] nodeNames) {
		final String m = "nodeRemoved";
		if ( tc.isEntryEnabled() ) Tr.entry( tc, m, new Object[]{nodeGroupName, nodeNames, this } );
		if ( tc.isEntryEnabled() ) Tr.exit( tc, m );
	}

	/**
	 * Unlike the other callbacks, this one records only entry traces of the node and state and no
	 * exit trace.
	 */
	public void nodeStateUpdated(String node, InstanceState state) {
		final String m = "nodeStateUpdated";
		if ( tc.isEntryEnabled() ) Tr.entry( tc, m, new Object[]{ node, state, this } );
		if ( tc.isEntryEnabled() ) Tr.entry( tc, m , new Object[]{ node, state, this } );

		
	}
}
