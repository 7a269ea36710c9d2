package com.ibm.ws.xd.config.workclass.util;

import com.ibm.ws.classify.RuleParserImpl;
import com.ibm.ws.classify.SubExpression;
import com.ibm.ws.classify.definitions.Protocols;
import com.ibm.ws.xd.config.workclass.rule.WorkClassRuleOperandValueValidatorImpl;
import com.ibm.wsspi.classify.Classifier;
import com.ibm.wsspi.classify.RuleParserException;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Checks the operand values of work class rules: each value alone against its attribute type, each
 * sub-expression of a parsed rule, or a whole rule through a protocol classifier.
 */
public class WorkClassRulesUtil {

	protected static final String _className = "WorkClassRulesUtil";

	static protected Logger _logger = Logger.getLogger(WorkClassRulesUtil.class.getName());

	private static final int MAX_PORT = 65535;
	
	/**
	 * Validate a user input based on the type of attribute it represents. 
	 * Currently the input values are tested against attributes: client/server host name, 
	 * port, and client/server ipv4/ipv6 address.
	 * 
	 * Input values may contain wild card % characters for use by the SQL LIKE operator.
	 * 
	 * @param attVal
	 * @param attName
	 * @param ruleOperator
	 * @param ruleID
	 * @throws RuleParserException
	 */
	public static void validateInput(String attVal, String attName, String ruleOperator,
	                                 String ruleID) throws RuleParserException {

		if (_logger.isLoggable(Level.FINER))
			_logger.entering(_className, "validateInput", new Object[] { attVal, attName, ruleOperator, ruleID });

		// Quotes are stripped in stages: the first quote anywhere, then a leading quote if one is
		// left, then one trailing quote. For example "'10.1.%'" becomes "10.1.%".
		attVal = attVal.trim().replaceFirst("'", "");

		if (attVal.startsWith("'"))
			attVal = attVal.replaceFirst("'", "");

		if (attVal.endsWith("'"))
			attVal = attVal.substring(0, attVal.length() - 1);

		// A % is only allowed with a LIKE operator; this check runs before the unary-operator
		// exit, so "IS NULL" with a % value is still rejected.
		if (!ruleOperator.contains("LIKE") && (attVal.indexOf("%") != -1)) {

			if (_logger.isLoggable(Level.FINER)) {
				_logger.exiting(_className, "validateInput", "rule.validator.invalid.like" + ruleID);
			}

			throw new RuleParserException("", "rule.validator.invalid.like" + ruleID);

		} else if (ruleOperator.equalsIgnoreCase("IS NOT NULL") || ruleOperator.equalsIgnoreCase("IS NULL")) {
			// If unary rule operator, then expect no value
			if (_logger.isLoggable(Level.FINER)) {
				_logger.exiting(_className, "validateInput");
			}
			return;
		}

		// From here on, every operator except IS NULL and IS NOT NULL needs a non-blank value;
		// unknown attribute names pass once they are not blank.
		if (attVal.toString().trim().equals("")) {

			if (_logger.isLoggable(Level.FINER)) {
				_logger.exiting(_className, "validateInput", "rule.validator.blank.operand");
			}

			throw new RuleParserException("", "rule.validator.blank.operand");

		} else if (attName.equals("clientipv4") || attName.equals("serveripv4")) {

			// Validate the user input as an IPv4 address matches the pattern "%.%.%.%".
			if (!attVal.matches("(([\\p{Digit}_%])*\\.){3}([\\p{Digit}_%])*")) {

				if (_logger.isLoggable(Level.FINER)) {
					_logger.exiting(_className, "validateInput", "rule.validator.invalid.ipv4address" + ruleID);
				}

				throw new RuleParserException("", "rule.validator.invalid.ipv4address" + ruleID);
			}

			// The regex permits empty octets such as "1..2.3". A trailing empty octet ("1.2.3.")
			// is dropped by split, so the length check fails on it; an inner empty octet is caught
			// by the empty test below.
			String[] inputNums = attVal.split("\\.");

			if (inputNums.length != 4) {

				if (_logger.isLoggable(Level.FINER)) {
					_logger.exiting(_className, "validateInput", "rule.validator.invalid.ipv4address" + ruleID);
				}

				throw new RuleParserException("", "rule.validator.invalid.ipv4address" + ruleID);
			}

			// Check each portion of the IPv4 address to ensure they contain no more than 3 numeric values and 
			//    are within the range 0-255
			for (int i = 0; i < inputNums.length; i++) {

				System.out.println("inputNums[" + i + "]: " + inputNums[i]);

				// Replace substituted % characters from SQL LIKE constructs with zeros for numeric testing only
				inputNums[i] = inputNums[i].replaceAll("_", "0").replaceAll("%", "0");

				// Wildcards count as digits here, so "1%%%" is four characters long and is
				// rejected, while "2%5" becomes 205 and passes.
				if (inputNums[i].length() > 3) {

					if (_logger.isLoggable(Level.FINER)) {
						_logger.exiting(_className, "validateInput", "rule.validator.invalid.ipv4address" + ruleID);
					}

					throw new RuleParserException("", "rule.validator.invalid.ipv4address" + ruleID);
				}

				// An octet of 256 or more is rejected; "25%" is tested as 250 and is accepted.
				if (inputNums[i].equals("") || (new Integer(inputNums[i].replaceAll("_", "0").replaceAll("%", "0")) >= Math.pow(2, 8))) {

					if (_logger.isLoggable(Level.FINER)) {
						_logger.exiting(_className, "validateInput", "rule.validator.invalid.ipv4address" + ruleID);
					}

					throw new RuleParserException("", "rule.validator.invalid.ipv4address" + ruleID);
				}
			}

		} else if (attName.equals("clientipv6") || attName.equals("serveripv6")) {
			// Validate the user input as an IPv6 address matches the pattern "::::::::" (each of the 7 : characters
			// may be interspersed with 1-4 hex digits

			if (!attVal.matches("(([\\p{XDigit}_%])*\\:){7}([\\p{XDigit}_%])*")) {

				if (_logger.isLoggable(Level.FINER)) {
					_logger.exiting(_className, "validateInput", "rule.validator.invalid.ipv6address" + ruleID);
				}

				throw new RuleParserException("", "rule.validator.invalid.ipv6address" + ruleID);

			}

			// A field made only of wildcards becomes "0" and parses. An empty field throws
			// NumberFormatException in parseLong and is rejected, so the "::" shorthand is never
			// accepted. Trailing empty fields are dropped by split before this loop.
			String[] inputNums = attVal.split(":");

			// IPv6 addresses must have 7 ':' characters. However, SQL LIKE operators may substitute blank
			// fields with % characters
			for (int i = 0; i < inputNums.length; i++) {

				// Replace substituted % SQL chars with 0
				inputNums[i] = inputNums[i].replaceAll("_", "0").replaceAll("%", "0");

				try {
					if (inputNums[i].length() > 4) {
						if (_logger.isLoggable(Level.FINER)) {
							_logger.exiting(_className, "validateInput", "rule.validator.invalid.ipv6address" + ruleID);
						}

						throw new RuleParserException("", "rule.validator.invalid.ipv6address" + ruleID);
					}

					// Four hex digits give at most 0xFFFF (65535), so the int conversion cannot
					// overflow and the 16^4 bound test is a second guard.
					Long longValue = Long.parseLong(inputNums[i], 16);

					int intValue = longValue.intValue();

					if (inputNums[i].equals("") || (intValue >= Math.pow(16, 4))) {

						if (_logger.isLoggable(Level.FINER)) {
							_logger.exiting(_className, "validateInput", "rule.validator.invalid.ipv6address" + ruleID);
						}

						throw new RuleParserException("", "rule.validator.invalid.ipv6address" + ruleID);
					}

				} catch (NumberFormatException nFE) {
					if (_logger.isLoggable(Level.FINER)) {
						_logger.exiting(_className, "validateInput", "rule.validator.invalid.ipv6address" + ruleID);
					}

					throw new RuleParserException("", "rule.validator.invalid.ipv6address" + ruleID);

				}
			}

		} else if (attName.equals("clienthost") || attName.equals("serverhost")) {
			// Ensure the hostname contains only valid characters

			if (!attVal.matches("[A-Za-z0-9%\\-\\.]*")) {

				if (_logger.isLoggable(Level.FINER)) {
					_logger.exiting(_className, "validateInput", "rule.validator.invalid.hostname" + ruleID);
				}

				throw new RuleParserException("", "rule.validator.invalid.hostname" + ruleID);
			}

		} else if (attName.toString().equals("port")) {

			// For ports, "_" becomes 0 and "%" is removed before the range test: "8_%" is tested
			// as 80. An all-% value such as "%" is empty after removal and is rejected. A long
			// digit string overflows Integer and is caught below.
			try {

				// Allow % and _ characters for port numbers used with SQL LIKE operator
				if (!attVal.matches("([\\p{Digit}_%])*") || (attVal.replaceAll("_", "0").replaceAll("%", "").equals(""))
				    || ((new Integer(attVal.replaceAll("_", "0").replaceAll("%", ""))) < 0)
				    || (new Integer(attVal.replaceAll("_", "0").replaceAll("%", "")).intValue() > MAX_PORT)) {

					if (_logger.isLoggable(Level.FINER)) {
						_logger.exiting(_className, "validateInput", "rule.validator.invalid.port" + ruleID);
					}

					throw new RuleParserException("", "rule.validator.invalid.port" + ruleID);

				}

			} catch (NumberFormatException nFE) {

				if (_logger.isLoggable(Level.FINER)) {
					_logger.exiting(_className, "validateInput", "rule.validator.invalid.port" + ruleID);
				}

				throw new RuleParserException("", "rule.validator.invalid.port" + ruleID);

			}
		}

		if (_logger.isLoggable(Level.FINER)) {
			_logger.exiting(_className, "validateInput");
		}
	}	
	
	/**
	 * Validate the operands for each sub expression of a rule.
	 * 
	 * @param ruleString
	 * @throws RuleParserException
	 */
	public static void validateRuleWithInput(String ruleString) throws RuleParserException {

		if (_logger.isLoggable(Level.FINER))
			_logger.entering(_className, "validateRuleWithInput", ruleString);

		RuleParserImpl ruleParser = new RuleParserImpl();

		// The operand checks run once per sub-expression; a sub-expression with no operator is
		// skipped.
		SubExpression[] subExpressions = ruleParser.getExpression(ruleString).getSubExpressions();

		for (int i = 0; i < subExpressions.length; i++) {

			_logger.finer("validateRuleWithInput:subExressions[" + i + "]: " + subExpressions[i].toString());

			if (subExpressions[i].getOperator() != null) {	// Ensure this is not a unary operator

				String operandText = subExpressions[i].getRValue().trim();

				// Without this default, a single-valued operator would have no operand to check;
				// only IN and LIKEIN values are split into a list.
				String[] operandArray = new String[] { subExpressions[i].getRValue() };

				if (subExpressions[i].getOperator().equals("IN") || subExpressions[i].getOperator().equals(
				                                                                                            "LIKEIN")) {
					_logger.finer("validateRuleWithInput:subExressions[" + i + "]0: " + operandText);

					if (subExpressions[i].getRValue().trim().startsWith("(")) {
						// Only one outer parenthesis is removed from each end. Values are split on
						// commas with no quote awareness, so a quoted value that contains a comma
						// is checked as separate pieces.
						operandText = operandText.substring(1);
					}

					_logger.finer("validateRuleWithInput:subExressions[" + i + "]1: " + operandText);

					if (subExpressions[i].getRValue().trim().endsWith(")")) {
						operandText = operandText.substring(0, operandText.length() - 1);
					}

					_logger.finer("validateRuleWithInput:subExressions[" + i + "]2: " + operandText);

					operandArray = operandText.split(",");
				}
				_logger.finer("validateRuleWithInput:subExressions[" + i + "]4: " + operandText);

				for (String j : operandArray) {

					_logger.finer("validateRuleWithInput:subExressions[" + i + "]5: " + j);

					// The attribute name is passed through as written in the rule, but
					// validateInput matches it case-sensitively, so "ClientIPv4" would skip the
					// address checks.
					validateInput(j, subExpressions[i].getLValue(), subExpressions[i].getOperator(), "");

				}
			}
		}

		if (_logger.isLoggable(Level.FINER))
			_logger.exiting(_className, "validateRuleWithInput");
	}	

	// Validates the rule text by creating a boolean expression for it with the classifier of the given language.
	public static void validateRule(String language, String ruleText) throws RuleParserException, Exception {
		if (_logger.isLoggable(Level.FINER))
			_logger.entering(_className, "validateRule", new Object[] { language, ruleText });

		Classifier classifier = null;

		// The language name selects the classifier. Any syntax or operand error appears as an
		// exception thrown from createBooleanExpression, and the expression it builds is
		// discarded.
		classifier = Protocols.createClassifier(Protocols.getLanguage(language));

		// Create the booleanExpression and validate the rule text
		_logger.finer("creating booleanExpression w/ " + ruleText);

		classifier.createBooleanExpression(ruleText, new WorkClassRuleOperandValueValidatorImpl());

		if (_logger.isLoggable(Level.FINER))
			_logger.exiting(_className, "validateRule");
	}	
}
