package com.ibm.wsmm.common;

import java.io.Serializable;

/** <code>ClassParams</code> is the base of our homogenization of
 * AvgResponseTime SLOs, PercentileResponseTime SLOs, and Discretionary SLOs.
 */
public abstract class ClassParams
        implements Serializable
{
    /**
     * Subclasses carry their own serialVersionUID, so changing the serialized fields here also
     * breaks reading of their streams.
     */
    static final long serialVersionUID = -724184446481554494L;
    
    /** Queue length limit. */
    public final int lengthLimit;
    /**
     * Not final, unlike lengthLimit, but only the constructor sets it in the shown code.
     */
    protected int rejectAverageResponseTime = 0;

	public ClassParams(int lengthLimit, int rejectAverageResponseTime)	{
	    this.lengthLimit = lengthLimit;
	    this.rejectAverageResponseTime = rejectAverageResponseTime;
	}
    
    public int getRejectAverageResponseTime()	{
        return rejectAverageResponseTime;
    }

	/** Check the inherited parameters for equality */
	protected boolean baseEquals(ClassParams x)	{
	    // Subclass equals methods must call this, or two objects that differ only in these fields
	    // would compare equal.
	    return lengthLimit==x.lengthLimit && rejectAverageResponseTime==x.rejectAverageResponseTime;
	}

	/** Return the threshold portion of the SLO */
	public abstract float getThreshold();

	/** Return the importance portion of the SLO */
	public abstract float getImportance();

	/** Return a flag indicating whether the threshold alert is enabled */
	public abstract boolean isAlertEnabled();

	/** Return a flag indicating whether the transaction alert is enabled */
	public abstract boolean isTxAlertEnabled();

	/** Return the threshold alert amount */
	public abstract float getAlertAmount();

	/** Return the alert time in milliseconds */
	public abstract long getAlertMs();
}
