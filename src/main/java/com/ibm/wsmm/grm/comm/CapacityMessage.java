/*
 * Carries a capacity configuration as one serializable message. It holds a command, a
 * constellation name, arrays indexed by server or node and by module, and maps for node groups,
 * module-to-node-group links, live limits, running servers, heap sizes, thickness overrides and
 * memory-overloaded servers. The constructor stores the given arrays and maps themselves. positive
 * turns byte counts into flags, toString renders the fields on one line, and logToPTF writes
 * per-node names and speeds to a trace record.
 */
package com.ibm.wsmm.grm.comm;

import com.ibm.wsmm.common.WsmmUtils;
import com.ibm.wsmm.common.XdServer;
import com.ibm.wsmm.util.TR;
import com.ibm.wsspi.trace.TrContext;
import com.ibm.wsspi.trace.TrRecordState;

import java.io.Serializable;
import java.io.StringWriter;
import java.util.Hashtable;
import java.util.Map;
import java.util.Set;

public class CapacityMessage implements Serializable {

  public final String command;
  public final String constellation;

  public final String[] serverIds; // one per node per server
  
  /**
   * Total capacity override for all the elements in this cluster.
   */
  public int totalMagicNOverride;

  /**
   * logToPTF reads relNodeNames, nodeSpeeds and nodeBkgndSpeeds at the same index and traces
   * nothing when their lengths differ.
   */
  public final float[] nodeSpeeds;
  public final float[] nodeBkgndSpeeds;
  public final String[] fqNodeNames;
  public final String[] relNodeNames; // "short names"
  public final String[] moduleNames;
  public final boolean[] moduleIsDynamic;

  // Two dimensions: server, then module
  public final byte[][] instPlmtNums; // how many instances of module on
									  // corresponding node may be part of plmt.
  public final byte[][] divisors; // units with which max may be expressed
  public final int[][] stkWgt;
  public final int[][] seatLimits;
  
  public final boolean[] inGroup;
  public final String[] fqReservedNodeNames;
  public final String[] relReservedNodeNames;
  public final float[] reservedNodeSpeeds;
  public final Map nodeGroups;
  public final Map fqModToFqNg;
  
  /**
   * These maps are not final and may be null; toString prints them by string concatenation, so a
   * null map shows as "null".
   */
  public Hashtable liveLimits = null;
  public Map<String, Set<XdServer>> fqModToRunningServers = null;
  public Map<XdServer, Integer> xdServersMaxHeapSize= null;
  
  // Nested maps of thickness limit overrides.
  public Map<String, Map<String, Map<String, Integer>>> thicknessLimitOverrides = null;
  /**
   *  A map of memory overloaded servers per application
   */
  public Map<String, Map<String, Set<String>>> memoryOverloadedServers = null;
  /**
	* Constructs a CapacityMessage
	* @param serverIds Nodes in question
	* @param xdServersMaxHeapSize_ MaxHeapSize for each XDServer  
	*/
	public CapacityMessage(
		String command,
		String constellation,
		int totalMagicNOverride,
		String[] serverIds,
		byte[][] instPlmtNums,
		float[] nodeSpeeds,
		float[] nodeBkgndSpeeds,
		byte[][] divisors,
		int[][] stkWgt,
		int[][] seatLimits,
		final String[] fqNodeNames,
		final String[] relNodeNames,
		final String[] moduleNames,
		final boolean[] moduleIsDynamic,
		final boolean[] inGroup,
		final String[] fqReservedNodeNames,
		final String[] relReservedNodeNames,
		final float[] reservedNodeSpeeds,
		final Map nodeGroups,
		final Map fqModToFqNg,
		Hashtable liveLimits,
		Map<String, Set<XdServer>> fqModToRunningServers_,
		Map<XdServer, Integer> xdServersMaxHeapSize_,
		Map<String, Map<String, Map<String,Integer>>> thicknessLimitOverrides_,
		Map<String, Map<String, Set<String>>> memoryOverloadedServers_,
		float[] potentialCpuSpeed) {
		// References are stored as given, not copied, so later changes to a caller's array or map
		// are visible through this message.
		this.command = command;
		this.constellation = constellation;
		this.serverIds = serverIds;
		this.totalMagicNOverride = totalMagicNOverride;
		this.nodeSpeeds = nodeSpeeds;
		this.nodeBkgndSpeeds = nodeBkgndSpeeds;
		this.moduleNames = moduleNames;
		this.moduleIsDynamic = moduleIsDynamic;
		this.fqNodeNames = fqNodeNames;
		this.relNodeNames = relNodeNames;
		this.instPlmtNums = instPlmtNums;
		this.divisors = divisors;
		this.stkWgt = stkWgt;
		this.seatLimits = seatLimits;
		this.inGroup = inGroup;
		this.fqReservedNodeNames = fqReservedNodeNames;
		this.relReservedNodeNames = relReservedNodeNames;
		this.reservedNodeSpeeds = reservedNodeSpeeds;
		this.nodeGroups = nodeGroups;
		this.fqModToFqNg = fqModToFqNg;
		this.liveLimits = liveLimits;
		this.fqModToRunningServers = fqModToRunningServers_;
		this.xdServersMaxHeapSize = xdServersMaxHeapSize_;
		this.thicknessLimitOverrides = thicknessLimitOverrides_;
		this.memoryOverloadedServers = memoryOverloadedServers_;
		// potentialCpuSpeed is the only field of the machine and VM group declared below that the
		// constructor sets; the rest stay null until assigned directly.
		this.potentialCpuSpeed = potentialCpuSpeed;
	}

	/**
	 * Applies the one-row overload to each row, giving a jagged boolean array of the same shape;
	 * for example {{0,2},{1}} gives {{false,true},{true}}.
	 */
	public static boolean[][] positive(byte[][] ba) {
		boolean[][] ret = new boolean[ba.length][];
		for (int i = 0; i < ba.length; i++) {
			ret[i] = positive(ba[i]);
		}
		return ret;
	}

	/**
	 * A flag is true only for a strictly positive count; byte is signed, so {0, 3, -1} gives
	 * {false, true, false}.
	 */
	public static boolean[] positive(byte[] b) {
		boolean[] ret = new boolean[b.length];
		for (int i = 0; i < b.length; i++) {
			ret[i] = b[i] > 0;
		}
		return ret;
	}

  /**
   * Fields are written in a fixed order. Arrays and the node-group maps go through WsmmUtils.fmt,
   * the later maps through their own toString, and relative names appear only when showRelNames is
   * true.
   */
  public String toString(boolean showRelNames) {
	// showRelNames adds the relative node names.
	StringWriter sw = new StringWriter();

	sw.write("{CapMsg:");
	sw.write(" cmd=");
	sw.write(command);
	sw.write(" sids=");
	sw.write(WsmmUtils.fmt(serverIds));
	sw.write(" const=");
	sw.write(constellation);
	sw.write(" totalMagicNOverride="+totalMagicNOverride);
	sw.write(" instPlmt=");
	sw.write(WsmmUtils.fmt(instPlmtNums));
	sw.write(" divisors=");
	sw.write(WsmmUtils.fmt(divisors));
	sw.write(" stkWgt=");
	sw.write(WsmmUtils.fmt(stkWgt));
	sw.write(" seatLimits=");
	sw.write(WsmmUtils.fmt(seatLimits));
	sw.write(" nodeSpeeds=");
	sw.write(WsmmUtils.fmt(nodeSpeeds));
	sw.write(" bkgSpds=");
	sw.write(WsmmUtils.fmt(nodeBkgndSpeeds));
	sw.write(" nodeNames=");
	sw.write(WsmmUtils.fmt(fqNodeNames));
	sw.write(" modIsDyn=");
	sw.write(WsmmUtils.fmt(moduleIsDynamic));
	sw.write(" modNames=");
	sw.write(WsmmUtils.fmt(moduleNames));
	sw.write(" inGroup=");
	sw.write(WsmmUtils.fmt(inGroup));
	sw.write(" resNames=");
	sw.write(WsmmUtils.fmt(fqReservedNodeNames));
	sw.write(" resSpds=");
	sw.write(WsmmUtils.fmt(reservedNodeSpeeds));
	sw.write(" nodeGroups=");
	sw.write(WsmmUtils.fmt(nodeGroups));
	sw.write(" fqModToFqNg=");
	sw.write(WsmmUtils.fmt(fqModToFqNg));
	if (showRelNames) {
	  sw.write(" relNodeNames=");
	  sw.write(WsmmUtils.fmt(relNodeNames));
	  sw.write(" relResNodeNames=");
	  sw.write(WsmmUtils.fmt(relReservedNodeNames));
	}
	sw.write(" liveLims="+liveLimits);
	sw.write(" fqModToRunningServers="+this.fqModToRunningServers);
	sw.write(" maxHSes="+this.xdServersMaxHeapSize);
	sw.write(" tlos="+this.thicknessLimitOverrides);
	sw.write(" memOverloadedSvrs="+this.memoryOverloadedServers);
	
	// The machine and VM fields come last and are formatted even while still unset.
	sw.write(" PMs=");
	sw.write(WsmmUtils.fmt(physicalMachines));
	sw.write(" pmCPUSpeed=");
	sw.write(WsmmUtils.fmt(pmCPUSpeed));
	sw.write(" pmBackgroundSpeeds=");
	sw.write(WsmmUtils.fmt(pmBackgroundSpeeds));
	sw.write(" VMs=");
	sw.write(WsmmUtils.fmt(virtualMachines));
	sw.write(" vmAvailable=");
	sw.write(WsmmUtils.fmt(vmAvailable));
	sw.write(" vmBackgroundSpeeds=");
	sw.write(WsmmUtils.fmt(vmBackgroundSpeeds));
	sw.write(" vmCPUReserved=");
	sw.write(WsmmUtils.fmt(vmCPUReserved));
	sw.write(" vmCPULimit=");
	sw.write(WsmmUtils.fmt(vmCPULimit));
	sw.write(" vmToM=");
	sw.write(WsmmUtils.fmt(vmToMachine));
	sw.write(" nodeToM=");
	sw.write(WsmmUtils.fmt(nodeToMachine));
	sw.write(" potentialCpuSpeed=");
	sw.write(WsmmUtils.fmt(potentialCpuSpeed));
	sw.write(" }");
	return sw.toString();
  }
  @Override
  public String toString() {
	// The default form leaves out the relative node names.
	return toString(false);
  }

	public static final String physicalMachinePrefix = "P:";

	// indexed by node:
	public String[] physicalMachines;
	public float[] pmCPUSpeed;
	public float[] potentialCpuSpeed;
	public float[] pmBackgroundSpeeds;
	
	// indexed by VM:
	public String[] virtualMachines;
	public String[] vmToMachine;
	public boolean[] vmAvailable;
	/** Quantity of CPU reserved for VM relative to total on the host system. */
	public float[] vmCPUReserved;
	/** Effective maximum quantity of CPU permitted relative to total on the host system. */
	public float[] vmCPULimit;
	public float[] vmBackgroundSpeeds;
	
	// indexed by node:
	public String[] nodeToMachine;

  /**
   * Emits one trace record: the node count, then a name, speed and background speed triple for
   * each node.
   */
  public void logToPTF() {
	// Log node names and speeds.
	int len = relNodeNames.length;
	// All three arrays must have the node-name length so that index i is valid in each; with 3
	// names, 3 speeds and 2 background speeds, nothing is traced.
	if (len != nodeSpeeds.length || len != nodeBkgndSpeeds.length) {
	  return; // lengths disagree
	}
	
	TrContext tc = TR.obtainContext();
	TrRecordState trs = tc.beginRecord(TR.nodecap);
	// When there is no record state nothing is added, but the context obtained above is still
	// released.
	if (trs != null) {
	  tc.addArraySize(len);
	  for (int i=0; i < len; i++) {
		tc.add(relNodeNames[i]);
		tc.add(nodeSpeeds[i]);
		tc.add(nodeBkgndSpeeds[i]);
	  }
	  tc.endRecord(trs);
	}
	tc.release(true,true);
  }
  
  
}
