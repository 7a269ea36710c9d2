/*
 * Passes the weight through when actual is within target and damps it to ln(1+weight) once actual
 * exceeds target.
 */
package com.ibm.wsmm.grm.utility;

import com.ibm.wsmm.grm.parsers.GRMConfig;

public class UtilityLog extends UtilityType {

	public UtilityLog(GRMConfig conf) {
		super(conf);
	}
	
	public String getUtilityType()
	{
		return "LOG";
	}
	
	public float utility(float weight, float actual, float other, float target, float worstCase)
	{
		float result = 0.0f;
		if (actual > target) {
			// Weight 1 gives ln 2, about 0.69.
			result = (float) Math.log(1+weight);
		} else {
			result = weight;
		}
		return result;
	}
	
	public String toString()
	{
	  return "{log}";
	}
}
