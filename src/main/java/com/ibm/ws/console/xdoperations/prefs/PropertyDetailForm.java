/*
 * One preference property: its string value, a hidden flag, and the property items that describe
 * how it is edited.
 */
package com.ibm.ws.console.xdoperations.prefs;

import com.ibm.ws.console.core.form.AbstractDetailForm;
import java.util.ArrayList;

public class PropertyDetailForm extends AbstractDetailForm {
    private String value = "";
    private boolean hidden;
    /**
     * The getter returns this live list; PreferencesUtil.property adds one item to it right after
     * construction.
     */
    private ArrayList propertyItems = new ArrayList();

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public boolean isHidden() {
        return hidden;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    public ArrayList getPropertyItems() {
        return propertyItems;
    }

    public void setPropertyItems(ArrayList propertyItems) {
        this.propertyItems = propertyItems;
    }
}
