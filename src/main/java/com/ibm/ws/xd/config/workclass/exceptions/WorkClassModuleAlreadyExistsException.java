package com.ibm.ws.xd.config.workclass.exceptions;

/**
 * Exception for when Work Class Module already exists in the Work Class
 * 
 *
 */
public class WorkClassModuleAlreadyExistsException extends WorkClassException
{
	
}
