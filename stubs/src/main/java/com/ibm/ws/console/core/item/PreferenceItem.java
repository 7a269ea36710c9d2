// Stand-in for the application server's console: one user preference of a collection.
package com.ibm.ws.console.core.item;

public class PreferenceItem {
    private String prefEntry = "";
    private String prefType = "";
    private String dataType = "";
    private String defaultValue = "";
    private String desc = "";
    private String label = "";
    private String size = "";
    private String units = "";

    public String getPrefEntry() {
        return prefEntry;
    }

    public void setPrefEntry(String prefEntry) {
        this.prefEntry = prefEntry;
    }

    public String getPrefType() {
        return prefType;
    }

    public void setPrefType(String prefType) {
        this.prefType = prefType;
    }

    public String getDataType() {
        return dataType;
    }

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

    public String getDefaultValue() {
        return defaultValue;
    }

    public void setDefaultValue(String defaultValue) {
        this.defaultValue = defaultValue;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getUnits() {
        return units;
    }

    public void setUnits(String units) {
        this.units = units;
    }
}
