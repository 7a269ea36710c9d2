/*
 * Supplies the StateChanger implementation configured for a server. The server's STATE_CHANGER
 * custom property names the implementation class, and the StateChangerServerImpl name is used when
 * that property is null or empty. The class is loaded by name and created through its no-argument
 * constructor. The instance is then cached, so every later request for the same class name gets
 * that same shared object. Failures are written to trace and returned as null rather than thrown.
 */
package com.ibm.ws.xd.container.state;

import com.ibm.ejs.ras.Tr;
import com.ibm.ejs.ras.TraceComponent;
import com.ibm.ws.xd.admin.utils.ServerKey;
import com.ibm.ws.xd.container.state.config.EndpointPropertySensor;
import com.ibm.ws.xd.container.state.impl.StateChangerServerImpl;
import com.ibm.ws.xd.container.state.utils.Helpers;

import java.util.HashMap;

public class StateChangerFactory {
	private static final String className = StateChangerFactory.class.getName();
	private static final TraceComponent tc = Tr.register(StateChangerFactory.class,
		className.substring(className.lastIndexOf('.') + 1),
		"com.ibm.ws.xd.container.state.nls.Messages");

	/**
	 * Maps a class name to its single shared StateChanger; every read and write synchronizes on
	 * this map.
	 */
	private static final HashMap myStateChangers = new HashMap(); // Note: cache to one per class.
	
	// in case something goes wrong resolving the custom property file, use this by default.
	private static final String DEFAULT_STATE_CHANGER = StateChangerServerImpl.stateChangerName; 
	private static final String STATE_CHANGER_PROPERTY = "STATE_CHANGER";
	
	/**
	 * Delegates to the name-based overload; a null server fails here when its getters are called.
	 */
	public static com.ibm.ws.xd.container.state.StateChanger getStateChanger(com.ibm.ws.xd.admin.utils.ServerKey server) {
		return getStateChanger(server.getServerName(), server.getNodeName(), server.getCellName());
	}
	
	public static com.ibm.ws.xd.container.state.StateChanger getStateChanger(String serverName, String nodeName, String cellName) {
		String traceString = "getStateChanger("+serverName+", "+nodeName+", "+cellName+")";
		if (tc.isEntryEnabled()) {
			Tr.entry(tc, traceString);
		}
		com.ibm.ws.xd.container.state.StateChanger rv = null;
		
		// snag the custom property that tells us which state changer impl class we're
		// supposed to be using.
		String requestedStateChanger = EndpointPropertySensor.getCustomProperty(cellName, nodeName, serverName, STATE_CHANGER_PROPERTY, DEFAULT_STATE_CHANGER);
		// The default is both passed to the property lookup and reapplied here, so a property
		// explicitly set to an empty string still resolves to the default class.
		if (null == requestedStateChanger || 0 == requestedStateChanger.length()) {
			requestedStateChanger = DEFAULT_STATE_CHANGER;
		}
		
		rv = getStateChanger(requestedStateChanger);
		if (tc.isEntryEnabled()) {
			Tr.exit(tc, traceString+": "+((null == rv) ? "Failed to get" : "Got")+" an instance of '"+requestedStateChanger+"'.");
		}
		return rv;
	}
	
	/**
	 * Lookup, creation and caching all happen under one lock, so two threads asking for a class
	 * not yet cached end up sharing one instance.
	 */
	public static com.ibm.ws.xd.container.state.StateChanger getStateChanger(String requestedStateChangerClass) {
		String traceString = "getStateChanger("+requestedStateChangerClass+")";
		boolean madeOne = false;
		if (tc.isEntryEnabled()) {
			Tr.entry(tc, traceString);
		}
		com.ibm.ws.xd.container.state.StateChanger rv = null;
		
		synchronized (myStateChangers) {
			if (myStateChangers.containsKey(requestedStateChangerClass)) {
				rv = (com.ibm.ws.xd.container.state.StateChanger)myStateChangers.get(requestedStateChangerClass);
			} else {
				Exception e = null;
				try {
					// Needs a loadable class with an accessible no-argument constructor; any
					// Exception from loading or instantiating is caught below, not propagated.
					Object candidate = Class.forName(requestedStateChangerClass).newInstance();
					// A class that loads but does not implement StateChanger is not cached, so
					// each later request loads it and checks it again, and each such request
					// returns null.
					if (!(candidate instanceof com.ibm.ws.xd.container.state.StateChanger)) {
						if (tc.isDebugEnabled()) Tr.debug(tc, traceString+": '"+requestedStateChangerClass+"' is not a "+com.ibm.ws.xd.container.state.StateChanger.class.getName());
						rv = null;
					} else {
						rv = (com.ibm.ws.xd.container.state.StateChanger) candidate;
						myStateChangers.put(requestedStateChangerClass, rv);
						madeOne = true;
					}
				} catch (Exception caught) {e = caught;}
				
				// A failed creation leaves nothing in the cache either, so the next call for the
				// same name tries again from scratch.
				if (null != e) {
					if (tc.isDebugEnabled()) {
						Tr.debug(tc, traceString+": Caught exception making instance of '"+requestedStateChangerClass+"': "+e.getLocalizedMessage());
						Tr.debug(tc, traceString+": "+Helpers.getStackTrace(e));
					}
					rv = null;
				}
			}
		}
		
		if (tc.isEntryEnabled()) {
			// The exit trace tells apart a fresh instance, a cached one and a failure.
			Tr.exit(tc, traceString+": "+((null == rv) ? "[didn't get one!]" : ((madeOne ? "[made one]" : "[got one]"))));
		}
		
		return rv;
	}

}
