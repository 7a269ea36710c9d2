/*
 * Keeps an application group's name, an insertion-ordered set of member application names, and the
 * comparator that orders members. ApplGroupFactory chooses the comparator: passing null gives name
 * order, while the long-running group compares jobs first. The copy constructor shares the
 * source's set and comparator objects instead of duplicating them, so a member added through
 * either group shows in both.
 */
package com.ibm.apc.placemap.impl.artefacts;

import com.ibm.apc.placemap.OperationalMode;
import com.ibm.apc.placemap.artefacts.Appl;
import com.ibm.apc.placemap.artefacts.ApplGroupLongRunning;
import com.ibm.apc.placemap.artefacts.ApplGroupTransactional;
import com.ibm.apc.placemap.impl.demand.DemandsImpl;
import com.ibm.apc.placemap.prim.name.PrimName;
import com.ibm.apc.placemap.prim.type.PrimAppl;
import com.ibm.apc.placemap.prim.type.PrimGrup;

import com.ibm.ws.xd.placement.bizgrid.JobForPlacement;

import java.io.Serializable;
import java.util.Collection;
import java.util.Comparator;
import java.util.LinkedHashSet;

/** A group of applications; made by ApplGroupFactory. */
public class ApplGroupImpl extends PrimAbstractImpl<PrimGrup> implements ApplGroupTransactional, ApplGroupLongRunning {
    private static final long serialVersionUID = 1L;

    /** Orders applications by name. */
    public static class ByName implements Comparator<Appl>, Serializable {
        private static final long serialVersionUID = 1L;

        public int compare(Appl a, Appl b) {
            return a.getName().compareTo(b.getName());
        }
    }

    /** Orders long-running applications as their jobs are ordered, then by name. */
    static class ByJob extends ByName {
        private static final long serialVersionUID = 1L;
        private final Comparator<JobForPlacement> jobOrder;

        ByJob(Comparator<JobForPlacement> jobOrder) {
            this.jobOrder = jobOrder;
        }

        public int compare(Appl a, Appl b) {
            // Both applications must be ApplImpl instances, or the cast throws ClassCastException.
            JobForPlacement ja = ((ApplImpl) a).getJob(), jb = ((ApplImpl) b).getJob();
            // Gives 0 when either job or the job order is null, so such pairs are ordered by name
            // alone.
            int c = null == ja || null == jb || null == jobOrder ? 0 : jobOrder.compare(ja, jb);
            // Ties in job order fall back to name order; for example, jobs that compare equal put
            // "a" before "b".
            return 0 != c ? c : super.compare(a, b);
        }
    }

    private final Collection<PrimName<PrimAppl>> applications;
    private final Comparator<Appl> comparator;

    ApplGroupImpl(String name, Comparator<Appl> comparator) {
        // New groups start manual, neither administrative nor disposable, with empty demands.
        super(new PrimName<PrimGrup>(name), OperationalMode.MANUAL, false, false, new DemandsImpl());
        // The linked set keeps members in the order they were added and ignores a duplicate name.
        this.applications = new LinkedHashSet<PrimName<PrimAppl>>();
        // A null comparator means order by name.
        this.comparator = null == comparator ? new ByName() : comparator;
    }

    /** A group with the same name, applications and order as the given one. */
    protected ApplGroupImpl(ApplGroupImpl g) {
        super(g.getName(), g.getOperationalMode(), g.getIsAdministrative(), g.getIsDisposable(), g.getDemands());
        this.applications = g.applications;
        this.comparator = g.comparator;
        setBlindObject(g.getBlindObject());
    }

    public Collection<PrimName<PrimAppl>> getApplications() {
        return applications;
    }

    public Comparator<Appl> getComparator() {
        return comparator;
    }

    public String toString() {
        // The name is followed directly by the set's own string form, with no separator.
        return getName() + "" + applications;
    }
}
