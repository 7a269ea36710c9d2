/*
 * Gives weight 1 to goals that meet target and a derived multiplier to missed ones, recomputed
 * whenever factor or scale changes, with the formula picked by the utility type.
 */
package com.ibm.wsmm.grm.weights;

import com.ibm.wsmm.grm.utility.UtilityType;

public class WeightMissedTarget extends WeightModel{
	private float positiveMultiplier = 1.0F;
	private float negativeMultiplier = 1.0F;
	private UtilityType utilityType = null;

	public WeightMissedTarget(UtilityType utilityType) {
		this.utilityType = utilityType;
		// Before setWeightFactor runs mappedWeight is 0, so the missed multiplier starts at 0, or
		// at 2 when missed targets are non-negative.
		computeMultipliers();
	}

	public String getWeightModel()
	{
		return "MissedTarget";
	}

	public float weightValue(float max, float actual, float target)
	{
		// Actual equal to target counts as met; max is not used.
		if (actual <= target) {
			return positiveMultiplier;
		} else {
			return negativeMultiplier;
		}
	}
	
	public void setWeightFactor(float new_factor)
	{
		super.setWeightFactor(new_factor);
		computeMultipliers();
	}
	
	public void setWeightScale(float new_scale)
	{
		super.setWeightScale(new_scale);
		computeMultipliers();
	}
	
	// the missed-target multiplier depends on whether the utility type treats a missed target as negative
	private void computeMultipliers()
	{
		positiveMultiplier = 1.0F;
		if (utilityType.isNegativeMissedtarget()){
			// Factor 50 maps to 50/99, about 0.505, so scale 2 gives about 1.01 here and about
			// 2.99 in the other branch.
			this.negativeMultiplier = this.weightScale * this.mappedWeight;
		}	
		else{
			this.negativeMultiplier = this.weightScale * (2.0F - this.mappedWeight);
		}
	}
}
