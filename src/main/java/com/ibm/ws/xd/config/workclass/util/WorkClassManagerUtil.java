package com.ibm.ws.xd.config.workclass.util;

import com.ibm.ejs.ras.Tr;
import com.ibm.ejs.ras.TraceComponent;
import com.ibm.ws.sm.workspace.WorkSpace;
import com.ibm.ws.xd.config.workclass.manager.WorkClassManager;
import com.ibm.ws.xd.config.workclass.manager.WorkClassManagerFactory;
import com.ibm.ws.xd.config.workclass.manager.impl.AppWideWorkClassManagerImpl;
import com.ibm.ws.xd.config.workclass.manager.impl.MiddlewareAppRoutingWorkClassManagerImpl;

/**
 * This class contains some utility methods relating to WorkClassManager classes. 
 *
 */
public class WorkClassManagerUtil implements WorkClassConstants {

    private static final TraceComponent tc = Tr.register(WorkClassManagerUtil.class, "admin.workclass",  WorkClassConstants.BUNDLE );

    /**
     * Creates a default match action for the given work class name.
    * @param appName - String name of the application
    * @param wcMgr   - WorkClassManager, only traced.
    * @param workclassname - name of the work class the action is built for
     * @return Returns default match action string.
     */
    public static String createDefaultMatchAction(String appName, WorkClassManager wcMgr, String workclassname) {
        if(tc.isEntryEnabled()) Tr.entry(tc, "createDefaultMatchAction", new Object[] {appName, wcMgr});
                
        String action = workclassname+ACTION_DELIMITER+ DEFAULT_TC;
        
        if(tc.isEntryEnabled()) Tr.exit(tc, "createDefaultMatchAction");
        return action;
    }

    /**
     * Any wcView other than WCVIEW_ROUTING gives the service default. For example, "wc1" with
     * routing becomes "wc1:reject:404", and otherwise "wc1:Default_TC". wcScope and appName are
     * not used.
     */
    public static String createDefaultMatchAction(int wcScope, int wcView,  String appName, WorkClassManager wcMgr, String workclassname) {
        if(tc.isEntryEnabled()) Tr.entry(tc, "createDefaultMatchAction", new Object[] {appName, wcMgr});
                
        String action = ""; 

        if(wcView == WorkClassConstants.WCVIEW_ROUTING){
        	action = workclassname+ACTION_DELIMITER+ DEFAULT_ROUTING_ACTION;
        }else{
        	action = workclassname+ACTION_DELIMITER+ DEFAULT_TC;
        }

        if(tc.isEntryEnabled()) Tr.exit(tc, "createDefaultMatchAction");
        return action;
    }
    
    /**
     * Returns a default match action for the given app name and workclass manager.
     *
     * @param appName - String name of the application
     * @param wcMgr   - WorkClassManager to use to get the default match action for the app.
     * @return Returns default match action string.
     */
    public static String createDefaultMatchAction(String appName, WorkClassManager wcMgr) {
        if(tc.isEntryEnabled()) Tr.entry(tc, "getDefaultMatchAction", new Object[] {appName, wcMgr});

        String action = "";
        // The exact runtime class is compared, so subclasses of these managers get DEFAULT_TC
        // rather than the app-wide "permit" action.
        if (wcMgr.getClass().equals(AppWideWorkClassManagerImpl.class) || wcMgr.getClass().equals(MiddlewareAppRoutingWorkClassManagerImpl.class)){    
        	action = WorkClassXDUtil.createMatchAction(DEFAULT_APP_WIDE_EXPR, appName);
        } else {
            action = DEFAULT_TC;
        }
        if(tc.isEntryEnabled()) Tr.exit(tc, "doesWCExist", action);
        return action;
    }
    
    /**
     * Returns a new WorkClassManger based on the scope and view
     *
     * @param wcScopeValue - scope of the workclass (application, On Demand Router or middleware application)
     * @param appName      - name of the application the workclass is to be scoped to
     * @param workspace    - the workspace to be used for the provider
     * @param wcView      - wcView of service or routing 
     * @return new WorkClassManager, or null for an unknown scope
     */
    public static WorkClassManager getWorkClassManager(int wcScopeValue, int wcView, String appName, WorkSpace workspace, String appEdition, String gscName, String gscDomain){
    if(tc.isEntryEnabled()) Tr.entry(tc, "getWorkClassManager");
    WorkClassManager wcMgr = null;
    if(wcScopeValue == WCSCOPE_APP){
        if(wcView == WCVIEW_ROUTING){
            wcMgr = WorkClassManagerFactory.getAppRoutingWorkClassManager(workspace, appName);
        }else{
           wcMgr = WorkClassManagerFactory.getAppWorkClassManager(workspace, appName, appEdition);
        }
    }else if(wcScopeValue == WCSCOPE_ODR){
        if(wcView == WCVIEW_ROUTING){
            wcMgr = WorkClassManagerFactory.getGSCRoutingWorkClassManager(workspace,gscName,gscDomain);
        }else{
            wcMgr = WorkClassManagerFactory.getGSCWorkClassManager(workspace,gscName,gscDomain);
        }
    } if (wcScopeValue == WCSCOPE_MWA){
        if (wcView == WorkClassConstants.WCVIEW_ROUTING){
            wcMgr = WorkClassManagerFactory.getMiddlewareAppRoutingWorkClassManager(workspace,appName,appEdition);
        } else {
        	wcMgr = WorkClassManagerFactory.getMiddlewareAppServiceWorkClassManager(workspace,appName,appEdition);
        }
    }
    if(tc.isEntryEnabled()) Tr.exit(tc, "getWorkClassManager", wcMgr);
    return wcMgr; 
    }
}
