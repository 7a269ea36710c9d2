/*
 * Empty subclass that exposes the base logger factory in this package.
 */
package com.ibm.wsmm.common;

public class SystemLoggerFactory extends com.ibm.wsmm.log.SystemLoggerFactory
{
}
