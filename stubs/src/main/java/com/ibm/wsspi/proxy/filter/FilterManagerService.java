// Stand-in for the application server's proxy filter manager service (its implementation is also a FilterManager).
package com.ibm.wsspi.proxy.filter;

public interface FilterManagerService {
}
