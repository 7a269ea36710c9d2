/*
 * Holds one servant's orphan statistics for a time interval, as whole-dialog stats plus one
 * FinalResponseStats per class. diff turns two cumulative snapshots into the stats for the
 * interval between them, matching classes by name through the owning ServerOrphanStats objects.
 * sum merges several servants position by position into a fresh copy so the inputs stay unchanged.
 */
package com.ibm.wsmm.rqm;

import com.ibm.wsmm.common.WsmmUtils;

import java.io.Serializable;
import java.io.StringWriter;
import java.util.ArrayList;

/**
 * Statistics about a servant of a server
 */
public class ServerServantOrphanStats implements Cloneable, Serializable {

    private static final long serialVersionUID = -8497057829025944763L;
    
    /**
     * The interval begin time.
     */
    public long beginTime;

    /**
     * The interval end time.
     */
    public long endTime;
    
    public long hwm1Time = 0;
    
    public long hwm2Time = 0;

    public ServerItemStats wholeDlgStats;
    public ArrayList<FinalResponseStats> dlgMsgStats;

    /**
     * Create a copy of these stats
     * 
     * @return new stats with copied data
     */
    @Override
    public ServerServantOrphanStats clone() throws CloneNotSupportedException {
        // The dialog stats and every list element are cloned as well, so the copy can be summed
        // into without touching this object.
        ServerServantOrphanStats that = (ServerServantOrphanStats) super.clone();
        that.wholeDlgStats = this.wholeDlgStats.clone();
        that.dlgMsgStats = new ArrayList<FinalResponseStats>(this.dlgMsgStats.size());
        for (int i = 0; i < this.dlgMsgStats.size(); i++) {
            that.dlgMsgStats.add(this.dlgMsgStats.get(i).clone());
        }
        return that;
    }

    /**
     * Diff of server servant stats from successive queries
     * 
     * @param sosStats subject server information
     * @param prevStats earlier service stats, to diff with this one
     * @param prevSosStats earlier subject server information
     * @return the new stats
     */
    public ServerServantOrphanStats diff(ServerOrphanStats sosStats,
            ServerServantOrphanStats prevStats, ServerOrphanStats prevSosStats) {

        // A snapshot that ends before the previous one is out of order and is refused.
        if (endTime < prevStats.endTime) {
            throw new IllegalArgumentException("ServerServantOrphanStats[end=" + endTime
                    + "].diff(end=" + prevStats.endTime + ")");
        }
        // An interval that begins after the previous one ended is returned as is.
        if (beginTime != prevStats.beginTime) {
            // A different begin time counts as a new interval only if it starts at or after the
            // previous end. An overlapping restart, such as begin 50 against a previous interval
            // 0..100, throws.
            if (beginTime >= prevStats.endTime)
                return this;
            throw new IllegalArgumentException("ServerOrphanStats[begin=" + beginTime
                    + "].diff(begin=" + prevStats.beginTime + ")");
        }

        ServerServantOrphanStats result = new ServerServantOrphanStats();

        // The result covers only the new part: with a previous interval 0..100 and this one 0..160
        // it spans 100..160. High-water times are taken from this snapshot, not diffed.
        result.beginTime = prevStats.endTime;
        result.endTime = endTime;
        result.hwm1Time = this.hwm1Time;
        result.hwm2Time = this.hwm2Time;
        result.wholeDlgStats = this.wholeDlgStats.diff(prevStats.wholeDlgStats);

        int v1sz = this.dlgMsgStats.size();
        int v0sz = prevStats.dlgMsgStats.size();
        result.dlgMsgStats = new ArrayList<FinalResponseStats>(v1sz);
        for (int actual1 = 0; actual1 < v1sz; actual1++) {
            // dlgMsgStats position i belongs to the class at position i of the subject's class
            // list. The same position in the previous list is tried first, then a search by name.
            // For previous classes [A, B] and current [B, C], B is diffed against previous entry
            // 1, and C, unseen before, is passed through undiffed as the same object.
            String className = sosStats.slow.classes.get(actual1);
            int actual0;
            if (actual1 < v0sz && className.equals(prevSosStats.slow.classes.get(actual1)))
                actual0 = actual1;
            else
                actual0 = prevSosStats.slow.classes.indexOf(className);
            FinalResponseStats sis = this.dlgMsgStats.get(actual1);
            if (actual0 >= 0) {
                FinalResponseStats prevSis = prevStats.dlgMsgStats.get(actual0);
                result.dlgMsgStats.add(sis.diff(prevSis));
            } else
                result.dlgMsgStats.add(sis);
        }

        return result;
    }

    public static ServerServantOrphanStats sum(ArrayList<ServerServantOrphanStats> a) {
        ServerServantOrphanStats result = null;

        int size = a.size();
        if (size < 1) {
            throw new IllegalArgumentException("ServerServantOrphanStats.sum(a.size()=" + size + ")");
        }
        try {
            // Starting from a deep copy of the first servant keeps every input unchanged while
            // later servants are added into it.
            result = a.get(0).clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace(); // Should never happen
        }
        int resultMsgSize = result.dlgMsgStats.size();

        for (int i = 1; i < size; i++) {
            ServerServantOrphanStats m = a.get(i);
            result.wholeDlgStats.add(m.wholeDlgStats);
            // Entries are summed by position rather than by class name, so all servants must carry
            // the same number of class entries.
            if (m.dlgMsgStats.size() != resultMsgSize) {
                throw new IllegalArgumentException(
                        "ServerServantOrphanStats.sum(a[0].dlgMsgStats.size=" + resultMsgSize
                                + ", a[" + i + "].dlgMsgStats.size=" + m.dlgMsgStats.size() + ")");
            }
            for (int j = 0; j < resultMsgSize; j++) {
                FinalResponseStats aimsgj = m.dlgMsgStats.get(j);
                result.dlgMsgStats.get(j).add(aimsgj);
            }
        }
        return result;
    }

    /**
     * Return String form of record
     */
    @Override
    public String toString() {
        ServerServantOrphanStats b1 = this;
        StringWriter b = new StringWriter(600);
        b.write("{SSOS:");
        // Time fields are formatted through WsmmUtils.fmtTime, while the nested stats are rendered
        // by their own toString.
        b.write(" begin = " + WsmmUtils.fmtTime(b1.beginTime));

        b.write(" end   = " + WsmmUtils.fmtTime(b1.endTime));
        b.write(" hwm1Time = " + WsmmUtils.fmtTime(b1.hwm1Time));
        b.write(" hwm2Time   = " + WsmmUtils.fmtTime(b1.hwm2Time));
        b.write("\n wholeDlgStats = " + this.wholeDlgStats);
        b.write("\n dlgMsgStats = " + this.dlgMsgStats);
        b.write("}");
        return b.toString();
    }

}
