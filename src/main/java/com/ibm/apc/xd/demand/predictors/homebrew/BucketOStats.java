/*
 * Keeps recent QStats reports indexed two ways, by gateway id and by module name, so callers can
 * read the stats for one module across all gateways. Every list is kept newest-first and is cut
 * back on each insert to entries whose endTime is within the bucket depth. Both addStat and
 * getQStatsForModule first run a dead-entry sweep, at most once per presumeDeadAfterMS, which
 * drops gateway or module keys whose newest entry is too old or whose list is empty. Each map is
 * locked while keys are looked up or changed, and each list is locked on its own while it is read
 * or changed.
 */
package com.ibm.apc.xd.demand.predictors.homebrew;

import com.ibm.apc.helpers.GenericsHelpers;
import com.ibm.apc.helpers.PrintUtils;
import com.ibm.wsmm.rqm.ModuleParms;
import com.ibm.wsmm.rqm.QStats;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

public class BucketOStats {
	private final static String fullClassName = BucketOStats.class.getName();
	private final static String className = null;
	private final static Logger logger = Logger.getLogger(fullClassName, null);

	// QStats older than this value are removed from the lists for a given GW/module
	private final long depthOfBucketMS;
	
	// This is how "long" we will wait before declaring a given GW a corpse and removing its
	// data from the stats buckets
	private final long presumeDeadAfterMS; 
	
	/**
	 * Starts at construction time, so the first sweep can only happen after presumeDeadAfterMS has
	 * passed.
	 */
	private long timeOfLastDeadCall = System.currentTimeMillis();
	
	/**
	 * Gateway lists are used only to find dead gateways; modules are read through allStatsForM.
	 */
	private final Map<String, List<QStats>> allLists = GenericsHelpers.newHashMap();  // contains one list per GWID
	private final Map<String, List<QStats>> allStatsForM = GenericsHelpers.newHashMap();  // contains one list for each module name
	
	public BucketOStats(long bucketLength, long presumeDeadAfter) {
		this.depthOfBucketMS = bucketLength;
		this.presumeDeadAfterMS = presumeDeadAfter;
	}
	
	/**
	 * The same QStats object is put at the head of its gateway's list and of every module list it
	 * names, and each list is then pruned against one shared "now".
	 */
	public void addStat(QStats s) {
		doDeadCleanupIfNecessary();
		String curGwId = s.gwId;	
		
		List<QStats> gwList = null;
		// The module lists are gathered while allStatsForM is locked and are changed only after
		// that lock is released, under each list's own lock.
		Collection<List<QStats>> allTheListsWeWillNeedToUpdate = GenericsHelpers.newHashSet();
		synchronized(allLists) {
			gwList = allLists.get(curGwId);
			if (null == gwList) {
				gwList = GenericsHelpers.newArrayList();
				allLists.put(curGwId, gwList);
			}
		}
		
		synchronized(allStatsForM) {
			for (ModuleParms moduleParams : s.moduleParms) {
				String mName = moduleParams.name;
				List<QStats> mList = allStatsForM.get(mName);
				if (null == mList) {
					mList = GenericsHelpers.newArrayList();
					allStatsForM.put(mName, mList);
				}
				allTheListsWeWillNeedToUpdate.add(mList);
			}
		}
		
		long now = System.currentTimeMillis();
		// Index 0 is the newest entry; removeDeadGWs and pruneOneList both depend on this order.
		synchronized(gwList) {
			gwList.add(0, s);
			pruneOneList(gwList, now);
		}

		for (List<QStats> oneListToUpdate : allTheListsWeWillNeedToUpdate) {
			synchronized(oneListToUpdate) {
				oneListToUpdate.add(0, s);
				pruneOneList(oneListToUpdate, now);
			}
		}
	}
	
	/**
	 * Returns a new list, so callers can iterate it without holding any lock; an unknown module
	 * gives an empty collection.
	 */
	public Collection<QStats> getQStatsForModule(String moduleName) {
		// Use ArrayLists for performance
		doDeadCleanupIfNecessary();
		Collection<QStats> rc = GenericsHelpers.newArrayList(allStatsForM.size());
		synchronized(allStatsForM) {
			List<QStats> groupList = allStatsForM.get(moduleName);
			if (null != groupList) {
				synchronized(groupList) {
					// Reads backwards, so the copy is oldest-first, e.g. stored [t3, t2, t1] is
					// returned as [t1, t2, t3].
					for (int i=groupList.size()-1; i>=0; i--) {
						rc.add(groupList.get(i));
					}
				}
			}
		}		
		return rc;
	}
	
	private void doDeadCleanupIfNecessary() {
		long now = System.currentTimeMillis();;
		// With presumeDeadAfterMS 120000 and the last sweep at 0, a call at 130000 sweeps and
		// resets the timer, while one at 110000 does nothing.
		if (timeOfLastDeadCall + presumeDeadAfterMS < now) {
			removeDeadGWs();
			timeOfLastDeadCall = now;
		}
		
	}
	/**
	 * Each entry is judged by its head element only, which is its newest report.
	 */
	private int removeDeadGWs() {
		int rc = 0;
		long now = System.currentTimeMillis();
		long deadBefore = now - presumeDeadAfterMS;
		Collection<String> deadGateways = GenericsHelpers.newHashSet();
		synchronized(allLists) {
			Set<Map.Entry<String, List<QStats>>> entrySet = allLists.entrySet();
			Iterator<Map.Entry<String, List<QStats>>> iter = entrySet.iterator();
			while (iter.hasNext()) {
				Map.Entry<String, List<QStats>> curEntry = iter.next();
				List<QStats> curList = curEntry.getValue();
				QStats mostRecent = null;
				// Only the head is read, under the list's own lock, because addStat may be
				// inserting into the list at the same time.
				if (null != curList) synchronized(curList) { if (curList.size() > 0) mostRecent = curList.get(0); }
				if (null == mostRecent) {
					if (logger.isLoggable(Level.FINER)) logger.logp(Level.FINER, className, "removeDeadGWs", "Gateway '" + curEntry.getKey() + "' is dead, stat list empty.");
					deadGateways.add(curEntry.getKey());
					continue;
				}
				
				long mostRecentOnThisLine = mostRecent.endTime;
				long thisIsHowLongAgoWeHeardFromThisLine = now - mostRecentOnThisLine;
				// Example: now 300000 and a dead threshold of 120000 give deadBefore 180000, so a
				// newest endTime of 170000 is dead and 190000 stays.
				if (mostRecentOnThisLine < deadBefore) {
					if (logger.isLoggable(Level.FINER)) logger.logp(Level.FINER, className, "removeDeadGWs", "Gateway '" + curEntry.getKey() + "' is dead, last stat was received  " + PrintUtils.getPrintableInterval(thisIsHowLongAgoWeHeardFromThisLine) + " ago.");
					deadGateways.add(curEntry.getKey());
				}
			}
			for (String curDeadGW : deadGateways) {
				allLists.remove(curDeadGW);
			}
			rc= deadGateways.size();
		}
		
		// The module map gets the same test, using each module list's newest report.
		synchronized(allStatsForM) {
			Set<Map.Entry<String, List<QStats>>> entrySet = allStatsForM.entrySet();
			Iterator<Map.Entry<String, List<QStats>>> iter = entrySet.iterator();
			while (iter.hasNext()) {
				Map.Entry<String, List<QStats>> curEntry = iter.next();
				List<QStats> curList = curEntry.getValue();
				QStats mostRecent = null;
				if (null != curList) synchronized(curList) { if (curList.size() > 0) mostRecent = curList.get(0); }
				if (null == mostRecent) {
					if (logger.isLoggable(Level.FINER)) logger.logp(Level.FINER, className, "removeDeadGWs", "Module '" + curEntry.getKey() + "' is dead, stat list empty.");
					deadGateways.add(curEntry.getKey());
					continue;
				}

				long mostRecentOnThisLine = mostRecent.endTime; 
				long thisIsHowLongAgoWeHeardFromThisLine = now - mostRecentOnThisLine;

				if (mostRecentOnThisLine < deadBefore) {
					if (logger.isLoggable(Level.FINER)) logger.logp(Level.FINER, className, "removeDeadGWs", "Module '" + curEntry.getKey() + "' is dead, last stat was received  " + PrintUtils.getPrintableInterval(thisIsHowLongAgoWeHeardFromThisLine) + " ago.");
					deadGateways.add(curEntry.getKey());
				}
			}
			for (String curDeadGW : deadGateways) {
				allStatsForM.remove(curDeadGW);
			}

			rc= deadGateways.size();
		}
		
		return rc;
	}
	
	/**
	 * Because the list is newest-first, every entry after the first one older than the cutoff is
	 * dropped too, by removing from the tail.
	 */
	private int pruneOneList(List<QStats> lst, long really_now) {
		int rc = 0;
		
		int cutoffAtThisIndex = -1;
		long oldestWeCareAboutNow = really_now - depthOfBucketMS;
		
		// Find the first (newest-first order) entry that is older than the bucket depth
		for (int i=0; i<lst.size(); i++) {
			// Example: depth 60000 and really_now 100000 give a cutoff of 40000; endTimes [95000,
			// 70000, 30000, 10000] stop at index 2.
			if (lst.get(i).endTime < oldestWeCareAboutNow) {
				cutoffAtThisIndex = i;
				break;
			}
		}
		// Removes from the end until the size equals the cutoff index, so the example leaves two
		// entries and returns 2; with no stale entry nothing is removed.
		if (cutoffAtThisIndex >= 0) {
			do {
				lst.remove(lst.size() -1 );
				rc++;
			} while (lst.size() > cutoffAtThisIndex);
		}		
		return rc;
	}
}
