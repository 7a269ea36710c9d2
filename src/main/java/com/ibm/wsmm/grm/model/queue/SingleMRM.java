package com.ibm.wsmm.grm.model.queue;

/**
 * <p>Title: Single Machine Repairmen Model</p>
 * API returns response time, center utilization, throughput and avg queue length
 * for a single center with multiple servers and a delay (think time) node.
 */
public class SingleMRM extends SingleClosedQN {
  /**
   * 
   * @param numCustomers
   * @param thinkTime
   * @param serviceTime
   * @param servers
   */
  public SingleMRM(int numCustomers, float thinkTime,
		   float serviceTime,
		   int servers){
    setTitle("MachineRepairmenModel");
    numCenters = 1;// only one distinguished tier
    queueLength = new float[numCenters];
    residenceTime = new float[numCenters];
    utilization = new float[numCenters];
    demand = new float[numCenters];
    numServers = new int[numCenters];

    // An invalid model leaves numCustomers and the outputs at zero, and prob stays null.
    isValid = (numCustomers > 0 && thinkTime >= 0
	       && serviceTime > 0 && servers >= 1);
    if (!isValid) return;

    this.numCustomers = numCustomers;
    this.thinkTime = thinkTime;
    serviceRate = new float[numCenters][this.numCustomers + 1]; // store a rate at index [i], for the number of customers in the system
    prob = new float[numCenters][this.numCustomers + 1];

    double[] p = new double[this.numCustomers + 1];// unnormalized probability per number of customers at the center
    boolean flagRescale = false;
    // Dividing by N keeps the later sum of up to N+1 rescaled terms finite.
    final double max = Double.MAX_VALUE / this.numCustomers;
    numServers[0] = servers; // associate one service rate for each center for next steps
    demand[0]=serviceTime;
    for (int k = 1; k <= this.numCustomers; k++) {        	
      // Up to servers busy, the rate grows with k; beyond that it stays at servers/serviceTime.
      if (k <= servers)
	serviceRate[0][k] = (float) k / serviceTime; 			// of there are multipler servers available increase the service ratee by the multiplier
      else
	serviceRate[0][k] = (float) servers / serviceTime; // if num customers exceeds servers, no further improve in service rate
    }

    // if all clients have zero thinkTime, all customers are at the center
    if (thinkTime == 0) {
      // With zero think time every customer always sits at the center, so no recursion is needed.
      prob[0][this.numCustomers] = 1;
      utilization[0] = Math.min(servers, this.numCustomers);
      throughput = utilization[0] / serviceTime;
      queueLength[0] = this.numCustomers;
      residenceTime[0] = queueLength[0] / throughput;
      systemResponseTime = residenceTime[0];
      
    } else {	
      float A = serviceTime/thinkTime; // offered load per customer
      
      double theta=1;
      p[0] = theta;
      int k = 0;
      int j =0;
      while (k < this.numCustomers) { // make sure there is now numerical instability in recursion
        do{
          // Birth-death ratio p(k+1)/p(k) = A(N-k)/min(k+1, servers).
          theta=p[k]*A*((double)this.numCustomers-(double)k)/Math.min((double)k+1, (double)servers);
          p[k+1]=theta;
          // On overflow all earlier terms are scaled down and the step is retried until it stays
          // finite.
          if(p[k+1]<0 || Double.isInfinite(p[k+1])){ // redo all computations is there was instability
            flagRescale = true;
            for(j=0; j<=k; j++){
              p[j]=p[j]/max;
            }
          }
        }while(p[k+1]<0 || Double.isInfinite(p[k+1]));
        ++k;
      }
      double probN=0;
      for (int l=0; l<=this.numCustomers;l++){
	probN=probN+p[l];
	
	// If the running sum overflows, all terms are rescaled and the partial sum over 0..l is
	// rebuilt.
	if(probN<0 || Double.isInfinite(probN)){ // means the probability exped the boundarues of a double value - start rescale again
	  probN=0;
	  for(j=0; j<=this.numCustomers; j++){
	    p[j]=p[j]/max;
	    if(j <= l)
	      probN+=p[j];
	  }
	}
	
      }
      
      for (int i = 0; i <= this.numCustomers; i++) {
        p[i] /= probN; // normalize
        prob[0][i]=(float)p[i];
        
      }
      
      // Any rescale is taken to mean saturation, and the bound values with all servers busy are
      // used instead.
      if(flagRescale){
	utilization[0] = servers; // all servers can be considered busy
	throughput = (float) servers / serviceTime;
	// Customers not at the delay node are Q = N - Z*X.
	queueLength[0] = this.numCustomers - this.thinkTime*throughput;
	residenceTime[0] = queueLength[0] / throughput;
	systemResponseTime = residenceTime[0];
      }else{
	// busy servers: q for q <= servers, all servers otherwise
	double busyServers=0;
	double probBelowServers=0;
	for(int q=0;q<=Math.min(servers, this.numCustomers);q++){
	  busyServers+=p[q]*q;
	  probBelowServers+=p[q];
	}
	// Busy servers are k where k <= servers, and servers otherwise.
	utilization[0] = (float)(busyServers+(1-probBelowServers)*servers);
	/* Explanation
	 * ------------------
	 * The queue length is the mean number of customers at the center.
	 * The remaining customers are at the delay node, so
	 *   X = (N - Q) / Z   and   R = Q / X (Little's law)
	 */
	double numberCustomersOnErlang=0;
	for(int q=0;q<=this.numCustomers;q++){
	  numberCustomersOnErlang+=q*p[q];
	}
	
	queueLength[0] = (float)numberCustomersOnErlang;
	// Throughput comes from the customers thinking: X = (N-Q)/Z.
	throughput = ((float) (this.numCustomers - numberCustomersOnErlang)/this.thinkTime);
	residenceTime[0] = (float) numberCustomersOnErlang/ throughput;
	systemResponseTime = residenceTime[0];
      }
    }
  }
}
