package com.ibm.wsmm.rqm;

/**
 * An opaque handle on the queue a request flow was counted in, returned by
 * ReqQMgr.earlyCountEntry and handed back to ReqQMgr.countEarlyRejection.
 */
public interface FlowHandle {
}
