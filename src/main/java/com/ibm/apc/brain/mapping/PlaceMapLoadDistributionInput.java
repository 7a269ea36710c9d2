/*
 * Translates a PlaceMap into the index-based arrays the load distribution algorithm reads, and
 * writes the algorithm's thickness results back as application-instance demand changes. The
 * constructor numbers container instances in list order and sets the target utility levels, root
 * ids and thresholds. configureDemand numbers groups and applications and fills per-utility
 * allocation bounds, and configurePlacement fills the container hierarchy and per-application
 * placement arrays. The three name-to-index maps are the state these steps share.
 * setOptimalLoadDistribution looks groups up in the map configureDemand fills and reads placement,
 * so both configure calls must run before it.
 */
package com.ibm.apc.brain.mapping;

import com.ibm.apc.algorithms.LoadDistributionInput;
import com.ibm.apc.brain.mapping.applgroup.ApplGroupWrapper;
import com.ibm.apc.brain.mapping.changes.change.impl.ApplInstDemandChangeImpl;
import com.ibm.apc.helpers.GenericsHelpers;
import com.ibm.apc.placemap.artefacts.Appl;
import com.ibm.apc.placemap.artefacts.ApplGroup;
import com.ibm.apc.placemap.artefacts.ApplInstance;
import com.ibm.apc.placemap.artefacts.CntrInstance;
import com.ibm.apc.placemap.basics.PlaceConstants;
import com.ibm.apc.placemap.changes.change.Change;
import com.ibm.apc.placemap.changes.pretext.Pretext;
import com.ibm.apc.placemap.demand.Demand;
import com.ibm.apc.placemap.prim.name.PrimInstName;
import com.ibm.apc.placemap.prim.name.PrimName;
import com.ibm.apc.placemap.prim.type.PrimAppl;
import com.ibm.apc.placemap.prim.type.PrimCntr;
import com.ibm.apc.placemap.prim.type.PrimGrup;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Builds the arrays of a {@link LoadDistributionInput} from a PlaceMap.
 * 
 */
public class PlaceMapLoadDistributionInput extends LoadDistributionInput {

    /** Class's full name */
    private static final String fullClassName = PlaceMapLoadDistributionInput.class.getName();
    /** Class name */
    private static final String className = null;
    /** Logging */
    private static final Logger logger = Logger.getLogger(fullClassName, PlaceConstants.RESOURCE_BUNDLE_NAME);

    /**
     * The PlaceMap we are wrapping.
     */
    final PlaceMapInside map;
    /**
     * Used to map container instance names to the indices into arrays in
     * {@link LoadDistributionInput}. Within {@link LoadDistributionInput},
     * there is no immediately apparent way to find a container instance by
     * name.
     */
    final Map<PrimInstName<PrimCntr>, Integer> cntrNameMap;
    /**
     * Used to map applications names to the indices into arrays in
     * {@link LoadDistributionInput}.
     */
    final Map<PrimName<PrimAppl>, Integer> applNameMap;
    /**
     * Used to map application group names to the indices into arrays in
     * {@link LoadDistributionInput}.
     */
    final Map<PrimName<PrimGrup>, Integer> groupNameMap;

    /**
     * Constructor.
     * 
     * @param map
     *            the PlaceMap to work against.
     */
    public PlaceMapLoadDistributionInput(PlaceMapInside map) {
        this.map = map;

        // Computed before any index map exists; getTargetUtilities reads only the map and its
        // config, so it can run this early.
        targetUtilities = getTargetUtilities(map);

        cntrNameMap = GenericsHelpers.<PrimInstName<PrimCntr>, Integer> newTreeMap();
        applNameMap = GenericsHelpers.<PrimName<PrimAppl>, Integer> newTreeMap();
        groupNameMap = GenericsHelpers.<PrimName<PrimGrup>, Integer> newTreeMap();

        // Container ids are positions 0..n-1 in getCntrInstList order, and every container array
        // in this class is indexed by them; a repeated name keeps only its last position.
        int i = 0;
        for (CntrInstance ci : map.getCntrInstList()) {
            cntrNameMap.put(ci.getInstName(), i);
            i++;
        }
        // One row per numbered container with a single column, filled from the driving
        // load-distribution demand only.
        threshold = new float[cntrNameMap.size()][1];

        // Roots are the bottom-level container instances; a root whose name was not numbered above
        // is recorded as -1 rather than failing.
        noRoots = map.getCntrInstBottomList().size();
        rootIndices = new int[noRoots];
        int j = 0;
        for (CntrInstance ci : map.getCntrInstBottomList()) {
            PrimInstName<PrimCntr> ciName = ci.getInstName();
            if (cntrNameMap.containsKey(ciName)) {
                rootIndices[j] = cntrNameMap.get(ciName);
            } else {
                rootIndices[j] = -1;
            }
            j++;
        }
        // Thresholds are read for the driving LD demand only; configurePlacement later rewrites
        // these same entries.
        Demand ldDemand = map.getExtantDemands().getDrivingLDdemand();
        for (CntrInstance ci : map.getCntrInstList()) {
            PrimInstName<PrimCntr> ciName = ci.getInstName();
            if (cntrNameMap.containsKey(ciName)) {
                threshold[cntrNameMap.get(ciName)][0] = ci.getThresholdFraction(ldDemand);
            }
        }
    }

    /**
     * Sets the map to match the {@code thickness} array. The thickness array is
     * indexed by group, application and container position in
     * {@code placement}. Every demand change that succeeds on the PlaceMap is
     * added to the given pretext.
     * 
     * @param thickness
     *            updated thickness values.
     * @param pretext
     *            pretext the resulting changes are added to.
     */
    public void setOptimalLoadDistribution(final float[][][][] thickness, final Pretext pretext) {
        Demand ldDemand = map.getExtantDemands().getDrivingLDdemand();

        int i = 0;
        for (ApplGroup applGroup : map.getApplGroupWrapperList()) {
            // The group index comes from groupNameMap, which configureDemand fills; before that
            // call the lookup yields null and unboxing throws NullPointerException. The i++ at the
            // loop end is replaced by this lookup on the next pass.
            i = groupNameMap.get(applGroup.getName());
            Collection<PrimName<PrimAppl>> applNames = applGroup.getApplications();
            // Applications are ordered by the group's comparator, the order configurePlacement and
            // configureDemand also use, so position j here matches their application index.
            TreeSet<Appl> applList = GenericsHelpers.<Appl> newTreeSet(applGroup.getComparator());
            for (PrimName<PrimAppl> name : applNames) {
                applList.add(map.getAppl(name));
            }
            int j = 0;
            for (Appl appl : applList) {
                PrimName<PrimAppl> applName = appl.getName();
                int applId = j;
                float demand = appl.getDemand(ldDemand);

                // Set instance demands based on thickness.
                for (PrimInstName<PrimCntr> instName : map.getCntrInstsContainingAppl(applName)) {
                    int instId = -1;
                    if (cntrNameMap.containsKey(instName)) {
                        instId = cntrNameMap.get(instName);
                    }

                    if (-1 == instId) {
                        if (logger.isLoggable(Level.FINER)) {
                            logger.logp(Level.FINER, className, "setOptimalLoadDistribution", "Eeek!  Container instance " + instName + " cannot be found.");
                        }
                        continue;
                    }
                    int k;
                    // Linear search for the position k of this container id in the application's
                    // placement row; k equal to the row length means the container has no slot.
                    for (k = 0; k < placement[i][applId].length && placement[i][applId][k] != instId; k++) {
                    }
                    if (k >= placement[i][applId].length) {
                        if (logger.isLoggable(Level.FINER)) {
                            logger.logp(Level.FINER, className, "setOptimalLoadDistribution", "Eeek!  Container instance " + instName + " with id " + instId + " cannot be found in placement.");
                        }
                        continue;
                    }
                    // Column 0 holds the single driving-demand value for this application on this
                    // container.
                    float thicknessToBeSet = thickness[i][applId][k][0];

                    // Only instances outside maintenance receive demand; the target thickness is
                    // split among them.
                    Collection<PrimInstName<PrimAppl>> applInsts = map.getApplInstsInCntrInstNonMaintenance(instName, applName);
                    int numInsts = applInsts.size();
                    // A negative target, or a positive target with no instance to carry it, is
                    // only logged and leaves the map unchanged.
                    if (thicknessToBeSet < 0) {
                        if (logger.isLoggable(Level.FINER)) {
                            logger.logp(Level.FINER, className, "setOptimalLoadDistribution", "Eeek!  Load is <0 (" + thicknessToBeSet + ") on " + applName + "/" + instName + " combo.");
                        }
                    } else if (0 == numInsts && thicknessToBeSet > 0) {
                        if (logger.isLoggable(Level.FINER)) {
                            logger.logp(Level.FINER, className, "setOptimalLoadDistribution", "Eeek!  Load is >0 (" + thicknessToBeSet + ") on " + applName + "/" + instName + " combo, for which no instances are placed.");
                        }
                    } else if (numInsts > 0) {
                        // Instances are filled in iteration order, each up to its thickness limit,
                        // until the target is used up; a target of 2.5 over two instances with
                        // limit 2 and demand 2.05 gives the first 2 (snapped to 2.05 below) and
                        // the second 0.45.
                        float currentLoadRemains = thicknessToBeSet;
                        for (PrimInstName<PrimAppl> applInstName : applInsts) {
                            ApplInstance applInst = map.getApplInst(applInstName);
                            float toSet = Math.min(currentLoadRemains, applInst.getThicknessLimit());
                            // A value within 0.1 of the application's demand is set to exactly
                            // that demand, and a value below both the demand and 0.1 becomes 0;
                            // snapping up can drive the remainder negative, which ends the loop.
                            if (toSet > 0) {
                                if (Math.abs(demand - toSet) < 0.1f) {
                                    toSet = demand;
                                } else {
                                    if (toSet < demand) {
                                        if (toSet < 0.1f) {
                                            toSet = 0;
                                        }
                                    }
                                }
                            }
                            float allocatedDemand = applInst.getDemand(ldDemand);
                            // Only an instance whose demand actually changes produces a Change,
                            // and it enters the pretext only after being applied to the PlaceMap
                            // successfully.
                            if (toSet != allocatedDemand) {
                                Change c = new ApplInstDemandChangeImpl(map.getConfig().getNameFactories().getChangeIDCreator(), applInst.getPrimName(), applInstName, ldDemand, toSet, allocatedDemand);
                                if (c.performChangeOnMap(map.getPlaceMap()).didItWork) {
                                    pretext.addChange(c);
                                } else {
                                    // INTERNAL unexpected problem, but
                                    // nothing serious.
                                    if (logger.isLoggable(Level.FINER)) {
                                        logger.logp(Level.FINER, className, "setOptimalLoadDistribution", "Attempted to set demand '" + ldDemand + "' to " + toSet + " and failed.");
                                    }
                                }

                            }
                            // Subtracted even when the change failed, so that instance still
                            // counts as having taken its share.
                            currentLoadRemains -= toSet;
                            if (currentLoadRemains <= 0) {
                                break;
                            }
                        }
                        // Load is left over when the instances' capped and snapped values sum
                        // below the target.
                        if (currentLoadRemains > 0) {
                            if (logger.isLoggable(Level.FINER)) {
                                logger.logp(Level.FINER, className, "setOptimalLoadDistribution", "Unable to place entire demand. '" + currentLoadRemains + " remaining.");
                            }
                        }
                    }
                }
                j++;
            }
            i++;
        }
    }

    /**
     * Takes the current placement and expands it into the arrays used by the
     * load distribution algorithm.
     */
    public void configurePlacement() {
        // Arrays are sized by getNumCntrInsts while ids come from cntrNameMap, so the two counts
        // must agree for every id to fit.
        int numCntrInsts = map.getNumCntrInsts();
        guests = new int[numCntrInsts][];
        host = new int[numCntrInsts];
        limit = new float[numCntrInsts][1];
        rhomin = new float[numCntrInsts][1];
        rhomax = new float[numCntrInsts][1];
        overhead = new float[numCntrInsts][1];
        underhead = new float[numCntrInsts][1];
        // For each container, guests lists the ids of the instances getCntrInstsInCntrInst reports
        // inside it, and host holds the id of its containing instance.
        for (CntrInstance ci : map.getCntrInstList()) {
            int ciId = cntrNameMap.get(ci.getInstName());
            Collection<PrimInstName<PrimCntr>> ciNames = map.getCntrInstsInCntrInst(ci);
            guests[ciId] = new int[ciNames.size()];
            int gIndex = 0;
            for (PrimInstName<PrimCntr> gName : ciNames) {
                int gId = cntrNameMap.get(gName);
                guests[ciId][gIndex] = gId;
                gIndex++;
            }
            // Bottom-level instances have no host and take -1.
            if (ci.isBottomLevelCntrInst()) {
                host[ciId] = -1;
            } else {
                host[ciId] = cntrNameMap.get(ci.getContainingInstName());
            }
            // Only bottom-level instances get a capacity limit; other entries keep the 0.0 from
            // array creation.
            if (ci.isBottomLevelCntrInst()) {
                limit[ciId][0] = CapacityHelpers.getEffectiveAvailableCapacity(map.getPlaceMap(), ci, map.getExtantDemands().getDrivingLDdemand());
            } // Else, the limit is left unset.

            Demand drivingLDdemand = map.getExtantDemands().getDrivingLDdemand();
            rhomin[ciId][0] = ci.getReservationFraction(drivingLDdemand);

            // A capacity fraction of exactly 1.0 is scaled by the threshold fraction, so 1.0 with
            // threshold 0.8 gives 0.8; any other fraction, such as 0.6, is used as is.
            rhomax[ciId][0] = ci.getCapacityFraction(drivingLDdemand);
            if (rhomax[ciId][0] == 1.0) {
                rhomax[ciId][0] *= ci.getThresholdFraction(drivingLDdemand);
            }
            overhead[ciId][0] = ci.getOverhead(drivingLDdemand);
            underhead[ciId][0] = ci.getUnderhead(drivingLDdemand);
            // Rewrites the constructor's thresholds, picking up any threshold change since
            // construction.
            threshold[ciId][0] = ci.getThresholdFraction(drivingLDdemand);
        }

        // rootIndices is set in the constructor, no need to do anything here
        // with it.

        placement = new int[map.getNumApplGroups()][][];
        // Indexed by group i, application j and placed container k; groups follow
        // getApplGroupWrapperList order and applications the group's comparator, which
        // setOptimalLoadDistribution repeats when reading results back.
        thickness = new float[map.getNumApplGroups()][][][];
        minAlloc = new float[map.getNumApplGroups()][][][];
        int i = 0; // Group index
        for (ApplGroup applGroup : map.getApplGroupWrapperList()) {
            Collection<PrimName<PrimAppl>> applNames = applGroup.getApplications();
            TreeSet<Appl> applList = GenericsHelpers.<Appl> newTreeSet(applGroup.getComparator());
            for (PrimName<PrimAppl> name : applNames) {
                applList.add(map.getAppl(name));
            }
            placement[i] = new int[applNames.size()][];
            thickness[i] = new float[applNames.size()][][];
            minAlloc[i] = new float[applNames.size()][][];
            int[][] groupPlacement = placement[i];
            float[][][] groupThickness = thickness[i];
            float[][][] groupMinAlloc = minAlloc[i];
            int j = 0; // Application index.
            for (Appl appl : applList) {
                PrimName<PrimAppl> applName = appl.getName();
                Collection<PrimInstName<PrimCntr>> ciNames = map.getCntrInstsContainingAppl(applName);

                // to avoid placing things that do not need to be placed in maintenance
                int descale=0;
                // Maintenance containers are counted so the rows can be sized without them.
                for (PrimInstName<PrimCntr> ciName : ciNames) {
                    if (map.isInMaintenanceMode(ciName)) {
                    	descale++;
                    }
                }
                groupPlacement[j] = new int[ciNames.size() - descale];
                groupThickness[j] = new float[ciNames.size() - descale][1];
                groupMinAlloc[j] = new float[ciNames.size() - descale][1];
                int[] applPlace = groupPlacement[j]; // Shorten the access
                float[][] applThickness = groupThickness[j]; // Shorten the
                                                             // access
                float[][] applMinAlloc = groupMinAlloc[j]; // Shorten the access
                int k = 0; // Container index.
                for (PrimInstName<PrimCntr> ciName : ciNames) {
                    int ciId = cntrNameMap.get(ciName);
                    // Maintenance containers get no slot and k advances only for placed ones,
                    // keeping each row dense.
                    if (!map.isInMaintenanceMode(ciName)) {
                    applPlace[k] = ciId;
                    // The thickness limit is looked up for the instance getBottomCntrInstance
                    // returns; 3 non-maintenance instances with limit 2 give an initial thickness
                    // of 6.
                    PrimInstName<PrimCntr> topInst = map.getBottomCntrInstance(ciName);
                    // Initial thickness: number of non-maintenance instances
                    // times the per-instance thickness limit.
                    applThickness[k][0] = map.
                        getApplInstsInCntrInstNonMaintenance(ciName, applName).
                        size() * appl.
                        getThicknessLimit(topInst);
                    // Adds the application's minimum LD demand once per instance name this call
                    // returns, so 3 instances with minimum 0.5 give 1.5; the size is re-read on
                    // each pass.
                    for (int ii2 = 0; ii2 < map.getApplInstNamesInCntrInstName(ciName, applName).size(); ii2++) {
                        applMinAlloc[k][0] += appl.getMinLDdemand();
                    }

                    k++; 
                    }
                }
                j++;
            }
            i++;
        }
    }

    /**
     * Fills, for each target utility k, the minimum allocation per application and the total per
     * group, plus one maximum per application, and numbers groups and applications. When
     * clampToZero is true each application's already satisfied demand is subtracted from all
     * three; cappedByLDDemand further limits each group total by the group's capped LD demand.
     * Must run before setOptimalLoadDistribution and getApplId, which read the maps filled here.
     */
    public void configureDemand(boolean cappedByLDDemand, boolean clampToZero) {
        minAllocForAppl = new float[targetUtilities.length][map.getNumApplGroups()][];
        avgAllocForGroup = new float[targetUtilities.length][map.getNumApplGroups()];
        // The maximum does not take the utility level, so it has a single layer that is rebuilt on
        // every pass of k.
        maxAllocForAppl = new float[map.getNumApplGroups()][];
        int k = 0;
        for (k = 0; k < targetUtilities.length; k++) {
            int i = 0; // Group index
            float[][] minAlloc2 = minAllocForAppl[k];
            float[] avgAlloc2 = avgAllocForGroup[k];
            for (ApplGroupWrapper applGroup : map.getApplGroupWrapperList()) {
                Collection<PrimName<PrimAppl>> applNames = applGroup.getApplications();
                Set<Appl> applList = GenericsHelpers.<Appl> newTreeSet(applGroup.getComparator());
                for (PrimName<PrimAppl> name : applNames) {
                    applList.add(map.getAppl(name));
                }

                minAlloc2[i] = new float[applNames.size()];
                maxAllocForAppl[i] = new float[applNames.size()];
                avgAlloc2[i] = applGroup.getTotalAllocation(targetUtilities[k]);
                float[] gAlloc = minAlloc2[i]; // Shorted access for the group.
                float[] gMaxAlloc = maxAllocForAppl[i]; // Shorted access for the
                // group.
                int j = 0; // Application index.
                for (final Appl appl : applList) {
                    PrimName<PrimAppl> applName = appl.getName();
                    float satisfied = 0;
                    if (clampToZero) { // Base on the satisfied demand.
                        satisfied = map.getSatisfiedDemandAppl(applName, map.getExtantDemands().getDrivingLDdemand());
                    }
                    // The minimum never drops below 0: minimum 5 with 3 satisfied leaves 2, with 7
                    // satisfied leaves 0. The maximum below is not clamped and can go negative.
                    gAlloc[j] = Math.max(0, applGroup.getMinimumAllocation(applName, targetUtilities[k]) - satisfied);
                    // The group total drops by each application's satisfied demand and is clamped
                    // to 0 after the loop.
                    avgAlloc2[i] -= satisfied;
                    gMaxAlloc[j] = applGroup.getMaxAllocation(applName) - satisfied;
                    // Application ids are positions within their own group, so applications in
                    // different groups can share an id.
                    applNameMap.put(applName, j);
                    j++;
                }
                if (avgAlloc2[i] < 0) {
                    avgAlloc2[i] = 0;
                }
                if (cappedByLDDemand) {
                    avgAlloc2[i] = Math.min(avgAlloc2[i], applGroup.getCappedLDDemand());
                }

                // Group ids follow getApplGroupWrapperList order, the same order
                // configurePlacement uses for its group index.
                groupNameMap.put(applGroup.getName(), i);
                i++;
            }
        }
    }

    /**
     * Builds the ascending list of utility levels at which allocations are computed. With
     * black-box VMs enabled the levels come from the applications' utility curves, otherwise from
     * a fixed ladder. Then, for each application with a finite utility at zero allocation, that
     * utility plus its group's delta is merged in if not already present.
     */
    float[] getTargetUtilities(PlaceMapInside map) {

        float[] uList;

        if ((Boolean) map.getConfig().BLACK_BOX_VMS().getValue()) {
            Demand ldDemand = map.getExtantDemands().getDrivingLDdemand();
            // Smallest effective capacity among bottom-level instances; 5% of it becomes the
            // allocation step between generated levels.
            float minCapacity = Float.MAX_VALUE;
            for (CntrInstance ci : map.getCntrInstBottomList()) {
                float capacity = CapacityHelpers.getEffectiveCapacity(map.getPlaceMap(), ci, ldDemand);
                if (capacity < minCapacity) {
                    minCapacity = capacity;
                }
            }
            final float minStep = 0.05f * minCapacity;
            TreeMap<Float, Appl> logApplLikes = GenericsHelpers.<Float, Appl> newTreeMap();
            for (Appl appl : map.getApplList()) {
                // For utility x at allocation 1 below 1, uf = -1 / ln(1 - x) fits a curve 1 -
                // exp(-a/uf); x = 0.5 gives uf of about 1.44.
                float x = appl.getUtilityFunction().getUtility(1);
                if (x < 1) {
                    float uf = (float) (-1.0 / Math.log(1.0 - x));
                    // Keys are negated so ascending key order is descending uf; on a tie the
                    // application with the larger maximum allocation is kept.
                    if (logApplLikes.containsKey(-uf)) {
                        if (logApplLikes.get(-uf).getUtilityFunction().getMaxAllocation() < appl.getUtilityFunction().getMaxAllocation()) {
                            // The previous flow has either a lower max
                            // allocation, or appl had an infinite max
                            // allocation.
                            logApplLikes.put(-uf, appl);
                        }
                    } else {
                        logApplLikes.put(-uf, appl);
                    }
                }
            }
            float logMin = 0;
            if (logApplLikes.size() > 0) {
                // The last key belongs to the smallest uf, the steepest curve; with no entries
                // logMin stays 0.
                logMin = -logApplLikes.lastKey();
            }
            // uEnd is the utility the steepest curve reaches after one step; with logMin 0 and a
            // positive step the exponent is negative infinity and uEnd becomes 1.
            float uEnd = (float) (1 - Math.exp(-1.0f * minStep / logMin));

            TreeSet<Float> uUniqueList = GenericsHelpers.<Float> newTreeSet();

            // An application whose maximum utility lies below uEnd gets that utility as a level of
            // its own.
            for (Appl appl : map.getApplList()) {
                float uMax = appl.getUtilityFunction().getUtility(appl.getUtilityFunction().getMaxAllocation());
                if (uMax < uEnd) {
                    uUniqueList.add(uMax);
                }
            }
            // 1 - exp(-0) is 0, so stepping starts at utility 0.
            float lastStep = (float) (1 - Math.exp(-0));
            uUniqueList.add(lastStep);
            for (float logCoefficient : logApplLikes.keySet()) {
                Appl appl = logApplLikes.get(logCoefficient);
                float uMax = appl.getUtilityFunction().getUtility(appl.getUtilityFunction().getMaxAllocation());

                // Curves are walked from largest uf to smallest and lastStep carries over, so each
                // curve adds only levels above those already reached; each pass adds minStep of
                // allocation, e.g. uf 10 and step 5 give about 0.39, 0.63, 0.78 until the curve's
                // maximum utility is reached.
                float prev = appl.getUtilityFunction().getAllocation(lastStep);
                // If we have not reached the next value, start adding these
                // partitions
                while (lastStep < uMax) {
                    prev += minStep;
                    lastStep = (float) (1 - Math.exp(-prev / -logCoefficient));
                    uUniqueList.add(lastStep);
                }
            }
            // The TreeSet has already removed duplicates and sorted the levels ascending.
            uList = new float[uUniqueList.size()];
            Iterator<Float> it = uUniqueList.iterator();
            for (int i = 0; i < uList.length; i++) {
                uList[i] = it.next();
            }
        } else {
            // Fixed ascending ladder; the scan and merge below rely on that order.
            uList = new float[] { Float.NEGATIVE_INFINITY, -100f, -50f, -10f, -8f, -6f, -4f, -3f, -2f, -1f, -0.5f, -0.3f, -0.2f, -0.1f, 0.0f, 0.1f, 0.2f, 0.3f, 0.4f, 0.5f, 0.6f, 0.7f, 0.8f, 0.9f, 1.0f, };
        }

        // Handle switching to deactivated apps.
        Set<Float> currentDeactivatedUList = GenericsHelpers.<Float> newTreeSet();
        for (Appl appl : map.getApplList()) {
            if (appl.getUtilityFunction().getUtility(0) > Float.NEGATIVE_INFINITY) {
                float delta = map.getApplGroupWrapper(appl.getApplGroupName()).getUtilityDelta();
                float uCurrent = appl.getUtilityFunction().getUtility(0);
                float u = uCurrent + delta;
                // found stays true unless u already appears in uList; the scan stops at the first
                // larger entry, which relies on uList being ascending.
                boolean found = true;
                for (int i = 0; i < uList.length; i++) {
                    if (uList[i] > u) {
                        break;
                    }
                    if (uList[i] == u) {
                        found = false;
                        break;
                    }
                }
                if (found) {
                    currentDeactivatedUList.add(u);
                }
            }
        }

        // Sorted merge of two ascending lists; no added u equals an existing entry, so {0, 0.5, 1}
        // with u 0.3 gives {0, 0.3, 0.5, 1}.
        float[] newUList = new float[uList.length + currentDeactivatedUList.size()];
        int i = 0;
        int j = 0;
        for (float u : currentDeactivatedUList) {
            while (i < uList.length && u > uList[i]) {
                newUList[j] = uList[i];
                j++;
                i++;
            }
            newUList[j] = u;
            j++;
        }
        // Copies the levels above the largest added u.
        while (i < uList.length) {
            newUList[j] = uList[i];
            j++;
            i++;
        }

        return newUList;
    }

    /**
     * Gets an ID we've assigned for a container instance.
     * 
     * @param cntrInstName
     *            the {@code CntrInstance} name to find the ID for.
     * @return the ID the program has assigned the instance.
     */
    public int getCntrId(PrimInstName<PrimCntr> cntrInstName) {
        // An unknown name yields null, and unboxing it throws NullPointerException.
        return cntrNameMap.get(cntrInstName);
    }

    /**
     * Gets an ID we've assigned for an application.
     * 
     * @param applName
     *            the application name to get the ID for.
     * @return the application ID the program has assigned.
     */
    public int getApplId(PrimName<PrimAppl> applName) {
        // Ids exist only after configureDemand and are positions within the application's group;
        // an unknown name unboxes null and throws NullPointerException.
        return applNameMap.get(applName);
    }

}
