/*
 * Looks up rule classification languages and their operands, and checks rule text for syntax. Each
 * protocol-string overload resolves the Language through Protocols.getLanguage and delegates to
 * the Language-based method. Validation builds a boolean expression with a classifier for the
 * language. Returning normally means the rule parsed; a parse problem surfaces as the exception
 * thrown by createBooleanExpression.
 */
package com.ibm.ws.xd.config.rules.utils;

import com.ibm.ws.classify.definitions.Protocols;
import com.ibm.wsspi.classify.Classifier;
import com.ibm.wsspi.classify.OperandValueValidator;
import com.ibm.wsspi.expr.Language;
import com.ibm.wsspi.expr.operand.Operand;
import com.ibm.wsspi.odr.OdrManagerFactory;

import java.util.Arrays;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

public class RulesUtil
{
	protected final static String _className="RulesUtil";
	protected static Logger _logger = null;

  static
	{
		_logger = Logger.getLogger(RulesUtil.class.getName());	
	}

	public static Language getClusterDefinitionLanguage()
	{
		final String methodName = "getClusterDefinitionLanguage";

		if (_logger.isLoggable(Level.FINER))
		  _logger.entering(_className, methodName);
	
		// Taken from the ODR manager returned by OdrManagerFactory, not from Protocols like the
		// protocol overloads below.
		Language clusterDefDescriptor = OdrManagerFactory.getManager().getClusterDefinitionLanguage();
	
		if (_logger.isLoggable(Level.FINER))
		  _logger.exiting(_className, methodName);
	  return clusterDefDescriptor;
	}

	/**
	 * Scans the language's operands in order and returns the first whose toString equals
	 * fOperandName exactly, or null when none matches. The declared return type is Object even
	 * though a match is an Operand.
	 */
	public static Object getOperand(Language fClassificationLanguage, String fOperandName)
	{
		final String methodName = "getOperand";
		
		if (_logger.isLoggable(Level.FINER))
		  _logger.entering(_className, methodName, new Object[]{fClassificationLanguage, fOperandName});

	  Operand[] operands = fClassificationLanguage.getOperands();
	  for (int o=0; o<operands.length; o++)
	  {
	  	_logger.finer("getOperand" + operands[o]);
	  	
	  	if (operands[o].toString().equals(fOperandName))
	  	{
			  if (_logger.isLoggable(Level.FINER))
			    _logger.exiting(_className, methodName, operands[o]);
	  		return operands[o];
	  	}
	  }
	  
	  if (_logger.isLoggable(Level.FINER))
	    _logger.exiting(_className, methodName, null);
	  return null;
	}
		
	public static Object getOperand(String fProtocol, String fOperandName)
	{
  	return getOperand(Protocols.getLanguage(fProtocol), fOperandName);
	}

	public static List<Operand> getOperands(Language fClassificationLanguage)
	{
		final String methodName = "getOperands";
		
		if (_logger.isLoggable(Level.FINER))
		  _logger.entering(_className, methodName, fClassificationLanguage);

  	// Arrays.asList gives a fixed-size list over the operand array, so adding or removing elements
  	// throws UnsupportedOperationException.
  	List retVal = Arrays.asList(fClassificationLanguage.getOperands());
		
		if (_logger.isLoggable(Level.FINER))
		  _logger.exiting(_className, methodName);
		return retVal;
	}
	
	public static List<Operand> getOperands(String fProtocol)
	{
  	return getOperands(Protocols.getLanguage(fProtocol));
	}

	/**
	 * Declares throws Exception, so any failure from building the classifier or the expression
	 * reaches the caller unchanged. There is no return value to check.
	 */
	public static void  validateRule(String fRuleText, Language fLanguage, OperandValueValidator fValidator) throws Exception
	{
		 final String methodName = "validateRule";

		 if (_logger.isLoggable(Level.FINER))
		   _logger.entering(_className, methodName, new Object[]{fRuleText, fLanguage, fValidator});

		 
    // Create the classifier
    Classifier cl = Protocols.createClassifier(fLanguage);

    // create a BooleanExpression object using the rule text and classification classes.
    // This will throw an exception if the rule is not in the correct format
    _logger.finer("creating booleanExpression w/ " + fRuleText);
    
    // A null validator selects the one-argument overload rather than passing null on.
    if (fValidator == null)
      cl.createBooleanExpression(fRuleText);
    else
      cl.createBooleanExpression(fRuleText, fValidator);
		
		if (_logger.isLoggable(Level.FINER))
		  _logger.exiting(_className, methodName);
	}

	public static void  validateRule(String fRuleText, String fProtocol, OperandValueValidator fValidator) throws Exception
	{
		 final String methodName = "validateRule";
		 
		 if (_logger.isLoggable(Level.FINER))
		   _logger.entering(_className, methodName, new Object[]{fRuleText, fProtocol, fValidator});

		 // An exception from the delegate propagates before the exiting trace, so a failed
		 // validation logs entry but no exit.
		 validateRule(fRuleText, Protocols.getLanguage(fProtocol), fValidator);
		 
		 if (_logger.isLoggable(Level.FINER))
		   _logger.exiting(_className, methodName);
	}

}
