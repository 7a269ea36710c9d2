/*
 * Keeps a shared static map of the cell level custom properties for the routing-rule checks and
 * keeps it current. start fills the map with the defaults, overlays the matching properties read
 * from the cell document, and then registers the component as a configuration repository listener.
 * When a completed change modifies a document whose URI ends in cell.xml, onChangeCompletion runs
 * the same load again. Callers read values through the static getConfigProperty, which returns
 * null until the first load has run.
 */
package com.ibm.ws.xd.config.workclass.customproperty;

import com.ibm.websphere.management.AdminServiceFactory;
import com.ibm.websphere.management.repository.ConfigChangeNotifier;
import com.ibm.websphere.management.repository.ConfigRepositoryEvent;
import com.ibm.websphere.management.repository.ConfigRepositoryFactory;
import com.ibm.websphere.management.repository.ConfigRepositoryListener;
import com.ibm.websphere.models.config.properties.Property;
import com.ibm.websphere.models.config.topology.cell.Cell;
import com.ibm.ws.exception.RuntimeError;
import com.ibm.ws.exception.RuntimeWarning;
import com.ibm.ws.ffdc.FFDCFilter;
import com.ibm.ws.xd.admin.utils.ConfigUtils;
import com.ibm.wsspi.runtime.component.WsComponentImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Loads the cell level custom properties that configure application work
 * classes and reloads them when the cell configuration changes.
 */

public class WorkClassCustomPropertyHelper extends WsComponentImpl implements ConfigRepositoryListener 
{
  static String className = "WorkClassCustomPropertyHelper";
  static String componentName = "com.ibm.ws.xd.config.workclass.customproperty";
  static String resourceBundleName = "com.ibm.ws.xd.config.workclass.exceptions.workclassNLS";
  /**
   * The logger is created with the NLS bundle name, so logp calls that pass a key such as
   * CONFIG_PROP_FOUND log the bundle text. Plain strings with no matching key are logged as
   * written.
   */
  static Logger logger = Logger.getLogger(componentName, resourceBundleName);

	
	//the keys to access the custom properties we are interested in.
	public static final String UNINSTALL_CHECK_ROUTING_RULES_KEY = "uninstall.checkRoutingRules";
	public static final String DEACTIVATE_CHECK_ROUTING_RULES_KEY = "deactivate.checkRoutingRules";

	/**
	 * Only names in this list are stored from the cell, so a new property needs its key added here
	 * and a default added to propertiesDefault.
	 */
	private static List<String> keys = new ArrayList<String>();
	static {
		keys.add(UNINSTALL_CHECK_ROUTING_RULES_KEY);
		keys.add(DEACTIVATE_CHECK_ROUTING_RULES_KEY);
	}
	
	//the default values for the custom properties.
	public static final String UNINSTALL_CHECK_ROUTING_RULES_DEFAULT = "false";
	public static final String DEACTIVATE_CHECK_ROUTING_RULES_DEFAULT = "false";

	/**
	 * These defaults are copied in at the start of every load, so a property removed from the cell
	 * returns to its default on the next reload.
	 */
	private static HashMap<String, String> propertiesDefault = new HashMap<String, String>(1);
	/**
	 * These are the values getConfigProperty returns. The map is empty before the first load and
	 * is never cleared, only overwritten key by key.
	 */
	private static HashMap<String, String> properties = new HashMap<String, String>(1);
	static
	{
		HashMap<String, String> defaultProps = new HashMap<String, String>(5);
		defaultProps.put(UNINSTALL_CHECK_ROUTING_RULES_KEY, UNINSTALL_CHECK_ROUTING_RULES_DEFAULT);
		defaultProps.put(DEACTIVATE_CHECK_ROUTING_RULES_KEY, String
				.valueOf(DEACTIVATE_CHECK_ROUTING_RULES_DEFAULT));
		propertiesDefault.putAll(defaultProps);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void start() throws RuntimeError, RuntimeWarning 
	{
    // The load runs before the listener is added, so values are in place before any change
    // notification. A failed load leaves the defaults in place, and the listener is still
    // registered.
    String methodName = "start";
    if (logger.isLoggable(Level.FINER))  {
      logger.entering(className, methodName, new Object[0]);
    }

		loadConfig();
		ConfigRepositoryFactory.getConfigRepository().addListener(this);
    if (logger.isLoggable(Level.FINER))  {
      logger.exiting(className, methodName);
    }
	}

	/**
	 * Returns null for a key outside the known list, or for any key before start has run.
	 * Otherwise it returns the stored string, for example "false" when the cell does not set the
	 * property.
	 */
	public static String getConfigProperty(String key)
	{
    String methodName ="getConfigProperty";
    if (logger.isLoggable(Level.FINER))  {
      logger.entering(className, methodName, new Object[] {key});
    }
		 String retVal = properties.get(key);

    if (logger.isLoggable(Level.FINER))  {
      logger.exiting(className, methodName, retVal);
    }
		 
		 return retVal;
	}

	
	/**
	 * Stops at the first property whose name equals key. An empty list gives false, and a null key
	 * throws NullPointerException.
	 */
	public boolean contains(String key, List<Property> propsIn)
	{
		boolean retval = false;
		
		for (Property prop : propsIn)
		{
			if (key.equals(prop.getName()))
			{
				retval = true;
				break;
			}
		}
		
		return retval;
	}
	
	/**
	 * Any exception while reading the cell is reported to FFDC and ends the pass. The map then
	 * holds the defaults plus whatever properties were read before the failure.
	 */
	private void loadConfig()
	{
    String methodName = "loadConfig";
    if (logger.isLoggable(Level.FINER))  {
      logger.entering(className, methodName, new Object[0]);
    }
		
		//start with default values.
		properties.putAll(propertiesDefault);

		StringBuffer searchString = new StringBuffer();
	
    searchString.append("cells/");
    searchString.append(AdminServiceFactory.getAdminService().getCellName());
    // With a cell named cellA, the path becomes cells/cellA/cell.xml.
    searchString.append("/cell.xml"); 

		try
		{
	    /** Get cell level object */
	    Cell cell = (Cell) ConfigUtils.getTopLevelWCCMObject(searchString.toString());
	    Iterator<Property> i = cell.getProperties().iterator();
	    while (i.hasNext())
	    {
	    	//note that for the purpose of this method, we will overwrite any of the values loaded in the 
	    	//default map with things explicitly set via wsadmin or other configuration.
	    	Property prop = i.next();
	    	// Only the name is checked, so any value string set on the cell is stored for an
	    	// accepted name, not only true or false.
	    	if (validateProperty(prop.getName(), prop.getValue()))
	    	{
	        properties.put(prop.getName(), prop.getValue());
	    	}
	    }
		}
		catch (Exception e)
		{
      FFDCFilter.processException(
          e,
          componentName + "." + className + "." + methodName,
          "130", this);
      //issue trace for debug if tracing is enabled
      if (logger.isLoggable(Level.FINER))  {
        e.printStackTrace();
      }
		}
    if (logger.isLoggable(Level.FINER))  {
      logger.exiting(className, methodName);
    }
	}
	
  /**
   * Each accepted property is logged at INFO with the name passed twice and then the value,
   * filling {0}, {1} and {2} of CONFIG_PROP_FOUND.
   */
  private boolean validateProperty(String propName, String propValue)
  {
    String methodName = "validateProperty";
    boolean retBool = false;
    if (keys.contains(propName))
    {
      retBool = true;
      //log that we found and matched this property.
      logger.logp(Level.INFO, className , methodName, "CONFIG_PROP_FOUND",
          new Object[] { propName, propName, propValue });
    }
    else
    {
      // Log that we found a custom property but don't use it.      
      logger.logp(Level.FINER, className , methodName, "Found custom property " + propName +
     ", but is not used for the Runtime Operations view.");
    }
    
    return retBool;
  }
  
	/**
	 * Other change types and other documents are ignored. The suffix test matches any URI ending
	 * in cell.xml.
	 */
	public void onChangeCompletion(ConfigRepositoryEvent changeEvent)
	{
    String methodName = "onChangeCompletion";
    if (logger.isLoggable(Level.FINER))  {
      logger.entering(className, methodName, new Object[] {changeEvent});
    }
		ConfigChangeNotifier[] notifierList = changeEvent.getChanges();
		for (int i = 0; i < notifierList.length; i++)
		{
			ConfigChangeNotifier notifier = notifierList[i];
      if (logger.isLoggable(Level.FINER))  {
        logger.logp(Level.FINER, className , methodName, 
            "Change Type: " + notifier.getChangeType() + " Change URI: " + notifier.getUri());
      }
			// change type 2 is a modification of an existing document
			if (notifier.getChangeType() == 2
					&& notifier.getUri().endsWith("cell.xml"))
			{
				//the cell configuration was modified; reload config
        logger.logp(Level.INFO, className , methodName, "CELL_CONFIG_MODIFIED");
				loadConfig();
				
				// The increment then pushes i past the length, so at most one reload runs per
				// event even when several changes touch cell.xml.
				i = notifierList.length; //break out of the loop
			}
		}
		
    if (logger.isLoggable(Level.FINER))  {
      logger.exiting(className, methodName);
    }
	}

	/**
	 * The remaining listener callbacks do nothing, so only completed changes trigger a reload.
	 */
	public void onChangeStart(ConfigRepositoryEvent changeEvent) 
	{
    //no-op
	}

	public void onRepositoryEpochRefresh() 
	{
    //no-op		
	}

	public void onRepositoryLock() 
	{
    //no-op		
	}

	public void onRepositoryUnlock()
	{
    //no-op		
	}

}
