/*
 * Drives the SIP request and response filters through admission control. It covers a refusal for
 * memory overload, admission up to the seats, suspension of the next INVITE, and resumption when
 * an admitted INVITE receives a final response. The helper invite puts a classification on each
 * message's XD context, so the request filter sees a classified request. The test changes the
 * manager's overload error codes and restores them in a finally block.
 */
package com.ibm.wsmm.proxy.sip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.ibm.wsmm.proxy.GatewayCell;
import com.ibm.wsspi.dwlm.client.TargetDescriptor;
import com.ibm.wsspi.http.channel.values.StatusCodes;
import com.ibm.wsspi.odr.OdrManagerFactory;
import com.ibm.wsspi.odr.ReasonCode;
import com.ibm.wsspi.odr.XdServiceContext;
import com.ibm.wsspi.proxy.filter.sip.SipFilterStatusCode;
import com.ibm.wsspi.proxy.filter.sip.SipProxyServiceContext;
import com.ibm.wsspi.sip.channel.SIPMessage;

import org.junit.Test;

public class SipReqQFilterTest {

    /** An INVITE over TCP that the router classified to gold_tc on cl1, routed to s1 when routed is set. */
    static SipProxyServiceContext invite(boolean routed) {
        SIPMessage msg = new SIPMessage("INVITE");
        msg.appendHeader(SIPMessage.HDR_TO, "<sip:bob@gw>");
        SipProxyServiceContext ctx = new SipProxyServiceContext(msg, false, 1);
        // The classification goes on the XD context the manager keeps for this SIP context, and
        // the test reads that same context back later.
        OdrManagerFactory.getManager().getXdServiceContext(ctx).setClassification(GatewayCell.cluster, GatewayCell.txClass, false);
        if (routed) ctx.setTargetDescriptor(new TargetDescriptor("n1", "s1", "n1", 5060, "SIP"));
        return ctx;
    }

    /**
     * A message the router found no server for, the servers being short of memory, is refused with
     * the SIP overload status and tagged as a proxy rejection. With the 20 seats taken the next
     * INVITE is suspended, and the final response to an admitted one resumes it.
     */
    @Test
    public void refusesOverloadQueuesAndResumesOnTheResponse() throws Exception {
        GatewayCell.odr();
        // Sets 480 as the second of the three overload codes and leaves the other two null.
        OdrManagerFactory.getManager().setOverloadErrorCodes(null, StatusCodes.getByOrdinal(480), null);
        try {
            SipReqQFilter reqFilter = new SipReqQFilter();
            reqFilter.init();
            SipResponseFilter respFilter = new SipResponseFilter();
            respFilter.init();

            SipProxyServiceContext refused = invite(false);
            XdServiceContext refusedXd = OdrManagerFactory.getManager().getXdServiceContext(refused);
            // A memory overload reason on the unrouted message makes the filter refuse it with the
            // 480 set above instead of queueing it.
            refusedXd.setReasonCode(ReasonCode.MEMORY_OVERLOAD);
            assertEquals(480, reqFilter.doFilter(refused).getIntCode());
            assertEquals(480, refusedXd.getError().getIntCode());
            assertEquals("<sip:bob@gw>;tag=ibmProxyReject", refused.getMessage().getTo());

            SipProxyServiceContext first = invite(true);
            reqFilter.doFilter(first);
            assertTrue("admitted and resumed", first.isResumed());
            // Nineteen more admissions bring the total to 20 with first. None of them gets a
            // response, so every seat stays taken.
            for (int i = 1; i < 20; i++) reqFilter.doFilter(invite(true));

            SipProxyServiceContext waiting = invite(true);
            // The 21st INVITE gets STATUS_FILTER_WAIT and is marked as suspended by ARFM, not
            // resumed.
            assertSame(SipFilterStatusCode.STATUS_FILTER_WAIT, reqFilter.doFilter(waiting));
            assertEquals("ARFM", OdrManagerFactory.getManager().getXdServiceContext(waiting).getSuspendedBy());
            assertFalse(waiting.isResumed());

            // Each response context is built on the first INVITE's context, which ties the
            // response to that admitted request.
            SipProxyServiceContext ringing = new SipProxyServiceContext(new SIPMessage("INVITE", 180), first);
            assertSame(SipFilterStatusCode.STATUS_FILTER_SUCCESS, respFilter.doFilter(ringing));
            // The 180 passes the response filter with success but frees no seat.
            assertFalse("a provisional response ends nothing", waiting.isResumed());
            // The 200 is a final response, so it ends first's request and its seat is handed to
            // the waiting INVITE.
            respFilter.doFilter(new SipProxyServiceContext(new SIPMessage("INVITE", 200), first));
            assertTrue("the first's seat goes to the waiting INVITE", waiting.isResumed());
        } finally {
            // Restores the codes even when an assertion fails, so later tests in the same JVM see
            // none set.
            OdrManagerFactory.getManager().setOverloadErrorCodes(null, null, null);
        }
    }
}
