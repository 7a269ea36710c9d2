/*
 * Holds the English wording for the dynamic cluster administration commands as pairs of message ID
 * and text. ResourceBundle.getBundle selects it when the requested locale has the language en,
 * matching the _en suffix of the class name. The base class pulls the table through getContents
 * the first time a key is looked up and answers every later lookup from the map it built then.
 * Error entries (suffix E) embed their ID and a {0} argument, while informational entries (suffix
 * I) are plain labels.
 */
package com.ibm.ws.xd.config.command;

import java.util.ListResourceBundle;

/**
 * All lookup logic is inherited from ListResourceBundle; the subclass only provides the data. An
 * ID absent from this table falls through to the parent bundle, and getString throws
 * MissingResourceException when no bundle in the chain has it.
 */
public class configservice_en extends ListResourceBundle    
{
	
	/**
	 *This is the important part - this is your list of translated strings, 
	 * in the key/value format, so you can always retrieve the appropriate 
	 * translated string based on what locale is loaded. 
	 */
	
  public Object[][] getContents() {
	// Returns the shared static array directly, so no new table is created per call.
	return resources;
  }
  /**
   * Every row must be exactly a String key followed by its String value; a null in either position
   * makes ListResourceBundle throw NullPointerException, and a repeated key keeps only the last
   * value. For CWXDC0402E the argument c1 turns {0} into the name, giving "CWXDC0402E: Cannot find
   * cluster c1 in the configuration repository." Here CWXDC0403I and CWXDC0404I differ only by the
   * leading article, which the German table does not keep. The slashes in CWXDC0434I have no
   * meaning to MessageFormat, and that entry has no braces, so formatting leaves it unchanged.
   */
  private static final Object[][] resources = {
	
	{"CWXDC0400I", "A group of admin commands for the Dynamic Cluster Administration"},
	{"CWXDC0401E", "CWXDC0401E: Cannot find dynamic cluster {0} in the configuration repository."},
	{"CWXDC0401I", "Check Node Group for XD Dynamic Clusters"},
	{"CWXDC0402E", "CWXDC0402E: Cannot find cluster {0} in the configuration repository."},
	{"CWXDC0402I", "Dynamic Cluster Check"},
	{"CWXDC0403E", "CWXDC0403E: A dynamic cluster with the name {0} already exists in the configuration repository."},
	{"CWXDC0403I", "Target object"},
	{"CWXDC0404E", "CWXDC0404E: A cluster with the name {0} already exists in the configuration repository."},
	{"CWXDC0404I", "The target object"},
	{"CWXDC0405I", "Node group"},
	{"CWXDC0406I", "The node group"},
	{"CWXDC0407I", "List Dynamic Cluster isolation groups"},
	{"CWXDC0408I", "List Dynamic Cluster isolation group members"},   
	{"CWXDC0409I", "Display Dynamic Cluster isolation properties"},
	{"CWXDC0410I", "Modify Dynamic Cluster isolation properties"},
	{"CWXDC0411I", "The name of the dynamic cluster"},
	{"CWXDC0412I", "Dynamic Cluster Isolation group"},   
	{"CWXDC0413I", "Isolation group"},
	{"CWXDC0414I", "Strict Isolation enabled indicator"},
	{"CWXDC0415I", "Delete a dynamic cluster from the configuration repository."},
	{"CWXDC0416I", "Get dynamic cluster operational mode"},
	{"CWXDC0417I", "Get dynamic cluster minimum number of cluster instances"},
	{"CWXDC0418I", "Get dynamic cluster maximum number of cluster instances"},
	{"CWXDC0419I", "Get dynamic cluster vertical stacking of instances on node"},
	{"CWXDC0420I", "Set dynamic cluster minimum number of cluster instances"},
	{"CWXDC0421I", "The minimum number of cluster instances"},
	{"CWXDC0422I", "Set dynamic cluster maximum number of cluster instances"},
	{"CWXDC0423I", "The maximum number of cluster instances"},
	{"CWXDC0424I", "Set dynamic cluster vertical stacking of instances on node"},
	{"CWXDC0425I", "The number of vertical stacking of instances on node"},
	{"CWXDC0426I", "Set dynamic cluster operational mode"},
	{"CWXDC0427I", "The operational mode of dynamic cluster"},
	{"CWXDC0428I", "List all dynamic clusters in the cell"},
	{"CWXDC0429I", "Create a new WAS dynamic cluster"},
	{"CWXDC0430I", "The dynamic cluster properties"},
	{"CWXDC0431I", "The cluster properties"},
	{"CWXDC0432I", "Create a new dynamic cluster from existing static cluster"},
	{"CWXDC0433I", "The name of the existing static cluster"},	
	{"CWXDC0434I", "The existing static cluster member template name in the form of cellName/nodeName/serverName.  If it is not specified, it will randomly pick one of the existing static cluster member template.  If there is no member it will use the defaultXD server template."},
	{"CWXDC0435I", "Get dynamic cluster server type"},
	{"CWXDC0436I", "Get dynamic cluster membership policy"},
	{"CWXDC0437I", "Get members of specified dynamic cluster and node name.  If node name is not specified, all members of the dynamic cluster are returned."},
	{"CWXDC0438I", "The node name"},
	{"CWXDC0439I", "Set dynamic cluster membership policy"},
	{"CWXDC0440I", "The membership policy"},
	{"CWXDC0441I", "Create a new dynamic cluster from existing foreign servers"},
	{"CWXDC0442I", "The server type"},
	{"CWXDC0443I", "The existing foreign servers"},
	{"CWXDC0444I", "Use this command when a Node is added to a specific dynamic cluster"},
	{"CWXDC0445I", "Use this command when a Node is deleted from a specific dynamic cluster"},
	{"CWXDC0446I", "Add foreign servers to dynamic cluster"},
	{"CWXDC0447I", "Remove foreign servers from dynamic cluster"},
	{"CWXDC0448I", "The server name"},
	{"CWXDC0449I", "Test the dynamic cluster membership policy to see what nodes will be returned"},
	{"CWXDC0450I", "Create a new PHP dynamic cluster"},
	{"CWXDC0451I", "Create a new non-WAS dynamic cluster"},
	{"CWXDC0452I", "Get dynamic cluster minimum number of cluster nodes"},
	{"CWXDC0453I", "Get dynamic cluster maximum number of cluster nodes"},
	{"CWXDC0454I", "Set dynamic cluster minimum number of cluster nodes"},
	{"CWXDC0455I", "The minimum number of cluster nodes"},
	{"CWXDC0456I", "Set dynamic cluster maximum number of cluster nodes"},
	{"CWXDC0457I", "The maximum number of cluster nodes"}
};
}
