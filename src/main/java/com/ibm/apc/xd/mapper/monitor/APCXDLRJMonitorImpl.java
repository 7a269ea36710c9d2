/*
 * Mirrors the placement layer's sortable job list into a local map of long-running job wrappers
 * and publishes CREATE, MODIFY and DELETE events to subscribers as jobs change. The shared
 * instance is built on the first getInstance call and torn down through reallyUnhook. Construction
 * subscribes to configuration, activates the GAP shim, registers the monitor as update acceptor
 * and loads the current job list. Job updates arrive through pushChangedJobs and pushRemovedJobs,
 * and configuration changes through the inner listener; each one changes the shared maps and the
 * unstarted-job counter under the publisher's write lock and fires its events only after that lock
 * is released. Each stored job carries an initial memory size taken from per-class or default
 * sizes read from configuration keys that begin with the GridClassInitialMemory prefix.
 */
package com.ibm.apc.xd.mapper.monitor;

import com.ibm.apc.configuration.APCConfiguration;
import com.ibm.apc.configuration.APCConfigurationListener;
import com.ibm.apc.environment.APCEnvironmentHolder;
import com.ibm.apc.helpers.GenericsHelpers;
import com.ibm.apc.helpers.access.APCLocker;
import com.ibm.apc.helpers.access.APCLocker.ExecuteReturn;
import com.ibm.apc.helpers.ffdc.FFDCShim;
import com.ibm.apc.helpers.singleton.APCSingletonHelper;
import com.ibm.apc.helpers.subscriber.APCMonitor;
import com.ibm.apc.helpers.subscriber.APCPublisher;
import com.ibm.apc.helpers.subscriber.APCSubscriber;
import com.ibm.apc.helpers.subscriber.APCSubscriber.APCEventType;
import com.ibm.apc.xd.helpers.APCXDGAPShim;
import com.ibm.apc.xd.mapper.impl.APCXDLRJImpl;
import com.ibm.apc.xd.mapper.monitor.constants.APCXDMapConstants;
import com.ibm.ws.xd.placement.bizgrid.JobForPlacement;
import com.ibm.ws.xd.placement.bizgrid.JobForPlacement.JobForPlacementState;
import com.ibm.ws.xd.placement.bizgrid.SortableJobListProvider;
import com.ibm.ws.xd.placement.bizgrid.SortableJobListProvider.SortableJobList;
import com.ibm.ws.xd.placement.bizgrid.SortableJobListUpdateAcceptor;

import java.util.Collection;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.logging.Level;
import java.util.logging.Logger;

public class APCXDLRJMonitorImpl extends APCPublisher<APCSubscriber<APCXDLRJImpl>,APCXDLRJImpl>
			implements APCSingletonHelper.APCSingletonUnhookCallback,
			APCMonitor<APCXDLRJImpl>, SortableJobListUpdateAcceptor {
	
	// class boilerplate...
    private static final String     fullClassName   = APCXDLRJMonitorImpl.class.getName();
    private static final String     className       = null; 
    private static final String     shortClassName   = fullClassName.substring(fullClassName.lastIndexOf('.')+1);
    private static final Logger     logger = Logger.getLogger(fullClassName,APCXDMapConstants.RESOURCE_BUNDLE_NAME);
    // end class boilerplate
	
    /**
     * Default LRJ initial size (MB) in effect until the configuration has been read.
     */
    private static final int DEFAULT_LRJ_SIZE_MB = 100;

    // prefix of the configuration keys that carry LRJ initial memory sizes
    private static final String GC_INITIAL_MEMORY = "GridClassInitialMemory";
	
	/**
	 * Shared instance. It is null until the first getInstance call and again after reallyUnhook,
	 * so the next getInstance builds a fresh monitor.
	 */
	private static APCXDLRJMonitorImpl instance = null;
	
	/**
	 * Counts getInstance calls against unhook calls; reset hands it the newly built instance, so
	 * the count starts over for that object.
	 */
	private static APCSingletonHelper singletonHelper = new APCSingletonHelper();
	
	/**
	 * Every call, including the one that constructs, increments the count, so each caller must
	 * pair it with exactly one unhook.
	 */
	public synchronized static APCXDLRJMonitorImpl getInstance() {
		if( null == instance ) {
			instance = new APCXDLRJMonitorImpl();
			singletonHelper.reset( instance );
		}
		singletonHelper.inc();
		return instance;
	}

	/**
	 * Decrements under the class lock, the same lock getInstance holds, so counting and creation
	 * cannot interleave.
	 */
	public void unhook() {
		synchronized( APCXDLRJMonitorImpl.class ) {
			singletonHelper.dec();
		}
	}

	/**
	 * Undoes the constructor's setup in reverse order: job updates stop first, then GAP is
	 * deactivated, then the configuration subscription is dropped. Clearing instance makes a later
	 * getInstance construct and register a new monitor.
	 */
	public void reallyUnhook() {
        if( logger.isLoggable(Level.FINER) ) logger.entering( className, "reallyUnhook" );
        sjlp.deregisterUpdateAcceptor( this );
        APCXDGAPShim.deactivateGAP();
        apcConfigSensor.unsubscribe( confListen );
        apcConfigSensor.unhook();
		instance = null;
        if( logger.isLoggable(Level.FINER) ) logger.exiting( className, "reallyUnhook"  );
	}
	
	/**
	 * The listener is added to whichever instance getInstance returns, so subscribers of an
	 * earlier, unhooked instance do not carry over to a rebuilt one.
	 */
	public synchronized static APCXDLRJMonitorImpl getInstance( APCSubscriber<APCXDLRJImpl> listener ) {
		APCXDLRJMonitorImpl imonitorImpl = getInstance();
		imonitorImpl.addSubscriber( listener );
        return imonitorImpl;
	}
	
	private final SortableJobListProvider sjlp;
	private final Comparator<JobForPlacement> jobComparator;
	/**
	 * Stored jobs keyed by the wrapper's full name.
	 */
	private final Map<String,APCXDLRJImpl> jobs = GenericsHelpers.newHashMap();
	/**
	 * Maps a job ID to the key under which that job is stored in jobs, so an update or removal by
	 * ID finds the entry even if the job's name has changed.
	 */
	private final Map<String,String> idToName  = GenericsHelpers.newHashMap();
	/**
	 * Number of stored jobs whose copied state was QUEUED when stored; it is adjusted only inside
	 * the write-locked sections.
	 */
	private final AtomicInteger unstartedJobs   = new AtomicInteger(0);
	/**
	 * Size in MB for jobs whose class ID has no entry in LRJSizeMB.
	 */
	private final AtomicInteger LRJSizeMBDefault = new AtomicInteger( DEFAULT_LRJ_SIZE_MB );
	private final ConcurrentHashMap<String,Integer> LRJSizeMB = GenericsHelpers.newConcurrentHashMap();
	private final APCXDLRJConfigConsumer confListen;
	private final APCConfiguration apcConfigSensor;
	
	/**
	 * Configuration is subscribed and read before the job list is loaded, so jobs from the initial
	 * snapshot get sizes from configuration rather than the built-in default. If no key exactly
	 * equals the prefix, the first read sets the default to -1, because -1 differs from 100 and so
	 * triggers applySizeChanges.
	 */
	private APCXDLRJMonitorImpl() {
		super( shortClassName );

        confListen = new APCXDLRJConfigConsumer();
        apcConfigSensor = APCEnvironmentHolder.getEnvironment().getAPCConfiguration();
        apcConfigSensor.subscribe( confListen );
        confListen.configChanged(apcConfigSensor);	
		
		APCXDGAPShim.activateGAP();
		sjlp = APCXDGAPShim.getSJLP();
		
        // Registering as acceptor and reading the snapshot inside one write lock means that
        // updates pushed through pushChangedJobs or pushRemovedJobs, which take the same lock, are
        // applied after the snapshot's jobs are stored.
        ExecuteReturn<Comparator<JobForPlacement>> er = executeUnderLock( 
            APCLocker.APCLockSubtype.WRITE,
			new Callable<Comparator<JobForPlacement>>() {
				public Comparator<JobForPlacement> call() throws Exception {
					Comparator<JobForPlacement> retComparator = null;
					sjlp.registerUpdateAcceptor( APCXDLRJMonitorImpl.this );
					SortableJobList sjl = sjlp.getJobList();
					if( null != sjl ) {
						retComparator = sjl.getComparator();
						pushChangedJobs( sjl.getJobList() );
					}
					return retComparator;
				}
		    }
		); 
		
        // If returnVal is null, whether because of an exception or an absent job list, the
        // fallback comparator below is used.
        if( null != er.thrown ) FFDCShim.processException( er.thrown, fullClassName, "211" );
        Comparator<JobForPlacement> retComparator = er.returnVal;
		
		if( null == retComparator ) {
			// not likely
			retComparator = APCXDGAPShim.getComparatorOfLastResort();
            if( logger.isLoggable(Level.FINER)) logger.logp( Level.FINER, className, "APCXDLRJMonitorImpl", 
            		   "Oddly, jobComparator for SJL was null: creating our own and hoping for the best."
            );
		}
		jobComparator = retComparator;
	}
	
	public Logger getLogger() { return logger; }
	public String getClassName() { return className; }
	
	/**
	 * Returns the live map, not a copy; its contents change as updates arrive and are modified
	 * only under the write lock.
	 */
	public Map<String,APCXDLRJImpl> getAllNoCopy() {
		return jobs;
	}

	public int getUnstartedJobCount() { return unstartedJobs.get(); }

	public Comparator<JobForPlacement> getJobComparator() { return jobComparator; }

    /**
     * Does nothing unless FINER is enabled; it takes the read lock so the iteration cannot race
     * with inserts and removals.
     */
    private void dumpJobsIntoLog( final String mtdName ) {
    	if( logger.isLoggable(Level.FINER) ) {
	    	executeUnderLock( 
	    	    APCLocker.APCLockSubtype.READ, 
	        	new Callable<Void>() {
	        	    public Void call() throws Exception {
	        	    	logger.logp(Level.FINER, className, mtdName, "Dump of entire job list follows:" );
	        		    int ii = 0;
	        		    for( APCXDLRJImpl currentLRJ : jobs.values() ) {
	        		    	logger.logp(Level.FINER, className, mtdName, "  " + (ii++) + " " + currentLRJ  );
	        		    }
	        		    if ( 0 == ii ) logger.logp(Level.FINER, className, mtdName, "  (none)" );
						return null;
	        	    }
	            }
	    	); 
    	}
    }

    /**
     * Carries the event type and the job out of a locked section so that invokeEvent runs after
     * the lock is released; if lrjI stays null, no event is sent.
     */
    private static class APCXDLRJPendingNotifications {
        public APCEventType event = null;
        public APCXDLRJImpl lrjI = null;	
    }
	
	/**
	 * HEY, READ THIS! This should be the only point at which jobs that are hosted
	 * by the monitor get inserted or updated.
	 */
	public void pushChangedJobs(final List<JobForPlacement> changedJobs) {
		// Each job gets its own write-locked step, and its event is fired before the next job is
		// handled. A null or empty list is only logged.
		int numJobs = (null == changedJobs ? 0 : changedJobs.size());
        if( logger.isLoggable(Level.FINER)) logger.entering( className, "pushChangedJobs", "Rcvd list of "+numJobs+" job(s)." );	
		if( numJobs > 0 ) {
			for( final JobForPlacement job : changedJobs ) {
		        ExecuteReturn<APCXDLRJPendingNotifications> er = executeUnderLock( 
		            APCLocker.APCLockSubtype.WRITE,
					new Callable<APCXDLRJPendingNotifications>() {
						public APCXDLRJPendingNotifications call() throws Exception {
							APCXDLRJPendingNotifications rv = new APCXDLRJPendingNotifications();
		
							// The ID, not the name, identifies the job across updates. The stored
							// copy is removed and then re-added under whatever full name the new
							// copy reports.
							String oldName = idToName.get( job.getJobID() );
							boolean triggerProcessing = false;
							
							// update job list
							if( null != oldName ) {
								APCXDLRJImpl oldImpl = jobs.remove(oldName);
								// Only an entry that was actually removed makes this a MODIFY. An
								// ID mapped to a name that is missing from jobs is treated as new
								// and yields CREATE.
								if( null != oldImpl ) {
									triggerProcessing = true;
									// The counter follows the stored copy's state, so the old
									// copy's QUEUED status is undone before the new copy's is
									// counted. Example: a job pushed while queued moves the
									// counter from 0 to 1 with CREATE; the same job pushed again
									// once started moves it from 1 to 0 with MODIFY.
									if( oldImpl.getJFP().getState().equals(JobForPlacementState.QUEUED) ) {
										unstartedJobs.decrementAndGet();
									}
								}
								idToName.remove( job.getJobID() );
							}
							if( triggerProcessing && logger.isLoggable(Level.FINER) ) {
								logger.logp( Level.FINER, className, "pushChangedJobs", "  Removed old job copy." );
							}
								
							if( !triggerProcessing && job.getState().equals(JobForPlacementState.QUEUED) && logger.isLoggable(Level.FINER) ) {
								logger.logp( Level.FINER, className, "pushChangedJobs", "Detected a job that is newly enqueued." );
							}
							
							// The clone, not the caller's object, is stored, and it is sized from
							// the current size table.
							JobForPlacement clone = (JobForPlacement)job.clone();
				    		final APCXDLRJImpl lrj = new APCXDLRJImpl( clone, deriveLRJInitialSize( clone ) );
							
							if( logger.isLoggable(Level.FINER) ) logger.logp( Level.FINER, className, "pushChangedJobs", "  Adding job: " + lrj  );	
							String insertedUnder = lrj.getFullName();
							jobs.put( insertedUnder, lrj );
							idToName.put( clone.getJobID(), insertedUnder );
	
							rv.lrjI = lrj;
							rv.event = 
								triggerProcessing ? APCEventType.MODIFY : APCEventType.CREATE;
							if( job.getState().equals(JobForPlacementState.QUEUED) ) {
								unstartedJobs.incrementAndGet();
							}
							return rv;
					    }
					}
				);
		        // An exception inside the locked section is reported through FFDC; the event is
		        // skipped unless a job came back.
		        if( null != er.thrown ) FFDCShim.processException( er.thrown, fullClassName, "351" );
		        if( null != er.returnVal && null != er.returnVal.lrjI ) {
					invokeEvent( er.returnVal.event, er.returnVal.lrjI );
				}
			}
		} else if( logger.isLoggable(Level.FINER) ) {
			logger.logp( Level.FINER, className, "pushChangedJobs", "Received zero-length joblist from GAP, ignoring." );
		}
        if( logger.isLoggable(Level.FINER)) logger.exiting( className, "pushChangedJobs" );
	} 
    	
    /**
     * Removes jobs by ID. IDs with no stored entry are logged and produce no event. After the
     * batch, the remaining jobs are dumped when FINER logging is on.
     */
    public void pushRemovedJobs( final List<String> jobIds ) {
		int numJobs = (null == jobIds ? 0 : jobIds.size());
        if( logger.isLoggable(Level.FINER)) logger.entering( className, "pushRemovedJobs", "Rcvd list of "+numJobs+" job(s)." );	
		if( numJobs > 0 ) { 
	    	for( final String idToRemove : jobIds ) {
		        ExecuteReturn<APCXDLRJPendingNotifications> er = executeUnderLock( 
				    APCLocker.APCLockSubtype.WRITE,
					new Callable<APCXDLRJPendingNotifications>() {
				    	public APCXDLRJPendingNotifications call() throws Exception {
				    		APCXDLRJPendingNotifications rv = new APCXDLRJPendingNotifications();
				    		
							String oldName = idToName.get( idToRemove );
							if( null != oldName ) {
								APCXDLRJImpl oldImpl = jobs.remove( oldName );
								if( null != oldImpl ) {
									// The ID mapping is dropped only when the job entry was found,
									// so an ID whose name is missing from jobs keeps its mapping.
									idToName.remove( idToRemove );
									if( oldImpl.getJFP().getState().equals(JobForPlacementState.QUEUED) ) {
										unstartedJobs.decrementAndGet();
									}
									rv.lrjI = oldImpl;
									rv.event = APCEventType.DELETE;
									if( logger.isLoggable(Level.FINER) ) logger.logp( Level.FINER, className, "pushRemovedJobs", "Removed job: " + oldImpl );
								}
							}
					    	if( null == rv.lrjI  ) {
					    		if( logger.isLoggable(Level.FINER) ) logger.logp( Level.FINER, className, "pushRemovedJobs", "INTERESTING : Asked to remove job with ID '" + idToRemove + "', could not find it." );
					    	}
							return rv;
				    	}
				    }
				);
		        if( null != er.thrown ) FFDCShim.processException( er.thrown, fullClassName, "415" );
		        if( null != er.returnVal && null != er.returnVal.lrjI ) {
					invokeEvent( er.returnVal.event, er.returnVal.lrjI );
				}
	    	}
            dumpJobsIntoLog( "pushRemovedJobs" );
		} else if( logger.isLoggable(Level.FINER) ) {
			logger.logp( Level.FINER, className, "pushRemovedJobs", "Received zero-length joblist from GAP, ignoring." );
		}
        if( logger.isLoggable(Level.FINER)) logger.exiting( className, "pushRemovedJobs" );
    }

    /**
     * The size table is replaced before the lock is taken; then every stored job's size is
     * recomputed from it under the write lock. Only jobs whose size changes get a MODIFY event,
     * and these are fired after the lock is released.
     */
    private void applySizeChanges( final int newLRJSizeMBDefault, final Map<String,Integer> newLRJSizeMB ) {
        if( logger.isLoggable(Level.FINER) ) logger.entering( className, "applySizeChanges" );
        LRJSizeMBDefault.set( newLRJSizeMBDefault );
        LRJSizeMB.clear();
        LRJSizeMB.putAll( newLRJSizeMB );
		// go through jobs and recompute initial sizes
        ExecuteReturn<Collection<APCXDLRJPendingNotifications>> er = executeUnderLock(
	        APCLocker.APCLockSubtype.WRITE,
			new Callable<Collection<APCXDLRJPendingNotifications>>() {
				public Collection<APCXDLRJPendingNotifications> call() throws Exception {
					 Collection<APCXDLRJPendingNotifications> rv = GenericsHelpers.newArrayList();
					 for( Iterator<Map.Entry<String,APCXDLRJImpl>> i = jobs.entrySet().iterator(); i.hasNext(); ) {
						 Map.Entry<String,APCXDLRJImpl> me = i.next();
						 APCXDLRJImpl lrjI = me.getValue();
						 int existingInitialSizeOverride = lrjI.getInitialSizeOverrideMB();
						 int newInitialSizeOverride = deriveLRJInitialSize( lrjI.getJFP() );
						 // Comparing with the stored override means a configuration change that
						 // leaves a job's effective size unchanged sends no event for it.
						 if( newInitialSizeOverride != existingInitialSizeOverride ) {
							 lrjI.setInitialSizeOverrideMB( newInitialSizeOverride );
							 // sendEvent
							 APCXDLRJPendingNotifications pn = new APCXDLRJPendingNotifications();
							 pn.event = APCEventType.MODIFY;
							 pn.lrjI = lrjI;
							 rv.add( pn );
						 }			 
					 }
					 return rv;
	            }
            }
		);
		if( null != er.thrown ) FFDCShim.processException( er.thrown, fullClassName, "504" );
		if( null != er.returnVal && er.returnVal.size() > 0 ) {
			for( APCXDLRJPendingNotifications i : er.returnVal ) {
				invokeEvent( i.event, i.lrjI );
			}
		}
        if( logger.isLoggable(Level.FINER) ) logger.exiting( className, "applySizeChanges" );
    }

    /**
     * Anyone who gets an uninitialized LRJ impl from the monitor should set the initial size 
     * using this method.
     */
    private int deriveLRJInitialSize( final JobForPlacement jfp ) {
    	// Example: with GridClassInitialMemory=256 and GridClassInitialMemory.batch=512, a job of
    	// class batch gets 512 and a job of any other class gets 256.
    	String className = jfp.getClassID();
    	Integer classSpecificSizeScriptingMB = LRJSizeMB.get( className );
    	int rv = null != classSpecificSizeScriptingMB ?
    			classSpecificSizeScriptingMB.intValue() : LRJSizeMBDefault.intValue();
    	return rv;
    }
	
	/**
	 * Rebuilds the default and per-class sizes from all configuration parameters on every change,
	 * and calls applySizeChanges only when the result differs from the current tables.
	 */
	private class APCXDLRJConfigConsumer
	implements APCConfigurationListener {
		public void configChanged(APCConfiguration sensor) {
	        if( logger.isLoggable(Level.FINER) ) logger.entering( className, "configChanged" );
            // Stays -1 if no key equals the prefix exactly, and that -1 is then stored as the
            // default.
            int thisTimeLRJSizeMBDefault = -1;
	        Map<String,Integer> thisTimeLRJSizeMB = GenericsHelpers.newHashMap();
            Map<String,String> ssp = sensor.getArbitraryConfigurationParameters();
            for( Iterator<Map.Entry<String,String>> i = ssp.entrySet().iterator(); i.hasNext(); ) {
            	Map.Entry<String,String> me = i.next();
            	String str = me.getKey();
            	// For keys that start with the prefix, the exact prefix sets the default, and a
            	// longer key names a class after one separator character. A key only one character
            	// longer than the prefix is ignored, and a value that is not an integer is logged
            	// and skipped.
            	if( str.startsWith( GC_INITIAL_MEMORY ) ) {
            		String thisEntrysValue = me.getValue(); 
            		try {
            			String thisEntrysKey = me.getKey();
            			int n = Integer.parseInt( thisEntrysValue );
            			String className = null;
                		if( thisEntrysKey.length() == GC_INITIAL_MEMORY.length() ) {
                			thisTimeLRJSizeMBDefault = n;
                    	} else if( thisEntrysKey.length() > GC_INITIAL_MEMORY.length()+1 ) {
                    		// per-class override: the class name follows the prefix and one separator character
                    		className = thisEntrysKey.substring( GC_INITIAL_MEMORY.length()+1 );
                    		thisTimeLRJSizeMB.put( className, Integer.valueOf( n ) );
                    	}
            
            		} catch( NumberFormatException e ) {
                        if( logger.isLoggable(Level.FINER)) logger.logp( Level.FINER, className, "configChanged", 
                        	"Could not parse " + str + " '" + thisEntrysValue + "' to Float." 
                        );
            		}
            	}
            }
            
            // The tables count as equal only if the default matches, the counts match, and every
            // new class entry exists in the old table with the same value. With equal counts, that
            // last check also catches removed classes.
            boolean relayoutNeeded = false;
            
            if( LRJSizeMBDefault.get() != thisTimeLRJSizeMBDefault ) {
            	relayoutNeeded = true;
                if( logger.isLoggable(Level.FINER)) logger.logp( Level.FINER, className, "configChanged", "Detected change in default LRJ initial size (new value == " + thisTimeLRJSizeMBDefault + ").");
            } 
            else if( LRJSizeMB.size() != thisTimeLRJSizeMB.size() ) {
            	relayoutNeeded = true;
                if( logger.isLoggable(Level.FINER)) logger.logp( Level.FINER, className, "configChanged", "Detected change in number of LRJ classes with specified initial sizes (now have "+thisTimeLRJSizeMB.size()+").");
            } else {
            	for( Iterator<Map.Entry<String,Integer>> i = thisTimeLRJSizeMB.entrySet().iterator(); i.hasNext(); ) {
            		Map.Entry<String,Integer> me = i.next();
            		Integer ik = LRJSizeMB.get( me.getKey() );
            		if( null != ik && ik.intValue() == me.getValue().intValue() ) continue;
            		relayoutNeeded = true;
                    if( logger.isLoggable(Level.FINER)) logger.logp( Level.FINER, className, "configChanged", "Detected change in per-LRJ-class initial size overrides." );
            		break;
            	}
            }
            
            // Passes the freshly parsed values, so applySizeChanges replaces both tables wholesale
            // rather than merging them.
            if( relayoutNeeded ) applySizeChanges( thisTimeLRJSizeMBDefault, thisTimeLRJSizeMB );
            
            if( logger.isLoggable(Level.FINER) ) logger.exiting( className, "configChanged" );	
		}
	};

} // end class
