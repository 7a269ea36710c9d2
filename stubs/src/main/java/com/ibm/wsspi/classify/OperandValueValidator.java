// Stand-in for the application server's classification SPI: checks a value written in a rule.
package com.ibm.wsspi.classify;

public interface OperandValueValidator {
    void validate(Object val) throws Exception;
}
