/*
 * Supplies the StateSensor implementation configured for a server. It works the same way as the
 * changer factory, but reads the STATE_SENSOR custom property and falls back to the
 * StateSensorWASServerImpl name. Instances are cached one per class name and shared by all servers
 * that name that class. removeThisListenerFromEverything uses the same cache to detach a consumer
 * from every sensor created so far.
 */
package com.ibm.ws.xd.container.state;

import com.ibm.ejs.ras.Tr;
import com.ibm.ejs.ras.TraceComponent;
import com.ibm.ws.xd.admin.utils.ServerKey;
import com.ibm.ws.xd.container.state.config.EndpointPropertySensor;
import com.ibm.ws.xd.container.state.impl.was.StateSensorWASServerImpl;
import com.ibm.ws.xd.container.state.utils.Helpers;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class StateSensorFactory {
	private static final String className = StateSensorFactory.class.getName();
	private static final TraceComponent tc = Tr.register(StateSensorFactory.class,
		className.substring(className.lastIndexOf('.') + 1),
		"com.ibm.ws.xd.container.state.nls.Messages");

	/**
	 * Maps a class name to its single shared StateSensor; guarded by synchronizing on the map.
	 */
	private static final HashMap myStateSensors = new HashMap(); // Note: cache to one per class.
	
	// in case something goes wrong resolving the custom property file, use this by default.
	private static final String DEFAULT_STATE_SENSOR = StateSensorWASServerImpl.stateSensorName; 
	private static final String STATE_SENSOR_PROPERTY = "STATE_SENSOR";
	
	public static StateSensor getStateSensor(ServerKey server) {
		return getStateSensor(server.getServerName(), server.getNodeName(), server.getCellName());
	}
	
	public static StateSensor getStateSensor(String serverName, String nodeName, String cellName) {
		String traceString = "getStateSensor("+serverName+", "+nodeName+", "+cellName+")";
		if (tc.isEntryEnabled()) {
			Tr.entry(tc, traceString);
		}
		StateSensor rv = null;
		String requestedStateSensor;
		
		// Property lookup and instance resolution for a server run under a class-level lock on
		// PK60778, so these per-server calls are serialized; the cache lock is then taken inside
		// it.
		synchronized (PK60778.class) {
			requestedStateSensor = EndpointPropertySensor.getCustomProperty(cellName, nodeName, serverName, STATE_SENSOR_PROPERTY, DEFAULT_STATE_SENSOR);
			// A null or empty property value falls back to the default, e.g. an empty STATE_SENSOR
			// value still yields StateSensorWASServerImpl.stateSensorName.
			if (null == requestedStateSensor || 0 == requestedStateSensor.length()) {
				requestedStateSensor = DEFAULT_STATE_SENSOR;
			}
			rv = getStateSensor(requestedStateSensor);
		}
		if (tc.isEntryEnabled()) {
			Tr.exit(tc, traceString+": "+((null == rv) ? "Failed to get" : "Got")+" an instance of '"+requestedStateSensor+"'.");
		}
		return rv;
	}
	
	public static StateSensor getStateSensor(String requestedStateSensorClass) {
		String traceString = "getStateSensor("+requestedStateSensorClass+")";
		boolean madeOne = false;
		if (tc.isEntryEnabled()) {
			Tr.entry(tc, traceString);
		}
		StateSensor rv = null;
		
		synchronized (myStateSensors) {
			if (myStateSensors.containsKey(requestedStateSensorClass)) {
				rv = (StateSensor)myStateSensors.get(requestedStateSensorClass);
			} else {
				Exception e = null;
				try {
					Object candidate = Class.forName(requestedStateSensorClass).newInstance();
					// A loaded class that is not a StateSensor is not cached, so it is retried and
					// rejected on each request.
					if (!(candidate instanceof StateSensor)) {
						if (tc.isDebugEnabled()) Tr.debug(tc, traceString+": '"+requestedStateSensorClass+"' is not a "+StateSensor.class.getName());
						rv = null;
					} else {
						rv = (StateSensor) candidate;
						myStateSensors.put(requestedStateSensorClass, rv);
						madeOne = true;
					}
				} catch (Exception caught) {e = caught;}
				
				// On any creation exception nothing is cached and null is returned, so the next
				// request attempts creation again.
				if (null != e) {
					if (tc.isDebugEnabled()) {
						Tr.debug(tc, traceString+": Caught exception making instance of '"+requestedStateSensorClass+"': "+e.getLocalizedMessage());
						Tr.debug(tc, traceString+": "+Helpers.getStackTrace(e));
					}
					rv = null;
				}
			}
		}
		
		if (tc.isEntryEnabled()) {
			Tr.exit(tc, traceString+": "+((null == rv) ? "[didn't get one!]" : ((madeOne ? "[made one]" : "[got one]"))));
		}
		
		return rv;
	}
	
	/**
	 * Reaches only the sensors already in the cache; the cache lock is held throughout, so no new
	 * sensor can be created mid-walk.
	 */
	public static void removeThisListenerFromEverything(StateSensor.StateCBInterface listener) {
		synchronized (myStateSensors) {
			Iterator i = myStateSensors.entrySet().iterator();
			while (i.hasNext()) {
				Map.Entry candidate = (Map.Entry) i.next();
				((StateSensor)candidate.getValue()).removeServerStateConsumerFromAllServers(listener);
			}
		}
	}

	/**
	 * Declared only to serve as a lock: its Class object is the monitor used in the server-name
	 * overload of getStateSensor.
	 */
	private interface PK60778 {
		/* internal synchronization object. */
	}
}
