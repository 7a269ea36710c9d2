/*
 * Defines the utility-function contract: subclasses turn weight, actual, target and worstCase into
 * a score, while defaults declare missed targets negative and any parameters valid.
 */
package com.ibm.wsmm.grm.utility;

import com.ibm.wsmm.grm.parsers.GRMConfig;

public abstract class UtilityType {
	protected GRMConfig GRMConf = null;

	public abstract float utility(float weight, float actual, float other, float target, float worstCase);

	public abstract String getUtilityType();

	public UtilityType(GRMConfig conf) {
		this.GRMConf = conf;
	}
	public boolean isNegativeMissedtarget()
	{
		return true;
	}
	
	public String whyInvalid(){
		return null;
	}

}
