/*
 * Serializable snapshot of the fast-changing part of a QStats: time stamps, the pending count,
 * concurrency integrals and the service class, subclass and module statistics. It also carries a
 * slow high generation and slow generation, the two numbers QStatsSlow holds as highGeneration and
 * generation, and toString renders all fields for logs.
 */
package com.ibm.wsmm.comm;

import com.ibm.wsmm.common.WsmmUtils;
import com.ibm.wsmm.rqm.QStats;
import com.ibm.wsmm.rqm.gradeStats;

import java.io.Serializable;
import java.io.StringWriter;

public class QStatsFast implements Serializable {

    /**
     * Assigns q's array references directly, so the gradeStats and integral arrays are shared with
     * q rather than copied.
     */
    public QStatsFast(int highGeneration, int generation, QStats q) {
        this.slowHighGeneration = highGeneration;
        this.slowGeneration = generation;
        this.beginTime = q.beginTime;
        this.endTime = q.endTime;
        this.hwm1Time = q.hwm1Time;
        this.hwm2Time = q.hwm2Time;
        this.pending = q.pending;
        this.Q = q.Q;
        this.concAllocIntegrals = q.concAllocIntegrals;
        this.subclassStats = q.subclassStats;
        this.moduleStats = q.moduleStats;
    }

    /**
     * Same as above with high generation 0.
     */
    public QStatsFast(int generation, QStats q) {
        this(0, generation, q);
    }

    public String toString() {
        StringWriter s = new StringWriter(600);
        s.write("{QStatsFast:");
        s.write(" shigen = " + slowHighGeneration);
        s.write(" sgen = " + slowGeneration);
        s.write(" begin = " + WsmmUtils.fmtTime(beginTime));
        // The end time appears both formatted and as its raw long value.
        s.write(" end   = " + WsmmUtils.fmtTime(endTime) + " = " + endTime);
        s.write("\n hwm1Time = " + WsmmUtils.fmtTime(hwm1Time));
        s.write("\n hwm2Time   = " + WsmmUtils.fmtTime(hwm2Time));
                
        s.write("\n svcl stats = " + WsmmUtils.fmt(Q));
        s.write("\n caInts = " + WsmmUtils.fmt(concAllocIntegrals));
        s.write("\n tot exec at end = " + pending);
        s.write("\n subcl stats = " + WsmmUtils.fmt(subclassStats));
        s.write("\n module stats = " + WsmmUtils.fmt(moduleStats));
        s.write("}");

        return s.toString();

    }
    
    /**
     * Fixed so serialized snapshots keep deserializing while the field layout stays compatible.
     */
    private static final long serialVersionUID= 2756036375052401003L;

    /** the "slow" high generation last seen */
    public int slowHighGeneration;

    /** the "slow" generation last seen */
    public int slowGeneration;

    public long beginTime;

    public long endTime;

    /**
     * These defaults are always overwritten by the constructor from q.
     */
    public long hwm1Time = 0L;

    public long hwm2Time = 0L;

    public int pending;

    public gradeStats[] Q;

    /** concurrent allocation integrals */
    public long[] concAllocIntegrals = null;

    /** info about the subclasses */
    public gradeStats[] subclassStats;

    /** info about the modules */
    public gradeStats[] moduleStats;
    
    /**
     * Neither constructor sets this, so it stays 0 unless a caller assigns it.
     */
    public long version = 0L;

}
