// Stand-in for the application server's expression SPI: a named element of a language (operator or operand).
package com.ibm.wsspi.expr.core;

import java.util.Locale;

public interface Identifier {
    String getName();
    String getDisplayName(Locale locale);
}
