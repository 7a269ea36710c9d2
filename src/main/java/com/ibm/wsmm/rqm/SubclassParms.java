/*
 * Defines one subclass by name, class, module and alpha, with a response time objective; equality
 * compares all five values.
 */
package com.ibm.wsmm.rqm;

import java.io.Serializable;

public class SubclassParms implements Serializable
{
	static final long serialVersionUID = 2319420449584596857L;
	public final String name;
	public final String classname;
	public final String module;
	public final float alpha;

	// Response time objective
	public int goodServiceTimeLimit = 0;

	/**
	 * alpha is compared with float ==, so NaN never equals itself. hashCode is overridden to
	 * match equals.
	 */
	public boolean equals(Object o)
	{
		if (null == o)		return false;
		if (!(o instanceof SubclassParms))	return false;
		SubclassParms sc = (SubclassParms) o;
		return	name.equals(sc.name) &&
				classname.equals(sc.classname) &&
				module.equals(sc.module) &&
				(alpha == sc.alpha) &&
				(goodServiceTimeLimit == sc.goodServiceTimeLimit);
	}

	/**
	 * goodServiceTimeLimit is left out, which still agrees with equals. Mapping an alpha of 0.0f
	 * to 0 makes 0.0f and -0.0f hash alike, since == treats them as equal but their bits differ.
	 */
	public int hashCode()
	{
		int h = (name == null ? 0 : name.hashCode());
		h = 31 * h + (classname == null ? 0 : classname.hashCode());
		h = 31 * h + (module == null ? 0 : module.hashCode());
		h = 31 * h + (alpha == 0.0f ? 0 : Float.floatToIntBits(alpha));
		return h;
	}

	public SubclassParms(
		String name, String classname, String module,
		float alpha, int goodServiceTimeLimit)
	{
		this.name = name;
		this.classname = classname;
		this.module = module;
		this.alpha = alpha;
		this.goodServiceTimeLimit = goodServiceTimeLimit;
	}

	public String toString()
	{
		return "{Subclass: "+
			name + ", class=" + classname + ", module=" + module +
			", alpha=" + alpha + ", gstl=" + goodServiceTimeLimit + "}";
	}

}
