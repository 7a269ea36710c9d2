/*
 * Exercises LanguageImpl with an HTTP language whose operands read their values from a plain map
 * used as the request. setUp registers string, int, long, field and list operands and fills the
 * map. eval compiles an expression, obtains an evaluation context on the map, evaluates it and
 * releases the context even when evaluation throws. The tests cover each operator, quoting and
 * parentheses, how and, or and not group, and the messages for malformed expressions.
 */
package com.ibm.ws.expr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ibm.wsspi.expr.EvaluationContext;
import com.ibm.wsspi.expr.core.BooleanExpression;
import com.ibm.wsspi.expr.core.ListType;
import com.ibm.wsspi.expr.core.Type;
import com.ibm.wsspi.expr.operand.FieldName;
import com.ibm.wsspi.expr.operand.Operand;
import com.ibm.wsspi.expr.operand.OperandContext;
import com.ibm.wsspi.expr.operand.SelectableValue;
import java.util.HashMap;
import java.util.Map;
import org.junit.Before;
import org.junit.Test;

public class LanguageImplTest {

    private LanguageImpl lang;
    /**
     * The map is the context object that every operand reads; tests change its entries between
     * evaluations.
     */
    private final Map<String, Object> request = new HashMap<>();

    /** An operand whose value is the request's entry of its name (with "$field" when a field is given). */
    private static Operand operand(String name, Type[] types, FieldName... fields) {
        return new Operand(name, types, fields) {
            @Override
            protected Object getValue(OperandContext oc, EvaluationContext ctx) {
                Object[] f = oc.getFieldValues();
                // The key is the operand's name, or name$field when the expression gives a field.
                // So header$Host reads the header$Host entry, and header$Via finds no entry and
                // yields null.
                return ((Map<?, ?>) ctx.getObject()).get(f.length > 0 ? name + "$" + f[0] : name);
            }

            @Override
            public SelectableValue[] getSelectableValues() {
                // Only priority has a named value: 'high' stands for 3. So priority = 'high' is
                // true for the stored 3, and priority < 'high' is false.
                return name.equals("priority") ? new SelectableValue[] {new SelectableValueImpl("high", 3)} : null;
            }
        };
    }

    @Before
    public void setUp() throws Exception {
        lang = new LanguageImpl("HTTP");
        lang.registerOperand(operand("uri", new Type[] {Type.STRING}));
        lang.registerOperand(operand("port", new Type[] {Type.INT}));
        lang.registerOperand(operand("size", new Type[] {Type.LONG}));
        lang.registerOperand(operand("priority", new Type[] {Type.INT}));
        lang.registerOperand(operand("header", new Type[] {Type.STRING}, new FieldName("name")));
        // accept holds several strings; accept = 'image/png' and accept like 'text/%' are both
        // expected true, each matching just one element.
        lang.registerOperand(operand("accept", new Type[] {ListType.STRING}));
        request.put("uri", "/app/cart");
        request.put("port", 81);
        // 5000000000 is beyond int range, so size is a long. Literals that large need the L
        // suffix, while a small one such as 100 still compares with it.
        request.put("size", 5000000000L);
        request.put("priority", 3);
        request.put("header$Host", "shop.example.com");
        request.put("accept", new String[] {"text/html", "image/png"});
    }

    private boolean eval(String expr) throws Exception {
        BooleanExpression e = lang.createBooleanExpression(expr);
        EvaluationContext ctx = lang.obtainEvaluationContext(request);
        try {
            return e.evaluate(ctx);
        } finally {
            lang.releaseEvaluationContext(ctx);
        }
    }

    @Test
    public void uriLikeAndPortInMatchesRequest() throws Exception {
        // For /app/cart on port 81 both parts hold. Port 8080 fails the in list, and /other/app/x
        // fails the like.
        String rule = "uri like '/app/%' and port in (80,81)";
        assertTrue(eval(rule));
        request.put("port", 8080);
        assertEquals(false, eval(rule));
        request.put("port", 80);
        request.put("uri", "/other/app/x");
        assertEquals(false, eval(rule));
    }

    @Test
    public void everyOperatorKindEvaluates() throws Exception {
        String[] yes = {
            "port in (79, 80, 81)", "uri in ('/a', '/app/cart', '/b')", "size in (1L, 5000000000L)",
            "port = 81", "port equals 81", "port <> 80", "size > 4000000000L", "size >= 100", "port < 82",
            "port <= 81", "port > 80", "port >= 81", "port between 80 and 81", "size between 1 and 5000000000L",
            "uri = '/app/cart'", "uri != '/app'", "uri equalsIgnoreCase '/APP/CART'", "uri likeIgnoreCase '/APP/%'",
            "uri like '/app/c_rt'", "uri like in ('/x/%', '/app/%')", "header$Host like '%.example.com'",
            "accept = 'image/png'", "accept equalsIgnoreCase 'IMAGE/PNG'", "accept like 'text/%'",
            "accept likeIgnoreCase 'TEXT/%'", "accept like in ('a/%', 'image/%')", "accept in ('image/png', 'x')",
            "accept set", "accept is not null", "uri set", "uri is not null", "header$Via is null",
            "not port = 80", "true", "not false", "priority = 'high'", "port = 81 and priority = 'high'",
        };
        for (String e : yes) {
            assertTrue(e, eval(e));
        }
        String[] no = {
            "port in (1, 2, 3)", "uri like '/app'", "uri = '/APP/CART'", "port between 82 and 90", "header$Via set",
            "accept in ('a', 'b')", "accept is null", "uri is null", "false", "priority < 'high'",
        };
        for (String e : no) {
            assertEquals(e, false, eval(e));
        }
        EvaluationContext ctx = lang.obtainEvaluationContext(request);
        // Port is 81, so the ternary takes the concatenation and gives /app/cart?ok.
        assertEquals("/app/cart?ok", lang.createStringExpression("port = 81 ? (uri + '?ok') : 'no'").evaluate(ctx));
        assertEquals(81, lang.createIntExpression("port").evaluate(ctx));
    }

    @Test
    public void aParenthesizedValueAndAnEscapedQuoteAreTakenAsWritten() throws Exception {
        request.put("uri", "/it's");
        // The Java source doubles the backslash; the expression itself reads '/it\'s', where \' is
        // a quote inside the literal.
        assertTrue(eval("uri = '/it\\'s'"));
        assertTrue(eval("port = (81)"));
    }

    @Test
    public void andOrGroupLeftToRightAfterComparisons() throws Exception {
        // and and or group left to right at the same level: (true or false) and false is false,
        // while the parentheses below give true.
        assertEquals(false, eval("true or false and false"));
        assertTrue(eval("true or (false and false)"));
        // Comparisons bind before and and or: (port = 80 or port = 81) and uri like '/app/%' is
        // true.
        assertTrue(eval("port = 80 or port = 81 and uri like '/app/%'"));
        // not applies to the comparison alone: (not port = 81) or false is false.
        assertEquals(false, eval("not port = 81 or false"));
        assertTrue(eval("not (port = 80 or false)"));
    }

    @Test
    public void malformedExpressionsAreRefused() throws Exception {
        String[][] bad = {
            {"uri like '/app/%", "no closing '"},
            {"(port = 80", "missing close parentheses"},
            {"port = 80)", "too many close parentheses"},
            {"host = 'x'", "unknown identifier 'host'"},
            {"port like 'x'", "unable to reduce to a single expression"},
            {"port in (80, '81')", "not of the same type"},
            {"uri", "operand 'uri' has no value of type boolean"},
        };
        for (String[] b : bad) {
            try {
                lang.createBooleanExpression(b[0]);
                fail(b[0]);
            } catch (Exception e) {
                // Some errors arrive wrapped, so the expected text is looked for on the cause when
                // there is one.
                Throwable cause = e.getCause() != null ? e.getCause() : e;
                assertTrue(b[0] + ": " + cause.getMessage(), cause.getMessage().contains(b[1]));
            }
        }
        // The valid rule is appended first, so the failure comes from the second, incomplete
        // expression alone, and its message quotes that expression.
        RulesImpl rules = (RulesImpl) lang.createRules("wc");
        rules.appendRule("port = 80", "a");
        try {
            rules.appendRule("port = ", "b");
            fail();
        } catch (Exception e) {
            assertTrue(e.getMessage(), e.getMessage().startsWith("Error creating expression for 'port = '"));
        }
    }
}
