package com.ibm.ws.xd.workprofiler.impl;

import com.ibm.ejs.ras.Tr;
import com.ibm.ejs.ras.TraceComponent;
import com.ibm.ejs.util.am.AlarmListener;
import com.ibm.ws.ffdc.FFDCFilter;
import com.ibm.ws.grid.endpointsensor.impl.AggregatedCpuUsage;
import com.ibm.ws.vm.runtime.PM;
import com.ibm.ws.vm.runtime.VVStateSensor;
import com.ibm.ws.xd.admin.utils.ServerKey;
import com.ibm.ws.xd.admin.utils.ServerState;
import com.ibm.ws.xd.workprofiler.component.WorkProfilerComponent;
import com.ibm.ws.xd.workprofiler.controller.Config;
import com.ibm.ws.xd.workprofiler.data.NodeDataCollector;
import com.ibm.ws.xd.workprofiler.entitlements.EntitlementManager;
import com.ibm.ws.xd.workprofiler.kappa.impl.BoostCalculator;
import com.ibm.ws.xd.workprofiler.overhead.data.OverheadCollector;
import com.ibm.ws.xd.workprofiler.store.PersistentStore;
import com.ibm.ws.xd.workprofiler.store.Store;
import com.ibm.ws.xd.workprofiler.vm.CPUMonitor;
import com.ibm.wsmm.common.WsmmAdapter;
import com.ibm.wsmm.common.WsmmCentralConfig;
import com.ibm.wsmm.common.WsmmFullAdapter;
import com.ibm.wsmm.grm.comm.AlphaMessage;
import com.ibm.wsmm.grm.comm.OverheadMessage;
import com.ibm.wsmm.grm.comm.OverheadSender;
import com.ibm.wsmm.proxy.AlarmPublisher;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 
 * State class for work profiler
 * This is ultimately the public interface to the work profiler
 * 
 */
public class WorkProfilerManager {
    static final TraceComponent tc = Tr.register(WorkProfilerManager.class, null, null);
    
    // entitlement state
	private EntitlementManager fEntitlementManager = null;
    
    // Estimation and publishing thread
    private final boolean fUseThread = false;
    private boolean fPerServerCPU = true;

    //Every publish period threadWork() is called to estimate workload (alpha) and publish it to the master
    volatile AlphaPublisher fPublisher = null;
    
    // Solver instances

    /**
     * Inside the fAlphaCalculators Hashtable...
     * The key is either the cell name, or a combination of the cell and deployment target name (depending on the fPerServerCPU setting)
     */
    Map<String,Solver> fAlphaCalculators = new Hashtable<String,Solver>();
    // Cache
    AlphaCache fAlphaCache = null;
    // Subscription
    private AlphaListener fAlphaListener = null;

    // Overhead computation and state
    private AlphaCollector fCollector = null;

	// Service topology listener 
	private ServerSensor fServerSensor = null;
	/** Supplies per-node custom properties such as the CPU adjustment */
	NodeCustomPropertiesListener fProperties = null;

	// Queue Stats from the ODR Listener
	private NodeQStatsListener fODRListener = null;

    // Boost calculator
    BoostCalculator fBoostCalculator = null;
    private float fCPULimit = (float)75;
    private double fBoostFactor = 1.1;
    private float fMaxCPU = (float)99;
    
    // Global configuration
    private boolean fUseODR = false; // use queue length for computation
    private boolean fUseRho0 = false; // take account of background
    Config fConfiguration = null;
    
    // WSMM datasources
    private WsmmCentralConfig fConfig = null;
    private String fCell = null; // cell to follow
    
    // WSMM adapters
    private WsmmAdapter fAdapter = null;
    private WsmmFullAdapter fFullAdapter = null;

    boolean fStop = false;
    private boolean fActive = false;

    VVStateSensor fVVStateSensor = VVStateSensor.getInstance();
    private boolean fVVStateSensorCounted = false;


    //Manage CPU Collectors object
	//Primary entry point for CPU data 
	// Provides a CPU Collector which is used to set CPU values for each JVM object and register listeners per JVM
	CPUMonitor fCPUMonitor = new CPUMonitor(fVVStateSensor);
	ManageCPUCollector fCPUManager = new ManageCPUCollector(fCPUMonitor);


	//Manage BizGrid Collectors object
	//Provides a JobStats Collector
	private ManageBizGridCollector fJobStatsManager = new ManageBizGridCollector();


    public static final int ALL_NODES = -1;
    public static final int ONLY_Z_NODES = 1;
    public static final int NO_Z_NODES = 2;

    private int fNodeFilterType = ALL_NODES;

    private NodeFilter fNodeFilter = null;

    String fDebugName = null; // used for debugging with more than 1 per cell
    String fName = null; // used for storing per node/cell info

    // sequentially incrementing id so that several managers for the same cell can be told apart
	private static int fsInstanceCounter = 0;

	// object used to persist alpha values
	Store fStore = null;

	OverheadSender fOverheadSender = null;
	OverheadCollector fOverhead = null;
	
	/**
	 * constructor for creating a work profiler manager. Sets ODR based on config setting
	 * @param cell name of cell
	 * @param configuration custom config properties
	 */
    public WorkProfilerManager(String cell, Config configuration, WsmmCentralConfig config,
                               int nodeFilterType) {
		fCell = cell;
		fConfiguration = configuration;

        // Foreign servers force queue-length (ODR) based estimation, whatever the configuration
        // says.
        if (WorkProfilerComponent.areThereForeignServers()) {
            //Always use ODR when running with non-native servers
            fUseODR = true;
        } else {
    		fUseODR = configuration.isUseODR();
        }
        
        fUseRho0 = configuration.isUseOverhead();
        fPerServerCPU = configuration.isUsePerProcessCPU();
        
        fNodeFilterType = nodeFilterType;
        
        generateUniqueId();
        
    	fEntitlementManager = EntitlementManager.getInstance();

        // cache needs to know down here whether it allows zeros or not
        fAlphaCache = new AlphaCacheImpl(fDebugName, fName, true, fConfiguration);

		init(config);
	}
	
	/**
	 * constructor for creating a work profiler manager with ODR forced to be either on or off
	 * @param cell name of cell
	 * @param useODR queue length values used to compute workload (alpha)
	 * @param configuration custom config properties
	 */
    public WorkProfilerManager(String cell, Config configuration, WsmmCentralConfig config, boolean useODR,
                               int nodeFilterType) {
		fCell = cell;
		fConfiguration = configuration;

        if (WorkProfilerComponent.areThereForeignServers()) {
            //Always use ODR when running with non-native servers
            fUseODR = true;
        } else {
    		fUseODR = useODR;
        }

        fUseRho0 = configuration.isUseOverhead();
        fPerServerCPU = configuration.isUsePerProcessCPU();
        
        fNodeFilterType = nodeFilterType;
        generateUniqueId();
        
        // cache needs to know down here whether it allows zeros or not
        fAlphaCache = new AlphaCacheImpl(fDebugName, fName, true, fConfiguration);
        
		init(config);
	}
	
	
	private void generateUniqueId() {
        // The instance counter is static, so the class object serves as the lock. fDebugName is
        // unique per manager, while fName is shared by all managers with the same mode and cell,
        // for example "byODR/cellA".
        synchronized(getClass()) {
        	fsInstanceCounter ++;
        	
            // fUseODR must already be set before this runs, because the names depend on it.
            if (fUseODR) {
            	fDebugName = "byODR "+fsInstanceCounter+" "+fCell;
        		fName = "byODR/"+fCell;
            } else {
            	fDebugName = "byMod "+fsInstanceCounter+" "+fCell;
        		fName = "byMod/"+fCell;
            }
        }

	}

	private synchronized void init(WsmmCentralConfig adapter) {
		if (tc.isEntryEnabled()) Tr.entry(tc, "init", new Object[]{fDebugName, fCell, new Boolean(fUseODR), new Long(fConfiguration.getHalflife()),
														new Boolean(fUseRho0), new Long(fConfiguration.getPublishPeriod()),
														new Boolean(fPerServerCPU), this});

        startManager(adapter);

		if (tc.isEntryEnabled()) Tr.exit(tc, "init");
	}

	private synchronized void startManager(WsmmCentralConfig adapter) {
		if (tc.isEntryEnabled()) Tr.entry(tc, "startManager", this);
        createWsmmAdapter(adapter);


        privateSetup();

        // stop immediately as it is not active yet
        stop();
        
		if (tc.isEntryEnabled()) Tr.exit(tc, "startManager");
	}

	/**
	 * initialize non-system dependent stuff. System dependent stuff gets created later in "start" code
	 */
	private void privateSetup() {
		if(tc.isDebugEnabled()) 
			Tr.debug(tc, "WorkProfilerManager.setup(): this="+this+" fCell="+fDebugName);

        fCollector = new AlphaCollector("Alpha("+fDebugName+")", fUseODR, fCell, true,
                                        fPerServerCPU, this) {
			@Override
			public NodeDataCollector addNode(final String cell, final String node) {
				// Once stopped, no node collectors are created, so a late node event cannot
				// register CPU or stats listeners on a stopped manager.
				if (fStop) {
					Tr.debug(tc, "WorkProfilerManager is stopped, so returning null");
					return null;
				}
				final NodeDataCollector dc = super.addNode(cell, node);
				if (dc!=null) {
					// props may be null
					if (fProperties != null) {
						if (tc.isDebugEnabled()) Tr.debug(tc, "getting CPUAdjustment for "+node);
						String cpuAdjustmentFunction = fProperties.getCPUAdjustment(node);
						((AlphaNodeDataCollector)dc).setAdjustNodeCPUFunction(cpuAdjustmentFunction);
					}
					final CPUProducer cpuProducer = fCPUManager.getProducer(cell, node);
					
					
					if (cpuProducer != null) {
						// Each CPU sample updates the node collector and, once one has been
						// created by getBoostCalculator, the boost calculator for that node.
						cpuProducer.setCPUListener(new CPUListener() {
							public void setCPU(float value, long time) {
								dc.setCPU(cpuProducer, value); // sets in DC
		
								// the boost calculator also needs this value
        		            	if (fBoostCalculator != null) {
            		            	fBoostCalculator.setCPU(node, value);
                		        }	
							}
						});

						// this is for adjusting the CPU value which is always added in, whether ODR is on or not
						dc.addGateway(cpuProducer);
						
					}

					
					
					
					/**
					 * Create the Biz Grid producer and set the listener
					 **/
					
					BizGridStatsProducer bgProducer = fJobStatsManager.createBizGrigStatsProducer_Node(cell, node);
					
					
					if (bgProducer != null) {
						bgProducer.setBizGridStatsListener(new BizGridStatsListener() {
							public void setBizGridStats(Object value) {
								// Only AggregatedCpuUsage values are passed on; other stats values
								// are ignored.
								if (value instanceof AggregatedCpuUsage) {
									
									dc.setBizGridCPU((AggregatedCpuUsage)value);
									
								}
							}
						});
						
					}


				}
				return dc;
			}
		};
	}
	
	/**
	 * can be overridden to supply a different sensor
	 * @return sensor
	 */
	protected ServerSensor createServerSensor() {
		ServerSensor result = null;
		if (fFullAdapter != null) {
			if (tc.isDebugEnabled()) Tr.debug(tc, "Creating ServerSensor from ODC tree");
			result = new ServerSensorFromODC(this, fFullAdapter, fConfig, fCell);
		} else {
			result = new ServerSensorBackend(this, fCell);
		}
		return result;
	}
	
	protected Store createStore() {
		return new PersistentStore(this);
	}
	
	protected NodeCustomPropertiesListener createNodeCustomPropertiesListener() {
		return new NodeCustomPropertiesODCListener();
	}

	/**
	 * create system dependent objects
	 */
	private synchronized void start() {
		if(tc.isDebugEnabled()) 
			Tr.debug(tc, "WorkProfilerManager.start(): this="+this+" fCell="+fDebugName);
        // The client is counted at most once per activation and removed in stop(), so repeated
        // activate calls do not inflate the sensor's client count.
        if (fVVStateSensor != null) {
	        if (!fVVStateSensorCounted) {
		        fVVStateSensor.addClient();
	    	    fVVStateSensorCounted = true;
	        }
        }
        
        // create the overhead collector
        if (fVVStateSensor != null) {
            if (fOverhead != null) {
                fOverhead.destroy();
            }
            fOverhead = new OverheadCollector(fCPUManager, fVVStateSensor);
        }
        
     	// A listener still present at this point is destroyed first, so there are never two alpha
     	// listeners feeding the same cache.
     	if (fAlphaListener != null) {
     		// in case we're restarting without having been stopped (deactivate) since last activation
     		fAlphaListener.destroy();
     		fAlphaListener = null;
     	}
		// The store is created once and reused across reactivations, but it is given the cache
		// again on every start.
		if (fStore == null)
			fStore = createStore();

		if (fStore != null)
			fStore.initialize(fAlphaCache);

		if (fProperties != null)
			fProperties.destroy();
		fProperties = createNodeCustomPropertiesListener();
		
		if (fServerSensor != null)
			fServerSensor.destroy();
		fServerSensor = createServerSensor();

		// The node filter uses the server sensor created just above, so it must be built after
		// that sensor.
		switch (fNodeFilterType) {
		case NO_Z_NODES:
			// use all servers except z
			fNodeFilter = new NotNodeFilter(new ZOsNodeFilter(fServerSensor));
			break;

		case ONLY_Z_NODES:
			// use only servers on z
			fNodeFilter = new ZOsNodeFilter(fServerSensor);
			break;

		// Any filter type other than NO_Z_NODES or ONLY_Z_NODES, including ALL_NODES, accepts
		// every node.
		default: // ALL_NODES
				 // use all servers
			fNodeFilter = new TrueNodeFilter();
			break;
		}
			
        if (fUseODR) {
			// this creates a listener which listens for ODS nodes and ODR and feeds the collector
			if (fODRListener != null)
				fODRListener.stop();
			fODRListener = new NodeQStatsListener(fAdapter, fConfig, "WorkProfilerManager");
        	fODRListener.addListener(fCollector);
        }

		fProperties.startup(getCell(), this);
		
		fServerSensor.startup();

        // The publisher is created only when a central config is present. Without one, the alarm
        // still fires but publishes nothing.
        if (fConfig != null && fPublisher == null) 
        	fPublisher = new AlphaPublisher(fConfiguration, fConfig, !fUseODR, fCell);

        // fStop is cleared before the alarm is armed; otherwise the first alarm would see the stop
        // flag and never re-arm.
        fStop = false;

        if (fAlarmPublisher != null)
            fAlarmPublisher.cancel();
        fAlarmPublisher = createAlarmPublisher();
		fAlarmListener = new AlarmWorker();
		long alarmTime = fConfiguration.getPublishPeriod();
		
		fAlarmPublisher.create(alarmTime, fAlarmListener);
	}

	protected AlarmPublisher createAlarmPublisher() {
		return new AlarmPublisher();
	}

	AlarmPublisher fAlarmPublisher = null;
	AlarmListener fAlarmListener = null;

	private class AlarmWorker implements AlarmListener {
		public AlarmWorker() {
		}

		public void alarm(Object thandle) {
			// The publisher is read once into a local because stop() can null the field from
			// another thread while this alarm is running.
			final AlphaPublisher publisher = fPublisher;
			if (publisher != null) {
				if (!fStop) {
					threadWork(publisher);
				}	
				
				// The alarm is one-shot and re-arms itself after each run; once fStop is set, or
				// the publisher is gone, no further alarm is scheduled.
				if (!fStop) {
					long alarmTime = fConfiguration.getPublishPeriod();

					if (fAlarmPublisher != null) {
						if (tc.isDebugEnabled()) Tr.debug(tc, "Setting alpha alarm for "+fDebugName+" to "+alarmTime);
						fAlarmPublisher.create(alarmTime, fAlarmListener);
					}	
				}				
			}
		}
	}

	/**
	 * runs one alpha computation and publication right away
	 */
	public void solve() {
		final AlphaPublisher publisher = fPublisher;
        if (publisher != null) {
			threadWork(publisher);
		}	
    }
	
	/**
	 * 
	 * helper class for computing final alpha value for a given METG when
	 * there are multiple solvers
	 * 
	 * Takes the summation of (alpha*throughput) across solvers and divides it by
	 * sum of the throughputs to get the new alpha
	 * 
	 * picks up the latest time and the lowest source among solvers
	 * 
	 *
	 */
	private static class AlphaWithThroughput {
		private String fMetg = null;
		private double fSumAlpha = 0;
		private double fSumGoodness = 0;
		private long fTime = 0;
		/**
		 * The source starts at 3 and only a lower value replaces it, so the combined source is the
		 * lowest one any solver reported, or 3 when none reported lower.
		 */
		private int fSource = 3;
		private double fSumThroughput = 0;

		public AlphaWithThroughput(String metg) {
		    fMetg = metg;
		}
		
		public void addAlpha(Alpha alpha) {
			double throughput = alpha.getThroughput();
			fSumThroughput += throughput;
			// Each solver's alpha and goodness are weighted by its throughput, so the combined
			// value is a throughput-weighted mean. For example, alphas 2.0 at throughput 10 and
			// 4.0 at throughput 30 give (20 + 120) / 40 = 3.5.
			fSumAlpha += (alpha.getAlpha() * throughput);
			fSumGoodness += (alpha.getGoodness() * throughput);
			long time = alpha.getTime();
			// The combined time is the latest time seen among the solvers, not an average.
			if (time > fTime) {
				fTime = time;
			}
			int source = alpha.getSource();
			// just keep the lowest value
			if (source < fSource) {
				fSource = source;
			}
		}
		
		public Alpha getAlpha() {
			Alpha alpha = null;

			// When every solver reported zero throughput there is nothing to weight by, so null is
			// returned instead of dividing by zero, and addToAlphaCache then leaves the cache
			// entry for that METG unchanged.
			if (fSumThroughput != 0) {
				alpha = new Alpha(fMetg, null);
				alpha.setAlphaWithGoodness(fSumAlpha/fSumThroughput, fSumGoodness/fSumThroughput, fTime, fSource);
			}

			return alpha;
		}

		public void addToAlphaCache(AlphaCache cache) {
		    Alpha alpha = getAlpha();
		    if (alpha != null) {
		        cache.setAlpha(alpha);
		    }
		}
		
		@Override
		public String toString() {
			StringBuilder b = new StringBuilder();
			b.append("(");
			b.append(fMetg);

			b.append(", sumAlpha=");
			b.append(fSumAlpha);
			b.append(", sumGood=");
			b.append(fSumGoodness);
			b.append(", sumThr=");
			b.append(fSumThroughput);

			b.append(", source=");
			b.append(fSource);
			b.append(", time=");
			b.append(fTime);

			b.append(")");
			return b.toString();
		}
	}
	
    /**
     * 
     * this is called periodically to send data to the master.
     * 
     * It combines the alphas of all solvers into the alpha cache and publishes them
     * together with the collector's overhead data and the correlated sets.
     */
    protected void threadWork(AlphaPublisher publisher) {
		if (tc.isDebugEnabled()) Tr.debug(tc, "Starting to calculate alpha for "+fDebugName);

        List<Set<String>> correlatedSets = new ArrayList<Set<String>>();
        float correlationThreshold = 0; // only set if we find data

        Iterator<Solver> il = null;

		// must synchronize or we can have concurrent modification exceptions
		synchronized(fAlphaCalculators) { 
			// The solvers are copied while the map lock is held and iterated outside it, so a
			// solver added during a long publish cycle cannot cause a
			// ConcurrentModificationException and does not block getAlphaCalculator* callers.
			il = new ArrayList<Solver>(fAlphaCalculators.values()).iterator();
		}

		// key is METG, value is the combined alpha for the metg
		Map<String,AlphaWithThroughput> alphasToAdd = new HashMap<String, AlphaWithThroughput>();
        
		while(il.hasNext()) {			
        	Solver calculator = il.next();
        	
			Map<String,Alpha> alphas = calculator.getAlphas();
			for (Alpha alpha : alphas.values()) {
                String metg = alpha.getMetg();

                AlphaWithThroughput list = alphasToAdd.get(metg);
                if (list == null) {
                    list = new AlphaWithThroughput(metg);
                    alphasToAdd.put(metg, list);
                }
                list.addAlpha(alpha);
			}
		    if (tc.isDebugEnabled()) Tr.debug(tc, fDebugName+" intermediate result "+alphasToAdd.values());
			
			// Each solver overwrites the threshold, so the published threshold is the one from the
			// last solver iterated; with no solvers it stays 0.
			correlationThreshold = calculator.getCorrelationThreshold();
			List<Set<String>> nextList = calculator.getCorrelatedSets();
			if ((nextList != null) && (nextList.size() != 0)) {
				correlatedSets.addAll(nextList);
			}
		}
		
        for (AlphaWithThroughput alpha : alphasToAdd.values()) {
            alpha.addToAlphaCache(fAlphaCache);
		}
		
		fAlphaCache.traceAlphas();
		
		Map<String, NodeOverhead> node2overhead = fCollector.getOverhead();

		Map<String,Alpha> alphas = fAlphaCache.getAlphas();
		
		//Get the overhead data		
		OverheadMessage overhead = null;
		// Overhead is sent only in ODR mode and only once start() has created the overhead
		// collector; otherwise null is published.
		if (fUseODR && (fOverhead != null)) {
			overhead = fOverhead.getOverheadMessage();
			// The overhead message is stamped with this manager's cell before publishing.
			overhead.cell = fCell;
		}	

		// The last message is kept so getLastAlphaMessage can show it; that method reads this
		// field once into a local, so a concurrent publish cannot change it between the null check
		// and toString.
		lastPublishedAlphaMessage = publisher.publishAlpha(alphas, node2overhead, overhead, correlatedSets, correlationThreshold);
		
		checkForPersistent();
	}

	private int fPersistentMax = 15;
	private int fPersistentCounter = fPersistentMax;
	boolean fPersistentActive = false;
	Object fPersistentLock = new Object();
	
	private void checkForPersistent() {
		synchronized(fPersistentLock) {
			// The counter starts at 15, so the first save comes after 15 publish cycles. After
			// that the configured number of cycles between saves is used.
			fPersistentCounter --;
			// A save runs only when none is active. If a save is still running when the counter
			// reaches zero, the counter keeps falling below zero and the next cycle starts a save
			// as soon as the flag clears.
			if (!fPersistentActive && (fPersistentCounter <= 0)) {
				fPersistentActive = true;
				fPersistentMax = fConfiguration.getProfilerCyclesBetweenSaves();
				fPersistentCounter = fPersistentMax;
				
				// Checkpointing runs on its own thread so that a slow store does not delay the
				// publish alarm.
				Thread thread = new Thread("WorkProfilerManager.checkForPersistent "+fDebugName) {
					@Override
					public void run() {
						try {
						    // first store our individual solvers
						    Iterator<Solver> i = null;
	
						    // must synchronize or we can have concurrent modification exceptions
						    synchronized(fAlphaCalculators) { 
						        i = new ArrayList<Solver>(fAlphaCalculators.values()).iterator();
						    }
						    
						    while (i.hasNext()) {
						        Solver solver = i.next();
						        solver.checkpoint(fStore);
						    }
						    
						    // also store our combined overall per-cell alpha value

						    fAlphaCache.checkpoint(fStore);
						    
						} finally {
							synchronized(fPersistentLock) {
								fPersistentActive = false;
							}
						}
					}
				};
				thread.start();
				
			}
		}
	}

	private void thread() {
		if (tc.isEntryEnabled()) Tr.entry(tc, "thread", this);

		try {

			for(;;) {
				AlphaPublisher publisher = null;
				
				// Waiting on this monitor lets stop() end the wait early through notify(). fStop
				// is checked again after the wait because stop() may have run during it.
				synchronized(this) {
					if (!fStop) {
						long alarmTime = fConfiguration.getPublishPeriod();
						if (tc.isDebugEnabled())Tr.debug(tc, "Waiting for "+alarmTime+" ms");
						wait(alarmTime);
					}
					
					if (fStop) {
						break;
					}
					
					publisher = fPublisher;
					if (publisher == null) {
						break;
					}
				}

				// The publish work runs outside the monitor so that activate, stop and addNode are
				// not blocked while alphas are computed.
				threadWork(publisher);
			}
			
		} catch(InterruptedException ie) {	
			FFDCFilter.processException(ie, "com.ibm.ws.xd.workprofiler.impl.WorkProfilerManager.thread", "325");
		} catch(Error e) {
			FFDCFilter.processException(e, "com.ibm.ws.xd.workprofiler.impl.WorkProfilerManager.thread", "331");
			throw e;
		} catch(RuntimeException e) {
			FFDCFilter.processException(e, "com.ibm.ws.xd.workprofiler.impl.WorkProfilerManager.thread", "338");
			throw e;
		} finally {
			if (tc.isEntryEnabled()) Tr.exit(tc, "thread");
		}
	}

	private synchronized void stop() {
		if(tc.isDebugEnabled()) 
			Tr.debug(tc, "WorkProfilerManager.stop(): this="+this+" fCell="+fDebugName);
		
		fStop = true;
		notify();
		
		if (fVVStateSensor != null) {
			if (fVVStateSensorCounted) {
				fVVStateSensor.removeClient();
				fVVStateSensorCounted = false;
			}
		}
		
        if (fAlarmPublisher != null) {
            fAlarmPublisher.cancel();
			fAlarmPublisher = null;
        }
	
        if (fPublisher != null) {
			fPublisher = null;
		}
		
		if (fODRListener != null) {
			fODRListener.stop();
			fODRListener = null;
		}

		// empty the collectors map
		if (fCollector != null) {
    		// removes all listeners on child collector objects
    		fCollector.removeAllNodes();

		}
		
		// whack the listener
		if (fServerSensor != null) {
			fServerSensor.destroy();
			fServerSensor = null;
		}
		
		if (fProperties != null) {
			fProperties.destroy();
			fProperties = null;
		}
		
		// The alpha listener is created on stop, not on start. While inactive, this manager's
		// cache is filled from alphas that others publish.
		if (fAlphaListener == null) {
			// recreate the alpha listener
			fAlphaListener = new AlphaListener(fAlphaCache, null, fAdapter, fConfig, fCell, !fUseODR);
		}

		if (fOverhead != null) {
			fOverhead.destroy();
			fOverhead = null;
		}	
		
		if (fOverheadSender != null) {
			fOverheadSender.shutdown();
			fOverheadSender = null;
		}


	}

	/**
	 * Tells the manager to destroy any system dependent resources it has created
	 */
	public synchronized void destroyManager() {
		if(tc.isDebugEnabled()) 
			Tr.debug(tc, "Destroying WorkProfileManager for "+fDebugName);
		
		// stop() recreates the alpha listener, so it has to be destroyed again afterwards when
		// tearing down for good.
		stop();

		if (fAlphaListener != null) {
			fAlphaListener.destroy();
			fAlphaListener = null;
		}

		// After this call fCollector is null, so later calls to removeNode or getBackground on
		// this manager are not expected.
		fCollector.destroy();
		
		fCollector = null;

		fNodeFilter = null;
	}
	
	/**
	 * add a node and return the collector object to the caller
	 * @param node name of node
	 * @return collector for the node
	 */
	public synchronized AlphaNodeDataCollector addNode(String node) {
		if (tc.isDebugEnabled()) Tr.debug(tc, "WorkProfilerManager("+fDebugName+").addNode("+node+")");
		AlphaNodeDataCollector adc = null;
		if (fCollector != null) {
			// A node that already has a collector returns the existing one, so no second set of
			// CPU listeners is registered. The result is null after destroyManager or while
			// stopped.
			adc = findNode(node);
			if (adc != null) {
				return adc;
			}
			adc = (AlphaNodeDataCollector)fCollector.addNode(fCell, node);
		}	
		return adc;
	}
	
	public AlphaNodeDataCollector findNode(String node) {
		if (fCollector != null) {
			return fCollector.findAlphaNodeData(node);
		}
		return null;
	}

	/**
	 * remove a node
	 * @param node to be removed
	 */
	public synchronized void removeNode(String node) {
		fCollector.removeNode(node);
	}
	
	private void createWsmmAdapter(WsmmCentralConfig adapter) {
		fConfig = adapter;
		fAdapter = fConfig.getAdapter();
		
        if (fAdapter instanceof WsmmFullAdapter) fFullAdapter = (WsmmFullAdapter)fAdapter;
		
		readConfigValues(fConfig);
	}
	
	public String getCell() {return fCell;}
	
	public long getHalflife() { return this.fConfiguration.getHalflife();}
	
	public boolean isUseODR() {return fUseODR;}
	public boolean isOverhead() {return fUseRho0;} // whether background should be accounted for
	
	public boolean isActive() {
		return fActive;
	}

	/**
	 * create work profiler data collectors and publishing alarm
	 */
	public synchronized void activate() {
		if(tc.isDebugEnabled()) 
			Tr.debug(tc, "WorkProfilerManager.activate(): this="+this+" fCell="+fDebugName);
		
		fActive = true;
		
		start();
	}

	/**
	 * remove all work profiler data collectors and the publisher
	 */
	public synchronized void deactivate() {
		if(tc.isDebugEnabled()) 
			Tr.debug(tc, "WorkProfilerManager.deactivate(): this="+this+" fCell="+fDebugName);
		
		fActive = false;
		
		stop();
	}
	
	
	public float[] getAlphas(String[] nodes) {

		float[] alphas = new float[nodes.length];

		// The result array matches the input order. The value for each node comes straight from
		// the alpha cache.
		for(int i=0; i<alphas.length; i++) {
			alphas[i] = (float)fAlphaCache.getAlpha(nodes[i]);
		}

		return alphas;
	}
	
	public float[] getBackground(String[] nodes) {
		float[] background = new float[nodes.length];
		Map<String,NodeOverhead> node2overhead = fCollector.getOverhead();

		// Nodes without overhead data get a background of 0.
		for(int i=0; i<background.length; i++) {
			NodeOverhead overhead = node2overhead.get(nodes[i]);
			if (overhead != null) {
				background[i] = (float)overhead.getBackgroundAsSpeed();
			} else {
				background[i] = 0;
			}
		}
		return background;
	}
	
	/**
	 * Get Boost calculator
	 * Instantiate it if necessary
	 */
	public BoostCalculator getBoostCalculator() {
		// The calculator is created lazily with the kappa values read from the central config, and
		// it is not rebuilt when that config changes later.
		if (fBoostCalculator == null) {
			fBoostCalculator = new BoostCalculator(fCPULimit, fBoostFactor, fMaxCPU);
	        
		}
		return fBoostCalculator;
	}
	
	//can be overridden to supply a different solver. Must NOT be private
	protected Solver createAlphaSolver(final String debugName, final String name, final Config config) {
		Solver calculator = null;
		
		final String className = config.getSolverClass();
		if (className != null) {
		    try {
		        // load through the class loader of this class
		        final WorkProfilerManager self = this;
		        // The solver class is loaded with this class's loader and must have a public
		        // (String, String, Config) constructor. Any failure falls back to AlphaSolverCor.
		        final ClassLoader cl = self.getClass().getClassLoader();
				if (cl != null) {
				    final Class c = cl.loadClass(className);
				    final Constructor constructor = c.getConstructor(new Class[] {String.class, String.class, Config.class });
		            calculator = (Solver) constructor.newInstance(new Object[] {debugName, name, config});
				}
			} catch (Exception e) {
				// not loadable (maybe not configured), so we use the default
	            if (tc.isDebugEnabled()) Tr.debug(tc, debugName+": Unable to create instance of "+className+", using default", e);
			}
		}
		
		if (calculator == null) {
			calculator = new AlphaSolverCor(debugName, name, config);
		}
		
		if (tc.isDebugEnabled()) Tr.debug(tc, debugName+": Using Solver class of "+calculator.getClass().getName());
		return calculator;
	}
	
	/**
	 * Gets a calculator for the cell. Caller should not retain a reference to the calculator and should always go through
	 * wpm to get the appropriate alpha calculator to use.
	 * @return the solver for the cell
	 */
	Solver getAlphaCalculatorForCell() {
		Solver calculator = null;
		// Lookup and creation happen under the map lock, so each key gets exactly one solver. The
		// store must already exist, which start() ensures.
		synchronized(fAlphaCalculators) { 
			calculator = fAlphaCalculators.get(fCell);
			if (calculator == null) {
				calculator = createAlphaSolver(fDebugName, fName, fConfiguration);
				fStore.initialize(calculator);
				fAlphaCalculators.put(fCell, calculator);
			}
		}
		
		return calculator;
	}
	
	
	/**
	 * Gets a calculator for the deployment target. Caller should not retain a reference to the calculator and should always go through
	 * wpm to get the appropriate alpha calculator to use.
	 * @param deploymentTargetName
	 * @return the solver for the deployment target, or null if per server CPU is off
	 */
	Solver getAlphaCalculatorForDeploymentTarget(String deploymentTargetName) {
		Solver calculator = null;
		// With per-process CPU off, no per-target solvers are made and null is returned. The key
		// is cell plus "/" plus the target, for example "cellA/dt1".
		if (fPerServerCPU) {
		
			synchronized(fAlphaCalculators) { 
				String key = fCell+"/"+deploymentTargetName;
				calculator = fAlphaCalculators.get(key);
				if (calculator == null) {
					calculator = createAlphaSolver(fDebugName+"/"+deploymentTargetName, fName+"/"+deploymentTargetName, fConfiguration);
					fStore.initialize(calculator);
					fAlphaCalculators.put(key, calculator);
				}
			}
		}
		return calculator;
	}

	/**
	 * Read the kappa config values used to compute the boost factor
	 */
	private void readConfigValues(WsmmCentralConfig configuration) {
        fCPULimit = configuration.getKappaCPUUtilThresh();
        fMaxCPU = configuration.getKappaMaxCPUUtil();
        fBoostFactor = configuration.getKappaBoostFactor();
	}
	
	/**
	 * This returns the speed of all of the cpu's on the node, or 0 if it is not known
	 * @param node
	 * @return
	 */
	public float getNodeSpeed(String node) {
	    // The speed source is chosen in order: overhead collector, then the VV state sensor's PM,
	    // then the server sensor, otherwise 0.
	    if (fOverhead != null) {
	        return fOverhead.getPMCpuSpeed(fCell, node);
	    }
	    
		PM pm = null;
		if (fVVStateSensor != null) {
			pm = fVVStateSensor.getPMForNode(VVStateSensor.getNodeKey(fCell, node));

			if (pm != null)
				return pm.getCPUSpeed();
		}

		if(fServerSensor != null)
			return fServerSensor.getNodeSpeed(node);
		
		return 0;
	}

	public ManageCPUCollector getCPUManager() {
		return fCPUManager;
	}
	
	public ManageBizGridCollector getJobStatsManager() {
		return fJobStatsManager;
	}

	public Config getConfig() {
		return fConfiguration;
	}

	/**
	 * 
	 * Returns true if the server should be used by the alpha computation. depends on fNodeFilterType
	 */
	public boolean useNode(String node) {
		// This is valid only after start() has created the filter; destroyManager sets the filter
		// to null.
		return fNodeFilter.useNode(fCell, node);
	}

	public void addListener(CPUMonitor.ProcessCPUListener listener) {
		fCPUMonitor.addListener(listener);
	}

	public void removeListener(CPUMonitor.ProcessCPUListener listener) {
		fCPUMonitor.removeListener(listener);
	}
	
    /**
     * 
     * reset state, throw away existing configuration and collected data
     * 
     * returns success status
     */
    public boolean reset() {
		Iterator<Solver> il = null;
		
		// must synchronize or we can have concurrent modification exceptions
		synchronized(fAlphaCalculators) { 
			il = new ArrayList<Solver>(fAlphaCalculators.values()).iterator();
		}
		
		// Only the solvers are reset. The alpha cache and the stored values are left untouched.
		while(il.hasNext()) {
			Solver calculator = il.next();
			calculator.reset();
		}

        return true;
	}
    
    /** used for misc testing */
    public void fire() {
		Thread thread = new Thread("WorkProfilerManager.fire "+fDebugName) {
			@Override
			public void run() {
				// The alarm is run on a fresh thread so the caller does not run the publish cycle
				// itself.
				if (fAlarmListener != null) {
		    		fAlarmListener.alarm(null);					
				} else {
					synchronized(this) {
						notify();
					}
				}
			}
			
		};
		thread.start();
    }
    
	/**
	 * sets the server state on the collector and on the overhead collector. if the collector
	 * param is null, the collector is looked up by the node name of the key. The state is
	 * always set on the overhead collector if it exists
	 * 
	 * @param collector to set state on
	 * @param key of the server to set state for 
	 * @param state of server
	 * @param cause for breadcrumb
	 */
	public void setServerState(AlphaNodeDataCollector collector, ServerKey key, ServerState state, String cause) {
		if (collector == null) {
			collector = findNode(key.getNodeName());
		}
	
		if (collector != null) {
			collector.setServerState(key, state, cause);
		}
		
		// A running server is added to, or refreshed in, the overhead tracking; any other state
		// removes it.
		if (fOverhead != null) {
			if (state.equals(ServerState.running)) {
				fOverhead.updateServer(key.getCellName(), key.getNodeName(), key.getServerName());			
			} else {
				fOverhead.removeServer(key.getCellName(), key.getNodeName(), key.getServerName());
			}
		}			
	}
	
	public ServerState getServerState(String state) {
		ServerState reason = null;
		// Status strings are matched exactly and are case sensitive; anything else maps to
		// unknown.
		if (state.equals("STARTED")) {
			reason = ServerState.running;
		} else if (state.equals("STARTING")) {
			reason = ServerState.starting;
		} else if (state.equals("STOPPING")) {
			reason = ServerState.stopping;
		} else if (state.equals("STOPPED")) {
			reason = ServerState.stopped;			
		} else {
			reason = ServerState.unknown;
		}
		
		return reason;
	}
	

	public void setServerState(ServerKey key, String name, String cause) {
		setServerState(null, key, getServerState(name), cause);
	}
	
	AlphaMessage lastPublishedAlphaMessage = null;

	public String getLastAlphaMessage() {
		String s = "<null>";
		AlphaMessage alphaMessageCopy = lastPublishedAlphaMessage;
		if (alphaMessageCopy != null) {
			s = alphaMessageCopy.toString();
		}
		return s;
	}
}
