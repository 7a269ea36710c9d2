package com.ibm.ws.xd.jms.util;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Error reporting of the JMS classification, and whether the message pacer is switched off.
 */
public class JMSUtility {

	private static final Logger logger = Logger.getLogger(JMSUtility.class.getName(), "com.ibm.ws.xd.jms.proxy.nls.messages");

	/**
	 * The system property that switches the message pacer off in a process.
	 */
	public static final String MESSAGE_PACER_DISABLED = "xd.jms.messagepacer.disabled";

	/**
	 * Logs an unexpected exception and throws it on as a runtime exception.
	 */
	public static void generateSystemException(String className, String methodName, Exception e) {
		logException(className, methodName, "XJMS_XDJMSError", e);
		// Logs at SEVERE and then always rethrows, wrapped in IllegalStateException, so this
		// method never returns normally. The message puts class and method first, for example
		// "Foo.bar: java.io.IOException".
		throw new IllegalStateException(className + "." + methodName + ": " + e, e);
	}

	public static void logException(String className, String methodName, String messageKey, Exception e) {
		// messageKey is resolved in the logger's resource bundle, not used as literal text.
		logger.logp(Level.SEVERE, className, methodName, messageKey, e);
	}

	public static boolean isXDMessagePacerDisabled() {
		// Boolean.getBoolean is true only when the property equals "true", ignoring case. An unset
		// property or any other value leaves the pacer enabled.
		return Boolean.getBoolean(MESSAGE_PACER_DISABLED);
	}
}
