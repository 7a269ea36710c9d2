package com.ibm.ws.expr;

import com.ibm.wsspi.expr.Language;
import com.ibm.wsspi.expr.Rules;
import com.ibm.wsspi.expr.core.BooleanExpression;

import java.util.ArrayList;
import java.util.List;

/**
 * An ordered set of rules of one language: each rule is a compiled boolean expression and its action.
 */
public class RulesImpl implements Rules {

    private final Language language;
    private final String name;
    /**
     * Kept in step with actions: the expression at index i is the condition of the action at index
     * i, and a null entry is the default rule.
     */
    private final List<BooleanExpression> expressions = new ArrayList<BooleanExpression>();
    private final List<String> actions = new ArrayList<String>();

    public RulesImpl(Language language) {
        this(language, null);
    }

    public RulesImpl(Language language, String name) {
        this.language = language;
        this.name = name;
    }

    /**
     * Compiles the expression and appends it with its action; a malformed expression is refused with the
     * language's error and nothing is appended. A rule without expression is the default action: it holds for
     * every request (kept as a null expression).
     */
    public synchronized void appendRule(String expression, String action) throws Exception {
        // Compiled before either list grows, so a malformed expression throws with both lists
        // unchanged and still the same length.
        expressions.add(expression == null ? null : language.createBooleanExpression(expression));
        actions.add(action);
    }

    @Override
    public String toString() {
        return name + " " + actions;
    }
}
