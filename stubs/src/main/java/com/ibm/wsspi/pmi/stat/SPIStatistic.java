// Stand-in for the application server's PMI statistic as a component that provides it sees it.
package com.ibm.wsspi.pmi.stat;

public interface SPIStatistic {
    int getId();

    String getName();
}
