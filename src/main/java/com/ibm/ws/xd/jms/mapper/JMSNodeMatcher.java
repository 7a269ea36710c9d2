/*
 * Keeps two lookup tables that resolve a JMS request to a workclass node and a module node. One is
 * keyed by bus name and then destination JNDI name; the other is keyed by application name and
 * then module name. Both put methods are synchronized and create the inner map the first time a
 * key is seen. The lookups return null when either level has no entry.
 */
package com.ibm.ws.xd.jms.mapper;

import com.ibm.ws.xd.jms.util.JMSUtility;
import com.ibm.wsspi.odc.ODCNode;

import java.util.HashMap;
import java.util.Map;

public class JMSNodeMatcher {
	private Map buses;
	private Map applications;

	public JMSNodeMatcher() { 		
		this.buses = new HashMap(100);
		this.applications = new HashMap();
	}
	public synchronized void put(String busName, String jndiName, ODCNode wcNode, ODCNode module, boolean isDefault) { 
		BUS bus;
		try { 
			bus = null;

			if((bus = (BUS)buses.get(busName))  == null) { 		
				bus = new BUS(busName);
				buses.put(busName, bus);		
			}
			// A second put with the same bus and JNDI name replaces the earlier destination, so
			// the last caller wins.
			bus.matcher.put(jndiName, new JMSDestination(wcNode, module));
		}
		catch(Exception e) {
			JMSUtility.logException("JMSNodeMatcher", "put", "XJMS_XDJMSError", e);
		}
	}

	public synchronized void put(String applicationName, String moduleName, ODCNode wcNode, ODCNode module) { 		
		Map map = null;
		if((map = (Map)applications.get(applicationName))  == null) { 		
			map = new HashMap();
			applications.put(applicationName, map);		
		}
		// A repeated application and module name pair overwrites the stored destination.
		map.put(moduleName, new JMSDestination(wcNode, module));
	}

	public JMSDestination matchToModuleFromAppInfo(String applicationName, String moduleName) {

		Map map = (Map)applications.get(applicationName);
		if (map != null) {
			JMSDestination dest = (JMSDestination)map.get(moduleName);
			if (dest != null) {   
				return dest;
			}
		}
		return null;
	}

	public JMSDestination matchToModuleFromDestination(String busName, String jndiName) {

		BUS bus = (BUS)buses.get(busName);    		
		if (bus != null) {   
			return (JMSDestination)bus.matcher.get(jndiName);
		}
		return null;
	}    

	/**
	 * Each bus's inner map goes from destination JNDI name to JMSDestination.
	 */
	class BUS { 
		public BUS(String name) { 
			this.name = name; 
			this.matcher = new HashMap(50);
		}
		public String name;
		public Map matcher;  
	}

	/**
	 * The fields are public and mutable; JMSRequestMapperImpl.mapRequestToModuleNode overwrites
	 * them in place on the stored instance.
	 */
	public static class JMSDestination {
		JMSDestination(ODCNode wcNode, ODCNode module) { 
			this.module = module;
			this.wcNode = wcNode; 
		}
		public ODCNode    module;
		public ODCNode    wcNode;
	}
}
