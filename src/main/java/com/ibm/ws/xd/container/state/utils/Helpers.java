package com.ibm.ws.xd.container.state.utils;

import com.ibm.ejs.ras.Tr;
import com.ibm.ejs.ras.TraceComponent;
import com.ibm.ws.ffdc.FFDCFilter;

import java.io.CharArrayWriter;
import java.io.PrintWriter;

import javax.management.MalformedObjectNameException;
import javax.management.ObjectName;

/**
 *    This single class is to collect helper functions used explicitly by the package.
 */
public class Helpers {

	private final static String className = Helpers.class.getName();
	
	/**
	 * With className "com.ibm.ws.xd.container.state.utils.Helpers", the substring is "Helpers".
	 */
	private final static TraceComponent tc = Tr.register(Helpers.class, className.substring(className.lastIndexOf('.')+1),
				"com.ibm.ws.xd.container.state.nls.Messages"); 

	private Helpers() {} //disable the constructor 
		
	/**
	 * Returns null for a null throwable; otherwise returns the full printed trace, including
	 * causes.
	 */
	public static String getStackTrace(Throwable throwable){
	
		
		
		String stackTrace = null; 
		
		if (null == throwable) {
			return stackTrace;
		}
			
		CharArrayWriter chars = new CharArrayWriter();
		throwable.printStackTrace(new PrintWriter(chars));
		stackTrace = chars.toString();
		
		return stackTrace;
	}
	
	/**
	 * @param nodeName the node
	 * @return the ObjectName to be used by AdminService to get the MBean for the NodeAgent in the nodeName 
	 */
	public static ObjectName getNodeAgentMBeanQuery(final String nodeName) {
					
		// Built even when tracing is off, so the string concatenation runs on every call.
		final String methodName = "getNodeAgentMBeanQuery("+nodeName+")";
		
		if (tc.isEntryEnabled()) Tr.entry(tc, methodName);		
			
		ObjectName objectName = null;
		
		try{
			// The trailing ",*" pattern makes this a query, matching NodeAgent MBeans with any
			// further key properties. A node name containing ObjectName special characters yields
			// a malformed name.
			objectName = new ObjectName("WebSphere:*,type=NodeAgent,node="+nodeName);
		} catch (MalformedObjectNameException e){
			// On a malformed name, the method logs and returns null, so callers must handle null.
			FFDCFilter.processException(e.getCause(), "com.ibm.ws.taskmanagement.util.TaskHelper", "52", null); //$NON-NLS-1$
			if (tc.isDebugEnabled()) Tr.debug(tc, methodName+": Caught exception: " + e.getLocalizedMessage()); //$NON-NLS-1$
		}
		
		if (tc.isEntryEnabled()) Tr.exit(tc, methodName+": "+objectName); //$NON-NLS-1$
		
		return objectName;
	}
	/**
	 * @param serverName the server
	 * @param nodeName the node
	 * @return the ObjectName to be used by AdminService to get the MBean for the Server in the nodeName 
	 */
	public static ObjectName getProcessMBeanQuery(final String serverName, final String nodeName) {
					
		final String methodName = "getProcessMBeanQuery("+serverName+", "+nodeName+")";
		
		if (tc.isEntryEnabled()) Tr.entry(tc, methodName);		
			
		ObjectName objectName = null;
		
		try{
			// Both the name and process keys get serverName.
			objectName = new ObjectName("WebSphere:*,type=Server,name="+serverName+",process="+serverName+",node="+nodeName);
		} catch (MalformedObjectNameException e){
			FFDCFilter.processException(e.getCause(), "com.ibm.ws.taskmanagement.util.TaskHelper", "53", null); //$NON-NLS-1$
			if (tc.isDebugEnabled()) Tr.debug(tc, methodName+": Caught exception: " + e.getLocalizedMessage()); //$NON-NLS-1$
		}
		
		if (tc.isEntryEnabled()) Tr.exit(tc, methodName+": "+objectName); //$NON-NLS-1$
		
		return objectName;
	}}
