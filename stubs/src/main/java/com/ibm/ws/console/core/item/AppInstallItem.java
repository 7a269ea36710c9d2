// Stand-in for the application server's console: one step of a wizard.
package com.ibm.ws.console.core.item;

public class AppInstallItem {
    private String link = "";
    private String value = "";

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
