package com.ibm.ws.odr.sip.filter;

import com.ibm.ws.odr.sip.SipOdrWorkloadRegulator;
import com.ibm.wsspi.http.channel.values.StatusCodes;
import com.ibm.wsspi.odr.OdrManagerFactory;
import com.ibm.wsspi.odr.XdServiceContext;
import com.ibm.wsspi.proxy.filter.sip.SipDefaultFilter;
import com.ibm.wsspi.proxy.filter.sip.SipFilterStatusCode;
import com.ibm.wsspi.proxy.filter.sip.SipProxyServiceContext;
import com.ibm.wsspi.sip.channel.SIPMessage;

/**
 * The first SIP filter: a message of a dialog that the router routed (its Call-ID) keeps the dialog's server and is
 * classified as the dialog's first request, with affinity.
 */
public class OdrAffinityFilter extends SipDefaultFilter {
    /**
     * Always succeeds, so a message of no known dialog passes on unchanged to classification.
     */
    public StatusCodes doFilter(SipProxyServiceContext context) throws Exception {
        affinity(context);
        return SipFilterStatusCode.STATUS_FILTER_SUCCESS;
    }

    /** True when the message belongs to a dialog of a started server, and is then given its target and class. */
    static boolean affinity(SipProxyServiceContext context) throws Exception {
        XdServiceContext dialog = SipOdrWorkloadRegulator.getInstance()
            .getDialog(context.getMessage().getHeaderValue(SIPMessage.HDR_CALL_ID));
        // No routed dialog for this Call-ID: the message is left unclassified for the later
        // filters.
        if (dialog == null) return false;
        // Only a request is sent to the dialog's server; a response keeps its own target.
        if (context.getMessage().isRequest()) context.setTargetDescriptor(dialog.getTargetDescriptor());
        OdrManagerFactory.getManager().getXdServiceContext(context)
            .setClassification(dialog.getClusterNode(), dialog.getTransactionClassNode(), true);
        return true;
    }
}
