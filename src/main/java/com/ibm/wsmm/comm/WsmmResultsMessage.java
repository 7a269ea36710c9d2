/*
 * A serializable message carrying class names plus constrained and optional unconstrained
 * allocation results. Each result block holds performance metrics, objective values and a combined
 * objective value. toString renders the message for logs and delegates each block to
 * AllocResults.write.
 */
package com.ibm.wsmm.comm;

import com.ibm.wsmm.common.WsmmUtils;

import java.io.Serializable;
import java.io.StringWriter;

public class WsmmResultsMessage implements Serializable {
	/**
	 * Changing this serialVersionUID makes instances serialized with the old value fail to
	 * deserialize.
	 */
	static final long serialVersionUID = 8466642861300480666L;
	
	public final String[] classNames;
	
	public final AllocResults constrainedResults;
	
	public final AllocResults unconstrainedResults;
	
	public static class AllocResults implements Serializable {
		static final long serialVersionUID = -2380087738842582066L;
		
		public final float[] perfMetrics;
		public final float[] objectiveValues;
		/**
		 * The initializer runs before the constructor body, which always overwrites it with cov.
		 */
		public float combinedObjectiveValue = noObjectiveValue;
		
		public AllocResults(float[] pms,float[] ovs,float cov) {
			this.perfMetrics=pms;
			this.objectiveValues=ovs;
			this.combinedObjectiveValue=cov;
		}
		
		public void write(StringWriter sw) {
			sw.write("{pms=");
			sw.write(WsmmUtils.fmt(this.perfMetrics));
			sw.write(", obvs=");
			sw.write(WsmmUtils.fmt(this.objectiveValues));
			sw.write(", cmb="+combinedObjectiveValue);
			sw.write("}");
		}
	}
	
	public static final float noObjectiveValue = (float) 86.0;
	
	public WsmmResultsMessage(String[] classNames,AllocResults constrainedResults,AllocResults unconstrainedResults) {
		this.classNames=classNames;
		this.constrainedResults=constrainedResults;
		this.unconstrainedResults=unconstrainedResults;
	}
	
	public String toString() {
		StringWriter sw=new StringWriter();
		sw.write("{WsmmResults ");
		sw.write(", classes="+WsmmUtils.fmt(classNames));
		sw.write(", constrained=");
		// constrainedResults must be non-null here. unconstrainedResults may be null and is then
		// left out.
		constrainedResults.write(sw);
		if (unconstrainedResults!=null) {
			sw.write(", unconstrained=");
			unconstrainedResults.write(sw);
		}
		sw.write("}");
		return sw.toString();
	}
}
