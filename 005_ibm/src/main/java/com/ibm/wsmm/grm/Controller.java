package com.ibm.wsmm.grm;

import com.ibm.ws.xd.arfm.placement.DemandPredictorWsmmUniform;
import com.ibm.ws.xd.workprofiler.AlphaCalculator;
import com.ibm.ws.xd.workprofiler.kappa.KappaCalculator;
import com.ibm.wsmm.comm.ModuleResultsSender;
import com.ibm.wsmm.comm.ModuleStateReceiver;
import com.ibm.wsmm.comm.NoOpSender;
import com.ibm.wsmm.comm.ServerStatsReceiver;
import com.ibm.wsmm.common.ClassParams;
import com.ibm.wsmm.common.EndableRunnable;
import com.ibm.wsmm.common.FullPathName;
import com.ibm.wsmm.common.Persistence;
import com.ibm.wsmm.common.ProtFqModParms;
import com.ibm.wsmm.common.ServerCPUListener;
import com.ibm.wsmm.common.ServerMemoryListener;
import com.ibm.wsmm.common.WsmmFullAdapter;
import com.ibm.wsmm.common.WsmmUtils;
import com.ibm.wsmm.common.XdServer;
import com.ibm.wsmm.grm.comm.AllocSequencer;
import com.ibm.wsmm.grm.comm.AlphaReceiver;
import com.ibm.wsmm.grm.comm.CapacityReceiver;
import com.ibm.wsmm.grm.comm.EvaldStatsSender;
import com.ibm.wsmm.grm.comm.ModeReceiver;
import com.ibm.wsmm.grm.comm.ModeSender;
import com.ibm.wsmm.grm.comm.NodeStatsReceiver;
import com.ibm.wsmm.grm.comm.RatesSender;
import com.ibm.wsmm.grm.comm.StatsReceiver;
import com.ibm.wsmm.grm.comm.TxMapSender;
import com.ibm.wsmm.grm.comm.WeightsSender;
import com.ibm.wsmm.grm.comm.WsmmResultsSender;
import com.ibm.wsmm.grm.model.ClassModel;
import com.ibm.wsmm.grm.parsers.GRMConfig;
import com.ibm.wsmm.log.Logger;
import com.ibm.wsmm.rqm.FullModuleParms;
import com.ibm.wsmm.rqm.SubclassParms;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

public class Controller {
	// References to the wsmm adapter
	private final WsmmFullAdapter adapter;

	private final GRMConfig GRMConf;

  private final boolean useKappa;

  private final String constellationId;

  private final String targetCellName;

  private final Logger logger;

  private final Logger cuLogger;

  private final Logger detailLogger;

  private final Logger mucLogger;

  private final Logger csdLogger;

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
		 * At least one of inclCpuP and inclThreadsP must be true, or the constructor throws
		 * IllegalArgumentException.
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
			// Resource kinds are numbered densely from 0. With both kinds, CPU is 0 and threads is
			// 1; with only one kind, that kind is 0 and the other index is -1. Callers must check
			// cpuKind or thdKind for -1 before using it as an index.
			if (inclCpu && inclThreads) {
				nRscKinds = 2;
				cpuKind = 0;
				thdKind = 1;
				// rscIsThreads always has nRscKinds entries, and entry k tells whether kind k is
				// threads.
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
				throw new IllegalArgumentException(
						"Considering no kinds of resources");
			}
		}

		public final boolean inclCpu;

		public final boolean inclThreads;

		public final boolean useMagicN;

		public final boolean limitByThreads;

		public final boolean limitLive;

		public final int nRscKinds;

		public final int cpuKind;

		public final int thdKind;

		public final boolean[] rscIsThreads;

		/**
		 * Only the kind indices and useMagicN are printed; the other flags do not appear.
		 */
		public String toString() {
			return "{" + "cpuIdx=" + cpuKind + ", thdIdx=" + thdKind
					+ ", magicN=" + useMagicN + "}";
		}
	}

	/**
	 * Implements Cloneable so that clone can use Object.clone; that copy shares every array and
	 * the flows array with the original.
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
			// flows is required because prepCopy and toString read its length; the other arrays
			// are stored as given, without copying or checks.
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

		public ClassModel[] flows;

		// Methods

		/**
		 * Shallow copy; see prepCopy for copying the flows too.
		 */
		public Object clone() {
			// The class is Cloneable, so super.clone does not throw here and the catch only
			// satisfies the checked exception; callers still receive null if it ever did.
			try {
				return super.clone();
			} catch (CloneNotSupportedException e) {
				WsmmUtils.printStackTrace(e);
				return null;
			}
		}

		/**
		 * Deep only in the flows: the copy gets its own flows array holding a clone of each
		 * ClassModel, but instNums, divisors, seatLimits, nodeSpeeds and nodeBgSpeeds are still
		 * the same arrays as in this instance. Writing an element of one of those on the copy
		 * changes the original; give the copy a new array before editing in place.
		 */
		public ProblemInstance prepCopy() {
			ProblemInstance result = (ProblemInstance) this.clone();
			result.flows = new ClassModel[this.flows.length];
			for (int i = 0; i < this.flows.length; i++) {
				// A null entry in flows throws NullPointerException here, so every slot must be
				// filled before copying.
				result.flows[i] = (ClassModel) this.flows[i].clone();
			}
			return result;
		}

		/**
		 * Uses short labels: plmt is instNums, stknums is divisors, and v/p is
		 * seatInflationFactor.
		 */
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
     * The float arguments are widened to double, so sums over many replicas are kept in double
     * precision.
     */
    public ModuleData(float tier1Power, float util) { tier1power = tier1Power; utility = util; }
    /**
     * Tier-1 power adds up across replicas of a module, but utility is folded in with the
     * criterion's combine, so the merged utility depends on that criterion rather than on a sum.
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

	private class ProxyData {
		/**
		 * A proxy starts out marked up, with an empty map of gateway data.
		 */
		public ProxyData() {
			gwDatas = new HashMap();
			up = true;
		}

		public Map<String, GatewayData> gwDatas;

		public boolean up;
	}

	// Fields

	private final Vector<Runnable> asyncWork = new Vector();

	private final String[] serverIds;

	private final String[] serverUrls;

	private final AllocSequencer allocSeqr;

	private final WeightsSender ws;

	private final ModuleResultsSender mrs;

	private final Map<String, WeightsSender> cellToWgtSender = new HashMap();

	private final EvaldStatsSender esSender;

	private final ModeSender modeSender;

	private final WsmmResultsSender wsmmResultsSender;

	private final RatesSender ratesSender;

	private final TxMapSender txMapSender;

	private final ModeReceiver modeRec;

	private final CapacityReceiver capRec;

	private final AlphaReceiver alphaRec;

  private final NodeStatsReceiver nqsRec;

  private final NodesThroughputData ntd;

	private boolean automatic = true;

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
		 * liveLimit starts at Integer.MAX_VALUE, which stands for no limit until one is set.
		 * nRemGws, livexcess, bAllocSum and modIdx start at 0.
		 */
		public LiveCtl(String cellName, String name, int index) {
			liveLimit = Integer.MAX_VALUE;
			this.index = index;
			relMNodName = mkCounter(name);
			// This reads relMNodName, so it must stay after the assignment above.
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

		public long livexcess;

		public long bAllocSum;

		public String relMNodName;

		public String fqMNodName;

		public int index;

		public int modIdx;

		public String toString() {
			return "{liveLimit=" + liveLimit + ", nRemGws=" + nRemGws
					+ ", livexcess=" + livexcess + ", bAllocSum=" + bAllocSum
					+ ", index=" + index + ", modIdx=" + modIdx + "}";
		}
	}

	private int numLcs = 0;

	private int firstLlNode = 0;

	private final HashMap<String, LiveCtl> nameToLiveCtl = new HashMap();

	private LiveCtl[] liveCtlsA = new LiveCtl[0];

	private Map liveLimits = null;

	private String[] relCntMNodNamesA = new String[0];

	private Set<String> relCntMNodNameSet = new HashSet();

	private String[] fqCntMNodNamesA = new String[0];

  private HashSet<String> pendingLiveCnts = new HashSet();

  private final Hashtable<String, PrintWriter> grmStatsLogs;

  private final StatsReceiver statRecv;

  private final ServerStatsReceiver serverStatRecv;

	private long lastOptimizeTime = 0;

  private long lastRatioTime = 0;

	private final Vector<FullModuleParms> fullModParmsV = new Vector();

	private String[] fullModNames = new String[0];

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
	private final Map<String, ModuleStateReceiver> cellToModStateRec = new HashMap();

	private final Set<String> fqActivatedMods = new HashSet();

	private final Set<String> fqDeactivatedMods = new HashSet();

  private final Hashtable<String, SubclassParms> scParmses = new Hashtable();

	private boolean[] inGroup = null;

	private Map<String, Set<String>> nodeGroups;

	private final Map<String, Map<String, ProtFqModParms>> protFqModToGws = new HashMap();

	/**
	 * number of instances on each node, per module.
	 * First index is over module, second index is over node.
	 */
	private byte[][] instNums = (byte[][])null;

	private byte[][] divisors = (byte[][])null;

  private int[][] stkWgt = (int[][])null;

  /**
   * fully qualified module name to servers where it is active
   */
  public Map<String, Set<XdServer>> fqModToRunningServers = null;

	private float[] nodeSpeeds = null;

	private int[][] seatLimits = (int[][])null;

  private float[] reservedNodeSpeeds = null;

  private float[] nodeBgSpeeds = null;

	private Integer[] intCache = new Integer[] { 0, };

	private final HashMap<String, Integer> fqNodeNameToIndex = new HashMap();

	private String[] fqNodeNames = null;

	private String[] relNodeNames = null;

	private String[] fqReservedNodeNames = null;

	private String[] relReservedNodeNames = null;

	private VirtualizationData virtData = null;

	private KappaCalculator kappaCalculator = null;

	private AlphaCalculator alphaCalculator = null;

	private boolean capFromPlmt = false;

	private final DemandPredictorWsmmUniform dempred;

	private final ManualSettings manualSettings;

	private final ManualSettings clusterManualSettings;

	/**
	 * ManualSettings with nothing set: no module is manual and every limit is -1.
	 */
	private static class NoManualSettings
	implements ManualSettings {

		public boolean moduleIsManual(String cellName, String moduleName) {
			return false;
		}

		public int getNumOutstanding(String cellName, String moduleName, String proxyName, String nodeName, String clientName,
                                 String resClassName, ProxyCounter proxyCounter) {
			return -1;
		}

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

	protected int tloGen = 0;

	private final NoOpSender noopSender;

	private boolean haveAlerts = false;

	private class SCData {
		public SCResult result;

		public ClassParams parms;
    public long violStart;
    public boolean isViolating;
    public boolean alert;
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

	private final Map<String, SCData> scToData = new HashMap();

  private final Map<String, TCData> tcToData = new HashMap();

	public final boolean setMemoryOverloadProtectionKnobs = false;

	private ServerMemoryListener memoryListener = null;

	private ServerCPUListener cpuListener = null;

  public final Map<String, CtlrNodeData> xdSvrTable = new HashMap();

  private long lastCapTime = -1L;

  private final CapacityMonitor capMon;

  private final boolean ignoreOldData;

	Persistence<HashMap<String, HashMap<String, PfModuleRatioData>>> ratDatPersistence = null;
	private HashMap<String, HashMap<String, PfModuleRatioData>> ratDatRead = null;
	private HashMap<String, HashMap<String, PfModuleRatioData>> ratDatWrote = null;
  private int persistCount = 0;

  private final int restartCount;

  private final EndableRunnable asyncWorker;
}
