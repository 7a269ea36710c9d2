/*
 * Serializable snapshot of the slowly changing, descriptive part of a QStats: gateway,
 * constellation, proxy and cell identity, period, service class names and parameters, subclass and
 * module parameters and several behaviour flags, stamped with a high generation and a generation.
 * matches tells whether this description still fits another QStatsSlow or a QStats by comparing
 * identity, period, selected flags and parameters, and toString renders every field for logs.
 */
package com.ibm.wsmm.comm;

import com.ibm.wsmm.common.WsmmUtils;
import com.ibm.wsmm.rqm.ModuleParms;
import com.ibm.wsmm.rqm.QStats;
import com.ibm.wsmm.rqm.SubclassParms;

import java.io.Serializable;
import java.io.StringWriter;
import java.util.Vector;

public class QStatsSlow implements Serializable {
    private static final long serialVersionUID= -1683636113365158589L;

    /**
     * Copies references only: grades, params and the parms arrays are the same objects q holds.
     */
    public QStatsSlow(int highGeneration, int generation, QStats q) {
        this.highGeneration = highGeneration;
        this.generation = generation;
        gwId = q.gwId;
        constellation = q.constellation;
        proxyId = q.proxyId;
        proxyCell = q.proxyCell;
        proxyNode = q.proxyNode;
        proxyServer = q.proxyServer;
        gwModule = q.gwModule;
        protocolFamily = q.protocolFamily;
        cellName = q.cellName;
        nodeGroupName = q.nodeGroupName;
        period = q.period;
        grades = q.grades;

        params = q.params;
        subclassParms = q.subclassParms;
        moduleParms = q.moduleParms;

        ignoresWlm = q.ignoresWlm;
        unlimited = q.unlimited;
        needsNomSvcTimes = q.needsNomSvcTimes;

        liveCounter = q.liveCounter;
        acceptsFractionalSeats = q.acceptsFractionalSeats;
    }

    /**
     * Same as above with high generation 0.
     */
    public QStatsSlow(int generation, QStats q) {
        this(0, generation, q);
    }

    /**
     * This default is always overwritten by the constructor.
     */
    public int highGeneration = 0;

    public int generation;

    public String gwId;

    public String constellation;

    public String proxyId;
    
    public String proxyCell;
    
    public String proxyNode;
    
    public String proxyServer;
    
    public String gwModule;

    public String protocolFamily = null;

    public String cellName;

    public String nodeGroupName;
    
    public long period;

    /** service class names */
    public String[] grades;

    /** service class parameters */
    public Vector params;

    /** subclasses' parms */
    public SubclassParms[] subclassParms;

    /** modules' parms */
    public ModuleParms[] moduleParms;

    /** This class ignores WLM. */
    public boolean ignoresWlm = false;

    /** This has no limit. */
    public boolean unlimited = false;

    /** Whether this service class uses nominal service times. */
    public boolean needsNomSvcTimes = false;

    public String liveCounter = null;

    /** Whether this class can run fractional seats. */
    public boolean acceptsFractionalSeats = false;

    /** Compares the identifying fields and parameters against another QStatsSlow or a QStats;
     * any other type, or null, does not match.
     */
    public boolean matches(Object o) {
        if (null == o) {
            return false;
        }
        boolean r= false;
        if (o instanceof QStatsSlow) {
            final QStatsSlow os= (QStatsSlow) o;
            // this.gwId and this.constellation are dereferenced, so they must not be null here;
            // the other side's may be null and then fails to match, as String.equals(null) is
            // false. Not compared: the proxy fields, protocol family, cell name, module parms,
            // unlimited, needsNomSvcTimes and both generations, so slow parts differing only in
            // these still match.
            r= (this.gwId.equals(os.gwId)
                    && this.constellation.equals(os.constellation)
                    && WsmmUtils.equals(nodeGroupName, os.nodeGroupName)
                    && period == os.period
                    && WsmmUtils.equals(grades, os.grades)
                    && WsmmUtils.equals(params, os.params)
                    && WsmmUtils.equals(subclassParms, os.subclassParms)
                    && ignoresWlm == os.ignoresWlm
                    && WsmmUtils.equals(liveCounter, os.liveCounter)
                    && acceptsFractionalSeats == os.acceptsFractionalSeats
                    );
        } else if (o instanceof QStats) {
            final QStats os= (QStats) o;
            // The same ten checks as the QStatsSlow branch in a different order; with
            // short-circuit && the order only changes which comparison ends the test first.
            r= (this.gwId.equals(os.gwId)
                    && this.constellation.equals(os.constellation)
                    && WsmmUtils.equals(nodeGroupName, os.nodeGroupName)
                    && period == os.period
                    && ignoresWlm == os.ignoresWlm 
                    && WsmmUtils.equals(liveCounter, os.liveCounter)
                    && acceptsFractionalSeats == os.acceptsFractionalSeats
                    && WsmmUtils.equals(grades, os.grades)
                    && WsmmUtils.equals(params, os.params)
                    && WsmmUtils.equals(subclassParms, os.subclassParms)
                    );            
        }
        return r;
    }

    /**
     * Lists identity, flags and period, then each parameter array on its own line; the proxy
     * fields and generations appear here although matches ignores them.
     */
    public String toString() {
        StringWriter s = new StringWriter(600);
        s.write("{QStatsSlow:");
        s.write(" higen=" + highGeneration);
        s.write(" gen=" + generation);
        s.write(" const=" + constellation);
        s.write(" proxy=" + proxyId);
        s.write(" pxycel=" + proxyCell);
        s.write(" pxynod=" + proxyNode);
        s.write(" pxysvr=" + proxyServer);
        s.write(" gwId=" + gwId);
        s.write(" pf=" + protocolFamily);
        s.write(" ignoresWlm=" + ignoresWlm);
        s.write(" unlim=" + unlimited);
        s.write(" needsNomE=" + needsNomSvcTimes);
        s.write(" liveCntr=" + liveCounter);
        s.write(" accFracSeats=" + acceptsFractionalSeats);
        s.write(" period = " + period);
        s.write("\n svclasses = " + WsmmUtils.fmt(grades));
        s.write("\n svcl params = " + WsmmUtils.fmt(params));
        s.write("\n subcl parms = " + WsmmUtils.fmt(subclassParms));
        s.write("\n module parms = " + WsmmUtils.fmt(moduleParms));

        s.write("}");

        return s.toString();

    }

}
