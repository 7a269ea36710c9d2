/*
 * Supplies the message text for the work class component as a ListResourceBundle, a table of key
 * and message pairs that java.util.ResourceBundle reads through getContents. WorkClassException
 * builds an RASMessageCatalog on this bundle name and formats the text for its key with its
 * arguments. The custom property helper creates its logger with the same bundle, so its log calls
 * that pass CONFIG_PROP_FOUND or CELL_CONFIG_MODIFIED print the matching text. Keys are matched by
 * exact string, so a caller whose key is missing from the table does not get this text.
 */
package com.ibm.ws.xd.config.workclass.exceptions;

import java.util.ListResourceBundle;

/**
 * The class name is the bundle's base name. ResourceBundle locates the bundle by loading the class
 * com.ibm.ws.xd.config.workclass.exceptions.workclassNLS, the exact string passed by
 * WorkClassException and WorkClassCustomPropertyHelper, so the class name and package have to stay
 * in step with those strings. A class with the same name plus a locale suffix, if present, is
 * preferred for that locale.
 */
public class workclassNLS extends ListResourceBundle {

    /**
     * Returns the key/message pairs of this ResourceBundle.
     *
     * @return the ResourceBundle contents.
     **/
    public Object[][] getContents() {
        // Returns the static array itself. ListResourceBundle copies it into its own lookup map
        // when the bundle is first used, so the entries are fixed for as long as the class stays
        // loaded.
        return resources;
    }


    /**
     * Each row pairs a key with a template whose {n} markers take the arguments in order. For
     * exception keys, the number of arguments has to match WorkClassException, which appends the
     * cause's message after the caller's arguments when a cause is set. For example,
     * ERROR_UPDATING_WORK_CLASS built with one argument and a cause gets the work class name in
     * {0} and the cause's message in {1], and ERROR_WORK_CLASS_EXPRESSION needs four arguments for
     * its cause to land in {4}. A null key or value in this table makes the first lookup throw
     * NullPointerException.
     */
    private static final Object[][] resources = {

        //WXDO030xI message prefix - RXA Workclass Operations
        //response statements
  	  {"WXDO0301I", "Use these commands to configure Routing Policy Workclasses"},
  	  {"WXDO0302I", "Use this command to create an Application Routing Policy WorkClass"},
  	  {"WXDO0303I", "Name of the application to apply the routing policy workclass to (non edition qualified, ie MyApplication)."},
  	  {"WXDO0304I", "Name of the workclass, must be unique."},
  	  {"WXDO0305I", "Type of the workclass, must be HTTP, IIOP, or SOAP"},
  	  {"WXDO0306I", "Default action type for the workclass, must be permit, permitsticky, reject, or redirect"},
  	  {"WXDO0307I", "Default action for the workclass.  If the actionType is permit, provide the edition qualified application name to route to.  If the action Type is reject, provide the error code to reutrn.  If the actionType is redirect, provide the URI to redirect to."},
  	  {"WXDO0308I", "Name of the On Demand Router to apply the routing policy workclass to."},
  	  {"WXDO0309I", "Name of the node which the On Demand Router resides on."},
  	  {"WXDO0310I", "Name of the transaction class to map the workclass to.  If not provided, this will default to the Default_TC of the Default_SP."},
  	  {"WXDO0311I", "Use these commands to create default work classes"},
  	  {"WXDO0312I", "Creates default application service policy work classes"},
  	  {"WXDO0313I", "Name of the application deployment to apply the service policy workclass to (edition qualified, ie MyApplication-edition1.0)"},
  	  {"WXDO0314I", "Creates default application routing policy work classes"},
  	  {"WXDO0315I", "Creates a default generic server service policy default work class"},
  	  {"WXDO0316I", "Creates a default generic server routing policy default work class"},
  	  {"WXDO0317I", "Creates default system application service policy work classes"},
  	  {"WXDO0318I", "Creates default system application routing policy work classes"},
  	  {"WXDO0319I", "Creates a default business grid service policy default work class"},
  	  {"WXDO0320I", "Name of the application to apply the routing policy workclass to (edition qualified, ie MyApplication-edition1.0)."},
	  //WorkClass Cloning Wizard panel
	  {"appedition.wizardstep.cloneworkclass.label", "--Select an Application Edition--"},
	  
      //WXDO020xE message prefix - RXA Workclass Operations
      {"ERROR_APPLICATION_NOT_EXIST", "WXDO0204E: The application specified, {0},does not exist. "},
      {"ERROR_APPLICATION_DEPLOYMENT_NOT_EXIST", "WXDO0204E: The application deployment specified, {0},does not exist.  Please provide a valid Application deployment to permit routing to for workclass creation. "},
      {"ERROR_GSC_NOT_EXIST", "WXDO0204E: The generic server cluster specified, {0},does not exist.  Please provide a valid generic server cluster to permit routing to for workclass creation. "},
      {"ERROR_TC_NOT_EXIST", "WXDO0204E: The transaction class specified, {0},does not exist.  Please provide a valid transaction class to permit routing to for workclass creation. "},
      {"ERROR_VHOST_NOT_FOUND", "WXDO0205E: Virtual Host {0} can not be found.  Please provide a valid virtual host for workclass creation. "},
      {"ERROR_ODR_NOT_FOUND", "WXDO0205E: ODR {0} on node {1} can not be found.  Please provide a valid ODR for workclass creation. "},
      {"ERROR_NEED_PARENT", "WXDO0205E: For WorkClass creation - must specify either the application or the on demand router the workclass is associated with. "},
      {"ERROR_WCTYPE_NOT_SPECIFIED", "WXDO0201E: Type was not specified for workclass creation of workclass {0}.  Please specify a type of ether \"HTTP\", \"IIOP\", or \"SOAP\" for the workclass to be created."},
      {"ERROR_WCTYPE_UNKNOWN", "WXDO0202E: The Type {0} specified for workclass creation of workclass {1} is unknown.  Please specify a type of ether \"HTTP\", \"IIOP\", or \"SOAP\" for the workclass to be created."},
      {"ERROR_ACTION_NOT_SPECIFIED", "WXDO0203E: The action type or action was not specified for workclass creation of workclass {0} for on demand router {1}.  Must specify action type and action to create workclass."},
      {"ERROR_ACTION_INVALID", "WXDO0203E: The action type {2} specified for workclass creation of workclass {0} for application {1} is invalid.  Please specify a valid action type of \"permit\", \"permitsticky\", \"reject\", or \"redirect\" for the workclass to be created."},
      {"ERROR_ODR_ACTION_NOT_SPECIFIED", "WXDO0203E: The action type or action was not specified for workclass creation of workclass {0} for application {1}.  Please specify a valid action type of \"permit\", \"permitsticky\", \"reject\", or \"redirect\" for the workclass to be created."},
      {"ERROR_SYSTEM_APPLICATION_NOT_FOUND", "WXD00401E: System application, {0}, does not exist."},
      
      //work class operation errors
      {"ERROR_LOADING_WORK_CLASSES_TC_NOT_FOUND", "WXDO0101E: Unable to load transaction class {0} while loading work classes from the repository.  Exception was {1}."},
      {"ERROR_LISTING_WORK_CLASSES", "WXDO0102E: Encountered an error reading work classes for transaction class {0}.  Exception was {1}."},
      {"ERROR_LOADING_WORK_CLASS", "WXDO0103E: Encountered an error reading work class {0}.  Exception was {1}."},
      {"ERROR_LOADING_APPLICATION", "WXDO0104E: Encountered an error loading the Application archive file from path {0}.  Exception was {1}."},
      {"ERROR_CREATING_DEFAULT_WORK_CLASS", "WXDO0017E: Encountered an error attempting to create the default work class for application {0}."},
      {"ERROR_ADDING_DEFAULT_MODULE_TO_NON_DEFAULT_WORKCLASS", "WXDO0018E: Cannot add default module to non default workclass, {0}."},
      {"ERROR_SAVING_WORK_CLASS", "WXDO0003E: Encountered an error attempting to save the work class {1} to transaction class {0}. Exception was {2}."},
      {"ERROR_ADDING_WORK_CLASS", "WXDO0003E: Encountered an error attempting to add the work class {1} to transaction class {0}. Exception was {2}."},
      {"ERROR_ADDING_MODULE_FROM_WORK_CLASS", "WXDO0012E: Error occured while addng Work Class Module {2} to Work Class {1} in Transaction Class {0}.  Exception was {3}."},
      {"ERROR_REMOVING_MODULE_FROM_WORK_CLASS", "WXDO0013E: Error occured while removing Work Class Module {2} from Work Class {1} in Transaction Class {0}.  Exception was {3}."},
      {"ERROR_MATCH_RULE_NOT_FOUND", "WXDO0003E: The Match Rule, {0}, was not found."},
      {"ERROR_REMOVING_ALL_WORK_CLASS", "WXDO0007E: Encountered an error attempting to remove all work classes from transaction class {0}. Exception was {1}."},
      {"ERROR_REMOVING_DEFAULT_WORK_CLASS", "WXDO0019E: Encountered an error attempting to remove the default work class {0} from transaction class {1}. Exception was {2}."},
      {"ERROR_REMOVING_WORK_CLASS", "WXDO0006E: Encountered an error attempting to remove work class {0} from transaction class {1}. Exception was {2}."},
      {"ERROR_MOVING_WORK_CLASSES", "WXDO0008E: Encountered an error attempting to move work classes from transaction class {0} to transaction class {1}. Exception was {2}."},
      {"ERROR_MOVING_WORK_CLASS", "WXDO0005E: Encountered an error attempting to move work class {0} from transaction class {1} to transaction class {2}. Exception was {3}."},
      {"ERROR_WORK_CLASS_ALREADY_EXISTS", "WXDO0002E: The work class, {0}, already exists.  Please use a unique name."},
      {"ERROR_WORK_CLASS_NOT_FOUND", "WXDO0004E: The work class, {0}, was not found."},
      {"ERROR_WORK_CLASS_MODULE_NOT_FOUND", "WXDO0015E: The work class module, {0}, was not found."},
      {"ERROR_MALFORMED_WORK_CLASS_MODULE_ID", "WXDO0014E: The Work Class Module ID, {0}, was not properly formed.  The proper format is <WC_Name>:!:<AppName>:!:<ModName>."},
      {"ERROR_WORK_CLASS_EXPRESSION", "WXDO0016E: Inavlid work class expression, {3}, for Work Class Module, {2} in Work Class {1} in Transaction Class {0}.  Exception was {4}."},
      {"ERROR_WORK_CLASS_NOT_FOUND_IN_TC", "WXDO0011E: Work class {0} not found in transaction class {1}.  "},
      {"ERROR_MISSING_WORK_CLASSES_TO_MOVE", "WXDO0009E: Unable to load all work classes that you requested to move.  "},
      {"ERROR_UPDATING_WORK_CLASS_DESCRIPTION", "WXDO0001E: Encountered an error attempting to update the description for work class {0}. Exception was {1}."},
      {"ERROR_UPDATING_WORK_CLASS", "WXDO0010E: Encountered an error attempting to update work class {0}.  Exception was {1}."},
      {"CONFIG_PROP_FOUND", "Located custom property {0} for configuring the application work classes in XD.  {1} will be set to \"{2}\"."},
      {"CELL_CONFIG_MODIFIED", "The cell configuration was modified, will reload the cell level custom properties for potential changes applicable to the configuration of application work classes in XD."},
      
      //default work class description
      {"workclass.default.description", "Default Work Class.  This should not be deleted."},
    };
}
