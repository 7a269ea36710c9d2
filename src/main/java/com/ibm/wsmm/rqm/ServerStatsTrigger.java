/*
 * Carries the window times and gateway and proxy details of one queue statistics report, plus the
 * target server and admission test counts. This lets the report be matched to a ServerStats update
 * for that server. All state is copied in the constructor, and toString is the only behavior.
 */
package com.ibm.wsmm.rqm;

import java.io.Serializable;

/**
 * ServerStatsTrigger
 * 	identifies the queue stats and the target server
 * 	for a ServerStats update
 */
public class ServerStatsTrigger
	implements Serializable
{
	private static final long serialVersionUID = 2280476669737165029L;
	public long qStatsEndTime;
	public long qStatsBeginTime;
	public String constellation;
	public String gwId;
	public String targetXdCell;
	public String targetXdNode;
	public String targetXdServer;
	public boolean needsNomSvcTimes;
	public String gwModule;
	public String proxyId;
	public String proxyCell;
	public String liveCounter;

	// protocol family and admissibility test counts
	public String protocolFamily;
	public int admissibilityTests;
	public int admissibilityPasses;

	/**
	 * Window and gateway fields, including the protocol family from getProtocolFamily, are read
	 * from stats; the target names and counts come from the arguments.
	 */
	public ServerStatsTrigger(QStats stats,
		String targetXdCell, String targetXdNode, String targetXdServer,
		int admissibilityTests, int admissibilityPasses)
	{
		this.qStatsEndTime = stats.endTime;
		this.qStatsBeginTime = stats.beginTime;
		this.constellation = stats.constellation;
		this.gwId = stats.gwId;
		this.targetXdCell = targetXdCell;
		this.targetXdNode = targetXdNode;
		this.targetXdServer = targetXdServer;
		this.needsNomSvcTimes = stats.needsNomSvcTimes;
		this.gwModule = stats.gwModule;
		this.proxyId = stats.proxyId;
		this.proxyCell = stats.proxyCell;
		this.liveCounter = stats.liveCounter;
		this.protocolFamily = stats.getProtocolFamily();
		this.admissibilityTests = admissibilityTests;
		this.admissibilityPasses = admissibilityPasses;
	}

	public String toString()
	{
		// Labels are abbreviated; for example, gwModule prints as clu, and admissibilityPasses
		// comes before admissibilityTests.
		return "{SvrStatTrgr: "+
			"endTime="+this.qStatsEndTime+
			", beginTime="+this.qStatsBeginTime+
			", const="+this.constellation+
			", gw="+this.gwId+
			", targCell="+this.targetXdCell+
			", targNode="+this.targetXdNode+
			", targSvr="+this.targetXdServer+
			", nnst="+this.needsNomSvcTimes+
			", clu="+this.gwModule+
			", pxyId="+this.proxyId+
			", pxyCell="+this.proxyCell+
			", liveCtr="+this.liveCounter+
			", pf="+this.protocolFamily+
			", admPass="+this.admissibilityPasses+
			", admTest="+this.admissibilityTests+
			"}";
	}


}
