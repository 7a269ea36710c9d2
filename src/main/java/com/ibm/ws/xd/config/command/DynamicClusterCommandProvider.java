package com.ibm.ws.xd.config.command;

import com.ibm.ejs.ras.Tr;
import com.ibm.ejs.ras.TraceComponent;
import com.ibm.websphere.management.Session;
import com.ibm.websphere.management.cmdframework.provider.AbstractAdminCommand;
import com.ibm.websphere.management.cmdframework.provider.SimpleCommandProvider;
import com.ibm.websphere.management.configservice.ConfigService;
import com.ibm.websphere.management.wlm.ClusterMemberData;

import java.util.List;
import java.util.Locale;
import java.util.Properties;

import javax.management.ObjectName;

/**
 * This class provides methods associated with dynamic clusters.
 */
public class DynamicClusterCommandProvider extends SimpleCommandProvider 
{
	/**
	 * The trace component is shared by all methods; each method guards its entry and exit calls
	 * with isEntryEnabled so argument arrays and trace strings are built only when tracing is on.
	 */
	private static final TraceComponent tc = Tr.register
		(DynamicClusterCommandProvider.class, "XDAdmin", 
			"com.ibm.ws.xd.config.command.configservice");
	

    /**
     * This method returns the list of all isolation groups.
     */
    public String[] listDynamicClusterIsolationGroups(AbstractAdminCommand command) 
    throws Exception
    {
    	if (tc.isEntryEnabled())
    		Tr.entry(tc,"listDynamicClusterIsolationGroups", new Object[]{command});
    	
        // The config service comes from the provider helper while the session comes from the
        // command; both are handed to the helper together so it works inside the caller's
        // configuration session.
        ConfigService configService = getCommandProviderHelper().getConfigService();
        Session configSession = command.getConfigSession();
        
        // Save the Locale information in DynamicClusterCommandHelper.
        Locale locale = command.getLocale();
        // setLocale is a static call on DynamicClusterCommandHelper, so the locale is held by the
        // helper class rather than by this provider instance. It is set immediately before each
        // helper call so that call runs with the locale of the current command.
        DynamicClusterCommandHelper.setLocale(locale);
        
    	// The helper's result is returned unchanged; this method adds no filtering or copying.
    	String[] returnVal = DynamicClusterCommandHelper.listDynamicClusterIsolationGroups(configSession,configService);
    	
    	if (tc.isEntryEnabled())
    		Tr.exit(tc,"listDynamicClusterIsolationGroups", returnVal);
    	
    	return returnVal;
    }
    
    /**
     * This method returns the list of all members in the specified isolation group.
     */
    public String[] listDynamicClusterIsolationGroupMembers(AbstractAdminCommand command) 
    throws Exception
    {
    	if (tc.isEntryEnabled())
    		Tr.entry(tc,"listDynamicClusterIsolationGroupMembers", new Object[]{command});
    	
        ConfigService configService = getCommandProviderHelper().getConfigService();
        Session configSession = command.getConfigSession();
        
        // The target object is taken to be the isolation group name; a non-String target fails
        // here with a ClassCastException.
        String isolationGroup = (String)command.getTargetObject();
        
        // Save the Locale information in DynamicClusterCommandHelper.
        Locale locale = command.getLocale();
        DynamicClusterCommandHelper.setLocale(locale);
        
    	String[] returnVal = DynamicClusterCommandHelper.listDynamicClusterIsolationGroupMembers(configSession,configService, isolationGroup);
    	
    	if (tc.isEntryEnabled())
    		Tr.exit(tc,"listDynamicClusterIsolationGroupMembers", returnVal);
    	
    	return returnVal;
    }
    
    /**
     * This method returns the isolation properties of the dynamic cluster.
     */
    public String[] getDynamicClusterIsolationProperties(AbstractAdminCommand command) 
    throws Exception
    {
    	if (tc.isEntryEnabled())
    		Tr.entry(tc,"getDynamicClusterIsolationProperties", new Object[]{command});
    	
        ConfigService configService = getCommandProviderHelper().getConfigService();
        Session configSession = command.getConfigSession();
        
        // Here the target object is the dynamic cluster name, not an isolation group.
        String dynamicClusterName = (String)command.getTargetObject();
        
        // Save the Locale information in DynamicClusterCommandHelper.
        Locale locale = command.getLocale();
        DynamicClusterCommandHelper.setLocale(locale);
        
    	String[] returnVal = DynamicClusterCommandHelper.getDynamicClusterIsolationProperties(configSession,configService, dynamicClusterName);
    	
    	if (tc.isEntryEnabled())
    		Tr.exit(tc,"getDynamicClusterIsolationProperties", returnVal);
    	
    	return returnVal;
    }
    
    /**
     * This method changes the isolation properties of the dynamic cluster.
     */
    public void modifyDynamicClusterIsolationProperties(AbstractAdminCommand command) 
    throws Exception 
    {
		// Every command method in this class follows the same order: trace entry, take the config
		// service and the command's session, read the target and parameters, set the locale, call
		// the helper, trace exit.
		if (tc.isEntryEnabled()) 
		{
			Tr.entry(tc, "modifyDynamicClusterIsolationProperties", new Object[]{command});
		} 
	   
		ConfigService configService = getCommandProviderHelper().getConfigService();
	    Session configSession = command.getConfigSession();

	    String dynamicClusterName = (String)command.getTargetObject();
	    // Both parameters are cast to String and may be null when not supplied; they are passed to
	    // the helper without checks.
	    String isolationGroup = (String)command.getParameter("isolationGroup");
	    String strictIsolationEnabled = (String)command.getParameter("strictIsolationEnabled");
	    
    	// Save the Locale information in DynamicClusterCommandHelper.
    	Locale locale = command.getLocale();
    	DynamicClusterCommandHelper.setLocale(locale);
	        
	    // The two modified values are also used after this call, in the exit trace.
	    DynamicClusterCommandHelper.modifyDynamicClusterIsolationProperties(configSession,configService, 
								dynamicClusterName, isolationGroup, strictIsolationEnabled);		    

		if (tc.isEntryEnabled()) 
		{
			// StringBuffer.append writes "null" for a null argument, so the trace shows both
			// values even when a parameter was not supplied. This string is built only when entry
			// tracing is on.
			Tr.exit(tc, "modifyDynamicClusterIsolationProperties: ",
					new StringBuffer().append(isolationGroup).append(" ").append(strictIsolationEnabled).toString());
		}
    }
    
    /**
     * Retrieves a list of all the dynamic clusters in the cell
     *
     * @return String[] - a string array containing the names of the dynamic clusters
     */
    public String[] listDynamicClusters(AbstractAdminCommand command) 
    	throws Exception 
	{
		if (tc.isEntryEnabled()) 
		{
			Tr.entry(tc, "listDynamicClusters", new Object[]{command});
		} 
	   
		ConfigService configService = getCommandProviderHelper().getConfigService();
	    Session configSession = command.getConfigSession();
	    
    	// Save the Locale information in DynamicClusterCommandHelper.
    	Locale locale = command.getLocale();
    	DynamicClusterCommandHelper.setLocale(locale);
	        
	    String[] dynamicClusterSet = DynamicClusterCommandHelper.listDynamicClusters(configSession,configService);		    

		if (tc.isEntryEnabled()) 
		{
			Tr.exit(tc, "listDynamicClusters",dynamicClusterSet);
		}
		
		return dynamicClusterSet;
    }

	/**
	 * Creates a new dynamic cluster in the cell
	 *
	 * @return ObjectName the ObjectName of the new dynamic cluster
	 */
	public ObjectName createDynamicCluster(AbstractAdminCommand command) throws Exception 
	{
		// Only the target name and membershipPolicy are read as plain casts; the two Properties
		// parameters are read through a null check so an absent value stays null rather than being
		// cast.
		if (tc.isEntryEnabled()) 
		{
			Tr.entry(tc, "createDynamicCluster", new Object[]{command});
		} 
	    ConfigService configService = getCommandProviderHelper().getConfigService();
	    Session configSession = command.getConfigSession();
	         
	    String dynamicClusterName = (String) command.getTargetObject();

	    String membershipPolicy = (String) command.getParameter("membershipPolicy");
	      
	    // Stays null when the dynamicClusterProperties parameter is absent, and null is passed on
	    // to the helper as is. A value of any other type than Properties fails the cast with a
	    // ClassCastException before the helper is reached.
	    Properties dynamicClusterProperties = null;
	    Object tmpVal = command.getParameter("dynamicClusterProperties");
	    if (tmpVal != null)		
	    	dynamicClusterProperties = (Properties) tmpVal;
	
	    // tmpVal is reused for the second parameter, so this read must come after
	    // dynamicClusterProperties has been taken from it.
	    Properties clusterProperties = null;
	    tmpVal = command.getParameter("clusterProperties");
	    
	    if (tmpVal != null)	
	    	clusterProperties = (Properties) tmpVal;
	    
	    // Save the Locale information in DynamicClusterCommandHelper.
	    Locale locale = command.getLocale();
	    DynamicClusterCommandHelper.setLocale(locale);
	  
	    // The argument order here (name, dynamic cluster properties, cluster properties, policy)
	    // differs from the order the parameters were read in; keep it matched to the helper's
	    // signature when editing.
	    ObjectName dynClusterOnName = DynamicClusterCommandHelper.createDynamicCluster(configSession, configService, dynamicClusterName, dynamicClusterProperties,
	      clusterProperties, membershipPolicy);
	
	    if (tc.isEntryEnabled()) 
	    {
	      Tr.exit(tc, "createDynamicCluster", dynClusterOnName);
	    }
	
	    return dynClusterOnName;
	}
	
	/**
	 * Creates a new dynamic cluster of PHP servers in the cell
	 *
	 * @return ObjectName the ObjectName of the new PHP dynamic cluster
	 */
	public ObjectName createPHPDynamicCluster(AbstractAdminCommand command) throws Exception 
	{
		if (tc.isEntryEnabled()) 
		{
			Tr.entry(tc, "createPHPDynamicCluster", new Object[]{command});
		} 
	    ConfigService configService = getCommandProviderHelper().getConfigService();
	    Session configSession = command.getConfigSession();
	    
	    String dynamicClusterName = (String) command.getTargetObject();
	    String membershipPolicy = (String) command.getParameter("membershipPolicy");
	    
	    // Same null-preserving read as in createDynamicCluster: an absent parameter leaves null, a
	    // non-Properties value throws ClassCastException.
	    Properties dynamicClusterProperties = null;
	    Object tmpVal = command.getParameter("dynamicClusterProperties");
	    if (tmpVal != null)
	      dynamicClusterProperties = (Properties) tmpVal;
	    
	    // tmpVal is overwritten here, so the first Properties value must already be copied out
	    // above.
	    Properties clusterProperties = null;
	    tmpVal = command.getParameter("clusterProperties");
	    if (tmpVal != null)
	      clusterProperties = (Properties) tmpVal;
	    
	    // Save the Locale information in DynamicClusterCommandHelper.
	    Locale locale = command.getLocale();
	    DynamicClusterCommandHelper.setLocale(locale);
	    
	    ObjectName dynClusterOnName = DynamicClusterCommandHelper.createPHPDynamicCluster(configSession, configService, dynamicClusterName, dynamicClusterProperties,
	    	      clusterProperties, membershipPolicy);
	    
	    if (tc.isEntryEnabled()) 
	    {
	      Tr.exit(tc, "createPHPDynamicCluster", dynClusterOnName);
	    }
	
	    return dynClusterOnName;
	}
	
	/**
	 * Creates a new dynamic cluster of non-WAS servers in the cell
	 *
	 * @return ObjectName the ObjectName of the new non-WAS dynamic cluster
	 */
	public ObjectName createNonWASDynamicCluster(AbstractAdminCommand command) throws Exception 
	{
		if (tc.isEntryEnabled()) 
		{
			Tr.entry(tc, "createNonWASDynamicCluster", new Object[]{command});
		} 
	    ConfigService configService = getCommandProviderHelper().getConfigService();
	    Session configSession = command.getConfigSession();
	         
	    String dynamicClusterName = (String) command.getTargetObject();
	   
	    // serverType is read only by this create variant and goes to the helper ahead of the
	    // cluster name, unlike the other create methods.
	    String serverType = (String) command.getParameter("serverType");
	      
	    String membershipPolicy = (String) command.getParameter("membershipPolicy");
	      
	    Properties dynamicClusterProperties = null;
	    Object tmpVal = command.getParameter("dynamicClusterProperties");
	    if (tmpVal != null)		
	    	dynamicClusterProperties = (Properties) tmpVal;
	
	    Properties clusterProperties = null;
	    tmpVal = command.getParameter("clusterProperties");
	    
	    if (tmpVal != null)	
	    	clusterProperties = (Properties) tmpVal;
	    
	    // Save the Locale information in DynamicClusterCommandHelper.
	    Locale locale = command.getLocale();
	    DynamicClusterCommandHelper.setLocale(locale);
	  
	    // serverType is the third argument, before dynamicClusterName; the WAS and PHP variants
	    // have no such argument.
	    ObjectName dynClusterOnName = DynamicClusterCommandHelper.createNonWASDynamicCluster(configSession, configService, serverType, dynamicClusterName, 
	    			dynamicClusterProperties,	clusterProperties, membershipPolicy);
	
	    if (tc.isEntryEnabled()) 
	    {
	      Tr.exit(tc, "createNonWASDynamicCluster", dynClusterOnName);
	    }
	
	    return dynClusterOnName;
	}

	/**
	 * Converts an existing static cluster to a dynamic cluster
	 *
	 * @return ObjectName the ObjectName of the converted dynamic cluster
	 */
	public ObjectName createDynamicClusterFromStaticCluster(AbstractAdminCommand command) throws Exception 
	{
    	if (tc.isEntryEnabled())
    		Tr.entry(tc,"createDynamicClusterFromStaticCluster", new Object[]{command});

        ConfigService configService = getCommandProviderHelper().getConfigService();
        Session configSession = command.getConfigSession();
        
        String dynamicClusterName = (String)command.getTargetObject();
        // The static cluster to convert is read from the parameter named "templateName", not from
        // a parameter named after the static cluster.
        String staticClusterName = (String)command.getParameter("templateName");
        
        // No clusterProperties parameter is read here, unlike the other create methods; only the
        // dynamic cluster properties reach the helper, and they may be null.
        Properties dynamicClusterProperties = null;
        Object tmpVal = command.getParameter("dynamicClusterProperties");
        if (tmpVal != null)
        	dynamicClusterProperties = (Properties) tmpVal;

        // Save the Locale information in DynamicClusterCommandHelper.
        Locale locale = command.getLocale();
        DynamicClusterCommandHelper.setLocale(locale);
        
        ObjectName dynClusterObjName = DynamicClusterCommandHelper.createDynamicClusterFromStaticCluster(configSession,configService, dynamicClusterName, staticClusterName, dynamicClusterProperties);

    	if (tc.isEntryEnabled())
    	{
    		Tr.exit(tc,"createDynamicClusterFromStaticCluster", dynClusterObjName);
    	}		    
    	return dynClusterObjName;
    }

	/**
	 * Deletes a dynamic cluster from the cell
	 *
	 * @return ObjectName the ObjectName of the removed dynamic cluster
	 */
	public ObjectName deleteDynamicCluster(AbstractAdminCommand command) throws Exception 
	{
		if (tc.isEntryEnabled()) 
		{
			Tr.entry(tc, "deleteDynamicCluster", new Object[]{command});
		} 
		  
		ConfigService configService = getCommandProviderHelper().getConfigService();
		Session configSession = command.getConfigSession();
	  
		String dynamicClusterName = (String) command.getTargetObject();
	  
		// Save the Locale information in DynamicClusterCommandHelper.
    	Locale locale = command.getLocale();
    	DynamicClusterCommandHelper.setLocale(locale);
    	 
		// The helper's ObjectName for the removed cluster is returned to the caller unchanged.
		ObjectName dynClusterOnName = DynamicClusterCommandHelper.deleteDynamicCluster(configSession, 
	      	configService, dynamicClusterName);
	  
		if (tc.isEntryEnabled()) 
	   	{
	    	Tr.exit(tc, "deleteDynamicCluster", dynClusterOnName );
	   	}
	  
		return dynClusterOnName;
	}

	/**
	 * Get the operational mode for the dynamic cluster.
	 *
	 * @return String - a string specifying the operational mode
	 */
	public String getDynamicClusterOperationalMode(AbstractAdminCommand command) 
		throws Exception 
	{
		if (tc.isEntryEnabled()) 
		{
			Tr.entry(tc, "getDynamicClusterOperationalMode", new Object[]{command});
		} 
	  
		ConfigService configService = getCommandProviderHelper().getConfigService();
		Session configSession = command.getConfigSession();
	  
		String dynamicClusterName = (String) command.getTargetObject();
		  
    	// Save the Locale information in DynamicClusterCommandHelper.
    	Locale locale = command.getLocale();
    	DynamicClusterCommandHelper.setLocale(locale);
    	 
		String operationalMode = DynamicClusterCommandHelper.getDynamicClusterOperationalMode(configSession, configService, 
		    		dynamicClusterName);
		 
		if (tc.isEntryEnabled()) 
		{
			Tr.exit(tc, "getDynamicClusterOperationalMode", operationalMode );
	    }
	  
		return operationalMode;
	}
	  
	/**
	 * Set the operational mode for the dynamic cluster.
	 */
	public void setDynamicClusterOperationalMode(AbstractAdminCommand command) 
		throws Exception 
	{
		if (tc.isEntryEnabled()) 
		{
			Tr.entry(tc, "setDynamicClusterOperationalMode", new Object[]{command});
		} 
	  
		ConfigService configService = getCommandProviderHelper().getConfigService();
		Session configSession = command.getConfigSession();
	    
		String dynamicClusterName = (String) command.getTargetObject();
	  
		// Cast to String; a null value reaches the helper when the parameter is not supplied.
		String operationalMode = (String) command.getParameter("operationalMode");
	  
		// Save the Locale information in DynamicClusterCommandHelper.
    	Locale locale = command.getLocale();
    	DynamicClusterCommandHelper.setLocale(locale);
    	 
		DynamicClusterCommandHelper.setDynamicClusterOperationalMode(configSession, configService, 
			    	dynamicClusterName, operationalMode);
	  
		if (tc.isEntryEnabled()) 
		{
			Tr.exit(tc, "setDynamicClusterOperationalMode");
		}
	}
	    
	/**
	 * Get the minimum number of unique nodes for the dynamic cluster.
	 *
	 * @return int - minNodes, this is the minimum number of unique nodes for the dynamic cluster
	 */
	public int getDynamicClusterMinNodes(AbstractAdminCommand command) 
	throws Exception 
	{
		if (tc.isEntryEnabled()) 
		{
			Tr.entry(tc, "getDynamicClusterMinNodes", new Object[]{command});
		} 

		ConfigService configService = getCommandProviderHelper().getConfigService();
		Session configSession = command.getConfigSession();
  
		String dynamicClusterName = (String) command.getTargetObject();
	  
		// Save the Locale information in DynamicClusterCommandHelper.
    	Locale locale = command.getLocale();
    	DynamicClusterCommandHelper.setLocale(locale);
    	 
		int minNodes = DynamicClusterCommandHelper.getDynamicClusterMinNodes(configSession, configService, 
		    		dynamicClusterName);
	  
		if (tc.isEntryEnabled()) 
		{
			// The int is boxed only for the trace call, and only when entry tracing is enabled.
			Tr.exit(tc, "getDynamicClusterMinNodes", new Integer(minNodes));
		}
	  
		return minNodes;
	}
	
	/**
	 * Get the minimum number of instances for the dynamic cluster.
	 *
	 * @return int - minInstances, this is the minimum number of instances for the dynamic cluster
	 */
	public int getDynamicClusterMinInstances(AbstractAdminCommand command) throws Exception 
	{
		if (tc.isEntryEnabled()) 
		{
			Tr.entry(tc, "getDynamicClusterMinInstances", new Object[]{command});
		} 
  
		ConfigService configService = getCommandProviderHelper().getConfigService();
		Session configSession = command.getConfigSession();
  
		String dynamicClusterName = (String) command.getTargetObject();
  
    	// Save the Locale information in DynamicClusterCommandHelper.
    	Locale locale = command.getLocale();
    	DynamicClusterCommandHelper.setLocale(locale);
    	 
		int minInstances = DynamicClusterCommandHelper.getDynamicClusterMinInstances(configSession, configService, 
		    		dynamicClusterName);
  
		if (tc.isEntryEnabled()) 
		{
			Tr.exit(tc, "getDynamicClusterMinInstances", new Integer(minInstances));
		}
  
		return minInstances;
	}
	    
	/**
	 * Set the minimum number of instances for the dynamic cluster.
	 */
	public void setDynamicClusterMinInstances(AbstractAdminCommand command) 
		throws Exception 
	{
		if (tc.isEntryEnabled()) 
		{
			Tr.entry(tc, "setDynamicClusterMinInstances", new Object[]{command});
		} 
	  
		ConfigService configService = getCommandProviderHelper().getConfigService();
		Session configSession = command.getConfigSession();
	    
		String dynamicClusterName = (String) command.getTargetObject();
	  
		// The parameter must be an Integer; it is passed on as an Integer object, so a missing
		// parameter reaches the helper as null rather than failing here.
		Integer minInstances = (Integer) command.getParameter("minInstances");
	   
		// Save the Locale information in DynamicClusterCommandHelper.
    	Locale locale = command.getLocale();
    	DynamicClusterCommandHelper.setLocale(locale);
    	 
		DynamicClusterCommandHelper.setDynamicClusterMinInstances(configSession, configService, 
	    			dynamicClusterName, minInstances);
	  
		if (tc.isEntryEnabled()) 
		{
			Tr.exit(tc, "setDynamicClusterMinInstances");
	    }
	}
		    
	/**
	 * Set the minimum number of nodes for the dynamic cluster.
	 */
	public void setDynamicClusterMinNodes(AbstractAdminCommand command) 
		throws Exception 
	{
		if (tc.isEntryEnabled()) 
		{
			Tr.entry(tc, "setDynamicClusterMinNodes", new Object[]{command});
		}  
	    
		ConfigService configService = getCommandProviderHelper().getConfigService();
		Session configSession = command.getConfigSession();
	    
		String dynamicClusterName = (String) command.getTargetObject();
	  
		// Same rule as minInstances: must be an Integer when present, null is passed through.
		Integer minNodes = (Integer) command.getParameter("minNodes");
	  
		// Save the Locale information in DynamicClusterCommandHelper.
    	Locale locale = command.getLocale();
    	DynamicClusterCommandHelper.setLocale(locale);
    	 
		DynamicClusterCommandHelper.setDynamicClusterMinNodes(configSession, configService, 
	    			dynamicClusterName, minNodes);
	  
		if (tc.isEntryEnabled()) 
		{
			Tr.exit(tc, "setDynamicClusterMinNodes");
		}
	}
		    
	/**
	 * Get the maximum number of unique nodes for the dynamic cluster.
	 *
	 * @return int - maxNodes, this is the maximum number of unique nodes for the dynamic cluster
	 */
	public int getDynamicClusterMaxNodes(AbstractAdminCommand command) 
	throws Exception 
	{
		if (tc.isEntryEnabled()) 
		{
			Tr.entry(tc, "getDynamicClusterMaxNodes", new Object[]{command});
		} 

		ConfigService configService = getCommandProviderHelper().getConfigService();
		Session configSession = command.getConfigSession();
  
		String dynamicClusterName = (String) command.getTargetObject();
	  
		// Save the Locale information in DynamicClusterCommandHelper.
    	Locale locale = command.getLocale();
    	DynamicClusterCommandHelper.setLocale(locale);
    	 
		int maxNodes = DynamicClusterCommandHelper.getDynamicClusterMaxNodes(configSession, configService, 
		    		dynamicClusterName);
	  
		if (tc.isEntryEnabled()) 
		{
			Tr.exit(tc, "getDynamicClusterMaxNodes", new Integer(maxNodes));
		}
	  
		return maxNodes;
	}
	
	/**
	 * Get the maximum number of instances for the dynamic cluster.
	 *
	 * @return int - maxInstances, this is the maximum number of instances for the dynamic cluster
	 */
	public int getDynamicClusterMaxInstances(AbstractAdminCommand command) throws Exception 
	{
		if (tc.isEntryEnabled()) 
		{
			Tr.entry(tc, "getDynamicClusterMaxInstances", new Object[]{command});
		} 
  
		ConfigService configService = getCommandProviderHelper().getConfigService();
		Session configSession = command.getConfigSession();
  
		String dynamicClusterName = (String) command.getTargetObject();
  
    	// Save the Locale information in DynamicClusterCommandHelper.
    	Locale locale = command.getLocale();
    	DynamicClusterCommandHelper.setLocale(locale);
    	 
		int maxInstances = DynamicClusterCommandHelper.getDynamicClusterMaxInstances(configSession, configService, 
		    		dynamicClusterName);
  
		if (tc.isEntryEnabled()) 
		{
			Tr.exit(tc, "getDynamicClusterMaxInstances", new Integer(maxInstances));
		}
  
		return maxInstances;
	}
	    
	/**
	 * Set the maximum number of instances for the dynamic cluster.
	 */
	public void setDynamicClusterMaxInstances(AbstractAdminCommand command) 
		throws Exception 
	{
		if (tc.isEntryEnabled()) 
		{
			Tr.entry(tc, "setDynamicClusterMaxInstances", new Object[]{command});
		} 
	  
		ConfigService configService = getCommandProviderHelper().getConfigService();
		Session configSession = command.getConfigSession();
	    
		String dynamicClusterName = (String) command.getTargetObject();
	  
		// Passed through as an Integer object; null when the parameter is absent.
		Integer maxInstances = (Integer) command.getParameter("maxInstances");
	   
		// Save the Locale information in DynamicClusterCommandHelper.
    	Locale locale = command.getLocale();
    	DynamicClusterCommandHelper.setLocale(locale);
    	 
		DynamicClusterCommandHelper.setDynamicClusterMaxInstances(configSession, configService, 
	    			dynamicClusterName, maxInstances);
	  
		if (tc.isEntryEnabled()) 
		{
			Tr.exit(tc, "setDynamicClusterMaxInstances");
	    }
	}
		    
	/**
	 * Set the maximum number of nodes for the dynamic cluster.
	 */
	public void setDynamicClusterMaxNodes(AbstractAdminCommand command) 
		throws Exception 
	{
		if (tc.isEntryEnabled()) 
		{
			Tr.entry(tc, "setDynamicClusterMaxNodes", new Object[]{command});
		}  
	    
		ConfigService configService = getCommandProviderHelper().getConfigService();
		Session configSession = command.getConfigSession();
	    
		String dynamicClusterName = (String) command.getTargetObject();
	  
		// Passed through as an Integer object; null when the parameter is absent.
		Integer maxNodes = (Integer) command.getParameter("maxNodes");
	  
		// Save the Locale information in DynamicClusterCommandHelper.
    	Locale locale = command.getLocale();
    	DynamicClusterCommandHelper.setLocale(locale);
    	 
		DynamicClusterCommandHelper.setDynamicClusterMaxNodes(configSession, configService, 
	    			dynamicClusterName, maxNodes);
	  
		if (tc.isEntryEnabled()) 
		{
			Tr.exit(tc, "setDynamicClusterMaxNodes");
		}
	}
	
	/**
	 * Get the number of vertical instances for the dynamic cluster.
	 *
	 * @return int - numVerticalInstances, this is the number of vertical instances for the dynamic cluster
	 */
	public int getDynamicClusterVerticalInstances(AbstractAdminCommand command) 
	throws Exception 
	{
		if (tc.isEntryEnabled()) 
		{
			Tr.entry(tc, "getDynamicClusterVerticalInstances", new Object[]{command});
		} 
	  
		ConfigService configService = getCommandProviderHelper().getConfigService();
		Session configSession = command.getConfigSession();
	  
		String dynamicClusterName = (String) command.getTargetObject();
	  
		// Save the Locale information in DynamicClusterCommandHelper.
    	Locale locale = command.getLocale();
    	DynamicClusterCommandHelper.setLocale(locale);
    	 
		int numVerticalInstances = DynamicClusterCommandHelper.getDynamicClusterVerticalInstances(configSession, configService, 
		    		dynamicClusterName);
		 
		if (tc.isEntryEnabled()) 
		{
			Tr.exit(tc, "getDynamicClusterVerticalInstances", new Integer(numVerticalInstances));
		}
	  
		return numVerticalInstances;
	}

	/**
	 * Set the number of vertical instances for the dynamic cluster.
	 */
	public void setDynamicClusterVerticalInstances(AbstractAdminCommand command) 
		throws Exception 
	{
		if (tc.isEntryEnabled()) 
		{
			Tr.entry(tc, "setDynamicClusterVerticalInstances", new Object[]{command});
		} 
	  
		ConfigService configService = getCommandProviderHelper().getConfigService();
		Session configSession = command.getConfigSession();
	    
		String dynamicClusterName = (String) command.getTargetObject();
	  
		// Passed through as an Integer object; null when the parameter is absent.
		Integer numVerticalInstances = (Integer) command.getParameter("numVerticalInstances");
	  
		// Save the Locale information in DynamicClusterCommandHelper.
    	Locale locale = command.getLocale();
    	DynamicClusterCommandHelper.setLocale(locale);
    	 
		DynamicClusterCommandHelper.setDynamicClusterVerticalInstances(configSession, configService, 
   	    			dynamicClusterName, numVerticalInstances);
		 
		if (tc.isEntryEnabled()) 
		{
			Tr.exit(tc, "setDynamicClusterVerticalInstances");
		}
	}
	    
	/**
	 * Get the server type for the dynamic cluster.
	 *
	 * @return String - serverType, a string specifies the server type for the dynamic cluster.
	 */
	public String getDynamicClusterServerType(AbstractAdminCommand command) throws Exception 
	{
		if (tc.isEntryEnabled()) 
		{
			Tr.entry(tc, "getDynamicClusterServerType", new Object[]{command});
		} 
  
		ConfigService configService = getCommandProviderHelper().getConfigService();
		Session configSession = command.getConfigSession();
  
		String dynamicClusterName = (String) command.getTargetObject();
  
    	// Save the Locale information in DynamicClusterCommandHelper.
    	Locale locale = command.getLocale();
    	DynamicClusterCommandHelper.setLocale(locale);
    	 
		String serverType = DynamicClusterCommandHelper.getDynamicClusterServerType(configSession, configService, 
		    		dynamicClusterName);
  
		if (tc.isEntryEnabled()) 
		{
			Tr.exit(tc, "getDynamicClusterServerType", serverType);
		}
  
		return serverType;
	}
	    
	/**
	 * Get the membership policy for the dynamic cluster.
	 *
	 * @return String - String, a string specifies the membership policy for the dynamic cluster.
	 */
	public String getDynamicClusterMembershipPolicy(AbstractAdminCommand command) throws Exception 
	{
		if (tc.isEntryEnabled()) 
		{
			Tr.entry(tc, "getDynamicClusterMembershipPolicy", new Object[]{command});
		} 
  
		ConfigService configService = getCommandProviderHelper().getConfigService();
		Session configSession = command.getConfigSession();
  
		String dynamicClusterName = (String) command.getTargetObject();
  
    	// Save the Locale information in DynamicClusterCommandHelper.
    	Locale locale = command.getLocale();
    	DynamicClusterCommandHelper.setLocale(locale);
    	 
		String membershipPolicy = DynamicClusterCommandHelper.getDynamicClusterMembershipPolicy(configSession, configService, 
		    		dynamicClusterName);
  
		if (tc.isEntryEnabled()) 
		{
			Tr.exit(tc, "getDynamicClusterMembershipPolicy", membershipPolicy);
		}
  
		return membershipPolicy;
	}
	    
	/**
	 * Set the membership policy for the dynamic cluster.
	 */
	public void setDynamicClusterMembershipPolicy(AbstractAdminCommand command) 
		throws Exception 
	{
		if (tc.isEntryEnabled()) 
		{
			Tr.entry(tc, "setDynamicClusterMembershipPolicy", new Object[]{command});
		} 
	  
		ConfigService configService = getCommandProviderHelper().getConfigService();
		Session configSession = command.getConfigSession();
	    
		String dynamicClusterName = (String) command.getTargetObject();
	  
		// Cast to String; a null value reaches the helper when the parameter is not supplied.
		String membershipPolicy = (String) command.getParameter("membershipPolicy");
	  
		// Save the Locale information in DynamicClusterCommandHelper.
    	Locale locale = command.getLocale();
    	DynamicClusterCommandHelper.setLocale(locale);
    	 
		DynamicClusterCommandHelper.setDynamicClusterMembershipPolicy(configSession, configService, 
	    			dynamicClusterName, membershipPolicy);
		 	  
		if (tc.isEntryEnabled()) 
		{
			Tr.exit(tc, "setDynamicClusterMembershipPolicy");
		}
	}
	
	/**
	 * Test the membership policy.
	 *
	 * @return String[] - the result of evaluating the membership policy.
	 */
	public String[] testDynamicClusterMembershipPolicy(AbstractAdminCommand command) throws Exception 
	{
		if (tc.isEntryEnabled()) 
		{
			Tr.entry(tc, "testDynamicClusterMembershipPolicy", new Object[]{command});
		} 
  
		ConfigService configService = getCommandProviderHelper().getConfigService();
		Session configSession = command.getConfigSession();
	    
		// This command reads no target object; it works only from the policy string, which may be
		// null when not supplied.
		String membershipPolicy = (String) command.getParameter("membershipPolicy");
	  
    	// Save the Locale information in DynamicClusterCommandHelper.
    	Locale locale = command.getLocale();
    	DynamicClusterCommandHelper.setLocale(locale);
    	 
		// The returned names are traced as the exit value and returned unchanged.
		String[] targetNodeNames = DynamicClusterCommandHelper.testDynamicClusterMembershipPolicy(configSession, configService, 
	    			membershipPolicy);
		 	  
		if (tc.isEntryEnabled()) 
		{
			Tr.exit(tc, "testDynamicClusterMembershipPolicy", targetNodeNames);
		}
  
		return targetNodeNames;
	}
	    
	/**
	 * Get the server members of the dynamic cluster, optionally restricted
	 * by the nodeName parameter.
	 *
	 * @return ClusterMemberData[] - the configuration data of the cluster members.
	 */
	public ClusterMemberData[] getDynamicClusterMembers(AbstractAdminCommand command) throws Exception 
	{
		if (tc.isEntryEnabled()) 
		{
			Tr.entry(tc, "getDynamicClusterMembers", new Object[]{command});
		} 
  
		ConfigService configService = getCommandProviderHelper().getConfigService();
		Session configSession = command.getConfigSession();
  
		String dynamicClusterName = (String) command.getTargetObject();
		// nodeName is optional; a null value is passed to the helper unchanged.
		String nodeName = (String) command.getParameter("nodeName");
  
    	// Save the Locale information in DynamicClusterCommandHelper.
    	Locale locale = command.getLocale();
    	DynamicClusterCommandHelper.setLocale(locale);
    	 
		ClusterMemberData[] dynServerMemberDatas = DynamicClusterCommandHelper.getDynamicClusterMembers(configSession, 
				configService, dynamicClusterName, nodeName);
  
		if (tc.isEntryEnabled()) 
		{
			Tr.exit(tc, "getDynamicClusterMembers", dynServerMemberDatas);
		}
  
		return dynServerMemberDatas;
	}
	    
	/**
	 * Create dynamic cluster members for a dynamic cluster on the node
	 * given by the nodeName parameter.
	 *
	 * @return List the result returned by DynamicClusterCommandHelper
	 */
	public List createDynamicClusterMembersOnNode(AbstractAdminCommand command) throws Exception 
	{
		if (tc.isEntryEnabled()) 
		{
			Tr.entry(tc, "createDynamicClusterMembersOnNode", new Object[]{command});
		}   
	  
		ConfigService configService = getCommandProviderHelper().getConfigService();
		Session configSession = command.getConfigSession();
	  	  
		String dynamicClusterName = (String) command.getTargetObject();
		// nodeName is passed as read, including null when not supplied.
		String nodeName = (String) command.getParameter("nodeName");
  
    	// Save the Locale information in DynamicClusterCommandHelper.
    	Locale locale = command.getLocale();
    	DynamicClusterCommandHelper.setLocale(locale);
    	 
		// The helper's List is returned as is; this method does not inspect or copy it.
		List successNodeList = DynamicClusterCommandHelper.createDynamicClusterMembersOnNode(configSession, configService, 
	    			dynamicClusterName, nodeName);
		 	  
		if (tc.isEntryEnabled()) 
		{
			Tr.exit(tc, "createDynamicClusterMembersOnNode", successNodeList);
		}
	  	
		return successNodeList;
	}
	  
	/**
	 * Delete dynamic cluster members of a dynamic cluster on the node
	 * given by the nodeName parameter.
	 *
	 * @return List the result returned by DynamicClusterCommandHelper
	 */
	public List deleteDynamicClusterMembersOnNode(AbstractAdminCommand command) throws Exception 
	{
		if (tc.isEntryEnabled()) 
		{
			Tr.entry(tc, "deleteDynamicClusterMembersOnNode", new Object[]{command});
		}   
	  
		ConfigService configService = getCommandProviderHelper().getConfigService();
		Session configSession = command.getConfigSession();
	  	  
		String dynamicClusterName = (String) command.getTargetObject();
		// nodeName is passed as read, including null when not supplied.
		String nodeName = (String) command.getParameter("nodeName");
  
    	// Save the Locale information in DynamicClusterCommandHelper.
    	Locale locale = command.getLocale();
    	DynamicClusterCommandHelper.setLocale(locale);
    	 
		List successNodeList = DynamicClusterCommandHelper.deleteDynamicClusterMembersOnNode(configSession, configService, 
	    			dynamicClusterName, nodeName);
		 	  
		if (tc.isEntryEnabled()) 
		{
			Tr.exit(tc, "deleteDynamicClusterMembersOnNode", successNodeList);
		}
	  	
		return successNodeList;
	}
	    
	/**
	 * Delegates to DynamicClusterCommandHelper.heetest1.
	 */
	public void heetest1(AbstractAdminCommand command) throws Exception
	{
		if (tc.isEntryEnabled()) 
		{
			Tr.entry(tc, "heetest1", new Object[]{command});
		}   
	  
		// No target object or parameters are read; only the session and config service are passed
		// on.
		ConfigService configService = getCommandProviderHelper().getConfigService();
		Session configSession = command.getConfigSession();
	  	  

    	// Save the Locale information in DynamicClusterCommandHelper.
    	Locale locale = command.getLocale();
    	DynamicClusterCommandHelper.setLocale(locale);
    	 
		DynamicClusterCommandHelper.heetest1(configSession, configService);
		 	  
		if (tc.isEntryEnabled()) 
		{
			Tr.exit(tc, "heetest1");
		}
	  	
		// The explicit return has no effect on behaviour; the method would end here anyway.
		return;	    	
	}
}
