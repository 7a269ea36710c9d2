/*
 * Adds timeout and error counters, out-time sums and error timestamps to the server response
 * statistics, and converts whole two-dimensional arrays to and from gradeStats records. add sums
 * the counters but merges the timestamps, keeping the earliest non-zero first error and the latest
 * last error and timeout. reset clears the counters and out-time sums declared here after the
 * superclass fields.
 */
package com.ibm.wsmm.rqm;

import java.io.StringWriter;

/**
 * Final server stats for a particular grade, including timeouts and errors
 */
public class ServerResponseOrErrorStats extends ServerResponseStats {

    private static final long serialVersionUID = 3052421084422306520L;
    public long respOutTime;
    public long respOutTime2;
    public long serviceOutTime;
    public long serviceOutTime2;
    public int timedOut;
    public int erred;
    public long firstErrTime;
    public long lastErrTime;
    public long lastTimeoutTime;

    public int dlg1stDeparts = 0;

    /**
     * Constructor
     */
    public ServerResponseOrErrorStats() {
        super();
    }

    public ServerResponseOrErrorStats(gradeStats rec) {
        super(rec);
        this.respOutTime = rec.respOutTime;
        this.respOutTime2 = rec.respOutTime2;
        this.serviceOutTime = rec.serviceOutTime;
        this.serviceOutTime2 = rec.serviceOutTime2;
        this.firstErrTime = rec.firstErrTime;
        this.lastErrTime = rec.lastErrTime;
        this.lastTimeoutTime = rec.lastTimeoutTime;
        this.dlg1stDeparts = rec.dlg1stDeparts;
        // As with the other counts, a value outside 0..Integer.MAX_VALUE is refused before
        // narrowing to int.
        if (rec.timedOut < 0 || rec.timedOut > Integer.MAX_VALUE) {
            throw new IllegalArgumentException("bad timedOut in " + rec);
        }
        this.timedOut = (int) rec.timedOut;
        if (rec.erred < 0 || rec.erred > Integer.MAX_VALUE) {
            throw new IllegalArgumentException("bad erred in " + rec);
        }
        this.erred = (int) rec.erred;
    }

    /**
     * Return String form of record
     */
    @Override
    public String toString() {
        StringWriter b = new StringWriter(100);
        b.write("{SRES: ");
        writeDataTo(b);
        b.write("}");
        return b.toString();
    }

    @Override
    public void writeDataTo(StringWriter b) {
        super.writeDataTo(b);
        // These fields are appended after everything the superclass chain writes first, so the
        // text reads item fields, then response fields, then these.
        b.write(", TOd=");
        b.write(Integer.toString(timedOut));
        b.write(", respOT=");
        b.write(Long.toString(respOutTime));
        b.write(", respOT2=");
        b.write(Long.toString(respOutTime2));
        b.write(", svcOT=");
        b.write(Long.toString(serviceOutTime));
        b.write(", svcOT2=");
        b.write(Long.toString(serviceOutTime2));
        b.write(", errd=");
        b.write(Integer.toString(erred));
        b.write(", firstErr=");
        b.write(Long.toString(firstErrTime));
        b.write(", lastErr=");
        b.write(Long.toString(lastErrTime));
        b.write(", lastTO=");
        b.write(Long.toString(lastTimeoutTime));
        b.write(", dlg1stDeparts=");
        b.write(Integer.toString(dlg1stDeparts));
    }

    @Override
    public ServerResponseOrErrorStats clone() throws CloneNotSupportedException {
        // Every field declared here is a primitive, so nothing beyond the inherited clone is
        // needed for them.
        ServerResponseOrErrorStats that = (ServerResponseOrErrorStats) super.clone();
        return that;
    }

    /**
     * Counters and out-time sums are added, while the three timestamps are merged as earliest or
     * latest values rather than added.
     */
    public void add(ServerResponseOrErrorStats b) {
        super.add(b);
        this.timedOut += b.timedOut;
        this.respOutTime += b.respOutTime;
        this.respOutTime2 += b.respOutTime2;
        this.serviceOutTime += b.serviceOutTime;
        this.serviceOutTime2 += b.serviceOutTime2;
        this.erred += b.erred;
        //
        // Record the first error time
        //
        if (b.firstErrTime > 0) {
            if (this.firstErrTime == 0) {
                this.firstErrTime = b.firstErrTime;
            } else {
                if (b.firstErrTime < this.firstErrTime)
                    this.firstErrTime = b.firstErrTime;
            }
        }
        //
        // The last error time is the latest
        //
        if (b.lastErrTime > this.lastErrTime)
            this.lastErrTime = b.lastErrTime;
        //
        // The last timeout time is the latest
        //
        this.lastTimeoutTime = Math.max(this.lastTimeoutTime, b.lastTimeoutTime);
        //
        // The dlg1stDeparts field is summed
        //
        this.dlg1stDeparts += b.dlg1stDeparts;
    }

    @Override
    public void reset(boolean initialized) {
        // Only counters and sums are cleared here; firstErrTime, lastErrTime and lastTimeoutTime
        // keep their values.
        super.reset(initialized);
        this.dlg1stDeparts = 0;
        this.erred = 0;
        this.timedOut = 0;
        this.respOutTime2 = 0;
        this.respOutTime = 0;
        this.serviceOutTime2 = 0;
        this.serviceOutTime = 0;
    }

    /**
     * Rows keep their positions and a null row stays null in the result, while each element of a
     * present row becomes a new gradeStats built from the stats object.
     */
    public static gradeStats[][] toGradeStats(ServerResponseOrErrorStats[][] oStats) {
        gradeStats[][] sGradeStats = new gradeStats[oStats.length][];
        for (int i = 0; i < oStats.length; ++i) {
            ServerResponseOrErrorStats[] byGrade = oStats[i];
            if (byGrade != null) {
                sGradeStats[i] = new gradeStats[byGrade.length];
                for (int j = 0; j < byGrade.length; ++j) {
                    sGradeStats[i][j] = new gradeStats(byGrade[j]);
                }
            }
        }
        return sGradeStats;
    }

    /**
     * The reverse conversion goes through this class's gradeStats constructor. A record whose
     * timedOut, erred, abvgoal or departs is negative or too large therefore makes the whole
     * conversion throw IllegalArgumentException.
     */
    public static ServerResponseOrErrorStats[][] fromGradeStats(gradeStats[][] sGradeStats) {
        ServerResponseOrErrorStats[][] oStats = new ServerResponseOrErrorStats[sGradeStats.length][];
        for (int i = 0; i < sGradeStats.length; ++i) {
            gradeStats[] byGrade = sGradeStats[i];
            if (byGrade != null) {
                oStats[i] = new ServerResponseOrErrorStats[byGrade.length];
                for (int j = 0; j < byGrade.length; ++j) {
                    oStats[i][j] = new ServerResponseOrErrorStats(byGrade[j]);
                }
            }
        }
        return oStats;
    }

}
