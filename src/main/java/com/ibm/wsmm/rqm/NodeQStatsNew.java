/*
 * Holds the same per-node queue snapshot as NodeQStats, but keeps each subclass result as
 * ServerResponseOrErrorStats rather than gradeStats. NodeData.getStats builds one directly,
 * filling the interval, the high-water-mark times and the three per-server arrays. The other
 * constructors assemble one from a slow and fast pair, or convert a NodeQStats with
 * ServerResponseOrErrorStats.fromGradeStats. Array fields are shared by reference with the object
 * they came from, so changing an element changes it in both.
 */
package com.ibm.wsmm.rqm;

import com.ibm.wsmm.comm.NodeQStatsFast;
import com.ibm.wsmm.comm.NodeQStatsSlow;
import com.ibm.wsmm.common.WsmmUtils;

import java.io.Serializable;
import java.io.StringWriter;

public class NodeQStatsNew implements Serializable {
    private static final long serialVersionUID = 272058414232942379L;

    public NodeQStatsNew() {}
    
    /**
     * Unlike the matching NodeQStats constructor, this one also takes protocolFamily from slow and
     * stores fast's statistics as they are, with no conversion.
     */
    public NodeQStatsNew( NodeQStatsSlow slow, NodeQStatsFast fast ) {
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
        protocolFamily = slow.protocolFamily;
        beginTime = fast.beginTime;
        endTime = fast.endTime;
        hwm1Time = fast.hwm1Time;
        hwm2Time = fast.hwm2Time;
        servers = slow.servers;
        subclassParmses = slow.subclassParmses;
        subclassStatses = fast.subclassStatses;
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
    public String proxyCell;
    public String proxyNode;
    public String proxyServer;
    public String gwId;
    public String gwModule;
    public String protocolFamily = null;
    /**
     * beginTime and endTime bound the interval the statistics cover; in NodeData.getStats,
     * beginTime is the previous snapshot's end.
     */
    public long beginTime;
    public long endTime;
    /**
     * hwm1Time and hwm2Time are the two latest high-water-mark rotation times, and they stay zero
     * until set.
     */
    public long hwm1Time = 0L;
    public long hwm2Time = 0L;
    /**
     * Row i of subclassParmses and subclassStatses belongs to servers[i], and within a row, entry
     * j of the parameters pairs with entry j of the statistics.
     */
    public ServerParms [] servers;
    public SubclassParms [][] subclassParmses;
    public ServerResponseOrErrorStats [][] subclassStatses;
    public boolean ignoresWlm = false;
    public boolean unlimited = false;
    public boolean needsNomSvcTimes = false;
    
    /**
     * Reverses NodeQStats(NodeQStatsNew): copies every field and converts only the statistics
     * back.
     */
    public NodeQStatsNew( NodeQStats nqs ) {
        cellName = nqs.cellName;
        nodeName = nqs.nodeName;
        cpuUtilizationAvailable = nqs.cpuUtilizationAvailable;
        cpuPct = nqs.cpuPct;
        nodeTime = nqs.nodeTime;
        nodeGroupName = nqs.nodeGroupName;
        constellation = nqs.constellation;
        proxyId = nqs.proxyId;
        proxyCell = nqs.proxyCell;
        proxyNode = nqs.proxyNode;
        proxyServer = nqs.proxyServer;
        gwId = nqs.gwId;
        gwModule = nqs.gwModule;
        protocolFamily = nqs.protocolFamily;
        beginTime = nqs.beginTime;
        endTime = nqs.endTime;
        hwm1Time = nqs.hwm1Time;
        hwm2Time = nqs.hwm2Time;
        servers = nqs.servers;
        subclassParmses = nqs.subclassParmses;
        subclassStatses = ServerResponseOrErrorStats.fromGradeStats( nqs.subclassStatses );
        ignoresWlm = nqs.ignoresWlm;
        unlimited = nqs.unlimited;
        needsNomSvcTimes = nqs.needsNomSvcTimes;
    }
    
    /**
     * Uses the same fallback as NodeQStats: an explicit family wins, otherwise it is parsed from
     * gwId.
     */
    public String getProtocolFamily() {
        if( protocolFamily != null )
            return protocolFamily;
        
        return QStats.parseProtocolFamily( gwId );
    }
    
    /**
     * Works like NodeQStats.toString but also lists the three proxy parts and the protocol family
     * field as stored, which may be null even when getProtocolFamily would return a value.
     */
    public String toString() {
        NodeQStatsNew stats = this;
        StringWriter buf = new StringWriter( 600 );
        buf.write( "{NodeQStatsNew:" );
        buf.write( " cell=" + stats.cellName );
        buf.write( " node=" + stats.nodeName );
        buf.write( " nodeGroup=" + stats.nodeGroupName );
        buf.write( " proxy=" + stats.proxyId );
        buf.write( " pxycel=" + stats.proxyCell );
        buf.write( " pxynod=" + stats.proxyNode );
        buf.write( " pxysvr=" + stats.proxyServer );
        buf.write( " mod=" + stats.gwModule );
        buf.write( " gwId=" + stats.gwId );
        buf.write( " pf=" + stats.protocolFamily );
        buf.write( " cpuAvail=" + stats.cpuUtilizationAvailable );
        buf.write( " cpu=" + stats.cpuPct );
        buf.write( " nodeTime=" + stats.nodeTime );
        buf.write( " ignoresWlm=" + stats.ignoresWlm );
        buf.write( " unlim=" + stats.unlimited );
        buf.write( " nnst=" + needsNomSvcTimes );
        buf.write( "\n begin = " + WsmmUtils.fmtTime(stats.beginTime) );
        buf.write( "\n end   = " + WsmmUtils.fmtTime(stats.endTime) );
        buf.write( "\n hwm1Time = " + WsmmUtils.fmtTime( stats.hwm1Time ) );
        buf.write( "\n hwm2Time   = " + WsmmUtils.fmtTime( stats.hwm2Time ) );
        // When servers is null, a marker replaces the per-server section, so the two subclass
        // arrays are not read.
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
