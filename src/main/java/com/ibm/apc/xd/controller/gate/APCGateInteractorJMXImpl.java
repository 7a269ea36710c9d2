package com.ibm.apc.xd.controller.gate;

import com.ibm.apc.controller.gate.APCGateInteractor;
import com.ibm.apc.controller.gate.APCGateInteractorAbstract;
import com.ibm.apc.environment.APCEnvironmentHolder;
import com.ibm.apc.helpers.ffdc.FFDCShim;
import com.ibm.apc.msgformatter.APCMsgFormatter;
import com.ibm.apc.xd.configuration.constants.APCXDConfigurationConstants;
import com.ibm.ejs.ras.Tr;
import com.ibm.ejs.ras.TraceComponent;
import com.ibm.websphere.management.AdminClient;
import com.ibm.websphere.management.AdminClientFactory;
import com.ibm.websphere.management.exception.ConnectorException;
import com.ibm.websphere.management.exception.ConnectorNotAvailableException;
import com.ibm.ws.security.util.InvalidPasswordDecodingException;
import com.ibm.ws.security.util.PasswordUtil;
import com.ibm.ws.security.util.UnsupportedCryptoAlgorithmException;

import java.util.Iterator;
import java.util.Properties;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.management.ObjectName;

public class APCGateInteractorJMXImpl extends APCGateInteractorAbstract implements APCGateInteractor {
	
	/** The fully qualified class name for FFDC purposes. */
	private final static String fullClassName = APCGateInteractorJMXImpl.class.getName();
	
	/**
	 * Name of the class for trace and ffdcs.
	 */
	private final static String className = null;
	
    private static TraceComponent tc = Tr.register(APCGateInteractorJMXImpl.class,
            "APCGateInteractorJMXImpl", "com.ibm.apc.xd.changes.nls.Messages");
    
	/**  
	 * Logger for this component.
	 */
	private static final Logger logger = Logger.getLogger(fullClassName);

	/**
	 * Protocol to use when not specified.
	 */
	private static final String DMGR_TYPE = "SOAP";
	
	/**
	 * Port to use when not specified.
	 */
	private static final String DMGR_PORT = "8879";
	
	/**
	 *  The APCMsgFormatter for this instance. 
	 */
	private final APCMsgFormatter msgFormatter;
	
	/**
	 * The networkID for this instance, as given by the Local APC process. 
	 */
	private final String myGateNetworkID;
	
	/**
	 * The full string which was given to us representing the Remote APC.
	 */
	private final String stringifiedRemote;
	
	/**
	 * The Java representation of the string connection information for the remote APC instance.
	 */
	private final APCJMXInfo jmxInfo;

	/**
	 * Stays 0 until the first success; each failed invoke decrements it, so after a failure the
	 * success message is no longer logged.
	 */
	private int remoteConnectionSuccessful = 0;    
	
	/**
	 * Creates an interactor for the remote APC gate described by the given connection string.
	 * @param myGateNetworkID The networkID for this instance.
	 * @param stringifiedRemote The connection string of the remote APC.
	 */
	public APCGateInteractorJMXImpl(final String myGateNetworkID, final String stringifiedRemote) {
		this.myGateNetworkID = myGateNetworkID;
		this.stringifiedRemote = stringifiedRemote;
		// Fields left unset by the parse are filled below. Example: "host:9809" gives port 9809
		// and the default protocol SOAP.
		jmxInfo = parseString(stringifiedRemote);
		if (null == jmxInfo.proto) {
			jmxInfo.proto = DMGR_TYPE;
		}
		if (null == jmxInfo.port) {
			jmxInfo.port = DMGR_PORT;
		}
		msgFormatter = APCEnvironmentHolder.getEnvironment().createAPCMsgFormatter();
	}
    
	public boolean doOneCloseCall() {
	    return callDown("closeLockMultiAPCGate");
	}

	public boolean doOneOpenCall() {
        return callDown("openMultiAPCGate");
    }

	public boolean doOneUnlockCall() {
        return callDown("unlockMultiAPCGate");
    }

	private boolean callDown(String opName) {
	    // Returns true when a problem was found. A null client or object name without an exception
	    // returns false and invokes nothing.
	    boolean problemDetected = false;
        AdminClient adminClient = null;
        ObjectName objectName = null;
        try {
            adminClient = getAdminClient();
            // Inside the same try, so a ConnectorException from either call skips the invoke.
            objectName = getRemoteObjectName(adminClient);
        } catch (ConnectorException ce) {
            if (tc.isDebugEnabled()) Tr.debug(tc, "Unable to create adminClient, ConnectorException, check FFDC for errors.");
            FFDCShim.processException(ce, fullClassName, "here");
            problemDetected = true;
        }
        
        if (null != adminClient && null != objectName) {
            Boolean result = true;
            String hostPortProtoInfo = "MISSING_CONNECT_INFO";
            if (this.jmxInfo != null) {
                hostPortProtoInfo = " HOST=" + this.jmxInfo.host + " PORT=" + this.jmxInfo.port + " PROTOCOL=" + this.jmxInfo.proto + " USERNAME=" + this.jmxInfo.username; 
            }
            try {
                result = (Boolean) adminClient.invoke(objectName, opName, new Object[]{myGateNetworkID}, new String[]{"java.lang.String"});
                
                // test if first connection to remote DM is successful.  If yes, print out an info level message 
                // once to indicate remote PC is reachable and subscribing via JMX gate
                if (remoteConnectionSuccessful == 0) {
                    if (logger.isLoggable(Level.INFO)) {
                        Object[] parms = {hostPortProtoInfo};                       
                        logger.log(Level.INFO,msgFormatter.formatMessage("PC_GATE_CONNECT_SUCCESS"),parms);
                    }
                    remoteConnectionSuccessful++;
                }
                // The Boolean from the remote operation is returned as the problem flag; a null
                // result would throw on unboxing.
                problemDetected = result;
            } catch (Exception e) {
                if (remoteConnectionSuccessful == 0 && logger.isLoggable(Level.INFO)) {
                    Object[] parms = {hostPortProtoInfo};                   
                    logger.log(Level.INFO,msgFormatter.formatMessage("PC_GATE_CONNECT_FAIL"),parms);
                }
                if (tc.isDebugEnabled()) Tr.debug(tc, "Unable to connect to remote APC, check FFDC for errors.");
                // Decrement the counter so that the connect messages are only
                // logged while it is still zero
                remoteConnectionSuccessful--;
                FFDCShim.processException(e, fullClassName, "there");
                problemDetected = true;
            }
        }
        return problemDetected;
    }
    
    public String getShortName() {
        return jmxInfo.host + ":" + jmxInfo.port;
    }
    
	/**
	 * Simple inner class that acts as a struct to hold all of the information about a remote Gate necessary
	 * to initiate a remote JMX connection.
	 */
	private static class APCJMXInfo {
		public String username   = null;
		public String password   = null;
		public String host       = null;
		public String port       = null;
		public String proto      = null;
		
		/**
		 * @see java.lang.Object#toString()
		 */
		public String toString() {
			// The password value is never printed, only whether it is set.
			return "{APCJMXInfo username=" + (null==username ? "<null>" : username) +
					" password=" + (null==password ? "<null>" : "<hidden>") +
					" host=" + (null==host ? "<null>" : host) +
					" port=" + (null==port ? "<null>" : port) +
					" proto=" + (null==proto ? "<null>" : proto) +
					"}";
		}
	}
	/**
	 * Takes a String formated in username:password@host:port.protocol and makes a tidy little
	 * {@link APCJMXInfo} object from it, leaving anything the String doesn't define explicitly unset.
	 * @param useThis The String to interpret as an JMX connection string.
	 * @return The resulting APCJMXInfo object. No sanity check is performed.
	 */
	private static APCJMXInfo parseString(final String useThis) {
		final APCJMXInfo ret = new APCJMXInfo();
		
		int startHost = 0;
		
		// First turn "username:password@host:port.protocol" into "username:password", "host:port.protocol"
		final String step1[] = useThis.split("@", 2);
		// A user part is present only if an "@" occurs. Split limit 2 keeps any later "@" in the
		// host part.
		if (step1.length == 2) {
			// Need to pull off the user information.
			final String sep1[] = step1[0].split(":", 2);
			ret.username = sep1[0];
			if (sep1.length == 2) {
				ret.password = sep1[1];
			} else {
				// "user@host" gives an empty password, not null, so security is still enabled in
				// getAdminClient.
				ret.password = "";
			}
			startHost = 1;
		}
		
		// Next turn "host:port.protocol" into "host", "port.protocol" (or just "host")
		final String step2[] = step1[startHost].split(":", 2);
		// Example: "u:p@h:8879.RMI" gives username u, password p, host h, port 8879, protocol RMI.
		ret.host = step2[0];

		if (step2.length == 2) {
			// Need to pull off port and protocol.
			String sep2[] = step2[1].split("\\.", 2);
			ret.port = sep2[0];
			if (sep2.length == 2) {
				// A protocol was given as well.
				ret.proto = sep2[1];
			}
		}
		
		return ret;
	}
	
	/**
	 * Simple method to actually create and go through the steps of creating an AdminClient for us.
	 */
	private AdminClient getAdminClient() throws ConnectorException {
		AdminClient client = null;

		//Java type for JMX connection stuff.
		final Properties props = new Properties();
		
		props.put("host", jmxInfo.host);
		props.put("port", jmxInfo.port);
		props.put("type", jmxInfo.proto);
		// The SOAP request timeout is set to 600 seconds.
		props.put("com.ibm.SOAP.requestTimeout", "600");
		if (null == jmxInfo.username) {
			props.put("securityEnabled", "false");
		} else {
			props.put("securityEnabled", "true");
			props.put("username", jmxInfo.username);
			// Better be an encoded password.
			try {
				// The decoded value replaces the stored password, so later calls try to decode the
				// already-decoded value; when decoding throws, the stored value is kept as it is.
				jmxInfo.password = PasswordUtil.decode(jmxInfo.password);
			} catch (InvalidPasswordDecodingException ipde) {
				if (tc.isDebugEnabled()) Tr.debug(tc, "Appears password was not encoded. Password provided will be used.");
			} catch (UnsupportedCryptoAlgorithmException ucae) {
				if (tc.isDebugEnabled()) Tr.debug(tc, "UnsupportedCryptoAlgorithmException was thrown.");
			}
			props.put("password", jmxInfo.password);
		}
		try {
		    // Returns null when the connector is not available; callDown then skips the invoke and
		    // reports no problem.
		    client = AdminClientFactory.createAdminClient(props);
		} catch (ConnectorNotAvailableException ex) {
		    // catch ConnectorNotAvailableException and suppress it since it almost certainly means dmgr not up yet
		    if (tc.isDebugEnabled()) Tr.debug(tc, "Suppressing ConnectorNotAvailableException, almost certainly means remote DMgr is not up.");
		}
		return client;
	}

	/**
	 * Returns back a handle to the PlacementControllerMBean on the remote Deployment Manager, or null.
	 * If null, this usually means that we're too early in startup. 
	 * @param adminClient The AdminClient to use in order to find the Remote ObjectName.
	 * @return Either null, or the handle to the remote Deployment Manager's PlacmentControllerMBean
	 */
	private ObjectName getRemoteObjectName(final AdminClient adminClient) {
		ObjectName objectName = null;
		final String objectNameString = "WebSphere:*,type=" + APCXDConfigurationConstants.MBEAN_NAME; 
		ObjectName objectNameQuery = null;
		try {
			objectNameQuery = new ObjectName(objectNameString);
		} catch (Exception ex) {
			// If we could not come up with an ObjectName from the ObjectNameString then there is no handle to return. 
			return null;
		}

		// Ask the admin service for the remote DMgr ObjectName
		Set nameSet = null; 
    	try {
            nameSet = adminClient.queryNames(objectNameQuery, null);
		} catch (Exception ex) {
			// Without the remote ObjectName the Gate cannot be used.
			return null;
		}
		// queryNames is assumed to return a non-null set; null would throw here.
		final Iterator it = nameSet.iterator();
		while (it.hasNext()) {
			// Takes the first non-null name; the order among several matches depends on the
			// returned set.
			objectName = (ObjectName)it.next();
			if (null != objectName) {
				break;
			}
		}
		return objectName;
	}
}
