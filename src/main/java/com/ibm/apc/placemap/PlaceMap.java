/*
 * Holds one placement as name-keyed, insertion-ordered maps of containers, container instances,
 * application groups, applications and application instances, alongside a config, a time,
 * outstanding demands and collocation rules. The building methods check that referenced parents
 * exist and that names are unique, and throw PlaceMapException otherwise. Queries scan the
 * instance maps and follow containing-instance links between instances. A copy shares the
 * definitions, demands and collocation rules with the original but gets its own copy of every
 * instance. Insertion order decides the order of query results and of the dump.
 */
package com.ibm.apc.placemap;

import com.ibm.apc.brain.mapping.CapacityHelpers;
import com.ibm.apc.brain.mapping.PlaceMapInside;
import com.ibm.apc.brain.mapping.applgroup.ApplGroupWrapper;
import com.ibm.apc.brain.mapping.applgroup.ApplGroupWrapperImpl;
import com.ibm.apc.placemap.artefacts.Appl;
import com.ibm.apc.placemap.artefacts.ApplGroup;
import com.ibm.apc.placemap.artefacts.ApplInstance;
import com.ibm.apc.placemap.artefacts.Cntr;
import com.ibm.apc.placemap.artefacts.CntrInstance;
import com.ibm.apc.placemap.basics.PlaceConstants;
import com.ibm.apc.placemap.basics.PlaceMapException;
import com.ibm.apc.placemap.changes.pretext.Pretext;
import com.ibm.apc.placemap.demand.Demand;
import com.ibm.apc.placemap.demand.ExtantDemands;
import com.ibm.apc.placemap.impl.artefacts.ApplGroupImpl;
import com.ibm.apc.placemap.impl.artefacts.ApplInstanceImpl;
import com.ibm.apc.placemap.impl.artefacts.CntrInstanceImpl;
import com.ibm.apc.placemap.impl.collocation.CollocationRestrictionsImpl;
import com.ibm.apc.placemap.prim.name.PrimInstName;
import com.ibm.apc.placemap.prim.name.PrimName;
import com.ibm.apc.placemap.prim.type.PrimAppl;
import com.ibm.apc.placemap.prim.type.PrimCntr;
import com.ibm.apc.placemap.prim.type.PrimGrup;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * A placement: machines (bottom-level container instances) holding container instances (nodes,
 * servers), which hold application instances; plus the containers, applications and groups they
 * are instances of. Containers, applications and groups are shared by a map and its copies.
 */
public class PlaceMap implements PlaceMapInside {
    private final PlaceConfig config;
    private final Date currentTime;
    private final ExtantDemands extantDemands;
    /**
     * LinkedHashMap keeps insertion order, so every list and the dump come out in the order things
     * were added.
     */
    private final Map<PrimName<PrimCntr>, Cntr> cntrs = new LinkedHashMap<PrimName<PrimCntr>, Cntr>();
    private final Map<PrimInstName<PrimCntr>, CntrInstance> cntrInsts = new LinkedHashMap<PrimInstName<PrimCntr>, CntrInstance>();
    private final Map<PrimName<PrimGrup>, ApplGroup> groups = new LinkedHashMap<PrimName<PrimGrup>, ApplGroup>();
    private final Map<PrimName<PrimAppl>, Appl> appls = new LinkedHashMap<PrimName<PrimAppl>, Appl>();
    private final Map<PrimInstName<PrimAppl>, ApplInstance> applInsts = new LinkedHashMap<PrimInstName<PrimAppl>, ApplInstance>();
    /**
     * Not final because setCollocationRestrictions replaces it, and copy hands the same object to
     * the new map.
     */
    private CollocationRestrictionsImpl collocation = new CollocationRestrictionsImpl();

    public PlaceMap(PlaceConfig config, Date currentTime) {
        this(config, currentTime, new ExtantDemands());
    }

    /**
     * The private constructor lets copy pass in the existing ExtantDemands instead of creating a
     * new one.
     */
    private PlaceMap(PlaceConfig config, Date currentTime, ExtantDemands extant) {
        this.config = config;
        this.currentTime = currentTime;
        this.extantDemands = extant;
    }

    /** A copy whose instances can change without touching this map's. */
    public PlaceMap copy() {
        // The copy gets the same config, time and demands objects, not duplicates.
        PlaceMap m = new PlaceMap(config, currentTime, extantDemands);
        // Containers, groups and applications are shared by reference, so changing one of them
        // through the copy also changes it here.
        m.cntrs.putAll(cntrs);
        m.groups.putAll(groups);
        m.appls.putAll(appls);
        for (CntrInstance ci : cntrInsts.values()) {
            // The casts require every instance to be the Impl class; any other implementation
            // would throw ClassCastException here.
            m.cntrInsts.put(ci.getInstName(), ((CntrInstanceImpl) ci).copy());
        }
        for (ApplInstance ai : applInsts.values()) {
            m.applInsts.put(ai.getInstName(), ((ApplInstanceImpl) ai).copy());
        }
        m.collocation = collocation;
        return m;
    }

    public PlaceMap getPlaceMap() { return this; }
    public PlaceConfig getConfig() { return config; }
    public ExtantDemands getExtantDemands() { return extantDemands; }
    public Date getCurrentTime() { return currentTime; }
    public void initialConstructionIsComplete() { }
    public void setCollocationRestrictions(CollocationRestrictionsImpl c) { collocation = c; }
    public CollocationRestrictionsImpl getCollocationRestrictions() { return collocation; }

    // ---------------------------------------------------------------- building

    public void addCntr(Cntr c) throws PlaceMapException {
        // put runs before the check, so a duplicate name has already replaced the earlier
        // container by the time the exception is thrown.
        if (null != cntrs.put(c.getName(), c)) {
            throw new PlaceMapException("Container " + c.getName() + " is already in the map.");
        }
    }

    /** Adds a container instance; its container joins the map too if it is not there yet. */
    public void addCntrInst(CntrInstance ci) throws PlaceMapException {
        // All three checks run before any change, so a rejected instance leaves the map as it was.
        if (cntrInsts.containsKey(ci.getInstName())) {
            throw new PlaceMapException("Container instance " + ci.getInstName() + " is already in the map.");
        }
        // A non-bottom instance needs the instance holding it to be present already, so machines
        // are added first and then what they hold; a bottom-level instance skips this check.
        if (!ci.isBottomLevelCntrInst() && !cntrInsts.containsKey(ci.getContainingInstName())) {
            throw new PlaceMapException("Container instance " + ci.getContainingInstName() + " is not in the map.");
        }
        // A missing container definition is taken from the instance, and an existing definition
        // with the same name is kept.
        if (!cntrs.containsKey(ci.getPrimName())) {
            cntrs.put(ci.getPrimName(), ci.getCntr());
        }
        cntrInsts.put(ci.getInstName(), ci);
    }

    /** Removes a container instance holding nothing; false if unknown or not empty. */
    public boolean delCntrInst(PrimInstName<PrimCntr> name) {
        CntrInstance ci = cntrInsts.get(name);
        // Deletion is refused while any container instance or application instance names this one
        // as its holder, so removal has to start from the innermost; for example, a node holding a
        // server returns false until the server is gone.
        if (null == ci || !getCntrInstsInCntrInst(ci).isEmpty() || !applInstsIn(name).isEmpty()) {
            return false;
        }
        cntrInsts.remove(name);
        return true;
    }

    public void addApplGroup(ApplGroup g) throws PlaceMapException {
        // put before the check, as in addCntr: a duplicate group has already replaced the earlier
        // one when the exception is thrown.
        if (null != groups.put(g.getName(), g)) {
            throw new PlaceMapException("Application group " + g.getName() + " is already in the map.");
        }
    }

    public void addAppl(Appl a, ApplGroup g) throws PlaceMapException {
        if (!groups.containsKey(g.getName())) {
            throw new PlaceMapException("Application group " + g.getName() + " is not in the map.");
        }
        // A duplicate application throws after put but before the links to the group are made.
        if (null != appls.put(a.getName(), a)) {
            throw new PlaceMapException("Application " + a.getName() + " is already in the map.");
        }
        // Links both ways: the application records its group's name, and the group's application
        // collection gains the application's name.
        a.setApplicationGroup(g.getName());
        g.getApplications().add(a.getName());
    }

    public void addApplInst(ApplInstance ai) throws PlaceMapException {
        // Both the application and the holding container instance must already be in the map.
        if (!appls.containsKey(ai.getPrimName()) || !cntrInsts.containsKey(ai.getContainingInstName())) {
            throw new PlaceMapException("Application instance " + ai + " has no application or container instance.");
        }
        // As with applications, put runs first, so a duplicate instance has already replaced the
        // earlier one when the exception is thrown.
        if (null != applInsts.put(ai.getInstName(), ai)) {
            throw new PlaceMapException("Application instance " + ai.getInstName() + " is already in the map.");
        }
    }

    public boolean delApplInst(PrimInstName<PrimAppl> name) {
        // Only the instance entry is removed; returns false when the name is unknown.
        return null != applInsts.remove(name);
    }

    public void tellAboutCntrInstCreated(CntrInstance ci) {
        try {
            addCntrInst(ci);
        } catch (PlaceMapException e) {
            // Turns the checked exception into an unchecked one for callers that cannot throw
            // PlaceMapException.
            throw new IllegalArgumentException(e.getMessage(), e);
        }
    }

    // ---------------------------------------------------------------- containers

    public Cntr getCntr(PrimName<PrimCntr> name) { return cntrs.get(name); }
    /**
     * Each list is a fresh copy, so changing it leaves the map alone, but its elements are the
     * map's live objects.
     */
    public Collection<Cntr> getCntrList() { return new ArrayList<Cntr>(cntrs.values()); }
    public CntrInstance getCntrInst(PrimInstName<PrimCntr> name) { return cntrInsts.get(name); }
    public List<CntrInstance> getCntrInstList() { return new ArrayList<CntrInstance>(cntrInsts.values()); }
    public int getNumCntrInsts() { return cntrInsts.size(); }

    public List<CntrInstance> getCntrInstBottomList() {
        List<CntrInstance> l = new ArrayList<CntrInstance>();
        for (CntrInstance ci : cntrInsts.values()) {
            if (ci.isBottomLevelCntrInst()) {
                l.add(ci);
            }
        }
        return l;
    }

    /** The names of the instances of a container. */
    public Collection<PrimInstName<PrimCntr>> getCntrInsts(PrimName<PrimCntr> cntrName) {
        List<PrimInstName<PrimCntr>> l = new ArrayList<PrimInstName<PrimCntr>>();
        for (CntrInstance ci : cntrInsts.values()) {
            // A linear scan over all container instances, in insertion order.
            if (ci.getPrimName().equals(cntrName)) {
                l.add(ci.getInstName());
            }
        }
        return l;
    }

    public Collection<PrimInstName<PrimCntr>> getCntrInstsInCntrInst(CntrInstance parent) {
        List<PrimInstName<PrimCntr>> l = new ArrayList<PrimInstName<PrimCntr>>();
        for (CntrInstance ci : cntrInsts.values()) {
            // Only instances held directly by parent are returned, not those further inside.
            if (parent.getInstName().equals(ci.getContainingInstName())) {
                l.add(ci.getInstName());
            }
        }
        return l;
    }

    /** The instance itself first, then every container instance above it. */
    public <T extends PrimInstName> List<T> getCntrInstsAboveCntrInst(PrimInstName<PrimCntr> name) {
        // The list grows while it is walked, which makes this a breadth-first collection of
        // everything held inside. For example, if machine M holds node N and N holds server S, the
        // result for M is [M, N, S]; an unknown name gives an empty list. The cast to List<T> is
        // unchecked, and the elements are always container instance names.
        List<PrimInstName<PrimCntr>> l = new ArrayList<PrimInstName<PrimCntr>>();
        if (cntrInsts.containsKey(name)) {
            l.add(name);
            for (int i = 0; i < l.size(); i++) {
                l.addAll(getCntrInstsInCntrInst(cntrInsts.get(l.get(i))));
            }
        }
        return (List<T>) (List) l;
    }

    /** The instances of the container above the given container instance. */
    public <T extends PrimInstName> List<T> getCntrInstsAboveCntrInst(PrimInstName<PrimCntr> name, PrimName<PrimCntr> cntrName) {
        List<PrimInstName<PrimCntr>> l = new ArrayList<PrimInstName<PrimCntr>>();
        for (PrimInstName<PrimCntr> n : this.<PrimInstName<PrimCntr>> getCntrInstsAboveCntrInst(name)) {
            // Drops the starting instance and keeps only the instances of cntrName; for example,
            // from M with the server container this gives [S].
            if (!n.equals(name) && cntrInsts.get(n).getPrimName().equals(cntrName)) {
                l.add(n);
            }
        }
        return (List<T>) (List) l;
    }

    /** From the bottom-level instance up to the named one; empty if unknown. */
    public <T extends PrimInstName> List<T> getStackOfCntrInsts(PrimInstName<PrimCntr> name) {
        LinkedList<PrimInstName<PrimCntr>> l = new LinkedList<PrimInstName<PrimCntr>>();
        // Climbs containing links and prepends each name until it reaches a bottom-level instance,
        // or a holder missing from the map. For example, from S the result is [M, N, S].
        for (CntrInstance ci = cntrInsts.get(name); null != ci; ci = ci.isBottomLevelCntrInst() ? null
                : cntrInsts.get(ci.getContainingInstName())) {
            l.addFirst(ci.getInstName());
        }
        return (List<T>) (List) l;
    }

    public PrimInstName<PrimCntr> getBottomCntrInstance(PrimInstName<?> name) {
        PrimInstName<PrimCntr> ciName = (PrimInstName<PrimCntr>) name;
        // A name that is an application instance rather than a container instance is resolved to
        // the instance holding it; the cast is unchecked, so either kind of name can be passed,
        // and an unknown name gives null.
        if (!cntrInsts.containsKey(ciName) && applInsts.containsKey(name)) {
            ciName = applInsts.get(name).getContainingInstName();
        }
        List<PrimInstName<PrimCntr>> stack = getStackOfCntrInsts(ciName);
        return stack.isEmpty() ? null : stack.get(0);
    }

    /** Whether the instance, or one it is inside, is left out of placement. */
    public boolean isIgnored(PrimInstName<PrimCntr> name) {
        // The whole stack is checked, from the bottom-level instance up to the named one, so an
        // ignored machine makes everything inside it ignored.
        for (PrimInstName<PrimCntr> n : this.<PrimInstName<PrimCntr>> getStackOfCntrInsts(name)) {
            if (cntrInsts.get(n).isIgnored()) {
                return true;
            }
        }
        return false;
    }

    public boolean isInMaintenanceMode(PrimInstName<PrimCntr> name) {
        CntrInstance ci = cntrInsts.get(name);
        // An unknown name counts as not in maintenance mode.
        return null != ci && ci.isInMaintenanceMode();
    }

    // ---------------------------------------------------------------- applications

    public Appl getAppl(PrimName<PrimAppl> name) { return appls.get(name); }
    public Collection<Appl> getApplList() { return new ArrayList<Appl>(appls.values()); }
    public ApplGroup getApplGroup(PrimName<PrimGrup> name) { return groups.get(name); }
    public Collection<ApplGroup> getApplGroupList() { return new ArrayList<ApplGroup>(groups.values()); }
    public int getNumApplGroups() { return groups.size(); }

    public ApplGroupWrapper getApplGroupWrapper(PrimName<PrimGrup> name) {
        ApplGroup g = groups.get(name);
        // A new wrapper is built on each call, and an unknown group gives null.
        return null == g ? null : new ApplGroupWrapperImpl((ApplGroupImpl) g, this);
    }

    public List<ApplGroupWrapper> getApplGroupWrapperList() {
        List<ApplGroupWrapper> l = new ArrayList<ApplGroupWrapper>();
        for (ApplGroup g : groups.values()) {
            l.add(new ApplGroupWrapperImpl((ApplGroupImpl) g, this));
        }
        return l;
    }

    public ApplInstance getApplInst(PrimInstName<PrimAppl> name) { return applInsts.get(name); }
    public Collection<ApplInstance> getApplInstList() { return new ArrayList<ApplInstance>(applInsts.values()); }

    /** The names of the instances of an application. */
    public <T extends PrimInstName> Collection<T> getApplInsts(PrimName<PrimAppl> applName) {
        // A raw list filled with application instance names and returned under whatever element
        // type the caller asks for.
        List l = new ArrayList<PrimInstName<PrimAppl>>();
        for (ApplInstance ai : applInsts.values()) {
            if (ai.getPrimName().equals(applName)) {
                l.add(ai.getInstName());
            }
        }
        return l;
    }

    private List<ApplInstance> applInstsIn(PrimInstName<PrimCntr> ciName) {
        List<ApplInstance> l = new ArrayList<ApplInstance>();
        for (ApplInstance ai : applInsts.values()) {
            // Only instances held directly by ciName match, not those in instances inside it.
            if (ai.getContainingInstName().equals(ciName)) {
                l.add(ai);
            }
        }
        return l;
    }

    /** The names of the application instances in the container instance or above it. */
    public <T extends PrimInstName> Collection<T> getApplInstsAboveCntrInst(PrimInstName<PrimCntr> ciName) {
        List<PrimInstName<PrimAppl>> l = new ArrayList<PrimInstName<PrimAppl>>();
        // Gathers the application instances held directly by each instance in the breadth-first
        // walk; for M that means those in M, N and S.
        for (PrimInstName<PrimCntr> n : this.<PrimInstName<PrimCntr>> getCntrInstsAboveCntrInst(ciName)) {
            for (ApplInstance ai : applInstsIn(n)) {
                l.add(ai.getInstName());
            }
        }
        return (Collection<T>) (Collection) l;
    }

    public Collection<ApplInstance> getApplInstsAboveCntrInst(CntrInstance ci, Appl appl) {
        List<ApplInstance> l = new ArrayList<ApplInstance>();
        for (PrimInstName<PrimAppl> n : this.<PrimInstName<PrimAppl>> getApplInstsAboveCntrInst(ci.getInstName())) {
            ApplInstance ai = applInsts.get(n);
            // A null appl matches every application.
            if (null == appl || ai.getPrimName().equals(appl.getName())) {
                l.add(ai);
            }
        }
        return l;
    }

    public Collection<Appl> getApplsAboveCntrInst(CntrInstance ci) {
        // The LinkedHashSet drops repeated applications and keeps first-seen order.
        Collection<Appl> s = new LinkedHashSet<Appl>();
        for (ApplInstance ai : getApplInstsAboveCntrInst(ci, null)) {
            s.add(appls.get(ai.getPrimName()));
        }
        return s;
    }

    public Collection<PrimInstName<PrimCntr>> getCntrInstsContainingAppl(PrimName<PrimAppl> applName) {
        // A set, so an application with two instances in the same server lists that server only
        // once.
        Collection<PrimInstName<PrimCntr>> s = new LinkedHashSet<PrimInstName<PrimCntr>>();
        for (ApplInstance ai : applInsts.values()) {
            if (ai.getPrimName().equals(applName)) {
                s.add(ai.getContainingInstName());
            }
        }
        return s;
    }

    public Collection<PrimInstName<PrimAppl>> getApplInstNamesInCntrInstName(PrimInstName<PrimCntr> ciName, PrimName<PrimAppl> applName) {
        List<PrimInstName<PrimAppl>> l = new ArrayList<PrimInstName<PrimAppl>>();
        for (ApplInstance ai : applInstsIn(ciName)) {
            if (ai.getPrimName().equals(applName)) {
                l.add(ai.getInstName());
            }
        }
        return l;
    }

    public Collection<PrimInstName<PrimAppl>> getApplInstsInCntrInstNonMaintenance(PrimInstName<PrimCntr> ciName, PrimName<PrimAppl> applName) {
        // An instance in maintenance mode gives an empty list; an unknown name is not in
        // maintenance and falls through to the normal lookup.
        return isInMaintenanceMode(ciName) ? new ArrayList<PrimInstName<PrimAppl>>()
                : getApplInstNamesInCntrInstName(ciName, applName);
    }

    public Collection<CntrInstance> getBottomCntrInstsWithAppl(PrimName<PrimAppl> applName) {
        Collection<CntrInstance> s = new LinkedHashSet<CntrInstance>();
        for (PrimInstName<PrimCntr> ci : getCntrInstsContainingAppl(applName)) {
            // Several holders on the same machine collapse into one bottom-level entry in the set.
            s.add(cntrInsts.get(getBottomCntrInstance(ci)));
        }
        return s;
    }

    public Collection<CntrInstance> getBottomCntrInstsWithApplAbove(PrimName<PrimAppl> applName) {
        return getBottomCntrInstsWithAppl(applName);
    }

    public float getSatisfiedDemandAppl(PrimName<PrimAppl> applName, Demand d) {
        // Sums demand d over all instances of the application, giving 0 when there are none.
        float sum = 0;
        for (ApplInstance ai : applInsts.values()) {
            if (ai.getPrimName().equals(applName)) {
                sum += ai.getDemand(d);
            }
        }
        return sum;
    }

    public float howMuchLDDemandCanBeAssigned(ApplInstance ai, Demand d) {
        CntrInstance blci = cntrInsts.get(getBottomCntrInstance(ai.getContainingInstName()));
        // Spare capacity on the machine is clamped at zero, so an overcommitted machine adds
        // nothing.
        float left = Math.max(0, CapacityHelpers.getEffectiveAvailableCapacityForVirt(this, blci, d));
        // The limit is the instance's current demand plus the machine's spare capacity, capped by
        // its thickness limit; for example, demand 2, spare 3 and limit 4 give min(4, 5) = 4.
        return Math.min(ai.getThicknessLimit(), ai.getDemand(d) + left);
    }

    public boolean emptyBLCIIncludingDisposable(PrimInstName<PrimCntr> blciName, Pretext pretext) {
        // True when every application instance on the machine or inside it belongs to a disposable
        // application, and also when there are none.
        for (PrimInstName<PrimAppl> n : this.<PrimInstName<PrimAppl>> getApplInstsAboveCntrInst(blciName)) {
            if (!appls.get(applInsts.get(n).getPrimName()).getIsDisposable()) {
                return false;
            }
        }
        return true;
    }

    // ---------------------------------------------------------------- dump

    /** Logs the whole map between the two markers. */
    public void dropMapDump(Logger logger, Level level, String sourceClass, String sourceMethod, String begin, String end) {
        // The text is built only when the level is enabled, because toString walks the whole map.
        if (logger.isLoggable(level)) {
            logger.logp(level, sourceClass, sourceMethod, begin + PlaceConstants.NEWLINE + this + PlaceConstants.NEWLINE + end);
        }
    }

    public String toString() {
        // The dump lists container instances, then application instances, then applications;
        // groups and container definitions are left out.
        StringBuilder sb = new StringBuilder("PlaceMap at ").append(currentTime);
        for (CntrInstance ci : cntrInsts.values()) {
            sb.append(PlaceConstants.NEWLINE).append("  ").append(ci);
        }
        for (ApplInstance ai : applInsts.values()) {
            sb.append(PlaceConstants.NEWLINE).append("  ").append(ai);
        }
        for (Appl a : appls.values()) {
            sb.append(PlaceConstants.NEWLINE).append("  ").append(a);
        }
        return sb.toString();
    }

}
