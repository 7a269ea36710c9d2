package com.ibm.wsmm.util;

import com.ibm.wsspi.trace.TrContext;
import com.ibm.wsspi.trace.TrManager;
import com.ibm.wsspi.trace.TrManagerFactory;
import com.ibm.wsspi.trace.TrRecordDescriptor;
import com.ibm.wsspi.trace.TrScope;

public class TR {

	// while these string names never need be visible to end users (unless we
	// also use the Properties file), the intent is to set up levels which can
	// be turned on and off. I really don't know which groupings make the most
	// sense, so we will just have a monolithic 'arfm' scope for now:
	public static final TrManager mgr = TrManagerFactory.getTrManager();

	/**
	 * A single "arfm" trace scope, created on demand through the true flag.
	 */
	public static final TrScope scope = mgr.getScope("arfm", true);

	public static final TrContext obtainContext() {
		return mgr.obtainContext(scope, null);
	}

	/**
	 * Descriptors are looked up once at class load by name.
	 */
	public static final TrRecordDescriptor qstat = mgr
			.findRecordDescriptor("arfm.QStats.qstat");
	public static final TrRecordDescriptor cm = mgr
			.findRecordDescriptor("arfm.Controller.cm");
	public static final TrRecordDescriptor nodecap = mgr
			.findRecordDescriptor("arfm.CapacityMsg.node");
}
