/*
 * Shared base of the operators: createExpression treats each Type among the operator's input
 * elements as one argument slot, checks the supplied arguments against those slots in order, then
 * passes them to the subclass's create. The static helpers either wrap a lambda into a boolean
 * expression or evaluate an argument by casting it to IntExpression, LongExpression,
 * StringExpression and similar classes, so they depend on arguments of matching types. LIKE
 * patterns become regular expressions.
 */
package com.ibm.ws.expr.operator;

import com.ibm.wsspi.expr.EvaluationContext;
import com.ibm.wsspi.expr.core.BooleanExpression;
import com.ibm.wsspi.expr.core.Expression;
import com.ibm.wsspi.expr.core.IntExpression;
import com.ibm.wsspi.expr.core.LongExpression;
import com.ibm.wsspi.expr.core.StringArrayExpression;
import com.ibm.wsspi.expr.core.StringExpression;
import com.ibm.wsspi.expr.core.Type;
import com.ibm.wsspi.expr.operator.Operator;
import com.ibm.wsspi.expr.operator.OperatorContext;

import java.util.regex.Pattern;

/**
 * Common part of the default operators: checks that the argument expressions fit the operator's pattern before the
 * operator builds its expression, and holds the evaluation helpers the operators share.
 */
abstract class BaseOperator extends Operator {

    /**
     * Alternative words for one operator position, passed as a single input element.
     */
    static final String[] EQUALS = {"=", "equals"};
    static final String[] NOT_EQUALS = {"<>", "!="};

    /**
     * Body of a condition; it may throw because evaluating its arguments may throw.
     */
    interface Condition {
        boolean evaluate(EvaluationContext ctx) throws Exception;
    }

    BaseOperator(String name, Type returnType, Object... inputElements) {
        super(name, returnType, inputElements);
    }

    /**
     * Builds the expression from arguments that have been checked against the pattern.
     */
    abstract Expression create(OperatorContext ctx, Expression[] in) throws Exception;

    @Override
    public Expression createExpression(OperatorContext ctx) throws Exception {
        Expression[] in = ctx.getExpressions();
        int n = 0;
        // Only Type elements count as slots, and keyword strings and the EQUALS array are skipped;
        // for INT, "between", INT, "and", INT the counter n ends at 3.
        for (Object ele : getInputElements()) {
            if (ele instanceof Type) {
                // A missing argument reads as null, so the message says none.
                Type actual = n < in.length ? in[n].getType() : null;
                // an int argument is accepted where a long is expected
                if (!ele.equals(actual) && !(ele == Type.LONG && actual == Type.INT)) {
                    throw new Exception("operator '" + getName() + "' expects " + ele + " as argument " + (n + 1)
                            + " but found " + (actual == null ? "none" : actual.toString()));
                }
                n++;
            }
        }
        // Catches surplus arguments, which the loop never visits: four arguments against three
        // slots fail here.
        if (n != in.length) {
            throw new Exception("operator '" + getName() + "' takes " + n + " arguments but found " + in.length);
        }
        return create(ctx, in);
    }

    /**
     * Adapts a Condition to the BooleanExpression that the operators return.
     */
    static BooleanExpression condition(OperatorContext ctx, final Condition c) {
        return new BooleanExpression(ctx) {
            @Override
            public boolean evaluate(EvaluationContext e) throws Exception {
                return c.evaluate(e);
            }
        };
    }

    /**
     * in[0] between in[1] and in[2], both bounds included.
     */
    static BooleanExpression between(OperatorContext ctx, final Expression[] in) {
        return condition(ctx, c -> {
            long v = longValue(in[0], c);
            return longValue(in[1], c) <= v && v <= longValue(in[2], c);
        });
    }

    /**
     * Evaluates an int or long argument as a long.
     */
    static long longValue(Expression e, EvaluationContext ctx) throws Exception {
        // Anything that is not an IntExpression is cast to LongExpression, which works together
        // with the slot check letting an int stand where a long is expected; 3 compared with 5L
        // reads as 3 and 5.
        return e instanceof IntExpression ? ((IntExpression)e).evaluate(ctx) : ((LongExpression)e).evaluate(ctx);
    }

    /**
     * SQL-style pattern match: '%' stands for any characters, '_' for one; a null value or pattern never matches.
     */
    static boolean like(String value, String pattern, boolean ignoreCase) {
        if (value == null || pattern == null) {
            return false;
        }
        StringBuilder regex = new StringBuilder();
        // Literal characters are quoted so regex metacharacters match themselves: a%b_ becomes
        // \Qa\E.*\Qb\E., which matches axyzbq but not ab.
        for (char ch : pattern.toCharArray()) {
            regex.append(ch == '%' ? ".*" : ch == '_' ? "." : Pattern.quote(String.valueOf(ch)));
        }
        // matches() needs the whole value to fit, not just a substring, and DOTALL lets % and _
        // cover line breaks.
        return Pattern.compile(regex.toString(), Pattern.DOTALL | (ignoreCase ? Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE : 0))
                .matcher(value).matches();
    }

    static String str(Expression e, EvaluationContext ctx) throws Exception {
        return ((StringExpression)e).evaluate(ctx);
    }

    static String[] strs(Expression e, EvaluationContext ctx) throws Exception {
        return ((StringArrayExpression)e).evaluate(ctx);
    }

    static boolean bool(Expression e, EvaluationContext ctx) throws Exception {
        return ((BooleanExpression)e).evaluate(ctx);
    }

    /**
     * True if any of the values matches any of the patterns.
     */
    static boolean likeAny(String[] values, String[] patterns, boolean ignoreCase) {
        // A null array on either side gives false, as an empty one does.
        for (int i = 0; values != null && i < values.length; i++) {
            for (int j = 0; patterns != null && j < patterns.length; j++) {
                if (like(values[i], patterns[j], ignoreCase)) {
                    return true;
                }
            }
        }
        return false;
    }

    static boolean hasElement(String[] values) {
        return values != null && values.length > 0;
    }

    static boolean equal(String a, String b, boolean ignoreCase) {
        // Two nulls are equal; a null on only one side is not.
        return a == null ? b == null : ignoreCase ? a.equalsIgnoreCase(b) : a.equals(b);
    }

    static boolean contains(String[] values, String value, boolean ignoreCase) {
        for (int i = 0; values != null && i < values.length; i++) {
            if (equal(values[i], value, ignoreCase)) {
                return true;
            }
        }
        return false;
    }

    static boolean contains(long[] values, long value) {
        for (int i = 0; values != null && i < values.length; i++) {
            if (values[i] == value) {
                return true;
            }
        }
        return false;
    }

    static long[] longs(int[] values) {
        // Widens ints so that int lists can use contains(long[], long); a null array becomes an
        // empty one.
        long[] result = new long[values == null ? 0 : values.length];
        for (int i = 0; i < result.length; i++) {
            result[i] = values[i];
        }
        return result;
    }
}
