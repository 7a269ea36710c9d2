// Stand-in for the application server's PMI statistic holding a double value.
package com.ibm.websphere.pmi.stat;

public class WSDoubleStatistic extends WSStatistic {
    private static final long serialVersionUID = 1L;

    private final double value;

    public WSDoubleStatistic(int id, double value) {
        super(id);
        this.value = value;
    }

    public double getDouble() {
        return value;
    }
}
