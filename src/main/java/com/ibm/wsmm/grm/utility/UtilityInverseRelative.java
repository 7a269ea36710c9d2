/*
 * Scores a goal by the ratio target/actual raised to alpha within target or beta beyond it,
 * ignoring the weight and never negating the result.
 */
package com.ibm.wsmm.grm.utility;

import com.ibm.wsmm.grm.parsers.GRMConfig;

public class UtilityInverseRelative extends UtilityType {
	private float alpha = 1.0F;
	private float beta = 1.0F;

	public UtilityInverseRelative(GRMConfig conf) {
		super(conf);
		alpha = conf.getUtilityParameterAlpha();
		beta = conf.getUtilityParameterBeta();
	}
	
	public String getUtilityType()
	{
		return "INVERSERELATIVE";
	}
	
	public float utility(float weight, float actual, float other, float target, float worstCase)
	{
		float result = 0.0f;
		if (actual > target) {
			// Target 2, actual 4, beta 1 gives 0.5.
			result = (float) Math.pow((target/actual), beta);
		} else {
			result = (float) Math.pow((target/actual), alpha);
		}
		return result;
	}
	/**
	 * False makes WeightMissedTarget use scale*(2-mappedWeight) for missed targets.
	 */
	public boolean isNegativeMissedtarget()
	{
		return false;
	}
	
	public String toString()
	{
	  return "{invRel alpha="+this.alpha+", beta="+this.beta+"}";
	}
}
