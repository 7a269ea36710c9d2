package com.ibm.wsmm.proxy;

import com.ibm.websphere.management.RuntimeCollaborator;
import com.ibm.ws.wsmm.proxy.ARFMFilter;

import java.util.ArrayList;

/**
 * MBean implementation for proxy.
 */
public class WsmmProxyMBean extends RuntimeCollaborator {

	/**
	 * Filters registered with this MBean.
	 */
	private ArrayList _filters = new ArrayList();

	/**
	 * Inform this MBean of a filter whose counts should be included
	 * in the state dump.
	 */
	public void addFilter(ARFMFilter f) {
		// Duplicates are not checked, so a filter added twice appears twice in the dump.
		_filters.add(f);
	}

	/**
	 * Take a snapshot of filter counts and return them back.
	 */
	public String dumpState() {
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < _filters.size(); i++) {
			ARFMFilter f = (ARFMFilter) _filters.get(i);
			// The identity hash tells apart two instances of the same filter class.
			sb.append("For " + f.getClass().getName() + "@" + System.identityHashCode(f) + ":\n");
			sb.append(f.showCounts());
		}
		return sb.toString();
	}
	
	public String test() {
		return "WsmmProxyMBean successfully invoked!";
	}

}
