/*
 * Represents an objective whose only caller-set values are the ClassParams length limit and reject
 * value. The threshold (60E3), the importance (100) and every alert setting are returned as
 * constants.
 */
package com.ibm.wsmm.common;

public class DiscretionaryParams
    extends ClassParams
{
    static final long serialVersionUID = -1116687899528775370L;

	public DiscretionaryParams(int lengthLimit, int rejectAverageResponseTime)
	{
	    super(lengthLimit, rejectAverageResponseTime);
	}

    public boolean equals(Object o)
    {
        if (null == o)
            return false;
        else if (o instanceof DiscretionaryParams)
        {
            DiscretionaryParams x = (DiscretionaryParams) o;
            // Nothing else varies, so two instances are equal exactly when their length limit and
            // reject value match.
            return baseEquals(x);
        }
        else
            return false;
    }

	public float getThreshold()
	{
		return 60E3f;
	}

	public float getImportance()
	{
		return 100f;
	}

    public String toString()
    {
        return "{rtt=" + getThreshold()
                + ", imp=" + getImportance()
                + ", ll=" + lengthLimit
                + ", rart=" + rejectAverageResponseTime
                + "}";
    }

	public boolean isAlertEnabled()
	{
		return false;
	}

	public boolean isTxAlertEnabled()
	{
		return false;
	}

	/**
	 * Alerts are never enabled here. The amount is NaN, which the other parameter classes treat as
	 * turning alerts off, and the alert time is Long.MAX_VALUE.
	 */
	public float getAlertAmount()
	{
		return Float.NaN;
	}

	public long getAlertMs()
	{
		return Long.MAX_VALUE;
	}
}
