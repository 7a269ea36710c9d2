/*
 * Task that carries out changes and returns their combined result; as a Callable it can be
 * submitted to an executor.
 */
package com.ibm.apc.changes;

import java.util.concurrent.Callable;

public interface APCChanger extends Callable<APCMultiChangeRet> {

}
