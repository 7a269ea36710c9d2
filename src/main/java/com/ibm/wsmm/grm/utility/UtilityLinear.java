/*
 * Returns the weight unchanged as the utility, ignoring actual, target and the other arguments,
 * and keeps the base class's missed-target sign and validity check.
 */
package com.ibm.wsmm.grm.utility;

import com.ibm.wsmm.grm.parsers.GRMConfig;

public class UtilityLinear extends UtilityType {

	public UtilityLinear(GRMConfig conf) {
		super(conf);
	}

	public String getUtilityType() {
		return "LINEAR";
	}

	public float utility(float weight, float actual, float other, float target, float worstCase)
	{
		return weight;
	}
	public String toString()
	{
	  return "{linear}";
	}
}
