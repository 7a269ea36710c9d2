// Stand-in for the application server's config object system attributes: the keys of a config object's ObjectName.
package com.ibm.websphere.management.configservice;

public interface SystemAttributes {
    String _WEBSPHERE_CONFIG_DATA_DISPLAY_NAME = "_Websphere_Config_Data_Display_Name";
    String _WEBSPHERE_CONFIG_DATA_TYPE = "_Websphere_Config_Data_Type";
    String _WEBSPHERE_CONFIG_DATA_ID = "_Websphere_Config_Data_Id";
}
