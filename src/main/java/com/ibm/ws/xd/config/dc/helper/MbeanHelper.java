package com.ibm.ws.xd.config.dc.helper;

import com.ibm.ejs.ras.Tr;
import com.ibm.ejs.ras.TraceComponent;
import com.ibm.websphere.management.AdminClient;
import com.ibm.websphere.management.AdminClientFactory;
import com.ibm.websphere.management.AdminService;
import com.ibm.websphere.management.AdminServiceFactory;
import com.ibm.websphere.management.application.client.AppDeploymentException;
import com.ibm.websphere.management.exception.AdminException;
import com.ibm.websphere.management.exception.ConnectorException;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Properties;
import java.util.Set;

import javax.management.Attribute;
import javax.management.AttributeList;
import javax.management.AttributeNotFoundException;
import javax.management.InstanceNotFoundException;
import javax.management.InvalidAttributeValueException;
import javax.management.ListenerNotFoundException;
import javax.management.MBeanException;
import javax.management.MalformedObjectNameException;
import javax.management.NotificationFilter;
import javax.management.NotificationListener;
import javax.management.ObjectName;
import javax.management.ReflectionException;

/**
 * This convenience class serves as a helper for working with the MBeans in DC.
 */
public class MbeanHelper {

	private static MbeanHelper _helper = null;
	protected AdminService _service = null;

	private static final TraceComponent tc = Tr.register(MbeanHelper.class, "XDAdmin",
			"com.ibm.ws.xd.xdadmin.dc.resources.xdadmindc");

	protected MbeanHelper() {
	}

	/**
	 * Gets the helper object that can be used to work with the mbeans.
	 * 
	 * @return the shared helper instance
	 */
	public static MbeanHelper getHelper() {
		// Creates the shared instance on first use. Later calls return the same object, so the
		// admin service cached on it is shared too.
		if (_helper == null) {
			_helper = new MbeanHelper();
		}
		return _helper;
	}

	protected AdminService getAdminService() {
		// Fetches the admin service once and keeps it in the field. After that, every MBean call
		// from this helper goes through the same service reference.
		if (_service == null) {
			_service = AdminServiceFactory.getAdminService();
		}
		return _service;
	}

	/**
	 * Returns the ID string for the MBean matching the specified filter.
	 * 
	 * @param objectNameFilter
	 *            objectName of the MBean, including wildcards
	 * @return String ID (the value for toString() of the MBean)
	 */
	public String getMBeanId(String objectNameFilter) {
		// Throws NullPointerException when nothing matches or the filter is malformed, because
		// getMBean returns null in those cases.
		return getMBean(objectNameFilter).toString();
	}

	/**
	 * Returns the ObjectName of the MBean matching the specified filter object name.
	 * 
	 * @param objectNameFilter
	 *            objectName of the MBean, including wildcards
	 * @return ObjectName of the MBean or null if not found.
	 */
	public ObjectName getMBean(String objectNameFilter) {
		if (tc.isEntryEnabled())

			Tr.entry(tc, "getMBean", new Object[] { objectNameFilter });

		try {
			ObjectName on = new ObjectName(objectNameFilter);
			Set returnNames = getAdminService().queryNames(on, null);

			if (returnNames == null || returnNames.size() < 1) {
				if (tc.isEntryEnabled())
					Tr.exit(tc, "getMBean", null);
				return null;
			}

			Iterator objs = returnNames.iterator();
			ObjectName nameToReturn = null;
			// Only the first element the iterator yields is returned. If several MBeans match,
			// which one comes first depends on the set's iteration order, so a filter should name
			// a single MBean.
			if (objs.hasNext()) {
				nameToReturn = (ObjectName) objs.next();

				// Only one match is expected
				if (objs.hasNext()) {
					Tr.warning(tc, "Multiple MBeans found when only one was expected");

				}
				if (tc.isEntryEnabled())
					Tr.exit(tc, "getMBean", new Object[] { nameToReturn });
				return nameToReturn;
			}

		} catch (MalformedObjectNameException x) {
			Tr.error(tc, "Invalid MBean filter passed to getMBean: " + objectNameFilter);
		}
		if (tc.isEntryEnabled())
			Tr.exit(tc, "getMBean", null);

		// Reached only when the filter string is malformed. Empty and null query results return
		// earlier.
		return null;
	}

	/**
	 * Returns all the MBeans matching the specified filter object name.
	 * 
	 * @param objectNameFilter
	 *            objectName of the MBean, including wildcards
	 * @return the matching object names, empty if the filter is invalid
	 */
	public Set getMBeans(String objectNameFilter) {
		if (tc.isEntryEnabled())
			Tr.entry(tc, "getMBeans", new Object[] { objectNameFilter, this });

		Set returnNames = null;
		try {
			ObjectName on = new ObjectName(objectNameFilter);
			returnNames = getAdminService().queryNames(on, null);
		} catch (MalformedObjectNameException x) {
			Tr.error(tc, "Invalid MBean filter passed to getMBean: " + objectNameFilter);
			// A malformed filter yields an empty set rather than null. A null set from queryNames
			// is still passed through unchanged.
			returnNames = new HashSet();
		}
		if (tc.isEntryEnabled())
			Tr.exit(tc, "getMBeans", returnNames);
		return returnNames;

	}

	/**
	 * Returns true if an instance of the MBean matching the specified filter is registered.
	 * 
	 * @param objectNameFilter
	 *            objectName of the MBean, including wildcards
	 * @return true or false
	 */
	public boolean isMbeanRegistered(String objectNameFilter) {
		// Any failure inside getMBean, including a malformed filter, counts as not registered.
		if (getMBean(objectNameFilter) == null)
			return false;
		else
			return true;
	}

	/**
	 * Adds a listener.
	 * 
	 * @param name
	 *            objectname of MBean
	 * @param filter
	 *            filter to stop events from being emitted
	 * @param listener
	 *            listener to be notified
	 */
	public void addNotificationListener(ObjectName name, NotificationListener listener, NotificationFilter filter, Object handback) {
		try {
			getAdminService().addNotificationListener(name, listener, filter, handback);
		} catch (InstanceNotFoundException x) {
			Tr.error(tc, "Could not add a notification listener to object: " + name.toString() + ". The instance does not exist.");
		}
	}

	/**
	 * Removes a listener.
	 * 
	 * @param name
	 * @param listener
	 */
	public void removeNotificationListener(ObjectName name, NotificationListener listener) {
		try {
			getAdminService().removeNotificationListener(name, listener);
		} catch (InstanceNotFoundException x) {
			Tr.error(tc, "Could not remove a notification listener from object: " + name.toString() + ". The instance does not exist.");
		} catch (ListenerNotFoundException x) {
			Tr.error(tc, "Could not remove a notification listener from object: " + name.toString() + ". The listener does not exist.");
		}
	}
	
	/**
	 * Adds an extended notification listener through the admin service.
	 * 
	 * <p><em>Note: remove a listener added using this method through
	 * removeNotificationListenerExtended(ObjectName, NotificationListener).</em>
	 * 
	 * @param name
	 * @param filter
	 * @param listener
	 * @param handback
	 */
	public void addNotificationListenerExtended(ObjectName name, 
			NotificationListener listener, NotificationFilter filter,
			Object handback){
		// Unlike the plain variant, this catches nothing, so any runtime exception from the admin
		// service reaches the caller.
		getAdminService().addNotificationListenerExtended(name, listener, filter, handback);
	}
	
	/**
	 * Removes an extended notification listener through the admin service.
	 * 
	 * @param name
	 * @param listener
	 */
	public void removeNotificationListenerExtended(ObjectName name, 
			NotificationListener listener){
		try {
			// Only ListenerNotFoundException is caught and logged. The message does not include
			// the object name.
			getAdminService().removeNotificationListenerExtended(name, listener);
		} catch (ListenerNotFoundException e) {
			Tr.error(tc, "Could not remove an extended notification listener because the listener does not exist.");			
		}
	}

	public Object invoke(ObjectName name, String operation, Object[] params, String[] sig) throws MBeanException {

		// A null name is logged and answered with null before the admin service is reached, so the
		// caller gets the same null result as a failed lookup.
		if (name == null) {
			Tr.error(tc, "Can not perform operation {0} on a null object name", operation);
			return null;
		}

		try {
			return getAdminService().invoke(name, operation, params, sig);
		} catch (InstanceNotFoundException x) {
			Tr.error(tc, "Could not invoke an operation on object: " + name.toString() + ". The instance does not exist.");
		} catch (ReflectionException x) {
			Tr.error(tc, "Could not invoke an operation on object: " + name.toString() + " because of a reflection error.");
		} catch (MBeanException me) {
			if (tc.isDebugEnabled())
				printEx(me);
			// The MBeanException is rethrown after optional debug printing, so callers still see
			// failures raised by the operation itself. Missing instances and reflection errors are
			// only logged and end in a null return.
			throw me;
		}
		// This is reached only after a logged InstanceNotFoundException or ReflectionException. A
		// null here cannot be told apart from an operation that legitimately returned null.
		return null;
	}

	public Object getAttribute(ObjectName name, String attribute) throws MBeanException, AttributeNotFoundException {

		try {
			return getAdminService().getAttribute(name, attribute);
		} catch (ReflectionException x) {
			Tr.error(tc, "Could not invoke getAttribute() on object: " + name.toString() + " because of a reflection error.");
		} catch (InstanceNotFoundException x) {
			Tr.error(tc, "Could not invoke getAttribute() on object: " + name.toString() + ". The instance does not exist.");
		}
		// Null is returned only after a logged ReflectionException or InstanceNotFoundException.
		// MBeanException and AttributeNotFoundException propagate to the caller.
		return null;

	}

	public AttributeList getAttributes(ObjectName name, String[] attributes) {

		try {
			return getAdminService().getAttributes(name, attributes);
		} catch (ReflectionException x) {
			Tr.error(tc, "Could not invoke getAttributes() on object: " + name.toString() + " because of a reflection error.");
		} catch (InstanceNotFoundException x) {
			Tr.error(tc, "Could not invoke getAttributes() on object: " + name.toString() + ". The instance does not exist.");
		}

		// Null means a logged failure. It is distinct from an empty list returned by the service.
		return null;

	}

	public void setAttribute(ObjectName name, Attribute attr) throws AttributeNotFoundException {

		try {
			// Every checked failure except AttributeNotFoundException is logged and swallowed, so
			// a caller cannot tell whether the value was applied.
			getAdminService().setAttribute(name, attr);
		} catch (MBeanException m) {
			Tr.error(tc, "Could not invoke setAttribute() on object: " + name.toString() + " because of an MBeanException");
		}

		catch (InvalidAttributeValueException x) {
			Tr.error(tc, "Could not invoke setAttribute() on object: " + name.toString() + " because the value is invalid");
		} catch (ReflectionException x) {
			Tr.error(tc, "Could not invoke setAttribute() on object: " + name.toString() + " because of a reflection error.");
		} catch (InstanceNotFoundException x) {
			Tr.error(tc, "Could not invoke setAttribute() on object: " + name.toString() + ". The instance does not exist.");
		}

	}

	public AttributeList setAttributes(ObjectName name, AttributeList attributes) {

		try {
			return getAdminService().setAttributes(name, attributes);
		} catch (ReflectionException x) {
			Tr.error(tc, "Could not invoke setAttributes() on object: " + name.toString() + " because of a reflection error.");
		} catch (InstanceNotFoundException x) {
			Tr.error(tc, "Could not invoke setAttributes() on object: " + name.toString() + ". The instance does not exist.");
		}

		// Null signals a logged failure. On success the returned list holds the attributes the
		// service actually set.
		return null;

	}

	/**
	 * Prints the innermost wrapped exception to System.err.
	 */
	public void printEx(Throwable ex) {
		// Unwraps recursively until the exception has no wrapped cause, so only the innermost
		// stack trace is printed. An AdminException whose cause is null is printed itself rather
		// than skipped.
		if (ex instanceof AdminException && ((AdminException) ex).getCause() != null)
			printEx(((AdminException) ex).getCause());
		else if (ex instanceof MBeanException && ((MBeanException) ex).getTargetException() != null)
			printEx(((MBeanException) ex).getTargetException());
		else if (ex instanceof AppDeploymentException && ((AppDeploymentException) ex).getEmbeddedEx() != null)
			printEx(((AppDeploymentException) ex).getEmbeddedEx());
		else
			ex.printStackTrace(System.err);
	}

	/**
	 * @param type
	 *            connector type
	 * @param adminHost
	 *            host where the admin service is listening
	 * @param adminPort
	 *            port where the admin service is listening
	 * @return AdminClient
	 */
	protected AdminClient getClient(String type, String adminHost, String adminPort) throws ConnectorException {
		Properties props = new Properties();
		// Properties rejects null keys and values, so a null host, port or type throws
		// NullPointerException before any connection is attempted.
		props.put("host", adminHost);
		props.put("port", adminPort);
		props.put("type", type);
		return AdminClientFactory.createAdminClient(props);
	}

	/**
	 * @param type
	 *            connector type
	 * @param adminHost
	 *            host where the admin service is listening
	 * @param adminPort
	 *            port where the admin service is listening
	 * @param clientKeyFile
	 *            user name for the admin connection
	 * @param clientKeyPwd
	 *            password for the admin connection
	 * @return AdminClient
	 */
	protected AdminClient getClient(String type, String adminHost, String adminPort, String clientKeyFile, String clientKeyPwd) throws ConnectorException {
		Properties props = new Properties();
		props.put("host", adminHost);
		props.put("port", adminPort);
		props.put("type", type);
		// The clientKeyFile argument is stored under the "username" key and clientKeyPwd under
		// "password". Neither may be null.
		props.put("username", clientKeyFile);
		props.put("password", clientKeyPwd);
		return AdminClientFactory.createAdminClient(props);
	}
}
