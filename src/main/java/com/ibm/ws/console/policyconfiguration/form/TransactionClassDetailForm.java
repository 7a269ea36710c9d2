/*
 * Holds the fields of the transaction class page for Struts. These are a name, a description,
 * context roots, the chosen application and module, lists of names and URIs to show and select, a
 * filter and a text form of the selected URIs. Each field starts as an empty string or empty list.
 * Each getter returns the stored object, not a copy, so changes made through a returned list or
 * collection stay in the form.
 */
package com.ibm.ws.console.policyconfiguration.form;

import com.ibm.ws.console.core.form.AbstractDetailForm;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class TransactionClassDetailForm extends AbstractDetailForm {
    private String contextRoot = "";
    private String selectedApp = "";
    private String selectedMod = "";
    private Collection appNamesToShow = new ArrayList();
    private Collection webModNamesToShow = new ArrayList();
    /**
     * The URI lists are Lists, ordered and indexable, while the application and module names are
     * held only as Collections.
     */
    private List urisToShow = new ArrayList();
    private List selectedURIs = new ArrayList();
    private String name = "";
    private String description = "";
    private String notUsed = "";
    /**
     * Kept apart from contextRoot; setting one leaves the other unchanged.
     */
    private String currentContextRoot = "";
    private String filterField = "";
    private String selectedURIsText = "";

    public String getContextRoot() {
        return contextRoot;
    }

    public void setContextRoot(String contextRoot) {
        this.contextRoot = contextRoot;
    }

    public String getSelectedApp() {
        return selectedApp;
    }

    public void setSelectedApp(String selectedApp) {
        this.selectedApp = selectedApp;
    }

    public String getSelectedMod() {
        return selectedMod;
    }

    public void setSelectedMod(String selectedMod) {
        this.selectedMod = selectedMod;
    }

    public Collection getAppNamesToShow() {
        return appNamesToShow;
    }

    public void setAppNamesToShow(Collection appNamesToShow) {
        this.appNamesToShow = appNamesToShow;
    }

    public Collection getWebModNamesToShow() {
        return webModNamesToShow;
    }

    public void setWebModNamesToShow(Collection webModNamesToShow) {
        this.webModNamesToShow = webModNamesToShow;
    }

    public List getUrisToShow() {
        return urisToShow;
    }

    public void setUrisToShow(List urisToShow) {
        this.urisToShow = urisToShow;
    }

    public List getSelectedURIs() {
        return selectedURIs;
    }

    /**
     * Replaces the list reference, so a caller still holding the old list no longer affects the
     * form.
     */
    public void setSelectedURIs(List selectedURIs) {
        this.selectedURIs = selectedURIs;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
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

    public String getSelectedURIsText() {
        return selectedURIsText;
    }

    public void setSelectedURIsText(String selectedURIsText) {
        this.selectedURIsText = selectedURIsText;
    }
}
