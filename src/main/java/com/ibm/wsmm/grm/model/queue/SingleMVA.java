/*
 * Exact Mean Value Analysis of a closed network in which every customer cycles between a
 * think-time delay and the listed centers. It steps the population from 1 to N, and each step
 * reuses the results for one customer fewer. The first constructor treats each center as a single
 * server. The second keeps marginal queue-length probabilities so that centers can have several
 * servers. If validation fails, the result arrays stay null.
 */
package com.ibm.wsmm.grm.model.queue;

public class SingleMVA extends SingleClosedQN{
	  public SingleMVA(int numCustomers, float thinkTime,
			  float[] demand){
	    setTitle("SingleClosedQN_MVA_SingleServer");
	    numCenters = demand.length;

	    isValid = (numCustomers > 0 && thinkTime >= 0 && 
			numCenters >= 1);
	    for (int k =0; k < demand.length; k++) isValid &= (demand[k]> 0); 
	    if (!isValid) return;
	    
	    this.numCustomers = numCustomers;
	    this.thinkTime = thinkTime;
	    queueLength = new float[numCenters];
	    residenceTime = new float[numCenters];
	    utilization = new float[numCenters];
	    this.demand = new float[numCenters];
	    
	    for (int n = 0; n < numCenters; n++){
	    	  queueLength[n] = 0;
	    	  this.demand[n] = demand[n];
	    }
	    throughput = 0;

	    // Worked example with Z=1, D=0.5 and N=2: for n=1, R=0.5, X=0.667 and Q=0.333; for n=2,
	    // R=0.667, X=1.2 and Q=0.8.
	    for (int n = 1; n <= this.numCustomers; n++){
	      // This local shadows the field, which is set only after the loop from N/X - Z.
	      float systemResponseTime = 0;
	      for (int i = 1; i <= numCenters; i++){
		residenceTime[i-1] = demand[i-1] * (1+queueLength[i-1]);
		systemResponseTime += residenceTime[i-1];
	      }
	      throughput = n / (thinkTime + systemResponseTime);
		  
	      for (int i = 1; i <= numCenters; i++){
		queueLength[i-1] = throughput * residenceTime[i-1];
	      }
	    }
	    // residence time at delay center is thinkTime
	    systemResponseTime = (float)numCustomers/throughput - thinkTime;

	    for (int i = 1; i <= numCenters; i++){
	      // Utilization law U = X*D. In the example, 1.2*0.5 = 0.6.
	      utilization[i-1] = throughput * demand[i-1];
	      
	    }
	  }
	  public SingleMVA(int numCustomers, float thinkTime,
			  	float[] demand, int[] numServers)
	 {

	 setTitle("SingleClosedQN_MVA_MultipleServer");
	 numCenters = demand.length;
	    isValid =  (numCustomers > 0 && thinkTime >= 0 
	          && numCenters >= 1 && (numServers.length == numCenters));
	 for (int k =0; k < demand.length; k++){
			isValid &= (demand[k]> 0);
			isValid &= (numServers[k]> 0);
	    }
	 if (!isValid) return;
	 
	 this.numCustomers = numCustomers;
	 this.thinkTime = thinkTime;
	 
	 queueLength = new float[numCenters];
	 residenceTime = new float[numCenters];
	 utilization = new float[numCenters];
	 prob = new float[numCenters][this.numCustomers+1];
	 serviceRate = new float[numCenters][this.numCustomers+1];
	 // The caller's arrays are kept by reference, so later changes the caller makes to them show
	 // here.
	 this.numServers = numServers;
	 this.demand = demand;
	 
	 for (int i = 1; i <= numCenters; i++){
	     // With zero customers, a center is empty with probability 1.
	     prob[i-1][0] = 1;
	     for (int n = 1; n <= this.numCustomers; n++){
	     prob[i-1][n] = 0; //initialization
	     // k customers are served at rate k/D until all servers are busy, and at m/D after that.
	     if (n <= numServers[i-1])
	    	 serviceRate[i-1][n] = (float)n/demand[i-1];
	     else
	    	 serviceRate[i-1][n] = (float)numServers[i-1]/demand[i-1];
	     }
	 }

	 throughput = 0;
	   
	    for (int n = 1; n <= this.numCustomers; n++){
		float systemResponseTime = 0;
		for (int i = 1; i <= numCenters; i++){
		  residenceTime[i-1] = 0;
		  // R(n) sums, over k, k/mu(k) times the probability of k-1 customers seen at population
		  // n-1.
		  for (int k = 1; k <= n; k++)
		    residenceTime[i-1] += k*prob[i-1][k-1]/serviceRate[i-1][k];
		  systemResponseTime += residenceTime[i-1];
		}
		float sum;
		throughput = n / (thinkTime + systemResponseTime);
		  
		for (int i = 1; i <= numCenters; i++){
		  sum = 0;
		  // The loop runs downward so that prob[k-1] still holds its value for n-1 when prob[k] is
		  // computed.
		  for (int k = n; k >= 1; k--){
		    // Once the cumulative probability reaches 1, the lower states get 0 and p(0) takes the
		    // remainder.
		    if (sum < 1){
			  prob[i-1][k] = throughput*prob[i-1][k-1]/
			                     serviceRate[i-1][k];
			  
			  sum += prob[i-1][k];
			  // cap the total probability at 1
			  if (sum > 1)
			    prob[i-1][k] = prob[i-1][k] - (sum-1);
		    } else
		       prob[i-1][k] = 0;
		  }
		  if (sum > 1) sum = 1;
		  prob[i-1][0] = 1 - sum;
		  
		}
	      }
	   
	    systemResponseTime = (float)numCustomers/throughput - thinkTime;
	   
	    for (int i = 1; i <= numCenters; i++){
	      queueLength[i-1] = 0;
	      utilization[i-1] = 0;
	      for (int n = 1; n <= this.numCustomers; n++){
		queueLength[i-1] += n*prob[i-1][n];
		// Busy servers count min(n, m), so the utilization ranges up to m rather than 1.
		if (n <= numServers[i-1])
		  utilization[i-1] += n*prob[i-1][n];
		else
		  utilization[i-1] += numServers[i-1]*prob[i-1][n];
	      }
	    }
	}

}
