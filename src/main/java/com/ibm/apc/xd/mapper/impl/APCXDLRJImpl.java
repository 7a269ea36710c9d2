/*
 * Wraps one job for placement together with an initial memory size override in MB. The job ID
 * drives the name, the hash, the ordering and equality, so two wrappers of the same job with
 * different override sizes count as equal. A deep copy clones the job and carries the override
 * over.
 */
package com.ibm.apc.xd.mapper.impl;

import com.ibm.apc.helpers.copyable.DeepCopyable;
import com.ibm.apc.xd.mapper.APCXDLRJ;
import com.ibm.ws.xd.placement.bizgrid.JobForPlacement;

public class APCXDLRJImpl implements APCXDLRJ, DeepCopyable<APCXDLRJImpl> {
    /* handy logging items */
    private static final String fullClassName = APCXDLRJImpl.class.getName();
    private static final String shortClassName =
            fullClassName.substring(1 + fullClassName.lastIndexOf('.'));

    /* simple member-instance vars */
    private final JobForPlacement jfp;
    /**
     * The -1 initializer never survives construction, because the constructor always assigns the
     * passed size.
     */
    private int initialSizeOverrideMB = -1;


    public APCXDLRJImpl(JobForPlacement job, int initialSize) {
        jfp = job;
        initialSizeOverrideMB = initialSize;
    }

    public String getFullName() {
        return jfp.getJobID();
    }

    public JobForPlacement getJFP() {
        return jfp;
    }

    /* Conjure up a brand new instance w/ an encapsulated copy of the original */
    public APCXDLRJImpl deepCopy() {
        // The copy gets its own cloned job, so later changes to this wrapper's job do not reach
        // the copy. The override value is copied as an int.
        return new APCXDLRJImpl((JobForPlacement) getJFP().clone(), getInitialSizeOverrideMB());
    }


    @Override
    public synchronized String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append("{").append(shortClassName).append(" RAMinitialMB=").append(initialSizeOverrideMB).append(",");
        sb.append("jfp=").append(this.jfp);
        sb.append("}");
        return sb.toString();
    }

    /*
     * accessor methods for the initialSize override size RAM value:
     */
    public synchronized int getInitialSizeOverrideMB() {
        return initialSizeOverrideMB;
    }

    public synchronized void setInitialSizeOverrideMB(int newMB) {
        initialSizeOverrideMB = newMB;
    }


    /* Comparable */
    @Override
    public synchronized boolean equals(Object obj) {
        boolean ret = false;
        if ((null != obj) && (obj instanceof APCXDLRJImpl)) {
            final APCXDLRJImpl that = (APCXDLRJImpl) obj;
            // Equality delegates to compareTo, so only job IDs are compared. This agrees with
            // hashCode, because getFullName also returns the job ID.
            ret = (0 == this.compareTo(that));
        }
        return ret;
    }

    @Override
    public synchronized int hashCode() {
        return this.getFullName().hashCode();
    }


    /**
     * The other wrapper's job and job ID must be non-null, or this throws NullPointerException.
     */
    public int compareTo(APCXDLRJ other) {
        // note: ordering is by the job IDs of the JFPs
        return this.getJFP().getJobID().compareTo(other.getJFP().getJobID());
    }
}
