/*
 * Returns a fixed reward piPlus when actual is within target and a fixed penalty -piMinus when it
 * exceeds target, both taken from the config's alpha and beta parameters.
 */
package com.ibm.wsmm.grm.utility;

import com.ibm.wsmm.grm.parsers.GRMConfig;

public class UtilityProfit extends UtilityType {
	private float piPlus = 0.0F;
	private float piMinus = 0.0F;

	public UtilityProfit(GRMConfig conf) {
		super(conf);
		piPlus  = conf.getUtilityParameterAlpha();
		piMinus = conf.getUtilityParameterBeta();
	}
	
	public String getUtilityType()
	{
		return "PROFIT";
	}
	
	public float utility(float weight, float actual, float other, float target, float worstCase)
	{
		float result = 0.0f;
		if (actual > target) {
			result = -piMinus;
		} else {
			result = piPlus;
		}
		return result;
	}
	
	public String toString()
	{
	  return "{profit piPlus="+this.piPlus+", piMinus="+this.piMinus+"}";
	}
	public String whyInvalid(){
		// Both amounts must be non-negative so the missed branch really subtracts; piPlus is
		// checked first, and null means valid.
		if (this.piPlus < 0.0F)
			return "piPlus="+this.piPlus;
		else if (this.piMinus < 0.0F)
			return "piMinus="+this.piMinus;
		return null;
	}
}
