/*
 * Sends each SIP message to one of two handlers. Messages on a server connection go to the
 * outbound handler and all others to the inbound handler, and each call is bracketed by
 * filterEntry and filterExit on the request's XD service context. init must run before doFilter,
 * because it looks up the ODR manager and creates the handlers.
 */
package com.ibm.wsmm.proxy.sip;

import com.ibm.ejs.ras.Tr;
import com.ibm.ejs.ras.TraceComponent;
import com.ibm.ws.wsmm.proxy.ARFMFilter;
import com.ibm.ws.wsmm.proxy.CoreFilterOps;
import com.ibm.ws.wsmm.proxy.SipCoreFilterOps;
import com.ibm.ws.xd.arfm.config.WsmmConfigFactory;
import com.ibm.wsspi.http.channel.values.StatusCodes;
import com.ibm.wsspi.odr.OdrManager;
import com.ibm.wsspi.odr.OdrManagerFactory;
import com.ibm.wsspi.odr.XdServiceContext;
import com.ibm.wsspi.proxy.filter.sip.SipDefaultFilter;
import com.ibm.wsspi.proxy.filter.sip.SipFilterStatusCode;
import com.ibm.wsspi.proxy.filter.sip.SipProxyServiceContext;

public class SipResponseFilter extends SipDefaultFilter implements ARFMFilter
{
    private static final TraceComponent tc = Tr.register( SipResponseFilter.class, "PROXY", "com.ibm.wsmm.proxy.nls.Messages" );

    // Handler for common references
    private SipCoreFilterOps _ops = null;
    /**
     * Static, so every instance shares it; init registers it through incFilterInstances.
     */
    protected static CoreFilterOps.ResponseCounts counts = new CoreFilterOps.ResponseCounts();
    private SipInboundMsgHandler inboundMsgHandler = null;
    private SipOutboundMsgHandler outboundMsgHandler = null;
    
    private OdrManager odrMgr;


    private boolean WITH_REAL_SIP_ADAPTER = false;

    public SipResponseFilter()
    {
        // The default "y" turns handling on. Any other value makes doFilter return success at
        // once, without touching the message.
        WITH_REAL_SIP_ADAPTER = WsmmConfigFactory.getProps().getProperty( "TestWithRealSipAdapter", "y" ).equalsIgnoreCase( "y" );
        System.out.println( "TestWithRealSipAdapter = " + WITH_REAL_SIP_ADAPTER );
    }

    public void init() throws Exception
    {
    	odrMgr = OdrManagerFactory.getManager();

        // The shared ops and the inbound handler come from factory accessors given the filter
        // manager's map factory, while each filter instance creates its own outbound handler.
        _ops = SipCoreFilterOps.getInstance(filterManager.getWsMapFactory());
        _ops.incFilterInstances(counts);
        inboundMsgHandler = SipInboundMsgHandler.getIt( _ops , filterManager.getWsMapFactory());
        outboundMsgHandler = new SipOutboundMsgHandler( _ops );
    }
    
    public String showCounts()
    {
        return null;
    }

    public StatusCodes doFilter( SipProxyServiceContext context ) throws Exception
    {
        StatusCodes sc = null;
        if (!WITH_REAL_SIP_ADAPTER) return SipFilterStatusCode.STATUS_FILTER_SUCCESS;
        
        XdServiceContext xdServiceContext = odrMgr.getXdServiceContext( context );
        xdServiceContext.filterEntry( "ArfmSipResponseFilter" ); // ARFM start
        
        try
        {
	        if( context.isServerConnection())
	        {
	            sc = outboundMsgHandler.handleMsg( context );
	            
	        }
	        else
	        {
	            // The inbound handler is called with false as its second argument.
	            sc = inboundMsgHandler.handleMsg( context, false );
	            
	        }
        }
        finally
        {
        	// Runs even when a handler throws, so every filterEntry is paired with a filterExit;
        	// the exception still propagates.
        	xdServiceContext.filterExit(); // ARFM end
        }
        return sc;
    }
}
