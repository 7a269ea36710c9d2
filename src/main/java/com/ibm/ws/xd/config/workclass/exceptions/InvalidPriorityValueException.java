package com.ibm.ws.xd.config.workclass.exceptions;

/**
 * Exception for when a work class priority value is invalid.
 * 
 *
 */
public class InvalidPriorityValueException extends WorkClassException
{

}
