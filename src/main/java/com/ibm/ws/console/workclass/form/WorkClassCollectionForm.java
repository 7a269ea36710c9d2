/*
 * Holds the scope of a work class table. loadWorkClasses passes the application name, edition,
 * scope, view, on-demand router name and node name to the work class manager. It then writes the
 * resulting rows back into this form's contents, so these values must be set before it runs.
 */
package com.ibm.ws.console.workclass.form;

import com.ibm.ws.console.core.form.AbstractCollectionForm;

public class WorkClassCollectionForm extends AbstractCollectionForm {
    private String applicationName = "";
    /**
     * Empty means the base edition: loadWorkClasses then uses the application name as the edition.
     */
    private String edition = "";
    private String nodeName = "";
    private String ODRName = "";
    /**
     * Scope 1 is an on-demand router, for which isProtocolSectionVisable shows only the HTTP and
     * SIP sections.
     */
    private int WCScope;
    private int WCView;
    private int defaultWCPosition;

    public String getApplicationName() {
        return applicationName;
    }

    public void setApplicationName(String applicationName) {
        this.applicationName = applicationName;
    }

    public String getEdition() {
        return edition;
    }

    public void setEdition(String edition) {
        this.edition = edition;
    }

    public String getNodeName() {
        return nodeName;
    }

    public void setNodeName(String nodeName) {
        this.nodeName = nodeName;
    }

    public String getODRName() {
        return ODRName;
    }

    public void setODRName(String ODRName) {
        this.ODRName = ODRName;
    }

    public int getWCScope() {
        return WCScope;
    }

    public void setWCScope(int WCScope) {
        this.WCScope = WCScope;
    }

    public int getWCView() {
        return WCView;
    }

    public void setWCView(int WCView) {
        this.WCView = WCView;
    }

    public int getDefaultWCPosition() {
        return defaultWCPosition;
    }

    public void setDefaultWCPosition(int defaultWCPosition) {
        this.defaultWCPosition = defaultWCPosition;
    }
}
