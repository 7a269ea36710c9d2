// Stand-in for the application server's rule-expression language SPI.
package com.ibm.wsspi.expr;

import com.ibm.wsspi.expr.core.BooleanExpression;
import com.ibm.wsspi.expr.core.Expression;
import com.ibm.wsspi.expr.core.Identifier;
import com.ibm.wsspi.expr.core.IntExpression;
import com.ibm.wsspi.expr.core.LongExpression;
import com.ibm.wsspi.expr.core.StringExpression;
import com.ibm.wsspi.expr.core.Type;
import com.ibm.wsspi.expr.operand.Operand;
import com.ibm.wsspi.expr.operator.Operator;

public interface Language {
    Rules createRules() throws Exception;
    Rules createRules(String name) throws Exception;
    int getPropertyIndex(String name);
    void registerOperator(Operator operator) throws Exception;
    Operator[] getOperators();
    Operator[] getOperators(Operand operand);
    Identifier[] getOperatorNames(Operand operand);
    void registerOperand(Operand operand) throws Exception;
    Operand[] getOperands();
    Operand getOperand(String name);
    BooleanExpression createBooleanExpression(String expression) throws Exception;
    BooleanExpression createBooleanExpression(String expression, Object context) throws Exception;
    StringExpression createStringExpression(String expression) throws Exception;
    StringExpression createStringExpression(String expression, Object context) throws Exception;
    IntExpression createIntExpression(String expression) throws Exception;
    IntExpression createIntExpression(String expression, Object context) throws Exception;
    LongExpression createLongExpression(String expression) throws Exception;
    LongExpression createLongExpression(String expression, Object context) throws Exception;
    Expression createExpression(String expression, Type type) throws Exception;
    Expression createExpression(String expression, Type type, Object context) throws Exception;
    String getFieldSeparator();
}
