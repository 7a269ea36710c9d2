/*
 * Receives one batch of events per transaction, prints the whole target tree into a UTF-8 buffer
 * and emits it as a single debug trace. handleEvent treats a lone event as a one-event batch.
 */
package com.ibm.ws.odc.xd;

import com.ibm.ejs.ras.Tr;
import com.ibm.ejs.ras.TraceComponent;
import com.ibm.ws.odc.cell.TargetTree;
import com.ibm.wsspi.odc.ODCEvent;
import com.ibm.wsspi.odc.ODCEventType;
import com.ibm.wsspi.odc.ODCTransactionListener;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

/**
 * Dumps the whole target tree to trace (debug level) after each transaction that changed it.
 */
public class Logger implements ODCTransactionListener
{
    private static final TraceComponent tc = Tr.register( Logger.class, "ODC", "com.ibm.ws.odc.xd.nls.Messages" );

    public void handleEvents( ODCEvent[] events ) throws Exception
    {
        // Checked first because printing the whole tree is costly, and an empty batch has no
        // transaction name to report.
        if ( !tc.isDebugEnabled() || events.length == 0 )
            return;
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // The same encoding is used to write and to decode, so the text is rebuilt unchanged.
        PrintStream out = new PrintStream( bytes, true, "UTF-8" );
        TargetTree.getTree().print( out );
        out.close();
        // The transaction is named after the first event of the batch.
        Tr.debug( tc, "target tree after transaction " + events[0].getTransactionName() + ":\n" + bytes.toString( "UTF-8" ) );
    }

    public void handleEvent( ODCEvent event ) throws Exception
    {
        handleEvents( new ODCEvent[] { event } );
    }

    public ODCEventType[] interestEventTypes()
    {
        // Null asks for every event type.
        return null;
    }

    public String toString()
    {
        return "Logger";
    }
}
