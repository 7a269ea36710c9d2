package com.ibm.ws.xd.config.workclass.util;

import com.ibm.ejs.ras.Tr;
import com.ibm.ejs.ras.TraceComponent;
import com.ibm.etools.webservice.deploy.core.Utils;
import com.ibm.etools.webservice.deploy.core.Webservices;
import com.ibm.websphere.management.AdminServiceFactory;
import com.ibm.websphere.management.Session;
import com.ibm.websphere.management.application.AppDeploymentUtil;
import com.ibm.websphere.management.application.EditionHelper;
import com.ibm.websphere.management.cmdframework.AdminCommand;
import com.ibm.websphere.management.cmdframework.CommandMgr;
import com.ibm.websphere.management.cmdframework.CommandResult;
import com.ibm.websphere.management.configservice.ConfigService;
import com.ibm.websphere.management.configservice.ConfigServiceFactory;
import com.ibm.websphere.models.config.appdeployment.ClusteredTarget;
import com.ibm.websphere.models.config.appdeployment.Deployment;
import com.ibm.websphere.models.config.appdeployment.DeploymentTarget;
import com.ibm.websphere.models.config.appdeployment.ServerTarget;
import com.ibm.websphere.models.config.dynamiccluster.DynamicCluster;
import com.ibm.websphere.models.config.topology.cluster.ServerCluster;
import com.ibm.websphere.models.config.topology.node.Node;
import com.ibm.websphere.models.config.topology.nodegroup.NodeGroup;
import com.ibm.websphere.models.config.topology.nodegroup.NodeGroupMember;
import com.ibm.ws.config.ModelMgr;
import com.ibm.ws.ffdc.FFDCFilter;
import com.ibm.ws.runtime.service.ConfigRoot;
import com.ibm.ws.runtime.service.Repository;
import com.ibm.ws.sm.workspace.RepositoryContext;
import com.ibm.ws.sm.workspace.WorkSpace;
import com.ibm.ws.sm.workspace.WorkSpaceException;
import com.ibm.ws.sm.workspace.WorkSpaceManagerFactory;
import com.ibm.ws.sm.workspace.metadata.RepositoryContextType;
import com.ibm.ws.sm.workspace.metadata.RepositoryMetaDataFactory;
import com.ibm.ws.xd.etools.application.Application;
import com.ibm.ws.xd.etools.application.EjbModule;
import com.ibm.ws.xd.etools.application.Module;
import com.ibm.ws.xd.etools.application.WebModule;
import com.ibm.ws.xd.etools.archive.exception.OpenFailureException;
import com.ibm.ws.xd.etools.archive.impl.ArchiveOptions;
import com.ibm.ws.xd.etools.commonarchive.Archive;
import com.ibm.ws.xd.etools.commonarchive.ArchiveOptionsFactory;
import com.ibm.ws.xd.etools.commonarchive.CommonarchiveFactory;
import com.ibm.ws.xd.etools.commonarchive.CompatibilityMapper;
import com.ibm.ws.xd.etools.commonarchive.EARFile;
import com.ibm.ws.xd.etools.commonarchive.EJBJarFile;
import com.ibm.ws.xd.etools.commonarchive.WARFile;
import com.ibm.ws.xd.etools.j2ee.ejb.EnterpriseBean;
import com.ibm.ws.xd.etools.java.JavaClass;
import com.ibm.ws.xd.etools.java.Method;
import com.ibm.ws.xd.etools.webapplication.ServletMapping;
import com.ibm.ws.xd.etools.webservice.wsdd.WebServiceDescription;
import com.ibm.ws.xd.etools.webservice.wsdd.WsddResource;
import com.ibm.ws.xd.membershippolicy.util.MembershipPolicyConfigUtil;
import com.ibm.ws.xd.operations.util.ODCQueryUtil;
import com.ibm.ws.xd.util.XDPlatformHelper;
import com.ibm.wsspi.odc.ODCException;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.management.ObjectName;
import javax.wsdl.Binding;
import javax.wsdl.BindingOperation;
import javax.wsdl.extensions.ExtensibilityElement;
import javax.wsdl.extensions.soap.SOAPOperation;
import javax.wsdl.factory.WSDLFactory;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;

/**
 * Utility class for manipulating applicaitons related application artifacts, particular to XD
 */
public class ApplicationUtil {

	protected final static TraceComponent traceComp = Tr.register(ApplicationUtil.class.getName(), "admin.workclass", WorkClassConstants.BUNDLE);
	
	private static String _cellName;

	/**
	 * This returns one entry per routing rule, in the form {workClass, action, expression}, for
	 * the rules whose action points back to this application edition's routing policy. The result
	 * is never null.
	 */
	public static List<String[]> checkODCWorkClassActions(String applicationName,
			String applicationEdition) {
		String methodName = "checkODCWorkClassActions";
    //debugging
    boolean debug = traceComp.isEntryEnabled();
    //entry
    if (traceComp.isEntryEnabled()) Tr.entry(traceComp, methodName, new Object[] {applicationName, applicationEdition});
    List<String[]> results = new ArrayList<String[]>();
    try{
	    // The routing policy is named by the composite of application and edition. Both the work
	    // class listing and the rule listing are keyed by this name.
	    String odcApplicationRoutingPolicyName = 
	    	EditionHelper.getCompositeName(applicationName, applicationEdition);
	    List<String> workClassNodeNames = null;
	  
	    workClassNodeNames = ODCQueryUtil.listRoutingWorkClassNodesForApplicationEdition(
	    	getCellName(), odcApplicationRoutingPolicyName);
	    
	    for (String workClassName : workClassNodeNames) {
        if (debug) Tr.debug(traceComp, methodName + ":Found:workClassName: " + workClassName);
        
	      List<String[]> rulesForWorkClass = ODCQueryUtil.
          listRulesForApplicationRoutingPolicyWorkClass(getCellName(), odcApplicationRoutingPolicyName, workClassName);

        for (String[] rule: rulesForWorkClass) {
          String actionName = rule[0];
          
          // Only rules whose action resolves to this exact composite routing-policy name are kept.
          // Each result is a triple of work class name, action name and expression.
          if (odcApplicationRoutingPolicyName.equals(WorkClassXDUtil.getAction(actionName))) {
            if (debug) Tr.debug(traceComp, methodName + ":Found matching rule:action: " + actionName + " expression: " + rule[1]);
            
            // Add action and classification rule
            results.add(new String[]{workClassName, actionName, rule[1]});
          }
        }
	    }
    } catch (ODCException e) {
    	// ODC query failures are logged and swallowed, so callers receive whatever matches were
    	// gathered before the failure, possibly an empty list.
    	FFDCFilter.processException(e, "com.ibm.ws.xd.config.workclass.util.ApplicationUtil." + methodName, "131");
    	if (traceComp.isEntryEnabled()) e.printStackTrace(System.out);
    }

    if (debug) Tr.debug(traceComp, methodName + ":size: " + results.size());
 
    //exit
    if (traceComp.isEntryEnabled()) Tr.exit(traceComp, methodName + " " + results);
		return results;
	}
	
  /**
   * This method returns a list of application editions (if any) for
   * the provided application.
   *
   * @param applicationName The web application/The web application
   * @param sharedWorkSpace A shared WorkSpace for temporary use.
   * @return an array of applications
   *
   **/
  public static String[] listApplicationEditions(String applicationName, WorkSpace sharedWorkSpace) {
    if (traceComp.isEntryEnabled()) Tr.entry(traceComp, "listApplicationEditions", new Object[] {applicationName, sharedWorkSpace});

    try {
      // Application contexts in the repository are named with an ".ear" suffix, so the bare
      // application name is extended before the lookup.
      String wsApplicationName = applicationName + ".ear";
      RepositoryContext applicationContext = getApplicationContext(wsApplicationName, sharedWorkSpace);
      RepositoryContextType deploymentContextType = getDeploymentContextType();
      Vector<String> editionVector = new Vector<String>();

      // An unknown application yields a null context, and this returns an empty array rather than
      // failing.
      if (applicationContext != null) {
	      Collection<RepositoryContext> deploymentContextList = applicationContext.findContext(deploymentContextType);
	      for (RepositoryContext rc: deploymentContextList) {
	        editionVector.add(rc.getName());
	      }      	
      }

      if (traceComp.isEntryEnabled()) Tr.exit(traceComp, "listApplicationEditions");
      return vectorOfStringsToStringArray(editionVector);
    } catch (WorkSpaceException ipe) {
      Tr.error(traceComp, "ERROR_LOADING_APPLICATION", new Object[]{applicationName, ipe});
      if (traceComp.isDebugEnabled()) {
        Tr.debug(traceComp, "WorkSpaceException occured while trying to list application editions: " + applicationName);
        ipe.printStackTrace();
      }
      if (traceComp.isEntryEnabled()) Tr.exit(traceComp, "listApplications");
      return new String[0];
    }
  }

  /**
   * This method returns a list of all registered applications in the cell.
   *
   * @param sharedWorkSpace A shared WorkSpace for temporary use.
   * @return an array of applications
   *
   **/
  public static String[] listApplications(WorkSpace sharedWorkSpace) {
    if (traceComp.isEntryEnabled()) Tr.entry(traceComp, "listApplications", sharedWorkSpace);
    
    String deployFile = "";
    try {
      //Get all application contexts (1 for each application that is installed)
      RepositoryContext cellContext = getCellContext(sharedWorkSpace);
      RepositoryContextType deploymentContextType = getApplicationContextType();
      Vector<String> appVector = new Vector<String>();

      Collection<RepositoryContext> applicationList = cellContext.findContext(deploymentContextType);
      //For each application context found, add the application name
      for (RepositoryContext rc: applicationList) {
        String contextName = rc.getName();
        deployFile = contextName;

        //Add the application name
        appVector.add(contextName.substring(0, contextName.lastIndexOf(".ear"))); 
      }      	

      if (traceComp.isEntryEnabled()) Tr.exit(traceComp, "listApplications");
      return vectorOfStringsToStringArray(appVector);
    } catch (WorkSpaceException ipe) {
      if (traceComp.isEntryEnabled()) ipe.printStackTrace();
      Tr.error(traceComp, "ERROR_LOADING_APPLICATION", new Object[]{deployFile, ipe});
      if (traceComp.isEntryEnabled()) Tr.exit(traceComp, "listApplications");
      return new String[0];
    }
  }
  
  /**
   * This method returns a list of all system applications in the cell.
   *
   *
   **/
  public static List listSystemApplications() {
    if (traceComp.isEntryEnabled()) Tr.entry(traceComp, "listSystemApplications");

    List systemApps = new ArrayList();

    try {
      // All-null credentials and node name are passed, so the repository is built only from the
      // repository root system property.
      Repository repos = getRepository(null, null, null);
      systemApps = AppDeploymentUtil.listSystemApps(repos);
      if (traceComp.isEntryEnabled()) Tr.exit(traceComp, "listSystemApplications", systemApps);
      return systemApps;
    } catch (Exception e) {

      if (traceComp.isDebugEnabled()) {
        Tr.debug(traceComp, "Exception occured: " + e.getClass().getName());
        Tr.debug(traceComp, e.toString());
      }
    }

    if (traceComp.isEntryEnabled()) Tr.exit(traceComp, "listSystemApplications", systemApps);
    return systemApps;
  }
  /**
   * Returns the context root for the specified application
   *
   * @param applicationName The application
   * @param moduleName The web module
   * @param sharedWorkSpace A shared WorkSpace for temporary use.
   * @return The context root of the application.  The context root is returned with a leading slash "/", or an empty string.
   */
  public static String getContextRoot(String applicationName, String moduleName, WorkSpace sharedWorkSpace) {
    if (traceComp.isEntryEnabled()) Tr.entry(traceComp, "getContextRoot", new Object[] {applicationName, moduleName, sharedWorkSpace});


    WebModule webmodule = getWebModule(applicationName, moduleName, sharedWorkSpace);
    // A null return means the application or the web module was not found, or loading failed. It
    // is distinct from the empty string that is returned for the root context.
    if (webmodule == null) {
      if (traceComp.isDebugEnabled()) Tr.debug(traceComp, "web module is null, returning null");
      if (traceComp.isEntryEnabled()) Tr.exit(traceComp, "getContextRoot");
      return null;
    }

    // Get the context
    String contextRoot = webmodule.getContextRoot();

    // Prepend slash if not there
    if (!contextRoot.startsWith("/")) {
      contextRoot = "/" + contextRoot;
    }

    // Root context always must be empty string
    contextRoot = contextRoot.equals("/") ? "" : contextRoot;


    if (traceComp.isEntryEnabled()) Tr.exit(traceComp, "getContextRoot", contextRoot);
    return contextRoot;
  }
  
  /**
   * This method returns a list of URIs for the specified application/module.
   *
   * @param applicationName The web application/The web application
   * @param moduleName The web application/The web application
   * @param sharedWorkSpace A shared WorkSpace for temporary use.
   * @return an array of URIs for the application
   *
   **/
  public static String[] listURIs(String applicationName, String moduleName, WorkSpace sharedWorkSpace) {
    if (traceComp.isEntryEnabled()) Tr.entry(traceComp, "listURIs");
    
    Vector<String> uriVector = new Vector<String>();
    EARFile earFile = null;
    String deployFile = "";
    try {
      String wsApplicationName = applicationName + ".ear";
      // Try and find the context name for the requested application
      RepositoryContext applicationContext = getApplicationContext(wsApplicationName, sharedWorkSpace);
      if (traceComp.isDebugEnabled()) Tr.debug(traceComp, "listURIs: ApplicationContext Path: " + applicationContext.getPath());
      List context = applicationContext.getChildren();

      // ID could be a numbered value or the app name.
      RepositoryContext deploymentContext = (RepositoryContext) context.iterator().next();
      for (Iterator i = context.iterator(); i.hasNext();) {
        RepositoryContext rc = (RepositoryContext) i.next();
        String nextAppId = rc.getName();
        if (nextAppId.equals(applicationName)) {
          deploymentContext = rc;
          break;
        }
      }

      // The deployment context must be extracted before its path is read. The EAR is then opened
      // from that path.
      deploymentContext.extract(false);
      deployFile = deploymentContext.getPath();
      if (traceComp.isDebugEnabled()) Tr.debug(traceComp, "listURIs: DeploymentContext Path: " + applicationContext.getPath());

      //Create a new EAR file
      boolean isJavaReflection = false;
      boolean isReadOnly = true;	
      earFile = getEarFile (deployFile, isJavaReflection, isReadOnly);

      List warFiles = earFile.getWARFiles();
      for (Iterator ii = warFiles.iterator(); ii.hasNext();) {
        WARFile warFile = (WARFile)ii.next();
        // Only the first WAR with an exactly matching name is read. The method returns as soon as
        // it has been processed.
        if (warFile.getName().equals(moduleName)) {	
          List ejbs = warFile.getDeploymentDescriptor().getServletMappings();
          for (Iterator jj = ejbs.iterator(); jj.hasNext();) {
            ServletMapping currentMapping = (ServletMapping) jj.next();
            String uri = currentMapping.getUrlPattern();
            if (!uri.startsWith("/")) {
              uri = "/"+uri;
            }
            uriVector.add(uri);
            if (traceComp.isDebugEnabled()) Tr.debug(traceComp, "listURIs: Module: "  + warFile.getName() + " URI: " + uri);
          }
          return vectorOfStringsToStringArray(uriVector);
        }
      }

      if (traceComp.isEntryEnabled()) Tr.exit(traceComp, "listURIs");
      return vectorOfStringsToStringArray(uriVector);
    } catch (Exception e) {
      if (traceComp.isEntryEnabled()) e.printStackTrace();
      Tr.error(traceComp, "ERROR_LOADING_APPLICATION", new Object[]{deployFile, e});
    } finally {
      if (earFile != null) earFile.close();
    }
    if (traceComp.isEntryEnabled()) Tr.exit(traceComp, "listURIs");
    return vectorOfStringsToStringArray(uriVector);
  }
  
  /**
   * This method returns a list of Enterprise Java Bean (EJB) names for the
   * specified module.
   *
   * @param applicationName  A String containing the name of the application
   * @param moduleName A String containing the name of the module
   * @param sharedWorkSpace A shared WorkSpace for temporary use.
   * @return A String[] containing the results
   */
  public static String[] listEJBNames(String applicationName, String moduleName, WorkSpace sharedWorkSpace) {
    if (traceComp.isEntryEnabled()) Tr.entry(traceComp, "listEJBNames");
    Vector<String> ejbeanVector = new Vector<String>();
    EARFile earFile = null;
    String deployFile = "";
    try {
      String wsApplicationName = applicationName + ".ear";

      // Try and find the context name for the requested application
      RepositoryContext applicationContext = getApplicationContext(wsApplicationName, sharedWorkSpace);
      if (traceComp.isDebugEnabled()) Tr.debug(traceComp, "listEJBNames: ApplicationContext Path: " + applicationContext.getPath());
      List context = applicationContext.getChildren();
      // ID could be a numbered value or the app name.
      RepositoryContext deploymentContext = (RepositoryContext) context.iterator().next();
      for (Iterator i = context.iterator(); i.hasNext();) {
        RepositoryContext rc = (RepositoryContext) i.next();
        String nextAppId = rc.getName();
        if (nextAppId.equals(applicationName)) {
          deploymentContext = rc;
          break;
        }
      }

      deploymentContext.extract(false);
      deployFile = deploymentContext.getPath();
      if (traceComp.isDebugEnabled()) Tr.debug(traceComp, "listEJBNames: DeploymentContext Path: " + applicationContext.getPath());

      //Create a new EAR file
      boolean isJavaReflection = false;
      boolean isReadOnly = true;	
      earFile = getEarFile (deployFile, isJavaReflection, isReadOnly);


      //2.1 Get the EJBJars

      List ejbJars = earFile.getEJBJarFiles();

      for (Iterator ii = ejbJars.iterator(); ii.hasNext();) {
        EJBJarFile ejbJar = (EJBJarFile)ii.next();
        // Only the EJB jar whose name equals the module name is read, and the result is returned
        // right after it.
        if (ejbJar.getName().equals(moduleName)) {

          //2.2 Use the above DD information to collect the EJB names.
          for (Iterator jj = ejbJar.getDeploymentDescriptor().getEnterpriseBeans().iterator(); jj.hasNext();) {
            EnterpriseBean currentEjb = (EnterpriseBean) jj.next();
            String ejbName = currentEjb.getName();
            ejbeanVector.add(ejbName);
            if (traceComp.isDebugEnabled()) Tr.debug(traceComp, "listEJBNames: Module: "  + ejbJar.getName() + " EJB: " + ejbName);
          }
          return vectorOfStringsToStringArray(ejbeanVector);
        }
      }

      if (traceComp.isEntryEnabled()) Tr.exit(traceComp, "listEJBNames");
      return vectorOfStringsToStringArray(ejbeanVector);
    } catch (Exception e) {
      if (traceComp.isEntryEnabled()) e.printStackTrace();
      Tr.error(traceComp, "ERROR_LOADING_APPLICATION", new Object[]{deployFile, e});
    } finally {
      if (earFile != null) earFile.close();
    }
    
    if (traceComp.isEntryEnabled()) Tr.exit(traceComp, "listEJBNames");
    return vectorOfStringsToStringArray(ejbeanVector);
  }

  /**
   * This method returns a list for display after taking 
   * a raw list of values and adding in the prefix
   *
   * @param rawList A String representing the raw list of values
   * @param prefix A prefix to prepend on each value
   * @return A String[] containing the prefixed values
   */
  public static String[] rawListToDisplayList(String[] rawList, String prefix) {

    if (traceComp.isEntryEnabled()) Tr.entry(traceComp, "rawListToDisplayList", new Object[]{rawList, prefix});

    // build list in NAME syntax
    for (int i = 0; i < rawList.length; i++)
      rawList[i] = prefix + ":" + rawList[i];

    if (traceComp.isEntryEnabled()) Tr.exit(traceComp, "rawListToDisplayList", rawList);
    return rawList;
  }
  
  /**
   * This method returns a list of Enterprise Java Bean (EJB) remote
   * interface methods that have been prepared 
   * for display in a command line dialog.
   *
   * @param applicationName  A String containing the name of the application
   * @param moduleName A String containing the name of the module
   * @param beanName A String of the EJB of interest
   * @param sharedWorkSpace A shared WorkSpace for temporary use.
   * @return A String[] containing the formatted list
   */
  public static String[] listDisplayEJBRemoteMethods(String applicationName, String moduleName, String beanName, WorkSpace sharedWorkSpace) {
    if (traceComp.isEntryEnabled()) Tr.entry(traceComp, "listDisplayEJBRemoteMethods", new Object[] {applicationName, moduleName, beanName, sharedWorkSpace});

    // list of EJB remote methods to be returned
    String[] mList = null;

    // get raw list of remote methods
    Collection<String> mCollection = getEJBRemoteMethods(applicationName, moduleName, beanName, sharedWorkSpace);

    // prepare the list for returning
    if (mCollection.size() > 0) {
      // convert collection to array
      mList = vectorOfStringsToStringArray(new Vector<String>(mCollection));
      if (traceComp.isEntryEnabled()) Tr.exit(traceComp, "listDisplayEJBRemoteMethods");
      // format list for command line dialog
      mList = rawListToDisplayList(mList, beanName);
      return mList;
    }

    if (traceComp.isEntryEnabled()) Tr.exit(traceComp, "listDisplayEJBRemoteMethods");
    return new String[0];
  }

  /**
   * This method returns the names of the public methods of the
   * remote interface of an Enterprise Java Bean (EJB).
   *
   * @param applicationName  A String containing the name of the application
   * @param moduleName A String containing the name of the module
   * @param beanName A String of the EJB of interest
   * @param sharedWorkSpace A shared WorkSpace for temporary use.
   * @return A Collection containing the method names
   */
  public static Collection<String> getEJBRemoteMethods(String applicationName, String moduleName, String beanName, WorkSpace sharedWorkSpace) {
    if (traceComp.isEntryEnabled()) Tr.entry(traceComp, "listEJBRemoteMethods", new Object[] {applicationName, moduleName, beanName, sharedWorkSpace});

    // vector of EJB remote methods
    Collection<String> mCollection = new ArrayList<String>();

    // A null bean, from a missing module or bean or a load failure, or a bean without a remote
    // interface both produce an empty collection.
    EnterpriseBean enterpriseBean = getEJB(applicationName, moduleName, beanName, sharedWorkSpace);

    if (enterpriseBean != null) {

      // get the JavaClass (interface)
      JavaClass javaClass = enterpriseBean.getRemoteInterface();

      if (javaClass != null) {
        // get the public methods
        List<Method> mList = javaClass.getPublicMethods();

        // get the method names
        for (Method m : mList) {
          mCollection.add(m.getName());
        }
      }
    }

    if (traceComp.isEntryEnabled()) Tr.exit(traceComp, "getEJBRemoteMethods", mCollection);
    return mCollection;
  }

	/**
	 * This method returns a list of Web Modules for the specified application.
	 * 
	 * @param applicationName  A String containing the name of the application
	 * @param sharedWorkSpace A shared workSpace object.
	 * @return A String[] containing the results.
	 *
	 */
	public static String[] listWebModuleNames(String applicationName, WorkSpace sharedWorkSpace) {
	  if (traceComp.isEntryEnabled()) Tr.entry(traceComp, "listWebModuleNames", new Object[] {applicationName, sharedWorkSpace});
	  // This delegates using the running cell's name. It does not use the cell name stored by
	  // isAppDeployedOnZOS or isEJBModule.
	  String cellName = AdminServiceFactory.getAdminService().getCellName();
	  String[] result = listWebModuleNames(cellName, applicationName, sharedWorkSpace);
    if (traceComp.isEntryEnabled()) Tr.exit(traceComp, "listWebModuleNames", result);
    return result;
	}
	
	/**
	 * This method returns a list of Web Modules for the specified application.
	 * 
   * @param cellName  A String containing the name of the cell.
	 * @param applicationName  A String containing the name of the application
	 * @param sharedWorkSpace A shared workSpace object.
	 * @return A String[] containing the results.
	 *
	 */
	public static String[] listWebModuleNames(String cellName, String applicationName, WorkSpace sharedWorkSpace) {
	  if (traceComp.isEntryEnabled()) Tr.entry(traceComp, "listWebModuleNames", new Object[] {cellName, applicationName, sharedWorkSpace});
		Vector<String> moduleVector = new Vector<String>();
 
    EARFile earFile = null;
    String deployFile = null;
	  try{
		  String wsApplicationName = EditionHelper.getAppAndEdition(applicationName)[0] + ".ear";
		  // Try and find the context name for the requested application
		  RepositoryContext applicationContext = getApplicationContext(cellName, wsApplicationName, sharedWorkSpace);
		  // A missing application context is traced, and the method returns an empty array without
		  // treating it as an error.
		  if (applicationContext != null) {
		    if (traceComp.isDebugEnabled()) Tr.debug(traceComp, "listModuleNames: ApplicationContext Path: "  + applicationContext.getPath());
	      List context = applicationContext.getChildren();
	      // ID could be a numbered value or the app name.
	      RepositoryContext deploymentContext = (RepositoryContext) context.iterator().next();
	      for (Iterator i = context.iterator(); i.hasNext();) {
	        RepositoryContext rc = (RepositoryContext) i.next();
	        String nextAppId = rc.getName();
	        if (nextAppId.equals(applicationName)) {
	          deploymentContext = rc;
	          break;
	        }
	      }

	      deploymentContext.extract(false);
	      deployFile = deploymentContext.getPath();		  
        if (traceComp.isDebugEnabled()) Tr.debug(traceComp, "listModuleNames: DeploymentContext Path: "  + deployFile);

					//Create a new EAR file
					boolean isJavaReflection = false;
					boolean isReadOnly = true;	
			    earFile = getEarFile (deployFile, isJavaReflection, isReadOnly);
			
					if (earFile != null) {
						if (traceComp.isDebugEnabled()) Tr.debug(traceComp, "listModuleNames: Analyzing Application: "  + earFile.getName());
						Application eAppD = earFile.getDeploymentDescriptor();
			
						String appDisplayName = applicationContext.getName();

						if (traceComp.isDebugEnabled()) Tr.debug(traceComp, "listModuleNames: Application DisplayName: "  + appDisplayName);
	
						List modules = eAppD.getModules();

						Iterator module_i = modules.iterator();
						int moduleNumber = 0;
						if (traceComp.isDebugEnabled()) Tr.debug(traceComp, "listModuleNames: Application Number of Modules: "  + modules.size());
						while(module_i.hasNext()) {
							Module module = (Module) module_i.next();
							moduleNumber++;
	
							//Only Interested in Web Modules
							if (module.isWebModule()) {
								WebModule webModule = (WebModule) module;
								String uri = webModule.getUri();
								moduleVector.add(uri);
								
								if (traceComp.isDebugEnabled()) Tr.debug(traceComp, "listModuleNames: Modules: "  + uri);
							}
						}
					
				}
	    } else {
        if (traceComp.isDebugEnabled()) Tr.debug(traceComp, "listModuleNames: ApplicationContext Path is null.  No web modules names can be found.");	      
	    }
		} catch (Exception e){
			Tr.error(traceComp, "ERROR_LOADING_APPLICATION", new Object[]{deployFile, e});
			if (traceComp.isEntryEnabled()) e.printStackTrace();
      if (traceComp.isEntryEnabled()) Tr.exit(traceComp, "listModuleNames");
			return new String[0]; // return an empty array
		} finally {
		  if (earFile != null) earFile.close();
		}

    if (traceComp.isEntryEnabled()) Tr.exit(traceComp, "listModuleNames");
		return vectorOfStringsToStringArray(moduleVector);	
	}

  /**
   * Determines whether the routing target or any of its members is ZOS 
   * @param applicationName The name of the application
   * @param clusterName The name of the cell to look in
   */
  public static boolean isAppDeployedOnZOS(String applicationName, String clusterName) {
  	if (traceComp.isEntryEnabled()) Tr.entry(traceComp, "isAppDeployedOnZOS", new Object[] {applicationName, clusterName});
    // A fixed workspace name is used, and it is removed only after a successful check. Any
    // exception reports false.
    boolean isAppZOS = false; 
    String workspaceName = "workclassoperations";    
    try {
	    final WorkSpace workSpace = 
	      WorkSpaceManagerFactory.getManager().getWorkSpace(workspaceName);
	    // The model manager is initialised in server mode before the workspace contents are read.
	    ModelMgr.initialize("server");  
	    isAppZOS = isAppDeployedOnZOS(applicationName, clusterName, workSpace);
	    WorkSpaceManagerFactory.getManager().removeWorkSpace(workspaceName);
    } catch (Exception e) {
    	isAppZOS = false;
    }
    if (traceComp.isEntryEnabled()) Tr.exit(traceComp, "isAppDeployedOnZOS", new Boolean(isAppZOS));
    return isAppZOS;
  }

	
  /**
   * Determines whether the routing target or any of its members is ZOS 
   * @param applicationName The name of the application
   * @param clusterName The name of the cell to look in
   * @param sharedWorkSpace A shared WorkSpace for temporary use.
   */
  public static boolean isAppDeployedOnZOS(String applicationName, 
      String clusterName, WorkSpace sharedWorkSpace) {

    if (traceComp.isEntryEnabled()) Tr.entry(traceComp, "isAppDeployedOnZOS", new Object[] {applicationName, clusterName, sharedWorkSpace});
    
    if (clusterName == null) {
    	clusterName = getCellName();
    }
    // This overwrites the shared static cell name that every later context lookup in this class
    // reads, so after this call the node, cluster, node group and single-argument application
    // lookups resolve under this name until another call replaces it. When clusterName is null,
    // the running cell's name is stored instead.
    _cellName = clusterName;
    
    try{
			String normalizedAppName = WorkClassXDUtil.normalizeAppName(applicationName);
			String wsApplicationName = normalizedAppName + ".ear";
			RepositoryContext cellContext = getApplicationContext(wsApplicationName, sharedWorkSpace);
			List<RepositoryContext> applicationList = cellContext.getChildren();
			RepositoryContext deploymentContext = getApplicationDeploymentContext(applicationList, applicationName);
			
			// Only the first object in deployment.xml is used. Its targets are checked in order,
			// and the first z/OS node found ends the search with true.
			List deploymentsList = getContextObjects(deploymentContext, "deployment.xml");
			Deployment deployment = (Deployment) deploymentsList.get(0);
			List targets = deployment.getDeploymentTargets();
			
			for (Iterator deploymentTargets_i = targets.iterator(); deploymentTargets_i.hasNext();){
				DeploymentTarget target = (DeploymentTarget) deploymentTargets_i.next();
				// Server targets are resolved through their node's node.xml to the node name,
				// which is then tested against the platform helper.
				if (target instanceof ServerTarget) {
					ServerTarget st = (ServerTarget) target;
					String servername = st.getNodeName();

					RepositoryContext nodeContext = getNodeContext(servername, sharedWorkSpace);
					List nodeObjs = getContextObjects(nodeContext, "node.xml");
					Node node = (Node) nodeObjs.get(0);
					String nodeName = node.getName();

					if (XDPlatformHelper.isZOSNode(clusterName, nodeName)) {
						if (traceComp.isEntryEnabled()) Tr.exit(traceComp, "isAppDeployedOnZOS", Boolean.TRUE);
						return true;
					}
				} else if (target instanceof ClusteredTarget) {
					ClusteredTarget ct = (ClusteredTarget) target;
					String clustername = ct.getName();
					RepositoryContext clusterContext = getClusterContext(clustername, sharedWorkSpace);
					Object entity = getContextObjects(clusterContext, "cluster.xml").get(0);
					// For a static cluster, the node group named in cluster.xml is loaded, and
					// each of its members' nodes is tested.
					if (entity instanceof ServerCluster) {
						String nodeGroupName = ((ServerCluster) getContextObjects(clusterContext, "cluster.xml").get(0)).getNodeGroupName();
						RepositoryContext nodeGroupContext = getNodeGroupContext(nodeGroupName, sharedWorkSpace);
						List nodeObjs = getContextObjects(nodeGroupContext, "nodegroup.xml");
						NodeGroup nodeGroup = (NodeGroup) nodeObjs.get(0);
						Collection<NodeGroupMember> members = nodeGroup.getMembers();
						for (NodeGroupMember member : members) {
							String nodeName = member.getNodeName();
					  	if (XDPlatformHelper.isZOSNode(clusterName, nodeName)) {
					  		if (traceComp.isEntryEnabled()) Tr.exit(traceComp, "isAppDeployedOnZOS", Boolean.TRUE);
					  		return true;
					  	}
						}
					} else  { // this is a DynamicCluster (to check membership policy)
						DynamicCluster dynamicCluster = 
							((DynamicCluster) getContextObjects(clusterContext, "cluster.xml").get(0));
						String[] nodeList = 
							MembershipPolicyConfigUtil.getDynamicClusterNodes(dynamicCluster.getMembershipPolicy(), sharedWorkSpace);
						if ((nodeList != null) &&
							nodeList.length > 0) {
							for (int i=0; i < nodeList.length; i++) {
						  	if (XDPlatformHelper.isZOSNode(clusterName, nodeList[i])) {
						  		if (traceComp.isEntryEnabled()) Tr.exit(traceComp, "isAppDeployedOnZOS", Boolean.TRUE);
						  		return true;
						  	}								
							}
						}
					}
				}
			}
    } catch (Exception e) {
      FFDCFilter.processException(e, 
          "com.ibm.ws.xd.config.workclass.util.ApplicationUtil.isAppDeployedOnZOS", "441");
      if (traceComp.isEntryEnabled()) e.printStackTrace(System.out);
    }
    if (traceComp.isEntryEnabled()) Tr.exit(traceComp, "isAppDeployedOnZOS", Boolean.FALSE);
    return false;
  }
  /**
   * This method returns whether a specific module is an EJB-type module.
   * @param applicationName  A String containing the name of the application
   * @param moduleName A string containing the name of the module within the application.
   * @return True if the specified module is an EJB module, False otherwise
   */    
  public static boolean isEJBModule(String applicationName, String moduleName, String clusterName) {
	if (traceComp.isEntryEnabled()) Tr.entry(traceComp, "isEJBModule", new Object[] {applicationName, moduleName});
	String cellName = clusterName;
	// The cluster name is used as the cell name, and storing it here also redirects all later
	// single-argument context lookups in this class to that cell.
	_cellName = cellName;
	String workspaceName = "workclassoperations";    
    boolean toReturn = false; 
    
    try {
	
	    // This uses a fixed workspace name. The workspace is removed only when the lookup
	    // completes, and on an exception the current false value is returned.
	    WorkSpace sharedWorkSpace = WorkSpaceManagerFactory.getManager().getWorkSpace(workspaceName);
	    
	    List workClassList = Arrays.asList(listEJBModuleNames(cellName, applicationName, sharedWorkSpace));
	    // Membership is checked by exact URI equality against the EJB module URIs of the
	    // application.
	    if (workClassList.contains(moduleName)) {
	      toReturn = true;
	    } else {
	      toReturn = false;
	    }
	    
	    WorkSpaceManagerFactory.getManager().removeWorkSpace(workspaceName);
	} catch (Exception e) {
		if (traceComp.isEntryEnabled()) Tr.exit(traceComp, "isEJBModule", new Boolean(toReturn));
		return toReturn;
	}
	    
    
     if (traceComp.isEntryEnabled()) Tr.exit(traceComp, "isEJBModule", new Boolean(toReturn));
     return toReturn;
  }
  /**
   * This method returns whether a specific module is an EJB-type module.
   * @param applicationName  A String containing the name of the application
   * @param moduleName A string containing the name of the module within the application.
   * @param sharedWorkSpace A WorkSpace
   * @return True if the specified module is an EJB module, False otherwise
   */    
  public static boolean isEJBModule(String applicationName, String moduleName, WorkSpace sharedWorkSpace) {
    if (traceComp.isEntryEnabled()) Tr.entry(traceComp, "isEJBModule", new Object[] {applicationName, moduleName, sharedWorkSpace});

    // This uses the running cell's name through listEJBModuleNames, and any load failure there
    // makes the answer false.
    List workClassList = Arrays.asList(listEJBModuleNames(applicationName, sharedWorkSpace));
    if (workClassList.contains(moduleName)) {
      if (traceComp.isEntryEnabled()) Tr.exit(traceComp, "isEJBModule", Boolean.TRUE);
      return true;
    }

    if (traceComp.isEntryEnabled()) Tr.exit(traceComp, "isEJBModule", Boolean.FALSE);
    return false;
  }
	
	/**
	 * This method returns a list of EJB Modules for the specified application.
	 * 
	 * @param applicationName  A String containing the name of the application
	 * @param sharedWorkSpace A shared WorkSpace instance.
	 * @return A String[] containing the results.
	 *
	 */
	public static String[] listEJBModuleNames(String applicationName, WorkSpace sharedWorkSpace) {
	  if (traceComp.isEntryEnabled()) Tr.entry(traceComp, "listEJBModuleNames", new Object[] {applicationName, sharedWorkSpace});
	  String cellName = AdminServiceFactory.getAdminService().getCellName();
 
	  String[] result = listEJBModuleNames(cellName, applicationName, sharedWorkSpace);
    if (traceComp.isEntryEnabled()) Tr.exit(traceComp, "listEJBModuleNames", result);
    return result;
	}
	
	/**
	 * This method returns a list of EJB Modules for the specified application.
	 * 
	 * @param cellName  A String containing the name of the node cell
	 * @param applicationName  A String containing the name of the application
	 * @param sharedWorkSpace A shared WorkSpace instance.
	 * @return A String[] containing the results.
	 *
	 */
	public static String[] listEJBModuleNames(String cellName, String applicationName, WorkSpace sharedWorkSpace) {
	  if (traceComp.isEntryEnabled()) Tr.entry(traceComp, "listEJBModuleNames", new Object[] {cellName, applicationName, sharedWorkSpace});
		Vector<String> moduleVector = new Vector<String>();
	
    EARFile earFile = null;
    String deployFile = null;
	  try{
		  String wsApplicationName = EditionHelper.getAppAndEdition(applicationName)[0] + ".ear";
		  // Try and find the context name for the requested application
		  RepositoryContext applicationContext = getApplicationContext(cellName, wsApplicationName, sharedWorkSpace);
		  if (traceComp.isDebugEnabled()) Tr.debug(traceComp, "listModuleNames: ApplicationContext Path: "  + applicationContext.getPath());
	      List context = applicationContext.getChildren();
	      // ID could be a numbered value or the app name.
	      RepositoryContext deploymentContext = (RepositoryContext) context.iterator().next();
	      for (Iterator i = context.iterator(); i.hasNext();) {
	        RepositoryContext rc = (RepositoryContext) i.next();
	        String nextAppId = rc.getName();
	        if (nextAppId.equals(applicationName)) {
	          deploymentContext = rc;
	          break;
	        }
	      }
	      deploymentContext.extract(false);
	      deployFile = deploymentContext.getPath();

			  if (traceComp.isDebugEnabled()) Tr.debug(traceComp, "listModuleNames: DeploymentContext Path: "  + deployFile);

				//Create a new EAR file
				boolean isJavaReflection = false;
				boolean isReadOnly = true;	
				earFile = getEarFile (deployFile, isJavaReflection, isReadOnly);
				if (earFile != null) {
					if (traceComp.isDebugEnabled()) Tr.debug(traceComp, "listModuleNames: Analyzing Application: "  + earFile.getName());
					Application eAppD = earFile.getDeploymentDescriptor();
					String appDisplayName = applicationContext.getName();
					if (traceComp.isDebugEnabled()) Tr.debug(traceComp, "listModuleNames: Application DisplayName: "  + appDisplayName);
					
					List modules = eAppD.getModules();
					Iterator module_i = modules.iterator();
					int moduleNumber = 0;
					if (traceComp.isDebugEnabled()) Tr.debug(traceComp, "listModuleNames: Application Number of Modules: "  + modules.size());
					while(module_i.hasNext()) {
						Module module = (Module) module_i.next();
						moduleNumber++;
						//Only Interested in EJB Modules
						if (module.isEjbModule()) {	
							EjbModule ejbModule = (EjbModule) module;
							String uri = ejbModule.getUri();
							moduleVector.add(uri);
							if (traceComp.isDebugEnabled()) Tr.debug(traceComp, "listModuleNames: Modules: "  + uri);
						}
					}
				
			}
		} catch (Exception e){
			if (traceComp.isEntryEnabled()) e.printStackTrace();
			Tr.error(traceComp, "ERROR_LOADING_APPLICATION", new Object[]{deployFile, e});
      if (traceComp.isEntryEnabled()) Tr.exit(traceComp, "listModuleNames");
			return new String[0]; // return an empty array
		} finally {
		  if (earFile != null) earFile.close();
		}

    if (traceComp.isEntryEnabled()) Tr.exit(traceComp, "listModuleNames");
		return vectorOfStringsToStringArray(moduleVector);	
	}

  /**
   * This method returns a list of Web Services Modules for the specified application.
   * 
   * @param applicationName  A String containing the name of the application
   * @param sharedWorkSpace A shared WorkSpace instance.
   * @return A String[] containing the results.
   *
   */
  public static String[] listWebServiceModuleNames(String applicationName, WorkSpace sharedWorkSpace) {
    if (traceComp.isEntryEnabled()) Tr.entry(traceComp, "listWebServiceModuleNames", new Object[] {applicationName, sharedWorkSpace});
    String cellName = AdminServiceFactory.getAdminService().getCellName();
    String[] result = listWebServiceModuleNames(cellName, applicationName, sharedWorkSpace);
    if (traceComp.isEntryEnabled()) Tr.exit(traceComp, "listWebServiceModuleNames", result);
    return result;
  }

  /**
   * This method returns a list of Web Services Modules for the specified application.
   * 
   * @param cellName  A String containing the name of the node cell
   * @param applicationName  A String containing the name of the application
   * @param sharedWorkSpace A shared WorkSpace instance.
   * @return A String[] containing the results.
   *
   */
  public static String[] listWebServiceModuleNames(String cellName, String applicationName, WorkSpace sharedWorkSpace) {
    if (traceComp.isEntryEnabled()) Tr.entry(traceComp, "listWebServiceModuleNames", new Object[] {cellName, applicationName, sharedWorkSpace});
    Vector<String> moduleVector = new Vector<String>();

    EARFile earFile = null;
    String deployFile = null;
    try{
      String wsApplicationName = EditionHelper.getAppAndEdition(applicationName)[0] + ".ear";
      // Try and find the context name for the requested application
      RepositoryContext applicationContext = getApplicationContext(cellName, wsApplicationName, sharedWorkSpace);
      if (traceComp.isDebugEnabled()) Tr.debug(traceComp, "listWebServiceModuleNames: ApplicationContext Path: "  + applicationContext.getPath());
      List context = applicationContext.getChildren();
      // ID could be a numbered value or the app name.
      RepositoryContext deploymentContext = (RepositoryContext) context.iterator().next();
      for (Iterator i = context.iterator(); i.hasNext();) {
        RepositoryContext rc = (RepositoryContext) i.next();
        String nextAppId = rc.getName();
        if (nextAppId.equals(applicationName)) {
          deploymentContext = rc;
          break;
        }
      }
      deploymentContext.extract(false);
      deployFile = deploymentContext.getPath();

      if (traceComp.isDebugEnabled()) Tr.debug(traceComp, "listWebServiceModuleNames: DeploymentContext Path: "  + deployFile);

      //Create a new EAR file
      boolean isJavaReflection = false;
      boolean isReadOnly = true;	
      earFile = getEarFile (deployFile, isJavaReflection, isReadOnly);
      if (earFile != null) {
        if (traceComp.isDebugEnabled()) Tr.debug(traceComp, "listWebServiceModuleNames: Analyzing Application: "  + earFile.getName());
        Application eAppD = earFile.getDeploymentDescriptor();
        String appDisplayName = applicationContext.getName();
        if (traceComp.isDebugEnabled()) Tr.debug(traceComp, "listWebServiceModuleNames: Application DisplayName: "  + appDisplayName);

        List modules = eAppD.getModules();
        List moduleFiles = earFile.getModuleFiles();
        if (traceComp.isDebugEnabled()) Tr.debug(traceComp, "listWebServiceModuleNames: Application Number of Modules: "  + modules.size());

        Iterator mi = modules.iterator();
        while(mi.hasNext()) {
          Module module = (Module) mi.next();
          // A module counts as a web services module when its archive is found and its Webservices
          // wrapper reports a non-null descriptor set. Modules without a matching archive are
          // skipped.
          Archive ma = findArchive(moduleFiles, module.getUri());
          if (ma!=null) {
            // The wrapper is built through CompatibilityMapper with an Archive constructor rather
            // than by direct construction.
            Webservices wsObj = (Webservices)CompatibilityMapper.newInstance(Webservices.class, new Class[]{Archive.class}, new Object[]{ma});
            if (wsObj.getWebservices()!=null)
              moduleVector.add(module.getUri());			
          }
        }
      }
    } catch (Exception e){
      if (traceComp.isEntryEnabled()) e.printStackTrace();
      Tr.error(traceComp, "ERROR_LOADING_APPLICATION", new Object[]{deployFile, e});
      if (traceComp.isEntryEnabled()) Tr.exit(traceComp, "listWebServiceModuleNames");
      return new String[0]; // return an empty array
    } finally {
      if (earFile != null) earFile.close();
    }

    if (traceComp.isEntryEnabled()) Tr.exit(traceComp, "listWebServiceModuleNames", moduleVector);
    return vectorOfStringsToStringArray(moduleVector);	
  }

  /**
   * Returns the first archive whose URI contains the given module URI, or null if none does.
   */
  public static Archive findArchive(List list, String uri) {
    Iterator moduleFiles_i = list.iterator();
    while(moduleFiles_i.hasNext()) {
      Archive wf = (Archive) moduleFiles_i.next();
      // This is a substring match rather than an equality check, so a module URI such as "a.war"
      // also matches an archive whose URI only contains that text. The first archive in list order
      // that matches is returned.
      if (wf.getURI().indexOf(uri)!=-1)
        return wf;
    }
    return null;
  }

  /**
   * This method returns a list of listWebServices for the specified module.
   * 
   * @param applicationName  A String containing the name of the application
   * @param moduleName A string containing the name of the module within the application.
   * @param sharedWorkSpace A shared WorkSpace instance.
   * @return A String[] containing the results.
   *
   */
  public static String[] listWebServices(String applicationName, String moduleName, WorkSpace sharedWorkSpace) {
    if (traceComp.isEntryEnabled()) Tr.entry(traceComp, "listWebServices");
    Vector<String> wsVector = new Vector<String>();

    EARFile earFile = null;
    String deployFile = null;
    try {
      String wsApplicationName = applicationName + ".ear";

      // Try and find the context name for the requested application
      RepositoryContext applicationContext = getApplicationContext(wsApplicationName, sharedWorkSpace);
      if (traceComp.isDebugEnabled()) Tr.debug(traceComp, "listWebServices: ApplicationContext Path: "  + applicationContext.getPath());

      List context = applicationContext.getChildren();

      // The first child is the fallback deployment context, replaced by one whose name equals the
      // application name.
      RepositoryContext deploymentContext = (RepositoryContext) context.iterator().next();
      for (Iterator i = context.iterator(); i.hasNext();) {
        RepositoryContext rc = (RepositoryContext) i.next();
        String nextAppId = rc.getName();
        if (nextAppId.equals(applicationName)) {
          deploymentContext = rc;
          break;
        }
      }
      deploymentContext.extract(false);
      deployFile = deploymentContext.getPath();
      if (traceComp.isDebugEnabled()) Tr.debug(traceComp, "listWebServices: DeploymentContext Path: "  + deployFile);


      //Create a new EAR file
      boolean isJavaReflection = false;
      boolean isReadOnly = true;	
      earFile = getEarFile (deployFile, isJavaReflection, isReadOnly);

      if (earFile!=null) {
        if (traceComp.isDebugEnabled()) Tr.debug(traceComp, "listWebServices: Analyzing Application: "  + earFile.getName());
        Application eAppD = earFile.getDeploymentDescriptor();					
        String appDisplayName = applicationContext.getName();
        if (traceComp.isDebugEnabled()) Tr.debug(traceComp, "listWebServices: Application DisplayName: "  + appDisplayName);

        List modules = eAppD.getModules();
        List moduleFiles = earFile.getModuleFiles();
        if (traceComp.isDebugEnabled()) Tr.debug(traceComp, "listWebServices: Application Number of Modules: "  + modules.size());

        Iterator mi = modules.iterator();
        while(mi.hasNext()) {
          Module module = (Module) mi.next();
          Archive ma = findArchive(moduleFiles, module.getUri());

          // Modules with no archive in the EAR are skipped before the name comparison.
          if (ma==null)
            continue;

          if (module.getUri().equals(moduleName)) {

            // This resolves where webservices.xml sits within the module archive, through
            // CompatibilityMapper. Only an existing file is read.
            String wsddPath = (String)CompatibilityMapper.invokeStaticMethod(Utils.class,
                "getModulePath",
                new Class[]{Archive.class,String.class},
                new Object[]{ma,"webservices.xml"});

            WsddResource res = null;

            if (ma.containsFile(wsddPath)) {
              try {
                res = (WsddResource)ma.getMofResource(wsddPath);

                Iterator wssi = res.getWebServices().getWebServiceDescriptions().iterator();

                while (wssi.hasNext()){
                  WebServiceDescription wss = (WebServiceDescription)wssi.next();
                  wsVector.add(wss.getWebServiceDescriptionName());
                  if (traceComp.isDebugEnabled()) Tr.debug(traceComp, "listWebServices: WebService descrpt="+wss.getWebServiceDescriptionName()+" displaynm="+wss.getDisplayName());
                  if (traceComp.isDebugEnabled()) Tr.debug(traceComp, "listWebServices: "+wss.toString());
                }
                // The loop stops after the first matching module whose descriptor was read. A
                // missing file is only traced, and the search continues.
                break;
              } catch (FileNotFoundException fnfe) {
                  if (traceComp.isDebugEnabled())
                      Tr.debug(traceComp, "FileNotFoundException encountered: " + fnfe.getStackTrace());
              }
            }   
          }
        }
      }
    } catch (Throwable e){
      if (traceComp.isEntryEnabled()) e.printStackTrace();
      Tr.error(traceComp, "ERROR_LOADING_APPLICATION", new Object[]{deployFile, e});
      if (traceComp.isEntryEnabled()) Tr.exit(traceComp, "listWebServices");
      return new String[0]; // return an empty array
    } finally {
      if (earFile != null) earFile.close();
    }

    if (traceComp.isEntryEnabled()) Tr.exit(traceComp, "listWebServices", wsVector);
    return vectorOfStringsToStringArray(wsVector);	
  }

  public static String[] listWebServicesOperations(String applicationName, String moduleName, 
      String serviceName, WorkSpace sharedWorkSpace) {
    if (traceComp.isEntryEnabled()) 
      Tr.entry(traceComp, "listWebServicesOperations", 
          new Object[] {applicationName, moduleName, serviceName, sharedWorkSpace});
    
    Vector<String> wsVector = new Vector<String>();

    EARFile earFile = null;
    String deployFile = null;
    try {
      String wsApplicationName = applicationName + ".ear";

      // Try and find the context name for the requested application
      RepositoryContext applicationContext = getApplicationContext(wsApplicationName, sharedWorkSpace);
      if (traceComp.isDebugEnabled()) Tr.debug(traceComp, "listWebServices: ApplicationContext Path: "  + applicationContext.getPath());

      List context = applicationContext.getChildren();

      // The first child is the fallback deployment context, replaced by one whose name equals the
      // application name.
      RepositoryContext deploymentContext = (RepositoryContext) context.iterator().next();
      for (Iterator i = context.iterator(); i.hasNext();) {
        RepositoryContext rc = (RepositoryContext) i.next();
        String nextAppId = rc.getName();
        if (nextAppId.equals(applicationName)) {
          deploymentContext = rc;
          break;
        }
      }
      deploymentContext.extract(false);
      deployFile = deploymentContext.getPath();
      if (traceComp.isDebugEnabled()) Tr.debug(traceComp, "listWebServices: DeploymentContext Path: "  + deployFile);


      //Create a new EAR file
      boolean isJavaReflection = false;
      boolean isReadOnly = true;	
      earFile = getEarFile (deployFile, isJavaReflection, isReadOnly);

      if (earFile!=null) {
        if (traceComp.isDebugEnabled()) Tr.debug(traceComp, "listWebServices: Analyzing Application: "  + earFile.getName());
        Application eAppD = earFile.getDeploymentDescriptor();					
        String appDisplayName = applicationContext.getName();
        if (traceComp.isDebugEnabled()) Tr.debug(traceComp, "listWebServices: Application DisplayName: "  + appDisplayName);

        List modules = eAppD.getModules();
        List moduleFiles = earFile.getModuleFiles();
        if (traceComp.isDebugEnabled()) Tr.debug(traceComp, "listWebServices: Application Number of Modules: "  + modules.size());

        Iterator mi = modules.iterator();
        while(mi.hasNext()) {
          Module module = (Module) mi.next();
          Archive ma = findArchive(moduleFiles, module.getUri());

          if (ma==null)
            continue;

          if (module.getUri().equals(moduleName)) {

            String wsddPath = (String)CompatibilityMapper.invokeStaticMethod(Utils.class,
                "getModulePath",
                new Class[]{Archive.class,String.class},
                new Object[]{ma,"webservices.xml"});

            WsddResource res = null;

            if (ma.containsFile(wsddPath)) {
              try {
                res = (WsddResource)ma.getMofResource(wsddPath);

                Iterator wssi = res.getWebServices().getWebServiceDescriptions().iterator();

                while (wssi.hasNext()){
                  WebServiceDescription wss = (WebServiceDescription)wssi.next();
                 
                  // Only the service whose description name equals serviceName is read. Its WSDL
                  // is resolved relative to the module archive's absolute path.
                  if (wss.getWebServiceDescriptionName().equals(serviceName)) {
                    WSDLFactory wsdlFactory = WSDLFactory.newInstance();
                    
                    String file = wss.getWsdlFile();
                    Iterator i = wsdlFactory.newWSDLReader().readWSDL(ma.getAbsolutePath(), file)
                        .getBindings().values().iterator();
                    while (i.hasNext()) {
                      Binding b = (Binding)i.next(); 
                      List boperations = b.getBindingOperations();
                      Iterator j = boperations.iterator();
                      while (j.hasNext()) {
                        BindingOperation bo = (BindingOperation)j.next();
                        List extensibilityElements = bo.getExtensibilityElements();

                        Iterator k = extensibilityElements.iterator();
                        SOAPOperation soapOperation = null;
                        // The first SOAPOperation extension on each binding operation decides
                        // whether that operation is listed.
                        while (k.hasNext()) {
                          ExtensibilityElement e = (ExtensibilityElement)k.next();
                          if (e instanceof SOAPOperation) {
                            soapOperation = (SOAPOperation)e;
                            break;
                          }
                        }
                        String uri = (soapOperation == null) ? null : soapOperation.getSoapActionURI();
                        // Only operations with a non-blank SOAP action URI are listed. Names are
                        // added per binding, so an operation present in several bindings appears
                        // several times.
                        if ((uri != null) && (uri.trim().length() > 0)) {
                          wsVector.add(bo.getOperation().getName());
                        }
                      }
                    }
                    if (traceComp.isDebugEnabled()) Tr.debug(traceComp, "listWebServices: WebService descrpt="+wss.getWebServiceDescriptionName()+" displaynm="+wss.getDisplayName());
                    if (traceComp.isDebugEnabled()) Tr.debug(traceComp, "listWebServices: "+wss.toString());
                  }
                }
                // Processing stops after the first matching module whose descriptor was read.
                break;
              } catch (FileNotFoundException fnfe) {
                  if (traceComp.isDebugEnabled())
                      Tr.debug(traceComp, "FileNotFoundException encountered: " + fnfe.getStackTrace());
              }
            }   
          }
        }
      }
    } catch (Throwable e){
      if (traceComp.isEntryEnabled()) e.printStackTrace();
      Tr.error(traceComp, "ERROR_LOADING_APPLICATION", new Object[]{deployFile, e});
      if (traceComp.isEntryEnabled()) Tr.exit(traceComp, "listWebServices");
      return new String[0]; // return an empty array
    } finally {
      if (earFile != null) earFile.close();
    }

    String[] operationNames = vectorOfStringsToStringArray(wsVector);
    
    if (traceComp.isEntryEnabled()) Tr.exit(traceComp, "listWebServicesOperations", operationNames);
    return operationNames;	
  }  

  /**
   * This method returns a list of JMS Modules for the specified application.
   * 
   * @param applicationName  A String containing the name of the application
   * @param sharedWorkSpace  A shared WorkSpace for temporary use.
   * @return A String[] containing the results.
   *
   */
  public static String[] listJMSModuleNames(String applicationName, WorkSpace sharedWorkSpace) {
    if (traceComp.isEntryEnabled()) Tr.entry(traceComp, "listJMSModuleNames", new Object[] {applicationName, sharedWorkSpace});
    String cellName = AdminServiceFactory.getAdminService().getCellName();
    String[] result = listJMSModuleNames(cellName, applicationName, sharedWorkSpace);
    if (traceComp.isEntryEnabled()) Tr.exit(traceComp, "listJMSModuleNames", result);
    return result;
  }

  /**
   * This method returns a list of JMS Modules for the specified application.
   * 
   * @param cellName  A String containing the name of the node cell
   * @param applicationName  A String containing the name of the application
   * @param sharedWorkSpace A shared WorkSpace instance.
   * @return A String[] containing the results.
   *
   */
  public static String[] listJMSModuleNames(String cellName, String applicationName, WorkSpace sharedWorkSpace) {
    if (traceComp.isEntryEnabled()) Tr.entry(traceComp, "listJMSModuleNames", new Object[] {cellName, applicationName, sharedWorkSpace});
    Vector<String> moduleVector = new Vector<String>();

    EARFile file = null;
    String deployFile = null;
    try{
      String wsApplicationName = EditionHelper.getAppAndEdition(applicationName)[0] + ".ear";
      // Try and find the context name for the requested application
      RepositoryContext applicationContext = getApplicationContext(cellName, wsApplicationName, sharedWorkSpace);
      if (traceComp.isDebugEnabled()) Tr.debug(traceComp, "listModuleNames: ApplicationContext Path: "  + applicationContext.getPath());
      List context = applicationContext.getChildren();
      // ID could be a numbered value or the app name.
      RepositoryContext deploymentContext = (RepositoryContext) context.iterator().next();
      for (Iterator i = context.iterator(); i.hasNext();) {
        RepositoryContext rc = (RepositoryContext) i.next();
        String nextAppId = rc.getName();
        if (nextAppId.equals(applicationName)) {
          deploymentContext = rc;
          break;
        }
      }
      deploymentContext.extract(false);
      deployFile = deploymentContext.getPath();		  
      if (traceComp.isDebugEnabled()) Tr.debug(traceComp, "listModuleNames: DeploymentContext Path: "  + deployFile);


      file = getEarFile(deployFile, false, true);

      Application appDD = file.getDeploymentDescriptor();
      
      List modules = appDD.getModules();
      Module currentModule;
      // Every module's URI is added, whatever its type.
      for (Iterator i = modules.iterator(); i.hasNext();) {
        currentModule = (Module) i.next();
        String modName = currentModule.getUri();
        moduleVector.add(modName);
      }

      if (traceComp.isEntryEnabled()) Tr.exit(traceComp, "listJMSModuleNames");
      return vectorOfStringsToStringArray(moduleVector);
    } catch (Exception e){
      if (traceComp.isEntryEnabled()) e.printStackTrace();
      Tr.error(traceComp, "ERROR_LOADING_APPLICATION", new Object[]{deployFile, e});
      if (traceComp.isEntryEnabled()) Tr.exit(traceComp, "listJMSModuleNames");
      return new String[0]; // return an empty array
    } finally {
      if (file != null) file.close();
    }
  }

  public static Collection<String> getJMSBuses(WorkSpace sharedWorkSpace) {
    if (traceComp.isEntryEnabled()) Tr.entry(traceComp, "getJMSBuses", sharedWorkSpace);
    
    Collection<String> buses = new ArrayList<String>();
    
    try {
      ConfigService configservice = ConfigServiceFactory.getConfigService();
      CommandMgr cmdMgr = CommandMgr.getCommandMgr();
      AdminCommand adminCommand = cmdMgr.createCommand("listSIBuses");
      // The command runs in a new config session for the workspace's user, and the same session is
      // used to read each bus's "name" attribute.
      Session session = new Session(sharedWorkSpace.getUserName(), true);
      adminCommand.setConfigSession(session);
      adminCommand.execute();
      CommandResult result = adminCommand.getCommandResult();
      
      if (result == null) {
        if (traceComp.isDebugEnabled()) Tr.debug(traceComp, "result == null");
      }
      
      if (!result.isSuccessful()) {
        Throwable excp = result.getException();
        if(traceComp.isDebugEnabled()) Tr.debug(traceComp, "Exception: " + excp);
        // A failed command is turned into an exception, so the error is logged and an empty
        // collection is returned.
        throw new Exception();
      } else {
        ObjectName[] folders = (ObjectName[]) result.getResult();
        for (int i = 0; i < folders.length; i++) {
          buses.add((String) configservice.getAttribute(adminCommand.getConfigSession(), folders[i], "name"));
        }
      }
    } catch (Exception e) {
      Tr.error(traceComp, "Exception encountered: " + e.toString());
    }
    if (traceComp.isEntryEnabled()) Tr.exit(traceComp, "getJMSBuses", buses);
    return buses;
  }

  /**
   * This returns "bus:destination" entries, or a new empty array when the bus has no destinations
   * or the lookup failed.
   */
  public static String[] listDisplayJMSDestinations(String busName, WorkSpace sharedWorkSpace) {
    if (traceComp.isEntryEnabled()) Tr.entry(traceComp, "listDisplayJMSDestinations", new Object[] {busName, sharedWorkSpace});
    
    // list of JMS destinations to be returned
    String[] mList = null;

    // get raw list of JMS destinations
    Collection<String> mCollection = getJMSDestinations(busName, sharedWorkSpace);

    // prepare the list for returning
    if (mCollection.size() > 0) {
      // convert collection to array
      mList = vectorOfStringsToStringArray(new Vector<String>(mCollection));
      if (traceComp.isEntryEnabled()) Tr.exit(traceComp, "listDisplayJMSDestinations");
      // format list for command line dialog
      mList = rawListToDisplayList(mList, busName);
      return mList;
    }

    if (traceComp.isEntryEnabled()) Tr.exit(traceComp, "listDisplayJMSDestinations");
    return new String[0];
  }

  public static Collection<String> getJMSDestinations(String busName, WorkSpace sharedWorkSpace) {
    if (traceComp.isEntryEnabled()) Tr.entry(traceComp, "getJMSDestinations", new Object[] {busName, sharedWorkSpace});

    Collection<String> destinations = new ArrayList<String>();

    try {
      ConfigService configservice = ConfigServiceFactory.getConfigService();
      CommandMgr cmdMgr = CommandMgr.getCommandMgr();
      AdminCommand adminCommand = cmdMgr.createCommand("listSIBDestinations");
      Session session = new Session(sharedWorkSpace.getUserName(), true);
      adminCommand.setConfigSession(session);
      // Destinations are limited to the given bus, and each is reported by its "identifier"
      // attribute.
      adminCommand.setParameter("bus", busName);
      adminCommand.execute();
      CommandResult result = adminCommand.getCommandResult();
      
      if (result == null) {
        if (traceComp.isDebugEnabled()) Tr.debug(traceComp, "result == null");
        // A missing result is turned into an exception and leads to an empty collection.
        throw new Exception();
      }

      if (!result.isSuccessful()) {
        Throwable excp = result.getException();
        if(traceComp.isDebugEnabled()) Tr.debug(traceComp, "Exception: " + excp);
      }
      ObjectName[] folders = (ObjectName[]) result.getResult();
      for (int i = 0; i < folders.length; i++) {
        destinations.add((String) configservice.getAttribute(adminCommand.getConfigSession(), folders[i], "identifier"));
      }
    } catch (Exception e) {
      Tr.error(traceComp, "Exception encountered: " + e.toString());
    }
    if (traceComp.isEntryEnabled()) Tr.exit(traceComp, "getJMSDestinations");
    return destinations;
  }


  /**
   * Returns the applications deployment context object from the applicatons context
   * @param applicationList The list of applicatnos contexts from the WorkSpace
   * @param deploymentName The the name of the application deployment
   * @return The application deployment context object
   */
  private static RepositoryContext getApplicationDeploymentContext(List applicationList, String deploymentName) {
    if (traceComp.isEntryEnabled()) Tr.entry(traceComp, "getApplicationDeploymentContext", new Object[]{applicationList, deploymentName});
    // Return the first context whose URI contains the deployment name as a path segment
    for (Iterator contexts_i = applicationList.iterator(); contexts_i.hasNext();){
      RepositoryContext rc = (RepositoryContext) contexts_i.next();
      // A trailing slash is added so the deployment name matches only as a whole path segment. For
      // example, a URI ending in "/shop" becomes ".../shop/" and matches "/shop/", while
      // ".../shop2/" does not. The first match wins.
      String uri = rc.getURI() + "/";
      if (uri.indexOf("/"+ deploymentName+"/")!=-1) {
        if (traceComp.isEntryEnabled()) Tr.exit(traceComp, "getApplicationDeploymentContext", rc);
        return rc;
      }
    } 
    if (traceComp.isEntryEnabled()) Tr.exit(traceComp, "getApplicationDeploymentContext", null);
    return null;
  }
  
  /**
   * Returns the context type for the Deployment object
   * @return The context type for the Deployment object
   */
  private static RepositoryContextType getDeploymentContextType(){
    if (traceComp.isEntryEnabled()) Tr.entry(traceComp, "getDeploymentContextType");
    if (traceComp.isEntryEnabled()) Tr.exit(traceComp, "getDeploymentContextType");
    return RepositoryMetaDataFactory.getRepositoryMetaData().getContextType("deployments");
  }
  
  /**
   * Convinence method to return the application context from a WorkSpace
   * @param applicationName   The application deployment name
   * @param sharedWorkSpace The WorkSpace
   * @return The application context from the WorkSpace
   */
  private static RepositoryContext getApplicationContext(String applicationName, WorkSpace sharedWorkSpace) throws WorkSpaceException {
    if (traceComp.isEntryEnabled()) Tr.entry(traceComp, "getApplicationContext", new Object[]{applicationName, sharedWorkSpace});
  	RepositoryContext result = null;
  	// A null cell name means no call has set one yet, so the lookup falls back to the running
  	// cell. Once a value is set by isAppDeployedOnZOS or isEJBModule, every later call uses that
  	// name instead.
  	if (_cellName == null) {
  		result = getCellContext(sharedWorkSpace);
  	} else {
  		result = getCellContext(_cellName, sharedWorkSpace);
  	}

    // Application contexts sit under "applications/" in the cell. findContext may return null for
    // an unknown name, and callers check for that differently.
    RepositoryContext application = result.findContext("applications/" + applicationName);    
    if (traceComp.isEntryEnabled()) Tr.exit(traceComp, "getApplicationContext", application);
    return application;
  }
  
  /**
   * Unlike the two-argument form, this uses the cell name it is given and ignores the stored cell
   * name.
   */
  private static RepositoryContext getApplicationContext(String cellName, String applicationName, WorkSpace sharedWorkSpace) throws WorkSpaceException {
    if (traceComp.isEntryEnabled()) Tr.entry(traceComp, "getApplicationContext", new Object[]{cellName, applicationName, sharedWorkSpace});
    if (traceComp.isEntryEnabled()) Tr.exit(traceComp, "getApplicationContext");
    return getCellContext(cellName, sharedWorkSpace).findContext("applications/"+ applicationName);
  }
  
  /**
   * Returns a ContextType for applications
   * @return A ContextTyoe for applications
   */
  private static RepositoryContextType getApplicationContextType(){
    if (traceComp.isEntryEnabled()) Tr.entry(traceComp, "getApplicationContextType");
    if (traceComp.isEntryEnabled()) Tr.exit(traceComp, "getApplicationContextType");
    return RepositoryMetaDataFactory.getRepositoryMetaData().getContextType("applications");
  }
  
  /**
   * Returns the context for a given node
   * @param serverName The node name
   * @param sharedWorkSpace The WorkSpace
   * @return The context for the node
   */
  private static RepositoryContext getNodeContext(String serverName,  WorkSpace sharedWorkSpace) throws WorkSpaceException {
    if (traceComp.isEntryEnabled()) Tr.entry(traceComp, "getNodeContext", new Object[]{serverName, sharedWorkSpace});
  	RepositoryContext result = null;
  	
  	// Like getApplicationContext, this resolves under the cell name last stored by
  	// isAppDeployedOnZOS or isEJBModule, or under the running cell if none has been stored.
  	if (_cellName == null) {
  		result = getCellContext(sharedWorkSpace);
  	} else {
  		result = getCellContext(_cellName, sharedWorkSpace);
  	}
	  
	  if (traceComp.isEntryEnabled()) Tr.exit(traceComp, "getNodeContext");
	  return result.findContext("nodes/"+ serverName);
  }
  
  /**
   * Returns the context for a given node group
   * @param nodeGroupName The node group name
   * @param sharedWorkSpace The WorkSpace
   * @return The context for the node group
   */
  private static RepositoryContext getNodeGroupContext(String nodeGroupName,  WorkSpace sharedWorkSpace) throws WorkSpaceException {
    if (traceComp.isEntryEnabled()) Tr.entry(traceComp, "getNodeGroupContext", new Object[]{nodeGroupName, sharedWorkSpace});
  	RepositoryContext result = null;
  	
  	// The same cell name selection as getNodeContext: the stored name if one was set, otherwise
  	// the running cell.
  	if (_cellName == null) {
  		result = getCellContext(sharedWorkSpace);
  	} else {
  		result = getCellContext(_cellName, sharedWorkSpace);
  	}
	  
	  if (traceComp.isEntryEnabled()) Tr.exit(traceComp, "getNodeGroupContext");
	  return result.findContext("nodegroups/"+ nodeGroupName);
  }

  /**
   * Returns the context for a given cluster
   * @param clusterName The clustername
   * @param sharedWorkSpace The WorkSpace
   * @return The context for the clustername
   */
  private static RepositoryContext getClusterContext(String clusterName,  WorkSpace sharedWorkSpace) throws WorkSpaceException {
    if (traceComp.isEntryEnabled()) Tr.entry(traceComp, "getClusterContext", new Object[]{clusterName, sharedWorkSpace});
  	RepositoryContext result = null;
  	
  	// The same cell name selection as getNodeContext: the stored name if one was set, otherwise
  	// the running cell.
  	if (_cellName == null) {
  		result = getCellContext(sharedWorkSpace);
  	} else {
  		result = getCellContext(_cellName, sharedWorkSpace);
  	}
	  
	  if (traceComp.isEntryEnabled()) Tr.exit(traceComp, "getClusterContext");
	  return result.findContext("clusters/"+ clusterName);
  }
  
  /**
   * Returns the Cell Name
   * @return The Cell Name
   */
  private static String getCellName(){
    return AdminServiceFactory.getAdminService().getCellName();
  }

  /**
   * Returns the mofContext for the cell.   
   * @param sharedWorkSpace The Workspace
   * @return The mofContext for the cell.
   */
  private static RepositoryContext getCellContext(WorkSpace sharedWorkSpace) throws WorkSpaceException {
    if (traceComp.isEntryEnabled()) Tr.entry(traceComp, "getCellContext", sharedWorkSpace);
    // This always uses the running cell's name, whatever cell name is stored.
    RepositoryContext cellContext = sharedWorkSpace.findContext("cells/" + getCellName());
    if (traceComp.isEntryEnabled()) Tr.exit(traceComp, "getCellContext", cellContext);
    return cellContext;
  }
  private static RepositoryContext getCellContext(String cellName, WorkSpace sharedWorkSpace) throws WorkSpaceException {
    if (traceComp.isEntryEnabled()) Tr.entry(traceComp, "getCellContext", sharedWorkSpace);
    RepositoryContext cellContext = sharedWorkSpace.findContext("cells/" + cellName);
    if (traceComp.isEntryEnabled()) Tr.exit(traceComp, "getCellContext", cellContext);
    return cellContext;
  }
  
  /**
   * Loads the given document from the context and returns its contents.
   * @param context The repository context
   * @param path The document path within the context
   * @return The contents of the loaded resource
   */
  private static List getContextObjects(RepositoryContext context, String path) throws IOException {
    // The path is resolved relative to the context's resource set. The document is loaded with no
    // options, and its root objects are returned in file order.
    URI uri = URI.createURI(path);
    Resource resource = context.getResourceSet().createResource(uri);
    resource.load(new HashMap());
    return resource.getContents();
  }
  
  /**
   * Created an EAR File from a file URI
   * @param fileUri The EAR URI
   * @param useReflection Should the EAR be created using reflection?
   * @param isReadOnly Is the EAR read only?
   * @return An EAR File instance
   * @throws OpenFailureException
   */
	private static EARFile getEarFile (String fileUri, boolean useReflection, boolean isReadOnly) throws OpenFailureException {
	  if (traceComp.isEntryEnabled()) Tr.entry(traceComp, "getEarFile", new Object[]{fileUri, new Boolean(useReflection), new Boolean(isReadOnly)});
		EARFile earFile = null;
		CommonarchiveFactory commFactory = CommonarchiveFactory.eINSTANCE;	
		ArchiveOptions archiveOptions = ArchiveOptionsFactory.create();
		// All callers except getEJB turn reflection off and open the archive read-only.
		archiveOptions.setUseJavaReflection(useReflection);
		archiveOptions.setIsReadOnly(isReadOnly);

		//This will open the EAR file in MOF, so we can manipulate it as normal
		earFile = commFactory.openEARFile(archiveOptions, fileUri);
		if (traceComp.isEntryEnabled()) Tr.exit(traceComp, "getEarFile", earFile);
		return earFile;
	}

  /**
   * Returns a web module object for a given applicaiton and module
   * @param applicationName The name of the application
   * @param moduleName The name of the module
   * @param sharedWorkSpace A shared WorkSpace for temporary use.
   * @return Returns a web module object for a given applicaiton and module
   */
  private static WebModule getWebModule(String applicationName, String moduleName, WorkSpace sharedWorkSpace) {

    if (traceComp.isEntryEnabled()) Tr.entry(traceComp, "getWebModule");

    EARFile earFile = null;
    String deployFile = null;
    try {
      String wsApplicationName = applicationName + ".ear";
      // Try and find the context name for the requested application
      RepositoryContext applicationContext = getApplicationContext(wsApplicationName, sharedWorkSpace);

      if (applicationContext == null) {
        if (traceComp.isDebugEnabled()) Tr.debug(traceComp, "app context null - app doesn't exist");
        return null;
      }

      if (traceComp.isDebugEnabled()) Tr.debug(traceComp, "getWebModule: ApplicationContext Path: " + applicationContext.getPath());

      List context = applicationContext.getChildren();

      // ID could be a numbered value or the app name.
      RepositoryContext deploymentContext = (RepositoryContext) context.iterator().next();
      for (Iterator i = context.iterator(); i.hasNext();) {
        RepositoryContext rc = (RepositoryContext) i.next();
        String nextAppId = rc.getName();
        if (nextAppId.equals(applicationName)) {
          deploymentContext = rc;
          break;
        }
      }

      deploymentContext.extract(false);
      deployFile = deploymentContext.getPath();      
      if (traceComp.isDebugEnabled()) Tr.debug(traceComp, "getWebModule: DeploymentContext Path: " + applicationContext.getPath());    

			//Create a new EAR file
			boolean isJavaReflection = false;
			boolean isReadOnly = true;	
	    earFile = getEarFile (deployFile, isJavaReflection, isReadOnly);

			if (earFile != null) {
				if (traceComp.isDebugEnabled()) Tr.debug(traceComp, "getWebModule: Analyzing Application: "  + earFile.getName());
				Application eAppD = earFile.getDeploymentDescriptor();
	
				String appDisplayName = applicationContext.getName();
				if (traceComp.isDebugEnabled()) Tr.debug(traceComp, "getWebModule: Application DisplayName: "  + appDisplayName);
	
				List modules = eAppD.getModules();
				Iterator module_i = modules.iterator();
				int moduleNumber = 0;
				if (traceComp.isDebugEnabled()) Tr.debug(traceComp, "getWebModule: Application Number of Modules: "  + modules.size());
				while (module_i.hasNext()) {
					Module module = (Module) module_i.next();
					moduleNumber++;
					if (module.isWebModule()) {
						WebModule webModule = (WebModule) module;
						// The module is matched by exact URI against moduleName, and the first web
						// module that matches is returned.
						if (webModule.getUri().equals(moduleName))
							return webModule;
					}
				}

			}
    } catch (Exception e) {
      if (traceComp.isEntryEnabled()) e.printStackTrace();
      Tr.error(traceComp, "ERROR_LOADING_APPLICATION", new Object[]{deployFile, e});
      if (traceComp.isEntryEnabled()) Tr.exit(traceComp, "getWebModule", null);
      return null;
    }

    if (traceComp.isEntryEnabled()) Tr.exit(traceComp, "getWebModule", null);
    return null;
  }

  /**
   * Returns an EJB module object for a given application and module
   * @param applicationName The name of the application
   * @param moduleName The name of the module
   * @param sharedWorkSpace A shared WorkSpace for temporary use.
   * @return Returns an EJB module object for a given application and module
   */
  private static EjbModule getEJBModule(String applicationName, String moduleName, WorkSpace sharedWorkSpace) {

    if (traceComp.isEntryEnabled()) Tr.entry(traceComp, "getEJBModule");

    EARFile earFile = null;
    String deployFile = null;
    try {
      String wsApplicationName = applicationName + ".ear";
      // Try and find the context name for the requested application
      RepositoryContext applicationContext = getApplicationContext(wsApplicationName, sharedWorkSpace);

      if (applicationContext == null) {
        if (traceComp.isDebugEnabled()) Tr.debug(traceComp, "app context null - app doesn't exist");
        return null;
      }

      if (traceComp.isDebugEnabled()) Tr.debug(traceComp, "getEJBModule: ApplicationContext Path: " + applicationContext.getPath());

      List context = applicationContext.getChildren();

      // ID could be a numbered value or the app name.
      RepositoryContext deploymentContext = (RepositoryContext) context.iterator().next();
      for (Iterator i = context.iterator(); i.hasNext();) {
        RepositoryContext rc = (RepositoryContext) i.next();
        String nextAppId = rc.getName();
        if (nextAppId.equals(applicationName)) {
          deploymentContext = rc;
          break;
        }
      }

      deploymentContext.extract(false);
      deployFile = deploymentContext.getPath();      
      if (traceComp.isDebugEnabled()) Tr.debug(traceComp, "getEJBModule: DeploymentContext Path: " + applicationContext.getPath());    

			//Create a new EAR file
			boolean isJavaReflection = false;
			boolean isReadOnly = true;	
      earFile = getEarFile (deployFile, isJavaReflection, isReadOnly);

			if (earFile != null) {

				if (traceComp.isDebugEnabled()) Tr.debug(traceComp, "getEJBModule: Analyzing Application: "  + earFile.getName());
				Application eAppD = earFile.getDeploymentDescriptor();
	
				String appDisplayName = applicationContext.getName();
				if (traceComp.isDebugEnabled()) Tr.debug(traceComp, "getEJBModule: Application DisplayName: "  + appDisplayName);
	
				List modules = eAppD.getModules();
				Iterator module_i = modules.iterator();
				int moduleNumber = 0;
				if (traceComp.isDebugEnabled()) Tr.debug(traceComp, "getEJBModule: Application Number of Modules: "  + modules.size());
				while (module_i.hasNext()) {
					Module module = (Module) module_i.next();
					moduleNumber++;
					if (module.isEjbModule()) {
					  EjbModule ejbModule = (EjbModule) module;
						// The module is matched by exact URI against moduleName, and the first EJB
						// module that matches is returned.
						if (ejbModule.getUri().equals(moduleName))
							return ejbModule;
					}
				}

			}
    } catch (Exception e) {
      if (traceComp.isEntryEnabled()) e.printStackTrace();
      Tr.error(traceComp, "ERROR_LOADING_APPLICATION", new Object[]{deployFile, e});
      if (traceComp.isEntryEnabled()) Tr.exit(traceComp, "getEJBModule", null);
      return null;
    }

    if (traceComp.isEntryEnabled()) Tr.exit(traceComp, "getWebModule", null);
    return null;
  }

	/**
	 * This method returns the Repository for this Node's Config root.
	 * 
	 * @param userid The userId
	 * @param password The password
	 * @param nodeName The Node Name
	 * @return Returns the Repository for this Node's Config root.
	 * @throws Exception
	 *
	 */
  private static Repository getRepository(String userid, String password, String nodeName) throws Exception {
      String configRoot = getConfigRoot();
      // The implementation class is loaded and constructed reflectively. Its constructor takes the
      // default application type, the config root, the user, the password and the node name, in
      // that order.
      Class cl = Class.forName("com.ibm.ws.runtime.service.RepositoryImpl");
      Constructor constrs = cl.getConstructor(new Class[] {String.class, String.class, String.class, String.class, String.class});
      String defAppType = (String)cl.getField("DEFAULT_APPLICATION_TYPE").get(null);
      
      Repository repos = (Repository)constrs.newInstance(new Object[] {
          defAppType, configRoot, userid, password, nodeName
      });

      return repos;
  }

  private static String getConfigRoot ()
      throws Exception
      {
      String runtimeVariable = "was.repository.root";

      String cfgroot = System.getProperty (runtimeVariable);

      // Without the repository root system property, no repository can be built, and the exception
      // propagates to the caller.
      if (null == cfgroot)
          throw new Exception (runtimeVariable + " not set");

      return cfgroot;
      }
  
	/**
	 * This method returns the EARURI needed by the EarFileFactory for the specified application.
	 * 
	 * @param applicationName  A String containing the name of the application.
   * @param sharedWorkSpace A shared WorkSpace instance.
	 * @return A String containing a valid EAR URI.
	 * @throws Exception
	 */
	private static String getEARURI(String applicationName, WorkSpace sharedWorkSpace) throws Exception {
	  if (traceComp.isEntryEnabled()) Tr.entry(traceComp, "getEARURI", new Object[] {applicationName, sharedWorkSpace});
		String cellName = AdminServiceFactory.getAdminService().getCellName();
		
		//normalize the application name
		String normalizedAppName = WorkClassXDUtil.normalizeAppName(applicationName);

		Repository repos = getRepository(null,null,null);
		ConfigRoot configRoot = repos.getConfigRoot();
		// The base path comes from the repository config root. The application name plus ".ear" is
		// appended to it, and the first "//" in the result is replaced with "/<cell>/". For
		// example, a result of "x//app.ear" with cell "c" becomes "x/c/app.ear". After that,
		// "/<applicationName>.ear" is appended.
		String appDeploymentPath=configRoot.getAbsolutePath(0x1, "");
		String earDir = appDeploymentPath+normalizedAppName + ".ear";
		String oldEarDir = "//";
		String newEarDir = "/"+cellName+"/";
		earDir = earDir.replaceFirst(oldEarDir,newEarDir);
		// The directory part uses the normalized name, while the file part uses the name as passed
		// in. The two differ whenever normalizeAppName changes the input.
		String earURI = earDir+"/"+applicationName + ".ear";
		if (traceComp.isEntryEnabled()) Tr.exit(traceComp, "getEARURI", earURI);
		return earURI;
	}

	/**
	 * This method returns the specific the EJB.
	 * 
	 * @param applicationName  A String containing the name of the application
	 * @param moduleName A string containing the name of the module within the application.
	 * @param beanName A String of the EJB of interest
	 * @param sharedWorkSpace A shared WorkSpace for temporary use.

	 * @return The EnterpriseBean containing the results.
	 *
	 */
	private static EnterpriseBean getEJB(String applicationName, String moduleName, String beanName, WorkSpace sharedWorkSpace) {
	  if (traceComp.isEntryEnabled()) Tr.entry(traceComp, "getEJB");

    EARFile earFile = null;
    String earURI = "";
    try {
			//Get the EARURI
		  earURI = getEARURI(applicationName, sharedWorkSpace);

			//Create a new EAR file
			boolean isJavaReflection=true;
			boolean isReadOnly=true;	
		  earFile = getEarFile (earURI, isJavaReflection, isReadOnly);

			//2.1 Get the EJBJars
			List ejbJars = 	earFile.getEJBJarFiles();
			Iterator ejbJars_i = ejbJars.iterator();
			while(ejbJars_i.hasNext()) {
				EJBJarFile ejbJar = (EJBJarFile) ejbJars_i.next();
				if (ejbJar.getName().equals(moduleName)) {
		
					//2.2 Use the above DD information to find the requested EJB.
					Iterator enterpriseBeans_i = ejbJar.getDeploymentDescriptor().getEnterpriseBeans().iterator();
					while(enterpriseBeans_i.hasNext()) {
						EnterpriseBean currentEjb = ((EnterpriseBean) enterpriseBeans_i.next());
						String currentEjbName = currentEjb.getName();
				    
						// This compares bean names exactly. The first matching bean in the
						// matching jar is returned.
						if (beanName.equals(currentEjbName)) {
						  if (traceComp.isEntryEnabled()) Tr.exit(traceComp, "getEJB", currentEjb);
						  return currentEjb;
						}
					
					}//end inner while
				}
			}//end outer while
		} catch (Exception e) {
			if (traceComp.isEntryEnabled()) e.printStackTrace();
			Tr.error(traceComp, "ERROR_LOADING_APPLICATION", new Object[]{earURI, e});
		}
		// The EAR stays open only for a bean that is returned, whose remote interface the caller reads from it.
		if (earFile != null) earFile.close();
		
    if (traceComp.isEntryEnabled()) Tr.exit(traceComp, "getEJB", null);
		return null;
	}
	
  /**
   * This method takes a Vector of Strings and returns an array of strings.  This is a
   * helper method.  If str is null, a 0 element array is returned.
   */
  private static String[] vectorOfStringsToStringArray(Vector<String> str) {
    // A null vector gives a new empty array. Otherwise the elements are copied in vector order.
    if (str == null)
      return new String[0];

    Object[] objstr = str.toArray();
    String[] outstr = new String[objstr.length];
    for (int i = 0; i < outstr.length; i++)
      outstr[i] = (String) objstr[i];
    return outstr;
  }
 }
