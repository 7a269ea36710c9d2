package com.ibm.wsmm.grm.comm;

import java.io.Serializable;
import java.io.StringWriter;
import java.util.Arrays;
  
  /**
   * This object contains the weights information and other information that 
   * the GRM needs for the allocation algorithm.
   */

public class WeightsMessage implements Serializable {
  
  /**
   * Fixed so that senders and receivers built from this class can still deserialize each other's
   * messages.
   */
  static final long serialVersionUID = -4955521115038365472L;


  //===========================
  //
  // ==== Data items ====
  //
  //===========================
    
  /** Unique identifier for the gateway these weights come from.
    * Used for filling in the appropriate per-gateway topic. */
  public final String gatewayId;
  
  /** A string determining whether the message is a setWeights message,
    * or a currentWeights message. */
  public final String command;
 
  /** Array of WLM class names. */
  public final String[] classNames;
  
  /** Array of integer weights.
    * 1:1 with {@link #classNames}. */
  public final int[] weights;
  
  /** Array of integers of service times for the classes. The index corresponds
    * to the classNames index. */
  public int[] nominalSvcTimes = null;
  
  /** Array of floats of service times for the classes. The index corresponds
    * to the classNames index. */
  public float[] nominalSvcTimeFs = null;
  
  /** Array of the module names. */
  public final String[] moduleNames;
      
  /** Array of the concurrency requirements for the modules. */
  public final float[] concReqs;
  
  /** Array of the speed requirements for the modules. */
  public final float[] speedReqs;
  
  /** If the data matrix was nearly manual, this value is
    * true; otherwise, its value is false. */
  public final boolean nearlyManual;
  
  /** If the gateway is a fake, then this value is true. */
  public boolean gwIsFake = false;
  
  /** Adjusted alloc'd conc. */
  public int[] concAlloc = null;
  
  /** Fractional alloc'd conc. */
  public float[] fraConcAlloc = null;
  
  /** Actual live instance counts. */
  public int[] liveAlloc = null;
  
  /** DAR rate limits. */
  public float[] dlgAdmRateLimits = null;
  
  /** Nominal Tier-1 (selection tier) power factors. */
  public float[] nomTier1PowerFactors = null;
  
  /** Tier-1 (selection tier) work factors. */
  public float[] tier1WorkFactors = null;
  
  /**
   * Builds a "SetWeights" message carrying the full allocation data.
   */
  public WeightsMessage(
    String gatewayId,
    String[] classNames,
    int[] weights,
    int[] nominalSvcTimes,
    float[] nominalSvcTimeFs,
    String[] moduleNames,
    float[] concReqs,
    float[] speedReqs,
    boolean nearlyManual,
    boolean gwIsFake,
    int[] concAlloc,
    float[] fraConcAlloc,
    int[] liveAlloc,
    float[] dlgAdmRateLimits,
    float[] nomTier1PowerFactors,
    float[] tier1WorkFactors) {
    this(gatewayId, "SetWeights",
         classNames, weights,
         nominalSvcTimes, nominalSvcTimeFs,
         moduleNames, concReqs, speedReqs,
         nearlyManual, gwIsFake, concAlloc,
         fraConcAlloc, liveAlloc,
         dlgAdmRateLimits, nomTier1PowerFactors,
         tier1WorkFactors);
  }
  
  /**
   * Builds a "CurrentWeights" message carrying only names and weights; every optional array is
   * null and both flags are false.
   */
  public WeightsMessage(
    String gatewayId,
    String[] classNames,
    int[] weights) {
    this(gatewayId, "CurrentWeights",
         classNames, weights,
         (int[])null, (float[])null, (String[])null,
         (float[])null, (float[])null, false, false,
         (int[])null, (float[])null, (int[])null,
         (float[])null, (float[])null, (float[])null);
  }
  
  /**
   * Stores every array by reference without copying, so later changes by the caller show through
   * the message.
   */
  public WeightsMessage(
    String gatewayId,
    String command,
    String[] classNames, 
    int[] weights,
    int[] nominalSvcTimes,
    float[] nominalSvcTimeFs,
    String[] moduleNames,
    float[] concReqs,
    float[] speedReqs,
    boolean nearlyManual,
    boolean gwIsFake,
    int[] concAlloc,
    float[] fraConcAlloc,
    int[] liveAlloc,
    float[] dlgAdmRateLimits,
    float[] nomTier1PowerFactors,
    float[] tier1WorkFactors) {
    this.gatewayId = gatewayId;
    this.command = command;
    this.classNames = classNames;
    this.weights = weights;
    this.nominalSvcTimes = nominalSvcTimes;
    this.nominalSvcTimeFs = nominalSvcTimeFs;
    this.moduleNames = moduleNames;
    this.concReqs = concReqs;
    this.speedReqs = speedReqs;
    this.nearlyManual = nearlyManual;
    this.gwIsFake = gwIsFake;
    this.concAlloc = concAlloc;
    this.fraConcAlloc = fraConcAlloc;
    this.liveAlloc = liveAlloc;
    this.dlgAdmRateLimits = dlgAdmRateLimits;
    this.nomTier1PowerFactors = nomTier1PowerFactors;
    this.tier1WorkFactors = tier1WorkFactors;
  }
  
  /**
   * Null arrays print as "null" through Arrays.toString, so only the two alloc fields and the
   * service times need guards.
   */
  public String toString() {
    final StringWriter buf = new StringWriter();
    buf.write("{WgtMsg cmd="); buf.write(command);
    buf.write(", gw="); buf.write(gatewayId);
    buf.write(", classes=" + Arrays.toString(classNames));
    buf.write(", wgts=" + Arrays.toString(weights));
    // The float service times take precedence; the int ones print only when the float array is
    // null.
    if (nominalSvcTimeFs != null)
      buf.write(", nomSvcTmFs=" + Arrays.toString(nominalSvcTimeFs));
    else
      buf.write(", nomSvcTms=" + Arrays.toString(nominalSvcTimes));
    buf.write(", mods=" + Arrays.toString(moduleNames));
    buf.write(", crs=" + Arrays.toString(concReqs));
    buf.write(", spdrqs=" + Arrays.toString(speedReqs));
    buf.write(", nearman=" + nearlyManual);
    buf.write(", gwFake=" + gwIsFake);
    if (concAlloc != null)
      buf.write(", concAlloc=" + Arrays.toString(concAlloc));
    if (fraConcAlloc != null)
      buf.write(", fraConcAlloc=" + Arrays.toString(fraConcAlloc));
    buf.write(", liveAlloc=" + Arrays.toString(liveAlloc));
    buf.write(", dlgAdmRLs=" + Arrays.toString(dlgAdmRateLimits));
    buf.write(", nomT1PwrFacts=" + Arrays.toString(nomTier1PowerFactors));
    buf.write(", t1WkFacts=" + Arrays.toString(tier1WorkFactors));
    buf.write("}");
    return buf.toString();
  }
    
} // class WeightsMessage
