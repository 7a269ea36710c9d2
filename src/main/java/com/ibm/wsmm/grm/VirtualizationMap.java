/*
 * Builds a numeric model of the machines that workloads run on. Physical machines, available
 * virtual machines and nodes each get an integer container id, and arrays indexed by container and
 * resource kind record hosting links, capacities, CPU share bounds and background load. Per-module
 * arrays record placement and resource use. The constructor fills these in a fixed order: ids,
 * then guests and host, then capacities, then placement. The order matters because capacities
 * follow host links to the root machine and placement reads root CPU limits. dump writes the whole
 * state to a logger.
 */
package com.ibm.wsmm.grm;

import com.ibm.wsmm.common.WsmmUtils;
import com.ibm.wsmm.log.Logger;
import com.ibm.wsmm.log.LoggerFactory;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.TreeMap;

public class VirtualizationMap {
    private final Logger detailLogger;
    /**
     * Maps each container name to its id; ids are handed out in insertion order (physical
     * machines, then available VMs, then nodes), not in the map's sorted key order.
     */
    public final TreeMap<String, Integer> containerIds = new TreeMap<String, Integer>();   
    /**
     * Inverse of containerIds: containerNames[id] is the name that received that id.
     */
    public final String[] containerNames;
    /**
     * guests[c] lists the ids of the VMs and nodes whose recorded machine is container c, VMs
     * first; it is empty for containers that host nothing.
     */
    public final int[][] guests;
    /**
     * host[c] is the id of the container hosting c, or -1 for a root; the capacity and placement
     * code follows these links until -1 to reach the physical root.
     */
    public final int[] host;

    /**
     * Capacity per container and resource kind: a root node's own capacities, a physical machine's
     * CPU speed, plus the non-CPU capacities of nodes hosted under that root.
     */
    public float[][] limit;

    /**
     * Lower and upper CPU share bounds as fractions, set from VM reservations and limits; every
     * other container and resource keeps rhomin 0 and rhomax 1.0.
     */
    public final float[][] rhomin;
    public final float[][] rhomax;
    public final float[][] overheads;
    /**
     * CPU background speed per container, capped at the container's CPU limit for physical
     * machines and root nodes.
     */
    public final float[][] underheads;

    /**
     * placement[m] lists the container ids of the nodes module m runs on, in node order.
     */
    public final int[][] placement;
    /**
     * thickness[m][k] is module m's per-resource demand on placement[m][k]: a share of the root
     * machine's CPU for the CPU kind, the reported load for other kinds.
     */
    public final float[][][] thickness;
    
    /**
     * Utilisation threshold per container and resource; 1.0 except for the CPU kind of physical
     * machines, which take cpuThreshold.
     */
    public final float[][] threshold;
    
    public final String[] moduleNames;
    
    
    public VirtualizationMap(
            LoggerFactory lf,
            VirtualizationData vd,
            Controller.ProblemNature pn,
            Controller.ProblemInstance pi,
            String[] nodeNames, float[][] nodeCapacities,
            float cpuThreshold,
            float vmRhoMaxFactor,
            float[][][] moduleLoads,
            byte[][] divisors,
            boolean[] moduleUnbound,
            String[] moduleNames,
            boolean unbound)
    {
        // Detail logger registered under a name prefixed with "detail."; the placement tracing
        // checks isDebugEnabled first, so trace strings are built only when debugging is on.
        detailLogger = lf.register("detail."+this.getClass().getName(),"WSMM_Detail","com.ibm.wsmm.nls.Messages");
        
        // Ids run from 0 without gaps, in the order names are added below.
        int currentId = 0;

        for (int idx = 0; idx < vd.physicalMachines.length; idx++) {
            containerIds.put(vd.physicalMachines[idx], currentId++);
        }

        for (int idx = 0; idx < vd.virtualMachines.length; idx++) {
            // Unavailable VMs get no id, so they are left out of every array and every guest list.
            if (!vd.vmAvailable[idx]) { 
		continue;
            }
            containerIds.put(vd.virtualMachines[idx], currentId++);
        }

        for (int idx = 0; idx < nodeNames.length; idx++) {
            containerIds.put(nodeNames[idx], currentId++);
        }

        containerNames = new String[containerIds.size()];
        for (String name : containerIds.keySet()) {
            containerNames[containerIds.get(name)] = name;
        }
       

        // Private copy of the caller's array, so later changes to that array do not show here.
        this.moduleNames = new String[moduleNames.length];
        System.arraycopy(moduleNames, 0, this.moduleNames, 0, moduleNames.length);
        
        guests = new int[containerNames.length][];
        host   = new int[containerNames.length];
        // Must run before the capacity step, which follows host links to find each node's root
        // machine.
        populateGuestsAndHost(vd, nodeNames);

        this.limit     = new float[containerNames.length][pn.nRscKinds];
        this.rhomin    = new float[containerNames.length][pn.nRscKinds];
        this.rhomax    = new float[containerNames.length][pn.nRscKinds];
        this.overheads = new float[containerNames.length][pn.nRscKinds];
        this.underheads= new float[containerNames.length][pn.nRscKinds];
        this.threshold = new float[containerNames.length][pn.nRscKinds];
        // Must run before placement, which reads the root machine's CPU limit.
        pupulateCapacities(vd, pn, pi, nodeNames, nodeCapacities, cpuThreshold, vmRhoMaxFactor);
        
        this.placement = new int[moduleLoads.length][];
        this.thickness = new float[moduleLoads.length][][];
        // placement and thickness get one row per module in moduleLoads.
        pupulatePlacement(pn, pi, moduleLoads,nodeNames, divisors, moduleUnbound, unbound);
    }
    
    private void pupulatePlacement(
            Controller.ProblemNature nature,
            Controller.ProblemInstance instance,
            float[][][] moduleLoads,
            String[] nodeNames,
            byte[][] divisors,
            boolean[] moduleUnbound,
            boolean unbound) 
    {
        // Each module is placed on its own; it counts as unbound only when both the global flag
        // and its own flag are set.
        for (int clusId = 0; clusId < moduleLoads.length; clusId++) {
            pupulatePlacement(
                    nature, 
                    instance,
                    moduleLoads[clusId],
                    nodeNames,
                    divisors[clusId],
                    unbound && moduleUnbound[clusId],
                    clusId);
        }

    }

    /**
     * Builds one module's row in two passes: count the qualifying nodes to size the arrays, then
     * fill them. loads[i] belongs to nodeNames[i], and divisors is indexed the same way.
     */
    private void pupulatePlacement(
            Controller.ProblemNature nature,
            Controller.ProblemInstance instance,
            float[][] loads,
            String[] nodeNames,
            byte[] divisors, 
            boolean unbound,
            int clusId) 
    {
        boolean isPlaced;
        int numPlaced = 0;
        for (int i = 0; i < loads.length; i++) {
            isPlaced = true;
            for (int j = 0; j < nature.nRscKinds; j++) {
                // A node qualifies when its load is positive for every resource kind; the last
                // node qualifies when its load for thdKind alone is positive.
                isPlaced &= (loads[i][j] > 0) || (i == loads.length-1 && j != nature.thdKind);
            }
            if (isPlaced) {
                numPlaced += 1;
            }
        }

        placement[clusId] = new int[numPlaced];
        thickness[clusId] = new float[numPlaced][nature.nRscKinds];

        // k is the next free slot and advances only when the node's name has a container id.
        for (int i = 0, k = 0; i < loads.length && k < numPlaced; i++) {
            if (detailLogger.isDebugEnabled()) detailLogger.debug("Computing placement for "+clusId+" "+k);

            isPlaced = true;
            for (int j = 0; j < nature.nRscKinds; j++) {
                isPlaced &= (loads[i][j] > 0) || (i == loads.length-1 && j != nature.thdKind);
            }
            if (isPlaced) {
                if (detailLogger.isDebugEnabled()) detailLogger.debug("Computing placement for "+clusId+" is placed on "+i);

                String nodeName = nodeNames[i];

                if (containerIds.containsKey(nodeName)) {
                    int nodeId = containerIds.get(nodeName);
                    if (detailLogger.isDebugEnabled()) detailLogger.debug("Node name for "+i+" is "+nodeName+" "+nodeId);

                    placement[clusId][k] = nodeId;

                    for (int j = 0; j < nature.nRscKinds; j++) {
                        if (j == nature.cpuKind) {
                            int rootId = nodeId;
                            // Walk host links up to the physical root so that CPU demand is
                            // measured against that machine's CPU limit.
                            while (host[rootId] >= 0) {
                                rootId = host[rootId];
                            }
                            // An unbound module takes the whole root CPU; otherwise the share is
                            // instNums over the node's divisor. For example, 2 instances with
                            // divisor 4 on a root of limit 3000 give 0.5 * 3000 = 1500.
                            float frac = unbound ? 1.0f : instance.instNums[clusId][i] / (float)divisors[i];
                            if (detailLogger.isDebugEnabled()) detailLogger.debug("moduleIsUnbound="+unbound+" pi.instNums[clusId][i]="+instance.instNums[clusId][i]+" divisors[i]="+divisors[i]+" frac="+frac+" rootId="+rootId+" limit[rootId][j]="+limit[rootId][j]);
                            thickness[clusId][k][j] = frac * limit[rootId][j];
                        } else {
                            thickness[clusId][k][j] = loads[i][j];
                        }
                    }
                    k += 1;
                }
            }
        }
    }

    /**
     * Fills threshold, limit, underheads, rhomin and rhomax, and relies on host already being set.
     */
    private void pupulateCapacities(
            VirtualizationData vd,
            Controller.ProblemNature nature, 
            Controller.ProblemInstance instance,
            String[] nodeNames, 
            float[][] nodeCapacities,
            float cpuThreshold, 
            float vmRhoMaxFactor) 
    {
        // Every threshold starts at 1.0; only the CPU threshold of physical machines is lowered
        // below.
        for (int contId = 0; contId < threshold.length; contId++) {
            for (int rscId = 0; rscId < nature.nRscKinds; rscId++) {
                threshold[contId][rscId] = 1.0f;
            }
        }

        for (int i = 0; i < vd.physicalMachines.length; i++) {
            if (containerIds.containsKey(vd.physicalMachines[i])) {

                int machineId = containerIds.get(vd.physicalMachines[i]);

                limit     [machineId][nature.cpuKind] = vd.pmCPUSpeed[i];
                // Background speed is capped at CPU speed so it never exceeds the machine's
                // capacity.
                underheads[machineId][nature.cpuKind] = Math.min(vd.pmBackgroundSpeeds[i],vd.pmCPUSpeed[i]);
                threshold[machineId][nature.cpuKind] = cpuThreshold;
            }
        }

        for (int i = 0; i < nodeNames.length; i++) {
            if (containerIds.containsKey(nodeNames[i])) {

                int nodeId = containerIds.get(nodeNames[i]);

                // Root nodes carry their own capacities. Hosted nodes instead add their non-CPU
                // capacities to their root, whose CPU limit stays the machine's speed.
                if (host[nodeId] < 0) {

                    for (int rscId = 0; rscId < nature.nRscKinds; rscId++) {                    
                        limit     [nodeId][rscId] = nodeCapacities[i][rscId];
                    }
                    // Background CPU is the headroom above the threshold plus the node's
                    // background speed, capped at the limit. For example, limit 1000, cpuThreshold
                    // 0.9 and background 50 give min(100 + 50, 1000) = 150.
                    underheads[nodeId][nature.cpuKind] = Math.min((float)((1.0-cpuThreshold)*limit[nodeId][nature.cpuKind])+instance.nodeBgSpeeds[i],limit[nodeId][nature.cpuKind]);

                } else {

                    int rootId = nodeId;
                    while (host[rootId] >= 0) {
                        rootId = host[rootId];
                    }

                    for (int rscId = 0; rscId < nature.nRscKinds; rscId++) {
                        if (rscId != nature.cpuKind) {
                            limit[rootId][rscId] += nodeCapacities[i][rscId];
                        }
                    }
                }
            }
        }

        for (int contId = 0; contId < rhomax.length; contId++) {
            for (int rscId = 0; rscId < rhomax[contId].length; ++rscId) {
                rhomax[contId][rscId] = 1.0f;
            }
        }

        // vmCPUReserved, vmCPULimit, vmBackgroundSpeeds and virtualMachines share one index; VMs
        // without an id are skipped, and percentages become fractions.
        for (int i = 0; i < vd.vmCPUReserved.length; i++) {
            if (containerIds.containsKey(vd.virtualMachines[i])) {
                int vmId = containerIds.get(vd.virtualMachines[i]);
                rhomin[vmId][nature.cpuKind] = vd.vmCPUReserved[i] / 100.0f;
                // A limit of exactly 100 percent stays 1.0; any other limit is scaled by
                // vmRhoMaxFactor, so limit 50 with factor 1.2 gives 0.6.
                if(vd.vmCPULimit[i] == 100.0f){
                    rhomax[vmId][nature.cpuKind] = vd.vmCPULimit[i] / 100.0f;
                } else {
                    rhomax[vmId][nature.cpuKind] = vmRhoMaxFactor * vd.vmCPULimit[i] / 100.0f;
                }
                underheads[vmId][nature.cpuKind] = vd.vmBackgroundSpeeds[i];
            }
        }
    }

    /**
     * For each container, collects guests in two passes, first counting and then filling, because
     * each guest array is sized once. vmToMachine is indexed like virtualMachines and
     * nodeToMachine like nodeNames; only guests with a container id are included.
     */
    void populateGuestsAndHost(
            VirtualizationData vd,
            String[] nodeNames)
    {
        // -1 marks a container with no host; containers never named as a guest keep it.
        for (int contId = 0; contId < host.length; contId++) {        
            host[contId] = -1;
        }

        for (int contId = 0; contId < containerNames.length; contId++) {
            String machine = containerNames[contId];

            int numGuests = 0;

            for (int vmIdx = 0; vmIdx < vd.vmToMachine.length; vmIdx++) {
                if (vd.vmToMachine[vmIdx].equals(machine) && containerIds.containsKey(vd.virtualMachines[vmIdx])) {
                    numGuests += 1;
                }
            }

            for (int nodeIdx = 0; nodeIdx < vd.nodeToMachine.length; nodeIdx++) {
                if (vd.nodeToMachine[nodeIdx].equals(machine) && containerIds.containsKey(nodeNames[nodeIdx])) {
                    numGuests += 1;
                }
            }

            guests[contId] = new int[numGuests];

            int gIdx = 0;
            for (int vmIdx = 0; vmIdx < vd.vmToMachine.length; vmIdx++) {
                if (vd.vmToMachine[vmIdx].equals(machine) && containerIds.containsKey(vd.virtualMachines[vmIdx])) {
                    int vmId = containerIds.get(vd.virtualMachines[vmIdx]);
                    guests[contId][gIdx] = vmId;
                    // Setting host here is what makes a container a non-root for the capacity and
                    // placement steps.
                    host[vmId] = contId;
                    gIdx += 1;
                }
            }

            for (int nodeIdx = 0; nodeIdx < vd.nodeToMachine.length; nodeIdx++) {
                if (vd.nodeToMachine[nodeIdx].equals(machine) && containerIds.containsKey(nodeNames[nodeIdx])) {
                    int nodeId = containerIds.get(nodeNames[nodeIdx]);
                    guests[contId][gIdx] = nodeId;
                    host[nodeId] = contId;
                    gIdx += 1;
                }
            }
        }
    }

    /**
     * Formats every array into one text block and logs it as a single debug message on the given
     * logger.
     */
    public void dump(Logger logger) {
        StringWriter sw = new StringWriter();
        PrintWriter pw  = new PrintWriter(sw,false);
        pw.print("DUMP OF ");
        pw.println(this.getClass().getName());
        
        pw.print("containerNames = ");
        pw.println(WsmmUtils.fmt(containerNames));

        pw.print("moduleNames=");
        pw.println(WsmmUtils.fmt(moduleNames));
        
        pw.print("guests = ");
        pw.println(WsmmUtils.fmt(guests));
        
        pw.print("host = ");
        pw.println(WsmmUtils.fmt(host));
        
        pw.print("limit = ");
        pw.println(WsmmUtils.fmt(limit));
        
        pw.print("rhomin = ");
        pw.println(WsmmUtils.fmt(rhomin));
        
        pw.print("rhomax = ");
        pw.println(WsmmUtils.fmt(rhomax));
        
        pw.print("overheads = ");
        pw.println(WsmmUtils.fmt(overheads));
        
        pw.print("underheads = ");
        pw.println(WsmmUtils.fmt(underheads));
        
        pw.print("placement = ");
        pw.println(WsmmUtils.fmt(placement));
        
        pw.print("thickness = ");
        pw.println(WsmmUtils.fmt(thickness));
        
        pw.print("threshold = ");
        pw.println(WsmmUtils.fmt(threshold));
        
        pw.print("END OF DUMP ");
        pw.println(this.getClass().getName()); 
        // The writer was built without autoflush, so it is flushed before the buffer is read.
        pw.flush();

        logger.debug(sw.toString());   
    }

}
