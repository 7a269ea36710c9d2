package com.ibm.wsmm.rqm;

/**
 * Names the logger of ReqQMgr's low-detail tracing.
 */
class LowDetail {
}
