package com.ibm.ws.console.middlewareapps.form;

import java.util.ArrayList;

/** The middleware application being installed by the wizard: its type, edition and deployment. */
public class InstallMiddlewareAppForm extends MiddlewareAppsDetailForm {
    private String selectedAppType = "";
    private ArrayList appTypeList = new ArrayList();
    private String edition = "";
    private String editionDesc = "";
    private String moduleName = "";
    private String contextRoot = "";
    private String selectedVirtualHost = "";
    private ArrayList virtualHostList = new ArrayList();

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
}
