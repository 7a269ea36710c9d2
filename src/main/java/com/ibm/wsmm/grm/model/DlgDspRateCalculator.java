/*
 * Keeps exponentially decayed totals of dialog counts, dialog-initiating message counts and
 * dispatched message counts for one class. Each QStats window is fed in through putQStats and the
 * totals are turned into rates by dividing them by decayed totals of window lengths. Each window
 * is aged by the gap between its midpoint and the previous one, using dialog and message
 * half-lives read from GRMConfig on every call. The getters return only what the last putQStats
 * computed, so they read 0 until a window listing this class arrives.
 */
package com.ibm.wsmm.grm.model;

import com.ibm.wsmm.common.WsmmUtils;
import com.ibm.wsmm.grm.GatewayData;
import com.ibm.wsmm.grm.parsers.GRMConfig;
import com.ibm.wsmm.rqm.QStats;

public class DlgDspRateCalculator {
    /**
     * Looked up in qStats.grades to find this class's slot in qStats.Q; any window that lacks it
     * leaves every total unchanged.
     */
    private String className;

    private final GRMConfig grmConf;

    private double sumDialog = 0;

    private double sumDlgInitMsg = 0;

    private double sumDspMsg = 0;

    private double sumDlgInterval = 0;

    private double sumMsgInterval = 0;

    private double currentValue = 0;

    private double curDlgInitMsgDspRate = 0;

    private double curMsgDspRate = 0;

    /**
     * Midpoint of the last window added; -1 marks that no window has been added yet, so the first
     * window is summed without decay.
     */
    private double lastMid = -1;

    public DlgDspRateCalculator(GatewayData resourceStats, String className, GRMConfig grmConf) {
        this.className = className;
        this.grmConf = grmConf;
    }

    public void putQStats(QStats qStats) {
        int index = WsmmUtils.indexOf_SA(qStats.grades, className);
        if (index == -1) {
            return;
        }

        double dlgHalfLife = grmConf.getDlgDspRateHalfLife();
        double msgHalfLife = grmConf.getMsgDspRateHalfLife();

        int dlgCount = qStats.Q[index].dlg1stDeparts;
        int dlgInitMsgCount = dlgCount + qStats.Q[index].dlgRtmDeparts;
        long msgCount = qStats.Q[index].departs;
        long dlgInterval = qStats.endTime - qStats.beginTime;
        long msgInterval = dlgInterval;
        double mid = (qStats.beginTime + qStats.endTime) / 2.0;
        if (lastMid != -1) { // -1 means it is first one
            // we not need do extra calculation if this QStats is the first one
            double d = Math.pow(2, (mid - lastMid) / dlgHalfLife);
            double m = Math.pow(2, (mid - lastMid) / msgHalfLife);

            sumDialog /= d;
            sumDlgInitMsg /= d;
            sumDspMsg /= m;
            sumDlgInterval /= d;
            sumMsgInterval /= m;
        }

        sumDlgInitMsg += dlgInitMsgCount;
        sumDialog += dlgCount;
        sumDspMsg += msgCount;
        sumDlgInterval += dlgInterval;
        sumMsgInterval += msgInterval;
        lastMid = mid;

        // formula dialog dispatch message rate: (sumDialog) / (sumDlgInterval)
        // formula message dispatch message rate: (sumDspMsg) / (sumMsgInterval)
        currentValue = (sumDlgInterval < 0.00001) ? 0 : sumDialog / sumDlgInterval;

        curDlgInitMsgDspRate = (sumMsgInterval < 0.00001) ? 0 : sumDlgInitMsg / sumDlgInterval;
        curMsgDspRate = (sumMsgInterval < 0.00001) ? 0 : sumDspMsg / sumMsgInterval;

    }

    public double getDlgDspRate() {
        return currentValue;
    }

    public double getDlgInitMsgDspRate() {
        return curDlgInitMsgDspRate;
    }

    public double getMsgDspRate() {
        return curMsgDspRate;
    }

    public String toString() {
        return "{cv=" + currentValue + ", cvdi=" + curDlgInitMsgDspRate + ", cvm=" + curMsgDspRate + ", cs="
                + sumDialog + ", csdi=" + sumDlgInitMsg + ", csm=" + sumDspMsg + ", ts=" + sumDlgInterval + ", tsm="
                + sumMsgInterval + "}";
    }

}
