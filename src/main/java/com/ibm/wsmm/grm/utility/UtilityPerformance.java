/*
 * Computes a power-law utility from the weight, using alpha within target and a sign-flipped beta
 * power beyond it, with both exponents read from the config.
 */
package com.ibm.wsmm.grm.utility;

import com.ibm.wsmm.grm.parsers.GRMConfig;

public class UtilityPerformance extends UtilityType {
	private float alpha = 3.0F;
	private float beta = 3.0F;

	public UtilityPerformance(GRMConfig conf) {
		super(conf);
		alpha = conf.getUtilityParameterAlpha();
		beta = conf.getUtilityParameterBeta();
	}

	public String getUtilityType()
	{
		return "PERFORMANCE";
	}
	
	public float utility(float weight, float actual, float other, float target, float worstCase)
	{
		float result = 0.0f;
		if (actual > target) {
			// Weight 2 with beta 3 gives -((-2)^3) = 8.
			result = -((float) Math.pow((-weight), beta));
		} else {
			result = (float) Math.pow(weight, alpha);
		}
		return result;
	}

	public String toString()
	{
	  return "{perf alpha="+this.alpha+", beta="+this.beta+"}";
	}
	public String whyInvalid(){
		// Exponents below 1 are rejected, alpha checked before beta; null means both are valid.
		if (this.alpha < 1.0F) {
			return "alpha="+this.alpha;
		} else if (this.beta < 1.0F)
			return "beta="+this.beta;
		return null;
	}
}
