// Stand-in for the application server's expression SPI: one value an operand or field may be given.
package com.ibm.wsspi.expr.operand;

import java.util.Locale;

public interface SelectableValue {
    String getName();
    String getDisplayName(Locale locale);
}
