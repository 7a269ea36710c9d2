/*
 * Listens for tree events and writes each one to the trace at event level, prefixed by its
 * generation number.
 */
package com.ibm.ws.odc.nd;

import com.ibm.ejs.ras.Tr;
import com.ibm.ejs.ras.TraceComponent;
import com.ibm.ws.odc.nd.util.TrUtil;
import com.ibm.wsspi.odc.ODCEvent;
import com.ibm.wsspi.odc.ODCEventType;
import com.ibm.wsspi.odc.ODCListener;

/**
 * Writes every change of the tree to the event log of this process.
 */
public class EventLogListener implements ODCListener
{
    private static final TraceComponent tc = TrUtil.register( EventLogListener.class );

    public void handleEvent( ODCEvent event )
    {
        // Checking first skips building the message string when event tracing is off.
        if ( tc.isEventEnabled() )
            Tr.event( tc, "ODC event " + event.getGenerationNumber() + ": " + event );
    }

    public ODCEventType[] interestEventTypes()
    {
        // Returns null as its interest list rather than naming event types.
        return null;
    }

    public String toString()
    {
        return "EventLogListener";
    }
}
