/*
 * Scores the relative distance from target, (target-actual)/target, raised to alpha within target
 * and to beta, negated, beyond it; the weight is not used.
 */
package com.ibm.wsmm.grm.utility;

import com.ibm.wsmm.grm.parsers.GRMConfig;

public class UtilityRelative extends UtilityType {
	private float alpha = 1.0F;
	private float beta = 1.0F;

	public UtilityRelative(GRMConfig conf) {
		super(conf);
		alpha = conf.getUtilityParameterAlpha();
		beta = conf.getUtilityParameterBeta();
	}
	
	public String getUtilityType()
	{
		return "RELATIVE";
	}
	
	public float utility(float weight, float actual, float other, float target, float worstCase)
	{
		float result = 0.0f;
		if (actual > target) {
			// Target 10, actual 12, beta 1 gives -(2/10) = -0.2.
			result = -((float) Math.pow((actual-target)/target, beta));
		} else {
			result = (float) Math.pow((target-actual)/target, alpha);
		}
		return result;
	}
	
	public String toString()
	{
	  return "{rel alpha="+this.alpha+", beta="+this.beta+"}";
	}
}
