/*
 * Builds and reads trees of preference forms. getDashboardPreferences assembles one dashboard
 * group whose two properties are made by property(). getPropertyValue finds a property in such a
 * tree by its refId, searching depth first.
 */
package com.ibm.ws.console.xdoperations.util;

import com.ibm.ws.console.core.item.PropertyItem;
import com.ibm.ws.console.policyconfiguration.form.ServiceClassDetailForm;
import com.ibm.ws.console.xdcore.util.ConfigCollections;
import com.ibm.ws.console.xdoperations.prefs.PropertyDetailForm;
import com.ibm.ws.console.xdoperations.prefs.PropertyGroupDetailForm;
import com.ibm.ws.sm.workspace.WorkSpace;
import com.ibm.ws.xd.config.dc.util.DynamicClusterConfigUtil;
import com.ibm.ws.xd.config.workclass.util.ApplicationUtil;
import java.util.ArrayList;

/** Helpers of the operations preferences. */
public class PreferencesUtil {
    /** The value of the named property of the group or of one of its subgroups; null if there is none. */
    public static String getPropertyValue(PropertyGroupDetailForm group, String name) {
        // A null group means not found, which lets the recursion below pass any subgroup straight
        // in.
        if (group == null) return null;
        if (group.getProperties() != null) {
            for (Object p : group.getProperties()) {
                // The group's own properties are searched before its subgroups and the first match
                // wins, so a name here hides the same name deeper down; a null name throws
                // NullPointerException once a property is compared.
                if (name.equals(((PropertyDetailForm) p).getRefId())) return ((PropertyDetailForm) p).getValue();
            }
        }
        if (group.getPropertyGroups() != null) {
            for (Object g : group.getPropertyGroups()) {
                String value = getPropertyValue((PropertyGroupDetailForm) g, name);
                // Null from a subgroup means not found there, so the search goes on with the next
                // subgroup; a property whose value is null therefore reads the same as a missing
                // one.
                if (value != null) return value;
            }
        }
        return null;
    }

    /**
     * The preferences of the operations dashboard: the charts shown per row (2) and the chart group shown first, one of
     * the groups of the cell's service policies, dynamic clusters and applications.
     */
    public static PropertyGroupDetailForm getDashboardPreferences(WorkSpace workSpace) throws Exception {
        // Candidates are gathered in order: service classes, then dynamic clusters, then
        // applications; the first one becomes the default.
        ArrayList groups = new ArrayList();
        for (Object sc : ConfigCollections.serviceClasses(workSpace)) groups.add(((ServiceClassDetailForm) sc).getName());
        for (String dc : DynamicClusterConfigUtil.getDynamicClusterNames(workSpace)) groups.add(dc);
        for (String app : ApplicationUtil.listApplications(workSpace)) groups.add(app);
        PropertyGroupDetailForm dashboard = new PropertyGroupDetailForm();
        dashboard.setDisplayNameKey("xdoperations.preferences.dashboard");
        dashboard.getProperties().add(property("chartsPerRow", "2", "Text", ""));
        // With service class "A", cluster "B" and application "C", the value is "A" and the
        // choices are "A,B,C"; with no groups, both are "".
        dashboard.getProperties().add(property("defaultChartGroup", groups.isEmpty() ? "" : (String) groups.get(0), "select", String.join(",", groups)));
        return dashboard;
    }

    /**
     * Wraps one PropertyItem in a PropertyDetailForm whose refId is the property name, which is
     * the key getPropertyValue matches on.
     */
    private static PropertyDetailForm property(String name, String value, String type, String choices) {
        PropertyItem item = new PropertyItem();
        item.setAttribute(name);
        // For example, "chartsPerRow" gets the label key "xdoperations.preferences.chartsPerRow".
        item.setLabel("xdoperations.preferences." + name);
        item.setType(type);
        item.setRequired("false");
        item.setReadOnly("false");
        item.setEnumValues(choices);
        // The same comma-separated string serves as both the values and their descriptions, so the
        // select shows the raw names.
        item.setEnumDesc(choices);
        PropertyDetailForm property = new PropertyDetailForm();
        property.setRefId(name);
        property.setValue(value);
        property.getPropertyItems().add(item);
        return property;
    }
}
