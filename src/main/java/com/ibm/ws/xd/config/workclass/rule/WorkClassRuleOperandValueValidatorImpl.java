package com.ibm.ws.xd.config.workclass.rule;

import com.ibm.ws.xd.config.workclass.util.WorkClassRulesUtil;
import com.ibm.wsspi.classify.OperandValueValidator;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * WorkClassRuleOperandValueValidatorImpl
 * 
 * An <code>OperandValueValidator</code> for work class rule operand values.
 * Every value is accepted; the call is only traced.
 */

public class WorkClassRuleOperandValueValidatorImpl implements OperandValueValidator
{
  protected static final String _className = "WorkClassRulesUtil";
  protected static Logger _logger = null;
  
  static {
    _logger = Logger.getLogger(WorkClassRulesUtil.class.getName());
  }
  
  /**
   * Validate the value.
   * 
   * @param val
   * @throws Exception - If there is a problem with the value, and error message will be passed through.
   */
  public void validate(Object val)
    throws Exception
  {
    final String _methodName = "validate";

    // Entry and exit are traced only at FINER, and nothing else happens in between. No value is
    // ever rejected here and no exception is thrown, whatever the throws clause allows.
    if (_logger.isLoggable(Level.FINER)) 
    { 
      _logger.entering(_className,_methodName,val); 
    }
    
    if (_logger.isLoggable(Level.FINER)) 
    { 
      _logger.exiting(_className,_methodName); 
    }
  }

}
