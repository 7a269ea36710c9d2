/*
 * Declares an empty public class with no fields or methods.
 */
package com.ibm.wsmm.proxy;

public class ArfmMemoryOverloadListener
{
}
