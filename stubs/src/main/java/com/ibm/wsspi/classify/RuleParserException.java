// Stand-in for the application server's classification SPI: a rule that cannot be parsed or holds a bad value.
package com.ibm.wsspi.classify;

public class RuleParserException extends Exception {
    public RuleParserException(String rule, String message) {
        super(rule == null || rule.isEmpty() ? message : message + ": " + rule);
    }
}
