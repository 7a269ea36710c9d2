package com.ibm.wsmm.grm.model.queue;

/*
 * Shared Server Queuing Network Model (SSQNM)
 * For many scenarios, that have a certain degree 
 * of concurrency to assign virtual channels to the request (for memory management ...)
 * actual number of servers observed may not be true number of machines receiving work
 * dividing assigned servers by number user threads allocated can yield effective number of servers
 * consequently the demand has to be readjusted to represent this loss in utilization
 */
public class CQNAnalyzer {
	protected boolean useMVA = false; // or MRM for single center models 
	protected SingleClosedQN  cqnModel; 
	protected float vpr = 1.0f;  // number of virtual resources per server
    protected float queueFracPower = 2; // power exponent used to find out how small fraction of a small queue is wrt to a bigger queue

	/**
	 * A thinkUtilR of zero or less is treated as 1, which disables the virtual-server scaling in
	 * analyze.
	 */
	public CQNAnalyzer(boolean isUseMVA, float thinkUtilR) {
		useMVA = isUseMVA;
		vpr = (thinkUtilR <= 0)?1:thinkUtilR;
	}
	
	/*
	 * Divides the servers by vpr and delegates to the multi-server analysis
	 * @input numClients
	 * @input thinkTime
	 * @input demand
	 * @input numServers
	 * @output cqnModel
	 */
	public SingleClosedQN analyze(int numClients, float thinkTime, float demand, int numServers){
		// With vpr of 1 the model is solved directly with no delay adjustment.
		if(vpr == 1){ // total #reserved bandwidth units (instances) is the same as number of threads to serve a bandwidth unit
			return getCqnModel(numClients, thinkTime, demand, numServers, 0, 0);
		}
		// Example: 8 servers with vpr 2 gives 4 effective servers.
		float effectiveNumServers = numServers/vpr;  // maximum number of busy servers that can be attained
		float targetUtil = 0;               // target util in system of effective number servers
		if(effectiveNumServers > 0 && (thinkTime+demand) > 0){
		  // Utilization is offered throughput N/(Z+D) times demand per effective server. Example:
		  // N=10, Z=4, D=1, 4 servers gives 10/5*1/4 = 0.5. The result is capped at 1 on the next
		  // line.
		  targetUtil = (numClients/(thinkTime+demand))*demand/effectiveNumServers;
		}
		return analyze(numClients, thinkTime, demand, effectiveNumServers, true, (targetUtil < 1? targetUtil : 1)); // target range is between 0 and 1
	}
		
	/* 	When model is saturated -
	 *  -- we need to explore all options to avoid saying additional hardware is needed
	 * 	1. consider adding more threads at the same time, this might reduce response time, but there is a limit to this
	 *  2. see tolerance range of utilization in order to avoid adding new servers, or reducing number of servers
	 *  multiply usage of each shared resource with x > 1, so overall instantaneous load in system adds up to 1
	 *  3. Q = R * X = R * lambda consered if demand should be less than 1 so there is no queue that will build up in the center
	 * -----------
	 * 
	 * SSQNM assumptions
	 * -------
	 * 1. All active clients maintain their active states even when they see their thought times and demands increase or their states are blocked by lack of availability of resources
	 * 		resources: PC channel, user threads to execute some work,,,
	 * 2. Work conservation principle is observed: for a closed QN model, x(n)=x(n+v) for n >= v
	 *    
	 * The demand is split into a per-server part at a single shared server and a part that is
	 * added to the think time; the latter is accounted for as delay afterwards.
	 *
	 * @input numClients
	 * @input thinkTime
	 * @input demand
	 * @input numServers
	 * @input useMultipleServers
	 * @input vpr target utilization used to scale the expected delay
	 */
	public SingleClosedQN analyze(int numClients, float thinkTime, float demand, float numServers, boolean useMultipleServers, float vpr){
		// A non-positive server count is forced to 1 so the divisions below are defined.
		if(numServers <= 0) numServers = 1;

		int effectiveNumClients = numClients;
		int effectiveNumServers = 1; // keep as shared server with factored demand for number of servers running
		// Every server count is folded into one shared center. Demand per server is D/m, and the
		// other D(m-1)/m moves to think time. Example: D=1, m=4 gives 0.25 at the center and 0.75
		// added to think time.
		float servicePerServer = demand/numServers;
		float totalThinkTime = numServers >= 1? (demand * (numServers - 1)/ numServers): 0; // demand used in evaluating serialization time
		// Clamped at zero so a negative think time cannot reach the model, where it would make the
		// result invalid.
		float seriableClientsThinkTime = Math.max(thinkTime+totalThinkTime, 0);
		
		if(!useMultipleServers || numServers <= 1){
		  
		  return getCqnModel(effectiveNumClients, seriableClientsThinkTime, servicePerServer, effectiveNumServers, totalThinkTime, 0);
		}else{
			float optimalRespTime = 0;
			float hardwRespTime = 0; // we add a delay for waitinging for an available hardware thread
			float virtRespTime = 0;
			
			// A fractional server count is bracketed by the whole counts below and above it. The
			// fraction weights the two waiting times.
			int upperNumHardwSevers = (int)Math.ceil(numServers);
			int lowerNumHardwSevers = (int)Math.floor(numServers);
			float numHardwServerFraction = numServers - lowerNumHardwSevers; // must be some value between [0,1]
			
			if(numClients > numServers){ // the multi-server presumption stands when numServers < numClients
				// Each recursive call passes useMultipleServers false, so it always returns a
				// single-server model with no further recursion.
				SingleClosedQN cqnModel1 = analyze(lowerNumHardwSevers, thinkTime, demand, lowerNumHardwSevers, false, 0);
				// Only the queuing delay beyond the bare demand is kept, and it never goes
				// negative.
				hardwRespTime = cqnModel1.getSystemResponseTime()-demand;
				hardwRespTime = Math.max(hardwRespTime, 0);
				if(upperNumHardwSevers != lowerNumHardwSevers){
				  SingleClosedQN cqnModel2 = analyze(upperNumHardwSevers, thinkTime, demand, upperNumHardwSevers, false, 0);
				  virtRespTime =  cqnModel2.getSystemResponseTime()-demand;
				  virtRespTime = Math.max(virtRespTime, 0);				  
				}
				// expected delay interpolates the waiting times of the lower and upper server counts
				return getCqnModel(effectiveNumClients, seriableClientsThinkTime, servicePerServer, effectiveNumServers, totalThinkTime, ((float)Math.pow(1-vpr, queueFracPower))*((1-numHardwServerFraction)*(hardwRespTime)+(numHardwServerFraction)*(virtRespTime)));
			}else{
				// With no more clients than servers there is no queuing to share out, so the plain
				// multi-server model is used.
				return getCqnModel(numClients, thinkTime, demand, upperNumHardwSevers, 0, 0); 
			}	
		}
	}
		
	/*!
	 * builds a single center model (MVA or MRM) and accounts for the delay
	 * when the total delay exceeds the expected delay
	 */
	private SingleClosedQN getCqnModel(int numClients, float thinkTime, float demand, int numServers, float totalDelay, float expectedDelay){
		int [] numServs = new int[1]; numServs[0] = numServers;
		float [] demands = new float[1]; demands[0] = demand;
		// The most recently built model is also kept in the cqnModel field; each call overwrites
		// it.
		cqnModel = useMVA?new SingleMVA(numClients, thinkTime, demands, numServs):
			new SingleMRM(numClients, thinkTime, demand, numServers);
		// Delay is added only when the moved-out demand exceeds the expected delay.
		if(totalDelay-expectedDelay > 0){
	      cqnModel.accountForDelay(new float[] { totalDelay }, new float[] { expectedDelay });
		}
		return cqnModel;
	}
}
