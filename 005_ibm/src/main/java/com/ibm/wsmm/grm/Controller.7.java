package com.ibm.wsmm.grm;
import com.ibm.wsmm.comm.WsmmResultsMessage;
import com.ibm.wsmm.common.EvaldStats;
import com.ibm.wsmm.common.FullPathName;
import com.ibm.wsmm.common.WsmmUtils;
import com.ibm.wsmm.common.XdServer;
import com.ibm.wsmm.grm.comm.CapacityMessage;
import com.ibm.wsmm.grm.comm.RatesMessage;
import com.ibm.wsmm.grm.comm.RatesSender;
import com.ibm.wsmm.grm.comm.TxMapSender;
import com.ibm.wsmm.grm.model.ClassModel;
import com.ibm.wsmm.grm.model.ClassObs;
import com.ibm.wsmm.log.Logger;
import com.ibm.wsmm.rqm.QStats;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class Controller {
    private final String targetCellName;
    private final Logger logger;
    private final Hashtable<String, GatewayData> gwDatas;

    private int totalMagicNOverride = -1;

    public static class ProblemContext {
        public ProblemNature nature;

        /** fully qualified node names */
        public String[] fqNodeNames;

        /** cell-relative node names */
        public String[] relNodeNames;

        /** fully qualified module names */
        public String[] fqModuleNames;

        public Hashtable fqModuleIndex;

        public ProblemContext(ProblemNature nature, String[] fqNodeNames, String[] relNodeNames,
                String[] fqModuleNames, Hashtable fqModuleIndex) {
            this.nature = nature;
            this.fqNodeNames = fqNodeNames;
            this.relNodeNames = relNodeNames;
            this.fqModuleNames = fqModuleNames;
            this.fqModuleIndex = fqModuleIndex;
        }
    }

    public static class Answer {
        public WsmmResultsMessage[] resultses;
        public EvaldStats evaldStats;
    }

    public interface ProblemTweaker {
        ProblemInstance[] tweak(ProblemInstance pi, ProblemContext pc);
    }

    private final RatesSender ratesSender;
    private final TxMapSender txMapSender;

    private String[] fullModNames = new String[0];

    private byte[][] instNums = null;
    private byte[][] divisors = null;

    public Map<String, Set<XdServer>> fqModToRunningServers = null;
    private float[] nodeSpeeds = null;
    private int[][] seatLimits = null;
    private float[] nodeBgSpeeds = null;

    /** cached boxed integers, each at the index of its own value */
    private Integer[] intCache = { 0 };

    private final HashMap<String, Integer> fqNodeNameToIndex = new HashMap<String, Integer>();
    private String[] fqReservedNodeNames = null;

    protected int tloGen = 0;

    public final Map<String, CtlrNodeData> xdSvrTable = new HashMap<String, CtlrNodeData>();

    private static final float bigf = (float) Math.sqrt(Float.MAX_VALUE);

    /** For each given tau of the named class, run the optimizer and accumulate per class
      * the predicted response time, weighted by the predicted rate. */
    public void optimalResponseTimes(String className, int[] taus, Hashtable[] hashtables) {
        TimesVariations pt = new TimesVariations();
        pt.className = className;
        pt.taus = taus;

        optimize(null, null, pt, null);

        if (pt.pis != null) {
            for (int ix = 0; ix < taus.length; ++ix) {
                Hashtable hashtable = hashtables[ix];
                // A single tweaked instance serves every tau; otherwise instance ix belongs to
                // taus[ix]. hashtables needs at least taus.length entries.
                ProblemInstance pi = pt.pis.length == 1 ? pt.pis[0] : pt.pis[ix];
                for (int jx = 0; jx < pi.flows.length; ++jx) {
                    ClassModel cm = pi.flows[jx];
                    String cn = cm.getObs().getClassName();
                    Moments moment1 = (Moments) hashtable.get(cn);
                    if (moment1 == null) {
                        moment1 = new Moments();
                        hashtable.put(cn, moment1);
                    }
                    float pls = cm.getPredLambdaStar();
                    // Response time is weighted by the predicted rate, so busier flows count more
                    // in the average.
                    moment1.add(cm.getPredRespTimeStar(), pls);
                }
            }
        }
    }

    private static class TimesVariations implements ProblemTweaker {
        public String className;
        public int[] taus;

        public ProblemInstance[] pis;

        public ProblemInstance[] tweak(ProblemInstance pi, ProblemContext pc) {
            // One copy per tau. Only flows of the named class get the new tau, and a null
            // className throws on equals.
            pis = new ProblemInstance[taus.length];
            for (int ix = 0; ix < taus.length; ++ix) {
                int tau = taus[ix];

                ProblemInstance newpi = pi.prepCopy();
                pis[ix] = newpi;

                for (int jx = 0; jx < newpi.flows.length; ++jx) {
                    ClassModel cm = newpi.flows[jx];
                    ClassObs co = cm.getObs();
                    String cn = co.getClassName();
                    if (className.equals(cn)) {
                        co.setTau(tau);
                    }
                }
            }

            return pis;
        }
    }

    /** Returns the node background speeds, increased by the CPU usage of the servers
      * running the given modules. */
    private float[] getNodeDiscountSpeeds(boolean runningCorrect,
            HashSet<String> fqTweakModuleNames) {
        float[] nds = nodeBgSpeeds;
        boolean mapNull = fqModToRunningServers == null;
        boolean speedsNull = nodeSpeeds == null;
        boolean lunatic = (mapNull || speedsNull);

        if (lunatic) {
            if (logger.isDebugEnabled()) {
                logger.debug("Unable to discount manual clusters: fqModToRunningServers "
                        + (mapNull ? "==" : "!=") + "null, nodeSpeeds" + (speedsNull ? "==" : "!=")
                        + "null");
            }
            // Without the running-server map or node speeds, nodeBgSpeeds is returned as it is.
            return nds;
        }

        for (int ix = 0; ix < fullModNames.length; ++ix) {
            String fqMod = fullModNames[ix];
            if (fqTweakModuleNames.contains(fqMod)) {
                if (logger.isDebugEnabled()) {
                    logger.debug("Discounting CPU usage of module " + fqMod);
                }

                // nds is replaced only before the first discount. Later modules add into that same
                // array.
                if (nds == nodeBgSpeeds) {
                    nds = WsmmUtils.concat_FA(nodeBgSpeeds, new float[0]);
                }

                Set<XdServer> xdsvrs = fqModToRunningServers.get(fqMod);
                Iterator itx = xdsvrs.iterator();
                while (itx.hasNext()) {
                    XdServer xdsvr = (XdServer) itx.next();
                    String nodeName = xdsvr.nodeName;
                    CtlrNodeData xnd = getCtlrNodeData(nodeName);
                    CtlrServerData csd = xnd.getServerData(logger, xdsvr.serverName);
                    String fqNodeName = FullPathName.cellQualifyName(targetCellName, nodeName);
                    Integer x0 = fqNodeNameToIndex.get(fqNodeName);
                    // Servers on nodes outside fqNodeNameToIndex add no discount.
                    if (x0 == null) {
                        continue;
                    }
                    int x = x0.intValue();

                    float r = csd.getAverageCputil(0);
                    // Discount is the share of node speed the server uses, e.g. speed 2000 at 25%
                    // utilization adds 500.
                    float add = nodeSpeeds[x] * r / 100.0f;
                    nds[x] += add;
                    if (logger.isDebugEnabled()) {
                        logger.debug("For xds=" + xdsvr.toString() + ", fqMod=" + fqMod
                                + ", discount=" + add);
                    }
                }
            }
        }

        return nds;
    }

    public static String constellationOfCell(String cellName) {
        return cellName;
    }

    /**
     * Weighted mean: add(10, 2) and add(4, 1) give sum0 = 3, sum1 = 24 and an average of 8.
     */
    public static class Moments {
        public float sum0, sum1;
        public void add(float val, float weight) {
            sum0 += weight;
            sum1 += weight * val;
        }
        public float getAvg(float defavg) {
            // With no weight added, the caller's default is returned rather than dividing by zero.
            if (sum0 == 0)
                return defavg;
            return sum1 / sum0;
        }
    }

    /**
     * One combined objective value per provisioning variation, indexed the same way as the
     * variations built by ProvisioningVariations.
     */
    public float[] utilitiesOfProvisions(Collection fqTweakNodeNames) {
        ProvisioningVariations pt = new ProvisioningVariations(fqTweakNodeNames);
        Answer answer = optimize(null, null, pt, null);
        float[] utilities = new float[pt.npi];
        for (int ix = 0; ix < pt.npi; ++ix) {
            utilities[ix] = answer.resultses[ix].constrainedResults.combinedObjectiveValue;
        }
        return utilities;
    }

    /** Builds variations of a problem instance with fewer or more nodes provisioned. */
    private class ProvisioningVariations implements ProblemTweaker {
        public final Collection fqTweakNodeNames;
        public final int n;
        public final int nb;
        public final int npi;
        /** node #1 to be possibly nulled */
        public int node1Idx = -1, node2Idx = -1;
        public int numInUse = 0;
        public boolean node1InUse = true, node2InUse = true;

        /**
         * The result holds nb + 3 instances. Index nb is the given instance, lower indexes have
         * nodes taken away and the two higher ones add capacity to node #1. With two usable nodes,
         * index 0 lacks both, 1 lacks node #1, 2 is the original, and 3 and 4 add to node #1.
         */
        public ProblemInstance[] tweak(ProblemInstance pi, ProblemContext pc) {
            ProblemInstance[] retval = new ProblemInstance[npi];
            retval[nb] = pi;
            if (logger.isDebugEnabled()) {
                logger.debug("Provisioning original is " + pi);
            }

            int ix = nb;
            // Each lower variation is copied from the one just above it, so removals add up: index
            // nb - 2 loses node #2 on top of node #1 already being gone.
            while (--ix >= 0) {
                retval[ix] = retval[ix + 1].prepCopy();
                if (node1InUse && ix == nb - 1) {
                    avoidNode(retval[ix], node1Idx);
                }
                if (node2InUse && ix == nb - 2) {
                    avoidNode(retval[ix], node2Idx);
                }
                if (retval[ix].totalMagicNOverride >= 0) {
                    float factor = WsmmUtils.max(numInUse - (nb - ix), 0) / (float) numInUse;
                    retval[ix].totalMagicNOverride = Math
                            .round(retval[ix].totalMagicNOverride * factor);
                }

                if (logger.isDebugEnabled())
                    logger.debug("Provisioning variation " + (ix - nb) + " is " + retval[ix]);
            }

            ix = nb;
            // Each higher variation starts from the one just below it, so capacity added to node
            // #1 adds up from step to step. Class models are still cloned from the original pi.
            while (++ix <= nb + 2) {
                ProblemInstance tmpPi = retval[ix - 1];

                int amtTotalMagicN = tmpPi.totalMagicNOverride;
                ClassModel[] cmArr = new ClassModel[pi.flows.length];
                int len0 = tmpPi.divisors.length;
                int len1 = tmpPi.nodeSpeeds.length;
                byte[][] instNums = new byte[len0][len1], divisors = new byte[len0][len1];
                int[][] seatLimits = new int[len0][len1];
                float[] nodeSpeeds = new float[len1], nodeBgSpeeds = new float[len1];

                for (int flow = 0; flow < pi.flows.length; ++flow) {
                    cmArr[flow] = (ClassModel) pi.flows[flow].clone();
                }
                for (int codex = 0; codex < len0; ++codex) {
                    int sm = pi.seatLimits[codex][node1Idx];

                    // average of the non-zero seat limits, used when node #1 has none
                    Moments newSl = new Moments();
                    for (int i = 0; i < len1; ++i) {
                        instNums[codex][i] = tmpPi.instNums[codex][i];
                        divisors[codex][i] = tmpPi.divisors[codex][i];
                        seatLimits[codex][i] = tmpPi.seatLimits[codex][i];

                        nodeSpeeds[i] = tmpPi.nodeSpeeds[i];
                        nodeBgSpeeds[i] = tmpPi.nodeBgSpeeds[i];

                        // An average is only collected when node #1 has no seat limit of its own.
                        // Zero limits on other nodes are left out, and with none left getAvg
                        // yields 0.
                        if (sm == 0 && seatLimits[codex][i] != 0) {
                            newSl.add(seatLimits[codex][i], 1);
                        }
                    }

                    byte oldDivisor = pi.divisors[codex][node1Idx];
                    // A zero divisor on node #1 is stored and used as 1, so every higher variation
                    // gains at least one instance there.
                    if (oldDivisor == 0) {
                        divisors[codex][node1Idx] = 1;
                        oldDivisor = 1;
                    }
                    instNums[codex][node1Idx] += oldDivisor;
                    if (sm == 0)
                        sm = (int) newSl.getAvg(0);
                    seatLimits[codex][node1Idx] += sm;
                }
                nodeSpeeds[node1Idx] += tmpPi.nodeSpeeds[node1Idx];
                nodeBgSpeeds[node1Idx] += tmpPi.nodeBgSpeeds[node1Idx];
                if (amtTotalMagicN >= 0) {
                    float factor = (numInUse + (ix - nb)) / (float) numInUse;
                    amtTotalMagicN = Math.round(amtTotalMagicN * factor);
                }

                retval[ix] = new ProblemInstance(instNums, divisors, seatLimits,
                        amtTotalMagicN, tmpPi.seatInflationFactor, nodeSpeeds, nodeBgSpeeds,
                        cmArr);
                if (logger.isDebugEnabled()) {
                    logger.debug("Provisioning variation " + (ix - nb) + " is " + retval[ix]);
                }
            }

            return retval;
        }

        /**
         * Writes into a fresh array, so the array pi held before is not changed. Rows are sized by
         * the node count, but only as many entries as each old row has are copied.
         */
        private void avoidNode(ProblemInstance pi, int nullNodeIdx) {
            byte[][] oldInstNums = pi.instNums;
            byte[][] newInstNums = new byte[oldInstNums.length][pi.nodeSpeeds.length];
            pi.instNums = newInstNums;

            int ix = -1;
            while (++ix < oldInstNums.length) {
                int jx = -1;
                while (++jx < oldInstNums[ix].length) {
                    newInstNums[ix][jx] = oldInstNums[ix][jx];
                }
                newInstNums[ix][nullNodeIdx] = 0;
            }
        }

        /**
         * The first two given names found in fqNodeNameToIndex become node #1 and node #2, and
         * numInUse counts every name found. nb counts all given names, found or not, capped at 2.
         */
        public ProvisioningVariations(Collection fqTweakNodeNames) {
            this.fqTweakNodeNames = fqTweakNodeNames;
            n = this.fqTweakNodeNames.size();
            nb = WsmmUtils.min(n, 2);
            npi = nb + 3;
            Iterator itx = this.fqTweakNodeNames.iterator();
            while (itx.hasNext()) {
                String fqNodeName = (String) itx.next();
                Integer ix0 = fqNodeNameToIndex.get(fqNodeName);
                if (ix0 != null) {
                    int node0Idx = ix0.intValue();
                    numInUse += 1;
                    if (node1Idx < 0)
                        node1Idx = node0Idx;
                    else if (node2Idx < 0)
                        node2Idx = node0Idx;
                }
            }
            // When no given node is in use, the first one found among the reserved nodes becomes
            // node #1 and nothing is removed in the lower variations.
            if (node1Idx < 0) {
                node1InUse = false;
                node2InUse = false;

                // fall back to the reserved nodes
                itx = this.fqTweakNodeNames.iterator();
                while (node1Idx < 0 && itx.hasNext()) {
                    String fqNodeName = (String) itx.next();
                    int node0Idx = WsmmUtils.indexOf_SA(fqReservedNodeNames, fqNodeName);
                    if (node0Idx < 0)
                        continue;
                    node1Idx = node0Idx;
                }
            } else if (node2Idx < 0)
                node2InUse = false;
            // Only reached when no given name is either in use or reserved.
            if (node1Idx < 0) {
                throw new IllegalArgumentException("Can not find any of the given nodes ("
                        + WsmmUtils.fmt(this.fqTweakNodeNames) + ")");
            }
        }
    }

    /**
     * Fills three parallel lists, one entry per server, with servers that carry an override for
     * the current generation or are memory-overloaded.
     */
    private void findThicknessLimiteds(ArrayList<String> cellNames, ArrayList<String> serverNames,
            ArrayList<CtlrServerData> servers) {
        Iterator itx = xdSvrTable.entrySet().iterator();
        while (itx.hasNext()) {
            Map.Entry entri = (Map.Entry) itx.next();
            String cellName = (String) entri.getKey();
            CtlrNodeData xnd = (CtlrNodeData) entri.getValue();
            Iterator ity = xnd.serverDatas.entrySet().iterator();
            while (ity.hasNext()) {
                Map.Entry entrj = (Map.Entry) ity.next();
                CtlrServerData xsd = (CtlrServerData) entrj.getValue();
                if (xsd.tloGen == tloGen || xsd.memoryOverloaded) {
                    String xsn = (String) entrj.getKey();
                    cellNames.add(cellName);
                    serverNames.add(xsn);
                    servers.add(xsd);
                }
            }
        }
    }

    public synchronized int throttle(String className, float lddul) {
        if (logger.isDebugEnabled()) {
            logger.debug(className + " throttle begin, factor=" + lddul);
        }
        float avgQLen = 0;

        Enumeration e = gwDatas.keys();
        while (e.hasMoreElements()) {
            String gatewayName = (String) e.nextElement();
            GatewayData gd = (GatewayData) gwDatas.get(gatewayName);
            if (gd == null) {
                // Keys come from gwDatas itself, so this only fires if an entry disappears between
                // listing and lookup.
                throw new IllegalStateException("Gateway '" + gatewayName + "' unknown!");
            }

            for (int ix = 0; ix < gd.classNames.length; ++ix) {
                ClassModel classModel = gd.classModels[ix];
                ClassObs classObs = classModel.getObs();
                String cn = classObs.getClassName();
                if (!cn.equals(className))
                    continue;

                String[] classNames = new String[] { className };
                // A positive factor caps the rate at factor times the observed lambda, e.g. 0.5
                // with lambda 40 gives 20. Otherwise the factor itself is sent and the model gets
                // no throttle (Float.MAX_VALUE).
                float rawLimit = lddul > 0 ? lddul * classObs.getLambda() : lddul;
                double[] rates = new double[] { rawLimit };
                classModel.setThrottle(lddul > 0 ? rawLimit : Float.MAX_VALUE);
                RatesMessage rm = new RatesMessage(gd.gatewayName, classNames, rates);
                ratesSender.sendRates(rm);

                // The returned value is the rounded sum of this class's average queue length over
                // all gateways.
                avgQLen += avgQLen(gd, ix, cn);
            }
        }

        if (logger.isDebugEnabled()) {
            logger.debug(className + " throttle end, qLen=" + avgQLen);
        }
        return Math.round(avgQLen);
    }

    /**
     * Time-weighted queue length over every QStats snapshot that lists the grade, divided by their
     * total span in nanoseconds. Snapshots are read until getQStats returns null. Those without
     * the grade add nothing to either sum, and 0 is returned when no span was seen.
     */
    private float avgQLen(GatewayData g, int ix, String grade) {
        long qLenTimed = 0;
        long denomNsecs = 0;

        int iy = 0;
        while (true) {
            QStats qStats = g.getQStats(iy++);
            if (qStats == null)
                break;
            int ixp = WsmmUtils.indexOf_SA(qStats.grades, grade);
            if (ixp < 0)
                continue;

            qLenTimed += qStats.Q[ixp].lengthInt;
            denomNsecs += qStats.endTime - qStats.beginTime;
        }

        return denomNsecs > 0 ? qLenTimed / denomNsecs : 0;
    }

    /**
     * limits and tlServers run in parallel, one limit per server at the same index.
     */
    private void populateTLs(float[] limits, ArrayList<CtlrServerData> tlServers) {
        int amt = limits.length;
        if (amt != tlServers.size()) {
            throw new IllegalArgumentException(
                    "mismatched args to populateConstTLOs: limits length=" + limits.length
                            + ", tlServers size=" + tlServers.size());
        }
        int ix = -1;
        while (++ix < amt) {
            CtlrServerData csd = (CtlrServerData) tlServers.get(ix);
            // An override set in the current generation wins over the measured value.
            if (csd.tloGen == tloGen) {
                limits[ix] = csd.thicknessLimitOverride;
            } else {
                float measure = csd.getAverageCputil(Float.MAX_VALUE) / 100f;
                String fqNodeName = FullPathName.cellQualifyName(targetCellName, csd.nodeName);
                Integer x0 = fqNodeNameToIndex.get(fqNodeName);
                if (x0 != null) {
                    if (csd.memoryOverloaded) {
                        // A memory-overloaded server gets a near-zero share, so its limit is close
                        // to zero.
                        measure = .0001f;
                        if (logger.isDebugEnabled()) {
                            logger.debug("serverMemoryOverload detected for " + fqNodeName);
                        }
                    }

                    int x = x0.intValue();
                    // Limit is the CPU share times node speed, e.g. 50% utilization on speed 3000
                    // gives 1500.
                    float f = measure * nodeSpeeds[x];
                    limits[ix] = f;

                } else {
                    Exception rex = new Exception(
                            "CSD not found in fqNodeNameToIndex: " + csd.toString());
                    logger.error("WCORE_GENLERR", new Object[] { fqNodeName, WsmmUtils.fmt(rex) });
                    // A server on an unknown node is logged and given no effective limit.
                    limits[ix] = Float.MAX_VALUE;
                }
            }
        }
    }

    private static final String cntPfx = "limit!";

    public void setTxMap(Hashtable txMap) {
        if (logger.isDebugEnabled()) {
            logger.debug("setTxMap begin ...");
        }

        txMapSender.sendTxMap(txMap);

        logger.debug("setTxMap end ...");
    }

    private void ensureIntCache(int newLen) {
        if (intCache.length >= newLen)
            return;
        // Grows to at least double the old length or to newLen, whichever is larger, capped at
        // Integer.MAX_VALUE. E.g. length 4 asked for 5 becomes 8.
        int tmpLen = (int) Math.min(Math.max(2L * intCache.length, newLen), Integer.MAX_VALUE);

        Integer[] oldCache = intCache;
        intCache = new Integer[tmpLen];
        int ix = -1, oldLen = oldCache.length;

        while (++ix < oldLen) {
            intCache[ix] = oldCache[ix];
        }
        // New slots get an Integer equal to their own index; existing entries are kept.
        while (ix < tmpLen) {
            intCache[ix] = ix++;
        }
    }

    private synchronized void consumeSetCapacity(CapacityMessage sm) {
        innerConsumeSetCapacity(sm);

    }

}
