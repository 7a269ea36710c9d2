/*
 * Keeps per-node bookkeeping for one cell and node: a lazily filled map from server key to
 * ServerData, plus the start of the current reporting interval and two high-water-mark rotation
 * times. getServer fetches or creates a server's record. getStats turns the recorded servers and
 * their subclass counters into one NodeQStatsNew snapshot, then starts a new interval at the
 * snapshot's end time.
 */
package com.ibm.wsmm.rqm;

import com.ibm.wsmm.log.Logger;

import java.util.HashMap;
import java.util.Iterator;

class NodeData {
    public final String cellName;
    public final String nodeName;
    public final HashMap serverData = new HashMap();
    public final ReqQMgr rqm;
    private long lastatTime;
    private long hwm1Time;
    private long hwm2Time;

    public NodeData( ReqQMgr rqm, String cellname, String nodename ) {
        this.rqm = rqm;
        this.cellName = cellname;
        this.nodeName = nodename;
        // All three times start at construction, so the first interval begins here and the first
        // rotation waits until more than one period has passed.
        lastatTime = hwm1Time = hwm2Time = rqm.getNowUnderRRPMu();
    }

    /**
     * Returns the existing record for key, or creates one with fresh ServerParms and stores it;
     * className and logger matter only on that first call for a key.
     */
    public ServerData getServer( String key, String className, Logger logger ) {
        ServerData ans = ( ServerData ) serverData.get( key );
        if( ans == null ) {
            ServerParms parms = new ServerParms( key, className );
            ans = new ServerData( parms, logger );
            serverData.put( key, ans );
        }
        return ans;
    }

    public long getLastatTime() {
        return lastatTime;
    }

    /**
     * Builds one snapshot covering lastatTime to now. Row i of both subclass arrays belongs to
     * servers[i], and column j belongs to the j-th subclass key of that server. Each counter is
     * read with the same end time and rotation flag, and the snapshot carries the high-water-mark
     * times from before any rotation.
     */
    public NodeQStatsNew getStats( Logger logger, HashMap subclasses, long hwmPeriodInMus ) {
        NodeQStatsNew ans = new NodeQStatsNew();
        ans.beginTime = lastatTime;
        ans.endTime = rqm.getNowUnderRRPMu();
        // rotate the high-water marks once the period has elapsed
        boolean doRot = ( (ans.endTime - hwm1Time) > hwmPeriodInMus );
        int S = serverData.size(); // number of servers
        ans.servers = new ServerParms[S]; // order and size matches arrays
        ans.subclassParmses = new SubclassParms[S][];
        ans.subclassStatses = new ServerResponseOrErrorStats[S][];
        Iterator it = serverData.keySet().iterator();
        for( int i = 0; i < S; i++ ) {
            String sname = (String) it.next();
            ServerData common = (ServerData) serverData.get( sname );
            ans.servers[i] = common.parms;
            int N = common.subqs.size();
            ans.subclassParmses[i] = new SubclassParms[N];
            ans.subclassStatses[i] = new ServerResponseOrErrorStats[N];
            Iterator subclasses_i = common.subqs.keySet().iterator();
            int j = 0;
            while( subclasses_i.hasNext() ) {
                String subclassName = (String) subclasses_i.next();
                Queue.QueueCounters qc = (Queue.QueueCounters) common.subqs.get( subclassName );
                SubclassParms checkPsc = (SubclassParms) common.scps.get( subclassName );
                Queue q = (Queue) subclasses.get( checkPsc.classname );
                ServerResponseOrErrorStats grs = qc.getStatsNew( ans.endTime, logger, doRot );
                ans.subclassParmses[i][j] = checkPsc;
                ans.subclassStatses[i][j] = grs;
                j++;
            }
        }
        ans.hwm1Time = hwm1Time;
        ans.hwm2Time = hwm2Time;
        lastatTime = ans.endTime;
        // Rotation uses a strict greater-than: with hwm1Time 1000, a period of 500 and endTime
        // 1600, 600 > 500 rotates, leaving hwm2Time 1000 and hwm1Time 1600, while an endTime of
        // 1500 would not rotate.
        if( doRot ) {
            hwm2Time = hwm1Time;
            hwm1Time = ans.endTime;
        }
        return ans;
    }

}
