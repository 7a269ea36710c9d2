// Stand-in for the application server's expression SPI: a named value of the thing being classified (for example a
// request's URI). Its expression, of any of its return types, evaluates getValue against the evaluation context.
package com.ibm.wsspi.expr.operand;

import com.ibm.wsspi.expr.EvaluationContext;
import com.ibm.wsspi.expr.core.BooleanExpression;
import com.ibm.wsspi.expr.core.Expression;
import com.ibm.wsspi.expr.core.Identifier;
import com.ibm.wsspi.expr.core.IntArrayExpression;
import com.ibm.wsspi.expr.core.IntExpression;
import com.ibm.wsspi.expr.core.ListType;
import com.ibm.wsspi.expr.core.LongArrayExpression;
import com.ibm.wsspi.expr.core.LongExpression;
import com.ibm.wsspi.expr.core.StringArrayExpression;
import com.ibm.wsspi.expr.core.StringExpression;
import com.ibm.wsspi.expr.core.Type;
import com.ibm.wsspi.expr.operator.Operator;
import java.util.Arrays;
import java.util.Locale;

public abstract class Operand implements Identifier {
    private final String name;
    private final Type[] returnTypes;
    private final FieldName[] fieldNames;

    protected Operand(String name, Type[] returnTypes, FieldName... fieldNames) {
        this.name = name;
        this.returnTypes = returnTypes;
        this.fieldNames = fieldNames;
    }

    /** The value for the evaluation context: a String, Number, Boolean, String[], int[] or long[]; null if absent. */
    protected abstract Object getValue(OperandContext operandCtx, EvaluationContext ctx) throws Exception;

    public String getName() { return name; }
    public String getDisplayName(Locale locale) { return name; }
    public Type[] getReturnTypes() { return returnTypes; }
    public FieldName[] getFieldNames() { return fieldNames; }
    public SelectableValue[] getSelectableValues() { return null; }

    /** Checks a typed argument that follows this operand in an operator; every argument is accepted here. */
    public void validateInput(Operator operator, Expression input) throws Exception {
    }

    public Expression createExpression(final OperandContext oc) throws Exception {
        Type t = oc.getType();
        if (!Arrays.asList(returnTypes).contains(t)) throw new Exception("operand '" + name + "' has no value of type " + t);
        if (t == Type.STRING) return new StringExpression(oc) {
            public String evaluate(EvaluationContext c) throws Exception { Object v = getValue(oc, c); return v == null ? null : v.toString(); }
        };
        if (t == Type.INT) return new IntExpression(oc) {
            public int evaluate(EvaluationContext c) throws Exception { return number(oc, c).intValue(); }
        };
        if (t == Type.LONG) return new LongExpression(oc) {
            public long evaluate(EvaluationContext c) throws Exception { return number(oc, c).longValue(); }
        };
        if (t == Type.BOOLEAN) return new BooleanExpression(oc) {
            public boolean evaluate(EvaluationContext c) throws Exception { return Boolean.TRUE.equals(getValue(oc, c)); }
        };
        if (t.equals(ListType.STRING)) return new StringArrayExpression(oc) {
            public String[] evaluate(EvaluationContext c) throws Exception { return (String[]) getValue(oc, c); }
        };
        if (t.equals(ListType.INT)) return new IntArrayExpression(oc) {
            public int[] evaluate(EvaluationContext c) throws Exception { return (int[]) getValue(oc, c); }
        };
        if (t.equals(ListType.LONG)) return new LongArrayExpression(oc) {
            public long[] evaluate(EvaluationContext c) throws Exception { return (long[]) getValue(oc, c); }
        };
        throw new Exception("operand '" + name + "' of type " + t + " is not supported");
    }

    private Number number(OperandContext oc, EvaluationContext c) throws Exception {
        Object v = getValue(oc, c);
        if (v == null) throw new Exception("operand '" + name + "' has no value");
        return v instanceof Number ? (Number) v : Long.valueOf(v.toString());
    }

    @Override
    public String toString() { return name; }
}
