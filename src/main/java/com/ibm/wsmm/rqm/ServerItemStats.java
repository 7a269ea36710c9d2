/*
 * Extends the exception statistics with execution, departure and second-processing counters for a
 * server item. It supports copying from a gradeStats record, cloning, subtraction of two
 * snapshots, accumulation and reset. Each of diff, add, reset and writeDataTo runs the superclass
 * step first and then handles the four fields declared here.
 */
package com.ibm.wsmm.rqm;

import java.io.StringWriter;

/**
 * Final server stats for a particular grade
 */
public class ServerItemStats extends FinalExnStats {

    private static final long serialVersionUID = 2650444383346334596L;

    public long executingInt;
    public long proc2tm;
    public int departs;
    public int currentExecuting;

    /**
     * Constructor
     */
    public ServerItemStats() {
        super();
    }

    public ServerItemStats(gradeStats rec) {
        super(rec);
        this.executingInt = rec.executingInt;
        // Values outside 0..Integer.MAX_VALUE are rejected so that the narrowing cast below cannot
        // wrap into a wrong count.
        if (rec.departs < 0 || rec.departs > Integer.MAX_VALUE) {
            throw new IllegalArgumentException("bad departs in " + rec);
        }
        this.departs = (int) rec.departs;
        this.currentExecuting = rec.currentExecuting;
    }

    @Override
    public String toString() {
        StringWriter b = new StringWriter(100);
        b.write("{SIS: ");
        writeDataTo(b);
        b.write("}");
        return b.toString();
    }

    @Override
    public void writeDataTo(StringWriter b) {
        super.writeDataTo(b);
        b.write(", execInt=");
        b.write(Long.toString(executingInt));
        b.write(", proc2tm=");
        b.write(Long.toString(proc2tm));
        b.write(", departs=");
        b.write(Integer.toString(departs));
        b.write(", curExec=");
        b.write(Integer.toString(currentExecuting));
    }

    @Override
    public ServerItemStats clone() throws CloneNotSupportedException {
        // All fields declared in this class are primitives, so they need no extra copying beyond
        // the inherited clone.
        ServerItemStats that = (ServerItemStats) super.clone();
        return that;
    }

    public ServerItemStats diff(ServerItemStats b) {
        ServerItemStats result = new ServerItemStats();
        this.diff(b, result);
        return result;
    }

    public void diff(ServerItemStats b, ServerItemStats result) {
        super.diff(b, result);
        // Cumulative counters are subtracted, so departs of 120 now and 100 before give 20.
        // currentExecuting is a current level and keeps this snapshot's value, for example 5,
        // rather than a difference.
        result.executingInt = this.executingInt - b.executingInt;
        result.proc2tm = this.proc2tm - b.proc2tm;
        result.departs = this.departs - b.departs;
        result.currentExecuting = this.currentExecuting;
    }

    public void add(ServerItemStats b) {
        super.add(b);
        this.executingInt += b.executingInt;
        this.proc2tm += b.proc2tm;
        this.departs += b.departs;
        this.currentExecuting += b.currentExecuting;
    }

    @Override
    public void reset(boolean timed) {
        super.reset(timed);
        this.currentExecuting = 0;
        this.proc2tm = 0;
        this.executingInt = 0;
        this.departs = 0;
    }
}
