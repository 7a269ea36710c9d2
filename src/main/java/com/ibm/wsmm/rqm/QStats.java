/*
 * Holds a serializable snapshot of one gateway's queue statistics over an interval. It records the
 * gateway's identity, named grades with their parameters and per-grade statistics, per-subclass
 * and per-module parameters and statistics, and flags about how the gateway is managed. It can be
 * assembled from a slow and fast pair, with descriptive fields from the first and timings and
 * statistics from the second. The static helpers settle a protocol family, either stored or parsed
 * from the gateway id, and decide which families are subject to admission control for CPU or
 * memory overload.
 */
package com.ibm.wsmm.rqm;

import com.ibm.wsmm.comm.QStatsFast;
import com.ibm.wsmm.comm.QStatsSlow;
import com.ibm.wsmm.common.WsmmUtils;
import com.ibm.wsspi.trace.TrContext;

import java.io.Serializable;
import java.io.StringWriter;
import java.util.Vector;

public class QStats implements Serializable {
    static final long serialVersionUID = 6248546310930226800L;

    public QStats() {}

    /**
     * protocolFamily is taken from slow, so an explicit family there overrides parsing of gwId.
     */
    public QStats(QStatsSlow slow, QStatsFast fast) {
        gwId = slow.gwId;
        constellation = slow.constellation;
        proxyId = slow.proxyId;
        proxyCell = slow.proxyCell;
        proxyNode = slow.proxyNode;
        proxyServer = slow.proxyServer;
        gwModule = slow.gwModule;
        protocolFamily = slow.protocolFamily;
        cellName = slow.cellName;
        nodeGroupName = slow.nodeGroupName;
        period = slow.period;
        beginTime = fast.beginTime;
        endTime = fast.endTime;
        hwm1Time = fast.hwm1Time;
        hwm2Time = fast.hwm2Time;
        grades = slow.grades;
        params = slow.params;
        Q = fast.Q;
        concAllocIntegrals = fast.concAllocIntegrals;
        pending = fast.pending;
        subclassParms = slow.subclassParms;
        subclassStats = fast.subclassStats;
        moduleParms = slow.moduleParms;
        moduleStats = fast.moduleStats;
        ignoresWlm = slow.ignoresWlm;
        unlimited = slow.unlimited;
        needsNomSvcTimes = slow.needsNomSvcTimes;
        liveCounter = slow.liveCounter;
        acceptsFractionalSeats = slow.acceptsFractionalSeats;
    }

    public String gwId;
    public String constellation;
    public String proxyId;
    public String proxyCell = null;
    public String proxyNode = null;
    public String proxyServer = null;
    public String gwModule;
    public String protocolFamily = null;
    
    /**
     * Protocol family names are compared with equals, both against stored values and against the
     * leading fields of a gateway id.
     */
    public static final String PF_HTTP = "HTTP";
    public static final String PF_IIOP = "IIOP";
    public static final String PF_SIP  = "SIP";
    public static final String PF_JMS  = "JMS";
    
    public String cellName;
    public String nodeGroupName;
    public long period;
    public long beginTime;
    public long endTime;
    public long hwm1Time = 0L;
    public long hwm2Time = 0L;
    /**
     * grades[i] names the grade whose statistics are Q[i]; trace walks both by grades.length.
     */
    public String [] grades;
    public Vector params;
    public gradeStats [] Q;
    public long[] concAllocIntegrals = null;
    public int pending;
    public SubclassParms [] subclassParms;
    public gradeStats [] subclassStats;
    public ModuleParms [] moduleParms;
    public gradeStats [] moduleStats;
    public boolean ignoresWlm = false;
    public boolean unlimited = false;
    public boolean needsNomSvcTimes = false;
    public String liveCounter = null;
    public boolean acceptsFractionalSeats = false;

    public String getProtocolFamily() {
        if( protocolFamily != null )
            return protocolFamily;
        
        return parseProtocolFamily( gwId );
    }
    
    /**
     * Only HTTP and SIP return true here and in the memory variant, so IIOP, JMS and any other
     * parsed family return false for both kinds of overload.
     */
    public boolean controlsAdmissionForCpuOverload() {
        return controlsAdmissionForCpuOverload( getProtocolFamily() );
    }
    
    public static boolean controlsAdmissionForCpuOverload( String protoFam ) {
        return PF_HTTP.equals( protoFam ) || PF_SIP.equals( protoFam );
    }
    
    public boolean controlsAdmissionForMemoryOverload() {
        return controlsAdmissionForMemoryOverload( getProtocolFamily() );
    }
    
    public static boolean controlsAdmissionForMemoryOverload( String protoFam ) {
        return PF_HTTP.equals( protoFam ) || PF_SIP.equals( protoFam );
    }
    
    /**
     * Splits gwId2 at its last colons; with fewer than three colon-separated fields the result is
     * HTTP (with no colon, lastIndexOf with a negative start returns -1). For example, in SIP:a:b
     * the colons sit at 3 and 5, so i ends at 3, j is -1, and the first field SIP is returned. In
     * JMS:c:n:s, j is 3 and the prefix JMS is returned. In a:b:c:d:e, the prefix a:b is returned
     * without being checked against the constants.
     */
    protected static String parseProtocolFamily( String gwId2 ) {
        int i = gwId2.lastIndexOf( ':' );
        i = gwId2.lastIndexOf( ':', i - 1 );
        if( i < 0 ) {
            return PF_HTTP;
        }
        
        int j = gwId2.lastIndexOf( ':', i - 1 );
        if( j < 0 ) { // three fields: the first may name IIOP, JMS or SIP
            String id = gwId2.substring( 0, i );
            if( id.equals( PF_IIOP ) || id.equals( PF_JMS ) || id.equals( PF_SIP ) ) {
                return id;
            } else {
                return PF_HTTP;
            }
        } else { // four or more fields: everything before the last three is the family
            String id = gwId2.substring( 0, j );
            if( id.equals( "" ) ) {
                return PF_HTTP;
            } else {
                return id;
            } 
        }
    }
    
    /**
     * Lists identity and flag fields, then the interval, with endTime also shown as a raw number,
     * then the grade, subclass and module arrays, each formatted by WsmmUtils.fmt; pending is
     * shown as the total executing at the end.
     */
    public String toString() {
        QStats qs = this;
        StringWriter buf = new StringWriter( 600 );
        buf.write( "{QStats: const=" + qs.constellation );
        buf.write( " proxy=" + qs.proxyId );
        buf.write( " pxycel=" + qs.proxyCell );
        buf.write( " pxynod=" + qs.proxyNode );
        buf.write( " pxysvr=" + qs.proxyServer );
        buf.write( " gwId=" + qs.gwId );
        buf.write( " pf=" + qs.protocolFamily );
        buf.write( " ignoresWlm=" + qs.ignoresWlm );
        buf.write( " unlim=" + qs.unlimited );
        buf.write( " needsNomE=" + qs.needsNomSvcTimes );
        buf.write( " liveCntr=" + qs.liveCounter );
        buf.write( " accFracSeats=" + qs.acceptsFractionalSeats );
        buf.write( "\n period = " + qs.period );
        buf.write( "\n begin = " + WsmmUtils.fmtTime(qs.beginTime) );
        buf.write( "\n end   = " + WsmmUtils.fmtTime(qs.endTime) + " = " + qs.endTime );
        buf.write( "\n hwm1Time = " + WsmmUtils.fmtTime( qs.hwm1Time ) );
        buf.write( "\n hwm2Time   = " + WsmmUtils.fmtTime( qs.hwm2Time ) );
        buf.write( "\n svclasses = " + WsmmUtils.fmt(qs.grades) );
        buf.write( "\n svcl params = " + WsmmUtils.fmt(qs.params) );
        buf.write( "\n svcl stats = " + WsmmUtils.fmt(qs.Q) );
        buf.write( "\n caInts = " + WsmmUtils.fmt(qs.concAllocIntegrals) );
        buf.write( "\n tot exec at end = " + qs.pending );
        buf.write( "\n subcl parms = " + WsmmUtils.fmt(qs.subclassParms) );
        buf.write( "\n subcl stats = " + WsmmUtils.fmt(qs.subclassStats) );
        buf.write( "\n module parms = " + WsmmUtils.fmt(qs.moduleParms) );
        buf.write( "\n module stats = " + WsmmUtils.fmt(qs.moduleStats) );
        buf.write( "}" );
        return buf.toString();
    }

    /**
     * Writes gwId, the grade count, then each grade name followed by its statistics traced with
     * period; Q must hold at least grades.length entries in the same order.
     */
    public void trace( TrContext trc ) {
        trc.add(gwId);
        trc.addArraySize(grades.length);
        for (int i = 0; i < grades.length; i++) {
            trc.add(grades[i]);
            Q[i].trace(trc, period);
        }
        
    }

}
