package com.ibm.ws.xd.config.workclass.exceptions;

/**
 * Exception for when the work class expression passed in have the syntax error.
 * 
 * 
 */
public class InvalidWorkClassExpressionException extends WorkClassException
{

}
