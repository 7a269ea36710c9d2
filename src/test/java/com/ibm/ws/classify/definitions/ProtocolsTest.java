/*
 * Checks the Protocols registry: finding a language by protocol name or by operand name, the null
 * results, and the error for an unknown protocol. It then checks that a classifier made for HTTP
 * compiles rules that evaluate against a request and hands each literal to an optional validator.
 * It also checks that the classifier refuses an operand its language lacks.
 */
package com.ibm.ws.classify.definitions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ibm.ws.expr.LanguageImpl;
import com.ibm.wsspi.classify.Classifier;
import com.ibm.wsspi.expr.EvaluationContext;
import com.ibm.wsspi.expr.core.BooleanExpression;
import com.ibm.wsspi.http.channel.HttpRequestMessage;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;

public class ProtocolsTest {

    @Test
    public void languagesAreFoundByProtocolAndOperand() {
        assertSame(Protocols.SOAP, Protocols.getLanguage("soap"));
        assertEquals("HTTPREQANDRSP", Protocols.HTTPREQANDRSP.toString());
        // findLanguage takes an operand name, here in upper case, and returns the language that
        // defines it, or null when none does.
        assertSame(Protocols.HTTP, Protocols.findLanguage("URI"));
        assertNull(Protocols.JMS.getOperand("uri"));
        assertNull(Protocols.findLanguage("nosuch"));
        try {
            Protocols.getLanguage("FTP");
            fail();
        } catch (IllegalArgumentException e) {
            assertEquals("unknown protocol 'FTP'", e.getMessage());
        }
    }

    @Test
    public void classifierCompilesRulesMatchingTheRequestAndValidatesValues() throws Exception {
        Classifier c = Protocols.createClassifier(Protocols.HTTP);
        BooleanExpression rule = c.createBooleanExpression("uri like '/shop/%' and not uri in ('/shop/a', '/shop/b')");
        HttpRequestMessage request = new HttpRequestMessage();
        LanguageImpl http = (LanguageImpl) Protocols.HTTP;
        // The context wraps the request object itself, so setting the URI after obtaining it
        // changes what the rule evaluates.
        EvaluationContext ctx = http.obtainEvaluationContext(request);
        request.setRequestURI("/shop/cart");
        assertTrue(rule.evaluate(ctx));
        request.setRequestURI("/shop/b");
        assertEquals(false, rule.evaluate(ctx));
        http.releaseEvaluationContext(ctx);

        List<Object> seen = new ArrayList<Object>();
        // The validator is called with each literal in the order written, including the number 5.
        c.createBooleanExpression("uri = 'x' or servertype in ('A', 'B') or percentage > 5", seen::add);
        assertEquals("[x, A, B, 5]", seen.toString());
        try {
            // A validator that throws stops compilation, and its message comes out of
            // createBooleanExpression intact.
            c.createBooleanExpression("uri = 'x'", v -> {
                throw new Exception("bad value " + v);
            });
            fail();
        } catch (Exception e) {
            assertEquals("bad value x", e.getMessage());
        }
        try {
            Protocols.createClassifier(Protocols.JMS).createBooleanExpression("uri = 'x'");
            fail();
        } catch (Exception e) {
            // Here the failure is wrapped, and its cause names the identifier the JMS language
            // lacks.
            assertTrue(e.getCause().getMessage(), e.getCause().getMessage().startsWith("unknown identifier 'uri'"));
        }
    }
}
