/*
 * Holds both thresholds in static volatile fields, so the getters see the latest value without
 * locking. start registers this listener on the target tree. Each later property change on this
 * process's own cell node under one of the two names then overwrites the matching field.
 */
package com.ibm.ws.odc.nd.util;

import com.ibm.ejs.ras.Tr;
import com.ibm.ejs.ras.TraceComponent;
import com.ibm.ws.odc.cell.TargetTree;
import com.ibm.wsspi.odc.ODCEvent;
import com.ibm.wsspi.odc.ODCEventSetProperty;
import com.ibm.wsspi.odc.ODCEventType;
import com.ibm.wsspi.odc.ODCHelper;
import com.ibm.wsspi.odc.ODCListener;

/**
 * Follows the cell custom properties that tune the target tree: how long one listener, and all listeners together,
 * may take for a transaction before the time is reported (ODCListenerTimeThreshold and
 * ODCTotalListenerTimeThreshold, in milliseconds).
 */
public class CellPropertyListener implements ODCListener
{
    private static final TraceComponent tc = TrUtil.register( CellPropertyListener.class );

    public static final String INDIVIDUAL_THRESHOLD = "cp.ODCListenerTimeThreshold";
    public static final String TOTAL_THRESHOLD = "cp.ODCTotalListenerTimeThreshold";

    /**
     * These defaults are restored when the property is removed, that is, when the new value is
     * null.
     */
    private static volatile long individualListenerTimeThreshold = 1000;
    private static volatile long totalListenerTimeThreshold = 5000;

    public static long getIndividualListenerTimeThreshold()
    {
        return individualListenerTimeThreshold;
    }

    public static long getTotalListenerTimeThreshold()
    {
        return totalListenerTimeThreshold;
    }

    public void start() throws Exception
    {
        TargetTree.getTree().addListener( this );
    }

    public void handleEvent( ODCEvent event ) throws Exception
    {
        // Needed because interestEventTypes returns null and so every event type arrives.
        if ( !(event instanceof ODCEventSetProperty) )
            return;
        ODCEventSetProperty sp = (ODCEventSetProperty) event;
        // Changes to nodes that are not cells, or to other cells, are ignored.
        if ( sp.getNode().getType() != ODCHelper.getInstance().cell || !sp.getNode().isOnMyCell() )
            return;
        String name = sp.getPropertyDescriptor().getName();
        Object value = sp.getNewValue();
        try {
            if ( INDIVIDUAL_THRESHOLD.equals( name ) )
                individualListenerTimeThreshold = value == null ? 1000 : Long.parseLong( value.toString().trim() );
            else if ( TOTAL_THRESHOLD.equals( name ) )
                totalListenerTimeThreshold = value == null ? 5000 : Long.parseLong( value.toString().trim() );
        }
        catch ( NumberFormatException e ) {
            Tr.warning( tc, "ignoring " + name + "=" + value + ": not a number" );
        }
    }

    /** all events; only cell property changes are used */
    public ODCEventType[] interestEventTypes()
    {
        return null;
    }
}
