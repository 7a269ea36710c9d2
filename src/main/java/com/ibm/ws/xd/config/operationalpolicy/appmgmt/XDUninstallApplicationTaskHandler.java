package com.ibm.ws.xd.config.operationalpolicy.appmgmt;

import com.ibm.ejs.ras.Tr;
import com.ibm.ejs.ras.TraceComponent;
import com.ibm.websphere.management.application.EditionHelper;
import com.ibm.websphere.management.application.EditionInfo;
import com.ibm.websphere.management.application.task.AbstractTask;
import com.ibm.websphere.management.exception.AdminException;
import com.ibm.websphere.models.config.workclass.WorkClass;
import com.ibm.ws.ffdc.FFDCFilter;
import com.ibm.ws.management.application.UninstallSchedulerImpl;
import com.ibm.ws.sm.workspace.WorkSpace;
import com.ibm.ws.xd.config.workclass.customproperty.WorkClassCustomPropertyHelper;
import com.ibm.ws.xd.config.workclass.manager.WorkClassManager;
import com.ibm.ws.xd.config.workclass.manager.impl.AppWideWorkClassManagerImpl;
import com.ibm.ws.xd.config.workclass.manager.impl.WorkClassManagerImpl;
import com.ibm.ws.xd.config.workclass.util.ApplicationUtil;
import com.ibm.ws.xd.config.workclass.util.DefaultWorkClassCreationUtil;

import java.util.Collection;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

/**
 * Server uninstall handler: on an update it removes and records work classes and edition metadata;
 * on a plain uninstall it may refuse the uninstall because of routing rules.
 */
public class XDUninstallApplicationTaskHandler extends AbstractTask {

    private static final TraceComponent tc = Tr.register
            (XDUninstallApplicationTaskHandler.class,
                    "admin.operationalpolicy.appmgmt",
            "com.ibm.ws.xd.config.operationalpolicy.appmgmt.policyAppMgmtNLS");
    private WorkSpace _wksp;
    private String _deploymentName;
    private String _appName;
    private String _edition;

    private UninstallSchedulerImpl _ischeduler;
    private Hashtable _prop;

    /*
     * Perform the task.
     */
    public boolean performTask() throws AdminException {
        if (tc.isEntryEnabled())
            Tr.entry(tc, "performTask", this);
        // Stays true if anything fails, so an unexpected error is logged but never blocks the
        // uninstall.
        boolean perform = true;


        try {
            // Get the app name from the scheduler.
            String appName = scheduler.getAppName();
            if (tc.isDebugEnabled())
                Tr.debug(tc, "XDUninstallApplicationTaskHandler: app to uninstall is "
                        + appName);

            _ischeduler = (UninstallSchedulerImpl) scheduler;
            _wksp = _ischeduler.getWorkSpace();

            _prop = _ischeduler.getProperties();

            // Edition
            String[] temp = EditionHelper.getAppAndEdition(scheduler
                    .getAppName(), _prop);

            _appName = temp[0];
            _edition = temp[1];
            _deploymentName = EditionHelper.getCompositeName(_appName, _edition);

            // A contenttype property marks an update rather than a removal; that path always
            // continues.
            if (_prop.get("contenttype") != null) {
                performUpdateTask();
                saveEditionInfo();
            } else {
                perform = performUninstallTask();
            }
        } catch (Throwable t) {
            //Received an unexpected error processing the uninstall for application
            Tr.error(tc, "ERROR_IN_UNINSTALL_TASK_HANDLER", new Object[] {
                    _deploymentName, t
            });
        }

        if (tc.isEntryEnabled())
            Tr.exit(tc, "performTask", new Boolean(perform));
        return perform;
    }

    /**
     * During an update, remove the work classes of the edition and of the application and
     * record them in the scheduler properties.
     * 
     * @throws AdminException
     */
    public boolean performUpdateTask() throws AdminException {
        if (tc.isEntryEnabled())
            Tr.entry(tc, "performUpdateTask()");
        try {
            if (tc.isDebugEnabled())
                Tr.debug(tc, "XDUninstallApplicationTaskHandler: app to uninstall is "
                        + _deploymentName);

            // Save work classes, both edition-specific and app-wide
            saveWorkClasses(new WorkClassManagerImpl(_wksp, _appName,
                    _deploymentName),
                    "WCMModules",
                    _deploymentName);
            // App-wide work classes are keyed by the bare application name, edition ones by the
            // composite deployment name.
            saveWorkClasses(new AppWideWorkClassManagerImpl(_wksp, _appName),
                    "AppWideWCMModules",
                    _appName);
        } catch (Throwable t) {
            //Received an unexpected error processing the uninstall for application
            Tr.error(tc, "ERROR_IN_UNINSTALL_TASK_HANDLER", new Object[] {
                    _deploymentName, t
            });
        }
        if (tc.isEntryEnabled())
            Tr.exit(tc, "performUpdateTask()");
        return true;
    }

    /**
     * Decide whether the uninstall may proceed, checking work class routing actions when the
     * uninstall.checkRoutingRules property is set.
     * 
     * @return false if the uninstall must be refused; true otherwise
     * @throws AdminException
     */
    public boolean performUninstallTask() throws AdminException {
        String methodName = "performUninstallTask";
        boolean allowUninstall = true;
        int editionCount = 0;
        List ruleActions = null;
        if (tc.isEntryEnabled())
            Tr.entry(tc, methodName, this);

        // Routing rules are checked only when this property equals true, case-insensitively.
        String checkODCActions = WorkClassCustomPropertyHelper.getConfigProperty("uninstall.checkRoutingRules");
        if (tc.isEntryEnabled())
            Tr.debug(tc, methodName + ":" + "uninstall.checkRoutingRules" + ": " + checkODCActions);
        if (checkODCActions.equalsIgnoreCase("true")) {
            ruleActions = ApplicationUtil.checkODCWorkClassActions(_appName,
                    _edition);
            editionCount = getEditionCount();
            if (tc.isEntryEnabled()) {
                Tr.debug(tc, methodName + ":getEditionCount:" + editionCount);
                Tr.debug(tc, methodName + ":ruleActions.size:"
                        + ruleActions.size());
            }

            //
            // ===> Cannot uninstall if WCs exist and other editions also exist <===
            //
            if (editionCount > 1 && ruleActions.size() > 0) {
                allowUninstall = false;
                Tr.info(tc, "WXDO9006E", new String[] {});
            }
        }

        if (tc.isEntryEnabled())
            Tr.exit(tc, methodName,
                    allowUninstall ? Boolean.TRUE : Boolean.FALSE);

        return allowUninstall;
    }

    /**
     * Persist the Edition meta information described by the EditionInfo[].
     * 
     * @return always true
     * 
     * @throws AdminException
     */
    public boolean saveEditionInfo() throws AdminException {
        if (tc.isEntryEnabled())
            Tr.entry(tc, "saveEditionInfo", this);

        EditionInfo[] edInfoArray = null;
        try {
            // A failure here is logged and leaves the array null, so no metadata is stored.
            edInfoArray = EditionHelper.getApplicationEditions(_appName);
        } catch (Exception e) {
            FFDCFilter
            .processException(
                    e,
                    "com.ibm.ws.xd.config.operationalpolicy.appmgmt.XDUninstallApplicationTaskHandler",
                    "123", null);
            // Received an unexpected error processing the uninstall for application
            Tr.error(tc, "ERROR_IN_UNINSTALL_TASK_HANDLER", new Object[] {
                    _deploymentName, e
            });
        }

        if (edInfoArray != null) {
            Tr.debug(tc, "App Name: " + _appName);

            String edDesc = (String) _prop.get("edition.desc");

            for (int i = 0; i < edInfoArray.length; i++) {

                // The new description applies only to the edition being removed, and only when
                // edition.desc was given.
                if (edDesc != null && _edition.equals(edInfoArray[i].getEdition())) {
                    if (tc.isDebugEnabled())
                        Tr.debug(tc, "For edition: " + _edition + " prev ed.desc = "
                                + edInfoArray[i].getDescription() + " new ed.desc = "
                                + edDesc);
                    edInfoArray[i].setDescription(edDesc);
                }
                if (tc.isDebugEnabled()) {
                    Tr.debug(tc, "Edition Info " + i + ": " + edInfoArray[i].toString());
                }
            }
            // Stored under the app name plus the _EDITION_METADATA suffix for later steps to read.
            scheduler
            .getProperties()
            .put(_appName + "_EDITION_METADATA", edInfoArray);
        }

        if (tc.isEntryEnabled())
            Tr.exit(tc, "saveEditionInfo", Boolean.TRUE);
        return true;
    }

    /**
     * Remove the work classes held by the manager and store them in the scheduler properties
     * under the cache key.
     * 
     * @param wcMgr, work class manager holding the work classes
     * @param cacheKey, name of this cache, used to store and recall list of modules
     * @param appName, name of app
     */
    private void saveWorkClasses(WorkClassManager wcMgr, String cacheKey,
            String appName) {
        if (tc.isEntryEnabled())
            Tr.entry(tc, "saveWorkClasses", new Object[] { wcMgr, cacheKey,
                    appName, this });

        Hashtable groups = new Hashtable();

        // Remove each work class; the removed work classes are returned by name.
        Hashtable changes = XDUninstallApplicationTaskHandler.this
                .uninstallWorkClasses(wcMgr.getWorkClasses(), _appName, wcMgr);

        // Add this set of changes if there were any work classes.
        if (changes.size() > 0) {
            // Add information to the properties
            if (tc.isDebugEnabled())
                Tr.debug(tc,
                        "XDUninstallApplicationTaskHandler: adding changes for "
                                + appName);

            groups.put(appName, changes);
        }

        // The groups table holds at most one entry, so this stores it only when some work class
        // was found.
        if (!groups.toString().equals("{}"))
            scheduler.getProperties().put(cacheKey, groups);

        if (tc.isEntryEnabled())
            Tr.exit(tc, "saveWorkClasses");
    }

    /**
     * Iterate through a list of WorkClasses and uninstall each one.
     * 
     * @param workClassList, typically contains collection of WorkClass protocol (type WorkClass)
     *            objects
     * @param appName, name of app
     */
    private Hashtable uninstallWorkClasses(Collection workClassList,
            String appName,
            WorkClassManager wcMgr) {
        if (tc.isEntryEnabled())
            Tr.entry(tc, "uninstallWorkClasses");

        Hashtable returnMap = new Hashtable();
        for (Iterator i = workClassList.iterator(); i.hasNext();) {
            WorkClass wClass = (WorkClass) i.next();

            try {
                if (DefaultWorkClassCreationUtil.isDefaultWC(wClass.getName())){
                    // Default work classes go through the removal helper, which returns the
                    // manager to use for later removals.
                    wcMgr = DefaultWorkClassCreationUtil
                    .removeDefaultWC(wClass.getName(), wcMgr);
                }
                else {
                    wcMgr.removeWorkClass(wClass.getName());
                }
            } catch (Throwable t) {
                //Received an unexpected error processing the uninstall for application
                Tr.error(tc, "ERROR_IN_UNINSTALL_TASK_HANDLER", new Object[] {
                        appName, t
                });
            }
            // Every work class is recorded, whether or not its removal succeeded.
            returnMap.put(wClass.getName(), wClass);
        }

        if (tc.isEntryEnabled())
            Tr.exit(tc, "uninstallWorkClasses");

        return returnMap;
    }

    /**
     * Determine the number of editions of this application.
     * 
     * @return edition count
     */
    private int getEditionCount() {
        // Counted within the task workspace, so editions in that workspace are included.
        return ApplicationUtil.listApplicationEditions(_appName, _wksp).length;
    }
}
