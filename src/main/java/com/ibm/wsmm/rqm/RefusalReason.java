package com.ibm.wsmm.rqm;

/**
 * Why a request was refused or dropped: memory overload, no server or route (OTHER), an error
 * from the server, a queueing timeout, or a live-session limit.
 */
public enum RefusalReason {
    /**
     * Reordering these constants changes their ordinal() values and compareTo order.
     */
    OTHER, MEMORY, SERVER_ERR, TIMEOUT, LIVE
}
