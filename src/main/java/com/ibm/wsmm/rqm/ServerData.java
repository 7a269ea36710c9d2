/*
 * Tracks one server's work per subclass: a lazily created Queue.QueueCounters for each subclass
 * name, the SubclassParms seen when that subclass first appeared, and a running count of elements
 * in execution. countDepart and countFinish route each event to the element's subclass counters
 * and move that count up or down.
 */
package com.ibm.wsmm.rqm;

import com.ibm.wsmm.log.Logger;

import java.util.HashMap;

class ServerData implements ServerConcurrencyTracker {
    public final HashMap subqs = new HashMap();
    public final HashMap scps = new HashMap();
    public final ServerParms parms;
    private int curExec = 0;
    private final Logger logger;

    public ServerData( ServerParms parms, Logger logger ) {
        this.parms = parms;
        this.logger = logger;
    }

    /**
     * Parameters are stored only when the subclass is first seen; later parms2 values are ignored.
     */
    public Queue.QueueCounters getSubclassCounters( String subClass, SubclassParms parms2 ) {
        Queue.QueueCounters ans = (Queue.QueueCounters) subqs.get( subClass );
        if( ans == null ) {
            ans = new Queue.QueueCounters( logger, subClass );
            subqs.put( subClass, ans );
            scps.put( subClass, parms2 );
        }
        return ans;
    }

    public void countDepart( qElement element, SubclassParms psc, long qsp, long beginTime, long now ) {
        getSubclassCounters( element.getSubClass(), psc ).countArriveAndDepart( element.getQueue(),
                qsp, beginTime, now, element.isDlgInitiatingMsg(),
                element.isRtDlgInitiatingMsg() );
        curExec++;
    }

    /**
     * Each call must pair with an earlier countDepart for curExec to stay a true count of elements
     * in execution.
     */
    public void countFinish( qElement qe, SubclassParms psc, long qsp, long beginTime, long now, boolean nominalExpectedDepartTime, boolean boostWithVelocity, boolean otherWorkWaiting, int infixDebugSpin ) {
        curExec--;
        getSubclassCounters( qe.getSubClass(), psc ).countComplete( qe.getQueue(),
                qsp, beginTime, now, nominalExpectedDepartTime, boostWithVelocity, otherWorkWaiting, infixDebugSpin );
    }

    public int getCurExec() {
        return curExec;
    }
}
