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
 * The last SIP filter of a request and of a response sent: an INVITE that starts a dialog (not of a known one) leaves
 * with its target, which the dialog's requests keep; the dialog ends with the final response to its BYE, or with a
 * failure response to that INVITE.
 */
public class OdrLastFilter extends SipDefaultFilter {
    public StatusCodes doFilter(SipProxyServiceContext context) throws Exception {
        SIPMessage msg = context.getMessage();
        XdServiceContext xdsc = OdrManagerFactory.getManager().getXdServiceContext(context);
        String callId = msg.getHeaderValue(SIPMessage.HDR_CALL_ID);
        boolean invite = "INVITE".equals(msg.getMethod());
        if (msg.isRequest()) {
            // Only a dialog-starting INVITE that got a target is registered. An affinity INVITE
            // belongs to a known dialog, and without a Call-ID there is no key.
            if (invite && !xdsc.isAffinity() && callId != null && context.getTargetDescriptor() != null) {
                SipOdrWorkloadRegulator.getInstance().dialogRouted(callId, xdsc);
            }
        } else if (callId != null && ("BYE".equals(msg.getMethod()) && msg.getStatusCode() >= 200
                || invite && !xdsc.isAffinity() && msg.getStatusCode() >= 300)) {
            SipOdrWorkloadRegulator.getInstance().dialogEnded(callId);
        }
        return SipFilterStatusCode.STATUS_FILTER_SUCCESS;
    }
}
