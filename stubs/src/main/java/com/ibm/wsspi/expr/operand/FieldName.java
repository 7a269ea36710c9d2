// Stand-in for the application server's expression SPI: a field of an operand, written after the field separator
// (for example the header name in header$Host).
package com.ibm.wsspi.expr.operand;

import java.util.Locale;

public class FieldName {
    private final String name;
    private final SelectableValue[] selectableValues;

    public FieldName(String name, SelectableValue... selectableValues) {
        this.name = name;
        this.selectableValues = selectableValues;
    }

    public String getName() { return name; }
    public String getDisplayName(Locale locale) { return name; }
    public SelectableValue[] getSelectableValues() { return selectableValues; }
}
