package com.ibm.ws.xd.appeditionmgr.helpers;

import com.ibm.ejs.ras.Tr;
import com.ibm.ejs.ras.TraceComponent;
import com.ibm.ejs.ras.TraceNLS;
import com.ibm.websphere.management.AdminServiceFactory;
import com.ibm.websphere.management.Session;
import com.ibm.websphere.management.application.EditionHelper;
import com.ibm.websphere.management.application.EditionInfo;
import com.ibm.websphere.management.exception.AdminException;
import com.ibm.websphere.models.config.appdeployment.ClusteredTarget;
import com.ibm.websphere.models.config.appdeployment.Deployment;
import com.ibm.websphere.models.config.appdeployment.DeploymentTarget;
import com.ibm.websphere.models.config.appdeployment.ServerTarget;
import com.ibm.websphere.models.config.topology.cluster.ClusterMember;
import com.ibm.websphere.models.config.topology.cluster.ServerCluster;
import com.ibm.ws.ffdc.FFDCFilter;
import com.ibm.ws.management.application.EditApplication;
import com.ibm.ws.management.application.task.ConfigRepoHelper;
import com.ibm.ws.sm.workspace.RepositoryContext;
import com.ibm.ws.sm.workspace.WorkSpace;
import com.ibm.ws.sm.workspace.WorkSpaceException;
import com.ibm.ws.xd.appeditionmgr.AppEditionHelper;
import com.ibm.ws.xd.appeditionmgr.factory.AppHelper;
import com.ibm.ws.xd.appeditionmgr.mbean.ApplicationEditionManager;
import com.ibm.ws.xd.appeditionmgr.model.AppDeploymentTarget;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.management.ObjectName;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;

/**
 * This class provides helper methods that are specific to the WS extensions.
 */
public class WSAppHelper implements AppHelper {

    protected static final TraceComponent tc = Tr.register(WSAppHelper.class.getName(), 
            "AppEditionManager", "com.ibm.ws.xd.appeditionmgr.resources.AppEditionMessages");

    private static TraceNLS nls = TraceNLS.getTraceNLS("com.ibm.ws.xd.appeditionmgr.resources.AppEditionMessages");

    /** The instance of the only allowable instance of this class.  */
    private static WSAppHelper instance = new WSAppHelper();

    /**
     * Get an instance of the adapter.
     * 
     * @return an instance of this singleton
     */
    public static WSAppHelper getInstance(){
        return instance;
    }

    /**
     * When set, debug output also goes to System.out, whether or not tracing is enabled.
     */
    private static boolean debugFlag = false;    


    public static void debug(String s){
        if (debugFlag)
            System.out.println(s);
        if (tc.isDebugEnabled())
            Tr.debug(tc, s);
    }

    public static void debug_entry(String s){
        if (debugFlag)
            System.out.println("*> " + s);
        if (tc.isEntryEnabled())
            Tr.entry(tc, s);
    }

    public static void debug_exit(String s){
        if (debugFlag)
            System.out.println("*< " + s);
        if (tc.isEntryEnabled())
            Tr.exit(tc, s);
    }
    
    
    /**
     * Checks existence of application and edition.
     * 
     * @param appName the name of the application.
     * @param edition the requested edition to obtain state for.
     * @param workSpaceName workspace name.
     * 
     * @throws Exception if application or edition doesnt exist.
     */
    public void validateAppNameAndEdition(String appName, String edition, String workSpaceName) throws Exception {
        
        /** Check if the application exists. */
        if (!appExists(appName, ConfigRepoHelper.getWorkSpace(workSpaceName))) {

            // The application check uses the named workspace, but the edition check below does not
            // take a workspace.
            throw new Exception(nls.getFormattedMessage("WPVR0056E", new Object[] { appName }, null));           
        }

        /** Ensure the supplied edition is available for this application... */
        if (!editionExists(appName, edition)) {

            throw new Exception(nls.getFormattedMessage("WPVR0057E", new Object[] { edition }, null));           
        }

    }

    
    /**
     * Checks for active editions on the same targets as this edition.
     * 
     * @param appEditionManagerMbean the application edition manager mbean.
     * @param appName the name of the application.
     * @param edition the requested edition to obtain state for.
     * @param workSpaceName workspace name.
     * 
     * @return the active edition on the same targets as this application edition, null if none.
     * @throws Exception
     */
    public String getActiveEditionOnSameTargetForActivate(ApplicationEditionManager appEditionManagerMbean, String appName, 
            String edition, String workSpaceName) throws Exception {

        if (tc.isEntryEnabled())
            Tr.entry(tc, "getActiveEditionOnSameTargetForActivate",
                    new Object[] { appEditionManagerMbean, appName, edition, workSpaceName, this });

        AppEditionHelper helper = new AppEditionHelper(appEditionManagerMbean);
        //Get the web and ejb targets for the given edition
        List[] targetsBeingActivated = helper.getTargetsAsLists(appName, edition);
        List[] activeEditionTargets;
        EditionInfo[] editionsInfo = AppEditionHelper.getApplicationEditions(appName);
        String activeEdition = null;
            // This returns the first active edition whose WEB targets, or failing that EJB
            // targets, share at least one target with the edition being activated. The edition
            // itself is not skipped, so if it is already ACTIVE it matches itself whenever it has
            // any targets.
            for (int i = 0; i < editionsInfo.length; i++) {

                // getEditionState() must not be null, or this throws a NullPointerException. The
                // comparison ignores case.
                if (editionsInfo[i].getEditionState().equalsIgnoreCase("ACTIVE")) {
                    //Found an active edition.
                    WSAppHelper.debug("Another active edition found " + appName + "," + editionsInfo[i].getEdition());

                    activeEditionTargets = helper.getTargetsAsLists(appName, editionsInfo[i].getEdition());

                    List activeWebTargets = activeEditionTargets[0];
                    List activeEjbTargets = activeEditionTargets[1];

                    //Verify if any of the targets overlap
                    if (targetsOverlap(edition, editionsInfo[i].getEdition(), 
                            targetsBeingActivated[0], activeWebTargets, "WEB")) {
                        if (tc.isEntryEnabled())
                            Tr.exit(tc, "getActiveEditionOnSameTargetForActivate", editionsInfo[i].getEdition());
                        return editionsInfo[i].getEdition();
                    } else if (targetsOverlap(edition, editionsInfo[i].getEdition(), 
                            targetsBeingActivated[1], activeEjbTargets, "EJB")) {
                        if (tc.isEntryEnabled())
                            Tr.exit(tc, "getActiveEditionOnSameTargetForActivate", editionsInfo[i].getEdition());
                        return editionsInfo[i].getEdition();
                    }

                }
            }


        if (tc.isEntryEnabled())
            Tr.exit(tc, "getActiveEditionOnSameTargetForActivate", activeEdition);

        return activeEdition;
    }   

    
    /**
     * Evaluate whether targets overlap.
     * 
     * @param edition
     * @param activeEdition
     * @param activatingEditionTargets
     * @param activeEditionTargets
     * @param moduleType
     * 
     * @return true if targets overlap, false otherwise
     */
    protected boolean targetsOverlap(String edition, String activeEdition, List activatingEditionTargets, 
            List activeEditionTargets, String moduleType) {
        WSAppHelper.debug_entry("targetsOverlap :: " + edition + ", " + activeEdition + ", " + 
                activatingEditionTargets + ", " + activeEditionTargets + ", " + moduleType);
        
        //Don't make the calls if no targets exist for either edition
        if ((activatingEditionTargets.size() == 0) || (activeEditionTargets.size() == 0)){
            if (tc.isEntryEnabled())
                Tr.exit(tc, "targetsOverlap", Boolean.FALSE);
            return false;
            
        }
        
        Iterator targetIter = activatingEditionTargets.iterator();
        while(targetIter.hasNext()){
            Object currTarget = targetIter.next();
            // Overlap is decided by equals() on the target objects, so matching depends on how
            // targets are represented in the lists.
            if(activeEditionTargets.contains(currTarget)){
                Tr.info(tc, "Edition " + activeEdition + " is active on overlapping targets for " + moduleType + " modules ");
                if (tc.isEntryEnabled())
                    Tr.exit(tc, "targetsOverlap", Boolean.TRUE);
                return true;
                
            }
        }
        
        if (tc.isEntryEnabled())
            Tr.exit(tc, "targetsOverlap", Boolean.FALSE);
        return false;
        

    }
    
    
    /**
     * Evaluate whether targets are common (targets map is module->targetslist).
     * 
     * @param edition
     * @param activeEdition
     * @param editionTargets
     * @param activeEditionTargets
     * @param moduleType
     * 
     * @return true if targets overlap, false otherwise
     */
    protected boolean targetsOverlap(String edition, String activeEdition, Map editionTargets, 
            Map activeEditionTargets, String moduleType) {
        WSAppHelper.debug_entry("targetsOverlap :: " + edition + ", " + activeEdition + ", " + 
                editionTargets + ", " + activeEditionTargets + ", " + moduleType);

        //Don't make the calls if no targets exist for either edition
        if ((editionTargets.size() == 0) || (activeEditionTargets.size() == 0)){
            if (tc.isEntryEnabled())
                Tr.exit(tc, "targetsOverlap", Boolean.FALSE);
            return false;

        }
        
        for (Iterator iter = editionTargets.entrySet().iterator(); iter.hasNext();) {

            Map.Entry entry = (Map.Entry)iter.next();
            // Only modules present in both editions are compared. A module that exists only in the
            // activating edition never causes an overlap.
            List activeEdnTargets = (List)activeEditionTargets.get(entry.getKey());
            
            if(activeEdnTargets!=null){
                debug(moduleType + " module= " + (String)entry.getKey() + ", edition= " + edition + ", targets= " + entry.getValue() +
                        " edition= " + activeEdition + ", targets= " + activeEdnTargets);
                Iterator targetIter = ((List)entry.getValue()).iterator();
                while(targetIter.hasNext()){
                    Object currTarget = targetIter.next();
                    if(activeEdnTargets.contains(currTarget)){
                        Tr.info(tc, "Edition " + activeEdition + " is active on overlapping targets for " + 
                                moduleType + " module " + (String)entry.getKey());
                        if (tc.isEntryEnabled())
                            Tr.exit(tc, "targetsOverlap", Boolean.TRUE);
                        return true;
                    }
                }
            }
            else
                WSAppHelper.debug((String)entry.getKey() + " doesnt exist on edition " + activeEdition );
        }

        if (tc.isEntryEnabled())
            Tr.exit(tc, "targetsOverlap", Boolean.FALSE);
        return false;


    }
    
    
    /**
     * Checks for active editions on the same targets as this edition.
     * 
     * @param appEditionManagerMbean the application edition manager mbean.
     * @param appName the name of the application.
     * @param edition the requested edition to obtain state for.
     * @param workSpaceName workspace name.
     * 
     * @return the active edition on the same targets as this application edition, null if none.
     * @throws Exception
     */
    public String getActiveEditionOnSameTarget(ApplicationEditionManager appEditionManagerMbean, String appName, 
            String edition, String workSpaceName) throws Exception {

        if (tc.isEntryEnabled())
            Tr.entry(tc, "getActiveEditionOnSameTarget", new Object[] { appEditionManagerMbean, appName, edition, workSpaceName, this });

        AppEditionHelper helper = new AppEditionHelper(appEditionManagerMbean);

        //Get the web and ejb targets for the given edition
        Map[] targetsBeingActivated = helper.getTargetsWithModules(appName, edition);
        Map[] activeEditionTargets;
        EditionInfo[] editionsInfo = AppEditionHelper.getApplicationEditions(appName);
        String activeEdition = null;

            // Unlike the activate check, this requires the same number of WEB and EJB modules, and
            // every module to have exactly the same target set. The first active edition that
            // meets this is returned.
            for (int i = 0; i < editionsInfo.length; i++) {

                if (editionsInfo[i].getEditionState().equalsIgnoreCase("ACTIVE")) {
                    //Found an active edition.
                    WSAppHelper.debug("Another active edition found " + appName + "," + editionsInfo[i].getEdition());

                    activeEditionTargets = helper.getTargetsWithModules(appName, editionsInfo[i].getEdition());

                    Map activeWebTargets = activeEditionTargets[0];
                    Map activeEjbTargets = activeEditionTargets[1];
                    
                    //if no. of modules in active edition dont match the edition being activated
                    //no point checking for targets
                    if( (targetsBeingActivated[0].size() != activeWebTargets.size()) || 
                            (targetsBeingActivated[1].size() != activeEjbTargets.size()) ){
                        WSAppHelper.debug("No. of modules of active edition " + editionsInfo[i].getEdition() + " dont match that of edition " + 
                                edition + ", hence skipping");
                        continue;
                    }

                    //Verify if any of the targets overlap.
                    //Call allTargetsMatch since active edition needs to be on same common targets
                    if ( allTargetsMatch(edition, editionsInfo[i].getEdition(), 
                            targetsBeingActivated[0], activeWebTargets, "WEB") && 
                            allTargetsMatch(edition, editionsInfo[i].getEdition(), 
                            targetsBeingActivated[1], activeEjbTargets, "EJB") ) {
                        activeEdition = editionsInfo[i].getEdition();
                        break;
                    }           
                    
                }
            }


        if (tc.isEntryEnabled())
            Tr.exit(tc, "getActiveEditionOnSameTarget", activeEdition);

        return activeEdition;
    }   

    
    /**
     * Evaluate whether targets are common (targets map is module->targetslist).
     * 
     * @param edition
     * @param activeEdition
     * @param editionTargets
     * @param activeEditionTargets
     * @param moduleType
     * 
     * @return true if targets are same (or the edition has no modules of this type), false otherwise
     */
    protected boolean allTargetsMatch(String edition, String activeEdition, Map editionTargets, 
            Map activeEditionTargets, String moduleType) {
        WSAppHelper.debug_entry("allTargetsMatch :: " + edition + ", " + activeEdition + ", " + 
                editionTargets + ", " + activeEditionTargets + ", " + moduleType);

        boolean allTargetsMatch = true;
        
        //Nothing to compare if the edition has no modules of this type
        if (editionTargets.size() != 0){
            //for targets to be equal, the no. of modules in both editions has to be same.
            //if equal, then iterate over modules in first edition..
            //check if a module exists in both editions AND the targets 
            //of the module match.
            int targetsMatched = 0;
            for (Iterator iter = editionTargets.entrySet().iterator(); iter.hasNext();) {

                Map.Entry entry = (Map.Entry)iter.next();
                List activeEdnTargets = (List)activeEditionTargets.get(entry.getKey());
                
                // Equal sizes together with containsAll treat the targets as a set. Duplicates can
                // make this imprecise: [a,a] against [a,b] fails, but [a,b] against [a,a] passes.
                if((activeEdnTargets!=null) && 
                        (activeEdnTargets.size()==((List)entry.getValue()).size()) && 
                        activeEdnTargets.containsAll((List)entry.getValue())){
                    debug(moduleType + " module= " + (String)entry.getKey() + ", edition= " + edition + ", targets= " + entry.getValue() +
                            " edition= " + activeEdition + ", targets= " + activeEdnTargets);
                    targetsMatched++;
                    WSAppHelper.debug("Found active edition = " + activeEdition + ", having same targets for " + 
                            moduleType + " module " + (String)entry.getKey());
                }
                else{
                    WSAppHelper.debug((String)entry.getKey() + " doesnt exist on edition " + activeEdition + 
                            " or doesnt have same targets, skipping edition" );
                    // The first mismatch stops the loop. targetsMatched is then below the map
                    // size, so the check below returns false.
                    break;
                }
            }
            
            if(targetsMatched != editionTargets.size())
                allTargetsMatch = false;

        }

        if (tc.isEntryEnabled())
            Tr.exit(tc, "allTargetsMatch", Boolean.valueOf(allTargetsMatch));
        return allTargetsMatch;


    }
    
    
    /**
     * Gets the cell name from the workspace context...
     * 
     * @param wSpace the workspace.
     * 
     * @throws WorkSpaceException if the cell name cannot be obtained.
     */
    private static String getCellName(WorkSpace wSpace) throws WorkSpaceException {

        // The first context of type "cells" in the workspace is taken as the cell. An empty result
        // makes next() throw NoSuchElementException.
        return ((RepositoryContext) wSpace.findContext(wSpace.getMetaData().getContextType("cells")).iterator().next()).getURI();
    }

    

    /**
     * Check if an application exists...
     * 
     * @param appName the name of the application to check.
     * 
     * @return true, if the application exists
     * 
     * @throws Exception if the lookup fails.
     */
    public boolean appExists(String appName) throws Exception {

        WorkSpace wSpace = null;
        // A workspace is created just for this check and is always removed in finally. Passing
        // false to removeWorkSpace discards it, so nothing in it is saved.
        try {
            // Gets configuration workspace for this session
            wSpace = ConfigRepoHelper.getWorkSpace(null);

            // Defer to the real appExists
            return appExists(appName, wSpace);
        } finally {
            if (wSpace != null) {
                try {
                    ConfigRepoHelper.removeWorkSpace(false, wSpace);
                } catch (Exception e) {
                    // A failure while removing the workspace is only recorded. It never hides the
                    // result or an exception from the lookup.
                    FFDCFilter.processException(e, "com.ibm.ws.xd.appeditionmgr.helpers.WSAppHelper.appExists", "110"); //$NON-NLS-1$
                }
            }
        }
    }

  
    
    /**
     * Check if an application exists...
     * 
     * @param appName the name of the application to check.
     * @param wSpace the workspace to use.
     * 
     * @return true, if the application exists
     * 
     * @throws AdminException if the lookup fails.
     */
    private static boolean appExists(String appName, WorkSpace wSpace) throws AdminException {

        if (tc.isEntryEnabled()) {
            Tr.entry(tc, "appExists", appName);
        }

        try {
            // Full name with edition: appname.edition
            RepositoryContext ctx = null;
            // The application is treated as existing when the workspace holds a context at
            // cell/applications/<appName>.ear. appName is used exactly as given, so an edition
            // must already be part of it in composite form.
            ctx = wSpace.findContext(getCellName(wSpace) + "/" + "applications/" + appName + ".ear");
            if (ctx == null) {
                if (tc.isEntryEnabled()) {
                    Tr.exit(tc, "appExists", Boolean.valueOf(false));
                }
                return false;
            }
            if (tc.isDebugEnabled()) {
                Tr.debug(tc, "rc = " + ctx.getPath());
            }
        } catch (Throwable t) {
            AdminException nex = new AdminException(t, "");
            throw nex;
        }

        if (tc.isEntryEnabled()) {
            Tr.exit(tc, "appExists", Boolean.valueOf(true));
        }
        return true;
    }
    
        
    
    /**
     * Check if an application and edition exists...
     * 
     * @param appName the name of the application to check.
     * @param edition the requested edition to obtain state for.
     * 
     * @throws Exception if the editions cannot be read.
     * 
     * @return true, if edition of app exists
     */
    public boolean editionExists(String appName, String edition) throws Exception{
        //Default behaviour
        boolean editionExists = false;
        
            // EditionHelper is used here, while the target checks use
            // AppEditionHelper.getApplicationEditions. A null edition throws NullPointerException
            // whenever at least one edition exists.
            EditionInfo[] info = EditionHelper.getApplicationEditions(appName);
            
            if( (info != null) && (info.length > 0) ){                
                for(int i=0;i<info.length;i++){               
                    if( edition.equals(info[i].getEdition()) ){
                        //edition exists, return true
                        editionExists = true;
                        break;
                    }
                }

            }
            
        return editionExists;
    }
    
    
    /**
     * Get the state of an application edition.
     * 
     * @param appName the name of the application.
     * @param edition the requested edition to obtain state for.
     * @param workSpaceName workspace name.
     * 
     * @return the state, one of the EditionState contants.
     * 
     * @throws AdminException
     */
    public String getEditionState(String appName, String edition, String workSpaceName) throws Exception {

        // State is looked up by the composite application.edition name built by EditionHelper.
        return AppEditionHelper.getEditionState(EditionHelper.getCompositeName(appName, edition), workSpaceName);
    }

    
    /**
     * Set the state of an application edition.
     * 
     * @param appName
     * @param edition
     * @param state
     * @param workSpaceName
     * 
     * @return true if successful, false otherwise.
     */
    public boolean setEditionState(String appName, String edition, String state, String workSpaceName) throws Exception {

        if (tc.isEntryEnabled())
            Tr.entry(tc, "setEditionState", new Object[] { appName, edition, state, workSpaceName, this });

            // rc is false only when no EditionInfo is found. Failures inside EditApplication
            // propagate as exceptions.
            boolean rc = true;
            
            EditApplication editApplicationCmd = new EditApplication(appName, null, null, workSpaceName, null);
            EditionInfo info[] = editApplicationCmd.getEditionInfo(edition);
            if (info.length >= 1) {
                // Should only be one edition info of course...
                info[0].setEditionState(state);
                // Only the first EditionInfo is written back, even if more were returned.
                editApplicationCmd.setEditionInfo(new EditionInfo[] { info[0] });
            } else {
                Tr.error(tc, "No information available for edition " + appName + "," + edition);
                rc = false;
            }
        

        if (tc.isEntryEnabled())
            Tr.exit(tc, "setEditionState", Boolean.valueOf(rc));

        return rc;      
    }

    
    /**
     * Mark the passed edition active, and mark the current 
     * active edition "inactive".
     */
    public void activateNewEdition(String appName, String currentEdition, String newEdition) throws Exception {
        if (tc.isEntryEnabled())
            Tr.entry(tc, "activateNewEdition", new Object[] { appName, currentEdition, newEdition, this });

        // A null workspace name is passed here, unlike setEditionState, which passes a named
        // workspace.
        EditApplication editApplicationCmd = new EditApplication(appName, null, null, null, null);
            EditionInfo info[] = editApplicationCmd.getEditionInfo(currentEdition);
            if (info.length >= 1) {
                // Should only be one edition info of course...
                info[0].setEditionState("INACTIVE");

                // Find info for the edition that's now active
                EditionInfo activeInfo[] = editApplicationCmd.getEditionInfo(newEdition);
                if (activeInfo.length >= 1) {
                    // Update both and push out
                    activeInfo[0].setEditionState("ACTIVE");

                    // Push out updates
                    editApplicationCmd.setEditionInfo(new EditionInfo[] { info[0], activeInfo[0] });

                    if (tc.isEntryEnabled())
                        Tr.exit(tc, "activateNewEdition");

                    return;
                }

                // The in-memory state of the current edition is set back to ACTIVE before failing,
                // so the cached info does not claim INACTIVE when nothing was written.
                info[0].setEditionState("ACTIVE");
                throw new AdminException("No information available for edition " + newEdition);
            }

            throw new AdminException("No information available for edition " + currentEdition);
    }

    /**
     * Stop an application edition.
     * 
     * @param appName the name of the application
     * @param edition the requested edition to stop
     * 
     * @return true, if successful
     * 
     * @throws Exception if a problem occurs
     */
    public boolean stopApplicationEdition(String appName, String edition) throws Exception {

        return AppEditionHelper.stopApplicationEdition(appName, edition);

    }

    
    
    /**
     * Map application and edition to server targets.
     * 
     * @param appEditionManagerMbean the application edition manager mbean.
     * @param appName the name of the application.
     * @param edition the requested edition to obtain state for.
     * @param webTargetArray the requested targets for WEB modules (if exists)
     * @param ejbTargetArray the requested targets for EJB modules (if exists)
     * @param workSpaceName workspace name.
     * @param session the Session state object
     * 
     * @return true, if successful
     * 
     * @throws Exception if a problem occurs
     */
    public boolean mapAppToTargetServers(ApplicationEditionManager appEditionManagerMbean, String appName, String edition, 
            AppDeploymentTarget[] webTargetArray, 
            AppDeploymentTarget[] ejbTargetArray,
            String workSpaceName, Session session) throws Exception {
        
        AppEditionHelper helper = new AppEditionHelper(appEditionManagerMbean);
        return helper.mapAppToTargetServers(appName, edition, webTargetArray, ejbTargetArray, workSpaceName);
    }
    
    /**
     * Map the JNDI name for an application.
     * 
     * @param appEditionManagerMbean the application edition manager mbean.
     * @param appName the name of the application
     * @param edition the requested edition to obtain state for 
     * @param isAdd true, to add, false to delete
     * @param jndiName string to be added/deleted
     * 
     * @return true, if successful
     * 
     * @throws Exception if a problem occurs
     */
    public boolean mapJNDI(ApplicationEditionManager appEditionManagerMbean, String appName, String edition, boolean isAdd, String jndiName) 
    throws Exception {
        AppEditionHelper helper = new AppEditionHelper(appEditionManagerMbean);
        return helper.mapJNDI(appName, edition, isAdd, jndiName);           
    } 
    
    /**
     * Get target servers that the web module(s) were deployed to.
     * 
     * @param appEditionManagerMbean the application edition manager mbean.
     * @param appName the name of the application.
     * @param edition the requested edition to obtain state for.
     * 
     * @return an array of AppDeploymentTarget blocks describing the targets. 
     * @throws Exception
     */
    public AppDeploymentTarget[] getWebTargets(ApplicationEditionManager appEditionManagerMbean, 
            String appName, String edition) throws Exception {    
        AppEditionHelper helper = new AppEditionHelper(appEditionManagerMbean);
        return helper.getWebTargets(appName, edition);            
    }

    /**
     * Get target servers that the ejb module(s) were deployed to.
     * @param appEditionManagerMbean the application edition manager mbean.
     * @param appName the name of the application.
     * @param edition the requested edition to obtain state for.
     * 
     * @return an array of AppDeploymentTarget blocks describing the targets. 
     * @throws Exception
     */
    public AppDeploymentTarget[] getEJBTargets(ApplicationEditionManager appEditionManagerMbean, 
            String appName, String edition) throws Exception {        
        AppEditionHelper helper = new AppEditionHelper(appEditionManagerMbean);
        return helper.getEJBTargets(appName, edition);
    }

    /**
     * Gets the status of the application.  This is determined by looking at all of the targets that the
     * app has been rolled out to and checking the runtime state on each of those servers.  The rules for
     * determining the overall application status are:
     *
     *   1) If no targets are associated with the application, state shall be NA
     *   2) If the number of applications state STARTED is equal to the total number of targets,
     *      state shall be STARTED
     *   3) If no conditions 1) or 2) apply and no targets have app in state STARTED and the state
     *      could not be determined on any of them, shall be UNAVAILABLE
     *   4) If no conditions 1), 2), nor 3) apply and no targets have app in state STARTED and app was
     *      not started on any of the running targets, shall be STOPPED 
     *   5) If no conditions 1), 2), 3) nor 4) apply, shall be PARTIAL_START
     *   
     * @param mangledAppName unique name of the application.edition to check status for.
     * @param rc the workspace.
     * @return the ExecutionState used by this utility() 
     */
    public String getAppStatus(String mangledAppName, WorkSpace rc){

        WSAppHelper.debug_entry("getAppStatus() - mangledAppName = " + mangledAppName + ", workspace = " + rc);

        String result = "ExecutionState.UNKNOWN";

        String deploymentFileName = "deployment.xml";
        String cellName = null;

        try{

            cellName = AdminServiceFactory.getAdminService().getCellName();

            RepositoryContext wSpaceCellContext = rc.findContext("cells" + "/" + cellName);
            // The composite application.edition name names both the .ear context and its
            // deployments subcontext. If either lookup returns null, the chained call throws, and
            // the catch below returns the result set so far, which is still UNKNOWN.
            RepositoryContext deploymentCtx = wSpaceCellContext.findContext("applications/" + mangledAppName + ".ear").findContext("deployments/" + mangledAppName);
            ResourceSet resourceSet = deploymentCtx.getResourceSet();
            // When deployment.xml is missing, result stays "ExecutionState.UNKNOWN". Note that
            // these state values are literal strings, not constants.
            if (!deploymentCtx.isAvailable(deploymentFileName)) {
                // The deployment.xml file is not in place, the status stays unknown
            }else{           
                // If the app has not already been extracted, do so now.       
                if (!deploymentCtx.isExtracted(deploymentFileName)) {            
                    try {
                        // The file is extracted before loading so that the resource set can read
                        // it from the workspace. If extraction fails, only a warning is logged and
                        // the load is still attempted; a failed load then falls into the outer
                        // catch.
                        deploymentCtx.extract(deploymentFileName, false);
                    } catch (WorkSpaceException e) {
                        // Warn and still try to load the file
                        Tr.warning(tc, "Could not extract file: " + deploymentFileName);
                    }
                }   

                URI aDeploymentURI = URI.createURI(deploymentFileName);
                Resource aDeploymentResource = resourceSet.createResource(aDeploymentURI);
                Map options = new HashMap();
                aDeploymentResource.load(options);
                // Only the first root object of deployment.xml is read, and it must be a
                // Deployment, or the cast throws into the outer catch.
                Iterator iterator = ((Deployment)aDeploymentResource.getContents().iterator().next()).getDeploymentTargets().iterator();
                if (!iterator.hasNext()) {
                    result = "ExecutionState.NA";
                }else{           
                    //Look at targets for this application...
                    int targetTotal = 0;                        
                    int running = 0;                        
                    int stopped = 0;                    
                    while (iterator.hasNext()) {
                        DeploymentTarget obj = (DeploymentTarget) iterator.next();                        
                        // A cluster target counts once for each of its members, not once in total.
                        // For example, a cluster of 3 members plus 1 standalone server gives
                        // targetTotal 4.
                        if (obj instanceof ClusteredTarget){
                            WSAppHelper.debug("Deployment Target " + obj.getName() + " is a cluster");  
                            // A failure loading one cluster is caught here, so the other targets
                            // are still counted. Any members already counted before the failure
                            // stay in targetTotal.
                            try{
                                //Load this cluster.xml file.  It will give us a list of servers...
                                RepositoryContext clusterCtx = wSpaceCellContext.findContext("clusters/" + obj.getName());
                                ResourceSet clusterResourceSet = clusterCtx.getResourceSet();
                                URI clusterURI = URI.createURI("cluster.xml");
                                Resource clusterResource = clusterResourceSet.createResource(clusterURI);
                                clusterResource.load(new HashMap());
                                ServerCluster cluster = (ServerCluster)clusterResource.getContents().get(0);
                                List clusterMembers = cluster.getMembers();
                                Iterator memberIter = clusterMembers.iterator();
                                ClusterMember thisClusterMember = null;
                                while (memberIter.hasNext()){
                                    // targetTotal goes up even when appStarted returns 0
                                    // (unknown). That is why unknown targets keep the totals from
                                    // reaching STARTED.
                                    ++targetTotal;                                        
                                    thisClusterMember = (ClusterMember)memberIter.next();
                                    int appStarted = appStarted( thisClusterMember.getNodeName(),  thisClusterMember.getMemberName(), mangledAppName);
                                    if(appStarted > 0){            
                                        ++running;  
                                    }
                                    else if(appStarted < 0){
                                        ++stopped;
                                    }

                                }   

                            }catch(Exception e){
                                // Something went wrong loading the cluster.xml file for this cluster.  Cannot check the status
                                Tr.debug(tc, "Failed to load cluster context while determining application status: {0}", e);
                            }
                        }
                        else{                            
                            WSAppHelper.debug("Deployment Target " + obj.getName() + " is a server");   
                            // Every target that is not a ClusteredTarget is cast to ServerTarget.
                            // Any other DeploymentTarget subtype throws ClassCastException, which
                            // the outer catch swallows.
                            ServerTarget serverTarget = (ServerTarget)obj;
                            ++targetTotal;  
                            int startedState = appStarted( serverTarget.getNodeName(),  serverTarget.getName(), mangledAppName);
                            if(startedState > 0){            
                                ++running;  
                            }
                            else if(startedState < 0){
                                ++stopped;
                            }
                        }                        
                    }                    

                    // This can still be 0 when every target is a cluster with no members, or whose
                    // cluster.xml failed to load.
                    if(targetTotal == 0){
                        result = "ExecutionState.NA";
                    }                    
                    else if(targetTotal == running){
                        result = "ExecutionState.STARTED";
                    }                        
                    else{                        
                        // Example: with 4 targets, 0 running and 0 stopped, all four are unknown
                        // and the result is UNAVAILABLE. With 4 targets, 0 running and 1 stopped,
                        // the result is STOPPED, even though 3 are unknown. With 1 running, the
                        // result is PARTIAL_START.
                        if(running == 0){
                            if(stopped == 0){
                                result = "ExecutionState.UNAVAILABLE";
                            }
                            else{
                                result = "ExecutionState.STOPPED";
                            }
                        }
                        else{
                            result = "ExecutionState.PARTIAL_START";
                        }
                    }                    
                }
            }
        }
        catch(Exception e){
            // Log the failure; the status determined so far is returned.
            Tr.error(tc, "Encountered an exception while building the list of applications: {0}", e );                        
        }
        WSAppHelper.debug_exit("getAppStatus() - " + result);
        return result;        
    }


    /**
     * Determines the state of an application on a particular target.
     * @param nodeName the name of the node that the target resides on.
     * @param serverName the name of the server that the state is checked for.
     * @param appName unique name of the application.edition to check status for.
     * 
     * @return 1 if started, 0 if unknown, and -1 if stopped    
     */
    public int appStarted(String nodeName, String serverName, String appName){

        WSAppHelper.debug_entry("appStarted - node=" + nodeName + ",server=" + serverName + ",app=" + appName); //$NON-NLS-1$
    	// The default of 0 means unknown. It is also what comes back when any query throws.
    	int appStarted = 0;
    	String[] appAndEdition = EditionHelper.getAppAndEdition(appName);
    	// The trailing ",*" makes this a pattern query, so extra key properties on the mbean name
    	// do not stop it matching.
    	String query = "WebSphere:type=Application" + ",node=" + nodeName + ",process=" + serverName +",name=" + appAndEdition[0] + ",*";

    	WSAppHelper.debug("appStarted: query = " + query); //$NON-NLS-1$
    	try{
    		ObjectName queryName = new ObjectName(query);
    		Set appObjectNames = AdminServiceFactory.getAdminService().queryNames(queryName, null);
    		Iterator objNameIterator = appObjectNames.iterator();

    		// Only the first mbean returned by the query is checked. When several editions of the
    		// same application are running on one server, the result depends on the order the
    		// admin service returns them in.
    		if (objNameIterator.hasNext()) { 
    		    // If mbean exists, application is started
                ObjectName onMbean = (ObjectName) objNameIterator.next();
    			String mbeanIdentifier = onMbean.getKeyProperty("mbeanIdentifier");
    			debug("mbeanIdentifier= " + mbeanIdentifier);
    			String[] mbeanSplit = mbeanIdentifier.split("/"); 
    			// The application name is taken from the sixth "/"-separated segment of the
    			// mbeanIdentifier key. If the identifier has fewer segments, the array access
    			// throws, and the outer catch returns 0 (unknown) rather than -1.
    			String appNameFromKey = mbeanSplit[5];
    			try {
                    // The segment may be URL-encoded, so it is decoded before comparing. If
                    // decoding fails, the raw segment is compared as it stands.
                    appNameFromKey = URLDecoder.decode(appNameFromKey, "UTF-8");
                }
                catch(Exception e) {
                    debug("Error URLDecoding mbean identifier appName:"+appNameFromKey);
                }
    			// The query matched on the bare application name from appAndEdition[0], so this
    			// compare against the full composite name is what separates one edition from
    			// another. A match with a different edition counts as stopped (-1), not unknown.
    			if(appNameFromKey.equalsIgnoreCase(appName)){
    			    //found appname mbean, app is started
           		 	appStarted = 1;
           		 	WSAppHelper.debug_exit("appStarted=true = " + appStarted);
           		 	return appStarted;
    			}
    			//did NOT find appname mbean, app is stopped
	       		appStarted = -1;
	       		WSAppHelper.debug_exit("appStarted=false = " + appStarted);
	       		return appStarted;
    		}

    		//did not find application mbeans, did server start ?
    		query = "WebSphere:type=Server,j2eeType=J2EEServer" + ",node=" + nodeName + ",name=" + serverName + ",*";

    		queryName = new ObjectName(query);
    		appObjectNames = AdminServiceFactory.getAdminService().queryNames(queryName, null);
    		objNameIterator = appObjectNames.iterator();

    		if (objNameIterator.hasNext()) { 
    		    // If mbean exists, server was started
       		 	appStarted = -1;
       		 	WSAppHelper.debug_exit("appStarted=false = " + appStarted);
       		 	return appStarted;
    		}
    	}
    	catch(Exception e){
    		FFDCFilter.processException(e, "com.ibm.ws.xd.appeditionmgr.mbean.AppEditionManagerMbean.appStarted", "402", this);             //$NON-NLS-1$
    	}

    	WSAppHelper.debug_exit("appStarted=unknown = " + appStarted);
    	return appStarted;
    }
}
