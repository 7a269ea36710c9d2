// Stand-in for the application server's trace SPI: a scope that carries a trace spec.
package com.ibm.wsspi.trace;

public interface TrScope {
}
