/*
 * Holds the wizard's state across steps in the session. Text fields start empty and lists start
 * empty rather than null, and the step action relies on this when it calls length() or trim() on
 * the edition, the module name and the selected virtual host. The two uploaded script files stay
 * null until Struts binds an upload; the step action then copies only their file names into the
 * script name fields. The last two getters read the same values under deploy step names.
 */
package com.ibm.ws.console.middlewareapps.form;

import java.util.ArrayList;
import org.apache.struts.upload.FormFile;

/** The middleware application being installed by the wizard: its type, edition and deployment. */
public class InstallMiddlewareAppForm extends MiddlewareAppsDetailForm {
    private String selectedAppType = "";
    /**
     * The type choices shown on the type step. The chosen entry arrives as selectedAppType, a type
     * key.
     */
    private ArrayList appTypeList = new ArrayList();
    private String edition = "";
    private String editionDesc = "";
    /**
     * The deploy step's single module. Install uses it, with contextRoot, only when no module list
     * was built on the targets step.
     */
    private String moduleName = "";
    private String contextRoot = "";
    /**
     * Left empty until the deploy step, or a later choice, sets it. The deploy step fills it with
     * the first entry of virtualHostList when empty.
     */
    private String selectedVirtualHost = "";
    private ArrayList virtualHostList = new ArrayList();
    private String setupScript = "";
    private String cleanUpScript = "";
    /**
     * Null until a setup script upload is bound. The targets step reads only its file name.
     */
    private FormFile setupScriptFile;
    private FormFile cleanUpScriptFile;

    public String getSelectedAppType() {
        return selectedAppType;
    }

    public void setSelectedAppType(String selectedAppType) {
        this.selectedAppType = selectedAppType;
    }

    public ArrayList getAppTypeList() {
        return appTypeList;
    }

    public void setAppTypeList(ArrayList appTypeList) {
        this.appTypeList = appTypeList;
    }

    public String getEdition() {
        return edition;
    }

    public void setEdition(String edition) {
        this.edition = edition;
    }

    public String getEditionDesc() {
        return editionDesc;
    }

    public void setEditionDesc(String editionDesc) {
        this.editionDesc = editionDesc;
    }

    public String getModuleName() {
        return moduleName;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    public String getContextRoot() {
        return contextRoot;
    }

    public void setContextRoot(String contextRoot) {
        this.contextRoot = contextRoot;
    }

    public String getSelectedVirtualHost() {
        return selectedVirtualHost;
    }

    public void setSelectedVirtualHost(String selectedVirtualHost) {
        this.selectedVirtualHost = selectedVirtualHost;
    }

    public ArrayList getVirtualHostList() {
        return virtualHostList;
    }

    public void setVirtualHostList(ArrayList virtualHostList) {
        this.virtualHostList = virtualHostList;
    }

    public String getSetupScript() {
        return setupScript;
    }

    public void setSetupScript(String setupScript) {
        this.setupScript = setupScript;
    }

    public String getCleanUpScript() {
        return cleanUpScript;
    }

    public void setCleanUpScript(String cleanUpScript) {
        this.cleanUpScript = cleanUpScript;
    }

    public FormFile getSetupScriptFile() {
        return setupScriptFile;
    }

    public void setSetupScriptFile(FormFile setupScriptFile) {
        this.setupScriptFile = setupScriptFile;
    }

    public FormFile getCleanUpScriptFile() {
        return cleanUpScriptFile;
    }

    public void setCleanUpScriptFile(FormFile cleanUpScriptFile) {
        this.cleanUpScriptFile = cleanUpScriptFile;
    }

    /** The virtual host chosen on the deploy step. */
    public String getVirtualHost() {
        // An alias: it returns whatever getSelectedVirtualHost returns.
        return getSelectedVirtualHost();
    }

    /** The targets chosen on the deploy step. */
    public ArrayList getDeploymentTargets() {
        // Returns the same value as getCurrentTargets, the list the targets step edits.
        return getCurrentTargets();
    }
}
