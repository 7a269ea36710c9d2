/*
 * Detail form wrapping one group of preference properties, created empty so the getter returns
 * non-null until a setter replaces it.
 */
package com.ibm.ws.console.xdoperations.prefs;

import com.ibm.ws.console.core.form.AbstractDetailForm;

public class PreferencesDetailForm extends AbstractDetailForm {
    private PropertyGroupDetailForm propertyGroup = new PropertyGroupDetailForm();

    public PropertyGroupDetailForm getPropertyGroup() {
        return propertyGroup;
    }

    public void setPropertyGroup(PropertyGroupDetailForm propertyGroup) {
        this.propertyGroup = propertyGroup;
    }
}
