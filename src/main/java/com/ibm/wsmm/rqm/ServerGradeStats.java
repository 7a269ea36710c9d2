/*
 * Pairs per-message and per-dialog statistics for one grade and forwards clone, diff and add to
 * both halves, so both fields must be set before any of them is called. diff returns a new object
 * and leaves both inputs unchanged, while add changes this object in place.
 */
package com.ibm.wsmm.rqm;

import java.io.Serializable;

/**
 * Final server stats for a particular grade
 */
public class ServerGradeStats implements Cloneable, Serializable {

    private static final long serialVersionUID = -3722842202780865017L;
    
    // Per-Msg grade
    public ServerResponseStats msgStats;
    
    // Per Dlg grade
    public ServerItemStats wholeDlgStats;
    
    @Override
    public ServerGradeStats clone() throws CloneNotSupportedException {
	// The inherited clone copies only the references, so both halves are cloned again; otherwise
	// adding to the copy would also change this object.
	ServerGradeStats that = (ServerGradeStats) super.clone();
	that.msgStats = this.msgStats.clone();
	that.wholeDlgStats = this.wholeDlgStats.clone();
	return that;
    }
    
    public ServerGradeStats diff(ServerGradeStats b) {
	ServerGradeStats result = new ServerGradeStats();
	result.msgStats = this.msgStats.diff(b.msgStats);
	result.wholeDlgStats = this.wholeDlgStats.diff(b.wholeDlgStats);
	return result;
    }

    public void add(ServerGradeStats b) {
	this.msgStats.add(b.msgStats);
	this.wholeDlgStats.add(b.wholeDlgStats);
    }
    
    @Override
    public String toString() {
	return "{SvrGrdSts: m=" + msgStats + ", d=" + wholeDlgStats + "}";
    }

}
