package com.ibm.ws.xd.webcontainer.extensions;

import com.ibm.ejs.ras.Tr;
import com.ibm.ejs.ras.TraceComponent;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class WebAppMoveSessionTableEntry61 {
    private static TraceComponent tc = Tr.register(WebAppMoveSessionTableEntry61.class.getName(), "session.rebalance", "com.ibm.ws.xd.session.resources.session");
    /**
     * Static and unsynchronized, so concurrent constructors may each log the version line once.
     */
    private static boolean _loggedVersion=false;
    long _timeToLive;
    /**
     * FIFO queue of CloneCount entries. Only the head entry is ever read or decremented.
     */
    ArrayList _numToMove = new ArrayList();
    ArrayList _candidateList = null;
    HashSet _sessionsMoved = new HashSet();
    private String _clusterName = null;

    /**
     * The candidate list is held by reference rather than copied, so later changes the caller
     * makes to it are seen by getTopSessionCandidates.
     */
    public WebAppMoveSessionTableEntry61(String clusName, ArrayList candidates) { 
    
        if (tc.isDebugEnabled() && !_loggedVersion) {
            Tr.debug(tc, "CMVC Version 1.1 3/27/05 18:16:13");
            _loggedVersion = true;}

        _clusterName = clusName;
        _candidateList = candidates;
    }

    public String toString() { 
        return "WebAppMoveSessionTableEntry61: numToMove " + _numToMove + " timeToLive " + _timeToLive + " sessionsMoved " + _sessionsMoved + "\n";
    }
    
    /**
     * This method will return at most maxSessions worth of session
     * candidates. If the maxSessions will not be met, then all the candidates 
     * are returned.
     * 
     * @param maxSessions
     * @return A subList of the full set of candidates, or the full set if it is not longer
     *         than maxSessions.
     */
    public List getTopSessionCandidates(long maxSessions) {
        List subList = null;
        List candidates = null;
        
        // A value of maxSessions at or above the list size returns every candidate. The cast below
        // is reached only when maxSessions is under the size, which is an int, so it cannot
        // overflow. A negative maxSessions makes subList throw.
        if (maxSessions >= _candidateList.size()) {
            subList = _candidateList; // no need to trim the list, provide them all
        } else {
            subList = _candidateList.subList( 0, (int)maxSessions );
        }
        // Copies the result so the caller can change it without touching _candidateList. For
        // example, 10 candidates with maxSessions 3 yields a new list of the first 3.
        candidates = new ArrayList( subList );
       
        return candidates;
    }

    class CloneCount { 
        long numToMove;
        String cloneId;
                
        public String toString() { 
            return "CloneCount: numToMove " + numToMove + " cloneId " + cloneId + "\n";
        }
    };
    
    
    public void addCloneCount(String cloneId, long numToMove) { 
        CloneCount e = new CloneCount();
        e.numToMove = numToMove;
        e.cloneId = cloneId;
        // Only the add is locked, because the new entry is built locally and is not shared until
        // it is added.
        synchronized (this) { 
            _numToMove.add(e);
        }
    }
    
    public synchronized boolean sessAlreadyMoved(String sessionId) { 
        return _sessionsMoved.contains(sessionId);
    }

    public synchronized void addMovedSess(String sessionId) { 
        _sessionsMoved.add(sessionId);
    }
    
    /**
     * This is the callers responsibility to query to size before getting the candidate
     * cloneID (synchronized would not be enough, indeterminate caller)
     */
    public synchronized long size() { 
    
        // Returns the count still left for the head clone only, not the total across all clones.
        if (_numToMove.size() == 0) return 0;
        CloneCount e = (CloneCount)_numToMove.get(0);
        return e.numToMove;
    }
    
    public synchronized int  numMovedSess() { 
        return _sessionsMoved.size(); 
    }
    
    public synchronized void clearMovedSess() { 
        _sessionsMoved.clear();
    }
    
    /**
     * On an empty queue, get(0) throws before the null check is reached. When the head reaches
     * zero it is removed and the next clone becomes current. A head added with 0 or a negative
     * count is decremented below zero and is never removed.
     */
    public synchronized void decrement() { 
        CloneCount e = (CloneCount)_numToMove.get(0);
        if (e == null) return;
        e.numToMove--;
        if (e.numToMove == 0) _numToMove.remove(0);
    }


    public synchronized String getCurrentCloneID() { 

        if (tc.isDebugEnabled()) {
            Tr.debug(tc, "getCurrentCloneID " + _numToMove);
        }
        // Returns null when no clone has any moves left, so callers should check size() first.
        if (_numToMove.size() == 0) return null;
        CloneCount e = (CloneCount)_numToMove.get(0);
        if (e == null) return null;
        if (tc.isDebugEnabled()) {
            Tr.debug(tc, "getCurrentCloneID returning " + e.cloneId + " from entry " + e);
        }
        return e.cloneId;
    }
    
    public String getClusterName() {
        return _clusterName;
    }

    public void setTimeToLive(long l) {
        _timeToLive = l; 
    }

    public long getTimeToLive() {
        return _timeToLive;
    }

};
