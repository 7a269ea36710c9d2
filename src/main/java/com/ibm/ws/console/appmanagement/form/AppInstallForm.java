/*
 * A Struts form bean with one selected item and a list of selected items. Both start as a blank
 * string and a zero-length array rather than null, so the getters return non-null until a setter
 * is given null.
 */
package com.ibm.ws.console.appmanagement.form;

import org.apache.struts.action.ActionForm;

public class AppInstallForm extends ActionForm {
    private String selectedItem = "";
    private String[] selectedList = new String[0];

    public String getSelectedItem() {
        return selectedItem;
    }

    public void setSelectedItem(String selectedItem) {
        this.selectedItem = selectedItem;
    }

    public String[] getSelectedList() {
        return selectedList;
    }

    public void setSelectedList(String[] selectedList) {
        this.selectedList = selectedList;
    }
}
