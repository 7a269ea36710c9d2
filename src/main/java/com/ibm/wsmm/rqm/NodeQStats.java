/*
 * Holds a serializable per-node snapshot of queue statistics in which each server's subclass
 * results are gradeStats. It can be assembled from a split pair of slow-changing and fast-changing
 * parts, or converted from a NodeQStatsNew, whose ServerResponseOrErrorStats rows are turned into
 * gradeStats by ServerResponseOrErrorStats.toGradeStats. In both cases the arrays of servers and
 * subclass parameters are shared by reference with the source. getProtocolFamily prefers an
 * explicit value and otherwise derives one from the gateway id.
 */
package com.ibm.wsmm.rqm;

import com.ibm.wsmm.comm.NodeQStatsFast;
import com.ibm.wsmm.comm.NodeQStatsSlow;
import com.ibm.wsmm.common.WsmmUtils;

import java.io.Serializable;
import java.io.StringWriter;

public class NodeQStats implements Serializable {
    /**
     * A fixed serialVersionUID keeps serialized instances readable after compatible class changes.
     */
    static final long serialVersionUID = 3144362685199653401L;

    public NodeQStats() {}
    
    /**
     * Descriptive fields such as names, proxy and gateway ids, servers and subclass parameters
     * come from slow. CPU figures, node time, interval and high-water-mark times and the
     * statistics come from fast. protocolFamily is not copied, so it stays null and
     * getProtocolFamily falls back to parsing gwId.
     */
    public NodeQStats( NodeQStatsSlow slow, NodeQStatsFast fast ) {
        cellName = slow.cellName;
        nodeName = slow.nodeName;
        cpuUtilizationAvailable = slow.cpuUtilizationAvailable;
        cpuPct = fast.cpuPct;
        nodeTime = fast.nodeTime;
        nodeGroupName = slow.nodeGroupName;
        constellation = slow.constellation;
        proxyId = slow.proxyId;
        proxyCell = slow.proxyCell;
        proxyNode = slow.proxyNode;
        proxyServer = slow.proxyServer;
        gwId = slow.gwId;
        gwModule = slow.gwModule;
        beginTime = fast.beginTime;
        endTime = fast.endTime;
        hwm1Time = fast.hwm1Time;
        hwm2Time = fast.hwm2Time;
        servers = slow.servers;
        subclassParmses = slow.subclassParmses;
        subclassStatses = ServerResponseOrErrorStats.toGradeStats( fast.subclassStatses );
        ignoresWlm = slow.ignoresWlm;
        unlimited = slow.unlimited;
        needsNomSvcTimes = slow.needsNomSvcTimes;
    }

    public String cellName;
    public String nodeName;
    public boolean cpuUtilizationAvailable;
    public float cpuPct;
    public long nodeTime;
    public String nodeGroupName;
    public String constellation;
    public String proxyId;
    public String proxyCell = null;
    public String proxyNode = null;
    public String proxyServer = null;
    public String gwId;
    public String gwModule;
    public String protocolFamily = null;
    public long beginTime;
    public long endTime;
    public long hwm1Time = 0L;
    public long hwm2Time = 0L;
    /**
     * servers[i] is described by subclassParmses[i] and measured by subclassStatses[i]; toString
     * relies on both arrays having a row for every server.
     */
    public ServerParms [] servers;
    public SubclassParms [][] subclassParmses;
    public gradeStats [][] subclassStatses;
    public boolean ignoresWlm = false;
    public boolean unlimited = false;
    public boolean needsNomSvcTimes = false;
    
    /**
     * Copies a NodeQStatsNew field for field, including protocolFamily, converting only the
     * statistics to gradeStats.
     */
    public NodeQStats( NodeQStatsNew nqsn ) {
        cellName = nqsn.cellName;
        nodeName = nqsn.nodeName;
        cpuUtilizationAvailable = nqsn.cpuUtilizationAvailable;
        cpuPct = nqsn.cpuPct;
        nodeTime = nqsn.nodeTime;
        nodeGroupName = nqsn.nodeGroupName;
        constellation = nqsn.constellation;
        proxyId = nqsn.proxyId;
        proxyCell = nqsn.proxyCell;
        proxyNode = nqsn.proxyNode;
        proxyServer = nqsn.proxyServer;
        gwId = nqsn.gwId;
        gwModule = nqsn.gwModule;
        protocolFamily = nqsn.protocolFamily;
        beginTime = nqsn.beginTime;
        endTime = nqsn.endTime;
        hwm1Time = nqsn.hwm1Time;
        hwm2Time = nqsn.hwm2Time;
        servers = nqsn.servers;
        subclassParmses = nqsn.subclassParmses;
        subclassStatses = ServerResponseOrErrorStats.toGradeStats( nqsn.subclassStatses );
        ignoresWlm = nqsn.ignoresWlm;
        unlimited = nqsn.unlimited;
        needsNomSvcTimes = nqsn.needsNomSvcTimes;
    }
    
    /**
     * Returns the explicit family when set; otherwise QStats.parseProtocolFamily reads it from
     * gwId, giving HTTP unless the id names another family.
     */
    public String getProtocolFamily() {
        if( protocolFamily != null )
            return protocolFamily;
        
        return QStats.parseProtocolFamily( gwId );
    }
    
    /**
     * Writes the header fields and times first, then one block per server with its subclass
     * parameters and statistics, or a null marker when servers is unset.
     */
    public String toString() {
        NodeQStats stats = this;
        StringWriter buf = new StringWriter( 600 );
        buf.write( "{NodeQStats:" );
        buf.write( " cell=" + stats.cellName );
        buf.write( " node=" + stats.nodeName );
        buf.write( " nodeGroup=" + stats.nodeGroupName );
        buf.write( " proxy=" + stats.proxyId );
        buf.write( " mod=" + stats.gwModule );
        buf.write( " gwId=" + stats.gwId );
        buf.write( " cpuAvail=" + stats.cpuUtilizationAvailable );
        buf.write( " cpu=" + stats.cpuPct );
        buf.write( " nodeTime=" + stats.nodeTime );
        buf.write( " ignoresWlm=" + stats.ignoresWlm );
        buf.write( " unlim=" + stats.unlimited );
        buf.write( " nnst=" + stats.needsNomSvcTimes );
        buf.write( "\n begin = " + WsmmUtils.fmtTime(stats.beginTime) );
        buf.write( "\n end   = " + WsmmUtils.fmtTime(stats.endTime) );
        buf.write( "\n hwm1Time = " + WsmmUtils.fmtTime( stats.hwm1Time ) );
        buf.write( "\n hwm2Time   = " + WsmmUtils.fmtTime( stats.hwm2Time ) );
        if( stats.servers == null ) {
            buf.write( "\n servers=null!" );
        } else {
            for( int i = 0; i < stats.servers.length; i++ ) {
                buf.write( "\n for server " + stats.servers[i] + ": " );
                buf.write( "\n   subcl parms = " + WsmmUtils.fmt(stats.subclassParmses[i]) );
                buf.write( "\n   subcl stats = " + WsmmUtils.fmt(stats.subclassStatses[i]) );
            }
        }
        buf.write( "}" );
        return buf.toString();
    }
    
}
