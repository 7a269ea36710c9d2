/*
 * Central allocation controller for one constellation. It takes in per-gateway queue statistics,
 * server statistics, CPU readings, module activation messages and capacity/placement messages, and
 * keeps models per gateway and per service class. On each control cycle it runs an optimizer that
 * turns those models into per-class seat allocations, weights, live limits and dialog admission
 * rate limits, and sends them to the gateways and the allocation sequencer. Receiver callbacks
 * change shared state under the Controller monitor, while per-server CPU, thickness and memory
 * data are guarded by the xdSvrTable lock, always taken after the monitor. A worker thread drains
 * asyncWork for proxy up/down changes, and CapacityMonitor can reread capacity; optimize does
 * nothing until a capacity message has filled instNums and nodeSpeeds.
 */
package com.ibm.wsmm.grm;

import com.ibm.ws.xd.arfm.placement.DemandPredictorWsmmUniform;
import com.ibm.ws.xd.workprofiler.AlphaCalculator;
import com.ibm.ws.xd.workprofiler.kappa.KappaCalculator;
import com.ibm.wsmm.comm.CommAdapter;
import com.ibm.wsmm.comm.CommFactory;
import com.ibm.wsmm.comm.ModuleResultsMessage;
import com.ibm.wsmm.comm.ModuleResultsSender;
import com.ibm.wsmm.comm.ModuleStateMessage;
import com.ibm.wsmm.comm.ModuleStateReceiver;
import com.ibm.wsmm.comm.NoOpMessage;
import com.ibm.wsmm.comm.NoOpSender;
import com.ibm.wsmm.comm.ServerStatsReceiver;
import com.ibm.wsmm.comm.WsmmResultsMessage;
import com.ibm.wsmm.common.ClassParams;
import com.ibm.wsmm.common.EndableRunnable;
import com.ibm.wsmm.common.EvaldStats;
import com.ibm.wsmm.common.FullPathName;
import com.ibm.wsmm.common.PercentileResponseTimeParams;
import com.ibm.wsmm.common.Persistence;
import com.ibm.wsmm.common.ProtFqModParms;
import com.ibm.wsmm.common.ServerCPUListener;
import com.ibm.wsmm.common.ServerMemoryListener;
import com.ibm.wsmm.common.ServerStateListener;
import com.ibm.wsmm.common.ServersConfig;
import com.ibm.wsmm.common.Tier;
import com.ibm.wsmm.common.UtilityFunctionAlwaysOne;
import com.ibm.wsmm.common.WsmmFullAdapter;
import com.ibm.wsmm.common.WsmmUtils;
import com.ibm.wsmm.common.XdServer;
import com.ibm.wsmm.grm.comm.AllocSequencer;
import com.ibm.wsmm.grm.comm.AlphaReceiver;
import com.ibm.wsmm.grm.comm.CapacityMessage;
import com.ibm.wsmm.grm.comm.CapacityReceiver;
import com.ibm.wsmm.grm.comm.EvaldStatsSender;
import com.ibm.wsmm.grm.comm.ModeReceiver;
import com.ibm.wsmm.grm.comm.ModeSender;
import com.ibm.wsmm.grm.comm.NodeStatsReceiver;
import com.ibm.wsmm.grm.comm.RatesMessage;
import com.ibm.wsmm.grm.comm.RatesSender;
import com.ibm.wsmm.grm.comm.StatsReceiver;
import com.ibm.wsmm.grm.comm.TxMapSender;
import com.ibm.wsmm.grm.comm.UtilityFunctionSerializable;
import com.ibm.wsmm.grm.comm.WeightsMessage;
import com.ibm.wsmm.grm.comm.WeightsSender;
import com.ibm.wsmm.grm.comm.WsmmResultsSender;
import com.ibm.wsmm.grm.model.ClassModel;
import com.ibm.wsmm.grm.model.ClassObs;
import com.ibm.wsmm.grm.model.ClusterMemberData;
import com.ibm.wsmm.grm.model.ClusterUtility;
import com.ibm.wsmm.grm.model.MemoryUtilCalculator;
import com.ibm.wsmm.grm.model.RatioMatrixByColumn;
import com.ibm.wsmm.grm.optimizer.OptimizerCapacity;
import com.ibm.wsmm.grm.optimizer.OptimizerException;
import com.ibm.wsmm.grm.optimizer.OptimizerInterface;
import com.ibm.wsmm.grm.optimizer.OptimizerNoCapacity;
import com.ibm.wsmm.grm.optimizer.RequestPacker3D;
import com.ibm.wsmm.grm.optimizer.RequestPacker;
import com.ibm.wsmm.grm.optimizer.VirtualizationRequestPacker;
import com.ibm.wsmm.grm.parsers.GRMConfig;
import com.ibm.wsmm.log.Logger;
import com.ibm.wsmm.log.LoggerFactory;
import com.ibm.wsmm.rqm.FullModuleParms;
import com.ibm.wsmm.rqm.ModuleParms;
import com.ibm.wsmm.rqm.NodeQStatsNew;
import com.ibm.wsmm.rqm.QStats;
import com.ibm.wsmm.rqm.ReqQMgr;
import com.ibm.wsmm.rqm.ServerServantStats;
import com.ibm.wsmm.rqm.ServerStats;
import com.ibm.wsmm.rqm.ServerStatsAndSum;
import com.ibm.wsmm.rqm.SubclassParms;
import com.ibm.wsmm.rqm.gradeStats;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

/**
 * Lock order throughout the class is the Controller monitor first and xdSvrTable second. Code that
 * holds only xdSvrTable, such as consumeCpuData and CapacityMonitor's wait, never then takes the
 * monitor. cellToModStateRec and asyncWork have their own short-lived locks. Any new method that
 * needs both the monitor and xdSvrTable must take them in that order.
 */
public class Controller {
	// References to the wsmm adapter
	private final WsmmFullAdapter adapter;

	/**
	 * Read on every cycle for the control cycle length, thresholds, seat ratios and optimizer
	 * criterion. The constructor also uses it to build every sender and receiver.
	 */
	private final GRMConfig GRMConf;

  /**
   * True unless the configuration says to avoid kappa. It selects the kappa calculator and
   * OptimizerCapacity instead of the alpha calculator and OptimizerNoCapacity. It also changes the
   * flag sent in EvaldStats and how scaled-down allocations are noted with the demand predictor.
   */
  private final boolean useKappa;

  /**
   * Taken from the adapter. It tags logs, names the background tasks and identifies this
   * controller in module results messages.
   */
  private final String constellationId;

  /**
   * The cell of this controller. CPU readings, thickness-limit overrides and memory-overload
   * entries from other cells are dropped, and live-counter pseudo-modules are qualified with this
   * cell.
   */
  private final String targetCellName;

  private final Logger logger;

  /**
   * Handed to every ClusterUtility built at the end of optimize.
   */
  private final Logger cuLogger;

  /**
   * Registered under the empty Detail class, so detail output can be enabled apart from the main
   * logger.
   */
  private final Logger detailLogger;

  private final Logger mucLogger;

  /**
   * Passed to each CtlrNodeData that getCtlrNodeData creates.
   */
  private final Logger csdLogger;

  /**
   * Gateway name to its data and models. ensureGateway adds entries and this class never removes
   * them. The Hashtable's enumeration order sets the order in which optimize gathers flows.
   */
  private final Hashtable<String, GatewayData> gwDatas;

  /* If true, get service demand estimates from proxy stats. */
  public static final boolean trainOnStats = false;

  // Nested classes

	private static class Detail {

	}

	/**
	 * Keeps characteristics of optimization problem
	 * that don't depend on its specific data.
	 */
	public static class ProblemNature {
		/**
		 * Describes which resources an optimization models, apart from any data. The two include
		 * flags decide the index of each resource kind in every per-kind array: CPU takes index 0
		 * when present, threads take the next index, and an absent kind gets -1. rscIsThreads[k]
		 * tells for each index whether that kind counts threads.
		 */
		public ProblemNature(boolean inclCpuP, boolean inclThreadsP,
				boolean useMagicNP, boolean limitByThreadsP, boolean limitLiveP,
				boolean useMeanSeatUsageP)
		{
			inclCpu = inclCpuP;
			inclThreads = inclThreadsP;
			useMagicN = useMagicNP;
			limitByThreads = limitByThreadsP;
			limitLive = limitLiveP;
			// Example: inclCpu true and inclThreads false give nRscKinds 1, cpuKind 0 and thdKind
			// -1. Callers must test inclThreads before indexing with thdKind.
			if (inclCpu && inclThreads) {
				nRscKinds = 2;
				cpuKind = 0;
				thdKind = 1;
				rscIsThreads = new boolean[] { false, true };
			} else if (inclCpu) {
				nRscKinds = 1;
				cpuKind = 0;
				thdKind = -1;
				rscIsThreads = new boolean[] { false };
			} else if (inclThreads) {
				nRscKinds = 1;
				cpuKind = -1;
				thdKind = 0;
				rscIsThreads = new boolean[] { true };
			} else {
				// Every speed, limit and load-factor array is sized by nRscKinds, so a problem
				// with no resource kind is refused here.
				throw new IllegalArgumentException(
						"Considering no kinds of resources");
			}
		}

		public final boolean inclCpu;

		public final boolean inclThreads;

		/**
		 * With this set, getXdNodePowers takes per-node thread capacity from averaged seat limits
		 * or from the forced total, not from summed per-module limits.
		 */
		public final boolean useMagicN;

		/**
		 * When set without magic N, per-module thread limits become seat limit times instance
		 * share instead of unlimited.
		 */
		public final boolean limitByThreads;

		public final boolean limitLive;

		/**
		 * Second dimension of every speed and load-factor array; it is either 1 or 2.
		 */
		public final int nRscKinds;

		public final int cpuKind;

		public final int thdKind;

		/**
		 * rscIsThreads[k] is true exactly for the thread kind's index. The packers and
		 * setDlgUnitcapacity receive it.
		 */
		public final boolean[] rscIsThreads;

		public String toString() {
			return "{" + "cpuIdx=" + cpuKind + ", thdIdx=" + thdKind
					+ ", magicN=" + useMagicN + "}";
		}
	}

	/**
	 * Holds the data of one solve: placement, divisors, seat limits, the total override, node
	 * speeds and background loads, and the flows. clone shares every array with the source.
	 * prepCopy also clones each flow, so a tweaker can change flow parameters on a variant. Any
	 * array a variant changes must be replaced rather than written in place, as avoidNode does.
	 */
	public static class ProblemInstance
	implements Cloneable {
		// Constructor
		public ProblemInstance(
				byte[][] instNumsP,
				byte[][] divisorsP,
				int[][] seatLimitsP,
				int totalMagicNOverrideP,
				float seatInflationFactorP,
        float[] nodeSpeedsP,
        float[] nodeBgSpeedsP,
        ClassModel[] flowsP) {
			// Flows are required because prepCopy, toString and the optimizer all dereference
			// them.
			if (flowsP == null) throw new IllegalArgumentException("null flows");
			instNums = instNumsP;
			divisors = divisorsP;
			seatLimits = seatLimitsP;
			totalMagicNOverride = totalMagicNOverrideP;
			seatInflationFactor = seatInflationFactorP;
      nodeSpeeds = nodeSpeedsP;
      nodeBgSpeeds = nodeBgSpeedsP;
			flows = flowsP;
		}

		// Fields

		/**
		 * instNums[mdl][nod] is number of instances of module mdl on node nod
		 */
		public byte[][] instNums;

		/**
		 * divisors[mdl][cls] is number of instances among which the work
		 * for class cls is divided
		 */
		public final byte[][] divisors;

		/**
		 * seatLimits[mdl][nod] is limit on number of outstanding requests
		 * per instance
		 */
		public int[][] seatLimits;

		/**
		 * Total thread capacity to force in magic N mode; a negative value means no override.
		 * getXdNodePowers multiplies it by seatInflationFactor before use. ProvisioningVariations
		 * scales it per variant.
		 */
		public int totalMagicNOverride;

		/**
		 * number of virtual seats per proxy seat
		 */
		public float seatInflationFactor;

    /**
     * CPU speed of each node.
     */
    public float[] nodeSpeeds;

    /**
     * CPU usage for background work on each node
     */
    public float[] nodeBgSpeeds;

		/**
		 * Flows to optimize. optimize puts the automatic flows first and the manual ones after
		 * them.
		 */
		public ClassModel[] flows;

		// Methods

		/**
		 * Shallow copy; see prepCopy for copying the flows too.
		 */
		public Object clone() {
			// CloneNotSupportedException cannot occur because the class implements Cloneable, so
			// null is never actually returned.
			try {
				return super.clone();
			} catch (CloneNotSupportedException e) {
				WsmmUtils.printStackTrace(e);
				return null;
			}
		}

		/**
		 * The result shares instNums, divisors, seatLimits and the speed arrays with this
		 * instance. Only the flows array and its elements are new.
		 */
		public ProblemInstance prepCopy() {
			ProblemInstance result = (ProblemInstance) this.clone();
			result.flows = new ClassModel[this.flows.length];
			for (int i = 0; i < this.flows.length; i++) {
				result.flows[i] = (ClassModel) this.flows[i].clone();
			}
			return result;
		}

		public String toString() {
			StringWriter w = new StringWriter();
			w.write("{plmt=");
			w.write(WsmmUtils.fmt(instNums));
			w.write(", stknums=");
			w.write(WsmmUtils.fmt(divisors));
			w.write(", seatLims=");
			w.write(WsmmUtils.fmt(seatLimits));
			w.write(", totMNO=" + totalMagicNOverride);
			w.write(", v/p=" + seatInflationFactor);
			w.write(", speeds=");
			w.write(WsmmUtils.fmt(nodeSpeeds));
			w.write(", bgSpeeds=");
      w.write(WsmmUtils.fmt(nodeBgSpeeds));
      w.write(", flows=");
			w.write(WsmmUtils.fmt(flows));
			w.write("}");
			return w.toString();
		}
	}

	/**
	 * Keeps characteristics of system instance
	 * that don't depend on the current work.
	 */
	public static class ProblemContext {
		/**
		 * Context handed to a ProblemTweaker: the resource nature, node name tables and module
		 * names. fqModuleIndex maps each full module name to its Integer index, the same index
		 * used by the module rows of the instance arrays.
		 */
		public ProblemContext(ProblemNature nature, String[] fqNodeNames,
				String[] relNodeNames,
				String[] fqModuleNames, Hashtable fqModuleIndex) {
			this.nature = nature;
			this.fqNodeNames = fqNodeNames;
			this.relNodeNames = relNodeNames;
			this.fqModuleNames = fqModuleNames;
			this.fqModuleIndex = fqModuleIndex;
		}

		public ProblemNature nature;

		public String[] fqNodeNames;

		public String[] relNodeNames;

		public String[] fqModuleNames;

		public Hashtable fqModuleIndex;
	}

  /**
   * For collecting per class information per module, and summing/merging in case module is replicated
   */
  private class ModuleData {
    /**
     * Per-module totals built while produceWsmmResultsMessage walks the flows. Replicas of a
     * module add up their tier-1 power, and ClusterUtility later reads both values.
     */
    public ModuleData(float tier1Power, float util) { tier1power = tier1Power; utility = util; }
    /**
     * Power is summed, but utility is merged with the optimizer criterion's combine, so per-module
     * utility follows the same rule as the overall objective.
     */
    public void add(float tier1Power, float util, OptimizerCriterion infinityNorm) {
      tier1power += tier1Power;
      utility = infinityNorm.combine(utility, util);
    }
    public double tier1power;
    public double utility;
  }

	/**
	 * Gateway data per proxy
	 */
	private final Hashtable<String, ProxyData> proxyToGwDatas = new Hashtable();

	/**
	 * The gateways served by one proxy process, keyed cell/node/server, and whether that process
	 * is up. When the process is down, optimize lists its gateways as disabled in the allocation
	 * it sends.
	 */
	private class ProxyData {
		public ProxyData() {
			gwDatas = new HashMap();
			// A proxy is taken to be up until a state change says otherwise.
			up = true;
		}

		public Map<String, GatewayData> gwDatas;

		public boolean up;
	}

	// Fields

	private final Vector<Runnable> asyncWork = new Vector();

	/**
	 * Server ids and URLs from the servers config. The AllocSequencer is built with them.
	 */
	private final String[] serverIds;

	private final String[] serverUrls;

	/**
	 * Receives the per-gateway seat and power allocations at the end of each untweaked optimize.
	 * The proxy state listener tells it when all gateways of a proxy go down.
	 */
	private final AllocSequencer allocSeqr;

	/**
	 * Weights sender for the target cell. It is also stored in cellToWgtSender under that cell.
	 */
	private final WeightsSender ws;

	/**
	 * Sends, per module, the utility function, predicted rate and thickness limits at the end of
	 * optimize.
	 */
	private final ModuleResultsSender mrs;

	/**
	 * Weights senders per cell. Senders for other cells are created lazily when a module of that
	 * cell received no weights from any gateway.
	 */
	private final Map<String, WeightsSender> cellToWgtSender;

	/**
	 * Sends the EvaldStats built in produceEvaldStats, once per handled QStats.
	 */
	private final EvaldStatsSender esSender;

	/**
	 * Acknowledges the automatic and logging modes, once at startup and again on each get-mode
	 * request.
	 */
	private final ModeSender modeSender;

	/**
	 * Sends the first results message of each untweaked optimize.
	 */
	private final WsmmResultsSender wsmmResultsSender;

	/**
	 * Used by throttle to push a per-class rate limit to each gateway.
	 */
	private final RatesSender ratesSender;

	/**
	 * Used only by setTxMap.
	 */
	private final TxMapSender txMapSender;

	private final ModeReceiver modeRec;

	/**
	 * Built only when capFromPlmt is set; otherwise it stays null and capacity comes from
	 * adapter.readCapacity instead.
	 */
	private final CapacityReceiver capRec;

	private final AlphaReceiver alphaRec;

  /**
   * Feeds node queue statistics into ntd.
   */
  private final NodeStatsReceiver nqsRec;

  /**
   * Per node and per module throughput, used for the throughput half of computeLoadDist.
   */
  private final NodesThroughputData ntd;

	/**
	 * When false, optimize returns at once and only EvaldStats are sent. Mode messages set it
	 * under the Controller monitor.
	 */
	private boolean automatic = true;

	/**
	 * Turns on writeStatLog's per-grade CSV files.
	 */
	private boolean logging = false;

	/**
	 * Overrides the normal total when set (default -1)
	 */
	private int totalMagicNOverride = -1;

	/**
	 * Objects of this class are used as buffers in
	 * processing allocation values to yield limits.
	 */
	private static class LiveCtl {
		/**
		 * Buffer that turns allocations into live limits for one counter. It starts unlimited, and
		 * optimize resets its limit from liveLimits each cycle. The counter's name is the
		 * live-limit name with the "limit!" prefix, qualified by the target cell. The counter
		 * becomes both an extra module in fullModParmsV and an extra node column after the real
		 * nodes.
		 */
		public LiveCtl(String cellName, String name, int index) {
			liveLimit = Integer.MAX_VALUE;
			this.index = index;
			relMNodName = mkCounter(name);
			fqMNodName = FullPathName.cellQualifyName(cellName, relMNodName);
		}

		/**
		 * the desired number of seats for a module
		 */
		public long liveLimit;

		/**
		 * number of gateways that have not yet been resolved
		 */
		public int nRemGws;

		/**
		 * Live limit minus the seats summed so far over this counter's gateways. The second loop
		 * of optimize splits it among the gateways not yet served.
		 */
		public long livexcess;

		/**
		 * Sum over this counter's gateways of their rounded seat weight, with at least 1 from each
		 * gateway.
		 */
		public long bAllocSum;

		public String relMNodName;

		public String fqMNodName;

		/**
		 * Position in liveCtlsA and in the counter node columns, so the counter's node index is
		 * firstLlNode plus this value.
		 */
		public int index;

		/**
		 * Index of the counter's pseudo-module in fullModParmsV. setCmModules uses it to attach
		 * flows to the counter.
		 */
		public int modIdx;

		public String toString() {
			return "{liveLimit=" + liveLimit + ", nRemGws=" + nRemGws
					+ ", livexcess=" + livexcess + ", bAllocSum=" + bAllocSum
					+ ", index=" + index + ", modIdx=" + modIdx + "}";
		}
	}

	/**
	 * Number of LiveCtls. ensureLiveCtl checks that it equals the size of every parallel counter
	 * table before adding one.
	 */
	private int numLcs = 0;

	/**
	 * Index of the first counter column in the node arrays, equal to the number of real nodes in
	 * the last capacity message.
	 */
	private int firstLlNode = 0;

	/**
	 * Live-limit name to its LiveCtl, filled by ensureLiveCtl only.
	 */
	private final HashMap<String, LiveCtl> nameToLiveCtl = new HashMap();

	/**
	 * LiveCtls in index order. getXdNodePowers reads the live limit of column n from entry n minus
	 * firstLlNode.
	 */
	private LiveCtl[] liveCtlsA = new LiveCtl[0];

	/**
	 * Live-limit name to Integer limit from the last accepted capacity message; null until one
	 * arrives.
	 */
	private Map liveLimits = null;

	/**
	 * Relative counter names in index order. They are appended to relNodeNames after the real
	 * nodes.
	 */
	private String[] relCntMNodNamesA = new String[0];

	/**
	 * The set is replaced, not changed, on each addition. nodeGroups keeps the instance it was
	 * given under the "limit!" group until the next capacity message.
	 */
	private Set<String> relCntMNodNameSet = new HashSet();

	/**
	 * Fully qualified counter names in index order, appended to fqNodeNames after the real nodes.
	 */
	private String[] fqCntMNodNamesA = new String[0];

  /**
   * Counter names seen on gateways before a LiveCtl exists for them. innerConsumeSetCapacity
   * creates their LiveCtls and then clears the set.
   */
  private HashSet<String> pendingLiveCnts = new HashSet();

  /**
   * One open CSV writer per grade, kept open across calls once created.
   */
  private final Hashtable<String, PrintWriter> grmStatsLogs;

  private final StatsReceiver statRecv;

  private final ServerStatsReceiver serverStatRecv;

	/**
	 * Time of the last optimize that shouldOptimize allowed; dump also prints it.
	 */
	private long lastOptimizeTime = 0;

  /**
   * Passed to PfModuleData.prepare as the time of the previous ratio update, then set to the
   * current timestamp.
   */
  private long lastRatioTime = 0;

	/**
	 * Every module ever noted, in index order. An index, once handed out, stays valid, and
	 * per-module arrays are indexed the same way.
	 */
	private final Vector<FullModuleParms> fullModParmsV = new Vector();

	/**
	 * The full names of fullModParmsV, rebuilt by fixModNames whenever the count changes.
	 */
	private String[] fullModNames = new String[0];

	/**
	 * Per module, whether its placement may change. Static modules are never squelched, and they
	 * keep their current limits as their potential limits.
	 */
	private boolean[] moduleIsDynamic = new boolean[0];

  /**
   * Maps full module name to whether the module can ignore WLM activation on some nodes.
   */
  private Map<String, Boolean> moduleIgnoresWlm = new HashMap();

	/**
	 * This gives, for each full module name, the index of the FullModuleParms.
	 */
	private final Hashtable<String, Integer> fullModIdxes = new Hashtable();

	/**
	 * These are module names that should not have their rates limited.
	 */
	private Set<String> unlimitedFqModNames = new HashSet();

	/**
	 * This maps cell name to the receiver of module state data for that cell.
	 */
	private final Map<String, ModuleStateReceiver> cellToModStateRec;

	/**
	 * Modules explicitly reported activated. setMinMaxMs never squelches a module in this set.
	 */
	private final Set<String> fqActivatedMods = new HashSet();

	/**
	 * Modules reported deactivated. consumeModuleState keeps this set and fqActivatedMods
	 * disjoint.
	 */
	private final Set<String> fqDeactivatedMods = new HashSet();

  /**
   * Subclass name to the first parms seen for it. Later messages do not replace an entry.
   */
  private final Hashtable<String, SubclassParms> scParmses;

	/**
	 * Per-node flags from capacity, with true appended for each counter column.
	 */
	private boolean[] inGroup = null;

	/**
	 * Group name to relative node names, copied from capacity, with the counter names under
	 * "limit!".
	 */
	private Map<String, Set<String>> nodeGroups;

	/**
	 * Protocol family to full module name to the gateways and dialog dispatch rates for that pair.
	 */
	private final Map<String, Map<String, ProtFqModParms>> protFqModToGws;

	/**
	 * number of instances on each node, per module.
	 * First index is over module, second index is over node.
	 */
	private byte[][] instNums = (byte[][])null;

	/**
	 * divisors[m][n] is the number of instances among which module m's work is split on node n. A
	 * zero makes getXdNodePowers leave module m out on node n.
	 */
	private byte[][] divisors = (byte[][])null;

  /**
   * Per-module, per-node weight, normalized by getWlmLoadDist for the WLM half of the load
   * distribution.
   */
  private int[][] stkWgt = (int[][])null;

  /**
   * fully qualified module name to servers where it is active
   */
  public Map<String, Set<XdServer>> fqModToRunningServers = null;

	/**
	 * CPU speed per node from capacity, with zeros appended for the counter columns. It is null
	 * until capacity is consumed, and optimize checks that.
	 */
	private float[] nodeSpeeds = null;

	/**
	 * Per-module, per-node seat limit per instance, in physical seats, with zero counter columns
	 * except a counter's own column.
	 */
	private int[][] seatLimits = (int[][])null;

  private float[] reservedNodeSpeeds = null;

  /**
   * Background CPU use per node. getNodeDiscountSpeeds returns a copy when it adds to it, so this
   * array itself is not changed there.
   */
  private float[] nodeBgSpeeds = null;

	/**
	 * Boxed indexes reused for fqNodeNameToIndex; entry i holds Integer i.
	 */
	private Integer[] intCache = new Integer[] { 0, };

	/**
	 * Rebuilt from fqNodeNames on every accepted capacity message, so it includes the counter
	 * nodes.
	 */
	private final HashMap<String, Integer> fqNodeNameToIndex = new HashMap();

	private String[] fqNodeNames = null;

	private String[] relNodeNames = null;

	private String[] fqReservedNodeNames = null;

	private String[] relReservedNodeNames = null;

	/**
	 * Set when the capacity message has all the machine and VM tables. It makes optimize use the
	 * virtualization packers and makes getXdNodePowers take node speeds without subtracting
	 * background load.
	 */
	private VirtualizationData virtData = null;

	private KappaCalculator kappaCalculator = null;

	private AlphaCalculator alphaCalculator = null;

	private boolean capFromPlmt = false;

	/**
	 * Demand predictor fed with stats and EvaldStats in midConsumeStats and optimize, and with
	 * allocations in optimize. optimize asks it for module demands.
	 */
	private final DemandPredictorWsmmUniform dempred;

	/**
	 * From the adapter; consulted for allocations and rate limits when the whole system is nearly
	 * manual.
	 */
	private final ManualSettings manualSettings;

	/**
	 * Consulted per module when the system is not nearly manual. It is NoManualSettings when the
	 * constructor got none.
	 */
	private final ManualSettings clusterManualSettings;

	/**
	 * ManualSettings with nothing set: no module is manual and every limit is -1.
	 */
	private static class NoManualSettings
	implements ManualSettings {

		public boolean moduleIsManual(String cellName, String moduleName) {
			return false;
		}

		/**
		 * -1 makes callers fall back: in nearly manual mode optimize uses the flow's maximum
		 * allocation, and for manual flows it uses 1000000.
		 */
		public int getNumOutstanding(String cellName, String moduleName, String proxyName, String nodeName, String clientName,
                                 String resClassName, ProxyCounter proxyCounter) {
			return -1;
		}

		/**
		 * -1 becomes an unlimited rate limit, Float.MAX_VALUE, in optimize.
		 */
		public float getDialogAdmissionRateLimit(String cellName, String moduleName, String proxyName, String nodeName,
                                             String clientName, String resClassName, ProxyCounter proxyCounter) {
			return -1;
		}

    public int getQueueLengthLimit(String cellName, String moduleName, String proxyName, String nodeName, String clientName,
                                   String resClassName) {
      return -1;
    }

		public void refresh() {
		}
	}

	/**
	 * Generation of thickness-limit overrides, raised on each capacity message that carries
	 * overrides. A server whose tloGen equals this value has a current override.
	 */
	protected int tloGen = 0;

	private final NoOpSender noopSender;

	/**
	 * Whether the previous results passed any alerts. The next call then passes its set even when
	 * it is empty, so the adapter sees the clearing.
	 */
	private boolean haveAlerts = false;

	/**
	 * Per service class: its parms, the result of the current results build, and violation and
	 * alert state kept across cycles.
	 */
	private class SCData {
		public SCResult result;

		public ClassParams parms;
    /**
     * Time the current violation began; kept unchanged while the violation continues.
     */
    public long violStart;
    public boolean isViolating;
    public boolean alert;
    /**
     * Alerts raised in the current alert run. It resets to 0 when the previous cycle had no alert.
     */
    public int alertCount = -1;
  }

  private class TCData {
    public TCResult result;

    public ClassParams parms;
    public long violStart;
    public boolean isViolating;
    public boolean alert;
    public int alertCount = -1;
  }

	/**
	 * Filled by noteClasses. Every class that appears in flows must have an entry before
	 * produceWsmmResultsMessage, which dereferences it without checking.
	 */
	private final Map<String, SCData> scToData = new HashMap();

  /**
   * Filled by noteTxClasses. produceWsmmResultsMessage needs an entry for every transaction class
   * in the flows.
   */
  private final Map<String, TCData> tcToData = new HashMap();

	public final boolean setMemoryOverloadProtectionKnobs = false;

	private ServerMemoryListener memoryListener = null;

	private ServerCPUListener cpuListener = null;

  /**
   * Node name to per-server CPU, thickness-limit and memory data. The same object is the lock and
   * the wait/notify object of CapacityMonitor.
   */
  public final Map<String, CtlrNodeData> xdSvrTable;

  /**
   * When capacity was last consumed, or -1 before that. It is read under xdSvrTable for the
   * half-cycle check in midConsumeStats and the full-cycle check in CapacityMonitor.
   */
  private long lastCapTime = -1L;

  private final CapacityMonitor capMon;

  /**
   * When set, persisted ratio data are never read back.
   */
  private final boolean ignoreOldData;

	/**
	 * Store for ratio data per module and protocol family, obtained from the adapter.
	 */
	Persistence<HashMap<String, HashMap<String, PfModuleRatioData>>> ratDatPersistence = null;
	/**
	 * Loaded at most once, by the first optimize that finds it null and is allowed to read.
	 */
	private HashMap<String, HashMap<String, PfModuleRatioData>> ratDatRead = null;
	/**
	 * Created on the first optimize with writable persistence. It is refreshed and written every
	 * tenth such optimize.
	 */
	private HashMap<String, HashMap<String, PfModuleRatioData>> ratDatWrote = null;
  /**
   * Counts optimizes that ran with writable persistence; data are written when it is a multiple of
   * 10.
   */
  private int persistCount = 0;

  private final int restartCount;

  private final EndableRunnable asyncWorker;


    /**
     * Registers loggers and listeners, builds every sender and receiver, and starts two background
     * tasks. Everything after the persistence lookup runs inside the Controller monitor. A
     * callback that takes the monitor, such as a mode or stats message, waits until setup is
     * finished.
     */
    public Controller(WsmmFullAdapter fullAdapter, GRMConfig GRMConf, ManualSettings cmsttings, final int rcnt, boolean ignoreOld) throws ClassNotFoundException, InstantiationException,
                                                                                IllegalAccessException {
        adapter = fullAdapter;
        // A missing cluster setting falls back to NoManualSettings, so later calls never test for
        // null.
        if (cmsttings != null)
            clusterManualSettings = cmsttings;
        else
            clusterManualSettings = new NoManualSettings();
        this.GRMConf = GRMConf;
        ignoreOldData = ignoreOld;
        restartCount = rcnt;
        useKappa = !this.GRMConf.getAvoidKappa();
        constellationId = fullAdapter.getConstellationId();
        targetCellName = fullAdapter.getCellName();
        String ctlrTag = "WsmmCtlr[" + constellationId + "]";
        final LoggerFactory loggerFactory = fullAdapter.getLoggerFactory();
        logger = loggerFactory.register(Controller.class, "WSMM", "com.ibm.wsmm.nls.Messages");
        cuLogger = loggerFactory.register(ClusterUtility.class, "WSMM", "com.ibm.wsmm.nls.Messages");
        detailLogger = loggerFactory.register(Detail.class, "WSMM_DETAIL", "com.ibm.wsmm.nls.Messages");
        mucLogger = loggerFactory.register(MemoryUtilCalculator.class, "WSMM", "com.ibm.wsmm.nls.Messages");
        csdLogger = loggerFactory.register(CtlrServerData.class,"WSMM", "com.ibm.wsmm.nls.Messages");
        
        ratDatPersistence = fullAdapter.getPersistence("ARFM-Controller");
        
        synchronized (this) {
            ClassModel.initialize(loggerFactory);
            gwDatas = new Hashtable<String, GatewayData>();
            grmStatsLogs = new Hashtable<String, PrintWriter>();
            cellToModStateRec = new HashMap<String, ModuleStateReceiver>();
            dempred = new DemandPredictorWsmmUniform(fullAdapter.getLoggerFactory());
            xdSvrTable = new HashMap<String, CtlrNodeData>();
            manualSettings = fullAdapter.getManualSettings();
            protFqModToGws = new HashMap<String, Map<String, ProtFqModParms>>();
            cellToWgtSender = new HashMap<String, WeightsSender>();

            scParmses = new Hashtable<String, SubclassParms>();

            // Only one of the two calculators is set. Code elsewhere uses useKappa or a null test
            // to pick the one in use.
            if (useKappa) {
                kappaCalculator = fullAdapter.getKappaCalculator();
            }
            else {
                alphaCalculator = fullAdapter.getAlphaCalculator();
            }

            fullAdapter.registerReadCapacityInterest();

            // Register for server cpu stats of the target cell
            cpuListener = new ServerCPUListener() {
                public void handleServerCPUUtilization(String cellname,
                                                       String nodename,
                                                       String servername,
                                                       float utilization,
                                                       long timeStampMilliSeconds) {
                    if (cellname.equals(targetCellName)) {
                        consumeCpuData(nodename, servername, utilization, timeStampMilliSeconds);
                    }
                }
            };
            fullAdapter.addServerCPUListener(cpuListener);
            
            // A failure to create the monitors is only logged at debug level.
            if (! fullAdapter.createMonitorForAllServers() && logger.isDebugEnabled())
                logger.debug("Creating monitors for all servers failed.");
                        
            ServersConfig serversConfig = GRMConf.getServersConfig();
            serverIds = serversConfig.getServerIds();
            serverUrls = serversConfig.getServerUrls();
            
            // The sequencer gets the server list and this controller's tag; the two nulls are
            // passed as given.
            allocSeqr = new AllocSequencer(fullAdapter, this.GRMConf, serverIds, serverUrls, null, null, ctlrTag);
            mrs = CommFactory.getModuleResultsSender(this.GRMConf);
            ws = CommFactory.getWeightsSender(this.GRMConf);
            cellToWgtSender.put(targetCellName, ws);
            esSender = CommFactory.getEvaldStatsSender(this.GRMConf);
            modeSender = CommFactory.getModeSender(this.GRMConf);
            wsmmResultsSender = CommFactory.getWsmmResultsSender(this.GRMConf);
            ratesSender = CommFactory.getRatesSender(this.GRMConf);
            txMapSender = CommFactory.getTxMapSender(this.GRMConf);
            noopSender = CommFactory.getNoOpSender(this.GRMConf);
            // Module state for the target cell is subscribed now. Other cells are subscribed later
            // by setCmModules when a flow loads one of their tiers.
            ensureMSR(targetCellName);
            fullAdapter.addServerStateListener(new ServerStateListener() {

                public void handleServerStateChange(final String cell,
                        final String node, final String server,
                        String processType, String newState) {

                    if (!newState.equals("STOPPED") && !newState.equals("STARTING")) {
                        return;
                    }
                }
            });

            // The worker takes items from the front of the queue, so items run in the order they
            // were queued. Each item runs outside the asyncWork lock, so a state listener can keep
            // adding work while an item waits for the Controller monitor.
            adapter.createBackgroundTask(asyncWorker = new EndableRunnable() {
                private boolean go = true;
                // Clears go under the queue lock and wakes the worker, so it returns on its next
                // check, after any item already running.
                public void end() {
                    synchronized (asyncWork) {
                        go = false;
                        asyncWork.notifyAll();
                    }
                }

                public void run() {
                    try {
                        while (true) {
                            Runnable todo = null;
                            synchronized (asyncWork) {
                                if (! go)
                                    return;
                                final int sz = asyncWork.size();
                                if (sz == 0) {
                                    try {
                                        // Waits at most one minute, then loops to recheck go and
                                        // the queue.
                                        asyncWork.wait(60000L);
                                    } catch (InterruptedException e) {
                                        // An interrupt ends the worker for good, after logging it.
                                        logger.error("WCORE_GENLWRN", new Object[] {null, new Exception()});
                                        return;
                                    }
                                } else {
                                    todo = asyncWork.remove(0);
                                }
                            }
                            // A removed item runs after the queue lock is released, so other
                            // threads can keep adding work meanwhile.
                            if (todo != null)
                                todo.run();
                        }
                    } finally {
                        logger.debug("Background task for ARFM Controller exited");
                    }
                }
            });

            // Each QStats goes to consumeStats, which treats the callback's first argument as the
            // gateway name.
            statRecv = CommFactory.getStatsReceiver(fullAdapter,
                                                     new StatsReceiver.Client() {
                                                         public void consumeStats(
                                                             String cellName,
                                                             QStats stats) {
                                                             Controller.this.consumeStats(cellName, stats);
                                                         }
                                                     },
                                                     this.GRMConf, ctlrTag
            );

            // Each ServerStats goes to consumeServerStats with the first argument as the gateway
            // name.
            serverStatRecv = CommFactory.getServerStatsReceiver(fullAdapter,
                                                                 new ServerStatsReceiver.Client() {
                                                                     public void consumeStats(
                                                                         String cellName,
                                                                         ServerStats stats) {
                                                                         Controller.this.consumeServerStats(cellName, stats);
                                                                     }
                                                                 },
                                                                 this.GRMConf, ctlrTag
            );

            // Only when capFromPlmt is set is a pushed capacity message taken through the
            // synchronized consumeSetCapacity.
            capRec = capFromPlmt ?
                CommFactory.getCapacityReceiver(fullAdapter, ctlrTag, new CapacityReceiver.Client() {
                        public void consumeSetCapacity(final CapacityMessage cm) {
                            Controller.this.consumeSetCapacity(cm);
                        }
                    }, this.GRMConf) :
                        null;


            modeRec = CommFactory.getModeReceiver(fullAdapter, this.GRMConf,
                                                       new ModeReceiver.Client() {

                                                           // called when we receive a command
                                                           // to set operating mode of ARM.
                                                           // Operating mode is automatic or
                                                           // manual.
                                                           public void consumeSetAuto(
                                                               boolean theAuto) {
                                                               // Mode changes take the monitor, so a change never
                                                               // happens halfway through an optimize that holds it.
                                                               synchronized (Controller.this) {
                                                                   automatic = theAuto;
                                                               }
                                                           }

                                                           // called when we receive a command
                                                           // to set logging mode of ARM.
                                                           public void consumeSetLog(
                                                               boolean theLog) {
                                                               synchronized (Controller.this) {
                                                                   logging = theLog;
                                                               }
                                                           }

                                                           // called when we receive a command
                                                           // to get operating mode of ARM.
                                                           // Operating mode is automatic or
                                                           // manual.
                                                           public void consumeGetMode() {
                                                               synchronized (Controller.this) {
                                                                   modeSender.ackMode(
                                                                       automatic,
                                                                       logging);
                                                               }
                                                           }

                                                           public void consumeAckMode(
                                                               boolean theAuto,
                                                               boolean theLog) {
                                                           }
                                                       },
                                                       ctlrTag
            );

            // Announces the starting mode once, before any request for it.
            modeSender.ackMode(automatic, logging);

            AlphaReceiver.Client alphaClient = fullAdapter.getAlphaReceiverForCapRead(targetCellName);
            alphaRec = CommFactory.getAlphaReceiver(fullAdapter, this.GRMConf, alphaClient, ctlrTag, false);
            ntd = new NodesThroughputData(loggerFactory);
            // Each node stats message is added to ntd with the control cycle length.
            nqsRec = CommFactory.getNodeStatsReceiver(fullAdapter, this.GRMConf, new NodeStatsReceiver.ClientNew() {
                public void consumeStats(String cell, NodeQStatsNew s) {
                    ntd.add(s, Controller.this.GRMConf.getControlCycle());
                }
            }, ctlrTag);

            // Runs as its own background task and waits on xdSvrTable until somebodyCares or end
            // wakes it.
            capMon = new CapacityMonitor();
            fullAdapter.createBackgroundTask(capMon, ctlrTag + " capacity monitor");
            
            // Maps process states to up or down for proxies: STARTING, STOPPED and STANDBY mean
            // down, and STARTED means up. STOPPING is ignored quietly; any other state is logged
            // as unexpected and ignored.
            fullAdapter.addServerStateListener(new ServerStateListener() {
                public void handleServerStateChange(final String cellname, final String nodename, final String servername, final String processType, final String state) {
                    final boolean up;
                    if ("STARTING".equals(state) || "STOPPED".equals(state) || "STANDBY".equals(state))
                        up = false;
                    else if ("STARTED".equals(state))
                        up = true;
                    else {
                        if (! "STOPPING".equals(state))
                            // TBD translate this
                            logger.error("WCORE_GENLERR", new Object[] {"{cell=" + cellname + ", node=" + nodename + ", server=" + servername + ", newstate=" + state + "}", new Exception("Unexpected state")});
                        return;
                    }
                    final String proxyKey = mkProxyKey(cellname, nodename, servername);
                    // The update is queued for the async worker, so the listener thread never
                    // waits on the Controller monitor.
                    Runnable r = new Runnable() {
                        public void run() {
                            synchronized (Controller.this) {
                                ProxyData pd = proxyToGwDatas.get(proxyKey);
                                // Processes that never sent stats have no ProxyData, since only
                                // ensureGateway creates it, so their state is ignored.
                                if (pd == null) {
                                    if (logger.isDebugEnabled())
                                        logger.debug("Ignoring state of non-proxy process " + proxyKey);
                                    return;
                                }
                                if (logger.isDebugEnabled())
                                    logger.debug("Setting up=" + up + " for cell=" + cellname + ", node=" + nodename + ", server=" + servername);
                                pd.up = up;
                                // Going down tells the sequencer about every gateway of the proxy.
                                // Coming up only clears the flag, and the next optimize stops
                                // listing those gateways as disabled.
                                if (! pd.up)
                                    allocSeqr.noteGwsDown(pd.gwDatas.keySet());
                            }
                        }
                    };
                    // notify is enough because a single worker waits on the queue.
                    synchronized (asyncWork) {
                        asyncWork.add(r);
                        asyncWork.notify();
                    }
                }
            });
            
            logger.info("Ctl_Initted", new Object[] {constellationId, new Integer(this.GRMConf.getControlCycle())});
        }
    }
 //constructor(GRMConfig)

    // Reports much information about ARFM internals.
    public synchronized void dump(PrintWriter writer, Set<CommAdapter> adapters) {
        // Runs under the monitor and then briefly under xdSvrTable, the same lock order as
        // elsewhere.
        writer.println("config = " + GRMConf);
        writer.println("restartCount=" + restartCount + ", ignoreOldData=" + ignoreOldData);
        writer.println("gwDatas = " + WsmmUtils.fmt(gwDatas));
        writer.println("lastOptimizeTime = " + WsmmUtils.fmtTime(lastOptimizeTime));
        synchronized (xdSvrTable) {
            writer.println("xdSvrTable = " + xdSvrTable);
        }
        CommAdapter ca = adapter.getCommAdapter();
        // adapters collects the CommAdapters already dumped, so an adapter shared by several
        // controllers is printed once.
        if (adapters.add(ca)) {
            writer.println();
            writer.println("CommAdapter:");
            ca.dump(writer);
        }
    }
 //dump(PrintWriter)

    public WsmmFullAdapter getAdapter() {
        return adapter;
    }
 //getAdapter()

    public GRMConfig getConfig() {
        return GRMConf;
    }
 //getConfig()
    
    public int getRestartCount() {
        return restartCount;
    }

    
    /**
     * Format cell/node/server, shared by ensureGateway, the proxyToGwDatas keys and the state
     * listener. All three must build it the same way to match.
     */
    private static String mkProxyKey(String cell, String node, String server) {
        return cell + "/" + node + "/" + server;
    }

    
    /**
     * Stops senders and receivers, deactivates whichever calculator is in use, shuts down every
     * module state receiver and ends both background tasks. It is not synchronized, and it does
     * not wait for the background tasks to finish.
     */
    public void shutdown() {
        adapter.unregisterReadCapacityInterest();
        adapter.removeServerMemoryListener(memoryListener);
        adapter.removeServerCPUListener(cpuListener);
        allocSeqr.shutdown();
        ws.shutdown();
        mrs.shutdown();
        esSender.shutdown();
        modeSender.shutdown();
        alphaRec.shutdown();
        nqsRec.shutdown();
        wsmmResultsSender.shutdown();

        statRecv.shutdown();
        serverStatRecv.shutdown();
         // capRec exists only when capacity is pushed.
         if (capRec != null)
             capRec.shutdown();

        modeRec.shutdown();
        if (kappaCalculator != null) {
            kappaCalculator.deactivate();
            kappaCalculator = null;
        }

        if (alphaCalculator != null) {
            alphaCalculator.deactivate();
            alphaCalculator = null;
        }

        noopSender.shutdown();
        
        // Takes the map's own lock, the same lock ensureMSR uses when adding receivers.
        synchronized (cellToModStateRec) {
            for (ModuleStateReceiver msr : cellToModStateRec.values())
                msr.shutdown();
        }
        
        if (capMon != null)
            capMon.end();
        
        if (asyncWorker != null)
            asyncWorker.end();
        logger.info("Ctl_Stopped", constellationId);
    }
 //shutdown()


    private void consumeCpuData(String nodename, String servername, float utilization, long timeStampMilliSeconds) {
        // Takes only the xdSvrTable lock, so CPU readings are stored even while another thread
        // holds the Controller monitor.
        synchronized (xdSvrTable) {
            CtlrServerData availableCSD = getCtlrNodeData(nodename).getServerData(logger, servername);
            availableCSD.noteCputil(utilization, timeStampMilliSeconds);
        }
    }
  //consumeCpuData()
    
    private CtlrNodeData getCtlrNodeData(String nodename) {
        // Creates the node entry on first use. Every caller holds the xdSvrTable lock, which this
        // map needs.
        CtlrNodeData csd = xdSvrTable.get(nodename);
        if (csd == null) {
            csd = new CtlrNodeData(nodename, GRMConf, csdLogger);
            xdSvrTable.put(nodename, csd);
            if (logger.isDebugEnabled())
                logger.debug("Created CtlrNodeData for " + nodename + " in " + targetCellName);
        }
        return csd;
    }


    /**
     * Sum of the dialog dispatch rates of all gateways of the protocol family and module. It
     * returns -1 and logs an error when either is unknown.
     */
    public double getSumDlgDspRate(String pf, String fqMod) {
        Map<String, ProtFqModParms> fqMods = protFqModToGws.get(pf);
        if (fqMods == null) {
            logger.error("WCORE_GENLERR", new Object[] {"{pf=" + pf + ", fqmod=" + fqMod + "}", WsmmUtils.fmt(new Exception("Unknown protocol family"))});
            return -1.0;
        }
        ProtFqModParms pfmd = fqMods.get(fqMod);
        if (pfmd == null) {
            logger.error("WCORE_GENLERR", new Object[] {"{pf=" + pf + ", fqmod=" + fqMod + "}", WsmmUtils.fmt(new Exception("Unknown fqmod"))});
            return -1.0;
        }
        return pfmd.getSumDlgDspRate();
    }

    
    /**
     * Records one gateway's dialog dispatch rate. An unknown protocol family or module is logged
     * and ignored.
     */
    public void setDlgDspRate(String pf, String fqMod, String gw, double dspRate) {
        Map<String, ProtFqModParms> fqMods = protFqModToGws.get(pf);
        if (fqMods == null) {
            logger.error("WCORE_GELNLERR", new Object[] {"{pf=" + pf + ", fqmod=" + fqMod + ", gw=" + gw + ", rate=" + dspRate + "}", WsmmUtils.fmt(new Exception("Unknown protocol family"))});
            return;
        }
        ProtFqModParms pfmd = fqMods.get(fqMod);
        if (pfmd == null) {
            logger.error("WCORE_GELNLERR", new Object[] {"{pf=" + pf + ", fqmod=" + fqMod + ", gw=" + gw + ", rate=" + dspRate + "}", WsmmUtils.fmt(new Exception("Unknown module"))});
            return;
        }
        pfmd.setDlgDspRate(gw, dspRate);
    }

    
    /**
     * Returns null, with nothing logged, when the pair is unknown. optimize passes the result on
     * to PfModuleData.prepare.
     */
    public Set<GatewayData> getGateways(String pf, String fqMod) {
        Map<String, ProtFqModParms> fqMods = protFqModToGws.get(pf);
        if (fqMods == null)
            return null;
        ProtFqModParms pfmd = fqMods.get(fqMod);
        if (pfmd == null)
            return null;
        return pfmd.getGateways();
    }

    
    /**
     * Check if we already have a ModuleStateReceiver for the given
     * cell, and if not create the ModuleStateReceiver
     *
     * @param cellName
     */
    private void ensureMSR(final String cellName) {
        // Check and creation happen under the same lock, so two threads cannot both create a
        // receiver for one cell.
        synchronized (cellToModStateRec) {
            if (cellToModStateRec.get(cellName) != null)
                return;
            String ctlrTag = "WsmmCtlr[" + constellationId + "]";
            ModuleStateReceiver msr = CommFactory.getModuleStateReceiver(adapter, GRMConf,
                    cellName, new ModuleStateReceiver.Client() {
                        
                        public void consume(ModuleStateMessage msm) {
                            consumeModuleState(cellName, msm);
                        }
                        
                        public void noPublishers(String topic) {
                            consumeNoModuleState(cellName, topic);
                        }
                    }, ctlrTag);
            
            cellToModStateRec.put(cellName, msr);
            if (logger.isDebugEnabled())
                logger.debug("Created ModuleStateReceiver in " + ctlrTag + " for cell=" + cellName);
        }
    }


    /**
     * Returns the live table itself, not a copy.
     */
    public Hashtable<String, SubclassParms> getScParmses() {
        return scParmses;
    }

    
    /**
     * @return the current time in milliseconds.
     */
    public long currentTimeMillis() {
        // Every time-based decision except shouldOptimize goes through this method.
        return System.currentTimeMillis();
    }


    /**
     * @return true if we should optimize 1 or more gateways in this cycle.
     */
    protected boolean shouldOptimize() {
        // A true result also stamps lastOptimizeTime, so within one control cycle only the first
        // caller gets true. Example: with a 10000 ms cycle and the last run at 50000, a call at
        // 59999 returns false, and one at 60000 returns true and moves the stamp to 60000.
        long now = System.currentTimeMillis();

        long cycle = GRMConf.getControlCycle();

        // Don't optimize unless a control cycle has elapsed
        // since the last optimization.

        if (now - lastOptimizeTime < cycle) {
            return false;
        }
        if (logger.isDebugEnabled()) {
            logger.debug("Optimizing at " + now + ", last=" + lastOptimizeTime + ", mindt=" + cycle);
        }
        lastOptimizeTime = now;
        return true;
    }


    /**
     * Short-circuit a moduleStateMessage: just update fqActivatedMods and fqDeactivatedMods
     *
     * @param cell
     *            the cell that has sent msg (used as prefix)
     * @param msg
     *            the ModuleState message to consume
     */

    private void consumeModuleState(String cell, ModuleStateMessage msg) {
        // The name is qualified with the sending cell, so the same module name in two cells gives
        // two entries.
        String module = msg.module;
        String fqName = FullPathName.cellQualifyName(cell, module);
        synchronized (this) {
            // The two sets stay disjoint, so setMinMaxMs sees at most one of them for a module.
            if (msg.activated) {
                fqDeactivatedMods.remove(fqName);
                fqActivatedMods.add(fqName);
            } else {
                fqDeactivatedMods.add(fqName);
                fqActivatedMods.remove(fqName);
            }
            if (logger.isDebugEnabled()) {
                logger.debug("For module=" + module + " in cell=" + cell + ", activated := " + msg.activated);
            }
        }
    }


    /**
     * With no publishers the module becomes undeclared and drops out of both sets. setMinMaxMs
     * then decides squelching from load and placement.
     */
    private void consumeNoModuleState(String cell, String module) {
        String fqName = FullPathName.cellQualifyName(cell, module);
        synchronized (this) {
            fqActivatedMods.remove(fqName);
            fqDeactivatedMods.remove(fqName);
            if (logger.isDebugEnabled()) {
                logger.debug("For module=" + module + " in cell=" + cell + ", activated := undeclared");
            }
        }
    }


    // ------------

    private GatewayData ensureGateway(String gatewayName, QStats msg, boolean[] added) {
        // Registers a new gateway under its proxy and under its protocol family and module.
        // added[0] becomes true only when a new gateway was added to that pair, and an existing
        // gateway leaves it false. The caller must hold the Controller monitor because the shared
        // maps change.
        GatewayData gwData = gwDatas.get(gatewayName);
        added[0] = false;
        if (gwData == null) {

            // The proxy key comes from the message, so all gateways of one proxy process share one
            // ProxyData.
            String proxy = mkProxyKey(msg.proxyCell, msg.proxyNode, msg.proxyServer);

            gwData = new GatewayData(GRMConf, msg, adapter.getLoggerFactory(), this, proxy);

            gwDatas.put(gatewayName, gwData);

            ProxyData pData = proxyToGwDatas.get(proxy);
            if (pData == null) {
                proxyToGwDatas.put(proxy, pData = new ProxyData());
            }

            // Shares the GatewayData object held in gwDatas, so a state change reaches the same
            // object optimize uses.
            pData.gwDatas.put(gatewayName, gwData);

            // Remember the gateway's counter as pending
            // (if liveCounter is not null and no counter registered yet )
            if (msg.liveCounter != null) {
                LiveCtl liveCtl = nameToLiveCtl.get(msg.liveCounter);
                if (liveCtl == null) {
                    pendingLiveCnts.add(msg.liveCounter);
                }
            }

            added[0] = ensureProtFqMod(gwData);
        }
        return gwData;
    }


    /**
     * Creates the protocol-family and module maps when needed. It returns true only when
     * addGateway reports the gateway as new to that pair.
     */
    private boolean ensureProtFqMod(GatewayData gwData) {
        boolean added = false;
        String protFamily = gwData.getProtocolFamily();
        String fqModule = gwData.getFqModule();
        Map<String, ProtFqModParms> fqModToGws = protFqModToGws.get(protFamily);
        if (fqModToGws == null) {
            fqModToGws = new HashMap<String, ProtFqModParms>();
            protFqModToGws.put(protFamily, fqModToGws);
            if (logger.isDebugEnabled()) {
                logger.debug("A new protocol family " + protFamily + " added to protFqModToGws");
            }
        }

        ProtFqModParms protFqModParms = fqModToGws.get(fqModule);
        if (protFqModParms == null) {
            // A new entry <protFamily, module> must be added
            protFqModParms = new ProtFqModParms(adapter.getLoggerFactory());
            fqModToGws.put(fqModule, protFqModParms);

            if (logger.isDebugEnabled()) {
                logger.debug("A new fully qualified module " + fqModule
                        + " added to protFqModToGws under protocol family " + protFamily);
            }
        }

        // Add the gateway to protFqModParms; if it doesn't already exist
        if (protFqModParms.addGateway(gwData)) {
            added = true;
            if (logger.isDebugEnabled()) {
                logger.debug("A new gateway " + gwData.gatewayName
                        + " added to protFqModToGws under protocol family " + protFamily + " and module " + fqModule);
            }
        }

        return added;
    }


    /**
     * Same registration as the QStats version, but keyed from the server stats' slow part and
     * without reporting whether the gateway was added.
     */
    private GatewayData ensureGateway(String gatewayName, ServerStats msg) {
        GatewayData gwData = gwDatas.get(gatewayName);
        if (gwData == null) {

            String proxy = mkProxyKey(msg.slow.proxyCell, msg.slow.proxyNode, msg.slow.proxyServer);

            gwData = new GatewayData(GRMConf, msg, adapter.getLoggerFactory(), this, proxy);

            gwDatas.put(gatewayName, gwData);

            ProxyData pData = proxyToGwDatas.get(proxy);
            if (pData == null) {
                proxyToGwDatas.put(proxy, pData = new ProxyData());
            }

            pData.gwDatas.put(gatewayName, gwData);

            // Remember the gateway's counter as pending
            // (if liveCounter is not null and no counter registered yet )
            if (msg.slow.liveCounter != null) {
                LiveCtl liveCtl = nameToLiveCtl.get(msg.slow.liveCounter);
                if (liveCtl == null) {
                    pendingLiveCnts.add(msg.slow.liveCounter);
                }
            }

            ensureProtFqMod(gwData);
        }
        return gwData;
    }


    // -------------

    /**
     * Builds the evaluation of a gateway's QStats, sends it and writes the stats log.
     *
     * @param msg
     *            the QStats message just received from gatewayName.
     * @param gatewayName
     *            the gateway that has sent msg.
     * @return the {@link EvaldStats} evaluation just sent for this gateway.
     */
    private EvaldStats produceEvaldStats(QStats msg, String gatewayName) {
        // get the gateway data
        GatewayData gwData = gwDatas.get(gatewayName);

        // Builds one EvaldStats from a QStats and the gateway's latest allocation data, sends it,
        // and appends the CSV log. The arrays follow the message's grade order. Values are found
        // in gwData by grade name, since the gateway's class order may differ from the message's.
        int nQs = msg.Q.length;
        final double seenSpl[] = new double[nQs];
        final double SPLStar[] = new double[nQs];
        final double wtsToEval[] = new double[nQs];
        final double utilToEval[] = new double[nQs];
        final double seenUtil[] = new double[nQs];

        // kappa (or alpha) values, with their grade indexes and keys
        float newErr[] = new float[nQs];
        short newErrModIdx[] = new short[nQs];
        String newErrKey[] = new String[nQs];
        // Number of kappa/alpha entries filled so far. The arrays grow as needed and are cut to
        // this length before sending.
        int neee = 0;

        // Only logged; newErrModIdx stores grade indexes as short, so indexes above
        // Short.MAX_VALUE would not fit.
        if (nQs > Short.MAX_VALUE) {
            logger.error("Ctl_ManyClasses", new Object[] {adapter.getCellName(), msg.gwId, new Integer(nQs)});
        }

        for (int i = 0; i < nQs; i++) {
            String grade = msg.grades[i];

            // Parms in the message win; otherwise the gateway's own parms for the grade are used.
            ClassParams cParms = (ClassParams) msg.params.get(i);
            if (cParms == null) {
                cParms = gwData.getClassParams(grade);
            }
            float threshold = cParms.getThreshold();

            // for percentile service class, err = 1 - p/100, thus the threshold
            // parameter
            boolean perc = cParms.getClass() == PercentileResponseTimeParams.class;
            float suppliedErr = (perc ? 1.0f - threshold / 100.0f : threshold);
            // get the SPLst, weight, utility for this class of work
            // we need to find the class position, i, within gwData
            final int grInGwData = gwData != null ? WsmmUtils.indexOf_SA(gwData.classNames, grade) : -1;

            // A grade the gateway does not know gets zeros for SPL star, weight and utility, and
            // -Float.MAX_VALUE for seen SPL and seen utility.
            SPLStar[i] = grInGwData >= 0 ? gwData.SPLStar[grInGwData] : 0;
            wtsToEval[i] = grInGwData >= 0 ? gwData.curWeights[grInGwData] : 0;
            utilToEval[i] = grInGwData >= 0 ? gwData.utility[grInGwData] : 0;
            seenSpl[i] = (grInGwData >= 0) ? gwData.seenSpl[grInGwData] : -Float.MAX_VALUE;
            seenUtil[i] = (grInGwData >= 0) ? gwData.seenUtil[grInGwData] : -Float.MAX_VALUE;

            // Only single-module messages are supported; fqMod is that module's name.
            if (msg.moduleParms.length != 1) {
                throw new IllegalArgumentException("produceEvaldStats not impelemented for num mods > 1 !");
            }
            String fqMod = msg.moduleParms[0].name;
            // Per-tier kappa or alpha factors for this grade and module, depending on useKappa.
            Map<String, Float> Kappa = (useKappa) ? kappaCalculator.getKappa(grade, fqMod) : alphaCalculator.getAlpha(
                    grade, fqMod);
            // Tier-1 path of this cell and module. Its entry is stored under a null key below, and
            // other tiers keep their own key.
            final String pathName = Tier.wrtCell(msg.cellName, fqMod, "1").toString();
            for (Map.Entry<String, Float> entry : Kappa.entrySet()) {
                String key = entry.getKey();
                Float val = entry.getValue();
                String pn = (key.equals(pathName)) ? null : key;// null key holds kappa of this cell
                // The arrays grow to twice their length plus one, for example 3, then 7, then 15,
                // so appending stays cheap.
                if (neee >= newErr.length) {
                    // enlarge arrays
                    int incrLen = newErr.length * 2 + 1;
                    newErr = WsmmUtils.realloc(newErr, incrLen, false);
                    newErrModIdx = WsmmUtils.realloc(newErrModIdx, incrLen, false);
                    newErrKey = WsmmUtils.realloc(newErrKey, incrLen, false);
                }
                newErr[neee] = val;
                newErrModIdx[neee] = (short) i;
                newErrKey[neee] = pn;
                neee++;
            }
            // A grade with no factors still contributes one entry: factor 1 under the null key for
            // this cell.
            if (Kappa.size() == 0) {
                // Add a kappa of 1
                if (neee >= newErr.length) {
                    // enlarge arrays
                    int incrLen = newErr.length * 2 + 1;
                    newErr = WsmmUtils.realloc(newErr, incrLen, false);
                    newErrModIdx = WsmmUtils.realloc(newErrModIdx, incrLen, false);
                    newErrKey = WsmmUtils.realloc(newErrKey, incrLen, false);
                }
                newErr[neee] = 1.0f;
                newErrModIdx[neee] = (short) i;
                newErrKey[neee] = null;
                neee++;
            }
        }

        // get activation state for this gateway's modules
        String[] moduleNames = new String[msg.moduleParms.length];
        for (int j = 0; j < moduleNames.length; ++j) {
            moduleNames[j] = msg.moduleParms[j].name;
        }
        // Activation state is asked of the kappa calculator by gateway and module names; with
        // alpha in use it is all zeros.
        float[] ActivationState = (kappaCalculator != null) ? kappaCalculator.getKappa(gatewayName, moduleNames)
                : new float[moduleNames.length];

        // Each parallel array is cut to neee entries, so the receiver sees exactly the filled
        // factors.
        EvaldStats evalStat = new EvaldStats(gatewayName, msg.endTime, msg.grades, SPLStar, seenSpl, utilToEval,
                seenUtil, wtsToEval, moduleNames, (!useKappa), ActivationState, WsmmUtils.realloc(newErr, neee, true),
                WsmmUtils.realloc(newErrModIdx, neee, true), WsmmUtils.realloc(newErrKey, neee, true));

        // Sent before logging, so a failure while writing the log cannot stop the send.
        esSender.send(evalStat);
        /*
         * If logging is needed, send the data to logs
         */
        writeStatLog(seenSpl, SPLStar, msg, gwData); // write a log
        return evalStat;
    }


    // -------------

    private void writeStatLog(double[] seenSpls, double[] SPLStars, QStats msg, GatewayData gw) {
        // Does nothing unless logging mode is on. One CSV file per grade is opened on first use in
        // the working directory, with the open time in its name, and appended to. If opening
        // fails, the rest of this message is not logged.
        if (logging) {
            long time = msg.endTime;
            String[] grades = msg.grades;
            for (int i = 0; i < grades.length; i++) {
                String grade = msg.grades[i];
                PrintWriter pw = grmStatsLogs.get(grade);
                if (pw == null) {
                    String fn, strDate;
                    Calendar cal = Calendar.getInstance();

                    int month = cal.get(Calendar.MONTH) + 1;
                    strDate = "." + month + "-" + cal.get(Calendar.DAY_OF_MONTH) + "-" + cal.get(Calendar.YEAR) + "."
                            + cal.get(Calendar.HOUR_OF_DAY) + "h" + cal.get(Calendar.MINUTE) + "m"
                            + cal.get(Calendar.SECOND) + "s";
                    fn = "GRM_log" + strDate;
                    try {
                        // Appends with auto-flush. The header is written each time a file is
                        // opened, including when it is reopened in a later run.
                        pw = new PrintWriter(new FileWriter(fn + "." + grades[i] + ".csv", true), true);
                        pw
                                .println("time,SPL,projected SPL,weight,arrivals,throughput,Q length,wait time,response time,service time");
                    } catch (Exception e) {
                        logger.error("Ctl_CreateLogFailed", new Object[] {constellationId, fn, WsmmUtils.fmt(e)});
                        return;
                    }
                    grmStatsLogs.put(grade, pw);
                }
                double ps = 0; // projected SPL
                double qlen = 0; // time-averaged queue length
                double qps = 0; // arrivals per second
                double tps = 0; // throughput per second
                double srvt = 0; // ave service time
                double wt = 0; // ave wait time
                double resp = 0; // ave response time

                // Rates per second need a positive period in milliseconds. Example: 50 arrivals in
                // a 10000 ms period give 5 per second.
                if (msg.period > 0) {
                    // times are in milliseconds, so normalize to per-second
                    qps = 1000.0 * msg.Q[i].arrivals / msg.period; // arrivals per second
                    tps = 1000.0 * msg.Q[i].serviced / msg.period; // throughput per second
                }

                /*
                 * If we saw no one, the Q length == 0.
                 */
                if (msg.Q[i].currentLen == 0 && msg.Q[i].arrivals == 0) {
                    qlen = 0;
                } else if (msg.Q[i].arrivals == 0) {
                    qlen = ps;
                } else {
                    qlen = (double) msg.Q[i].qlen / msg.Q[i].arrivals;
                }
                if (msg.Q[i].currentLen == 0 && msg.Q[i].departs == 0) {
                    wt = 0;
                } else if (msg.Q[i].departs == 0) {
                    wt = ps;
                } else {
                    wt = (double) msg.Q[i].waittm / msg.Q[i].departs;
                }
                if (msg.Q[i].serviced == 0) {
                    resp = 0;
                } else {
                    resp = (double) msg.Q[i].resptm / msg.Q[i].serviced;
                }
                // Service time stays 0 unless both the service-time total and the serviced count
                // are positive.
                if (msg.Q[i].servicetm > 0 && msg.Q[i].serviced > 0) {
                    srvt = (double) msg.Q[i].servicetm / msg.Q[i].serviced;
                }

                int iSA = WsmmUtils.indexOf_SA(gw.classNames, grades[i]);
                // A grade unknown to the gateway is logged with weight 0.
                int weight = (iSA >= 0) ? gw.curWeights[iSA] : 0;

                pw.println(time + "," + seenSpls[i] + "," + SPLStars[i] + "," + weight + "," + qps + "," + tps + ","
                        + qlen + "," + wt + "," + resp + "," + srvt);
                pw.flush();
            }
        }
    }


    // -------------

    /**
     * Logs an info message for each grade of msg that dropped requests.
     *
     * @param msg
     *            the QStats message to report on.
     */
    private void reportDrops(QStats msg) {
        // Logs one line per grade that dropped requests, with counts by cause. The second count is
        // drops other than queue drops and first-message dialog refusals. Example: dropped 10,
        // qdropped 3 and dlg1stRefusals 4 give 3.
        for (int i = 0; i < msg.Q.length; ++i) {
            gradeStats stat = msg.Q[i];
            if (stat.dropped > 0) {
                logger.info("Ctl_QsDrp", new Object[] {new Date(msg.beginTime), new Date(msg.endTime),
                        msg.getProtocolFamily(), msg.proxyCell, msg.proxyNode, msg.proxyServer, msg.constellation,
                        msg.gwModule, msg.grades[i], new Long(stat.dropped),
                        new Long(stat.dropped - stat.qdropped - stat.dlg1stRefusals),
                        new Integer(stat.dlg1stRefusals), new Integer(stat.dlg1stRefs4QLen),
                        new Integer(stat.dlg1stRefs4Live), new Integer(stat.dlg1stRefs4DlgAdmRat),
                        new Integer(stat.dlg1stRefs4Mem), new Integer(stat.dlg1stRefs4Othr),
                        new Integer(stat.dlgRtmRefusals), new Integer(stat.qdropped)});
            }
        }
    }


    // -------------

    /**
     * An actual immediate handler for a QStats.
     *
     * @param gatewayName
     *            the gateway that has sent msg.
     * @param msg
     *            the QStats message just received from gateway gatewayName.
     */
    private void consumeStats(String gatewayName, QStats msg) {
        // Entry point for each QStats. It registers the gateway, notes classes and modules, and
        // updates models, then optimizes or produces EvaldStats. A reply always follows: either
        // weights sent by optimize or a no-op.
        if (detailLogger.isDebugEnabled()) {
            detailLogger.debug("QStats Received. endTime: " + msg.endTime + "; gateway: " + gatewayName);
        }

        // Set by optimize through midConsumeStats when weights went to this gateway. Otherwise the
        // finally block sends a no-op, even for empty messages or after an exception.
        final boolean[] noopNotNeeded = {false};

        try {
            // deal with an empty QStats message
            // if empty, just ignore it
            if (msg.grades.length == 0) {
                if (logger.isDebugEnabled()) {
                    logger.debug("QStats msg without stats. Gateway: " + gatewayName + "; QStats.endTime: "
                            + msg.endTime);
                }
                return;
            }
            // In case we dropped queries, log messages to info log
            reportDrops(msg);
            // find the GatewayData this msg is about
            synchronized (this) {
                final boolean[] gwAdded = new boolean[1];
                final GatewayData data = ensureGateway(gatewayName, msg, gwAdded);

                // Class, module and subclass bookkeeping runs before any model update. optimize
                // and setCmModules then find the names and module indexes they need.
                noteClasses(msg, data);

                noteModules(msg);
                noteSubclasses(msg);

                // If serverStats are not needed,
                // process QStats and perform control each time we receive a QStats message.
                // Else QStats newer than the latest processed stats are handed on
                // for correlation with ServerStats.
                if (!data.needsNomSvcTimes) {
                    // The order matters: stats are added, transaction-class containers are made,
                    // transaction-class stats are added, and only then are both model sets
                    // updated.
                    data.addQStats(msg);
                    // --------------------------
                    // Handle GradeData for each txClass
                    // 1. Prepare txClass container for QStats data
                    noteTxClasses(msg, data);
                    if (detailLogger.isDebugEnabled()) {
                        detailLogger.debug("Controller: QStats for Txc processing = " + msg);
                    }
                    // 2. Fill txClass container with QStats data
                    data.addQStatsForTxClass(msg);
                    // 3. Update model for each txClass of each uiClass
                    data.updateModels();
                    data.updateModelsForTxClass();
                    // -----------------------
                    midConsumeStats(gatewayName, msg, noopNotNeeded, gwAdded[0]);
                } else {
                    // On the first QStats of a gateway: read running servers.
                    if (data.latestStatsTime == 0) {
                        // A null answer from the adapter keeps the servers already known.
                        Set newRunningServers = adapter.getRunningServers(data.getFqModule());
                        if (newRunningServers != null) {
                            // Avoid overriding known servers with empty list
                            data.noteRunningServers(newRunningServers);
                        }
                        if (logger.isDebugEnabled()) {
                            long currentTimeMillis = System.currentTimeMillis();
                            logger.debug("Reading running servers on 1st QStats. gw = " + data.gatewayName + " at "
                                    + currentTimeMillis + " = " + WsmmUtils.fmtTime(currentTimeMillis) + ", servers = "
                                    + newRunningServers);
                        }
                    }
                    // Only messages newer than the latest correlated stats are handled. A repeated
                    // or late message is logged and dropped without optimizing, though the finally
                    // block still sends a no-op.
                    if (msg.endTime <= data.latestStatsTime) {
                        // These QStats data are already processed
                        if (logger.isDebugEnabled()) {
                            logger.debug("An outdated QStats! endTime: " + msg.endTime + "; gatewayData endTime: "
                                    + data.latestStatsTime);
                        }
                    } else {
                        // midConsumeStats runs before the stats are queued for correlation, so
                        // this cycle's optimize uses the models as they stood.
                        midConsumeStats(gatewayName, msg, noopNotNeeded, gwAdded[0]);
                        data.addQStatsForComp(msg, adapter);
                    }
                }
            }
        } finally {
            // Send a NoOP message to the gateway unless no no-op is needed.
            if (noopNotNeeded[0]) {
                if (logger.isDebugEnabled()) {
                    logger.debug("No no-op needed for " + gatewayName + " in " + constellationId);
                }
            } else {
                if (logger.isDebugEnabled()) {
                    logger.debug("Wsmm controller sends NoOpMessage to gateway " + gatewayName + " in "
                            + constellationId);
                }
                noopSender.send(gatewayName, new NoOpMessage(currentTimeMillis()));
            }
        }
    }


    /**
     * An actual immediate handler for a ServerStats.
     *
     * @param gatewayName
     *            the gateway the stats refer to.
     * @param msg
     *            the ServerStats message just received.
     */
    private void consumeServerStats(String gatewayName, ServerStats msg) {
        // The servant stats are summed before the monitor is taken. A message whose sum has no
        // sub-stats is dropped.
        ServerStatsAndSum statsAndSum = new ServerStatsAndSum(msg);
        ServerServantStats sum = statsAndSum.getSum();
        if (detailLogger.isDebugEnabled()) {
            detailLogger.debug("ServerStats received. Gateway: " + gatewayName + "; ServerStats: " + msg);
        }
        if (sum.subStats.size() == 0) {
            if (logger.isDebugEnabled()) {
                logger.debug("ServerStats has no stats. qStatsEndTime: " + msg.qStatsEndTime + "; gateway: "
                        + gatewayName + "; server: " + msg.slow.serverName);
            }
            return;
        }
        synchronized (this) {
            GatewayData gwData = gwDatas.get(gatewayName);
            if (gwData == null) {
                if (logger.isDebugEnabled()) {
                    logger.debug("First ServerStats for a gateway. Gateway: " + gatewayName + "; qStatsEndTime:"
                            + msg.qStatsEndTime);
                }
                // Server stats may arrive before any QStats and still register the gateway and its
                // proxy.
                gwData = ensureGateway(gatewayName, msg);
            }
            // Stats for a QStats period already processed are dropped.
            if (msg.qStatsEndTime <= gwData.latestStatsTime) {
                if (logger.isDebugEnabled()) {
                    logger.debug("An outdated ServerStats. ServerStats qStatsEndTime: " + msg.qStatsEndTime
                            + " GatewayData endTime: " + gwData.latestStatsTime);
                }
            } else {
                // The sending server is remembered as running for this gateway before its stats
                // are queued.
                gwData.noteRunningServer(new XdServer(msg.slow.nodeName, msg.slow.serverName));
                gwData.addServerStatsForComp(statsAndSum, adapter);
            }
        }
    }

      /**
       * Result of one optimize: one results message per problem instance solved. It also holds the
       * EvaldStats for the triggering gateway when that gateway had flows.
       */
      public static class Answer
      { public WsmmResultsMessage[] resultses; public EvaldStats evaldStats; }



      /**
       * Runs under the Controller monitor. It optimizes when a control cycle has passed or the
       * gateway is new, first rereading capacity if none was consumed in the last half cycle. When
       * optimize gives no EvaldStats (manual mode, no capacity, failure, or no flows for this
       * gateway), they are produced here, so each handled QStats leads to an EvaldStats send.
       */
      private void midConsumeStats(String gwName, QStats stats,
                                   boolean[] cbCompleted,
                                   boolean newGw) {
        EvaldStats evaldStats=null;

        if(detailLogger.isEntryEnabled())
          detailLogger.entry("midConsumeStats","Gateway: "+gwName
                         +" QStats.endTime: "+stats.endTime
                         +" new gateway="+newGw);

        GatewayData gwData=gwDatas.get(gwName);
        String fqMName=gwData.getFqModule();
        // unlimitedFqModNames follows the latest message for the module. optimize later skips
        // sending empty weights to unlimited modules.
        if(stats.unlimited)
          unlimitedFqModNames.add(fqMName);
        else unlimitedFqModNames.remove(fqMName);

        // shouldOptimize is evaluated first, so a new gateway still stamps the cycle when one was
        // due anyway. newGw alone forces an optimize within the cycle.
        if(this.shouldOptimize()||newGw)
          {
            /* Read the capacity at most once per half control cycle. */
            boolean readCapThisTime=false;
            synchronized(xdSvrTable) {
              // Example: with a 20000 ms cycle and the last capacity at 100000, a read happens
              // only after 110000. With lastCapTime at -1 the first call always reads.
              if(this.currentTimeMillis()>lastCapTime
                 +GRMConf.getControlCycle()/2) {
                readCapThisTime=true;
              }
            }
            if(readCapThisTime) {
              CapacityMessage msg=adapter.readCapacity(GRMConf);
              // A null read keeps the previous capacity in force.
              if(msg!=null)
                innerConsumeSetCapacity(msg);
            }

            Answer a=optimize(gwName,stats,null,cbCompleted);
            if(a!=null)
              evaldStats=a.evaldStats;
          }
        
        if(evaldStats==null)
          {
            evaldStats=produceEvaldStats(stats,gwName);
            dempred.noteStats(gwName,stats,evaldStats);
          }

        if(detailLogger.isEntryEnabled())
          detailLogger.exit("midConsumeStats","Gateway: "+gwName
                        +" QStats.endTime: "+stats.endTime);

        // Capacity is read once more after every message, only to produce its logToPTF output.
        CapacityMessage shCap=adapter.readCapacity(GRMConf);
        if(shCap!=null)
          shCap.logToPTF();
      }


      /**
       * Ensures an SCData per grade. Parms in the message always replace stored ones, and the
       * gateway's parms are used only when neither exists.
       */
      private void noteClasses(QStats stats, GatewayData gwData) {
        for(int ci=0; ci<stats.grades.length; ci++) {
          String cName=stats.grades[ci];
          SCData scData=scToData.get(cName);
          if(scData==null) {
            scData=new SCData();
            this.scToData.put(cName,scData);
          }
          ClassParams cParms=(ClassParams)stats.params.get(ci);
          if(cParms==null&&scData.parms==null) {
            /* Maybe we have a javabean for it.. */
            cParms=gwData.getClassParams(cName);
          }
          if(cParms!=null) {
            scData.parms=cParms;
          }
        }
      }


      /**
       * Ensures a TCData per transaction class. Parms are looked up through the owning class's
       * name, and subclasses whose class the gateway does not know get no parms.
       */
      private void noteTxClasses(QStats stats, GatewayData gwData) {
        for(int txi=0; txi<stats.subclassParms.length; txi++) {
          String txName=stats.subclassParms[txi].name;
          TCData tcData=tcToData.get(txName);
          if(tcData==null) {
            tcData=new TCData();
            tcToData.put(txName,tcData);
          }

          /* Maybe there's a parms for it. */
          if(gwData.classNames==null) continue;
          int ci=WsmmUtils.indexOf_SA
            (gwData.classNames, stats.subclassParms[txi].classname);
          if(ci==-1) continue;
          ClassParams cParms=(ClassParams)stats.params.get(ci);
          if(cParms==null&&tcData.parms==null) {
            /* Maybe we have a bean for it.. */
            cParms=gwData.getClassParams(stats.subclassParms[txi].classname);
          }
          if(cParms!=null) {
            tcData.parms=cParms;
          }
        }
      }


      /**
       * Registers each module of the message, qualified by its cell, with the message's ignoresWlm
       * flag. It then refreshes fullModNames so later code can index by module.
       */
      private void noteModules(QStats stats) {
        if(stats.moduleParms==null) return;
        for(int mi=0; mi<stats.moduleParms.length; mi++)
          {
            ModuleParms mParms=stats.moduleParms[mi];
            noteModule(FullPathName.cellQualifyName(stats.cellName,mParms.name),
                       stats.cellName,
                       mParms.name,
                       stats.ignoresWlm?Boolean.TRUE:Boolean.FALSE);
          }

        // ensure this is up to date for the cm functions below..
        this.fixModNames();
      }


      /**
       * Creates a counter once and returns it after that. Adding one appends to five parallel
       * tables, and the check throws before anything changes if they disagree. The counter is also
       * registered as a module that always ignores WLM.
       */
      private LiveCtl ensureLiveCtl(String mName) {
        LiveCtl lc=this.nameToLiveCtl.get(mName);
        if(lc!=null) return lc;

        if(!(numLcs==nameToLiveCtl.size()
             && numLcs==liveCtlsA.length
             && numLcs==relCntMNodNamesA.length
             && numLcs==relCntMNodNameSet.size()
             && numLcs==fqCntMNodNamesA.length)) {
          throw new RuntimeException("Live nums broken!");
        }

        int index=numLcs++;
        lc=new LiveCtl(this.targetCellName,mName,index);
        nameToLiveCtl.put(mName,lc);
        liveCtlsA=(LiveCtl[])WsmmUtils.append
          (liveCtlsA,lc,new LiveCtl[numLcs]);
        relCntMNodNamesA
          =WsmmUtils.append
          (relCntMNodNamesA,lc.relMNodName);

        /* We specifically need a new set here. */
        this.relCntMNodNameSet=new HashSet<String>(relCntMNodNameSet);
        this.relCntMNodNameSet.add(lc.relMNodName);

        this.fqCntMNodNamesA
           =WsmmUtils.append
          (fqCntMNodNamesA, lc.fqMNodName);

        // The module index lets setCmModules attach flows to the counter.
        lc.modIdx=this.noteModule(lc.fqMNodName,targetCellName,lc.relMNodName,
                                  Boolean.TRUE);
        if(logger.isDebugEnabled())
          logger.debug("Adding LiveCtl["+mName+"]="+lc);

        return lc;
      }



      /**
       * Idempotent: a known name returns its index. ignoresWlm is recorded only for a new module,
       * so later messages cannot change it.
       */
      private int noteModule(String fullName,
                             String cellName, String mdName,
                             Boolean ignoresWlm) {
        Integer i=fullModIdxes.get(fullName);
        if(i!=null) return i.intValue();
        
        Integer idx=new Integer(this.fullModParmsV.size());
        FullModuleParms fullModParms;
        // With cell and relative name given, parms are built from both. Capacity messages pass
        // only the full name.
        if(cellName!=null&&mdName!=null)
          fullModParms=new FullModuleParms(cellName,mdName);
        else fullModParms=new FullModuleParms(fullName);
        fullModParmsV.add(fullModParms);
        fullModIdxes.put(fullName,idx);

        if(ignoresWlm!=null)
          moduleIgnoresWlm.put(fullName,ignoresWlm);
        
        return idx.intValue();
      }


      /**
       * fullModNames only ever grows with fullModParmsV, so a length match means it is current.
       */
      private void fixModNames() {
        /* Names are rebuilt only when the module count changes. */
        int knownCount=this.fullModParmsV.size();
        if(fullModNames.length==knownCount) return;
        fullModNames=new String[knownCount];
        for(int kmn=0; kmn<knownCount; kmn++)
          fullModNames[kmn]=this.fullModParmsV.get(kmn).name.fqName;
      }


      /**
       * The first parms per subclass name win.
       */
      private void noteSubclasses(QStats stats) {
        for(int i=0; stats.subclassParms!=null
              &&i<stats.subclassParms.length; i++)
          {
            SubclassParms scParms=stats.subclassParms[i];
            SubclassParms old=scParmses.get(scParms.name);
            if(old==null) scParmses.put(scParms.name,scParms);
          }
      }



      /**
       * Per module, the share of its load on each node, or null when none is known.
       * RequestPacker3D receives it as a hint when the configuration enables load-distribution
       * clues.
       */
      private float[][] loadDist=null;

      private float[] wlmDistBuf, thpDistBuf;

      /**
       * Shared work buffers, replaced whenever the node count changes.
       */
      private float[] loadDistBuf=null;
 // combined load dist
      private void computeLoadDist() {
        
        // Blend factor d weighs WLM weights against measured throughput. Example: d 0.25, WLM
        // shares {0.5, 0.5} and throughput shares {1, 0} give {0.875, 0.125}.
        float dwlm=(float)GRMConf.getLoadDistBlend();
        // The outer array is replaced when the module count changes; otherwise existing rows are
        // reused.
        if(loadDist==null
           ||loadDist.length!=fullModNames.length)
          loadDist=new float[fullModNames.length][];

        // The three buffers are sized together, so one length check covers all of them.
        if(wlmDistBuf==null||wlmDistBuf.length!=fqNodeNames.length) {
          wlmDistBuf=new float[fqNodeNames.length];
          thpDistBuf=new float[fqNodeNames.length];
          loadDistBuf=new float[fqNodeNames.length];
        }
        
        for(int mi=0; mi<loadDist.length; mi++) {
          float[] wlmDist=null, thpDist=null;
          
          // A side with zero weight in the blend is not computed and counts as all zeros.
          if(dwlm!=0.0) wlmDist=this.getWlmLoadDist(mi,wlmDistBuf);
          if(dwlm!=1.0) thpDist=this.getThpLoadDist(mi,thpDistBuf);
          
          float sloadDist=0.0f;
          for(int ni=0; ni<fqNodeNames.length; ni++) {
            loadDistBuf[ni]
              =dwlm*(wlmDist==null?0.0f:wlmDist[ni])
              +(1.0f-dwlm)*(thpDist==null?0.0f:thpDist[ni]);
            sloadDist+=loadDistBuf[ni];
          }
          
          // A module with neither weights nor throughput gets null, not a row of zeros.
          if(sloadDist==0.0f) loadDist[mi]=null;
          else {
            if(loadDist[mi]==null||loadDist[mi].length!=fqNodeNames.length)
              loadDist[mi]=new float[fqNodeNames.length];
            // Copied out of the shared buffer, which the next module overwrites.
            for(int ni=0; ni<fqNodeNames.length; ni++)
              loadDist[mi][ni]=loadDistBuf[ni];
          }
          
          if(logger.isDebugEnabled()) {
            logger.debug("For mod="+fullModNames[mi]+", wlmDist="
                         +WsmmUtils.fmt(wlmDist)
                         +", thpDist="+WsmmUtils.fmt(thpDist)
                         +", loadDist="+WsmmUtils.fmt(loadDist[mi]));
          }
        }
      }


      /**
       * Normalizes the module's stkWgt row to sum 1. It returns null when capacity has given no
       * weights, when the module ignores WLM, or when all weights are zero. Example: {2, 6} gives
       * {0.25, 0.75}.
       */
      private float[] getWlmLoadDist(int mi, float[] wlmDist) {
        if(this.stkWgt==null) return null;

        Boolean ignoresWlm=this.moduleIgnoresWlm.get(fullModNames[mi]);
        if(ignoresWlm!=null&&ignoresWlm) return null;

        float totWgt=0.0f;
        for(int ni=0; ni<stkWgt[mi].length; ni++)
          totWgt+=(float)stkWgt[mi][ni];
        if(totWgt==0.0f) return null;
        
        for(int ni=0; ni<stkWgt[mi].length; ni++)
          wlmDist[ni]=((float)stkWgt[mi][ni])/totWgt;
        return wlmDist;
      }



      /**
       * ntd writes per-node throughput into the buffer, which is then normalized to sum 1. It
       * returns null when the total is zero.
       */
      private float[] getThpLoadDist(int mi, float[] thpDist) {
        ntd.getThroughputs(this.fullModNames[mi],this.fqNodeNames,thpDist);
        float totThp=0.0f;
        for(int ni=0; ni<thpDist.length; ni++)
          totThp+=thpDist[ni];
        if(totThp==0.0f) return null;

        for(int ni=0; ni<thpDist.length; ni++)
          thpDist[ni]/=totThp;
        return thpDist;
      }


      /**
       * Stands in for the factor map when CPU is not modeled, so a flow loads only its own tier.
       */
      private static final Map emptyMap=new HashMap();

      
      
      /**
       * Gives one flow the modules it loads and a load factor per resource kind, then passes them
       * to the model. Entry 0 is the gateway's own first tier; more entries come from the
       * kappa/alpha map for tiers that are known modules, and the last is the gateway's live
       * counter if it has one. Throws if CPU is modeled and no entry has a positive CPU factor.
       */
      private void setCmModules
        (GatewayData gwData, ClassModel cm, ProblemNature nature)
      {
          
          ClassObs cobs=cm.getObs();
          String cObsName=cobs.getClassName();

          String attachedRelModName=gwData.getRelModule();
          String attachedModName=gwData.getFqModule();

          String cgName_kappa=cObsName;

          Map cToWFactorsE = !nature.inclCpu
                  ? emptyMap
                  : useKappa ? this.kappaCalculator.getKappa(cgName_kappa,attachedRelModName)
                          : this.alphaCalculator.getAlpha(cgName_kappa,attachedRelModName);

          /* Always have one for the attached tier. */
          int numModTierNames = cToWFactorsE.size();
          String[] conModTierNames;
          String[] conModFullNames;
          float[][] loadFactors;
          int[] conModIdxes;


          String firstTierName = Tier.firstTier(attachedModName).toString();
          float firstWFactor;
          // Without CPU, only the attached tier counts, with factor 1.
          if(!nature.inclCpu)
            {
              firstWFactor = 1.0f;
              numModTierNames = 1;
            }
          else
            {
              // A missing entry for the attached tier adds a slot, since the map's size did not
              // count it, and uses factor 1. The warning is logged only when the class has
              // traffic.
              Float f = (Float) cToWFactorsE.get(firstTierName);
              if(f==null) {
                /* No entry for the attached tier: use a factor of 1. */
                firstWFactor=1.0f;
                numModTierNames++;
                if(cobs.getLambda()>0.0f) {
                  logger.warning(this.useKappa?"Ctl_NoEntryKappa"
                                 :"Ctl_NoEntryAlpha",
                                 new Object[]{this.targetCellName,
                                              firstTierName,cgName_kappa});
                }
              }
              else {
                firstWFactor = f.floatValue();
                // A NaN factor is logged and replaced by 1.
                if(Float.isNaN(firstWFactor)) {
                  if (logger.isDebugEnabled())
                    logger.debug("For cell="+this.targetCellName
                                 +", tier="+firstTierName+", class="
                                 +cgName_kappa+", work/speed factor is NaN!");
                  firstWFactor=1.0f;
                }
              }
            }

          // The counter is read from the gateway's first stored QStats. A counter without a
          // LiveCtl yet adds no slot.
          String cntMName=gwData.getQStats(0).liveCounter;
          LiveCtl cntLC=cntMName==null?null:this.nameToLiveCtl.get(cntMName);
          if(cntLC!=null) numModTierNames++;
          
          conModTierNames=new String[numModTierNames];
          conModFullNames=new String[numModTierNames];
          loadFactors=new float[numModTierNames][nature.nRscKinds];
          conModIdxes = new int[numModTierNames];


          conModTierNames[0]=firstTierName;
          conModFullNames[0]=attachedModName;
          if(nature.inclCpu)
            loadFactors[0][nature.cpuKind]=firstWFactor;
          if(nature.inclThreads)
            loadFactors[0][nature.thdKind]=1.0f;
          // Index into fullModNames, matching the module rows of instNums and the other placement
          // arrays.
          conModIdxes[0]=WsmmUtils.indexOf_SA
            (this.fullModNames,attachedModName);

          boolean foundPositiveFactor=firstWFactor>0.0f;

          int conIndex=1;
          // Fills slots from 1 on. The attached tier and unknown tiers are skipped, which is why
          // the arrays may be trimmed afterwards.
          for(Iterator<String> it=cToWFactorsE.keySet().iterator();it.hasNext();) {
            String tName=it.next(), dtName;
            if (tName.equals(firstTierName))
              {
                continue;
              }
            dtName = Tier.dtNameFromTierName(tName);

            /* check if the dt actually exists as a solveable
             * entity...*/
            int index = WsmmUtils.indexOf_SA(this.fullModNames,dtName);
            // A factor for a tier that is not a known module is logged and left out.
            if(index<0) {
              Exception ex=new Exception
                ("Ignoring factor for non-existant tier");
              String detail="{constellation="+constellationId
                +", gw="+gwData.gatewayName
                +", tier="+tName
                +", loadFqModName="+dtName+"}";
              this.logger.error("WCORE_GENLERR",new Object[]{detail,ex});
              continue;
            }
            /* Make sure we have data on it.. */
            this.ensureMSR(FullPathName.cellOf(dtName));

            Float wfact=(Float) cToWFactorsE.get(tName);

            conModTierNames[conIndex]=tName;
            conModFullNames[conIndex]=dtName;
            // Other tiers carry only their CPU factor and hold none of this flow's threads.
            if (nature.inclCpu)
              {
                float factor=wfact.floatValue();
                loadFactors[conIndex][nature.cpuKind]=factor;
                if(!foundPositiveFactor&&factor>0.0f) foundPositiveFactor=true;
              }
            if (nature.inclThreads)
              {
                loadFactors[conIndex][nature.thdKind]=0.0f;
              }
            conModIdxes[conIndex]=index;
            conIndex++;
          }




          // The counter's slot has no CPU load and one thread per request, so live limits bound
          // concurrency through the counter node column.
          if(cntLC!=null) {
            String cntTName=Tier.firstTier(cntLC.fqMNodName).toString();
            int cntIndex=cntLC.modIdx;

            conModTierNames[conIndex]=cntTName;
            conModFullNames[conIndex]=cntLC.fqMNodName;

            /* Counters have no CPU load. */
            if (nature.inclCpu) loadFactors[conIndex][nature.cpuKind]=0.0f;
            /* Counters /always/ hold threads. */
            loadFactors[conIndex][nature.thdKind]=1.0f;
            conModIdxes[conIndex]=cntIndex;
            conIndex++;
          }


          /* A flow must attach to at least one tier with a positive
           * CPU factor. */
          if(nature.inclCpu&&!foundPositiveFactor)
            {
              Exception ex
                = new IllegalStateException
                ("No positive CPU "+(useKappa?"speed":"work")
                 +" factor for flow "
                 +cm.getName()+", tierFactors="+cToWFactorsE);

              this.logger.error("WCORE_GENLERR",
                                new Object[]{null,WsmmUtils.fmt(ex)});
              throw (IllegalStateException)ex;
            }


          /* Trim the tables, if required.. */
          if(conIndex!=numModTierNames) {

            // Only the first conIndex rows are kept. Example: a map of 3 tiers with one unknown
            // gives 3 slots and conIndex 2, so the arrays shrink to 2.
            float[][] loadFactorsBuf=loadFactors;
            int[] moduleIndicesBuf=conModIdxes;
            String[] fqMNamesBuf=conModFullNames;
            String[] relNamesBuf=conModTierNames;

            loadFactors=new float[conIndex][nature.nRscKinds];
            conModIdxes=new int[conIndex];
            conModFullNames=new String[conIndex];
            conModTierNames=new String[conIndex];
            
            for(int li=0;li<conIndex;li++) {
              loadFactors[li]=loadFactorsBuf[li];
              conModIdxes[li]=moduleIndicesBuf[li];
              conModFullNames[li]=fqMNamesBuf[li];
              conModTierNames[li]=relNamesBuf[li];
            }
          }
          
          cm.setModules
            (loadFactors, conModIdxes, conModFullNames, conModTierNames);
      }




      /**
       * Capacity per node and per module-node pair for each resource kind, current and potential.
       * Current reflects today's placement; potential is what dynamic modules could use on each
       * node. Counter nodes and a forced total add nothing to the per-node thread sums.
       */
      public static class XdNodePowers
      {
        public float[][] curNodeSpeeds, potNodeSpeeds;
        public float[] curSpeedSums, potSpeedSums;

        /* Second index is the xd node. */
        public float[][][] curSpeedLimits, potSpeedLimits;


        public String toString() {
          StringWriter sw=new StringWriter();
          sw.write("{XdNodePowers: speedSums="+WsmmUtils.fmt(curSpeedSums));
          sw.write(", by node:");
          for(int ni=0; ni<curNodeSpeeds.length; ni++) {
            sw.write("\n");
            sw.write(WsmmUtils.fmt(curNodeSpeeds[ni]));
            if(potNodeSpeeds!=null) {
              sw.write("/");
              sw.write(WsmmUtils.fmt(potNodeSpeeds[ni]));
            }
            sw.write(":");
            for(int si=0; si<curSpeedLimits.length; si++) {
              sw.write(" ");
              sw.write(WsmmUtils.fmt(curSpeedLimits[si][ni]));
              if(potSpeedLimits!=null) {
                sw.write("/");
                sw.write(WsmmUtils.fmt(potSpeedLimits[si][ni]));
              }
            }
          }
          sw.write("}");
          return sw.toString();
        }
      }


    /** If CPU is included, uses node speeds and BG CPU load per node */
    private XdNodePowers getXdNodePowers(float cpuLoadThreshold, boolean inclPotSpeedLimits,
    		ProblemNature nature, ProblemInstance instance
    		) {
        // For each node, CPU capacity is the threshold times speed minus background load, never
        // below 0, or the raw speed when virtualization data exist. A module's CPU limit on a node
        // is the smaller of speed times its instance share and the node's free CPU. Example: speed
        // 1000, background 200 and threshold 0.9 give 700; 1 instance over divisor 2 gives
        // min(500, 800) = 500.
        final int numNodes = instance.nodeSpeeds.length;
        // Counts modules, the rows of instNums.
        final int numClasses = instance.instNums.length;
        final float seatInflFactor = instance.seatInflationFactor;
        // Forced only in magic N mode with a non-negative override.
        final boolean forceMagicN = nature.useMagicN && instance.totalMagicNOverride >= 0;
        // Example: an override of 40 with inflation 1.5 gives 60.
        final float totalMagicNOverride = (float) instance.totalMagicNOverride * seatInflFactor;
        XdNodePowers powers = new XdNodePowers();
        // allocate data structures
        powers.curSpeedSums =     new float[nature.nRscKinds];
        powers.curNodeSpeeds =    new float[numNodes][nature.nRscKinds];
        powers.curSpeedLimits = new float[numClasses][numNodes][nature.nRscKinds];
        // potential speeds
        if(inclPotSpeedLimits) {
            powers.potSpeedSums =     new float[nature.nRscKinds];
            powers.potNodeSpeeds =    new float[numNodes][nature.nRscKinds];
            powers.potSpeedLimits = new float[numClasses][numNodes][nature.nRscKinds];
        }
        for(int n = 0; n < numNodes; ++n) {
            if(nature.inclCpu) {
                if(null != virtData) {
                    powers.curNodeSpeeds[n][nature.cpuKind] = instance.nodeSpeeds[n];
                } else {
                    // subtract the background load
                    powers.curNodeSpeeds[n][nature.cpuKind] = Math.max(0, cpuLoadThreshold * instance.nodeSpeeds[n] - instance.nodeBgSpeeds[n]);
                }
                //  collect to speed sum
                powers.curSpeedSums[nature.cpuKind] += powers.curNodeSpeeds[n][nature.cpuKind];
            }
            // sums across modules on this node
            float curNdElpNodeLimitPot = 0;
            float nodePotSpeedLimitsSum = 0;
            float foa_usedBta = 0;
            float foa_usableSeats = 0;
            int basicUnits = 0;
            int powerUnits = 0;
            for(int m = 0; m < numClasses; ++m) {
            	// Only include m if it has a divisor on this node
            	if(divisors[m][n] == 0) {
            		continue;
            	}
                float bcc_cpuAvailable = instance.nodeSpeeds[n] - instance.nodeBgSpeeds[n];
                float bcc_mToAllocate = (float) instance.instNums[m][n];
                // Instance share: instances over divisor, for example 2 of 4 gives 0.5.
                float bcc_Xi = bcc_mToAllocate / (float)divisors[m][n];
                // The seat limit converted to virtual seats.
                final float bcc_cpuLimit = (float)instance.seatLimits[m][n] * seatInflFactor;
                if(nature.inclCpu) {
                    powers.curSpeedLimits[m][n][nature.cpuKind] = Math.min(instance.nodeSpeeds[n] * bcc_Xi, bcc_cpuAvailable);
                }
                if(nature.inclThreads) {
                    // Threads are limited to seat limit times share only when limiting by threads
                    // without magic N. Otherwise they are unlimited where the module has an
                    // instance and zero where it has none.
                    powers.curSpeedLimits[m][n][nature.thdKind] = 
                    	nature.limitByThreads && !nature.useMagicN
                    		? bcc_cpuLimit * bcc_Xi 
                    		: instance.instNums[m][n] > 0
                    			? Integer.MAX_VALUE
                    			: 0;
                }
                if(inclPotSpeedLimits) {
                    // Dynamic modules may use all the node's free CPU or the full seat limit;
                    // static modules keep their current limits.
                    boolean imd = moduleIsDynamic[m];
                    if(nature.inclCpu) {
                        powers.potSpeedLimits[m][n][nature.cpuKind] = imd ? bcc_cpuAvailable : powers.curSpeedLimits[m][n][nature.cpuKind];
                    }
                    if(nature.inclThreads) {
                        powers.potSpeedLimits[m][n][nature.thdKind] = imd
                        	? nature.limitByThreads && !nature.useMagicN
                        		? bcc_cpuLimit 
                        		: Integer.MAX_VALUE
                        	: powers.curSpeedLimits[m][n][nature.thdKind];
                        nodePotSpeedLimitsSum += powers.potSpeedLimits[m][n][nature.thdKind];            	
                    }
                }
				// Running totals: the thread limit over modules with a divisor, the count of those
				// modules, and their seat limits. Placed modules are also counted and their used
				// seats summed, for the magic N average.
				curNdElpNodeLimitPot += bcc_cpuLimit * bcc_Xi;
                ++(powerUnits);
				foa_usableSeats += bcc_cpuLimit;
                if(instNums[m][n] > 0) {
                    ++(basicUnits);
                    foa_usedBta += bcc_cpuLimit * bcc_Xi;
                }
            } // for m in apps
            // Thread capacity per node: counter columns take their live limit, then the forced
            // total applies if set. Otherwise magic N averages used seats over placed modules, for
            // example 10 and 30 give 20; limiting by threads sums the limits, and anything else is
            // unlimited.
            if(nature.inclThreads) {
            	if(n >= firstLlNode) {
                	// Live controls
                    powers.curNodeSpeeds[n][nature.thdKind] = liveCtlsA[n - firstLlNode].liveLimit;
                } else if(forceMagicN) {
                    powers.curNodeSpeeds[n][nature.thdKind] = totalMagicNOverride;
                } else {
                    powers.curNodeSpeeds[n][nature.thdKind] = nature.useMagicN 
                    	? foa_usedBta / WsmmUtils.max(basicUnits, 1)
                    	: nature.limitByThreads
                    		? curNdElpNodeLimitPot
                    		: Integer.MAX_VALUE;
                    powers.curSpeedSums[nature.thdKind] += powers.curNodeSpeeds[n][nature.thdKind];                    	
                }
            }
            if(inclPotSpeedLimits) {
                if(nature.inclCpu) {
                    // Potential CPU per node equals current CPU.
                    powers.potSpeedSums[nature.cpuKind] += powers.potNodeSpeeds[n][nature.cpuKind] = powers.curNodeSpeeds[n][nature.cpuKind];
                }
            	if(nature.inclThreads) {
            		if(n >= firstLlNode) {
            			// LiveCtls
                        powers.potNodeSpeeds[n][nature.thdKind] = powers.curNodeSpeeds[n][nature.thdKind];                            			
            		} else if(forceMagicN) {
            			powers.potNodeSpeeds[n][nature.thdKind] = totalMagicNOverride;
                    } else {
                        // In magic N mode, potential threads average the seat limits over every
                        // module with a divisor on the node, placed or not.
                        powers.potNodeSpeeds[n][nature.thdKind] = nature.useMagicN
                               ? foa_usableSeats / WsmmUtils.max(powerUnits, 1)
                               : nodePotSpeedLimitsSum;
                        powers.potSpeedSums[nature.thdKind] += powers.potNodeSpeeds[n][nature.thdKind];
                    }
                }
            }
        } // for n in numNodes
        // A forced total replaces the sums, which the per-node loop left without it.
        if(forceMagicN) {
        	// the forced total replaces the per-node sums
        	powers.curSpeedSums[nature.thdKind] = totalMagicNOverride;
        	if(inclPotSpeedLimits) {
        		powers.potSpeedSums[nature.thdKind] = totalMagicNOverride;
        	}
        }
        return powers;
    }


    /**
     * Multiplier applied to measured concurrency when setting each class's maximum allocation.
     */
    private double maxMInflationFactor = 2.0;


    /**
     * Sets each flow's allocation bounds. A squelched flow gets min and max 0; others get min 1
     * and max ceil(2 × concurrency estimate / interval × virtual-to-physical ratio), at least 1.
     * Example: estimate 12000, interval 10000, ratio 1 give 3. Squelching is decided in order:
     * activated means no, recent load means no, deactivated means yes, otherwise yes unless the
     * module is static or placed somewhere.
     */
    private void setMinMaxMs(ClassModel[] classModelsA, final int numClasses) {
        for (int mi = 0; mi < classModelsA.length; ++mi) {
            ClassModel cls = classModelsA[mi];
            ClassObs clsData = cls.getObs();
            GatewayData grData = clsData.getGatewayData();
            // The estimate uses the gateway's first stored QStats and the flow's grade within it.
            QStats qs = grData.getQStats(0);
            String clsNm = clsData.getClassName();
            int qiIx = WsmmUtils.indexOf_SA(qs.grades, clsNm);
            gradeStats ngs = qs.Q[qiIx];
            double intvlSec = qs.endTime - qs.beginTime;
            double msEst = ngs.executingInt + ngs.lengthInt;
            final String fqModNm = clsData.getFqModuleName();
            boolean forceSqz;
            if(fqActivatedMods.contains(fqModNm)) {
                forceSqz = false;
            } else if(grData.hadLoadRecently()) {
                forceSqz = false;
            } else if(fqDeactivatedMods.contains(fqModNm)) {
                forceSqz = true;
            } else {
                Integer miI = fullModIdxes.get(fqModNm);
                int modIdx = miI != null ? miI.intValue() : -1;
                forceSqz = true;
                if(null != miI) {
                    if(moduleIsDynamic != null && !moduleIsDynamic[modIdx]) {
                        // static modules are never squelched
                        forceSqz = false;
                    } else if(null != instNums) {
                        // squelch only if no node has an instance of the module
                        for(int ni = 0; ni < instNums[modIdx].length; ++ni) {  
                            if(instNums[modIdx][ni] > 0) {
                                forceSqz = false;
                                break;
                            }
                        }   
                    }                        
                }
                if(logger.isDebugEnabled()) {
                    logger.debug("For fqmn=" + fqModNm + ", cell=" + grData.targetCellName +
                        ", class=" + clsData.getClassName() + ", set squelch=" + forceSqz + " based on placement (miI=" + miI + ")");
                }
            }                                     
            if(forceSqz) {
                cls.setMinM(0);
                cls.setMaxM(0);
            } else {
                int maxMBusy = Math.max((int)Math.ceil(maxMInflationFactor * msEst / intvlSec 
                	* GRMConf.getVirtualToPhysicalRatio() ),  1);
                cls.setMinM(1);
                cls.setMaxM(maxMBusy);
            }
        }
    }


    /**
     * For dialog admission control, non-initiating classes get their packed rate rebuilt from the
     * initiators and then an allocation. Each initiator's packed rate over its self-handled share
     * gives a dialog rate, spread over the module's other classes by ratio. Example: packed 0.02
     * and self share 0.5 give 0.04, and ratio 3 adds 0.12 to a class. Allocation is ceil(rate ×
     * mean service time × scale), capped at Integer.MAX_VALUE.
     */
    private void setFollowupAllocations(ClassModel[] classModelsA, 
		final int numClasses, 
		Map<String, Map<String, PfModuleData>> pfModuleData,
		int[] allocations, 
		float lifScaleFactor_longCycle) {
        for(int i = 0; i < numClasses; ++i) {
            ClassModel msgCls = classModelsA[i];
            ClassObs msgClsD = msgCls.getObs();
            GatewayData grD = msgClsD.getGatewayData();
            if(grD.dlgAdmCtrlEnabled && !msgCls.isDialogInitiator()) {
                // reset before the dialog contributions are summed below
                msgCls.setPackedLambda(0F);
            }
        }
        for(int i = 0; i < numClasses; ++i) {
            ClassModel dlgCls = classModelsA[i];
            ClassObs dlgClsD = dlgCls.getObs();
            GatewayData grD = dlgClsD.getGatewayData();
            if(grD.dlgAdmCtrlEnabled && dlgCls.isDialogInitiator()) {
                String asmflId = grD.getFqModule();
                String svpoId = grD.getProtocolFamily();
                // pfModuleData is keyed by module, then protocol family, and optimize builds it
                // for every gateway with dialog control.
                PfModuleData inputAggreg = pfModuleData.get(asmflId).get(svpoId);
                final float selfHandledProp = inputAggreg.getDiagonal(grD.gatewayName, dlgClsD.getClassName());
                final float datDlgRate = dlgCls.getPackedLambda() / selfHandledProp;
                List<ClassModel> otherCs = inputAggreg.getColumns(dlgCls);
                int jMax = otherCs.size();                            
                if(logger.isDebugEnabled()) {
                    logger.debug("For svcls=" + dlgClsD.getClassName() + ", gw=" + dlgClsD.getGatewayName() +
                        ", selfRatio=" + selfHandledProp + ", packedDialogAdmRate=" + datDlgRate);
                }
                for(int j = 0; j < jMax; ++j) {                          
                    ClassModel msgCls = otherCs.get(j);
                    // Initiators are not fed from other initiators; only non-initiating classes
                    // collect rate.
                    if(msgCls.isDialogInitiator()) {
                        continue;
                    }
                    float propRqs = inputAggreg.getRatio(dlgCls.getObs().flowId, j);
                    float prevDataD = msgCls.getPackedLambda();
                    float moreDataD = datDlgRate * propRqs;
                    msgCls.setPackedLambda(prevDataD + moreDataD);
                    if(detailLogger.isDebugEnabled()) {
                        ClassObs msgClsD = msgCls.getObs();
                        detailLogger.debug("For dlgSvcls=" + dlgClsD.getClassName() + ", dlgGw=" + dlgClsD.getGatewayName() +
                            ", msgSvcls=" + msgClsD.getClassName() + ", msgGw=" + msgClsD.getGatewayName() +
                            ", ratio=" + propRqs + ", dRate=" + moreDataD);
                    }
                }
            }
        }
        // derive the allocations of the non-initiating classes from their accumulated rates
        for(int i = 0; i < numClasses; ++i) {
            ClassModel msgCls = classModelsA[i];
            ClassObs msgClsD = msgCls.getObs();
            GatewayData grD = msgClsD.getGatewayData();
            if(grD.dlgAdmCtrlEnabled && !msgCls.isDialogInitiator()) {
                final int r = (int) Math.min(Math.ceil(msgCls.getPackedLambda() * msgCls.getSvcTimeAvg()
                	* lifScaleFactor_longCycle ), Integer.MAX_VALUE);
                allocations[i] = r;
                msgCls.setMStar(r);
                // The unbounded allocation is capped at the class's maximum.
                msgCls.setUMStar(Math.min(r, msgCls.getMaxM()));
            }
        }
    }


    /**
     * Lets a caller replace the single problem with several variants. optimize solves each one and
     * returns without sending anything, and the results follow the order of the returned array.
     */
    public static interface ProblemTweaker {

        public ProblemInstance[] tweak(ProblemInstance base, ProblemContext context);
    }


    /**
     * Collects flows from every limited gateway, trains them, builds a ProblemInstance, and then
     * reads manual allocations or solves each instance. With a tweaker it returns at that point.
     * Otherwise it sends results, derives per-gateway weights, seats and power, splits live
     * limits, computes dialog rate limits, and sends weights, module utilities, thickness limits
     * and allocations. It returns null in manual mode, without capacity, or when the solver fails.
     */
    private Answer optimize(String statsGateway, QStats stats, Controller.ProblemTweaker probTwkr, boolean[] weightsSent) {
        if (!automatic) {
            return null;
        }
        // Magic N mode turns CPU modeling off; the nature built below includes CPU only outside
        // it.
        boolean totalExtantMagicN = GRMConf.getIsMagicN();

        // Placement and speeds come only from capacity, so nothing is solved before a capacity
        // message is consumed.
        if ((instNums == null) || (nodeSpeeds == null)) {
            logger.warning("Ctl_NoCap");
            return null;
        }
        boolean nearlyManual = this.GRMConf.isNearlyManual();
        long timestamp = currentTimeMillis();
        boolean doWorkCredit = this.GRMConf.getWorkCreditCapFactor() > 0.0F;
        if (logger.isDebugEnabled()) {
            logger.debug("optimizing begin ... (at " + timestamp + " = " + WsmmUtils.fmtTime(timestamp) + ")");

            logger.debug("nodeSpeeds: " + WsmmUtils.fmt(nodeSpeeds));
        }
        Vector autoFlows = new Vector();
        Vector manualFlows = new Vector();
        Vector txModels = new Vector();
        // Snapshot of the override from the last capacity message.
        int AmEx = this.totalMagicNOverride;
        float cpuLimit = this.GRMConf.getCputilThresh();
        boolean shouldLimitByThreadPools = this.GRMConf.getShouldLimitByThreadPools();
        // Threads are always modeled and CPU only outside magic N mode. Example: magic N on gives
        // one kind, threads at index 0 and cpuKind -1.
        ProblemNature nature = new ProblemNature(!totalExtantMagicN, true, totalExtantMagicN, shouldLimitByThreadPools, true, this.useKappa);
        float vpRatio = this.GRMConf.getVirtualToPhysicalRatio();
        float dimRetSeats = this.GRMConf.getDiminishedReturnSeats();
        boolean compDlgAdmRateLims = this.GRMConf.getShouldComputeDlgAdmRateLims();

        // Margins below the upper and lower cluster utility limits, for example a limit of 0.8
        // gives 0.2.
        float cuMarginLo = 1.0F - this.GRMConf.getCULimitLo();
        float cuMarginHi = 1.0F - this.GRMConf.getCULimitHi();

        boolean optimizeDialogInitiators = this.GRMConf.getOptimizeDialogInitiators();
        boolean allocExpPwr = this.GRMConf.getAllocateExpectedPower();
        float tcpf = this.GRMConf.getThresholdChangePeriodFactor();
        boolean varyThresh = this.GRMConf.getVaryThresholdOnLoad();
        // A factor limit above 1 lets physical seats stay fractional instead of being rounded up
        // further down.
        boolean borrow = this.GRMConf.getBorrowFactorLimit() > 1.0F;
        if (logger.isDebugEnabled()) {
            logger.debug("In " + constellationId + ", totalMagicNOverrides = " + AmEx + ", v/p = " + vpRatio + ", win = " + this.GRMConf.getWindowSizeInPeriods() + ", manual = " + nearlyManual + ", cpuLimit = " + cpuLimit + ", cuMarginLo=" + cuMarginLo + ", cuMarginHi=" + cuMarginHi + ", nature = " + nature + ", nameToLiveCtl = " + nameToLiveCtl + ", dimRetSeats=" + dimRetSeats + ", compDlgAdmRateLims=" + compDlgAdmRateLims + ", optimizeDialogInitiators=" + optimizeDialogInitiators + ", probTwkr=" + probTwkr + ", doWorkCredit=" + doWorkCredit + ", allocExpPwr=" + allocExpPwr + ", tcpf=" + tcpf + ", borrow=" + borrow + ", mbea=" + this.GRMConf.getModelByEffectiveAllocation() + ", crtd=" + this.GRMConf.getCorrectRespTimeDirectly());
        }
        int warnedLiveLim = 0;

        HashSet manualGwFqModules = new HashSet();

        Map pfByModule = new HashMap();

        Enumeration enuGwDatas = gwDatas.keys();
        while (enuGwDatas.hasMoreElements()) {
            String gatewayName = (String) enuGwDatas.nextElement();
            GatewayData gd = gwDatas.get(gatewayName);
            if (gd == null) {
                throw new IllegalStateException("Gateway '" + gatewayName + "' unknown!");
            }
            if (detailLogger.isDebugEnabled()) {
                detailLogger.debug("Gateway '" + gatewayName + "' is known");
            }
            int numClasses = gd.classNames.length;
            if (numClasses == 0) {
                if (logger.isDebugEnabled()) {
                    logger.debug("Gateway " + gatewayName + " has zero classNames");
                }
            } else {
                // Unlimited gateways contribute no flows and get no weights. Their models are
                // trained and logged only when debug logging is on.
                if (gd.isUnlimited()) {
                    RatioMatrixByColumn ratio = null;
                    if (logger.isDebugEnabled()) {
                        for (int j = 0; j < numClasses; j++) {
                            ClassModel cm = gd.classModels[j];
                            cm.train(ratio);
                            logger.debug(cm.toString());
                        }
                    }
                } else {
                    String relModule = gd.getRelModule();
                    String fqModule = gd.getFqModule();
                    // A module is manual only when the system is not nearly manual and the cluster
                    // settings say so. One gateway's flows are then either all manual or all
                    // automatic.
                    boolean isManual = (relModule != null) && (!nearlyManual) && (clusterManualSettings.moduleIsManual(gd.targetCellName, relModule));
                    if (isManual) {
                        manualGwFqModules.add(fqModule);
                    }

                    // Counter totals are reset per optimize, and the live limit is reread from the
                    // last capacity message.
                    String liveCounter = gd.getQStats(0).liveCounter;
                    if (liveCounter != null) {
                        Controller.LiveCtl liveCtl = nameToLiveCtl.get(liveCounter);
                        if (liveCtl == null) {
                            if (logger.isDebugEnabled()) {
                                logger.debug("Have not seen " + liveCounter + " yet");
                            }
                        } else {
                            liveCtl.nRemGws = 0;
                            liveCtl.bAllocSum = 0L;
                            if (liveLimits == null) {
                                // A missing limits table is reported once per optimize, and the
                                // counter is left unlimited.
                                if (warnedLiveLim == 0) {
                                    logger.error("WCORE_GENLERR", new Object[]{null, new Exception("No liveLimits in constellation " + constellationId)});

                                    warnedLiveLim = 1;
                                }
                                liveCtl.liveLimit = 2147483647L;
                            } else {
                                Integer limObj = (Integer) liveLimits.get(liveCounter);
                                if (limObj == null) {
                                    logger.error("WCORE_GENLERR", new Object[]{null, new Exception("No liveLimit for counter=" + liveCounter + " in constellation " + constellationId)});

                                    liveCtl.liveLimit = 2147483647L;
                                } else {
                                    liveCtl.liveLimit = limObj.intValue();
                                }
                            }
                        }
                    }
                    PfModuleData pfModDat = null;
                    // Dialog-controlled gateways gather their classes into one PfModuleData per
                    // module and protocol family, together with each class's ratio calculator.
                    if (gd.dlgAdmCtrlEnabled) {
                        Map preModDatas = (Map) pfByModule.get(fqModule);
                        if (preModDatas == null) {
                            preModDatas = new HashMap();
                            pfByModule.put(fqModule, preModDatas);
                        }
                        String protFam = gd.getProtocolFamily();
                        pfModDat = (PfModuleData) preModDatas.get(protFam);
                        if (pfModDat == null) {
                            pfModDat = new PfModuleData(protFam, fqModule, GRMConf, logger);
                            preModDatas.put(protFam, pfModDat);
                        }
                    }
                    for (int j = 0; j < numClasses; j++) {
                        ClassModel cm = gd.classModels[j];
                        if (gd.dlgAdmCtrlEnabled) {
                            pfModDat.addClass(cm, gd.ratioCal[j]);
                        }
                        (isManual ? manualFlows : autoFlows).add(cm);
                    }
                    for (int j = 0; j < gd.txClassModels.length; j++) {
                        ClassModel cm = gd.txClassModels[j];
                        txModels.add(cm);
                    }
                }
            }
        }
        // Persisted ratio data are read once, unless old data are to be ignored.
        if ((ratDatPersistence != null) && (ratDatRead == null) && (!ignoreOldData)) {
            ratDatRead = ((HashMap) ratDatPersistence.get(null));
        }

        if ((ratDatPersistence != null) && (ratDatPersistence.getIsWritable())) {
            if (ratDatWrote == null) {
                ratDatWrote = new HashMap();
            }
            persistCount += 1;
        }

        // ratio data is persisted only every tenth time
        boolean writeRatDat = (ratDatWrote != null) && (0 == persistCount % 10);

        // Each PfModuleData is prepared with its pair's gateways, its summed dispatch rate and any
        // persisted ratio data. Every tenth time the prepared data are copied out for writing.
        for (Iterator flowsIter = pfByModule.entrySet().iterator(); flowsIter.hasNext();) {
            Map.Entry entry = (Map.Entry) flowsIter.next();
            String fqModName = (String) entry.getKey();
            Map preModDatas = (Map) entry.getValue();

            HashMap ratDatRead1 = null;
            if (ratDatRead != null) {
                ratDatRead1 = (HashMap) ratDatRead.get(fqModName);
            }
            HashMap ratDatWrote1 = null;
            if (writeRatDat) {
                ratDatWrote1 = (HashMap) ratDatWrote.get(fqModName);
                if (ratDatWrote1 == null) {
                    ratDatWrote1 = new HashMap();
                    ratDatWrote.put(fqModName, ratDatWrote1);
                }
            }
            for (Iterator flowsIter1 = preModDatas.entrySet().iterator(); flowsIter1.hasNext();) {
                Map.Entry entry1 = (Map.Entry) flowsIter1.next();
                String protFam = (String) entry1.getKey();
                PfModuleData pfModData = (PfModuleData) entry1.getValue();

                PfModuleRatioData ratDatNow = null;
                if (ratDatRead1 != null) {
                    ratDatNow = (PfModuleRatioData) ratDatRead1.get(protFam);
                }

                pfModData.prepare(timestamp, lastRatioTime, getGateways(protFam, fqModName), getSumDlgDspRate(protFam, fqModName), ratDatNow);

                if (writeRatDat) {
                    PfModuleRatioData ratDatLater = (PfModuleRatioData) ratDatWrote1.get(protFam);
                    if (null == ratDatLater) {
                        ratDatLater = new PfModuleRatioData();
                        ratDatWrote1.put(protFam, ratDatLater);
                    }
                    ratDatLater.set(pfModData);
                }
            }
        }
        if (writeRatDat) {
            ratDatPersistence.put(ratDatWrote);
        }

        // The next prepare measures from this optimize.
        lastRatioTime = timestamp;

        int nAutoFlows = autoFlows.size();
        int nTxModels = txModels.size();
        int nManualFlows = manualFlows.size();
        int numFlows = nAutoFlows + nManualFlows;
        if (logger.isDebugEnabled()) {
            logger.debug("For constellation " + constellationId + ", numAutoFlows=" + nAutoFlows + ", numManualFlows=" + nManualFlows + ", numModules=" + (instNums != null ? instNums.length : -1) + ", numXdNodes=" + (nodeSpeeds != null ? nodeSpeeds.length : -1) + ", numRscKinds=" + nature.nRscKinds + ", ratDatRead" + (ratDatRead != null ? "!=" : "==") + "null" + ", ratDatWrote" + (ratDatWrote != null ? "!=" : "==") + "null" + ", writeRD=" + writeRatDat + ", persistCount=" + persistCount);
        }

        // automatic flows come first, manual flows follow them
        ClassModel[] flows = (ClassModel[]) autoFlows.toArray(new ClassModel[numFlows]);
        ClassModel[] txm = (ClassModel[]) txModels.toArray(new ClassModel[nTxModels]);

        // Manual flows fill the slots after the automatic ones, so an index at or past nAutoFlows
        // means manual. Each gateway's flows stay in one adjacent block.
        for (int j = 0; j < nManualFlows; j++) {
            flows[(nAutoFlows + j)] = ((ClassModel) manualFlows.elementAt(j));
        }
        // Each flow is trained with its PfModuleData, which is null without dialog control, and
        // then wired to its modules. setCmModules throws if a flow has no positive CPU factor.
        for (int j = 0; j < flows.length; j++) {
            ClassModel cmj = flows[j];
            ClassObs obs = cmj.getObs();
            String gatewayName = obs.getGatewayName();
            GatewayData gd = gwDatas.get(gatewayName);
            String fqModule = obs.getFqModuleName();
            String protFam = gd.getProtocolFamily();
            Map preModDatas = (Map) pfByModule.get(fqModule);
            PfModuleData pfModDat = preModDatas != null ? (PfModuleData) preModDatas.get(protFam) : null;
            cmj.train(pfModDat);
            setCmModules(gd, cmj, nature);
        }

        // Only automatic dialog initiators get a dialog unit capacity, from their PfModuleData.
        if (optimizeDialogInitiators) {
            for (int j = 0; j < nAutoFlows; j++) {
                ClassModel cmj = flows[j];
                ClassObs obs = cmj.getObs();
                GatewayData gd = obs.getGatewayData();
                if ((!gd.dlgAdmCtrlEnabled) || (!cmj.isDialogInitiator())) {
                    continue;
                }
                String fqModule = obs.getFqModuleName();
                String protFam = gd.getProtocolFamily();
                Map preModDatas = (Map) pfByModule.get(fqModule);

                PfModuleData pfModDat = (PfModuleData) preModDatas.get(protFam);
                cmj.setDlgUnitcapacity(pfModDat, nature.rscIsThreads);
            }

        }

        if (logger.isDebugEnabled()) {
            StringBuffer sb = new StringBuffer();
            sb.append("Flows(" + constellationId + ") = {");
            for (int j = 0; j < flows.length; j++) {
                ClassObs obs = flows[j].getObs();
                String fqModule = obs.getFqModuleName();
                if (j == nAutoFlows) {
                    sb.append("\n--------------------");
                }
                sb.append("\n" + obs.getClassName() + " * " + obs.getGatewayName() + " @ " + fullModIdxes.get(fqModule));
            }
            sb.append("}");

            logger.debug(sb.toString());
        }
        // The measured CPU of manual modules counts as background load, so automatic flows are
        // sized without it.
        float[] nodeDiscountSpeeds = getNodeDiscountSpeeds(nearlyManual, manualGwFqModules);

        // index of each flow among the class models of its protocol family and module
        int[] pfClCls = new int[flows.length];
        // flowIdx is the flow's position within its gateway and is tried first. If the model there
        // differs, indexOf finds the real position. Flows without dialog control keep 0.
        String prevGwNam = null;
        int flowIdx = -1;
        for (int j = 0; j < flows.length; j++) {
            ClassModel cmj = flows[j];
            ClassObs obs = cmj.getObs();
            String fqModule = obs.getFqModuleName();
            String gatewayName = obs.getGatewayName();
            GatewayData gd = gwDatas.get(gatewayName);
            String pf = gd.getProtocolFamily();
            if (gd.dlgAdmCtrlEnabled) {
                if (gatewayName.equals(prevGwNam)) {
                    flowIdx += 1;
                } else {
                    prevGwNam = gatewayName;
                    flowIdx = 0;
                }
                Map preMods = (Map) pfByModule.get(fqModule);
                PfModuleData pfModDat = (PfModuleData) preMods.get(pf);

                int idx = flowIdx;
                if (cmj != pfModDat.classModels.get(idx)) {
                    idx = pfModDat.classModels.indexOf(cmj);
                    if (idx < 0) {
                        logger.error("WCORE_GENLERR", new Object[]{null, WsmmUtils.fmt(new Exception("this can not happen: " + cmj + " not in " + pfModDat.classModels))});
                    }
                }

                pfClCls[j] = idx;
            }
        }

        ProblemInstance prob = new ProblemInstance(instNums, divisors, seatLimits, AmEx, vpRatio, nodeSpeeds, nodeDiscountSpeeds, flows);

        int[] allocs = null;

        int[] ufAllocs = null;

        // A single factor of 1, so each GwAlloc array has one entry.
        float[] modSeatPowerMultFactor = {1.0F};

        Answer answer = new Answer();
        // The stats' end time, or 0 for tweak-only runs. A 0 also skips alert evaluation in
        // produceWsmmResultsMessage.
        long period = stats != null ? stats.endTime : 0L;

        // Per-proxy counts for manual settings, built only when they may be consulted.
        CMProxyCounter proxct = nearlyManual || nManualFlows > 0 ? new CMProxyCounter(flows, logger) : null;
        int magicNOverride = 2147483647;
        int superOutran = (int) Math.min(Math.ceil(vpRatio), magicNOverride);

        // Collects per-module tier-1 power and utility while results are produced. It is read when
        // building each ClusterUtility.
        HashMap mData = new HashMap();
        // In nearly manual mode, allocations come from manual settings, or the flow's maximum when
        // unset, and no solver runs.
        if (nearlyManual) {
            allocs = new int[flows.length];
            ufAllocs = allocs;
            setMinMaxMs(flows, superOutran);
            manualSettings.refresh();
            for (int j = 0; j < allocs.length; j++) {
                ClassModel cmj = flows[j];
                ClassObs obs = cmj.getObs();
                GatewayData gd = obs.getGatewayData();
                String proxyName = gd.getProxyId();
                String scName = obs.getClassName();
                String daemonName = gd.getRelModule();
                String protFam = gd.getProtocolFamily();
                int allocJ = manualSettings.getNumOutstanding(gd.targetCellName, cmj.getName(), protFam, proxyName, daemonName, scName, proxct);

                int maNorm = allocJ;
                if (maNorm < 0) {
                    maNorm = cmj.getMaxM();
                }
                allocs[j] = maNorm;
                cmj.setMStar(allocs[j]);
                cmj.setUMStar(allocs[j]);
                if (logger.isDebugEnabled()) {
                    logger.debug(cmj.toString() + "     manualAlloc=" + allocJ + "\n");
                }
            }
            answer.resultses = new WsmmResultsMessage[1];
            answer.resultses[0] = produceWsmmResultsMessage(flows, nAutoFlows, txm, nTxModels, true, period, true, mData, nature.cpuKind);
        } else {
            ProblemInstance[] wnes = null;
            if (probTwkr != null) {
                wnes = probTwkr.tweak(prob, new ProblemContext(nature, fqNodeNames, relNodeNames, fullModNames, fullModIdxes));
            } else {
                wnes = new ProblemInstance[]{prob};
            }
            answer.resultses = new WsmmResultsMessage[wnes.length];
            for (int wneIx = 0; wneIx < wnes.length; wneIx++) {
                ProblemInstance wne = wnes[wneIx];
                ClassModel[] wneFlows = wne.flows;
                // An instance with no flows is not solved.
                if (wneFlows.length > 0) {
                    OptimizerInterface optimizer;
                    if (this.useKappa) {
                        optimizer = new OptimizerCapacity(this.adapter);
                    } else {
                        optimizer = new OptimizerNoCapacity(this.adapter, dimRetSeats);
                    }
                    optimizer.setOptimizerCriterion(this.GRMConf.getOptimizerCriterion());
                    optimizer.setIsConvex(this.GRMConf.getIsConvex());
                    if (logger.isDebugEnabled()) {
                        if (wne == prob) {
                            logger.debug("Solving original problem");
                        } else {
                            logger.debug("Solving tweak[" + wneIx + "] = " + wne);
                        }
                    }
                    setMinMaxMs(wneFlows, superOutran);
                    XdNodePowers xdNodePowers = getXdNodePowers(cpuLimit, true, nature, wne);
                    if (logger.isDebugEnabled()) {
                        logger.debug("XdNodePowers[" + constellationId + "] = " + xdNodePowers);
                    }
                    boolean useLoadDistClues = this.GRMConf.getUseLoadDistClues();
                    if (useLoadDistClues) {
                        computeLoadDist();
                    }
                    RequestPacker packer = null;
                    // With virtualization data and CPU modeled, packing goes through a VM map.
                    // Otherwise the 3D packer works over current limits and speeds, with load
                    // hints when enabled.
                    if ((nature.inclCpu) && (null != this.virtData)) {
                        VirtualizationMap potVmap = new VirtualizationMap(this.adapter.getLoggerFactory(), this.virtData, nature, prob, this.fqNodeNames, xdNodePowers.curNodeSpeeds, cpuLimit, this.GRMConf.getCputilThreshForCappedVMs(), xdNodePowers.curSpeedLimits, this.divisors, this.moduleIsDynamic, this.fullModNames, false);

                        if (this.logger.isDebugEnabled()) {
                            potVmap.dump(this.logger);
                        }
                        packer = new VirtualizationRequestPacker(this.adapter.getLoggerFactory(), wneFlows, nAutoFlows, potVmap, nature.rscIsThreads);
                    } else {
                        packer = new RequestPacker3D(this.adapter.getLoggerFactory(), wneFlows, nAutoFlows, xdNodePowers.curSpeedLimits, xdNodePowers.curNodeSpeeds, false, useLoadDistClues ? loadDist : null, nature.rscIsThreads);
                    }
                    optimizer.setIsPlacementConstrained(packer);
                    try {
                        // Solved against current capacity. curSpeedSums[0] is CPU when CPU is
                        // modeled and threads otherwise.
                        allocs = optimizer.getOptimalAllocation(this.GRMConf, xdNodePowers.curSpeedSums[0], wneFlows, nAutoFlows, false);
                        if (logger.isDebugEnabled()) {
                            logger.debug(optimizer.getReport());
                        }
                        // A second packer over potential limits serves the unbounded solve, which
                        // runs only for untweaked problems.
                        RequestPacker potRPk = null;
                        if ((nature.inclCpu) && (null != this.virtData)) {
                            VirtualizationMap potVmap = new VirtualizationMap(this.adapter.getLoggerFactory(), this.virtData, nature, prob, this.fqNodeNames, xdNodePowers.potNodeSpeeds, cpuLimit, this.GRMConf.getCputilThreshForCappedVMs(), xdNodePowers.potSpeedLimits, this.divisors, this.moduleIsDynamic, this.fullModNames, true);

                            if (this.logger.isDebugEnabled()) {
                                potVmap.dump(this.logger);
                            }
                            potRPk = new VirtualizationRequestPacker(this.adapter.getLoggerFactory(), wneFlows, nAutoFlows, potVmap, nature.rscIsThreads);
                        } else {
                            potRPk = new RequestPacker3D(this.adapter.getLoggerFactory(), wneFlows, nAutoFlows, xdNodePowers.potSpeedLimits, xdNodePowers.potNodeSpeeds, false, null, nature.rscIsThreads);
                        }

                        optimizer.setIsPlacementConstrained(potRPk);
                        if (probTwkr == null) {
                            ufAllocs = optimizer.getUnboundedOptimalAlloc(this.GRMConf, true);
                            if (this.logger.isDebugEnabled()) {
                                this.logger.debug(optimizer.getUnboundedReport());
                            }
                        }
                    } catch (OptimizerException ce) {
                        logger.error("Ctl_OptFailed", new Object[]{constellationId, Integer.valueOf(wneFlows.length), WsmmUtils.fmt(ce)});

                        int[] lastAllocs = optimizer.getOptimalAlloc();
                        for (int j = 0; j < wneFlows.length; j++) {
                            logger.error("Ctl_OptFailed1", new Object[]{new Integer(j), wneFlows[j]});

                            if ((lastAllocs != null) && (lastAllocs.length > j)) {
                                logger.error("Ctl_OptFailed2", new Object[]{Integer.valueOf(j), Integer.valueOf(lastAllocs[j])});
                            }
                        }
                        return null;
                    }
                    // Non-initiating dialog classes get their allocations rebuilt from the
                    // initiators' results, with the seat ratio as scale.
                    if (optimizeDialogInitiators) {
                        setFollowupAllocations(wneFlows, nAutoFlows, pfByModule, allocs, vpRatio);
                    }
                    if (logger.isDebugEnabled()) {
                        String prefix = "     prob=" + (wne != prob ? "tweak[" + wneIx + "]" : "orig") + "\n";

                        for (int j = 0; j < nAutoFlows; j++) {
                            boolean cont = optimizeDialogInitiators ? (flows[j].getObs().getGatewayData().dlgAdmCtrlEnabled) && (!flows[j].isDialogInitiator()) : false;

                            logger.debug(wneFlows[j].toString() + prefix + (cont ? "     continuer\n" : ""));
                        }
                    }
                    for (int j = 0; j < nAutoFlows; j++) {
                        wneFlows[j].logToPTF();
                    }
                } else {
                    // An instance without flows gets empty allocations.
                    allocs = new int[0];
                    ufAllocs = new int[0];
                }
                // Unconstrained values and tier-1 utilities are produced only for untweaked runs.
                answer.resultses[wneIx] = produceWsmmResultsMessage(wneFlows, nAutoFlows, txm, nTxModels, probTwkr == null, period, probTwkr == null, mData, nature.cpuKind);
            }
        }
        if (probTwkr != null) {
            return answer;
        }
        // Only the original problem's results are sent.
        wsmmResultsSender.sendResults(answer.resultses[0]);

        Hashtable newBAllocs = new Hashtable();
        Set disabledGateways = new HashSet();
        boolean[] moduleSeen = new boolean[fullModNames.length];

        // flows of one gateway are adjacent; step through them gateway by gateway
        int i = 0;
        // Steps through the flows one gateway block at a time. It relies on each gateway
        // contributing exactly classNames.length adjacent flows.
        while (i < flows.length) {
            String gwName = flows[i].getObs().getGatewayName();
            GatewayData gd = gwDatas.get(gwName);
            String fqModule = gd.getFqModule();
            int getClassNamesCount = gd.classNames.length;
            float bAllocWeight = 0.0F;
            gd.curWeights = WsmmUtils.allocOrReuse_IA(gd.curWeights, getClassNamesCount);
            gd.curAlloc = WsmmUtils.allocOrReuse_IA(gd.curAlloc, getClassNamesCount);
            gd.SPLStar = WsmmUtils.allocOrReuse_DA(gd.SPLStar, getClassNamesCount);
            gd.utility = WsmmUtils.allocOrReuse_DA(gd.utility, getClassNamesCount);
            double sum1 = 0.0D;
            int bAllocRE = 0;
            double[] srvcDemands = new double[getClassNamesCount];
            float sp = 0.0F;
            float srscWeight = 0.0F;
            float stcap = 0.0F;
            for (int j = 0; j < getClassNamesCount; j++) {
                int flowJ = i + j;
                ClassModel cmj = flows[flowJ];
                ClassObs obs = cmj.getObs();
                String className = obs.getClassName();
                double pwrAllocJ;
                // Manual gateways take their allocation from cluster settings now; an unset value
                // means 1000000.
                if (i >= nAutoFlows) {
                    int allocationND = clusterManualSettings.getNumOutstanding(gd.targetCellName, cmj.getName(), gd.getProtocolFamily(), gd.getProxyId(), gd.getRelModule(), obs.getClassName(), proxct);

                    allocs[flowJ] = (allocationND < 0 ? 1000000 : allocationND);

                    ufAllocs[flowJ] = allocs[flowJ];
                    cmj.setMStar(allocs[flowJ]);
                    cmj.setUMStar(allocs[flowJ]);
                    if (logger.isDebugEnabled()) {
                        logger.debug(cmj.toString() + "     manualAlloc=" + allocationND + "\n");
                    }
                }
                gd.curAlloc[j] = allocs[flowJ];
                // The gateway's allocation is the sum of its unbounded allocations.
                bAllocRE += ufAllocs[flowJ];

                // With kappa, the unbounded allocation in physical seats, for example 30 at ratio
                // 1.5 gives 20; otherwise the predicted rate times 1000.
                float scaledDownAlloc = useKappa ? (float) ufAllocs[flowJ] / vpRatio : cmj.getPredictedLambda() * 1000.0F;

                // The last argument is true only for flows whose min and max are both 0, which
                // setMinMaxMs gives squelched flows.
                boolean limited = (cmj.getMaxM() != 0) || (cmj.getMinM() != 0);
                dempred.noteAlloc(fqModule, gwName, className, scaledDownAlloc, !limited);
                // Power demand per class: allocation times service rate. A class with no traffic
                // or rate gets a tiny multiple of its allocation, so it still gets a nonzero
                // weight.
                if ((obs.getLambda() <= 0.0F) || (obs.getServiceRate() <= 0.0F)) {
                    pwrAllocJ = 1.0E-6D * allocs[flowJ];
                } else {
                    pwrAllocJ = allocs[flowJ] * obs.getServiceRate();
                }
                srvcDemands[j] = pwrAllocJ;
                sum1 += pwrAllocJ;

                float rsvSeats0 = allocs[flowJ] / vpRatio;
                // Example: 7 virtual seats at ratio 2 give 3.5 physical seats, rounded up to 4
                // unless borrowing.
                float rsvSeats = borrow ? rsvSeats0 : (int) Math.ceil(rsvSeats0);
                bAllocWeight += rsvSeats;
                // With threads only, power equals seats and the single-seat floor is 1.
                if (!nature.inclCpu) {
                    stcap = 1.0F;
                    sp += rsvSeats;
                    srscWeight += rsvSeats;
                } else {
                    float oneSeatPower;
                    // Manual flows take per-seat power from the reference service rate.
                    if (i >= nAutoFlows) {
                        oneSeatPower = cmj.getFlowUnitCapacityFirstTier()[nature.cpuKind] * cmj.getObs().getMuRef() * 1000.0F;

                        srscWeight += oneSeatPower * rsvSeats0;
                    } else {
                        float stadjPower0 = cmj.getFlowUnitCapacityFirstTier()[nature.cpuKind] * cmj.getPackedLambda();

                        stadjPower0 *= 1000.0F;
                        if (!allocExpPwr) {
                            oneSeatPower = cmj.getFlowUnitCapacityFirstTier()[nature.cpuKind] * cmj.getObs().getMuRef();

                            oneSeatPower *= 1000.0F;
                        } else {
                            // With expected power allocated, per-seat power is packed power over
                            // seats, for example 12 over 3 gives 4.
                            oneSeatPower = rsvSeats0 > 0.0F ? stadjPower0 / rsvSeats0 : 1.0F;
                        }
                        srscWeight += stadjPower0;
                    }
                    if (logger.isDebugEnabled()) {
                        logger.debug("For flow " + cmj.getName() + ": onePSeatPower=" + oneSeatPower + ", packedLambda=" + cmj.getPackedLambda());
                    }
                    sp += oneSeatPower * rsvSeats;
                    // stcap is the largest single-seat power. It is divided by the ratio when any
                    // threshold-varying option is on, and it floors the gateway's power.
                    if ((doWorkCredit) || (tcpf > 0.0F) || (varyThresh)) {
                        stcap = Math.max(stcap, oneSeatPower / vpRatio);
                    } else {
                        stcap = Math.max(stcap, oneSeatPower);
                    }
                }
                // Only automatic flows get SPL star and utility; manual entries keep earlier
                // values.
                if (i < nAutoFlows) {
                    float SPLStarJ = cmj.getSPLStar();
                    gd.SPLStar[j] = SPLStarJ;
                    float pmStarJ = cmj.getPerfMetric(allocs[flowJ]);
                    gd.utility[j] = (obs.getWeightModel().weightValue(SPLStarJ, pmStarJ, obs.getThreshold()) * cmj.utility(SPLStarJ, pmStarJ));
                }
            }
            gd.setGwAlloc(bAllocRE);
            for (int j = 0; j < getClassNamesCount; j++) {
                // Weights are percentages of the gateway's total power demand, with any nonzero
                // demand given at least 1. Example: demands 999 and 1 give 100 and 0, and the 0
                // becomes 1.
                gd.curWeights[j] = ((int) Math.round(100.0D * srvcDemands[j] / sum1));
                if ((gd.curWeights[j] == 0) && (srvcDemands[j] != 0.0D)) {
                    gd.curWeights[j] = 1;
                }
            }
            AllocSequencer.GwAlloc gwAlloc = gd.serverAlloc;
            // Threshold change period is tcpf times mean service time, clamped between 10 and
            // Integer.MAX_VALUE, and 0 when tcpf is off. Example: 0.5 × 100 gives 50, and 0.5 × 10
            // gives 10.
            int curPeriods = tcpf > 0.0F ? (int) Math.round(Math.max(Math.min(tcpf * gd.computeAverageSvcTimeSansTimeouts(), 2147483647.0D), 10.0D)) : 0;
            if (gwAlloc == null) {
                gd.serverAlloc = (gwAlloc = new AllocSequencer.GwAlloc(new float[modSeatPowerMultFactor.length], new float[modSeatPowerMultFactor.length], new float[modSeatPowerMultFactor.length], new int[modSeatPowerMultFactor.length]));
            }
            for (int j = 0; j < modSeatPowerMultFactor.length; j++) {
                gwAlloc.seats[j] = (bAllocWeight * modSeatPowerMultFactor[j]);
                // A gateway never gets zero seats; zero becomes 1.
                if (gwAlloc.seats[j] == 0.0F) {
                    gwAlloc.seats[j] = 1.0F;
                }
                gwAlloc.powerAlloc[j] = Math.max(sp * modSeatPowerMultFactor[j], stcap);

                gwAlloc.powerPacked[j] = Math.max(srscWeight * modSeatPowerMultFactor[j], stcap);

                gwAlloc.thresholdChangePeriod[j] = curPeriods;
            }
            newBAllocs.put(gwName, gwAlloc);
            // ensureGateway always creates ProxyData, so every gateway finds its proxy. Down
            // proxies make their gateways disabled.
            ProxyData pd = proxyToGwDatas.get(gd.proxyKey);
            if (!pd.up) {
                disabledGateways.add(gwName);
            }
            // The triggering gateway's EvaldStats are produced now, after its allocations were
            // updated.
            if (gwName.equals(statsGateway)) {
                answer.evaldStats = produceEvaldStats(stats, statsGateway);

                dempred.noteStats(gwName, stats, answer.evaldStats);
            }
            // Each gateway of a counter adds its rounded seats, at least 1, and livexcess is what
            // is left of the limit. Example: limit 100 with gateways of 30 and 0.2 seats gives 31
            // and 69.
            String liveCounter = gd.getQStats(0).liveCounter;
            if (liveCounter != null) {
                Controller.LiveCtl liveCtl = nameToLiveCtl.get(liveCounter);
                if (liveCtl != null) {
                    liveCtl.nRemGws += 1;
                    liveCtl.bAllocSum += Math.max(Math.round(bAllocWeight), 1);
                    liveCtl.livexcess = (liveCtl.liveLimit - liveCtl.bAllocSum);
                    if (logger.isDebugEnabled()) {
                        logger.debug("liveCtl(" + constellationId + ", " + liveCounter + ") := " + liveCtl + " at " + gwName);
                    }
                }
            }
            i += getClassNamesCount;
        }
        // A class's live weight is this base minus the class's weight, so lower-weight classes get
        // more of the slack.
        int baseLiveWeight = 100 + this.GRMConf.getLiveAllocOffset();
        i = 0;

        while (i < flows.length) {
            long livexcess = 2147483647L;
            String gatewayName = flows[i].getObs().getGatewayName();
            GatewayData gd = gwDatas.get(gatewayName);
            String fqModule = gd.getFqModule();
            String relModule = gd.getRelModule();
            QStats qs = gd.getQStats(0);
            String protFam = gd.getProtocolFamily();
            String liveCounter = qs.liveCounter;
            LiveCtl liveCtl = null;
            if (liveCounter != null) {
                liveCtl = nameToLiveCtl.get(liveCounter);
                // The remaining excess is split evenly over the remaining gateways; integer
                // division leaves the remainder for later ones. Example: 69 over 2 gateways gives
                // 34, then 35.
                if (liveCtl != null) {
                    // this gateway's share of what is left of the live limit
                    livexcess = liveCtl.livexcess / liveCtl.nRemGws;
                    liveCtl.nRemGws -= 1;
                    liveCtl.livexcess -= livexcess;
                }
            }
            int modIdx = fullModIdxes.get(fqModule).intValue();
            int countClassNames = gd.classNames.length;
            String[] modNames = null;
            float[] modAllocs = null;
            float[] modDemands = null;
            String relModuleX = gd.getRelModule();

            int[] bAllocs = new int[countClassNames];
            int[] liveAllocs = liveCtl != null ? new int[countClassNames] : null;
            if (relModuleX != null) {
                modNames = new String[]{relModuleX};
                // The module's allocation in physical seats.
                modAllocs = new float[]{gd.getGwAlloc() / vpRatio};
                modDemands = dempred.predictModuleDemands(gd.targetCellName, modNames, 2.0F);
            }
            float sumLiveWeights = 0.0F;
            int sumBAllocs = 0;
            for (int j = 0; j < countClassNames; j++) {
                float liveWeightJ = baseLiveWeight - flows[(i + j)].getObs().getWeight();
                sumBAllocs += Math.round((float) allocs[(i + j)] / vpRatio);
                sumLiveWeights += liveWeightJ;
            }

            // Slack to share is the gateway's excess plus its own seats, at least 1.
            float livexcessJ = (float) livexcess + Math.max(sumBAllocs, 1);
            for (int j = 0; j < countClassNames; j++) {
                bAllocs[j] = allocs[(i + j)];
                if (liveCtl != null) {
                    float liveWeightJ = baseLiveWeight - flows[(i + j)].getObs().getWeight();

                    // Each class takes its share of what is left and its weight leaves the pool,
                    // so rounding lands on the last class. Example: 10 with weights 60 and 40
                    // gives 6, then 4.
                    int liveAlloc = Math.round(livexcessJ * liveWeightJ / sumLiveWeights);

                    liveAllocs[j] = liveAlloc;
                    livexcessJ -= (float) liveAlloc;
                    sumLiveWeights -= liveWeightJ;
                }
            }
            float[] nomPwrFacts = new float[countClassNames];
            float[] workFacts = new float[countClassNames];
            int[] nomSvcTimesInt = null;
            float[] nomSvcTimesFrac = null;
            if (gd.getQStats(0).acceptsFractionalSeats) {
                nomSvcTimesFrac = new float[countClassNames];
            } else {
                nomSvcTimesInt = new int[countClassNames];
            }
            for (int j = 0; j < countClassNames; j++) {
                float nomSvcTime;
                // Calibrated nominal service times apply where server stats are correlated;
                // otherwise the model's mean is used.
                if (gd.needsNomSvcTimes) {
                    nomSvcTime = gd.nomSrvTimeCal[j].getCurrentNomSrvTime();
                } else {
                    nomSvcTime = flows[(i + j)].getSvcTimeAvg();
                }
                if (nomSvcTimesFrac != null) {
                    nomSvcTimesFrac[j] = nomSvcTime;
                } else {
                    // The integer form rounds, and anything below 1 is sent as 1.
                    nomSvcTimesInt[j] = (nomSvcTime < 1.0F ? 1 : Math.round(nomSvcTime));
                }
            }

            for (int j = 0; j < countClassNames; j++) {
                int flowIndex = i + j;
                ClassModel cmj = flows[flowIndex];
                // Without CPU, both factors are 1.
                if (!nature.inclCpu) {
                    workFacts[j] = 1.0F;
                    nomPwrFacts[j] = 1.0F;
                } else {
                    float unitCapacity = cmj.getFlowUnitCapacityFirstTier()[nature.cpuKind];

                    float seatsAllocated = allocs[flowIndex] / vpRatio;
                    if (seatsAllocated <= 0.0F) {
                        nomPwrFacts[j] = 1.0F;
                    } else {
                        boolean satisfied = false;
                        // For automatic flows, nominal power per seat is packed power over seats,
                        // when positive.
                        if (i < nAutoFlows) {
                            float nomPwr = unitCapacity * cmj.getPackedLambda() * 1000.0F;

                            if (nomPwr > 0.0F) {
                                satisfied = true;
                                nomPwrFacts[j] = (nomPwr / seatsAllocated);
                            }
                        }
                        // Falls back to the reference service rate, or 1 when that gives nothing
                        // positive.
                        if (!satisfied) {
                            float nomPwrFact = unitCapacity * cmj.getObs().getMuRef() * 1000.0F;

                            nomPwrFacts[j] = (nomPwrFact > 0.0F ? nomPwrFact : 1.0F);
                        }
                    }
                    workFacts[j] = unitCapacity;
                }
            }

            float[] dlgRateLims = null;
            // Rate limits are computed only with dialog control on and when the configuration asks
            // for them.
            if ((gd.dlgAdmCtrlEnabled) && (compDlgAdmRateLims)) {
                Map preMods = (Map) pfByModule.get(fqModule);

                PfModuleData pfModDat = (PfModuleData) preMods.get(protFam);

                DialogMaxRateCalculator rc = pfModDat.rateCalculator;
                // With initiators optimized, each one whose admission threshold lies strictly
                // between 0 and the int range gets its packed rate limit over its self ratio (at
                // least 1). Other classes get Float.MAX_VALUE.
                if (optimizeDialogInitiators) {
                    if (pfModDat.dlgRates == null) {
                        pfModDat.dlgRates = new float[pfModDat.classModels.size()];
                    }
                    for (int j = 0; j < countClassNames; j++) {
                        ClassModel cmj = gd.classModels[j];
                        ClassObs obs = cmj.getObs();
                        int pfClCl = pfClCls[(i + j)];
                        if (pfClCl < 0) {
                            continue;
                        }
                        float rate;
                        if ((cmj.isDialogInitiator()) && (obs.getThresholdForAdmission() > 0.0F) && (obs.getThresholdForAdmission() < 2.1474836E9F)) {
                            float piDlgRate = cmj.getPackedRateLimit();

                            List dlgClassModels = pfModDat.getColumns(cmj);

                            ClassModel pfCmPfIdx = (dlgClassModels != null) && (dlgClassModels.size() > pfClCl) ? (ClassModel) dlgClassModels.get(pfClCl) : null;

                            float dimPerDlg = cmj == pfCmPfIdx ? pfModDat.getRatio(obs.flowId, pfClCl) : 1.0F;

                            if ((pfCmPfIdx != cmj) || (dimPerDlg <= 0.0F)) {
                                logger.error("WCORE_GENLERR", new Object[]{"{cmj=" + cmj + ", cmjEcho=" + pfCmPfIdx + ", dimPerDlg=" + dimPerDlg + "}", WsmmUtils.fmt(new Exception("This can not happen!"))});

                                rate = piDlgRate;
                            } else {
                                rate = piDlgRate / Math.max(dimPerDlg, 1.0F);
                            }
                        } else {
                            rate = 3.4028235E+38F;
                        }
                        pfModDat.dlgRates[pfClCl] = rate;
                    }
                } else if (rc == null) {
                    int len = pfModDat.count;
                    rc = new DialogMaxRateCalculator(GRMConf, fqModule, pfModDat.classModels, pfModDat, adapter.getLoggerFactory());

                    pfModDat.rateCalculator = rc;
                    boolean trivial = !rc.isConstrained();
                    if (trivial) {
                        pfModDat.dlgRates = null;
                    } else {
                        pfModDat.dlgRates = rc.getMaxDialogRates();
                    }
                    if (logger.isDebugEnabled()) {
                        if (trivial) {
                            logger.debug("No admission rate limits needed" + " for module=" + fqModule + ", pf=" + protFam);
                        } else if (pfModDat.dlgRates == null) {
                            logger.debug("Failed to calc dlgRates for module=" + fqModule + ", pf=" + protFam);
                        } else {
                            logger.debug("For module=" + fqModule + ", pf=" + protFam);
                            for (int k = 0; k < len; k++) {
                                ClassObs obs = pfModDat.classModels.get(k).getObs();
                                logger.debug("dlgRate[" + k + " = " + obs.getGatewayName() + " / " + obs.getClassName() + "] = " + pfModDat.dlgRates[k]);
                            }
                        }
                    }
                }
                // Limits are sent when there are computed rates or manual settings apply. If every
                // class comes out unlimited, null is sent instead.
                if ((pfModDat.dlgRates != null) || (nearlyManual) || (i >= nAutoFlows)) {
                    dlgRateLims = new float[countClassNames];
                    boolean flushOld = true;
                    for (int j = 0; j < countClassNames; j++) {
                        if ((nearlyManual) || (i >= nAutoFlows)) {
                            ClassModel cmj = flows[(i + j)];
                            ClassObs obs = cmj.getObs();
                            float rl = nearlyManual ? manualSettings.getDialogAdmissionRateLimit(gd.targetCellName, cmj.getName(), gd.getProtocolFamily(), gd.getProxyId(), relModule, obs.getClassName(), proxct) : clusterManualSettings.getDialogAdmissionRateLimit(gd.targetCellName, cmj.getName(), gd.getProtocolFamily(), gd.getProxyId(), relModule, obs.getClassName(), proxct);

                            if (logger.isDebugEnabled()) {
                                logger.debug("For " + cmj.getName() + ", pf=" + protFam + ", py=" + gd.getProxyId() + ", mod=" + relModule + ", sc=" + obs.getClassName() + ", rl=" + rl);
                            }
                            // -1 means unset. A setting is divided by 1000, so 50 becomes 0.05.
                            if (rl == -1.0F) {
                                dlgRateLims[j] = 3.4028235E+38F;
                            } else {
                                dlgRateLims[j] = (rl / 1000.0F);
                                flushOld = false;
                            }
                        } else {
                            int pfClCl = pfClCls[(i + j)];
                            if (pfClCl >= 0) {
                                dlgRateLims[j] = pfModDat.dlgRates[pfClCl];
                            } else {
                                dlgRateLims[j] = 3.4028235E+38F;
                            }
                            if (dlgRateLims[j] < 3.4028235E+38F) {
                                flushOld = false;
                            }
                        }
                    }
                    if (flushOld) {
                        dlgRateLims = null;
                    }
                }
            }
            // Seats are converted when the ratio is positive and not 1. Gateways taking fractions
            // get allocation over ratio, others the rounded value: 7 at ratio 2 gives 3.5 or 4.
            boolean fracSeats = (vpRatio != 1.0F) && (vpRatio > 0.0F);
            float[] fracBAllocs = null;
            int[] fracLimBAllocs = null;
            if (fracSeats) {
                if (gd.getQStats(0).acceptsFractionalSeats) {
                    fracBAllocs = new float[bAllocs.length];
                } else {
                    fracLimBAllocs = new int[bAllocs.length];
                }
                for (int j = 0; j < bAllocs.length; j++) {
                    if (fracBAllocs != null) {
                        fracBAllocs[j] = (bAllocs[j] / vpRatio);
                    } else {
                        fracLimBAllocs[j] = Math.round(bAllocs[j] / vpRatio);
                    }
                }
            } else {
                fracLimBAllocs = bAllocs;
            }
            ws.sendWeights(new WeightsMessage(gatewayName, gd.classNames, gd.curWeights, nomSvcTimesInt, nomSvcTimesFrac, modNames, modAllocs, modDemands, nearlyManual, false, fracLimBAllocs, fracBAllocs, liveAllocs, dlgRateLims, nomPwrFacts, workFacts));

            if (logger.isDebugEnabled()) {
                logger.debug(gatewayName + ": weights := " + WsmmUtils.fmt(gd.curWeights) + "; bAlloc := " + WsmmUtils.fmt(gd.serverAlloc) + "; allocSent := " + WsmmUtils.fmt(fracBAllocs != null ? (Object) fracBAllocs : fracLimBAllocs) + "; liveAlloc := " + WsmmUtils.fmt(liveAllocs) + "; liveCtl := " + liveCtl + "; dlgAdmRLs := " + Arrays.toString(dlgRateLims) + "; nomT1PwrFacts := " + Arrays.toString(nomPwrFacts) + "; T1WrkFacts := " + Arrays.toString(workFacts));
            }
            moduleSeen[modIdx] = true;
            // Records that the triggering gateway got weights, so consumeStats skips its no-op.
            if ((gatewayName.equals(statsGateway)) && (weightsSent != null)) {
                weightsSent[0] = true;
            }
            i += countClassNames;
        }
        // Automatic flows are grouped by full module name for ClusterUtility.
        Hashtable modClusterMembers = new Hashtable();
        for (int j = 0; j < nAutoFlows; j++) {
            ClassModel cmj = flows[j];
            ClassObs obs = cmj.getObs();
            ClusterMemberData memData = new ClusterMemberData(cmj);
            String modName = obs.getFqModuleName();
            Vector memDatas = (Vector) modClusterMembers.get(modName);
            if (memDatas == null) {
                memDatas = new Vector();
                modClusterMembers.put(modName, memDatas);
            }
            memDatas.add(memData);
        }
        String[] modNames = new String[modClusterMembers.size()];
        UtilityFunctionSerializable[] uffs = new UtilityFunctionSerializable[modClusterMembers.size()];
        String[] relModNames = new String[modClusterMembers.size()];
        float[] modRates = new float[modClusterMembers.size()];
        String modName = null;
        int counter = 0;
        String[] relModNameS = new String[]{null};
        for (Enumeration mnEnu = modClusterMembers.keys(); mnEnu.hasMoreElements();) {
            modName = (String) mnEnu.nextElement();
            modNames[counter] = modName;
            String cellName = FullPathName.cellOf(modName);
            // The relative name in the module's own cell; relModNameS is reused as one-element
            // input.
            relModNames[counter] = (relModNameS[0] = FullPathName.isInCell(modName, cellName));

            float[] moduleRates = dempred.predictModuleDemands(cellName, relModNameS, 2.0F);

            Controller.ModuleData mDat = (Controller.ModuleData) mData.get(modName);
            modRates[counter] = moduleRates[0];
            // A module with zero predicted demand, or any module in magic N mode, gets a utility
            // function that is always one.
            if ((0.0F == modRates[counter]) || (totalExtantMagicN)) {
                uffs[counter] = new UtilityFunctionAlwaysOne();
            } else {
                Vector memDatas = (Vector) modClusterMembers.get(modName);
                uffs[counter] = new ClusterUtility(modName, (ClusterMemberData[]) memDatas.toArray(new ClusterMemberData[memDatas.size()]), cuMarginLo, cuMarginHi, (float) mDat.tier1power, (float) mDat.utility, cuLogger);
            }

            counter++;
        }
        ArrayList tlFqNames = new ArrayList();
        ArrayList tlRelNames = new ArrayList();
        ArrayList tlXDSs = new ArrayList();
        String[] tlFqNamesS = null;
        String[] tlRelNamesS = null;
        float[] tlRatios = null;
        // Servers to report and their thickness limits are gathered under the xdSvrTable lock.
        synchronized (xdSvrTable) {
            findThicknessLimiteds(tlFqNames, tlRelNames, tlXDSs);

            tlFqNamesS = (String[]) tlFqNames.toArray(new String[tlFqNames.size()]);
            tlRelNamesS = (String[]) tlRelNames.toArray(new String[tlRelNames.size()]);
            tlRatios = new float[tlXDSs.size()];
            populateTLs(tlRatios, tlXDSs);
        }
        mrs.sendResults(new ModuleResultsMessage(constellationId, modNames, uffs, modRates, tlFqNamesS, tlRelNamesS, tlRatios));

        // modules for which no gateway sent weights get an empty weights message
        for (int a = 0; a < fullModNames.length; a++) {
            if (!moduleSeen[a]) {
                String fqModuleA = fullModNames[a];
                // Unlimited modules get no empty weights.
                if (!unlimitedFqModNames.contains(fqModuleA)) {
                    FullPathName fnolm = FullPathName.parse(fqModuleA);
                    String cellName = fnolm.cellOf();
                    String relModName = FullPathName.isInCell(fqModuleA, cellName);
                    if (relModName == null) {
                        String context = "{fqModName=" + fqModuleA + ", modCell=" + cellName + ", relModName=" + (relModName != null ? relModName : "(is null)") + "}";

                        Exception exception = new Exception("This can not happen: relModName==null!");
                        logger.error("WCORE_GENLERR", new Object[]{context, exception});
                    } else {
                        String useWman = ReqQMgr.makeGwId("", relModName, "noproxy");
                        WeightsSender ws1 = cellToWgtSender.get(cellName);
                        if (ws1 == null) {
                            // A sender for another cell is created once and kept.
                            String constellation = constellationOfCell(cellName);
                            ws1 = CommFactory.getWeightsSender(this.GRMConf, constellation);
                            cellToWgtSender.put(cellName, ws1);
                        }
                        String[] gckNmS = new String[0];
                        int[] gckWgtS = new int[0];
                        int[] gckPrfS = new int[0];
                        float[] gckNomPwrS = null;
                        String[] gcMdNmS = {relModName};
                        float[] gcMdRtS = dempred.predictModuleDemands(cellName, gcMdNmS, 2.0F);
                        // Carries no classes, only the module name and its predicted demand.
                        ws1.sendWeights(new WeightsMessage(useWman, gckNmS, gckWgtS, gckPrfS, gckNomPwrS, gcMdNmS, null, gcMdRtS, nearlyManual, true, null, null, null, null, null, null));
                    }
                }
            }
        }
        logger.debug("Sending allocations to " + newBAllocs.size() + " gateways.");
        // Allocations are sent last, with gateways of down proxies listed as disabled.
        allocSeqr.sendAlloc(newBAllocs, disabledGateways);

        logger.debug("optimizing end ...");
        return answer;
    }


    private static final float bigf = (float) Math.sqrt(Float.MAX_VALUE);


    /** For each given tau of the named class, run the optimizer and accumulate per class
      * the predicted response time, weighted by the predicted rate. */
    public void optimalResponseTimes(String className, int[] taus, Hashtable[] hashtables) {
        // For each tau, one hashtable collects a rate-weighted mean predicted response time per
        // class. A single instance serves every tau. pis stays null when optimize returns before
        // tweaking.
        TimesVariations pt = new TimesVariations();
        pt.className = className;
        pt.taus = taus;

        optimize(null, null, pt, null);

        if (pt.pis != null) {
            for (int ix = 0; ix < taus.length; ++ix) {
                Hashtable hashtable = hashtables[ix];
                ProblemInstance pi = pt.pis.length == 1 ? pt.pis[0] : pt.pis[ix];
                for (int jx = 0; jx < pi.flows.length; ++jx) {
                    ClassModel cm = pi.flows[jx];
                    String cn = cm.getObs().getClassName();
                    Moments moment1 = (Moments) hashtable.get(cn);
                    if (moment1 == null) {
                        moment1 = new Moments();
                        hashtable.put(cn, moment1);
                    }
                    float pls = cm.getPredLambdaStar();
                    moment1.add(cm.getPredRespTimeStar(), pls);
                }
            }
        }
    }


    /**
     * One copied instance per tau, with tau set on the named class's flows in each copy.
     */
    private static class TimesVariations implements ProblemTweaker {
        public String className;
        public int[] taus;

        public ProblemInstance[] pis;

        public ProblemInstance[] tweak(ProblemInstance pi, ProblemContext pc) {
            pis = new ProblemInstance[taus.length];
            for (int ix = 0; ix < taus.length; ++ix) {
                int tau = taus[ix];

                ProblemInstance newpi = pi.prepCopy();
                pis[ix] = newpi;

                for (int jx = 0; jx < newpi.flows.length; ++jx) {
                    ClassModel cm = newpi.flows[jx];
                    ClassObs co = cm.getObs();
                    String cn = co.getClassName();
                    if (className.equals(cn)) {
                        co.setTau(tau);
                    }
                }
            }

            return pis;
        }
    }


    /** Returns the node background speeds, increased by the CPU usage of the servers
      * running the given modules. */
    private float[] getNodeDiscountSpeeds(boolean runningCorrect,
            HashSet<String> fqTweakModuleNames) {
        // Copies background speeds on first use, then adds node speed × average CPU percent / 100
        // for each server of each given module. Example: speed 2000 at 25% adds 500. It returns
        // the field itself when no module matches or the data are missing.
        float[] nds = nodeBgSpeeds;
        boolean mapNull = fqModToRunningServers == null;
        boolean speedsNull = nodeSpeeds == null;
        boolean lunatic = (mapNull || speedsNull);

        if (lunatic) {
            if (logger.isDebugEnabled()) {
                logger.debug("Unable to discount manual clusters: fqModToRunningServers "
                        + (mapNull ? "==" : "!=") + "null, nodeSpeeds" + (speedsNull ? "==" : "!=")
                        + "null");
            }
            return nds;
        }

        for (int ix = 0; ix < fullModNames.length; ++ix) {
            String fqMod = fullModNames[ix];
            if (fqTweakModuleNames.contains(fqMod)) {
                if (logger.isDebugEnabled()) {
                    logger.debug("Discounting CPU usage of module " + fqMod);
                }

                if (nds == nodeBgSpeeds) {
                    // The copy keeps the shared field unchanged.
                    nds = WsmmUtils.concat_FA(nodeBgSpeeds, new float[0]);
                }

                Set<XdServer> xdsvrs = fqModToRunningServers.get(fqMod);
                Iterator itx = xdsvrs.iterator();
                while (itx.hasNext()) {
                    XdServer xdsvr = (XdServer) itx.next();
                    String nodeName = xdsvr.nodeName;
                    CtlrServerData csd;
                    synchronized (xdSvrTable) {
                        CtlrNodeData xnd = getCtlrNodeData(nodeName);
                        csd = xnd.getServerData(logger, xdsvr.serverName);
                    }
                    String fqNodeName = FullPathName.cellQualifyName(targetCellName, nodeName);
                    Integer x0 = fqNodeNameToIndex.get(fqNodeName);
                    // Servers on nodes not in the current node table are skipped.
                    if (x0 == null) {
                        continue;
                    }
                    int x = x0.intValue();

                    float r = csd.getAverageCputil(0);
                    float add = nodeSpeeds[x] * r / 100.0f;
                    nds[x] += add;
                    if (logger.isDebugEnabled()) {
                        logger.debug("For xds=" + xdsvr.toString() + ", fqMod=" + fqMod
                                + ", discount=" + add);
                    }
                }
            }
        }

        return nds;
    }


    public static String constellationOfCell(String cellName) {
        return cellName;
    }


    /**
     * Weighted mean accumulator; getAvg returns the default when no weight was added. Example:
     * add(10, 1) and add(20, 3) give 17.5.
     */
    public static class Moments {
        public float sum0, sum1;
        public void add(float val, float weight) {
            sum0 += weight;
            sum1 += weight * val;
        }
        public float getAvg(float defavg) {
            if (sum0 == 0)
                return defavg;
            return sum1 / sum0;
        }
    }


    /**
     * One combined objective value per provisioning variation, indexed the same way as the
     * variations built by ProvisioningVariations, or null when optimize gives no answer.
     */
    public float[] utilitiesOfProvisions(Collection fqTweakNodeNames) {
        // Solves every provisioning variation and returns one combined objective per variation, in
        // the tweaker's order.
        ProvisioningVariations pt = new ProvisioningVariations(fqTweakNodeNames);
        Answer answer = optimize(null, null, pt, null);
        if (answer == null)
            return null;
        float[] utilities = new float[pt.npi];
        for (int ix = 0; ix < pt.npi; ++ix) {
            utilities[ix] = answer.resultses[ix].constrainedResults.combinedObjectiveValue;
        }
        return utilities;
    }


    /** Builds variations of a problem instance with fewer or more nodes provisioned. */
    private class ProvisioningVariations implements ProblemTweaker {
        /**
         * Node names to vary. Those found among current nodes are counted in numInUse.
         */
        public final Collection fqTweakNodeNames;
        public final int n;
        public final int nb;
        /**
         * nb + 3 instances: the original at index nb, up to two with nodes removed below it, and
         * two with node1 added above it.
         */
        public final int npi;
        /** node #1 to be possibly nulled */
        public int node1Idx = -1, node2Idx = -1;
        /**
         * How many given names are current, non-reserved nodes.
         */
        public int numInUse = 0;
        public boolean node1InUse = true, node2InUse = true;

        public ProblemInstance[] tweak(ProblemInstance pi, ProblemContext pc) {
            ProblemInstance[] retval = new ProblemInstance[npi];
            retval[nb] = pi;
            if (logger.isDebugEnabled()) {
                logger.debug("Provisioning original is " + pi);
            }

            // Each lower index copies the next one up; the first step drops node1 and the second
            // drops node2.
            int ix = nb;
            while (--ix >= 0) {
                retval[ix] = retval[ix + 1].prepCopy();
                if (node1InUse && ix == nb - 1) {
                    avoidNode(retval[ix], node1Idx);
                }
                if (node2InUse && ix == nb - 2) {
                    avoidNode(retval[ix], node2Idx);
                }
                if (retval[ix].totalMagicNOverride >= 0) {
                    // Example: 4 nodes in use with nb 2 scale the override by 3/4, then by 2/4.
                    float factor = WsmmUtils.max(numInUse - (nb - ix), 0) / (float) numInUse;
                    retval[ix].totalMagicNOverride = Math
                            .round(retval[ix].totalMagicNOverride * factor);
                }

                if (logger.isDebugEnabled())
                    logger.debug("Provisioning variation " + (ix - nb) + " is " + retval[ix]);
            }

            ix = nb;
            // Each higher index copies the previous one and adds node1's original instances, seat
            // limit and speeds again.
            while (++ix <= nb + 2) {
                ProblemInstance tmpPi = retval[ix - 1];

                int amtTotalMagicN = pi.totalMagicNOverride;
                ClassModel[] cmArr = new ClassModel[pi.flows.length];
                int len0 = tmpPi.divisors.length;
                int len1 = tmpPi.nodeSpeeds.length;
                byte[][] instNums = new byte[len0][len1], divisors = new byte[len0][len1];
                int[][] seatLimits = new int[len0][len1];
                float[] nodeSpeeds = new float[len1], nodeBgSpeeds = new float[len1];

                for (int flow = 0; flow < pi.flows.length; ++flow) {
                    cmArr[flow] = (ClassModel) pi.flows[flow].clone();
                }
                for (int codex = 0; codex < len0; ++codex) {
                    // Node1's seat limit; when zero, the mean of the module's nonzero limits
                    // across nodes is used.
                    int sm = pi.seatLimits[codex][node1Idx];

                    // average of the non-zero seat limits, used when node #1 has none
                    Moments newSl = new Moments();
                    for (int i = 0; i < len1; ++i) {
                        instNums[codex][i] = tmpPi.instNums[codex][i];
                        divisors[codex][i] = tmpPi.divisors[codex][i];
                        seatLimits[codex][i] = tmpPi.seatLimits[codex][i];

                        nodeSpeeds[i] = tmpPi.nodeSpeeds[i];
                        nodeBgSpeeds[i] = tmpPi.nodeBgSpeeds[i];

                        if (sm == 0 && seatLimits[codex][i] != 0) {
                            newSl.add(seatLimits[codex][i], 1);
                        }
                    }

                    byte oldDivisor = pi.divisors[codex][node1Idx];
                    // A zero divisor becomes 1, so the added instance counts.
                    if (oldDivisor == 0) {
                        divisors[codex][node1Idx] = 1;
                        oldDivisor = 1;
                    }
                    instNums[codex][node1Idx] += oldDivisor;
                    if (sm == 0)
                        sm = (int) newSl.getAvg(0);
                    seatLimits[codex][node1Idx] += sm;
                }
                nodeSpeeds[node1Idx] += pi.nodeSpeeds[node1Idx];
                nodeBgSpeeds[node1Idx] += pi.nodeBgSpeeds[node1Idx];
                if (amtTotalMagicN >= 0) {
                    // The original override is scaled per step, for example 4 in use gives 5/4,
                    // then 6/4.
                    float factor = (numInUse + (ix - nb)) / (float) numInUse;
                    amtTotalMagicN = Math.round(amtTotalMagicN * factor);
                }

                retval[ix] = new ProblemInstance(instNums, divisors, seatLimits,
                        amtTotalMagicN, tmpPi.seatInflationFactor, nodeSpeeds, nodeBgSpeeds,
                        cmArr);
                if (logger.isDebugEnabled()) {
                    logger.debug("Provisioning variation " + (ix - nb) + " is " + retval[ix]);
                }
            }

            return retval;
        }

        /**
         * Replaces instNums with a copy whose column for the node is zero, leaving the shared
         * original untouched.
         */
        private void avoidNode(ProblemInstance pi, int nullNodeIdx) {
            byte[][] oldInstNums = pi.instNums;
            byte[][] newInstNums = new byte[oldInstNums.length][pi.nodeSpeeds.length];
            pi.instNums = newInstNums;

            int ix = -1;
            while (++ix < oldInstNums.length) {
                int jx = -1;
                while (++jx < oldInstNums[ix].length) {
                    newInstNums[ix][jx] = oldInstNums[ix][jx];
                }
                newInstNums[ix][nullNodeIdx] = 0;
            }
        }

        /**
         * Resolves names to current node indexes; the first two found become node1 and node2. If
         * none is current, node1 falls back to a reserved-node index and neither node is marked in
         * use. Throws when nothing is found.
         */
        public ProvisioningVariations(Collection fqTweakNodeNames) {
            this.fqTweakNodeNames = fqTweakNodeNames;
            n = this.fqTweakNodeNames.size();
            nb = WsmmUtils.min(n, 2);
            npi = nb + 3;
            Iterator itx = this.fqTweakNodeNames.iterator();
            while (itx.hasNext()) {
                String fqNodeName = (String) itx.next();
                Integer ix0 = fqNodeNameToIndex.get(fqNodeName);
                if (ix0 != null) {
                    int node0Idx = ix0.intValue();
                    numInUse += 1;
                    if (node1Idx < 0)
                        node1Idx = node0Idx;
                    else if (node2Idx < 0)
                        node2Idx = node0Idx;
                }
            }
            if (node1Idx < 0) {
                node1InUse = false;
                node2InUse = false;

                // fall back to the reserved nodes
                itx = this.fqTweakNodeNames.iterator();
                while (node1Idx < 0 && itx.hasNext()) {
                    String fqNodeName = (String) itx.next();
                    int node0Idx = WsmmUtils.indexOf_SA(fqReservedNodeNames, fqNodeName);
                    if (node0Idx < 0)
                        continue;
                    node1Idx = node0Idx;
                }
            } else if (node2Idx < 0)
                node2InUse = false;
            if (node1Idx < 0) {
                throw new IllegalArgumentException("Can not find any of the given nodes ("
                        + WsmmUtils.fmt(this.fqTweakNodeNames) + ")");
            }
        }
    }


    /**
     * Lists servers with a current thickness override or a memory-overload flag. The caller must
     * hold xdSvrTable. The first list receives the node key.
     */
    private void findThicknessLimiteds(ArrayList<String> cellNames, ArrayList<String> serverNames,
            ArrayList<CtlrServerData> servers) {
        Iterator itx = xdSvrTable.entrySet().iterator();
        while (itx.hasNext()) {
            Map.Entry entri = (Map.Entry) itx.next();
            String cellName = (String) entri.getKey();
            CtlrNodeData xnd = (CtlrNodeData) entri.getValue();
            Iterator ity = xnd.serverDatas.entrySet().iterator();
            while (ity.hasNext()) {
                Map.Entry entrj = (Map.Entry) ity.next();
                CtlrServerData xsd = (CtlrServerData) entrj.getValue();
                if (xsd.tloGen == tloGen || xsd.memoryOverloaded) {
                    String xsn = (String) entrj.getKey();
                    cellNames.add(cellName);
                    serverNames.add(xsn);
                    servers.add(xsd);
                }
            }
        }
    }


    /**
     * For each matching flow, a positive factor sets a limit of factor × observed rate and lifts
     * nothing. A nonpositive factor is sent as is and lifts the throttle. Example: 0.5 × 0.08
     * gives 0.04.
     */
    public synchronized int throttle(String className, float lddul) {
        if (logger.isDebugEnabled()) {
            logger.debug(className + " throttle begin, factor=" + lddul);
        }
        float avgQLen = 0;

        Enumeration e = gwDatas.keys();
        while (e.hasMoreElements()) {
            String gatewayName = (String) e.nextElement();
            GatewayData gd = gwDatas.get(gatewayName);
            if (gd == null) {
                throw new IllegalStateException("Gateway '" + gatewayName + "' unknown!");
            }

            for (int ix = 0; ix < gd.classNames.length; ++ix) {
                ClassModel classModel = gd.classModels[ix];
                ClassObs classObs = classModel.getObs();
                String cn = classObs.getClassName();
                if (!cn.equals(className))
                    continue;

                String[] classNames = new String[] { className };
                float rawLimit = lddul > 0 ? lddul * classObs.getLambda() : lddul;
                double[] rates = new double[] { rawLimit };
                classModel.setThrottle(lddul > 0 ? rawLimit : Float.MAX_VALUE);
                RatesMessage rm = new RatesMessage(gd.gatewayName, classNames, rates);
                ratesSender.sendRates(rm);

                avgQLen += avgQLen(gd, ix, cn);
            }
        }

        if (logger.isDebugEnabled()) {
            logger.debug(className + " throttle end, qLen=" + avgQLen);
        }
        return Math.round(avgQLen);
    }


    /**
     * Walks the stored QStats from index 0 until null, summing the grade's length integral and
     * interval lengths.
     */
    private float avgQLen(GatewayData g, int ix, String grade) {
        long qLenTimed = 0;
        long denomNsecs = 0;

        int iy = 0;
        while (true) {
            QStats qStats = g.getQStats(iy++);
            if (qStats == null)
                break;
            int ixp = WsmmUtils.indexOf_SA(qStats.grades, grade);
            if (ixp < 0)
                continue;

            qLenTimed += qStats.Q[ixp].lengthInt;
            denomNsecs += qStats.endTime - qStats.beginTime;
        }

        return denomNsecs > 0 ? qLenTimed / denomNsecs : 0;
    }


    /**
     * A current override wins. Otherwise the limit is average CPU fraction × node speed, and
     * memory-overloaded servers use 0.0001. Example: 40% on speed 2000 gives 800.
     */
    private void populateTLs(float[] limits, ArrayList<CtlrServerData> tlServers) {
        int amt = limits.length;
        if (amt != tlServers.size()) {
            throw new IllegalArgumentException(
                    "mismatched args to populateConstTLOs: limits length=" + limits.length
                            + ", tlServers size=" + tlServers.size());
        }
        int ix = -1;
        while (++ix < amt) {
            CtlrServerData csd = tlServers.get(ix);
            if (csd.tloGen == tloGen) {
                limits[ix] = csd.thicknessLimitOverride;
            } else {
                float measure = csd.getAverageCputil(Float.MAX_VALUE) / 100f;
                String fqNodeName = FullPathName.cellQualifyName(targetCellName, csd.nodeName);
                Integer x0 = fqNodeNameToIndex.get(fqNodeName);
                if (x0 != null) {
                    if (csd.memoryOverloaded) {
                        measure = .0001f;
                        if (logger.isDebugEnabled()) {
                            logger.debug("serverMemoryOverload detected for " + fqNodeName);
                        }
                    }

                    int x = x0.intValue();
                    float f = measure * nodeSpeeds[x];
                    limits[ix] = f;

                } else {
                    Exception rex = new Exception(
                            "CSD not found in fqNodeNameToIndex: " + csd.toString());
                    logger.error("WCORE_GENLERR", new Object[] { fqNodeName, WsmmUtils.fmt(rex) });
                    limits[ix] = Float.MAX_VALUE;
                }
            }
        }
    }


    private static final String cntPfx = "limit!";


    public void setTxMap(Hashtable txMap) {
        if (logger.isDebugEnabled()) {
            logger.debug("setTxMap begin ...");
        }

        txMapSender.sendTxMap(txMap);

        logger.debug("setTxMap end ...");
    }


    /**
     * Grows to at least newLen, doubling when that is larger, and fills new slots with their own
     * index. Example: 1 asked for 5 gives 5; 8 asked for 9 gives 16.
     */
    private void ensureIntCache(int newLen) {
        if (intCache.length >= newLen)
            return;
        int tmpLen = (int) Math.min(Math.max(2L * intCache.length, newLen), Integer.MAX_VALUE);

        Integer[] oldCache = intCache;
        intCache = new Integer[tmpLen];
        int ix = -1, oldLen = oldCache.length;

        while (++ix < oldLen) {
            intCache[ix] = oldCache[ix];
        }
        while (ix < tmpLen) {
            // The index is read before the increment, so slot i holds i.
            intCache[ix] = ix++;
        }
    }


    /**
     * Synchronized wrapper for pushed capacity; other callers already hold the monitor.
     */
    private synchronized void consumeSetCapacity(CapacityMessage sm) {
        innerConsumeSetCapacity(sm);

    }


    /**
     * Caller holds the monitor. A message missing any required table is rejected. Otherwise it
     * notes modules and counters, rebuilds node names with counters appended, re-indexes placement
     * per module, and refreshes overrides, memory flags, virtualization data and running servers.
     */
    private void innerConsumeSetCapacity(CapacityMessage cap) {
        totalMagicNOverride = cap.totalMagicNOverride;
        if ((cap.instPlmtNums == null) || (cap.nodeSpeeds == null)
            || (cap.nodeBkgndSpeeds == null) || (cap.divisors == null)
            || (cap.stkWgt == null) || (cap.moduleNames == null) || (cap.moduleIsDynamic == null)
            || (cap.fqModToRunningServers == null) || (cap.fqNodeNames == null)
            || (cap.relNodeNames == null) || (cap.fqReservedNodeNames == null)
            || (cap.relReservedNodeNames == null)
            || (cap.reservedNodeSpeeds == null) || (cap.nodeGroups == null)
            || (cap.fqModToFqNg == null) || (cap.seatLimits == null)
            || (cap.xdServersMaxHeapSize == null)
            || (cap.thicknessLimitOverrides == null)
            || (cap.memoryOverloadedServers == null)) {
            logger.error("Ctl_BadCapMsgA", new Object[] {constellationId,
                cap.toString(true)});
            return;
        }
        fqModToRunningServers = cap.fqModToRunningServers;
        for (int i = 0; i < cap.moduleNames.length; i++) {
            noteModule(cap.moduleNames[i], null, null, null);
        }
        for (String liveLimitName : (Set<String>) cap.liveLimits.keySet()) {
            ensureLiveCtl(liveLimitName);
        }
        // Pending counters become real now, when their columns can be added.
        for (String pendingName : pendingLiveCnts) {
            ensureLiveCtl(pendingName);
        }
        pendingLiveCnts.clear();
        liveLimits = cap.liveLimits;
        fixModNames();
        fqNodeNames =
            WsmmUtils.concat_SA(cap.fqNodeNames, fqCntMNodNamesA);
        relNodeNames =
            WsmmUtils.concat_SA(cap.relNodeNames, relCntMNodNamesA);
        {
            fqNodeNameToIndex.clear();
            ensureIntCache(fqNodeNames.length);
            for (int i = 0; i < fqNodeNames.length; i++) {
                String fqName = fqNodeNames[i];
                fqNodeNameToIndex.put(fqName, intCache[i]);
            }
        }
        // Fast path when there are no counters and the module order matches: the message's arrays
        // are used by reference.
        if ((numLcs == 0)
            && WsmmUtils.equals(fullModNames, cap.moduleNames)) {
            // Save work in common case!
            instNums = cap.instPlmtNums;
            divisors = cap.divisors;
            stkWgt = cap.stkWgt;
            seatLimits = cap.seatLimits;
            moduleIsDynamic = cap.moduleIsDynamic;
        } else {
            instNums = new byte[fullModNames.length][];
            divisors = new byte[fullModNames.length][];
            stkWgt = new int[fullModNames.length][];
            seatLimits = new int[fullModNames.length][];
            moduleIsDynamic = new boolean[fullModNames.length];
            byte[] zeroBytes = new byte[numLcs];
            int[] zeroInts = new int[numLcs];
            for (int i = 0; i < fullModNames.length; i++) {
                String modName = fullModNames[i];
                int msgIdx =
                    WsmmUtils.indexOf_SA(cap.moduleNames, modName);
                if (msgIdx >= 0) {
                    instNums[i] =
                        WsmmUtils.concat_BA(cap.instPlmtNums[msgIdx], zeroBytes);
                    divisors[i] =
                            WsmmUtils.concat_BA(cap.divisors[msgIdx], zeroBytes);
                    stkWgt[i] =
                        WsmmUtils.concat_IA(cap.stkWgt[msgIdx], zeroInts);
                    seatLimits[i] =
                            WsmmUtils.concat_IA(cap.seatLimits[msgIdx], zeroInts);
                    moduleIsDynamic[i] = cap.moduleIsDynamic[msgIdx]; 
                } else {
                    instNums[i] = new byte[cap.nodeSpeeds.length + numLcs];
                    divisors[i] = new byte[cap.nodeSpeeds.length + numLcs];
                    stkWgt[i] = new int[cap.nodeSpeeds.length + numLcs];
                    seatLimits[i] = new int[cap.nodeSpeeds.length + numLcs];
                    moduleIsDynamic[i] = false;
                    String inCell =
                        FullPathName.isInCell(modName, targetCellName);
                    String counter;
                    if ((inCell != null)
                        && ((counter = isCounter(inCell)) != null)) {
                        int index = nameToLiveCtl.get(counter).index;
                        instNums[i][cap.nodeSpeeds.length
                            + index] = 1;
                        divisors[i][cap.nodeSpeeds.length
                                    + index] = 1;
                        stkWgt[i][cap.nodeSpeeds.length
                            + index] = 1;
                        seatLimits[i][cap.nodeSpeeds.length
                            + index] = Integer.MAX_VALUE;
                    }
                }
            }
        }
        // Counter columns start right after the message's real nodes.
        firstLlNode = cap.fqNodeNames.length;
        float[] zeroFloats = new float[numLcs];
        boolean[] trueFlags = new boolean[numLcs];
        for (int i = 0; i < trueFlags.length; i++) {
            trueFlags[i] = true;
        }
        nodeSpeeds =
            WsmmUtils.concat_FA(cap.nodeSpeeds, zeroFloats);
        nodeBgSpeeds =
            WsmmUtils.concat_FA(cap.nodeBkgndSpeeds, zeroFloats);
        inGroup =
            WsmmUtils.concat_BA(cap.inGroup, trueFlags);
        fqReservedNodeNames = cap.fqReservedNodeNames;
        relReservedNodeNames = cap.relReservedNodeNames;
        reservedNodeSpeeds = cap.reservedNodeSpeeds;
        nodeGroups = new HashMap<String, Set<String>>(cap.nodeGroups);
        // Holds the set instance current now; ensureLiveCtl later swaps in a new set rather than
        // changing this one.
        nodeGroups.put("limit!", relCntMNodNameSet);
        if (cap.thicknessLimitOverrides != null) {
            synchronized (xdSvrTable) {
                // Raising the generation makes all earlier overrides stale at once; only servers
                // listed now get the new value.
                tloGen++;
                for (Map.Entry<String,Map<String,Map<String,Integer>>> outEntry :
                     cap.thicknessLimitOverrides
                    .entrySet()) {
                    // Only entries for the target cell are used.
                    if (!outEntry.getKey().equals(targetCellName))
                        continue;
                    for (Map.Entry<String,Map<String,Integer>> midEntry :
                        outEntry.getValue().entrySet()) {
                        CtlrNodeData ctlData =
                            getCtlrNodeData(midEntry.getKey());
                        for (Map.Entry<String,Integer> inEntry :
                            midEntry.getValue().entrySet()) {
                            String svrName = inEntry.getKey();
                            Integer tlo = inEntry.getValue();
                            CtlrServerData svrData =
                                ctlData.getServerData(logger, svrName);
                            svrData.tloGen = tloGen;
                            svrData.thicknessLimitOverride =
                                tlo.floatValue();
                        }
                    }
                }
            }
        }
        if (cap.memoryOverloadedServers != null) {
            synchronized (xdSvrTable) {
                // Every flag is cleared, then only listed servers are set, so the flags mirror the
                // latest message.
                for (CtlrNodeData cnd : xdSvrTable.values()) {
                    for (CtlrServerData csd : cnd.serverDatas.values()) {
                        csd.memoryOverloaded = false;
                    }
                }
                for (Map.Entry<String,  Map<String, Set<String>>> e :
                    cap.memoryOverloadedServers.entrySet()) {
                    String cellName = e.getKey();
                    if (!cellName.equals(targetCellName)) {
                        // Only entries for the target cell are used.
                        continue;
                    }
                    Map<String, Set<String>> cellSvrMap = e.getValue();
                    for (Map.Entry<String, Set<String>> pe : cellSvrMap.entrySet()) {
                        String phyName = pe.getKey();
                        Set<String> svrSet = pe.getValue();
                        CtlrNodeData cnd =
                            getCtlrNodeData(phyName);
                        for (String svrName : svrSet) {
                            CtlrServerData svrData =
                                cnd.getServerData(logger, svrName);
                            svrData.memoryOverloaded = true;
                        }
                    }
                }
            }
        }
        // Virtualization data need every machine and VM table, with nonempty machine and
        // node-to-machine arrays.
        if ((null != cap.physicalMachines) && (0 < cap.physicalMachines.length) 
            && (null != cap.nodeToMachine) && (0 < cap.nodeToMachine.length) 
            && (null != cap.pmCPUSpeed) 
            && (null != cap.virtualMachines) 
            && (null != cap.vmAvailable) 
            && (null != cap.vmCPULimit) 
            && (null != cap.vmCPUReserved) 
            && (null != cap.vmToMachine)) {
            
            virtData = new VirtualizationData(cap);
        } else {
            virtData = null;
        }
        // Running servers are refreshed only for gateways that correlate server stats.
        for (GatewayData gd : gwDatas.values()) {
            if (gd.needsNomSvcTimes)
                gd.noteRunningServers(cap.fqModToRunningServers.get(gd.getFqModule()));
        }
        lastCapTime = currentTimeMillis();
        if (logger.isDebugEnabled()) {
            logger.debug("After consumeSetCapacity(" + constellationId
                + ", at " + lastCapTime + "), nodeSpeeds="
                + WsmmUtils.fmt(nodeSpeeds) + ", nodeBgSpeeds="
                + WsmmUtils.fmt(nodeBgSpeeds) + ", modNames="
                + WsmmUtils.fmt(fullModNames) + ", instNums="
                + WsmmUtils.fmt(instNums) + ", divisors="
                + WsmmUtils.fmt(divisors) + ", stkWgt="
                + WsmmUtils.fmt(stkWgt) + ", seatLimits="
                + WsmmUtils.fmt(seatLimits) + ", nodeNames="
                + WsmmUtils.fmt(fqNodeNames) + ", inGrp="
                + WsmmUtils.fmt(inGroup) + ", resNodNams="
                + WsmmUtils.fmt(fqReservedNodeNames) + ", resNodSpds="
                + WsmmUtils.fmt(reservedNodeSpeeds) + ", nodeGrps="
                + WsmmUtils.fmt(nodeGroups) + ", totalMagicNOverride="
                + totalMagicNOverride + ", numLcs=" + numLcs
                + ", fqCntMNodNamesA="
                + WsmmUtils.fmt(fqCntMNodNamesA) + ", nameToLiveCtl="
                + nameToLiveCtl + ", tloGen=" + tloGen
                + (detailLogger.isDebugEnabled()
                    ? ", xdSvrTable=" + xdSvrTable : ""));
        }
    }


   private static String mkCounter(String relLiveLimitName) {
        return "limit!" + relLiveLimitName;
    }


    /**
     * Inverse of mkCounter: returns the live-limit name, or null for a name without the prefix.
     */
    private String isCounter(String assumedModName) {
        String result = null;
        if (assumedModName.startsWith("limit!")) {
            result = assumedModName.substring("limit!".length());
        }
        return result;
    }


    public final static class NodesAndSpeeds {
        public final List nodeNames;

        public final List nodeSpeeds;

        private NodesAndSpeeds(List names, List speeds) {
            nodeNames = names;
            nodeSpeeds = speeds;
        }
    }


    /**
     * Target-cell nodes of the named group with their speeds. It returns null before any capacity
     * and empty lists for an unknown group.
     */
    public synchronized NodesAndSpeeds getLoadableNodesAndSpeeds(
        String groupName) {
        if (nodeGroups == null)
            return null;
        Set group = nodeGroups.get(groupName);
        List nNames = new LinkedList();
        List nSpeeds = new LinkedList();
        if (group != null) {
            String prefix = targetCellName + ':';
            for (int i = 0; i < fqNodeNames.length; i++) {
                String fqNN = fqNodeNames[i];
                if (fqNN.startsWith(prefix)
                    && group.contains(relNodeNames[i])) {
                    nNames.add(fqNN);
                    nSpeeds.add(new Float(nodeSpeeds[i]));
                }
            }
        }
        return new NodesAndSpeeds(nNames, nSpeeds);
    }


    /**
     * Same as for current nodes, over the reserved node tables.
     */
    public synchronized NodesAndSpeeds getReservedNodesAndSpeeds(
        String groupName) {
        if (nodeGroups == null)
            return null;
        Set group = nodeGroups.get(groupName);
        List nNames = new LinkedList();
        List nSpeeds = new LinkedList();
        if (group != null) {
            // Only reserved nodes in the target cell are considered.
            String prefix = targetCellName + ':';
            for (int i = 0; i < fqReservedNodeNames.length; i++) {
                String fqRNN = fqReservedNodeNames[i];
                if (fqRNN.startsWith(prefix)
                    && group.contains(relReservedNodeNames[i])) {
                    nNames.add(fqRNN);
                    nSpeeds.add(new Float(reservedNodeSpeeds[i]));
                }
            }
        }
        return new NodesAndSpeeds(nNames, nSpeeds);
    }
 


    /**
     * Aggregates flows per service and transaction class and combines objectives with the
     * optimizer criterion. When now is positive it runs alert logic. Arrays follow scToData's
     * iteration order, and with useTier1Utility modData is filled per module.
     */
    private WsmmResultsMessage produceWsmmResultsMessage(
                                      ClassModel[] scModels, int numSCinFlows,
                                      ClassModel[] txModels, int numTXinFlows, 
                                      boolean doUnconstrainedCalc, long now, 
                                      boolean useTier1Utility, HashMap<String, ModuleData> modData,
                                      int tier1Index) { 
        // Clear out the SCResult cache
        for (Iterator i = scToData.values().iterator(); i.hasNext(); ) {
            ((SCData)i.next()).result = null; 
        }	

        // Build the SCResult, which for each observation will build the average result
        int numSCobsInFlowsWithObs = 0; 
        OptimizerCriterion crit = this.GRMConf.getOptimizerCriterion(); 
        for (int i = 0; i < numSCinFlows; ++i) {
            ClassModel scModel = scModels[i]; 
            ClassObs obs = scModel.getObs();
            String scName = obs.getClassName();	

            // noteClasses created an entry for every grade seen, so this lookup is not null.
            SCData scData = scToData.get( scName);

            // A class's first flow creates its result and counts toward the array size.
            if (scData.result == null) {
                scData.result = new SCResult( scModel); 
                ++numSCobsInFlowsWithObs;
            }

            scData.result.addFlow( scModel); 	

            if (useTier1Utility) {
                String fqModName = obs.getFqModuleName(); 
                float utility = obs.getSeenUtil(); 

                float tier1power = 0; 
                // With tier1Index -1 (no CPU modeled), tier-1 power stays 0.
                if (tier1Index >= 0) { 
                    tier1power = scModel.getSeenTier1Power( tier1Index); 
                }

                ModuleData md = modData.get( fqModName); 
                if (md == null) { 
                    modData.put( fqModName, new ModuleData( tier1power, utility)); 
                }
                else { 
                    md.add( tier1power, utility, crit); 
                }
            }
        }

        // Clear out the TCResult cache
        for (Iterator i = tcToData.values().iterator(); i.hasNext(); ) { 
            ((TCData)i.next()).result = null; 
        }

        // Build the TCResult, which for each observation will build the average result
        int numTCinFlows = 0; 
        for (int i = 0; i < numTXinFlows; ++i) { 
            ClassModel txModel = txModels[i]; 
            String txcName = txModel.getObs().getClassName(); 

            TCData tcData = tcToData.get( txcName); 
            if (logger.isDebugEnabled())
                logger.debug("Controller: Txc obs for " + txcName);

            if (tcData.result == null) { 
                tcData.result = new TCResult( txModel); 
                ++numTCinFlows;
            }

            if (logger.isDebugEnabled())
                logger.debug("Controller: Add flow for Txc " + txcName);

            tcData.result.addFlow( txModel); 
        } 

        // Allocate storage for the allocation arrays
        float[] constrainedPerfMetric = new float[numSCobsInFlowsWithObs]; 
        float[] unconstrainedPerfMetric = null; 

        float[] constrainedObjFuncValue = new float[numSCobsInFlowsWithObs]; 
        float[] unconstrainedObjFuncValue = null; 

        if (doUnconstrainedCalc) { 
            unconstrainedPerfMetric = new float[numSCobsInFlowsWithObs]; 
            unconstrainedObjFuncValue = new float[numSCobsInFlowsWithObs]; 
        } 

        String[] svcClassNames = new String[numSCobsInFlowsWithObs]; 

        int allowedCycleCount = this.GRMConf.getViolationEscalateCycles();

        // Go through the SCResult cache and build out the AllocResults arrays
        double constrainedSupra = crit.getIdentity(); 
        double unconstrainedSupra = constrainedSupra; 

        int scIndex = 0; 

        // Build the alerts
        Set realAlerts = new HashSet(); 

        // Iterates the same HashMap as the earlier loop, so the order matches.
        for (Iterator i = scToData.entrySet().iterator(); i.hasNext(); ) { 
            Map.Entry meSC = (Map.Entry)i.next(); 

            String svcClassName = (String)meSC.getKey(); 
            SCData scData = (SCData)meSC.getValue(); 

            SCResult result = scData.result; 
            if (result == null) { 
                continue; 
            }

            svcClassNames[scIndex] = svcClassName;	

            result.produce(); 
            constrainedPerfMetric[scIndex] = result.perfMetricConstrainedPred; 
            constrainedObjFuncValue[scIndex] = result.fValueConstrainedPred; 

            constrainedSupra = crit.combine( constrainedSupra, result.fValueConstrainedPred); 

            if (doUnconstrainedCalc) { 
                unconstrainedPerfMetric[scIndex] = result.perfMetricUnconstrainedPred; 
                unconstrainedObjFuncValue[scIndex] = result.fValueUnconstrainedPred; 

                unconstrainedSupra = crit.combine( unconstrainedSupra, result.fValueUnconstrainedPred); 
            }

            if (now > 0) { 
                if (logger.isDebugEnabled()) {
                    logger.debug("Controller: Cell detect SVC viol = " + this.GRMConf.getDetectSvcViolations() +
                                 ", Goal alert enabled = " + scData.parms.isAlertEnabled());
                }
				
                if ( this.GRMConf.getDetectSvcViolations() && scData.parms.isAlertEnabled()) {
                    float thresh = scData.parms.getThreshold(); 
                    float limit = thresh + scData.parms.getAlertAmount(); 
                    // A violation starts when the observed metric reaches threshold + alert
                    // amount. Example: 200 + 50 against 260 gives excess 10.
                    float excess = result.perfMetricConstrainedObs - limit; 
                    boolean needsAlert = excess >= 0; 

                    // The start time is kept while a violation continues.
                    if (needsAlert && ! scData.isViolating) {
                        scData.violStart = now; 
                    }
					
                    scData.isViolating = needsAlert; 

                    if (logger.isDebugEnabled()) { 
                        logger.debug( "Controller: Svc is violating = " + scData.isViolating);
                        if (scData.violStart == now) { 
                            logger.debug( "Controller: Svc violation is new");
                        } 
                        else { 
                            long vstart = now - scData.violStart; 
                            logger.debug( "Controller: Svc violation time = " + vstart + 
                                           ",  violation threshold = " + scData.parms.getAlertMs());
                        }
                    }
					
                    // hysteresis logic in ads
                    if (! scData.alert) { 
                        // The count restarts only after a cycle without an alert.
                        scData.alertCount = 0;
                    }

                    // Alerts once the violation has lasted alertMs. Example: start 1000 and
                    // alertMs 30000 alert from 31000 on.
                    scData.alert = scData.isViolating && (now - scData.violStart >= scData.parms.getAlertMs());
                    if (scData.alert) {
                        scData.alertCount++;
                        if (logger.isDebugEnabled()) {
                            logger.debug("Controller: Need Svc alert");
                        }
                    }
					
                    if (logger.isDebugEnabled()) {
                        logger.debug("For " + svcClassName + 
                                     ", pred result=" + result.perfMetricConstrainedPred + 
                                     ", obs result=" + result.perfMetricConstrainedObs + 
                                     ", thresh=" + thresh + ", limit=" + limit + ", excess=" + excess +  
                                     ", viol=" + needsAlert + ", vstart=" + (needsAlert ? WsmmUtils.fmtTime(scData.violStart) : ".") +
                                     ", alertCount= " + scData.alertCount);
                    } 

                    // The first time the alert time is reached the alert fires; it fires once more
                    // when alertCount reaches violationEscalateCycles.

                } // end if Detect svc violations enabled and Goal Alert is enabled
                else { 
                    scData.isViolating = false; 
                    scData.alert = false; 
                    if (logger.isDebugEnabled()) {
                        logger.debug("Alerting not enabled for " + svcClassName); 
                    }
                }
					
                // If an alert should be added, add it to realAlerts
                if (scData.alert && (scData.alertCount == 1 || scData.alertCount == allowedCycleCount)) { 
                    if (logger.isDebugEnabled()) {
                        logger.debug("Controller: Svc alert added");
                    }
                    // The last argument is 0 for the first alert and 1 for the escalation.
                    realAlerts.add( new WsmmFullAdapter.Alert( svcClassName,
                                                               scData.parms.getClass(),
                                                               scData.violStart,
                                                               (scData.alertCount == 1) ? 0 : 1)); 
                } 
            } 

            ++scIndex; 
        }

        int txIndex = 0; 

        for (Iterator i = tcToData.entrySet().iterator(); i.hasNext(); ) { 
            Map.Entry meTC = (Map.Entry)i.next(); 

            String txcName = (String)meTC.getKey(); 
            TCData tcData = (TCData)meTC.getValue(); 

            TCResult result = tcData.result; 
            if (result == null) { 
                continue; 
            }

            result.produce(); 

            if (now > 0) { 
                if (logger.isDebugEnabled()) {
                    logger.debug("Controller: Cell detect TXC viol for " + txcName + 
                                 " = " + this.GRMConf.getDetectTxcViolations() + 
                                 ", Goal alert enabled = " + tcData.parms.isAlertEnabled());
                }

                if ( this.GRMConf.getDetectTxcViolations() && tcData.parms.isAlertEnabled()) { 
                    // Alerting logic here
                    float thresh = tcData.parms.getThreshold(); 
                    float limit = thresh + tcData.parms.getAlertAmount();
                    float excess = result.perfMetricConstrainedObs - limit; 
                    boolean needsAlert = excess >= 0; 

                    // Transaction classes use the same start and hysteresis rules as service
                    // classes.
                    if (needsAlert && !tcData.isViolating) { 
                        tcData.violStart = now;
                    } 

                    tcData.isViolating = needsAlert; 

                    if (logger.isDebugEnabled()) { 
                        if (tcData.isViolating) { 
                            logger.debug( "Controller: Txc is violating = " + tcData.isViolating);
                            if (tcData.violStart == now) { 
                                logger.debug( "Controller: New Txc violation");
                            } 
                            long vstart = now - tcData.violStart;
                            logger.debug( "Controller: Txc violation time = " + vstart + 
                                           ", Txc violation threshold = " + tcData.parms.getAlertMs()); 
                        }
                        else { 
                            logger.debug( "Controller: Txc is NOT violating, perfMet = " + result.perfMetricConstrainedObs + 
                                           ", limit = " + limit + ", thresh = " + thresh + 
                                           ", alrtAmt = " + tcData.parms.getAlertAmount());
                        }
                    }

                    // hysteresis logic here
                    if (! tcData.alert) { 
                        tcData.alertCount = 0;
                    }

                    tcData.alert = tcData.isViolating && (now - tcData.violStart >= tcData.parms.getAlertMs()); 
                    if (tcData.alert) {
                        tcData.alertCount++; 
                        if (logger.isDebugEnabled()) {
                            logger.debug("Controller: Need Txc alert");
                        }
                    } 

                    if (logger.isDebugEnabled()) {
                        logger.debug("For " + txcName + 
                                     ", obs result=" + result.perfMetricConstrainedObs + 
                                     ", thresh=" + thresh + ", limit=" + limit + ", excess=" + excess + 
                                     ", viol=" + needsAlert + ", vstart=" + (needsAlert ? WsmmUtils.fmtTime(tcData.violStart) : ".") +
                                     ", alertCount= " + tcData.alertCount);
                    }
                } 
                else { 
                    tcData.isViolating = false; 
                    tcData.alert = false; 
                    if (logger.isDebugEnabled()) {
                        logger.debug("Transaction class alerting not enabled for " + txcName);
                    }
                } 

                if (tcData.alert && (tcData.alertCount == 1 || tcData.alertCount == allowedCycleCount)) { 
                    if (logger.isDebugEnabled()) {
                        logger.debug("Controller: Txc alert added"); 
                    }
                    realAlerts.add( new WsmmFullAdapter.Alert( txcName, 
                                                               tcData.parms.getClass(),
                                                               tcData.violStart,
                                                               (tcData.alertCount == 1) ? 0 : 1));
                } 

            } // if now > 0
            ++txIndex; 
        } 

        // Each class with a result fills exactly one slot, so the counts must agree.
        if (scIndex != numSCobsInFlowsWithObs) { 
            throw new IllegalStateException( "This cannot happen (scIdx=" + scIndex + ", numSCinFlows=" + numSCobsInFlowsWithObs + ")!"); 
        }

        // Pass alerts to the adapter if there are any now or there were some last time
        if (now > 0) { 
            boolean needToPassAlerts = realAlerts.size() > 0; 
		  
            if (needToPassAlerts || haveAlerts) { 
                adapter.addAlerts( targetCellName, realAlerts); 
                if (logger.isDebugEnabled()) {
                    logger.debug("Controller: added " + realAlerts.size() + " alerts to adapter.");
                }
            } 
            // Remembers whether this call passed any alerts.
            haveAlerts = needToPassAlerts; 
        } 

        // Create and return new WsmmResultsMessage
        WsmmResultsMessage.AllocResults constrainedResults = 
            new WsmmResultsMessage.AllocResults( constrainedPerfMetric, constrainedObjFuncValue, (float) constrainedSupra);

        WsmmResultsMessage.AllocResults unconstrainedResults = null; 

        if (doUnconstrainedCalc) { 
            unconstrainedResults = 
                new WsmmResultsMessage.AllocResults( unconstrainedPerfMetric, unconstrainedObjFuncValue, (float) unconstrainedSupra); 
        }

        return new WsmmResultsMessage( svcClassNames, 
                                       constrainedResults, 
                                       unconstrainedResults);
    }
 


    /**
     * Arrival-rate weighted aggregation of one service class's flows.
     */
    private class SCResult { 
        private ClassModel model = null; 

        private float sumLambda = 0.0f; 
        private float sumWeightedServTime = 0.0f; 

        private float sumWgtdObsPerfMetric = 0.0f; 
        private float sumWeightedConstrainedMetric = 0.0f; 
        private float sumWeightedUnconstrainedMetric = 0.0f; 

        private float perfMetricConstrainedObs = 0.0f; 
        private float perfMetricConstrainedPred = 0.0f; 
        private float perfMetricUnconstrainedPred = 0.0f; 

        private float fValueConstrainedPred = 0.0f; 
        private float fValueUnconstrainedPred = 0.0f; 


        public SCResult( ClassModel model) { 
            this.model = model; 
        }



        /**
         * Example: rates 1 and 3 with metrics 100 and 200 average to 175.
         */
        public void addFlow( ClassModel scModel) { 
            ClassObs obs = scModel.getObs(); 

            float lambda = obs.getLambda(); 
            sumLambda += lambda; 
            if (obs.getMu() > 0) { 
                sumWeightedServTime += lambda * (1/obs.getMu()); 
            }

            sumWgtdObsPerfMetric += lambda * obs.getPerfMetric(); 
            sumWeightedConstrainedMetric += lambda * scModel.getPerfMetricStar(); 
            sumWeightedUnconstrainedMetric += lambda * scModel.getUperfMetricStar(); 
        }


        /**
         * Example for calcMu: rates 1 and 3 with service rates 0.1 and 0.05 give 4 / 70 ≈ 0.057.
         */
        public void produce() { 
            if (this.model == null) { 
                return; 
            }

            // Service rate over all flows: total arrival rate over the arrival-weighted service time
            float calcMu; 
            if (sumWeightedServTime > 0) { 
                calcMu = sumLambda / sumWeightedServTime; 
            }
            else { 
                // No service time observed; use a unit rate
                calcMu = 1.0f; 
            }

            // Compute perf metrics considering metric and obj func inputs
            if (sumLambda > 0) { 
                perfMetricConstrainedPred = sumWeightedConstrainedMetric / sumLambda; 
                perfMetricConstrainedObs = sumWgtdObsPerfMetric / sumLambda; 
                perfMetricUnconstrainedPred = sumWeightedUnconstrainedMetric / sumLambda; 

                fValueConstrainedPred = model.f( perfMetricConstrainedPred, sumLambda, calcMu); 
                fValueUnconstrainedPred = model.f( perfMetricUnconstrainedPred, sumLambda, calcMu); 
            } 
            else { 
                // Since we can't compute anything, use the criterion's identity, clamped to the float range
                fValueUnconstrainedPred = fValueConstrainedPred = (float)
                    Math.max( 
                        Math.min( 
                            GRMConf.getOptimizerCriterion().getIdentity(), 
                            (double) Float.MAX_VALUE), 
                        (double) -Float.MAX_VALUE); 
            } 
        } 
    }
 


    /**
     * Only the observed metric is aggregated for transaction classes.
     */
    private class TCResult { 
        private ClassModel model = null; 
        private float sumLambda = 0.0f; 
        private float sumWeightedConstrainedMetric = 0.0f; 
        private float sumWgtdObsPerfMetric = 0.0f; 
        private float perfMetricConstrainedObs = 0.0f; 

        public TCResult( ClassModel model) { 
            this.model = model; 
        }

        public void addFlow(ClassModel txModel) { 
            ClassObs o = txModel.getObs(); 
            float l = o.getLambda(); 
            sumLambda += l; 
            sumWgtdObsPerfMetric += l * o.getPerfMetric(); 
            if (logger.isDebugEnabled()) {
                logger.debug( "Controller: addFlow:  lambda = " + l + ", sumLambda = " + sumLambda + 
                               ", perfMetric = " + txModel.getPerfMetricStar() + 
                               ", sumWgtdObsPerfMetric = " + sumWgtdObsPerfMetric + 
                               ", perfMetricStar = " + txModel.getPerfMetricStar());
		    }
        }

        public void produce() { 
            if (sumLambda > 0) { 
                perfMetricConstrainedObs = sumWgtdObsPerfMetric / sumLambda; 
                if (logger.isDebugEnabled()) {
                    logger.debug( "Controller: produce: perfMetricConstrainedObs = " + perfMetricConstrainedObs);
                }
            }
        } 
    }



    /**
     * Counts how many given flows share each module.class key and each family.module.class key.
     * Unknown keys log at debug level and count as 1.
     */
    private static class CMProxyCounter implements ManualSettings.ProxyCounter { 
        private HashMap<String, Integer> metggCounts = new HashMap<>(); 
        private HashMap<String, Integer> metggpCounts = new HashMap<>(); 
        private static final Integer one = new Integer(1);
        private Logger logger;

        public CMProxyCounter( ClassModel[] models, Logger logger) { 
            this.logger = logger;
            StringBuffer sb = new StringBuffer();

            for (int n = 0; n < models.length; n++) { 
                ClassObs obs = models[n].getObs(); 
                GatewayData gwdata = obs.getGatewayData(); 

                String relModName = gwdata.getRelModule(); 
                String name = obs.getClassName(); 
                String protocolFamily = gwdata.getProtocolFamily();
                String key = relModName + "." + name;
                String pfkey = protocolFamily + "." + key;

                Integer val = metggCounts.get( key); 
                Integer newVal;

                if (val != null) { 
                    newVal = new Integer( 1 + val.intValue()); 
                }
                else { 
                    newVal = one; 
                }

                if (logger.isDebugEnabled()) {
                    sb.append("CMProxyCounter: inserting key=" + key + " value=" + newVal.intValue() + "\n");
                }

                metggCounts.put( key, newVal); 

                Integer pfval = metggpCounts.get( pfkey); 
                Integer pfnewVal; 

                if (pfval != null) { 
                    pfnewVal = new Integer( 1 + pfval.intValue()); 
                }
                else { 
                    pfnewVal = one; 
                }

                if (logger.isDebugEnabled()) {
                    sb.append("CMProxyCounter: inserting key=" + pfkey + " value=" + pfnewVal.intValue() + "\n");
                }

                metggpCounts.put( pfkey, pfnewVal); 
            }

            if (logger.isDebugEnabled()) {
                logger.debug(sb.toString());
            }
        }


        public int numProxies( String cell, String svcClass, String moduleName) { 
            String key = moduleName + "." + svcClass; 

            Integer count = metggCounts.get( key); 

            if (count == null) { 
                Object [] details = { 
                    "{cell=" + cell + 
                    ", svclass=" + svcClass + 
                    ", module=" + moduleName + "}", 
                    WsmmUtils.fmt( new Exception( "no proxy count available"))
                }; 
                logger.debug("WCORE_GENLERR", details); 
                return 1; 
            }

            if (logger.isDebugEnabled()) {
                logger.debug("CMProxyCounter: retreiving key=" + key + " value=" + count.intValue());
            }
            return count.intValue(); 
        }

  
        public int numProxies( String cell, String protocolFamily, String svcClass, String moduleName) { 
            String key = protocolFamily + "." + moduleName + "." + svcClass; 

            Integer count = metggpCounts.get( key); 

            if (count == null) { 
                Object [] details = { 
                    "{cell=" + cell + 
                    ", pf=" + protocolFamily + 
                    ", svclass=" + svcClass + 
                    ", module=" + moduleName + "}", 
                    WsmmUtils.fmt( new Exception( "no proxy count available"))
                }; 
                logger.debug("WCORE_GENLERR", details); 
                return 1; 
            }

            if (logger.isDebugEnabled()) {
                logger.debug("CMProxyCounter: retreiving key=" + key + " value=" + count.intValue());
            }
            return count.intValue(); 
        }
    }



    /**
     * Rereads capacity once per control cycle after somebodyCares; until then it sleeps an hour at
     * a time. It rechecks timing because midConsumeStats may also consume capacity.
     */
    private class CapacityMonitor implements EndableRunnable { 
        private boolean go = true; 
        private boolean needed = false;

        public void somebodyCares() { 
            synchronized( xdSvrTable) {
                if (! needed ) { 
                    needed = true;
                    xdSvrTable.notifyAll(); 
                }
            }
        }


        public void end() { 
            synchronized( xdSvrTable) { 
                go = false; 
                xdSvrTable.notifyAll(); 
            }
        }


        public void run() { 
            while (go) { 
                long delay; 
			
                // Work out how long to wait before the next read
                synchronized( xdSvrTable) { 
                    // Wait until enough time has expired
                    if (! needed) { 
                        // One hour, ended early by somebodyCares or end.
                        delay = 3600000; 
                    }
                    else { 
                        long now = currentTimeMillis(); 
                        long next = lastCapTime + GRMConf.getControlCycle();

                        if (now < next) { 
                            // Example: last 100000, cycle 20000 and now 115000 give 5000 ms.
                            delay = next - now; 
                        }
                        else { 
                            delay = 0; 
                        }
                    } // if needed else

                    // Wait (and just continue if we are done)
                    if (delay > 0) { 
                        try { 
                            xdSvrTable.wait( delay); 
                        } // try
                        catch (InterruptedException e) { 
                            logger.error("WCORE_GENLWRN", new Object[] { null, new Exception()});
                            return; 
                        }
                    } // if delay > 0
                } // synchronized( xdSvrTable)


                // Read capacities from the adapter
                synchronized( Controller.this) { 
                    long now; 
                    synchronized( xdSvrTable) { 
                        // Double-check that we really need to read now
                        if (! needed) { 
                            continue; 
                        }
					
                        now = currentTimeMillis(); 
                        long next = lastCapTime + GRMConf.getControlCycle(); 

                        if (now < next) { 
                            continue; 
                        }
                    }

                    // Read capacities from adapter
                    if (logger.isDebugEnabled()) {
                        logger.debug( "At " + now + " = " + WsmmUtils.fmtTime(now) + ", lastCapTime=" + lastCapTime + "; reading.");
                    }

                    CapacityMessage cap = adapter.readCapacity( GRMConf);  
                    if (cap != null) { 
                        innerConsumeSetCapacity( cap); 
                    }
                } // synchronized( Controller.this)
            } // while go
        } // run
    }
}
