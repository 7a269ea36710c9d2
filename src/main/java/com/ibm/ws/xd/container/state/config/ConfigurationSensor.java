package com.ibm.ws.xd.container.state.config;

import com.ibm.ejs.ras.Tr;
import com.ibm.ejs.ras.TraceComponent;
import com.ibm.websphere.management.exception.DocumentIOException;
import com.ibm.websphere.management.exception.RepositoryException;
import com.ibm.websphere.management.repository.ConfigRepository;
import com.ibm.websphere.management.repository.ConfigRepositoryEvent;
import com.ibm.websphere.management.repository.ConfigRepositoryFactory;
import com.ibm.websphere.management.repository.ConfigRepositoryListener;
import com.ibm.websphere.management.repository.DocumentContentSource;
import com.ibm.websphere.models.config.process.Service;
import com.ibm.websphere.models.config.properties.Property;
import com.ibm.websphere.resource.WASResourceSetImpl;
import com.ibm.ws.xd.util.SecurityHelper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;

/**
 * Listens to configuration repository events and keeps a list of consumers; the repository
 * callbacks below do nothing, so registered consumers are never notified by this class.
 */
public class ConfigurationSensor implements ConfigRepositoryListener {
	private static final TraceComponent tc =
		Tr.register(
				ConfigurationSensor.class,
				"ConfigurationSensor",
			"com.ibm.ws.xd.container.state.nls.Messages");

	public ConfigurationSensor() {
		super();
		// Registering in the constructor publishes this instance to the repository before any
		// subclass constructor has run.
		ConfigRepositoryFactory.getConfigRepository().addListener(this);
	}

	public interface ConfigConsumer {
		
	}
	/**
	 * Vector is synchronized per call, but registration still locks it so that a caller iterating
	 * under the same lock sees a stable list.
	 */
	public Vector consumers = new Vector();

	public void registerConsumer(ConfigConsumer consumer) {
		synchronized (consumers) {
			consumers.add(consumer);
		}
	}

	public void deregisterConsumer(ConfigConsumer consumer) {
		synchronized (consumers) {
			consumers.remove(consumer);
		}
	}

	/**
	 * A method required by the ConfigRepositoryListener interface. This method is invoked when the 
	 * configuration data has been locked by the repository.
	 * @see ConfigRepositoryListener#onRepositoryLock()
	 */
	public void onRepositoryLock() {
		
		
	}

	/**
	 * A method required by the ConfigRepositoryListener interface. This method is invoked when the
	 * configuration data has been unlocked by the repository.
	 * @see ConfigRepositoryListener#onRepositoryUnlock()
	 */
	public void onRepositoryUnlock() {
		
	}
	
	/**
	 * A method required by the ConfigRepositoryListener interface. This method is invoked when a 
	 * configuration change has started.
	 * @see ConfigRepositoryListener#onChangeStart(ConfigRepositoryEvent)
	 */
	public void onChangeStart(ConfigRepositoryEvent event) {
		
	}

	/**
	 * A method required by the ConfigRepositoryListener interface. This method is invoked when a 
	 * configuration change has been completed.
	 * @see ConfigRepositoryListener#onChangeCompletion(ConfigRepositoryEvent)
	 */
	public void onChangeCompletion(ConfigRepositoryEvent event) {
		
	}
	/**
	 * A method required by the ConfigRepositoryListener interface. This method is invoked when the 
	 * repository epoch is refreshed.
	 * @see ConfigRepositoryListener#onRepositoryEpochRefresh()
	 */
	public void onRepositoryEpochRefresh() {
		
	}
	/**
	 * Returns null for a null list and an empty array for an empty one; a non-String element fails
	 * with ArrayStoreException.
	 */
	protected static String[] list2array(List list) {
		if (null == list) {
			return null;
		}
		else {
			return (String[]) list.toArray(new String[list.size()]);
		}
	}
	/**
	 * Retrieves the contents of the indicated XML file in the active
	 * configuration, and returns them.
	 * @param cellRelativePath The configuration document path relative to the 
	 * cell. For example, cluster.xml.
	 * @return The list of objects loaded from the document.
	 * @throws RepositoryException Thrown if the repository could not be reached
	 * for some reason.
	 * @throws IOException Thrown if the document could not be loaded from the
	 * repository.
	 */
	public static List getWCCMOContent(String cellRelativePath)
		throws RepositoryException, IOException {
		// Access the repository.
			List resource = null;
			if (tc.isEntryEnabled()) {
				Tr.entry(tc,"getTopLevelWCCMObject",new Object[] {cellRelativePath});
			}
			// Runs the extract and load under server credentials; the finally block always pops
			// them, even when loading throws.
			SecurityHelper.Subject tmpSubject = SecurityHelper.pushServerCredentials();
			try {

				// The entry and exit trace use the name getTopLevelWCCMObject, so traces from this
				// method look like the caller's.
				ConfigRepository repository =
					ConfigRepositoryFactory.getConfigRepository();
				if (null == repository) {
					if (tc.isDebugEnabled()) {
						Tr.debug(tc, "Could not find repository.");
					}
					throw new RepositoryException("Could not find repository");
				}
				DocumentContentSource cnt = null;
				// Try 10 times, in case the XML file is in transit.
				for (int tryAgain = 10; tryAgain-- > 0;) {
					try {
						cnt = repository.extract(cellRelativePath);
					} catch (DocumentIOException dioe) {
						// Wait and retry.
						if (tc.isDebugEnabled()) {
							Tr.debug(tc, dioe.getMessage(), "Trying once more");
						}
						try {
							// An interrupt only cuts this wait short and is traced; the interrupt
							// flag is not restored and the loop keeps retrying.
							Thread.sleep(500);
						} catch (InterruptedException ie) {
							if (tc.isDebugEnabled()) {
								Tr.debug(tc,ie.getLocalizedMessage(),ie.getStackTrace());
							}
						}
						continue;
					}
					break;
				}
				// A null result from extract without an exception also ends up here, with no
				// retry.
				if (null == cnt) {
					throw new RepositoryException("Null Document Content Source");
				} else {
					ResourceSet resourceSet = new WASResourceSetImpl();
					Resource setElement =
						resourceSet.createResource(
							URI.createFileURI("config/" + cellRelativePath));
					HashMap resourceOptions = new HashMap();
					setElement.load(cnt.getSource(), resourceOptions);
					resource = setElement.getContents();
				}
			} catch (RepositoryException re) {
				throw re;
			} finally {
				SecurityHelper.popServerCredentials(tmpSubject);
			}
			if (tc.isEntryEnabled()) {
				Tr.exit(tc, "getTopLevelWCCMObject", resource);
			}
			return resource;
	}    
	/**
	 * Retrieves the top level WCCM object from the indicated XML file in the
	 * active configuration, and returns it.
	 * @param cellRelativePath The configuration document path relative to the 
	 * cell. For example, cluster.xml.
	 * @return The first object of the document, or null if no content was loaded.
	 * @throws RepositoryException Thrown if the repository could not be reached
	 * for some reason, or if the document contains no objects.
	 * @throws IOException Thrown if the document could not be loaded from the
	 * repository.
	 */
	public static Object getTopLevelWCCMObject(String cellRelativePath)
		throws RepositoryException, IOException {
			Object resource = null;
			if (tc.isEntryEnabled()) {
				Tr.entry(tc,"getTopLevelWCCMObject",new Object[] {cellRelativePath});
			}
			// A null list is passed through as a null result, but an empty list is an error, so
			// callers must handle both outcomes.
			List wp = getWCCMOContent(cellRelativePath);
			if (null != wp) {
				if (wp.size() < 1) {
					if (tc.isDebugEnabled()) {
						Tr.debug(tc,"getTopLevelWCCMObject: No objects found.");
					}
					throw new RepositoryException("No objects found");
				} else {
					resource = wp.get(0);
				}
			}
			if (tc.isEntryEnabled()) {
				Tr.exit(tc, "getTopLevelWCCMObject", resource);
			}
			return resource;
	}

	/**
	 * Returns defVal when service is null or has no property named key.
	 */
	public static String getCustomProperty(
		Service service,
		String key,
		String defVal) {
			if (tc.isEntryEnabled()) {
				Tr.entry(tc,"getCustomProperty: " + key);
			}
			String value = defVal;
			if (null != service) {
				value = getCustomProperty(service.getProperties(),key,defVal);
			} else {
				if (tc.isDebugEnabled()) {
					Tr.debug(tc,"Service is null");
				}
			}
			if (tc.isEntryEnabled()) {
				Tr.exit(tc,"getCustomProperty: "+ key + " " + value);
			}
			return value;
	}
	
	public static Map getCustomProperties(
	    	Service service) {
			Map customProps = new HashMap();
			if (null != service) {
				List list = service.getProperties();
				for (Iterator it = list.iterator(); it.hasNext();) {
					Property tmp = (Property) it.next();
					Property theProp = tmp;
	    			// Duplicate names keep the last value seen; names and values are stored as
	    			// given.
	    			customProps.put(theProp.getName(), theProp.getValue());
				}
			}
			return customProps;	
	}

	/**
	 * When the same name appears more than once, the last match wins because the loop never
	 * breaks. A null props list throws NullPointerException, and a property with a null name does
	 * too.
	 */
	public static String getCustomProperty(
		List props,
		String key,
		String defaultValue) {
			if (tc.isEntryEnabled()) {
				Tr.entry(tc,"getCustomProperty("+ key +")");
			}
	    	String value = defaultValue;
	    	for (Iterator it = props.iterator(); it.hasNext(); ) {
	    		Property tmp = (Property) it.next();
				Property theProp = tmp;
	    		if (tc.isDebugEnabled()) {
	    			Tr.debug(tc,theProp.getName() + " == " 
	    					+ theProp.getValue());
	    		}
	    		if (theProp.getName().equals(key)) {
	    			value = theProp.getValue();
	    			
	    		}
	    	}
			if (tc.isEntryEnabled()) {
				Tr.exit(tc,"getCustomProperty("+key+"): " + value);
			}
	    	return value;
	}
	
	public static ArrayList<Property> getCustomProperties (
	    	List props) {
			// Copies into a new list, so changing the result does not touch the model list.
			ArrayList customProps = new ArrayList();
	    	for (Iterator it = props.iterator(); it.hasNext(); ) {
	    		customProps.add(it.next());
	    	}
	    	return customProps;
	}

	/**
	 * Any parse failure, for example "12abc" or a value out of int range, falls back to
	 * defaultValue. The default is passed through as a string, so a missing property parses back
	 * to the same number.
	 */
	public static int getCustomPropertyInteger(Service service,
			String propName, int defaultValue) {
				int returnValue = defaultValue;
				if (tc.isEntryEnabled()) {
					Tr.entry(tc,"getCustomPropertyInteger", propName);
				}
				try {
					String rawValue = 
						getCustomProperty(
								service, propName, "" + defaultValue);
					int returned = Integer.parseInt(rawValue);
					returnValue = returned;
				} catch (Exception e) {
					if (tc.isDebugEnabled()) {
						Tr.debug(tc,e.getLocalizedMessage(),e.getStackTrace());
					}
				}
				if (tc.isEntryEnabled()) {
					Tr.exit(tc,"getCustomPropertyInteger " + 
							returnValue );
				}

				return returnValue;
	}
	public static boolean getCustomPropertyBoolean (Service service,
			String propName, boolean defaultValue) {
		boolean returnValue = defaultValue;
		if (tc.isEntryEnabled()) {
			Tr.entry(tc,"getCustomPropertyBoolean", propName);
		}
		try {
			String rawValue = getCustomProperty(service, propName, ""
					+ defaultValue);
			// Only "true" or "false", in any case, change the result; any other text such as "yes"
			// keeps defaultValue.
			if (rawValue.equalsIgnoreCase("true")) {
				returnValue = true;
			} else if (rawValue.equalsIgnoreCase("false")) {
				returnValue = false;
			}
		} catch (Exception e) {
			// Traces without checking isDebugEnabled, unlike the other catch blocks.
			Tr.debug(tc,e.getLocalizedMessage(),e.getStackTrace());
		}
		if (tc.isEntryEnabled()) {
			Tr.exit(tc,"getCustomPropertyBoolean "
					+ returnValue);
		}
		return returnValue;
	}
}
