/*
 * A node in a tree of preferences: a display-name key, expandable and hidden flags, its own
 * properties and nested property groups, so groups can nest to any depth.
 */
package com.ibm.ws.console.xdoperations.prefs;

import com.ibm.ws.console.core.form.AbstractDetailForm;
import java.util.ArrayList;
import java.util.List;

public class PropertyGroupDetailForm extends AbstractDetailForm {
    private String displayNameKey = "";
    private boolean expandable;
    private boolean hidden;
    /**
     * PreferencesUtil.getPropertyValue casts each element here to PropertyDetailForm and each
     * element of propertyGroups to PropertyGroupDetailForm, so other element types would throw
     * ClassCastException there.
     */
    private List properties = new ArrayList();
    private List propertyGroups = new ArrayList();

    public String getDisplayNameKey() {
        return displayNameKey;
    }

    public void setDisplayNameKey(String displayNameKey) {
        this.displayNameKey = displayNameKey;
    }

    public boolean isExpandable() {
        return expandable;
    }

    public void setExpandable(boolean expandable) {
        this.expandable = expandable;
    }

    public boolean isHidden() {
        return hidden;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    public List getProperties() {
        return properties;
    }

    public void setProperties(List properties) {
        this.properties = properties;
    }

    public List getPropertyGroups() {
        return propertyGroups;
    }

    public void setPropertyGroups(List propertyGroups) {
        this.propertyGroups = propertyGroups;
    }
}
