// Stand-in for the application server's PMI stats instance: one named set of statistics under a group.
package com.ibm.wsspi.pmi.factory;

public class StatsInstance {
    StatsInstance() {}
}
