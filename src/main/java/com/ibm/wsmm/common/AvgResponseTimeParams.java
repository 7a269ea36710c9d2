/*
 * Holds an average-response-time objective: a response-time target and an importance, plus alert
 * settings, on top of the queue length limit and reject value kept by ClassParams. The constructor
 * turns both alert flags off whenever the alert amount is NaN. The ClassParams getters report
 * rtTarget as the threshold and pass the alert fields through. equals compares every field, and
 * toString prints a compact summary.
 */
package com.ibm.wsmm.common;

public class AvgResponseTimeParams
    extends ClassParams
{
    static final long serialVersionUID = -2649438792782293085L;

    public final float rtTarget;
    public final int importance;

    /**
     * These alert fields are public and not final, so they can be changed after construction; the
     * NaN rule is applied only in the constructor.
     */
    public boolean alertEnabled = false;
    public boolean txAlertEnabled = false;
    public float alertAmount = 0;
    public long alertMs = 0;
    
    public AvgResponseTimeParams(float rtTarget, int importance
                                ,int lengthLimit, int rejectAverageResponseTime
                                ,boolean alertEnabled, boolean txAlertEnabled, float alertAmount, long alertMs)
    {
        super(lengthLimit, rejectAverageResponseTime);
        this.rtTarget = rtTarget;
        this.importance = importance;
        this.alertAmount = alertAmount;
        this.alertMs = alertMs;
        
        // A NaN amount overrides the caller's flags: (alertEnabled=true, txAlertEnabled=true,
        // alertAmount=NaN) stores false and false, while alertAmount=5 keeps both flags as passed.
        if(Float.isNaN(this.alertAmount))
        {
        	this.alertEnabled = false;
        	this.txAlertEnabled = false;
        }
        else
        {
	        this.alertEnabled = alertEnabled;
	        this.txAlertEnabled = txAlertEnabled;
        }
    }

    public boolean equals(Object o)
    {
        if (null == o)
            return false;
        else if (o instanceof AvgResponseTimeParams)
        {
            AvgResponseTimeParams x = (AvgResponseTimeParams) o;
            // baseEquals checks the inherited fields first; rtTarget is compared with ==, but
            // alertAmount goes through WsmmUtils.equals.
            return baseEquals(x)
                   && rtTarget == x.rtTarget
                   && importance == x.importance
                   && alertEnabled == x.alertEnabled
                   && txAlertEnabled == x.txAlertEnabled
                   && WsmmUtils.equals(alertAmount,x.alertAmount)
                   && alertMs == x.alertMs;
        }
        else
            return false;
    }
    public String toString()
    {
        return "{rtt=" + rtTarget
                + ", imp=" + importance
                + ", alEn=" + alertEnabled
                + ", txAlEn=" + txAlertEnabled
                + ", alAmt=" + alertAmount
                + ", alSec=" + (alertMs/1000.0)
                + ", ll=" + lengthLimit
                + ", rart=" + rejectAverageResponseTime
                + "}";
    }

	/**
	 * rtTarget serves as the generic threshold that callers read through ClassParams.
	 */
	public float getThreshold()
	{
		return rtTarget;
	}

	public float getImportance()
	{
		return importance;
	}

	public boolean isAlertEnabled()
	{
		return this.alertEnabled;
	}

	public boolean isTxAlertEnabled()
	{
		return this.txAlertEnabled;
	}

	public float getAlertAmount()
	{
		return this.alertAmount;
	}

	public long getAlertMs()
	{
		return this.alertMs;
	}
}
