package com.ibm.ws.odr.sip.filter;

import com.ibm.wsspi.http.channel.values.StatusCodes;
import com.ibm.wsspi.odr.OdrManagerFactory;
import com.ibm.wsspi.proxy.filter.sip.SipDefaultFilter;
import com.ibm.wsspi.proxy.filter.sip.SipFilterStatusCode;
import com.ibm.wsspi.proxy.filter.sip.SipProxyServiceContext;

/**
 * Classifies a SIP response that arrives on a transaction the router did not classify: as its dialog, else by the
 * tree's sip.xml mappings. A response of a request the router classified shares that request's classification.
 */
public class OdrClassifyRespFilter extends SipDefaultFilter {
    public StatusCodes doFilter(SipProxyServiceContext context) throws Exception {
        // Classification is tried in order: that of the request, then the dialog's, then the
        // sip.xml mappings. A response nothing classifies still passes and is never answered 404.
        if (OdrManagerFactory.getManager().getXdServiceContext(context).getClusterNode() == null
                && !OdrAffinityFilter.affinity(context)) {
            OdrClassifyReqFilter.classify(context);
        }
        return SipFilterStatusCode.STATUS_FILTER_SUCCESS;
    }
}
