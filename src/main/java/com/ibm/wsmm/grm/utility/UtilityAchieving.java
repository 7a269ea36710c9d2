/*
 * Computes a power-law utility from the weight alone, using alpha when actual is within target and
 * beta when it exceeds target, with both exponents read from the config.
 */
package com.ibm.wsmm.grm.utility;

import com.ibm.wsmm.grm.parsers.GRMConfig;

public class UtilityAchieving extends UtilityType{
	private float alpha = 0.5F;
	private float beta = 0.5F;

	public UtilityAchieving(GRMConfig conf) {
		super(conf);
		alpha = conf.getUtilityParameterAlpha();
		beta = conf.getUtilityParameterBeta();
	}
	
	public String getUtilityType()
	{
		return "ACHIEVING";
	}
	
	public float utility(float weight, float actual, float other, float target, float worstCase)
	{
		float result = 0.0f;
		// Beyond target the weight is negated before the power and the result negated after, so
		// weight -0.25 with beta 0.5 gives -(0.25^0.5) = -0.5.
		if (actual > target)
			result = - ((float) Math.pow(-weight, beta));
		else
			result = (float) Math.pow(weight, alpha);
		return result;
	}
	
	public String toString()
	{
	  return "{achv alpha="+this.alpha+", beta="+this.beta+"}";
	}
	public String whyInvalid(){
		// Each exponent must lie in (0, 1]; alpha is checked first, only the first bad one is
		// reported, and null means valid.
		if ((this.alpha > 1.0F) || (this.alpha <= 0.0F)) {
			return "alpha="+this.alpha;
		} else if ((this.beta > 1.0F) || (this.beta <= 0.0F)) {
			return "beta="+this.beta;
		}
		return null;
	}
}
