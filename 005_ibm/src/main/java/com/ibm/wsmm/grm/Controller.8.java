package com.ibm.wsmm.grm;

import com.ibm.wsmm.common.FullPathName;
import com.ibm.wsmm.common.WsmmUtils;
import com.ibm.wsmm.common.XdServer;
import com.ibm.wsmm.grm.comm.CapacityMessage;
import com.ibm.wsmm.log.Logger;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class Controller {

    private final String constellationId;

    private final String targetCellName;

    private final Logger logger;

    private final Logger detailLogger;

    private final Hashtable<String, GatewayData> gwDatas;
    
    private int totalMagicNOverride = -1;
    
    private int numLcs = 0;
    
    private int firstLlNode = 0;

    private final HashMap<String, LiveCtl> nameToLiveCtl =
        new HashMap<String, LiveCtl>();

    private Map liveLimits = null;

    private String[] relCntMNodNamesA = new String[0];

    private Set<String> relCntMNodNameSet = new HashSet<String>();

    private String[] fqCntMNodNamesA = new String[0];

    private HashSet<String> pendingLiveCnts = new HashSet<String>();

    private String[] fullModNames = new String[0];
    
    private boolean[] moduleIsDynamic = new boolean[0];

    private boolean[] inGroup = null;

    private Map<String, Set<String>> nodeGroups;

    private byte[][] instNums = null;

    private byte[][] divisors = null;

    private int[][] stkWgt = null;

    public Map<String, Set<XdServer>> fqModToRunningServers = null;

    private float[] nodeSpeeds = null;

    private int[][] seatLimits = null;

    private float[] reservedNodeSpeeds = null;

    private float[] nodeBgSpeeds = null;

    private Integer[] intCache = { 0 };

    private final HashMap<String, Integer> fqNodeNameToIndex =
        new HashMap<String, Integer>();

    private String[] fqNodeNames = null;

    private String[] relNodeNames = null;

    private String[] fqReservedNodeNames = null;

    private String[] relReservedNodeNames = null;
    
    private VirtualizationData virtData = null;
    
    protected int tloGen = 0;

    public final Map<String, CtlrNodeData> xdSvrTable =
        new HashMap<String, CtlrNodeData>();

    private long lastCapTime = -1L;

    private void innerConsumeSetCapacity(CapacityMessage cap) {
        // This is assigned before the null check, so it takes effect even when the rest of the
        // message is rejected.
        totalMagicNOverride = cap.totalMagicNOverride;
        // If any required field is missing, the whole message is dropped and none of the state
        // below changes.
        if ((cap.instPlmtNums == null) || (cap.nodeSpeeds == null)
            || (cap.nodeBkgndSpeeds == null) || (cap.divisors == null)
            || (cap.stkWgt == null) || (cap.moduleNames == null) || (cap.moduleIsDynamic == null)
            || (cap.fqModToRunningServers == null) || (cap.fqNodeNames == null)
            || (cap.relNodeNames == null) || (cap.fqReservedNodeNames == null)
            || (cap.relReservedNodeNames == null)
            || (cap.reservedNodeSpeeds == null) || (cap.nodeGroups == null)
            || (cap.fqModToFqNg == null) || (cap.seatLimits == null)
            || (cap.xdServersMaxHeapSize == null)
            || (cap.thicknessLimitOverrides == null)
            || (cap.memoryOverloadedServers == null)) {
            logger.error("Ctl_BadCapMsgA", new Object[] {constellationId,
                cap.toString(true)});
            return;
        }
        fqModToRunningServers = cap.fqModToRunningServers;
        for (int i = 0; i < cap.moduleNames.length; i++) {
            noteModule(cap.moduleNames[i], null, null, null);
        }
        // Every live limit and every pending counter name is passed to ensureLiveCtl before
        // fixModNames runs; the pending set is then emptied so each name is handled once.
        for (String liveLimitName : (Set<String>) cap.liveLimits.keySet()) {
            ensureLiveCtl(liveLimitName);
        }
        for (String pendingName : pendingLiveCnts) {
            ensureLiveCtl(pendingName);
        }
        pendingLiveCnts.clear();
        liveLimits = cap.liveLimits;
        fixModNames();
        // Real nodes from the message come first and counter pseudo-nodes follow, so every
        // per-node array below uses the same column order.
        fqNodeNames =
            WsmmUtils.concat_SA(cap.fqNodeNames, fqCntMNodNamesA);
        relNodeNames =
            WsmmUtils.concat_SA(cap.relNodeNames, relCntMNodNamesA);
        {
            // The index map is rebuilt on each message and uses the shared boxed Integers from
            // intCache.
            fqNodeNameToIndex.clear();
            ensureIntCache(fqNodeNames.length);
            for (int i = 0; i < fqNodeNames.length; i++) {
                String fqName = fqNodeNames[i];
                fqNodeNameToIndex.put(fqName, intCache[i]);
            }
        }
        // With no live counters and the same module list, the message's arrays are used as they
        // are rather than rebuilt.
        if ((numLcs == 0)
            && WsmmUtils.equals(fullModNames, cap.moduleNames)) {
            // Save work in common case!
            instNums = cap.instPlmtNums;
            divisors = cap.divisors;
            stkWgt = cap.stkWgt;
            seatLimits = cap.seatLimits;
            moduleIsDynamic = cap.moduleIsDynamic;
        } else {
            instNums = new byte[fullModNames.length][];
            divisors = new byte[fullModNames.length][];
            stkWgt = new int[fullModNames.length][];
            seatLimits = new int[fullModNames.length][];
            moduleIsDynamic = new boolean[fullModNames.length];
            // In the rebuild, each module row is the message row plus numLcs zero columns. For
            // example, 3 real nodes and 2 counters give rows of length 5.
            byte[] zeroBytes = new byte[numLcs];
            int[] zeroInts = new int[numLcs];
            for (int i = 0; i < fullModNames.length; i++) {
                String modName = fullModNames[i];
                int msgIdx =
                    WsmmUtils.indexOf_SA(cap.moduleNames, modName);
                if (msgIdx >= 0) {
                    instNums[i] =
                        WsmmUtils.concat_BA(cap.instPlmtNums[msgIdx], zeroBytes);
                    divisors[i] =
                            WsmmUtils.concat_BA(cap.divisors[msgIdx], zeroBytes);
                    stkWgt[i] =
                        WsmmUtils.concat_IA(cap.stkWgt[msgIdx], zeroInts);
                    seatLimits[i] =
                            WsmmUtils.concat_IA(cap.seatLimits[msgIdx], zeroInts);
                    moduleIsDynamic[i] = cap.moduleIsDynamic[msgIdx]; 
                } else {
                    // The row width is based on cap.nodeSpeeds.length, which must match the number
                    // of real nodes in cap.fqNodeNames.
                    instNums[i] = new byte[cap.nodeSpeeds.length + numLcs];
                    divisors[i] = new byte[cap.nodeSpeeds.length + numLcs];
                    stkWgt[i] = new int[cap.nodeSpeeds.length + numLcs];
                    seatLimits[i] = new int[cap.nodeSpeeds.length + numLcs];
                    moduleIsDynamic[i] = false;
                    String inCell =
                        FullPathName.isInCell(modName, targetCellName);
                    String counter;
                    if ((inCell != null)
                        && ((counter = isCounter(inCell)) != null)) {
                        // The column is the real-node count plus the counter's index. For example,
                        // with 3 real nodes, counter index 1 is column 4.
                        int index = nameToLiveCtl.get(counter).index;
                        instNums[i][cap.nodeSpeeds.length
                            + index] = 1;
                        divisors[i][cap.nodeSpeeds.length
                                    + index] = 1;
                        stkWgt[i][cap.nodeSpeeds.length
                            + index] = 1;
                        seatLimits[i][cap.nodeSpeeds.length
                            + index] = Integer.MAX_VALUE;
                    }
                }
            }
        }
        // Columns at or beyond firstLlNode are counter pseudo-nodes, not real nodes.
        firstLlNode = cap.fqNodeNames.length;
        // Counter pseudo-nodes get zero speed and zero background speed, and they are always
        // marked in group.
        float[] zeroFloats = new float[numLcs];
        boolean[] trueFlags = new boolean[numLcs];
        for (int i = 0; i < trueFlags.length; i++) {
            trueFlags[i] = true;
        }
        nodeSpeeds =
            WsmmUtils.concat_FA(cap.nodeSpeeds, zeroFloats);
        nodeBgSpeeds =
            WsmmUtils.concat_FA(cap.nodeBkgndSpeeds, zeroFloats);
        inGroup =
            WsmmUtils.concat_BA(cap.inGroup, trueFlags);
        fqReservedNodeNames = cap.fqReservedNodeNames;
        relReservedNodeNames = cap.relReservedNodeNames;
        reservedNodeSpeeds = cap.reservedNodeSpeeds;
        // The group map is copied, so adding the "limit!" group does not alter the message's map.
        nodeGroups = new HashMap<String, Set<String>>(cap.nodeGroups);
        nodeGroups.put("limit!", relCntMNodNameSet);
        if (cap.thicknessLimitOverrides != null) {
            synchronized (xdSvrTable) {
                // Every message increments tloGen. Servers named in this message get the new
                // value, so a server with an older tloGen was not listed in the latest overrides.
                tloGen++;
                // The map is keyed cell, then node, then server name, with the override as the
                // value.
                for (Map.Entry<String,Map<String,Map<String,Integer>>> outEntry :
                    ((Map<String,Map<String,Map<String,Integer>>>)
                     (cap.thicknessLimitOverrides))
                    .entrySet()) {
                    // Only entries for the target cell are used.
                    if (!outEntry.getKey().equals(targetCellName))
                        continue;
                    for (Map.Entry<String,Map<String,Integer>> midEntry :
                        outEntry.getValue().entrySet()) {
                        CtlrNodeData ctlData =
                            getCtlrNodeData(midEntry.getKey());
                        for (Map.Entry<String,Integer> inEntry :
                            midEntry.getValue().entrySet()) {
                            String svrName = inEntry.getKey();
                            Integer tlo = inEntry.getValue();
                            CtlrServerData svrData =
                                ctlData.getServerData(logger, svrName);
                            svrData.tloGen = tloGen;
                            svrData.thicknessLimitOverride =
                                tlo.floatValue();
                        }
                    }
                }
            }
        }
        if (cap.memoryOverloadedServers != null) {
            synchronized (xdSvrTable) {
                // All flags are cleared first, so after this block only servers named in the
                // latest message are marked memory-overloaded.
                for (CtlrNodeData cnd : xdSvrTable.values()) {
                    for (CtlrServerData csd : cnd.serverDatas.values()) {
                        csd.memoryOverloaded = false;
                    }
                }
                for (Map.Entry<String,  Map<String, Set<String>>> e :
                    cap.memoryOverloadedServers.entrySet()) {
                    String cellName = e.getKey();
                    if (!cellName.equals(targetCellName)) {
                        // Only entries for the target cell are used.
                        continue;
                    }
                    Map<String, Set<String>> cellSvrMap = e.getValue();
                    for (Map.Entry<String, Set<String>> pe : cellSvrMap.entrySet()) {
                        String phyName = pe.getKey();
                        Set<String> svrSet = pe.getValue();
                        CtlrNodeData cnd =
                            getCtlrNodeData(phyName);
                        for (String svrName : svrSet) {
                            CtlrServerData svrData =
                                cnd.getServerData(logger, svrName);
                            svrData.memoryOverloaded = true;
                        }
                    }
                }
            }
        }
        // Virtualization data is built only when every field is present and both machine arrays
        // are non-empty; otherwise it is cleared.
        if ((null != cap.physicalMachines) && (0 < cap.physicalMachines.length) 
            && (null != cap.nodeToMachine) && (0 < cap.nodeToMachine.length) 
            && (null != cap.pmCPUSpeed) 
            && (null != cap.virtualMachines) 
            && (null != cap.vmAvailable) 
            && (null != cap.vmCPULimit) 
            && (null != cap.vmCPUReserved) 
            && (null != cap.vmToMachine)) {
            
            virtData = new VirtualizationData(cap);
        } else {
            virtData = null;
        }
        for (GatewayData gd : gwDatas.values()) {
            if (gd.needsNomSvcTimes)
                gd.noteRunningServers(cap.fqModToRunningServers.get(gd.getFqModule()));
        }
        lastCapTime = currentTimeMillis();
        if (logger.isDebugEnabled()) {
            logger.debug("After consumeSetCapacity(" + constellationId
                + ", at " + lastCapTime + "), nodeSpeeds="
                + WsmmUtils.fmt(nodeSpeeds) + ", nodeBgSpeeds="
                + WsmmUtils.fmt(nodeBgSpeeds) + ", modNames="
                + WsmmUtils.fmt(fullModNames) + ", instNums="
                + WsmmUtils.fmt(instNums) + ", divisors="
                + WsmmUtils.fmt(divisors) + ", stkWgt="
                + WsmmUtils.fmt(stkWgt) + ", seatLimits="
                + WsmmUtils.fmt(seatLimits) + ", nodeNames="
                + WsmmUtils.fmt(fqNodeNames) + ", inGrp="
                + WsmmUtils.fmt(inGroup) + ", resNodNams="
                + WsmmUtils.fmt(fqReservedNodeNames) + ", resNodSpds="
                + WsmmUtils.fmt(reservedNodeSpeeds) + ", nodeGrps="
                + WsmmUtils.fmt(nodeGroups) + ", totalMagicNOverride="
                + totalMagicNOverride + ", numLcs=" + numLcs
                + ", fqCntMNodNamesA="
                + WsmmUtils.fmt(fqCntMNodNamesA) + ", nameToLiveCtl="
                + nameToLiveCtl + ", tloGen=" + tloGen
                + (detailLogger.isDebugEnabled()
                    ? ", xdSvrTable=" + xdSvrTable : ""));
        }
    }

   /**
    * Counter module names are the live limit name with the "limit!" prefix added.
    */
   private static String mkCounter(String relLiveLimitName) {
        return "limit!" + relLiveLimitName;
    }

    /**
     * Returns the name with the "limit!" prefix removed, or null when the prefix is absent. For
     * example, "limit!abc" gives "abc".
     */
    private String isCounter(String assumedModName) {
        String result = null;
        if (assumedModName.startsWith("limit!")) {
            result = assumedModName.substring("limit!".length());
        }
        return result;
    }

    /**
     * The two lists are parallel: the speed at each index belongs to the node name at the same
     * index.
     */
    public final static class NodesAndSpeeds {
        public final List nodeNames;

        public final List nodeSpeeds;

        private NodesAndSpeeds(List names, List speeds) {
            nodeNames = names;
            nodeSpeeds = speeds;
        }
    }

    /**
     * Returns null until a capacity message has been applied, and empty lists when the group is
     * unknown.
     */
    public synchronized NodesAndSpeeds getLoadableNodesAndSpeeds(
        String groupName) {
        if (nodeGroups == null)
            return null;
        Set group = nodeGroups.get(groupName);
        List nNames = new LinkedList();
        List nSpeeds = new LinkedList();
        if (group != null) {
            // Only nodes whose full name begins with the target cell name and a colon are
            // included. Group membership is checked against the relative name at the same index.
            String prefix = targetCellName + ':';
            for (int i = 0; i < fqNodeNames.length; i++) {
                String fqNN = fqNodeNames[i];
                if (fqNN.startsWith(prefix)
                    && group.contains(relNodeNames[i])) {
                    nNames.add(fqNN);
                    nSpeeds.add(new Float(nodeSpeeds[i]));
                }
            }
        }
        return new NodesAndSpeeds(nNames, nSpeeds);
    }

    /**
     * Returns null until a capacity message has been applied, and empty lists when the group is
     * unknown.
     */
    public synchronized NodesAndSpeeds getReservedNodesAndSpeeds(
        String groupName) {
        if (nodeGroups == null)
            return null;
        Set group = nodeGroups.get(groupName);
        List nNames = new LinkedList();
        List nSpeeds = new LinkedList();
        if (group != null) {
            // Only reserved nodes in the target cell are considered.
            String prefix = targetCellName + ':';
            for (int i = 0; i < fqReservedNodeNames.length; i++) {
                String fqRNN = fqReservedNodeNames[i];
                if (fqRNN.startsWith(prefix)
                    && group.contains(relReservedNodeNames[i])) {
                    nNames.add(fqRNN);
                    nSpeeds.add(new Float(reservedNodeSpeeds[i]));
                }
            }
        }
        return new NodesAndSpeeds(nNames, nSpeeds);
    }
}
