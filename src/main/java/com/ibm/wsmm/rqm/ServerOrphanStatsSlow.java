/*
 * Describes which server a set of orphan statistics belongs to and how its servants, classes and
 * gateways are laid out. hasSameSubject compares only the cell, node and server names, while
 * equals and hashCode also cover the gateway module and the three per-servant lists.
 */
package com.ibm.wsmm.rqm;

import java.io.Serializable;
import java.io.StringWriter;
import java.util.ArrayList;

/**
 * Statistics about a slow server subject.
 */
public class ServerOrphanStatsSlow implements Serializable {
    private static final long serialVersionUID = 4346472838588517900L;

    /**
     * generation counter
     */
    public long generation;
    
    public String cellName;
    public String constellation;
    public String nodeName;
    public String serverName;
    public String gwModule;
    
    // May be null
    public String liveCounter = null;

    public boolean needsNomSvcTimes;

    // per-servant information
    public ArrayList<String> servantNames;
    /**
     * Position i of this list names entry i of each servant's dlgMsgStats list, and
     * ServerServantOrphanStats.diff matches classes between snapshots by these names.
     */
    public ArrayList<String> classes;
    public ArrayList<String> gateways;
    
    /**
     * @see java.lang.Object#hashCode()
     */
    @Override
    public int hashCode() {
	// The same seven fields that equals compares feed the sum, leaving out constellation,
	// liveCounter, needsNomSvcTimes and generation, so equal objects get equal hashes. All seven
	// must be non-null or this throws NullPointerException.
	return 
	    cellName.hashCode() +
	    nodeName.hashCode() +
	    serverName.hashCode() +
	    servantNames.hashCode() +
	    gwModule.hashCode() +
	    classes.hashCode() +
	    gateways.hashCode();
    }

    /**
     * @see java.lang.Object#equals(java.lang.Object)
     */
    @Override
    public boolean equals(Object obj) {
	if (null == obj)
	    return false;
	if (!(obj instanceof ServerOrphanStatsSlow))
	    return false;
	ServerOrphanStatsSlow that = (ServerOrphanStatsSlow) obj;
	return this.hasSameSubject(that) &&
	    this.gwModule.equals(that.gwModule) &&
	    this.servantNames.equals(that.servantNames) &&
	    this.classes.equals(that.classes) &&
	    this.gateways.equals(that.gateways);
    }
    
    /**
     * The names on this object must be non-null; a null name on the other object simply makes the
     * result false.
     */
    public boolean hasSameSubject(ServerOrphanStatsSlow that) {
	return
	    this.cellName.equals(that.cellName) &&
	    this.nodeName.equals(that.nodeName) &&
	    this.serverName.equals(that.serverName);
    }
    
    /**
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {
	ServerOrphanStatsSlow stats = this;
	StringWriter b = new StringWriter(600);
	b.write("{ServerOrphanStatsSlow:");
	b.write(" gen=" + stats.generation);
    b.write(" cell=" + stats.cellName);
    b.write(" constellation=" + stats.constellation);
	b.write(" node=" + stats.nodeName);
	b.write(" server=" + stats.serverName);
	b.write(" gwModule=" + stats.gwModule);
	b.write(" liveCounter=" + stats.liveCounter);
	b.write(" nnst=" + stats.needsNomSvcTimes);
	b.write(" servants=" + stats.servantNames);
	b.write(" classes=" + stats.classes);
	b.write(" gws=" + stats.gateways);
	b.write("}");
	return b.toString();
    }
}
