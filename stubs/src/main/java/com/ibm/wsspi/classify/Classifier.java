// Stand-in for the application server's classifier: compiles rules of one protocol's language for work classes of
// one type, and classifies a request by a work class's rules. With a validator, every constant value written in the
// rule is checked by it.
package com.ibm.wsspi.classify;

import com.ibm.wsspi.expr.EvaluationContext;
import com.ibm.wsspi.expr.Language;
import com.ibm.wsspi.expr.core.BooleanExpression;
import com.ibm.wsspi.expr.core.Expression;
import com.ibm.wsspi.expr.core.IntExpression;
import com.ibm.wsspi.expr.core.ListExpression;
import com.ibm.wsspi.expr.core.LongExpression;
import com.ibm.wsspi.expr.core.StringExpression;
import com.ibm.wsspi.expr.operator.OperatorContext;
import com.ibm.wsspi.odc.ODCHelper;
import com.ibm.wsspi.odc.ODCNode;
import com.ibm.wsspi.odc.ODCNodeType;
import com.ibm.wsspi.proxy.filter.http.HttpProxyServiceContext;
import java.util.Arrays;
import java.util.Comparator;

public class Classifier {
    private final Language language;
    private final ClassificationResultType resultType;
    private final ODCNodeType workClassType;

    public Classifier(Language language, ClassificationResultType resultType, ODCNodeType workClassType) {
        this.language = language;
        this.resultType = resultType;
        this.workClassType = workClassType;
    }

    public BooleanExpression createBooleanExpression(String rule) throws Exception {
        return language.createBooleanExpression(rule);
    }

    public BooleanExpression createBooleanExpression(String rule, OperandValueValidator validator) throws Exception {
        BooleanExpression e = language.createBooleanExpression(rule, validator);
        validate(e, validator);
        return e;
    }

    private static void validate(Expression e, OperandValueValidator validator) throws Exception {
        Expression[] in = e.getExpressionContext() instanceof OperatorContext
                ? ((OperatorContext) e.getExpressionContext()).getExpressions()
                : e instanceof ListExpression ? ((ListExpression) e).getExprs() : null;
        if (in != null) {
            for (Expression x : in) validate(x, validator);
        } else if (e.isConstant()) {
            validator.validate(e instanceof StringExpression ? ((StringExpression) e).evaluate(null)
                    : e instanceof IntExpression ? (Object) ((IntExpression) e).evaluate(null)
                    : e instanceof LongExpression ? (Object) ((LongExpression) e).evaluate(null)
                    : (Object) ((BooleanExpression) e).evaluate(null));
        }
    }

    /**
     * Classifies a request by the rules of a work class: the action of the first rule (in the numeric order of the
     * rule names) whose expression holds for the request, else of the rule without expression (the work class's
     * default action, named "default" by the tree builder); a rule that does not compile is skipped. For an SLA
     * classifier the action names a transaction class of the cell; for a routing classifier it is the action itself.
     * An HTTP proxy request is classified by its HTTP request. Null when no rule applies.
     */
    public Object getResult(Object request, ODCNode workClass) throws Exception {
        ODCHelper odc = ODCHelper.getInstance();
        ODCNode[] rules = workClass.getNodes(odc.rule);
        Arrays.sort(rules, Comparator.comparingLong(
                r -> r.getName().matches("\\d{1,18}") ? Long.parseLong(r.getName()) : Long.MAX_VALUE));
        EvaluationContext ctx = new EvaluationContext();
        ctx.setObject(request instanceof HttpProxyServiceContext ? ((HttpProxyServiceContext) request).getRequest() : request);
        for (ODCNode rule : rules) {
            String expr = (String) rule.getProperty(odc.ruleExpression);
            BooleanExpression e;
            try {
                e = expr == null ? null : language.createBooleanExpression(expr);
            } catch (Exception malformed) {
                continue; // skipped, as the router's classification listener skips it
            }
            if (e == null || e.evaluate(ctx)) {
                String action = (String) rule.getProperty(odc.ruleAction);
                if (resultType == ClassificationResultType.ROUTING) return new ClassificationRoutingResult(action);
                if (resultType != ClassificationResultType.SLA) throw new UnsupportedOperationException(resultType + " results");
                ODCNode cell = workClass;
                while (cell != null && cell.getType() != odc.cell) cell = cell.getParent();
                return new ClassificationSLAResult(cell == null ? null : cell.getNode(odc.txcls, action));
            }
        }
        return null;
    }

    @Override
    public String toString() {
        return language + " " + resultType + " " + workClassType;
    }
}
