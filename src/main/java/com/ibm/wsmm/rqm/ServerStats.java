/*
 * Groups one server's per-servant snapshots with the ServerStatsSlow descriptor whose servantNames
 * list names each position. It supports aggregation across servants, deep copies, and interval
 * differences between two reports for the same server.
 */
package com.ibm.wsmm.rqm;

import java.io.Serializable;
import java.io.StringWriter;
import java.util.ArrayList;

public class ServerStats implements Cloneable, Serializable
{
	private static final long serialVersionUID = 4854015817178308038L;
	public long slowGeneration;
	/**
	 * Because the field is transient, a deserialized instance has slow null until it is assigned.
	 * Both clone and diff dereference it.
	 */
	public transient ServerStatsSlow slow;
	public long qStatsEndTime;
	public ArrayList<ServerServantStats> servantStats;

	public ServerServantStats getSum()
	{
		// With one servant, the stored object itself is returned, so changes to the result reach
		// servantStats. Otherwise sum builds a new aggregate and rejects an empty list.
		if (servantStats.size() == 1)
			return servantStats.get(0);
		return ServerServantStats.sum(servantStats);
	}

	public ServerStats clone()
		throws CloneNotSupportedException
	{
		ServerStats n = (ServerStats) super.clone();
		n.slow = slow.clone();
		n.servantStats = new ArrayList<ServerServantStats>(servantStats.size());
		for (int i=0; i<servantStats.size(); i++) {
			n.servantStats.add(servantStats.get(i).clone());
		}
		return n;
	}

	/**
	 * this is the newer report and y the older one. Servants are paired by name, and a servant
	 * absent from y is kept as-is.
	 */
	public ServerStats diff(ServerStats y)
	{
		if (!slow.hasSameSubject(y.slow))
			throw new IllegalArgumentException("ServerStats["+
				slow+"].diff("+y.slowGeneration+")");
		ServerStats s = new ServerStats();
		// from new stats
		s.slowGeneration = slowGeneration;
		s.slow = slow;
		s.qStatsEndTime = qStatsEndTime;

		int xAgLen = servantStats.size();
		int yAgLen = y.servantStats.size();
		s.servantStats = new ArrayList<ServerServantStats>(xAgLen);
		for (int i=0; i<xAgLen; i++) {
			String serv = slow.servantNames.get(i);
			int j;
			if (i < yAgLen && serv.equals(y.slow.servantNames.get(i)))
				j = i;
			else
				j = y.slow.servantNames.indexOf(serv);
			ServerServantStats g =  servantStats.get(i);
			if (j >= 0) {
				s.servantStats.add(g.diff(this, y.servantStats.get(j), y));
			} else {
				// treat new data as brand new
				s.servantStats.add(g);
			}
		}
		return s;
	}

	public String toString()
	{
		StringWriter w = new StringWriter(600);
		w.write("{ServerStats:");
		w.write(" sgen="+slowGeneration);
		w.write(" slow="+slow);
		w.write(" qStatsEndTime="+qStatsEndTime);
		w.write(" ssss="+servantStats);
		w.write("}");
		return w.toString();
	}
}
