/*
 * Keeps the default HTTP work classes of middleware app editions in step with the editions' web
 * modules, and runs only in the deployment manager. Once started, it listens for configuration
 * repository changes. Before a change it records the state of each affected edition in a map.
 * After the change it opens a workspace for the event, reconciles work class modules for each
 * changed edition document, then synchronizes and removes the workspace. Edition URIs are
 * recognized and split into app and edition names by their path segments; the service work class
 * sits under the edition folder and the routing work class under the app folder.
 */
package com.ibm.ws.xd.config.workclass.util;

import com.ibm.ejs.ras.Tr;
import com.ibm.ejs.ras.TraceComponent;
import com.ibm.websphere.management.AdminService;
import com.ibm.websphere.management.AdminServiceFactory;
import com.ibm.websphere.management.exception.AdminException;
import com.ibm.websphere.management.exception.DocumentNotFoundException;
import com.ibm.websphere.management.repository.ConfigChangeNotifier;
import com.ibm.websphere.management.repository.ConfigRepository;
import com.ibm.websphere.management.repository.ConfigRepositoryEvent;
import com.ibm.websphere.management.repository.ConfigRepositoryFactory;
import com.ibm.websphere.management.repository.ConfigRepositoryListener;
import com.ibm.websphere.management.repository.DocumentContentSource;
import com.ibm.websphere.models.config.middlewareapp.MiddlewareAppEdition;
import com.ibm.websphere.models.config.middlewareapp.MiddlewareAppEditionState;
import com.ibm.websphere.models.config.middlewareapp.MiddlewareModule;
import com.ibm.websphere.models.config.middlewareapp.MiddlewareWebModule;
import com.ibm.websphere.models.config.workclass.WorkClass;
import com.ibm.websphere.models.config.workclass.WorkClassModule;
import com.ibm.websphere.models.config.workclass.WorkClassType;
import com.ibm.websphere.resource.WASResourceSetImpl;
import com.ibm.ws.exception.ComponentDisabledException;
import com.ibm.ws.exception.ConfigurationError;
import com.ibm.ws.exception.ConfigurationWarning;
import com.ibm.ws.exception.RuntimeError;
import com.ibm.ws.exception.RuntimeWarning;
import com.ibm.ws.runtime.component.ComponentImpl;
import com.ibm.ws.sm.workspace.WorkSpace;
import com.ibm.ws.sm.workspace.WorkSpaceException;
import com.ibm.ws.sm.workspace.WorkSpaceManagerFactory;
import com.ibm.ws.xd.config.workclass.manager.WorkClassManager;
import com.ibm.ws.xd.config.workclass.manager.impl.MiddlewareAppRoutingWorkClassManagerImpl;
import com.ibm.ws.xd.config.workclass.manager.impl.MiddlewareAppServiceWorkClassManagerImpl;
import com.ibm.ws.xd.util.XDPlatformHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;

public class MiddlewareAppMonitor extends ComponentImpl implements WorkClassConstants, ConfigRepositoryListener {
	/**
	 * Every method checks isEntryEnabled or isDebugEnabled before calling Tr, so trace strings are
	 * only built when tracing for this group is on.
	 */
	protected static final TraceComponent tc = Tr.register(MiddlewareAppMonitor.class, "admin.workclass", WorkClassConstants.BUNDLE);

	/**
	 * Keyed by edition document URI and holding the edition state read in onChangeStart before the
	 * change is applied; a later change to the same URI overwrites the entry. It is only written
	 * inside the synchronized listener methods.
	 */
	Map<String,MiddlewareAppEditionState> editionStateChangedMap = new HashMap<String,MiddlewareAppEditionState>(); 

	/**
	 * Path segments and file names used both to recognize edition URIs and to cut app and edition
	 * names out of them.
	 */
	private String MIDDLEWARE_APP_CONTEXT = "middlewareapps";
	private String MIDDLEWARE_APP_FILE = "middlewareapp.xml";
	private String MIDDLEWARE_APP_EDITION_CONTEXT = "middlewareappeditions";
	private String MIDDLEWARE_APP_EDITION_FILE = "middlewareappedition.xml";

	
	/**
	 * Throwing ComponentDisabledException stops the component, so it runs only when XD is enabled,
	 * on z/OS only in the control region, and only in a DeploymentManager process.
	 */
	public void initialize(Object obj) throws ComponentDisabledException, ConfigurationWarning, ConfigurationError {
		AdminService adminService = AdminServiceFactory.getAdminService();
		String processType = adminService.getProcessType();
		
		if (!com.ibm.ws.xd.util.XD.isEnabled()) {
			throw new ComponentDisabledException("XD disabled");
		}
		
		if (XDPlatformHelper.isZOS() && !XDPlatformHelper.isZOSControlRegion()) {			
			throw new ComponentDisabledException();
		}
						
		if (!processType.equals("DeploymentManager")) {
			throw new ComponentDisabledException();
		}
	}

	
    /**
     * Registering as a repository listener is what makes onChangeStart and onChangeCompletion get
     * called; before start nothing is monitored.
     */
    public void start() throws RuntimeWarning, RuntimeError
   	{
   		if (tc.isEntryEnabled()) {
   			Tr.entry(tc, "start");
   		}

   		ConfigRepositoryFactory.getConfigRepository().addListener(this);
   	    
   		if (tc.isDebugEnabled()) {
   			Tr.debug(tc, "MiddlewareAppMonitor:start: Registered Listener for ConfigRepository Changes.");
   		}
   		
   		if (tc.isEntryEnabled()) {
   			Tr.exit(tc, "start");
   		}
   	}
    
    

	@Override
	public void onRepositoryLock() {
		// No-op
		
	}

	@Override
	public void onRepositoryUnlock() {
		// No-op
		
	}

	@Override
	public void onRepositoryEpochRefresh() {
		// No-op
		
	}


	/**
	 * Runs before the repository applies the change, so the document it extracts still holds the
	 * old content; synchronized with onChangeCompletion so map updates and workspace handling for
	 * different events do not interleave.
	 */
	@Override
	public synchronized void onChangeStart(ConfigRepositoryEvent event) {
		// record the state of each middleware app edition before it is changed
		if (tc.isEntryEnabled()) {
			Tr.entry(tc, "onChangeStart");
		}
		
		ConfigChangeNotifier[] ccnArr = event.getChanges();
    	for (int i=0;i<ccnArr.length;i++) {  		
    		String docURI = ccnArr[i].getUri(); 
    		
    		if( tc.isDebugEnabled() )
    		{
        		Tr.debug(tc, "docURI="+docURI);
    		}
        	// Only edition documents are loaded; other documents in the same event are skipped.
        	if (this.isMiddlewareAppEditionUri(docURI)) {    		
            	try 
            	{
        			ConfigRepository configRepository = ConfigRepositoryFactory.getConfigRepository();		
        	    	DocumentContentSource docSource = configRepository.extract(docURI);
            		
            	    ResourceSet resourceSet = new WASResourceSetImpl();
            	    // The EMF resource is created with the document's own file URI and then loaded
            	    // from the extracted stream, so the model is read from the repository copy
            	    // rather than from disk.
            	    Resource res = resourceSet.createResource(URI.createFileURI(docSource.getDocument().getURI()));        	    
            	    
            	    res.load(docSource.getSource(), new HashMap());
            		MiddlewareAppEdition middlewareAppEdition = (MiddlewareAppEdition)res.getContents().get(0);            		

            		
            		MiddlewareAppEditionState state = middlewareAppEdition.getState();
            		
            		editionStateChangedMap.put(docURI, state);
            		
            	}catch (DocumentNotFoundException ex) {            		
            		if( tc.isDebugEnabled() )
            		{
                		Tr.debug(tc, "edition does not currently exist");
            		}
            	}catch (Exception e) {
            		if (tc.isErrorEnabled()) {
                		Tr.error(tc, "exception caught while trying to load document");
            		}
            	}    	    	
        	}
    	}
		
		if (tc.isEntryEnabled()) {
			Tr.exit(tc, "onChangeStart");
		}
	}

	
	/**
	 * Runs after the change is applied, so handlers here read the new document content.
	 */
	@Override
	public synchronized void onChangeCompletion(ConfigRepositoryEvent event) {
		if (tc.isEntryEnabled()) {
			Tr.entry(tc, "onChangeCompletion");
		}
		
    	long id = event.getId();

        if (tc.isDebugEnabled()) {
        	Tr.debug(tc, "event id="+id);
        }
		
		ConfigChangeNotifier[] ccnArr = event.getChanges();
		for (int i=0;i<ccnArr.length;i++) {
			ConfigChangeNotifier changeInfo = ccnArr[i];
			if (tc.isDebugEnabled()) {
				Tr.debug(tc, "MiddlewareAppMonitor:onChangeCompletion: Type of Change = "+changeInfo.getChangeType());
			}
    		String docURI = changeInfo.getUri(); 
    		
    		if( tc.isDebugEnabled() )
    		{
        		Tr.debug(tc, "docURI="+docURI);
    		}	
			
        	if (this.isMiddlewareAppEditionUri(docURI)) {

	   		 	WorkSpace workSpace = null;
	   		 	try	{ 
	   			 	//create a workspace from which the workclass models can be manipulated
                   	workSpace = WorkSpaceManagerFactory.getManager().getWorkSpace(MiddlewareAppMonitor.class.getName() + ":" + Long.toString(id));
                   	// handle middlewareappedition root model changes
                   	handleMiddlewareAppEditionChange(changeInfo, docURI, workSpace);                   	
                   }
                catch (WorkSpaceException e) { 
                  	com.ibm.ws.ffdc.FFDCFilter.processException(e, "com.ibm.ws.xd.config.workclass.util.MiddlewareAppMonitor.onChangeCompletion", "2230"); 
                }
	   		 	finally {
	   			 	// Removal runs whether handling succeeded or threw, so a failed edition does
	   			 	// not leave a workspace behind for the next one.
	   			 	try {
	   				 	WorkSpaceManagerFactory.getManager().removeWorkSpace(MiddlewareAppMonitor.class.getName() + ":" + Long.toString(id));
	   			 	}
	   			 	catch (WorkSpaceException e)
	   			 	{
	   				 //if a workspace exception occurs here, discard. 
	   				 //a session timeout will happen after the configured value in the workspace.config
	   				com.ibm.ws.ffdc.FFDCFilter.processException(e, "com.ibm.ws.xd.config.workclass.util.MiddlewareAppMonitor.onChangeCompletion", "2230"); 
                    }
	   		 	}
	   	 	}
		}
		
		if (tc.isEntryEnabled()) {
			Tr.exit(tc, "onChangeCompletion");
		}
		
	}
	
	 /**
		 * handleMiddlewareAppChange handles a middleware app configuration model change
		 * @parm notifier - the change type information
		 * @parm uri - the uri of the middleware app document
		 * @parm workSpace - the workspace the work class models are manipulated in
		 */
	public void handleMiddlewareAppChange(ConfigChangeNotifier notifier, String uri, WorkSpace workSpace)
	{
	  	if (tc.isEntryEnabled()) {
	  		Tr.entry(tc, "handleMiddlewareAppChange", new Object[]{notifier, uri, workSpace, this});
		}
	  	
    	// Example: for a URI ending in "/middlewareapps/App1/middlewareapp.xml", the name runs
    	// from just after "/middlewareapps/" up to "/middlewareapp.xml", giving "App1".
    	int xmlIndex = uri.lastIndexOf("/"+MIDDLEWARE_APP_FILE);		
    	String appName = uri.substring(uri.lastIndexOf("/"+MIDDLEWARE_APP_CONTEXT+"/") + ("/"+MIDDLEWARE_APP_CONTEXT+"/").length(), xmlIndex);
    	// For an app document the edition name is taken to be the app name.
    	String editionName = appName;
    	
    	MiddlewareAppRoutingWorkClassManagerImpl wcMgr = new MiddlewareAppRoutingWorkClassManagerImpl(workSpace,appName, editionName);  
		ConfigRepository configRepository = ConfigRepositoryFactory.getConfigRepository();		
    	
    	if(notifier.getChangeType() == 0 
    			|| notifier.getChangeType() == 2 
    			|| notifier.getChangeType() == 1)
    	{
    	}

    	// synchronize the workspace
    	try { workSpace.synch(new HashMap<String, Object>(0)); } catch ( WorkSpaceException wse ) { wse.printStackTrace(); }    		
    	
    	if (tc.isEntryEnabled()) {
    		Tr.exit(tc, "handleMiddlewareAppChange");
		}
	}
	
	 /**
		 * handleMiddlewareAppEditionChange handles a middleware app edition configuration model change
		 * @parm notifier - the change type information
		 * @parm uri - the uri of the middleware app edition document
		 * @parm workSpace - the workspace the work class models are manipulated in
		 */
	public void handleMiddlewareAppEditionChange(ConfigChangeNotifier notifier, String uri, WorkSpace workSpace)
	{
	  	if (tc.isEntryEnabled()) {
	  		Tr.entry(tc, "handleMiddlewareAppEditionChange", new Object[]{notifier, uri, workSpace, this});
		}

    	// The URI has already passed isMiddlewareAppEditionUri in onChangeCompletion, which
    	// guarantees the "/middlewareappeditions/" segment that both parse methods search for.
    	String appName = parseMiddlewareAppName(uri);
    	String editionName = parseMiddlewareAppEditionName(uri);

    	MiddlewareAppServiceWorkClassManagerImpl wcMgr = new MiddlewareAppServiceWorkClassManagerImpl(workSpace,appName, editionName);  
		ConfigRepository configRepository = ConfigRepositoryFactory.getConfigRepository();		
    	
    	// change type 2 syncs the work class modules, type 1 removes the default work class
    	if(notifier.getChangeType() != 0)
    	{    	
        	// Both default work classes are reconciled, the service one first, each through a
        	// different manager type, which handleEditionStateChange uses to decide whether to
        	// act.
        	if (notifier.getChangeType() == 2) {
            	try {
            		// With the file name found at its last occurrence, the prefix keeps the
            		// trailing slash of the edition folder. Example:
            		// "a/middlewareapps/App1/middlewareappeditions/1.0/middlewareappedition.xml"
            		// gives
            		// "a/middlewareapps/App1/middlewareappeditions/1.0/workclasses/Default_HTTP_WC/workclass.xml".
            		int xmlIndex = uri.lastIndexOf(MIDDLEWARE_APP_EDITION_FILE);		
            		if( tc.isDebugEnabled() ) {
           				Tr.debug(tc, "xmlIndex="+xmlIndex);
            		}            	
               		if( tc.isDebugEnabled() ) {
           				Tr.debug(tc, uri.substring(0, xmlIndex));
            		}

               		String workClassUri = uri.substring(0, xmlIndex) + "workclasses/" + "Default_HTTP_WC" + "/workclass.xml";

               		if( tc.isDebugEnabled() ) {
           				Tr.debug(tc, "service policy workclass uri="+workClassUri);
            		}            	
           		
               		// handleEditionStateChange catches its own exceptions, so a failure on the
               		// service work class does not stop the routing one; only a failure in the
               		// substring arithmetic here jumps to the catch below.
               		handleEditionStateChange(appName, editionName, uri, workClassUri, workSpace, wcMgr);

               		
            		MiddlewareAppRoutingWorkClassManagerImpl wcMgrRouting = new MiddlewareAppRoutingWorkClassManagerImpl(workSpace,appName, editionName);            		
            		// Cutting before "/middlewareappeditions/<edition>/middlewareappedition.xml"
            		// leaves the app folder. Example: the same URI gives
            		// "a/middlewareapps/App1/workclasses/Default_HTTP_WC/workclass.xml".
            		xmlIndex = uri.lastIndexOf( "/" + MIDDLEWARE_APP_EDITION_CONTEXT + "/" + editionName + "/" + MIDDLEWARE_APP_EDITION_FILE);		
            		if( tc.isDebugEnabled() ) {
           				Tr.debug(tc, "appIndex="+xmlIndex);
            		}            	
               		if( tc.isDebugEnabled() ) {
           				Tr.debug(tc, uri.substring(0, xmlIndex));
            		}
               		workClassUri = uri.substring(0, xmlIndex) + "/workclasses/" + "Default_HTTP_WC" + "/workclass.xml";
               		if( tc.isDebugEnabled() ) {
           				Tr.debug(tc, "routing policy workclass uri="+workClassUri);
            		}            	    
               		handleEditionStateChange(appName, editionName, uri, workClassUri, workSpace, wcMgrRouting);
               	}
               	catch (Exception e) {
               		e.printStackTrace();
               	}
        	}
        	else if (notifier.getChangeType() == 1) {
           		try {
           			// Exceptions here are only traced at debug level as harmless, so the method
           			// still goes on to synchronize the workspace.
           			DefaultWorkClassCreationUtil.removeDefaultWC("Default_HTTP_WC", wcMgr);               		
           		}
           		catch (Exception e) {
           			if( tc.isDebugEnabled() ) {
           				Tr.debug(tc, "(Harmless) Exception with RemoveDefaultWC on DOCUMENT_DELETED: "+e.toString());
           			}  
               	}
           	}
    	}
    	
    	// Runs for every change type, including 0 and cases where the handlers above failed;
    	// errors are printed and not propagated.
    	try { workSpace.synch(new HashMap<String, Object>(0)); } catch ( WorkSpaceException wse ) { wse.printStackTrace(); } 
    	
    	if (tc.isEntryEnabled()) {
    		Tr.exit(tc, "handleMiddlewareAppEditionChange");
		}
	}

	/**
	 * Reads the edition and the given work class from the repository, then makes the work class
	 * modules match the edition's web modules by name through wcMgr. Example: web modules [A, B]
	 * and work class modules [B, C] remove C and add a default module for A. Any exception, such
	 * as a missing work class document, is printed and skips the whole reconciliation.
	 */
	private void handleEditionStateChange(String appName, String editionName, String uri, String workClassUri, WorkSpace workSpace, WorkClassManager wcMgr) {
		if (tc.isEntryEnabled()) {
			Tr.entry(tc, "handleEditionStateChange", new Object[] {appName, editionName, uri, workClassUri, workSpace, this });
		}    
		try { 
			ConfigRepository configRepository = ConfigRepositoryFactory.getConfigRepository();
			DocumentContentSource docSource = configRepository.extract(uri);
			ResourceSet resourceSet = new WASResourceSetImpl();
			Resource res = resourceSet.createResource(URI.createFileURI(docSource.getDocument().getURI()));        	    
			res.load(docSource.getSource(), new HashMap());
			MiddlewareAppEdition middlewareAppEdition = (MiddlewareAppEdition)res.getContents().get(0);
            EList moduleList = middlewareAppEdition.getModules();
            List<String> currentMwWebModuleNames = this.getMiddlewareWebModuleNames(moduleList);
			
			DocumentContentSource workClassDocSource = configRepository.extract(workClassUri);
			ResourceSet workClassResourceSet = new WASResourceSetImpl();
			Resource workClassResource = workClassResourceSet.createResource(URI.createFileURI(workClassDocSource.getDocument().getURI()));        	    
			workClassResource.load(workClassDocSource.getSource(), new HashMap());
			WorkClass workClass = (WorkClass)workClassResource.getContents().get(0);
			EList wcmList = workClass.getWorkClassModules();
			List<String> currentWcmNames = this.getWorkClassModuleNames(wcmList);
			
			MiddlewareAppEditionState state = middlewareAppEdition.getState();
			
			// The service work class is always reconciled; the routing work class only when the
			// edition state is ACTIVE.
			if (((wcMgr instanceof MiddlewareAppRoutingWorkClassManagerImpl)
					&& state.equals(MiddlewareAppEditionState.ACTIVE_LITERAL)
					) || (wcMgr instanceof MiddlewareAppServiceWorkClassManagerImpl)) {	

				for (Iterator it = wcmList.iterator(); it.hasNext();) {
					WorkClassModule wcm = (WorkClassModule) it.next();
					String wcModName = wcm.getModuleName();
					if( tc.isDebugEnabled() ) {
						Tr.debug(tc, "workclass module="+wcModName);
					}  
					// Because getMiddlewareWebModuleNames drops null names, a work class module
					// whose module name is null never matches here and is removed.
					if (currentMwWebModuleNames.contains(wcModName)) {
						//DO NOTHING
					} else {
						//REMOVE WCM
						if( tc.isDebugEnabled() ) {
							Tr.debug(tc, "removing module="+wcModName);
						}
						// Removal goes through the manager by work class name and module id, while
						// iteration runs over the list loaded from the repository document.
						wcMgr.removeWorkClassModule(workClass.getName(), wcm.getId());
					}
				}
				for (int i = 0; i < currentMwWebModuleNames.size(); i++) {
					String cWebMod = currentMwWebModuleNames.get(i);
					if( tc.isDebugEnabled() ) {
						Tr.debug(tc, "module="+cWebMod);
					}
					if (currentWcmNames.contains(cWebMod)) {
						//DO NOTHING
					} else {
						//ADD WCM
						if( tc.isDebugEnabled() ) {
							Tr.debug(tc, "adding module="+cWebMod);
						}
						
				      	// Added modules are of the HTTP work class type and are tied to both the
				      	// app and the edition name.
				      	DefaultWorkClassCreationUtil.addDefaultWCM(cWebMod, appName, WorkClassType.HTTPWORKCLASS_LITERAL, wcMgr, editionName);
					}
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		
		if (tc.isEntryEnabled()) {
			Tr.exit(tc, "handleEditionStateChange");
		}		
	}


	/**
	 * Collects the module names of the work class modules, skipping null names, so the result can
	 * be shorter than the list; an empty list gives an empty result.
	 */
	private List<String> getWorkClassModuleNames(EList wcmList) throws AdminException
	{
		if (tc.isEntryEnabled()) {
			Tr.entry(tc, "getWorkClassModuleNames", new Object[]{wcmList, this});
		}
		List<String> wcmNames = new ArrayList<String>();
		for (Iterator i=wcmList.iterator();i.hasNext();)
		{
			WorkClassModule wcm = (WorkClassModule)i.next();
			if (wcm.getModuleName() != null)
			{
				wcmNames.add(wcm.getModuleName());
			}
		}
		if (tc.isEntryEnabled()) {
			Tr.exit(tc, "getWorkClassModuleNames", wcmNames);
		}	
		return wcmNames;
	}
	
	/**
	 * Keeps only MiddlewareWebModule entries with a non-null name; other module kinds in the
	 * edition are ignored and never get work class modules.
	 */
	private List<String> getMiddlewareWebModuleNames(EList moduleList) throws AdminException
	{		
		if (tc.isEntryEnabled()) {
			Tr.entry(tc, "getMiddlewareWebModuleNames", this);
		}
		List<String> names = new ArrayList<String>();
		for (Iterator i=moduleList.iterator();i.hasNext();)
		{
			MiddlewareModule module = (MiddlewareModule)i.next();
			
			if (module instanceof MiddlewareWebModule) {
				MiddlewareWebModule webModule = (MiddlewareWebModule)module;
				if (webModule.getName() != null) {
					names.add(webModule.getName());
				}
			}
		}
		
		if( tc.isDebugEnabled() ) {
			Tr.debug(tc, "names.size="+names.size());
		}				
		if (tc.isEntryEnabled()) {
			Tr.exit(tc, "getMiddlewareWebModuleNames", names);
		}	
		return names;
	}
	

	/**
	 * Example: for "a/middlewareapps/App1/middlewareappeditions/1.0/middlewareappedition.xml", the
	 * name starts just after "/middlewareapps/" and ends at the last "/middlewareappeditions",
	 * giving "App1".
	 */
	private String parseMiddlewareAppName(String editionUri) {
		if (tc.isEntryEnabled()) {
			Tr.entry(tc, "parseMiddlewareAppName", new Object[] {editionUri, this});
		}			
    	String appName = "";
    	
    	int editionIndex = editionUri.lastIndexOf( "/"+ MIDDLEWARE_APP_EDITION_CONTEXT);		
    	int appIndex = editionUri.lastIndexOf("/"+MIDDLEWARE_APP_CONTEXT+"/");
    	
    	if( tc.isDebugEnabled() ) {
			Tr.debug(tc, "editionIndex="+editionIndex+" appIndex="+appIndex);
    	}
    	appName = editionUri.substring(appIndex +  ("/"+MIDDLEWARE_APP_CONTEXT+"/").length(), editionIndex);

    	if (tc.isEntryEnabled()) {
			Tr.exit(tc, "parseMiddlewareAppName", appName);
		}    	
    	return appName;
	}

	private String parseMiddlewareAppEditionName(String editionUri) {
		if (tc.isEntryEnabled()) {
			Tr.entry(tc, "parseMiddlewareAppEditionName", new Object[] {editionUri, this});
		}			
    	String editionName = "";
    	
    	// Example: for the same URI, the name runs from just after the last
    	// "/middlewareappeditions/" to the last "/middlewareappedition.xml", giving "1.0".
    	int xmlIndex = editionUri.lastIndexOf("/"+ MIDDLEWARE_APP_EDITION_FILE);		
    	editionName = editionUri.substring(editionUri.lastIndexOf("/" + MIDDLEWARE_APP_EDITION_CONTEXT + "/") + ("/" + MIDDLEWARE_APP_EDITION_CONTEXT + "/").length(), xmlIndex);
    	
    	if (tc.isEntryEnabled()) {
			Tr.exit(tc, "parseMiddlewareAppEditionName", editionName);
		}    	
    	return editionName;
	}


	private boolean isMiddlewareAppEditionUri(String docURI) {    	
		if (tc.isEntryEnabled()) {
			Tr.entry(tc, "isMiddlewareAppEditionUri", new Object[] {docURI, this});
		}
		boolean isMiddlewareAppEditionUri = false;

		// Both tests are needed: ".../middlewareappeditions/1.0/middlewareappedition.xml" matches,
		// while an app document ending in "middlewareapp.xml", or another file inside an edition
		// folder, does not.
		if( (docURI.indexOf( "/"+ MIDDLEWARE_APP_EDITION_CONTEXT +"/") != -1) && (docURI.endsWith(MIDDLEWARE_APP_EDITION_FILE)) ) {
			isMiddlewareAppEditionUri = true;
		}

		if (tc.isEntryEnabled()) {
			Tr.exit(tc, "isMiddlewareAppEditionUri", (Boolean)isMiddlewareAppEditionUri);
		}
		return isMiddlewareAppEditionUri;
	}
}
