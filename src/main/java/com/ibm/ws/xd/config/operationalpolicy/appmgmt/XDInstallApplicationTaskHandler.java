/*
 * Runs as one step of an application install and builds the work-class configuration for the
 * deployment in the workspace. performTask reads the properties, workspace and install scheduler
 * from the inherited scheduler and stores them in fields, along with the base application name and
 * the edition-qualified deployment name. All later methods rely on these fields, so performTask
 * must run first. It then picks one path by property key: an update re-creates saved work classes,
 * a new edition clones another edition's work classes, and anything else is a fresh install. The
 * update and new-edition paths each call the fresh-install path first so that the default work
 * classes exist. Module names come either from the EAR being installed or from every edition
 * listed in the workspace. Most failures are logged through the trace component and swallowed.
 */
package com.ibm.ws.xd.config.operationalpolicy.appmgmt;

import com.ibm.ejs.ras.Tr;
import com.ibm.ejs.ras.TraceComponent;
import com.ibm.etools.webservice.deploy.core.Webservices;
import com.ibm.websphere.management.application.EditionHelper;
import com.ibm.websphere.management.application.EditionInfo;
import com.ibm.websphere.management.application.InstallScheduler;
import com.ibm.websphere.management.application.task.AbstractTask;
import com.ibm.websphere.management.exception.AdminException;
import com.ibm.websphere.models.config.workclass.MatchRule;
import com.ibm.websphere.models.config.workclass.WorkClass;
import com.ibm.websphere.models.config.workclass.WorkClassModule;
import com.ibm.websphere.models.config.workclass.WorkClassType;
import com.ibm.ws.management.application.EditApplication;
import com.ibm.ws.sm.workspace.WorkSpace;
import com.ibm.ws.sm.workspace.metadata.RepositoryMetaDataFactory;
import com.ibm.ws.xd.config.workclass.manager.WorkClassManager;
import com.ibm.ws.xd.config.workclass.manager.WorkClassManagerFactory;
import com.ibm.ws.xd.config.workclass.manager.impl.AppWideWorkClassManagerImpl;
import com.ibm.ws.xd.config.workclass.manager.impl.SystemAppRoutingWorkClassManagerImpl;
import com.ibm.ws.xd.config.workclass.manager.impl.SystemAppServiceWorkClassManagerImpl;
import com.ibm.ws.xd.config.workclass.manager.impl.WorkClassManagerImpl;
import com.ibm.ws.xd.config.workclass.util.ApplicationUtil;
import com.ibm.ws.xd.config.workclass.util.DefaultWorkClassCreationUtil;
import com.ibm.ws.xd.config.workclass.util.WorkClassXDUtil;
import com.ibm.ws.xd.etools.application.EjbModule;
import com.ibm.ws.xd.etools.application.Module;
import com.ibm.ws.xd.etools.application.WebModule;
import com.ibm.ws.xd.etools.commonarchive.Archive;
import com.ibm.ws.xd.etools.commonarchive.CompatibilityMapper;
import com.ibm.ws.xd.etools.commonarchive.EARFile;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

public class XDInstallApplicationTaskHandler extends AbstractTask {
    /**
     * The Tr.error calls pass message keys such as ERROR_IN_INSTALL_TASK_HANDLER together with
     * insert arguments; these keys belong to the NLS bundle registered here.
     */
    protected static final TraceComponent traceComp = Tr.register(
            XDInstallApplicationTaskHandler.class,
            "admin.operationalpolicy.appmgmt",
            "com.ibm.ws.xd.config.operationalpolicy.appmgmt.policyAppMgmtNLS");

    /**
     * Base application name with the edition part removed; the work-class managers and the edition
     * lookups are keyed by it.
     */
    private String appName;
    /**
     * Composite of the application and edition names; per-deployment work classes and the
     * generated module ids are scoped by it.
     */
    private String deploymentName;
    /**
     * The scheduler's property table, which selects the install path and carries the saved work
     * classes into the update path.
     */
    private Hashtable properties;
    private WorkSpace myWorkspace;
    private InstallScheduler ischeduler;

    public boolean performTask() throws AdminException {
        if ( traceComp.isEntryEnabled() ) {
            Tr.entry( traceComp, "performTask", this );
        }

        this.properties = scheduler.getProperties();
        this.myWorkspace = scheduler.getWorkSpace();
        // The cast assumes the task runs under an install scheduler; under any other scheduler
        // type it throws ClassCastException before any work is done.
        ischeduler = (InstallScheduler)scheduler;

        // EditionHelper splits the scheduler's application name, using the install properties,
        // into element 0 (the base name) and element 1 (the edition); both are then joined back
        // into deploymentName.
        String[] appAndEdition = EditionHelper.getAppAndEdition(scheduler.getAppName(),ischeduler.getProperties());
        appName = appAndEdition[0];
        deploymentName= EditionHelper.getCompositeName(appName, appAndEdition[1]);

        if (traceComp.isDebugEnabled()) {
            Tr.debug(traceComp, "XDInstallApplicationTaskHandler:  performing install task for application " + appName);
        }
        // The checks run in order, so a table holding both WCMModules and cloneWorkClass takes the
        // update path and the clone is ignored.
        if (properties.containsKey("WCMModules"))
        {
        	// For a system application on the update path, only a console message is printed: no
        	// default work classes are created and no saved ones are restored. This test uses
        	// isSystemApp, while performNewTask decides system status from install properties.
        	if(isSystemApp(appName))
        	{
        		System.out.println("XDInstallApplicationTaskHandler: AppName:"+ appName+"is a system application");
        	}
        	else
        		performUpdateTask();
        }
        else if (properties.containsKey("cloneWorkClass"))
        {
        	performNewEditionTask();
        }
        else
        {
         //else is to handle fresh install
        	performNewTask();
        }
        
        // Edition metadata is written after whichever branch ran, including the system-application
        // skip, but only when a contenttype property is present.
        if( scheduler.getProperties().get("contenttype") != null ) {
			updateEditionInfo();
        }
        if(traceComp.isEntryEnabled()){
        	Tr.exit(traceComp, "performTask", Boolean.TRUE);
        }
        // The result is true whenever the method returns; sub-step failures are logged inside
        // those steps, and only an AdminException from updateEditionInfo escapes.
        return true;
    }

//  sets up the work classes of a new edition by cloning those of an existing one
    public boolean performNewEditionTask(){
    	// Both managers below work in the same workspace and under the same application name. The
    	// edition named by cloneWorkClass is read, and the new deployment is written.
    	if(traceComp.isEntryEnabled()) {
    		Tr.entry(traceComp,"performNewEditionTask", this);
    	}
    	// Defaults are created first because default work classes are not created again below;
    	// only their match action is changed, which requires them to exist already.
    	performNewTask();
    	//get the cloned workclassmanager and the deployment workclassmanager
    	//and add the WCs to the deployment workspace
    	String cloneWorkClassName = (String) this.properties.get("cloneWorkClass");
    	WorkClassManager cloneWorkclassManager = WorkClassManagerFactory.getAppWorkClassManager(this.myWorkspace, appName, cloneWorkClassName);
    	WorkClassManager deploymentWorkClassManager = WorkClassManagerFactory.getAppWorkClassManager(this.myWorkspace, appName, this.deploymentName);
    	try{
	    	Collection cloneWorkClasses = cloneWorkclassManager.getWorkClasses();
	    	Iterator itr = cloneWorkClasses.iterator();
	    	while(itr.hasNext()){
	    		WorkClass cloneWC = (WorkClass) itr.next();
	    		String wcKey = "";
	    		// A default work class keeps the modules that performNewTask gave it. Its name is
	    		// derived again for the new deployment from its type, and only the match action is
	    		// copied onto it.
	    		if(DefaultWorkClassCreationUtil.isDefaultWC(cloneWC.getName())){
					/*
					 * setting default work class action
					 */
	    			wcKey =DefaultWorkClassCreationUtil.getDefaultWCName(this.deploymentName, cloneWC.getType());
					deploymentWorkClassManager.changeWorkClassDefaultAction(wcKey, cloneWC.getMatchAction());
				}else{
					wcKey = cloneWC.getName();
					// A non-default work class is re-created with the same name, type, match
					// action and description, so wcKey stays equal to the source name.
					deploymentWorkClassManager.createWorkClass(cloneWC.getName(), cloneWC.getType(), cloneWC.getMatchAction(), cloneWC.getDescription());
					//adding WCMs to the work class
					Collection wcms = cloneWC.getWorkClassModules();
					Iterator wcmItr = wcms.iterator();
					while(wcmItr.hasNext()){
						WorkClassModule cloneWcm = (WorkClassModule) wcmItr.next();
						// Only modules of the matching type that exist in the EAR being installed
						// are carried over. Their ids are regenerated from the work class name,
						// the new deployment name and the module name.
						if(isModulePresent(cloneWC.getType(), cloneWcm.getModuleName())){
							deploymentWorkClassManager.addWorkClassModule(wcKey, WorkClassXDUtil.generateWorkClassModuleId(wcKey,this.deploymentName, cloneWcm.getModuleName()), cloneWcm.getModuleName(), cloneWcm.getMatchExpression());
						}
					}
				}
				//adding Match Rules to the work class
				Collection matchrules = cloneWC.getMatchRules();
				Iterator mrItr = matchrules.iterator();
				while(mrItr.hasNext()){
					MatchRule mrCloned = (MatchRule) mrItr.next();
					deploymentWorkClassManager.addMatchRule(wcKey,mrCloned.getMatchAction(), mrCloned.getMatchExpression(), mrCloned.getPriority());
				}
				//saving the work class
				if(traceComp.isDebugEnabled())	Tr.debug(traceComp,"performNewEditionTask: Saving the Work Class");
				// The resource saved is the one holding the source work class, with an empty
				// options map; the deployment manager's changes are not saved here.
				cloneWC.eResource().save((new HashMap(0)));
			}
    	}catch(Throwable t){
    		// The first exception ends the loop, so the remaining work classes are not cloned. It
    		// is logged with the deployment and source names, and the method still returns true.
    		Tr.error(traceComp,"ERROR_IN_EDITION_CLONING", new Object[]{this.deploymentName, cloneWorkClassName, t });
    	}
    	if(traceComp.isEntryEnabled()) {
    		Tr.exit(traceComp,"performNewEditionTask", Boolean.TRUE);
    	}
    	return true;
    }
    /**
     * Restores the work classes that existed before an update, after the fresh-install defaults
     * are built. WCMModules maps the deployment name to a table of work-class key to WorkClass,
     * and AppWideWCMModules maps the application name to a table of the same shape.
     */
    public boolean performUpdateTask() throws AdminException {
        if ( traceComp.isEntryEnabled() ) {
            Tr.entry( traceComp, "performUpdateTask", this );
        }
        try
        {

            if (traceComp.isDebugEnabled()) {
                Tr.debug( traceComp, "XDInstallApplicationTaskHandler: Install is an update, continue processing");
            }
            performNewTask();
            Hashtable wcmModulesApp;
            Hashtable moduleMapDep; //Edition Workspace
            Hashtable wcmModulesAppWide;
            Hashtable moduleMapApp;
            wcmModulesApp = (Hashtable)properties.get("WCMModules");
            wcmModulesAppWide = (Hashtable)properties.get("AppWideWCMModules");
            // Two destinations: per-deployment work classes go to the first manager, and
            // application-wide ones go to the second.
            WorkClassManagerImpl workClassManager = new WorkClassManagerImpl(myWorkspace, appName, deploymentName);
            AppWideWorkClassManagerImpl appWideWIC = new AppWideWorkClassManagerImpl(myWorkspace, this.appName);

            // If the saved tables have no entry for this deployment or application, the resulting
            // NullPointerException is caught below and logged, and restoring stops there.
            moduleMapDep = (Hashtable)wcmModulesApp.get(this.deploymentName);
            Enumeration wc_temp_map = moduleMapDep.keys();
            while (wc_temp_map.hasMoreElements())
            {
                String workItem = (String)wc_temp_map.nextElement();
                createPreviousExistingWCs(moduleMapDep, workItem, workClassManager, this.appName);
            }

            moduleMapApp = (Hashtable)wcmModulesAppWide.get(this.appName);
            Enumeration wc_temp_app_wide_map = moduleMapApp.keys();
            while (wc_temp_app_wide_map.hasMoreElements())
            {
                String workItem = (String)wc_temp_app_wide_map.nextElement();
                createPreviousExistingWCs(moduleMapApp, workItem, appWideWIC, this.appName);
            }

            // The consumed keys are removed only after both tables are fully restored, so a later
            // run with this property table would not take the update path again. After a failure
            // the keys stay.
            this.scheduler.getProperties().remove("WCMModules");
            this.scheduler.getProperties().remove("AppWideWCMModules");
        }
        catch(Throwable t)
        {
            Tr.error(traceComp,"ERROR_IN_INSTALL_TASK_HANDLER", new Object[]{appName,t });
        }
        if ( traceComp.isEntryEnabled() ) {
            Tr.exit( traceComp, "performUpdateTask", Boolean.TRUE );
        }
        return true;
    }

    /**
     * Creates the default work classes for a fresh deployment. It does nothing unless the
     * repository metadata defines a "workclasses" context type.
     */
    public boolean performNewTask() {
        if ( traceComp.isEntryEnabled() ) {
            Tr.entry( traceComp, "performNewTask", this );
        }
        try
        {
            if (traceComp.isDebugEnabled())
            {
                Tr.debug(traceComp, "XDInstallApplicationTaskHandler: Install is a new Application, continue processing");
            }
            Hashtable props = ischeduler.getProperties();
            if (RepositoryMetaDataFactory.getRepositoryMetaData().getContextType("workclasses")!= null)
            {
                // The application is treated as a system application when the scheduler property
                // for the system-application props file equals Boolean.TRUE or the properties
                // contain a systemApp key; either condition selects the system-app managers.
                if (!Boolean.TRUE.equals(this.scheduler.getProperties()
                        .get("META-INF/ibm-application-sa.props")) && !props.containsKey("systemApp"))
                {
                    WorkClassManagerImpl workClassManager = new WorkClassManagerImpl(myWorkspace, appName,
                            deploymentName);
                    AppWideWorkClassManagerImpl appWideWIC = new AppWideWorkClassManagerImpl(
                            myWorkspace, appName);
                    // The per-deployment manager gets defaults built from the EAR's own modules.
                    // The application-wide manager gets defaults built from the modules of every
                    // edition (see createDefaultWC).
                    this.createDefaultWC(workClassManager,this.appName, this.deploymentName);
                    this.createDefaultWC(appWideWIC, this.appName, this.deploymentName);
                }
                else
                {

                    //  system application

                    SystemAppServiceWorkClassManagerImpl workClassManager = new SystemAppServiceWorkClassManagerImpl(
                            myWorkspace, appName, deploymentName);
                    SystemAppRoutingWorkClassManagerImpl appWideWIC = new SystemAppRoutingWorkClassManagerImpl(myWorkspace,
                            this.appName);
                    if (traceComp.isDebugEnabled()) {
                        Tr.debug(traceComp, "found workclass type");
                    }
                    this.createDefaultWC(workClassManager,this.appName, this.deploymentName);
                    this.createDefaultWC(appWideWIC, this.appName, this.deploymentName);
                }


            }

        }catch (Throwable t){
        	// Any failure, including in manager construction, is logged, and the method still
        	// returns true, so callers continue with their own steps.
        	Tr.error(traceComp,"ERROR_IN_INSTALL_TASK_HANDLER", new Object[]{appName,t });
        }
        if (traceComp.isEntryEnabled()) {
            Tr.exit(traceComp, "performNewTask", Boolean.TRUE);
        }
        return true;
    }


    /**
     * Looks up the edition metadata under the key formed from the base name plus
     * "_EDITION_METADATA"; for an application named Shop, the key is "Shop_EDITION_METADATA". When
     * the key is absent, nothing is written.
     */
    public boolean updateEditionInfo() throws AdminException
    {
        if ( traceComp.isEntryEnabled() ) {
            Tr.entry( traceComp, "updateEditionInfo", this );
        }

        EditionInfo[] editionInfo = (EditionInfo[])scheduler.getProperties().get( appName+"_EDITION_METADATA" );
        if( editionInfo != null ) {
        	if (traceComp.isDebugEnabled() ) {
                Tr.debug(traceComp, "App Name: "+ appName);
                Tr.debug(traceComp, "WorkSpace's UserName: "+ myWorkspace.getUserName());
                Tr.debug(traceComp, "WorkSpace's Session ID: "+ myWorkspace.getSessionId());
                for (int i=0; i<editionInfo.length; i++) {
                  Tr.debug(traceComp, "Edition Info "+ i +": "+ editionInfo[i].toString());
                }
            }
            // The EditApplication is built with the workspace's user name, and the recorded
            // edition array is written through it.
            new EditApplication(appName,null,null, this.myWorkspace.getUserName(),null).setEditionInfo(editionInfo);
        }

        if ( traceComp.isEntryEnabled() ) {
            Tr.exit( traceComp, "updateEditionInfo", Boolean.TRUE );
        }
        return true;
    }

    private void createDefaultWC(WorkClassManager wcManager, String appName, String depReference) {

        try
        {
        	// An application-wide manager takes module names gathered from all editions in the
        	// workspace; any other manager takes names from the EAR being installed.
        	Boolean isAppWideWIC = new Boolean (wcManager instanceof AppWideWorkClassManagerImpl);
            if (!isAppWideWIC.booleanValue()) {
            	createDefaultByWCType(getWebServicesModuleNames(), appName, WorkClassType.SOAPWORKCLASS_LITERAL, wcManager, depReference);
                createDefaultByWCType(getWebModuleNames(), appName, WorkClassType.HTTPWORKCLASS_LITERAL, wcManager, depReference);
                // The getClass test is exact, so JMS and IIOP defaults are added only for a
                // WorkClassManagerImpl itself and never for a subclass; SOAP and HTTP defaults are
                // added for every manager.
                if(wcManager.getClass().equals(WorkClassManagerImpl.class)){
                	createDefaultByWCType(getJMSModuleNames(), appName, WorkClassType.JMSWORKCLASS_LITERAL, wcManager, depReference);
                	createDefaultByWCType(getEjbModuleNames(), appName, WorkClassType.IIOPWORKCLASS_LITERAL, wcManager, depReference);
                }
            }
            else{
            	createDefaultByWCType(getAllWebServicesModuleNames(), appName, WorkClassType.SOAPWORKCLASS_LITERAL, wcManager, depReference);
                createDefaultByWCType(getAllWebModuleNames(), appName,WorkClassType.HTTPWORKCLASS_LITERAL, wcManager, depReference);
                if(wcManager.getClass().equals(WorkClassManagerImpl.class)){
                	createDefaultByWCType(getAllJMSModuleNames(), appName, WorkClassType.JMSWORKCLASS_LITERAL, wcManager, depReference);
                	createDefaultByWCType(getAllEjbModuleNames(), appName, WorkClassType.IIOPWORKCLASS_LITERAL, wcManager, depReference);
                }
            }
        }catch(Throwable t){
        	Tr.error(traceComp,"ERROR_IN_INSTALL_TASK_HANDLER", new Object[]{appName,t });
        }
    }

    /**
     * With an empty module list, no default work class of that type is created. Otherwise the
     * default is created once, and each module is then added to it. The manager returned by each
     * call is passed to the next call.
     */
    private void createDefaultByWCType(List moduleList, String appName, WorkClassType type, WorkClassManager wcManager, String dep){

    	try
        {
	        if(!(moduleList.size() == 0)){
	        	//create the default work class for this type
	        	WorkClassManager workClassManager=
	        		DefaultWorkClassCreationUtil.createDefaultWC(appName, type, wcManager, dep);
	
	        	//add the modules of this type to the default work class
	        	Iterator itr = moduleList.iterator();
	        	while(itr.hasNext()){
	        		String moduleName = (String) itr.next();
	        		workClassManager = DefaultWorkClassCreationUtil.addDefaultWCM(moduleName,appName, type, workClassManager, dep);
	        	}
	        }
        }catch(Throwable t){
        	// A failure while adding modules skips the rest of the list for this type, and the
        	// caller goes on to the next type.
        	Tr.error(traceComp,"ERROR_IN_INSTALL_TASK_HANDLER", new Object[]{appName,t });
        }
    }

    /**
     * Re-creates one saved work class, keeping only those of its modules that still exist in the
     * EAR being installed. A module's name is recovered from its id and tested against the web,
     * EJB, web-service and JMS name lists.
     */
    private void createPreviousExistingWCs(Hashtable modMap, String workItem, WorkClassManager workClassManager, String depReference)
    {
        if ( traceComp.isEntryEnabled() ) {
            Tr.entry( traceComp, "createPreviousExistingWCs", this );
        }
        try{
	        // Each list read fetches the EAR from the scheduler again, and this happens four times
	        // for every saved work class.
	        List webModuleNames = getWebModuleNames();
	        List ejbModuleNames = getEjbModuleNames();
	        List webservicesModuleNames = getWebServicesModuleNames();
	        List jmsModuleNames = getJMSModuleNames();
	        WorkClass map_work = (WorkClass) modMap.get(workItem);
	        Collection wcms_new;
	        Collection wcms_previous = map_work.getWorkClassModules();
	        wcms_new = new ArrayList();
	        Iterator itr = wcms_previous.iterator();
	        while(itr.hasNext())
	        {
	            WorkClassModule workClassModule = (WorkClassModule)itr.next();
	            String moduleName = WorkClassXDUtil.getModuleNameForWorkClass(workClassModule.getId());
	            if (ejbModuleNames.contains(moduleName)) {
	                if (traceComp.isDebugEnabled())
	                {
	                    Tr.debug(traceComp, "XDInstallApplicationTaskHandler: adding Ejb WCMs into the Work Class");
	                }
	                wcms_new.add(workClassModule);
	            }
	            if (webModuleNames.contains(moduleName)) {
	                if (traceComp.isDebugEnabled())
	                {
	                    Tr.debug(traceComp, "XDInstallApplicationTaskHandler: adding Web WCMs into the Work Class");
	                }
	                // A module can appear in more than one list, for example a web module that is
	                // also a web-service module. The contains checks keep it from being added
	                // twice.
	                if (!wcms_new.contains(workClassModule))
	                    wcms_new.add(workClassModule);
	            }
	            if (webservicesModuleNames.contains(moduleName)){
	                if (traceComp.isDebugEnabled())
	                {
	                    Tr.debug(traceComp, "XDInstallApplicationTaskHandler: adding WebService WCMs into the Work Class");
	                }
	                if (!wcms_new.contains(workClassModule))
	                    wcms_new.add(workClassModule);
	            }
	            if (jmsModuleNames.contains(moduleName)){
	                if (traceComp.isDebugEnabled())
	                {
	                    Tr.debug(traceComp, "XDInstallApplicationTaskHandler: adding JMS WCMs into the Work Class");
	                }
	                if (!wcms_new.contains(workClassModule))
	                    wcms_new.add(workClassModule);
	            }
	        }
	
	        // A saved default work class only has its match action reapplied, because the defaults
	        // were already rebuilt with the current modules.
	        if(DefaultWorkClassCreationUtil.isDefaultWC(map_work.getName())){
	        	workClassManager.changeWorkClassDefaultAction(map_work.getName(), map_work.getMatchAction());
		}else{
	        	workClassManager.createWorkClass(map_work.getName(), map_work.getType(), map_work.getMatchAction(), map_work.getDescription());
	
		        // The kept modules are added under the saved work class name, each with its saved
		        // id and match expression.
		        Iterator wcm_iter = wcms_new.iterator();
		        while (wcm_iter.hasNext())
		        {
		            WorkClassModule workClassModule = (WorkClassModule)wcm_iter.next();
		            String mod_name = WorkClassXDUtil.generateWorkClassModuleId(map_work.getName(), depReference, workClassModule.getModuleName());
		            workClassManager.addWorkClassModule(map_work.getName(), workClassModule.getId(), workClassModule.getModuleName(), workClassModule.getMatchExpression());
		        }
		}
	
	        // Match rules are restored in the default and non-default cases alike.
	        Iterator rules_iterator= map_work.getMatchRules().iterator();
	        while(rules_iterator.hasNext())
	        {
	            MatchRule matchRule = (MatchRule) rules_iterator.next();
	            workClassManager.addMatchRule(map_work.getName(), matchRule.getMatchAction(), matchRule.getMatchExpression(), matchRule.getPriority());
	        }
        }catch (Throwable t){
        	Tr.error(traceComp,"ERROR_IN_INSTALL_TASK_HANDLER", new Object[]{depReference,t });
        }
        if ( traceComp.isEntryEnabled() ) {
            Tr.exit( traceComp, "performNewTask" );
        }
    }


    /**
     * Chooses the module list that matches the work-class type. For any other type, the list stays
     * empty and the result is false.
     */
    private boolean isModulePresent(WorkClassType eType, String moduleName) throws AdminException {
    	if ( traceComp.isEntryEnabled() ) {
            Tr.entry( traceComp, "isModulePresent", new Object[] { eType, moduleName, this } );
        }
    	List moduleNames = new ArrayList();
    	if (eType.equals(WorkClassType.HTTPWORKCLASS_LITERAL)){
    		moduleNames = getWebModuleNames();
    	} else if (eType.equals(WorkClassType.IIOPWORKCLASS_LITERAL)){
    		moduleNames = getEjbModuleNames();
    	} else if (eType.equals(WorkClassType.SOAPWORKCLASS_LITERAL)){
    		moduleNames = getWebServicesModuleNames();
    	} else if (eType.equals(WorkClassType.JMSWORKCLASS_LITERAL)){
    		moduleNames = getJMSModuleNames();
    	}
    	boolean isPresent = moduleNames.contains(moduleName);

    	if ( traceComp.isEntryEnabled() ) {
            Tr.exit( traceComp, "isModulePresent", new Boolean(isPresent) );
        }
    	return isPresent;
    }

    /**
     * Each call fetches the EAR again through the scheduler and returns the URIs of its web
     * modules in deployment-descriptor order; nothing is cached between calls.
     */
    private List getWebModuleNames() throws AdminException {
        if ( traceComp.isEntryEnabled() ) {
            Tr.entry( traceComp, "getWebModuleNames", this );
        }
        if (traceComp.isDebugEnabled()) {
            Tr.debug(traceComp, "XDInstallApplicationTaskHandler: retrieving new web module names");
        }
        List names = new ArrayList();
        EARFile earFile;
        earFile = (EARFile)CompatibilityMapper.proxyResult(((InstallScheduler)scheduler).getEarFile(false, true));
        Iterator iterator;
        List modules;
        Hashtable table;
        modules = earFile.getDeploymentDescriptor().getModules();
        iterator = modules.iterator();
        table = new Hashtable();
        while( iterator.hasNext() )
        {
            Module module = (Module) iterator.next();
            if (module.isWebModule()) {
                WebModule webModule = (WebModule) module;
                String name = webModule.getUri();
                names.add(name);
            }
        }
        if ( traceComp.isEntryEnabled() ) {
            Tr.exit( traceComp, "getWebModuleNames", names );
        }
        return names;
    }

    /**
     * Concatenates the web module names of every edition in the workspace without removing
     * duplicates. If two editions both contain web.war, it appears twice, and
     * createDefaultByWCType then adds it twice.
     */
    private List getAllWebModuleNames() throws AdminException {
        if ( traceComp.isEntryEnabled() ) {
            Tr.entry( traceComp, "getAllWebModuleNames", this );
        }
        if (traceComp.isDebugEnabled()) {
            Tr.debug(traceComp, "XDInstallApplicationTaskHandler: retrieving all web module names");
        }
        List names = new ArrayList();

        String[] editions = ApplicationUtil.listApplicationEditions(this.appName, this.myWorkspace);
        for (int count = 0; count < editions.length; count++){
        	String edition = editions[count];
        	Tr.debug(traceComp, "Edition["+count+"]: " + edition);
        	String[] webModuleNames = ApplicationUtil.listWebModuleNames(edition, this.myWorkspace);
        	for (int j = 0; j < webModuleNames.length; j++) {
        		Tr.debug(traceComp, "webModulenames["+j+"]: " + webModuleNames[j]);
        		names.add(webModuleNames[j]);
        	}
        }
        if ( traceComp.isEntryEnabled() ) {
            Tr.exit( traceComp, "getAllWebModuleNames", names );
        }
        return names;
    }
    /**
     * Same per-edition concatenation as getAllWebModuleNames, for EJB module names; duplicates
     * across editions are kept.
     */
    private List getAllEjbModuleNames() throws AdminException {
        if ( traceComp.isEntryEnabled() ) {
            Tr.entry( traceComp, "getAllEjbModuleNames", this );
        }
        if (traceComp.isDebugEnabled()) {
            Tr.debug(traceComp, "XDInstallApplicationTaskHandler: retrieving new Ejb module names");
        }
        List names = new ArrayList();

        String[] editions = ApplicationUtil.listApplicationEditions(this.appName, this.myWorkspace);
        for (int count = 0; count < editions.length; count++){
        	String edition = editions[count];
        	Tr.debug(traceComp, "Edition["+count+"]: " + edition);
        	String[] ejbModuleNames = ApplicationUtil.listEJBModuleNames(edition, this.myWorkspace);
        	for (int j = 0; j < ejbModuleNames.length; j++) {
        		Tr.debug(traceComp, "listEJBModuleNames["+j+"]: " + ejbModuleNames[j]);
        		names.add(ejbModuleNames[j]);
        	}
        }
        if ( traceComp.isEntryEnabled() ) {
            Tr.exit( traceComp, "getAllEjbModuleNames", names );
        }
        return names;
    }
    /**
     * Returns the URIs of the EJB modules in the EAR's deployment descriptor, in descriptor order.
     */
    private List getEjbModuleNames() throws AdminException {
        if ( traceComp.isEntryEnabled() ) {
            Tr.entry( traceComp, "getEjbModuleNames", this );
        }
        if (traceComp.isDebugEnabled()) {
            Tr.debug(traceComp, "XDInstallApplicationTaskHandler: retrieving new web module names");
        }
        List names = new ArrayList();
        EARFile earFile;
        earFile = (EARFile)CompatibilityMapper.proxyResult(((InstallScheduler)scheduler).getEarFile(false, true));
        Iterator iterator;
        List modules;
        Hashtable table;
        modules = earFile.getDeploymentDescriptor().getModules();
        iterator = modules.iterator();
        table = new Hashtable();
        while( iterator.hasNext() )
        {
            Module module = (Module) iterator.next();
            if (module.isEjbModule()) {
                EjbModule ejbModule = (EjbModule) module;
                String name = ejbModule.getUri();
                names.add(name);
            }
        }
        if ( traceComp.isEntryEnabled() ) {
            Tr.exit( traceComp, "getEjbModuleNames", names );
        }
        return names;
    }

    /**
     * A module counts as a web-service module only when an archive with its URI is found among the
     * EAR's module files and that archive has web-service content. A module with no matching
     * archive is left out.
     */
    private List getWebServicesModuleNames() throws AdminException {
        if ( traceComp.isEntryEnabled() ) {
            Tr.entry( traceComp, "getWebServicesModuleNames", this );
        }
        if (traceComp.isDebugEnabled()) {
            Tr.debug(traceComp, "XDInstallApplicationTaskHandler: retrieving new web module names");
        }
        List wsnames = new ArrayList();
        List webModules;
        EARFile earFile;
        List wModules;
        earFile = (EARFile)CompatibilityMapper.proxyResult(((InstallScheduler)scheduler).getEarFile(false, true));
        webModules = earFile.getDeploymentDescriptor().getModules();
        Iterator iterator = webModules.iterator();

        wModules = earFile.getModuleFiles();
        Iterator wIterator = wModules.iterator();

        Iterator modIter = webModules.iterator();

        while(modIter.hasNext()) {
            Module module = (Module) modIter.next();
            Archive afile = ApplicationUtil.findArchive(wModules, module.getUri());
            if(afile != null && (isWebServiceModule(afile)))
            {
                String name = module.getUri();
                wsnames.add(name);
            }
        }
        if ( traceComp.isEntryEnabled() ) {
            Tr.exit( traceComp, "getWebServicesModuleNames", wsnames );
        }
        return wsnames;
    }

    /**
     * Concatenates the web-service module names of every edition in the workspace; duplicates are
     * kept.
     */
    private List getAllWebServicesModuleNames() throws AdminException {
        if ( traceComp.isEntryEnabled() ) {
            Tr.entry( traceComp, "getAllWebServicesModuleNames", this );
        }
        if (traceComp.isDebugEnabled()) {
            Tr.debug(traceComp, "XDInstallApplicationTaskHandler: retrieving new webServices module names");
        }
        List wsnames = new ArrayList();

        String[] editions = ApplicationUtil.listApplicationEditions(this.appName, this.myWorkspace);
        for (int count = 0; count < editions.length; count++){
        	String edition = editions[count];
        	Tr.debug(traceComp, "Edition["+count+"]: " + edition);
        	String[] webServiceModuleNames = ApplicationUtil.listWebServiceModuleNames(edition, this.myWorkspace);
        	for (int j = 0; j < webServiceModuleNames.length; j++) {
        		Tr.debug(traceComp, "webServiceModuleNames["+j+"]: " + webServiceModuleNames[j]);
        		wsnames.add(webServiceModuleNames[j]);
        	}
        }
        if ( traceComp.isEntryEnabled() ) {
            Tr.exit( traceComp, "getAllWebServicesModuleNames", wsnames );
        }
        return wsnames;
    }

    /**
     * Every module's URI is added with no type test, so a JMS-type check in isModulePresent or
     * createPreviousExistingWCs matches any module in the EAR.
     */
    private List getJMSModuleNames() throws AdminException {
        if ( traceComp.isEntryEnabled() ) {
            Tr.entry( traceComp, "getJMSModuleNames", this );
        }
        if (traceComp.isDebugEnabled()) {
            Tr.debug(traceComp, "XDInstallApplicationTaskHandler: retrieving new JMS module names");
        }
        List jmsnames = new ArrayList();

        EARFile earFile;
        List modules;
        earFile = (EARFile)CompatibilityMapper.proxyResult(((InstallScheduler)scheduler).getEarFile(false, true));
        modules = earFile.getDeploymentDescriptor().getModules();

        Iterator iterator = modules.iterator();
        while(iterator.hasNext()) {
            Module module = (Module) iterator.next();

            String name = module.getUri();
            jmsnames.add(name);
        } 
        if ( traceComp.isEntryEnabled() ) {
            Tr.exit( traceComp, "getJMSModuleNames" );
        }
        return jmsnames;
    }

    /**
     * Concatenates the JMS module names reported for every edition in the workspace; duplicates
     * are kept.
     */
    private List getAllJMSModuleNames() throws AdminException {
        if ( traceComp.isEntryEnabled() ) {
            Tr.entry( traceComp, "getJMSModuleNames", this );
        }
        if (traceComp.isDebugEnabled()) {
            Tr.debug(traceComp, "XDInstallApplicationTaskHandler: retrieving new JMS module names");
        }
        List jmsnames = new ArrayList();

        String[] editions = ApplicationUtil.listApplicationEditions(this.appName, this.myWorkspace);
        for (int count = 0; count < editions.length; count++){
        	String edition = editions[count];
        	Tr.debug(traceComp, "Edition["+count+"]: " + edition);
        	String[] jmsModuleNames = ApplicationUtil.listJMSModuleNames(edition, this.myWorkspace);
        	for (int j = 0; j < jmsModuleNames.length; j++) {
        		Tr.debug(traceComp, "jmsModuleNames["+j+"]: " + jmsModuleNames[j]);
        		jmsnames.add(jmsModuleNames[j]);
        	}
        }
        if ( traceComp.isEntryEnabled() ) {
            Tr.exit( traceComp, "getAllJMSModuleNames", jmsnames );
        }
        return jmsnames;
    }

    /**
     * Maps each web module's URI to a normalized context root. "shop" becomes "/shop", and "/" or
     * "" becomes "". A null context root would throw at startsWith.
     */
    private Hashtable getContextRootInfo() throws AdminException {
        if ( traceComp.isEntryEnabled() ) {
            Tr.entry( traceComp, "getContextRootInfo", this );
        }
        if (traceComp.isDebugEnabled())
        {
            Tr.debug(traceComp, "XDInstallApplicationTaskHandler: retrieving new context root information");
        }
        EARFile earFile;
        earFile = (EARFile)CompatibilityMapper.proxyResult(((InstallScheduler)scheduler).getEarFile(false, true));
        Iterator iterator;
        List modules;
        Hashtable table;
        modules = earFile.getDeploymentDescriptor().getModules();
        iterator = modules.iterator();
        table = new Hashtable();
        while( iterator.hasNext() )
        {
            Module module = (Module) iterator.next();
            if (module.isWebModule())
            {
                WebModule webModule = (WebModule) module;
                String uri = webModule.getUri();
                String contextRoot = webModule.getContextRoot();
                if (!contextRoot.startsWith("/"))
                {
                    contextRoot = "/" + contextRoot;
                }
                if (contextRoot.equals("/"))
                {
                    contextRoot = "";
                }

                table.put(uri, contextRoot);
            }
        }
        if (traceComp.isDebugEnabled())
        {
            Tr.debug(traceComp, "XDInstallApplicationTaskHandler: done retrieving new context root information");
        }
        if ( traceComp.isEntryEnabled() ) {
            Tr.exit( traceComp, "getContextRootInfo", table );
        }
        return table;
    }


    /**
     * Builds a Webservices view of the archive through CompatibilityMapper and returns true
     * exactly when its getWebservices result is non-null.
     */
    public boolean isWebServiceModule(Archive wire)
    {
        Webservices jwebservices = (Webservices)CompatibilityMapper
                .newInstance(Webservices.class,
                        new Class[] { Archive.class },
                        new Object[] { wire });
        if(jwebservices.getWebservices() == null)
            return false;
        return true;
    }

    /**
     * A null or empty name gives false. Four fixed names are always system applications. Any other
     * name is a system application only if, under the install root R, the path
     * R/systemApps/<name>.ear is a directory holding META-INF/ibm-application-sa.props. If
     * was.install.root is unset, string concatenation puts "null" at the front of the path, so the
     * check normally fails.
     */
    public static boolean isSystemApp(String appName)
    {
        boolean result = false;

        if (appName != null && appName.length() > 0)
        {
            String appPath = System.getProperty("was.install.root") + File.separator + "systemApps" + File.separator + appName + ".ear";
            File f = new File(appPath);
            if (appName.equals("isclite") ||
            		appName.equals("adminconsole") ||
            		appName.equals("filetransfer") ||
            		appName.equals("ManagementEJB") ||
            		(f.exists() && f.isDirectory() && new File(appPath + "/" + "META-INF/ibm-application-sa.props").exists()))
            {
                result = true;
                if (traceComp.isDebugEnabled()) Tr.debug(traceComp, "isSystemApp = " + String.valueOf(result));
            }
        }

        return result;
    }

}
