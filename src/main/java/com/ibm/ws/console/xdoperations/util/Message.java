/*
 * One message row to display: the name of what it concerns, a type label, an icon path, the text
 * and a style class for its span. OperationsDetailUtils fills every field for a dynamic cluster in
 * manual mode.
 */
package com.ibm.ws.console.xdoperations.util;

public class Message {
    /**
     * Each field starts as "", so a partly filled message shows empty values instead of null.
     */
    private String displayName = "";
    private String displayType = "";
    private String icon = "";
    private String message = "";
    private String spanClass = "";

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getDisplayType() {
        return displayType;
    }

    public void setDisplayType(String displayType) {
        this.displayType = displayType;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getSpanClass() {
        return spanClass;
    }

    public void setSpanClass(String spanClass) {
        this.spanClass = spanClass;
    }
}
