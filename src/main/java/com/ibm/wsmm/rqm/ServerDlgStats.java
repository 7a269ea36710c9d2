/*
 * Holds one dialog's statistics as a whole, plus one entry per operation, and renders both as a
 * single diagnostic string. toString writes "null" for an absent whole-dialog record, array or
 * array element instead of failing.
 */
package com.ibm.wsmm.rqm;

import java.io.Serializable;
import java.io.StringWriter;

/**
 * Class for stats at dialog level
 */
public class ServerDlgStats implements Serializable {

    private static final long serialVersionUID = -6154278059392550474L;

    /**
     * Statistics for this Dialog. May be null
     */
    public ServerItemStats wholeDlgStats;

    /**
     * Statistics for this Dialog's individual operations
     */
    public FinalResponseStats dlgMsgStats[];

    /**
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {
        // With whole-dialog stats absent and two per-operation entries x and null, the result is
        // "{SvrDlgSts: whole=null byMsg={x, null} }". The space before the final brace comes from
        // the "} " written after the list.
        StringWriter b = new StringWriter(600);
        b.write("{SvrDlgSts:");
        b.write(" whole=");
        b.write(wholeDlgStats != null ? wholeDlgStats.toString() : "null");
        b.write(" byMsg=");
        if (dlgMsgStats == null) {
            b.write("null");
        } else {
            b.write("{");
            for (int i = 0; i < dlgMsgStats.length; i++) {
                FinalResponseStats si = dlgMsgStats[i];
                if (i > 0) {
                    b.write(", ");
                }
                b.write(si != null ? si.toString() : "null");
            }
            b.write("} ");
        }
        b.write("}");
        return b.toString();
    }
}
