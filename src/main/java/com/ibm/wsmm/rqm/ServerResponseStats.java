/*
 * Adds wait, first-processing and response-time sums, a sum of squared response times and an
 * above-goal count on top of the server item statistics. Copying from a gradeStats record, diff,
 * add and reset each call the superclass version first and then handle these five fields.
 */
package com.ibm.wsmm.rqm;

import java.io.StringWriter;

/**
 * Final server response stats for a particular grade
 */
public class ServerResponseStats extends ServerItemStats {

    private static final long serialVersionUID = 7245418420289719658L;
    public long waittm; // Wait time
    public long proc1tm; // 1st Processing time
    public long resptm; // Response time
    public long resptm2; // Response time^2
    public int abvgoal;

    /**
     * Constructor
     */
    public ServerResponseStats() {
        super();
    }

    public ServerResponseStats(gradeStats rec) {
        super(rec);
        this.waittm = rec.waittm;
        this.proc1tm = rec.proc1tm;
        this.resptm = rec.resptm;
        this.resptm2 = rec.resptm2;
        // Rejected outside 0..Integer.MAX_VALUE so the cast to int below cannot wrap.
        if (rec.abvgoal < 0 || rec.abvgoal > Integer.MAX_VALUE) {
            throw new IllegalArgumentException("bad abvgoal in " + rec);
        }
        this.abvgoal = (int) rec.abvgoal;
    }

    /**
     * Return String form of record
     */
    @Override
    public String toString() {
        StringWriter b = new StringWriter(100);
        b.write("{SRS: ");
        writeDataTo(b);
        b.write("}");
        return b.toString();
    }

    @Override
    public void writeDataTo(StringWriter b) {
        super.writeDataTo(b);
        b.write(", waittm=");
        b.write(Long.toString(waittm));
        b.write(", proc1tm=");
        b.write(Long.toString(proc1tm));
        b.write(", resptm=");
        b.write(Long.toString(resptm));
        b.write(", resptm^2=");
        b.write(Long.toString(resptm2));
        b.write(", abovegoal=");
        b.write(Integer.toString(abvgoal));
    }

    @Override
    public ServerResponseStats clone() throws CloneNotSupportedException {
        ServerResponseStats that = (ServerResponseStats) super.clone();
        return that;
    }

    /**
     * Builds a new result and fills it through the two-argument diff, leaving both inputs
     * unchanged.
     */
    public ServerResponseStats diff(ServerResponseStats b) {
        ServerResponseStats result = new ServerResponseStats();
        this.diff(b, result);
        return result;
    }

    public void diff(ServerResponseStats b, ServerResponseStats result) {
        super.diff(b, result);
        // Each sum is the difference of two cumulative snapshots, so resptm of 9000 now and 6000
        // before yields 3000 for the interval. resptm2 is subtracted the same way, as a sum of
        // squares.
        result.waittm = this.waittm - b.waittm;
        result.proc1tm = this.proc1tm - b.proc1tm;
        result.resptm = this.resptm - b.resptm;
        result.resptm2 = this.resptm2 - b.resptm2;
        result.abvgoal = this.abvgoal - b.abvgoal;
    }

    public void add(ServerResponseStats b) {
        super.add(b);
        this.waittm += b.waittm;
        this.proc1tm += b.proc1tm;
        this.resptm += b.resptm;
        this.resptm2 += b.resptm2;
        this.abvgoal += b.abvgoal;
    }

    @Override
    public void reset(boolean timed) {
        super.reset(timed);
        this.abvgoal = 0;
        // abvgoal and the four time sums are cleared only after the superclass fields, using the
        // same timed flag.
        this.resptm2 = this.resptm = this.proc1tm = this.waittm = 0;
    }

}
