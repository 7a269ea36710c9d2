package com.ibm.wsmm.grm.optimizer;

/**
 * This class is a QueueModel.
 * <p>
 * A QueueModel is an instance of a general M/M/m model
 * with parameters lambda, mu and m.
 */
public class QueueModel {

    private float lambda; // arrival rate
    private float mu; // instance service rate
    private int m; // instances in parallel
    private float rho = 0.0f; // traffic intensity
    private float p0 = 0.0f; // probability of having no request in the system
    private float product = 1.0f; // terms in the summands for p0
    private float respTime = 0.0f; // last computed average response time

    // Result of stability check
    private boolean stable;

    public QueueModel(float lambda, float mu, int m) {
        this.lambda = lambda;
        this.mu = mu;
        this.m = m;
        // rho is utilization per instance; e.g. lambda=8, mu=5, m=2 gives rho=0.8, which is
        // stable.
        rho = lambda/(mu * m);

        // Queueing model requires stability
        if (rho < 1) stable = true;
        else stable = false;
    }

    /**
     * Returns E[T], the average response time
     * @return float
     */
    public float getAverageResponseTime() {
        if (!stable) {
            respTime = Float.MAX_VALUE;
            return respTime;
        }

        // Calls getP0 first because it refreshes product, which then holds a^m/m! as the Erlang C
        // numerator term.
        respTime = (1 + getP0() * product / (1 - rho) / (m * (1 - rho))) / mu;
        return respTime;
    }

    /**
     * Returns the probability of an empty system.
     * @return float
     */
    public float getP0() {
        float a = m * rho;

        if (!stable) {
            p0 = 0.0f;
            return p0;
        }
        product = 1.0f;
        float temp = 0.0f;
        // After the loop temp holds the sum of a^i/i! for i below m and product holds a^m/m!; e.g.
        // m=2, a=1.6 gives temp=2.6, product=1.28.
        for (int i = 1; i <= m; i++) {
            temp += product;
            product *= a / i;
        }
        p0 = 1 / (product / (1 - rho) + temp);
        return p0;
    }

    /**
     * Returns V[T], var of response time
     */
    public float getVariance() {
        float avgRespTime = getAverageResponseTime();
        // Returns the square of the mean, the variance of an exponential response time.
        return avgRespTime * avgRespTime;
    }

    /**
     * Returns the probability that the response time exceeds tm.
     * @return float
     */
    public float getPercentile(float tm) {
        float p = 1.0f;
        // Assumes an exponentially distributed response time; tm at or below zero gives
        // probability 1.
        if (tm > 0.0F)
            p = (float)Math.exp(-tm/getAverageResponseTime());
        return p;
    }

    /**
     * Returns whether or not queue model is stable
     * @return boolean
     */
    public boolean isStable() {
        return stable;
    }

    /**
     * Check queue params 
     * @return true if valid data
     */
    public boolean isValid() {
        // Requires a positive mu and m because the constructor divides by mu*m.
        return (lambda >= 0.0f && mu > 0 && m > 0);
    }

    /**
     * @return java.lang.String
     */
    @Override
    public String toString() {
        String buf = "QueueModel Parameters: ";
        buf += "lambda = " + lambda + " ;";
        buf += "mu = " + mu + " ;";
        buf += "m = " + m + " ;";
        buf += "rho = " + rho + "\n";
        buf += "Performance Data: ";
        buf += "p0=" + p0 + "; ";
        buf += "E[T]=" + respTime + "\n";
        return buf;
    }

}
