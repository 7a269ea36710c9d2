/*
 * Scores how far actual lies from target, normalised by the span target-worstCase and raised to
 * alpha within target or to beta, negated, beyond it; the weight is not used.
 */
package com.ibm.wsmm.grm.utility;

import com.ibm.wsmm.grm.parsers.GRMConfig;

public class UtilityPower extends UtilityType {
	private float alpha = 1.0F;
	private float beta = 1.0F;

	public UtilityPower(GRMConfig conf) {
		super(conf);
		alpha = conf.getUtilityParameterAlpha();
		beta = conf.getUtilityParameterBeta();
	}
	
	public String getUtilityType()
	{
		return "POWER";
	}
	
	public float utility(float weight, float actual, float other, float target, float worstCase)
	{
		float result = 0.0f;
		if (actual > target) {
			// Target 10, worstCase 0, actual 15, beta 1 gives -(5/10) = -0.5.
			result = -((float) Math.pow(((actual-target)/(target-worstCase)), beta));
		} else {
			result = (float) Math.pow((target-actual)/(target-worstCase), alpha);
		}		
		return result;
	}
	
	public String toString()
	{
	  return "{power alpha="+this.alpha+", beta="+this.beta+"}";
	}
}
