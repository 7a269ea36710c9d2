// Stand-in for the application server's PMI statistic: one counter of a stats group, known by its id.
package com.ibm.websphere.pmi.stat;

import java.io.Serializable;

public class WSStatistic implements Serializable {
    private static final long serialVersionUID = 1L;

    private final int id;

    public WSStatistic(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }
}
