package com.ibm.ws.odr.sip.filter;

import com.ibm.wsspi.http.channel.values.StatusCodes;
import com.ibm.wsspi.odr.OdrManagerFactory;
import com.ibm.wsspi.proxy.filter.sip.SipDefaultFilter;
import com.ibm.wsspi.proxy.filter.sip.SipFilterStatusCode;
import com.ibm.wsspi.proxy.filter.sip.SipProxyServiceContext;

/**
 * Gives a classified SIP request that has no target yet (the gateway balances the requests it admits) a server of its
 * cluster, as the router's SIP workload regulator chooses it.
 */
public class OdrLBReqFilter extends SipDefaultFilter {
    public StatusCodes doFilter(SipProxyServiceContext context) throws Exception {
        // A request that already has a target, such as one kept by affinity, keeps it. Only a
        // request without one gets a server selected.
        if (context.getTargetDescriptor() == null) {
            OdrManagerFactory.getManager().getXdServiceContext(context).selectTargetDescriptor();
        }
        return SipFilterStatusCode.STATUS_FILTER_SUCCESS;
    }
}
