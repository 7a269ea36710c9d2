package com.ibm.ws.classify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ibm.wsspi.classify.RuleParserException;
import org.junit.Test;

public class RuleParserImplTest {

    @Test
    public void splitsRuleIntoComparisons() throws Exception {
        SubExpression[] s = new RuleParserImpl().getExpression(
            "uri like '/a and b/%' AND not (port between 80 and 90 or clientipv4 in ('10.1.1.1','10.1.1.2'))"
            + " or header$Host is not null and serverhost like in ('a%', 'b%') or true").getSubExpressions();
        String[] expected = {"uri LIKE '/a and b/%'", "port BETWEEN 80 and 90",
                             "clientipv4 IN ('10.1.1.1','10.1.1.2')", "header$Host IS NOT NULL ",
                             "serverhost LIKEIN ('a%', 'b%')", "true"};
        assertEquals(expected.length, s.length);
        for (int i = 0; i < s.length; i++) {
            assertEquals(expected[i], s[i].toString());
        }
        assertEquals("clientipv4", s[2].getLValue());
        assertEquals(null, s[5].getOperator());
    }

    @Test
    public void malformedRulesAreRefused() {
        String[] bad = {"uri = 'x", "(port = 80", "port = 80)", "uri = 'a' and", "not"};
        for (String rule : bad) {
            try {
                new RuleParserImpl().getExpression(rule);
                fail(rule);
            } catch (RuleParserException e) {
                assertTrue(e.getMessage(), e.getMessage().endsWith(rule));
            }
        }
    }
}
