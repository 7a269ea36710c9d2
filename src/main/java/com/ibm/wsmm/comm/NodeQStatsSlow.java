/*
 * Holds the slowly changing half of a node's queue statistics, tagged with a two-part generation
 * so that separately sent fast halves can point back to it. The slow half covers the node, proxy
 * and gateway identity, the server list with per-server subclass parameters, and the behavior
 * flags. A sender builds one from a NodeQStats or NodeQStatsNew snapshot and calls matches on
 * later snapshots to decide whether the last one posted can be reused. A receiver pairs it with a
 * fast half whose generation pair equals this one's. It is Serializable because it travels as a
 * message payload.
 */
package com.ibm.wsmm.comm;

import com.ibm.wsmm.common.WsmmUtils;
import com.ibm.wsmm.rqm.NodeQStats;
import com.ibm.wsmm.rqm.NodeQStatsNew;
import com.ibm.wsmm.rqm.ServerParms;
import com.ibm.wsmm.rqm.SubclassParms;

import java.io.Serializable;
import java.io.StringWriter;

/**
 * NodeQStats split into two parts: this (slow) and a fast part that refers to it by generation.
 * 
 */
public class NodeQStatsSlow implements Serializable {
    
    /**
     * Explicit serialVersionUID; sender and receiver must agree on it for this payload to
     * deserialize.
     */
    private static final long serialVersionUID = -3226132075469513650L;
    
    /**
     * generation and highGeneration together name one incarnation; a receiver pairs a fast half
     * with it only when both equal the fast half's slowGeneration and slowHighGeneration.
     */
    public int generation;
    public int highGeneration;
    
    public String cellName;
    public String nodeName;
    public boolean cpuUtilizationAvailable;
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
     * servers and subclassParmses are parallel: toString reads subclassParmses[i] for each
     * servers[i], so the outer array must be at least as long as servers.
     */
    public ServerParms[] servers;
    public SubclassParms[][] subclassParmses;
    
    public boolean ignoresWlm = false;
    public boolean unlimited = false;
    public boolean needsNomSvcTimes = false;
    
    
    /**
     * Compares content only: nodeName, gwId, constellation, nodeGroupName, CPU availability,
     * servers, subclass parameters and the three flags. Generations, cellName, the proxy fields,
     * gwModule and protocolFamily are ignored, so snapshots differing only in those still match.
     * Returns false for null or any other type. nodeName, gwId and constellation of this object
     * are dereferenced directly and must be non-null.
     */
    public boolean matches (Object obj) {
        if (null == obj) {
            return false;
        } else if (obj instanceof NodeQStats) {
            NodeQStats nqstats = (NodeQStats) obj;
            return this.nodeName.equals(nqstats.nodeName)
                && this.gwId.equals(nqstats.gwId)
                && this.constellation.equals(nqstats.constellation)
                
                && WsmmUtils.equals(this.nodeGroupName, nqstats.nodeGroupName)
                && this.cpuUtilizationAvailable == nqstats.cpuUtilizationAvailable
                
                && WsmmUtils.equals(this.nodeGroupName, nqstats.nodeGroupName)
                && WsmmUtils.equals(this.servers, nqstats.servers)
                && WsmmUtils.equals(this.subclassParmses, nqstats.subclassParmses)
                
                && this.ignoresWlm == nqstats.ignoresWlm
                && this.unlimited == nqstats.unlimited
                && this.needsNomSvcTimes == nqstats.needsNomSvcTimes
            ;
        } else if (obj instanceof NodeQStatsNew) {
            // Same field set as the NodeQStats branch; all three branches must be kept in step
            // when a field is added.
            NodeQStatsNew nqstats = (NodeQStatsNew) obj;
            return this.nodeName.equals(nqstats.nodeName)
                && this.gwId.equals(nqstats.gwId)
                && this.constellation.equals(nqstats.constellation)
                
                && WsmmUtils.equals(this.nodeGroupName, nqstats.nodeGroupName)
                && this.cpuUtilizationAvailable == nqstats.cpuUtilizationAvailable
                
                && WsmmUtils.equals(this.nodeGroupName, nqstats.nodeGroupName)
                && WsmmUtils.equals(this.servers, nqstats.servers)
                && WsmmUtils.equals(this.subclassParmses, nqstats.subclassParmses)
                
                && this.ignoresWlm == nqstats.ignoresWlm
                && this.unlimited == nqstats.unlimited
                && this.needsNomSvcTimes == nqstats.needsNomSvcTimes
            ;
        } else if (obj instanceof NodeQStatsSlow) {
            NodeQStatsSlow nqstats = (NodeQStatsSlow) obj;
            return this.nodeName.equals(nqstats.nodeName)
                && this.gwId.equals(nqstats.gwId)
                && this.constellation.equals(nqstats.constellation)
                
                && WsmmUtils.equals(this.nodeGroupName, nqstats.nodeGroupName)
                && this.cpuUtilizationAvailable == nqstats.cpuUtilizationAvailable
                
                && WsmmUtils.equals(this.nodeGroupName, nqstats.nodeGroupName)
                && WsmmUtils.equals(this.servers, nqstats.servers)
                && WsmmUtils.equals(this.subclassParmses, nqstats.subclassParmses)
                
                && this.ignoresWlm == nqstats.ignoresWlm
                && this.unlimited == nqstats.unlimited
                && this.needsNomSvcTimes == nqstats.needsNomSvcTimes
            ;
        }
        return false;
    }
    
    /**
     * Copies every field from an old-style snapshot under the given generation pair; the servers
     * and subclassParmses arrays are shared by reference, so later changes to the source arrays
     * show through this instance.
     */
    public NodeQStatsSlow(int highGen, int gen, NodeQStats nqstats) {
        this.highGeneration = highGen;
        this.generation = gen;
        
        this.cellName = nqstats.cellName;
        this.nodeName = nqstats.nodeName;
        this.cpuUtilizationAvailable = nqstats.cpuUtilizationAvailable;
        this.nodeGroupName = nqstats.nodeGroupName;
        
        this.constellation = nqstats.constellation;
        this.proxyId = nqstats.proxyId;
        this.proxyCell = nqstats.proxyCell;
        this.proxyNode = nqstats.proxyNode;
        this.proxyServer = nqstats.proxyServer;
        this.gwId = nqstats.gwId;
        
        this.gwModule = nqstats.gwModule;
        this.protocolFamily = nqstats.protocolFamily;
        
        this.servers = nqstats.servers;
        this.subclassParmses = nqstats.subclassParmses;
        
        this.ignoresWlm = nqstats.ignoresWlm;
        this.unlimited = nqstats.unlimited;
        this.needsNomSvcTimes = nqstats.needsNomSvcTimes;
    }
    
    /**
     * Fixes highGeneration at 0, leaving generation alone to tell incarnations apart.
     */
    public NodeQStatsSlow(int gen, NodeQStats nqstats) {
        this(0, gen, nqstats);
    }

    /**
     * Same field copy as the NodeQStats constructor, taken from the new-style snapshot; the two
     * must stay in step.
     */
    public NodeQStatsSlow(int highGen, int gen, NodeQStatsNew nqstats) {
        this.highGeneration = highGen;
        this.generation = gen;
        
        this.cellName = nqstats.cellName;
        this.nodeName = nqstats.nodeName;
        this.cpuUtilizationAvailable = nqstats.cpuUtilizationAvailable;
        this.nodeGroupName = nqstats.nodeGroupName;
        
        this.constellation = nqstats.constellation;
        this.proxyId = nqstats.proxyId;
        this.proxyCell = nqstats.proxyCell;
        this.proxyNode = nqstats.proxyNode;
        this.proxyServer = nqstats.proxyServer;
        this.gwId = nqstats.gwId;
        
        this.gwModule = nqstats.gwModule;
        this.protocolFamily = nqstats.protocolFamily;
        
        this.servers = nqstats.servers;
        this.subclassParmses = nqstats.subclassParmses;
        
        this.ignoresWlm = nqstats.ignoresWlm;
        this.unlimited = nqstats.unlimited;
        this.needsNomSvcTimes = nqstats.needsNomSvcTimes;
    }
    
    public NodeQStatsSlow(int gen, NodeQStatsNew nqstats) {
        this(0, gen, nqstats);
    }

    /**
     * Writes every scalar field on one line, then one line per server with its subclass parameters
     * formatted by WsmmUtils.fmt; a null servers array prints a marker instead of the loop.
     */
    @Override
    public String toString() {
        StringWriter sw = new StringWriter(600);
        
        sw.write("{NodeQStatsSlow:");
        sw.write(" higen="+highGeneration);
        sw.write(" gen="+generation);
        sw.write(" cell="+cellName);
        
        sw.write(" node="+nodeName);
        sw.write(" nodeGroup="+nodeGroupName);

        sw.write(" proxy="+proxyId);
        sw.write(" pxycel="+proxyCell);
        sw.write(" pxynod="+proxyNode);
        sw.write(" pxysvr="+proxyServer);
        sw.write(" mod="+gwModule);
        sw.write(" gwId="+gwId);
        
        sw.write(" proto="+protocolFamily);
        
        sw.write(" cpuAvail="+cpuUtilizationAvailable);
        sw.write(" ignoresWlm="+ignoresWlm);
        sw.write(" unlim="+unlimited);
        sw.write(" nnst="+needsNomSvcTimes);
        
        if (null == servers) {
            sw.write("\n servers=null!");
        } else {
            // Indexes subclassParmses with the servers index, relying on the parallel-array
            // layout.
            for (int i=0; i < servers.length; ++i) {
                sw.write("\n for server "+servers[i]+": ");
                sw.write("subcl parms = "+WsmmUtils.fmt(subclassParmses[i]));
            }
        }
        
        sw.write("}");
        
        return sw.toString();
    }
}
