package com.ibm.ws.xd.config.workclass.util;

import com.ibm.ejs.ras.Tr;
import com.ibm.ejs.ras.TraceComponent;
import com.ibm.websphere.models.config.workclass.WorkClassType;
import com.ibm.ws.xd.config.workclass.exceptions.CannotRemoveWorkClassException;
import com.ibm.ws.xd.config.workclass.exceptions.InvalidWorkClassExpressionException;
import com.ibm.ws.xd.config.workclass.exceptions.WorkClassAlreadyExistsException;
import com.ibm.ws.xd.config.workclass.exceptions.WorkClassEditException;
import com.ibm.ws.xd.config.workclass.exceptions.WorkClassModuleAlreadyExistsException;
import com.ibm.ws.xd.config.workclass.exceptions.WorkClassNotFoundException;
import com.ibm.ws.xd.config.workclass.manager.WorkClassManager;

/**
 * DefaultWorkClassCreationUtil generates Default Work Classes
 * 
 */
public class DefaultWorkClassCreationUtil implements WorkClassConstants {
  protected static final TraceComponent tc = Tr.register(DefaultWorkClassCreationUtil.class,
      "admin.workclass", "com.ibm.ws.xd.config.workclass.exceptions.workclassNLS");

  /**
   * This overloaded method adds the default Work Class by WorkClass type,
   * using the scope as the key, and passes back the reference to the
   * Work Class Manager.
   * 
   * @param scope
   * @param wcType
   * @param manager
   * @return the manager
   * @throws WorkClassAlreadyExistsException
   * @throws WorkClassEditException
   */
  public static WorkClassManager createDefaultWC(String scope, WorkClassType wcType,
      WorkClassManager manager) throws WorkClassAlreadyExistsException, WorkClassEditException {

    if (tc.isEntryEnabled()) {
      Tr.entry(tc, "createDefaultWC", new Object[] { scope, manager });
    }

    // Delegates with the scope passed as the key string, so the default name and match action are
    // both derived from the scope.
    manager = createDefaultWC(scope, wcType, manager, scope);

    if (tc.isEntryEnabled()) {
      Tr.exit(tc, "createDefaultWC", new Object[] { manager });
    }
    return manager;
  }
  
  /**
   * This method creates a filtered default Work Class by WorkClass type
   * for the given work class manager based on the KeyStr value.
   * 
   * @param scope
   * @param wcType
   *          inputs a WorkClassType
   * @param manager
   *          inputs a manager
   * @param keyStr
   * @return manager (i.e. a Default work class mgr). it modifies the manager 
   * object and return as well.
   * @throws WorkClassAlreadyExistsException
   * @throws WorkClassEditException
   */


  public static WorkClassManager createDefaultWC(String scope, WorkClassType wcType,
      WorkClassManager manager, String keyStr) throws WorkClassAlreadyExistsException,
      WorkClassEditException {

    if (tc.isEntryEnabled()) {
      Tr.entry(tc, "createDefaultWC", new Object[] { scope, manager, keyStr });
    }

    // Here the name depends only on wcType: one of four fixed names, or null for any other type.
    String defaultWCTypeName = getDefaultWCName(keyStr, wcType);
    // Creation happens only when the name is absent, so repeated calls leave an existing default
    // work class as it is and just return the manager.
    if (!manager.hasWorkClass(defaultWCTypeName)) {
      if (tc.isEntryEnabled())
        Tr.debug(tc, "DefaultWorkClassCreationUtil:createDefaultWC:" + defaultWCTypeName);
      // The match action is built from the key string before the class is created, because
      // createWorkClass needs it as an argument.
      String matchAct = WorkClassManagerUtil.createDefaultMatchAction(keyStr, manager);
      if (tc.isEntryEnabled())
        Tr.debug(tc, "DefaultWorkClassCreationUtil:createDefaultWC:matchAction" + matchAct);
      // The default work class is created with an empty description.
      manager.createWorkClass(defaultWCTypeName, wcType, matchAct, "");
      if (tc.isEntryEnabled())
        Tr.debug(tc, "DefaultWorkClassCreationUtil:createDefaultWC:Successful!");
    }

    if (tc.isEntryEnabled()) {
      Tr.exit(tc, "createDefaultWC", new Object[] { manager });
    }
    return manager;
  }

  /**
   * Create a default ODR work class, using index 1 and variant 0.
   * 
   * @param scope
   * @param wcType
   * @param manager
   * @param value1
   * @param value2
   * @throws WorkClassAlreadyExistsException
   * @throws WorkClassEditException
   */
  public static void createDefaultWC(String scope, WorkClassType wcType, WorkClassManager manager,
      String value1, String value2) throws WorkClassAlreadyExistsException, WorkClassEditException {
    if (tc.isEntryEnabled()) {
      Tr.entry(tc, "createDefaultWC", new Object[] { scope, manager, value1 });
    }

    // Always uses index 1 and variant 0 for the match action. Only value2 affects the work class
    // name.
    createDefaultWC(1, 0, scope, wcType, manager, value1, value2);

    if (tc.isEntryEnabled()) {
      Tr.exit(tc, "createDefaultWC", new Object[] { manager });
    }
  }

  /**
   * This method creates a filtered default ODR Work Class by WorkClass type
   * for the given work class manager, if it does not exist yet.
   * 
   * @param index passed on to the default match action
   * @param variant passed on to the default match action
   * @param scope
   * @param wcType workclass type
   * @param manager manager of workclass
   * @param value1 passed on to the default match action
   * @param value2 key of the default ODR work class name
   * @throws WorkClassAlreadyExistsException
   * @throws WorkClassEditException
   */

  public static void createDefaultWC(int index, int variant, String scope, WorkClassType wcType,
      WorkClassManager manager, String value1, String value2)
      throws WorkClassAlreadyExistsException, WorkClassEditException {

    if (tc.isEntryEnabled()) {
      Tr.entry(tc, "createDefaultWC", new Object[] { scope, manager, value1 });
    }

    // The name is built from value2 and the type's position in WorkClassType.VALUES. For example,
    // value2 "odr1" with the type at position 0 gives "Default_odr1_" + DEFAULT_TYPE[0] + "_WC".
    String defaultWCTypeName = getDefaultODRWCName(value2, wcType);
    // As with the non-ODR variant, nothing is created when this name already exists.
    if (!manager.hasWorkClass(defaultWCTypeName)) {
      if (tc.isEntryEnabled())
        Tr.debug(tc, "DefaultWorkClassCreationUtil:createDefaultWC:" + defaultWCTypeName);
      String matchAct = WorkClassManagerUtil.createDefaultMatchAction(index, variant, value1,
          manager, value2);
      if (tc.isEntryEnabled())
        Tr.debug(tc, "DefaultWorkClassCreationUtil:createDefaultWC:matchAction" + matchAct);
      manager.createWorkClass(defaultWCTypeName, wcType, matchAct, "");
      if (tc.isEntryEnabled())
        Tr.debug(tc, "DefaultWorkClassCreationUtil:createDefaultWC:Successful!");
    }

    if (tc.isEntryEnabled()) {
      Tr.exit(tc, "createDefaultWC", new Object[] { manager });
    }
  }
  

  /**
   * This method removes a default WorkClass from the manager.
   * 
   * @param defaultWCTypeName
   *          input - wc name
   * @param manager
   *          input through/output - modified manager
   * @return the manager 
   */
  public static WorkClassManager removeDefaultWC(String defaultWCTypeName, WorkClassManager manager)
      throws WorkClassNotFoundException, WorkClassEditException, CannotRemoveWorkClassException {
    if (tc.isEntryEnabled()) {
      Tr.entry(tc, "removeDefaultWC", new Object[] { defaultWCTypeName, manager });
    }
    // Each failure is logged with its message key and then rethrown unchanged, so callers still
    // receive the original exception.
    try {
      manager.removeDefaultWorkClass(defaultWCTypeName);
    } catch (WorkClassNotFoundException wnfe) {
      Tr.error(tc, "ERROR_WORK_CLASS_NOT_FOUND", new Object[] { defaultWCTypeName });
      throw wnfe;
    } catch (WorkClassEditException wee) {
      Tr.error(tc, "ERROR_REMOVING_DEFAULT_WORK_CLASS", new Object[] {
          defaultWCTypeName, "Default_TC", wee });
      throw wee;
    } catch (CannotRemoveWorkClassException crwce) {
      Tr.error(tc, "ERROR_REMOVING_DEFAULT_WORK_CLASS", new Object[] {
          defaultWCTypeName, "Default_TC", crwce });
      throw crwce;
    }

    if (tc.isEntryEnabled()) {
      Tr.exit(tc, "removeDefaultWC", new Object[] { manager });
    }
    return manager;

  }

  /** Add Default Work Class Module. */
  public static WorkClassManager addDefaultWCM(String wcmName, String parmValue,
      WorkClassType wcType, WorkClassManager manager, String value2)
      throws WorkClassNotFoundException, WorkClassModuleAlreadyExistsException,
      InvalidWorkClassExpressionException, WorkClassEditException {
    if (tc.isEntryEnabled()) {
      Tr.entry(tc, "addDefaultWCM", new Object[] { wcmName, parmValue, manager });
    }

    // The name depends on wcType only. value2 does not change which default work class receives
    // the module.
    String defaultWCTypeName = getDefaultWCName(value2, wcType);

    // The module id is built from (name, parmValue, wcmName). The ODR variant passes wcmName and
    // parmValue in the opposite order, so the two methods produce different ids for the same
    // inputs.
    String wcmKey = WorkClassXDUtil.generateWorkClassModuleId(defaultWCTypeName, parmValue, wcmName);
    try {
      // The module is added only if its key is not already under the default work class, so repeat
      // calls do nothing. The lookup of the work class runs inside the try, so its failures go
      // through the handlers below.
      if (!manager.hasWorkClassModule(manager.getWorkClass(defaultWCTypeName), wcmKey)) {

        if (tc.isEntryEnabled())
          Tr.debug(tc, "DefaultWorkClassCreationUtil:addDefaultWCM:" + wcmKey + " " + wcmName + " " + defaultWCTypeName);
        
        // The expression is chosen by type through getDefaultExpression. The same call is repeated
        // in the expression error message so the log shows the rejected text.
        manager.addWorkClassModule(defaultWCTypeName, wcmKey, wcmName, getDefaultExpression(wcType));
        
        if (tc.isEntryEnabled())
          Tr.debug(tc, "DefaultWorkClassCreationUtil:addDefaultWCM:Succesful");
      }

    } catch (WorkClassNotFoundException wnfe) {
      Tr.error(tc, "ERROR_WORK_CLASS_NOT_FOUND", new Object[] { defaultWCTypeName });
      throw wnfe;
    } catch (WorkClassModuleAlreadyExistsException wmee) {
      Tr.error(tc, "ERROR_ADDING_MODULE_FROM_WORK_CLASS", new Object[] { "Default_TC",
          defaultWCTypeName, wcmName, wmee });
      throw wmee;
    } catch (InvalidWorkClassExpressionException iwce) {
      Tr.error(tc, "ERROR_WORK_CLASS_EXPRESSION", new Object[] { "Default_TC",
          defaultWCTypeName, wcmName, getDefaultExpression(wcType), iwce });
      throw iwce;
    } catch (WorkClassEditException wee) {
      Tr
          .error(tc, "ERROR_ADDING_WORK_CLASS", new Object[] { "Default_TC", defaultWCTypeName, wee });
      throw wee;
    }
    if (tc.isEntryEnabled()) {
      Tr.exit(tc, "addDefaultWCM", new Object[] { manager });
    }
    return manager;
  }

  /**
   * add a new default ODR WorkClass module to the current work class mgr
   * 
   * @param wcmName
   * @param parmValue
   * @param index
   * @param manager
   * @param variant
   * @return the manager
   * @throws WorkClassNotFoundException
   * @throws WorkClassModuleAlreadyExistsException
   * @throws InvalidWorkClassExpressionException
   * @throws WorkClassEditException
   */
  public static WorkClassManager addDefaultODRWCM(String wcmName, String parmValue, int index,
      WorkClassManager manager, String variant) throws WorkClassNotFoundException,
      WorkClassModuleAlreadyExistsException, InvalidWorkClassExpressionException,
      WorkClassEditException {

    if (tc.isEntryEnabled()) {
      Tr.entry(tc, "addDefaultODRWCM", new Object[] { wcmName, parmValue, manager });
    }
    // index must be a valid WorkClassType value and also a valid position in DEFAULT_EXPR, since
    // both are indexed by it.
    WorkClassType wcType = WorkClassType.get(index);
    String defaultWCTypeName = getDefaultODRWCName(variant, wcType);
    String wcmKey = WorkClassXDUtil.generateWorkClassModuleId(defaultWCTypeName, wcmName, parmValue);
    try {
      if (tc.isEntryEnabled())
        Tr.debug(tc, "DefaultWorkClassCreationUtil:addDefaultODRWCM:" + wcmKey + " " + wcmName + " " + defaultWCTypeName);
      // There is no existence check here. A duplicate reaches the already-exists handler, which
      // traces at debug level only, not as an error, and then rethrows.
      manager.addWorkClassModule(defaultWCTypeName, wcmKey, wcmName, DEFAULT_EXPR[index]);
      if (tc.isEntryEnabled())
        Tr.debug(tc, "DefaultWorkClassCreationUtil:addDefaultWCM:Succesful");
    } catch (WorkClassNotFoundException wnfe) {
      Tr.error(tc, "ERROR_WORK_CLASS_NOT_FOUND", new Object[] { defaultWCTypeName });
      throw wnfe;
    } catch (WorkClassModuleAlreadyExistsException wmee) {
      if (tc.isEntryEnabled())
        Tr.debug(tc, "DefaultWorkClassCreationUtil:addDefaultWCM  DefaultWorkClassModule " + wcmName + " already exists");
      throw wmee;
    } catch (InvalidWorkClassExpressionException iwce) {
      Tr.error(tc, "ERROR_WORK_CLASS_EXPRESSION", new Object[] { "Default_TC",
          defaultWCTypeName, wcmName, DEFAULT_EXPR[index], iwce });
      throw iwce;
    } catch (WorkClassEditException wee) {
      Tr
          .error(tc, "ERROR_ADDING_WORK_CLASS", new Object[] { "Default_TC", defaultWCTypeName, wee });
      throw wee;
    }
    if (tc.isEntryEnabled()) {
      Tr.exit(tc, "addDefaultODRWCM", new Object[] { manager });
    }
    return manager;
  }

  /**
   * This method returns the default WorkClass name for the given WorkClassType.
   */
  public static String getDefaultWCName(String keyStr, WorkClassType wcType) {
    // Returns null for types other than HTTP, IIOP, SOAP and JMS. Callers pass that null on as the
    // work class name.
    if (tc.isEntryEnabled()) {
      Tr.entry(tc, "addDefaultWCM", new Object[] { keyStr, wcType });
    }
    String returnStr = null;
    if (wcType.equals(WorkClassType.HTTPWORKCLASS_LITERAL)) {
      returnStr = "Default_HTTP_WC";
    } else if (wcType.equals(WorkClassType.IIOPWORKCLASS_LITERAL)) {
      returnStr = "Default_IIOP_WC";
    } else if (wcType.equals(WorkClassType.SOAPWORKCLASS_LITERAL)) {
      returnStr = "Default_SOAP_WC";
    } else if (wcType.equals(WorkClassType.JMSWORKCLASS_LITERAL)) {
      returnStr = "Default_JMS_WC";
    }

    if (tc.isEntryEnabled()) {
      Tr.exit(tc, "addDefaultWCM", new Object[] { returnStr });
    }
    return returnStr;
  }

  /**
   * This method returns the default ODR WorkClass name given the key, and WorkClassType.
   */
  public static String getDefaultODRWCName(String key, WorkClassType wcType) {
    if (tc.isEntryEnabled()) {
      Tr.entry(tc, "getDefaultODRWCName", new Object[] { key , wcType });
    }

    // The type's position in VALUES must line up with DEFAULT_TYPE. A type not in VALUES gives -1,
    // and the array access then throws ArrayIndexOutOfBoundsException.
    int index = WorkClassType.VALUES.indexOf(wcType);
    String returnStr = "Default_" + key + "_" + DEFAULT_TYPE[index] + "_WC";

    if (tc.isEntryEnabled()) {
      Tr.exit(tc, "getDefaultODRWCName", new Object[] { returnStr });
    }
    return returnStr;
  }

  /**
   * This method checks the given workClassName against the default WC list.
   * 
   * @param workClassName
   * @return boolean return whether it is part of the default WCs 
   */
  public static boolean isDefaultWC(String workClassName) {
    if (tc.isEntryEnabled()) {
      Tr.entry(tc, "isDefaultWC", workClassName);
    }
    boolean isDefault = false;

    // This is an exact, case-sensitive match on the four fixed names. ODR-style names such as
    // "Default_<key>_..._WC" never count as default here. A null name throws NullPointerException.
    if (workClassName.equals("Default_HTTP_WC")
        || workClassName.equals("Default_IIOP_WC")
        || workClassName.equals("Default_SOAP_WC")
        || workClassName.equals("Default_JMS_WC")) {
      isDefault = true;
    }
    if (tc.isEntryEnabled()) {
      Tr.exit(tc, "isDefaultWC", new Boolean(isDefault));
    }

    return isDefault;
  }

  /**
   * This method gets the default expression based on the input WorkClassType.
   * 
   */
  public static String getDefaultExpression(WorkClassType type) {
    if (tc.isEntryEnabled()) {
      Tr.entry(tc, "getDefaultExpression", type);
    }
    // HTTP, and any type not listed below, falls back to DEFAULT_EXPR[0]. Positions 1 to 3 map to
    // IIOP, SOAP and JMS.
    String expr = DEFAULT_EXPR[0];
    if (type.equals(WorkClassType.IIOPWORKCLASS_LITERAL)) {
      expr = DEFAULT_EXPR[1];
    } else if (type.equals(WorkClassType.SOAPWORKCLASS_LITERAL)) {
      expr = DEFAULT_EXPR[2];
    } else if (type.equals(WorkClassType.JMSWORKCLASS_LITERAL)) {
      expr = DEFAULT_EXPR[3];
    }

    if (tc.isEntryEnabled()) {
      Tr.exit(tc, "getDefaultExpression");
    }
    return expr;
  }

 
}
