package com.ibm.wsmm.grm;

import com.ibm.wsmm.common.FullPathName;
import com.ibm.wsmm.log.Logger;
import com.ibm.wsmm.log.LoggerFactory;
import com.ibm.wsmm.rqm.NodeQStatsNew;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Stores throughput data per node, module and gateway, and computes average
 * throughputs from it.
 * 
 * This class stores the computed data in strongly-typed fashion.
 * 
 * 
 * 
 * 
 */
public class NodesThroughputData {
	private final Logger logger, pnmgLogger;

	public NodesThroughputData(LoggerFactory factory) {
		logger = factory.register(this.getClass(),
				"WSMM", "com.ibm.wsmm.nls.Messages");
		pnmgLogger = factory.register(PerNodeModuleGateway.class,
				"WSMM", "com.ibm.wsmm.nls.Messages");
	}

	/**
	 * Add data for a node.
	 * 
	 * @param nqsn
	 *            the data
	 * @param dt
	 *            length of averaging interval
	 */
	public synchronized void add(NodeQStatsNew nqsn, long dt) {
		// Every add overwrites the one shared averaging window, so all gateways trim with the most
		// recent dt.
		this.dt = dt;
		// Nodes are keyed by cell-qualified name, so nodeNames passed to getThroughputs must be
		// cell-qualified the same way.
		String nodeName = FullPathName
				.cellQualifyName(nqsn.cellName, nqsn.nodeName);
		PerNode pn = (PerNode) nodeToData.get(nodeName);
		if (pn == null) {
			pn = new PerNode(nodeName);
			nodeToData.put(nodeName, pn);
		}
		pn.add(nqsn);
	}

	/**
	 * Results are written to the specified throughputs array. Note that array
	 * lengths must match in order for processing to occur; if they don't, an
	 * IllegalArgumentException is thrown. Nodes without data get a throughput
	 * of zero.
	 * 
	 * @param moduleName
	 *            name of the module we want the thruput info for
	 * @param nodeNames
	 *            Names of the nodes we want thruput from
	 * @param throughputs
	 *            the thruputs (parallel to nodeNames)
	 */
	public synchronized void getThroughputs(String moduleName,
			String[] nodeNames, float[] throughputs) {
		// Throws before writing anything, so a mismatch leaves throughputs untouched.
		if (throughputs.length != nodeNames.length)
			throw new IllegalArgumentException("array length mismatch");
		for (int i = 0; i < nodeNames.length; ++i) {
			String nodeName = nodeNames[i];
			PerNode pn = (PerNode) nodeToData.get(nodeName);
			if (pn != null)
				throughputs[i] = pn.getThroughput(moduleName);
			else
				throughputs[i] = 0;
		}
	}

	/** Storage for data saved from calls to add */
	private HashMap nodeToData = new HashMap();

	private long dt = 0;

	/**
	 * The data stored for a node consists of a map from module name (fully
	 * qualified) to PerNodeModule
	 * 
	 * 
	 */
	private class PerNode {

		public PerNode(String fqNodeName) {
			this.fqNodeName = fqNodeName;
		}

		/**
		 * Module names given here must be the cell-qualified names add builds, or this returns 0.
		 */
		public float getThroughput(String moduleName) {
			PerNodeModule pnm = (PerNodeModule) moduleToData.get(moduleName);
			if (pnm == null)
				return 0;
			else
				return pnm.getThroughput();
		}

		/** Storage keyed by module name */
		public HashMap moduleToData = new HashMap();

		public void add(NodeQStatsNew nqsn) {
			String moduleName = FullPathName.cellQualifyName(nqsn.cellName,
					nqsn.gwModule);
			PerNodeModule pnm = (PerNodeModule) moduleToData.get(moduleName);
			if (pnm == null) {
				pnm = new PerNodeModule();
				moduleToData.put(moduleName, pnm);
			}
			pnm.add(fqNodeName, nqsn);
		}

		private String fqNodeName;
	}

	/**
	 * Information stored for a node and module consists of a map from gateway
	 * name to PerNodeModuleGateway
	 * 
	 * 
	 */
	public class PerNodeModule {

		public void add(String fqNodeName, NodeQStatsNew nqsn) {
			// Keyed by gwId, not gateway name, so same-named gateways in different module
			// instances stay apart.
			PerNodeModuleGateway pnmg = (PerNodeModuleGateway) gwToData
					.get(nqsn.gwId);
			if (pnmg == null) {
				pnmg = new PerNodeModuleGateway(fqNodeName, nqsn);
				gwToData.put(nqsn.gwId, pnmg);
			}
			pnmg.add(nqsn);
		}

		/**
		 * Module throughput is the sum over gateways of each gateway's average throughput.
		 */
		public float getThroughput() {
			float t = 0;
			Iterator i = gwToData.entrySet().iterator();
			while (i.hasNext()) {
				Map.Entry me = (Map.Entry) i.next();
				PerNodeModuleGateway pnmg = (PerNodeModuleGateway) me
						.getValue();
				t += pnmg.getAvgThroughput();
			}
			return t;
		}

		/** Storage keyed by gateway id */
		public HashMap gwToData = new HashMap();
	}

	/**
	 * Information stored for a particular node, module, and gateway; consists
	 * of a series of samples.
	 * 
	 * 
	 */
	public class PerNodeModuleGateway {
		public PerNodeModuleGateway(String fqNodeName, NodeQStatsNew nqsn) {
			this.gwId = nqsn.gwId;
			this.fqNodeName = fqNodeName;
			// samples already initialized
		}

		public void add(NodeQStatsNew nqsn) {

			// Drops samples ending at or before the window start before inserting; samples are
			// assumed to arrive in time order.
			trimFor(nqsn.endTime - dt);

			// the most recent ones are immediately before nextIn
			int tmp = (nextIn + 1) % samples.length;
			// Full ring (one slot kept empty): grow instead of dropping data, doubling size, e.g.
			// 2, 4, 8.
			if (tmp == nextOut) {
				if (logger.isDebugEnabled())
					logger.debug("Doubling length of lambda buffer for node="
							+ fqNodeName + ", gwId=" + gwId + ", was "
							+ samples.length);
				Sample[] ns = new Sample[samples.length * 2];
				// Copies oldest to newest into the start of the new array, so nextOut becomes 0
				// and nextIn the count.
				int j = 0, i = nextOut;
				while (i != nextIn) {
					ns[j] = samples[i];
					j++;
					i = (i + 1) % samples.length;
				}
				samples = ns;
				nextIn = j;
				nextOut = 0;
				tmp = nextIn + 1; // must be less than samples.length because
									// new array is larger
			}
			Sample sample = new Sample(nqsn);
			samples[nextIn] = sample;
			nextIn = tmp;
		}

		private void trimFor(long oldestTimeOfInterest) {
			while ((nextIn != nextOut)
					&& (samples[nextOut].endTime <= oldestTimeOfInterest))
				nextOut = (nextOut + 1) % samples.length;
		}

		/**
		 * Plain mean of per-sample rates, not weighted by interval length; 0 with no samples.
		 */
		public float getAvgThroughput() {
			float sum = 0;
			int count = 0;

			int i = nextOut;
			while (i != nextIn) {
				sum += samples[i].throughput;
				count++;
				i = (i + 1) % samples.length;
			}
			return (count > 0) ? (sum / count) : 0;
		}

		/** Storage for samples */
		public Sample[] samples = new Sample[2];
		public int nextIn = 0;
		public int nextOut = 0;

		private final String gwId; // needed to uniquely id a gw within a module
									// instance which has gw with the same name
									// as a gw in another instance of the module
		private final String fqNodeName;
	}

	/**
	 * Container class for data for a single node as measured over a period of
	 * time
	 */
	public static class Sample {
		public Sample(NodeQStatsNew nqsn) {
			startTime = nqsn.beginTime;
			endTime = nqsn.endTime;
			long totServiced = 0;
			for (int i = 0; i < nqsn.servers.length; ++i)
				for (int j = 0; j < nqsn.subclassStatses[i].length; ++j)
					totServiced += (long) nqsn.subclassStatses[i][j].serviced;

			// Interval times are in milliseconds; rate is per second, e.g. 50 serviced over 2000
			// ms gives 25. Equal begin and end times give infinity or NaN.
			throughput = (float) (totServiced / (0.001 * (nqsn.endTime - nqsn.beginTime)));
		}

		public long startTime, endTime;
		public float throughput = 0;
	}
}
