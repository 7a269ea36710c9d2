/*
 * Turns the load-balance state stored in the context's "dwlm.load-balance" attribute into this
 * filter's result. A null state, LB_SEEN and LB_OK pass with success, LB_NOT_FOUND yields the SIP
 * unavailable status, and a StatusCodes value is returned as it is. A stored Exception is
 * rethrown, and any other value raises a new Exception. init must run first to resolve the
 * attribute index.
 */
package com.ibm.wsmm.proxy.sip;

import com.ibm.ejs.ras.Tr;
import com.ibm.ejs.ras.TraceComponent;
import com.ibm.wsspi.http.channel.values.StatusCodes;
import com.ibm.wsspi.proxy.dwlm.http.HttpDWLMLoadBalanceState;
import com.ibm.wsspi.proxy.filter.sip.SipDefaultFilter;
import com.ibm.wsspi.proxy.filter.sip.SipFilterStatusCode;
import com.ibm.wsspi.proxy.filter.sip.SipProxyServiceContext;
import com.ibm.wsspi.sip.channel.SIPMessage;

import java.lang.reflect.Field;

public class SipResumeWithErrorFilter extends SipDefaultFilter
{
    private static final TraceComponent tc = Tr.register( SipResumeWithErrorFilter.class, "PROXY", "com.ibm.wsmm.proxy.nls.Messages" );
    /**
     * Resolved once in init; it is the same attribute that SipReqState.proceed1 sets to LB_OK by
     * name.
     */
    private int KEY_SCA_LOAD_BALANCE_STATE;
    private StatusCodes UNAVAILABLE = null;
    
    public SipResumeWithErrorFilter()
    {

    }
    
    public void init()
    {
        KEY_SCA_LOAD_BALANCE_STATE = filterManager.getWsMapFactory().getIndex("dwlm.load-balance");
    }

    public StatusCodes doFilter( SipProxyServiceContext sc ) throws Exception
    {
         if (tc.isEntryEnabled()) Tr.entry( tc, "doFilter - sc=" + sc);

        final Object rr = sc.getAttribute(KEY_SCA_LOAD_BALANCE_STATE);
        if (rr == null) {
             if (tc.isEntryEnabled()) Tr.exit( tc, "doFilter - null");
            return SipFilterStatusCode.STATUS_FILTER_SUCCESS;
        }

        // States are compared with ==, so only the exact constant instances match.
        if (rr == HttpDWLMLoadBalanceState.LB_SEEN) {
             if (tc.isEntryEnabled()) Tr.exit( tc, "doFilter - seen");
            return SipFilterStatusCode.STATUS_FILTER_SUCCESS;
        }

        if (rr == HttpDWLMLoadBalanceState.LB_OK) {
             if (tc.isEntryEnabled()) Tr.exit( tc, "doFilter - OK");
            return SipFilterStatusCode.STATUS_FILTER_SUCCESS;
        }

        if (rr == HttpDWLMLoadBalanceState.LB_NOT_FOUND) {
             if (tc.isEntryEnabled()) Tr.exit( tc, "doFilter - not found");
            // On first use, STATUS_UNAVAILABLE is read by reflection from SIPMessage and cached.
            // Any reflection exception propagates out of doFilter, and concurrent first calls may
            // each do the lookup.
            if( UNAVAILABLE == null )
            {
                final Class <SIPMessage>
                msg = SIPMessage.class;
                Field field = msg.getField( "STATUS_UNAVAILABLE" );
                UNAVAILABLE = (StatusCodes)field.get( null );
            }
            return UNAVAILABLE;
        }

        if (rr instanceof StatusCodes) {
            if (tc.isEntryEnabled()) Tr.exit( tc, "doFilter - status code=" + rr);
            StatusCodes wrr = (StatusCodes) rr;
            return wrr;
        }

        // The stored exception is rethrown unchanged to the filter framework.
        if (rr instanceof Exception) {
             if (tc.isEntryEnabled()) Tr.exit( tc, "doFilter - exception=" + rr);
            Exception ex = (Exception) rr;
            throw ex;
        }

         if (tc.isEntryEnabled()) Tr.exit( tc, "doFilter - unknown=" + rr);
        throw new Exception( getClass().getName() + " was given a value " + rr + " of an unexpected class " + rr.getClass().getName() + " in context " + sc);
    }
}
