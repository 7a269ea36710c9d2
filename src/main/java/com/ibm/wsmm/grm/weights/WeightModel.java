/*
 * Holds the weighting state subclasses share: a factor clamped to [1, 99], the weight it maps to,
 * and a scale, which each subclass combines in weightValue.
 */
package com.ibm.wsmm.grm.weights;

public abstract class WeightModel {
	protected float weightFactor = 1.0F;
	protected float weightScale = 1.0F;
	protected float mappedWeight = 0.0F;

	public abstract float weightValue(float max, float actual, float target);

	public abstract String getWeightModel();

	// clamps the factor to [1, 99] and maps it onto (0, 1]
	public void setWeightFactor(float new_factor)
	{
		this.weightFactor = new_factor;
		if (new_factor < 1) {
			this.weightFactor = 1;
		}
		if (new_factor > 99) {
			this.weightFactor = 99;
		}
		// Factor 1 maps to 1 and factor 99 to 1/99, so a larger factor yields a smaller weight.
		this.mappedWeight = ((100 - this.weightFactor) / 99);
	}

	public void setWeightScale(float new_scale)
	{
		this.weightScale = new_scale;
	}  
	
	public String toString()
	{
	  String s = " ";
	  s += "; factor=" + this.weightFactor;
	  s += "; scale=" + this.weightScale;
	  s += "; mappedWeight=" + this.mappedWeight;
	  
	  return s;
	}
	
	public String whyInvalid(){
		// Factor is checked before scale; null means both are non-negative.
		if (this.weightFactor < 0) {
			return "weightFactor="+this.weightFactor;
		} 
		else if (this.weightScale < 0){
			return "weightScale="+this.weightScale;
		}
		return null;
	}  
}
