/*
 * getExpression tokenizes the rule with TOKEN, records each token's start offset, and rejects text
 * the pattern cannot match. split cuts a token range at top-level "and" and "or" and passes each
 * piece to part. part strips leading "not"s, recurses into a piece wrapped in one pair of
 * parentheses, and splits the rest at its first operator into left text, operator and right text.
 * Nested groups append to the same flat list, and the fields hold one call's state.
 */
package com.ibm.ws.classify;

import com.ibm.wsspi.classify.RuleParserException;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Splits a rule into its comparisons: the parts joined by "and" / "or" outside quotes and parentheses (the "and"
 * of a "between" stays in its part), with a leading "not" and enclosing parentheses taken off.
 */
public class RuleParserImpl {

    /** a quoted string, a two-character operator, a single symbol, or a word */
    private static final Pattern TOKEN = Pattern.compile("\\s*('(?:[^']|'')*'|<>|!=|<=|>=|[=<>(),]|[^\\s'=<>!(),]+)");

    private static final String[] WORD_OPERATORS = {"LIKE", "IN", "BETWEEN", "EQUALS", "LIKEIGNORECASE",
                                                    "EQUALSIGNORECASE"};

    private String rule;
    private List<String> tokens;
    private List<Integer> starts;

    /** The parsed rule, its comparisons in getSubExpressions(). */
    public SubExpression getExpression(String rule) throws RuleParserException {
        this.rule = rule;
        tokens = new ArrayList<String>();
        starts = new ArrayList<Integer>();
        Matcher m = TOKEN.matcher(rule);
        int pos = 0;
        // find(pos) with start equal to pos keeps tokens contiguous; scanning stops at the first
        // text no alternative matches, such as a lone "!" or an unclosed quote.
        while (pos < rule.length() && m.find(pos) && m.start() == pos) {
            tokens.add(m.group(1));
            starts.add(m.start(1));
            pos = m.end();
        }
        // Only trailing blanks may remain; anything else is reported at the offset where scanning
        // stopped.
        if (rule.substring(pos).trim().length() > 0) {
            throw new RuleParserException(rule, "unexpected text at offset " + pos);
        }
        List<SubExpression> parts = new ArrayList<SubExpression>();
        split(0, tokens.size(), parts);
        return new SubExpression(rule, null, null, parts.toArray(new SubExpression[parts.size()]));
    }

    private void split(int from, int to, List<SubExpression> parts) throws RuleParserException {
        int depth = 0;
        int start = from;
        boolean between = false;
        // The extra step at i equal to to acts as a sentinel that closes the last part; an empty
        // rule thus reaches part with no tokens and fails as a missing condition.
        for (int i = from; i <= to; i++) {
            String t = i < to ? tokens.get(i) : null;
            if (t == null || depth == 0 && (is(t, "or") || is(t, "and") && !between)) {
                part(start, i, parts);
                start = i + 1;
            } else if (t.equals("(")) {
                depth++;
            } else if (t.equals(")") && --depth < 0) {
                throw new RuleParserException(rule, "too many close parentheses");
            } else if (depth == 0) {
                // A top-level "between" sets the flag, and the next top-level "and" clears it
                // without splitting. For "x between 1 and 5 and y = 2" this gives "x between 1 and
                // 5" and "y = 2".
                between = is(t, "between") || between && !is(t, "and");
            }
        }
        if (depth > 0) {
            throw new RuleParserException(rule, "missing close parentheses");
        }
    }

    private void part(int from, int to, List<SubExpression> parts) throws RuleParserException {
        // Leading "not" words are skipped and not recorded in the result.
        while (from < to && is(tokens.get(from), "not")) {
            from++;
        }
        if (from >= to) {
            throw new RuleParserException(rule, "missing condition");
        }
        // Only a piece wrapped whole in one pair of parentheses is split again; in "(a) = 1" the
        // parenthesis closes earlier, so the operator search handles it.
        if (tokens.get(from).equals("(") && closing(from) == to - 1) {
            split(from + 1, to - 1, parts);
            return;
        }
        for (int i = from; i < to; i++) {
            String t = tokens.get(i);
            String op = null;
            int n = 1;
            if (is(t, "is")) {
                // For "x is not null", n is 3, so the operator and the null word are skipped and
                // the right text is empty.
                n = i + 1 < to && is(tokens.get(i + 1), "not") ? 3 : 2;
                op = n == 3 ? "IS NOT NULL" : "IS NULL";
            } else if (is(t, "like") && i + 1 < to && is(tokens.get(i + 1), "in")) {
                op = "LIKEIN";
                n = 2;
            } else if ("=<>!".indexOf(t.charAt(0)) >= 0) {
                op = t;
            } else {
                for (String w : WORD_OPERATORS) {
                    if (is(t, w)) {
                        op = w;
                    }
                }
            }
            if (op != null) {
                // The first operator from the left wins; both sides are cut from the rule text
                // itself.
                parts.add(new SubExpression(text(from, i), op, text(i + n, to), null));
                return;
            }
        }
        // With no operator the whole piece becomes one sub-expression with a null operator.
        parts.add(new SubExpression(text(from, to), null, null, null));
    }

    /** the index of the parenthesis that closes the one at index open */
    private int closing(int open) {
        int depth = 0;
        for (int i = open; i < tokens.size(); i++) {
            String t = tokens.get(i);
            depth += t.equals("(") ? 1 : t.equals(")") ? -1 : 0;
            if (depth == 0) {
                return i;
            }
        }
        return -1;
    }

    private String text(int from, int to) {
        if (from >= to) {
            return "";
        }
        // Taking offsets from the rule keeps the original spacing, case and quoting between the
        // first and last token.
        int end = starts.get(to - 1) + tokens.get(to - 1).length();
        return rule.substring(starts.get(from), end);
    }

    private static boolean is(String token, String word) {
        return token.equalsIgnoreCase(word);
    }
}
