// Stand-in for the application server's PMI stats group: its statistics, looked up by id.
package com.ibm.websphere.pmi.stat;

import java.io.Serializable;

public class WSStats implements Serializable {
    private static final long serialVersionUID = 1L;

    private final WSStatistic[] statistics;

    public WSStats(WSStatistic... statistics) {
        this.statistics = statistics;
    }

    /** The statistic of that id, or null. */
    public WSStatistic getStatistic(int id) {
        for (WSStatistic s : statistics)
            if (s.getId() == id)
                return s;
        return null;
    }
}
