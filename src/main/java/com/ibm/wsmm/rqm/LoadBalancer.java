/*
 * Spreads requests over a farm of backend nodes. It picks nodes round-robin and admits a node only
 * while it has spare allocated seats or power, or positive work credit. handleAllocMsg creates or
 * resizes nodes, and handleWeightsMessage sets per-class allocations and power factors.
 * getInstance hands a node to a NodeConsumer and books the usage, and responseReceived releases it
 * through handleAvailableMsg. Each NodeState keeps parallel per-class arrays plus a Summer of
 * per-class power, and getInstance, handleAvailableMsg and handleWeightsMessage call updateByTime
 * before changing usage. Nodes are matched by type, URL, URN and publish topic, never by id.
 */
package com.ibm.wsmm.rqm;

import com.ibm.wsmm.comm.CommFactory;
import com.ibm.wsmm.common.GatewayConfig;
import com.ibm.wsmm.common.ServersConfig;
import com.ibm.wsmm.common.WsmmAdapter;
import com.ibm.wsmm.common.WsmmUtils;
import com.ibm.wsmm.grm.comm.AckSender;
import com.ibm.wsmm.log.Logger;
import com.ibm.wsmm.util.Summer;

import java.io.StringWriter;
import java.util.Arrays;
import java.util.Vector;

public class LoadBalancer {
	private final Logger logger;
	private final Logger loggerLow;
	public final ReqQMgr mgr;
	private final String gwId;

	/**
	 * All known nodes. The array only grows, by one copy-and-append per new node, so an index into
	 * it stays valid.
	 */
	private NodeState[] farm = new NodeState[0];
	/**
	 * Index of the node taken last; getInstance starts its scan just after it. The value -1 means
	 * nothing has been taken yet, so the scan begins at 0.
	 */
	private int lastInstance = -1;
	private final AckSender ackSender;
	private boolean usePowerLimit = false;
	/**
	 * Chooses how powerUsed prices a class: either every instance at its max factor, or instances
	 * within fraAlloc at the nominal factor and the rest at max.
	 */
	private boolean everySeatFullPower = true;
	/**
	 * Copied to each existing node on allocation; it makes updateByTime accrue credit against
	 * packedPower instead of allocPower.
	 */
	private boolean creditOverPacked = true;
	/**
	 * When positive, up to this many stuck threads per class are not counted as used, and
	 * getInstance refreshes stuck counts from the manager on every node visit. Zero turns both
	 * off.
	 */
	private int maxStuckAdjust = 0;

	public LoadBalancer(long cTime,
						Logger loggerLow,
						WsmmAdapter wsmmAdapter,
						GatewayConfig cfg,
						ReqQMgr mgr,
						boolean honourSeatCaps,
						boolean usePowerLimit,
						int maxStuckAdjust) {
		logger = wsmmAdapter.getLoggerFactory().register(getClass(), "WSMM", "com.ibm.wsmm.nls.Messages");
		this.loggerLow = loggerLow;
		this.mgr = mgr;
		this.gwId = mgr.rqmId;
		this.usePowerLimit = usePowerLimit;
		this.maxStuckAdjust = maxStuckAdjust;
		this.everySeatFullPower = cfg.getEverySeatFullPower();
		if(logger.isDebugEnabled())logger.debug("LB: usePowerLimit="+this.usePowerLimit);
		ackSender = CommFactory.getAckSender(mgr.getRqmId(),cfg);
		ServersConfig servers = cfg.getServersConfig();
		String[] serverTypes = servers.getServerIds();
		String[] serverUrls = servers.getServerUrls();
		int[] serverCaps = servers.getServerCaps();
		for (int i = 0; i < serverTypes.length; i++) {
			// Without seat caps every node gets Integer.MAX_VALUE for threads, allocated power and
			// packed power, so its availability is in effect unlimited until a later allocation
			// message.
			int seats = honourSeatCaps ? serverCaps[i]: Integer.MAX_VALUE;  
			// Registers the node with zero usage and no ack. The id is the server id, and urn and
			// topic are both "x", which later messages for this node must match.
			handleAllocMsg(cTime, // time
					"http", // type
					serverTypes[i], // id
					serverUrls[i], //url
					"x", // urn
					"x", // pub topic
					seats, // allocationCap
					seats, 
					seats, 
					0, // used
					false, // sendAck
					null); // coda
		} 
	}

	/**
	 * Builds a one-line dump: the power-limit flag, then each node's describe text,
	 * comma-separated inside brackets.
	 */
	public String innerDumpState() {
		StringWriter sw = new StringWriter();
		sw.write("{usePowerLimit="+this.usePowerLimit+"}");
		
		sw.write("[");
		for(int i=0; i<farm.length; i++) {
			if (i > 0) sw.write(", ");
			sw.write(farm[i].describe(farm.length==1));
			
		}
		sw.write("]");
		return sw.toString();
	}

	public void shutdown() {
		ackSender.shutdown(); 
	}

	  /**
	   * What a NodeConsumer returns for a take: the class it placed and the power that class now
	   * uses on the node, which is stored into the node's Summer slot.
	   */
	  public static class NodeConsumptionResult {
		public String className;
		public double flowPowerUsed;
    }
	
	/**
	 * Scans nodes round-robin from the one after lastInstance and offers the first usable one to
	 * getter. A node is usable when its effective availability or its work credit is positive;
	 * peeking or ignoring credit makes the first visited node usable. A non-null result is booked
	 * unless peeking, and lastInstance moves to that node in both cases, so peeks also advance the
	 * rotation.
	 */
	public void getInstance(NodeConsumer getter, boolean isPeeking, boolean ignoreCredit, long getTime) {
		boolean isDebug = logger.isDebugEnabled();
		int n = farm.length;
		if (n <= 0) {
			if (isDebug)logger.debug("LB: no nodes in the farm");
			return; // no instance found
		}
		if (isDebug)logger.debug("LB: getInstance Entry");
		int i = lastInstance;
		NodeState elem;
		float eff_avgAvail_f;
		float eff_avail_f;
		float usedThreads_f;
		while (true) {
			i++;
			if (i >= n)
				i = 0;
			elem = farm[i];

			// Refreshes this node's stuck total from the manager. If the farm's summed used power
			// fell across that call, DP is given the before and after values.
			if (maxStuckAdjust > 0) {
				float used1 = getPowerUsed();
				elem.totalStuckThreads = mgr.getNodeStuck(i, elem.stuckThreads, elem.classNames);
				float used2 = getPowerUsed();
				if (used2 < used1) 
					mgr.DP.updateByLoad2(getTime,used1,used2,false);
			} else {
				elem.totalStuckThreads = 0;
			}
			float eff_allocPower_f;
			// Availability is either allocated power minus the Summer's power in use, or allocated
			// seats minus used threads not counting stuck ones. For example, allocThreadsF 8 with
			// usedThreads 6, 2 of them stuck, gives 8 - 4 = 4.
			if (usePowerLimit) {
				usedThreads_f = (float)(elem.powerUsedSummer.getSum());
				eff_allocPower_f = elem.allocPower - usedThreads_f;
			} else {
				usedThreads_f = elem.usedThreads - elem.totalStuckThreads;
				eff_allocPower_f = elem.allocThreadsF - usedThreads_f;
			}
			// The figure passed to the consumer is always measured against packedPower, whichever
			// mode chose the node.
			eff_avgAvail_f = elem.packedPower - usedThreads_f;
			eff_avail_f = eff_allocPower_f;

			// Credit is brought up to getTime after the availability figures above were taken, so
			// the credit test below sees the current credit.
			elem.updateByTime(getTime);
			if (isDebug)
				logger.debug("LB[" + gwId + "].getInstance: getTime=" + getTime 
						+ ", phantom=" + isPeeking + ", skip=" + ignoreCredit
						+ ", allocThreads=" + elem.allocThreadsF + ", allocPower=" + elem.allocPower + ", packedPower=" + elem.packedPower 
						+ ", usedThreads=" + elem.usedThreads + ", usedPower=" + elem.powerUsedSummer.getSum() 
						+ ", avail=" + eff_avail_f + ", avgAvail=" + eff_avgAvail_f + ", workCredit=" + elem.workCredit
						+ ", nodeStuck=" + elem.totalStuckThreads);
			// Peeking or ignoring credit forces acceptance of this node whatever its capacity.
			if (isPeeking || ignoreCredit)
				eff_avail_f = Integer.MAX_VALUE;
			if (eff_avail_f > 0 || elem.workCredit > 0)
				break;
			if (isDebug)
				logger.debug("LB not using " + elem.Id);
			// a full cycle over the farm found no usable node
			if (i == lastInstance || (lastInstance < 0 && i == n - 1))
				return;
		}

    // A null result means the consumer declined: nothing is booked, lastInstance stays put, and no
    // other node is tried.
    NodeConsumptionResult result = getter.take(elem, i, isPeeking, eff_avgAvail_f, (float)(elem.workCredit), usedThreads_f, ignoreCredit);
	if (result != null) {
		String clName = result.className;
		double powerUsed = result.flowPowerUsed;
		if (!isPeeking) {
		  elem.usedThreads++;
		  // For a known class, this bumps its instance count and stores the consumer's figure as
		  // that class's power.
		  int classIdx = WsmmUtils.indexOf_SA(elem.classNames, clName);
		  if (classIdx >= 0) {					// existing class
			elem.usedInstances[classIdx]++;
			  elem.powerUsedSummer.set(classIdx, powerUsed);
			if (isDebug)
			  logger.debug("LB[" + gwId + "].getInstance: found; allocThreads=" + elem.allocThreadsF + ", allocPower=" + elem.allocPower + ", packedPower=" + elem.packedPower  
						+ ", usedThreads=" + elem.usedThreads + ", usedPower=" + elem.powerUsedSummer.getSum() 
						+", class=" + clName + ", flowPowerUsed=" + powerUsed
							   + ", flowUsedInsts=" + elem.usedInstances[classIdx] + ", nodeStuck=" + elem.stuckThreads);
		  } else {						// new class
			 // First use of this class on this node. Every parallel array grows by one so indexes
			 // stay aligned with classNames, starting at one instance, one stuck thread, zero
			 // allocation and unit power factors, and the Summer gains a matching slot.
			 elem.classNames = WsmmUtils.append(elem.classNames, clName);
			 elem.fraAlloc = WsmmUtils.append(elem.fraAlloc, 0.0f);
			 elem.usedInstances = WsmmUtils.append(elem.usedInstances, 1);
			 elem.maxPowerFactors = WsmmUtils.append(elem.maxPowerFactors, 1.0f);
			 elem.stuckThreads = WsmmUtils.append(elem.stuckThreads, 1);
			 elem.nomPowerFactors = WsmmUtils.append(elem.nomPowerFactors, 1.0f);
			 int idx = elem.powerUsedSummer.expand();
			 elem.powerUsedSummer.set(idx, powerUsed);
			// The credit cap is raised to at least the configured factor, and the floor is reset
			// to minus three times the cap.
			elem.workCreditCap = Math.max(elem.workCreditCap, mgr.getCfgBase().getWorkCreditCapFactor());
			elem.workCreditCup = -3 * elem.workCreditCap;
			if (isDebug) {
			  logger.debug("LB[" + gwId + "].getInstance: added; allocThreads=" + elem.allocThreadsF + ", allocPower=" + elem.allocPower + ", packedPower=" + elem.packedPower
						+ ", usedThreads=" + elem.usedThreads + ", usedPower=" + elem.powerUsedSummer.getSum()
						+ ", class=" + clName 
						+ ", flowUsedInst=" + elem.usedInstances[elem.usedInstances.length-1] + ", flowPowerUsed=" + powerUsed
							   + ", nodeStuck=" + elem.stuckThreads);
			}
		  }
		}
		lastInstance = i; // successful take
	  }
	}
		
	/**
	 * Error responses return without releasing anything; otherwise one instance of the class is
	 * released on the node's entry.
	 */
	public void responseReceived(long getTime, String clName, Node node, boolean isError) {
		if (isError)
			return;
		handleAvailableMsg(getTime, // getTime,
				clName, // clName
				node.type, // type
				node.Id, // id
				node.Url, // URL
				node.Urn, // URN
				node.pubtopic, // PUBTOPIC
				1); // used
	}

	/**
	 * Releases used instances of a class on the node matching type, URL, URN and topic. Credit is
	 * charged up to getTime first; then the counts drop, stuck counts are refreshed and powerUsed
	 * recomputes the class's power. A matching node that lacks the class logs an error and the
	 * search goes on; if nothing was released, a second error names the node.
	 */
	private void handleAvailableMsg(
		long getTime,
		String clName,
		String type,
		String id,
		String url,
		String urn,
		String pubtopic,
		int used) {
		if (logger.isDebugEnabled())logger.debug("LB: handleAvailableMsg className=" + clName);
		boolean found = false;
		for (int i = 0; i < farm.length; i++) {
			NodeState elem = farm[i];
			if (!type.equals(elem.type))
				continue;
			if (!url.equals(elem.Url))
				continue;
			if (!urn.equals(elem.Urn))
				continue;
			if (!pubtopic.equals(elem.pubtopic))
				continue;
			elem.updateByTime(getTime);
			int classIdx = WsmmUtils.indexOf_SA(elem.classNames, clName);
			if (classIdx >= 0) {
				elem.usedInstances[classIdx] -= used;
				elem.usedThreads -= used;
				// Called before powerUsed reads stuckThreads; its returned total is ignored here.
				mgr.getNodeStuck(i, elem.stuckThreads, elem.classNames);
				double flowPowerUsed = powerUsed(elem, classIdx);
				elem.powerUsedSummer.set(classIdx, flowPowerUsed);
				 if (logger.isDebugEnabled()) {
					logger.debug("LB[" + gwId + "].handleAvailableMsg: allocThreads=" + elem.allocThreadsF + ", allocPower=" + elem.allocPower + ", packedPower=" + elem.packedPower + ", usedPower=" + elem.powerUsedSummer.getSum() 
						+", usedThreads=" + elem.usedThreads + ", class=" + clName
							+ ", flowUsedInsts=" + elem.usedInstances[classIdx]
							+ ", flowPowerUsed=" + flowPowerUsed);
		       }
				found = true;
				break;
			} else {
				Exception e = new Exception(
						"LoadBalancer.handleAvailableMsg received callback for class ("
								+ clName
								+ ") unknown to RQM "
								+ mgr
								+ " for "
								+ mgr.getRqmId()
								+ " in "
								+ mgr.getConstellation());
				logger.error("WCORE_GENLERR", new Object[] { null, e });
			}
		} // end for
		if (!found) {
			Exception e = new Exception(
					"LoadBalancer.handleAvailableMsg received callback for node (type="
							+ type
							+ " url="
							+ url
							+ " urn="
							+ urn
							+ " pub="
							+ pubtopic
							+ ") unknown to RQM "
							+ mgr
							+ " for "
							+ mgr.getRqmId()
							+ " in "
							+ mgr.getConstellation());
			logger.error("WCORE_GENLERR", new Object[] { null, e });
		}
	} // end method handleAvailableMsg

	public void debugAlloc() {
		for (int i = 0; i < farm.length; i++) {
			NodeState elem = farm[i];
			logger.debug(elem.describe(farm.length==1));
		} 
	} 

	/**
	 * Creates or updates the node matching type, URL, URN and topic, setting its seat, power and
	 * packed-power allocations; seats are rounded for allocThreadsI, so 2.5f gives 3. Only an
	 * existing node copies creditOverPacked and can send an ack. An unmatched node is appended
	 * with empty class arrays and the default false for creditOverPacked.
	 */
	void handleAllocMsg(
		long getTime,
		String type,
		String id,
		String url,
		String urn,
		String pubtopic,
		float allocatedThreads,
		float allocatedPower,
		float packedPower,
		int used,
		boolean sendAck,
		FixupCoda coda) {
		if (logger.isDebugEnabled()) logger.debug(
			  "LB["+gwId+"].handleAllocMsg: type="
					+ type
					+ ", id="
					+ id
					+ ", seatsAlloc="
					+ allocatedThreads
					+ ", powerAlloc="
					+ allocatedPower
					+ ", powerPacked="
					+ packedPower);
		boolean found = false;
		for (int i = 0; i < farm.length; i++) {
			NodeState elem = farm[i];
			if (!type.equals(elem.type))
				continue;
			if (!url.equals(elem.Url))
				continue;
			if (!urn.equals(elem.Urn))
				continue;
			if (!pubtopic.equals(elem.pubtopic))
				continue;
			found = true;
			elem.allocThreadsI = Math.round(allocatedThreads);
			elem.allocThreadsF = allocatedThreads;
			elem.allocPower = allocatedPower;
			elem.packedPower = packedPower;
			elem.creditOverPacked = this.creditOverPacked;
			if (sendAck)
				ackSender.sendAck(elem.allocThreadsF, allocatedPower, elem); 
			break;
		} // end for
		if (!found) {
			if (logger.isDebugEnabled())logger.debug("LB: new node");
			NodeState elem =
				new NodeState(logger, gwId,
					type,
					id,
					url,
					urn,
					pubtopic,
					allocatedThreads,
					allocatedPower,
					packedPower,
					mgr.getCfgBase(), 
					getTime);
			farm = append(farm, elem);
		}
	} // end method handleAllocMsg

	/**
	 * Applies class-level weights to every node: the three mode flags are replaced, each node's
	 * credit is brought up to getTime, per-class allocations and power factors are written, class
	 * powers are recomputed and the credit cap is reset from the largest maxPower. fraAllocated is
	 * used if non-null, else allocated; powerDivF, if non-null, overrides powerDiv. Every array is
	 * indexed by position in clNames.
	 */
	public void handleWeightsMessage(String[] clNames, int[] allocated, float[] fraAllocated,
								     float[] maxPower, int[] powerDiv, float[] powerDivF, float[] nomPowerF,
								     boolean usePowerLimit1, boolean everySeatFullPower1, boolean creditOverPacked1, long getTime) {

		if (logger.isDebugEnabled()) logger.debug("LB: handleWeightsMessage");
		this.usePowerLimit = usePowerLimit1;
		this.everySeatFullPower = everySeatFullPower1;
		this.creditOverPacked = creditOverPacked1;
		int n = clNames.length;
		boolean isDebug = logger.isDebugEnabled();
		// Starts at 0, so the cap derived from it is never negative.
		float overallMaxPower = 0;
		for(int i=0; i < clNames.length; i++)
			overallMaxPower = Math.max(overallMaxPower,maxPower[i]);
		for (int i = 0; i < farm.length; i++) {
			NodeState elem = farm[i];
			elem.updateByTime(getTime);
			// The fast path applies only when the lists are equal element by element and in order;
			// the same classes in another order take the merge path.
			if (Arrays.equals(elem.classNames, clNames)) {
				// old list is same, just overwrite allocations
				for (int k = 0; k < elem.classNames.length; k++) {
					if(fraAllocated != null)
						elem.fraAlloc[k] = fraAllocated[k];
					else
						elem.fraAlloc[k] = allocated[k];
					if(this.usePowerLimit) {
						float powerDiv1 = powerDivF != null ? powerDivF[k] : powerDiv[k];
						// maxPower is scaled by 1000 over the divisor, so 2 with divisor 500 gives
						// 4. A divisor of zero or less leaves maxPower as is.
						elem.maxPowerFactors[k] = (powerDiv1 > 0) ? (maxPower[k]*1000/powerDiv1) : maxPower[k];
						elem.nomPowerFactors[k] = nomPowerF[k];
					} else {
						// Without the power limit each instance counts as one unit, so Summer sums
						// equal the adjusted instance counts.
						elem.maxPowerFactors[k] = 1.0f;
						elem.nomPowerFactors[k] = 1.0f;
					}
				} 
			} else { 
				// old list is different from the new list (class added or removed)
				Vector clNameList = new Vector<String>(Arrays.asList(elem.classNames));
				float[] newAllocated = WsmmUtils.concat_FA(elem.fraAlloc, new float[n]);
				int[] newInstances = WsmmUtils.concat_IA(elem.usedInstances, new int[n]);
				int[] newStuckThreads = WsmmUtils.concat_IA(elem.stuckThreads , new int[n]);
				float[] newMaxPowerFactors = WsmmUtils.concat_FA(elem.maxPowerFactors, new float[n]);
				float[] newNomPowerFactors = WsmmUtils.concat_FA(elem.nomPowerFactors, new float[n]);
				for (int k = 0; k < clNames.length; k++) {
					String clName = clNames[k];
					float powerDiv1 = powerDivF != null ? powerDivF[k] : powerDiv[k];
					// Unlike the equal-list path, this factor does not depend on usePowerLimit.
					float factor = (powerDiv1 > 0) ? (maxPower[k]*1000/powerDiv1) : maxPower[k];
					int idx = clNameList.indexOf(clName);
					if (idx >= 0) {
						if (isDebug)
							logger.debug("LB: found class=" + clName + " in existing list");
						if(fraAllocated != null)
							newAllocated[idx] = fraAllocated[k];
						else
							newAllocated[idx] = allocated[k];
						newInstances[idx] = elem.usedInstances[idx];
						newStuckThreads[idx] = elem.stuckThreads[idx];
						newMaxPowerFactors[idx] = factor;
						newNomPowerFactors[idx] = nomPowerF[k];
					} else {
						// new
						if (isDebug)
							logger.debug("LB: adding new class=" + clName);
						int newIdx = clNameList.size();
						if(fraAllocated != null)
							newAllocated[newIdx] = fraAllocated[k];
						else
							newAllocated[newIdx] = allocated[k];
						newInstances[newIdx] = 0;
						newStuckThreads[newIdx] = 0;
						newMaxPowerFactors[newIdx] = factor;
						newNomPowerFactors[newIdx] = nomPowerF[k];
						clNameList.add(clName);
					}
				} // end for each class
				// For example, old [A,B] and new [B,C]: the arrays were sized 4, B stays at 1, C
				// goes to 2 and A is kept at 0, so newN is 3 and the arrays are cut to 3 below.
				// The sizes already match only when every incoming class was new.
				int newN = clNameList.size();
				elem.classNames = (String[]) clNameList.toArray(new String[newN]);
				if (newN == newAllocated.length) {
					elem.fraAlloc = newAllocated;
					elem.usedInstances = newInstances;
					elem.stuckThreads = newStuckThreads;
					elem.maxPowerFactors = newMaxPowerFactors;
					elem.nomPowerFactors = newNomPowerFactors;
				} else {
					elem.fraAlloc = WsmmUtils.allocOrReuse_FA(elem.fraAlloc, newN);
					elem.usedInstances = WsmmUtils.allocOrReuse_IA(elem.usedInstances, newN);
					elem.stuckThreads = WsmmUtils.allocOrReuse_IA(elem.stuckThreads, newN);
					elem.maxPowerFactors = WsmmUtils.allocOrReuse_FA(elem.maxPowerFactors, newN);
					elem.nomPowerFactors = WsmmUtils.allocOrReuse_FA(elem.nomPowerFactors, newN);
					for (int j = 0; j < newN; j++) {
						elem.fraAlloc[j] = newAllocated[j];
						elem.usedInstances[j] = newInstances[j];
						elem.stuckThreads[j] = newStuckThreads[j];
						elem.maxPowerFactors[j] = newMaxPowerFactors[j];
						elem.nomPowerFactors[j] = newNomPowerFactors[j];
					} 
				}
				// The Summer only grows, one slot per class index, so the set calls below stay in
				// range.
				for (int k = 0; k < elem.classNames.length; k++) {
					if(elem.powerUsedSummer.getSize() <= k)
					   elem.powerUsedSummer.expand();
				}
			} // end else old list is different from the new list
			// Every class's power is recomputed from the new factors and current counts.
			for (int k = 0; k < elem.classNames.length; k++) {
				  elem.powerUsedSummer.set(k,powerUsed(elem,k));
			}
			// For example, factor 2 and overallMaxPower 5 give cap 10 and floor -30, and existing
			// credit is clamped into that range. A cap of 0 zeroes the credit.
			elem.workCreditCap = mgr.getCfgBase().getWorkCreditCapFactor() * overallMaxPower;	
			elem.workCreditCup = -3 * elem.workCreditCap;
			if(elem.workCreditCap == 0)
				elem.workCredit = 0;
			else
				elem.workCredit = Math.max(elem.workCreditCup,Math.min(elem.workCredit,elem.workCreditCap));
			double avail = elem.allocPower - (elem.powerUsedSummer.getSum()); 
			if(loggerLow.isDebugEnabled()) loggerLow.debug("LB["+gwId+"].handleWeightsMessage: now="+getTime+", usePowerLimit="+this.usePowerLimit+", everySeatFullPower="+this.everySeatFullPower
					+ ", allocThreads="+elem.allocThreadsF+", allocPower="+elem.allocPower+", packedPower="+elem.packedPower+", usedThreads="+elem.usedThreads
					+ ", usedPower="+elem.powerUsedSummer.getSum()+", avail="+avail+", workCredit="+elem.workCredit+", workCreditCap="+elem.workCreditCap
					+", classes=" + Arrays.toString(elem.classNames)
					+ ", flowUsedInsts=" + Arrays.toString(elem.usedInstances)
					+ ", flowPowerUsed=" + elem.powerUsedSummer.dumpInputs());
		} // end for each Node
	} // end method handleWeightsMessage

	/**
	 * Sums allocated power per node under the power limit, otherwise allocated seats, matching the
	 * unit getInstance measures availability in.
	 */
	public float getPowerAlloc() {
		float totalPowerAlloc = 0;
		if(this.usePowerLimit) {
			for (NodeState state : farm) {
				totalPowerAlloc += state.allocPower;
			}
		} else {
			for (NodeState state : farm) {
				totalPowerAlloc += state.allocThreadsF;
			}
		}
		return totalPowerAlloc;
	}
	
	/**
	 * Sums each node's Summer total; getInstance compares this before and after the stuck refresh.
	 */
	public float getPowerUsed() {
		float totalPowerUsed = 0;
		for (NodeState state : farm) {
			totalPowerUsed += state.powerUsedSummer.getSum();
		}
		return totalPowerUsed;
	}
	
	/**
	 * Power of class k on a node is its instances less up to maxStuckAdjust stuck ones; a negative
	 * count logs an error and counts as 0. When every seat is full power, all are priced at the
	 * max factor; otherwise up to fraAlloc[k] instances use the nominal factor and the rest max.
	 * For example, 5 instances, fraAlloc 3, max 2 and nom 1 give 2*2 + 3*1 = 7.
	 */
	private double powerUsed(NodeState state, int k) {
		int adjustedUsedInstances;
		if (maxStuckAdjust > 0) {
			adjustedUsedInstances =
				state.usedInstances[k] - Math.min(maxStuckAdjust, state.stuckThreads[k]);
			if (adjustedUsedInstances < 0) {
				Exception e =
					new Exception(
						"adjustedUsedInstances value was negative, used="
							+ state.usedInstances[k]+" stuck="+state.stuckThreads[k]);
				logger.error("WCORE_GENLERR", new Object[] { null, e });
				adjustedUsedInstances = 0;
			}
		} else {
			adjustedUsedInstances = state.usedInstances[k];
		}
		if(everySeatFullPower) {
			return adjustedUsedInstances * state.maxPowerFactors[k];
		} else {
			float notAgreedUsed = Math.min(adjustedUsedInstances, state.fraAlloc[k]);
			return (adjustedUsedInstances - notAgreedUsed) * state.maxPowerFactors[k] + notAgreedUsed * state.nomPowerFactors[k];
		}
	}
	
	// /////////////////////////////////////////////////////////////////
	private NodeState[] append(NodeState[] inarray, NodeState element) {
		// Returns a new array one longer with element last; the input is left unchanged.
		NodeState[] outarray = new NodeState[inarray.length + 1];
		for (int i = 0; i < inarray.length; i++)
			outarray[i] = inarray[i];
		outarray[inarray.length] = element;
		return outarray;
	} //end method append

	/**
	 * Callback that getInstance offers a chosen node to. Returning null declines; otherwise the
	 * result tells which class was placed and its power.
	 */
	public static interface NodeConsumer {
		public NodeConsumptionResult take(Node node,
				int nodeIndex,
				boolean isPeeking,
				float available,
				float workCred,
				float usedThreads,
				boolean ignoreCredit);
	} // end nested interface NodeConsumer
  

	// /////////////////////////////////////////////////////////////////
	// inner class NodeState
	// /////////////////////////////////////////////////////////////////
	private static class NodeState extends Node {
		private final String gwId;
		private final Logger logger;
		/**
		 * Seats in use across all classes; getInstance adds one per take and handleAvailableMsg
		 * subtracts the released count.
		 */
		public int usedThreads = 0;
		public int allocThreadsI = 0;
		public float allocThreadsF = 0;
		/**
		 * fraAlloc, usedInstances, nomPowerFactors, maxPowerFactors, stuckThreads and the Summer
		 * slots all share this array's indexing and must stay the same length.
		 */
		public String[] classNames = null;
		public float[] fraAlloc = null;
		public int[] usedInstances = null;
		public float[] nomPowerFactors = null;
		public float[] maxPowerFactors = null;
		public int[] stuckThreads = null;
		public int totalStuckThreads = 0;
		public float allocPower = 0;
		public float packedPower = 0;
		public boolean creditOverPacked;
		public double workCredit = 0; // units of power*seconds
		public long lastUpdateTime = 0;
		/**
		 * Credit ceiling; wherever it is set, workCreditCup is set to minus three times it.
		 */
		public double workCreditCap = 0;
		public double workCreditCup = 0;
		/**
		 * Slot k holds the power class k currently uses; getSum is the node's power in use.
		 */
		Summer powerUsedSummer = null;
		  

		/**
		 * Starts with no classes and zero usage, with the credit clock at getTime and the cap at
		 * the configured factor when that factor is positive.
		 */
		public NodeState(Logger logger, String gwId,
			String type, 
			String id,
			String URL, 
			String URN,
			String pubtopic, 
			float allocThreads,
			float allocPower,
			float packedPower,
			GatewayConfig cfgBase,
			long getTime) {
			super(type, id, URL, URN, pubtopic);
			this.logger = logger;
			this.gwId = gwId;
			this.allocThreadsI = Math.round(allocThreads);
			this.allocThreadsF = allocThreads;
			this.allocPower = allocPower;
			this.packedPower = packedPower;
			this.powerUsedSummer = new Summer();
			classNames = new String[0];
			fraAlloc = new float[0];
			usedInstances = new int[0];
			maxPowerFactors = new float[0];
			nomPowerFactors = new float[0];
			stuckThreads = new int[0];
			this.lastUpdateTime = getTime;
			
			workCreditCap = Math.max(workCreditCap,cfgBase.getWorkCreditCapFactor());
			workCreditCup = -3 * workCreditCap;
		}
		
		/**
		 * Accrues credit at the spare rate, packed or allocated power minus power in use, times
		 * elapsed seconds, clamped to floor and cap; packed 4, used 3 and 2000 ms later add 2.
		 * Nothing happens at an unchanged time, or when the cap is not positive and credit is 0. A
		 * time earlier than the last update only moves the clock.
		 */
		public void updateByTime(long getTime) {
			double avgAvail = 0, period = 0;
			if (getTime != lastUpdateTime && (workCreditCap > 0 || workCredit != 0)) {
				if(getTime > lastUpdateTime) {
					avgAvail = (creditOverPacked ? packedPower : allocPower) - powerUsedSummer.getSum();
					period = (getTime - lastUpdateTime) / 1000.0;
					workCredit += avgAvail * period;
					if (workCredit > workCreditCap)
						workCredit = workCreditCap;
					else if(workCredit < workCreditCup)
						workCredit = workCreditCup;
				}
				this.lastUpdateTime = getTime;
				if (logger.isDebugEnabled())
					logger.debug("LB["+gwId+"].updateByTime: now=" + getTime + ", rate=" + avgAvail + ", dt="
						+ period + ", workCredit=" + workCredit + ", creditOverPacked="+creditOverPacked);
			}
		}
		/**
		 * One-line text of the node's allocations, per-class arrays, power and credit, used for
		 * dumps and debug logs.
		 */
		public String describe(boolean isOnlyNode) {
			return "{"+Id
				+": seats="
				+ allocThreadsI
				+ ", allocThreads="
				+ allocThreadsF
				+ ", usedSeats="
				+ usedThreads
				+ ", allocInstances="
				+ WsmmUtils.fmt(fraAlloc)
				+ ", usedInstances="
				+ WsmmUtils.fmt(usedInstances)
				+ ", maxPowerFactors="
				+ WsmmUtils.fmt(maxPowerFactors)
				+ ", nomPowerFactors="
				+ WsmmUtils.fmt(nomPowerFactors)
				+ ", allocPower="
				+ allocPower
				+ ", packedPower="
				+ packedPower
				+ ", creditOverPacked="
				+ creditOverPacked
				+ ", usedPower="
				+ powerUsedSummer.getSum()
				+ ", workCredit="
				+ workCredit
				+ ", lastUpdateTime="
				+ lastUpdateTime
				+ ", workCreditCap="
				+ workCreditCap
				+ "}";
		}
	} // end inner class NodeState
	// /////////////////////////////////////////////////////////////////
} // end class LoadBalancer
