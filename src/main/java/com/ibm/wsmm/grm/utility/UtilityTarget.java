/*
 * Scores a goal from the weight as (1-weight)^alpha within target and (1+weight)^beta beyond it,
 * and tells the weight model that missed targets do not score negative.
 */
package com.ibm.wsmm.grm.utility;

import com.ibm.wsmm.grm.parsers.GRMConfig;

public class UtilityTarget extends UtilityType {
	private float alpha = 1.0F;
	private float beta = 1.0F;

	public UtilityTarget(GRMConfig conf) {
		super(conf);
		alpha = conf.getUtilityParameterAlpha();
		beta = conf.getUtilityParameterBeta();
	}

	public String getUtilityType()
	{
		return "TARGET";
	}
	
	public float utility(float weight, float actual, float other, float target, float worstCase)
	{
		float result = 0.0f;
		if (actual > target) {
			// Weight 0.5 with beta 2 gives 2.25; with alpha 2 the other branch would give 0.25.
			result = (float) Math.pow( (1+weight), beta );
		} else {
			result = (float) Math.pow( (1-weight), alpha );
		}
		return result;
	}

	/**
	 * False switches WeightMissedTarget to the scale*(2-mappedWeight) multiplier.
	 */
	public boolean isNegativeMissedtarget()
	{
		return false;
	}
	
	public String toString()
	{
	  return "{targ alpha="+this.alpha+", beta="+this.beta+"}";
	}
	public String whyInvalid(){
		// Exponents must be positive; alpha is checked first and null means valid.
		if (this.alpha <= 0.0F) {
			return "alpha="+this.alpha;
		} 
		else if (this.beta <= 0.0F){
			return "beta="+this.beta;
		}
		return null;
	}
}
