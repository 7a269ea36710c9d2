package com.ibm.wsmm.grm.model.queue;

import com.ibm.wsmm.grm.model.StringHelper;

/*
 * Can model DB and HTTP pattern for a client
 * Think Time starts from client invocation time till thread is assigned
 * Once thread is assigned, the process is in busy state holding a middleware DB connection
 * Can be used to model Hybrid DB connection
 * 
 */

public abstract class SingleClosedQN {

  protected int numCenters; // number of service centers

  protected int numCustomers;
  protected float thinkTime;
  // outputs for caller to consume
  protected float throughput;
  protected float systemResponseTime;
  protected float [] utilization; //utilization from the consumer perspective
  protected float [] queueLength;
  protected float [] residenceTime;
  protected float [] demand;

  protected float [][] prob; // prob of centerID at queue length
  protected float [][] serviceRate; // cumulative service rate in a tier wrt to total #utilized servers (= min (#busy servers, totalServers)
  protected int [] numServers;

  // view of the model
  public float [] getPercentile(float[] g, float[] sigma){
    // Returns null when invalid or when the array lengths differ from numCenters. The result is
    // clamped to [0,1].
    if(!isValid || g.length != numCenters || sigma.length != numCenters) return null;
    float [] percentile = new float[numCenters];
    float [] var = getVariance(sigma);
    float [] rT = getResidenceTime();
    
    for(int i=0; i<numCenters; i++){
      // The exponent has the same form as an exponential tail scaled by residence time and
      // variance.
      float exp = -((2*rT[i])/(var[i]+(float)Math.pow(rT[i], 2))*g[i]);
      percentile[i] = 2*(float)Math.pow(rT[i], 2)/(var[i]+(float)Math.pow(rT[i], 2))*((float)Math.exp(exp));
      percentile[i] = Math.max(percentile[i], 0);
      percentile[i] = Math.min(percentile[i], 1);
    }
    return percentile;
  }

  public float [] getVariance(float[] sigma){
    if(!isValid || sigma.length != numCenters) return null;
    float [] var = new float[numCenters];

    for(int i=0; i<numCenters; i++){
      var[i] = 0;
      // prob and numServers must be set; only SingleMRM and the multi-server SingleMVA fill them,
      // so elsewhere this throws.
      float serv2 = (float)Math.pow((float)numServers[i], 2);
      for(int k=0; k<=numCustomers; k++){
	if(k < numServers[i]){
	  var[i]+= prob[i][k]*sigma[i];
	}else{
	  // Customers beyond the server count add variance in proportion to their excess over servers
	  // squared.
	  var[i]+= prob[i][k]*sigma[i]*(1+(k-numServers[i])/serv2);
	}
      }
    }
    return var;
  }

  public float getThroughput() { return throughput; }
  public float getSystemResponseTime() { return systemResponseTime; }
  public float [] getUtilization() { return utilization; }
  public float [] getQueueLength() { return queueLength; }
  public float [] getResidenceTime() { return residenceTime; }

  public String toString(){
    StringBuffer buf = new StringBuffer();
    buf.append(title+":\n");
    buf.append("isValid="+isValid);
    buf.append("; numCenters="+numCenters);
    buf.append("; numCustomers="+numCustomers);
    buf.append("; thinkTime="+ thinkTime + "\n");
    if (numServers != null)  
    	buf.append(StringHelper.vectorPrint("numServers", numServers));
    if (demand != null)
      buf.append(StringHelper.vectorPrint("; Demand", demand));
    buf.append("\n");
    if (isValid){
      buf.append(StringHelper.vectorPrint("Utilization", getUtilization()));
      buf.append("; systemResponseTime="+systemResponseTime);
      buf.append(StringHelper.vectorPrint("; ResidenceTime", getResidenceTime()));
      buf.append("\n");
      buf.append("throughput="+throughput);
      buf.append(StringHelper.vectorPrint("; QueueLength", getQueueLength()));
    }
    return buf.toString();
  }

  protected String title;
  public void setTitle(String title){
    this.title = title;
  }

  protected boolean isValid = true;
  public boolean isValid(){
      return isValid;
    }
  
  public void   accountForDelay(float rT[], float eT[]){
	  // The per-center arrays must match numCenters; otherwise nothing changes.
	  if(rT.length != numCenters) return;
	  float diffAllEntries = 0; float restmAllEntries = 0; float [] diff = new float[numCenters]; boolean valid = true;
	  for(int i=0; i < numCenters; i++){
		  diff[i] = rT[i] - eT[i];
		  valid &=  (diff[i] >= 0);
		  diffAllEntries += diff[i];
		  restmAllEntries += eT[i];
	  }
	  // Applied only when every per-center delay is non-negative and their total fits within think
	  // time.
	  if(!valid || diffAllEntries > thinkTime) return;
	  // Throughput is recomputed before the response time grows, with the expected delays taken
	  // out of the cycle time.
	  throughput = (float)numCustomers/(thinkTime+systemResponseTime-restmAllEntries);
	  systemResponseTime += diffAllEntries;
	  for(int i=0; i < numCenters; i++){
		  // By Little's law, the extra delay times throughput gives the added busy time and queue
		  // length.
		  float contribution=throughput*diff[i]; // extra busy time and queue length caused by the delay
		  utilization[i]+=contribution;
		  queueLength[i]+=contribution;
		  residenceTime[i]+=diff[i];
	  }
  }
  
}
