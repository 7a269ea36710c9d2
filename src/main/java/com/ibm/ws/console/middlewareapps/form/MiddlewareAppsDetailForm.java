/*
 * Holds one application edition for the console pages: its name, type keys and edition alias, plus
 * that edition's web modules as parallel lists. MiddlewareAppsUtil.listAppEditions fills the name,
 * refId, alias and type fields for each edition, and loadModules fills the four module lists with
 * one entry per module at the same index in each. Every field starts as an empty string, list or
 * array, and each setter stores the reference it is given as is.
 */
package com.ibm.ws.console.middlewareapps.form;

import com.ibm.ws.console.core.form.AbstractDetailForm;
import java.util.ArrayList;

public class MiddlewareAppsDetailForm extends AbstractDetailForm {
    /**
     * loadModules calls length() on this value, so the empty default keeps a new form from failing
     * there.
     */
    private String name = "";
    private String typeKey = "";
    private String type = "";
    /**
     * The edition name E of a deployment "A-editionE", or "" for the base edition; for example,
     * application "shop" with edition "shop-edition2" gives "2". removeAppEditions finds
     * middlewareappeditions/E by it.
     */
    private String editionAlias = "";
    private String selectedModule = "";
    private String filterType = "";
    private String nameFilter = "";
    private ArrayList availableTargets = new ArrayList();
    private ArrayList currentTargets = new ArrayList();
    /**
     * The three lists below hold, at the same index, this module's context root, deployment
     * targets and virtual host, so a change to one list must keep the others aligned.
     */
    private ArrayList availableModuleNames = new ArrayList();
    private ArrayList availableModuleContextRoot = new ArrayList();
    /**
     * Each entry is itself a list of target names, such as "WebSphere:cell=C,cluster=N" for a
     * module of a middleware application.
     */
    private ArrayList availableModuleDeploymentTargets = new ArrayList();
    /**
     * Holds "" for each module of an enterprise application deployment.
     */
    private ArrayList availableModuleVirtualHosts = new ArrayList();
    private String notUsed = "";
    private String[] checkBoxes = new String[0];

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Holds either a bare type such as "J2EE" or a prefixed key such as
     * "middlewareapps.type.wasce"; MiddlewareAppsUtil.getAppType accepts both and gives the
     * upper-case type.
     */
    public String getTypeKey() {
        return typeKey;
    }

    public void setTypeKey(String typeKey) {
        this.typeKey = typeKey;
    }

    /** The message key of the application's type. */
    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getEditionAlias() {
        return editionAlias;
    }

    public void setEditionAlias(String editionAlias) {
        this.editionAlias = editionAlias;
    }

    public String getSelectedModule() {
        return selectedModule;
    }

    public void setSelectedModule(String selectedModule) {
        this.selectedModule = selectedModule;
    }

    public String getFilterType() {
        return filterType;
    }

    public void setFilterType(String filterType) {
        this.filterType = filterType;
    }

    public String getNameFilter() {
        return nameFilter;
    }

    public void setNameFilter(String nameFilter) {
        this.nameFilter = nameFilter;
    }

    public ArrayList getAvailableTargets() {
        return availableTargets;
    }

    public void setAvailableTargets(ArrayList availableTargets) {
        this.availableTargets = availableTargets;
    }

    public ArrayList getCurrentTargets() {
        return currentTargets;
    }

    public void setCurrentTargets(ArrayList currentTargets) {
        this.currentTargets = currentTargets;
    }

    public ArrayList getAvailableModuleNames() {
        return availableModuleNames;
    }

    public void setAvailableModuleNames(ArrayList availableModuleNames) {
        this.availableModuleNames = availableModuleNames;
    }

    public ArrayList getAvailableModuleContextRoot() {
        return availableModuleContextRoot;
    }

    public void setAvailableModuleContextRoot(ArrayList availableModuleContextRoot) {
        this.availableModuleContextRoot = availableModuleContextRoot;
    }

    public ArrayList getAvailableModuleDeploymentTargets() {
        return availableModuleDeploymentTargets;
    }

    public void setAvailableModuleDeploymentTargets(ArrayList availableModuleDeploymentTargets) {
        this.availableModuleDeploymentTargets = availableModuleDeploymentTargets;
    }

    public ArrayList getAvailableModuleVirtualHosts() {
        return availableModuleVirtualHosts;
    }

    public void setAvailableModuleVirtualHosts(ArrayList availableModuleVirtualHosts) {
        this.availableModuleVirtualHosts = availableModuleVirtualHosts;
    }

    public String getNotUsed() {
        return notUsed;
    }

    public void setNotUsed(String notUsed) {
        this.notUsed = notUsed;
    }

    /** The indexes of the modules checked in the module table. */
    public String[] getCheckBoxes() {
        return checkBoxes;
    }

    public void setCheckBoxes(String[] checkBoxes) {
        this.checkBoxes = checkBoxes;
    }
}
