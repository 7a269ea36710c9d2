package com.ibm.ws.odc.nd.util;

import com.ibm.ejs.ras.Tr;
import com.ibm.ejs.ras.TraceComponent;
import com.ibm.ws.ffdc.FFDCFilter;

/**
 * Trace registration and failure reporting for the ODC code: a failure goes to first-failure data capture and is
 * logged as a warning or an error of the caller's trace component.
 */
public class TrUtil
{
    public static final String TRACE_GROUP = "ODC";

    /**
     * Every ODC component shares the ODC group, so its trace can be switched on as one group.
     */
    public static TraceComponent register( Class c )
    {
        return Tr.register( c, TRACE_GROUP );
    }

    public static void warning( Throwable t, Object source, String method, TraceComponent tc )
    {
        ffdc( t, source, method, tc );
        Tr.warning( tc, method + ": " + t );
    }

    public static void error( Throwable t, Object source, String method, TraceComponent tc )
    {
        ffdc( t, source, method, tc );
        Tr.error( tc, method + ": " + t );
    }

    public static void error( Throwable t, String message, Object source, String method, TraceComponent tc )
    {
        ffdc( t, source, method, tc );
        Tr.error( tc, method + ": " + message + ": " + t );
    }

    public static void ffdc( Throwable t, Object source, String method, TraceComponent tc )
    {
        // The source id is the component name joined to the method, and the probe id is the method
        // alone.
        FFDCFilter.processException( t, tc.getName() + "." + method, method, source );
    }
}
