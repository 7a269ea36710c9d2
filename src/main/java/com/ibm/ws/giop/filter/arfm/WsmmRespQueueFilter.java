/*
 * Reply-side GIOP filter that gives each response to the shared GiopCoreFilterOps so that the
 * queued request can be completed and recorded. Each reply is counted in the static counts before
 * anything else happens. When isQueuingHacked is true the reply passes through at once. Otherwise
 * the ORB request's error flag is read and cleared on the interceptor, then passed to
 * handleResponse. The filter returns SUCCESS unless an exception is thrown.
 */
package com.ibm.ws.giop.filter.arfm;

import com.ibm.CORBA.iiop.RequestMessage;
import com.ibm.ejs.ras.Tr;
import com.ibm.ejs.ras.TraceComponent;
import com.ibm.ws.wsmm.proxy.CoreFilterOps;
import com.ibm.ws.wsmm.proxy.GiopCoreFilterOps;
import com.ibm.ws.xd.giop.interceptor.XDGIOPServerInterceptor;
import com.ibm.wsmm.common.WsmmUtils;
import com.ibm.wsmm.rqm.ReqRepIxn;
import com.ibm.wsspi.giop.filter.GiopDefaultFilter;
import com.ibm.wsspi.giop.filter.GiopFilterStatusCodes;
import com.ibm.wsspi.giop.filter.GiopProxyServiceContext;

public class WsmmRespQueueFilter
    extends GiopDefaultFilter
{
    /**
     * Static, so all instances share one set of counts; WsmmReqQueueFilter.showCounts reports
     * these same counts.
     */
    protected static CoreFilterOps.ResponseCounts
        counts = new CoreFilterOps.ResponseCounts();

    private static TraceComponent tc =
        Tr.register ( WsmmRespQueueFilter.class,
                      "PROXY",
                      "com.ibm.wsmm.proxy.nls.Messages"
                      );

    private String _filterName = null;

    private CoreFilterOps _ops = GiopCoreFilterOps.getInstance();

    public WsmmRespQueueFilter (String filterName)
    {
        _filterName   = filterName;
        _ops.incFilterInstances(counts);
    } // end WsmmRespQueueFilter()

    public GiopFilterStatusCodes doFilter(GiopProxyServiceContext context)
    throws Exception
    {
        // Counted before the queuing check, so replies that bypass handleResponse are still
        // included.
        _ops.incReplies(counts);

        try{
            if (tc.isEntryEnabled())
                Tr.entry(tc, "doFilter", context);

            if (_ops.isQueuingHacked()){
                if (tc.isEntryEnabled())
                    Tr.exit(tc, "doFilter", context);
                return GiopFilterStatusCodes.STATUS_FILTER_SUCCESS;
            }

            RequestMessage requestMessage = context.getRequest().getORBRequestMessage();
            boolean isError = (XDGIOPServerInterceptor.getInstance().isErrorRequest(requestMessage));
            // The error mark is cleared once it has been read, so a later pass over the same
            // request message will not report the error again.
            if (isError) 
                 XDGIOPServerInterceptor.getInstance().clearErrorRequest(requestMessage);
        	   
            ReqRepIxn solRepIxn = _ops.handleResponse(context, false, counts, isError);

            if (tc.isEntryEnabled())
                Tr.exit(tc, "doFilter", new Object[] {context, solRepIxn, new Integer(0)});
            
            return (GiopFilterStatusCodes.STATUS_FILTER_SUCCESS);
        } catch (Exception e) {
            WsmmUtils.printStackTrace(e);
            throw e;
        } catch (Error e) {
            WsmmUtils.printStackTrace(e);
            throw e;
        }
    } // end doFilter()

    public String toString(){ return "Filter: " + _filterName; }
}
