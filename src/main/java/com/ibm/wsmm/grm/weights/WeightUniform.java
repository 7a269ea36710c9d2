/*
 * Returns one weight, mappedWeight times scale, for every goal regardless of max, actual or
 * target.
 */
package com.ibm.wsmm.grm.weights;

public class WeightUniform extends WeightModel {
	
	public String getWeightModel()
	{
		return "Uniform";
	}
	
	public float weightValue(float max, float actual, float target)
	{
		return this.mappedWeight * this.weightScale;
	}
}
