/*
 * Describes the layout of one server's statistics: four identity strings (cell, node, server,
 * gateway id) plus the name lists that give meaning to list positions in ServerServantStats. Two
 * descriptors have the same subject when the identity strings match. They are equal when the
 * subclass, class and counted lists also match; generation, servantNames and the proxy fields take
 * no part in either test.
 */
package com.ibm.wsmm.rqm;

import java.io.Serializable;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

public class ServerStatsSlow implements Cloneable, Serializable
{
	private static final long serialVersionUID = -8088421902922624414L;
	public long generation;
	public String cellName;
	public String nodeName;
	public String serverName;
	public String gwId;
	public String proxyId;
	public String proxyServer;
	public String proxyCell;
	public String proxyNode;
	public String constellation;
	public String gwModule;
	public String liveCounter = null;
	public boolean needsNomSvcTimes;
	public ArrayList<String> servantNames;
	public ArrayList<String> subclasses;
	public ArrayList<String> classes;
	public ArrayList<ArrayList<String>> countedClasses;
	public ArrayList<ArrayList<String>> countedGateways;
	/**
	 * Sums the hashes of exactly the fields that equals compares, so equal descriptors hash alike.
	 */
	public int hashCode()
	{
		return cellName.hashCode() + nodeName.hashCode() +
			serverName.hashCode() + gwId.hashCode() +
			subclasses.hashCode() + classes.hashCode() +
			countedClasses.hashCode() + countedGateways.hashCode();
	}

	public boolean equals(Object o)
	{
		if (null == o)
			return false;
		if (!(o instanceof ServerStatsSlow))
			return false;
		ServerStatsSlow o2 = (ServerStatsSlow) o;
		return hasSameSubject(o2) &&
			subclasses.equals(o2.subclasses) &&
			classes.equals(o2.classes) &&
			countedClasses.equals(o2.countedClasses) &&
			countedGateways.equals(o2.countedGateways);
	}

	public boolean hasSameSubject(ServerStatsSlow o)
	{
		return cellName.equals(o.cellName) &&
			nodeName.equals(o.nodeName) &&
			serverName.equals(o.serverName) &&
			gwId.equals(o.gwId);
	}

	public ServerStatsSlow clone()
		throws CloneNotSupportedException
	{
		// The four copied lists are new ArrayLists, but ArrayList.clone is shallow. The inner
		// lists of countedClasses and countedGateways stay shared with the original, and so does
		// servantNames.
		ServerStatsSlow n = (ServerStatsSlow) super.clone();
		n.subclasses = (ArrayList<String>) subclasses.clone();
		n.classes = (ArrayList<String>) classes.clone();
		n.countedClasses = (ArrayList<ArrayList<String>>) countedClasses.clone();
		n.countedGateways = (ArrayList<ArrayList<String>>) countedGateways.clone();
		return n;
	}

	public String toString()
	{
		ServerStatsSlow s = this;
		StringWriter w = new StringWriter(600);
		w.write("{ServerStatsSlow:");
		w.write(" gen="+s.generation);
		w.write(" cell="+s.cellName);
		w.write(" constellation="+s.constellation);
		w.write(" node="+s.nodeName);
		w.write(" server="+s.serverName);
		w.write(" gwId="+s.gwId);
		w.write(" gwModule="+s.gwModule);
		w.write(" proxyId="+s.proxyId);
		w.write(" liveCounter="+s.liveCounter);
		w.write(" nnst="+s.needsNomSvcTimes);
		w.write(" servants="+s.servantNames);
		w.write(" subclasses="+s.subclasses);
		int classesLen = classes.size();
		int nccl = countedClasses.size();
		int ncgw = countedGateways.size();
		// Prints up to the longest of the three parallel lists, so mismatched lengths still print.
		// A missing class name is labelled [i], and a missing counted class or gateway is passed
		// as null. Each counted entry is written as gateway/class.
		int mlen = Math.max(classesLen, Math.max(nccl, ncgw));
		w.write(" classes={");
		for (int i=0; i<mlen; i++) {
			String cls = (i < classesLen) ? classes.get(i) : "[" + i + "]";
			List<String> cc = (i < nccl) ? countedClasses.get(i) : null;
			List<String> cw = (i < ncgw) ? countedGateways.get(i) : null;
			if (i > 0)
				w.write(    ", ");
			w.write(		cls);
			w.write(		": [");
			int ccLen = (cc != null) ? cc.size() : 0;
			int cwLen = (cw != null) ? cw.size() : 0;
			int jlen = Math.max(ccLen, cwLen);
			for (int j=0; j<jlen; j++) {
				String c = (j < ccLen) ? cc.get(j) : null;
				String g = (j < cwLen) ? cw.get(j) : null;
				if (j > 0)
					w.write(    ", ");
				w.write(		g);
				w.write(		"/");
				w.write(		c);
			}
			w.write(		"]");
		}
		w.write(	"} }");
		return w.toString();
	}
}
