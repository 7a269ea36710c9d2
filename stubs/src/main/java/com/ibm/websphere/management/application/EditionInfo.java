// Stand-in for the application server's application edition record.
package com.ibm.websphere.management.application;

public class EditionInfo {
    private final String appName;
    private final String edition;
    private String editionState;

    public EditionInfo(String appName, String edition, String editionState) {
        this.appName = appName;
        this.edition = edition;
        this.editionState = editionState;
    }

    public String getAppName() { return appName; }
    public String getEdition() { return edition; }
    public String getEditionState() { return editionState; }
    public void setEditionState(String editionState) { this.editionState = editionState; }

    private String description;

    public String getDescription() { return description; }
    public void setDescription(String description) { this.description = description; }

    public String toString() { return EditionHelper.getCompositeName(appName, edition) + "(" + editionState + ")"; }
}
