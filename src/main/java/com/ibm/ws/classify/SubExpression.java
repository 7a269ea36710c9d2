package com.ibm.ws.classify;

/**
 * One comparison of a rule, as written: the left value, the operator in upper case (null when the part is a
 * condition by itself) and the right value. A whole parsed rule also holds its comparisons in order.
 */
public class SubExpression {

    private final String lValue;
    private final String operator;
    private final String rValue;
    private final SubExpression[] subExpressions;

    /**
     * Only the parser builds these; subExpressions is null for a single comparison.
     */
    SubExpression(String lValue, String operator, String rValue, SubExpression[] subExpressions) {
        this.lValue = lValue;
        this.operator = operator;
        this.rValue = rValue;
        this.subExpressions = subExpressions;
    }

    public String getLValue() {
        return lValue;
    }

    public String getOperator() {
        return operator;
    }

    public String getRValue() {
        return rValue;
    }

    /** The comparisons of a parsed rule, left to right. */
    public SubExpression[] getSubExpressions() {
        return subExpressions;
    }

    @Override
    public String toString() {
        // Prints "a = b", or the left value alone when there is no operator.
        return operator == null ? lValue : lValue + " " + operator + " " + rValue;
    }
}
