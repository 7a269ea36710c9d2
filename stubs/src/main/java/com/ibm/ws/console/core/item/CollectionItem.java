// Stand-in for the application server's console: one column of a collection table.
package com.ibm.ws.console.core.item;

public class CollectionItem {
    private String columnField = "";
    private String editable = "";
    private String icon = "";
    private String isSortable = "";
    private String link = "";
    private String[] roles;
    private String statusServlet = "";
    private String tooltip = "";
    private boolean translate;
    private String value = "";

    public String getColumnField() {
        return columnField;
    }

    public void setColumnField(String columnField) {
        this.columnField = columnField;
    }

    public String getEditable() {
        return editable;
    }

    public void setEditable(String editable) {
        this.editable = editable;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getIsSortable() {
        return isSortable;
    }

    public void setIsSortable(String isSortable) {
        this.isSortable = isSortable;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String[] getRoles() {
        return roles;
    }

    public void setRoles(String[] roles) {
        this.roles = roles;
    }

    public String getStatusServlet() {
        return statusServlet;
    }

    public void setStatusServlet(String statusServlet) {
        this.statusServlet = statusServlet;
    }

    public String getTooltip() {
        return tooltip;
    }

    public void setTooltip(String tooltip) {
        this.tooltip = tooltip;
    }

    public boolean getTranslate() {
        return translate;
    }

    public void setTranslate(boolean translate) {
        this.translate = translate;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
