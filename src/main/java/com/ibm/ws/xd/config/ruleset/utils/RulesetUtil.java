/*
 * Helpers for rule expressions. They obtain an expression Language, either the ODR manager's
 * cluster-definition language or one looked up by protocol name through Protocols, find operands
 * in it and check rule text. Each overload that takes a protocol string resolves the Language and
 * delegates to the Language form. A rule is validated by building a boolean expression with a
 * classifier for the language, and any exception goes back to the caller.
 */
package com.ibm.ws.xd.config.ruleset.utils;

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

public class RulesetUtil {

	protected static final String _className = "RulesetUtil";

	protected static Logger _logger = null;
	static {
		_logger = Logger.getLogger(RulesetUtil.class.getName());
	}

	public static Language getClusterDefinitionLanguage() {
		String methodName = "getClusterDefinitionLanguage";
		if (_logger.isLoggable(Level.FINER)) {
			_logger.entering(_className, methodName);
		}
		Language toReturn = OdrManagerFactory.getManager().getClusterDefinitionLanguage();

		if (_logger.isLoggable(Level.FINER)) {
			_logger.exiting(_className, methodName);
		}
		return toReturn;
	}

	/**
	 * This is a linear search that compares each operand's toString() with name and returns the
	 * first match. The result is null when nothing matches, which includes a null name. Every
	 * operand visited is logged at FINER, and language must be non-null.
	 */
	public static Object getOperand(Language language, String name) {
		String methodName = "getOperand";
		if (_logger.isLoggable(Level.FINER)) {
			_logger.entering(_className, methodName, new Object[] { language,
					name });
		}
		Object[] operands = language.getOperands();
		for (int k = 0; k < operands.length; k++) {
			_logger.finer("getOperand" + operands[k]);
			if (operands[k].toString().equals(name)) {
				if (_logger.isLoggable(Level.FINER)) {
					_logger.exiting(_className, methodName, operands[k]);
				}
				return operands[k];
			}
		}
		if (_logger.isLoggable(Level.FINER)) {
			_logger.exiting(_className, methodName, null);
		}
		return null;
	}

	public static Object getOperand(String protocol, String name) {
		return getOperand(Protocols.getLanguage(protocol), name);
	}

	public static List<Operand> getOperands(Language language) {
		String methodName = "getOperands";
		if (_logger.isLoggable(Level.FINER)) {
			_logger.entering(_className, methodName, language);
		}

		Operand[] operands = language.getOperands();
		// Arrays.asList returns a fixed-size view: add and remove throw
		// UnsupportedOperationException, and set writes through to the array.
		List<Operand> toReturn = Arrays.asList(operands);

		if (_logger.isLoggable(Level.FINER)) {
			_logger.exiting(_className, methodName);
		}
		return toReturn;
	}

	public static List<Operand> getOperands(String protocol) {
		return getOperands(Protocols.getLanguage(protocol));
	}

	/**
	 * When validator is null the one-argument overload is used; otherwise the validator is passed
	 * along with the rule. Errors from creating the classifier or parsing the rule propagate, so a
	 * normal return means the rule was accepted.
	 */
	public static void validateRule(String rule, Language language, OperandValueValidator validator) throws Exception {
		if (_logger.isLoggable(Level.FINER)) {
			_logger.entering(_className, "validateRule", new Object[] { rule,
					language, validator });
		}
		Classifier c = Protocols.createClassifier(language);
		_logger.finer("creating booleanExpression w/ " + rule);
		// Building the expression is the validation; the result itself is not needed
		if (validator == null) {
			c.createBooleanExpression(rule);
		}
		else {
			c.createBooleanExpression(rule, validator);
		}
		if (_logger.isLoggable(Level.FINER)) {
			_logger.exiting(_className, "validateRule");
		}
	}

	public static void validateRule(String rule, String protocol, OperandValueValidator validator) throws Exception {
		if (_logger.isLoggable(Level.FINER)) {
			_logger.entering(_className, "validateRule", new Object[] { rule,
					protocol, validator });
		}
		// Entry and exit are logged here and again in the Language overload, so a FINER trace
		// shows nested pairs for one call.
		validateRule(rule, Protocols.getLanguage(protocol), validator);
		if (_logger.isLoggable(Level.FINER)) {
			_logger.exiting(_className, "validateRule");
		}
	}
}
