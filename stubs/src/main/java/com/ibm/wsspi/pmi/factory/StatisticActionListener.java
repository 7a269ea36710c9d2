// Stand-in for the application server's PMI callback of a component: told each statistic made for its instance.
package com.ibm.wsspi.pmi.factory;

import com.ibm.wsspi.pmi.stat.SPIStatistic;

public interface StatisticActionListener {
    void statisticCreated(SPIStatistic statistic);

    void updateStatisticOnRequest(int dataId);
}
