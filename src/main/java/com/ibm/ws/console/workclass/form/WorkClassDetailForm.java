/*
 * Holds one work class, both as a row of the collection table and as the state of the wizard's
 * members step. loadWorkClasses fills the name, type, transaction class and module matches, with
 * their display forms, from the configuration. loadMembers fills the application, its web modules,
 * and the selected module's context root and URIs. The workspace helpers near the end read their
 * lists from the workspace on each call rather than from fields.
 */
package com.ibm.ws.console.workclass.form;

import com.ibm.websphere.models.config.workclass.WorkClassType;
import com.ibm.ws.console.workclass.util.WorkClassConfigUtils;
import com.ibm.ws.console.core.form.AbstractDetailForm;
import com.ibm.ws.sm.workspace.WorkSpace;
import com.ibm.ws.xd.config.workclass.util.ApplicationUtil;
import com.ibm.ws.xd.config.workclass.util.WorkClassXDUtil;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;

public class WorkClassDetailForm extends AbstractDetailForm {
    private String name = "";
    /**
     * Set from the configured work class by loadWorkClasses, or to the HTTP type by loadMembers;
     * it stays null until one of them runs.
     */
    private WorkClassType type;
    /**
     * loadWorkClasses marks every work class it reads as valid.
     */
    private boolean isValid;
    /**
     * loadMembers sets this from the selected module, and only when a module is selected.
     */
    private String contextRoot = "";
    private boolean enableFilter;
    private String redirectURL = "";
    private String rejectCode = "";
    private String selectedApp = "";
    private String selectedEdition = "";
    private String selectedGSCluster = "";
    private String selectedHost = "";
    private String selectedJMSEJB = "";
    private String selectedMethod = "";
    /**
     * Empty means no module is chosen yet, so loadMembers picks the first web module. If the
     * application has none, it stays empty and the context root and URIs are left unchanged.
     */
    private String selectedMod = "";
    /**
     * The transaction class the work class maps to; loadWorkClasses copies it from the work
     * class's match action.
     */
    private String selectedTC = "";
    private String selectedType = "";
    private String notUsed = "";
    private String currentContextRoot = "";
    private String filterField = "";
    private String filterField2 = "";
    /**
     * Each entry is the module name, DELIM and the match expression, in the order of the work
     * class's modules. For example, module "shop" with expression "uri = '/a'" becomes "shop:!:uri
     * = '/a'".
     */
    private ArrayList modMatches = new ArrayList();
    /**
     * In a table row this holds the matches with DELIM turned into ":". In the wizard, loadMembers
     * replaces it with the selected module's URIs.
     */
    private Collection matchesToShow = new ArrayList();
    /**
     * loadMembers sets this to a one-element list holding the collection's application.
     */
    private Collection appNamesToShow = new ArrayList();
    /**
     * loadMembers sets this to the application's web module names, whose first entry becomes the
     * default selected module.
     */
    private Collection modNamesToShow = new ArrayList();
    private Collection methodNamesToShow = new ArrayList();
    private Collection JMSEJBNamesToShow = new ArrayList();

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public WorkClassType getType() {
        return type;
    }

    public void setType(WorkClassType type) {
        this.type = type;
    }

    public boolean getIsValid() {
        return isValid;
    }

    public void setIsValid(boolean isValid) {
        this.isValid = isValid;
    }

    public String getContextRoot() {
        return contextRoot;
    }

    public void setContextRoot(String contextRoot) {
        this.contextRoot = contextRoot;
    }

    public boolean getEnableFilter() {
        return enableFilter;
    }

    public void setEnableFilter(boolean enableFilter) {
        this.enableFilter = enableFilter;
    }

    public String getRedirectURL() {
        return redirectURL;
    }

    public void setRedirectURL(String redirectURL) {
        this.redirectURL = redirectURL;
    }

    public String getRejectCode() {
        return rejectCode;
    }

    public void setRejectCode(String rejectCode) {
        this.rejectCode = rejectCode;
    }

    public String getSelectedApp() {
        return selectedApp;
    }

    public void setSelectedApp(String selectedApp) {
        this.selectedApp = selectedApp;
    }

    public String getSelectedEdition() {
        return selectedEdition;
    }

    public void setSelectedEdition(String selectedEdition) {
        this.selectedEdition = selectedEdition;
    }

    public String getSelectedGSCluster() {
        return selectedGSCluster;
    }

    public void setSelectedGSCluster(String selectedGSCluster) {
        this.selectedGSCluster = selectedGSCluster;
    }

    public String getSelectedHost() {
        return selectedHost;
    }

    public void setSelectedHost(String selectedHost) {
        this.selectedHost = selectedHost;
    }

    public String getSelectedJMSEJB() {
        return selectedJMSEJB;
    }

    public void setSelectedJMSEJB(String selectedJMSEJB) {
        this.selectedJMSEJB = selectedJMSEJB;
    }

    public String getSelectedMethod() {
        return selectedMethod;
    }

    public void setSelectedMethod(String selectedMethod) {
        this.selectedMethod = selectedMethod;
    }

    public String getSelectedMod() {
        return selectedMod;
    }

    public void setSelectedMod(String selectedMod) {
        this.selectedMod = selectedMod;
    }

    public String getSelectedTC() {
        return selectedTC;
    }

    public void setSelectedTC(String selectedTC) {
        this.selectedTC = selectedTC;
    }

    public String getSelectedType() {
        return selectedType;
    }

    public void setSelectedType(String selectedType) {
        this.selectedType = selectedType;
    }

    public ArrayList getModMatches() {
        return modMatches;
    }

    public void setModMatches(ArrayList modMatches) {
        this.modMatches = modMatches;
    }

    public String getNotUsed() {
        return notUsed;
    }

    public void setNotUsed(String notUsed) {
        this.notUsed = notUsed;
    }

    public String getCurrentContextRoot() {
        return currentContextRoot;
    }

    public void setCurrentContextRoot(String currentContextRoot) {
        this.currentContextRoot = currentContextRoot;
    }

    public String getFilterField() {
        return filterField;
    }

    public void setFilterField(String filterField) {
        this.filterField = filterField;
    }

    public String getFilterField2() {
        return filterField2;
    }

    public void setFilterField2(String filterField2) {
        this.filterField2 = filterField2;
    }

    /** The module matches as the confirmation shows them, one "module:expression" a line. */
    public String getModMatchesText() {
        // A null modMatches gives the empty string, because formatMatchesForDisplay returns an
        // empty list for null. For example, ["a:!:x", "b:!:y"] gives "a:x\nb:y".
        return String.join("\n", WorkClassConfigUtils.formatMatchesForDisplay(modMatches, null, null, null, type, 0));
    }

    public Collection getMatchesToShow() {
        return matchesToShow;
    }

    public void setMatchesToShow(Collection matchesToShow) {
        this.matchesToShow = matchesToShow;
    }

    public Collection getAppNamesToShow() {
        return appNamesToShow;
    }

    public void setAppNamesToShow(Collection appNamesToShow) {
        this.appNamesToShow = appNamesToShow;
    }

    public Collection getModNamesToShow() {
        return modNamesToShow;
    }

    public void setModNamesToShow(Collection modNamesToShow) {
        this.modNamesToShow = modNamesToShow;
    }

    public Collection getMethodNamesToShow() {
        return methodNamesToShow;
    }

    public void setMethodNamesToShow(Collection methodNamesToShow) {
        this.methodNamesToShow = methodNamesToShow;
    }

    public Collection getJMSEJBNamesToShow() {
        return JMSEJBNamesToShow;
    }

    public void setJMSEJBNamesToShow(Collection JMSEJBNamesToShow) {
        this.JMSEJBNamesToShow = JMSEJBNamesToShow;
    }

    /**
     * One module form per configured module, in the order loadWorkClasses adds them; being final,
     * the list itself is never replaced.
     */
    private final ArrayList workClassModuleDetailForms = new ArrayList();

    /** The editions (deployments) of the application, read from the workspace. */
    public ArrayList getEditions(WorkSpace workSpace, String appName) {
        // Arrays.asList is fixed-size, so the array is copied into an ArrayList that callers may
        // add to or remove from.
        return new ArrayList(Arrays.asList(ApplicationUtil.listApplicationEditions(appName, workSpace)));
    }

    /** The generic server clusters of the cell. */
    public ArrayList getGSClusters(WorkSpace workSpace) {
        // Copied into a growable list for the same reason as getEditions.
        return new ArrayList(Arrays.asList(WorkClassXDUtil.listGSClusters(workSpace)));
    }

    /** The virtual hosts of the cell. */
    public ArrayList getVirtualHosts(WorkSpace workSpace) {
        return new ArrayList(Arrays.asList(WorkClassXDUtil.listVirtualHosts(workSpace)));
    }

    /** The transaction classes a work class can map to: those of the cell's service policies. */
    public ArrayList getTCs(WorkSpace workSpace, int wcScope) {
        // listTransactionClasses gathers every service policy's transaction class names, policy by
        // policy. It throws IllegalStateException when the policies cannot be read.
        return WorkClassConfigUtils.listTransactionClasses(workSpace);
    }

    /** The module form at that index, or null when there are not that many. */
    public WorkClassModuleDetailForm getWorkClassModuleDetailForm(int index) {
        // An index past the end gives null instead of an exception, but a negative index still
        // throws from ArrayList.get.
        return index < workClassModuleDetailForms.size() ? (WorkClassModuleDetailForm) workClassModuleDetailForms.get(index) : null;
    }

    public void addWorkClassModuleDetailForm(WorkClassModuleDetailForm form) {
        // loadWorkClasses calls this once per configured module, so index 0 is the work class's
        // first module.
        workClassModuleDetailForms.add(form);
    }
}
