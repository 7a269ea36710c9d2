// Stand-in for the application server's rule-set SPI: a language's ordered rules (see the language's createRules).
package com.ibm.wsspi.expr;

public interface Rules {
}
