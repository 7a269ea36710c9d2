/*
 * Checks that applicationTimedOut writes one marker header to a response that is not yet
 * committed. Once the fake response reports itself committed, the call must throw
 * IllegalStateException and write no header.
 */
package com.ibm.websphere.xd.servlet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.ibm.wsmm.rqm.ReqQMgrTest.Fakes;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletResponse;

import org.junit.Test;

public class ServletHelperTest {

    /** A timed-out application's response gets the marker header; a committed response cannot. */
    @Test
    public void marksTheResponseUnlessCommitted() {
        final List<String> headers = new ArrayList<String>();
        Map<String, Object> answers = new HashMap<String, Object>();
        // Each setHeader call is recorded as "name: value", so the assertion below sees the exact
        // header and value written.
        answers.put("setHeader", (Fakes.Fn) a -> headers.add(a[0] + ": " + a[1]));
        ServletHelper.applicationTimedOut(Fakes.fake(HttpServletResponse.class, answers));
        assertEquals("[$WSATO: true]", headers.toString());

        // The same answers map now also reports the response as committed, and the second call
        // must fail before it writes anything.
        answers.put("isCommitted", true);
        try {
            ServletHelper.applicationTimedOut(Fakes.fake(HttpServletResponse.class, answers));
            fail();
        } catch (IllegalStateException expected) {
        }
        // Still one header: the call on the committed response added none.
        assertEquals(1, headers.size());
    }
}
