/*
 * Serializable snapshot of evaluated statistics for one rqmId at time endMs. It holds per-class
 * names, weights, and projected and observed arrays, plus per-module names and speeds, and
 * optional factor arrays. The constructor stores every array reference as given, without copying,
 * so the caller must not modify those arrays afterwards. toString renders each array through
 * WsmmUtils.fmt for logging.
 */
package com.ibm.wsmm.common;

import java.io.Serializable;
import java.util.Date;

public class EvaldStats
    implements Serializable
{
    static final long serialVersionUID = -5406184355651730299L;
    
    public final String rqmId;
    public final long endMs;

    public final String[] classNames;
	public final double[] projSpls;
	public final double[] seenSpls;
	public final double[] projUs;
	/**
	 * seenUs is not final, so it can be replaced after construction, unlike the other projected
	 * and observed arrays.
	 */
	public double[] seenUs = null;

	public final double[] weights;

	public final String[] moduleNames;
	public final float[] natModuleSpeeds;
	/**
	 * noSpeeds and the three factor arrays are also mutable. The constructor overwrites them with
	 * whatever it receives, including null.
	 */
	public boolean noSpeeds = false;

	public float[] factors = null;
	public short[] factorClassIndices = null;
	public String[] factorTiers = null;

	/** Construct a complete <code>EvaldStats</code> object */
    public EvaldStats(String rqmId, long endMs,
            String[] classNames,
            double[] projSpls, double[] seenSpls, double[] projUs,
                                               double[] seenUs,
            double[] weights,
            String[] moduleNames,
            boolean noSpeeds,
            float[] natModuleSpeeds,
            float[] factors, short[] factorClassIndices, String[] factorTiers)
    {
        this.rqmId = rqmId;
        this.endMs = endMs;
        this.classNames = classNames;
		this.projSpls = projSpls;
		this.seenSpls = seenSpls;
		this.projUs = projUs;
		this.seenUs = seenUs;
		this.weights = weights;
		this.moduleNames = moduleNames;
		this.noSpeeds = noSpeeds;
		this.natModuleSpeeds = natModuleSpeeds;
		this.factors = factors;
		this.factorClassIndices = factorClassIndices;
		this.factorTiers = factorTiers;
    }
    
    public String toString()
    {
        StringBuffer buf = new StringBuffer();
        
        buf.append("{EvaldStats:");
        
        // rqmId is printed under the label gw, and endMs is turned into a java.util.Date before
        // formatting.
        buf.append(" gw="); buf.append(rqmId);
        buf.append(" end="); buf.append(WsmmUtils.fmt(new Date(endMs)));
        buf.append(" noSpd=" + noSpeeds);
        
		// Every array goes through WsmmUtils.fmt, including the ones that may be null.
		buf.append(" classes="); buf.append(WsmmUtils.fmt(classNames));
		buf.append(" weights="); buf.append(WsmmUtils.fmt(weights));
		buf.append(" modules="); buf.append(WsmmUtils.fmt(moduleNames));
		buf.append(" modSpeeds="); buf.append(WsmmUtils.fmt(natModuleSpeeds));
		buf.append(" factors="); buf.append(WsmmUtils.fmt(factors));
		buf.append(" factClss="); buf.append(WsmmUtils.fmt(factorClassIndices));
		buf.append(" factiers="); buf.append(WsmmUtils.fmt(factorTiers));
		buf.append(" projSpls="); buf.append(WsmmUtils.fmt(projSpls));
		buf.append(" seenSpls="); buf.append(WsmmUtils.fmt(seenSpls));
		buf.append(" projUs="); buf.append(WsmmUtils.fmt(projUs));
		buf.append(" seenUs="); buf.append(WsmmUtils.fmt(seenUs));
        
        buf.append("}");
        
        return buf.toString();
    }
}
