/*
 * Sends per-gateway, per-server allocations (seats, power, packed power, threshold change period)
 * in a safe order: decreases go out at once, while increases are held until the gateways
 * acknowledge the pending decreases. sendAlloc copies each desire into desiredAllocH and compares
 * it with the acked ranges in ackedAllocH. It sends decreases and records them in pendingAllocH,
 * and sets needSend for increases it holds back. Acks come back through LocAckClient, which
 * updates the acked ranges, clears waits and calls sendRest once no wait remains; LocAllocClient
 * folds in allocations observed at the gateways. All three tables and both flags are guarded by
 * this object's monitor, and the inner clients lock on it explicitly.
 */
package com.ibm.wsmm.grm.comm;

import com.ibm.wsmm.comm.CommFactory;
import com.ibm.wsmm.common.WsmmAdapter;
import com.ibm.wsmm.common.WsmmConfigBase;
import com.ibm.wsmm.common.WsmmUtils;
import com.ibm.wsmm.log.Logger;

import java.util.Arrays;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

/**
 * Sends allocations to the managed gateways carefully, according to previous
 * allocations and acknowledgements by the managed gateways.
 */

public class AllocSequencer {

    private final String name;
    /**
     * Label of the form "AllocSequencer(name)" that prefixes the log lines and is passed to both
     * receivers.
     */
    private final String bigName;

    private final Logger logger;
    /**
     * Parallel to serverUrls: index imr in every per-gateway array picks serverIds[imr] and
     * serverUrls[imr], and incoming server ids are mapped back to imr by searching this array.
     */
    private final String[] serverIds;
    private final String[] serverUrls;
    /**
     * Outer clients that receive every ack and observed allocation after local bookkeeping; when
     * null, nothing is forwarded.
     */
    private final AckReceiver.Client ackClient;
    private final AllocReceiver.Client allocClient;
    private final AllocReceiver allocRec;
    private final AckReceiver ackRec;
    private final AllocSender allocSender;
    /**
     * Power within [p*0.99, p/0.99] counts as matching p; e.g. p = 100 gives [99, about 101.01],
     * so a new desire of 100.5 is treated as already in place.
     */
    static private final float fuzzFactor = 0.99F;

    // indexed by [grpid], i.e. [grpId][serverId], of mrs
    private final Hashtable<String, GwAllocRange> ackedAllocH = new Hashtable<String, GwAllocRange>();
    // indexed by [grpId][serverId], of values
    private final Hashtable<String, GwAlloc> desiredAllocH = new Hashtable<String, GwAlloc>();

    // includes only pairs where send of decrease has happened but ack has not
    // indexed by [grpId][serverId].  The values are never used, and so are strings.
    private final Hashtable<String, Hashtable<String, Object>> pendingAllocH = new Hashtable<String, Hashtable<String, Object>>();
    /**
     * While false, sendAlloc throws, and noteGwsDown and consumeAck never call sendRest.
     */
    private boolean enabled = true;
    /**
     * True when some increase is still to be sent; set by held increases in sendAlloc and by acks
     * below the desired seats, cleared only by sendRest and enable.
     */
    private boolean needSend = false;

    /** allocation desire for a single gateway */
    static public class GwAlloc {

	/** indexed by [serverId] */
	public final float[] seats;

	/** indexed by [serverId] */
	public final float[] powerAlloc;

	/** indexed by [serverId] */
	public final float[] powerPacked;

	/** indexed by [serverId] */
	public final int[] thresholdChangePeriod;

	/**
	 * Keeps the caller's arrays by reference; enable writes into them in place.
	 */
	public GwAlloc(float[] seats, float[] powerAlloc, float[] powerPacked, int[] thresholdChangePeriod) {
	    this.seats = seats;
	    this.powerAlloc = powerAlloc;
	    this.powerPacked = powerPacked;
	    this.thresholdChangePeriod = thresholdChangePeriod;
	}

	public String toString() {
	    return "{seats=" + Arrays.toString(seats)
		+ ", power=" + Arrays.toString(powerAlloc)
		+ ", thrChgPrd=" + Arrays.toString(thresholdChangePeriod)
		+ ", powerP=" + Arrays.toString(powerPacked)
		+ "}";
	}

	/**
	 * One server's entry as seats&power&period&packed, used in debug lines.
	 */
	public String toString(int i) {
	    return Float.toString(seats[i])
		+ "&" + Float.toString(powerAlloc[i])
	        + "&" + Integer.toString(thresholdChangePeriod[i])
	        + "&" + Float.toString(powerPacked[i]);
	}

	/**
	 * Yields "null" for a missing desire, so log lines can show gateways with no desire recorded.
	 */
	static public String toString(GwAlloc x, int i) {
	    if (x == null) return x + "";
	    return x.toString(i);
	}

    }

    /** allocation range that has been sent or ack'd back for a single gateway */
    static private class GwAllocRange {

	/** indexed by [serverId] */
	public final float[] seats;

	/** indexed by [serverId], lower bound on power */
	public final float[] pwrLo;

	/** indexed by [serverId], upper bound on power */
	public final float[] pwrHi;

	/** indexed by [serverId], power packed */
	public final float[] pwrPck;

	/** indexed by [serverId] */
	public final int[] thresholdChangePeriod;

	public GwAllocRange(float[] seats, float[] pwrLo, float[] pwrHi, float[] pwrPck, int[] thresholdChangePeriod) {
	    this.seats = seats;
	    this.pwrLo = pwrLo;
	    this.pwrHi = pwrHi;
	    this.pwrPck = pwrPck;
	    this.thresholdChangePeriod = thresholdChangePeriod;
	}

	public String toString() {
	    return "{seats=" + Arrays.toString(seats)
		+ ", pwrLo=" + Arrays.toString(pwrLo)
		+ ", pwrHi=" + Arrays.toString(pwrHi)
		+ ", thrChgPrd=" + Arrays.toString(thresholdChangePeriod)
	        + ", pwrPck=" + Arrays.toString(pwrPck)
		+ "}";
	}

	/**
	 * Like GwAlloc.toString(int) but shows the power range as [lo,hi].
	 */
	public String toString(int i) {
	    return Float.toString(seats[i])
		+ "&[" + Float.toString(pwrLo[i]) + "," + Float.toString(pwrHi[i]) + "]"
	        + "&" + Integer.toString(thresholdChangePeriod[i])
	        + "&" + pwrPck[i];
	}

	static public String toString(GwAllocRange x, int i) {
	    if (x == null) return x + "";
	    return x.toString(i);
	}
    }

    /**
     * @param serverIds the server names for use in http requests
     */
    public AllocSequencer(WsmmAdapter wa,
			  WsmmConfigBase config,
			  String[] serverIds,
			  String[] serverUrls,
			  AckReceiver.Client ackClient,
			  AllocReceiver.Client allocClient,
			  String name)
    {
	this.name = name;
	bigName = "AllocSequencer(" + name + ")";
	logger = wa.getLoggerFactory().register(this.getClass(), "WSMM", "com.ibm.wsmm.nls.Messages");

	this.ackClient = ackClient;
	this.allocClient = allocClient;

	this.serverIds = serverIds;
	this.serverUrls = serverUrls;
	// Acks and observed allocations are routed through the local inner clients so the tables are
	// updated before the outer clients see them.
	allocSender = CommFactory.getAllocSender(config);
	ackRec = CommFactory.getAckReceiver(wa, new LocAckClient(), config, bigName);
	allocRec = CommFactory.getAllocReceiver(wa, config, new LocAllocClient(), bigName);
    } // constructor

    /** 
     * Inactivate this alloc sequencer and shut down its receivers.
     */
    public void shutdown() {
	// Stops only the two receivers; the tables and the enabled flag are left untouched.
	allocRec.shutdown();
	ackRec.shutdown();
    }

    /**
     * Sending stays off until enable; acks and observed allocations are still recorded meanwhile.
     */
    public synchronized void disable() {
	enabled = false;
    }

    public synchronized void enable() {
	// A repeated enable is a no-op, so desires are reset only when coming back from disabled.
	if (enabled) return;
	enabled = true;
	for (Map.Entry<String, GwAlloc> e : desiredAllocH.entrySet()) {
	    String gwId = e.getKey();
	    GwAlloc ga = e.getValue();
	    GwAllocRange mr = ackedAllocH.get(gwId);
	    for (int i = 0; i < ga.seats.length; i++) {
		ga.seats[i] = mr.seats[i];
		// Uses the midpoint of the acked range; for an ack of 10 that is (9.9 + 10.101...) / 2,
		// about 10.0005, which lies inside the range, so a re-send of the same desire counts as
		// already in place.
		ga.powerAlloc[i] = (mr.pwrLo[i] + mr.pwrHi[i]) / 2;
		ga.powerPacked[i] = mr.pwrPck[i];
		ga.thresholdChangePeriod[i] = mr.thresholdChangePeriod[i];
	    }
	}
	// Waits and held increases are dropped because the desires now equal what was acked.
	pendingAllocH.clear();
	needSend = false;
    }
    
    /**
     * Sends a set of allocations.
     * @param allocH indexed by group id, of values
     * @param down which groups are down
     */
    public synchronized void sendAlloc(Hashtable<String, GwAlloc> allocH,
				       Set<String> down)
    {
	// Callers must check that the sequencer is enabled first, since this call throws otherwise.
	if (!enabled) throw new IllegalStateException(bigName + " not enabled");
	for (Map.Entry<String, GwAlloc> e : allocH.entrySet()) {
	    String gwId = e.getKey();
            GwAlloc ga = e.getValue();
	    boolean up = ! down.contains(gwId);
	    float[] seats = ga.seats;
	    float[] pwrAlloc = ga.powerAlloc;
	    float[] pwrPck = ga.powerPacked;
	    int[] thrChgPrd = ga.thresholdChangePeriod;
	    GwAlloc des = desiredAllocH.get(gwId);
	    if (des == null) {
		des = new GwAlloc(new float[seats.length], new float[seats.length], new float[seats.length], new int[seats.length]);
		// A new desire is kept only for an up gateway; for a down one the values are copied into
		// an object that is then discarded.
		if (up)	desiredAllocH.put(gwId, des);
	    }
	    float[] desiredSeats = des.seats;
	    float[] desiredPwrs = des.powerAlloc;
	    GwAllocRange ismr = ackedAllocH.get(gwId);
	    if (ismr == null) {
		ismr = new GwAllocRange(new float[seats.length], new float[seats.length], new float[seats.length], new float[seats.length], new int[seats.length]);
		// A fresh acked record has seats at Integer.MAX_VALUE and power range [0,0], so the first
		// desire for an up gateway falls into the decrease branch, is sent at once and is waited
		// on.
		Arrays.fill(ismr.seats, Integer.MAX_VALUE);  // high water mark
		Arrays.fill(ismr.thresholdChangePeriod, -1); // low water mark
		ackedAllocH.put(gwId, ismr);
	    }
	    for (int imr = 0; imr < seats.length; imr++) {
		desiredSeats[imr] = seats[imr];
		desiredPwrs[imr] = pwrAlloc[imr];
		des.thresholdChangePeriod[imr] = thrChgPrd[imr];
		des.powerPacked[imr] = pwrPck[imr];
		String what = "N[" + gwId + "][" + serverIds[imr] + "] = " + ga.toString(imr) + ", " + (up ? "up" : "down");
		// Entered for any up gateway, or for a down one whose desire already matches the acked
		// record exactly; a down gateway with a differing desire falls through to the
		// unconditional send below.
		if (seats[imr] == ismr.seats[imr]
		    && !(pwrAlloc[imr] < ismr.pwrLo[imr])
		    && !(pwrAlloc[imr] > ismr.pwrHi[imr])
		    && pwrPck[imr] == ismr.pwrPck[imr]
		    && thrChgPrd[imr] == ismr.thresholdChangePeriod[imr]
		    || up
		    ) {
		    // Decrease of seats or of power below the range. Only packed power and period are
		    // recorded here; seats and power range stay as they are until the ack arrives, and the
		    // server is marked as awaiting that ack.
		    if ((seats[imr] < ismr.seats[imr] || pwrAlloc[imr] < ismr.pwrLo[imr]) && up) {
			if (logger.isDebugEnabled()) logger.debug(bigName + " sending decrease " + what);
			allocSender.sendAlloc(gwId, serverIds[imr], serverUrls[imr], seats[imr], pwrAlloc[imr], pwrPck[imr], thrChgPrd[imr], true);
			ismr.pwrPck[imr] = pwrPck[imr];
			ismr.thresholdChangePeriod[imr] = thrChgPrd[imr];
			Hashtable<String, Object> pending = pendingAllocH.get(gwId);
			if (pending == null) {
			    pending = new Hashtable<String, Object>();
			    pendingAllocH.put(gwId, pending);
			}
			pending.put(serverIds[imr], "x"); // something recognizable
		    } else if ((seats[imr] > ismr.seats[imr] || pwrAlloc[imr] > ismr.pwrHi[imr]) && up) {
			// Increase of seats, or power above the range. It is not sent here; any wait for this
			// server is cancelled and needSend makes sendRest send it later.
			if (logger.isDebugEnabled()) logger.debug(bigName + " holding " + what);
			Hashtable<String, Object> pending = pendingAllocH.get(gwId);
			if (pending != null && pending.remove(serverIds[imr]) != null && logger.isDebugEnabled()) logger.debug(bigName + " canceling wait");
			if (pending != null && pending.size() == 0)
			    pendingAllocH.remove(gwId);
			needSend = true;
		    } else if (pwrPck[imr] != ismr.pwrPck[imr]
			       || thrChgPrd[imr] != ismr.thresholdChangePeriod[imr]
			       ) {
			// Same seats and power but changed packed power or period: this change is sent at once
			// without a wait, and any earlier wait for this server is cancelled.
			if (logger.isDebugEnabled()) logger.debug(bigName + " sending pwrPck||thrChgPrd change " + what);
			allocSender.sendAlloc(gwId, serverIds[imr], serverUrls[imr], seats[imr], pwrAlloc[imr], pwrPck[imr], thrChgPrd[imr], false);
			ismr.pwrPck[imr] = pwrPck[imr];
			ismr.thresholdChangePeriod[imr] = thrChgPrd[imr];
			Hashtable<String, Object> pending = pendingAllocH.get(gwId);
			if (pending != null && pending.remove(serverIds[imr]) != null && logger.isDebugEnabled()) logger.debug(bigName + " canceling wait");
			if (pending != null && pending.size() == 0)
			    pendingAllocH.remove(gwId);
		    } else {
			// Desire already matches the acked record, so only a leftover wait is cleared.
			if (logger.isDebugEnabled()) logger.debug(bigName + " already " + what);
			Hashtable<String, Object> pending = pendingAllocH.get(gwId);
			if (pending != null && pending.remove(serverIds[imr]) != null && logger.isDebugEnabled()) logger.debug(bigName + " canceling wait");
			if (pending != null && pending.size() == 0)
			    pendingAllocH.remove(gwId);
		    }
		    continue;
		} 
		if (logger.isDebugEnabled()) logger.debug(bigName + " sending " + what);
		// A down gateway whose desire differs is sent this allocation without any wait, and the
		// sent values are recorded directly as the acked range.
		allocSender.sendAlloc(gwId, serverIds[imr], serverUrls[imr], seats[imr], pwrAlloc[imr], pwrPck[imr], thrChgPrd[imr], true);
		ismr.seats[imr] = seats[imr];
		ismr.pwrLo[imr] = pwrAlloc[imr] * fuzzFactor;
		ismr.pwrHi[imr] = pwrAlloc[imr] / fuzzFactor;
		ismr.pwrPck[imr] = pwrPck[imr];
		ismr.thresholdChangePeriod[imr] = thrChgPrd[imr];
	    } // end for imr
	} // end for gwId

	boolean tryAgain;
	// Repeats whenever a gateway's last wait was cancelled, so that sendRest can run as soon as
	// pendingAllocH becomes empty.
	do {
	    tryAgain = false;
	    if (pendingAllocH.size() == 0 && needSend) {
		sendRest();
	    } else if (!needSend) {
		// nothing to do
	    } else {
		// Pending waits remain while increases are held; each wait is checked in case its decrease
		// was already satisfied or made moot by the new desire.
		Iterator<Map.Entry<String, Hashtable<String, Object>>> ei = pendingAllocH.entrySet().iterator();
		while (ei.hasNext()) {
		    Map.Entry<String, Hashtable<String, Object>> e = ei.next();
		    String gwId = e.getKey();
		    Hashtable<String, Object> pending = e.getValue();
		    GwAllocRange mr = ackedAllocH.get(gwId); 
		    GwAlloc ga = desiredAllocH.get(gwId);
		    Iterator<? extends String> si = pending.keySet().iterator();
		    while(si.hasNext()) {
			String serverId = si.next();
			int imr = WsmmUtils.indexOf_SA(serverIds, serverId);
			// -1 stands for values that could not be found, so those comparisons then treat the
			// server as having nothing acked.
			float ackedSeats = -1, ackedPwrLo = -1, ackedPwrHi = -1;
			float desiredSeats = -1, desiredPwr = -1;
			if (imr >= 0 && mr != null && imr < mr.seats.length) {
			    ackedSeats = mr.seats[imr];
			    ackedPwrLo = mr.pwrLo[imr];
			    ackedPwrHi = mr.pwrHi[imr];
			}
			if (imr >= 0 && ga.seats != null && imr < ga.seats.length) {
			    desiredSeats = ga.seats[imr];
			    desiredPwr = ga.powerAlloc[imr];
			}
			String what = bigName + " waiting on " + serverId + " through " + gwId
			    + ": ackedSeats=" + ackedSeats 
			    + ", ackedPowerLo=" + ackedPwrLo + ", ackedPowerHi=" + ackedPwrHi
			    + ", desiredSeats=" + desiredSeats + ", desiredPower=" + desiredPwr;
			// A wait is only meaningful while desired seats or power are below the acked values.
			// E.g. acked 4 seats with range [9.9,10.1], desired 4 seats with power 10: the wait is
			// cancelled and needSend stays unchanged; with a desired power of 11 it would also set
			// needSend.
			if (desiredSeats >= ackedSeats && desiredPwr >= ackedPwrLo) {
			    if (desiredSeats > ackedSeats || desiredPwr > ackedPwrHi) {
				needSend = true;
			    }			
			    logger.error("WCORE_GENLERR", new Object[] { "{" + what + "}", new Exception("cancelling bogus wait") });
			    si.remove();
			    if (pending.size() == 0) {
				ei.remove();
				tryAgain = true;
			    }
			} else {
			    logger.debug(what);
			}
		    } // end si
		} // end ei
	    } // end else
	} while (tryAgain);
    } // end method

    /**
     * True only while increases are held behind unacknowledged decreases.
     */
    public synchronized boolean hasPending() {
	return pendingAllocH.size() > 0 && needSend;
    }

    /** 
     * Consume a report that particular gateways are down, and
     * act on the evident progress.
     * 
     * @param down list of gateway names
     */
    public synchronized void noteGwsDown(Set<String> down) {
	if (logger.isDebugEnabled()) {
	    logger.debug("Noting down " + WsmmUtils.fmt(down));
	}

	// Acked records are kept, while desires and waits go, so down gateways no longer block
	// sendRest and are left out of its sends.
	for (String gwId : down) {
            desiredAllocH.remove(gwId);
            pendingAllocH.remove(gwId);
	}

	// Held increases go out only once no gateway is still awaiting a decrease ack.
	if (pendingAllocH.size() > 0) {
	    if (logger.isDebugEnabled()) {
		String gwId1 = pendingAllocH.keySet().iterator().next();
		logger.debug("pendingAllocH includes " + gwId1);
	    }
	} else if (needSend && enabled) {
	    sendRest();
	} else {
	    if (logger.isDebugEnabled()) logger.debug("Nothing to send");
	}
    } // end noteGwsDown

    /** Sends allocations that were deferred before. */
    private void sendRest() {
        // Sends every desire that still exceeds its acked record; decreases are not re-sent here.
        for (Map.Entry<String, GwAlloc> me : desiredAllocH.entrySet()) {
            String gwId = me.getKey();
            GwAlloc ga = me.getValue();
            float[] seats = ga.seats;
            float[] pwrAlloc = ga.powerAlloc;
            // sendAlloc creates an acked record for every gateway whose desire it stores, so this
            // lookup finds one.
            GwAllocRange mra = ackedAllocH.get(gwId);
            float[] ackSeats = mra.seats;
            float[] ackPwrLo = mra.pwrLo;
            float[] ackPwrHi = mra.pwrHi;
            for (int imra = 0; imra < seats.length; imra++) {
                String what = "N[" + gwId + "][" + serverIds[imra] + "] := " + ga.toString(imra);
                // Example: acked range [9.9,10.1] with desired power 10.05 is not re-sent; 10.5
                // is.
                if (seats[imra] > ackSeats[imra] || pwrAlloc[imra] > ackPwrHi[imra]) {
                    if (logger.isDebugEnabled())
                        logger.debug(bigName + " sending increase " + what);
                    allocSender.sendAlloc(gwId, serverIds[imra], serverUrls[imra],
                            seats[imra], pwrAlloc[imra], ga.powerPacked[imra], ga.thresholdChangePeriod[imra], false);
                    // The sent values are recorded as acked at once, so a later sendRest does not
                    // repeat them.
                    ackSeats[imra] = seats[imra];
                    ackPwrLo[imra] = pwrAlloc[imra] * fuzzFactor;
                    ackPwrHi[imra] = pwrAlloc[imra] / fuzzFactor;
                    mra.pwrPck[imra] = ga.powerPacked[imra];
                    mra.thresholdChangePeriod[imra] = ga.thresholdChangePeriod[imra];
                } else {
                    if (logger.isDebugEnabled()) logger.debug(bigName + " not re-sending " + what);
                }
            }
        }
        // Cleared even when nothing was sent, since no desire then exceeds its acked record.
        needSend = false;
    }

    /**
     * Passes the request straight to the sender; no table is read or changed.
     */
    public void getAlloc(String serverId) {
        allocSender.getAlloc(serverId);
    }

    /**
     * Consumes acknowledgements from the gateways, updates the acked
     * allocation records to conform and forwards them to the ack client.
     */
    private class LocAckClient implements AckReceiver.Client {

        /**
         * @param gwId the name of the gateway
         * @param seats the number of instances allocated to the gateway
         * @param powerAlloc the power allocated to the gateway
         * @param serverId the name of the server
         */
	public void consumeAck(String gwId, float seats, float powerAlloc, String serverId) {
	    // Table updates happen under the sequencer's lock, while forwarding to ackClient happens
	    // after it is released.
	    synchronized(AllocSequencer.this) {
		int imr = WsmmUtils.indexOf_SA(serverIds, serverId);
		if (imr < 0) {
		    logger.warning("AlSq_RejectAckUnk", new Object[] { bigName, serverId });
		} else {
		    GwAllocRange mr = ackedAllocH.get(gwId);
		    GwAlloc ga = desiredAllocH.get(gwId);
		    if (mr == null) {
			if (logger.isDebugEnabled()) {
			    logger.debug(bigName + " ignoring ack about irrelevant gateway " + gwId);
			}
		    } else {
			// The ack sets seats and the power range from the reported values; packed power and
			// period stay as they were sent.
			mr.seats[imr] = seats;
			mr.pwrLo[imr] = powerAlloc*fuzzFactor;
			mr.pwrHi[imr] = powerAlloc/fuzzFactor;
			
			if (logger.isDebugEnabled()) {
			    logger.debug(bigName + " saw ack: N[" + gwId + "][" + serverId + "] = " + seats + "&" + powerAlloc + "; desired=" + GwAlloc.toString(ga, imr));
			}

			// An ack below the desired seats means an increase still has to go out.
			if (ga != null) {
			    if (seats < ga.seats[imr])
				needSend = true;
			}

			Hashtable<String, Object> pending = pendingAllocH.get(gwId);
			if (pending == null) {
			    if (enabled && logger.isDebugEnabled()) {
				logger.debug(bigName + " ignoring unneeded ack about gateway " + gwId);
			    }
			} else if (seats <= ga.seats[imr]) {
			    pending.remove(serverId);
			    if (pending.size() == 0) {
				pendingAllocH.remove(gwId);
				if (enabled) {
				    if (pendingAllocH.size() > 0) {
					if (logger.isDebugEnabled()) {
					    logger.debug("pending include " + pendingAllocH.keySet().iterator().next());
					}
				    } else if (needSend) {
					// This ack cleared the last wait anywhere, so the held increases are sent now.
					sendRest();
				    } else {
					if (logger.isDebugEnabled()) logger.debug("No send needed");
				    }
				}
			    } // end if pending.size() == 0 IMR
			}
		    }
		}
	    } // end sync
            // Forwarded for every ack, including ones for unknown servers or gateways.
            if (ackClient != null) {
                ackClient.consumeAck(gwId, seats, powerAlloc, serverId);
            }
	} // end consumeAck

        /**
         * Passed through unchanged; no local state is involved.
         */
        public void consumeCurrentWeights(String gateway, String[] thresholds, int[] widthLimits) {
            if (ackClient != null) {
                ackClient.consumeCurrentWeights(gateway, thresholds, widthLimits); 
            }
        }

	/**
	 * Passed through unchanged to the ack client, when one is set.
	 */
	public void consumeCurrentFarm(String gateway, Vector currentFarm){
            if (ackClient != null) {
		ackClient.consumeCurrentFarm(gateway, currentFarm); 
	    }
	}

    } // end class LocAckClient


    /**
     * Observes allocations set at the gateways, updates the acked
     * allocation records to conform and forwards them to the alloc client.
     */
    private class LocAllocClient implements AllocReceiver.Client {

        /**
         * @param gwId the name of the gateway
         * @param serverId the name of the server containing the gateway
         * @param seats the number of instances allocated to the gateway
         * @param power the power allocated to the gateway
         */
	public void consumeSetAlloc(String gwId, 
				    String cellId, String serverId, 
				    String serverName,
				    String ipNetAddress,
				    String extraInfo,
				    float seats, float power, float powerPacked,
				    int thresholdChangePeriod,
				    boolean idle)
	{
	    // Observed allocations from servers outside serverIds only produce a warning, but they are
	    // still forwarded below.
	    int imr = WsmmUtils.indexOf_SA(serverIds, serverId);
	    if (imr < 0) {
		logger.warning("AlSq_RejectAllocUnk", new Object[] { bigName, serverId });
	    } else {
		synchronized(AllocSequencer.this) {
		    GwAlloc ga = desiredAllocH.get(gwId);
		    GwAllocRange mr = ackedAllocH.get(gwId);
		    if (mr != null) {
			if (logger.isDebugEnabled()) {		    
			    logger.debug("Snooped N[" + gwId + "][" + serverId + "] := " + seats + "&" + power + "&" + thresholdChangePeriod + "&" + powerPacked + ", was " + mr.toString(imr) + ", desired=" + GwAlloc.toString(ga, imr));
			}			

			// A higher observed allocation, or one for a gateway with no desire recorded, replaces
			// the whole acked record, so a later lower desire is treated as a decrease and waited
			// on.
			if (seats > mr.seats[imr]
			    || power > mr.pwrHi[imr]
			    || ga == null // don't know about this place yet
			    ) {
			    mr.seats[imr] = seats;
			    mr.pwrLo[imr] = power*fuzzFactor;
			    mr.pwrHi[imr] = power/fuzzFactor;
			    mr.pwrPck[imr] = powerPacked;
			    mr.thresholdChangePeriod[imr] = thresholdChangePeriod;
			} else {
			    // Lower or equal observations are not recorded; when enabled, a mismatch with the
			    // desire is only warned about.
			    if (enabled) {
				float pLo = ga.powerAlloc[imr]*fuzzFactor;
				float pHi = ga.powerAlloc[imr]/fuzzFactor;
				if (seats != ga.seats[imr] 
				    || power < pLo
				    || power > pHi) {

				    String msg = "Noted conflicting deallocation to insts=" + seats + ", power=" + power 
					+ ", desiredInsts=" + ga.seats[imr]
					+ ", desPLo=" + pLo
					+ ", desPHi=" + pHi
					;
				    logger.warning("WCORE_GENLWRN", new Object[] {  null, new Exception(msg) });
				}
			    }
			}
		    } else {
			if (logger.isDebugEnabled()) {
			    logger.debug(bigName + " ignoring allocation for irrelevant gateway " + gwId);
			}
		    }
		} // end sync
	    } // end if imr not unk

            // Forwarded outside the lock and regardless of the checks above.
            if (allocClient != null) {
                allocClient.consumeSetAlloc(gwId, cellId, serverId, serverName, ipNetAddress, extraInfo, seats, power, powerPacked, thresholdChangePeriod, idle);
            }
	} // end consumeSetAlloc

        /**
         * Passes the request straight to the alloc client, when one is set.
         */
        public void consumeGetAlloc() {
            if (allocClient != null) {
                allocClient.consumeGetAlloc();
            }
        }

    } // end class LocAllocClient

} // end class AllocSequencer
