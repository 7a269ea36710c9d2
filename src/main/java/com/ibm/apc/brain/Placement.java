/*
 * Works on a copy of the input map and returns the input, the changed copy and the reasons for the
 * changes. Each change is filed under a reason string in pretexts; pretext() creates one per
 * reason on first use. The room map is filled once from the machines and then drawn down by take,
 * first for the instances already present and then for each one started, so applications earlier
 * in name order get processor first. Instances are started and stopped for every managed
 * application before the load is distributed and shifted; one idle instance per application is
 * stopped only after that.
 */
package com.ibm.apc.brain;

import com.ibm.apc.brain.mapping.CapacityHelpers;
import com.ibm.apc.brain.mapping.LoadShifter;
import com.ibm.apc.brain.mapping.PlaceMapLoadDistributionInput;
import com.ibm.apc.brain.mapping.changes.change.impl.ApplInstChangeImpl;
import com.ibm.apc.brain.mapping.changes.change.impl.CntrInstChangeImpl;
import com.ibm.apc.brain.mapping.changes.change.impl.StopApplInstChangeImpl;
import com.ibm.apc.brain.mapping.changes.change.impl.StopCntrInstChangeImpl;
import com.ibm.apc.brain.mapping.changes.pretext.impl.PretextImpl;
import com.ibm.apc.brain.mapping.changes.pretexts.impl.PretextsImpl;
import com.ibm.apc.brain.mapping.container.CntrWrapperImpl;
import com.ibm.apc.placemap.OperationalMode;
import com.ibm.apc.placemap.PlaceMap;
import com.ibm.apc.placemap.artefacts.Appl;
import com.ibm.apc.placemap.artefacts.ApplInstance;
import com.ibm.apc.placemap.artefacts.Cntr;
import com.ibm.apc.placemap.artefacts.CntrInstance;
import com.ibm.apc.placemap.basics.PlaceConstants;
import com.ibm.apc.placemap.changes.change.Change;
import com.ibm.apc.placemap.changes.pretext.Pretext;
import com.ibm.apc.placemap.demand.Demand;
import com.ibm.apc.placemap.impl.artefacts.ApplInstanceFactory;
import com.ibm.apc.placemap.names.creators.NameCreators;
import com.ibm.apc.placemap.prim.name.PrimInstName;
import com.ibm.apc.placemap.prim.name.PrimName;
import com.ibm.apc.placemap.prim.type.PrimAppl;
import com.ibm.apc.placemap.prim.type.PrimCntr;
import com.ibm.ws.xd.placement.interfaces.UtilityFunction;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Works out a new placement. For each application of a dynamic cluster in automatic or supervised
 * mode (in name order): instances are started until the minimum instances and nodes are met and
 * the demand (the allocation beyond which its utility grows no more) is served, each on the node
 * with most processor left that may host one more member and has the memory for it; instances
 * beyond the maximum are stopped. Then the load is spread over the instances, gathered onto
 * fewer machines, and one idle instance per application is stopped while above its minimum.
 */
public class Placement {
    private static final Logger logger = Logger.getLogger(Placement.class.getName());
    /**
     * Tolerance for float comparisons: demand counts as served within it, and a machine needs more
     * processor than it to take an instance started for performance.
     */
    private static final float EPSILON = 0.001f;

    private final PlaceMap map;
    private final Demand ld, lid;
    private final NameCreators nf;
    private final NameCreators.IDCreator ids;
    /** Processor left per machine while instances are planned. */
    private final Map<PrimInstName<PrimCntr>, Float> room = new HashMap<PrimInstName<PrimCntr>, Float>();
    /**
     * Instances started in this run; stopOneIdle skips them, so an instance just started to meet a
     * minimum or demand is not stopped in the same pass.
     */
    private final Set<PrimInstName<PrimAppl>> started = new HashSet<PrimInstName<PrimAppl>>();
    /**
     * Linked map, so the returned pretexts keep the order in which each reason was first used.
     */
    private final Map<String, Pretext> pretexts = new LinkedHashMap<String, Pretext>();

    private Placement(PlaceMap map) {
        this.map = map;
        ld = map.getExtantDemands().getDrivingLDdemand();
        lid = map.getExtantDemands().getDrivingLIDdemand();
        nf = map.getConfig().getNameFactories();
        ids = nf.getChangeIDCreator();
    }

    public static InAndOutPlaceMaps place(PlaceMap in) {
        // All starts, stops and load changes are made on out; in is returned unchanged as the
        // input side.
        PlaceMap out = in.copy();
        Placement p = new Placement(out);
        p.run();
        PretextsImpl all = new PretextsImpl();
        for (Pretext pt : p.pretexts.values()) {
            // Reasons without changes are dropped; PERFORMANCE always exists because run asks for
            // it for the load steps even when nothing moves.
            if (!pt.getChanges().isEmpty()) {
                all.add(pt);
            }
        }
        if (logger.isLoggable(Level.FINER)) {
            logger.logp(Level.FINER, null, "place", "Pretexts: " + all);
        }
        return new InAndOutPlaceMaps(in, out, all);
    }

    private void run() {
        for (CntrInstance b : map.getCntrInstBottomList()) {
            if (!map.isIgnored(b.getInstName())) {
                // Machines that are ignored get no entry, so take gives them nothing and bestNode
                // skips them (their cpu is null); negative capacity is clamped to zero.
                room.put(b.getInstName(), Math.max(0, CapacityHelpers.getEffectiveAvailableCapacity(map, b, ld)));
            }
        }
        // Keyed by name, so applications are handled in name order, which decides who draws on the
        // shared room first.
        Map<PrimName<PrimAppl>, Appl> managed = new TreeMap<PrimName<PrimAppl>, Appl>();
        for (Appl a : map.getApplList()) {
            if (Appl.ApplType.TRANSACTIONAL == a.getType() && OperationalMode.MANUAL != a.getOperationalMode()
                    && null != cntrOf(a)) {
                managed.put(a.getName(), a);
            }
        }
        // Every start and stop happens before the load distribution, so it sees the final set of
        // instances.
        for (Appl a : managed.values()) {
            adjustInstances(a);
        }
        PlaceMapLoadDistributionInput ldi = new PlaceMapLoadDistributionInput(map);
        ldi.configurePlacement();
        ldi.configureDemand(true, false);
        ldi.setOptimalLoadDistribution(ldi.computeOptimalLoadDistribution(), pretext("PERFORMANCE"));
        new LoadShifter().shiftLoad(map, pretext("PERFORMANCE"));
        // Runs last, after the load has been distributed and shifted.
        for (Appl a : managed.values()) {
            stopOneIdle(a);
        }
    }

    private Pretext pretext(String why) {
        Pretext p = pretexts.get(why);
        if (null == p) {
            p = new PretextImpl(ids, why);
            pretexts.put(why, p);
        }
        return p;
    }

    /** The container whose instances host the application (a dynamic cluster's server). */
    private Cntr cntrOf(Appl a) {
        // The first entry with a positive count whose container is in the map wins, in the
        // iteration order of that map.
        for (Map.Entry<PrimName<PrimCntr>, Integer> e : a.getMaxInstsInCntrs().entrySet()) {
            if (e.getValue() > 0 && null != map.getCntr(e.getKey())) {
                return map.getCntr(e.getKey());
            }
        }
        return null;
    }

    private List<ApplInstance> instancesOf(Appl a) {
        List<ApplInstance> l = new ArrayList<ApplInstance>();
        for (PrimInstName<PrimAppl> n : map.getApplInsts(a.getName())) {
            l.add(map.getApplInst(n));
        }
        return l;
    }

    private boolean movable(ApplInstance ai) {
        return !map.isInMaintenanceMode(ai.getContainingInstName()) && null == ai.pinnedToWhat();
    }

    /** Plans up to the wanted load on a machine, within the instance's thickness. */
    private float take(PrimInstName<PrimCntr> blci, float thickness, float wanted) {
        Float left = room.get(blci);
        // Example: thickness 5, room 3, wanted 4 gives 3 and the machine's room drops to 0. Wanted
        // at or below zero, or a machine without an entry, gives 0 and leaves the room as it is.
        float t = null == left ? 0 : Math.max(0, Math.min(Math.min(thickness, left), wanted));
        if (t > 0) {
            room.put(blci, left - t);
        }
        return t;
    }

    private void adjustInstances(Appl a) {
        Cntr c = cntrOf(a);
        UtilityFunction uf = a.getUtilityFunction();
        // Without a utility function the demand is 0, so no instance is started for performance.
        float demand = null == uf ? 0 : Math.max(0, uf.getMaxAllocation());
        float served = 0;
        // Existing instances are counted first, each drawing on its machine's room up to its
        // thickness; those in maintenance serve nothing.
        for (ApplInstance ai : instancesOf(a)) {
            if (!map.isInMaintenanceMode(ai.getContainingInstName())) {
                served += take(map.getBottomCntrInstance(ai.getContainingInstName()), ai.getThicknessLimit(), demand - served);
            }
        }
        while (true) {
            // Counts are read from the map each time, since start adds the new instance to it.
            int n = map.getApplInsts(a.getName()).size();
            int nodes = map.getBottomCntrInstsWithAppl(a.getName()).size();
            // Reasons are checked in order: minimum instances, then minimum nodes, then unserved
            // demand, the last only while below the maximum instances.
            String why = n < a.getMinInstancesOverall() ? "MIN_OVERALL" : nodes < a.getMinNodes() ? "MIN_NODES"
                    : served < demand - EPSILON && n < a.getMaxInstancesOverall() ? "PERFORMANCE" : null;
            if (null == why) {
                break;
            }
            boolean spread = "MIN_NODES".equals(why) || Boolean.TRUE.equals(map.getConfig().SPRAY_APPLICATIONS().getValue());
            // Only performance starts need processor left; starts for minimums may go to a machine
            // with none.
            CntrInstance node = bestNode(a, c, spread, "PERFORMANCE".equals(why));
            if (null == node) {
                if (logger.isLoggable(Level.FINER)) {
                    logger.logp(Level.FINER, null, "adjustInstances", "No node can host another instance of " + a.getName() + " (" + why + ").");
                }
                break;
            }
            ApplInstance ai = start(a, c, node, why);
            // The new instance draws room at once, so the next pass sees less on that machine.
            served += take(map.getBottomCntrInstance(node.getInstName()), ai.getThicknessLimit(), demand - served);
        }
        List<ApplInstance> insts = instancesOf(a);
        while (insts.size() > a.getMaxInstancesOverall()) {
            ApplInstance victim = null;
            for (ApplInstance ai : insts) {
                // The victim is the movable instance with the least load-dependent demand; on a
                // tie the first one stays chosen.
                if (movable(ai) && (null == victim || ai.getDemand(ld) < victim.getDemand(ld))) {
                    victim = ai;
                }
            }
            // Stopping ends when nothing is movable or a stop fails.
            if (null == victim || !stop(victim, "MAX_OVERALL")) {
                break;
            }
            insts.remove(victim);
        }
    }

    /** The node instance with most processor left that may take one more instance of c for a. */
    private CntrInstance bestNode(Appl a, Cntr c, boolean spread, boolean needProcessor) {
        Collection<CntrInstance> hosting = map.getBottomCntrInstsWithAppl(a.getName());
        CntrWrapperImpl cw = new CntrWrapperImpl(c);
        CntrInstance best = null;
        float bestScore = Float.NEGATIVE_INFINITY;
        for (CntrInstance node : map.getCntrInstList()) {
            // Nodes where the container may not have instances, in maintenance, or ignored are
            // never candidates.
            if (c.getMaxInstsInCntr(node.getPrimName()) <= 0 || node.isInMaintenanceMode() || map.isIgnored(node.getInstName())) {
                continue;
            }
            PrimInstName<PrimCntr> blciName = map.getBottomCntrInstance(node.getInstName());
            CntrInstance blci = map.getCntrInst(blciName);
            int here = 0;
            // Counts the container's instances directly in this node, checked against its per-node
            // maximum.
            for (PrimInstName<PrimCntr> g : map.getCntrInstsInCntrInst(node)) {
                if (map.getCntrInst(g).getPrimName().equals(c.getName())) {
                    here++;
                }
            }
            boolean hosts = hosting.contains(blci);
            Float cpu = room.get(blciName);
            // A node is rejected if the application may not run on its machine, the node is full,
            // a new machine would exceed the maximum nodes, the machine lacks processor or the
            // container's load-independent demand, or an application there cannot be collocated.
            if (!a.getAllocationRestriction(blciName) || here >= c.getMaxInstsInCntr(node.getPrimName())
                    || here >= cw.getEffectiveMaxInstancesAboveCntrInst(map, node.getInstName())
                    || (!hosts && hosting.size() >= a.getMaxNodes()) || null == cpu || (needProcessor && cpu <= EPSILON)
                    || CapacityHelpers.getEffectiveAvailableCapacity(map, blci, lid) < c.getDemand(lid)
                    || !collocates(a, blci)) {
                continue;
            }
            // Example: spreading, cpu 10 on a machine already hosting gives about -1.7e38, still
            // above negative infinity, so it is picked only when no machine without an instance
            // qualifies.
            float score = cpu - (spread && hosts ? Float.MAX_VALUE / 2 : 0);
            if (score > bestScore) {
                best = node;
                bestScore = score;
            }
        }
        return best;
    }

    private boolean collocates(Appl a, CntrInstance blci) {
        for (Appl b : map.getApplsAboveCntrInst(blci)) {
            if (!map.getCollocationRestrictions().canCollocate(a.getName(), b.getName())) {
                return false;
            }
        }
        return true;
    }

    private ApplInstance start(Appl a, Cntr c, CntrInstance node, String why) {
        Pretext p = pretext(why);
        // Only the application instance change is applied here with performChangeOnMap; the
        // container change is just recorded.
        CntrInstance ci = new CntrWrapperImpl(c).createInstInCntrInst(nf, map, node);
        p.addChange(new CntrInstChangeImpl(ids, ci));
        ApplInstance ai = ApplInstanceFactory.createApplInstance(nf, a, ci.getInstName(), null,
                a.getThicknessLimit(map.getBottomCntrInstance(node.getInstName())));
        Change ac = new ApplInstChangeImpl(ids, ai);
        ac.performChangeOnMap(map);
        p.addChange(ac);
        started.add(ai.getInstName());
        if (logger.isLoggable(Level.FINER)) {
            logger.logp(Level.FINER, null, "start", why + ": starting " + ci);
        }
        return ai;
    }

    /** Stops the instance, and its container instance when that is left empty. */
    private boolean stop(ApplInstance ai, String why) {
        Pretext p = pretext(why);
        CntrInstance ci = map.getCntrInst(ai.getContainingInstName());
        Change s = new StopApplInstChangeImpl(ids, ai.getPrimName(), ai.getInstName(), ci.getInstName(), ai.getDemand(ld));
        // When the stop does not work nothing is recorded and false ends the caller's loop.
        if (!s.performChangeOnMap(map).didItWork) {
            return false;
        }
        p.addChange(s);
        Change sc = new StopCntrInstChangeImpl(ids, ci.getPrimName(), ci.getInstName(), ci.getContainingInstName());
        if (sc.performChangeOnMap(map).didItWork) {
            p.addChange(sc);
        }
        if (logger.isLoggable(Level.FINER)) {
            logger.logp(Level.FINER, null, "stop", why + ": stopping " + ci);
        }
        return true;
    }

    /** Stops one instance without load, keeping the minimum instances and nodes. */
    private void stopOneIdle(Appl a) {
        List<ApplInstance> insts = instancesOf(a);
        if (insts.size() <= a.getMinInstancesOverall()) {
            return;
        }
        int nodes = map.getBottomCntrInstsWithAppl(a.getName()).size();
        for (ApplInstance ai : insts) {
            // Skips instances that are pinned, in maintenance, started in this run, or carrying
            // demand worth caring about.
            if (!movable(ai) || started.contains(ai.getInstName()) || ai.getDemand(ld) >= PlaceConstants.DEMAND_VALUE_TO_CARE_ABOUT) {
                continue;
            }
            PrimInstName<PrimCntr> blci = map.getBottomCntrInstance(ai.getContainingInstName());
            int onMachine = 0;
            for (ApplInstance other : insts) {
                if (blci.equals(map.getBottomCntrInstance(other.getContainingInstName()))) {
                    onMachine++;
                }
            }
            // Example: minimum nodes 2, two nodes hosting, and this is the machine's only
            // instance: stopping it would leave one node, so it is kept.
            if (1 == onMachine && nodes <= a.getMinNodes()) {
                continue;
            }
            stop(ai, "PERFORMANCE");
            // At most one instance is stopped per call.
            return;
        }
    }
}
