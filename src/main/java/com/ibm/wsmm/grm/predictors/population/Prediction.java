package com.ibm.wsmm.grm.predictors.population;

public class Prediction {
	protected int population;
	protected float thinkTime;
	protected float respTime; // actual response time (even when goal is variance)
	protected float tput;
	protected double errorPerf; // fractional error in goal metric
	protected double errorTput; // fractional error in throughput
	protected float varRespTime; // alternative goal metric - variance in response time
	protected boolean isRespTimeGoal = true;

	public Prediction(int population, float thinkTime, float respTime, float tput, double errorPerf, double errorTput) {
		// computed field
		this.population = population; 
		this.thinkTime = thinkTime;
		this.respTime = respTime;
		this.tput = tput;	

		// error fields
		this.errorPerf = errorPerf; // relative to observed response time [goal] 
		this.errorTput = errorTput; // relative to observed throughput
	}
	
	/**
	 * Copies every field, including the goal, so subclasses keep the original metric.
	 */
	public Prediction(Prediction rhs) { // copy constructor
		// computed field
		this.population = rhs.population; 
		this.thinkTime = rhs.thinkTime;
		this.respTime = rhs.respTime;
		this.tput = rhs.tput;	

		// error fields
		this.errorPerf = rhs.errorPerf; // relative to observed response time [goal] 
		this.errorTput = rhs.errorTput; // relative to observed throughput
		
		// goal field
		this.varRespTime = rhs.varRespTime;
		this.isRespTimeGoal = rhs.isRespTimeGoal;
	}

	public void setVarRespTime(float metric) {
		this.varRespTime = metric;
		// Switches getMetric and toString to the variance goal; the six-argument constructor
		// always leaves the response-time goal.
		this.isRespTimeGoal = false;
	}
	
	public float getMetric() {
		return (isRespTimeGoal ? respTime : varRespTime);
	}
	
	/**
	 * Equality by population only; think time and errors are ignored.
	 */
	public boolean isSamePopulation(int thisPopulation) {
		return (population==thisPopulation);
	}
	
	public String toString() {
		StringBuffer sb = new StringBuffer();
		sb.append("m" + "=" + population);
		sb.append(", z" + "=" + thinkTime);
		sb.append(", t" + "=" + respTime);
		sb.append(", r" + "=" + tput);
		sb.append(", et" + "=" + errorPerf);
		sb.append(", er" + "=" + errorTput);
		if (!isRespTimeGoal) {
			sb.append(", v" + "=" + varRespTime); 
		}
		return sb.toString();
	}		
}
