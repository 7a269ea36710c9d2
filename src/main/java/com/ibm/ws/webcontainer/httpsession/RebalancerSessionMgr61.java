package com.ibm.ws.webcontainer.httpsession;

import com.ibm.ejs.ras.Tr;
import com.ibm.ejs.ras.TraceComponent;
import com.ibm.websphere.pmi.stat.WSStats;
import com.ibm.ws.ffdc.FFDCFilter;
import com.ibm.ws.util.PlatformHelper;
import com.ibm.ws.util.PlatformHelperFactory;
import com.ibm.ws.xd.admin.utils.ServerKey;
import com.ibm.ws.xd.odc.RebalancerODCListener61;
import com.ibm.ws.xd.webcontainer.extensions.WebAppMoveSessionTableEntry61;
import com.ibm.wsspi.pmi.factory.StatisticActionListener;
import com.ibm.wsspi.pmi.factory.StatsFactory;
import com.ibm.wsspi.pmi.factory.StatsFactoryException;
import com.ibm.wsspi.pmi.factory.StatsInstance;
import com.ibm.wsspi.pmi.stat.SPICountStatistic;
import com.ibm.wsspi.pmi.stat.SPIStatistic;
import com.ibm.wsspi.xd.pmi.async.server.AsyncPmiServer;
import com.ibm.wsspi.xd.pmi.async.server.AsyncPmiStatProxy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;

/**
 * Per-server tracker of session hit counts and queued session moves; one instance per ServerKey,
 * obtained through getInstance.
 */
public final class RebalancerSessionMgr61 implements StatisticActionListener,
                                             AsyncPmiStatProxy {

	private static TraceComponent tc = Tr.register(RebalancerSessionMgr61.class.getName(), 
	                                               "session.rebalance",
	                                               "com.ibm.ws.xd.session.resources.session");
	
	private static boolean _loggedVersion = false;
	private static final PlatformHelper _platform = PlatformHelperFactory.getPlatformHelper();
	
	// server key to session manager map
	private static HashMap _serverMgrs = new HashMap();
	
	private LinkedList _sessionsToMove;
    private ServerKey _key;

	private boolean _moveBeingCoordinated = false;
	
	// session id to hit count map
	private HashMap _sessionHits = new HashMap();
	// ranking list is a sorted subset of above map
	private ArrayList _sessionHitRanking = new ArrayList();
	
	private StatsInstance _statsInst = null;
	private SPICountStatistic _liveSessions = null;
	
	private RebalancerODCListener61 _odcList = null;
	
	// creates the PMI stats instance for the given server
	private RebalancerSessionMgr61(ServerKey key) {
		
        if (tc.isDebugEnabled()){
            if(!_loggedVersion){
                Tr.debug(tc, "CMVC Version 1.8 10/31/05 08:57:25");
                _loggedVersion = true;
            }
        }

	    _sessionsToMove = new LinkedList();
        
	    _key = key;
        
        try {
            // The stats path here must match the one registered in getInstance. If creation fails
            // the exception is swallowed and _statsInst stays null.
            _statsInst = 
              StatsFactory.createStatsInstance("xdOdrSessionModule^" + 
                                               _key.getCellName() +
                                               "^" +
                                               _key.getNodeName() +
                                               "^" +
                                               _key.getServerName(),
                                               "com/ibm/ws/xd/pmi/xml/odrSessionModule.xml",
                                               null,
                                               this);
            
        } catch (StatsFactoryException e) {}
        
	}
	
	public static synchronized RebalancerSessionMgr61 getInstance(ServerKey key){
	    
	    // This first lookup is made under the class lock, and a miss is rechecked before creating
	    // an instance.
	    RebalancerSessionMgr61 instance = (RebalancerSessionMgr61)_serverMgrs.get(key);

	    if (instance == null) {
            
            synchronized(RebalancerSessionMgr61.class) {
                
                instance = (RebalancerSessionMgr61)_serverMgrs.get(key);
                
                if (instance == null) {
                    instance = new RebalancerSessionMgr61(key);
                    
                    _serverMgrs.put(key, instance);
                    if (tc.isDebugEnabled())
                        Tr.debug(tc, "created session manager for " + key);
                    
                    // Registration happens only once, when the instance is first created, so the
                    // PMI path is never registered twice for a key.
                    AsyncPmiServer.registerPMIPath("xdOdrSessionModule^" + key.getCellName() + "^" + key.getNodeName()
                            + "^" + key.getServerName());
                    
                    instance._odcList = RebalancerODCListener61.getInstance(key.cellName, key.nodeName, key.serverName);
                    
                    // Only the primary listener exposes this instance as the async stats proxy.
                    if (instance._odcList.isPrimary()) {
                        AsyncPmiServer.registerAsyncStatsProxy("xdOdrSessionModule^" + key.getCellName() + "^"
                                + key.getNodeName() + "^" + key.getServerName(), "rebalSessStats^" + key.getCellName()
                                + "^" + key.getNodeName() + "^" + key.getServerName(), instance);
                    }
                }
            }
        }
        
        return instance;
    }
	
	/**
	 * Sets the flag that makes the next getSessionsToMove wait for addSessionsToMove to supply a
	 * move.
	 */
	public synchronized void moveBeingCoordinated() {
	    _moveBeingCoordinated = true;
	}
	
	public synchronized WebAppMoveSessionTableEntry61 getSessionsToMove(){
	
        if (tc.isDebugEnabled())
            Tr.debug(tc, "getSessionToMove " + _sessionsToMove + " move coordination active " + _moveBeingCoordinated);
	    
        // wait releases this monitor, which lets addSessionsToMove run and call notifyAll. After
        // 2000 ms the method proceeds whether or not a move arrived.
        if (_moveBeingCoordinated){
            // a move operation has been initiated but not yet processed
            
            try {
                // this blocks the request handler thread until the move is added, the wait times out
                // or the thread is interrupted
                wait(2000L);
            } catch (InterruptedException e) {
                e.printStackTrace(System.out);
                
                FFDCFilter.processException(e, "com.ibm.ws.webcontainer.httpsession.RebalancerSessionMgr61.getSessionsToMove", "173", this);
            }
        }
        
        // leave the state in "settled"
        _moveBeingCoordinated = false;

        // The head entry is returned without being removed; it stays queued until
        // removeSessionsToMove is called.
        WebAppMoveSessionTableEntry61 entry = null;
        synchronized(_sessionsToMove){
        	if (_sessionsToMove.size() > 0)
        		entry = (WebAppMoveSessionTableEntry61) _sessionsToMove.getFirst();
            if (tc.isDebugEnabled()){
               Tr.debug(tc, "getSessionToMove sessionsToMove " + _sessionsToMove);
            }
        }
        
        return entry;
		
	}
	
	public synchronized void addSessionsToMove(long maxSessionsToMove, String hostName, String appName, String port, 
            String cloneId, List sessionsToMove){
	    
        String sourceCloneId = RebalancerODCListener61.getInstance(null, null, null).getCloneId(hostName, port, cloneId);

		if(tc.isEntryEnabled())
			Tr.entry(tc, "addSessionsToMove", new Object[] { _key, sourceCloneId, new Long(maxSessionsToMove), new Boolean(_moveBeingCoordinated), sessionsToMove });
		
		// Moves that arrive while no coordination is pending are dropped.
		if(!_moveBeingCoordinated)
			return;
		
        updateMoveSessionTable(appName, sourceCloneId, maxSessionsToMove, sessionsToMove);

        // notify the blocked request handler thread we have a move for it now available
        notifyAll();
        
        // The flag is cleared here as well as in getSessionsToMove, so a late caller does not wait
        // for a move that has already been delivered.
        _moveBeingCoordinated = false;

        if (tc.isDebugEnabled()){
            Tr.debug(tc, "addSessionsToMove finished with " + _sessionsToMove);
        }
	}
	
    private void updateMoveSessionTable(String app, String sourceCloneId, long maxSessionsToMove,
            List sessionsToMove) {
        
        // The caller's list must be an ArrayList, otherwise this cast throws ClassCastException.
        WebAppMoveSessionTableEntry61 entry = new WebAppMoveSessionTableEntry61(app, (ArrayList)sessionsToMove);
        synchronized(_sessionsToMove) {
            // remove duplicate entries for the same app 
            
            for (ListIterator i = _sessionsToMove.listIterator(); i.hasNext();) {
                WebAppMoveSessionTableEntry61 e = (WebAppMoveSessionTableEntry61)i.next();
                // At most one queued entry exists per app, so a newer move replaces any older one
                // for the same app.
                if (e.getClusterName().equals(app)) {
                    i.remove();
                }
            }
            
            _sessionsToMove.add(entry);
        }
        
        synchronized (entry) {
            entry.addCloneCount(sourceCloneId, maxSessionsToMove);
        }
    }
	
	/**
	 * If wamste is not queued, indexOf returns -1 and remove throws IndexOutOfBoundsException.
	 */
	public synchronized void removeSessionsToMove(WebAppMoveSessionTableEntry61 wamste){
	    synchronized(_sessionsToMove) {
            int idx = _sessionsToMove.indexOf(wamste);
            _sessionsToMove.remove(idx);
        }
	}
	
    public synchronized void swapIds(String oldId, String newId) {
        if (tc.isDebugEnabled())
            Tr.debug(tc, "swapIds called with req id " + oldId + " and resp id " + newId + " and current list "
                    + _sessionHits + " and ranking list " + _sessionHitRanking);

        // When sessions are not distributed the maps are never filled, so there is nothing to
        // swap.
        if (!_odcList.areSessionsDistributed(_key))
            // not distributing sessions - no way of moving them
            return;

        int count = 1;
        boolean found = false;
        int i = 0;
        int savedIdx = 0;
        while (!found && i < _sessionHitRanking.size()) {
            HitCount c = (HitCount) _sessionHitRanking.get(i);
            if (c.sid.equals(oldId)) {
                // save the current position, which will be taken by the replacement hit count

                _sessionHitRanking.remove(i);
                found = true;

                // If oldId is not ranked, savedIdx stays 0 and the replacement is placed at the
                // top of the ranking.
                savedIdx = i;
            }

            i++;
        }

        // If oldId has no record, the new id starts with a count of 1.
        HitCount hc = (HitCount) _sessionHits.remove(oldId);
        if (hc != null)
            count = hc.count;

        HitCount replaceWithHc = new HitCount();
        replaceWithHc.count = count;
        replaceWithHc.sid = newId;

        _sessionHits.put(newId, replaceWithHc);
        _sessionHitRanking.add(savedIdx, replaceWithHc);

        if (tc.isDebugEnabled())
            Tr.debug(tc, "swapIds done with req id " + oldId + " and resp id " + newId + " where old count was " + count
                    + " and current list " + _sessionHits);
    }
    
    /**
     * There is no distribution check here, unlike markInactive. An unknown id is ignored.
     */
    public synchronized void markActive(String sessionId){
        if (tc.isDebugEnabled()){
            Tr.debug(tc, "markActive " + sessionId);
        }
        

        HitCount hc = null;
        hc = (HitCount)_sessionHits.get(sessionId);
        if (hc != null){
            hc.active = true;
        } 
    }
    
    public synchronized void markInactive(String sessionId){
        
        if (tc.isDebugEnabled()){
            Tr.debug(tc, "markInactive " + sessionId);
        }
        
        if (!_odcList.areSessionsDistributed(_key))
            // not distributing sessions - no way of moving them
            return;
        
        HitCount hc = null;
        hc = (HitCount)_sessionHits.get(sessionId);
        if (hc != null){
            hc.active = false;
        } 
    }
    
    /**
     * Builds the list while holding the lock, so updateLists cannot change _sessionHits during
     * the iteration.
     */
    public synchronized List getActiveList(){
        
        ArrayList active = new ArrayList();
        
        for (Iterator i = _sessionHits.entrySet().iterator(); i.hasNext();) {
            Map.Entry e = (Map.Entry)i.next();
            HitCount count = (HitCount)e.getValue();
            if (count.active)
                active.add(e.getKey());
        }
        
        return active;
    }
    
    public synchronized void updateLists(String sid) {

        if (tc.isDebugEnabled()) {
            Tr.debug(tc, "updateLists called for sess " + sid
                                                + " with current map " + _sessionHits + " with ranking map "
                                                + _sessionHitRanking);
        }

        if (!_odcList.areSessionsDistributed(_key))
            // not distributing sessions - no way of moving them
            return;

        boolean created = false;

        HitCount hitEntry = null;
        // _sessionHits and _sessionHitRanking hold the same HitCount objects, so changing count
        // here also changes the ranked copy.
        hitEntry = (HitCount) _sessionHits.get(sid);

        if (hitEntry == null) {
            hitEntry = new HitCount();
            hitEntry.count = 0;
            hitEntry.sid = sid;
            _sessionHits.put(sid, hitEntry);

            created = true;
        }

        // increment the count for this call/session
        hitEntry.count++;
        long currTime = System.currentTimeMillis();
        hitEntry.lastHit = currTime;

        boolean inserted = false;

        // The ranking is kept in descending count order. An existing entry moves up to the first
        // slot whose count it exceeds, and the old slot is removed further down.
        if (!created) {
            // existing entry: re-rank it, timing out idle sessions passed along the way
            
            for (int i = 0; i < _sessionHitRanking.size(); i++) {
                HitCount curr = (HitCount) _sessionHitRanking.get(i);
                
                if (hitEntry.sid.equals(curr.sid)) { // we found it                    

                    if (!inserted) { // the entry hasn't surpassed another entry, just update it                        

                        curr.count = hitEntry.count;
                        
                        // the entry keeps its position, we don't have to look any further
                        break;
                    }
                    else { // just inserted this entry in a higher position
                        
                        // remove the lower position of the entry
                        _sessionHitRanking.remove(i);

                        // done looking, since the list is sorted and this can only be one entry
                        break;
                    }

                }
                                  
                // The idle limit is 30 minutes: 1000 * 60 * 30 = 1,800,000 ms. After remove(i),
                // index i holds the next element, so the index is stepped back to visit it.
                if (curr.lastHit < (currTime - (1000 * 60 * 30))) {
                    // the session is idle for 30 minutes and needs to be timed out
                    _sessionHitRanking.remove(i);
                    _sessionHits.remove(curr.sid);

                    if (tc.isDebugEnabled()) {
                        Tr.debug(tc, "updateLists timing out session " + curr.sid);
                    }
                    // revisit this index, which now holds the next element
                    i--;
                    continue;
                }

                // do insert here in case a timeout changed the position on this update
                if (!inserted && hitEntry.count > curr.count) { // place this entry here

                    // Inserting shifts the current slot to i+1, so the later scan still meets the
                    // entry's old position and removes it.
                    _sessionHitRanking.add(i, hitEntry);
                    hitEntry.ranking = i;
                    inserted = true;
                }
            } // end for

        }
        else {
            // we don't need to time out sessions, since this is a brand new entry

            // add the new entry to the end of the ranking
            _sessionHitRanking.add(hitEntry);

            // This is 1-based, while the re-rank path stores a 0-based index, so ranking values
            // are not consistent.
            hitEntry.ranking = _sessionHitRanking.size();
            
        }

        // don't keep infinite number of ranks, they aren't that useful after a certain point
        int maxRanks = 1000;
        // The cap is 1000 ranks. Trimmed sessions are also removed from _sessionHits, which keeps
        // the map within the ranked set.
        if (_sessionHitRanking.size() > maxRanks) {
            // drop the lowest ranks beyond the limit

            for (int i = _sessionHitRanking.size() - 1; i >= maxRanks; i--) {
                HitCount removed = (HitCount) _sessionHitRanking.remove(i);
                _sessionHits.remove(removed.sid);
            }
        }

        if (tc.isDebugEnabled()) {
            Tr.debug(tc, "updateLists returning for sess " + sid
                                                + " with current map " + _sessionHits + " with ranking list "
                                                + _sessionHitRanking);
        }

    }
    
    /**
     * Walks the ranking from the highest count down and collects up to count inactive entries; all
     * of them if fewer exist.
     */
    public synchronized List getTopSessionCandidates(long count){
        // find the top count inactive session candidates for the server represented by this session manager 
        
        ArrayList candidates = new ArrayList();
        
        long start = count;
        int i = 0;
        while (i < _sessionHitRanking.size()){
            HitCount curr = (HitCount)_sessionHitRanking.get(i);
            
            if (tc.isDebugEnabled()){
                Tr.debug(tc, "getTopSessionCandidates, count " + count + " considering " + curr);
            }
            
            if (curr.active == false){
                candidates.add(curr);
                start--;
            } 
            
            // start is compared only after a decrement, so count <= 0 never reaches 0 and every
            // inactive entry is returned.
            if (start == 0){
                break;
            }
                    
            i++;
        }
       

        if (tc.isDebugEnabled()){
        	Tr.debug(tc, "getTopSessionCandidates, returning " + candidates);
        }
        return candidates;
    }
    
    /** The index of the session's hit record in a list of them, such as getTopSessionCandidates gives, or -1. */
    public static int indexOf(List hitCounts, String sid) {
        for (int i = 0; i < hitCounts.size(); i++) {
            if (((HitCount) hitCounts.get(i)).sid.equals(sid)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * sessionsToMove must hold HitCount objects, such as those from getTopSessionCandidates; other
     * element types throw ClassCastException.
     */
    public boolean isSelected(String sid, List sessionsToMove){
        // given the session id and the sessionsToMove list, should this session be moved?
        
        if (tc.isDebugEnabled()){
        	Tr.debug(tc, "isSelected for id " + sid + " and list " + sessionsToMove);
        }

        // traverse the session candidate list and see if one matches
        boolean found = false;
        
        for (int i = 0; i < sessionsToMove.size(); i++){
            HitCount candidate = (HitCount)sessionsToMove.get(i);
            if (candidate.sid.equals(sid)){
                found = true;
                break;
            }
            
        }
        return found;
   }

    public void statisticCreated(SPIStatistic spi_statistic) {
        // Statistic id 1 is the live-sessions count; updateStatisticOnRequest assumes this
        // callback ran first, otherwise _liveSessions is null.
        if (spi_statistic.getId() == 1) {            
            _liveSessions = (SPICountStatistic)spi_statistic;
        }
        
    }

    public void updateStatisticOnRequest(int spi_statistic_id) {
        if (spi_statistic_id == 1) {            
            _liveSessions.setCount(_sessionHits.size());
        }
    }

    public WSStats[] updatedStats(String arg0, String arg1, String arg2, String arg3, WSStats[] wsStatsArray) {
        return wsStatsArray;
    }

    public void updatedSubscription(String arg0, boolean arg1) {
        
    }

	
}
