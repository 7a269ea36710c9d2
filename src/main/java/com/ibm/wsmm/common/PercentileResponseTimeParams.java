/*
 * Holds a percentile response-time objective: a response-time target, a percentile target and an
 * importance, plus alert settings, over the ClassParams length limit and reject value. As in the
 * average-response-time variant, a NaN alert amount turns both alert flags off at construction.
 * Unlike that variant, getThreshold reports the percentile target, and the response-time target is
 * read through getRtTarget.
 */
package com.ibm.wsmm.common;

public class PercentileResponseTimeParams
    extends ClassParams
{
    static final long serialVersionUID = -4757300006870562016L;

    public final float rtTarget;
    public final float pctTarget;
    public final int importance;
    
    /**
     * Public and not final, so these can change after construction without the NaN rule being
     * applied again.
     */
    public boolean alertEnabled = false;
    public boolean txAlertEnabled = false;
    public float alertAmount = 0;
    public long alertMs = 0;
    
    public PercentileResponseTimeParams(float rtTarget, float pctTarget, int importance
    		                           ,int lengthLimit, int rejectAverageResponseTime
			                           ,boolean alertEnabled, boolean txAlertEnabled, float alertAmount, long alertMs)
    {
        super(lengthLimit, rejectAverageResponseTime);
        this.rtTarget = rtTarget;
        this.pctTarget = pctTarget;
        this.importance = importance;
        
        this.alertAmount = alertAmount;
        this.alertMs = alertMs;
        
        // alertAmount=NaN with both flags true stores false and false. Any non-NaN amount, even 0,
        // keeps the flags as passed.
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
        else if (o instanceof PercentileResponseTimeParams)
        {
            PercentileResponseTimeParams x = (PercentileResponseTimeParams) o;
            // baseEquals covers the inherited fields; the float targets use ==, while alertAmount
            // goes through WsmmUtils.equals.
            return baseEquals(x)
                   && rtTarget == x.rtTarget
                   && pctTarget == x.pctTarget
                   && importance == x.importance
                   && alertEnabled == x.alertEnabled
                   && txAlertEnabled == x.txAlertEnabled
                   && WsmmUtils.equals(alertAmount,x.alertAmount)
				   && alertMs == x.alertMs;
        }
        else
            return false;
    }

	/**
	 * Reports pctTarget, not rtTarget, as the generic threshold: with rtTarget=2000 and
	 * pctTarget=90 it returns 90.
	 */
	public float getThreshold()
	{
		return pctTarget;
	}

	public float getImportance()
	{
		return importance;
	}

	public float getRtTarget()
	{
		return rtTarget;
	}

	public boolean isAlertEnabled()
	{
		return alertEnabled;
	}

	public boolean isTxAlertEnabled()
	{
		return txAlertEnabled;
	}

	public float getAlertAmount()
	{
		return alertAmount;
	}

	public long getAlertMs()
	{
		return alertMs;
	}

    public String toString()
    {
        // alertMs is printed in seconds, so 30000 ms shows as 30.0.
        return "{rtt=" + rtTarget
                + ", pct=" + pctTarget
                + ", imp=" + importance
                + ", alEn=" + alertEnabled 
                + ", txAlEn=" + txAlertEnabled 
                + ", alAmt=" + alertAmount 
                + ", alSec=" + (alertMs/1000.0) 
                + ", ll=" + lengthLimit
                + ", rart=" + rejectAverageResponseTime
                + "}";
    }
}
