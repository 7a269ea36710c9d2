/*
 * Declares a public class with no fields or methods.
 */
package com.ibm.wsmm.grm;

public class RatioPersistence 
{
}
