package com.ibm.wsmm.grm.model.queue;

/**
 * A single queue with arrival rate lambda and service rate mu. solve stores the rates, computes
 * the utilization rho, marks the model valid only while rho is below getRhoMax(), and then lets
 * the subclass fill in the statistics.
 */
public abstract class QueueModel {

    protected float lambda, mu, rho;

    protected float avgNumInSystem, avgQueueLength, avgServTime, avgRespTime, avgWaitTime;

    protected boolean isValid = false;

    public abstract float getRhoMax();

    public abstract float computeRho();

    protected abstract void computeStatistics();

    public void solve(float lambda, float mu) {
        this.lambda = lambda;
        this.mu = mu;
        // computeRho reads the stored fields, so lambda and mu must be assigned before it runs.
        rho = computeRho();
        isValid = rho < getRhoMax();
        // Statistics are computed even when isValid is false, so subclasses must handle rho at or
        // above getRhoMax().
        computeStatistics();
    }

    public float getRho() { return rho; }

    public float getAvgNumInSystem() { return avgNumInSystem; }

    public float getAvgQueueLength() { return avgQueueLength; }

    public float getAvgServTime() { return avgServTime; }

    public float getAvgRespTime() { return avgRespTime; }

    public float getAvgWaitTime() { return avgWaitTime; }
}
