/*
 * Holds one servant's statistics over a time window: grade stats per subclass, final-response
 * stats per class and counted class/gateway pair, two high-water-mark times, and raw heap samples.
 * List positions only have meaning next to a ServerStatsSlow descriptor, whose subclasses,
 * classes, countedClasses and countedGateways lists name each slot. diff subtracts an older
 * snapshot from this newer one and matches slots by name, so reordered or grown lists still line
 * up. sum merges snapshots by position and requires identical shapes.
 */
package com.ibm.wsmm.rqm;

import com.ibm.wsmm.common.WsmmUtils;

import java.io.Serializable;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ServerServantStats implements Cloneable, Serializable
{
	private static final long serialVersionUID = 904212471306744203L;
	public long beginTime;
	public long endTime;
	public long hwm1Time = 0;
	public long hwm2Time = 0;
	/**
	 * Index i lines up with the entry at index i of slow.subclasses.
	 */
	public ArrayList<ServerGradeStats> subStats;
	/**
	 * The outer index follows slow.classes; the inner index k follows the k-th pair of
	 * slow.countedClasses and slow.countedGateways for that class.
	 */
	public ArrayList<ArrayList<FinalResponseStats>> dlgMsgStats;
	// single samples only, not aggregate
	public int[] heapUsages;
	public int[] nonGarbageEstimates;
	public int[] sampleAges;

	public ServerServantStats clone()
		throws CloneNotSupportedException
	{
		// super.clone copies the heap arrays by reference, so the copy shares them. Only the two
		// stats lists are rebuilt with cloned elements, which lets sum add into the copy.
		ServerServantStats n = (ServerServantStats) super.clone();
		n.subStats = new ArrayList<ServerGradeStats>(subStats.size());
		for (int i=0; i<subStats.size(); i++) {
			n.subStats.add(subStats.get(i).clone());
		}
		n.dlgMsgStats = new ArrayList<ArrayList<FinalResponseStats>>(dlgMsgStats.size());
		for (int i=0; i<dlgMsgStats.size(); i++) {
			ArrayList<FinalResponseStats> l = dlgMsgStats.get(i);
			ArrayList<FinalResponseStats> nl = new ArrayList<FinalResponseStats>(l.size());
			for (int j=0; j<l.size(); j++) {
				nl.add(l.get(j).clone());
			}
			n.dlgMsgStats.add(nl);
		}
		return n;
	}

	/**
	 * this is the newer snapshot and x the older one; yStats and xStats are the matching
	 * ServerStats, whose descriptors are used to pair slots by name.
	 */
	public ServerServantStats diff(ServerStats yStats, ServerServantStats x, ServerStats xStats)
	{
		if (!yStats.slow.hasSameSubject(xStats.slow))
			throw new IllegalArgumentException("ServerServantStats["+
				yStats.slow+"].diff("+xStats.slowGeneration+")");
		if (endTime < x.endTime)
			throw new IllegalArgumentException("ServerStats[end="+endTime+"].diff(y.end="+x.endTime+")");
		// Equal begin times mean both snapshots count from the same start, so the older is
		// subtracted. A begin at or after the older end is a fresh window and is returned
		// unchanged. Any other begin is rejected. The empty branch falls through to the
		// subtraction below.
		if (beginTime == x.beginTime) {
		} else if (beginTime >= x.endTime) {
			// treat it as brand new, 
			return this;
		} else if (beginTime < x.endTime) {
			// there is a gap
			throw new IllegalArgumentException("ServerStats[begin="+beginTime+"].diff(y.endTime="+x.endTime+")");
		}

		ServerServantStats diff = new ServerServantStats();
		// The difference covers only the time after the older snapshot ended. For example, this
		// 100..500 minus x 100..300 yields 300..500.
		diff.beginTime = x.endTime;
		diff.endTime = endTime;
		diff.hwm1Time = hwm1Time;
		diff.hwm2Time = hwm2Time;

		int xLen = subStats.size();
		int yLen = x.subStats.size();
		diff.subStats = new ArrayList<ServerGradeStats>(xLen);
		for (int i=0; i<xLen; i++) {
			String sname = yStats.slow.subclasses.get(i);
			int j;
			// The same name at the same index is the fast path. Otherwise indexOf searches the
			// older list and returns -1 for a new subclass, whose stats are then kept
			// unsubtracted.
			if (i < yLen && sname.equals(xStats.slow.subclasses.get(i)))
				j = i;
			else
				j = xStats.slow.subclasses.indexOf(sname);
			ServerGradeStats g =  subStats.get(i);
			if (j >= 0) {
				diff.subStats.add(g.diff(x.subStats.get(j)));
			} else {
				// treat new data as brand new
				diff.subStats.add(g);
			}
		}

		xLen = yStats.slow.classes.size();
		yLen = xStats.slow.classes.size();
		diff.dlgMsgStats = new ArrayList<ArrayList<FinalResponseStats>>(xLen);
		for (int i=0; i<xLen; i++) {
			String cls = yStats.slow.classes.get(i);
			int j;
			if (i < yLen && cls.equals(xStats.slow.classes.get(i)))
				j = i;
			else
				j = xStats.slow.classes.indexOf(cls);
			// An unmatched class keeps this snapshot's own inner list, not a copy.
			if (j < 0) {
				// treat new data as brand new
				diff.dlgMsgStats.add(dlgMsgStats.get(i));
				continue;
			}

			List<String> xCountedClasses = yStats.slow.countedClasses.get(i);
			List<String> yCountedClasses = xStats.slow.countedClasses.get(j);
			List<String> xCountedGateways = yStats.slow.countedGateways.get(i);
			List<String> yCountedGateways = xStats.slow.countedGateways.get(j);

			List<FinalResponseStats> xs = dlgMsgStats.get(i);
			List<FinalResponseStats> ys = x.dlgMsgStats.get(j);

			int xCCs = xCountedClasses.size();
			int yCCs = yCountedClasses.size();

			ArrayList<FinalResponseStats> diffs = new ArrayList<FinalResponseStats>(xCCs);
			for (int k=0; k<xCCs; k++) {
				String cclass = xCountedClasses.get(k);
				String cgw = xCountedGateways.get(k);
				FinalResponseStats s = xs.get(k);
				int l;
				// A counted entry matches only when both class and gateway agree; a negative l
				// leaves this entry unsubtracted.
				if (k < yCCs &&	cclass.equals(yCountedClasses.get(k)) &&
					cgw.equals(yCountedGateways.get(k)))
				{
					l = k;
				} else {
					l = WsmmUtils.indexOf(yCountedClasses, yCountedGateways, cclass, cgw);
				}
				if (l >= 0) {
					FinalResponseStats r = ys.get(l);
					FinalResponseStats d = s.diff(r);
					diffs.add(d);
				} else {
					// treat new data as brand new
					diffs.add(s);
				}
			}
			diff.dlgMsgStats.add(diffs);
		}

		// single samples only, not aggregate
		diff.heapUsages = heapUsages;
		diff.nonGarbageEstimates = nonGarbageEstimates;
		diff.sampleAges = sampleAges;
		return diff;
	}

	/**
	 * Begin becomes the earliest time and end the latest. Stats are added slot by slot, and the
	 * high-water-mark times become the integer mean: 10, 20 and 30 give 60/3 = 20. An empty list
	 * is rejected.
	 */
	public static ServerServantStats sum(ArrayList<ServerServantStats> a)
	{
		int len = a.size();
		if (len < 1)
			throw new IllegalArgumentException("ServerServantStats.sum(empty array)");
		ServerServantStats sum = null;
		try {
			// Adding into a clone keeps the first element's own stats untouched by the additions
			// below.
			sum = a.get(0).clone();
		} catch (CloneNotSupportedException ex) {
			ex.printStackTrace();
		}

		// single samples only, not aggregate
		sum.heapUsages = null;
		sum.nonGarbageEstimates = null;
		sum.sampleAges = null;

		int subAgLen = sum.subStats.size();
		int dmAgLen = sum.dlgMsgStats.size();
		for (int i=1; i<len; i++) {
			ServerServantStats s = a.get(i);
			sum.beginTime = Math.min(sum.beginTime, s.beginTime);
			sum.endTime = Math.max(sum.endTime, s.endTime);
			sum.hwm1Time += s.hwm1Time;
			sum.hwm2Time += s.hwm2Time;
			// Each element must have the same number of subclass slots and class lists as the
			// first, and each class list must be the same length. No names are checked, so all
			// snapshots must share one descriptor layout.
			if (s.subStats.size() != subAgLen)
				throw new IllegalArgumentException("ServerServantStats.sum([0].subStats.size="+subAgLen+", ["+i+"].subStats.size="+s.subStats.size());
			for (int j=0; j<subAgLen; j++) {
				ServerGradeStats d = sum.subStats.get(j);
				ServerGradeStats n = s.subStats.get(j);
				d.add(n);
			}
			if (s.dlgMsgStats.size() != dmAgLen)
				throw new IllegalArgumentException("ServerServantStats.sum([0].dlgMsgStats.size="+dmAgLen+", ["+i+"].dlgMsgStats.size="+s.dlgMsgStats.size());
			for (int j=0; j<dmAgLen; j++) {
				List<FinalResponseStats> xs = sum.dlgMsgStats.get(j);
				List<FinalResponseStats> ys = s.dlgMsgStats.get(j);
				int n = xs.size();
				if (n != ys.size())
					throw new IllegalArgumentException("ServerServantStats.sum([0].dlgMsgStats["+j+"].size="+n+", ["+i+"].dlgMsgStats["+j+"].size="+ys.size());
				for (int k=0; k<n; k++) {
					FinalResponseStats x = xs.get(k);
					FinalResponseStats y = ys.get(k);
					x.add(y);
				}
			}
		}
		sum.hwm1Time /= len;
		sum.hwm2Time /= len;
		return sum;
	}

	public String toString()
	{
		ServerServantStats s = this;
		StringWriter w = new StringWriter(600);
		w.write("{SSS:");
		w.write(	" begin = " + WsmmUtils.fmtTime(s.beginTime));
		w.write(	" end   = " + WsmmUtils.fmtTime(s.endTime));
		w.write(	" hwm1Time = " + WsmmUtils.fmtTime(s.hwm1Time));
		w.write(	" hwm2Time   = " + WsmmUtils.fmtTime(s.hwm2Time));
		w.write(	"\n subStats = " + subStats);
		w.write(	"\n dlgMsgStats = " + dlgMsgStats);
		// single samples only, not aggregate
		w.write(	"\n heapUsages = " + Arrays.toString(heapUsages));
		w.write(	"\n NGEs = " + Arrays.toString(nonGarbageEstimates));
		w.write(	"\n sampAges = " + Arrays.toString(sampleAges));
		w.write(	"}");
		return w.toString();
	}
}
