// Stand-in for the application server's trace SPI: a group of trace groups and descriptors.
package com.ibm.wsspi.trace;

public interface TrGroup extends TrName {
}
