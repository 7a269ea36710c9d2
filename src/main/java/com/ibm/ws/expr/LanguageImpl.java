package com.ibm.ws.expr;

import com.ibm.ws.expr.operator.And;
import com.ibm.ws.expr.operator.BetweenInt;
import com.ibm.ws.expr.operator.BetweenLong;
import com.ibm.ws.expr.operator.Concat;
import com.ibm.ws.expr.operator.CondStr;
import com.ibm.ws.expr.operator.EqualsInt;
import com.ibm.ws.expr.operator.EqualsIntList;
import com.ibm.ws.expr.operator.EqualsLong;
import com.ibm.ws.expr.operator.EqualsLongList;
import com.ibm.ws.expr.operator.EqualsStr;
import com.ibm.ws.expr.operator.EqualsStrIgnoreCase;
import com.ibm.ws.expr.operator.EqualsStrList;
import com.ibm.ws.expr.operator.EqualsStrListIgnoreCase;
import com.ibm.ws.expr.operator.False;
import com.ibm.ws.expr.operator.GreaterThanEqualsInt;
import com.ibm.ws.expr.operator.GreaterThanEqualsLong;
import com.ibm.ws.expr.operator.GreaterThanInt;
import com.ibm.ws.expr.operator.GreaterThanLong;
import com.ibm.ws.expr.operator.InInt;
import com.ibm.ws.expr.operator.InLong;
import com.ibm.ws.expr.operator.InStr;
import com.ibm.ws.expr.operator.InStrList;
import com.ibm.ws.expr.operator.IsNotNull;
import com.ibm.ws.expr.operator.IsNotNullList;
import com.ibm.ws.expr.operator.IsNull;
import com.ibm.ws.expr.operator.IsNullList;
import com.ibm.ws.expr.operator.LessThanEqualsInt;
import com.ibm.ws.expr.operator.LessThanEqualsLong;
import com.ibm.ws.expr.operator.LessThanInt;
import com.ibm.ws.expr.operator.LessThanLong;
import com.ibm.ws.expr.operator.Like;
import com.ibm.ws.expr.operator.LikeIgnoreCase;
import com.ibm.ws.expr.operator.LikeIn;
import com.ibm.ws.expr.operator.LikeInList;
import com.ibm.ws.expr.operator.LikeList;
import com.ibm.ws.expr.operator.LikeListIgnoreCase;
import com.ibm.ws.expr.operator.Not;
import com.ibm.ws.expr.operator.NotEqualsInt;
import com.ibm.ws.expr.operator.NotEqualsLong;
import com.ibm.ws.expr.operator.NotEqualsStr;
import com.ibm.ws.expr.operator.Or;
import com.ibm.ws.expr.operator.Set;
import com.ibm.ws.expr.operator.SetList;
import com.ibm.ws.expr.operator.True;
import com.ibm.ws.ffdc.FFDCFilter;
import com.ibm.wsspi.expr.EvaluationContext;
import com.ibm.wsspi.expr.Language;
import com.ibm.wsspi.expr.Rules;
import com.ibm.wsspi.expr.core.BooleanArrayExpression;
import com.ibm.wsspi.expr.core.BooleanExpression;
import com.ibm.wsspi.expr.core.Expression;
import com.ibm.wsspi.expr.core.ExpressionContext;
import com.ibm.wsspi.expr.core.Identifier;
import com.ibm.wsspi.expr.core.IntArrayExpression;
import com.ibm.wsspi.expr.core.IntExpression;
import com.ibm.wsspi.expr.core.ListExpression;
import com.ibm.wsspi.expr.core.ListType;
import com.ibm.wsspi.expr.core.LongArrayExpression;
import com.ibm.wsspi.expr.core.LongExpression;
import com.ibm.wsspi.expr.core.StringArrayExpression;
import com.ibm.wsspi.expr.core.StringExpression;
import com.ibm.wsspi.expr.core.Type;
import com.ibm.wsspi.expr.operand.CommonOperands;
import com.ibm.wsspi.expr.operand.FieldName;
import com.ibm.wsspi.expr.operand.Operand;
import com.ibm.wsspi.expr.operand.OperandContext;
import com.ibm.wsspi.expr.operand.SelectableValue;
import com.ibm.wsspi.expr.operator.Operator;
import com.ibm.wsspi.expr.operator.OperatorContext;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class LanguageImpl implements Language {

    private static final Expression[] NO_EXPRESSIONS = new Expression[0];
    private static final Operator[] NO_OPERATORS = new Operator[0];
    private static final com.ibm.wsspi.expr.operand.Operand[] NO_OPERANDS = new Operand[0];
    private static final Identifier[] NO_IDENTIFIERS = new Identifier[0];

    private final String name;
    private final List operatorList = new ArrayList();
    private final List operandList = new ArrayList();
    private final List ctxList = new ArrayList();
    private final Map operandMap = new HashMap();
    private final java.util.Set operatorIdentifiers = new HashSet();
    private final IndexedMapFactory indexedMapFactory = new IndexedMapFactory();
    private Operator[] operators = NO_OPERATORS;
    private Operand[] operands = NO_OPERANDS;
    private String fieldSeparator;

    private final Operator[] defaultOperators =
    {
     new And(),
     new Or(),
     new Not(),
     new EqualsInt(),
     new EqualsIntList(),
     new EqualsLong(),
     new EqualsLongList(),
     new EqualsStr(),
     new EqualsStrIgnoreCase(),
     new EqualsStrList(),
     new EqualsStrListIgnoreCase(),
     new NotEqualsInt(),
     new NotEqualsLong(),
     new NotEqualsStr(),
     new Set(),
     new SetList(),
     new IsNull(),
     new IsNullList(),
     new IsNotNull(),
     new IsNotNullList(),
     new Like(),
     new LikeIgnoreCase(),
     new LikeList(),
     new LikeListIgnoreCase(),
     new LikeIn(),
     new LikeInList(),
     new InInt(),
     new InLong(),
     new InStr(),
     new InStrList(),
     new LessThanInt(),
     new LessThanLong(),
     new LessThanEqualsInt(),
     new LessThanEqualsLong(),
     new GreaterThanInt(),
     new GreaterThanLong(),
     new GreaterThanEqualsInt(),
     new GreaterThanEqualsLong(),
     new BetweenInt(),
     new BetweenLong(),
     new True(),
     new False(),
     new Concat(),
     new CondStr(),
    };

    private final Operand[] defaultOperands =
    {
     CommonOperands.SERVER_TYPE,
     CommonOperands.TIME,
     CommonOperands.PERCENTAGE,
     CommonOperands.RAMPUP,
    };

    private boolean initialized = false;

    /**
     * Creates a new language; the default operators and operands are
     * registered lazily.
     * @param name the name of the language
     */
    public LanguageImpl(String name) {
        this.name = name;
        setFieldSeparator("$");
    }

    /**
     * Late initialization of the language: registers the default operators
     * and operands the first time it is called.
     */
    private synchronized void init() {
        // The flag is set only after every default has been registered. A failure part way through
        // leaves it false, so the next call registers the operators again and adds duplicates to
        // operatorList, while the operands are skipped because registerOperand is not strict.
        if (initialized) {
            return;
        }
        try {
            // register the default operators
            for (int i = 0; i < defaultOperators.length; i++) {
                registerOperator(defaultOperators[i]);
            }

            // register the default operands
            for (int i = 0; i < defaultOperands.length; i++) {
                // The non-strict mode lets a default operand that is already registered under the
                // same name be skipped instead of throwing.
                registerOperand(defaultOperands[i], false);
            }

            initialized = true;

        } catch (Exception e) {
            // Checked exceptions are wrapped so that callers without a throws clause can start
            // init.
            throw new RuntimeException(e);
        }
    }

    /**
     * Creates a set of rules in this language.
     * @throws Exception
     */
    @Override
    public Rules createRules() throws Exception {
        init();
        return new RulesImpl(this);
    }

    /**
     * Creates a set of rules in this language from the specified string.
     * @param name
     * @throws Exception
     */
    @Override
    public Rules createRules(String name) throws Exception {
        init();
        return new RulesImpl(this, name);
    }

    /**
     * Gets the index value for a given property name.
     * @param name
     * @return the index of the property
     */
    @Override
    public int getPropertyIndex(String name) {
        return indexedMapFactory.getIndex(name);
    }

    /**
     * Obtains an evaluation context.
     * @return the evaluation context
     */
    public synchronized EvaluationContext obtainEvaluationContext(Object context) {
        // Contexts are reused last in, first out from a pool. A new one gets its own indexed map
        // from the shared factory, so property indexes from getPropertyIndex hold for every
        // context.
        int last = ctxList.size();
        EvaluationContext result;
        if (last > 0) {
            result = (EvaluationContext)ctxList.remove(last - 1);
        } else {
            result = new EvaluationContext();
            result.setIndexedMap(indexedMapFactory.createMap());
        }
        result.setObject(context);
        return result;
    }

    /**
     * Releases an evaluation context.
     * @param ctx the evaluation context
     */
    public synchronized void releaseEvaluationContext(EvaluationContext ctx) {
        // The pool is capped: once it holds more than 100 contexts, released ones are not cleared
        // or kept.
        if (ctxList.size() <= 100) {
            ctx.clear();
            ctxList.add(ctx);
        }
    }

    /**
     * Registers a new operator in this language.
     * @param operator
     * @throws Exception
     */
    @Override
    public synchronized void registerOperator(Operator operator) throws Exception {

        // register the new operator
        Object[] eles = operator.getInputElements();
        for (int i = 0; i < eles.length; i++) {
            Object obj = eles[i];
            if (obj instanceof String) {
                // Operator words are stored in lower case, and the parser checks tokens in lower
                // case, so operator words ignore case.
                String str = ((String)obj).toLowerCase();
                operatorIdentifiers.add(str);
            } else if (obj instanceof String[]) {
                String[] strs = (String[])obj;
                for (int j = 0; j < strs.length; j++) {
                    operatorIdentifiers.add(strs[j].toLowerCase());
                }
            }
        }
        operatorList.add(operator);
        // The array snapshot is rebuilt on each registration, so getOperators and reduce2 read a
        // stable array without locking operatorList.
        operators = (Operator[])operatorList.toArray(NO_OPERATORS);

        // trace
        if (Trace.debug()) {
            Trace.debug("registered operator '" + operator + "' in language '" + this.name + "'");
        }
    }

    /**
     * Gets the list of operators.
     */
    @Override
    public Operator[] getOperators() {
        // This method does not call init, so before the first init it returns only the operators
        // registered by hand.
        return operators;
    }

    /**
     * Registers a new operand in this language.
     * This is a core operation, and can throw an exception if the operand
     * has already been registered.
     * @param operand
     * @throws Exception
     */
    @Override
    public void registerOperand(Operand operand) throws Exception {
        registerOperand(operand, true);
    }

    /**
     * Registers a new operand in this language.
     * @param operand
     * @throws Exception
     */
    public synchronized boolean registerOperand(Operand operand, boolean strict) throws Exception {

        // enforce the rule that each operand must only be registered once
        String key = operand.getName().toLowerCase();

        if (operandMap.containsKey(key)) {
            if (strict) {
                throw new Exception("operand '" + key + "' has already been registered in language '" + this.name + "'");
            } else {
                if (Trace.debug()) {
                    Trace.debug("operand '" + key + "' in language '" + this.name + "' was already registered");
                }
                return false;
            }
        }

        // register the new operand
        operandMap.put(operand.getName().toLowerCase(), operand);
        operandList.add(operand);
        operands = (Operand[])operandList.toArray(NO_OPERANDS);

        // trace
        if (Trace.debug()) {
            Trace.debug("registered operand '" + key + "' in language '" + this.name + "'");
        }
        return true;
    }

    /**
     * Determines if the string is an operator identifier.
     * @param str
     * @return true if the string represents an operator identifier, false otherwise
     */
    private synchronized boolean isOperatorIdentifier(String str) {
        return operatorIdentifiers.contains(str);
    }

    /**
     * Gets the list of operands.
     */
    @Override
    public com.ibm.wsspi.expr.operand.Operand[] getOperands() {
        init();
        return operands;
    }

    /**
     * Gets the operand with the specified name.
     * @param name
     */
    @Override
    public synchronized Operand getOperand(String name) {
        init();
        // The name is looked up as given. Keys are lower case, so a mixed-case name is found only
        // if the caller lowers it first, as parse does.
        return (Operand)operandMap.get(name);
    }

    /**
     * Gets the operators that may operate on the specified operand.
     */
    @Override
    public synchronized Operator[] getOperators(Operand operand) {
        init();
        List operList = new ArrayList();
        for (Iterator i = operatorList.iterator(); i.hasNext();) {
            Operator oper = (Operator)i.next();
            // Only the first input element is checked, so operators whose pattern starts with a
            // word, such as a prefix "not", are never returned for an operand.
            Object input = oper.getInputElements()[0];
            if (input instanceof Type && matchesType((Type)input, operand.getReturnTypes())) {
                operList.add(oper);
            }
        }
        return (Operator[])operList.toArray(NO_OPERATORS);
    }

    /**
     * Gets the unique set of identifiers/names that may operate on the specified operand.
     * This set corresponds to the set of operators returned from getOperators(Operand),
     * excluding duplicate, overloaded operators.
     */
    @Override
    public Identifier[] getOperatorNames(com.ibm.wsspi.expr.operand.Operand operand) {
        init();
        HashMap nameMap = new HashMap();
        Operator[] operators = getOperators(operand);
        for (int i = 0; i < operators.length; i++) {
            // Overloads share a name, so the map keeps one operator per name, the last one in
            // registration order.
            nameMap.put(operators[i].getName(), operators[i]);
        }
        return (Identifier[])nameMap.values().toArray(NO_IDENTIFIERS);
    }

    /**
     * Compiles a string into a boolean expression.
     *
     * @param expression a string to be compiled into an expression
     * @return the newly-created expression
     */
    @Override
    public BooleanExpression createBooleanExpression(String expression) throws Exception {
        init();
        return createBooleanExpression(expression, null);
    }

    /**
     * Compiles a string into a string expression.
     *
     * @param expression a string to be compiled into an expression
     * @return the newly-created expression
     */
    @Override
    public StringExpression createStringExpression(String expression) throws Exception {
        init();
        return createStringExpression(expression, null);
    }

    /**
     * Compiles a string into an int expression.
     *
     * @param expression a string to be compiled into an expression
     * @return the newly-created expression
     */
    @Override
    public IntExpression createIntExpression(String expression) throws Exception {
        init();
        return createIntExpression(expression, null);
    }

    /**
     * Compiles a string into an long expression.
     *
     * @param expression a string to be compiled into an expression
     * @return the newly-created expression
     */
    @Override
    public LongExpression createLongExpression(String expression) throws Exception {
        init();
        return createLongExpression(expression, null);
    }

    /**
     * Compiles a string into an expression of the specified type.
     *
     * @param expression a string to be compiled into an expression
     * @param type the return type of the expression
     * @return the newly-created expression
     */
    @Override
    public Expression createExpression(String expression, Type type) throws Exception {
        init();
        return createExpression(expression, type, null);
    }

    /**
     * Compiles a string into a boolean expression using the specified context.
     *
     * @param expression a string to be compiled into an expression
     * @return the newly-created expression
     */
    @Override
    public BooleanExpression createBooleanExpression(String expression, Object context) throws Exception {
        init();
        Expression e = createExpression(expression, Type.BOOLEAN, context);
        // A one-element list result is unwrapped before the type check, so "(a and b)" still
        // compiles to a boolean expression.
        e = peel(e);
        if (e instanceof BooleanExpression) {
            return (BooleanExpression)e;
        }
        throw new Exception("expecting a boolean expression, but found a '" + e + "' expression: " + expression);
    }

    /**
     * Compiles a string into a string expression using the specified context.
     *
     * @param expression a string to be compiled into an expression
     * @return the newly-created expression
     */
    @Override
    public StringExpression createStringExpression(String expression, Object context) throws Exception {
        init();
        Expression e = createExpression(expression, Type.STRING, context);
        e = peel(e);
        if (e instanceof StringExpression) {
            return (StringExpression)e;
        }
        throw new Exception("expecting a string expression, but found a '" + e + "' expression: " + expression);
    }

    /**
     * Compiles a string into an int expression using the specified context.
     *
     * @param expression a string to be compiled into an expression
     * @return the newly-created expression
     */
    @Override
    public IntExpression createIntExpression(String expression, Object context) throws Exception {
        init();
        Expression e = createExpression(expression, Type.INT, context);
        e = peel(e);
        if (e instanceof IntExpression) {
            return (IntExpression)e;
        }
        throw new Exception("expecting an int expression, but found a '" + e + "' expression: " + expression);
    }

    /**
     * Compiles a string into an long expression using the specified context.
     *
     * @param expression a string to be compiled into an expression
     * @return the newly-created expression
     */
    @Override
    public LongExpression createLongExpression(String expression, Object context) throws Exception {
        init();
        Expression e = createExpression(expression, Type.LONG, context);
        e = peel(e);
        if (e instanceof LongExpression) {
            return (LongExpression)e;
        }
        throw new Exception("expecting an long expression, but found a '" + e + "' expression: " + expression);
    }

    /**
     * Compiles a string into an expression of the specified type.
     *
     * @param expression a string to be compiled into an expression
     * @param type the return type of the expression
     * @return the newly-created expression
     */
    @Override
    public Expression createExpression(String expression, Type type, Object context) throws Exception {
        init();
        try {
            if (Trace.debug()) {
                Trace.enter("createExpression -" + expression);
            }
            Lexer lexer = new Lexer(expression);
            Expression e = parse(lexer, 0, type, context);
            // The source text is kept on the top-level expression only.
            e.setString(expression);
            if (Trace.debug()) {
                Trace.exit("createExpression -" + expression);
            }
            return e;
        } catch (Exception e) {
            if (Trace.debug()) {
                e.printStackTrace(System.out);
            }
            FFDCFilter.processException(e, getClass().getName(), "createExpression", this);
            // The original exception is recorded with FFDC and wrapped with the failing expression
            // text; every parse error reaches the caller as this outer Exception.
            throw new Exception("Error creating expression for '" + expression + "'", e);
        }
    }

    @Override
    public String getFieldSeparator() {
        return fieldSeparator;
    }

    public void setFieldSeparator(String fieldSeparator) {
        this.fieldSeparator = fieldSeparator;
    }

    //--- parsing logic ---

    /**
     * Parses the tokens of the lexer into a logical expression tree,
     * recursing for each parenthesized group. Comma-separated elements
     * are collected into a list expression.
     */
    private Expression parse(Lexer lexer, int level, Type type, Object context) throws Exception {

        int token;
        List list = new ArrayList();
        boolean reduced = false;
        boolean done = false;
        MyList myList = null;

        // tokenize the input stream into the individual logical expressions
        // that need to be evaluated
        // e.g. ( foo equals <STRING> and bar equals <LONG> )
        while (true) {
            token = lexer.nextToken();

            if (Trace.debug()) {
                Trace.debug("token=" + lexer.getString());
            }

            switch (token) {
                case INTEGER:
                    if (Trace.debug()) {
                        Trace.debug("INTEGER");
                    }
                    IntConstant i = new IntConstant(lexer.getInt(), context, this);
                    list.add(i);
                    if (Trace.debug()) {
                        Trace.debug("int constant");
                    }
                    break;

                case LONG:
                    if (Trace.debug()) {
                        Trace.debug("LONG");
                    }
                    list.add(new LongConstant(lexer.getLong(), context, this));
                    if (Trace.debug()) {
                        Trace.debug("long constant");
                    }
                    break;

                case STRING:
                    if (Trace.debug()) {
                        Trace.debug("STRING");
                    }
                    String val = lexer.getString();
                    String[] splits = split(val, getFieldSeparator());
                    // The operand name, the part before the first separator, is matched in lower
                    // case. Operands are stored under lower-case keys, so lookup ignores case.
                    String name = splits[0].toLowerCase();
                    Operand operand = getOperand(name);
                    if (operand != null) {
                        FieldName[] fieldNames = operand.getFieldNames();
                        // The array is sized to the larger of the values given and the fields the
                        // operand declares. Fields that were not given stay null; for example
                        // "foo$x" with three declared fields gives {"x", null, null}.
                        String[] fieldValues = new String[Math.max(splits.length - 1, fieldNames.length)];
                        for (int i2 = 1; i2 < splits.length; i2++) {
                            fieldValues[i2 - 1] = splits[i2];
                        }
                        list.add(new OperandInfo(operand, fieldValues));
                        if (Trace.debug()) {
                            Trace.debug("operand=" + val);
                        }
                    } else if (isOperatorIdentifier(val.toLowerCase())) {
                        list.add(val);
                        if (Trace.debug()) {
                            Trace.debug("operator=" + val);
                        }
                    } else {
                        throw new Exception("unknown identifier '" + val + "' for language '" + this.name + "' in expression: " + lexer.getExprStr());
                    }
                    break;

                case LITERAL:
                    if (Trace.debug()) {
                        Trace.debug("LITERAL");
                    }
                    StringLiteral lit = new StringLiteral(lexer.getString(), context, this);
                    list.add(lit);
                    if (Trace.debug()) {
                        Trace.debug("string literal");
                    }
                    break;

                case LPAREN:
                    if (Trace.debug()) {
                        Trace.debug("LPAREN");
                    }
                    Expression expr = parse(lexer, level + 1, type, context);
                    if (expr != null) {
                        list.add(expr);
                    }
                    break;

                case RPAREN:
                    if (Trace.debug()) {
                        Trace.debug("RPAREN");
                    }

                    if (level <= 0) {
                        throw new Exception("too many close parentheses in expression: " + lexer.getExprStr());
                    }

                    // nothing has been reduced and no list has been started,
                    // so the parenthesized group is treated as a list
                    if (!reduced && myList == null) {
                        myList = new MyList(new ExpressionContext(ListType.EMPTY, context, this));
                    }

                    done = true; // we made it to the end
                    break;

                case COMMA:
                    if (Trace.debug()) {
                        Trace.debug("COMMA");
                    }
                    break;

                case EOF:
                    if (Trace.debug()) {
                        Trace.debug("EOF");
                    }

                    if (level > 0) {
                        throw new Exception("missing close parentheses in expression: " + lexer.getExprStr());
                    }

                    done = true; // there's nothing left
                    break;

                default:
                    throw new IllegalStateException("unknown token: " + token);
            }

            // see if we can reduce the list by matching an operator
            boolean reduced2 = reduce(list, context);
            if (reduced2) {
                reduced = true;
            }

            if (token == COMMA) {
                // Each comma-separated element must already have reduced to exactly one item
                // before the comma.
                if (list.size() != 1) {
                    throw new Exception("list element does not resolve to a single element in expression: " + lexer.getExprStr());
                }
                // No type is passed here, so a bare operand between commas is not turned into an
                // expression and getExpression throws.
                Expression expr = getExpression(list, null, null);
                if (Trace.debug()) {
                    Trace.debug("COMMA expr=" + expr.toString());
                }
                if (expr == null) {
                    throw new Exception("empty expression before comma in expression: " + lexer.getExprStr());
                }

                // keep working on the list
                if (myList == null) {
                    // The list's element type is taken from the first element; addExpression then
                    // requires every later element to have the same type.
                    myList = new MyList(new ExpressionContext(expr.getType(), context, this));
                }

                myList.addExpression(expr);
                list.clear();
            } else if (done) {

                // Reached the end of this level: reduce the remaining elements to a
                // single expression and, if a list was started, add it to the list.

                if (Trace.debug()) {
                    Trace.debug("Done at depth=" + level);
                }

                // At the end of a level a bare operand is turned into an expression of the
                // requested type. An empty level gives null, which createExpression would then
                // call setString on.
                Expression expr = getExpression(list, type, context);
                if (Trace.debug()) {
                    Trace.debug("getExpression(" + list + ")-->" + expr);
                }

                if (myList != null) {
                    if (expr != null) {
                        if (Trace.debug()) {
                            Trace.debug("Added expr to list");
                        }
                        myList.addExpression(expr);
                    }
                    // The list expression built here replaces the single result of this level,
                    // even when the list has only one element; the callers unwrap that with peel.
                    expr = myList.createListExpression(new ExpressionContext(myList.listType, context, this));

                    if (Trace.debug()) {
                        Trace.debug("Created new expression " + expr + " from list " + myList);
                    }
                }

                return expr;
            }
        }
    }

    private static String[] split(String s, String separator) {
        // Like String.split, but a separator preceded by a single backslash is not split on
        List result = new ArrayList();
        int i = 0;
        int begin = 0;
        int start = 0;
        while (true) {
            i = s.indexOf(separator, start);
            if (i < 0) {
                // When no separator is found, the rest of the string is one element, so the result
                // always has at least one element; "op" gives ["op"].
                result.add(s.substring(begin));
                break;
            }
            // A separator is escaped only if exactly one backslash comes right before it. With
            // separator "$", "a\$b" gives ["a$b"], but "a\\$b" splits into ["a\\", "b"].
            if (i > start && s.charAt(i - 1) == '\\' && (i == start + 1 || s.charAt(i - 2) != '\\')) {
                // escaped separator: drop the backslash and keep searching
                s = s.substring(0, i - 1) + s.substring(i);
                start = i + separator.length() - 1;
                continue;
            }
            result.add(s.substring(begin, i));
            begin = start = i + separator.length();
        }
        return (String[])result.toArray(new String[0]);
    }

    /**
     * Peels the top-level expression if it is a degenerate list containing
     * a single element.
     */
    private Expression peel(Expression expr) {
        // A single-element MyList or BooleanList is unwrapped in a loop, so nested groups such as
        // "((x))" reduce to x. Lists with zero or several elements are kept.
        while (true) {
            if (expr instanceof MyList) {
                MyList list = (MyList)expr;
                if (list.size() == 1) {
                    expr = list.getExpression(0);
                    continue;
                }
            } else if (expr instanceof BooleanList) {
                BooleanList list = (BooleanList)expr;
                BooleanExpression[] exprs = (BooleanExpression[])list.getExprs();
                if (exprs.length == 1) {
                    expr = exprs[0];
                    continue;
                }
            } else if (expr instanceof IntList && ((IntList)expr).exprs.length == 1) {
                expr = ((IntList)expr).exprs[0];
                continue;
            } else if (expr instanceof LongList && ((LongList)expr).exprs.length == 1) {
                expr = ((LongList)expr).exprs[0];
                continue;
            } else if (expr instanceof StringList && ((StringList)expr).exprs.length == 1) {
                expr = ((StringList)expr).exprs[0];
                continue;
            }
            return expr;
        }
    }

    /**
     * Retrieves a logical expression from the single element of the list.
     * An operand is turned into an expression if a type is given.
     */
    private Expression getExpression(List list, Type type, Object context) throws Exception {
        // An empty list gives null instead of an error; the callers decide whether an empty group
        // is allowed.
        if (list.size() == 0) {
            return null;
        }
        if (list.size() != 1) {
            throw new Exception("unable to reduce to a single expression: " + toString(list));
        }
        Object ele = list.get(0);
        if (ele instanceof Expression) {
            return (Expression)ele;
        }
        // Without a type, a bare operand cannot become an expression and is rejected below.
        if (type != null && ele instanceof OperandInfo) {
            OperandInfo operandInfo = (OperandInfo)ele;
            OperandContext operandContext = new OperandContext(type, operandInfo.fieldValues, context, this);
            return operandInfo.operand.createExpression(operandContext);
        }
        throw new Exception("not an expression: " + ele);
    }

    /**
     * Attempts to reduce a list of objects to a final expression. Reduction is
     * repeated as long as an operator matches.
     */
    private boolean reduce(List list, Object context) throws Exception {
        if (Trace.debug()) {
            Trace.enter("reduce", toString(list));
        }
        boolean result = false;
        // Reduction repeats until no operator matches, because one match can complete the pattern
        // of another operator further left.
        while (true) {
            boolean reduced = reduce2(list, context);
            if (!reduced) {
                break;
            }
            result = true;
        }
        if (Trace.debug()) {
            Trace.exit("reduce", toString(list));
        }
        return result;
    }

    /**
     * Tries each operator at each start position of the list and replaces
     * the matched tail of the list with the resulting expression.
     *
     * @return true if an expression is matched, false otherwise
     */
    private boolean reduce2(List list, Object context) throws Exception {

        Operator oper;
        // Operators are tried in registration order and the first match wins, so the order of
        // defaultOperators decides which overload is chosen when several would match.
        for (int i = 0; i < operators.length; i++) {

            oper = operators[i];
            if (Trace.debug()) {
                Trace.debug("operator='" + oper.getName() + "', signature='" + oper.toString() + "'");
            }

            // Every start position is tried for each operator, but createExpression accepts only a
            // tail whose length equals the operator's input count. In effect a match must end at
            // the last list element.
            for (int j = 0; j < list.size(); j++) {
                Expression expr = createExpression(operators[i], list, j, context);
                if (expr != null) {
                    if (Trace.debug()) {
                        Trace.debug("matched operator " + operators[i]);
                    }

                    // clear the list
                    while (list.size() > j) {
                        list.remove(list.size() - 1);
                    }

                    // add the new stuff
                    list.add(expr);
                    return true;
                }
            }
        }
        return false;
    }

    private Expression createExpression(Operator operator, List list, int startIndex, Object context) throws Exception {
        if (Trace.debug()) {
            Trace.enter("createExpression", "start=" + String.valueOf(startIndex));
        }

        boolean matched = true;
        com.ibm.wsspi.expr.operand.Operand matchedOperand = null;

        Object[] expectedEles = operator.getInputElements();

        // the tail of the list starting at startIndex must have exactly
        // as many elements as the operator has input elements
        if (list.size() - startIndex != expectedEles.length) {
            return null;
        }

        List exprList = new ArrayList();
        Object actualEle;
        for (int k = 0; k < expectedEles.length; k++) {

            Object expectedEle = expectedEles[k];
            actualEle = list.get(k + startIndex);

            if (Trace.debug()) {
                Trace.debug("expectedEle=" + expectedEle + ", actualEle=" + actualEle);
            }

            // check to see if this could be a SelectableValue
            if (k > 0 && expectedEle == Type.INT && actualEle instanceof StringLiteral) {

                // A literal where an int is expected: search backwards for an operand.
                // If one is found, the literal must name one of its selectable int values,
                // which then stands in its place; otherwise the operator does not match.
                int p = -1;
                for (int m = startIndex + k - 1; m >= 0; m--) {
                    Object obj = list.get(m);
                    if (obj instanceof OperandInfo) {
                        p = m;
                        break;
                    }
                }
                if (p != -1) {
                    OperandInfo operandInfo = (OperandInfo)list.get(p);
                    StringLiteral lit = (StringLiteral)actualEle;
                    SelectableValue[] sels = operandInfo.operand.getSelectableValues();
                    if (sels != null) {
                        for (int mm = 0; mm < sels.length; mm++) {
                            SelectableValueImpl sel = (SelectableValueImpl)sels[mm];
                            if (sel.hasIntValue() && sel.getName().equals(lit.getName())) {
                                actualEle = new IntConstant(sel.getIntValue(), context, this);
                                break;
                            }
                        }
                    }
                    if (actualEle == lit) {
                        return null;
                    }
                }

            }
            if (expectedEle instanceof String || expectedEle instanceof String[]) {

                // verify that the operand matches the next input element
                if (!(actualEle instanceof String)) {
                    matched = false;
                    break;
                }
                String actualStr = (String)actualEle;
                if (expectedEle instanceof String) {

                    // compare the strings (ignoring case)
                    String expectedStr = (String)expectedEle;
                    if (!(expectedStr.equalsIgnoreCase(actualStr))) {
                        matched = false;
                        break;
                    }

                } else {

                    // see if the string matches one of the acceptable strings (ignoring case)
                    String[] expectedStrs = (String[])expectedEle;
                    if (!isInListIgnoreCase(actualStr, expectedStrs)) {
                        matched = false;
                        break;
                    }
                }

            } else if (expectedEle instanceof Type) {

                // see if this is an operand field
                Type inputType = (Type)expectedEle;
                if (actualEle instanceof Expression) {

                    Type actualType = ((Expression)actualEle).getType();
                    if (Trace.debug()) {
                        Trace.debug("actualType=" + actualType);
                    }

                    // An int expression is accepted where a long is expected without unwrapping.
                    // Any other type mismatch is retried after peel, so a one-element list such as
                    // "(5)" can stand in for its element.
                    if (!inputType.equals(actualType) && !(actualType.equals(Type.INT) && inputType.equals(Type.LONG))) {
                        // Check if a list of one
                        Expression expr2 = peel((Expression)actualEle);
                        if (!inputType.equals(expr2.getType())) {
                            matched = false;
                            break;
                        }
                        actualEle = expr2;
                    }

                    if (Trace.debug()) {
                        Trace.debug("operand=" + matchedOperand);
                    }
                    // An operand matched earlier in this same pattern is asked to validate each
                    // typed argument that follows it.
                    if (matchedOperand != null) matchedOperand.validateInput(operator, (Expression)actualEle);

                    exprList.add(actualEle);

                } else if (actualEle instanceof OperandInfo) {

                    // we found an operand
                    OperandInfo operandInfo = (OperandInfo)actualEle;
                    matchedOperand = operandInfo.operand;

                    // An operand matches only if the input type is one of its return types. Its
                    // expression is then created with that type, so the same operand can yield
                    // different expression types in different operators.
                    if (matchesType(inputType, matchedOperand.getReturnTypes())) {
                        OperandContext operandContext = new OperandContext(inputType, operandInfo.fieldValues, context, this);
                        Expression operandExpression = matchedOperand.createExpression(operandContext);
                        exprList.add(operandExpression);
                    } else {
                        matched = false;
                        break;
                    }

                } else if (actualEle instanceof String) {
                    matched = false;
                    break;

                } else {
                    throw new Exception("unexpected object type: " + actualEle);
                }

            } else {
                throw new Exception("expectedEle is neither String nor Type: '" + expectedEle + "'");
            }
        } // for
        Expression result = null;
        if (matched) {
            OperatorContext operatorContext;
            Expression[] exprs = (Expression[])exprList.toArray(NO_EXPRESSIONS);
            operatorContext = new OperatorContext(operator, exprs, operator.getReturnType(), context, this);
            result = operator.createExpression(operatorContext);
        }
        return result;
    }

    /**
     * Determines if the specified type matched one of the output types.
     */
    private boolean matchesType(Type type, Type[] returnTypes) {
        for (int i = 0; i < returnTypes.length; i++) {
            if (type.equals(returnTypes[i])) {
                return true;
            }
        }
        return false;
    }

    /**
     * Determines if the specified string is equal to any of the strings in the list,
     * ignoring case.
     *
     * @param str the string to evaluate for membership in the list
     * @param list the list of strings to search
     * @return true if the string is a member of the list, false otherwise
     */
    private boolean isInListIgnoreCase(String str, String[] list) {
        for (int i = 0; i < list.length; i++) {
            if (str.equalsIgnoreCase(list[i])) {
                return true;
            }
        }
        return false;
    }

    /**
     * Dumps the list to a string.
     */
    private String toString(List list) {
        StringBuffer buf = new StringBuffer();
        int i = 1;
        for (Iterator j = list.iterator(); j.hasNext(); i++) {
            Object obj = j.next();
            buf.append("\n\t(" + i + ") ").append(obj).append(" --> ").append(obj.getClass());
        }
        return buf.toString();
    }

    /**
     * Returns the name of the language.
     */
    @Override
    public String toString() {
        return name;
    }

    /**
     * Contains an operand and any properties that were entered.
     * This is packaged in a single object to be stored in an operand list.
     */
    private class OperandInfo {

        public final com.ibm.wsspi.expr.operand.Operand operand;
        public final Object[] fieldValues;

        public OperandInfo(com.ibm.wsspi.expr.operand.Operand operand, Object[] fieldValues) {
            this.operand = operand;
            this.fieldValues = fieldValues;
        }

        @Override
        public String toString() {
            return this.operand.toString();
        }
    }

    private class MyList extends ListExpression {

        private final List exprList = new ArrayList();
        private Type elementType = null;
        private ListType listType = ListType.EMPTY;
        /**
         * The list is constant only if every element is constant; a single non-constant element
         * turns this off for good.
         */
        private boolean constant = true; // *ALL* elements of the list must be constant

        public MyList(ExpressionContext exprCtx) {
            super(exprCtx);
        }

        public int size() {
            return exprList.size();
        }

        public Expression getExpression(int i) {
            return (Expression)exprList.get(i);
        }

        public void addExpression(Expression expr) throws Exception {
            Type ttt = expr.getType();
            if (this.elementType != null) {
                if (!ttt.equals(this.elementType)) {
                    throw new Exception("elements of list are not of the same type");
                }
            } else {
                this.elementType = ttt;
                // A list type is looked up by element type, and a new one is made when none is
                // predefined. createListExpression still accepts only EMPTY, STRING, INT, LONG and
                // BOOLEAN.
                this.listType = ListType.findByElementType(this.elementType);
                if (listType == null) {
                    listType = new ListType(this.elementType);
                }
                // The context type changes from EMPTY to the concrete list type when the first
                // element is added.
                getExpressionContext().setType(this.listType);
            }
            if (!expr.isConstant()) {
                constant = false;
            }
            this.exprList.add(expr);
        }

        public ListExpression createListExpression(ExpressionContext exprCtx) throws Exception {
            if (this.listType.equals(ListType.EMPTY)) {
                return new EmptyList(exprCtx);
            } else if (this.listType.equals(ListType.STRING)) {
                return new StringList(exprCtx, exprList, constant);
            } else if (this.listType.equals(ListType.INT)) {
                return new IntList(exprCtx, exprList, constant);
            } else if (this.listType.equals(ListType.LONG)) {
                return new LongList(exprCtx, exprList, constant);
            } else if (this.listType.equals(ListType.BOOLEAN)) {
                return new BooleanList(exprCtx, exprList, constant);
            }
            throw new Exception("unsupported list type: " + this.listType);
        }

        @Override
        public String toString() {
            StringBuffer sb = new StringBuffer();
            sb.append("(");
            boolean first = true;
            for (Iterator iterator = exprList.iterator(); iterator.hasNext();) {
                if (!first) {
                    sb.append(",");
                }
                first = false;
                sb.append(iterator.next());
            }
            sb.append(")");
            return sb.toString();
        }
    }

    private class EmptyList extends ListExpression {

        public EmptyList(ExpressionContext exprCtx) {
            super(exprCtx);
        }

        @Override
        public String toString() {
            return "()";
        }
    }

    private class StringList extends StringArrayExpression {

        private final StringExpression[] exprs;
        private final String[] vals;

        public StringList(ExpressionContext exprCtx, List exprList, boolean constant) throws Exception {
            super(exprCtx);
            this.exprs = (StringExpression[])exprList.toArray(new StringExpression[0]);
            setExprs(this.exprs);
            // A constant list is evaluated once here with a null context and cached. Its elements
            // must therefore not need an evaluation context.
            if (constant) {
                this.vals = getVals(null);
            } else {
                this.vals = null;
            }
        }

        @Override
        public String[] evaluate(EvaluationContext ctx) throws Exception {
            // A cached result returns the same array on every call, so callers share it.
            if (this.vals != null) {
                return this.vals;
            }
            return getVals(ctx);
        }

        private String[] getVals(EvaluationContext ctx) throws Exception {
            String[] values = new String[this.exprs.length];
            for (int i = 0; i < this.exprs.length; i++) {
                values[i] = this.exprs[i].evaluate(ctx);
            }
            return values;
        }
    }

    private class IntList extends IntArrayExpression {

        private final IntExpression[] exprs;
        private final int[] vals;

        public IntList(ExpressionContext exprCtx, List exprList, boolean constant) throws Exception {
            super(exprCtx);
            this.exprs = (IntExpression[])exprList.toArray(new IntExpression[0]);
            setExprs(this.exprs);
            if (constant) {
                this.vals = getVals(null);
            } else {
                this.vals = null;
            }
        }

        @Override
        public int[] evaluate(EvaluationContext ctx) throws Exception {
            if (this.vals != null) {
                return this.vals;
            }
            return getVals(ctx);
        }

        private int[] getVals(EvaluationContext ctx) throws Exception {
            int[] values = new int[this.exprs.length];
            for (int i = 0; i < this.exprs.length; i++) {
                values[i] = this.exprs[i].evaluate(ctx);
            }
            return values;
        }
    }

    private class LongList extends LongArrayExpression {

        private final LongExpression[] exprs;
        private final long[] vals;

        public LongList(ExpressionContext exprCtx, List exprList, boolean constant) throws Exception {
            super(exprCtx);
            this.exprs = (LongExpression[])exprList.toArray(new LongExpression[0]);
            setExprs(this.exprs);
            if (constant) {
                this.vals = getVals(null);
            } else {
                this.vals = null;
            }
        }

        @Override
        public long[] evaluate(EvaluationContext ctx) throws Exception {
            if (this.vals != null) {
                return this.vals;
            }
            return getVals(ctx);
        }

        private long[] getVals(EvaluationContext ctx) throws Exception {
            long[] values = new long[this.exprs.length];
            for (int i = 0; i < this.exprs.length; i++) {
                values[i] = this.exprs[i].evaluate(ctx);
            }
            return values;
        }
    }

    private class BooleanList extends BooleanArrayExpression {

        private final BooleanExpression[] exprs;
        private final boolean[] vals;

        public BooleanList(ExpressionContext exprCtx, List exprList, boolean constant) throws Exception {
            super(exprCtx);
            this.exprs = (BooleanExpression[])exprList.toArray(new BooleanExpression[0]);
            setExprs(this.exprs);
            if (constant) {
                this.vals = getVals(null);
            } else {
                this.vals = null;
            }
        }

        @Override
        public boolean[] evaluate(EvaluationContext ctx) throws Exception {
            if (this.vals != null) {
                return this.vals;
            }
            return getVals(ctx);
        }

        private boolean[] getVals(EvaluationContext ctx) throws Exception {
            boolean[] values = new boolean[this.exprs.length];
            for (int i = 0; i < this.exprs.length; i++) {
                values[i] = this.exprs[i].evaluate(ctx);
            }
            return values;
        }
    }

    //--- lexer tokens ---

    private static final int NONE = -1;
    private static final int EOF = 0;
    private static final int INTEGER = 1;
    private static final int LONG = 2;
    private static final int STRING = 3;
    private static final int LITERAL = 4;
    private static final int LPAREN = 5;
    private static final int RPAREN = 6;
    private static final int COMMA = 7;
    /**
     * A single quote marks both the start and the end of a string literal.
     */
    private static final char LITERAL_DELIMITER = '\'';

    /**
     * Lexer for the simple grammar.
     */
    private class Lexer {

        private final String expr;
        private final char[] chars;
        private int index;
        private final StringBuffer sb = new StringBuffer();
        private String str;
        private int lastToken = NONE;

        public Lexer(String expr) {
            this.expr = expr;
            this.chars = expr.toCharArray();
            this.index = 0;
        }

        public int nextToken() throws Exception {
            char ch;
            do {
                if (this.index >= this.chars.length) {
                    // end of stream
                    return EOF;
                }
                ch = this.chars[this.index++];
            } while (isWhitespace(ch));

            // check for string literals, delimited by single quotes
            // e.g. 'fred' 'baloney slicing machine' 'pumpkins are orange'
            if (isLiteralDelimiter(ch)) {
                boolean escaped = false;
                while (this.index < this.chars.length) {
                    ch = this.chars[this.index++];
                    if (isLiteralDelimiter(ch) && !escaped) {
                        // end of string
                        return getToken(LITERAL);
                    }
                    // Inside a quoted literal a backslash escapes only the closing quote. When it
                    // comes before any other character the backslash is kept, so 'a\b' yields a\b
                    // and 'a\'b' yields a'b.
                    if (escaped && !isLiteralDelimiter(ch)) this.sb.append("\\");
                    escaped = ch == '\\';
                    if (!escaped) this.sb.append(ch);
                }
                // The literal ran to the end of input without a closing quote.
                throw new Exception("invalid string literal; no closing ' found in \"" + this.expr + "\"");
            }

            this.sb.append(ch);
            // A lone parenthesis becomes its own token; getToken turns it into LPAREN or RPAREN.
            if (isSpecial(ch)) {
                // parenthesis
                return getToken(STRING);
            }
            if (isDigit(ch)) {
                // numeric literal, e.g. "1234567L", "1234567"

                // consume the rest of the characters
                while (this.index < this.chars.length) {
                    ch = this.chars[this.index];
                    if (!isDigit(ch)) {
                        break;
                    }
                    this.sb.append(ch);
                    this.index++;
                }
                // A trailing 'L' right after the digits makes the token a long. The 'L' is
                // consumed and not appended, so getLong parses the digits alone; "12L" gives 12.
                if (ch == 'L') {
                    this.index++;
                    return getToken(LONG);
                }
                // The digits are parsed as an int in getInt, so a value beyond the int range makes
                // that parse throw.
                return getToken(INTEGER);
            } else if (isStringStart(ch)) {

                // keyword, operand or operator name
                boolean escaped = false;
                boolean fieldSeparatorSeen = false;

                // consume the rest of the characters
                while (this.index < this.chars.length) {
                    ch = this.chars[this.index];
                    if (escaped) {
                        this.sb.append(ch);
                        escaped = false;
                    } else {
                        escaped = ch == '\\';
                        if (escaped) {
                            // A double backslash is read as one escape: the second backslash is
                            // skipped, and the character after it is then appended as written.
                            if (this.index + 1 < this.chars.length && this.chars[this.index + 1] == '\\') {
                                this.index++; // skip extra backslash for double-backslash
                            }
                        } else {
                            if (!isStringPart(ch, fieldSeparatorSeen)) {
                                break;
                            }
                            this.sb.append(ch);
                        }
                    }
                    // once a field separator has been read, more characters are accepted
                    if (!fieldSeparatorSeen) {
                        // Once set, fieldSeparatorSeen stays true for the rest of this token, so
                        // everything after the first separator is lexed with the wider character
                        // set of isStringPart.
                        fieldSeparatorSeen = this.sb.toString().indexOf(getFieldSeparator()) >= 0;
                    }
                    this.index++;
                }
                return getToken(STRING);
            } else {
                // unknown, so just take everything up to the
                // next token, e.g. TEMPLATE=WebSphere Proxy Server
                while (this.index < this.chars.length) {
                    ch = this.chars[this.index];
                    // Other characters run until the next character that could start a token. A
                    // lone "," arrives here and is turned into COMMA by getToken.
                    if (isDigit(ch)|| 
                        isStringStart(ch) ||
                    	isLiteralDelimiter(ch) ||
                    	isSpecial(ch) || 
                        isWhitespace(ch)) break;
                    this.sb.append(ch);
                    this.index++;
                }
                return getToken(STRING);
            }
        }

        public String getExprStr() {
            return this.expr;
        }

        public int getLastToken() {
            return this.lastToken;
        }

        public String getString() {
            return this.str;
        }

        public int getInt() {
            return new Integer(getString()).intValue();
        }

        public long getLong() {
            String str = getString();
            return new Long(str.substring(0, str.length())).longValue();
        }

        private boolean isLiteralDelimiter(char ch) {
           return ch == LITERAL_DELIMITER;
        }

        private boolean isDigit(char ch) {
            return Character.isDigit(ch);
        }

        private boolean isStringStart(char ch) {
            return Character.isJavaIdentifierStart(ch);
        }

        private boolean isStringPart(char ch, boolean fieldSeparatorSeen) {
            if (fieldSeparatorSeen) {
                // After the field separator has been read, operand field values may also hold
                // parentheses, commas, brackets and comparison signs; for example with separator
                // "$" the text "foo$a(b),c" lexes as one STRING token rather than stopping at "(".
                return Character.isJavaIdentifierPart(ch) || ch == '.' || ch == '-'|| ch == '*'||
                		ch == '/' || ch == ':' || ch == '(' || ch == ')' || ch == ','|| ch == '[' || ch == ']'|| ch == '='
                		|| ch == '<'|| ch == '>';
            }
            
            return Character.isJavaIdentifierPart(ch) || ch == '.' || ch == '-';
        }

        private boolean isSpecial(char ch) {
            return ch == '(' ||
                   ch == ')';
        }

        private boolean isWhitespace(char ch) {
            return Character.isWhitespace(ch);
        }

        private int getToken(int i) {
            this.str = this.sb.toString();
            // The buffer is cleared here so the next token starts empty; every path that returns a
            // token must pass through this method.
            this.sb.setLength(0);
            // Only STRING tokens are checked for "(", ")" and ",", so a quoted literal such as '('
            // stays a LITERAL.
            if (i == STRING) {
                if (str.equals("(")) {
                    i = LPAREN;
                } else if (str.equals(")")) {
                    i = RPAREN;
                } else if (str.equals(",")) {
                    i = COMMA;
                }
            }
            this.lastToken = i;
            return this.lastToken;
        }
    }
}
